/*
 * Fills rows of the item_home_list_col layout from Column data: cover image, lecturer, summary,
 * play count, name, and either a subscribe label or a price. BaseQuickAdapter inflates the rows
 * and calls convert for each item with a HomeLimitTimeFreeViewHolder whose views ButterKnife has
 * already bound. Every row's image request shares one rounded-corner transform, which getTransform
 * builds on first use.
 */
package tech.garrador.fafa.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.entity.Column;
import tech.garrador.fafa.util.DensityTool;
import tech.garrador.fafa.view.RoundedCornersTransform;
import tech.garrador.fafa.ffcommon.FFCommonTools;

public class HomeQualityColumnAdapter extends BaseQuickAdapter<Column, HomeQualityColumnAdapter.HomeLimitTimeFreeViewHolder> {

    /**
     * Used for Glide, resources and the transform's density conversion, and kept for the adapter's
     * lifetime.
     */
    private Context mContext;

    /**
     * Null until the first convert call, then reused so that the transform is not rebuilt for each
     * row.
     */
    private RoundedCornersTransform transform;

    public HomeQualityColumnAdapter(Context context, List<Column> data) {
        super(R.layout.item_home_list_col, data);
        this.mContext = context;
    }

    @Override
    protected void convert(HomeLimitTimeFreeViewHolder holder, Column column) {
        // 条目图片
        String image = "";
        // The item's own image is preferred; a null or empty one falls back to the lecturer
        // picture field.
        if (!TextUtils.isEmpty(column.getImage())) {
            image = column.getImage();
        } else {
            image = column.getLectureAvatarPic6();
        }
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.ic_fafa_loading)
                .transform(getTransform());
        // The chosen path is appended to a fixed content base URL, and the placeholder shows until
        // the load completes.
        Glide.with(mContext)
                .load("https://api.example/content/" + image)
                .apply(options)
                .into(holder.ivCover);
        holder.tvColumnAuthor.setText("主讲:" + FFCommonTools.safeString(column.getLectureNickName()));
        holder.tvColumnInfo.setText(column.getSummary());
        holder.tvColumnPlayCount.setText("播放量:" + column.getPlayCount() + "次");
        holder.tvColumnName.setText(column.getProductGroupName());
        // If the column has any promotion, the price is replaced by a subscribe label, so
        // getPromotionList must not return null. INVISIBLE keeps the currency mark's space, so the
        // row layout doesn't shift. Otherwise a price of 20.0 casts to 20 and equals it, so "20"
        // is shown and not "20.0".
        if (column.getPromotionList().size() > 0) {
            holder.tvColumnPrice.setText("订阅课程");
            holder.tvRmb.setVisibility(View.INVISIBLE);
        } else {
            // Whole prices show without a fraction, and a price of 19.9 shows as 19.9.
            holder.tvColumnPrice.setText(mContext.getResources().getString(R.string.promotionMoney) +
                    (column.getPrice() == (int) column.getPrice()
                            ? String.valueOf((int) column.getPrice())
                            : String.valueOf(column.getPrice())));
            // The mark is made visible again because a recycled row may have hidden it for a
            // promoted column.
            holder.tvRmb.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Inner holder whose package-private fields are assigned by the binding class through
     * ButterKnife.bind.
     */
    public class HomeLimitTimeFreeViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_cover)
        AppCompatImageView ivCover;
        @BindView(R.id.tv_column_name)
        AppCompatTextView tvColumnName;
        @BindView(R.id.tv_column_info)
        AppCompatTextView tvColumnInfo;
        @BindView(R.id.tv_column_author)
        AppCompatTextView tvColumnAuthor;
        @BindView(R.id.tv_column_play_count)
        AppCompatTextView tvColumnPlayCount;
        @BindView(R.id.tv_column_price)
        AppCompatTextView tvColumnPrice;
        @BindView(R.id.tv_rmb)
        AppCompatTextView tvRmb;

        /**
         * Binding runs right after super, so every view field is set before convert reads it.
         */
        public HomeLimitTimeFreeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }

    /**
     * The corner radius is 3dp converted to pixels for this context's density. The transform is
     * created once and stored in the field.
     */
    private RoundedCornersTransform getTransform() {
        if (null == transform) {
            transform = new RoundedCornersTransform(mContext, DensityTool.dp2px(mContext, 3));
            // round all four corners
            transform.setNeedCorner(true, true, true, true);
        }
        return transform;
    }
}
