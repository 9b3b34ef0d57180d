package tech.garrador.fafa;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import tech.garrador.fafa.activity.old_activity.QaActivity;
import tech.garrador.fafa.activity.old_activity.QasDetailActivity;

/** Job 3.8: the Q&A board and a question's page, whose paid answer shows only to its asker or who unlocked it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QaTest {

    @BeforeClass
    public static void backend() throws Exception {
        StandInBackend.start();
    }

    /** The question's page, opened from the Q&A board by the signed-in user. */
    private static AppDriver question(String phone, String question) throws Exception {
        AppDriver.agreedBefore();
        AppDriver.signIn(phone);
        AppDriver driver = new AppDriver().start(new Intent(RuntimeEnvironment.getApplication(), QaActivity.class)).run(1200);
        assertTrue(driver.texts().contains("均线粘合后怎么判断方向？"));
        driver.tap(question);
        return driver.run(1000);
    }

    @Test
    public void aPaidAnswerIsHiddenUntilUnlockedAndAFreeOneShows() throws Exception {
        AppDriver driver = question("13800000002", "消费股的估值看哪些指标？");
        assertTrue(driver.activity instanceof QasDetailActivity);
        assertTrue(driver.texts().contains("20元"));
        assertFalse(driver.texts().contains("先看市盈率与股息率，再看现金流。"));

        driver.back().tap("均线粘合后怎么判断方向？");
        assertTrue(driver.run(1000).texts().contains("等放量突破后再跟随。"));
    }
}
