/*
 * Binds MyCommentListFragment's rvList and srl from a view hierarchy by id, and unbind clears them
 * again.
 */
package tech.garrador.fafa.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import tech.garrador.fafa.R;

public class MyCommentListFragment_ViewBinding implements Unbinder {
    private MyCommentListFragment target;

    @UiThread
    public MyCommentListFragment_ViewBinding(MyCommentListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view has another type, and names
        // the quoted field in that error.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_live_play_list, "field 'rvList'", RecyclerView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MyCommentListFragment target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.srl = null;
    }
}
