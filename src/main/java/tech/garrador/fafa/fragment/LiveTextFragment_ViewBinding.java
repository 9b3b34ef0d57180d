/*
 * Binds the fragment's list: the constructor finds R.id.rv_list in the given root as a required
 * RecyclerView, and unbind clears the field and throws if called twice.
 */
package tech.garrador.fafa.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class LiveTextFragment_ViewBinding implements Unbinder {
  private LiveTextFragment target;

  @UiThread
  public LiveTextFragment_ViewBinding(LiveTextFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LiveTextFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
