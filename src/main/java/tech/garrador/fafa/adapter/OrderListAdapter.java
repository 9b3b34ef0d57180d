/*
 * Fills order rows of a BaseQuickAdapter list from Order entities, using the item_order_list
 * layout. For each row, convert loads the cover and writes the name, order number, date and price.
 * It then maps the numeric order status to a status label and an action-button label, and shows
 * the contract link only when the order has a contract. The button and the contract link are
 * registered as child click targets, so taps on them reach the child-click listener the hosting
 * screen sets on the adapter. The inner ViewHolder gets its view fields from ButterKnife when it
 * is constructed.
 */
package tech.garrador.fafa.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.entity.Order;
import tech.garrador.fafa.ffcommon.FFCommonTools;
import tech.garrador.fafa.util.GlideUtils;

public class OrderListAdapter extends BaseQuickAdapter<Order, OrderListAdapter.ViewHolder> {
    public OrderListAdapter(List<Order> data) {
        super(R.layout.item_order_list, data);
    }

    @Override
    protected void convert(ViewHolder helper, Order item) {

        // The cover is loaded through GlideUtils with the application instance as context and a
        // corner radius of 10.
        GlideUtils.loadImageViewWithRoundedCorner(FafaApplication.getInstance(), item.getBuyObjectImage(), helper.ivCover, 10);

        helper.tvName.setText(item.getBuyContent());
        helper.tvOrderCode.setText(item.getOrderNumber());
        helper.tvOrderDate.setText(item.getAddTime());
        // The price gets a ￥ prefix, and getRmb's value is appended without any number formatting.
        helper.tvOrderPrice.setText("￥" + item.getRmb());
        // Status ids 1 to 12 map to labels: 1 unpaid, 2 paid awaiting confirmation, 3 to 5 finance
        // checking, confirmed and rejected, 6 to 8 compliance checking, confirmed and rejected, 9
        // service assignment, 10 product activation, 11 order complete, 12 awaiting customer
        // confirmation. Any other id leaves the label empty.
        String status = "";


        switch (item.getOrderStatusId()) {
            case 1:
                status = "未支付";
                break;
            case 2:
                status = "已支付待确认";
                break;
            case 3:
                status = "财务确认中";
                break;
            case 4:
                status = "财务已确认";
                break;
            case 5:
                status = "财务驳回";
                break;
            case 6:
                status = "合规确认中";
                break;
            case 7:
                status = "合规已确认";
                break;
            case 8:
                status = "合规驳回";
                break;
            case 9:
                status = "服务分配";
                break;
            case 10:
                status = "产品开通";
                break;
            case 11:
                status = "订单完成";
                break;
            case 12:
                status = "待客户确认";
                break;
        }

        // The button text defaults to "view now". Id 1 switches it to "pay now" and id 12 to
        // "generate agreement"; every other id keeps the default.
        String button = "立即查看";
        switch (item.getOrderStatusId()){
            case 1:
                button = "立即付款";
                break;
            case 12:
                button = "生成协议";
                break;

        }

        // Both branches are needed because a recycled row keeps the visibility left by its
        // previous order. GONE also removes the link's space when there is no contract.
        if (!FFCommonTools.strIsEmpty(item.getContract())) {
            helper.tvOrderPDF.setVisibility(View.VISIBLE);
        } else {
            helper.tvOrderPDF.setVisibility(View.GONE);
        }
        helper.btnClick.setText(button);
        // Registering tv_order_pdf here and btn_click below sends their taps, with the row
        // position, to the adapter's child-click listener. The row itself gets no listener in this
        // method.
        helper.addOnClickListener(R.id.tv_order_pdf);

        helper.tvState.setText(status);
        helper.addOnClickListener(R.id.btn_click);
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_cover)
        AppCompatImageView ivCover;
        @BindView(R.id.tv_name)
        AppCompatTextView tvName;
        @BindView(R.id.tv_state)
        AppCompatTextView tvState;
        @BindView(R.id.tv_order_no_title)
        AppCompatTextView tvOrderNoTitle;
        @BindView(R.id.tv_order_code)
        AppCompatTextView tvOrderCode;
        @BindView(R.id.tv_order_date_title)
        AppCompatTextView tvOrderDateTitle;
        @BindView(R.id.tv_order_date)
        AppCompatTextView tvOrderDate;
        @BindView(R.id.tv_order_price)
        AppCompatTextView tvOrderPrice;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.btn_click)
        AppCompatButton btnClick;
        @BindView(R.id.tv_order_pdf)
        AppCompatTextView tvOrderPDF;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
