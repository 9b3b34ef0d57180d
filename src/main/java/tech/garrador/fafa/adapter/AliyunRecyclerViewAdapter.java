/*
 * Binds short-video rows for a BaseQuickAdapter list. For each row, convert registers the child
 * views whose clicks the list host handles, then refreshProduct asks the server for that video's
 * details and fills the row from the response. Each holder is stamped with the id it was last
 * requested for, and both callbacks drop a response whose stamp no longer matches, because
 * recycled holders can be rebound before an older request returns. A successful response sets the
 * like count and icon, comment count, title, publisher name and avatar, and follow state; a
 * failure blanks the row.
 */
package tech.garrador.fafa.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tarena.utils.ImageCircleView;

import java.util.ArrayList;
import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.old_activity.BaseActivity;
import tech.garrador.fafa.activity.old_activity.LectureFamousActivity;
import tech.garrador.fafa.entity.Comments;
import tech.garrador.fafa.entity.MicroVideo;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;
import tech.garrador.fafa.util.GlideUtils;
import tech.garrador.fafa.util.Utility;

public class AliyunRecyclerViewAdapter extends BaseQuickAdapter<MicroVideo, AliyunRecyclerViewAdapter.MyViewHolder> {

    private String shareUrl = "https://video.example/pages/#/video-share?id=";
    private boolean isLiked = false;
    private int commentCount = 0;
    private List<Comments> comments = new ArrayList<>();
    private Context mContext;

    public AliyunRecyclerViewAdapter(Context mContext, List<MicroVideo> data) {
        super(R.layout.item_aliyun_video, data);
        this.mContext = mContext;
    }

    /**
     * Opens the lecturer page for the given user id, passing extra_tab 2 along with extra_id.
     */
    private void catLecture(Context mContext, int id) {
        Intent intent = new Intent(mContext, LectureFamousActivity.class);
        intent.putExtra("extra_id", id);
        intent.putExtra("extra_tab", 2);
        mContext.startActivity(intent);
    }

    private void refreshProduct(final MyViewHolder holder, final MicroVideo item) {
        // requestId is the very object stored in holder.boundId, and the callbacks compare by
        // reference. Once convert rebinds this holder to a different video, this request's
        // response is ignored.
        final Object requestId = item.getId();
        holder.boundId = requestId;
        // The context must be a BaseActivity for this cast, although the constructor accepts any
        // Context.
        FFHttpRequestManager.requestGetShortVideoDetail((BaseActivity) mContext, item.getId(), new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object o) {
                if (holder.boundId != requestId) {
                    return;
                }
                MicroVideo item = (MicroVideo) o;
                // commentCount and isLiked are adapter-wide, so they hold the values from
                // whichever row's response was applied last.
                commentCount = item.getCommitCount();
                String counter = Utility.formartCount(item.getLikeCount());
                holder.tvLikeCount.setText(counter);
                if (item.isLike()) {
                    isLiked = true;
                    Drawable drawableAfter = ContextCompat.getDrawable(mContext, R.mipmap.details_win_praise);
                    // setCompoundDrawables uses the drawable's own bounds, so each icon is sized
                    // to its minimum width and height first.
                    drawableAfter.setBounds(0, 0, drawableAfter.getMinimumWidth(), drawableAfter.getMinimumHeight());
                    holder.tvLikeCount.setCompoundDrawables(null, drawableAfter, null, null);
                } else {
                    isLiked = false;
                    Drawable drawableAfter = ContextCompat.getDrawable(mContext, R.mipmap.details_win_praise_none);
                    drawableAfter.setBounds(0, 0, drawableAfter.getMinimumWidth(), drawableAfter.getMinimumHeight());
                    holder.tvLikeCount.setCompoundDrawables(null, drawableAfter, null, null);
                }
                holder.tvComments.setText("" + item.getCommitCount());
                holder.tvSummary.setText(item.getTitle());
                holder.tvTitle.setText("@ " + item.getLectureNickName());
                // These listeners are set on each successful response and cleared in errorBackup.
                // After a response, a tap either opens the publisher of the video the row now
                // holds or does nothing.
                holder.tvTitle.setOnClickListener(v -> {
                    catLecture(mContext, item.getPublisherId());
                });
                holder.ivAvatar.setOnClickListener(v -> {
                    catLecture(mContext, item.getPublisherId());
                });
                holder.ivAvatar.setVisibility(View.VISIBLE);
                holder.btnFollow.setVisibility(View.VISIBLE);
                // Avatar loading and the follow button's style and text are applied only when the
                // context is an Activity; otherwise they keep what the row showed last.
                if (mContext != null && mContext instanceof Activity) {
                    GlideUtils.loadImageViewAvatar(mContext, item.getLectureAvatar(), holder.ivAvatar);
                    if (item.isFollowed()) {
                        holder.btnFollow.setBackgroundResource(R.drawable.background_blue_frame4);
                        holder.btnFollow.setText("已关注");
                    } else {
                        holder.btnFollow.setBackgroundResource(R.drawable.background_rounded_rectangle_green);
                        holder.btnFollow.setText("关注");
                    }
                }
            }

            // On failure the row's texts and publisher links are cleared.
            @Override
            public void errorBackup(String errorMsg) {
                if (holder.boundId != requestId) {
                    return;
                }
                holder.tvLikeCount.setText("");
                holder.tvComments.setText("");
                holder.tvSummary.setText("");
                holder.tvTitle.setText("");
                holder.tvTitle.setOnClickListener(null);
                holder.ivAvatar.setOnClickListener(null);
                // INVISIBLE keeps the avatar's and button's space in the layout, so the row does
                // not reflow on failure.
                holder.ivAvatar.setVisibility(View.INVISIBLE);
                holder.btnFollow.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    protected void convert(MyViewHolder holder, MicroVideo item) {
        // Clicks on these four child ids are reported through the adapter's child-click listener
        // rather than handled here.
        holder.addOnClickListener(R.id.tv_likeCount);
        holder.addOnClickListener(R.id.tv_comments);
        holder.addOnClickListener(R.id.tvShare);
        holder.addOnClickListener(R.id.btnFollow);
        // Every bind starts a network request, so scrolling back to a row fetches its details
        // again.
        refreshProduct(holder, item);
    }

    /**
     * Holds the row's views, bound by ButterKnife in the constructor, plus the stamp of the video
     * last requested for this holder.
     */
    public class MyViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_title) AppCompatTextView tvTitle;
        @BindView(R.id.tv_summary) AppCompatTextView tvSummary;
        @BindView(R.id.tvShare) AppCompatTextView tvShare;
        @BindView(R.id.tv_comments) AppCompatTextView tvComments;
        @BindView(R.id.tv_likeCount) AppCompatTextView tvLikeCount;
        @BindView(R.id.ivAvatar) ImageCircleView ivAvatar;
        @BindView(R.id.btnFollow) AppCompatTextView btnFollow;
        @BindView(R.id.imgThumb) ImageView imgThumb;
        @BindView(R.id.rootView) ConstraintLayout rootView;
        @BindView(R.id.listPlayerRoot) FrameLayout listPlayerRoot;
        /**
         * Set by refreshProduct and compared by reference in both callbacks, so responses for a
         * video the holder no longer shows are dropped.
         */
        Object boundId;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Exposes the thumbnail and the root layout to callers outside the adapter.
         */
        public ImageView getCoverView() {
            return imgThumb;
        }

        public ViewGroup getContainerView() {
            return rootView;
        }
    }


    private Point mScreenPoint = new Point();

    private List<MicroVideo> mVideoListBeanItems = new ArrayList<>();


    //当前的滑动偏移
    private float slideOffset = 0;

}
