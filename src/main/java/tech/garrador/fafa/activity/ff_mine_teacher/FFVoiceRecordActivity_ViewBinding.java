/*
 * Connects FFVoiceRecordActivity's annotated fields to the views under a given root and sends
 * clicks on four of those views to its onClick. The constructor fills the fields and attaches the
 * listeners. unbind undoes both and may be called only once.
 */
package tech.garrador.fafa.activity.ff_mine_teacher;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class FFVoiceRecordActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that null is the check that stops a second unbind.
   */
  private FFVoiceRecordActivity target;

  /**
   * Each clickable view is kept in a field so that unbind can detach its listener.
   */
  private View view2131297674;

  private View view2131297675;

  private View view2131297673;

  private View view2131296711;

  @UiThread
  public FFVoiceRecordActivity_ViewBinding(final FFVoiceRecordActivity target,
      View source) {
    this.target = target;

    View view;
    // A lookup fails with an exception naming the field if the id is missing under source, so a
    // layout without one of these views fails at bind time.
    target.textView_time = Utils.findRequiredViewAsType(source, R.id.textView_time, "field 'textView_time'", AppCompatTextView.class);
    target.imgView_gif = Utils.findRequiredViewAsType(source, R.id.imgView_gif, "field 'imgView_gif'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.imgView_start, "field 'imgView_start' and method 'onClick'");
    target.imgView_start = Utils.castView(view, R.id.imgView_start, "field 'imgView_start'", AppCompatImageView.class);
    view2131297674 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a fast double tap does not toggle recording twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgview_try, "field 'imgview_try' and method 'onClick'");
    target.imgview_try = Utils.castView(view, R.id.imgview_try, "field 'imgview_try'", AppCompatImageView.class);
    view2131297675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textView_start_state = Utils.findRequiredViewAsType(source, R.id.textView_start_state, "field 'textView_start_state'", AppCompatTextView.class);
    target.textView_try_state = Utils.findRequiredViewAsType(source, R.id.textView_try_state, "field 'textView_try_state'", AppCompatTextView.class);
    target.view_start = Utils.findRequiredViewAsType(source, R.id.view_start, "field 'view_start'", LinearLayout.class);
    target.view_end = Utils.findRequiredViewAsType(source, R.id.view_end, "field 'view_end'", LinearLayout.class);
    // imgView_reRecord and go_back have no field in the activity, so only their view and listener
    // are kept here.
    view = Utils.findRequiredView(source, R.id.imgView_reRecord, "method 'onClick'");
    view2131297673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_back, "method 'onClick'");
    view2131296711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FFVoiceRecordActivity target = this.target;
    // A second call throws instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_time = null;
    target.imgView_gif = null;
    target.imgView_start = null;
    target.imgview_try = null;
    target.textView_start_state = null;
    target.textView_try_state = null;
    target.view_start = null;
    target.view_end = null;

    // Detaching each listener drops that view's reference back to the activity.
    view2131297674.setOnClickListener(null);
    view2131297674 = null;
    view2131297675.setOnClickListener(null);
    view2131297675 = null;
    view2131297673.setOnClickListener(null);
    view2131297673 = null;
    view2131296711.setOnClickListener(null);
    view2131296711 = null;
  }
}
