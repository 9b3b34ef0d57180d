/*
 * Connects FFIMForwardC2CActivity's annotated fields and click method to its layout. The
 * constructor looks up each required view by id and assigns it to the matching field. It also
 * routes clicks on the clear and cancel views to onViewClicked through a debouncing listener.
 * unbind reverses all of this and may be called only once.
 */
package tech.garrador.fafa.activity.ff_assistant;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class FFIMForwardC2CActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind runs; null marks the bindings as cleared.
     */
    private FFIMForwardC2CActivity target;

    /**
     * Kept so unbind can detach the click listener from the clear view.
     */
    private View clearView;
    private View cancelView;

    @UiThread
    public FFIMForwardC2CActivity_ViewBinding(final FFIMForwardC2CActivity target, View source) {
        this.target = target;
        target.ivQuery = Utils.findRequiredViewAsType(source, R.id.iv_query, "field 'ivQuery'", AppCompatImageView.class);
        target.etInputKeyWords = Utils.findRequiredViewAsType(source, R.id.et_input_keywords, "field 'etInputKeyWords'", AppCompatEditText.class);
        // One lookup serves both the field and the click handler; castView then checks the view's
        // type for the field.
        View view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
        target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", AppCompatImageView.class);
        clearView = view;
        // The debouncing listener collapses several clicks in the same frame into one
        // onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", AppCompatImageButton.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.nav_rightTextView = Utils.findRequiredViewAsType(source, R.id.nav_rightTV, "field 'nav_rightTextView'", AppCompatTextView.class);
        target.llSeach = Utils.findRequiredViewAsType(source, R.id.ll_seach, "field 'llSeach'", LinearLayout.class);
        target.rvQuick = Utils.findRequiredViewAsType(source, R.id.rv_quick, "field 'rvQuick'", RecyclerView.class);
        target.sureBtn = Utils.findRequiredViewAsType(source, R.id.sureBtn, "field 'sureBtn'", AppCompatButton.class);
    }

    @Override
    public void unbind() {
        FFIMForwardC2CActivity target = this.target;
        // A second unbind throws IllegalStateException instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivQuery = null;
        target.etInputKeyWords = null;
        target.ivClear = null;
        target.tvCancel = null;
        target.nav_rightTextView = null;
        target.llSeach = null;
        target.rvQuick = null;
        target.sureBtn = null;

        // Listeners are removed so the views no longer reference the activity after unbinding.
        clearView.setOnClickListener(null);
        clearView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
