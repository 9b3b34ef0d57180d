/*
 * Binds the fragment's list and swipe-refresh fields to views looked up in the given root by
 * resource id, and nulls them again on unbind. Each lookup fails at bind time if the view is
 * missing or has the wrong type.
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

public class SearchTweetsListFragment_ViewBinding implements Unbinder {
  private SearchTweetsListFragment target;

  @UiThread
  public SearchTweetsListFragment_ViewBinding(SearchTweetsListFragment target, View source) {
    this.target = target;

    target.rvLessonList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvLessonList'", RecyclerView.class);
    target.srlLesson = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srlLesson'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTweetsListFragment target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of silently
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLessonList = null;
    target.srlLesson = null;
  }
}
