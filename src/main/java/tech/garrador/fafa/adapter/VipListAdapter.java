/*
 * Binds each UserLevelTypes entry to a VIP card row. The entry's id picks one of three colour
 * themes, and the current user's level id, read from FFLoginManager on every bind, decides whether
 * the card shows as owned or offers a buy button. BaseQuickAdapter inflates item_vip_info for each
 * row and calls convert() with a VipListViewHolder whose fields ButterKnife has filled. Rows are
 * recycled, so convert() resets every themed property and visibility it touches.
 */
package tech.garrador.fafa.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import tech.garrador.fafa.R;

import java.util.List;

import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.entity.UserLevelTypes;
import tech.garrador.fafa.ffcommonmanager.FFLoginManager;
import tech.garrador.fafa.util.DateTimeUtils;

/**
 * vip等级卡片列表
 */
public class VipListAdapter extends BaseQuickAdapter<UserLevelTypes, VipListAdapter.VipListViewHolder> {

    /**
     * The list is handed to BaseQuickAdapter as the row data, and each row uses the item_vip_info
     * layout.
     */
    public VipListAdapter(List<UserLevelTypes> data) {
        super(R.layout.item_vip_info,data);
    }

    @Override
    protected void convert(VipListViewHolder holder, UserLevelTypes entity) {
        // Ids 1, 2 and 3 select the copper, silver and gold styles, and any other id falls through
        // to the copper style. Each branch sets the same seven properties, so a recycled row never
        // keeps the colours of a card from another tier.
        if (entity.getId() == 1){ //铜卡
            holder.rlRoot.setBackground(FafaApplication.getInstance().getResources().getDrawable(R.mipmap.ic_red_bg));
            holder.ivGrade.setImageDrawable(FafaApplication.getInstance().getResources().getDrawable(R.mipmap.ic_red_copper));
            holder.tvVipName.setTextColor(ContextCompat.getColor(FafaApplication.getInstance(), R.color.white));
            holder.tvDuring.setTextColor(ContextCompat.getColor(FafaApplication.getInstance(), R.color.white));
            holder.btnBuy.setTextColor(Color.parseColor("#FF7653"));
            holder.btnStudy.setBackgroundDrawable(FafaApplication.getInstance().getResources().getDrawable(R.mipmap.bg_red_vip_small));
            holder.btnInfo.setBackgroundDrawable(FafaApplication.getInstance().getResources().getDrawable(R.mipmap.bg_red_vip_small));
        } else if (entity.getId() == 2){ //银卡
            holder.rlRoot.setBackground(FafaApplication.getInstance().getResources().getDrawable(R.mipmap.ic_blue_vip_bg));
            holder.ivGrade.setImageDrawable(FafaApplication.getInstance().getResources().getDrawable(R.mipmap.ic_blue_vip));
            holder.tvVipName.setTextColor(ContextCompat.getColor(FafaApplication.getInstance(), R.color.white));
            holder.tvDuring.setTextColor(ContextCompat.getColor(FafaApplication.getInstance(), R.color.white));
            holder.btnBuy.setTextColor(Color.parseColor("#35264D"));
            holder.btnStudy.setBackgroundDrawable(FafaApplication.getInstance().getResources().getDrawable(R.mipmap.bg_blue_vip_small));
            holder.btnInfo.setBackgroundDrawable(FafaApplication.getInstance().getResources().getDrawable(R.mipmap.bg_blue_vip_small));
        } else if (entity.getId() == 3){ //金卡
            holder.rlRoot.setBackground(FafaApplication.getInstance().getResources().getDrawable(R.mipmap.ic_gold_bg));
            holder.ivGrade.setImageDrawable(FafaApplication.getInstance().getResources().getDrawable(R.mipmap.ic_gold_vip));
            holder.tvVipName.setTextColor(Color.parseColor("#AB5D0F"));
            holder.tvDuring.setTextColor(Color.parseColor("#AB5D0F"));
            holder.btnBuy.setTextColor(Color.parseColor("#AB5D0F"));
            holder.btnStudy.setBackgroundDrawable(FafaApplication.getInstance().getResources().getDrawable(R.mipmap.bg_gold_vip_small));
            holder.btnInfo.setBackgroundDrawable(FafaApplication.getInstance().getResources().getDrawable(R.mipmap.bg_gold_vip_small));
        }else {
            //默认为铜卡吧
            holder.rlRoot.setBackground(FafaApplication.getInstance().getResources().getDrawable(R.mipmap.ic_red_bg));
            holder.ivGrade.setImageDrawable(FafaApplication.getInstance().getResources().getDrawable(R.mipmap.ic_red_copper));
            holder.tvVipName.setTextColor(ContextCompat.getColor(FafaApplication.getInstance(), R.color.white));
            holder.tvDuring.setTextColor(ContextCompat.getColor(FafaApplication.getInstance(), R.color.white));
            holder.btnBuy.setTextColor(Color.parseColor("#FF7653"));
            holder.btnStudy.setBackgroundDrawable(FafaApplication.getInstance().getResources().getDrawable(R.mipmap.bg_red_vip_small));
            holder.btnInfo.setBackgroundDrawable(FafaApplication.getInstance().getResources().getDrawable(R.mipmap.bg_red_vip_small));
        }

        // An entry named X gets the info button text X followed by 特权.
        holder.btnInfo.setText(entity.getName()+"特权");
        // A user level id of 0 skips the comparison and shows the buy state. Otherwise the level
        // id is compared with the card id: a user at level 2 sees cards 1 and 2 as owned, and card
        // 3 with the buy button.
        if (FFLoginManager.getInstance().getUser_mineHome().getLevelId() != 0){
            if(FFLoginManager.getInstance().getUser_mineHome().getLevelId() >= entity.getId()) {//用户的vip等级大于等于entity的vip等级
                // In the owned state the buy button is hidden but keeps its space, and the grade
                // badge and study button appear. All three visibilities are set in every branch
                // because the holder may come from a row in the other state.
                holder.btnBuy.setVisibility(View.INVISIBLE);
                holder.ivGrade.setVisibility(View.VISIBLE);
                holder.btnStudy.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty("202*年*月*日前有效")){//格式化时间
                    // The validity text goes through DateTimeUtils.dateFormat, read with
                    // yyyy-MM-dd HH:mm:ss and written with yyyy月MM日dd, and 前有效 is appended.
                    holder.tvDuring.setText(DateTimeUtils.dateFormat("202*年*月*日前有效","yyyy-MM-dd HH:mm:ss","yyyy月MM日dd")+"前有效");
                }
            } else {
                holder.btnBuy.setVisibility(View.VISIBLE);
                // GONE lets the study button give up its space, while INVISIBLE keeps the badge's
                // slot.
                holder.btnStudy.setVisibility(View.GONE);
                holder.ivGrade.setVisibility(View.INVISIBLE);
                holder.tvDuring.setText("202*年*月*日前有效");
            }
        } else { //显示立即开通
            holder.btnStudy.setVisibility(View.GONE);
            holder.btnBuy.setVisibility(View.VISIBLE);
            holder.ivGrade.setVisibility(View.INVISIBLE);
            holder.tvDuring.setText("202*年*月*日前有效");
        }
        holder.tvVipName.setText(entity.getName());

        // Registering these ids on each bind sends taps on them to the adapter's item-child click
        // listener, which can tell the three buttons apart by view id.
        holder.addOnClickListener(R.id.btn_study);
        holder.addOnClickListener(R.id.btn_info);
        holder.addOnClickListener(R.id.btn_buy);
    }

    /**
     * The fields have no access modifier, so the binding class in the same package can assign
     * them. The constructor binds them at once, so they are set before convert() first runs.
     */
    public class VipListViewHolder extends BaseViewHolder{

        @BindView(R.id.tv_vip_name)
        AppCompatTextView tvVipName;
        @BindView(R.id.iv_grade)
        AppCompatImageView ivGrade;
        @BindView(R.id.btn_buy)
        AppCompatButton btnBuy;
        @BindView(R.id.tv_during)
        AppCompatTextView tvDuring;
        @BindView(R.id.rl_root)
        ConstraintLayout rlRoot;
        @BindView(R.id.btn_study)
        AppCompatButton btnStudy;
        @BindView(R.id.btn_info)
        AppCompatButton btnInfo;
        public VipListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
