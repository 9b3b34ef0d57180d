/*
 * Connects CampLessonInfoActivity to its layout. The constructor finds the title and progress
 * views by id and assigns them to the activity's fields, and routes clicks on the note and
 * homework buttons to the activity's onClick through debouncing listeners. unbind undoes this by
 * clearing those fields and both listeners, and it may be called only once.
 */
package tech.garrador.fafa.activity.old_activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class CampLessonInfoActivity_ViewBinding implements Unbinder {
  private CampLessonInfoActivity target;

  /**
   * Kept so unbind can remove the note button's click listener; view7f090d2b does the same for the
   * homework button.
   */
  private View view7f090e59;

  private View view7f090d2b;

  @UiThread
  public CampLessonInfoActivity_ViewBinding(final CampLessonInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_note, "method 'onClick'");
    view7f090e59 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_homework, "method 'onClick'");
    view7f090d2b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CampLessonInfoActivity target = this.target;
    // A second call throws IllegalStateException, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.pbLoading = null;

    view7f090e59.setOnClickListener(null);
    view7f090e59 = null;
    view7f090d2b.setOnClickListener(null);
    view7f090d2b = null;
  }
}
