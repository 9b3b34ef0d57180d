/*
 * Binds the four row views of PersonLessonListAdapter.ViewHolder by id: cover, name, author and
 * study button. unbind releases the holder and nulls those fields, and it throws if called a
 * second time.
 */
package tech.garrador.fafa.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class PersonLessonListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PersonLessonListAdapter.ViewHolder target;

  @UiThread
  public PersonLessonListAdapter$ViewHolder_ViewBinding(PersonLessonListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of the wrong class in source, makes the lookup throw with the quoted
    // field name, so layout mismatches show up when the holder is created.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", AppCompatImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", AppCompatTextView.class);
    target.btnStudy = Utils.findRequiredViewAsType(source, R.id.btn_study, "field 'btnStudy'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonLessonListAdapter.ViewHolder target = this.target;
    // target also serves as the bound flag: null means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the row's views.
    target.ivCover = null;
    target.tvName = null;
    target.tvAuthor = null;
    target.btnStudy = null;
  }
}
