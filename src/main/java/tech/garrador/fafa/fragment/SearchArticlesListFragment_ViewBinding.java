/*
 * Binds SearchArticlesListFragment's two view fields by id from the inflated layout and clears
 * them again on unbind; the constructor fails if either view is missing or has another type.
 */
package tech.garrador.fafa.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import tech.garrador.fafa.R;

public class SearchArticlesListFragment_ViewBinding implements Unbinder {
    private SearchArticlesListFragment target;

    @UiThread
    public SearchArticlesListFragment_ViewBinding(SearchArticlesListFragment target, View source) {
        this.target = target;

        target.rvLessonList = Utils.findRequiredViewAsType(source, R.id.rv_live_play_list, "field 'rvLessonList'", RecyclerView.class);
        target.srlLesson = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srlLesson'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchArticlesListFragment target = this.target;
        // unbind may run only once; a second call throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvLessonList = null;
        target.srlLesson = null;
    }
}
