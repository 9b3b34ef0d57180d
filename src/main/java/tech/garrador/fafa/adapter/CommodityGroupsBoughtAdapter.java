/*
 * Fills rows of a purchased-groups list using item_group_bought and a holder whose constructor
 * binds four text views. Convert shows the title and, from the item's order info, the paid price,
 * purchase time and bought duration. Each of these values gets a fixed label in front of it.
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

public class CommodityGroupsBoughtAdapter extends BaseQuickAdapter<CommodityGroups, CommodityGroupsBoughtAdapter.CommodityGruopsViewHolder> {

    public CommodityGroupsBoughtAdapter(List<CommodityGroups> datas) {
        super(R.layout.item_group_bought, datas);
    }

    @Override
    protected void convert(CommodityGruopsViewHolder helper, CommodityGroups item) {
        // A null or empty title shows as blank text.
        helper.tvTitle.setText(TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
        if (item.getOrderInfo() !=null){
            // The price appears between the 支付金额： label and the 元 suffix. An empty time or
            // duration leaves that line blank rather than showing a bare label.
            helper.tvPrice.setText(TextUtils.isEmpty(String.valueOf(item.getOrderInfo().getPayPrice())) ? ""
                    :"支付金额："+item.getOrderInfo().getPayPrice()+"元");
            helper.tvDate.setText(TextUtils.isEmpty(item.getOrderInfo().getBuyTime()) ? ""
                    :"购买时间："+item.getOrderInfo().getBuyTime());
            helper.tvServiceDuring.setText(TextUtils.isEmpty(item.getOrderInfo().getBoughtDuration()) ? ""
                    :"购买时长："+item.getOrderInfo().getBoughtDuration());
        }else {
            // Without order info all three lines are cleared, so a recycled row never keeps
            // another order's values.
            helper.tvPrice.setText( "");
            helper.tvDate.setText(  "");
            helper.tvServiceDuring.setText(  "");
        }

    }

    public class CommodityGruopsViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_title)
        AppCompatTextView tvTitle;
        @BindView(R.id.tv_price)
        AppCompatTextView tvPrice;
        @BindView(R.id.tv_service_during)
        AppCompatTextView tvServiceDuring;
        @BindView(R.id.tv_date)
        AppCompatTextView tvDate;

        public CommodityGruopsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
