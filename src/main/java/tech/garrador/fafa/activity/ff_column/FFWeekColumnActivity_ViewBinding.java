/*
 * Looks up the lesson RecyclerView by id and assigns it to FFWeekColumnActivity's field, throwing
 * if the view is missing or is not a RecyclerView. unbind nulls the field and its own target
 * reference, so a second unbind throws IllegalStateException.
 */
package tech.garrador.fafa.activity.ff_column;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class FFWeekColumnActivity_ViewBinding implements Unbinder {
  private FFWeekColumnActivity target;

  @UiThread
  public FFWeekColumnActivity_ViewBinding(FFWeekColumnActivity target, View source) {
    this.target = target;

    target.rvLessonList = Utils.findRequiredViewAsType(source, R.id.rv_lesson_list, "field 'rvLessonList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FFWeekColumnActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLessonList = null;
  }
}
