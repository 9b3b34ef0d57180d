/*
 * Shows each search suggestion name in a row and colors the first place where the query key
 * appears in it. The key is fixed at construction, and convert runs once per row with a holder
 * whose text view ButterKnife binds.
 */
package tech.garrador.fafa.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.entity.SearchQuick;

public class SearchQuickAdapter extends BaseQuickAdapter<SearchQuick, SearchQuickAdapter.ViewHolder> {

    private String quickKey = "";

    public SearchQuickAdapter(List<SearchQuick> data, String quickKey) {
        super(R.layout.item_search_quick, data);
        this.quickKey = quickKey;
    }

    @Override
    protected void convert(ViewHolder helper, SearchQuick item) {
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#E81616"));
        String quick = item.getName();
        // A missing name or an empty key leaves the row blank rather than showing the name without
        // a highlight.
        if (TextUtils.isEmpty(quick) || TextUtils.isEmpty(quickKey)) {
            helper.tvQuick.setText("");
        } else {
            SpannableString quickSpan = new SpannableString(quick);
            // Only the first match is colored: for name "abcab" and key "ab", indexOf gives 0, so
            // indices 0 to 2 (exclusive) are colored and the second "ab" stays plain.
            if (quick.contains(quickKey)) {
                int index = quick.indexOf(quickKey);
                quickSpan.setSpan(colorSpan, index, index + quickKey.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                helper.tvQuick.setText(quickSpan);
            } else {
                helper.tvQuick.setText(quick);
            }
        }
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_quick)
        AppCompatTextView tvQuick;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
