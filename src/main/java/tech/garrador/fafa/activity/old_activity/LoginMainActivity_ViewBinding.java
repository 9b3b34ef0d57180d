/*
 * Connects a LoginMainActivity to the views of its layout. The constructor looks up each required
 * view by resource id in the given source view and stores it in the matching activity field. For
 * nine of those views it also installs a debounced click listener that forwards to the activity's
 * single onViewClicked method. The binding keeps its own references to those nine clickable views
 * so that unbind can later detach their listeners. unbind may run once, after construction: it
 * nulls every activity field set here, clears the listeners and drops the activity reference.
 */
package tech.garrador.fafa.activity.old_activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class LoginMainActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind treats a null value as proof that the
     * bindings were already cleared.
     */
    private LoginMainActivity target;

    /**
     * Clickable views are kept here apart from the activity's fields so unbind can remove their
     * listeners; methodClickView has no activity field at all and is stored only here.
     */
    private View btnGetCodeView;
    private View btnLoginView;
    private View btnAKeyView;
    private View ivWxView;
    private View ivQqView;
    private View tvYsAgreementView;
    private View tvZcAgreementView;
    private View tvForgotPswView;
    private View methodClickView;

    /**
     * Must run on the UI thread. Each required lookup fails with an exception if the id is absent
     * from source or the view has the wrong type, and the quoted label names the field or method
     * in that error. So every field set here is non-null once the constructor returns.
     */
    @UiThread
    public LoginMainActivity_ViewBinding(LoginMainActivity target, View source) {
        this.target = target;

        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", AppCompatEditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", AppCompatEditText.class);
        // The view is fetched untyped first so one reference can fill the typed activity field,
        // via castView, and also hold the listener.
        View view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
        target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", AppCompatButton.class);
        btnGetCodeView = view;
        // The debouncing listener ignores clicks that arrive before the main thread has finished
        // handling an earlier one, so a rapid double tap reaches onViewClicked once.
        btnGetCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All nine clickable views share this one handler, so the view passed in is the
                // only thing that tells the activity which control was tapped.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", AppCompatButton.class);
        btnLoginView = view;
        btnLoginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_a_key, "field 'btnAKey' and method 'onViewClicked'");
        target.btnAKey = Utils.castView(view, R.id.btn_a_key, "field 'btnAKey'", AppCompatButton.class);
        btnAKeyView = view;
        btnAKeyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_wx, "field 'ivWx' and method 'onViewClicked'");
        target.ivWx = Utils.castView(view, R.id.iv_wx, "field 'ivWx'", AppCompatImageView.class);
        ivWxView = view;
        ivWxView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_qq, "field 'ivQq' and method 'onViewClicked'");
        target.ivQq = Utils.castView(view, R.id.iv_qq, "field 'ivQq'", AppCompatImageView.class);
        ivQqView = view;
        ivQqView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The check box, the edit texts and the two groups get no listener, so a single typed
        // lookup binds each of them and they are not tracked for unbind.
        target.rbAgree = Utils.findRequiredViewAsType(source, R.id.rb_agree, "field 'rbAgree'", AppCompatCheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_ys_agreement, "field 'tvYsAgreement' and method 'onViewClicked'");
        target.tvYsAgreement = Utils.castView(view, R.id.tv_ys_agreement, "field 'tvYsAgreement'", AppCompatTextView.class);
        tvYsAgreementView = view;
        tvYsAgreementView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_zc_agreement, "field 'tvZcAgreement' and method 'onViewClicked'");
        target.tvZcAgreement = Utils.castView(view, R.id.tv_zc_agreement, "field 'tvZcAgreement'", AppCompatTextView.class);
        tvZcAgreementView = view;
        tvZcAgreementView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'etPsw'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_forgot_psw, "field 'tvForgotPsw' and method 'onViewClicked'");
        target.tvForgotPsw = Utils.castView(view, R.id.tv_forgot_psw, "field 'tvForgotPsw'", AppCompatTextView.class);
        tvForgotPswView = view;
        tvForgotPswView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.groupCode = Utils.findRequiredViewAsType(source, R.id.group_code, "field 'groupCode'", Group.class);
        target.groupPsw = Utils.findRequiredViewAsType(source, R.id.group_psw, "field 'groupPsw'", Group.class);
        // This view is only wired to the click handler and no activity field receives it, which is
        // why its error label names just the method.
        view = Utils.findRequiredView(source, R.id.method_click, "method 'onViewClicked'");
        methodClickView = view;
        methodClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Overrides must call super. A second call throws instead of touching fields that are already
     * cleared.
     */
    @CallSuper
    @Override
    public void unbind() {
        LoginMainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other reset, so the guard above rejects every repeated call.
        this.target = null;

        // After this point the activity sees null in each bound field, and any later use of them
        // without rebinding fails.
        target.etPhone = null;
        target.etCode = null;
        target.btnGetCode = null;
        target.btnLogin = null;
        target.btnAKey = null;
        target.ivWx = null;
        target.ivQq = null;
        target.rbAgree = null;
        target.tvYsAgreement = null;
        target.tvZcAgreement = null;
        target.etPsw = null;
        target.tvForgotPsw = null;
        target.groupCode = null;
        target.groupPsw = null;

        // Each listener is removed before its reference is dropped, because the anonymous listener
        // captures the activity and would keep it reachable from the view.
        btnGetCodeView.setOnClickListener(null);
        btnGetCodeView = null;
        btnLoginView.setOnClickListener(null);
        btnLoginView = null;
        btnAKeyView.setOnClickListener(null);
        btnAKeyView = null;
        ivWxView.setOnClickListener(null);
        ivWxView = null;
        ivQqView.setOnClickListener(null);
        ivQqView = null;
        tvYsAgreementView.setOnClickListener(null);
        tvYsAgreementView = null;
        tvZcAgreementView.setOnClickListener(null);
        tvZcAgreementView = null;
        tvForgotPswView.setOnClickListener(null);
        tvForgotPswView = null;
        methodClickView.setOnClickListener(null);
        methodClickView = null;
    }
}
