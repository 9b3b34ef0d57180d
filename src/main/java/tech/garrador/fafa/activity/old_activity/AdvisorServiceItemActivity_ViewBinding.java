/*
 * Assigns AdvisorServiceItemActivity's four view fields from views found by id under the given
 * root view, and clears them again on unbind. Each lookup fails with a message naming the field if
 * the id is missing or the view has another type. unbind works once: a second call throws because
 * the target has already been cleared.
 */
package tech.garrador.fafa.activity.old_activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class AdvisorServiceItemActivity_ViewBinding implements Unbinder {
  private AdvisorServiceItemActivity target;

  @UiThread
  public AdvisorServiceItemActivity_ViewBinding(AdvisorServiceItemActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatTextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AdvisorServiceItemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any repeated unbind reach the check above.
    this.target = null;

    target.title = null;
    target.rv = null;
    target.llEmpty = null;
    target.srl = null;
  }
}
