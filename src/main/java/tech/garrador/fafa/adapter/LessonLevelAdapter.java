/*
 * Lists product levels by name and highlights one of them in red. Until setCheckPosition is first
 * called, every row is drawn in the default dark grey. After that, the row whose adapter position
 * equals checkPosition is red and the rest are grey. setCheckPosition redraws all rows, so the
 * previous highlight is removed.
 */
package tech.garrador.fafa.adapter;

import android.graphics.Color;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.entity.ProductLevels;

public class LessonLevelAdapter extends BaseQuickAdapter<ProductLevels,LessonLevelAdapter.LessonAdapterViewHolder> {
    /**
     * Stays false until the first selection, so the default checkPosition of 0 does not highlight
     * the first row on its own.
     */
    private boolean isChecked = false;
    private int checkPosition = 0;
    public LessonLevelAdapter(List<ProductLevels> list) {
        super(R.layout.item_lesson_level, list);
    }

    public void setCheckPosition(int checkPosition){
        this.checkPosition = checkPosition;
        this.isChecked = true;
        notifyDataSetChanged();
    }


    @Override
    protected void convert(LessonAdapterViewHolder helper, ProductLevels item) {
        // This is the holder's adapter position, so checkPosition must use the same numbering as
        // the RecyclerView.
        int position = helper.getAdapterPosition();
        String lesson_level = item.getName();

        helper.tvLessonLevel.setText(lesson_level);

        //选中项显示为红色，其余显示为默认颜色
        if (isChecked){
            // For example, after setCheckPosition(2) the row at position 2 turns red while
            // positions 0, 1 and 3 stay grey.
            if (position == checkPosition){
                helper.tvLessonLevel.setTextColor(Color.parseColor("#FF3333"));
            }else{
                helper.tvLessonLevel.setTextColor(Color.parseColor("#333333"));
            }
        }else{
            helper.tvLessonLevel.setTextColor(Color.parseColor("#333333"));
        }
    }

    public class LessonAdapterViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_lesson_level)
        AppCompatTextView tvLessonLevel;

        public LessonAdapterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
