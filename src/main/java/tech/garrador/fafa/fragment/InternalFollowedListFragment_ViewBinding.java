/*
 * ButterKnife view binding for InternalFollowedListFragment. The constructor looks up the list and
 * refresh views by ID in the source view and assigns them to the fragment's fields. A missing view
 * or a wrong type fails right there. unbind nulls those fields and drops the target.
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

public class InternalFollowedListFragment_ViewBinding implements Unbinder {
  private InternalFollowedListFragment target;

  @UiThread
  public InternalFollowedListFragment_ViewBinding(InternalFollowedListFragment target,
      View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InternalFollowedListFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing anything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.srl = null;
  }
}
