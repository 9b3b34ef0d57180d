/*
 * Lists lecturers by nick name and marks one picked row with a distinct text colour. Until
 * setCheckPosition is first called, every row uses the default colour. After that, the row whose
 * adapter position equals checkPosition gets the other colour.
 */
package tech.garrador.fafa.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.entity.Lecture;

public class LectureAdapter extends BaseQuickAdapter<Lecture, LectureAdapter.LectureAdapterViewHolder> {

    private boolean isChecked = false;
    /**
     * Starts at 0 but only counts once isChecked is true, so row 0 is not marked at first.
     */
    private int checkPosition = 0;
    private Context mContext;

    public LectureAdapter(Context context,List<Lecture> beans) {
        super(R.layout.item_lec_info, beans);
        this.mContext = context;
    }

    public void setCheckPosition(int position){
        this.checkPosition = position;
        this.isChecked = true;
        // Rebinding every row moves the mark, since each row compares its own position with the
        // new one.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(LectureAdapterViewHolder helper, Lecture item) {
        int position = helper.getAdapterPosition();
        helper.tvLecName.setText(item.getNickName());
        if (isChecked){
            if (position == checkPosition) {
                helper.tvLecName.setTextColor(Color.parseColor("#FF3333"));
            } else {
                helper.tvLecName.setTextColor(Color.parseColor("#333333"));
            }
        }else {
            // Each branch sets a colour, so a recycled row never keeps an earlier mark.
            helper.tvLecName.setTextColor(Color.parseColor("#333333"));
        }

    }

    public class LectureAdapterViewHolder extends BaseViewHolder {


        @BindView(R.id.tvName)
        AppCompatTextView tvLecName;

        public LectureAdapterViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
