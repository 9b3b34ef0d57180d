/*
 * Links FFTIMSearchResultTweetFragment to its inflated layout. The constructor looks up rv_list
 * and srl in source and stores them in rvLessonList and srlLesson, and unbind sets those fields
 * back to null.
 */
package tech.garrador.fafa.activity.ff_tim;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class FFTIMSearchResultTweetFragment_ViewBinding implements Unbinder {
  private FFTIMSearchResultTweetFragment target;

  @UiThread
  public FFTIMSearchResultTweetFragment_ViewBinding(FFTIMSearchResultTweetFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the id is missing or the view
    // has another type.
    target.rvLessonList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvLessonList'", RecyclerView.class);
    target.srlLesson = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srlLesson'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FFTIMSearchResultTweetFragment target = this.target;
    // unbind works only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLessonList = null;
    target.srlLesson = null;
  }
}
