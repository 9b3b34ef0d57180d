/*
 * Checks the Q&A board and question pages under Robolectric with native graphics, against a
 * backend started before each test. question() signs in the given phone, opens the board, confirms
 * a known question is listed and taps the requested one, returning the driver on that question's
 * page. The tests cover a paid answer kept hidden until paid, posting a free question past the
 * empty and sensitive-word checks, filtering the full list by field, liking an answer, and the
 * asker's single rating.
 */
package tech.garrador.fafa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.RatingBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import tech.garrador.fafa.activity.old_activity.LectureAndQuestionActivity;
import tech.garrador.fafa.activity.old_activity.PayPingBuyActivity;
import tech.garrador.fafa.activity.old_activity.QaActivity;
import tech.garrador.fafa.activity.old_activity.QasDetailActivity;
import tech.garrador.fafa.activity.old_activity.QasListActivity;
import tech.garrador.fafa.activity.old_activity.QuestionsActivity;

/** The Q&A board and a question's page, whose paid answer shows only to its asker or who unlocked it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QaTest {

    @Before
    public void backend() throws Exception {
        StandInBackend.start();
    }

    /** The question's page, opened from the Q&A board by the signed-in user. */
    private static AppDriver question(String phone, String question) throws Exception {
        AppDriver.agreedBefore();
        AppDriver.signIn(phone);
        AppDriver driver = new AppDriver().start(new Intent(RuntimeEnvironment.getApplication(), QaActivity.class)).run(1200);
        // Confirms the board has loaded from the backend before tapping; otherwise the tap could
        // miss and a later assertion would fail for an unrelated reason.
        assertTrue(driver.texts().contains("均线粘合后怎么判断方向？"));
        driver.tap(question);
        return driver.run(1000);
    }

    @Test
    public void aPaidAnswerIsHiddenUntilUnlockedAndAFreeOneShows() throws Exception {
        AppDriver driver = question("13800000002", "消费股的估值看哪些指标？");
        assertTrue(driver.activity instanceof QasDetailActivity);
        // The paid question shows its price, and its answer text must not appear.
        assertTrue(driver.texts().contains("20元"));
        assertFalse(driver.texts().contains("先看市盈率与股息率，再看现金流。"));
        // listening in is ordered for WeChat Pay, unpaid
        driver.tap("lin_answer_bg");
        driver.run(500).click("微信支付");
        driver.click("确认支付");
        // The latest toast is compared only when PayPingBuyActivity is in front; otherwise "" is
        // compared, so a missing payment screen fails the assertion as well.
        assertEquals("正在跳转...", driver.run(1500).activity instanceof PayPingBuyActivity ? ShadowToast.getTextOfLatestToast() : "");

        // Back to the board and into the free question, whose answer must show without payment.
        driver.back().tap("均线粘合后怎么判断方向？");
        assertTrue(driver.run(1000).texts().contains("等放量突破后再跟随。"));
    }

    @Test
    public void aFreeQuestionWithoutSensitiveWordsIsPostedAndShowsOnTheBoard() throws Exception {
        AppDriver.agreedBefore();
        AppDriver.signIn("13800000001");
        AppDriver driver = new AppDriver().start(new Intent(RuntimeEnvironment.getApplication(), QaActivity.class)).run(1000);
        driver.tap("免费提问");
        // Free questions first show the free-question tip; pressing back closes it and leaves the
        // question form.
        assertTrue(driver.run(800).texts().contains(driver.activity.getString(R.string.free_question_tip)));
        driver.pressBack();
        assertTrue(driver.activity instanceof QuestionsActivity);
        assertTrue(driver.texts().contains("【技术分析】"));

        driver.tap("提交");
        // Submitting an empty form must stop with a toast rather than send anything.
        assertEquals("请输入问题内容后提交", ShadowToast.getTextOfLatestToast());
        driver.type("ed_question_content", "有内幕消息吗？");
        driver.tap("提交");
        // Same guard as the payment step: the toast counts only if the form is still in front, so
        // a post that went through also fails.
        assertEquals("不能有敏感字：内幕消息", driver.run(800).activity instanceof QuestionsActivity ? ShadowToast.getTextOfLatestToast() : "");

        // Chooses a field, then types a clean question; a successful post returns to QaActivity.
        driver.tap("价值投资");
        driver.type("ed_question_content", "低估值银行股还能拿吗？");
        driver.tap("提交");
        assertTrue(driver.run(1200).activity instanceof QaActivity);
        assertEquals("提交成功，等待解答", ShadowToast.getTextOfLatestToast());

        // Reopens the board so that it reloads and lists the new question.
        driver.start(new Intent(RuntimeEnvironment.getApplication(), QaActivity.class)).run(1200);
        assertTrue(driver.texts().contains("低估值银行股还能拿吗？"));
    }

    @Test
    public void theFullListFiltersByTheChosenField() throws Exception {
        AppDriver.agreedBefore();
        AppDriver driver = new AppDriver().start(new Intent(RuntimeEnvironment.getApplication(), QaActivity.class)).run(1000);
        driver.tap("更多问答");
        driver.run(1200);
        assertTrue(driver.activity instanceof QasListActivity);
        assertTrue(driver.texts().contains("长下影线出现在低位意味着什么？"));

        driver.tap("筛选");
        for (int frame = 0; frame < 3; frame++) {
            // The drawer slides in as frames are drawn.
            driver.run(200).top().draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
        }
        // tap returns whether it found the label, so a drawer still closed fails here and not
        // later.
        assertTrue(driver.tap("价值投资"));
        assertTrue(driver.tap("确定"));
        driver.run(1000);
        assertTrue(driver.texts().contains("消费股的估值看哪些指标？"));
        assertFalse(driver.texts().contains("长下影线出现在低位意味着什么？"));
    }

    @Test
    public void aLikeOnAnAnswerIsStoredAndCounted() throws Exception {
        AppDriver driver = question("13800000001", "均线粘合后怎么判断方向？");
        // Loaded from the backend, the count shows with a trailing space; right after the tap the
        // updated text is matched as "3", and a reopened page must show "3 " again, read back from
        // storage.
        assertTrue(driver.texts().contains("2 "));
        assertTrue(driver.tap("praise_image"));
        assertTrue(driver.run(800).texts().contains("3"));

        driver.back().tap("均线粘合后怎么判断方向？");
        assertTrue(driver.run(1000).texts().contains("3 "));
    }

    /** 我的提问, as the personal centre opens it: the asker rates the answer to his question, once. */
    @Test
    public void theAskerRatesTheAnswerToHisQuestionOnce() throws Exception {
        AppDriver.agreedBefore();
        AppDriver.signIn("13800000001");
        // The extra fromWhere=myQuestion opens the list of the signed-in user's own questions.
        Intent mine = new Intent(RuntimeEnvironment.getApplication(), LectureAndQuestionActivity.class).putExtra("fromWhere", "myQuestion");
        AppDriver driver = new AppDriver().start(mine).run(1200);
        assertFalse(driver.texts().contains("未发现问题，快去问答广场免费提问吧"));
        assertTrue(driver.texts().toString(), driver.tap("[已回答] 银行股的分红率怎么看？"));
        assertTrue(driver.run(1000).activity instanceof QasDetailActivity);
        RatingBar stars = driver.activity.findViewById(R.id.answer_star);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A finger on the fourth star.
            long now = SystemClock.uptimeMillis();
            // Events go straight to the bar's onTouchEvent, at 70% of its width and half its
            // height, without passing through dispatch.
            stars.onTouchEvent(MotionEvent.obtain(now, now, action, stars.getWidth() * 0.7f, stars.getHeight() / 2f, 0));
        }
        assertTrue(driver.tap("提交评价"));
        driver.run(800);
        assertEquals("评价成功，非常感谢", ShadowToast.getTextOfLatestToast());

        // On reopening, the rated answer must show neither the submit button nor the star row.
        driver.start(mine).run(1200).tap("[已回答] 银行股的分红率怎么看？");
        assertFalse(driver.run(1000).texts().contains("提交评价"));
        assertFalse(driver.activity.findViewById(R.id.answer_lin_star).isShown());
    }
}
