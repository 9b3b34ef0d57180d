/*
 * Covers the personal-centre tab, settings, notification switches, about, feedback with a
 * screenshot, customer service and the tutorial, all under Robolectric. The backend is started
 * once for the whole class, not before each test. open() signs in STUDENT and starts a screen
 * directly, while the personal-centre test starts from the launcher and changes tabs. Feedback
 * tests query the backend afterwards to check what it stored, and one swaps the JVM's default
 * ProxySelector to make the first sending fail before restoring it.
 */
package tech.garrador.fafa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import tech.garrador.fafa.activity.ff_setting.SetActivity;
import tech.garrador.fafa.activity.ff_home.FFVersionUpdateActivity;
import tech.garrador.fafa.activity.old_activity.AboutUsActivity;
import tech.garrador.fafa.activity.old_activity.NoviceTurorialActivity;
import tech.garrador.fafa.activity.old_activity.PayPingRechargeHistoryActivity;
import tech.garrador.fafa.activity.old_activity.PersonLessonListActivity;
import tech.garrador.fafa.activity.old_activity.VipDetailsActivity;
import tech.garrador.fafa.activity.old_activity.NotificationSettingActivity;
import tech.garrador.fafa.activity.old_activity.ServiceActivity;
import tech.garrador.fafa.activity.old_activity.SpeakActivity;
import tech.garrador.fafa.ffcommonmanager.FFLoginManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URL;
import java.util.List;
import java.util.Scanner;

/**
 * The personal centre tab, settings, notification preferences, about, feedback with a screenshot,
 * customer service and the novice tutorial, on the backend's data.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {

    /**
     * Phone number used for each sign-in in this class; the settings screen must also list it as
     * the bound phone.
     */
    private static final String STUDENT = "13800000001";

    /**
     * Runs once before the class's first test; the backend is not restarted between tests here.
     */
    @BeforeClass
    public static void backend() throws Exception {
        StandInBackend.start();
    }

    /** The screen as a signed-in student opens it. */
    private static AppDriver open(Class<? extends Activity> screen) throws Exception {
        AppDriver.agreedBefore();
        AppDriver.signIn(STUDENT);
        return new AppDriver().start(new Intent(RuntimeEnvironment.getApplication(), screen)).run(1500);
    }

    @Test
    public void personalCentreShowsTheUserAndTheStudyStrip() throws Exception {
        AppDriver.agreedBefore();
        AppDriver.signIn(STUDENT);
        AppDriver driver = new AppDriver().start(AppDriver.launcher()).run(3000);
        // Selects the fifth tab by clicking it directly, then waits for its page to load.
        driver.activity.findViewById(R.id.tab_bar_five).performClick();
        driver.run(1500);
        ViewPager2 pager = driver.activity.findViewById(R.id.view_pager);
        // FragmentStateAdapter tags each page's fragment "f" plus its item id, so "f" +
        // currentItem finds the shown page, assuming default ids, and texts are read only from it,
        // not from other pages.
        List<String> shown = AppDriver.texts(((FragmentActivity) driver.activity).getSupportFragmentManager()
                .findFragmentByTag("f" + pager.getCurrentItem()).getView());
        assertTrue(shown.toString(), shown.contains("学员小王"));
        assertTrue(shown.toString(), shown.contains("早间财经 12月15日"));
        assertTrue(shown.toString(), shown.contains("发币吐槽"));
        // the rows open their screens
        int[] rows = {R.id.tv_my_vip, R.id.tv_recharge_recode, R.id.tv_novice_tutorial, R.id.tv_mine_lesson};
        Class<?>[] screens = {VipDetailsActivity.class, PayPingRechargeHistoryActivity.class, NoviceTurorialActivity.class, PersonLessonListActivity.class};
        for (int i = 0; i < rows.length; i++) {
            driver.activity.findViewById(rows[i]).performClick();
            assertTrue(screens[i].isInstance(driver.run(500).activity));
            driver.back();
        }

        driver.activity.findViewById(R.id.ib_setting).performClick();
        driver.run(1000);
        assertTrue(driver.activity instanceof SetActivity);
    }

    @Test
    public void nicknameChangeIsKeptAndLogoutSignsOut() throws Exception {
        AppDriver driver = open(SetActivity.class);
        assertTrue(driver.texts().containsAll(List.of("昵称", "学员小王", "绑定手机", STUDENT, "绑定微信", "未绑定", "退出登录")));

        driver.tap("昵称");
        driver.run(500);
        // A name of three spaces counts as empty and must be refused with a toast.
        driver.type("input", "   ");
        driver.tap("保存");
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        driver.type("input", "王同学");
        driver.tap("保存");
        driver.run(2000);
        assertTrue(driver.activity instanceof SetActivity);
        assertTrue(driver.texts().contains("王同学"));
        driver.tap("退出登录");
        driver.run(500);
        // After logout the login manager must report signed-out; signing in again through open()
        // must show the new nickname, so it was saved by the backend and not only on screen.
        assertFalse(FFLoginManager.getInstance().mIsLogin());
        assertTrue(open(SetActivity.class).texts().contains("王同学"));
    }

    /** Signing out unbinds the user's push account, so the device no longer gets his pushes. */
    @Test
    public void logoutUnbindsThePushAccount() throws Exception {
        AppDriver driver = open(SetActivity.class);
        // The push account bound for the user is read from these preferences under account_0: the
        // user id after sign-in, and nothing after logout.
        SharedPreferences push = RuntimeEnvironment.getApplication().getSharedPreferences("tpns_stand_in", Context.MODE_PRIVATE);
        assertEquals(FFLoginManager.getInstance().getUserID(), push.getString("account_0", null));
        driver.tap("退出登录");
        driver.run(500);
        assertNull(push.getString("account_0", null));
    }

    @Test
    public void avatarPickedFromTheGalleryIsUploaded() throws Exception {
        AppDriver driver = open(SetActivity.class);
        assertTrue(driver.tap("头像"));
        driver.run(300);
        assertTrue(driver.texts().toString(), driver.tap("从相册选择"));
        driver.run(300);
        assertTrue(driver.texts().toString(), driver.tap("确定"));
        // Grants the permission request, returns avatar.png as the picked image, then waits for
        // the upload; the user's avatar must then point at the backend's upload files.
        driver.run(300).allow().pick("avatar.png").run(1500);
        assertEquals("修改头像成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(FFLoginManager.getInstance().getUser_root().getAvatarPicName().startsWith("https://api.learnapp.example/files/upload-"));
    }

    @Test
    public void notificationSwitchIsStoredForTheUser() throws Exception {
        AppDriver driver = open(NotificationSettingActivity.class);
        SwitchCompat tweets = driver.activity.findViewById(R.id.sw_tweet);
        // Tweet notifications start off and Q&A ones on; the reopened screen must show the tweet
        // switch turned on, which proves it was stored.
        assertFalse(tweets.isChecked());
        assertTrue(((SwitchCompat) driver.activity.findViewById(R.id.sw_qa)).isChecked());
        tweets.performClick();
        driver.run(1000);

        driver = new AppDriver().start(new Intent(driver.activity, NotificationSettingActivity.class)).run(1500);
        assertTrue(((SwitchCompat) driver.activity.findViewById(R.id.sw_tweet)).isChecked());
    }

    @Test
    public void aboutShowsTheVersionAndOffersTheNewerOne() throws Exception {
        AppDriver driver = open(AboutUsActivity.class);
        assertTrue(driver.texts().contains("版本号：1.0.0"));
        driver.tap("检查更新");
        driver.run(1500);
        assertTrue(driver.activity instanceof FFVersionUpdateActivity);
    }

    @Test
    public void feedbackIsSentWithItsScreenshot() throws Exception {
        AppDriver driver = open(SpeakActivity.class);
        driver.tap("提交");
        driver.run(300);
        // Submitting with neither text nor screenshot must be refused with this toast.
        assertEquals("请输入反馈内容或添加截图！", ShadowToast.getTextOfLatestToast());

        driver.type("cont", "课程播放页希望能倍速");
        driver.tap("add");
        driver.pick("screen.png").tap("提交");
        driver.run(2000);
        assertTrue(driver.texts().contains("提交成功！"));

        // Finds the stored feedback by its URL-encoded text; it must carry the uploaded
        // screenshot's address and the student's backend id 1001.
        String stored = read("https://api.service.example/app/Feedbacks?feedbackContent=" + Uri.encode("课程播放页希望能倍速"));
        assertTrue(stored, stored.contains("\"printScreen\":\"https://api.learnapp.example/files/upload-") && stored.contains("\"userId\":\"1001\""));
    }

    /** A feedback whose first sending finds no connection is sent again with its screenshot's name once. */
    @Test
    public void feedbackSentAgainAfterNoConnectionNamesItsScreenshotOnce() throws Exception {
        AppDriver driver = open(SpeakActivity.class);
        ProxySelector system = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            private int sends;

            @Override
            public List<Proxy> select(URI uri) {
                // the first sending of the feedback goes to a port where nothing listens
                boolean lost = uri.getPath().endsWith("/Feedbacks") && sends++ == 0;
                return List.of(lost ? new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 9)) : Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        // The finally block puts back the system selector even when an assertion fails, so later
        // tests connect directly.
        try {
            driver.type("cont", "希望讲义能下载");
            driver.tap("add");
            driver.pick("screen.png").tap("提交");
            driver.run(2000);
            // After the failed sending the commit button must be clickable again, so the user can
            // resend.
            assertTrue(driver.activity.findViewById(R.id.commit).isClickable());
            driver.tap("提交");
            driver.run(2000);
        } finally {
            ProxySelector.setDefault(system);
        }
        assertTrue(driver.texts().contains("提交成功！"));
        String stored = read("https://api.service.example/app/Feedbacks?feedbackContent=" + Uri.encode("希望讲义能下载"));
        // The stored printScreen must be a single string with no quote or comma, so "upload-1.png"
        // passes, while "upload-1.png,upload-1.png" from a resend that appended the name again
        // fails.
        assertTrue(stored, stored.matches("(?s).*\"printScreen\":\"[^\",]+\".*"));
    }

    /** A visitor's screenshot is refused by the upload; with no text either, the screen asks for content and can be sent again. */
    @Test
    public void feedbackWithARefusedScreenshotAndNoTextAsksForContent() throws Exception {
        AppDriver.agreedBefore();
        // No sign-in: the screen is used as a visitor, whose screenshot upload is refused.
        AppDriver driver = new AppDriver().start(new Intent(RuntimeEnvironment.getApplication(), SpeakActivity.class)).run(1500);
        driver.tap("add");
        driver.pick("screen.png").tap("提交");
        driver.run(2000);
        assertEquals("请输入反馈内容或添加截图！", ShadowToast.getTextOfLatestToast());
        assertTrue(driver.activity.findViewById(R.id.commit).isClickable());
    }

    @Test
    public void customerServiceShowsTheAdviserAndDialsThem() throws Exception {
        AppDriver driver = open(ServiceActivity.class);
        assertTrue(driver.texts().contains("周敏"));
        driver.tap("电话联系");
        // Takes the dial intent before run(), while it is still queued as the next started
        // activity.
        Intent dial = shadowOf(driver.activity).getNextStartedActivity();
        driver.run(100);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000003", dial.getDataString());
    }

    @Test
    public void noviceTutorialOpensAnAnswer() throws Exception {
        AppDriver.agreedBefore();
        AppDriver driver = new AppDriver().start(new Intent(RuntimeEnvironment.getApplication(), NoviceTurorialActivity.class)).run(500);
        driver.tap("8、什么是订阅？");
        driver.run(300);
        assertTrue(driver.texts().stream().anyMatch(t -> t.startsWith("订阅是发发学堂推出的一项由老师提供的付费服务")));
    }

    /**
     * Scanner with the \A delimiter returns the whole body as one token; an empty body would throw
     * NoSuchElementException instead of returning "".
     */
    private static String read(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }
}
