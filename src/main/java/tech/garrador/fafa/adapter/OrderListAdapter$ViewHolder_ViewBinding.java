/*
 * Binds the eleven row views of an OrderListAdapter.ViewHolder by resource id in its constructor,
 * and clears them again in unbind under ButterKnife's Unbinder contract. The constructor must run
 * before any holder field is read. unbind may run only once, because the first call nulls the
 * stored target.
 */
package tech.garrador.fafa.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class OrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. unbind sets it to null so that a second unbind can be
   * detected.
   */
  private OrderListAdapter.ViewHolder target;

  @UiThread
  public OrderListAdapter$ViewHolder_ViewBinding(OrderListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if the id is absent from source or the view has
    // another class, and the error names the quoted field. A layout that lacks any of these ids
    // therefore fails when the holder is built, not later with a null field.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", AppCompatImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", AppCompatTextView.class);
    target.tvOrderNoTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_no_title, "field 'tvOrderNoTitle'", AppCompatTextView.class);
    target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'tvOrderCode'", AppCompatTextView.class);
    target.tvOrderDateTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_date_title, "field 'tvOrderDateTitle'", AppCompatTextView.class);
    target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", AppCompatTextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", AppCompatTextView.class);
    // line is looked up without a type check because the holder declares it as a plain View.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.btnClick = Utils.findRequiredViewAsType(source, R.id.btn_click, "field 'btnClick'", AppCompatButton.class);
    target.tvOrderPDF = Utils.findRequiredViewAsType(source, R.id.tv_order_pdf, "field 'tvOrderPDF'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding must be released
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
    target.ivCover = null;
    target.tvName = null;
    target.tvState = null;
    target.tvOrderNoTitle = null;
    target.tvOrderCode = null;
    target.tvOrderDateTitle = null;
    target.tvOrderDate = null;
    target.tvOrderPrice = null;
    target.line = null;
    target.btnClick = null;
    target.tvOrderPDF = null;
  }
}
