/*
 * Connects three fields of the micro-video player fragment to views in its layout: the list, the
 * swipe-refresh container and the progress bar. unbind sets them to null again. Each lookup is
 * required, so a layout without one of these ids fails at bind time. A second unbind throws.
 */
package tech.garrador.fafa.activity.ff_home;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class FFMicroVideoPlayerFragment_ViewBinding implements Unbinder {
  private FFMicroVideoPlayerFragment target;

  @UiThread
  public FFMicroVideoPlayerFragment_ViewBinding(FFMicroVideoPlayerFragment target, View source) {
    this.target = target;

    // The field named rvLessonList is bound to the rv_video_list id, and srlLesson to
    // srl_video_refresh.
    target.rvLessonList = Utils.findRequiredViewAsType(source, R.id.rv_video_list, "field 'rvLessonList'", RecyclerView.class);
    target.srlLesson = Utils.findRequiredViewAsType(source, R.id.srl_video_refresh, "field 'srlLesson'", SwipeRefreshLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    FFMicroVideoPlayerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLessonList = null;
    target.srlLesson = null;
    target.progressBar = null;
  }
}
