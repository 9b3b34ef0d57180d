/*
 * Fills each row of a commodity-group list from a CommodityGroups item, showing its title, its
 * summary and one period return. BaseQuickAdapter inflates item_group_exchange and wraps it in
 * CommodityGruopsViewHolder, whose constructor binds the four text views. It then calls convert
 * for each visible position. Rows are recycled, so convert sets every view, visibility included,
 * on each call.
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
import tech.garrador.fafa.entity.CommodityGroups;

public class CommodityGroupsAdapter extends BaseQuickAdapter<CommodityGroups, CommodityGroupsAdapter.CommodityGruopsViewHolder> {

    public CommodityGroupsAdapter(List<CommodityGroups> datas) {
        super(R.layout.item_group_exchange, datas);
    }

    @Override
    protected void convert(CommodityGruopsViewHolder helper, CommodityGroups item) {
        // TextUtils.isEmpty also covers null, so a missing title or summary shows as blank text.
        helper.tvName.setText(TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
        helper.tvInfo.setText(TextUtils.isEmpty(item.getSummary()) ? "" : item.getSummary());
        List<CommodityGroups.RateOfReturnsBean> rateOfReturns = item.getRateOfReturns();
        if (rateOfReturns !=null && rateOfReturns.size() > 0){
            boolean isBool = false;
            // Every entry with a non-empty period overwrites the same two views, so the last such
            // entry in the list is the one shown. For example, a rate of 0.0523 becomes 5.23 after
            // the multiply and displays as 5.23%.
            for (CommodityGroups.RateOfReturnsBean rateOfReturn : rateOfReturns) {
                String period = rateOfReturn.getPeriod();
                if(!TextUtils.isEmpty(period)){
                    isBool = true;
                    helper.tvCycle.setVisibility(View.VISIBLE);
                    helper.tvRate.setVisibility(View.VISIBLE);
                    String ratePercent =  String.format("%.2f", Double.valueOf(rateOfReturn.getRate()) * 100);
                    helper.tvRate.setText( ratePercent + "%");
                    helper.tvCycle.setText( period+"收益率");
                }
            }
            // INVISIBLE rather than GONE keeps the row's layout in place. When no entry has a
            // period, the rate and cycle stay hidden.
            if (!isBool){
                helper.tvCycle.setVisibility(View.INVISIBLE);
                helper.tvRate.setVisibility(View.INVISIBLE);
            }else {
                helper.tvCycle.setVisibility(View.VISIBLE);
                helper.tvRate.setVisibility(View.VISIBLE);
            }
        }else {
            // A null or empty list hides them as well, which clears values left behind by a
            // recycled row.
            helper.tvCycle.setVisibility(View.INVISIBLE);
            helper.tvRate.setVisibility(View.INVISIBLE);
        }

    }

    public class CommodityGruopsViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_rate)
        AppCompatTextView tvRate;
        @BindView(R.id.tv_cycle)
        AppCompatTextView tvCycle;
        @BindView(R.id.tv_name)
        AppCompatTextView tvName;
        @BindView(R.id.tv_info)
        AppCompatTextView tvInfo;

        public CommodityGruopsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
