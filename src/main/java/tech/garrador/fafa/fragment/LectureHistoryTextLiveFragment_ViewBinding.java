/*
 * Binds LectureHistoryTextLiveFragment's rvList and srl to the views with matching ids in the
 * inflated layout, and clears both fields on unbind. Each instance supports one bind and one
 * unbind.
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

public class LectureHistoryTextLiveFragment_ViewBinding implements Unbinder {
  private LectureHistoryTextLiveFragment target;

  @UiThread
  public LectureHistoryTextLiveFragment_ViewBinding(LectureHistoryTextLiveFragment target,
      View source) {
    this.target = target;

    // Throws, naming the field, when the id is missing from the layout or the view is not of the
    // requested type.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LectureHistoryTextLiveFragment target = this.target;
    // target is nulled right after this check, so a second unbind throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.srl = null;
  }
}
