/*
 * Binds the single level text view of a lesson-level row into the holder and clears it on unbind.
 * A second unbind throws IllegalStateException because target is already null.
 */
package tech.garrador.fafa.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class LessonLevelAdapter$LessonAdapterViewHolder_ViewBinding implements Unbinder {
  private LessonLevelAdapter.LessonAdapterViewHolder target;

  @UiThread
  public LessonLevelAdapter$LessonAdapterViewHolder_ViewBinding(
      LessonLevelAdapter.LessonAdapterViewHolder target, View source) {
    this.target = target;

    // Throws if the row has no view with this id or the view is not an AppCompatTextView.
    target.tvLessonLevel = Utils.findRequiredViewAsType(source, R.id.tv_lesson_level, "field 'tvLessonLevel'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonLevelAdapter.LessonAdapterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLessonLevel = null;
  }
}
