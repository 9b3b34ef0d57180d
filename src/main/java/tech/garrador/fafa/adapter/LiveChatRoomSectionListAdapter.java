/*
 * Fills a sectioned list of live chat rooms, where header items and normal items both show a
 * LiveChatRoom taken from item.t, but in different styles. BaseSectionQuickAdapter passes header
 * items to convertHead and all other items to convert, and both reach their views by id through
 * BaseViewHolder. A header shows a wide cover, a state label with a coloured dot, and its times as
 * hours and minutes. A normal row shows a rounded cover, a plain state label, a lecturer prefix,
 * and a start time that also carries the month and day.
 */
package tech.garrador.fafa.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.entity.LiveChatRoom;
import tech.garrador.fafa.entity.LiveChatRoomSection;
import tech.garrador.fafa.util.DateTimeUtils;
import tech.garrador.fafa.util.GlideUtils;

public class LiveChatRoomSectionListAdapter extends BaseSectionQuickAdapter<LiveChatRoomSection, BaseViewHolder> {

    private Context mContext;

    protected LiveChatRoomSectionListAdapter() {
        super(0, 0, null);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, LiveChatRoomSection item) {
        LiveChatRoom itemData = item.t;

        AppCompatTextView textView = (AppCompatTextView) helper.getView(R.id.tv_live_state);
        // Each branch sets the dot, the text and the background together, so a recycled header
        // switches all three.
        if (itemData.isPlaying()) {
            Drawable drawable = ContextCompat.getDrawable(
                    FafaApplication.getInstance(), R.mipmap.ic_circle_red);
            // setCompoundDrawables draws with the drawable's current bounds, so they are set to
            // its minimum size first. Without this the dot would have no size and would not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
            textView.setText("直播中");
            textView.setBackgroundResource(R.drawable.shape_circle_live);
        } else {
            Drawable drawable = ContextCompat.getDrawable(
                    FafaApplication.getInstance(), R.mipmap.ic_circle_orange);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
            textView.setText("待开始");
            textView.setBackgroundResource(R.drawable.shape_circle_wait_live);
        }
        helper.setText(R.id.tv_live_room_name, itemData.getRoomName());
        // Without a product, the lecturer and time views are set to empty text so a recycled
        // header does not keep earlier values.
        if (itemData.getProduct() != null) {
            helper.setText(R.id.tv_live_lec_name, itemData.getProduct().getLectureNickname());
            String startTime = itemData.getProduct().getServerStartTime();
            String endTime = itemData.getProduct().getServerEndTime();
            // Both ends are read with the same input pattern, and only their hours and minutes are
            // shown, joined by a hyphen after the prefix.
            helper.setText(R.id.tv_live_time, "直播时间  "+DateTimeUtils.DateFormat(startTime,"yyyy-MM-dd'T'HH:mm:ss'Z'","HH:mm")+"-"+
                    DateTimeUtils.DateFormat(endTime,"yyyy-MM-dd'T'HH:mm:ss'Z'","HH:mm"));
        } else {
            helper.setText(R.id.tv_live_lec_name, "");
            helper.setText(R.id.tv_live_time, "");
        }
        // The lock icon is shown only when isEncode is true. Both branches are needed because
        // holders are reused.
        if (itemData.isEncode()) {
            helper.setVisible(R.id.iv_lock, true);
        } else {
            helper.setVisible(R.id.iv_lock, false);
        }
        //加载封面
        GlideUtils.loadImageView(helper.itemView.getContext(), itemData.getImageForHomeWide(), (ImageView) helper.getView(R.id.iv_cover));
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveChatRoomSection item) {
        LiveChatRoom itemData = item.t;
        GlideUtils.loadImageViewWithRoundedCorner(helper.itemView.getContext(), itemData.getImageForHome(),
                (ImageView) helper.getView(R.id.iv_cover), 5);
        // The text calls below must use the same id as the status view.
        // Unlike the header row, no dot drawable is set.
        AppCompatTextView textView = (AppCompatTextView) helper.getView(R.id.tv_room_status);
        if (itemData.isPlaying()) {
            helper.setText(R.id.tv_room_status, "直播中");
            textView.setBackgroundResource(R.drawable.shape_circle_live);
        } else {
            helper.setText(R.id.tv_room_status, "待开始");
            textView.setBackgroundResource(R.drawable.shape_circle_wait_live);
        }
        helper.setText(R.id.tv_live_room_name, itemData.getRoomName());
        // Unlike the header, the lecturer name gets the lecturer prefix here. A missing product
        // shows a no-live-stream message rather than empty text.
        if (itemData.getProduct() != null) {
            helper.setText(R.id.tv_live_lec_name,"主讲:"+ itemData.getProduct().getLectureNickname());
            String startTime = itemData.getProduct().getServerStartTime();
            String endTime = itemData.getProduct().getServerEndTime();
            // The start shows month, day, hours and minutes, while the end shows only hours and
            // minutes.
            helper.setText(R.id.tv_live_time,DateTimeUtils.DateFormat(startTime,"yyyy-MM-dd'T'HH:mm:ss'Z'","MM-dd HH:mm")+"-"+
                    DateTimeUtils.DateFormat(endTime,"yyyy-MM-dd'T'HH:mm:ss'Z'","HH:mm"));
        } else {
            helper.setText(R.id.tv_live_lec_name, "暂无直播");
            helper.setText(R.id.tv_live_time, "");
        }
        if (itemData.isEncode()) {
            helper.setVisible(R.id.iv_lock, true);
        } else {
            helper.setVisible(R.id.iv_lock, false);
        }
    }

    /**
     * Declares the fields that the binding class fills, although convertHead and convert reach
     * these views through getView by id rather than through these fields.
     */
    public class LiveRoomViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_cover)
        AppCompatImageView ivCover;
        @BindView(R.id.tv_live_lec_name)
        AppCompatTextView tvLiveLecName;
        @BindView(R.id.tv_live_room_name)
        AppCompatTextView tvLiveRoomName;
        @BindView(R.id.tv_live_state)
        AppCompatTextView tvLiveState;
        @BindView(R.id.tv_live_time)
        AppCompatTextView tvLiveTime;
        @BindView(R.id.iv_lock)
        AppCompatImageView ivLock;

        public LiveRoomViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
