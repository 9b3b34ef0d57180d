/*
 * Renders one weekly schedule row per FFWeekColumnModel. The title goes into the weekday text
 * view, and up to six child entries fill six fixed text views, with the unused ones hidden. Each
 * entry's text is the product group name in red at 14 dp, followed by four spaces and the
 * teacher's nickname. Rows are inflated from item_week_column_discuss and wrapped in the custom
 * ViewHolder, which binds its own views in its constructor.
 */
package tech.garrador.fafa.activity.ff_column;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tech.garrador.fafa.R;

public class FFWeekColumnAdapter extends BaseQuickAdapter<FFWeekColumnModel, FFWeekColumnAdapter.ViewHolder> {

    public FFWeekColumnAdapter(List<FFWeekColumnModel> data) {
        // The layout id is given to BaseQuickAdapter, which inflates it for each row; data is the
        // list the adapter shows until it is replaced.
        super(R.layout.item_week_column_discuss, data);
    }

    @Override
    protected void convert(ViewHolder helper, FFWeekColumnModel item) {
        helper.weekTextView.setText(item.getTitle());

        List<FFWeekColumnModel.FFWeekColumnChildModel> childModels = item.getChildModels();
        // Entries after the sixth are never shown; with eight entries, indices 0 to 5 appear and 6
        // and 7 are dropped. Every branch sets the visibility of all six views because holders are
        // reused between rows. An empty list matches no branch and leaves the views as they were,
        // but dealDatas never passes an empty day.
        if (childModels.size() >= 6) {
            helper.textView1.setVisibility(View.VISIBLE);
            helper.textView2.setVisibility(View.VISIBLE);
            helper.textView3.setVisibility(View.VISIBLE);
            helper.textView4.setVisibility(View.VISIBLE);
            helper.textView5.setVisibility(View.VISIBLE);
            helper.textView6.setVisibility(View.VISIBLE);

            setDealText(childModels.get(0), helper.textView1);
            setDealText(childModels.get(1), helper.textView2);
            setDealText(childModels.get(2), helper.textView3);
            setDealText(childModels.get(3), helper.textView4);
            setDealText(childModels.get(4), helper.textView5);
            setDealText(childModels.get(5), helper.textView6);
        } else if (childModels.size() == 5) {
            helper.textView1.setVisibility(View.VISIBLE);
            helper.textView2.setVisibility(View.VISIBLE);
            helper.textView3.setVisibility(View.VISIBLE);
            helper.textView4.setVisibility(View.VISIBLE);
            helper.textView5.setVisibility(View.VISIBLE);
            helper.textView6.setVisibility(View.GONE);

            setDealText(childModels.get(0), helper.textView1);
            setDealText(childModels.get(1), helper.textView2);
            setDealText(childModels.get(2), helper.textView3);
            setDealText(childModels.get(3), helper.textView4);
            setDealText(childModels.get(4), helper.textView5);
        } else if (childModels.size() == 4) {
            helper.textView1.setVisibility(View.VISIBLE);
            helper.textView2.setVisibility(View.VISIBLE);
            helper.textView3.setVisibility(View.VISIBLE);
            helper.textView4.setVisibility(View.VISIBLE);
            helper.textView5.setVisibility(View.GONE);
            helper.textView6.setVisibility(View.GONE);

            setDealText(childModels.get(0), helper.textView1);
            setDealText(childModels.get(1), helper.textView2);
            setDealText(childModels.get(2), helper.textView3);
            setDealText(childModels.get(3), helper.textView4);
        } else if (childModels.size() == 3) {
            helper.textView1.setVisibility(View.VISIBLE);
            helper.textView2.setVisibility(View.VISIBLE);
            helper.textView3.setVisibility(View.VISIBLE);
            helper.textView4.setVisibility(View.GONE);
            helper.textView5.setVisibility(View.GONE);
            helper.textView6.setVisibility(View.GONE);

            setDealText(childModels.get(0), helper.textView1);
            setDealText(childModels.get(1), helper.textView2);
            setDealText(childModels.get(2), helper.textView3);
        } else if (childModels.size() == 2) {
            helper.textView1.setVisibility(View.VISIBLE);
            helper.textView2.setVisibility(View.VISIBLE);
            helper.textView3.setVisibility(View.GONE);
            helper.textView4.setVisibility(View.GONE);
            helper.textView5.setVisibility(View.GONE);
            helper.textView6.setVisibility(View.GONE);

            setDealText(childModels.get(0), helper.textView1);
            setDealText(childModels.get(1), helper.textView2);
        } else if (childModels.size() == 1) {
            helper.textView1.setVisibility(View.VISIBLE);
            helper.textView2.setVisibility(View.GONE);
            helper.textView3.setVisibility(View.GONE);
            helper.textView4.setVisibility(View.GONE);
            helper.textView5.setVisibility(View.GONE);
            helper.textView6.setVisibility(View.GONE);

            setDealText(childModels.get(0), helper.textView1);
        }
    }

    private void setDealText(FFWeekColumnModel.FFWeekColumnChildModel childModel, AppCompatTextView textView) {
        // For group "Group" and teacher "Teacher" the label is "Group    Teacher". The red color
        // and the size span then cover indices 0 to 5, exactly the group name, and the teacher
        // part keeps the view's default style.
        String firstString = childModel.getProductGroupName(); //产品小组名，比如：美式发音
        StringBuilder mBuffer = new StringBuilder();
        mBuffer.append("    ").append(childModel.getTeacherNickName()); //老师名字
        String labelStr = firstString + mBuffer.toString();

        SpannableString spannableString = new SpannableString(labelStr);
        //设置第一个字体颜色
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF3A3A")), 0, firstString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置第一个字体大小
        spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, firstString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //设置字体样式正常
        spannableString.setSpan(new StyleSpan(Typeface.NORMAL), 0, labelStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        textView.setText(spannableString);
    }

    /**
     * Holder for one row. Its annotated fields are filled by ButterKnife.bind in the constructor,
     * so all seven are set before convert runs.
     */
    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.text_view1)
        AppCompatTextView textView1;
        @BindView(R.id.text_view2)
        AppCompatTextView textView2;
        @BindView(R.id.text_view3)
        AppCompatTextView textView3;
        @BindView(R.id.text_view4)
        AppCompatTextView textView4;
        @BindView(R.id.text_view5)
        AppCompatTextView textView5;
        @BindView(R.id.text_view6)
        AppCompatTextView textView6;
        @BindView(R.id.week_tv)
        AppCompatTextView weekTextView;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
