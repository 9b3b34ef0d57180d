/*
 * Fills the cover, title and lecturer fields of the limited-time-free row holder from a row view,
 * and nulls them on unbind(). ButterKnife.bind in the holder's constructor finds this class by the
 * holder's class name plus _ViewBinding. unbind() works once per instance.
 */
package tech.garrador.fafa.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class HomeLimitTimeFreeAdapter$HomeLimitTimeFreeViewHolder_ViewBinding implements Unbinder {
  private HomeLimitTimeFreeAdapter.HomeLimitTimeFreeViewHolder target;

  @UiThread
  public HomeLimitTimeFreeAdapter$HomeLimitTimeFreeViewHolder_ViewBinding(
      HomeLimitTimeFreeAdapter.HomeLimitTimeFreeViewHolder target, View source) {
    this.target = target;

    // Every lookup throws, naming the field, if its id is missing from the row or the view has
    // another type. The item_home_limit_time_free layout must therefore contain all three ids.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", AppCompatImageView.class);
    target.tvLessonName = Utils.findRequiredViewAsType(source, R.id.tv_lesson_name, "field 'tvLessonName'", AppCompatTextView.class);
    target.tvLessonAuthor = Utils.findRequiredViewAsType(source, R.id.tv_lesson_author, "field 'tvLessonAuthor'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeLimitTimeFreeAdapter.HomeLimitTimeFreeViewHolder target = this.target;
    // The first unbind() nulls target, so a repeated call throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvLessonName = null;
    target.tvLessonAuthor = null;
  }
}
