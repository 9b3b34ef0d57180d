/*
 * Wires VipProductGroupsListActivity's view fields to its layout in the Butter Knife manner. The
 * constructor looks up five required views in the source by id, casts each to its widget type and
 * stores it on the activity, and unbind() sets those fields back to null. unbind() can succeed
 * only once per binding.
 */
package tech.garrador.fafa.activity.old_activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class VipProductGroupsListActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; unbind() sets it to null, so a second call finds null and throws
   * IllegalStateException.
   */
  private VipProductGroupsListActivity target;

  @UiThread
  public VipProductGroupsListActivity_ViewBinding(VipProductGroupsListActivity target,
      View source) {
    this.target = target;

    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", AppCompatImageButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    VipProductGroupsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibBack = null;
    target.tvTitle = null;
    target.layoutTitle = null;
    target.rv = null;
    target.srl = null;
  }
}
