/*
 * Finds the recycler view and swipe-refresh layout of a LectureArticleNoteListFragment in its root
 * view by id, assigns them to its fields, and nulls them on an unbind that can run only once.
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

public class LectureArticleNoteListFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a later unbind call throws.
   */
  private LectureArticleNoteListFragment target;

  @UiThread
  public LectureArticleNoteListFragment_ViewBinding(LectureArticleNoteListFragment target,
      View source) {
    this.target = target;

    // Both views must exist with these types, or the lookup throws and binding stops.
    target.rvLessonList = Utils.findRequiredViewAsType(source, R.id.rv_lesson_list, "field 'rvLessonList'", RecyclerView.class);
    target.srlLesson = Utils.findRequiredViewAsType(source, R.id.srl_lesson, "field 'srlLesson'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LectureArticleNoteListFragment target = this.target;
    // A repeated unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLessonList = null;
    target.srlLesson = null;
  }
}
