/*
 * Connects an AudioInfoListAdapter.AudioListViewHolder to its row views. The constructor looks up
 * six views by id, checks each one's type and stores it in the holder's fields, and unbind sets
 * those fields back to null. The binding nulls its own target reference first, so a second unbind
 * throws IllegalStateException instead of repeating the work.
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

public class AudioInfoListAdapter$AudioListViewHolder_ViewBinding implements Unbinder {
  private AudioInfoListAdapter.AudioListViewHolder target;

  @UiThread
  public AudioInfoListAdapter$AudioListViewHolder_ViewBinding(
      AudioInfoListAdapter.AudioListViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent from the row or the
    // view found there has another type.
    target.tvListPositon = Utils.findRequiredViewAsType(source, R.id.tv_list_positon, "field 'tvListPositon'", AppCompatTextView.class);
    target.tvAudioName = Utils.findRequiredViewAsType(source, R.id.tv_audio_name, "field 'tvAudioName'", AppCompatTextView.class);
    target.tvAudioDate = Utils.findRequiredViewAsType(source, R.id.tv_audio_date, "field 'tvAudioDate'", AppCompatTextView.class);
    target.tvPlayCount = Utils.findRequiredViewAsType(source, R.id.tv_play_count, "field 'tvPlayCount'", AppCompatTextView.class);
    target.tvAudioTime = Utils.findRequiredViewAsType(source, R.id.tv_audio_time, "field 'tvAudioTime'", AppCompatTextView.class);
    target.tvListPositonAnim = Utils.findRequiredViewAsType(source, R.id.tv_list_positon_anim, "field 'tvListPositonAnim'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioInfoListAdapter.AudioListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvListPositon = null;
    target.tvAudioName = null;
    target.tvAudioDate = null;
    target.tvPlayCount = null;
    target.tvAudioTime = null;
    target.tvListPositonAnim = null;
  }
}
