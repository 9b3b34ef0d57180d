/*
 * ButterKnife view binding for LivePlanListFragment. The constructor looks up the grid
 * RecyclerView and the SwipeRefreshLayout by id in the inflated layout and assigns them to the
 * fragment's fields, failing if either is missing; unbind sets them back to null.
 */
package tech.garrador.fafa.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import tech.garrador.fafa.R;

public class LivePlanListFragment_ViewBinding implements Unbinder {
  private LivePlanListFragment target;

  @UiThread
  public LivePlanListFragment_ViewBinding(LivePlanListFragment target, View source) {
    this.target = target;

    target.rvLivePlayList = Utils.findRequiredViewAsType(source, R.id.rv_live_play_list, "field 'rvLivePlayList'", RecyclerView.class);
    target.srlLive = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srlLive'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LivePlanListFragment target = this.target;
    // Calling unbind a second time throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLivePlayList = null;
    target.srlLive = null;
  }
}
