/*
 * Fills the five view fields of the free-video row holder from a row view, and clears them again.
 * The holder's constructor calls ButterKnife.bind, which finds this class from the holder's class
 * name plus _ViewBinding and runs the constructor below. unbind() is the reverse step and can
 * succeed only once per instance.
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

public class HomeFreeVedioAdapter$HomeLimitTimeFreeViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are written here. Once unbind() runs it is null, which marks this binding
   * as spent.
   */
  private HomeFreeVedioAdapter.HomeLimitTimeFreeViewHolder target;

  @UiThread
  public HomeFreeVedioAdapter$HomeLimitTimeFreeViewHolder_ViewBinding(
      HomeFreeVedioAdapter.HomeLimitTimeFreeViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field from its description string, if the row has no view
    // with that id or the view has another type. The row layout must therefore hold all five ids.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", AppCompatImageView.class);
    target.tvLessonName = Utils.findRequiredViewAsType(source, R.id.tv_lesson_name, "field 'tvLessonName'", AppCompatTextView.class);
    target.tvLessonAuthor = Utils.findRequiredViewAsType(source, R.id.tv_lesson_author, "field 'tvLessonAuthor'", AppCompatTextView.class);
    target.tvLessonPrice = Utils.findRequiredViewAsType(source, R.id.tv_lesson_price, "field 'tvLessonPrice'", AppCompatTextView.class);
    target.tvFlag = Utils.findRequiredViewAsType(source, R.id.tv_flag, "field 'tvFlag'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFreeVedioAdapter.HomeLimitTimeFreeViewHolder target = this.target;
    // A second unbind() on the same instance ends here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the holder stop pinning the row's views once it is
    // unbound.
    target.ivCover = null;
    target.tvLessonName = null;
    target.tvLessonAuthor = null;
    target.tvLessonPrice = null;
    target.tvFlag = null;
  }
}
