/*
 * Binds the views of a confirm-order layout onto fields of a ConfirmOrderActivity, and later
 * releases them. The constructor looks up each id under the source view, casts it to the expected
 * widget class and assigns it to the matching target field. Four of these views (product
 * description, tips, service and the create-order button) also get a click listener that forwards
 * to target.onClick. Those four are kept in fields so unbind can detach their listeners. unbind
 * works once per instance: it nulls target, so a second call throws IllegalStateException.
 */
package tech.garrador.fafa.activity.old_activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in; unbind sets it to null, which is how a repeated
     * unbind is detected.
     */
    private ConfirmOrderActivity target;

    /**
     * The four views that received click listeners, kept only so unbind can remove those listeners
     * again.
     */
    private View view2131299751;
    private View view2131299759;
    private View view2131299758;
    private View view2131296676;

    @UiThread
    public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target, View source) {
        this.target = target;

        // Reused for each clickable lookup so that the same view instance is cast, stored and
        // given a listener.
        View view;
        // findRequiredViewAsType finds the id under source and casts it to the given class; the
        // quoted description goes into the exception Butterknife throws when the view is missing
        // or has the wrong type.
        target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", AppCompatImageButton.class);
        target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
        target.tvAccountTitle = Utils.findRequiredViewAsType(source, R.id.tv_account_title, "field 'tvAccountTitle'", AppCompatTextView.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", AppCompatTextView.class);
        // The divider lines are bound as plain View with no cast, so any widget type is accepted
        // for these ids.
        target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
        target.tvProductNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_product_name_title, "field 'tvProductNameTitle'", AppCompatTextView.class);
        target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", AppCompatTextView.class);
        target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
        target.tvDuringTitle = Utils.findRequiredViewAsType(source, R.id.tv_during_title, "field 'tvDuringTitle'", AppCompatTextView.class);
        target.tvDuring = Utils.findRequiredViewAsType(source, R.id.tv_during, "field 'tvDuring'", AppCompatTextView.class);
        target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
        target.tvPriceTitle = Utils.findRequiredViewAsType(source, R.id.tv_price_title, "field 'tvPriceTitle'", AppCompatTextView.class);
        target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
        target.rbtn = Utils.findRequiredViewAsType(source, R.id.rbtn, "field 'rbtn'", AppCompatRadioButton.class);
        target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", AppCompatTextView.class);
        // The description names both the field and the method because this one view is used for
        // both.
        view = Utils.findRequiredView(source, R.id.tv_product_desc, "field 'tvProductDesc' and method 'onClick'");
        target.tvProductDesc = Utils.castView(view, R.id.tv_product_desc, "field 'tvProductDesc'", AppCompatTextView.class);
        view2131299751 = view;
        // Butterknife's debouncing listener ignores further clicks that arrive in quick
        // succession, so a double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four listeners call the same target.onClick, so the activity has to tell the
                // sources apart by the id of p0.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_product_tips, "field 'tvProductTips' and method 'onClick'");
        target.tvProductTips = Utils.castView(view, R.id.tv_product_tips, "field 'tvProductTips'", AppCompatTextView.class);
        view2131299759 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvWrite = Utils.findRequiredViewAsType(source, R.id.tv_write, "field 'tvWrite'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_product_service, "field 'tvProductService' and method 'onClick'");
        target.tvProductService = Utils.castView(view, R.id.tv_product_service, "field 'tvProductService'", AppCompatTextView.class);
        view2131299758 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_create_order, "field 'btnCreateOrder' and method 'onClick'");
        target.btnCreateOrder = Utils.castView(view, R.id.btn_create_order, "field 'btnCreateOrder'", AppCompatButton.class);
        view2131296676 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvPriceNo = Utils.findRequiredViewAsType(source, R.id.tv_price_no, "field 'tvPriceNo'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Keeps a local reference so the activity's fields can still be cleared after this.target
        // is nulled.
        ConfirmOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to the bound views once bindings are
        // released.
        target.ibBack = null;
        target.layoutTitle = null;
        target.tvAccountTitle = null;
        target.tvAccount = null;
        target.line1 = null;
        target.tvProductNameTitle = null;
        target.tvProductName = null;
        target.line2 = null;
        target.tvDuringTitle = null;
        target.tvDuring = null;
        target.line3 = null;
        target.tvPriceTitle = null;
        target.line4 = null;
        target.rbtn = null;
        target.tvRead = null;
        target.tvProductDesc = null;
        target.tvProductTips = null;
        target.tvWrite = null;
        target.tvProductService = null;
        target.btnCreateOrder = null;
        target.tvPriceNo = null;

        // Removing the listeners stops these views from holding the anonymous listeners, which
        // capture target.
        view2131299751.setOnClickListener(null);
        view2131299751 = null;
        view2131299759.setOnClickListener(null);
        view2131299759 = null;
        view2131299758.setOnClickListener(null);
        view2131299758 = null;
        view2131296676.setOnClickListener(null);
        view2131296676 = null;
    }
}
