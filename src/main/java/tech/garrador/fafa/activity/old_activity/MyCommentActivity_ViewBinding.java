/*
 * Assigns MyCommentActivity's view fields, which is the work ButterKnife.bind does for that
 * activity. The constructor looks up each view by id in source and stores it in the matching
 * field, and unbind clears those fields again.
 */
package tech.garrador.fafa.activity.old_activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import tech.garrador.fafa.R;

public class MyCommentActivity_ViewBinding implements Unbinder {
    private MyCommentActivity target;

    @UiThread
    public MyCommentActivity_ViewBinding(MyCommentActivity target, View source) {
        this.target = target;

        // Throws if no view with this id exists or it is not a TabLayout; the quoted string names
        // the field in that error.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MyCommentActivity target = this.target;
        // A second unbind finds target already cleared and returns without doing anything.
        if (target == null) {
            return;
        }
        this.target = null;

        target.tabLayout = null;
        target.viewpager = null;
    }
}
