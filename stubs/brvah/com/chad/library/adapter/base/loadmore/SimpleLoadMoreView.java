// Stand-in for BaseRecyclerViewAdapterHelper 2.x's SimpleLoadMoreView: a one-line text row telling loading, failure (tap to retry) or the end.
package com.chad.library.adapter.base.loadmore;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;

public final class SimpleLoadMoreView extends LoadMoreView {
    @Override
    public View createView(ViewGroup parent) {
        TextView text = new TextView(parent.getContext());
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setGravity(Gravity.CENTER);
        text.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return text;
    }

    @Override
    public void convert(BaseViewHolder holder) {
        TextView text = (TextView) holder.itemView;
        switch (getLoadMoreStatus()) {
            case STATUS_FAIL:
                text.setText("加载失败，点击重试");
                break;
            case STATUS_END:
                text.setText("没有更多了");
                break;
            // STATUS_DEFAULT also shows the loading text here; the library hides the loading, fail
            // and end views then.
            default:
                text.setText("正在加载…");
        }
    }
}
