/*
 * Connects every annotated view field of FFOrderSureActivity to its view in a source view by id.
 * unbind clears them again. No click listeners are set here, because the activity wires its clicks
 * itself in creatView, so only field references need to be released. Each lookup is a required
 * one, so a layout missing any of these ids, or holding a view of another type, fails during
 * binding instead of leaving a null field.
 */
package tech.garrador.fafa.activity.ff_camp;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class FFOrderSureActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind call. That call nulls it, marking the
   * bindings as cleared.
   */
  private FFOrderSureActivity target;

  @UiThread
  public FFOrderSureActivity_ViewBinding(FFOrderSureActivity target, View source) {
    this.target = target;

    // Each line casts the found view to the field's declared type. The layout must therefore use
    // these AppCompat classes, or a subclass of them, for every listed id.
    target.nav_titleView = Utils.findRequiredViewAsType(source, R.id.nav_titleView, "field 'nav_titleView'", AppCompatTextView.class);
    target.product_imgView = Utils.findRequiredViewAsType(source, R.id.product_imgView, "field 'product_imgView'", AppCompatImageView.class);
    target.product_title = Utils.findRequiredViewAsType(source, R.id.product_title, "field 'product_title'", AppCompatTextView.class);
    target.product_teacher = Utils.findRequiredViewAsType(source, R.id.product_teacher, "field 'product_teacher'", AppCompatTextView.class);
    target.product_type = Utils.findRequiredViewAsType(source, R.id.product_type, "field 'product_type'", AppCompatTextView.class);
    target.product_payType = Utils.findRequiredViewAsType(source, R.id.product_payType, "field 'product_payType'", AppCompatTextView.class);
    target.product_payMuch = Utils.findRequiredViewAsType(source, R.id.product_payMuch, "field 'product_payMuch'", AppCompatTextView.class);
    target.product_payTime = Utils.findRequiredViewAsType(source, R.id.product_payTime, "field 'product_payTime'", AppCompatTextView.class);
    target.product_payNum = Utils.findRequiredViewAsType(source, R.id.product_payNum, "field 'product_payNum'", AppCompatTextView.class);
    target.product_payXieyi = Utils.findRequiredViewAsType(source, R.id.product_payXieyi, "field 'product_payXieyi'", AppCompatTextView.class);
    target.product_kefu = Utils.findRequiredViewAsType(source, R.id.product_kefu, "field 'product_kefu'", AppCompatTextView.class);
    target.product_btn = Utils.findRequiredViewAsType(source, R.id.product_btn, "field 'product_btn'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FFOrderSureActivity target = this.target;
    // Calling unbind twice throws here. The target is nulled before the fields, so a second call
    // sees the cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nav_titleView = null;
    target.product_imgView = null;
    target.product_title = null;
    target.product_teacher = null;
    target.product_type = null;
    target.product_payType = null;
    target.product_payMuch = null;
    target.product_payTime = null;
    target.product_payNum = null;
    target.product_payXieyi = null;
    target.product_kefu = null;
    target.product_btn = null;
  }
}
