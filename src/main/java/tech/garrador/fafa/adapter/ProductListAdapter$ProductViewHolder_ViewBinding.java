/*
 * Binds five views of a lesson list row into ProductListAdapter.ProductViewHolder, including the
 * CardView root whose background the adapter recolours. All lookups happen once in the
 * constructor. unbind nulls the fields and the stored holder, so it can run only once without
 * throwing.
 */
package tech.garrador.fafa.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

/**
 * Butterknife自动生成的绑定类。
 */
public class ProductListAdapter$ProductViewHolder_ViewBinding implements Unbinder {
  private ProductListAdapter.ProductViewHolder target;

  @UiThread
  public ProductListAdapter$ProductViewHolder_ViewBinding(ProductListAdapter.ProductViewHolder target,
      View source) {
    this.target = target;

    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", AppCompatTextView.class);
    target.tvProductTitle = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'tvProductTitle'", AppCompatTextView.class);
    target.tvProductAuthor = Utils.findRequiredViewAsType(source, R.id.tv_product_author, "field 'tvProductAuthor'", AppCompatTextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", AppCompatTextView.class);
    // root is typed as CardView, so the view with this id in the layout must be a CardView or the
    // lookup throws.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductListAdapter.ProductViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNo = null;
    target.tvProductTitle = null;
    target.tvProductAuthor = null;
    target.tvDate = null;
    // Clearing root as well means the holder keeps no reference to any part of the row.
    target.root = null;
  }
}
