/*
 * Looks up the five views of an audio list row inside the given row view and stores them in the
 * holder's fields, then clears those fields again in unbind. The constructor has to run first, and
 * unbind can run only once, because it nulls the stored holder and a second call throws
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

public class LectureAudioListAdapter$AudioListViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled. unbind sets it to null to mark the binding as cleared.
   */
  private LectureAudioListAdapter.AudioListViewHolder target;

  @UiThread
  public LectureAudioListAdapter$AudioListViewHolder_ViewBinding(
      LectureAudioListAdapter.AudioListViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the row has no view with this id, or if the view is not of
    // the requested type. So the row layout must contain all five ids, and the description string
    // names the field in that error.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_couver, "field 'ivCover'", AppCompatImageView.class);
    target.tvAudioName = Utils.findRequiredViewAsType(source, R.id.tv_audio_name, "field 'tvAudioName'", AppCompatTextView.class);
    target.tvAudioInfo = Utils.findRequiredViewAsType(source, R.id.tv_audio_info, "field 'tvAudioInfo'", AppCompatTextView.class);
    target.tvPlayCount = Utils.findRequiredViewAsType(source, R.id.tv_play_count, "field 'tvPlayCount'", AppCompatTextView.class);
    target.tvAudioDate = Utils.findRequiredViewAsType(source, R.id.tv_audio_date, "field 'tvAudioDate'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LectureAudioListAdapter.AudioListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvAudioName = null;
    target.tvAudioInfo = null;
    target.tvPlayCount = null;
    target.tvAudioDate = null;
  }
}
