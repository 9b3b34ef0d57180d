/*
 * Fills FFMyVoiceListFragment's two view fields from an inflated layout by id, and clears them
 * again on unbind. The constructor fails if either view is missing or has the wrong type.
 */
package tech.garrador.fafa.activity.ff_mine_teacher;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class FFMyVoiceListFragment_ViewBinding implements Unbinder {
  private FFMyVoiceListFragment target;

  @UiThread
  public FFMyVoiceListFragment_ViewBinding(FFMyVoiceListFragment target, View source) {
    this.target = target;

    target.rvLessonList = Utils.findRequiredViewAsType(source, R.id.rv_lesson_list, "field 'rvLessonList'", RecyclerView.class);
    target.srlLesson = Utils.findRequiredViewAsType(source, R.id.srl_lesson, "field 'srlLesson'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FFMyVoiceListFragment target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLessonList = null;
    target.srlLesson = null;
  }
}
