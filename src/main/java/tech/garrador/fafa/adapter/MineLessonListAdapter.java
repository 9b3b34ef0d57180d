/*
 * Lists Column items as lesson rows of the item_lesson layout through BaseQuickAdapter, filling a
 * cover image, a name and a lecturer line in each row. convert picks one of two looks for each
 * item from its product group name. The inner ViewHolder's fields are wired by ButterKnife when it
 * is built. The size field starts at the length of the list given to the constructor and is
 * replaced through setSize.
 */
package tech.garrador.fafa.adapter;

import android.view.View;

import androidx.annotation.NonNull;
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

public class MineLessonListAdapter extends BaseQuickAdapter<Column, MineLessonListAdapter.ViewHolder> {

    private int size;

    public MineLessonListAdapter(List<Column> data) {
        super(R.layout.item_lesson, data);
        // data must not be null here, because its size is read at once.
        size = data.size();
    }

    @Override
    protected void convert(@NonNull ViewHolder helper, Column item) {
        // The group name must not be null, as equals is called on it. A row whose name is exactly
        // 本周课程 gets a bundled cover image and a fixed lecturer line instead of loading the item's
        // own image.
        if (item.getProductGroupName().equals("本周课程")) {
            helper.tvColumnName.setVisibility(View.VISIBLE);
            helper.tvColumnAuthor.setVisibility(View.VISIBLE);
            helper.ivCover.setImageResource(R.mipmap.ff_column_nowweek);
            helper.tvColumnAuthor.setText("主讲讲师：示例学堂");
            helper.tvColumnName.setText(item.getProductGroupName());
        } else {
            helper.tvColumnName.setVisibility(View.VISIBLE);
            helper.tvColumnAuthor.setVisibility(View.VISIBLE);
            GlideUtils.loadImageViewWithRoundedCorner(FafaApplication.getInstance(), item.getImage(),  helper.ivCover, 10);
            helper.tvColumnAuthor.setText("主讲讲师：" + FFCommonTools.safeString(item.getLectureNickName()));
            helper.tvColumnName.setText(item.getProductGroupName());
        }
    }

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_cover)
        AppCompatImageView ivCover;

        @BindView(R.id.tv_column_name)
        AppCompatTextView tvColumnName;

        @BindView(R.id.tv_column_author)
        AppCompatTextView tvColumnAuthor;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setSize(int size) {
        this.size = size;
    }
}
