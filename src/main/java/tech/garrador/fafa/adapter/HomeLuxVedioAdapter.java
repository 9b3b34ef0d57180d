/*
 * Binds Column items to item_home_lux_vedio rows. Each row shows a rounded cover, the lecturer,
 * the group name, a price or subscribe label, and a level flag. The base adapter calls convert per
 * row with a holder that ButterKnife filled in its constructor. convert picks the price text from
 * whether the promotion list has entries, and picks the flag background and label from the product
 * level id.
 */
package tech.garrador.fafa.adapter;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.entity.Column;
import tech.garrador.fafa.util.GlideUtils;
import tech.garrador.fafa.ffcommon.FFCommonTools;

public class HomeLuxVedioAdapter extends BaseQuickAdapter<Column, HomeLuxVedioAdapter.HomeLimitTimeFreeViewHolder> {
    private Context mContext;

    public class HomeLimitTimeFreeViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_cover)
        AppCompatImageView ivCover;
        @BindView(R.id.tv_column_author)
        AppCompatTextView tvColumnAuthor;
        @BindView(R.id.tv_column_name)
        AppCompatTextView tvColumnName;
        @BindView(R.id.tv_column_price)
        AppCompatTextView tvColumnPrice;
        @BindView(R.id.tv_flag)
        AppCompatTextView tvFlag;
        public HomeLimitTimeFreeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The context kept here is used for the cover load and for the currency string resource in
     * every convert call.
     */
    public HomeLuxVedioAdapter(Context context, List<Column> list) {
        super(R.layout.item_home_lux_vedio, list);
        mContext = context;
    }

    @Override
    protected void convert(HomeLimitTimeFreeViewHolder helper, Column item) {
        // The home image is passed on without an emptiness check, with a corner radius of 5.
        GlideUtils.loadImageViewWithRoundedCorner(mContext, item.getImageForHome(), helper.ivCover, 5);
        helper.tvColumnAuthor.setText("主讲:" + FFCommonTools.safeString(item.getLectureNickName()));
        helper.tvColumnName.setText(item.getProductGroupName());
        // Any promotion entry replaces the price with a fixed subscribe label. With an empty list
        // the text is the R.string.rmb value directly followed by getPrice().
        if (item.getPromotionList().size() > 0) {
            helper.tvColumnPrice.setText("订阅课程");
        } else {
            helper.tvColumnPrice.setText(mContext.getResources().getString(R.string.rmb) + item.getPrice());
        }

        // Levels 1 to 4 share the yellow flag background, each with its own label. Any other id,
        // for example 0 or 5, falls through to the red flag and the last label.
        if (item.getProductLevelId() == 1) {
            helper.tvFlag.setBackgroundResource(R.mipmap.icon_home_yellow_flag);
            helper.tvFlag.setText("初级");
        } else if (item.getProductLevelId() == 2) {
            helper.tvFlag.setBackgroundResource(R.mipmap.icon_home_yellow_flag);
            helper.tvFlag.setText("中级");
        } else if (item.getProductLevelId() == 3) {
            helper.tvFlag.setBackgroundResource(R.mipmap.icon_home_yellow_flag);
            helper.tvFlag.setText("高级");
        }else if(item.getProductLevelId() == 4){
            helper.tvFlag.setBackgroundResource(R.mipmap.icon_home_yellow_flag);
            helper.tvFlag.setText("私教");
        } else {
            helper.tvFlag.setBackgroundResource(R.mipmap.icon_home_red_flag);
            helper.tvFlag.setText("入门");
        }
    }
}
