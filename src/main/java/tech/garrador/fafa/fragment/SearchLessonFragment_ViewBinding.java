/*
 * Fills the rvList and srl fields of a SearchLessonFragment from views found by id in the source
 * view, with each lookup required; unbind drops the fragment reference and clears both views.
 */
package tech.garrador.fafa.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class SearchLessonFragment_ViewBinding implements Unbinder {
  private SearchLessonFragment target;

  @UiThread
  public SearchLessonFragment_ViewBinding(SearchLessonFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SearchLessonFragment target = this.target;
    // Guards against unbinding twice: once this.target is cleared, another unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.srl = null;
  }
}
