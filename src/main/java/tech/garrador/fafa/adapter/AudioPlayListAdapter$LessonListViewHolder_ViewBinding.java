/*
 * Connects an AudioPlayListAdapter.LessonListViewHolder to its title text and play-animation
 * image. The constructor finds and type-checks both views by id and throws when either is missing.
 * unbind nulls both fields and the target, so a second call throws IllegalStateException.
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

public class AudioPlayListAdapter$LessonListViewHolder_ViewBinding implements Unbinder {
  private AudioPlayListAdapter.LessonListViewHolder target;

  @UiThread
  public AudioPlayListAdapter$LessonListViewHolder_ViewBinding(
      AudioPlayListAdapter.LessonListViewHolder target, View source) {
    this.target = target;

    target.tvAudioName = Utils.findRequiredViewAsType(source, R.id.tv_audio_name, "field 'tvAudioName'", AppCompatTextView.class);
    target.ivPlayAnim = Utils.findRequiredViewAsType(source, R.id.iv_play_anim, "field 'ivPlayAnim'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioPlayListAdapter.LessonListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAudioName = null;
    target.ivPlayAnim = null;
  }
}
