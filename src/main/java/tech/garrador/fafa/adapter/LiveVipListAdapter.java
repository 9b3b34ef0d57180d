/*
 * Fills rows of a live-room list from FFLiveRoomModelV2 items. BaseQuickAdapter inflates
 * item_live_vip_list for each row and calls convert with a ViewHolder whose fields ButterKnife has
 * bound. convert loads the cover, sets title, subtitle and lecturer, and formats the start time.
 * It then compares the current clock with the product's start and end times to pick the state
 * label and its background.
 */
package tech.garrador.fafa.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import tech.garrador.fafa.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.activity.ff_live.FFLiveRoomModelV2;
import tech.garrador.fafa.util.DateTimeUtils;
import tech.garrador.fafa.util.GlideUtils;

public class LiveVipListAdapter extends BaseQuickAdapter<FFLiveRoomModelV2, LiveVipListAdapter.ViewHolder> {

    public LiveVipListAdapter(List<FFLiveRoomModelV2> data) {
        super(R.layout.item_live_vip_list, data);
    }

    @Override
    protected void convert(ViewHolder helper, FFLiveRoomModelV2 item) {
        String imagePath = item.getImagePath();
        // The application context is passed to the image loader instead of a view context. The
        // last argument is the corner radius.
        GlideUtils.loadImageViewWithRoundedCorner(FafaApplication.getInstance(), imagePath, helper.ivCover, 10);

        String roomName = item.getRoomName();
        helper.tvTitle.setText(roomName);
        helper.tvSubtitle.setText(item.getProduct().getTitle());

        String lecture = item.getProduct().getLectureNickname();
        helper.tvAuthor.setText("主讲：" + lecture);

        String startTime = item.getProduct().getStartTime();
        // The date text is only written when a start time exists, so with an empty start time the
        // row keeps whatever text tvDate already had. A "yyyy-MM-dd HH:mm:ss" value is split into
        // "MM-dd" and "HH:mm" and rendered as "MM-dd HH:mm  开播".
        if (!TextUtils.isEmpty(startTime)) {
            String MMdd = DateTimeUtils.DateFormat(startTime, "yyyy-MM-dd HH:mm:ss", "MM-dd");
            String HHmm = DateTimeUtils.DateFormat(startTime, "yyyy-MM-dd HH:mm:ss", "HH:mm");
            String dateStr = MMdd + " " + HHmm + "  开播";
            helper.tvDate.setText(dateStr);
        }

        String endTime = item.getProduct().getEndTime();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//定义格式，不显示毫秒
        long current = System.currentTimeMillis();//当前时间毫秒数
        // Both bounds default to 0, so if parsing fails the range check below falls to the waiting
        // branch.
        long start = 0;
        long end = 0;
        // A null start or end time makes parse throw NullPointerException, and malformed text
        // throws ParseException. Both are caught. If only the end time fails, start holds its real
        // value but end stays 0, so the row still shows 待开播.
        try {
            start = df.parse(startTime).getTime();//开始时间毫秒数
            end = df.parse(endTime).getTime();//结束时间毫秒数
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
        }
        // Both bounds are inclusive. A current time equal to the start or end millisecond counts
        // as live.
        if (current >= start && current <= end) {
            helper.tvState.setText("直播中");
            helper.tvState.setBackgroundResource(R.drawable.bg_btn_enter);
        } else {
            helper.tvState.setText("待开播");
            helper.tvState.setBackgroundResource(R.drawable.bg_btn_enter_waiting);
        }
    }

    /**
     * Each field is filled by the generated LiveVipListAdapter$ViewHolder_ViewBinding when
     * ButterKnife.bind runs in the constructor.
     */
    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_cover)
        AppCompatImageView ivCover;
        @BindView(R.id.tv_date)
        AppCompatTextView tvDate;
        @BindView(R.id.tv_state)
        AppCompatTextView tvState;
        @BindView(R.id.tv_title)
        AppCompatTextView tvTitle;
        @BindView(R.id.tv_subtitle)
        AppCompatTextView tvSubtitle;
        @BindView(R.id.tv_author)
        AppCompatTextView tvAuthor;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
