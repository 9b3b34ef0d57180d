/*
 * Binds the four text views of a CommodityGroupsAdapter row holder and releases them again: the
 * constructor looks each id up in the row view and writes it into the holder's fields, and unbind
 * nulls those fields. ButterKnife.bind in the holder locates this class by the holder's binary
 * name followed by _ViewBinding, so construction happens once per holder and unbind at most once.
 */
package tech.garrador.fafa.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class CommodityGroupsAdapter$CommodityGruopsViewHolder_ViewBinding implements Unbinder {
  private CommodityGroupsAdapter.CommodityGruopsViewHolder target;

  @UiThread
  public CommodityGroupsAdapter$CommodityGruopsViewHolder_ViewBinding(
      CommodityGroupsAdapter.CommodityGruopsViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from the row layout or refers to a
    // view of another type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", AppCompatTextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", AppCompatTextView.class);
    target.tvCycle = Utils.findRequiredViewAsType(source, R.id.tv_cycle, "field 'tvCycle'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodityGroupsAdapter.CommodityGruopsViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvInfo = null;
    target.tvRate = null;
    target.tvCycle = null;
  }
}
