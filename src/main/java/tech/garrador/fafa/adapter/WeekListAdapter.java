/*
 * Shows each string in the list as the text of one item_week_list row. The holder binds its text
 * view in its constructor, and convert only copies the string in.
 */
package tech.garrador.fafa.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tech.garrador.fafa.R;

public class WeekListAdapter extends BaseQuickAdapter<String
        , WeekListAdapter.WeekListViewHolder> {

    public WeekListAdapter(List<String> datas) {
        super(R.layout.item_week_list, datas);
    }

    @Override
    protected void convert(WeekListViewHolder helper, String item) {
        helper.tvWeek.setText(item);
    }

    public class WeekListViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_week)
        AppCompatTextView tvWeek;

        public WeekListViewHolder(View view) {
            super(view);
            // Binding in the constructor ensures tvWeek is set before convert ever runs for this
            // holder.
            ButterKnife.bind(this, view);
        }
    }
}
