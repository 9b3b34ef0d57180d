/*
 * Wires a LoginRegisterAndForgotPswActivity to the views under a source view and sends taps on six
 * of them to the activity's single onViewClicked handler. The constructor finds each view by id,
 * casts it and stores it in the target's field. For the clickable views it also keeps its own
 * reference, so unbind can later detach their listeners. Build it once after the layout exists and
 * call unbind once when the views go away; after that the activity's bound fields are null.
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

public class LoginRegisterAndForgotPswActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to mean the bindings are
   * already cleared.
   */
  private LoginRegisterAndForgotPswActivity target;

  /**
   * These six fields keep the clickable views apart from the target's typed fields. The two
   * agreement texts have no field on the target, and unbind needs every clickable view to remove
   * its listener.
   */
  private View btnGetCodeView;
  private View btnUpdateView;
  private View btnRegisterView;
  private View btnBindPhoneView;
  private View tvAgreement1View;
  private View tvAgreement2View;

  /**
   * Must run on the UI thread. Any missing id or wrong view type makes a lookup throw, so the
   * activity is never left half bound.
   */
  @UiThread
  public LoginRegisterAndForgotPswActivity_ViewBinding(LoginRegisterAndForgotPswActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, so each of these views must
    // exist in activity_login_register_and_forgot_psw.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", AppCompatImageView.class);
    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tvAppName'", AppCompatTextView.class);
    target.tvBindTitle = Utils.findRequiredViewAsType(source, R.id.tv_bind_title, "field 'tvBindTitle'", AppCompatTextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", AppCompatEditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", AppCompatEditText.class);
    // The raw View is kept for the listener and the cast copy goes into the target field. The
    // description string names both so a lookup error points at the right member.
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", AppCompatButton.class);
    btnGetCodeView = view;
    // The debouncing listener drops rapid repeat taps, so one tap acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same onViewClicked with the tapped view, so the handler has
        // to tell them apart by that view.
        target.onViewClicked(p0);
      }
    });
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'etPsw'", AppCompatEditText.class);
    target.rbAgree = Utils.findRequiredViewAsType(source, R.id.rb_agree, "field 'rbAgree'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_update, "field 'btnUpdate' and method 'onViewClicked'");
    target.btnUpdate = Utils.castView(view, R.id.btn_update, "field 'btnUpdate'", AppCompatButton.class);
    btnUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", AppCompatButton.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bind_phone, "field 'btnBindPhone' and method 'onViewClicked'");
    target.btnBindPhone = Utils.castView(view, R.id.btn_bind_phone, "field 'btnBindPhone'", AppCompatButton.class);
    btnBindPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etInvitationCode = Utils.findRequiredViewAsType(source, R.id.et_invitation_code, "field 'etInvitationCode'", AppCompatEditText.class);
    target.groupRegister = Utils.findRequiredViewAsType(source, R.id.group_register, "field 'groupRegister'", Group.class);
    target.groupBindPhone = Utils.findRequiredViewAsType(source, R.id.group_bind_phone, "field 'groupBindPhone'", Group.class);
    target.groupForgot = Utils.findRequiredViewAsType(source, R.id.group_forgot, "field 'groupForgot'", Group.class);
    // This text is bound only for its click; the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.tv_agreement1, "method 'onViewClicked'");
    tvAgreement1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement2, "method 'onViewClicked'");
    tvAgreement2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginRegisterAndForgotPswActivity target = this.target;
    // Calling unbind a second time throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means a repeated call reaches the null check and
    // throws, rather than doing the work twice.
    this.target = null;

    // After this the activity must not touch these views, since every bound field is null.
    target.ivBack = null;
    target.ivLogo = null;
    target.tvAppName = null;
    target.tvBindTitle = null;
    target.etPhone = null;
    target.etCode = null;
    target.btnGetCode = null;
    target.etPsw = null;
    target.rbAgree = null;
    target.btnUpdate = null;
    target.btnRegister = null;
    target.btnBindPhone = null;
    target.etInvitationCode = null;
    target.groupRegister = null;
    target.groupBindPhone = null;
    target.groupForgot = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    btnGetCodeView.setOnClickListener(null);
    // Each view reference is dropped after its listener, so this binding keeps no views alive.
    btnGetCodeView = null;
    btnUpdateView.setOnClickListener(null);
    btnUpdateView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    btnBindPhoneView.setOnClickListener(null);
    btnBindPhoneView = null;
    tvAgreement1View.setOnClickListener(null);
    tvAgreement1View = null;
    tvAgreement2View.setOnClickListener(null);
    tvAgreement2View = null;
  }
}
