/*
 * Fills ServiceActivity's annotated view fields from its layout. Clicks on the IM button, the
 * phone button and the hotline text all go to onViewClicked, which receives the tapped view so it
 * can switch on its id. The QR image is bound here, but its long-click listener is set by the
 * activity, so unbind leaves that listener alone. unbind nulls each field, removes the three click
 * listeners and may run only once.
 */
package tech.garrador.fafa.activity.old_activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tarena.utils.ImageCircleView;

import tech.garrador.fafa.R;

public class ServiceActivity_ViewBinding implements Unbinder {
  private ServiceActivity target;

  /**
   * Kept only so unbind can remove the IM button's click listener.
   */
  private View view2131296721;

  /**
   * Kept only so unbind can remove the phone button's click listener.
   */
  private View view2131296722;

  /**
   * Kept only so unbind can remove the hotline text's click listener.
   */
  private View view2131299631;

  @UiThread
  public ServiceActivity_ViewBinding(final ServiceActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    // line1 is a plain View field, so no cast or type check is needed.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.ivServiceAvatar = Utils.findRequiredViewAsType(source, R.id.iv_service_avatar, "field 'ivServiceAvatar'", ImageCircleView.class);
    target.tvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'tvServiceName'", AppCompatTextView.class);
    // The raw view is kept for the listener. castView then checks that it really is an
    // AppCompatButton and throws with the field name if not.
    view = Utils.findRequiredView(source, R.id.btn_service_im, "field 'btnServiceIm' and method 'onViewClicked'");
    target.btnServiceIm = Utils.castView(view, R.id.btn_service_im, "field 'btnServiceIm'", AppCompatButton.class);
    view2131296721 = view;
    // p0 is the clicked view. Passing it through lets the switch in onViewClicked tell the three
    // views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_service_phone, "field 'btnServicePhone' and method 'onViewClicked'");
    target.btnServicePhone = Utils.castView(view, R.id.btn_service_phone, "field 'btnServicePhone'", AppCompatButton.class);
    view2131296722 = view;
    // The same debounced pattern as the IM button. A click here reaches the dial branch for the
    // record's phone.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", AppCompatTextView.class);
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", AppCompatImageView.class);
    target.tvHotLineTitle = Utils.findRequiredViewAsType(source, R.id.tv_hot_line_title, "field 'tvHotLineTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_hot_line, "field 'tvHotLine' and method 'onViewClicked'");
    target.tvHotLine = Utils.castView(view, R.id.tv_hot_line, "field 'tvHotLine'", AppCompatTextView.class);
    view2131299631 = view;
    // The hotline text is clickable only through this listener. It reaches the fixed-number dial
    // branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later call hits the guard above.
    this.target = null;

    target.tvTitle = null;
    target.line1 = null;
    target.ivServiceAvatar = null;
    target.tvServiceName = null;
    target.btnServiceIm = null;
    target.btnServicePhone = null;
    target.tvTips = null;
    target.ivQrcode = null;
    target.tvHotLineTitle = null;
    target.tvHotLine = null;

    // Removing all three listeners stops the views from holding the activity after unbinding.
    view2131296721.setOnClickListener(null);
    view2131296721 = null;
    view2131296722.setOnClickListener(null);
    view2131296722 = null;
    view2131299631.setOnClickListener(null);
    view2131299631 = null;
  }
}
