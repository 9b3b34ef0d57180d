/*
 * Assigns CampFinancialActivity's title view and its two lists from a root view, throwing with the
 * quoted field description when an id is missing or the view has the wrong type. unbind clears
 * those fields again.
 */
package tech.garrador.fafa.activity.old_activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class CampFinancialActivity_ViewBinding implements Unbinder {
  private CampFinancialActivity target;

  @UiThread
  public CampFinancialActivity_ViewBinding(CampFinancialActivity target, View source) {
    this.target = target;

    // Each typed lookup also checks that the found view is of the class given.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.rvTop = Utils.findRequiredViewAsType(source, R.id.rv_top, "field 'rvTop'", RecyclerView.class);
    target.rvMid = Utils.findRequiredViewAsType(source, R.id.rv_mid, "field 'rvMid'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CampFinancialActivity target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvTop = null;
    target.rvMid = null;
  }
}
