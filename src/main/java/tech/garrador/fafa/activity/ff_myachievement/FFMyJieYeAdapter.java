/*
 * Renders each completion-certificate record as a list row. It colors the row by product group,
 * shows paid days over required days, and marks the row finished or unfinished. BaseQuickAdapter
 * inflates ffcourse_item_mine_jieye and creates the nested ViewHolder, whose constructor binds its
 * views with ButterKnife; convert then fills those views from one FFMyJieYeModel. Every branch
 * sets both outcomes for each view it touches (colors, icon, visibility, state text and
 * background), so a recycled row keeps nothing from its previous item.
 */
package tech.garrador.fafa.activity.ff_myachievement;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;

/**
 *  结业证Adapter
 */

public class FFMyJieYeAdapter extends BaseQuickAdapter<FFMyJieYeModel, FFMyJieYeAdapter.ViewHolder> {

    // 初始化
    public FFMyJieYeAdapter(@Nullable List<FFMyJieYeModel> data) {
        super(R.layout.ffcourse_item_mine_jieye, data);
    }

    // 数据渲染
    @Override
    protected void convert(ViewHolder helper, FFMyJieYeModel item) {

        // getProductGroupName never returns null, so contains can always run. Names containing 集训营
        // get #FF3030 text and the jieye_pingtuan icon; all others get #E6900E and jieye_sutong.
        if (item.getProductGroupName().contains("集训营")){
            helper.textView_title.setTextColor(Color.parseColor("#FF3030"));
            helper.textView_subTitle.setTextColor(Color.parseColor("#FF3030"));
            helper.imageView_type.setImageDrawable(FafaApplication.getInstance().getResources().getDrawable(R.mipmap.jieye_pingtuan));
        }else {
            helper.textView_title.setTextColor(Color.parseColor("#E6900E"));
            helper.textView_subTitle.setTextColor(Color.parseColor("#E6900E"));
            helper.imageView_type.setImageDrawable(FafaApplication.getInstance().getResources().getDrawable(R.mipmap.jieye_sutong));
        }

        helper.textView_title.setText(item.getProductGroupName());
        // paymentDays 最多显示90
        int daysToPay = 0;
        // Only the shown numerator is capped at 90. For example, paymentDays 120 with totalDays
        // 100 displays "90/100".
        if (item.getPaymentDays()<=90){
            daysToPay = item.getPaymentDays();
        }else {
            daysToPay = 90;
        }
        helper.textView_subTitle.setText(daysToPay+"/"+item.getTotalDays());

        // 根据item.getPaymentDays()>=item.getTotalDays() 判断可不可以查看结业证书
        if (item.getPaymentDays()>=item.getTotalDays()){
            helper.imageView_see.setVisibility(View.VISIBLE);
            helper.textView_see.setVisibility(View.VISIBLE);

            helper.textView_state.setText("已完成");
            helper.textView_state.setTextColor(Color.parseColor("#FFFFFF"));
            helper.textView_state.setBackgroundDrawable(FafaApplication.getInstance().getResources().getDrawable(R.drawable.bg_jieye_bule));
        }else {
            // INVISIBLE rather than GONE keeps the space of the see icon and text, so unfinished
            // rows keep the same layout.
            helper.imageView_see.setVisibility(View.INVISIBLE);
            helper.textView_see.setVisibility(View.INVISIBLE);

            helper.textView_state.setText("未完成");
            helper.textView_state.setTextColor(Color.parseColor("#E4E4E4"));
            helper.textView_state.setBackgroundDrawable(FafaApplication.getInstance().getResources().getDrawable(R.drawable.bg_jieye_state));
        }
    }

    // cell初始化
    public class ViewHolder extends BaseViewHolder {

        // 视图绑定
        @BindView(R.id.textView_title)
        AppCompatTextView textView_title;
        @BindView(R.id.textView_subTitle)
        AppCompatTextView textView_subTitle;
        @BindView(R.id.textView_state)
        AppCompatTextView textView_state;
        @BindView(R.id.textView_see)
        AppCompatTextView textView_see;
        @BindView(R.id.imageView_type)
        AppCompatImageView imageView_type;
        @BindView(R.id.imageView_see)
        AppCompatImageView imageView_see;

        public ViewHolder(View itemView) {
            super(itemView);
            // Resolves FFMyJieYeAdapter$ViewHolder_ViewBinding, which fills the six fields that
            // convert uses.
            ButterKnife.bind(this,itemView);
        }
    }
}
