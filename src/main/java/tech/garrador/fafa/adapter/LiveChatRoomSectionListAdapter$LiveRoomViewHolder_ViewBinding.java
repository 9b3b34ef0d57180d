/*
 * Connects the six views of a LiveChatRoomSectionListAdapter.LiveRoomViewHolder, two images and
 * four texts, to its fields, and clears them in unbind. ButterKnife.bind in that holder's
 * constructor finds this class by the holder's class name, so the two names must stay in step.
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

public class LiveChatRoomSectionListAdapter$LiveRoomViewHolder_ViewBinding implements Unbinder {
  private LiveChatRoomSectionListAdapter.LiveRoomViewHolder target;

  @UiThread
  public LiveChatRoomSectionListAdapter$LiveRoomViewHolder_ViewBinding(
      LiveChatRoomSectionListAdapter.LiveRoomViewHolder target, View source) {
    this.target = target;

    // Each view is found by id under source and cast to the given class. A missing view or a wrong
    // class throws, with the quoted field name in the message.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", AppCompatImageView.class);
    target.tvLiveLecName = Utils.findRequiredViewAsType(source, R.id.tv_live_lec_name, "field 'tvLiveLecName'", AppCompatTextView.class);
    target.tvLiveRoomName = Utils.findRequiredViewAsType(source, R.id.tv_live_room_name, "field 'tvLiveRoomName'", AppCompatTextView.class);
    target.tvLiveState = Utils.findRequiredViewAsType(source, R.id.tv_live_state, "field 'tvLiveState'", AppCompatTextView.class);
    target.tvLiveTime = Utils.findRequiredViewAsType(source, R.id.tv_live_time, "field 'tvLiveTime'", AppCompatTextView.class);
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'ivLock'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveChatRoomSectionListAdapter.LiveRoomViewHolder target = this.target;
    // target is nulled before the fields, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvLiveLecName = null;
    target.tvLiveRoomName = null;
    target.tvLiveState = null;
    target.tvLiveTime = null;
    target.ivLock = null;
  }
}
