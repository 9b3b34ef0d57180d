/*
 * ButterKnife binding for FFMyJieYeFragment. It finds rvList and srl by id in the inflated layout
 * and assigns them, and unbind sets them back to null. A missing id or wrong view type makes the
 * lookup throw. A second unbind throws IllegalStateException because target is already cleared.
 */
package tech.garrador.fafa.activity.ff_myachievement;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class FFMyJieYeFragment_ViewBinding implements Unbinder {
  private FFMyJieYeFragment target;

  @UiThread
  public FFMyJieYeFragment_ViewBinding(FFMyJieYeFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FFMyJieYeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.srl = null;
  }
}
