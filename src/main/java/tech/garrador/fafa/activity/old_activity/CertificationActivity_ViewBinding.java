/*
 * Connects a CertificationActivity's fields to views found by id under the given root view. Clicks
 * on the update and OK buttons are routed to the activity's onClick. unbind reverses this: it
 * nulls the fields, removes both click listeners and drops the stored button references, and it
 * may run only once.
 */
package tech.garrador.fafa.activity.old_activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

import tech.garrador.fafa.R;

public class CertificationActivity_ViewBinding implements Unbinder {
    private CertificationActivity target;

    /**
     * The update button, kept so unbind can detach its click listener; view2131296698 does the
     * same for the OK button.
     */
    private View view2131296734;
    private View view2131296698;

    @UiThread
    public CertificationActivity_ViewBinding(final CertificationActivity target, View source) {
        this.target = target;

        View view;
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", TextInputEditText.class);
        target.etIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'etIdcard'", TextInputEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_update_certification, "field 'btnUpdateCertification' and method 'onClick'");
        target.btnUpdateCertification = Utils.castView(view, R.id.btn_update_certification, "field 'btnUpdateCertification'", AppCompatButton.class);
        view2131296734 = view;
        // DebouncingOnClickListener ignores a click that comes right after one it has just
        // delivered, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
        target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", AppCompatButton.class);
        view2131296698 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llDone = Utils.findRequiredViewAsType(source, R.id.ll_done, "field 'llDone'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CertificationActivity target = this.target;
        // Clearing target first makes any second unbind fail here, before the listener views are
        // touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etName = null;
        target.etIdcard = null;
        target.btnUpdateCertification = null;
        target.pbLoading = null;
        target.btnOk = null;
        target.llDone = null;

        // Removing the listeners stops the buttons from holding the anonymous listeners, which
        // capture the activity.
        view2131296734.setOnClickListener(null);
        view2131296734 = null;
        view2131296698.setOnClickListener(null);
        view2131296698 = null;
    }
}
