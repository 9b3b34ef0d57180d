/*
 * Binds a CampStudyActivity's view fields and later clears them. The constructor looks up each
 * view by id under the given root view and stores it in the matching activity field. unbind nulls
 * the same fields. The constructor must run on the UI thread before the activity uses those
 * fields, and unbind may run only once.
 */
package tech.garrador.fafa.activity.old_activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class CampStudyActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind sets it to null; a null value is how a second unbind call is
     * detected.
     */
    private CampStudyActivity target;

    @UiThread
    public CampStudyActivity_ViewBinding(CampStudyActivity target, View source) {
        this.target = target;

        // Each lookup is required: ButterKnife's Utils throws if the id is missing or the view has
        // another type, so no field is ever left null here.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
        target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
        target.tvLessonTitle = Utils.findRequiredViewAsType(source, R.id.tv_lesson_title, "field 'tvLessonTitle'", AppCompatTextView.class);
        target.tvReapplyTips = Utils.findRequiredViewAsType(source, R.id.tv_reapply_tips, "field 'tvReapplyTips'", AppCompatTextView.class);
        target.btnReapply = Utils.findRequiredViewAsType(source, R.id.btn_reapply, "field 'btnReapply'", AppCompatButton.class);
        target.gpApply = Utils.findRequiredViewAsType(source, R.id.gp_apply, "field 'gpApply'", Group.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CampStudyActivity target = this.target;
        // The target is read and cleared before any field is touched, so a repeat call fails at
        // once with IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.rvProduct = null;
        target.srl = null;
        target.tvLessonTitle = null;
        target.tvReapplyTips = null;
        target.btnReapply = null;
        target.gpApply = null;
    }
}
