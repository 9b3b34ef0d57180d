/*
 * Assigns MyDegreesActivity's bound view fields. The constructor looks up each view by id in
 * source, and unbind clears the fields again and drops the target.
 */
package tech.garrador.fafa.activity.old_activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class MyDegreesActivity_ViewBinding implements Unbinder {
    private MyDegreesActivity target;

    @UiThread
    public MyDegreesActivity_ViewBinding(MyDegreesActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
        // line1 is a plain View, so it is looked up without a type check.
        target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
        // Uses the same id as the rv field's @BindView. Changing one without the other
        // makes binding throw.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MyDegreesActivity target = this.target;
        // A repeated unbind returns here, because the first call already cleared target.
        if (target == null) {
            return;
        }
        this.target = null;

        // Once the fields are cleared, any later access to them in the activity reads null.
        target.tvTitle = null;
        target.line1 = null;
        target.rv = null;
    }
}
