/*
 * Fills each lesson row with a cover image, the lecturer name, the summary, the play count, the
 * title and a price block. convert runs for every bound row and stores that row's context in
 * mContext. getTransform uses it to build one rounded-corner transform, which all later cover
 * loads share. The price block changes its text, its text size and the visibility of tvRmb
 * depending on the price and the limited offer price.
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

import tech.garrador.fafa.R;
import tech.garrador.fafa.entity.Lesson;
import tech.garrador.fafa.util.DensityTool;
import tech.garrador.fafa.view.RoundedCornersTransform;

public class LessonListAdapter extends BaseQuickAdapter<Lesson, LessonListAdapter.LessonListViewHolder> {
    private Context mContext;
    private RoundedCornersTransform transform;

    protected LessonListAdapter() {
        super(0);
    }

    @Override
    protected void convert(LessonListViewHolder helper, Lesson item) {
        // This must be set before getTransform runs below, because the transform is built from
        // this context the first time a cover is loaded.
        mContext = helper.itemView.getContext();
        // The cover is loaded only when the avatar path is non-empty. Otherwise the image view is
        // cleared and shows the default icon.
        if (!TextUtils.isEmpty(item.getLectureAvatarPic6())) {
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.default_icon)
                    .transform(getTransform());
            String url = "https://api.media.example/files/" + item.getLectureAvatarPic6();
            Glide.with(mContext)
                    .load(url)
                    .apply(options)
                    .into(helper.ivCover);
        } else {
            // Cancels any Glide request still pending for this recycled view, so an image from a
            // previous row cannot land on it after the default icon is set.
            Glide.with(mContext).clear(helper.ivCover);
            helper.ivCover.setImageResource(R.mipmap.default_icon);
        }
        // A null nickname is concatenated as the text null after the prefix.
        helper.tvColumnAuthor.setText("主讲:" + item.getLectureNickName());
        helper.tvColumnInfo.setText(item.getSummary());
        helper.tvColumnPlayCount
                .setText("播放量:" + item.getPlayCount() + "次");
        helper.tvColumnPrice.setText(mContext.getResources().getString(R.string.rmb) + (int) item.getPrice());
        helper.tvColumnName.setText(item.getTitle());
        Double limitedOfferPrice=item.getLimitedOfferPrice();
        if (item.getPrice()>0){
            // Example: price 99 with limited offer price 0 shows the limited-time-free label at
            // size 18 with tvRmb hidden. A null or non-zero offer price takes the branch below,
            // which shows the currency string plus the price at size 22.
            if (limitedOfferPrice!=null && limitedOfferPrice==0){//当且仅当 特价==0时 为限时免费
                helper.tvRmb.setVisibility(View.INVISIBLE);
                helper.tvColumnPrice.setTextSize(18);
                helper.tvColumnPrice.setText("限时免费");
            }else {
                // Size and visibility are set in every branch because recycled holders keep
                // whatever the previous row set.
                helper.tvColumnPrice.setTextSize(22);
                helper.tvColumnPrice.setText(mContext.getResources().getString(R.string.rmb) + item.getPrice());
                helper.tvRmb.setVisibility(View.VISIBLE);
            }
        }else {
            // A price of zero or less shows the free label whatever the offer price is.
            helper.tvColumnPrice.setTextSize(18);
            helper.tvRmb.setVisibility(View.INVISIBLE);
            helper.tvColumnPrice.setText("免费");
        }
    }

    /**
     * Created once per adapter and then reused for every cover. Its radius comes from
     * DensityTool.dp2px with 3 and the first row's context, and setNeedCorner is called with true
     * for all four flags.
     */
    private RoundedCornersTransform getTransform() {
        if (transform == null) {
            transform = new RoundedCornersTransform(mContext, DensityTool.dp2px(mContext, 3));
            transform.setNeedCorner(true, true, true, true);
        }
        return transform;
    }

    public class LessonListViewHolder extends BaseViewHolder {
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


        public LessonListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
