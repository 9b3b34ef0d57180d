/*
 * Binds AdvisorRemittanceActivity's two text views and its submit button from the given root view,
 * and sends button clicks to the activity's no-argument onClick. The button is also kept in
 * btnSubmitView so unbind can remove its listener. unbind nulls the three fields and detaches the
 * listener; a second call throws because target is already null.
 */
package tech.garrador.fafa.activity.old_activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class AdvisorRemittanceActivity_ViewBinding implements Unbinder {
  private AdvisorRemittanceActivity target;

  /**
   * Kept only so unbind can detach the submit button's click listener.
   */
  private View btnSubmitView;

  @UiThread
  public AdvisorRemittanceActivity_ViewBinding(AdvisorRemittanceActivity target, View source) {
    this.target = target;

    View view;
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", AppCompatTextView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", AppCompatButton.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because the activity's handler takes no arguments.
        // The debouncing listener ignores a repeated tap that arrives straight after another.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvisorRemittanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRemark = null;
    target.tvNotice = null;
    target.btnSubmit = null;

    // Removing the listener drops the anonymous listener's reference to the activity held by the
    // button.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
