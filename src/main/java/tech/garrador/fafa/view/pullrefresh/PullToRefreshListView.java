/*
 * Fills the pull container with a ListView that carries one empty, unselectable header view, so
 * every list position is one more than its adapter index. Both readiness checks compare the
 * visible children with the list's padding. setAdapter and setOnItemClickListener pass straight to
 * the inner list.
 */
package tech.garrador.fafa.view.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A pull-to-refresh ListView. The list holds one empty header view, so adapter item i is list
 * position i + 1 in item click callbacks.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context, attrs);
        // The list was built from the container's attributes and so took its id; replacing that id
        // keeps the two views from sharing one.
        listView.setId(android.R.id.list);
        // A null data value and false make this header unselectable.
        listView.addHeaderView(new FrameLayout(context), null, false);
        return listView;
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView list = getRefreshableView();
        // With nothing laid out, for example an empty adapter, the list counts as being at its
        // top.
        if (list.getChildCount() == 0) {
            return true;
        }
        // Position 0 is the empty header view, so the list is ready when that header is on screen
        // and not pushed above the top padding.
        return list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListView list = getRefreshableView();
        int count = list.getChildCount();
        if (count == 0) {
            return true;
        }
        View last = list.getChildAt(count - 1);
        // The list is ready when the last position is visible and ends inside the bottom padding;
        // for example, with height 1000 and no padding, a bottom of 1000 counts.
        return list.getLastVisiblePosition() == list.getCount() - 1
                && last.getBottom() <= list.getHeight() - list.getPaddingBottom();
    }
}
