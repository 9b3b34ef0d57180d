/*
 * Binds six views of the activity layout into the activity's fields by id, and unbind sets them
 * back to null. ButterKnife.bind in creatView runs this binding, so those fields are null before
 * that call.
 */
package tech.garrador.fafa.activity.ff_camp;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class FFCampVideoActivity_ViewBinding implements Unbinder {
    private FFCampVideoActivity target;

    @UiThread
    public FFCampVideoActivity_ViewBinding(FFCampVideoActivity target, View source) {
        this.target = target;

        target.nav_titleView = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'nav_titleView'", AppCompatTextView.class);
        target.listFreshView = Utils.findRequiredViewAsType(source, R.id.listFreshView, "field 'listFreshView'", SwipeRefreshLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);

        target.parent_progress = Utils.findRequiredViewAsType(source, R.id.parent_progress, "field 'parent_progress'", LinearLayout.class);
        target.view_progress = Utils.findRequiredViewAsType(source, R.id.view_progress, "field 'view_progress'", AppCompatTextView.class);
        target.text_progress = Utils.findRequiredViewAsType(source, R.id.text_progress, "field 'text_progress'", AppCompatTextView.class);

    }

    @Override
    public void unbind() {
        FFCampVideoActivity target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nav_titleView = null;
        target.listFreshView =null;
        target.listView = null;

        target.parent_progress =null;
        target.view_progress =null;
        target.text_progress =null;

    }

}
