/*
 * Fills the seven view fields of a LiveRoomViewHolder from its item view and clears them again.
 * The constructor looks up each view by id in the given root and casts it to the field's type.
 * unbind drops the holder and nulls those same fields, so it can run only once per binding.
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

public class VodListAdapter$LiveRoomViewHolder_ViewBinding implements Unbinder {
  private VodListAdapter.LiveRoomViewHolder target;

  @UiThread
  public VodListAdapter$LiveRoomViewHolder_ViewBinding(VodListAdapter.LiveRoomViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the layout has no view with that id or
    // the view there is of another type, so the row layout must contain all seven ids.
    target.ivLecPhoto = Utils.findRequiredViewAsType(source, R.id.iv_lec_photo, "field 'ivLecPhoto'", AppCompatImageView.class);
    target.tvLiveStatus = Utils.findRequiredViewAsType(source, R.id.tv_live_status, "field 'tvLiveStatus'", AppCompatTextView.class);
    target.tvLiveLecName = Utils.findRequiredViewAsType(source, R.id.tv_live_lec_name, "field 'tvLiveLecName'", AppCompatTextView.class);
    target.btnStar = Utils.findRequiredViewAsType(source, R.id.btn_star, "field 'btnStar'", AppCompatButton.class);
    target.tvVodLecInfo = Utils.findRequiredViewAsType(source, R.id.tv_vod_lec_room_info, "field 'tvVodLecInfo'", AppCompatTextView.class);
    target.tvFollowNum = Utils.findRequiredViewAsType(source, R.id.tv_follow_num, "field 'tvFollowNum'", AppCompatTextView.class);
    target.tvLiveRoomInfo = Utils.findRequiredViewAsType(source, R.id.tv_live_room_info, "field 'tvLiveRoomInfo'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VodListAdapter.LiveRoomViewHolder target = this.target;
    // A second call to unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLecPhoto = null;
    target.tvLiveStatus = null;
    target.tvLiveLecName = null;
    target.btnStar = null;
    target.tvVodLecInfo = null;
    target.tvFollowNum = null;
    target.tvLiveRoomInfo = null;
  }
}
