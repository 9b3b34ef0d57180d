/*
 * Binds FFCampGasActivity's title, refresh layout and list fields to their views inside a given
 * root view and clears all three on unbind, following ButterKnife's Unbinder contract.
 */
package tech.garrador.fafa.activity.ff_camp;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class FFCampGasActivity_ViewBinding implements Unbinder {
  private FFCampGasActivity target;

  @UiThread
  public FFCampGasActivity_ViewBinding(FFCampGasActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when a view id is absent or of
    // another type, so the layout must contain labelView, listFresh and listView.
    target.nav_titleView = Utils.findRequiredViewAsType(source, R.id.labelView, "field 'nav_titleView'", AppCompatTextView.class);
    target.listFreshView = Utils.findRequiredViewAsType(source, R.id.listFresh, "field 'listFreshView'", SwipeRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FFCampGasActivity target = this.target;
    // Unbinding twice is rejected because target is set to null on the first call, and the fields
    // are then set to null so the activity no longer holds the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nav_titleView = null;
    target.listFreshView = null;
    target.listView = null;
  }
}
