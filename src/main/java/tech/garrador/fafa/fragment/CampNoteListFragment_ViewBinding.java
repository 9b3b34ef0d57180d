/*
 * Looks up the four views that CampNoteListFragment marks with @BindView in its inflated layout
 * and assigns them to the fragment's fields; unbind sets them back to null. Each lookup is
 * required, so a layout missing any of these ids fails at bind time instead of leaving a field
 * null.
 */
package tech.garrador.fafa.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class CampNoteListFragment_ViewBinding implements Unbinder {
  private CampNoteListFragment target;

  @UiThread
  public CampNoteListFragment_ViewBinding(CampNoteListFragment target, View source) {
    this.target = target;

    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.rvCampNote = Utils.findRequiredViewAsType(source, R.id.rv_camp_note, "field 'rvCampNote'", RecyclerView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", AppCompatImageView.class);
    target.llEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'llEmptyView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CampNoteListFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl = null;
    target.rvCampNote = null;
    target.ivEmpty = null;
    target.llEmptyView = null;
  }
}
