package tech.garrador.fafa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import tech.garrador.fafa.activity.ff_qrcode.FFQRCodeActivity;
import tech.garrador.fafa.activity.ff_qrcode.FFQRCodeResultLoginActivity;
import tech.garrador.fafa.activity.ff_qrcode.FFQRCodeResultWebActivity;
import tech.garrador.fafa.activity.ff_sign.FFContractLookActivity;
import tech.garrador.fafa.activity.ff_sign.FFContractSignActivity;
import tech.garrador.fafa.activity.ff_sign.FFFaceWebViewActivity;

/** QR scan, contracts, verification and risk test, from the launcher, on the backend's data. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1000dp")
public class VerificationTest {

    @BeforeClass
    public static void backend() throws Exception {
        StandInBackend.start();
    }

    /** The personal centre of a signed-in user, the newcomer's offer closed. */
    static AppDriver personalCentre(String phone) throws Exception {
        AppDriver.agreedBefore();
        AppDriver.signIn(phone);
        AppDriver driver = new AppDriver().start(AppDriver.launcher()).run(3000);
        driver.pressBack();
        driver.activity.findViewById(R.id.tab_bar_five).performClick();
        return driver.run(1500);
    }

    /** The real-name form, opened from the settings of a signed-in user's personal centre. */
    static AppDriver verificationForm(String phone) throws Exception {
        AppDriver driver = personalCentre(phone);
        driver.tap("ib_setting");
        driver.run(1000).tap("ll_verified");
        driver.run(1000);
        return driver;
    }

    /** A web page's login code, scanned from the personal centre (the camera allowed) and confirmed. */
    @Test
    public void scannedLoginCodeIsConfirmed() throws Exception {
        AppDriver driver = personalCentre("13800000001");
        assertTrue(driver.tap("ib_scan"));
        driver.run(300);
        assertTrue(driver.texts().contains("相机权限：将要获取您的相机权限，用于二维码扫描"));
        driver.tap("确定");
        driver.run(300).allow();
        assertTrue(driver.activity instanceof FFQRCodeActivity);
        driver.scan("fafa://scanlogin?code=web-7f3a");
        driver.run(1000);
        assertTrue(driver.activity instanceof FFQRCodeResultLoginActivity);
        driver.tap("确认登录");
        driver.run(300);
        assertEquals("扫码登录成功！", ShadowToast.getTextOfLatestToast());
    }

    /** A code with an address opens the page, plain text shows, and a used login code is refused. */
    @Test
    public void eachKindOfCodeIsActedOn() throws Exception {
        AppDriver driver = personalCentre("13800000002");
        // The camera was allowed at an earlier scan.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        driver.tap("ib_scan");
        driver.run(300).scan("https://www.learnapp.example/camp/4.html");
        assertTrue(driver.activity instanceof FFQRCodeResultWebActivity);
        driver.back().tap("ib_scan");
        driver.run(300).scan("课程兑换码 FA2026");
        assertTrue(driver.texts().contains("扫码结果：\n\n课程兑换码 FA2026"));
        driver.back().tap("ib_scan");
        driver.run(300).scan("fafa://scanlogin?code=web-used");
        driver.run(500);
        assertEquals("二维码已失效，请刷新网页后重新扫码", ShadowToast.getTextOfLatestToast());
    }

    /** On the contract: signs by hand, confirms the signature, and gives the SMS code when asked. */
    static void sign(AppDriver driver, String code) throws Exception {
        driver.tap("签署合同");
        driver.run(500).draw("fl_wrapper");
        driver.tap("确定");
        driver.run(300).tap("完成");
        driver.run(1500);
        assertTrue(driver.texts().contains("验证码已发送至:13800000052"));
        driver.type("sign_code_editText", code.isEmpty() ? StandInBackend.lastSmsCode() : code);
        driver.tap("确定签署");
        driver.run(1000);
    }

    /** An order waiting for its contract, signed by hand and with the SMS code, is confirmed; a wrong code or no signature is refused. */
    @Test
    public void contractIsSignedWithTheSmsCode() throws Exception {
        AppDriver driver = personalCentre("13800000052");
        assertTrue(driver.tap("待确认"));
        driver.run(2000);
        assertTrue(driver.texts().containsAll(List.of("交易实训营", "待客户确认", "FA202612150900051")));
        assertTrue(driver.tap("生成协议"));
        driver.run(1500);
        assertTrue(driver.activity instanceof FFContractSignActivity);
        assertTrue(driver.texts().stream().anyMatch(t -> t.contains("服务内容： 交易实训营")));
        // the term runs three months, to March 15th, its month written with two digits
        assertTrue(driver.texts().toString(), driver.texts().stream().anyMatch(t -> t.contains("2026 12 15 2027 03 15")));
        driver.tap("签署合同");
        driver.run(500).tap("确定");
        driver.run(300);
        assertTrue(driver.texts().contains("请横向签下您的名字后，再点击确定按钮"));
        driver.tap("知道了");
        driver.run(300).back();

        sign(driver, "000000");
        assertTrue(driver.texts().containsAll(List.of("签署失败", "验证码错误")));
        driver.tap("确定");
        sign(driver.run(300), "");
        assertTrue(driver.texts().contains("已签署完成"));
        driver.tap("确定");
        driver.run(2000);
        assertFalse(driver.texts().contains("FA202612150900051"));
        // The signed contract is viewed from the order list.
        driver.tap("全部");
        driver.run(1500).tap("查看合同");
        driver.run(500);
        assertTrue(driver.activity instanceof FFContractLookActivity);
        assertTrue(shadowOf((WebView) driver.activity.findViewById(R.id.webView)).getLastLoadedUrl()
                .startsWith("file:///android_asset/mypdf.html?pdfpath=https://api.sample-host.example/files/contract-"));
    }

    /** The real-name check from the settings: a malformed or unmatched ID number is refused, an ID that needs a face check opens the face page, the right one verifies the user. */
    @Test
    public void realNameIsChecked() throws Exception {
        AppDriver driver = verificationForm("13800000051");
        driver.type("et_name", "钱小华");
        driver.type("et_idcard", "12345");
        driver.tap("提交认证");
        driver.run(300);
        assertEquals("请输入正确的身份证号码", ((TextView) driver.activity.findViewById(R.id.et_idcard)).getError().toString());
        driver.type("et_idcard", "110105199003071234");
        driver.tap("提交认证");
        driver.run(1000);
        assertEquals("姓名与身份证号码不一致", ShadowToast.getTextOfLatestToast());
        driver.type("et_name", "李小梅");
        driver.type("et_idcard", "310104198811022345");
        driver.tap("提交认证");
        driver.run(1000);
        assertTrue(driver.activity instanceof FFFaceWebViewActivity);
        driver.back();
        driver.type("et_name", "钱小华");
        driver.type("et_idcard", "11010519900307123X");
        driver.tap("提交认证");
        driver.run(2000);
        assertEquals("实名认证成功", ShadowToast.getTextOfLatestToast());
        assertTrue(driver.texts().contains("您已完成实名认证"));
    }

    /** An ID that needs a face check: the face page records a video and posts it, as the page does, and tells the app that the check passed. */
    @Test
    public void faceCheckOnTheFacePageVerifiesTheUser() throws Exception {
        AppDriver driver = verificationForm("13800000005");
        driver.type("et_name", "李小梅");
        driver.type("et_idcard", "310104198811022345");
        driver.tap("提交认证");
        driver.run(1000);
        assertTrue(driver.activity instanceof FFFaceWebViewActivity);
        ShadowWebView page = shadowOf((WebView) driver.activity.findViewById(R.id.common_webView));
        HttpURLConnection video = (HttpURLConnection) new URL(page.getLastLoadedUrl()).openConnection();
        video.setRequestMethod("POST");
        video.setDoOutput(true);
        video.getOutputStream().write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        assertTrue(new String(video.getInputStream().readAllBytes(), "UTF-8").contains("\"code\":200"));
        Object js = page.getJavascriptInterface("fafa");
        Method postMessage = js.getClass().getDeclaredMethod("postMessage", String.class);
        postMessage.setAccessible(true);
        postMessage.invoke(js, "{\"typeId\":12,\"messageInfo\":\"认证通过\"}");
        driver.run(1000).tap("ll_verified");
        driver.run(1500);
        assertTrue(driver.texts().contains("您已完成实名认证"));
    }

    /** The risk questionnaire from the settings, answered in full, gives the user's risk type, shown when it is opened again. */
    @Test
    public void riskAssessmentGivesTheRiskType() throws Exception {
        AppDriver driver = personalCentre("13800000051");
        driver.tap("ib_setting");
        driver.run(1000).tap("ll_risk");
        driver.run(1500);
        assertTrue(driver.texts().containsAll(List.of("1. 您的投资经验有多少年？", "1/3", "没有经验", "五年以上")));
        driver.tap("下一题");
        assertEquals("请选择最符合的选项", ShadowToast.getTextOfLatestToast());
        for (String option : new String[]{"五年以上", "百分之三十以内", "稳定增值"}) {
            driver.tap(option);
            driver.run(200).tap(driver.texts().contains("提交评测") ? "提交评测" : "下一题");
            driver.run(300);
        }
        driver.run(1500);
        assertTrue(driver.texts().containsAll(List.of("“您的评测结果为", "《投资者教育产品业务风险揭示书》")));
        driver.tap("《投资者教育产品业务风险揭示书》");
        driver.run(1000);
        assertTrue(driver.texts().contains("投资者教育产品业务风险揭示书"));
        driver.back();
        driver.tap("完成");
        driver.run(1000).tap("ll_risk");
        driver.run(1500);
        assertTrue(driver.texts().containsAll(List.of("您的风险承受能力类型", "积极型", "重新测评")));
    }
}
