/*
 * Binds Lesson items into the same item_column_list layout the column grid uses, showing cover,
 * title, lecturer, play count and a price label. Unlike the column adapter it has no promotion
 * case, so the label depends only on the price and the limited offer price.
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
import tech.garrador.fafa.entity.Lesson;
import tech.garrador.fafa.util.GlideUtils;

public class GridViewLessonListAdapter extends BaseQuickAdapter<Lesson, GridViewLessonListAdapter.LessonListViewHolder> {

    public GridViewLessonListAdapter(List<Lesson> list) {
        super(R.layout.item_column_list, list);
    }

    @Override
    protected void convert(LessonListViewHolder vh, Lesson item) {
        GlideUtils.loadImageViewWithRoundedCorner(FafaApplication.getInstance(), item.getImage(), vh.ivCover, 10);
        vh.tvColumnAuthor.setText("主讲讲师：" + item.getLectureNickName());
        vh.tvColumnPlayCount.setText("播放量：" + item.getPlayCount());
        // A provisional label with the price truncated to whole yuan; each branch below sets the
        // final text.
        vh.tvColumnPrice.setText(mContext.getResources().getString(R.string.yuan) + (int) item.getPrice());
        vh.tvColumnName.setText(item.getTitle());
        // Boxed so null can mean no offer; the null test in the check below must run before the
        // unboxing comparison.
        Double limitedOfferPrice = item.getLimitedOfferPrice();

        // A positive price with a limited offer price of exactly 0.0 shows "限时免费". Any other
        // positive price shows its yuan amount, so 29.9 stays 29.9. A price of zero or below shows
        // "免费".
        if (item.getPrice() > 0) {
            if (limitedOfferPrice != null && limitedOfferPrice == 0.0) {
                vh.tvColumnPrice.setTextSize(18);
                vh.tvColumnPrice.setText("限时免费");
            } else {
                vh.tvColumnPrice.setTextSize(18);
                // The int cast drops the fraction only when there is none: 30.0 equals its cast
                // and shows as 30.
                vh.tvColumnPrice.setText(mContext.getResources().getString(R.string.yuan) +
                        (item.getPrice() == (int) item.getPrice() ? String.valueOf((int) item.getPrice()) : String.valueOf(item.getPrice())));
            }
        } else {
            vh.tvColumnPrice.setTextSize(18);
            vh.tvColumnPrice.setText("免费");
        }

    }

    /**
     * ButterKnife.bind in the constructor fills the annotated fields through the generated binding
     * class before convert reads them.
     */
    public class LessonListViewHolder extends BaseViewHolder {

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

        public LessonListViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
