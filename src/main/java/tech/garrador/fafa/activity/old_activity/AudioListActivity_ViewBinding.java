/*
 * Binds AudioListActivity's list and swipe-refresh views into its fields when constructed and
 * clears them on unbind. Neither view gets a click handler, so there are no listeners to detach,
 * and a second unbind throws IllegalStateException.
 */
package tech.garrador.fafa.activity.old_activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class AudioListActivity_ViewBinding implements Unbinder {
  private AudioListActivity target;

  @UiThread
  public AudioListActivity_ViewBinding(AudioListActivity target, View source) {
    this.target = target;

    target.rvLessonList = Utils.findRequiredViewAsType(source, R.id.rv_lesson_list, "field 'rvLessonList'", RecyclerView.class);
    target.srlLesson = Utils.findRequiredViewAsType(source, R.id.srl_lesson, "field 'srlLesson'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioListActivity target = this.target;
    // The target is set to null before the fields are cleared, so any later unbind sees the
    // cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLessonList = null;
    target.srlLesson = null;
  }
}
