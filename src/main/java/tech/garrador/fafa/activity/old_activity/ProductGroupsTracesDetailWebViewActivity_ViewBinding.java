/*
 * Wires the five annotated fields of the footprint detail activity to views found by id in the
 * given root view. findRequiredViewAsType throws, naming the field, when a view is missing or has
 * the wrong type. unbind sets every field to null and refuses to run twice.
 */
package tech.garrador.fafa.activity.old_activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;
import com.github.ybq.android.spinkit.SpinKitView;

public class ProductGroupsTracesDetailWebViewActivity_ViewBinding implements Unbinder {
    /**
     * The target is held until unbind, and null marks bindings that are already cleared.
     */
    private ProductGroupsTracesDetailWebViewActivity target;

    @UiThread
    public ProductGroupsTracesDetailWebViewActivity_ViewBinding(ProductGroupsTracesDetailWebViewActivity target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatTextView.class);
        target.tvTracesTitle = Utils.findRequiredViewAsType(source, R.id.tv_traces_title, "field 'tvTracesTitle'", AppCompatTextView.class);
        target.tvTracesAuthor = Utils.findRequiredViewAsType(source, R.id.tv_traces_author, "field 'tvTracesAuthor'", AppCompatTextView.class);
        target.tvTracesDate = Utils.findRequiredViewAsType(source, R.id.tv_traces_date, "field 'tvTracesDate'", AppCompatTextView.class);
        target.skvLoading = Utils.findRequiredViewAsType(source, R.id.skv_loading, "field 'skvLoading'", SpinKitView.class);
    }

    @Override
    public void unbind() {
        ProductGroupsTracesDetailWebViewActivity target = this.target;
        // A second unbind throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.tvTracesTitle = null;
        target.tvTracesAuthor = null;
        target.tvTracesDate = null;
        target.skvLoading = null;
    }
}
