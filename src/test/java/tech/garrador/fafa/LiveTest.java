package tech.garrador.fafa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import tech.garrador.fafa.activity.ff_live.FFLiveRoomActivity;
import tech.garrador.fafa.activity.ff_live.FFReserveActivity;

/** Short videos, the live room list with its entry decision, reserving a live lesson, the live room. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveTest {

    @BeforeClass
    public static void backend() throws Exception {
        StandInBackend.start();
    }

    /** The home screen of the signed-in student, its newcomer picture closed. */
    private static AppDriver home() throws Exception {
        return home("13800000001");
    }

    private static AppDriver home(String phone) throws Exception {
        AppDriver.agreedBefore();
        AppDriver.signIn(phone);
        AppDriver driver = new AppDriver().start(AppDriver.launcher()).run(3000);
        assertTrue(driver.tap("iv_close"));
        return driver.run(300);
    }

    /** The view of the home screen's tab page now shown. */
    private static View tab(AppDriver driver, int tabId) throws Exception {
        driver.activity.findViewById(tabId).performClick();
        driver.run(1500);
        ViewPager2 pager = driver.activity.findViewById(R.id.view_pager);
        Fragment page = ((FragmentActivity) driver.activity).getSupportFragmentManager().findFragmentByTag("f" + pager.getCurrentItem());
        return page.getView();
    }

    /** The short video's like count that shows the text, in the feed's list. */
    private static TextView likeOf(View view, String text) {
        if (view.getId() == R.id.tv_like_count && view.hasOnClickListeners() && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            TextView found = likeOf(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void shortVideoIsLikedAndTheLikeIsKept() throws Exception {
        AppDriver driver = home();
        assertTrue(driver.tap("微视频"));
        driver.run(2000);
        TextView likes = likeOf(driver.top(), "56");
        // the player fills the page, with the video's words on screen below it
        int[] at = new int[2];
        likes.getLocationInWindow(at);
        assertTrue(at[1] + likes.getHeight() <= driver.activity.getWindow().getDecorView().getHeight());
        assertTrue(likes.performClick());
        driver.run(1000);
        assertEquals("57", likes.getText().toString());
        assertTrue(likes.performClick());
        driver.run(1000);
        assertEquals("56", likes.getText().toString());
    }

    /** The home page's short video (its like count on the cover) opens the full-screen list: it plays, takes a like and shows its comments. */
    @Test
    public void shortVideoListFromTheHomePagePlaysAndShowsItsComments() throws Exception {
        AppDriver driver = home();
        assertTrue(driver.run(1500).tap("56"));
        driver.run(2500);
        assertTrue(driver.activity instanceof tech.garrador.fafa.activity.ff_home.FFMicroVideoListActivity);
        TextView likes = likeOf(driver.top(), "56");
        assertTrue(likes.performClick());
        driver.run(1000);
        assertEquals("57", likes.getText().toString());
        // taken back, as the feed's own test finds it
        assertTrue(likes.performClick());
        assertTrue(driver.run(1000).tap("2"));
        driver.run(1000);
        assertTrue(AppDriver.texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("缺口讲得清楚"));
    }

    /** The full-screen short video list pulled to refresh without a connection: the notice shows and the list can be pulled again. */
    @Test
    public void shortVideoListPulledOfflineCanBePulledAgain() throws Exception {
        AppDriver driver = home();
        assertTrue(driver.run(1500).tap("56"));
        driver.run(2500);
        assertTrue(driver.activity instanceof tech.garrador.fafa.activity.ff_home.FFMicroVideoListActivity);
        org.robolectric.Shadows.shadowOf((android.net.ConnectivityManager) driver.activity.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout pull = driver.activity.findViewById(R.id.srlLesson);
        // what a pull does: the spinner shows and the screen is told
        pull.setRefreshing(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) driver.activity).onRefresh();
        driver.run(1000);
        assertEquals("网络连接不上，请检查网络连接", ShadowToast.getTextOfLatestToast());
        assertFalse(pull.isRefreshing());
        assertTrue(pull.isEnabled());
    }

    @Test
    public void liveListEntersABoughtRoomAndRefusesAnUnboughtOne() throws Exception {
        AppDriver driver = home("13800000003");
        View page = tab(driver, R.id.tab_bar_three);
        assertTrue(CoursesTest.tap(page, "估值的三种方法"));
        driver.run(1500);
        assertEquals("您还没有购买本节课~", ShadowToast.getTextOfLatestToast());
        assertTrue(CoursesTest.tap(page, "第一课 K线是什么"));
        driver.run(2000);
        assertTrue(driver.activity instanceof FFLiveRoomActivity);
    }

    @Test
    public void liveLessonIsReservedAndTheReservationShows() throws Exception {
        AppDriver driver = home();
        View page = tab(driver, R.id.tab_bar_three);
        assertTrue(CoursesTest.tap(page, "第四课 周二直播 支撑与压力"));
        driver.run(2000);
        assertTrue(driver.activity instanceof FFReserveActivity);
        assertTrue(driver.texts().contains("12人预约"));
        assertTrue(driver.tap("立即预约"));
        driver.run(2000);
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        assertTrue(driver.texts().contains("13人预约"));
    }

    /** A reservation screen that was closed no longer answers its room: the class starting later opens no live room. */
    @Test
    public void closedReservationOpensNoRoomWhenTheClassStarts() throws Exception {
        AppDriver driver = home();
        assertTrue(CoursesTest.tap(tab(driver, R.id.tab_bar_three), "第四课 周二直播 支撑与压力"));
        driver.run(2000);
        assertTrue(driver.activity instanceof FFReserveActivity);
        driver.back();
        // the teacher, in the room's group, announces that the class is on
        java.lang.reflect.Method join = com.tencent.imsdk.v2.IMServer.class.getDeclaredMethod("join", String.class, String.class, String.class);
        join.setAccessible(true);
        join.invoke(null, "live_room_3", "crm2001", "{\"rid\":2,\"cl\":0}");
        byte[] classIsOn = "{\"action\":\"classIsOn\",\"pullStreamUrlFLV\":\"https://api.liveclass.example/files/room-3.flv\"}".getBytes("UTF-8");
        com.tencent.imsdk.v2.IMServer.sendAs("crm2001", com.tencent.imsdk.v2.V2TIMManager.getMessageManager().createCustomMessage(classIsOn, null, null), null, "live_room_3");
        driver.run(1500);
        assertFalse(driver.activity instanceof FFLiveRoomActivity);
    }

    /** The room shows its history, its shelf (and the shelf's dialog) and its homework, which is answered and sent; the sign-in in the room gives points, and is then no longer offered; a 福利 row's price is its checkout's; a message sent is in the room's history. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "h640dp")
    public void liveRoomShowsItsMessagesAndShelfAndSignsInOncePerDay() throws Exception {
        AppDriver driver = home("13800000003");
        assertTrue(CoursesTest.tap(tab(driver, R.id.tab_bar_three), "第一课 K线是什么"));
        driver.run(2500);
        assertTrue(driver.activity instanceof FFLiveRoomActivity);
        assertTrue(driver.texts().contains("张老师：对，要结合位置来看"));
        assertTrue(driver.texts().contains("全场通用券"));
        assertTrue(driver.tap("live_room_notice_list_button"));
        assertTrue(driver.run(500).top() != driver.activity.getWindow().getDecorView() && driver.texts().contains("全场通用券"));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        assertTrue(driver.tap("作业"));
        assertTrue(driver.run(1000).texts().contains("一根K线由几个价格画成？"));
        // both questions answered (B, B) are sent and found right
        RecyclerView questions = driver.activity.findViewById(R.id.rv_question_list);
        for (int i = 0; i < 2; i++) {
            ((ViewGroup) questions.getChildAt(i).findViewById(R.id.rv_question)).getChildAt(1).findViewById(R.id.rbOption).performClick();
        }
        assertTrue(driver.run(300).tap("提交作业"));
        assertTrue(driver.run(1000).texts().contains("提交成功"));
        assertEquals("恭喜，全部作答正确", ShadowToast.getTextOfLatestToast());
        assertTrue(driver.tap("查看解析"));
        driver.run(300);
        assertTrue(driver.tap("live_room_notice_post_text_view"));
        AppDriver.find(driver.run(300).top(), android.widget.EditText.class).setText("支撑位怎么找");
        assertTrue(driver.tap("发送"));
        driver.run(1500);
        assertTrue(driver.texts().toString(), driver.texts().toString().contains("支撑位怎么找"));
        assertTrue(driver.tap("打卡"));
        driver.run(1000);
        assertTrue(driver.texts().contains("恭喜您获得20积分"));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        driver.run(300);
        assertFalse(driver.texts().contains("打卡"));
        // The 福利 row of the room's column opens the column's checkout at the row's price.
        assertTrue(driver.tap("福利") && driver.run(500).texts().contains("￥0") && driver.tap("去付款#2"));
        assertTrue(driver.run(1500).activity instanceof tech.garrador.fafa.activity.ff_pay.MixPayActivity && driver.texts().contains("¥0.0"));
        // Entered again, the room's history holds the message sent to its group.
        driver.back().back();
        assertTrue(CoursesTest.tap(tab(driver, R.id.tab_bar_three), "第一课 K线是什么"));
        assertTrue(driver.run(2500).texts().contains("助教小周：支撑位怎么找"));
    }
}
