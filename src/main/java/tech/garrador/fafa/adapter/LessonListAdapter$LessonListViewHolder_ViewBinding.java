/*
 * Connects the row views of a LessonListAdapter.LessonListViewHolder to its fields, and releases
 * them again in unbind. ButterKnife.bind in the holder's constructor finds this class by the
 * holder's class name plus the _ViewBinding suffix, so renaming the holder or its outer class
 * means renaming this class too. The constructor fills all seven fields, and unbind sets them back
 * to null.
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

public class LessonListAdapter$LessonListViewHolder_ViewBinding implements Unbinder {
  private LessonListAdapter.LessonListViewHolder target;

  @UiThread
  public LessonListAdapter$LessonListViewHolder_ViewBinding(
      LessonListAdapter.LessonListViewHolder target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class. A missing
    // view or a wrong class throws, and the quoted field name appears in the error message. Ids
    // and classes here must match the @BindView annotations on the holder.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", AppCompatImageView.class);
    target.tvColumnName = Utils.findRequiredViewAsType(source, R.id.tv_column_name, "field 'tvColumnName'", AppCompatTextView.class);
    target.tvColumnInfo = Utils.findRequiredViewAsType(source, R.id.tv_column_info, "field 'tvColumnInfo'", AppCompatTextView.class);
    target.tvColumnAuthor = Utils.findRequiredViewAsType(source, R.id.tv_column_author, "field 'tvColumnAuthor'", AppCompatTextView.class);
    target.tvColumnPlayCount = Utils.findRequiredViewAsType(source, R.id.tv_column_play_count, "field 'tvColumnPlayCount'", AppCompatTextView.class);
    target.tvColumnPrice = Utils.findRequiredViewAsType(source, R.id.tv_column_price, "field 'tvColumnPrice'", AppCompatTextView.class);
    target.tvRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'tvRmb'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonListAdapter.LessonListViewHolder target = this.target;
    // Because target is nulled before the fields, a second unbind call throws here instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvColumnName = null;
    target.tvColumnInfo = null;
    target.tvColumnAuthor = null;
    target.tvColumnPlayCount = null;
    target.tvColumnPrice = null;
    target.tvRmb = null;
  }
}
