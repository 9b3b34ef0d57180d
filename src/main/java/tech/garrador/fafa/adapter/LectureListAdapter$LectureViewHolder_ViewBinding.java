/*
 * Finds the seven views of a lecturer list row inside the given row view and stores them in the
 * LectureViewHolder fields. unbind later sets every one of those fields back to null. unbind works
 * once per binding: it clears target first, so a second call throws IllegalStateException.
 */
package tech.garrador.fafa.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class LectureListAdapter$LectureViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. A null value is the marker that the bindings were
   * cleared.
   */
  private LectureListAdapter.LectureViewHolder target;

  @UiThread
  public LectureListAdapter$LectureViewHolder_ViewBinding(LectureListAdapter.LectureViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the id to exist in the row with the given view type and throws
    // otherwise. The description string names the field in that error, so a layout missing any of
    // these seven ids fails here.
    target.ivLectureAvatar = Utils.findRequiredViewAsType(source, R.id.iv_lecture_avatar, "field 'ivLectureAvatar'", AppCompatImageView.class);
    target.tvLectureName = Utils.findRequiredViewAsType(source, R.id.tv_lecture_name, "field 'tvLectureName'", AppCompatTextView.class);
    target.btnAsk = Utils.findRequiredViewAsType(source, R.id.btn_ask, "field 'btnAsk'", AppCompatButton.class);
    target.tvLectureInfo = Utils.findRequiredViewAsType(source, R.id.tv_lecture_info, "field 'tvLectureInfo'", AppCompatTextView.class);
    target.tvSkill = Utils.findRequiredViewAsType(source, R.id.tv_skill, "field 'tvSkill'", AppCompatTextView.class);
    target.tvTweetCount = Utils.findRequiredViewAsType(source, R.id.tv_tweet_count, "field 'tvTweetCount'", AppCompatTextView.class);
    target.tvAnswerCount = Utils.findRequiredViewAsType(source, R.id.tv_answer_count, "field 'tvAnswerCount'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LectureListAdapter.LectureViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated call fails at the null check above instead of
    // clearing a second time.
    this.target = null;

    target.ivLectureAvatar = null;
    target.tvLectureName = null;
    target.btnAsk = null;
    target.tvLectureInfo = null;
    target.tvSkill = null;
    target.tvTweetCount = null;
    target.tvAnswerCount = null;
  }
}
