/*
 * Fills the seven view fields of a VipTicketListAdapter.VipTicketHolder from its item view and
 * clears them in unbind(). Each lookup checks both the id and the widget class and throws if
 * either check fails. A layout change that renames or retypes a view therefore shows up as soon as
 * a holder is created.
 */
package tech.garrador.fafa.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class VipTicketListAdapter$VipTicketHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(); the null check at the start of unbind()
   * makes a second call throw.
   */
  private VipTicketListAdapter.VipTicketHolder target;

  @UiThread
  public VipTicketListAdapter$VipTicketHolder_ViewBinding(VipTicketListAdapter.VipTicketHolder target,
      View source) {
    this.target = target;

    target.leftBackImgView = Utils.findRequiredViewAsType(source, R.id.left_back_img_view, "field 'leftBackImgView'", AppCompatImageView.class);
    target.rightBackImgView = Utils.findRequiredViewAsType(source, R.id.right_back_img_view, "field 'rightBackImgView'", AppCompatImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", AppCompatTextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", AppCompatTextView.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", AppCompatImageView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", AppCompatTextView.class);
    target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field cleared before the view fields are nulled, so
    // the binding no longer refers to the holder.
    VipTicketListAdapter.VipTicketHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBackImgView = null;
    target.rightBackImgView = null;
    target.tvPrice = null;
    target.tvInfo = null;
    target.ivState = null;
    target.tvEndTime = null;
    target.clRoot = null;
  }
}
