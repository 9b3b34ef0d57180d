/*
 * Binds each LiveLecRoom to one item_vod_list row: the room summary, a live status badge, the
 * follower count, the lecturer's name and summary, a follow button and an avatar. The quick
 * adapter calls convert for every row it shows, passing a LiveRoomViewHolder whose fields
 * ButterKnife filled in its constructor. Rows are reused, so each branch sets a view's text, color
 * and background together. One rounded-corner transform is built on first use and shared by every
 * avatar load.
 */
package tech.garrador.fafa.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.entity.LiveLecRoom;
import tech.garrador.fafa.util.DensityTool;
import tech.garrador.fafa.view.RoundedCornersTransform;

public class VodListAdapter extends BaseQuickAdapter<LiveLecRoom
        , VodListAdapter.LiveRoomViewHolder> {

    private Context mContext;
    /**
     * Built lazily by getTransform and then kept for the adapter's lifetime.
     */
    private RoundedCornersTransform transform;

    public VodListAdapter(Context mContext, List<LiveLecRoom> data) {
        super(R.layout.item_vod_list, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(LiveRoomViewHolder helper, LiveLecRoom item) {

        // The badge has three outcomes. With no product, the row shows a placeholder summary and
        // the not-yet-started text. A product with a playing room gives the live badge. A product
        // with no room, or an idle room, gives the not-live badge.
        if (item.getProduct() != null) {
            helper.tvLiveRoomInfo.setText(item.getProduct().getSummary());
            if (item.getRoom() != null) {
                if (item.getRoom().isPlaying()) {
                    helper.tvLiveStatus.setText("直播中");
                    helper.tvLiveStatus.setBackgroundResource(R.drawable.bg_tv_live_status);
                } else {
                    helper.tvLiveStatus.setText("未直播");
                    helper.tvLiveStatus.setBackgroundResource(R.drawable.bg_tv_live_status_not_live);
                }
            } else {
                helper.tvLiveStatus.setText("未直播");
                helper.tvLiveStatus.setBackgroundResource(R.drawable.bg_tv_live_status_not_live);
            }
        } else {
            helper.tvLiveRoomInfo.setText("敬请期待");
            helper.tvLiveStatus.setText("未开播");
            helper.tvLiveStatus.setBackgroundResource(R.drawable.bg_tv_live_status_not_live);
        }

        // The count is concatenated as it stands, so a count of 12 renders as 12 followed by the
        // suffix.
        helper.tvFollowNum.setText(item.getFansCount() + "人关注");
        // TextUtils.isEmpty treats null and "" alike, so either one sets an empty string and
        // clears text left over from a recycled row.
        helper.tvLiveLecName.setText(!TextUtils.isEmpty(item.getLectureName()) ? item.getLectureName() : "");
        helper.tvVodLecInfo.setText(!TextUtils.isEmpty(item.getLectureSumary()) ? item.getLectureSumary() : "");

        if (item.isFollowed()) {
            helper.btnStar.setText("已关注");
            helper.btnStar.setTextColor(Color.parseColor("#979797"));
            helper.btnStar.setBackgroundResource(R.drawable.bg_btn_star);
        } else {
            helper.btnStar.setText(R.string.follow);
            helper.btnStar.setTextColor(Color.parseColor("#FFFFFF"));
            helper.btnStar.setBackgroundResource(R.drawable.bg_btn_star_unfollowed);
        }

        // Registers the follow button as a child view, so its clicks are passed to the adapter's
        // item-child click callback.
        helper.addOnClickListener(R.id.btn_star);

        // With no avatar path, any pending load is cleared and the image view is emptied.
        if (!TextUtils.isEmpty(item.getAvatarPic6())) {
            // The avatar is center-cropped and then given the shared rounded corners.
            RequestOptions options = new RequestOptions().centerCrop().transform(getTransform());
            Glide.with(mContext)
                    .load("https://api.vod-service.example/static/" + item.getAvatarPic6())
                    .apply(options)
                    .into(helper.ivLecPhoto);
        } else {
            Glide.with(mContext).clear(helper.ivLecPhoto);
            helper.ivLecPhoto.setImageDrawable(null);
        }
    }


    public class LiveRoomViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_lec_photo)
        AppCompatImageView ivLecPhoto;
        @BindView(R.id.tv_live_status)
        AppCompatTextView tvLiveStatus;
        @BindView(R.id.tv_live_lec_name)
        AppCompatTextView tvLiveLecName;
        @BindView(R.id.btn_star)
        AppCompatButton btnStar;
        @BindView(R.id.tv_vod_lec_room_info)
        AppCompatTextView tvVodLecInfo;
        @BindView(R.id.tv_follow_num)
        AppCompatTextView tvFollowNum;
        @BindView(R.id.tv_live_room_info)
        AppCompatTextView tvLiveRoomInfo;

        public LiveRoomViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * On the first call, builds the transform with a 3 dp radius converted to pixels for this
     * context and all four corners rounded. Later calls return the same instance.
     */
    private RoundedCornersTransform getTransform() {
        if (transform == null) {
            transform = new RoundedCornersTransform(mContext, DensityTool.dp2px(mContext, 3.0F));
            transform.setNeedCorner(true, true, true, true);
        }
        return transform;
    }

}
