/*
 * Wires the cover image, column name and column author views of a lesson row into
 * MineLessonListAdapter.ViewHolder, and later releases them. The constructor looks up each id in
 * the row view and casts it to the field's type, failing if one is missing. ButterKnife.bind in
 * the holder's constructor locates this class by name.
 */
package tech.garrador.fafa.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class MineLessonListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MineLessonListAdapter.ViewHolder target;

  @UiThread
  public MineLessonListAdapter$ViewHolder_ViewBinding(MineLessonListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", AppCompatImageView.class);
    target.tvColumnName = Utils.findRequiredViewAsType(source, R.id.tv_column_name, "field 'tvColumnName'", AppCompatTextView.class);
    target.tvColumnAuthor = Utils.findRequiredViewAsType(source, R.id.tv_column_author, "field 'tvColumnAuthor'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    MineLessonListAdapter.ViewHolder target = this.target;
    // The target is nulled first, so only the first call to unbind succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvColumnName = null;
    target.tvColumnAuthor = null;
  }
}
