/*
 * Connects a CampCourseListAdapter.ViewHolder to its cover image, column name and column price.
 * The constructor throws when any of the three ids is missing or has the wrong view type. unbind
 * nulls the fields and the target, so a repeated call throws IllegalStateException.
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

public class CampCourseListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CampCourseListAdapter.ViewHolder target;

  @UiThread
  public CampCourseListAdapter$ViewHolder_ViewBinding(CampCourseListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", AppCompatImageView.class);
    target.tvColumnName = Utils.findRequiredViewAsType(source, R.id.tv_column_name, "field 'tvColumnName'", AppCompatTextView.class);
    target.tvColumnPrice = Utils.findRequiredViewAsType(source, R.id.tv_column_price, "field 'tvColumnPrice'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CampCourseListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvColumnName = null;
    target.tvColumnPrice = null;
  }
}
