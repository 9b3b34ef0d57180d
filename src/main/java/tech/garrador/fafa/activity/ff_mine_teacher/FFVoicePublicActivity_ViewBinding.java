/*
 * Connects FFVoicePublicActivity to its layout. The constructor finds each view by id and stores
 * it in the activity's fields. It also gives the five clickable views a listener that forwards to
 * the activity's onClick. Those listeners are DebouncingOnClickListener instances, which ignore
 * rapid repeat clicks. The clickable views are kept in fields so that unbind can remove their
 * listeners and clear the activity's fields.
 */
package tech.garrador.fafa.activity.ff_mine_teacher;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class FFVoicePublicActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets this to null, which is how a second call
   * is detected.
   */
  private FFVoicePublicActivity target;

  private View view2131300023;

  private View view2131296875;

  private View view2131300035;

  private View view2131296716;

  private View view2131296711;

  @UiThread
  public FFVoicePublicActivity_ViewBinding(final FFVoicePublicActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredView and its typed forms throw an exception naming the field when
    // the id is missing from the layout or the view has the wrong type.
    target.editText = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.layout_voice_isNoNull, "field 'view_noRecord' and method 'onClick'");
    // This view is both stored in view_noRecord and made clickable; the layout_voice_checkLevel
    // view below is handled the same way.
    target.view_noRecord = Utils.castView(view, R.id.layout_voice_isNoNull, "field 'view_noRecord'", LinearLayout.class);
    view2131300023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.view_hasRecord = Utils.findRequiredViewAsType(source, R.id.layout_voice_isHasNull, "field 'view_hasRecord'", LinearLayout.class);
    target.text_play_time = Utils.findRequiredViewAsType(source, R.id.text_record_time, "field 'text_play_time'", AppCompatTextView.class);
    target.text_play_state = Utils.findRequiredViewAsType(source, R.id.text_record_state, "field 'text_play_state'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.layout_voice_checkLevel, "field 'view_level' and method 'onClick'");
    target.view_level = Utils.castView(view, R.id.layout_voice_checkLevel, "field 'view_level'", LinearLayout.class);
    view2131296875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.text_level = Utils.findRequiredViewAsType(source, R.id.text_voice_level, "field 'text_level'", AppCompatTextView.class);
    // The three buttons are looked up only to attach their click listeners; the activity keeps no
    // field for them.
    view = Utils.findRequiredView(source, R.id.btn_voice_publicTry, "method 'onClick'");
    view2131300035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_voice_reRecord, "method 'onClick'");
    view2131296716 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_voice_publicComplete, "method 'onClick'");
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
    FFVoicePublicActivity target = this.target;
    // A second call to unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.view_noRecord = null;
    target.view_hasRecord = null;
    target.text_play_time = null;
    target.text_play_state = null;
    target.view_level = null;
    target.text_level = null;

    // Removing the listeners stops these views from calling onClick on the activity after unbind.
    view2131300023.setOnClickListener(null);
    view2131300023 = null;
    view2131296875.setOnClickListener(null);
    view2131296875 = null;
    view2131300035.setOnClickListener(null);
    view2131300035 = null;
    view2131296716.setOnClickListener(null);
    view2131296716 = null;
    view2131296711.setOnClickListener(null);
    view2131296711 = null;
  }
}
