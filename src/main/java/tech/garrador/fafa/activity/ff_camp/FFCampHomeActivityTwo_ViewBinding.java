/*
 * Connects the four view fields of FFCampHomeActivityTwo to views found by id in a source view,
 * and clears those fields again on unbind.
 */
package tech.garrador.fafa.activity.ff_camp;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class FFCampHomeActivityTwo_ViewBinding implements Unbinder {

    private FFCampHomeActivityTwo target;

    /**
     * Each lookup is required: Butter Knife throws if the id is missing or the view has the wrong
     * type, naming the field in the message.
     */
    @UiThread
    public FFCampHomeActivityTwo_ViewBinding(FFCampHomeActivityTwo target, View source) {
        this.target = target;

        target.nav_titleView = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'nav_titleView'", AppCompatTextView.class);
        target.ibBackRight = Utils.findRequiredViewAsType(source, R.id.ib_back_right, "field 'ibBackRight'", AppCompatTextView.class);

        target.listFreshView = Utils.findRequiredViewAsType(source, R.id.fresh_view, "field 'listFreshView'", SwipeRefreshLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.list_list, "field 'listView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FFCampHomeActivityTwo target = this.target;
        // A second unbind throws, because target is set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nav_titleView = null;
        target.ibBackRight = null;

        target.listFreshView = null;
        target.listView = null;
    }
}
