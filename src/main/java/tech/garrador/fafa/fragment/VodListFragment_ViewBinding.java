/*
 * Binds three required views of VodListFragment's layout, by id and type, to the fields marked
 * with BindView, and clears them again in unbind. A missing id or a wrong type throws at bind time
 * with the field name in the message. unbind works once: target is set to null, so a second call
 * throws IllegalStateException.
 */
package tech.garrador.fafa.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class VodListFragment_ViewBinding implements Unbinder {
  private VodListFragment target;

  @UiThread
  public VodListFragment_ViewBinding(VodListFragment target, View source) {
    this.target = target;

    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.v_main_title_tv_text, "field 'tvTitleText'", TextView.class);
    target.rvVodList = Utils.findRequiredViewAsType(source, R.id.rv_live, "field 'rvVodList'", RecyclerView.class);
    target.srlLive = Utils.findRequiredViewAsType(source, R.id.srl_live, "field 'srlLive'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VodListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleText = null;
    target.rvVodList = null;
    target.srlLive = null;
  }
}
