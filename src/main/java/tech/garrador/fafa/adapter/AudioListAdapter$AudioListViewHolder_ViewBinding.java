/*
 * Connects an AudioListAdapter.AudioListViewHolder to its six row views. The constructor finds
 * each view by id, checks its type and stores it in the holder. unbind clears those fields and
 * drops the target, so calling it twice throws IllegalStateException.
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

public class AudioListAdapter$AudioListViewHolder_ViewBinding implements Unbinder {
  private AudioListAdapter.AudioListViewHolder target;

  @UiThread
  public AudioListAdapter$AudioListViewHolder_ViewBinding(
      AudioListAdapter.AudioListViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup throw an exception that names the
    // affected field.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", AppCompatImageView.class);
    target.tvAudioName = Utils.findRequiredViewAsType(source, R.id.tv_audio_name, "field 'tvAudioName'", AppCompatTextView.class);
    target.tvAudioInfo = Utils.findRequiredViewAsType(source, R.id.tv_audio_info, "field 'tvAudioInfo'", AppCompatTextView.class);
    target.tvPlayCount = Utils.findRequiredViewAsType(source, R.id.tv_play_count, "field 'tvPlayCount'", AppCompatTextView.class);
    target.tvAudioCount = Utils.findRequiredViewAsType(source, R.id.tv_audio_count, "field 'tvAudioCount'", AppCompatTextView.class);
    target.tvLecName = Utils.findRequiredViewAsType(source, R.id.tv_lec_name, "field 'tvLecName'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioListAdapter.AudioListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvAudioName = null;
    target.tvAudioInfo = null;
    target.tvPlayCount = null;
    target.tvAudioCount = null;
    target.tvLecName = null;
  }
}
