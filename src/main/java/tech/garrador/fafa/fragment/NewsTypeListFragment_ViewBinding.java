/*
 * Binds the fragment's five view fields from its inflated layout and clears them again on unbind.
 */
package tech.garrador.fafa.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class NewsTypeListFragment_ViewBinding implements Unbinder {
  private NewsTypeListFragment target;

  @UiThread
  public NewsTypeListFragment_ViewBinding(NewsTypeListFragment target, View source) {
    this.target = target;

    // Each lookup finds the view by id, casts it to the field's type, and fails with an error
    // naming the field if the view is missing.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.btnCloseTips = Utils.findRequiredViewAsType(source, R.id.btnCloseTips, "field 'btnCloseTips'", AppCompatImageButton.class);
    target.tvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tvUpdate'", AppCompatTextView.class);
    target.rlUpdate = Utils.findRequiredViewAsType(source, R.id.rl_update, "field 'rlUpdate'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsTypeListFragment target = this.target;
    // unbind may run only once: target is cleared first, so a second call throws, and then every
    // bound field is nulled to release the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.srl = null;
    target.btnCloseTips = null;
    target.tvUpdate = null;
    target.rlUpdate = null;
  }
}
