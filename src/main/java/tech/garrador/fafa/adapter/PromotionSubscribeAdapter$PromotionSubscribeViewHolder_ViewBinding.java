/*
 * Binds the promotion name and price text views of a subscription option row into
 * PromotionSubscribeViewHolder, and clears them on unbind, after which a repeat unbind throws.
 */
package tech.garrador.fafa.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

/**
 * Butterknife自动生成的绑定类。
 */
public class PromotionSubscribeAdapter$PromotionSubscribeViewHolder_ViewBinding implements Unbinder {
  private PromotionSubscribeAdapter.PromotionSubscribeViewHolder target;

  @UiThread
  public PromotionSubscribeAdapter$PromotionSubscribeViewHolder_ViewBinding(
      PromotionSubscribeAdapter.PromotionSubscribeViewHolder target, View source) {
    this.target = target;

    // Both lookups throw if the row layout lacks the id or holds another view type.
    target.tvSubscriptionTypeName = Utils.findRequiredViewAsType(source, R.id.tv_subscription_type_name, "field 'tvSubscriptionTypeName'", AppCompatTextView.class);
    target.tvSubscriptionRmb = Utils.findRequiredViewAsType(source, R.id.tv_subscription_rmb, "field 'tvSubscriptionRmb'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromotionSubscribeAdapter.PromotionSubscribeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubscriptionTypeName = null;
    target.tvSubscriptionRmb = null;
  }
}
