/*
 * Shows saved search terms in a list through BaseQuickAdapter, each row with the term text and a
 * delete icon. Rows use the inner ViewHolder, whose fields ButterKnife fills when it is
 * constructed.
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

public class SearchHistoryAdapter extends BaseQuickAdapter<String, SearchHistoryAdapter.ViewHolder> {

    public SearchHistoryAdapter(List<String> data) {
        super(R.layout.item_search_record, data);
    }

    @Override
    protected void convert(ViewHolder helper, String item) {
        // Registers the delete icon as a child view, so its taps go to the adapter's child click
        // listener rather than the row's item click.
        helper.addOnClickListener(R.id.iv_delete);
        helper.tvHistory.setText(item);
    }

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_history)
        AppCompatTextView tvHistory;
        @BindView(R.id.iv_delete)
        AppCompatImageView ivDelete;

        public ViewHolder(View view) {
            super(view);
            // Binding in the constructor means the fields are set before convert uses them.
            ButterKnife.bind(this, view);
        }
    }
}
