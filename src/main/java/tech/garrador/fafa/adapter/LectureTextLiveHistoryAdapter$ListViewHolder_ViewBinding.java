/*
 * Looks up the name, content and date text views of a live-history row in the given view and
 * stores them in the ListViewHolder. unbind sets those three fields to null. A second unbind finds
 * target already null and throws IllegalStateException.
 */
package tech.garrador.fafa.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class LectureTextLiveHistoryAdapter$ListViewHolder_ViewBinding implements Unbinder {
  private LectureTextLiveHistoryAdapter.ListViewHolder target;

  @UiThread
  public LectureTextLiveHistoryAdapter$ListViewHolder_ViewBinding(
      LectureTextLiveHistoryAdapter.ListViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the row lacks the id or the view found there is not an
    // AppCompatTextView.
    target.tvLiveName = Utils.findRequiredViewAsType(source, R.id.tv_live_name, "field 'tvLiveName'", AppCompatTextView.class);
    target.tvLiveContent = Utils.findRequiredViewAsType(source, R.id.tv_live_content, "field 'tvLiveContent'", AppCompatTextView.class);
    target.tvLiveDate = Utils.findRequiredViewAsType(source, R.id.tv_live_date, "field 'tvLiveDate'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LectureTextLiveHistoryAdapter.ListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLiveName = null;
    target.tvLiveContent = null;
    target.tvLiveDate = null;
  }
}
