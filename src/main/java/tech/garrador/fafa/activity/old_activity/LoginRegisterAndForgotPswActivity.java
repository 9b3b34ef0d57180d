/*
 * Runs one screen for four phone-number flows, chosen by the integer "extra_type" intent extra:
 * the values 3, 4, 9 and 8 are handled by the switch in initView, and any other value leaves the
 * layout as inflated. initView reads the type once and shows one of three view groups. It also
 * installs text watchers on the phone, code and password fields, and these enable or disable
 * whichever submit buttons are currently visible. One ButterKnife click handler routes taps to a
 * verification-code request, a registration POST, a password PATCH, a phone-binding PATCH or an
 * agreement web page. Every network call is bound to the activity lifecycle, shows progress on
 * subscribe, and toasts a success message or an error message taken from the response.
 */
package tech.garrador.fafa.activity.old_activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import tech.garrador.fafa.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.entity.NoBodyEntity;
import tech.garrador.fafa.entity.User;
import tech.garrador.fafa.entity.UserPatch;
import tech.garrador.fafa.entity.UserPostPhone;
import tech.garrador.fafa.network.retrofit.NetWorkManager;
import tech.garrador.fafa.network.retrofit.schedulers.SchedulerProvider;
import tech.garrador.fafa.util.CountDownTimerUtils;
import tech.garrador.fafa.util.FastJsonPaser;
import tech.garrador.fafa.util.RSAUtils;
import tech.garrador.fafa.util.StatusBarUtils;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;

/**
 * Description: 注册，忘记密码，修改密码，绑定手机
 */
public class LoginRegisterAndForgotPswActivity extends BaseActivity {

    /**
     * ButterKnife fills these view fields during the bind call in onCreate, so they are null
     * before that call and must not be touched earlier.
     */
    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.iv_logo)
    AppCompatImageView ivLogo;
    @BindView(R.id.tv_app_name)
    AppCompatTextView tvAppName;
    @BindView(R.id.tv_bind_title)
    AppCompatTextView tvBindTitle;
    @BindView(R.id.et_phone)
    AppCompatEditText etPhone;
    @BindView(R.id.et_code)
    AppCompatEditText etCode;
    @BindView(R.id.btn_get_code)
    AppCompatButton btnGetCode;
    @BindView(R.id.et_psw)
    AppCompatEditText etPsw;
    @BindView(R.id.rb_agree)
    AppCompatCheckBox rbAgree;
    @BindView(R.id.btn_update)
    AppCompatButton btnUpdate;
    @BindView(R.id.btn_register)
    AppCompatButton btnRegister;
    @BindView(R.id.btn_bind_phone)
    AppCompatButton btnBindPhone;
    @BindView(R.id.et_invitation_code)
    AppCompatEditText etInvitationCode;
    /**
     * A constraint-layout Group applies its visibility to every view it references, so setting one
     * Group shows or hides a whole block of inputs and buttons together.
     */
    @BindView(R.id.group_register)
    Group groupRegister;
    @BindView(R.id.group_bind_phone)
    Group groupBindPhone;
    @BindView(R.id.group_forgot)
    Group groupForgot;
    /**
     * Holds the mode read in initView. It decides which group is visible, and updatePsw reads it
     * again later to choose what happens after a successful password change.
     */
    private int type;//3注册页面，4忘记密码，8绑定手机号,9更改登陆密码

    /**
     * Order matters here: the layout must be inflated before ButterKnife binds it, and binding
     * must happen before initView, because initView and its watchers use the bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_register_and_forgot_psw);
        ButterKnife.bind(this);
        StatusBarUtils.setRootViewFitsSystemWindows(this, true);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        // If the helper reports it could not switch the status bar to dark icons, the status bar
        // gets the darker constant color below in place of white.
        if (!StatusBarUtils.setStatusBarDarkTheme(this, true)) {
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }
        initView();
        initData();
    }

    /**
     * 初始化视图
     */
    private void initView() {

        // Falls back to 3 when the launching intent carries no "extra_type". Any value other than
        // 3, 4, 8 or 9 reaches the default branch and leaves all groups as the layout declares
        // them.
        type = getIntent().getIntExtra("extra_type", 3);
        switch (type) {
            case 3:
                groupForgot.setVisibility(View.INVISIBLE);
                groupBindPhone.setVisibility(View.INVISIBLE);
                groupRegister.setVisibility(View.VISIBLE);
                etPsw.setVisibility(View.VISIBLE);
                break;
            case 4:
                groupRegister.setVisibility(View.INVISIBLE);
                groupBindPhone.setVisibility(View.INVISIBLE);
                groupForgot.setVisibility(View.VISIBLE);
                etPsw.setVisibility(View.VISIBLE);
                break;
            // Mode 9 shows exactly the same views as mode 4. The two modes differ only after a
            // successful password update (see updatePsw).
            case 9:
                groupRegister.setVisibility(View.INVISIBLE);
                groupBindPhone.setVisibility(View.INVISIBLE);
                groupForgot.setVisibility(View.VISIBLE);
                etPsw.setVisibility(View.VISIBLE);
                break;
            case 8:
                groupForgot.setVisibility(View.INVISIBLE);
                groupRegister.setVisibility(View.INVISIBLE);
                groupBindPhone.setVisibility(View.VISIBLE);
                // The password field is hidden in mode 8, so the password watcher's state never
                // matters for the bind button, and only the phone and the code gate it.
                etPsw.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Only an exact length of 11 can enable the code button. For example, typing the 11th
            // digit of a number that passes Utility.isPhoneNO enables it, while deleting one digit
            // (length 10) drops into the else branch.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 11) {
                    // A string of length 11 that fails Utility.isPhoneNO changes nothing here, so
                    // the buttons keep whatever state they had before.
                    if (Utility.isPhoneNO(s.toString())) {
                        btnGetCode.setTextColor(ContextCompat.getColor(FafaApplication.getInstance(), R.color.code_btn_enabled));
                        btnGetCode.setBackgroundDrawable(ContextCompat.getDrawable(FafaApplication.getInstance(), R.drawable.bg_btn_get_code));
                        btnGetCode.setEnabled(true);
                        btnGetCode.setClickable(true);
                        // Closes the soft keyboard as soon as a complete, valid number has been
                        // typed.
                        InputMethodManager    inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                        // Submit buttons are enabled only if a code is already present. Register
                        // and update also need a non-empty password, while bind needs just the
                        // phone and the code.
                        if (!TextUtils.isEmpty(etCode.getText().toString()) && !TextUtils.isEmpty(etCode.getText().toString())) {
                            if (!TextUtils.isEmpty(etPsw.getText().toString())) {
                                // Visibility serves as the mode test: only the buttons shown in
                                // the current mode are switched. Hidden ones keep their state.
                                if (btnUpdate.getVisibility() == View.VISIBLE) {
                                    btnUpdate.setBackground(getResources().getDrawable(R.drawable.bg_btn_update));
                                    btnUpdate.setClickable(true);
                                    btnUpdate.setEnabled(true);
                                }
                                if (btnRegister.getVisibility() == View.VISIBLE) {
                                    btnRegister.setBackground(getResources().getDrawable(R.drawable.bg_btn_update));
                                    btnRegister.setClickable(true);
                                    btnRegister.setEnabled(true);
                                }
                            }
                            if (btnBindPhone.getVisibility() == View.VISIBLE) {
                                btnBindPhone.setBackground(getResources().getDrawable(R.drawable.bg_btn_update));
                                btnBindPhone.setClickable(true);
                                btnBindPhone.setEnabled(true);
                            }
                        }
                    }
                } else {
                    btnGetCode.setTextColor(ContextCompat.getColor(FafaApplication.getInstance(), R.color.code_btn_disabled));
                    btnGetCode.setBackgroundDrawable(ContextCompat.getDrawable(FafaApplication.getInstance(), R.drawable.bg_btn_get_code_disabled));
                    btnGetCode.setEnabled(false);
                    btnGetCode.setClickable(false);
                    if (btnUpdate.getVisibility() == View.VISIBLE) {
                        btnUpdate.setBackground(getResources().getDrawable(R.drawable.bg_btn_update_disabled));
                        btnUpdate.setClickable(false);
                        btnUpdate.setEnabled(false);
                    }
                    if (btnRegister.getVisibility() == View.VISIBLE) {
                        btnRegister.setBackground(getResources().getDrawable(R.drawable.bg_btn_update_disabled));
                        btnRegister.setClickable(false);
                        btnRegister.setEnabled(false);
                    }
                    if (btnBindPhone.getVisibility() == View.VISIBLE) {
                        btnBindPhone.setBackground(getResources().getDrawable(R.drawable.bg_btn_update_disabled));
                        btnBindPhone.setClickable(false);
                        btnBindPhone.setEnabled(false);
                    }
                }
            }
        });

        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A non-empty code re-checks the phone with Utility.isPhoneNO rather than by its
                // length. If the phone is invalid, nothing is enabled.
                if (s.length() > 0) {
                    if (Utility.isPhoneNO(etPhone.getText().toString())) {
                        if (btnBindPhone.getVisibility() == View.VISIBLE) {
                            btnBindPhone.setBackground(getResources().getDrawable(R.drawable.bg_btn_update));
                            btnBindPhone.setClickable(true);
                            btnBindPhone.setEnabled(true);

                        }
                        // Register and update also require a password, so entering a code alone
                        // leaves them disabled until the password watcher or this one sees all
                        // three fields filled.
                        if (!TextUtils.isEmpty(etPsw.getText().toString())) {
                            if (btnUpdate.getVisibility() == View.VISIBLE) {
                                btnUpdate.setBackground(getResources().getDrawable(R.drawable.bg_btn_update));
                                btnUpdate.setClickable(true);
                                btnUpdate.setEnabled(true);
                            }
                            if (btnRegister.getVisibility() == View.VISIBLE) {
                                btnRegister.setBackground(getResources().getDrawable(R.drawable.bg_btn_update));
                                btnRegister.setClickable(true);
                                btnRegister.setEnabled(true);
                            }
                        }
                    }
                } else {
                    // Clearing the code disables all three submit buttons, since every flow sends
                    // a verification code.
                    if (btnUpdate.getVisibility() == View.VISIBLE) {
                        btnUpdate.setBackground(getResources().getDrawable(R.drawable.bg_btn_update_disabled));
                        btnUpdate.setClickable(false);
                        btnUpdate.setEnabled(false);
                    }
                    if (btnRegister.getVisibility() == View.VISIBLE) {
                        btnRegister.setBackground(getResources().getDrawable(R.drawable.bg_btn_update_disabled));
                        btnRegister.setClickable(false);
                        btnRegister.setEnabled(false);
                    }
                    if (btnBindPhone.getVisibility() == View.VISIBLE) {
                        btnBindPhone.setBackground(getResources().getDrawable(R.drawable.bg_btn_update_disabled));
                        btnBindPhone.setClickable(false);
                        btnBindPhone.setEnabled(false);
                    }
                }
            }
        });

        etPsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This watcher touches only the register and update buttons. The bind button does
                // not depend on the password.
                if (s.length() > 0) {
                    // Both of the other inputs must be valid too. For example, a valid phone and a
                    // typed password with an empty code take the else branch and keep the buttons
                    // disabled.
                    if (Utility.isPhoneNO(etPhone.getText().toString()) && !TextUtils.isEmpty(etCode.getText().toString())) {
                        if (btnUpdate.getVisibility() == View.VISIBLE) {
                            btnUpdate.setBackground(getResources().getDrawable(R.drawable.bg_btn_update));
                            btnUpdate.setClickable(true);
                            btnUpdate.setEnabled(true);
                        }
                        if (btnRegister.getVisibility() == View.VISIBLE) {
                            btnRegister.setBackground(getResources().getDrawable(R.drawable.bg_btn_update));
                            btnRegister.setClickable(true);
                            btnRegister.setEnabled(true);
                        }
                    } else {
                        if (btnUpdate.getVisibility() == View.VISIBLE) {
                            btnUpdate.setBackground(getResources().getDrawable(R.drawable.bg_btn_update_disabled));
                            btnUpdate.setClickable(false);
                            btnUpdate.setEnabled(false);
                        }
                        if (btnRegister.getVisibility() == View.VISIBLE) {
                            btnRegister.setBackground(getResources().getDrawable(R.drawable.bg_btn_update_disabled));
                            btnRegister.setClickable(false);
                            btnRegister.setEnabled(false);
                        }
                    }
                } else {
                    if (btnUpdate.getVisibility() == View.VISIBLE) {
                        btnUpdate.setBackground(getResources().getDrawable(R.drawable.bg_btn_update_disabled));
                        btnUpdate.setClickable(false);
                        btnUpdate.setEnabled(false);
                    }
                    if (btnRegister.getVisibility() == View.VISIBLE) {
                        btnRegister.setBackground(getResources().getDrawable(R.drawable.bg_btn_update_disabled));
                        btnRegister.setClickable(false);
                        btnRegister.setEnabled(false);
                    }
                }
            }
        });

    }

    /**
     * 设置数据源
     */
    private void initData() {

    }


    /**
     * One handler serves all six clickable ids. Each branch delegates to a method that does its
     * own validation before any request is sent.
     */
    @OnClick({R.id.btn_get_code, R.id.btn_register, R.id.btn_update, R.id.tv_agreement1,R.id.tv_agreement2,R.id.btn_bind_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_get_code:
                // Re-checks the phone even though the watcher already gates the button. A wrong
                // length and a failed pattern check both produce the same toast.
                if (etPhone.getText().toString().length() == 11) {
                    if (Utility.isPhoneNO(etPhone.getText().toString())) {
                        getVerificationCode();
                    } else ToastUtil.showToast("请输入正确的手机号码");

                } else ToastUtil.showToast("请输入正确的手机号码");

                break;
            case R.id.btn_register:
                register();
                break;
            case R.id.btn_update:
                updatePsw();
                break;
            case R.id.tv_agreement1:
                // Both agreement links open the same in-app web view and differ only in the page
                // passed to goToAgreement.
                goToAgreement("https://www.shop.example/m/#/privacy-policy");
                break;
            case R.id.tv_agreement2:
                goToAgreement("https://www.shop.example/m/#/register-policy");
                break;
            case R.id.btn_bind_phone:
                bindPhone();
                break;
            default:
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getVerificationCode() {
        String phone = etPhone.getText().toString().trim();
        // The SMS request body is a map with the single key "mobile" holding the trimmed phone
        // text.
        Map<String, Object> data = new HashMap<>();
        data.put("mobile", phone);
        // bindToLifecycle ties the subscription to the activity's lifecycle, and the second
        // compose applies the schedulers that SchedulerProvider supplies.
        NetWorkManager.getRequestApi().postSms(data)
                .compose(bindToLifecycle())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Observer<Response<NoBodyEntity>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        showProgress();
                    }

                    @Override
                    public void onNext(Response<NoBodyEntity> response) {
                        if (response.isSuccessful()) {
                            ToastUtil.showToast("验证码已发送，请及时查看");
                            // The countdown helper gets the button, a 60000 ms total and a 1000 ms
                            // step, which works out to 60 ticks of one second each.
                            CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(btnGetCode, 60000L, 1000L);
                            mCountDownTimerUtils.start();
                        } else {
                            // For HTTP 400 the message is the "errorMsg" value parsed from the
                            // error body JSON. Other failures use the HTTP status message. Both
                            // are passed straight to this observer's onError, which dismisses
                            // progress and shows a toast.
                            if (response.code() == 400) {
                                try {
                                    String message = FastJsonPaser.parseKeyValue(response.errorBody().string(), "errorMsg");
                                    onError(new Throwable(message));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else {
                                onError(new Throwable(response.message()));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgress();
                        ToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        dismissProgress();
                    }
                });
    }

    /**
     * 注册用户
     */
    private void register() {

        // Checks run in this order: agreement checkbox, connectivity, password pattern, phone
        // pattern. The first failure shows its toast and no request is sent.
        if (rbAgree.isChecked()) {
            if (Utility.isInternetAvailable(this)) {
                String psw = etPsw.getText().toString().trim();
                // String.matches requires the whole string to match. For example, "abc123" (6
                // characters) passes, while "abc12" (5) or any 17-character string is rejected.
                if (!psw.matches("[a-zA-Z\\d+]{6,16}")) {
                    ToastUtil.showToast("密码必须由6~16位字母和数字组成");
                    return;
                }
                String phone = etPhone.getText().toString().trim();
                if (!Utility.isPhoneNO(phone)) {
                    ToastUtil.showToast("请输入正确的手机号码");
                    return;
                }
                UserPostPhone userPostPhone = new UserPostPhone();
                // The request carries the application's channel id as a string and a device token
                // from Utility.getUUID, along with the credentials.
                userPostPhone.setAppChannelId(String.valueOf(FafaApplication.getInstance().getChannelId()));
                userPostPhone.setDeviceToken(Utility.getUUID(this));
                // The phone and the password go through RSAUtils.rsaEncrypt before sending. The
                // verification code and the invitation code are sent as typed, only trimmed.
                userPostPhone.setLoginName(RSAUtils.rsaEncrypt(phone));
                userPostPhone.setPassword(RSAUtils.rsaEncrypt(psw));
                UserPostPhone.ExtraBean extraBean = new UserPostPhone.ExtraBean();
                extraBean.setVerificationCode(etCode.getText().toString().trim());
                String invitationCode = etInvitationCode.getText().toString().trim();
                // The invitation code is set only when non-empty, so an empty field leaves it
                // unset on the request object.
                if (!TextUtils.isEmpty(invitationCode)) {
                    extraBean.setInvitationCode(invitationCode);
                }

                userPostPhone.setExtra(extraBean);

                NetWorkManager.getRequestApi().postUserPhone(userPostPhone)
                        .compose(bindToLifecycle())
                        .compose(SchedulerProvider.getInstance().applySchedulers())
                        .subscribe(new Observer<Response<User>>() {
                            @Override
                            public void onSubscribe(Disposable disposable) {
                                showProgress();
                            }

                            @Override
                            public void onNext(Response<User> response) {
                                // A successful registration only closes this screen with a toast.
                                // The user is not logged in here and has to sign in again.
                                if (response.isSuccessful()) {
                                    ToastUtil.showToast("注册账号成功，请重新登录");
                                    finish();

                                } else {
                                    if (response.code() == 400) {
                                        try {
                                            String message = FastJsonPaser.parseKeyValue(response.errorBody().string(), "errorMsg");
                                            onError(new Throwable(message));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    } else {
                                        onError(new Throwable(response.message()));
                                    }
                                }

                            }

                            @Override
                            public void onError(Throwable e) {
                                dismissProgress();
                                // This shows only the Throwable's message, as the other requests do.
                                ToastUtil.showToast(e.getMessage());
                            }

                            @Override
                            public void onComplete() {
                                dismissProgress();
                            }
                        });
            } else {
                ToastUtil.showToast("网络连接不上，请检查网络连接");
            }
        } else {
            ToastUtil.showToast("请阅读并同意《隐私政策》《注册协议》");
        }

    }


    /**
     * 更新密码
     */
    private void updatePsw() {
        // The request is built before any checks. Here the password pattern is checked before the
        // checkbox and connectivity, and the phone is not re-validated because the update button
        // is enabled only by the watchers.
        String code = etCode.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String newPsw = etPsw.getText().toString().trim();
        if (!newPsw.matches("[a-zA-Z\\d+]{6,16}")){
            ToastUtil.showToast("密码必须由6~16位字母和数字组成");
            return;
        }
        UserPatch userPatch = new UserPatch();
        // As in register, the login name and the new password are RSA-encrypted, and the
        // verification code goes into the extra bean unencrypted.
        userPatch.setLoginName(RSAUtils.rsaEncrypt(phone));
        userPatch.setPassword(RSAUtils.rsaEncrypt(newPsw));
        UserPatch.ExtraBean extraBean = new UserPatch.ExtraBean();
        extraBean.setVerificationCode(code);
        userPatch.setExtra(extraBean);
        if (rbAgree.isChecked()) {
            if (Utility.isInternetAvailable(this)) {
                NetWorkManager.getRequestApi().patchUserInfo(userPatch)
                        .compose(bindToLifecycle())
                        .compose(SchedulerProvider.getInstance().applySchedulers())
                        .subscribe(new Observer<Response<NoBodyEntity>>() {
                            @Override
                            public void onSubscribe(Disposable disposable) {
                                showProgress();
                            }

                            @Override
                            public void onNext(Response<NoBodyEntity> response) {
                                if (response.isSuccessful()) {
                                    // Mode 9 simply closes the screen. Any other mode opens
                                    // LoginMainActivity with "extra_type" set to 1, and
                                    // FLAG_ACTIVITY_CLEAR_TOP means an existing instance in the
                                    // task is reused and the activities above it are closed.
                                    if (type == 9) {
                                        ToastUtil.showToast("密码修改成功，请牢记新密码");
                                        finish();
                                    } else {
                                        ToastUtil.showToast("密码修改成功，请重新登录");
                                        Intent intent = new Intent(LoginRegisterAndForgotPswActivity.this, LoginMainActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        intent.putExtra("extra_type", 1);
                                        startActivity(intent);
                                        finish();
                                    }


                                } else {
                                    if (response.code() == 400) {
                                        try {
                                            String message = FastJsonPaser.parseKeyValue(response.errorBody().string(), "errorMsg");
                                            onError(new Throwable(message));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    } else {
                                        onError(new Throwable(response.message()));
                                    }
                                }


                            }

                            @Override
                            public void onError(Throwable e) {
                                dismissProgress();
                                ToastUtil.showToast(e.getMessage());
                            }

                            @Override
                            public void onComplete() {
                                dismissProgress();
                            }
                        });
            } else {
                ToastUtil.showToast("网络连接不上，请检查网络连接");
            }
        } else {
            ToastUtil.showToast("请仔细阅读并同意《隐私政策》《注册协议》");
        }

    }

    /**
     * 查看协议跳转
     *
     * @param url 协议页面地址
     */
    private void goToAgreement(String url) {
        // The page address travels to WebViewActivity under the "url" extra key.
        Intent agreementIntent = new Intent(this, WebViewActivity.class);
        agreementIntent.putExtra("url", url);
        startActivity(agreementIntent);
    }


    /**
     * 绑定手机号
     */
    private void bindPhone(){
        // Checks run in this order: agreement checkbox, phone pattern, non-empty code,
        // connectivity. No password is involved in this flow.
        if (rbAgree.isChecked()) {
            String phone = etPhone.getText().toString().trim();
            if (!Utility.isPhoneNO(phone)) {
                ToastUtil.showToast("请输入正确的手机号码");
                return;
            }
            String code = etCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                ToastUtil.showToast("请输入验证码");
                return;
            }
            if (Utility.isInternetAvailable(this)) {
                UserPostPhone userPostPhone=new UserPostPhone();
                // Only the encrypted phone and the plain code are sent. Channel id, device token
                // and password are left unset on this request object.
                userPostPhone.setLoginName(RSAUtils.rsaEncrypt(phone));
                UserPostPhone.ExtraBean extraBean=new UserPostPhone.ExtraBean();
                extraBean.setVerificationCode(code);
                userPostPhone.setExtra(extraBean);
                // The headers are built by hand for this call. The bearer token is read from the
                // "access_token" extra of the launching intent, not from stored session state.
                Map<String,String> header=new HashMap<>();
                header.put("X-User-Agent","fafa-app");
                header.put("Authorization","Bearer "+getIntent().getStringExtra("access_token"));
                NetWorkManager.getRequestApi().patchUserPhoneInfo(header,userPostPhone)
                        .compose(bindToLifecycle())
                        .compose(SchedulerProvider.getInstance().applySchedulers())
                        .subscribe(new Observer<Response<NoBodyEntity>>() {
                            @Override
                            public void onSubscribe(Disposable disposable) {
                                showProgress();
                            }

                            @Override
                            public void onNext(Response<NoBodyEntity> response) {
                                // A successful binding shows a toast and closes the screen, asking
                                // the user to log in again.
                                if (response.isSuccessful()){
                                    ToastUtil.showToast("手机号绑定成功，请重新登录");
                                    finish();
                                } else {
                                    if (response.code() == 400) {
                                        try {
                                            String message = FastJsonPaser.parseKeyValue(response.errorBody().string(), "errorMsg");
                                            onError(new Throwable(message));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    } else {
                                        onError(new Throwable(response.message()));
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                dismissProgress();
                                ToastUtil.showToast(e.getMessage());
                            }

                            @Override
                            public void onComplete() {
                                dismissProgress();
                            }
                        });
            } else {
                ToastUtil.showToast("网络连接不上，请检查网络连接");
            }
        } else {
            ToastUtil.showToast("请阅读并同意《隐私政策》《注册协议》");
        }
    }

}
