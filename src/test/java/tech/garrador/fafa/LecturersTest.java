package tech.garrador.fafa;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import tech.garrador.fafa.activity.ff_home.FFMicroVideoListActivity;
import tech.garrador.fafa.activity.old_activity.ArticleActivity;
import tech.garrador.fafa.activity.old_activity.LectureActivity;
import tech.garrador.fafa.activity.old_activity.LectureFamousActivity;
import tech.garrador.fafa.activity.old_activity.LectureListActivity;
import tech.garrador.fafa.activity.old_activity.VodPlayActivity;
import tech.garrador.fafa.ffcommon.FFFileTools;

/** The lecturer directory and follow list, a lecturer's home page and his old page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LecturersTest {

    @Before
    public void backend() throws Exception {
        StandInBackend.start();
    }

    /** The follow list, as the personal centre's 关注 opens it, for the signed-in assistant. */
    private static AppDriver followList() throws Exception {
        AppDriver.agreedBefore();
        AppDriver.signIn("13800000003");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LectureListActivity.class).putExtra("fromWhere", "follow");
        return new AppDriver().start(intent).run(1200);
    }

    @Test
    public void followFromTheLecturersPageFillsTheFollowList() throws Exception {
        AppDriver driver = followList();
        assertFalse(driver.texts().contains("陈老师"));
        driver.tap("全部老师");
        driver.run(1000).tap("陈老师");
        driver.run(1500);
        assertTrue(driver.activity instanceof LectureFamousActivity);
        assertTrue(driver.texts().contains("专注价值投资"));
        driver.tap("+ 关注");
        assertTrue(driver.run(800).texts().contains("已关注"));

        driver = followList();
        assertTrue(driver.texts().toString(), driver.texts().contains("陈老师"));
    }

    @Test
    public void aLiveLecturersProfileAndLiveButton() throws Exception {
        AppDriver.agreedBefore();
        AppDriver.signIn("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LectureFamousActivity.class).putExtra("extra_id", 2);
        AppDriver driver = new AppDriver().start(intent).run(1500);
        assertTrue(driver.texts().contains("正在直播"));
        // His profile, from his avatar.
        driver.tap("icv_lec_avatar");
        assertTrue(String.join("|", driver.run(1000).texts()).contains("十年基本面研究，专注消费与金融行业。"));
        driver.back().tap("ll_living");
        assertTrue(driver.run(1500).activity instanceof VodPlayActivity);
        assertTrue(driver.texts().toString(), driver.texts().contains("陈老师"));
    }

    /** A lecturer's courses tab: a column's price shows as it is, its fraction too. */
    @Test
    @Config(qualifiers = "h640dp") // a phone's height: the tab's second column shows
    public void aLecturersCoursesShowTheirPrices() throws Exception {
        AppDriver.agreedBefore();
        AppDriver.signIn("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LectureFamousActivity.class).putExtra("extra_id", 1);
        AppDriver driver = new AppDriver().start(intent).run(1500);
        assertTrue(driver.texts().toString(), driver.texts().containsAll(List.of("交易体检营", "¥0.1")));
    }

    /** A lecturer's short videos tab: the video tapped is the one that the player opens. */
    @Test
    public void aLecturersShortVideoOpensTheTappedOne() throws Exception {
        AppDriver.agreedBefore();
        AppDriver.signIn("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LectureFamousActivity.class).putExtra("extra_id", 3).putExtra("extra_tab", 2);
        AppDriver driver = new AppDriver().start(intent).run(1500);
        assertTrue(driver.tap("12"));
        assertTrue(driver.run(2500).activity instanceof FFMicroVideoListActivity);
        assertTrue(driver.texts().toString(), driver.texts().contains("止损的纪律"));
    }

    /** The old lecturer page, started by name: his tweets, his subscription offers and his store. */
    @Test
    public void theOldLecturerPageShowsTweetsOffersAndStore() throws Exception {
        AppDriver.agreedBefore();
        AppDriver.signIn("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LectureActivity.class).putExtra("extra_id", 1);
        AppDriver driver = new AppDriver().start(intent).run(1500);
        assertTrue(driver.texts().contains("#盘中快讯# 今日大盘缩量震荡，注意控制仓位。"));
        // His question price is the promotion's, beside the regular one struck through.
        assertTrue(driver.texts().toString(), driver.texts().containsAll(List.of("¥10", "¥20")));
        driver.tap("订阅");
        assertTrue(driver.run(300).texts().toString(), driver.texts().contains("269元/季度"));
        driver.tap("宝贝");
        assertTrue(driver.run(300).texts().contains("K线形态速查手册"));
        assertFalse(driver.texts().contains("价值投资选股清单"));
    }

    /** Each lecturer's page keeps its own notes: after another lecturer's page, a note opens as it shows. */
    @Test
    public void aNoteOpensItselfAfterAnotherLecturersPage() throws Exception {
        AppDriver.agreedBefore();
        AppDriver.signIn("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LectureActivity.class).putExtra("extra_id", 1).putExtra("extra_tab", 2);
        AppDriver driver = new AppDriver().start(intent).run(1500);
        driver.start(new Intent(intent).putExtra("extra_id", 2)).run(1500);
        assertTrue(driver.texts().toString(), driver.texts().contains("价值投资的护城河"));
        driver.back().tap("看懂K线的三个要点");
        assertTrue(driver.run(1500).activity instanceof ArticleActivity);
        assertTrue(driver.texts().toString(), driver.texts().contains("看懂K线的三个要点"));
    }

    /** On the old lecturer page, an unfollow that the server does turns the page back: one fan less. */
    @Test
    public void anUnfollowOnTheOldLecturerPageLowersItsFans() throws Exception {
        AppDriver.agreedBefore();
        AppDriver.signIn("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LectureActivity.class).putExtra("extra_id", 1);
        AppDriver driver = new AppDriver().start(intent).run(1500);
        assertTrue(driver.texts().toString(), driver.texts().contains("320"));
        driver.tap("tv_lecture_follow");
        assertTrue(driver.run(1500).texts().toString(), driver.texts().contains("319"));
    }

    /** On the old lecturer page, an unfollow that the server refuses (the session ended) reaches the page as a failure. */
    @Test
    public void aRefusedUnfollowIsReportedToTheOldLecturerPage() throws Exception {
        AppDriver.agreedBefore();
        AppDriver.signIn("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LectureActivity.class).putExtra("extra_id", 1);
        AppDriver driver = new AppDriver().start(intent).run(1500);
        FFFileTools.putStringToSharedPreferences("kAccessToken", "ended-session");
        driver.tap("tv_lecture_follow");
        driver.run(1500);
        assertTrue(ShadowLog.getLogsForTag("tag").stream().anyMatch(log -> "取消失败".equals(log.msg)));
    }
}
