/*
 * Binds the title, summary and date text views of a CommodityGroupsProductAdapter row holder. The
 * constructor resolves each id against the row view and stores it on the holder. Unbind clears the
 * three fields. ButterKnife.bind in the holder finds this class by the holder's binary name plus
 * _ViewBinding.
 */
package tech.garrador.fafa.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class CommodityGroupsProductAdapter$CommodityGruopsViewHolder_ViewBinding implements Unbinder {
  private CommodityGroupsProductAdapter.CommodityGruopsViewHolder target;

  @UiThread
  public CommodityGroupsProductAdapter$CommodityGruopsViewHolder_ViewBinding(
      CommodityGroupsProductAdapter.CommodityGruopsViewHolder target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or refers to a view of another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", AppCompatTextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodityGroupsProductAdapter.CommodityGruopsViewHolder target = this.target;
    // The target is nulled on the first unbind, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvInfo = null;
    target.tvDate = null;
  }
}
