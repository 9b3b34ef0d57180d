/*
 * Binds the column fragment's grid and swipe-layout fields to the views with those ids, and clears
 * them again on unbind, which can run only once.
 */
package tech.garrador.fafa.activity.ff_tim;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class FFTIMSearchResultColumnFragment_ViewBinding implements Unbinder {
    private FFTIMSearchResultColumnFragment target;

    @UiThread
    public FFTIMSearchResultColumnFragment_ViewBinding(FFTIMSearchResultColumnFragment target, View source) {
        this.target = target;

        // Throws if either id is missing or belongs to a view of another type, naming the field in
        // the message.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_lesson_list, "field 'rvList'", RecyclerView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl_lesson, "field 'srl'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FFTIMSearchResultColumnFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a second call fails at the check above.
        this.target = null;

        target.rvList = null;
        target.srl = null;
    }
}
