/*
 * Connects BookmarksActivity's list and swipe-layout fields to views found in the given source
 * view. unbind later clears those fields and drops the activity reference.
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

public class BookmarksActivity_ViewBinding implements Unbinder {
  private BookmarksActivity target;

  @UiThread
  public BookmarksActivity_ViewBinding(BookmarksActivity target, View source) {
    this.target = target;

    // Each lookup is required and type-checked, so a missing id or a view of the wrong class fails
    // here, at bind time.
    target.rvLessonList = Utils.findRequiredViewAsType(source, R.id.rv_lesson_list, "field 'rvLessonList'", RecyclerView.class);
    target.srlLesson = Utils.findRequiredViewAsType(source, R.id.srl_lesson, "field 'srlLesson'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookmarksActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLessonList = null;
    target.srlLesson = null;
  }
}
