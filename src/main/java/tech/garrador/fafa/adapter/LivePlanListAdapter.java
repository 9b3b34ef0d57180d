/*
 * Binds live-room schedule entries to timeline rows showing the lecturer's avatar, name and
 * summary, a start time, and a dot between two line segments. Row colors and dot style depend on
 * comparing the start and end times with now, and on whether the room is pulling a stream. The
 * first and last rows hide their outer segment so the timeline ends open. Views come from
 * LiveRoomViewHolder, whose fields ButterKnife fills.
 */
package tech.garrador.fafa.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tarena.utils.ImageCircleView;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.entity.LiveChatRoomProducts;
import tech.garrador.fafa.util.DateTimeUtils;
import tech.garrador.fafa.util.GlideUtils;

public class LivePlanListAdapter extends BaseQuickAdapter<LiveChatRoomProducts, LivePlanListAdapter.LiveRoomViewHolder> {
    private int size;

    protected LivePlanListAdapter() {super(0);}

    @Override
    protected void convert(LiveRoomViewHolder helper, LiveChatRoomProducts item) {
        // Without a lecturer, the avatar, name and summary are cleared.
        if (item.getLecture() != null) {
            GlideUtils.loadImageView(FafaApplication.getInstance(), item.getLecture().getAvatar(), helper.icvLecAvatar);
            helper.tvLiveLecName.setText(item.getLecture().getLectureName());
            helper.tvLiveSummary.setText(item.getLecture().getLectureSumary());
        } else {
            helper.icvLecAvatar.setImageDrawable(null);
            helper.tvLiveLecName.setText("");
            helper.tvLiveSummary.setText("");
        }
        // Passes the server pattern as the input format and HH:mm as the output, so only hour and
        // minute are shown.
        helper.tvLiveTime.setText(DateTimeUtils.dateFormat(item.getServerStartTime(), "yyyy-MM-dd'T'HH:mm:ss'Z'", "HH:mm"));

        String startTime = item.getServerStartTime();
        String endTime = item.getServerEndTime();
        // The three branches cover every outcome of the two checks: a start not yet reached is
        // upcoming, a passed start with an unpassed end is in progress, and both passed is ended.
        if (!DateTimeUtils.IsBeforeNowDate(startTime)) {//待播
            // Each branch sets both lines, the dot and both text colors, so a recycled row never
            // keeps the style of the item it showed before.
            helper.line1.setBackgroundResource(R.color.line_red);
            helper.line2.setBackgroundResource(R.color.line_red);
            helper.ivPoint.setBackgroundResource(R.drawable.bg_iv_point);
            //文字颜色
            helper.tvLiveSummary.setTextColor(ContextCompat.getColor(FafaApplication.getInstance(), R.color.text_dark));
            helper.tvLiveLecName.setTextColor(ContextCompat.getColor(FafaApplication.getInstance(), R.color.text_dark));
        } else if (DateTimeUtils.IsBeforeNowDate(startTime) && !DateTimeUtils.IsBeforeNowDate(endTime)) {//正在直播
            // An in-progress item whose room is pulling gets gray lines and the live dot; a
            // missing room or one not pulling falls back to the upcoming style.
            if (item.getRoom() != null && item.getRoom().isIsPulling()) {
                helper.line1.setBackgroundResource(R.color.line_gray);
                helper.line2.setBackgroundResource(R.color.line_gray);
                helper.ivPoint.setBackgroundResource(R.drawable.bg_iv_point_live);
                //文字颜色
                helper.tvLiveSummary.setTextColor(ContextCompat.getColor(FafaApplication.getInstance(), R.color.text_dark));
                helper.tvLiveLecName.setTextColor(ContextCompat.getColor(FafaApplication.getInstance(), R.color.text_dark));
            } else {
                helper.line1.setBackgroundResource(R.color.line_red);
                helper.line2.setBackgroundResource(R.color.line_red);
                helper.ivPoint.setBackgroundResource(R.drawable.bg_iv_point);
                //文字颜色
                helper.tvLiveSummary.setTextColor(ContextCompat.getColor(FafaApplication.getInstance(), R.color.text_dark));
                helper.tvLiveLecName.setTextColor(ContextCompat.getColor(FafaApplication.getInstance(), R.color.text_dark));
            }
        } else if (DateTimeUtils.IsBeforeNowDate(endTime)) {//已结束
            // Ended rows use blue lines, the ended dot and gray text.
            helper.line1.setBackgroundResource(R.color.line_blue);
            helper.line2.setBackgroundResource(R.color.line_blue);
            helper.ivPoint.setBackgroundResource(R.drawable.bg_iv_point_ended);
            //文字颜色
            helper.tvLiveSummary.setTextColor(ContextCompat.getColor(FafaApplication.getInstance(), R.color.text_gray));
            helper.tvLiveLecName.setTextColor(ContextCompat.getColor(FafaApplication.getInstance(), R.color.text_gray));
        }
        //隐藏左右第一个竖线
        if (helper.getAdapterPosition() == 0) {
            // Only the first row hides the line above its dot; every other row sets it visible
            // again because holders are reused.
            helper.line1.setVisibility(View.INVISIBLE);
        } else {
            helper.line1.setVisibility(View.VISIBLE);
        }
        // The last row hides the line below its dot; this check compares against the current
        // item count.
        if (helper.getAdapterPosition() == (getData().size() - 1)) {
            // With five items, position 4 hides line2 while positions 0 to 3 show it.
            helper.line2.setVisibility(View.INVISIBLE);
        } else {
            helper.line2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds one row's views; its fields are package-private so the generated binding class can
     * assign and clear them.
     */
    public class LiveRoomViewHolder extends BaseViewHolder {
        @BindView(R.id.line1)
        View line1;
        @BindView(R.id.line2)
        View line2;
        @BindView(R.id.iv_point)
        AppCompatImageView ivPoint;
        @BindView(R.id.tv_live_time)
        AppCompatTextView tvLiveTime;
        @BindView(R.id.icv_lecAvatar)
        ImageCircleView icvLecAvatar;
        @BindView(R.id.tv_live_lecName)
        AppCompatTextView tvLiveLecName;
        @BindView(R.id.tv_live_summary)
        AppCompatTextView tvLiveSummary;

        public LiveRoomViewHolder(View view) {
            super(view);
            // Fills the annotated fields right after the base holder is built, so convert can use
            // them directly.
            ButterKnife.bind(this, view);
        }
    }

}
