/*
 * Binds each Coupons entry to a ticket row: expiry text, a description, the value shown either as
 * a discount or as an amount, and a background set chosen by the list type given to the
 * constructor. The list type is set only in the constructor, so every row of one adapter gets the
 * same list-type styling. Within that styling, the coupon template's type chooses between discount
 * artwork and amount artwork. convert() rewrites the text on every bind, and the styling for the
 * three known list types.
 */
package tech.garrador.fafa.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import tech.garrador.fafa.R;

import java.util.List;

import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.entity.Coupons;
import tech.garrador.fafa.util.DateTimeUtils;

/**
 * vip优惠券列表
 */
public class VipTicketListAdapter extends BaseQuickAdapter<Coupons, VipTicketListAdapter.VipTicketHolder> {

    /**
     * Read only in convert(). A value outside 1 to 3 matches no case, so the row keeps whatever
     * backgrounds, colours and state icon the layout or an earlier bound row left.
     */
    private int type; // 1可以使用的 2使用过的 3过期的


    public VipTicketListAdapter(List<Coupons> data,int type) {
        super(R.layout.item_vip_ticket,data);
        this.type = type;
    }

    @Override
    protected void convert(VipTicketHolder holder, Coupons entity) {

        // 格式化时间
        String endTime = entity.getEndTime();
        // With an empty end time, the end-time text is cleared.
        if (!TextUtils.isEmpty(endTime)){
            // Reformats from yyyy-MM-dd HH:mm:ss to yyyy-MM-dd, dropping the time of day, before
            // the 有效期至: label is added.
            endTime = DateTimeUtils.dateFormat(endTime,"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd");
            holder.tvEndTime.setText("有效期至:"+endTime);
        } else {
            holder.tvEndTime.setText("");
        }
        // The amount string is parsed and truncated toward zero, so 1000.00 gives 1000 and 999.9
        // gives 999; a non-numeric amount throws NumberFormatException. The integer is used only
        // to pick the default description.
        int price = (int) Float.parseFloat(entity.getAmount());
        // A template name, when present, becomes the description. Without one, an amount of
        // exactly 1000 selects the first fixed text, and every other amount selects the second.
        if (TextUtils.isEmpty(entity.getTemplate().getName())){
            if (price == 1000){
                holder.tvInfo.setText("仅适用于私授课课程无门槛抵扣（可与发贝叠加使用）");
            } else {
                holder.tvInfo.setText("仅适用于实训营课程无门槛抵扣（可与发贝叠加使用）");
            }
        }else {
            holder.tvInfo.setText(entity.getTemplate().getName());
        }
        // Template type 2 shows the rate times ten with one decimal, so a rate of 0.85 becomes 8.5
        // followed by 折. Any other type shows ￥ and the raw amount string, unrounded.
        if (entity.getTemplate().getCouponTemplateType() == 2){ //折扣券
            float price_zhe = entity.getTemplate().getDiscountRate() * 10;
            holder.tvPrice.setText(String.format("%.1f",price_zhe)+"折");
        }else {
            holder.tvPrice.setText("￥"+entity.getAmount());
        }

        //根据type进行替换背景
        switch (type){
            // Usable coupons hide the state icon with INVISIBLE, so the layout keeps its slot; the
            // used and expired cases make it visible and swap in their own icon.
            case 1: //可以使用时的背景
                if(entity.getTemplate().getCouponTemplateType() == 2){ //折扣券
                    // Discount templates get the bg_empty_ticket artwork and others get bg_ticket;
                    // the grey variants below use the same split.
                    holder.leftBackImgView.setImageDrawable(FafaApplication.getInstance().getResources().getDrawable(R.mipmap.bg_empty_ticket_left));
                    holder.rightBackImgView.setImageDrawable(FafaApplication.getInstance().getResources().getDrawable(R.mipmap.bg_empty_ticket_right));
                }else {
                    holder.leftBackImgView.setImageDrawable(FafaApplication.getInstance().getResources().getDrawable(R.mipmap.bg_ticket_left));
                    holder.rightBackImgView.setImageDrawable(FafaApplication.getInstance().getResources().getDrawable(R.mipmap.bg_ticket_right));
                }
                holder.tvPrice.setTextColor(Color.parseColor("#E41111"));
                holder.tvInfo.setTextColor(Color.parseColor("#333333"));
                holder.tvEndTime.setTextColor(Color.parseColor("#FF3030"));
                holder.ivState.setVisibility(View.INVISIBLE);
                break;
            // Used and expired rows share the grey artwork and #999999 text; only the state icon
            // differs.
            case 2: //使用过的背景

                if(entity.getTemplate().getCouponTemplateType() == 2){ //折扣券
                    holder.leftBackImgView.setImageDrawable(FafaApplication.getInstance().getResources().getDrawable(R.mipmap.bg_gray_empty_ticket_left));
                    holder.rightBackImgView.setImageDrawable(FafaApplication.getInstance().getResources().getDrawable(R.mipmap.bg_gray_empty_ticket_right));
                }else {
                    holder.leftBackImgView.setImageDrawable(FafaApplication.getInstance().getResources().getDrawable(R.mipmap.bg_gray_ticket_left));
                    holder.rightBackImgView.setImageDrawable(FafaApplication.getInstance().getResources().getDrawable(R.mipmap.bg_gray_ticket_right));
                }
                holder.tvPrice.setTextColor(Color.parseColor("#999999"));
                holder.tvInfo.setTextColor(Color.parseColor("#999999"));
                holder.tvEndTime.setTextColor(Color.parseColor("#999999"));
                holder.ivState.setVisibility(View.VISIBLE);
                holder.ivState.setImageDrawable(FafaApplication.getInstance().getResources().getDrawable(R.mipmap.ic_used));
                break;
            case 3: //过期的背景

                if(entity.getTemplate().getCouponTemplateType() == 2){ //折扣券
                    holder.leftBackImgView.setImageDrawable(FafaApplication.getInstance().getResources().getDrawable(R.mipmap.bg_gray_empty_ticket_left));
                    holder.rightBackImgView.setImageDrawable(FafaApplication.getInstance().getResources().getDrawable(R.mipmap.bg_gray_empty_ticket_right));
                }else {
                    holder.leftBackImgView.setImageDrawable(FafaApplication.getInstance().getResources().getDrawable(R.mipmap.bg_gray_ticket_left));
                    holder.rightBackImgView.setImageDrawable(FafaApplication.getInstance().getResources().getDrawable(R.mipmap.bg_gray_ticket_right));
                }
                holder.tvPrice.setTextColor(Color.parseColor("#999999"));
                holder.tvInfo.setTextColor(Color.parseColor("#999999"));
                holder.tvEndTime.setTextColor(Color.parseColor("#999999"));
                holder.ivState.setVisibility(View.VISIBLE);
                holder.ivState.setImageDrawable(FafaApplication.getInstance().getResources().getDrawable(R.mipmap.ic_expired));
                break;
        }

    }

        /**
         * ButterKnife.bind in the constructor fills all seven fields through the binding class
         * before convert() first sees the holder.
         */
        public class VipTicketHolder extends BaseViewHolder{

        @BindView(R.id.left_back_img_view)
        AppCompatImageView leftBackImgView;
        @BindView(R.id.right_back_img_view)
        AppCompatImageView rightBackImgView;
        @BindView(R.id.tv_price)
        AppCompatTextView tvPrice;
        @BindView(R.id.tv_info)
        AppCompatTextView tvInfo;
        @BindView(R.id.iv_state)
        AppCompatImageView ivState;
        @BindView(R.id.tv_end_time)
        AppCompatTextView tvEndTime;
        @BindView(R.id.cl_root)
        ConstraintLayout clRoot;
        public VipTicketHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

}
