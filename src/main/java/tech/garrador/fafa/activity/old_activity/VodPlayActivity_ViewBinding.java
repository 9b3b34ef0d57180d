/*
 * Connects VodPlayActivity's view fields to its layout and routes taps on six of those views to
 * the activity's onClick(View). The constructor finds each required view by id, casts it and
 * stores it on the activity. For the clickable views it also keeps the View in a field of its own
 * and attaches a DebouncingOnClickListener that forwards the tapped view. unbind() nulls every
 * activity field, then detaches each listener through the kept references and drops them, so it
 * can run only once.
 */
package tech.garrador.fafa.activity.old_activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.tarena.utils.ImageCircleView;

import tech.garrador.fafa.R;

public class VodPlayActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; unbind() sets it to null, which marks the bindings as cleared.
   */
  private VodPlayActivity target;

  /**
   * Views that were given click listeners. They are kept here because unbind() needs them to
   * detach the listeners after the activity's own fields are nulled.
   */
  private View avatarView;
  private View followView;
  private View closeView;
  private View sendCommentView;
  private View likeView;
  private View commentView;

  @UiThread
  public VodPlayActivity_ViewBinding(VodPlayActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. findRequiredView fetches it untyped, so the same instance
    // can be cast into the field and also given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.icvLecAvatar, "field 'icvLecAvatar' and method 'onClick'");
    target.icvLecAvatar = Utils.castView(view, R.id.icvLecAvatar, "field 'icvLecAvatar'", ImageCircleView.class);
    avatarView = view;
    // Butter Knife's debouncing listener drops rapid repeat taps. It passes the tapped view on, so
    // onClick(View) can tell the six sources apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_follow, "field 'btnFollow' and method 'onClick'");
    target.btnFollow = Utils.castView(view, R.id.btn_follow, "field 'btnFollow'", AppCompatButton.class);
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Each required lookup throws IllegalStateException naming the field if the layout lacks that
    // id, so the layout must contain every id used here.
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rvComment, "field 'rvComment'", RecyclerView.class);
    target.tvLecName = Utils.findRequiredViewAsType(source, R.id.tv_lec_name, "field 'tvLecName'", AppCompatTextView.class);
    target.tvFollowNum = Utils.findRequiredViewAsType(source, R.id.tv_follow_num, "field 'tvFollowNum'", AppCompatTextView.class);
    target.rlLecFollow = Utils.findRequiredViewAsType(source, R.id.rl_lec_follow, "field 'rlLecFollow'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_close, "field 'ibClose' and method 'onClick'");
    target.ibClose = Utils.castView(view, R.id.ib_close, "field 'ibClose'", AppCompatImageButton.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.icvUserAvatar = Utils.findRequiredViewAsType(source, R.id.icvUserAvatar, "field 'icvUserAvatar'", ImageCircleView.class);
    view = Utils.findRequiredView(source, R.id.btn_send_comment, "field 'btnSendComment' and method 'onClick'");
    target.btnSendComment = Utils.castView(view, R.id.btn_send_comment, "field 'btnSendComment'", AppCompatButton.class);
    sendCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_like, "field 'ivLike' and method 'onClick'");
    target.ivLike = Utils.castView(view, R.id.iv_like, "field 'ivLike'", AppCompatImageButton.class);
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_comment, "field 'etComment' and method 'onClick'");
    // et_comment is cast to AppCompatTextView and is wired to onClick like the buttons.
    target.etComment = Utils.castView(view, R.id.et_comment, "field 'etComment'", AppCompatTextView.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.clComment = Utils.findRequiredViewAsType(source, R.id.cl_comment, "field 'clComment'", ConstraintLayout.class);
    target.tvOnlineCount = Utils.findRequiredViewAsType(source, R.id.tv_online_count, "field 'tvOnlineCount'", AppCompatTextView.class);
    target.skvLoading = Utils.findRequiredViewAsType(source, R.id.skvLoading, "field 'skvLoading'", SpinKitView.class);
    target.rlNoLive = Utils.findRequiredViewAsType(source, R.id.rl_no_live, "field 'rlNoLive'", RelativeLayout.class);
    target.mAliyunVodPlayerView = Utils.findRequiredViewAsType(source, R.id.alieve_video_view, "field 'mAliyunVodPlayerView'", AliyunVodPlayerView.class);
  }

  @Override
  public void unbind() {
    VodPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the activity holds no view references, so any of its code that touches
    // these fields after unbind() sees null.
    target.icvLecAvatar = null;
    target.btnFollow = null;
    target.rvComment = null;
    target.tvLecName = null;
    target.tvFollowNum = null;
    target.rlLecFollow = null;
    target.ibClose = null;
    target.icvUserAvatar = null;
    target.btnSendComment = null;
    target.ivLike = null;
    target.etComment = null;
    target.clComment = null;
    target.tvOnlineCount = null;
    target.skvLoading = null;
    target.rlNoLive = null;
    target.mAliyunVodPlayerView = null;

    // Listeners are cleared through the saved View fields because the activity's fields were
    // already nulled above. Each saved reference is then dropped as well.
    avatarView.setOnClickListener(null);
    avatarView = null;
    followView.setOnClickListener(null);
    followView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    sendCommentView.setOnClickListener(null);
    sendCommentView = null;
    likeView.setOnClickListener(null);
    likeView = null;
    commentView.setOnClickListener(null);
    commentView = null;
  }
}
