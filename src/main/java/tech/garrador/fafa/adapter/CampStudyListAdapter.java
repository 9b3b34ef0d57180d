/*
 * Renders each camp lesson as a numbered row and picks its buttons from the lesson's state.
 * convert sets the two-digit index, title and lecturer, marks completion and configures the
 * homework button, then splits on the product type. Type 1 rows show a start time and an operation
 * button, whose label depends on the minutes to the start and on an early-join allowance read from
 * shared preferences. Other rows show a study button labeled by learn status. Clicks on the three
 * buttons are forwarded through BaseQuickAdapter's child-click mechanism, and the row views come
 * from ProductViewHolder's ButterKnife binding.
 */
package tech.garrador.fafa.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;

import tech.garrador.fafa.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

import tech.garrador.fafa.entity.AppInfo;
import tech.garrador.fafa.entity.Lesson;
import tech.garrador.fafa.ffcommon.FFFileTools;
import tech.garrador.fafa.util.DateTimeUtils;
import tech.garrador.fafa.util.FastJsonPaser;

public class CampStudyListAdapter extends BaseQuickAdapter<Lesson, CampStudyListAdapter.ProductViewHolder> {


    public CampStudyListAdapter(List<Lesson> data) {
        super(R.layout.item_camp_study_list, data);
    }

    @Override
    protected void convert(ProductViewHolder viewHolder, Lesson p) {
        // The number is the adapter position plus one, zero-padded below ten: adapter position 8
        // gives "09" and position 9 gives "10".
        int position = viewHolder.getAdapterPosition() + 1;
        String positionStr = position < 10 ? "0" + position : String.valueOf(position);
        viewHolder.tvNo.setText(positionStr);
        viewHolder.tvTitle.setText(p.getTitle());
        viewHolder.tvLecture.setText("讲师:" + p.getLectureNickName());
        // Registers these three buttons with the adapter's item-child click listener, which
        // decides what each press does.
        viewHolder.addOnClickListener(R.id.btn_operation);
        viewHolder.addOnClickListener(R.id.btn_homework);
        viewHolder.addOnClickListener(R.id.btn_study);
        // Learn status 2 shows the divider and the completion icon; every other status hides them,
        // which also resets a recycled row.
        if (p.getLearnStatus() == 2) {
            viewHolder.lineC.setVisibility(View.VISIBLE);
            viewHolder.ivComplete.setVisibility(View.VISIBLE);
        } else {
            viewHolder.lineC.setVisibility(View.GONE);
            viewHolder.ivComplete.setVisibility(View.GONE);
        }

        // Homework controls are shown only for lessons that have homework. Inside, status 0 locks
        // the button; otherwise the done flag picks between a completed look and an enabled call
        // to act, and both are clickable.
        if (p.isHasHomework()) {
            viewHolder.gpHomework.setVisibility(View.VISIBLE);
            if (p.getLearnStatus() == 0) {
                viewHolder.btnHomework.setText("未解锁");
                viewHolder.btnHomework.setEnabled(false);
                viewHolder.btnHomework.setBackgroundResource(R.drawable.bg_btn_homework);
                viewHolder.btnHomework.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                if (p.isHomeworkDone()) {
                    viewHolder.btnHomework.setText("已完成");
                    //已完成
                    viewHolder.btnHomework.setBackgroundResource(R.drawable.bg_btn_homework_done);
                    viewHolder.btnHomework.setTextColor(Color.parseColor("#FF3030"));
                    viewHolder.btnHomework.setEnabled(true);
                } else {
                    //未完成
                    viewHolder.btnHomework.setText("立即完成");
                    viewHolder.btnHomework.setBackgroundResource(R.drawable.bg_btn_homework_enabled);
                    viewHolder.btnHomework.setTextColor(Color.parseColor("#FFFFFF"));
                    viewHolder.btnHomework.setEnabled(true);
                }
            }
        } else {
            viewHolder.gpHomework.setVisibility(View.GONE);
        }


        // Product type 1 takes the live path and any other type the recorded one. Both branches
        // set the visibility of the time text, the live badge, the study button and the operation
        // button, so a recycled row shows only the views of its current type.
        if (p.getProductTypeId() == 1) {
            viewHolder.tvTime.setVisibility(View.VISIBLE);
            viewHolder.tvIsLiving.setVisibility(View.VISIBLE);
            viewHolder.btnStudy.setVisibility(View.GONE);
            viewHolder.btnOperation.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(p.getStartTime())) {
                // Reformats the stored start time without seconds before the starts-live suffix is
                // appended.
                String time = DateTimeUtils.dateFormat(p.getStartTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");
                viewHolder.tvTime.setText(time + "开播");
            }

            //直播
            AppInfo appInfo = new AppInfo();
            String appInfoJson = FFFileTools.getStringFromSharedPreferences("fafa/v2/AppInfo");
            // Allowance in minutes for entering the room before the start. It stays 0 when no app
            // info is cached or the JSON fails to parse, so joining then opens only at the start
            // minute.
            int allowedToJoinInRoomBefore = 0;
            if (!TextUtils.isEmpty(appInfoJson) && (appInfo = FastJsonPaser.parse(appInfoJson, AppInfo.class)) != null) {
                allowedToJoinInRoomBefore = appInfo.getAllowedToJoinInRoomBefore();
            }

            String startTime = p.getStartTime();
            if (!TextUtils.isEmpty(startTime)) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                long currentTime = System.currentTimeMillis();
                long start = 0;
                try {
                    start = format.parse(startTime).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // minutes since the scheduled start; negative before it
                long min = (currentTime - start) / 1000 / 60;
                // Integer division truncates toward zero, so min becomes positive only once a full
                // minute has passed. For example, 90 seconds after the start gives 1, while 30
                // seconds after or 30 seconds before both give 0 and take the pre-start branch
                // with after = 0.
                if (min > 0) {
                    // Past the start the button is enabled either way; the pulling flag only
                    // chooses between the enter-room label and the study-now label.
                    if (p.isPulling()) {
                        viewHolder.tvStartTips.setVisibility(View.GONE);
                        viewHolder.btnOperation.setText("进入直播间");
                        viewHolder.btnOperation.setBackgroundResource(R.drawable.bg_btn_homework_enabled);
                        viewHolder.btnOperation.setTextColor(Color.parseColor("#ffffff"));
                        viewHolder.btnOperation.setEnabled(true);
                    } else {
                        viewHolder.tvStartTips.setVisibility(View.GONE);
                        //未开播
                        viewHolder.btnOperation.setText("立即学习");
                        viewHolder.btnOperation.setBackgroundResource(R.drawable.bg_btn_homework_enabled);
                        viewHolder.btnOperation.setTextColor(Color.parseColor("#ffffff"));
                        viewHolder.btnOperation.setEnabled(true);
                    }
                } else {
                    // after is the number of whole minutes still to wait before the start.
                    long after = Math.abs(min);
                    // A wait longer than the allowance disables the button. With an allowance of
                    // 10, a lesson 25 minutes away is locked, while one 10 minutes away can
                    // already be entered.
                    if (after > allowedToJoinInRoomBefore) {
                        //暂未开始
                        viewHolder.tvStartTips.setVisibility(View.VISIBLE);
                        viewHolder.btnOperation.setText("暂未开播");
                        viewHolder.btnOperation.setBackgroundResource(R.drawable.bg_btn_homework);
                        viewHolder.btnOperation.setTextColor(Color.parseColor("#FFFFFF"));
                        viewHolder.btnOperation.setEnabled(false);
                        viewHolder.tvIsLiving.setBackgroundResource(R.drawable.bg_btn_homework);
                        // Countdown text appears only within 12 hours (720 minutes); beyond that
                        // the tip is INVISIBLE and keeps its space in the layout. Hours are whole
                        // hours by integer division, so 150 minutes shows 2 hours. Exactly 60
                        // minutes still reads as 60 minutes, because the hour form needs more than
                        // 60.
                        if (after <= 12 * 60) {
                            viewHolder.tvStartTips.setVisibility(View.VISIBLE);
                            String tips;
                            if (after > 60) {
                                tips = (after / 60) + "小时后开始";
                            } else {
                                tips = after + "分后开始";
                            }
                            viewHolder.tvStartTips.setText(tips);
                        } else {
                            viewHolder.tvStartTips.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        viewHolder.tvStartTips.setVisibility(View.GONE);
                        //未开播
                        viewHolder.btnOperation.setText("进入直播间");
                        viewHolder.btnOperation.setBackgroundResource(R.drawable.bg_btn_homework_enabled);
                        viewHolder.btnOperation.setTextColor(Color.parseColor("#ffffff"));
                        viewHolder.btnOperation.setEnabled(true);
                    }
                }
            }
        } else {
            //录播
            viewHolder.tvTime.setVisibility(View.GONE);
            viewHolder.tvIsLiving.setVisibility(View.GONE);
            viewHolder.tvStartTips.setVisibility(View.GONE);
            viewHolder.btnStudy.setVisibility(View.VISIBLE);
            viewHolder.btnOperation.setVisibility(View.GONE);

            // For recorded lessons, statuses 0 and 2 invite a fresh start and any other status
            // offers to continue.
            switch (p.getLearnStatus()) {
                //0未解锁，2已完成
                case 0:
                case 2:
                    viewHolder.btnStudy.setText("立即学习");
                    break;
                default:
                    viewHolder.btnStudy.setText("继续学习");

            }
        }
    }


    public class ProductViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_no)
        AppCompatTextView tvNo;
        @BindView(R.id.tv_title)
        AppCompatTextView tvTitle;
        @BindView(R.id.tv_is_living)
        AppCompatTextView tvIsLiving;
        @BindView(R.id.tv_lecture)
        AppCompatTextView tvLecture;
        @BindView(R.id.iv_complete)
        AppCompatImageView ivComplete;
        @BindView(R.id.ll_living)
        LinearLayout llLiving;
        @BindView(R.id.tv_time)
        AppCompatTextView tvTime;
        @BindView(R.id.tv_start_tips)
        AppCompatTextView tvStartTips;
        @BindView(R.id.btn_study)
        AppCompatButton btnStudy;
        @BindView(R.id.btn_operation)
        AppCompatButton btnOperation;
        @BindView(R.id.tv_homework_title)
        AppCompatTextView tvHomeworkTitle;
        @BindView(R.id.btn_homework)
        AppCompatButton btnHomework;
        @BindView(R.id.gp_homework)
        Group gpHomework;
        @BindView(R.id.line_c)
        View lineC;

        public ProductViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
