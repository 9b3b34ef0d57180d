/*
 * Tests for sign-in on the login screen. Before each test, the backend is started, consent is
 * marked as given, the screen is opened and the test checks that no access token is held yet. Each
 * test fills the fields with `type`, then ticks the agreement and taps login with `agreeAndLogIn`,
 * and ends with either `assertSignedInAs` or `assertRefused`. For the SMS path, `requestCode`
 * copies `System.out` into a buffer and reads the code from the line the backend prints there.
 */
package tech.garrador.fafa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tech.garrador.fafa.activity.old_activity.LoginMainActivity;
import tech.garrador.fafa.ffcommonmanager.FFLoginManager;

/** Sign-in on LoginMainActivity, by SMS code and by password, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Set up before every test; `driver.run` advances the app's looper so that the backend's
     * replies reach the screen.
     */
    private AppDriver driver;
    /**
     * The login activity is kept in its own field, so it can still be checked after `driver` moves
     * on or the screen finishes.
     */
    private Activity login;

    @Before
    public void openLoginScreen() throws Exception {
        StandInBackend.start();
        // The user has passed the privacy consent of the splash screen, which sets up logging.
        AppDriver.agreedBefore();
        driver = new AppDriver().start(new Intent(RuntimeEnvironment.getApplication(), LoginMainActivity.class)).run(500);
        login = driver.activity;
        // Precondition: no token remains from an earlier sign-in, so the assertions that follow
        // only see what this test's login did.
        assertEquals("", FFLoginManager.getInstance().getAccessToken());
    }

    @Test
    public void signsInWithTheSmsCode() throws Exception {
        String code = requestCode("13800000001");
        type(R.id.et_code, code);
        agreeAndLogIn();
        assertSignedInAs("1001");
    }

    @Test
    public void signsInWithThePassword() throws Exception {
        // Switches the screen to password mode; `run(100)` lets the switch happen before the
        // password field is filled.
        driver.click("密码登录");
        driver.run(100);
        type(R.id.et_phone, "13800000002");
        type(R.id.et_psw, "teach5678");
        agreeAndLogIn();
        assertSignedInAs("1002");
    }

    @Test
    public void refusesAWrongSmsCode() throws Exception {
        String code = requestCode("13800000001");
        // the sent code with its last digit changed
        type(R.id.et_code, code.substring(0, 5) + (char) ('0' + (code.charAt(5) - '0' + 1) % 10));
        agreeAndLogIn();
        assertRefused("验证码错误");
    }

    @Test
    public void refusesAWrongPassword() throws Exception {
        driver.click("密码登录");
        driver.run(100);
        type(R.id.et_phone, "13800000001");
        // This is the password that signs in 13800000002 in `signsInWithThePassword`, so here it
        // does not match the account.
        type(R.id.et_psw, "teach5678");
        agreeAndLogIn();
        assertRefused("账号或密码错误");
    }

    private void type(int id, String text) {
        ((TextView) login.findViewById(id)).setText(text);
    }

    private void agreeAndLogIn() throws Exception {
        driver.click("我已阅读并同意");
        login.findViewById(R.id.btn_login).performClick();
        // Three seconds of looper time cover the request to the backend and the handling of its
        // answer.
        driver.run(3000);
    }

    private void assertSignedInAs(String userId) {
        assertFalse(FFLoginManager.getInstance().getAccessToken().isEmpty());
        assertEquals(userId, FFLoginManager.getInstance().getUserID());
        // A successful sign-in closes the login screen; `assertRefused` expects it to stay open.
        assertTrue(login.isFinishing());
    }

    private void assertRefused(String message) {
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertEquals("", FFLoginManager.getInstance().getAccessToken());
        assertFalse(login.isFinishing());
    }

    /** Taps get-code and reads the code from the backend's "sms <phone> <code>" line that StandInBackend prints. */
    private String requestCode(String phone) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Every byte goes to the real `System.out` and to the buffer, so the test output stays
        // visible; the stream flushes automatically and encodes as UTF-8.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                log.write(b);
            }
        }, true, "UTF-8"));
        try {
            type(R.id.et_phone, phone);
            driver.click("获取验证码");
            // Putting the phone number in the pattern means a code printed for a different number
            // is not picked up.
            Pattern sms = Pattern.compile("backend: sms " + phone + " (\\d+)");
            // Polls at most 50 times at 100 ms each, five seconds of looper time, rereading the
            // whole buffer on every round.
            for (int i = 0; i < 50; i++) {
                driver.run(100);
                Matcher m = sms.matcher(log.toString("UTF-8"));
                if (m.find()) {
                    // the backend prints the code before its answer reaches the screen, which closes the wait dialog
                    driver.run(500);
                    return m.group(1);
                }
            }
            throw new AssertionError("no SMS code sent to " + phone);
        } finally {
            // Restored in `finally`, so the tee does not stay in place after a failure and catch
            // later output.
            System.setOut(out);
        }
    }
}
