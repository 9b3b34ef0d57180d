/*
 * Finds rv_list in the given view and stores it in the fragment's rvList, and clears it on unbind.
 * A second unbind throws IllegalStateException because the target reference has already been
 * nulled.
 */
package tech.garrador.fafa.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class LiveTextDiscussFragment_ViewBinding implements Unbinder {
  private LiveTextDiscussFragment target;

  @UiThread
  public LiveTextDiscussFragment_ViewBinding(LiveTextDiscussFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveTextDiscussFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
