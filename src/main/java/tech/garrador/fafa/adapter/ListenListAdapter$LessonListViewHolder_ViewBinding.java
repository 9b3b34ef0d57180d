/*
 * Connects the two text views of a ListenListAdapter.LessonListViewHolder to its fields, and
 * clears them in unbind. ButterKnife.bind in that holder's constructor finds this class by the
 * holder's class name. A view missing from the row, or of another class, throws with the quoted
 * field name in the message.
 */
package tech.garrador.fafa.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class ListenListAdapter$LessonListViewHolder_ViewBinding implements Unbinder {
  private ListenListAdapter.LessonListViewHolder target;

  @UiThread
  public ListenListAdapter$LessonListViewHolder_ViewBinding(
      ListenListAdapter.LessonListViewHolder target, View source) {
    this.target = target;

    target.tvLectureName = Utils.findRequiredViewAsType(source, R.id.tv_lecture_name, "field 'tvLectureName'", AppCompatTextView.class);
    target.tvAudioName = Utils.findRequiredViewAsType(source, R.id.tv_audio_name, "field 'tvAudioName'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListenListAdapter.LessonListViewHolder target = this.target;
    // target is nulled before the fields, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLectureName = null;
    target.tvAudioName = null;
  }
}
