/*
 * ButterKnife view binding for a LiveVipListAdapter.ViewHolder. The constructor looks up six child
 * views of the item view by id and stores each one in the matching holder field. unbind later sets
 * those fields to null. A holder can be bound once and unbound once, in that order.
 */
package tech.garrador.fafa.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class LiveVipListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LiveVipListAdapter.ViewHolder target;

  @UiThread
  public LiveVipListAdapter$ViewHolder_ViewBinding(LiveVipListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the source view or the view has
    // another type, and the message names the field. This makes a mismatched layout fail when the
    // holder is bound, not when a field is read.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", AppCompatImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", AppCompatTextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", AppCompatTextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", AppCompatTextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    LiveVipListAdapter.ViewHolder target = this.target;
    // Clearing target first makes a second unbind call fail here, not silently null the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvDate = null;
    target.tvState = null;
    target.tvTitle = null;
    target.tvAuthor = null;
    target.tvSubtitle = null;
  }
}
