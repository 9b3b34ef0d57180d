/*
 * Binds Column items into the item_column_list layout for a BaseQuickAdapter list: cover with
 * rounded corners, name, lecturer, play count and a price label. convert runs for each bound item
 * and writes every view, so recycled holders carry no stale text, and the price label follows the
 * rules stated in convert.
 */
package tech.garrador.fafa.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.entity.Column;
import tech.garrador.fafa.util.GlideUtils;
import tech.garrador.fafa.ffcommon.FFCommonTools;

public class GridViewColumnListAdapter extends BaseQuickAdapter<Column, GridViewColumnListAdapter.ViewHolder> {

    public GridViewColumnListAdapter(List<Column> list) {
        super(R.layout.item_column_list, list);
    }

    @Override
    protected void convert(ViewHolder vh, Column item) {
        GlideUtils.loadImageViewWithRoundedCorner(FafaApplication.getInstance(), item.getImage(), vh.ivCover, 10);
        vh.tvColumnAuthor.setText("主讲讲师：" + FFCommonTools.safeString(item.getLectureNickName()));
        vh.tvColumnPlayCount.setText("播放量：" + item.getPlayCount());
        // This first price text is provisional; every branch below sets the label again.
        vh.tvColumnPrice.setText(mContext.getResources().getString(R.string.yuan) + (int) item.getPrice());
        vh.tvColumnName.setText(item.getProductGroupName());
        // Boxed, so it can be null; the null test below must come before the comparison, which
        // unboxes it.
        Double limitedOfferPrice = item.getLimitedOfferPrice();
        double price = item.getPrice();

        // The price label follows this order. Any promotion gives "订阅课程". Otherwise a positive
        // price with a limited offer price of exactly 0.0 gives "限时免费". Any other positive price
        // shows its yuan amount. A price of zero or below gives "免费". getPromotionList must not return
        // null.
        if (item.getPromotionList().size() > 0) {
            // setTextSize with one argument takes scaled pixels, and each branch sets 18 so a
            // recycled holder never keeps another size.
            vh.tvColumnPrice.setTextSize(18);
            vh.tvColumnPrice.setText("订阅课程");
        } else {
            if (price > 0) {
                // Example: price 39.0, no promotion and a limited offer price of 0.0 gives 限时免费;
                // the same item with a null offer price shows its 39 yuan instead.
                if (limitedOfferPrice != null && limitedOfferPrice == 0.0) {
                    vh.tvColumnPrice.setTextSize(18);
                    vh.tvColumnPrice.setText("限时免费");
                } else {
                    vh.tvColumnPrice.setTextSize(18);
                    // Whole prices show without a fraction, and 19.9 is shown as 19.9.
                    vh.tvColumnPrice.setText(mContext.getResources().getString(R.string.yuan) +
                            (price == (int) price ? String.valueOf((int) price) : String.valueOf(price)));
                }
            } else {
                vh.tvColumnPrice.setTextSize(18);
                vh.tvColumnPrice.setText("免费");
            }
        }

    }

    /**
     * ButterKnife.bind in the constructor fills the annotated fields through the generated binding
     * class, so these IDs must exist in item_column_list before convert reads the fields.
     */
    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_cover)
        AppCompatImageView ivCover;
        @BindView(R.id.tv_column_name)
        AppCompatTextView tvColumnName;
        @BindView(R.id.tv_column_author)
        AppCompatTextView tvColumnAuthor;
        @BindView(R.id.tv_column_play_count)
        AppCompatTextView tvColumnPlayCount;
        @BindView(R.id.tv_column_price)
        AppCompatTextView tvColumnPrice;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
