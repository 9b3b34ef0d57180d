/*
 * Robolectric tests that open a signed-in user's content screens and check what each lists or
 * publishes, against the backend that StandInBackend.start() brings up once per class. Each test
 * goes through open(), which marks consent as given, signs in by phone number and starts the
 * screen, then drives the screen by view id or visible text. The publishing tests post through the
 * form and then start the viewpoints screen from the form's activity, so the new tweet shown there
 * must have come back from the backend. The run(...) calls between steps give the screen time to
 * answer before the next tap or check.
 */
package tech.garrador.fafa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import tech.garrador.fafa.activity.ff_mine_teacher.FFMyOpnitionActivity;
import tech.garrador.fafa.activity.ff_mine_teacher.FFTextPublicActivity;
import tech.garrador.fafa.activity.ff_mine_teacher.FFVoicePublicActivity;
import tech.garrador.fafa.activity.old_activity.ArticleListActivity;
import tech.garrador.fafa.activity.old_activity.BookmarksActivity;
import tech.garrador.fafa.activity.old_activity.MyArticlesActivity;
import tech.garrador.fafa.activity.old_activity.MyCommentActivity;
import tech.garrador.fafa.activity.old_activity.MyCommentsAndLikesActivity;

/** A teacher's tweets and viewpoints, a user's bookmarks, comments and articles. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyContentTest {

    /**
     * Runs once before any test in the class, so every test shares the same backend and its data.
     */
    @BeforeClass
    public static void backend() throws Exception {
        StandInBackend.start();
    }

    /** The screen as the personal centre opens it for the signed-in user. */
    private static AppDriver open(String phone, Class<?> screen) throws Exception {
        // Consent and sign-in must both be in place before start(), or the screen would open for a
        // guest or behind the consent step.
        AppDriver.agreedBefore();
        AppDriver.signIn(phone);
        // The 1200 gives the screen time to fetch and show its list before the caller reads
        // texts().
        return new AppDriver().start(new Intent(RuntimeEnvironment.getApplication(), screen)).run(1200);
    }

    @Test
    public void bookmarksListTheUsersArticles() throws Exception {
        // Phone 13800000001 is the student account; 13800000002, used by the publishing tests, is
        // the teacher's.
        assertTrue(open("13800000001", BookmarksActivity.class).texts().contains("价值投资的护城河"));
    }

    @Test
    public void myCommentsListTheUsersTweetComments() throws Exception {
        assertTrue(open("13800000001", MyCommentActivity.class).texts().contains("今天确实缩量了。"));
    }

    /** The old comments screen, started by name: the user's own article and tweet comments and store appraisals. */
    @Test
    public void oldCommentsScreenListsTheUsersOwnComments() throws Exception {
        // The texts are joined with "|" so that one contains() check can look across all rows and
        // the joined string can serve as the failure message.
        String shown = String.join("|", open("13800000001", MyCommentsAndLikesActivity.class).texts());
        assertTrue(shown, shown.contains("讲得很清楚，收藏了。") && shown.contains("尾盘资金讲得好。") && shown.contains("形态图解清楚，复盘时常翻。"));
        // This comment is on the backend but is not the user's own, so it must stay off the list.
        assertFalse(shown.contains("影线那部分再细讲一下？"));
    }

    @Test
    public void teacherPublishesATaggedTweetThatHisViewpointsShow() throws Exception {
        AppDriver driver = open("13800000002", FFTextPublicActivity.class);
        driver.type("opnion", "周线级别企稳");
        driver.tap("发表");
        // Publishing before choosing a tag is refused, which shows that a tag is required before
        // the post goes out.
        assertEquals("请至少选择一个标签！", ShadowToast.getTextOfLatestToast());
        driver.tap("选择标签");
        driver.run(100).tap("复盘");
        driver.tap("选好了");
        driver.run(100).tap("发表");
        assertTrue(driver.run(1000).texts().contains("电讯发表成功！"));

        // The new driver takes the form's activity as the intent's context; this screen reads the
        // teacher's viewpoints back from the backend.
        driver = new AppDriver().start(new Intent(driver.activity, FFMyOpnitionActivity.class)).run(1500);
        assertTrue(driver.texts().toString(), String.join("|", driver.texts()).contains("周线级别企稳"));
        // with no picture, the first back leaves the form
        assertTrue(new AppDriver().start(new Intent(driver.activity, FFTextPublicActivity.class)).run(1200).pressBack().activity.isFinishing());
    }

    /** A picture from the album is uploaded first, and the tweet then posted with it. */
    @Test
    public void teacherPublishesATweetWithAPictureFromTheAlbum() throws Exception {
        AppDriver driver = open("13800000002", FFTextPublicActivity.class);
        driver.type("opnion", "缩量十字星，等待方向选择");
        // The album (an app of its own) returns the picture that the user picks.
        driver.tap("add");
        driver.tap("确定");
        driver.run(100).allow();
        // The picture is written to the app's cache directory so that the returned Uri points at a
        // file that exists.
        File picture = new File(driver.activity.getCacheDir(), "doji.jpg");
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        // Robolectric delivers the result only if this intent matches the one the screen started
        // for the picker, so action, data and type must match it.
        shadowOf(driver.activity).receiveResult(new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        driver.tap("选择标签");
        driver.run(100).tap("复盘");
        driver.tap("选好了");
        driver.run(100).tap("发表");
        assertTrue(driver.run(1500).texts().contains("电讯发表成功！"));
    }

    /** A voice tweet, recorded on the record screen, uploaded and posted with its tag. */
    @Test
    public void teacherRecordsAndPublishesAVoiceTweet() throws Exception {
        AppDriver driver = open("13800000002", FFVoicePublicActivity.class);
        driver.type("edittext", "周线企稳的语音解读");
        driver.tap("点击录制语音");
        // The first tap on imgView_start begins recording after permission is granted; the second,
        // 1200 later, stops it.
        driver.run(300).allow().tap("imgView_start");
        driver.run(1200).tap("imgView_start");
        driver.run(500).tap("完成");
        driver.run(300).tap("选择标签");
        driver.run(100).tap("复盘");
        driver.tap("选好了");
        driver.run(100).tap("发表");
        assertTrue(driver.run(2000).texts().contains("电讯发表成功！"));

        driver = new AppDriver().start(new Intent(driver.activity, FFMyOpnitionActivity.class)).run(1500);
        // Voice tweets sit on their own tab, so the check below reads the list only after
        // switching to it.
        driver.tap("语音电讯");
        assertTrue(String.join("|", driver.run(1000).texts()).contains("周线企稳的语音解读"));
    }

    /** The old article lists, started by name, and the user's bought and subscribed articles. */
    @Test
    public void oldArticleListsAndMyArticles() throws Exception {
        AppDriver driver = open("13800000001", ArticleListActivity.class);
        assertTrue(driver.texts().contains("价值投资的护城河"));
        driver = new AppDriver().start(new Intent(driver.activity, MyArticlesActivity.class)).run(1200);
        assertTrue(String.join("|", driver.texts()).contains("价值投资的护城河"));
        // Bought articles show first; the subscribed column appears only after this tab is
        // selected.
        driver.tap("已订阅");
        assertTrue(String.join("|", driver.run(800).texts()).contains("张老师笔记月度订阅"));
    }
}
