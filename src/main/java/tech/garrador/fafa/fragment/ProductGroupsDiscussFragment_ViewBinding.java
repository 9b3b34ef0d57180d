/*
 * Connects and clears the rvList view of ProductGroupsDiscussFragment: the constructor finds
 * R.id.rv_list in the given root view and assigns it, and unbind clears it.
 */
package tech.garrador.fafa.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class ProductGroupsDiscussFragment_ViewBinding implements Unbinder {
  private ProductGroupsDiscussFragment target;

  @UiThread
  public ProductGroupsDiscussFragment_ViewBinding(ProductGroupsDiscussFragment target,
      View source) {
    this.target = target;

    // Throws when the id is absent or the view is not a RecyclerView.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductGroupsDiscussFragment target = this.target;
    // A second unbind fails at once because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
