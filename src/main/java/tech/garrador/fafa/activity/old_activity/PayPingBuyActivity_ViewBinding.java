/*
 * Fills PayPingBuyActivity's agreement checkbox, agreement text and agreement row fields from a
 * root view, and clears them on unbind, which can succeed only once.
 */
package tech.garrador.fafa.activity.old_activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import tech.garrador.fafa.R;

public class PayPingBuyActivity_ViewBinding implements Unbinder {
  private PayPingBuyActivity target;

  @UiThread
  public PayPingBuyActivity_ViewBinding(PayPingBuyActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw with the field named in the
    // message.
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", AppCompatCheckBox.class);
    target.tvPurchaseAgreement = Utils.findRequiredViewAsType(source, R.id.tv_purchase_agreement, "field 'tvPurchaseAgreement'", AppCompatTextView.class);
    target.llAgreement = Utils.findRequiredViewAsType(source, R.id.ll_agreement, "field 'llAgreement'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayPingBuyActivity target = this.target;
    // A repeated unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbAgree = null;
    target.tvPurchaseAgreement = null;
    target.llAgreement = null;
  }
}
