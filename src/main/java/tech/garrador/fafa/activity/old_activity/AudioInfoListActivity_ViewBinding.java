/*
 * Binds the views of AudioInfoListActivity's layout into its fields and sends clicks on the share,
 * play-all and play/pause buttons to its one onClick method. The constructor finds every view from
 * the given root. unbind then clears those fields and the click listeners, and it is meant to run
 * once, after the constructor.
 */
package tech.garrador.fafa.activity.old_activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class AudioInfoListActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null here means the bindings are already cleared.
   */
  private AudioInfoListActivity target;

  /**
   * The three clickable views are kept here so unbind can detach their listeners after the
   * matching fields in the target are set to null.
   */
  private View ibShareView;

  private View btnPlayAllView;

  private View btnPlayPauseView;

  @UiThread
  public AudioInfoListActivity_ViewBinding(final AudioInfoListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with a message naming the field if the id is missing or the view
    // has another type. A layout that drops ib_share therefore fails when the screen is created
    // instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.ib_share, "field 'ibShare' and method 'onClick'");
    target.ibShare = Utils.castView(view, R.id.ib_share, "field 'ibShare'", AppCompatImageButton.class);
    ibShareView = view;
    // All three buttons share target.onClick, so the activity must tell them apart by the view it
    // receives. The debouncing wrapper drops repeat taps that arrive before the earlier one is
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivAudioCover = Utils.findRequiredViewAsType(source, R.id.iv_audio_cover, "field 'ivAudioCover'", AppCompatImageView.class);
    target.tvAudioName = Utils.findRequiredViewAsType(source, R.id.tv_audio_name, "field 'tvAudioName'", AppCompatTextView.class);
    target.tvAudioSummary = Utils.findRequiredViewAsType(source, R.id.tv_audio_summary, "field 'tvAudioSummary'", AppCompatTextView.class);
    target.tvAudioAuthor = Utils.findRequiredViewAsType(source, R.id.tv_audio_author, "field 'tvAudioAuthor'", AppCompatTextView.class);
    target.clAudio = Utils.findRequiredViewAsType(source, R.id.cl_audio, "field 'clAudio'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_play_all, "field 'btnPlayAll' and method 'onClick'");
    target.btnPlayAll = Utils.castView(view, R.id.btn_play_all, "field 'btnPlayAll'", AppCompatButton.class);
    btnPlayAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAudioColumnCount = Utils.findRequiredViewAsType(source, R.id.tv_audio_column_count, "field 'tvAudioColumnCount'", AppCompatTextView.class);
    target.rvAudioList = Utils.findRequiredViewAsType(source, R.id.rv_audio_list, "field 'rvAudioList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_play_pause, "field 'btnPlayPause' and method 'onClick'");
    target.btnPlayPause = Utils.castView(view, R.id.btn_play_pause, "field 'btnPlayPause'", AppCompatButton.class);
    btnPlayPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioInfoListActivity target = this.target;
    // A second unbind throws instead of passing quietly, so a double teardown shows up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibShare = null;
    target.ivAudioCover = null;
    target.tvAudioName = null;
    target.tvAudioSummary = null;
    target.tvAudioAuthor = null;
    target.clAudio = null;
    target.btnPlayAll = null;
    target.tvAudioColumnCount = null;
    target.rvAudioList = null;
    target.btnPlayPause = null;

    // Removing the listeners means the views no longer hold the anonymous classes that reference
    // the activity.
    ibShareView.setOnClickListener(null);
    ibShareView = null;
    btnPlayAllView.setOnClickListener(null);
    btnPlayAllView = null;
    btnPlayPauseView.setOnClickListener(null);
    btnPlayPauseView = null;
  }
}
