/*
 * Binds the views of AudioPlayActivity's layout, such as the audio player view, comment list and
 * like and play counts, into its fields. Four of them, the discuss text, like button, more button
 * and share button, also get click listeners. All four call the activity's one onClick, so it
 * tells them apart by the view clicked. The constructor must run before the activity uses those
 * fields, and unbind, called once, sets them to null and detaches the four listeners.
 */
package tech.garrador.fafa.activity.old_activity;

import android.view.View;
import android.widget.RelativeLayout;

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

import tech.garrador.fafa.view.AliyunAudioPlayerView;

public class AudioPlayActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and the next unbind uses that to throw.
   */
  private AudioPlayActivity target;

  /**
   * Only views with click handlers are kept here. The other fields need no cleanup beyond being
   * set to null in the activity.
   */
  private View tvDiscussView;

  private View ivLikeView;

  private View btnCatMoreView;

  private View ibShareView;

  @UiThread
  public AudioPlayActivity_ViewBinding(final AudioPlayActivity target, View source) {
    this.target = target;

    View view;
    // aliAudioView is looked up as AliyunAudioPlayerView, so the layout element with this id must
    // be that class or a subclass, or the type check throws.
    target.aliAudioView = Utils.findRequiredViewAsType(source, R.id.aliAudioView, "field 'aliAudioView'", AliyunAudioPlayerView.class);
    target.ivInfoCover = Utils.findRequiredViewAsType(source, R.id.iv_info_cover, "field 'ivInfoCover'", AppCompatImageView.class);
    // line and line1 stay plain View because no narrower type is asked for.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.line1 = Utils.findRequiredView(source, R.id.line_1, "field 'line1'");
    target.tvCommentTitle = Utils.findRequiredViewAsType(source, R.id.tv_comment_title, "field 'tvCommentTitle'", AppCompatTextView.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    // findRequiredView followed by castView lets one lookup serve both the field and the click
    // listener. The message names both, so a missing id reports everything that depended on it.
    view = Utils.findRequiredView(source, R.id.tv_discuss, "field 'tvDiscuss' and method 'onClick'");
    target.tvDiscuss = Utils.castView(view, R.id.tv_discuss, "field 'tvDiscuss'", AppCompatTextView.class);
    tvDiscussView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", AppCompatImageView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_like, "field 'ivLike' and method 'onClick'");
    target.ivLike = Utils.castView(view, R.id.iv_like, "field 'ivLike'", AppCompatImageButton.class);
    ivLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'tvLikeCount'", AppCompatTextView.class);
    // rlComment must be a ConstraintLayout and rlWbLessonCons a RelativeLayout; each layout
    // element has to match the type asked for here.
    target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", ConstraintLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.tvPlayCount = Utils.findRequiredViewAsType(source, R.id.tv_play_count, "field 'tvPlayCount'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cat_more, "field 'btnCatMore' and method 'onClick'");
    target.btnCatMore = Utils.castView(view, R.id.btn_cat_more, "field 'btnCatMore'", AppCompatButton.class);
    btnCatMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlWbLessonCons = Utils.findRequiredViewAsType(source, R.id.rl_wb_lesson_cons, "field 'rlWbLessonCons'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_share, "field 'ibShare' and method 'onClick'");
    target.ibShare = Utils.castView(view, R.id.ib_share, "field 'ibShare'", AppCompatImageButton.class);
    ibShareView = view;
    // Like the other three listeners, this one is debounced, so quick repeated taps on share do
    // not each reach onClick.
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
    AudioPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is reset so the activity holds no view after unbind. The listeners are
    // then removed through the saved views, because the matching fields in the target are already
    // null.
    target.aliAudioView = null;
    target.ivInfoCover = null;
    target.line = null;
    target.line1 = null;
    target.tvCommentTitle = null;
    target.rvComment = null;
    target.tvDiscuss = null;
    target.ivComment = null;
    target.tvCommentCount = null;
    target.ivLike = null;
    target.tvLikeCount = null;
    target.rlComment = null;
    target.tvName = null;
    target.tvPlayCount = null;
    target.btnCatMore = null;
    target.rlWbLessonCons = null;
    target.ibShare = null;

    tvDiscussView.setOnClickListener(null);
    tvDiscussView = null;
    ivLikeView.setOnClickListener(null);
    ivLikeView = null;
    btnCatMoreView.setOnClickListener(null);
    btnCatMoreView = null;
    ibShareView.setOnClickListener(null);
    ibShareView = null;
  }
}
