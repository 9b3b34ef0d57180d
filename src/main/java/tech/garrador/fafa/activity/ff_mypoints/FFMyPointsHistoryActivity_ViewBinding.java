/*
 * Assigns the history screen's list and refresh layout from the view tree and clears them in
 * unbind, which throws if called a second time. A missing or wrongly typed view fails at
 * construction with an exception that names the field.
 */
package tech.garrador.fafa.activity.ff_mypoints;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class FFMyPointsHistoryActivity_ViewBinding implements Unbinder {
  private FFMyPointsHistoryActivity target;

  @UiThread
  public FFMyPointsHistoryActivity_ViewBinding(FFMyPointsHistoryActivity target, View source) {
    this.target = target;

    target.rvLessonList = Utils.findRequiredViewAsType(source, R.id.rvLessonList, "field 'rvLessonList'", RecyclerView.class);
    target.srlLesson = Utils.findRequiredViewAsType(source, R.id.srlLesson, "field 'srlLesson'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FFMyPointsHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated unbind is detected.
    this.target = null;

    target.rvLessonList = null;
    target.srlLesson = null;
  }
}
