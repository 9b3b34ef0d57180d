/*
 * Fills each row of a lesson schedule with a date line, a title, a paid or free label, a two-digit
 * display number and the lecturer name. The date depends on the product type. Type 1 prefers a
 * start-to-end range and falls back to the publish date, while other types use only the publish
 * date. Every branch sets its view, to empty text where there is no value, so a recycled row never
 * keeps the previous lesson's values.
 */
package tech.garrador.fafa.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.entity.Lesson;
import tech.garrador.fafa.util.DateTimeUtils;

/**
 * <pre>
 *      desc   : 专辑课程表适配器
 * </pre>
 */
public class LessonScheduleAdapter extends BaseQuickAdapter<Lesson,LessonScheduleAdapter.LessonScheduleViewHolder> {

    private boolean isChecked = false;
    private int checkPosition = 0;


    /**
     * Rows use the item_lesson_schedule layout, and the given list becomes the adapter's data.
     */
    public LessonScheduleAdapter(List<Lesson> data) {
        super(R.layout.item_lesson_schedule,data);
    }

    @Override
    protected void convert(LessonScheduleViewHolder helper, Lesson item) {
        helper.getAdapterPosition();
        if (item.getProductTypeId() == 1) {
            if (!TextUtils.isEmpty(item.getStartTime()) && !TextUtils.isEmpty(item.getEndTime())) {
                // The start keeps the date, hours and minutes, while the end keeps only hours and
                // minutes, and the two are joined by a hyphen. Seconds are dropped from both.
                String sTime = DateTimeUtils.DateFormat(item.getStartTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");
                String eTime = DateTimeUtils.DateFormat(item.getEndTime(), "yyyy-MM-dd HH:mm:ss", "HH:mm");
                helper.tvDate.setText(sTime + "-" + eTime);
            } else if (!TextUtils.isEmpty(item.getPublicDate())) {
                helper.tvDate.setText(DateTimeUtils.DateFormat(item.getPublicDate(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"));
            } else {
                helper.tvDate.setText("");
            }
        } else {
            if (!TextUtils.isEmpty(item.getPublicDate())) {
                helper.tvDate.setText(DateTimeUtils.DateFormat(item.getPublicDate(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"));
            } else {
                helper.tvDate.setText("");
            }
        }

        String title = item.getTitle();
        // An empty title clears the view's text.
        if (!TextUtils.isEmpty(title)) {
            helper.tvLessonName.setText(title);
        } else {
            helper.tvLessonName.setText("");
        }
        if (item.getPrice() > 0) {
            // Example: price 30 with a limited offer price of 0 or below shows free. A null offer
            // price, or one above 0, shows paid.
            if (item.getLimitedOfferPrice() != null && item.getLimitedOfferPrice() <= 0) {
                helper.tvPay.setText("免费");
            } else {
                helper.tvPay.setText("付费");
            }
        } else {
            helper.tvPay.setText("免费");
        }

        // Numbers below 10 get a leading zero, so 7 shows as 07 and 12 shows as 12.
        if (item.getDisplayNum()<10){
            helper.ivCover.setText("0"+item.getDisplayNum());
        }else {
            helper.ivCover.setText(item.getDisplayNum()+"");
        }
        // A null nickname leaves only the prefix.
        if (item.getLectureNickName() == null) {
            helper.ivTeacher.setText("主讲：");
        }
        else {
            helper.ivTeacher.setText("主讲：" + item.getLectureNickName());
        }
    }

    public class LessonScheduleViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_lesson_name)
        AppCompatTextView tvLessonName;
        @BindView(R.id.tv_date)
        AppCompatTextView tvDate;
        @BindView(R.id.iv_cover)
        AppCompatTextView ivCover;
        @BindView(R.id.tv_pay)
        AppCompatTextView tvPay;
        @BindView(R.id.iv_teacher)
        AppCompatTextView ivTeacher;

        public LessonScheduleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
