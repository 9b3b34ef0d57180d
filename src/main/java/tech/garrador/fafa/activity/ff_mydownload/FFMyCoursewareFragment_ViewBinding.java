/*
 * Looks up FFMyCoursewareFragment's rvList and srl by the ids rv_list and srl in the given root,
 * and unbind sets both fields back to null.
 */
package tech.garrador.fafa.activity.ff_mydownload;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class FFMyCoursewareFragment_ViewBinding implements Unbinder {
  private FFMyCoursewareFragment target;

  @UiThread
  public FFMyCoursewareFragment_ViewBinding(FFMyCoursewareFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type, using the quoted field description
    // in the message.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FFMyCoursewareFragment target = this.target;
    // The target is cleared on the first unbind, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.srl = null;
  }
}
