/*
 * Lists week entries as rows, one of which, at checkPosition, is highlighted. setCheckPosition
 * stores the new index and rebinds every row. convert then compares each holder's adapter position
 * with that index to choose the highlight drawable or a flat light gray.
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
import tech.garrador.fafa.entity.WeekEntity;

public class WeekNoListAdapter extends BaseQuickAdapter<WeekEntity
        , WeekNoListAdapter.WeekNoListViewHolder> {

    /**
     * Starts at 0, so the first row is highlighted until another one is chosen.
     */
    private int checkPosition = 0;

    public WeekNoListAdapter(List<WeekEntity> data) {
        super(R.layout.item_week_no_list, data);
    }

    public void setCheckPosition(int checkPosition) {
        this.checkPosition = checkPosition;
        // A full refresh is needed because the row highlighted before must also be redrawn without
        // its highlight.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(WeekNoListViewHolder helper, WeekEntity item) {
        helper.tvWeekNo.setText(item.getWeekNo());

        // Both branches set a background because recycled rows would otherwise keep an old
        // highlight.
        if (checkPosition == helper.getAdapterPosition()) {
            helper.tvWeekNo.setBackgroundResource(R.drawable.bg_tv_week_no);
        } else {
            helper.tvWeekNo.setBackgroundColor(Color.parseColor("#f8f8f8"));
        }


    }


    public class WeekNoListViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_week_no)
        AppCompatTextView tvWeekNo;

        public WeekNoListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
