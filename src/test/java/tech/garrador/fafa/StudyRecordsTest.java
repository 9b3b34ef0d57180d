package tech.garrador.fafa;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import tech.garrador.fafa.activity.old_activity.ProductActivity;
import tech.garrador.fafa.activity.old_activity.StudyRecordsListActivity;

/** The study records, grouped by when, each opening its lesson. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StudyRecordsTest {

    @BeforeClass
    public static void backend() throws Exception {
        StandInBackend.start();
    }

    @Test
    public void recordsShowByWeekAndOpenTheirLesson() throws Exception {
        AppDriver.agreedBefore();
        AppDriver.signIn("13800000001");
        AppDriver driver = new AppDriver().start(new Intent(RuntimeEnvironment.getApplication(), StudyRecordsListActivity.class)).run(2500);
        List<String> shown = driver.texts();
        // The whole list of shown texts is the failure message, so a miss shows what the screen
        // held.
        assertTrue(shown.toString(), shown.contains("一周内"));
        assertTrue(shown.contains("第一课 K线是什么"));
        // The record's time is expected as the raw timestamp, with its "T" kept.
        assertTrue(shown.contains("2026-12-15T07:30:00"));
        assertTrue(driver.tap("第一课 K线是什么"));
        // The tap only starts the lesson screen, so the test waits before checking which activity
        // is current.
        driver.run(2500);
        assertTrue(driver.activity instanceof ProductActivity);
    }
}
