/*
 * Robolectric tests that drive the app's account screens through AppDriver, against data served by
 * StandInBackend, and check the outcome through FFLoginManager's session, the latest toast, the
 * current activity and the texts on screen. Before each test the backend is started,
 * AppDriver.agreedBefore runs and a new driver is made. Controls are found by their visible text
 * or by view id name. tap and type fail the test at once when the driver cannot act, and tap then
 * runs the driver before the next step. Codes sent by SMS or e-mail are read back through
 * requestCode.
 */
package tech.garrador.fafa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import tech.garrador.fafa.activity.ff_camp.FFTokenReplaceActivity;
import tech.garrador.fafa.activity.ff_home.FFHomeIndexActivity;
import tech.garrador.fafa.activity.ff_setting.FFUnRegisterActivity;
import tech.garrador.fafa.activity.ff_setting.SetActivity;
import tech.garrador.fafa.activity.old_activity.ArticleActivity;
import tech.garrador.fafa.activity.old_activity.BundEmailAddressActivity;
import tech.garrador.fafa.activity.old_activity.BundPhoneActivity;
import tech.garrador.fafa.activity.old_activity.ChangePasswordActivity;
import tech.garrador.fafa.activity.old_activity.GuidanceActivity;
import tech.garrador.fafa.activity.old_activity.LoginMainActivity;
import tech.garrador.fafa.activity.old_activity.LoginRegisterActivity;
import tech.garrador.fafa.activity.old_activity.LoginRegisterAndForgotPswActivity;
import tech.garrador.fafa.ffcommon.FFCommonTools;
import tech.garrador.fafa.ffcommon.FFFileTools;
import tech.garrador.fafa.ffcommonmanager.FFLoginManager;

import java.util.Date;

/**
 * The account: the intro pages, the session refresh at the next start, WeChat's sign-in, binding
 * and shared cards, register and password reset, the old login screen, password change, phone and e-mail
 * binding, cancelling the account and the debug token swap, each on the stand-in backend's data.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private AppDriver driver;

    @Before
    public void backend() throws Exception {
        StandInBackend.start();
        AppDriver.agreedBefore();
        driver = new AppDriver();
    }

    /**
     * An explicit intent for the given screen in the Robolectric application.
     */
    private static Intent screen(Class<? extends Activity> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /**
     * Fails with the id name as the message when driver.type reports false.
     */
    private void type(String idName, String text) {
        assertTrue(idName, driver.type(idName, text));
    }

    /**
     * Asserts that the driver found and tapped the target, then runs it for 1500 before returning.
     */
    private void tap(String textOrId) throws Exception {
        assertTrue(textOrId, driver.tap(textOrId));
        driver.run(1500);
    }

    /** Types the number and taps the screen's get-code control; the code the backend sent. */
    private String requestCode(String phoneField, String phone, String getCode) throws Exception {
        type(phoneField, phone);
        tap(getCode);
        assertTrue(System.getProperty("standin.sms", "").startsWith(phone + " "));
        return StandInBackend.lastSmsCode();
    }

    /**
     * Opens the login screen, switches to password mode, fills both fields, ticks the agreement
     * and taps login.
     */
    private void signInByPassword(String phone, String password) throws Exception {
        driver.start(screen(LoginMainActivity.class)).run(300);
        tap("密码登录");
        type("et_phone", phone);
        type("et_psw", password);
        driver.click("我已阅读并同意");
        tap("btn_login");
    }

    // ---------------------------------------------------------------- Intro pages

    @Test
    public void lastIntroPageOpensHome() throws Exception {
        driver.start(screen(GuidanceActivity.class)).run(300);
        // Two swipes move the pager from page 0 to page 2, which holds the button that opens the
        // home screen.
        assertTrue(driver.swipe("viewPager") && driver.swipe("viewPager"));
        assertEquals(2, driver.activity.<androidx.viewpager.widget.ViewPager>findViewById(R.id.viewPager).getCurrentItem());
        tap("立即体验");
        assertTrue(driver.activity instanceof FFHomeIndexActivity);
    }

    // ---------------------------------------------------------------- Session refresh, one-click sign-in

    @Test
    public void nextStartRenewsTheSession() throws Exception {
        AppDriver.signIn("13800000001");
        // Kept so the renewed token can be shown to differ from it.
        String token = FFLoginManager.getInstance().getAccessToken();
        // signed in 29 days ago: a session of 30 days is renewed in its last two
        FFFileTools.putStringToSharedPreferences("kLoginTime", FFCommonTools.dateToTimeStr(new Date(System.currentTimeMillis() - 29 * 86400000L), null));
        // The launcher start must keep the same user, replace the token with a new non-empty one
        // and reload the nickname.
        driver.start(AppDriver.launcher()).run(3000);
        assertEquals("1001", FFLoginManager.getInstance().getUserID());
        assertFalse(FFLoginManager.getInstance().getAccessToken().isEmpty());
        assertNotEquals(token, FFLoginManager.getInstance().getAccessToken());
        assertEquals("学员小王", FFLoginManager.getInstance().getUser_root().getNickName());
    }

    @Test
    public void oneClickSignsInTheDevicesNumber() throws Exception {
        // The shadowed TelephonyManager reports this line number, which one-click sign-in then
        // uses.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setLine1Number("13800000001");
        driver.start(screen(LoginMainActivity.class)).run(300);
        driver.click("我已阅读并同意");
        tap("本机号码一键登录");
        assertEquals("1001", FFLoginManager.getInstance().getUserID());
    }

    // ---------------------------------------------------------------- WeChat

    private static Intent wechatAuth(int errCode, String code, String state) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = state;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        return AppDriver.fromWeChat(bundle);
    }

    @Test
    public void wechatAuthSignsInTheBoundAccount() throws Exception {
        driver.start(AppDriver.launcher()).run(3000);
        tap("iv_close");
        tap("我的");
        tap("请点击登录");
        driver.click("我已阅读并同意");
        tap("iv_wx");
        // The first tap only shows the toast for a device without the client installed; the
        // response is then delivered directly.
        assertEquals("您的设备未安装微信客户端", ShadowToast.getTextOfLatestToast());
        driver.start(wechatAuth(BaseResp.ErrCode.ERR_OK, "wx-auth-code-1004", "wechat_fafa_login")).run(3000);
        assertEquals("1004", FFLoginManager.getInstance().getUserID());
        assertEquals("欢迎您，微信用户小赵", ShadowToast.getTextOfLatestToast());
        // the login screen has closed: the personal centre shows the WeChat user
        assertTrue(driver.activity instanceof FFHomeIndexActivity);
        assertTrue(driver.texts().contains("微信用户小赵"));
        // a newcomer is signed in too
        FFLoginManager.getInstance().invalidToken();
        driver.start(wechatAuth(BaseResp.ErrCode.ERR_OK, "wx-auth-code-new", "wechat_fafa_login")).run(3000);
        assertTrue(FFLoginManager.getInstance().mIsLogin());
    }

    @Test
    public void wechatBindingShowsInTheSettings() throws Exception {
        AppDriver.signIn("13800000005");
        // The bind state, sent while already signed in, links the account instead of signing in.
        driver.start(wechatAuth(BaseResp.ErrCode.ERR_OK, "wx-auth-code-new", "wechat_fafa_bind")).run(2000);
        assertEquals("绑定成功！", ShadowToast.getTextOfLatestToast());
        driver.start(screen(SetActivity.class)).run(1500);
        assertEquals("已绑定", ((android.widget.TextView) driver.activity.findViewById(R.id.bind_weixin_result)).getText().toString());
    }

    @Test
    public void wechatCancelIsToldAndCloses() throws Exception {
        // A cancelled response carries no code; only the toast appears and no token is stored.
        driver.start(wechatAuth(BaseResp.ErrCode.ERR_USER_CANCEL, null, "wechat_fafa_login")).run(300);
        assertEquals("取消授权", ShadowToast.getTextOfLatestToast());
        assertTrue(FFLoginManager.getInstance().getAccessToken().isEmpty());
    }

    @Test
    public void wechatExpiredCodeIsToldAndCloses() throws Exception {
        driver.start(wechatAuth(BaseResp.ErrCode.ERR_OK, "wx-auth-code-expired", "wechat_fafa_login")).run(2000);
        assertEquals("获取微信用户信息失败", ShadowToast.getTextOfLatestToast());
        // After the failure toast the handling screen must be finishing.
        assertTrue(driver.activity.isFinishing());
    }

    @Test
    public void sharedArticleCardOpensTheArticle() throws Exception {
        WXMediaMessage message = new WXMediaMessage();
        // The extension JSON names the type and object of the shared card.
        message.messageExt = "{\"typeId\":\"1\",\"objectId\":\"2\"}";
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        req.message = message;
        Bundle bundle = new Bundle();
        req.toBundle(bundle);
        // Confirms the request is of the show-message command type before it is delivered.
        assertEquals(ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX, req.getType());
        driver.start(AppDriver.fromWeChat(bundle)).run(6000);
        // The class name is the failure message, so a wrong screen is named in the report.
        assertTrue(driver.activity.getClass().getName(), driver.activity instanceof ArticleActivity);
    }

    // ---------------------------------------------------------------- Register, reset, change phone

    @Test
    public void forgottenPasswordIsResetAndSignsIn() throws Exception {
        driver.start(screen(LoginMainActivity.class)).run(300);
        tap("密码登录");
        tap("忘记密码");
        assertTrue(driver.activity instanceof LoginRegisterAndForgotPswActivity);
        // The code read back from the backend is typed straight into the code field.
        type("et_code", requestCode("et_phone", "13800000006", "获取验证码"));
        type("et_psw", "reset6666");
        driver.click("我已阅读并同意");
        tap("确认修改");
        assertEquals("密码修改成功，请重新登录", ShadowToast.getTextOfLatestToast());
        // A successful reset returns to the login screen, where the new password must work.
        assertTrue(driver.activity instanceof LoginMainActivity);
        type("et_phone", "13800000006");
        type("et_psw", "reset6666");
        driver.click("我已阅读并同意");
        tap("btn_login");
        assertEquals("1006", FFLoginManager.getInstance().getUserID());
    }

    @Test
    public void registeredPhoneSignsInWithItsPassword() throws Exception {
        driver.start(screen(LoginRegisterAndForgotPswActivity.class)).run(300);
        type("et_code", requestCode("et_phone", "13800000010", "获取验证码"));
        type("et_psw", "reg12345");
        driver.click("我已阅读并同意");
        tap("注册");
        assertEquals("注册账号成功，请重新登录", ShadowToast.getTextOfLatestToast());
        // The new account must sign in with the password chosen at registration.
        signInByPassword("13800000010", "reg12345");
        assertFalse(FFLoginManager.getInstance().getAccessToken().isEmpty());
    }

    @Test
    public void registerRefusesAWrongCode() throws Exception {
        driver.start(screen(LoginRegisterAndForgotPswActivity.class)).run(300);
        String code = requestCode("et_phone", "13800000011", "获取验证码");
        // Types whichever of two six-digit codes differs from the real one; if 000000 was sent,
        // 111111 is typed.
        type("et_code", code.equals("000000") ? "111111" : "000000");
        type("et_psw", "reg12345");
        driver.click("我已阅读并同意");
        tap("注册");
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void legacyPhoneChangeSignsInWithTheNewNumber() throws Exception {
        AppDriver.signIn("13800000012");
        String user = FFLoginManager.getInstance().getUserID();
        // Type 8 together with the current access token opens the phone-change mode of the
        // register screen.
        Intent intent = screen(LoginRegisterAndForgotPswActivity.class).putExtra("extra_type", 8)
                .putExtra("access_token", FFLoginManager.getInstance().getAccessToken());
        driver.start(intent).run(300);
        type("et_code", requestCode("et_phone", "13800000013", "获取验证码"));
        driver.click("我已阅读并同意");
        tap("绑定");
        assertEquals("手机号绑定成功，请重新登录", ShadowToast.getTextOfLatestToast());
        AppDriver.signIn("13800000013");
        // The new number must lead to the same user id as before.
        assertEquals(user, FFLoginManager.getInstance().getUserID());
    }

    // ---------------------------------------------------------------- Old login/register screen

    @Test
    public void oldScreenRegistersWithTheSmsCode() throws Exception {
        driver.start(screen(LoginRegisterActivity.class)).run(300);
        // The old screen uses its own id names for the phone, code, password and get-code control.
        type("reg_code", requestCode("reg_phonenum", "13800000014", "reg_getcode"));
        assertEquals("验证码已发送，请及时查看手机", ShadowToast.getTextOfLatestToast());
        type("reg_password", "old12345");
        tap("btn_register");
        assertEquals("注册成功，请登录", ShadowToast.getTextOfLatestToast());
        // After registering, the login part of the screen is pre-filled with the registered
        // number.
        assertEquals("13800000014", ((android.widget.TextView) driver.activity.findViewById(R.id.login_phonenum)).getText().toString());
        type("login_password", "old12345");
        tap("btn_login");
        assertTrue(FFLoginManager.getInstance().mIsLogin());
    }

    @Test
    public void oldScreenAsksForEmptyFields() throws Exception {
        driver.start(screen(LoginRegisterActivity.class)).run(300);
        tap("btn_register");
        // Tapping register with empty fields shows the prompt layout instead of sending anything.
        assertEquals(View.VISIBLE, driver.activity.findViewById(R.id.lin_reg_prompt).getVisibility());
    }

    // ---------------------------------------------------------------- Change password

    @Test
    public void changedPasswordIsTheOneThatSignsIn() throws Exception {
        AppDriver.signIn("13800000005");
        driver.start(screen(ChangePasswordActivity.class)).run(300);
        type("ed_old_password", "pass1005");
        type("ed_new_password", "newpass55");
        type("ed_new_password_again", "newpass55");
        tap("确认");
        assertEquals("密码修改成功！", ShadowToast.getTextOfLatestToast());
        // Signs out so the following password sign-in starts from no session.
        FFLoginManager.getInstance().invalidToken();
        signInByPassword("13800000005", "newpass55");
        assertEquals("1005", FFLoginManager.getInstance().getUserID());
    }

    @Test
    public void changePasswordRefusesAWrongOldOne() throws Exception {
        AppDriver.signIn("13800000003");
        driver.start(screen(ChangePasswordActivity.class)).run(300);
        // A wrong old password, with a valid and matching new pair, must be refused by its own
        // toast.
        type("ed_old_password", "wrong999");
        type("ed_new_password", "newpass33");
        type("ed_new_password_again", "newpass33");
        tap("确认");
        assertEquals("原密码不正确", ShadowToast.getTextOfLatestToast());
    }

    // ---------------------------------------------------------------- Bind phone

    @Test
    public void wechatAccountBindsAPhoneFromTheSettings() throws Exception {
        AppDriver.signIn("18888888888");
        driver.start(screen(SetActivity.class)).run(1500);
        tap("绑定手机");
        assertTrue(driver.activity instanceof BundPhoneActivity);
        // The account starts without a phone, as the screen text shows.
        assertTrue(driver.texts().contains("未绑定手机"));
        type("etxt_bundphone_code", requestCode("etxt_bundphone_phone", "13800000008", "获取验证码"));
        tap("绑定");
        assertTrue(driver.texts().contains("绑定手机号成功！"));
        // Leaves the bind screen before the settings are reopened, after which the session's user
        // holds the new phone.
        driver.pressBack();
        driver.back();
        driver.start(screen(SetActivity.class)).run(1500);
        assertEquals("13800000008", FFLoginManager.getInstance().getUser_root().getPhone());
    }

    @Test
    public void bindPhoneRefusesAWrongCode() throws Exception {
        AppDriver.signIn("18888888888");
        driver.start(screen(BundPhoneActivity.class)).run(300);
        String code = requestCode("etxt_bundphone_phone", "13800000016", "获取验证码");
        type("etxt_bundphone_code", code.equals("000000") ? "111111" : "000000");
        tap("绑定");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
    }

    // ---------------------------------------------------------------- Bind e-mail

    @Test
    public void emailIsBoundWithTheMailedCode() throws Exception {
        AppDriver.signIn("13800000002");
        driver.start(screen(SetActivity.class)).run(1500);
        tap("绑定邮箱");
        assertTrue(driver.activity instanceof BundEmailAddressActivity);
        // The e-mail field goes through requestCode like a phone number, because the property
        // check only compares the prefix.
        type("etxt_bundEmailAdd_authcode", requestCode("etxt_bundEmailAdd_email", "li@mail.example", "发送验证码到邮箱"));
        assertEquals("发送验证码成功,请到邮箱中查看！", ShadowToast.getTextOfLatestToast());
        // Submitting takes two taps, submit and then the confirming control.
        tap("提交");
        tap("确认");
        assertEquals("邮箱绑定成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("li@mail.example", FFLoginManager.getInstance().getUser_root().getEmail());
    }

    @Test
    public void emailRefusesAWrongCode() throws Exception {
        AppDriver.signIn("13800000003");
        driver.start(screen(BundEmailAddressActivity.class)).run(300);
        String code = requestCode("etxt_bundEmailAdd_email", "zhou@mail.example", "发送验证码到邮箱");
        // The same trick as for SMS: a code that can never equal the mailed one.
        type("etxt_bundEmailAdd_authcode", code.equals("000000") ? "111111" : "000000");
        tap("提交");
        tap("确认");
        assertEquals("输入的验证码不正确", ShadowToast.getTextOfLatestToast());
    }

    // ---------------------------------------------------------------- Cancel account

    @Test
    public void cancellingTheAccountSignsOut() throws Exception {
        AppDriver.signIn("13800000001");
        driver.start(screen(SetActivity.class)).run(1500);
        tap("注销账号");
        assertTrue(driver.activity instanceof FFUnRegisterActivity);
        // The number appears masked on the cancel screen.
        assertTrue(driver.texts().contains("138****0001"));
        tap("下一步");
        type("code", requestCode("phone", "13800000001", "获取验证码"));
        tap("确认注销");
        assertEquals("您的账号已注销", ShadowToast.getTextOfLatestToast());
        // A cancelled account leaves no token behind.
        assertTrue(FFLoginManager.getInstance().getAccessToken().isEmpty());
    }

    @Test
    public void cancelAsksForTheCode() throws Exception {
        AppDriver.signIn("13800000001");
        driver.start(screen(FFUnRegisterActivity.class)).run(300);
        tap("下一步");
        type("phone", "13800000001");
        type("code", "12");
        // A two-character code must be refused while the session stays signed in.
        tap("确认注销");
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        assertFalse(FFLoginManager.getInstance().getAccessToken().isEmpty());
    }

    // ---------------------------------------------------------------- Debug token swap

    @Test
    public void swappedTokenLoadsThatUser() throws Exception {
        AppDriver.signIn("13800000002");
        // This token belongs to another account; the test then signs in as someone else and swaps
        // it in.
        String teacher = FFLoginManager.getInstance().getAccessToken();
        AppDriver.signIn("13800000001");
        driver.start(screen(SetActivity.class)).run(1500);
        tap("替换AccessToken");
        assertTrue(driver.activity instanceof FFTokenReplaceActivity);
        // The token is typed into the et_phone field of the swap screen.
        type("et_phone", teacher);
        tap("替换");
        assertTrue(driver.texts().contains("AccessToken替换成功！" + teacher));
        // After the swap, the session's user is the one the token belongs to.
        assertEquals("李老师", FFLoginManager.getInstance().getUser_root().getNickName());
        // Signs out, so the swapped session ends with the test.
        FFLoginManager.getInstance().invalidToken();
    }
}
