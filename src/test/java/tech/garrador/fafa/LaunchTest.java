/*
 * Starts the app from its launcher and checks what the privacy dialog's two buttons leave behind:
 * the stored consent value, the tourist token, the screen shown and, after agreement, the
 * Authorization header sent with later calls. One test marks consent as already given and clears
 * the application's private updated flag by reflection, then checks that the splash writes the
 * home tab's theme image to external storage.
 */
package tech.garrador.fafa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;

import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.activity.ff_home.FFHomeIndexActivity;
import tech.garrador.fafa.activity.old_activity.SplashActivity;
import tech.garrador.fafa.ffcommon.FFFileTools;
import tech.garrador.fafa.ffcommonmanager.FFLoginManager;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;

/** The launch asks for privacy consent, signs in as a tourist and opens the home screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @BeforeClass
    public static void backend() throws Exception {
        StandInBackend.start();
    }

    @Test
    public void consentSignsInAsTouristAndOpensHome() throws Exception {
        AppDriver driver = new AppDriver().start(AppDriver.launcher()).run(500);
        assertTrue(driver.texts().contains("不同意"));

        // Agreeing stores AGREE_STATEMENT, fetches a tourist token and, after the 4000 ms wait,
        // leaves the home screen on top.
        assertTrue(driver.click("同  意"));
        driver.run(4000);

        assertEquals("AGREE_STATEMENT", FFFileTools.getStringFromSharedPreferences("IS_AGREE_STATEMENT"));
        assertFalse(FFLoginManager.getInstance().getAccessToken_tourist().isEmpty());
        assertTrue(driver.activity instanceof FFHomeIndexActivity);
    }

    @Test
    public void refusalShowsTheDialogAgainAtTheNextStart() throws Exception {
        AppDriver driver = new AppDriver().start(AppDriver.launcher()).run(500);
        assertTrue(driver.click("不同意"));
        driver.run(500);
        // Refusal stores REFUSE_STATEMENT and fetches no token, so a second launch stays on the
        // splash with the dialog shown again.
        assertEquals("REFUSE_STATEMENT", FFFileTools.getStringFromSharedPreferences("IS_AGREE_STATEMENT"));
        assertTrue(FFLoginManager.getInstance().getAccessToken_tourist().isEmpty());

        AppDriver again = new AppDriver().start(AppDriver.launcher()).run(500);
        assertTrue(again.activity instanceof SplashActivity);
        assertTrue(again.texts().contains("不同意"));
    }

    /** At a later start the splash saves the home tabs' theme images under their own names. */
    @Test
    public void laterStartSavesTheTabThemeImages() throws Exception {
        AppDriver.agreedBefore();
        // The field is private, so setAccessible is needed before it can be set on the running
        // application instance.
        Field updated = FafaApplication.class.getDeclaredField("updated");
        updated.setAccessible(true);
        updated.setBoolean(FafaApplication.getInstance(), false);
        AppDriver driver = new AppDriver();
        File home = new File(Environment.getExternalStorageDirectory(), "FaFa/Themes/banner/home1");
        driver.start(AppDriver.launcher()).run(2500);
        // The folder's listing is the failure message, showing which files were written instead;
        // it reads null if the folder does not exist.
        assertTrue(Arrays.toString(home.list()), new File(home, "tab-home.png").exists());
    }

    @Test
    public void touristTokenGoesWithTheNextCall() throws Exception {
        AppDriver driver = new AppDriver().start(AppDriver.launcher()).run(500);
        driver.click("同  意");
        driver.run(3000);
        String token = FFLoginManager.getInstance().getAccessToken_tourist();
        assertFalse(token.isEmpty());
        // The request manager's header map must carry the same tourist token that login stored,
        // prefixed by Bearer.
        assertEquals("Bearer " + token, FFHttpRequestManager.getRequesHeader().get("Authorization"));
    }
}
