/*
 * Fills the three view fields of a VipPriceListAdapter.VipListViewHolder by layout id and clears
 * them in unbind(). A missing id or a view of another class makes the constructor throw. Calling
 * unbind() twice throws IllegalStateException because the first call nulls the stored target.
 */
package tech.garrador.fafa.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class VipPriceListAdapter$VipListViewHolder_ViewBinding implements Unbinder {
  private VipPriceListAdapter.VipListViewHolder target;

  @UiThread
  public VipPriceListAdapter$VipListViewHolder_ViewBinding(
      VipPriceListAdapter.VipListViewHolder target, View source) {
    this.target = target;

    // rl_root must be a RelativeLayout here, matching the field type in the holder.
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", AppCompatTextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipPriceListAdapter.VipListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRoot = null;
    target.tvDate = null;
    target.tvPrice = null;
  }
}
