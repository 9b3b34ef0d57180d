/*
 * Connects an FFLiveShopShelfHolder to the five views of a shop-shelf row, four text views and one
 * button, and clears them on unbind.
 */
package tech.garrador.fafa.adapter.fflive;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class FFLiveShopShelfAdapter$FFLiveShopShelfHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. The null check there treats null as the cleared
   * state.
   */
  private FFLiveShopShelfAdapter.FFLiveShopShelfHolder target;

  @UiThread
  public FFLiveShopShelfAdapter$FFLiveShopShelfHolder_ViewBinding(
      FFLiveShopShelfAdapter.FFLiveShopShelfHolder target, View source) {
    this.target = target;

    target.typeTextView = Utils.findRequiredViewAsType(source, R.id.item_ff_live_shop_shelf_type, "field 'typeTextView'", AppCompatTextView.class);
    target.priceTextView = Utils.findRequiredViewAsType(source, R.id.item_ff_live_shop_shelf_price, "field 'priceTextView'", AppCompatTextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.item_ff_live_shop_shelf_title, "field 'titleTextView'", AppCompatTextView.class);
    // Only the buy button is requested as AppCompatButton. Any other view class under this id
    // makes the lookup throw.
    target.buyBtn = Utils.findRequiredViewAsType(source, R.id.item_ff_live_shop_shelf_buy, "field 'buyBtn'", AppCompatButton.class);
    target.saleNumTextView = Utils.findRequiredViewAsType(source, R.id.item_ff_live_shop_shelf_sale_number, "field 'saleNumTextView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    FFLiveShopShelfAdapter.FFLiveShopShelfHolder target = this.target;
    // Calling unbind twice throws IllegalStateException instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first, then the holder's fields are cleared.
    this.target = null;

    target.typeTextView = null;
    target.priceTextView = null;
    target.titleTextView = null;
    target.buyBtn = null;
    target.saleNumTextView = null;
  }
}
