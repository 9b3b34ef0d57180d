/*
 * Binds the cover, title and duration views of PersonStudyLessonAdapter.ViewHolder by id, and
 * nulls them again in unbind, which may run only once.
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

public class PersonStudyLessonAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PersonStudyLessonAdapter.ViewHolder target;

  @UiThread
  public PersonStudyLessonAdapter$ViewHolder_ViewBinding(PersonStudyLessonAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view's class
    // differs, so an incompatible layout fails when the holder is created.
    target.ivCover = Utils.findRequiredViewAsType(source, tech.garrador.fafa.R.id.iv_cover, "field 'ivCover'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvDuring = Utils.findRequiredViewAsType(source, tech.garrador.fafa.R.id.tv_during, "field 'tvDuring'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonStudyLessonAdapter.ViewHolder target = this.target;
    // A second unbind throws because the target reference was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvTitle = null;
    target.tvDuring = null;
  }
}
