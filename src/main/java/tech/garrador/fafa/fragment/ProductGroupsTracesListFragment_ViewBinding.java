/*
 * Connects and clears the two views of ProductGroupsTracesListFragment: the constructor finds
 * R.id.rv_list and R.id.srl in the given root view and assigns rvList and srl, and unbind clears
 * both.
 */
package tech.garrador.fafa.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class ProductGroupsTracesListFragment_ViewBinding implements Unbinder {
  private ProductGroupsTracesListFragment target;

  @UiThread
  public ProductGroupsTracesListFragment_ViewBinding(ProductGroupsTracesListFragment target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has a different type.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductGroupsTracesListFragment target = this.target;
    // Calling unbind a second time throws, because the first call nulls target before the views
    // are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.srl = null;
  }
}
