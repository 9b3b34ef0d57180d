/*
 * Looks up the RecyclerView and SwipeRefreshLayout by id inside the given view and stores them in
 * the target fragment's rvList and srl fields; unbind later sets both fields back to null.
 */
package tech.garrador.fafa.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class SearchLectureListFragment_ViewBinding implements Unbinder {
  private SearchLectureListFragment target;

  @UiThread
  public SearchLectureListFragment_ViewBinding(SearchLectureListFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SearchLectureListFragment target = this.target;
    // The target reference is cleared on the first unbind, so a second call reaches this check and
    // throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.srl = null;
  }
}
