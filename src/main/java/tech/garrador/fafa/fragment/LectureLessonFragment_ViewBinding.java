/*
 * Binds LectureLessonFragment's rvList and srl to views found by id in the inflated layout, and
 * clears them again on unbind.
 */
package tech.garrador.fafa.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class LectureLessonFragment_ViewBinding implements Unbinder {
  private LectureLessonFragment target;

  @UiThread
  public LectureLessonFragment_ViewBinding(LectureLessonFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks the id or the view has another type, naming the field in the
    // message.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LectureLessonFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.srl = null;
  }
}
