/*
 * Connects OfflinePaymentActivity's four view fields to the views in its layout and sends clicks
 * on the prompt and the upload button to its onClick, which tells them apart by id. unbind
 * reverses this and may run only once.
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
import tech.garrador.fafa.R;

public class OfflinePaymentActivity_ViewBinding implements Unbinder {
  private OfflinePaymentActivity target;

  /**
   * Kept here so unbind can still remove the listeners after clearing the target's own fields.
   */
  private View tvUpdatePaymentView;
  private View btnUploadView;

  @UiThread
  public OfflinePaymentActivity_ViewBinding(final OfflinePaymentActivity target, View source) {
    this.target = target;

    View view;
    // A missing view makes the required lookup throw when binding, with this field description in
    // the message.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_update_payment, "field 'tvUpdatePayment' and method 'onClick'");
    target.tvUpdatePayment = Utils.castView(view, R.id.tv_update_payment, "field 'tvUpdatePayment'", AppCompatTextView.class);
    tvUpdatePaymentView = view;
    // The debouncing listener ignores a click that arrives immediately after another, so fast
    // repeated taps do not launch the picker or the upload twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivPayment = Utils.findRequiredViewAsType(source, R.id.iv_payment, "field 'ivPayment'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_upload, "field 'btnUpload' and method 'onClick'");
    target.btnUpload = Utils.castView(view, R.id.btn_upload, "field 'btnUpload'", AppCompatButton.class);
    btnUploadView = view;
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
    OfflinePaymentActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.tvUpdatePayment = null;
    target.ivPayment = null;
    target.btnUpload = null;

    tvUpdatePaymentView.setOnClickListener(null);
    tvUpdatePaymentView = null;
    btnUploadView.setOnClickListener(null);
    btnUploadView = null;
  }
}
