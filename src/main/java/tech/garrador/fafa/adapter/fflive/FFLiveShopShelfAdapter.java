/*
 * Fills the shop-shelf rows of a live room from FFLiveOnSaleModel items. Each row shows a type
 * label, a price, a title, a secondary line and a buy button. convert picks one of three
 * presentations from couponType and objectTypeId. In every case it registers the buy button as a
 * child click, so the adapter's item-child click listener receives the tap.
 */
package tech.garrador.fafa.adapter.fflive;

import android.graphics.Color;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.view.ff_live.FFLiveOnSaleModel;

public class FFLiveShopShelfAdapter extends BaseQuickAdapter<FFLiveOnSaleModel, FFLiveShopShelfAdapter.FFLiveShopShelfHolder> {


    public FFLiveShopShelfAdapter(List<FFLiveOnSaleModel> data) {
        super(R.layout.item_ff_live_shop_shelf,data);

    }

    @Override
    protected void convert(FFLiveShopShelfHolder helper, FFLiveOnSaleModel item) {
        // 区分折扣券、抵用券和课程
        int type = item.getCouponType();
        // couponType 2 shows a discount rate instead of a price. Any other couponType is split
        // further by objectTypeId.
        if(type == 2){
            helper.typeTextView.setText("折扣券");
            helper.priceTextView.setTextColor(Color.parseColor("#A657CC"));
            helper.buyBtn.setText("领取");
            helper.buyBtn.setBackgroundResource(R.drawable.bg_buy_btn);
            // The rate is multiplied by ten and formatted to one decimal, so a rate of 0.85 prints
            // 8.5 followed by 折.
            helper.priceTextView.setText(String.format("%.1f",item.getCouponDiscountRate() * 10.0F) + "折");
            helper.titleTextView.setText(item.getName());
            helper.saleNumTextView.setText(item.getDescription());

        }else{
            // objectTypeId 130 gets the voucher background and today's sales count. Every other id
            // is shown as a course with its description.
            if (item.getObjectTypeId() == 130) {
                helper.typeTextView.setText("抵用券");
                helper.priceTextView.setTextColor(Color.parseColor("#FF3030"));
                helper.buyBtn.setBackgroundResource(R.drawable.bg_buy_btn_voucher);
                helper.saleNumTextView.setText("今日已售：" + item.getSalesToday());
            } else {
                helper.typeTextView.setText("课程");
                helper.priceTextView.setTextColor(Color.parseColor("#1E83EC"));
                helper.buyBtn.setBackgroundResource(R.drawable.bg_buy_btn_course);

                helper.saleNumTextView.setText(item.getDescription());
            }
            // Both non-coupon cases share the button text, a ￥-prefixed price and the title. Each
            // branch also sets its own background, so reused rows never keep another type's look.
            helper.buyBtn.setText("去付款");
            helper.priceTextView.setText("￥" + item.getPrice());
            helper.titleTextView.setText(item.getName());
        }
        // Registered on every bind, so the tap on this button reaches the item-child click
        // listener with the row's position.
        helper.addOnClickListener(R.id.item_ff_live_shop_shelf_buy);
    }

    public class FFLiveShopShelfHolder extends BaseViewHolder {

        @BindView(R.id.item_ff_live_shop_shelf_type)
        AppCompatTextView typeTextView;
        @BindView(R.id.item_ff_live_shop_shelf_price)
        AppCompatTextView priceTextView;
        @BindView(R.id.item_ff_live_shop_shelf_title)
        AppCompatTextView titleTextView;
        @BindView(R.id.item_ff_live_shop_shelf_buy)
        AppCompatButton buyBtn;
        @BindView(R.id.item_ff_live_shop_shelf_sale_number)
        AppCompatTextView saleNumTextView;

        public FFLiveShopShelfHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
