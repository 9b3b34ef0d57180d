/*
 * Connects the five views of a LiveListAdapter.LiveRoomViewHolder to its fields, and clears them
 * in unbind. ButterKnife.bind in the holder's constructor finds this class by the holder's class
 * name, so the two must be renamed together.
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

public class LiveListAdapter$LiveRoomViewHolder_ViewBinding implements Unbinder {
  private LiveListAdapter.LiveRoomViewHolder target;

  @UiThread
  public LiveListAdapter$LiveRoomViewHolder_ViewBinding(LiveListAdapter.LiveRoomViewHolder target,
      View source) {
    this.target = target;

    // A view missing from source, or not of the given class, throws with the quoted field name in
    // the message.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", AppCompatImageView.class);
    target.tvLiveLecName = Utils.findRequiredViewAsType(source, R.id.tv_live_lec_name, "field 'tvLiveLecName'", AppCompatTextView.class);
    target.tvLiveSummary = Utils.findRequiredViewAsType(source, R.id.tv_live_summary, "field 'tvLiveSummary'", AppCompatTextView.class);
    target.tvIsLive = Utils.findRequiredViewAsType(source, R.id.tv_is_live, "field 'tvIsLive'", AppCompatTextView.class);
    target.tvCatNum = Utils.findRequiredViewAsType(source, R.id.tv_cat_num, "field 'tvCatNum'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveListAdapter.LiveRoomViewHolder target = this.target;
    // target is nulled first, so a second unbind throws here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvLiveLecName = null;
    target.tvLiveSummary = null;
    target.tvIsLive = null;
    target.tvCatNum = null;
  }
}
