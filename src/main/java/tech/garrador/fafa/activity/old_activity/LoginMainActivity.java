/*
 * Signs the user in with a phone number and either an SMS code or a password, with a carrier token
 * for the device's own number, or through WeChat. Form checks come first, then one
 * FFHttpRequestManager request. Each of the first three methods shares loginCallBack, which passes
 * the answer to loginSuccess. loginSuccess stores the tokens in FFLoginManager, refreshes the
 * user, greets them on the UI thread, reports the sign-in to analytics and closes the screen with
 * RESULT_OK. A wait toast covers each request and is dismissed in every callback.
 */
package tech.garrador.fafa.activity.old_activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import numberauth.NumberAuth;

import org.json.JSONObject;

import tech.garrador.fafa.R;
import tech.garrador.fafa.ffcommon.FFCallBackInterface;
import tech.garrador.fafa.ffcommonmanager.FFLoginManager;
import tech.garrador.fafa.ffcommonmodel.FFUserModelV3Root;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;
import tech.garrador.fafa.util.CountDownTimerUtils;
import tech.garrador.fafa.util.RSAUtils;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;

/**
 * 登录: sign in with an SMS code or a password (the "method_click" view switches between them),
 * with the device's own number (one click), or through WeChat. After a sign-in the tokens go to FFLoginManager, the user info is refreshed,
 * and the screen closes with RESULT_OK. WXEntryActivity comes back here with "loginState" = "ok"
 * after a WeChat sign-in. "extra_type" 1 (after a password reset) opens the password form.
 */
public class LoginMainActivity extends BaseActivity {

    /**
     * These views are filled by ButterKnife.bind in onCreate and are null before it runs.
     */
    @BindView(R.id.et_phone)
    AppCompatEditText etPhone;
    @BindView(R.id.et_code)
    AppCompatEditText etCode;
    @BindView(R.id.btn_get_code)
    AppCompatButton btnGetCode;
    @BindView(R.id.btn_login)
    AppCompatButton btnLogin;
    @BindView(R.id.btn_a_key)
    AppCompatButton btnAKey;
    @BindView(R.id.iv_wx)
    AppCompatImageView ivWx;
    @BindView(R.id.iv_qq)
    AppCompatImageView ivQq;
    @BindView(R.id.rb_agree)
    AppCompatCheckBox rbAgree;
    @BindView(R.id.tv_ys_agreement)
    AppCompatTextView tvYsAgreement;
    @BindView(R.id.tv_zc_agreement)
    AppCompatTextView tvZcAgreement;
    @BindView(R.id.et_psw)
    AppCompatEditText etPsw;
    @BindView(R.id.tv_forgot_psw)
    AppCompatTextView tvForgotPsw;
    @BindView(R.id.group_code)
    Group groupCode;
    @BindView(R.id.group_psw)
    Group groupPsw;

    /** true while the password form is shown. */
    private boolean isPswLogin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_main);
        ButterKnife.bind(this);
        // A missing "extra_type" defaults to 2, so only an explicit 1 opens the password form; any
        // other value shows the code form.
        showLoginMethod(getIntent().getIntExtra("extra_type", 2) == 1);
        // The launching intent is checked as well, because a WeChat result can arrive either as a
        // new launch or through onNewIntent.
        checkWxLoginState(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent replaces the stored intent, so later getIntent calls see the intent just
        // delivered rather than the original one.
        setIntent(intent);
        checkWxLoginState(intent);
    }

    /** WXEntryActivity has already stored the tokens and refreshed the user. */
    private void checkWxLoginState(Intent intent) {
        // Written as "ok".equals(...), so an intent without "loginState" gives false instead of
        // throwing.
        if ("ok".equals(intent.getStringExtra("loginState"))) {
            setResult(RESULT_OK);
            finish();
        }
    }

    private void showLoginMethod(boolean pswLogin) {
        isPswLogin = pswLogin;
        // The two groups are always set opposite to each other, so exactly one form is visible.
        groupPsw.setVisibility(pswLogin ? View.VISIBLE : View.GONE);
        groupCode.setVisibility(pswLogin ? View.GONE : View.VISIBLE);
    }

    /**
     * A single handler serves all nine clickable views and dispatches on the view id.
     */
    @OnClick({R.id.btn_get_code, R.id.btn_login, R.id.btn_a_key, R.id.iv_wx, R.id.iv_qq, R.id.tv_ys_agreement,
            R.id.tv_zc_agreement, R.id.tv_forgot_psw, R.id.method_click})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_get_code:
                sendVerificationCode();
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.btn_a_key:
                loginByNumber();
                break;
            case R.id.iv_wx:
                loginByWX();
                break;
            case R.id.iv_qq:
                ToastUtil.showToast("暂不支持QQ登录，请使用其他方式登录");
                break;
            case R.id.tv_ys_agreement:
                goToAgreement("https://www.shop.example/m/#/privacy-policy");
                break;
            case R.id.tv_zc_agreement:
                goToAgreement("https://www.shop.example/m/#/register-policy");
                break;
            case R.id.tv_forgot_psw:
                // Opens the register-and-forgot-password screen with "extra_type" 4.
                Intent intent = new Intent(this, LoginRegisterAndForgotPswActivity.class);
                intent.putExtra("extra_type", 4);
                startActivity(intent);
                break;
            case R.id.method_click:
                // The flag flips first, and the label then names the other method; after switching
                // to the password form it reads "验证码登录", the way back to the code form.
                showLoginMethod(!isPswLogin);
                if (view instanceof TextView) {
                    ((TextView) view).setText(isPswLogin ? "验证码登录" : "密码登录");
                }
                break;
            default:
                break;
        }
    }

    private String getPhone() {
        // A null Editable gives "" here, and checkPhone then rejects it.
        return etPhone.getText() == null ? "" : etPhone.getText().toString().trim();
    }

    private boolean checkPhone(String phone) {
        if (!Utility.isPhoneNO(phone)) {
            ToastUtil.showToast("请输入正确的手机号");
            return false;
        }
        return true;
    }

    private boolean checkAgree() {
        // Sign-in needs the agreement box checked; requesting an SMS code does not check it.
        if (!rbAgree.isChecked()) {
            ToastUtil.showToast("请先阅读并同意《用户协议》和《隐私政策》");
            return false;
        }
        return true;
    }

    private void sendVerificationCode() {
        String phone = getPhone();
        if (!checkPhone(phone)) {
            return;
        }
        ToastUtil.showWaitToast(this);
        // The phone number goes RSA-encrypted, and the three other arguments are sent as empty
        // strings.
        FFHttpRequestManager.requestPostSendVerificationCode(this, false, RSAUtils.rsaEncrypt(phone), "", "", "",
                new FFHttpRequestManager.BackUpCallBack() {
                    @Override
                    public void successfulBackup(Object object) {
                        ToastUtil.dismissWaitToast(LoginMainActivity.this);
                        ToastUtil.showToast((String) object);
                        // A 60000 ms countdown with 1000 ms ticks runs on the code button, which
                        // gives 60 one-second steps.
                        new CountDownTimerUtils(btnGetCode, 60000L, 1000L).start();
                    }

                    @Override
                    public void errorBackup(String errorMsg) {
                        ToastUtil.dismissWaitToast(LoginMainActivity.this);
                        ToastUtil.showToast(errorMsg);
                    }
                });
    }

    /** The answer of every sign-in request: its "data" holds the tokens. */
    private FFHttpRequestManager.BackUpCallBack loginCallBack() {
        // Each call returns a fresh callback, and the success path casts the result to JSONObject
        // for loginSuccess.
        return new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object object) {
                ToastUtil.dismissWaitToast(LoginMainActivity.this);
                loginSuccess((JSONObject) object);
            }

            @Override
            public void errorBackup(String errorMsg) {
                ToastUtil.dismissWaitToast(LoginMainActivity.this);
                ToastUtil.showToast(errorMsg);
            }
        };
    }

    private void login() {
        String phone = getPhone();
        if (!checkPhone(phone) || !checkAgree()) {
            return;
        }
        FFHttpRequestManager.BackUpCallBack callBack = loginCallBack();
        // In password mode both phone and password are RSA-encrypted; in code mode only the phone
        // is, and the code goes as typed.
        if (isPswLogin) {
            String psw = etPsw.getText() == null ? "" : etPsw.getText().toString().trim();
            if (TextUtils.isEmpty(psw)) {
                ToastUtil.showToast("请输入密码");
                return;
            }
            ToastUtil.showWaitToast(this);
            FFHttpRequestManager.requestPostLoginPassword(this, RSAUtils.rsaEncrypt(phone), RSAUtils.rsaEncrypt(psw), callBack);
        } else {
            String code = etCode.getText() == null ? "" : etCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                ToastUtil.showToast("请输入验证码");
                return;
            }
            ToastUtil.showWaitToast(this);
            FFHttpRequestManager.requestPostLoginVerificationCode(this, RSAUtils.rsaEncrypt(phone), code, callBack);
        }
    }

    /** One-click sign-in: the carrier's token for this device's number (NumberAuth). */
    private void loginByNumber() {
        if (!checkAgree()) {
            return;
        }
        // An empty token means this device cannot use one-click sign-in, so the user is sent back
        // to the code form.
        String token = NumberAuth.loginToken(this);
        if (TextUtils.isEmpty(token)) {
            ToastUtil.showToast("当前设备不支持一键登录，请使用验证码登录");
            return;
        }
        ToastUtil.showWaitToast(this);
        FFHttpRequestManager.requestPostLoginUMVerify(this, token, loginCallBack());
    }

    private void loginByWX() {
        if (!checkAgree()) {
            return;
        }
        // The third argument of createWXAPI turns on the signature check of the WeChat app.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        if (!wxapi.isWXAppInstalled()) {
            ToastUtil.showToast("您的设备未安装微信客户端");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // The "snsapi_userinfo" scope asks WeChat for the user's profile; the result reaches
        // WXEntryActivity, not this screen.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_fafa_login";
        wxapi.sendReq(req);
    }

    private void goToAgreement(String url) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /** Stores the tokens of the login answer ("data") and refreshes the user before closing. */
    private void loginSuccess(JSONObject loginInfo) {
        // An answer without an access_token counts as a failed sign-in, and no token is stored.
        if (loginInfo == null || TextUtils.isEmpty(loginInfo.optString("access_token"))) {
            ToastUtil.showToast("登录失败，请重试");
            return;
        }
        // optString returns "" for missing keys, so a missing id, refresh_token or expires_in is
        // stored as an empty string.
        FFLoginManager.getInstance().setAccessToken(loginInfo.optString("id"), loginInfo.optString("access_token"),
                loginInfo.optString("refresh_token"), loginInfo.optString("expires_in"));
        final Activity activity = this;
        ToastUtil.showWaitToast(activity);
        // The refresh may answer off the main thread, so both callbacks move their UI work onto it
        // with runOnUiThread.
        FFLoginManager.getInstance().refreshUserInfoEveryLogin(false, new FFCallBackInterface.mCallBackObject() {
            @Override
            public void successfulBackup(final Object object) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.dismissWaitToast(activity);
                        FFUserModelV3Root user = (FFUserModelV3Root) object;
                        // A non-empty nickname gives a personal greeting; a null user or empty
                        // nickname falls back to a plain success message.
                        if (user != null && !TextUtils.isEmpty(user.getNickName())) {
                            ToastUtil.showToast("欢迎您，" + user.getNickName());
                        } else {
                            ToastUtil.showToast("登录成功");
                        }
                        // The analytics profile is keyed by the user id, taken as text from
                        // FFLoginManager after the refresh.
                        MobclickAgent.onProfileSignIn(String.valueOf(FFLoginManager.getInstance().getUserID()));
                        setResult(RESULT_OK);
                        finish();
                    }
                });
            }

            @Override
            public void errorBackup(final String errorMsg) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed refresh leaves the screen open and the stored tokens in place.
                        ToastUtil.dismissWaitToast(activity);
                        ToastUtil.showToast(errorMsg);
                    }
                });
            }
        });
    }
}
