package tech.garrador.fafa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        assertEquals("REFUSE_STATEMENT", FFFileTools.getStringFromSharedPreferences("IS_AGREE_STATEMENT"));
        assertTrue(FFLoginManager.getInstance().getAccessToken_tourist().isEmpty());

        AppDriver again = new AppDriver().start(AppDriver.launcher()).run(500);
        assertTrue(again.activity instanceof SplashActivity);
        assertTrue(again.texts().contains("不同意"));
    }

    @Test
    public void touristTokenGoesWithTheNextCall() throws Exception {
        AppDriver driver = new AppDriver().start(AppDriver.launcher()).run(500);
        driver.click("同  意");
        driver.run(3000);
        String token = FFLoginManager.getInstance().getAccessToken_tourist();
        assertFalse(token.isEmpty());
        assertEquals("Bearer " + token, FFHttpRequestManager.getRequesHeader().get("Authorization"));
    }
}
