/*
 * Shows Column items as rows in the item_lesson_list layout: rounded cover, name, summary, update
 * count and play count, all rewritten in convert for each bound item.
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

public class GuessLikeAdapter extends BaseQuickAdapter<Column, GuessLikeAdapter.LessonListViewHolder> {

    /**
     * Declaring this field hides the mContext inherited from BaseQuickAdapter; convert uses the
     * context passed to the constructor.
     */
    private Context mContext;

    public GuessLikeAdapter(Context context, List<Column> list) {
        super(R.layout.item_lesson_list, list);
        mContext = context;
    }

    @Override
    protected void convert(LessonListViewHolder vh, Column item) {
        GlideUtils.loadImageViewWithRoundedCorner(mContext, item.getImage(), vh.ivCover, 10);
        vh.tvColumnName.setText(item.getProductGroupName());
        vh.tvColumnInfo.setText(item.getSummary());
        // The counts are turned into strings first: passing an int to setText would be read as a
        // string resource ID.
        vh.tvVideoCount.setText(String.valueOf(item.getUpdateCount()));
        vh.tvPlayCount.setText(String.valueOf(item.getPlayCount()));

    }

    /**
     * ButterKnife.bind fills the annotated fields from the item view when the holder is created,
     * before convert uses them.
     */
    public class LessonListViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_cover)
        AppCompatImageView ivCover;
        @BindView(R.id.tv_column_name)
        AppCompatTextView tvColumnName;
        @BindView(R.id.tv_column_info)
        AppCompatTextView tvColumnInfo;
        @BindView(R.id.tv_video_count)
        AppCompatTextView tvVideoCount;
        @BindView(R.id.tv_play_count)
        AppCompatTextView tvPlayCount;

        public LessonListViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
