/*
 * Binds the title, price, duration and date text views of a CommodityGroupsBoughtAdapter row
 * holder and releases them in unbind. The constructor resolves each id against the row view and
 * assigns the result to the holder. Unbind nulls the four fields and the stored target.
 * ButterKnife.bind in the holder finds this class by the holder's binary name plus _ViewBinding.
 */
package tech.garrador.fafa.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class CommodityGroupsBoughtAdapter$CommodityGruopsViewHolder_ViewBinding implements Unbinder {
  private CommodityGroupsBoughtAdapter.CommodityGruopsViewHolder target;

  @UiThread
  public CommodityGroupsBoughtAdapter$CommodityGruopsViewHolder_ViewBinding(
      CommodityGroupsBoughtAdapter.CommodityGruopsViewHolder target, View source) {
    this.target = target;

    // Throws if the id is missing from the row layout or names a view of another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", AppCompatTextView.class);
    target.tvServiceDuring = Utils.findRequiredViewAsType(source, R.id.tv_service_during, "field 'tvServiceDuring'", AppCompatTextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodityGroupsBoughtAdapter.CommodityGruopsViewHolder target = this.target;
    // Only one unbind is allowed: the target is cleared first, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvPrice = null;
    target.tvServiceDuring = null;
    target.tvDate = null;
  }
}
