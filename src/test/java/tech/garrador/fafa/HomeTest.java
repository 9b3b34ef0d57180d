/*
 * Drives the app from its launcher under Robolectric, agrees to the privacy dialog, and checks the
 * home screen's tabs against the records the shared backend serves. The helper home() gives a
 * started app, tab() taps a tab button and returns the view of the fragment now current in the
 * ViewPager2, and shown() flattens that view's texts into one string for substring checks. The
 * backend starts once for the class, so records that other tests add stay visible here.
 */
package tech.garrador.fafa;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import tech.garrador.fafa.activity.old_activity.LoginMainActivity;

/** The home screen's five tabs, each showing its first screen from the backend's data. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A tall screen lays out every row: tests that run before this one add records to the backend that all share.
@Config(qualifiers = "h1600dp")
public class HomeTest {

    @BeforeClass
    public static void backend() throws Exception {
        StandInBackend.start();
    }

    /**
     * Waits 500 ms for the consent dialog, then 4000 ms after agreeing, so the tourist sign-in and
     * the home screen's first loads can finish before any tab is read.
     */
    private static AppDriver home() throws Exception {
        AppDriver driver = new AppDriver().start(AppDriver.launcher()).run(500);
        driver.click("同  意");
        return driver.run(4000);
    }

    /** Taps the tab and returns its page's view. */
    private static View tab(AppDriver driver, int tabId) throws Exception {
        driver.activity.findViewById(tabId).performClick();
        driver.run(2000);
        ViewPager2 pager = driver.activity.findViewById(R.id.view_pager);
        // ViewPager2's FragmentStateAdapter tags each page "f" plus its item id, which by default
        // is its position, so this finds the fragment shown after the tap.
        Fragment page = ((FragmentActivity) driver.activity).getSupportFragmentManager()
                .findFragmentByTag("f" + pager.getCurrentItem());
        return page.getView();
    }

    private static String shown(View page) {
        // Joining with "|" lets contains() match text inside any one view; a match can span two
        // views only if the sought text holds "|".
        return String.join("|", AppDriver.texts(page));
    }

    @Test
    public void eachTabShowsTheBackendsRecords() throws Exception {
        AppDriver driver = home();
        assertTrue(shown(tab(driver, R.id.tab_bar_one)).contains("一分钟看懂缺口"));
        assertTrue(shown(tab(driver, R.id.tab_bar_two)).contains("K线入门专栏"));
        assertTrue(shown(tab(driver, R.id.tab_bar_three)).contains("陈老师直播间"));
        assertTrue(shown(tab(driver, R.id.tab_bar_four)).contains("今日大盘缩量震荡，注意控制仓位。"));
        assertTrue(shown(tab(driver, R.id.tab_bar_five)).contains("请点击登录"));
    }

    @Test
    public void dailySignInPointsAreGivenOncePerDay() throws Exception {
        AppDriver driver = home();
        // Signs in by password as the second phone number: tab five's login link, then the
        // password form, the agreement box and the login button.
        AppDriver.click(tab(driver, R.id.tab_bar_five), "请点击登录");
        driver.run(1000).click("密码登录");
        driver.run(100);
        ((TextView) driver.activity.findViewById(R.id.et_phone)).setText("13800000002");
        ((TextView) driver.activity.findViewById(R.id.et_psw)).setText("teach5678");
        driver.click("我已阅读并同意");
        driver.activity.findViewById(R.id.btn_login).performClick();
        driver.run(3000);

        View page = tab(driver, R.id.tab_bar_five);
        page.findViewById(R.id.ll_sign).performClick();
        driver.run(1500);
        assertTrue(driver.texts().contains("恭喜您获得10积分"));
        // Dismissing the first dialog keeps its text out of the next check, which must find no
        // second award on the same day.
        ShadowDialog.getLatestDialog().dismiss();

        page.findViewById(R.id.ll_sign).performClick();
        driver.run(1500);
        assertFalse(driver.texts().contains("恭喜您获得10积分"));
    }

    @Test
    public void loggedOutPersonalCentreOpensSignIn() throws Exception {
        AppDriver driver = home();
        assertTrue(AppDriver.click(tab(driver, R.id.tab_bar_five), "请点击登录"));
        driver.run(1000);
        assertTrue(driver.activity instanceof LoginMainActivity);
    }
}
