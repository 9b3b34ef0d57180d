/*
 * Fills the seven view fields of a VipListAdapter.VipListViewHolder from its item view, and clears
 * them again in unbind(). The constructor looks up each field by its layout id and checks its
 * widget type, so a missing view or a wrong type fails as soon as the holder is bound. unbind()
 * empties the same fields and may run only once per binding.
 */
package tech.garrador.fafa.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class VipListAdapter$VipListViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind() sets this to null, which is how a second unbind() call is
   * detected.
   */
  private VipListAdapter.VipListViewHolder target;

  @UiThread
  public VipListAdapter$VipListViewHolder_ViewBinding(VipListAdapter.VipListViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class,
    // and the quoted field name goes into that error message.
    target.tvVipName = Utils.findRequiredViewAsType(source, R.id.tv_vip_name, "field 'tvVipName'", AppCompatTextView.class);
    target.ivGrade = Utils.findRequiredViewAsType(source, R.id.iv_grade, "field 'ivGrade'", AppCompatImageView.class);
    target.btnBuy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'btnBuy'", AppCompatButton.class);
    target.tvDuring = Utils.findRequiredViewAsType(source, R.id.tv_during, "field 'tvDuring'", AppCompatTextView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", ConstraintLayout.class);
    target.btnStudy = Utils.findRequiredViewAsType(source, R.id.btn_study, "field 'btnStudy'", AppCompatButton.class);
    target.btnInfo = Utils.findRequiredViewAsType(source, R.id.btn_info, "field 'btnInfo'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipListAdapter.VipListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVipName = null;
    target.ivGrade = null;
    target.btnBuy = null;
    target.tvDuring = null;
    target.rlRoot = null;
    target.btnStudy = null;
    target.btnInfo = null;
  }
}
