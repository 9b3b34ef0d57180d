/*
 * Binds the five views of a teaching-trace row into TracesViewHolder fields by id, and clears them
 * on unbind. The holder reference is kept only until unbind, and after that a second unbind throws
 * IllegalStateException.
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

/**
 * Butterknife自动生成的绑定类。
 */
public class ProductGroupsTracesListAdapter$TracesViewHolder_ViewBinding implements Unbinder {
  private ProductGroupsTracesListAdapter.TracesViewHolder target;

  @UiThread
  public ProductGroupsTracesListAdapter$TracesViewHolder_ViewBinding(
      ProductGroupsTracesListAdapter.TracesViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the row layout lacks the id or holds a
    // view of another type, so the layout and the holder must stay in step.
    target.ivTeachCover = Utils.findRequiredViewAsType(source, R.id.iv_teach_cover, "field 'ivTeachCover'", AppCompatImageView.class);
    target.tvTeachTitle = Utils.findRequiredViewAsType(source, R.id.tv_teach_title, "field 'tvTeachTitle'", AppCompatTextView.class);
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'ivLock'", AppCompatImageView.class);
    target.tvLectureName = Utils.findRequiredViewAsType(source, R.id.tv_lecture_name, "field 'tvLectureName'", AppCompatTextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductGroupsTracesListAdapter.TracesViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the holder no longer refers to the row's views.
    target.ivTeachCover = null;
    target.tvTeachTitle = null;
    target.ivLock = null;
    target.tvLectureName = null;
    target.tvDate = null;
  }
}
