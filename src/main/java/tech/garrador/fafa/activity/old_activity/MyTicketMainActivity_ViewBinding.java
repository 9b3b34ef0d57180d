/*
 * Connects and disconnects MyTicketMainActivity's three bound view fields. The constructor finds
 * each view by id inside the given root view and stores it in the activity; unbind sets the same
 * fields back to null. Each binding can be unbound only once.
 */
package tech.garrador.fafa.activity.old_activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;
import com.google.android.material.tabs.TabLayout;

public class MyTicketMainActivity_ViewBinding implements Unbinder {
    private MyTicketMainActivity target;

    @UiThread
    public MyTicketMainActivity_ViewBinding(MyTicketMainActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is not found under source or the view is not of
        // the requested class; the quoted field name is used in that error message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyTicketMainActivity target = this.target;
        // target is nulled right after this check, so a second unbind call throws here instead of
        // clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tabLayout = null;
        target.viewpager = null;
    }
}
