/*
 * Drives the app under Robolectric against a backend that StandInBackend.start() brings up before
 * every test, and checks push routing, daily share points, network logging, log upload, the
 * teacher cache, background-time counting and the usage report. Most tests reach the home screen
 * through home(), which launches the app and taps the consent button. The rest call
 * AppDriver.agreedBefore and open a screen directly. The driver field is shared: home() sets it,
 * and points() reads it, so points() needs a test to have started a driver first.
 */
package tech.garrador.fafa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import tech.garrador.fafa.activity.ff_home.FFHomeIndexActivity;
import tech.garrador.fafa.activity.ff_tim.FFTIMListActivity;
import tech.garrador.fafa.activity.old_activity.AboutUsActivity;
import tech.garrador.fafa.activity.old_activity.ProductGroupsActivity;
import tech.garrador.fafa.base.BaseActivity;
import tech.garrador.fafa.ffcommonmanager.FFLoginManager;
import tech.garrador.fafa.ffdbmanager.FFLogDBHelper;
import tech.garrador.fafa.ffdbmanager.FFTeacherDBManager;
import tech.garrador.fafa.fflog.FFLogManager;
import tech.garrador.fafa.util.Utility;

/** Push, share points, the logs, the teacher cache and the usage report, as the app runs them. */
@RunWith(RobolectricTestRunner.class)
public class PlatformTest {

    /**
     * Application context behind every intent, the log database helper, the package name and the
     * ActivityManager lookup in this class.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private AppDriver driver;

    /**
     * Runs before every test, so each one starts with the backend up, whatever an earlier test
     * left.
     */
    @Before
    public void backend() throws Exception {
        StandInBackend.start();
    }

    /** The app from the launcher, after consent, on the home screen. */
    private AppDriver home() throws Exception {
        // Launches as from the launcher, taps consent, then waits 3000 ms more; returning the
        // driver lets callers chain a tap, as in leavingTheAppReportsItsUsage.
        driver = new AppDriver().start(AppDriver.launcher()).run(500);
        driver.click("同  意");
        return driver.run(3000);
    }

    @Test
    public void tappedPushOpensTheConversationsButACallRequestDoesNot() throws Exception {
        home();
        // A call-request push must leave FFHomeIndexActivity in front, while an ordinary message
        // push must bring up the conversation list.
        driver.push("您有一个通话请求");
        assertTrue(driver.activity instanceof FFHomeIndexActivity);
        driver.push("张老师：今晚八点直播");
        assertTrue(driver.activity instanceof FFTIMListActivity);
    }

    @Test
    public void sharingAColumnEarnsPointsOnceADay() throws Exception {
        AppDriver.agreedBefore();
        // The assistant: no other test counts this user's points.
        AppDriver.signIn("13800000003");
        // Column 1's page, opened through the extra_id extra, without passing through the home
        // screen.
        driver = new AppDriver().start(new Intent(app, ProductGroupsActivity.class).putExtra("extra_id", 1)).run(1500);
        int before = points();
        // Two shares in one run: the expected total is before + 5, so only one of them may earn
        // points; if both did, the sum would differ and fail.
        for (int i = 0; i < 2; i++) {
            assertTrue(driver.tap("ib_back_right"));
            driver.run(1000);
            assertTrue(driver.tap("微信"));
            driver.run(1000);
        }
        assertEquals(before + 5, points());
    }

    /**
     * Asks the login manager to refresh the user from the backend and waits, so the count read
     * afterwards reflects the server rather than the cached user.
     */
    private int points() throws Exception {
        FFLoginManager.getInstance().refreshUserInfoEveryLogin(false, null);
        driver.run(1000);
        return FFLoginManager.getInstance().getUser_root().getPointsCount();
    }

    @Test
    public void callsAreLoggedToTheDatabaseAndTheLogFile() throws Exception {
        home();
        List<String> codes = new ArrayList<>();
        SQLiteDatabase db = FFLogDBHelper.getInstance(app).getReadableDatabase();
        // Each row becomes "code state url"; the check needs one that starts with "200 正常 " and
        // names getThemeManagerList, which home() loads.
        try (Cursor c = db.rawQuery("select code, state, url from ff_debug_network", null)) {
            while (c.moveToNext()) {
                codes.add(c.getString(0) + " " + c.getString(1) + " " + c.getString(2));
            }
        }
        assertTrue(codes.toString(), codes.stream().anyMatch(row -> row.startsWith("200 正常 ") && row.contains("getThemeManagerList")));
        // The whole log file read as UTF-8 must mention the same call.
        String log = new String(Files.readAllBytes(new File(FFLogManager.getInstance().getLogFilePath()).toPath()), "UTF-8");
        assertTrue(log.contains("getThemeManagerList"));
    }

    @Test
    public void logsAreUploadedByMail() throws Exception {
        home();
        // Starts the about screen on the same driver, so the home screen stays underneath.
        driver.start(new Intent(app, AboutUsActivity.class)).run(500);
        assertTrue(driver.tap("upload_logs_btn"));
        driver.run(300);
        assertTrue(driver.tap("上传"));
        driver.run(3000);
        assertTrue(driver.texts().toString(), driver.texts().contains("上传成功！感谢您的支持"));
    }

    /**
     * Loading the home screen must fill the local teacher table; id 1 is looked up straight from
     * the database.
     */
    @Test
    public void teachersAreCachedFromTheBackend() throws Exception {
        home();
        assertEquals("张老师", FFTeacherDBManager.getInstance().getOneDataFromDB(1).getNickName());
    }

    @Test
    public void backgroundTimeIsCountedOnceThoughAScreenClosesMeanwhile() throws Exception {
        AppDriver.agreedBefore();
        // Two instances of one screen: below is already stopped, as a screen under the top one,
        // while top stays resumed.
        ActivityController<AboutUsActivity> below = Robolectric.buildActivity(AboutUsActivity.class).setup().pause().stop();
        ActivityController<AboutUsActivity> top = Robolectric.buildActivity(AboutUsActivity.class).setup();
        // totalBackground is static and keeps what earlier tests added, so the assertion compares
        // a difference rather than an absolute value.
        double before = BaseActivity.totalBackground;
        // The home key: the app leaves the foreground, three minutes ago.
        foreground(false);
        top.pause().stop();
        // Moves the moment the app went to the background 180000 ms earlier; the expected rise of
        // 3 with tolerance 0.1 means the total counts minutes, and a second count while below is
        // destroyed would give before + 6.
        BaseActivity.inBackground -= 3 * 60 * 1000;
        // Meanwhile the system closes the screen below; then the user comes back.
        below.destroy();
        foreground(true);
        top.restart().resume();
        assertEquals(before + 3, BaseActivity.totalBackground, 0.1);
    }

    /**
     * Replaces the shadow ActivityManager's process list with one entry for this app, marked
     * foreground or cached, so code that inspects running processes sees the app in front or not.
     */
    private void foreground(boolean shown) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), android.os.Process.myPid(), null);
        process.importance = shown ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(List.of(process));
    }

    @Test
    public void leavingTheAppReportsItsUsage() throws Exception {
        // Closes the home popup; the two back presses must finish the home activity, which is when
        // the usage report goes out.
        home().tap("iv_close");
        driver.pressBack();
        driver.pressBack();
        assertTrue(driver.activity.isFinishing());
        // Reads the backend's list of behaviour reports and looks for one whose IMEINumber is this
        // device's id from Utility.getUUID.
        try (InputStream in = new URL("https://api.learning-app.example/api/Behaviors").openStream()) {
            JSONArray reports = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            String device = Utility.getUUID(app);
            boolean found = false;
            for (int i = 0; i < reports.length(); i++) {
                // The OR-assignment keeps scanning, and one match is enough.
                found |= device.equals(reports.getJSONObject(i).optString("IMEINumber"));
            }
            assertTrue(reports.toString(), found);
        }
    }
}
