/*
 * Looks up FFMyStarFragment's rvList and srl by the ids rv_list and srl inside the given root
 * view, and unbind sets both fields back to null.
 */
package tech.garrador.fafa.activity.ff_myachievement;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class FFMyStarFragment_ViewBinding implements Unbinder {
  private FFMyStarFragment target;

  @UiThread
  public FFMyStarFragment_ViewBinding(FFMyStarFragment target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type, using the quoted field description
    // in the message.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FFMyStarFragment target = this.target;
    // unbind works once; the target is cleared on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.srl = null;
  }
}
