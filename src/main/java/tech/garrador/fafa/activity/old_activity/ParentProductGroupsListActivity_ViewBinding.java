/*
 * Connects ParentProductGroupsListActivity's annotated view fields to views found under a root
 * view, and clears them again on unbind. The constructor fills all five fields at once, and unbind
 * can succeed only once after that.
 */
package tech.garrador.fafa.activity.old_activity;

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

public class ParentProductGroupsListActivity_ViewBinding implements Unbinder {
  private ParentProductGroupsListActivity target;

  @UiThread
  public ParentProductGroupsListActivity_ViewBinding(ParentProductGroupsListActivity target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is missing or its view is not of the given class; the quoted
    // text names the field in that message.
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", AppCompatImageButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'layoutTitle'", RelativeLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParentProductGroupsListActivity target = this.target;
    // target is cleared before the fields, so a second unbind call fails this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null stops the activity from keeping references to its views after
    // unbinding.
    target.ibBack = null;
    target.tvTitle = null;
    target.layoutTitle = null;
    target.rv = null;
    target.srl = null;
  }
}
