/*
 * Binds Lesson items to rows that show a cover with rounded corners, the title, the lecturer and
 * the price. The base adapter calls convert for each row with a holder whose view fields were
 * filled by ButterKnife in the holder's constructor. convert takes the context from the row view
 * on every call and stores it in mContext before loading the image and building the price text.
 */
package tech.garrador.fafa.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import tech.garrador.fafa.R;
import tech.garrador.fafa.entity.Lesson;
import tech.garrador.fafa.util.GlideUtils;

public class HomeFreeVedioAdapter extends BaseQuickAdapter<Lesson, HomeFreeVedioAdapter.HomeLimitTimeFreeViewHolder> {
    /**
     * Set again on each convert call from the row being bound, so it is null until the first row
     * is bound.
     */
    private Context mContext;

    /**
     * Passes 0 as the layout id and no data list to the base adapter.
     */
    protected HomeFreeVedioAdapter() {
        super(0);
    }

    public class HomeLimitTimeFreeViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_cover)
        AppCompatImageView ivCover;
        @BindView(R.id.tv_lesson_name)
        AppCompatTextView tvLessonName;
        @BindView(R.id.tv_lesson_author)
        AppCompatTextView tvLessonAuthor;
        @BindView(R.id.tv_lesson_price)
        AppCompatTextView tvLessonPrice;
        @BindView(R.id.tv_flag)
        AppCompatTextView tvFlag;

        public HomeLimitTimeFreeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    protected void convert(HomeLimitTimeFreeViewHolder helper, Lesson item) {
        mContext = helper.itemView.getContext();
        // TextUtils.isEmpty treats null as empty, so either case skips the load and the cover
        // keeps the drawable it already had.
        if (!TextUtils.isEmpty(item.getImageForHome()))
        GlideUtils.loadImageViewWithRoundedCorner(mContext, item.getImageForHome(), helper.ivCover, 5);
        helper.tvLessonAuthor.setText("主讲:" + item.getLectureNickName());
        helper.tvLessonName.setText(item.getTitle());
        // The text is the R.string.rmb value followed directly by getPrice() through string
        // concatenation, with no separator between them.
        helper.tvLessonPrice.setText(mContext.getResources().getString(R.string.rmb) + item.getPrice());
    }
}
