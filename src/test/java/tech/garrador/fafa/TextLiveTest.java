package tech.garrador.fafa;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import tech.garrador.fafa.activity.old_activity.LectureFamousActivity;
import tech.garrador.fafa.activity.old_activity.LiveTextActivity;
import tech.garrador.fafa.ffcommon.FFFileTools;

/** A lecturer's text live, live through the room's WebSocket, and an ended one from the lecturer's records. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextLiveTest {

    @BeforeClass
    public static void backend() throws Exception {
        StandInBackend.start();
    }

    /** The room's messages come through its socket; a message the user sends comes back to the room's discussion. */
    @Test
    public void liveRoomShowsItsMessagesAndTakesTheUsersMessage() throws Exception {
        AppDriver.agreedBefore();
        AppDriver.signIn("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveTextActivity.class)
                .putExtra("extra_id", 1).putExtra("extra_type", true);
        AppDriver driver = new AppDriver().start(intent).run(3000);
        // The room answers through its socket once that is open.
        for (int i = 0; i < 20 && !driver.texts().contains("早盘先看量能"); i++) {
            driver.run(500);
        }
        assertTrue(driver.texts().toString(), driver.texts().contains("早盘先看量能"));
        assertTrue(driver.tap("ll_discuss"));
        AppDriver.find(driver.top(), EditText.class).setText("缺口会补吗");
        assertTrue(driver.tap("发送"));
        driver.run(1500);
        assertTrue(driver.texts().toString(), driver.texts().contains("缺口会补吗"));
    }

    /** The close button in the title bar closes the text live. */
    @Test
    public void closeButtonClosesTheLive() throws Exception {
        AppDriver.agreedBefore();
        AppDriver.signIn("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveTextActivity.class)
                .putExtra("extra_id", 1).putExtra("extra_restrictions", 1).putExtra("title", "收盘点评");
        AppDriver driver = new AppDriver().start(intent).run(1500);
        assertTrue(driver.tap("iv_close"));
        assertTrue(driver.run(500).activity.isFinishing());
    }

    /** The lecturer's live records list the ended lives; one opens with its history and the way to the newest live. */
    @Test
    public void endedLiveOpensFromTheLecturersRecords() throws Exception {
        AppDriver.agreedBefore();
        AppDriver.signIn("13800000001");
        // As the start screen keeps it: text live is on.
        FFFileTools.putStringToSharedPreferences("fafa/v2/AppInfo", "{\"textLiveEnabled\":true}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LectureFamousActivity.class).putExtra("extra_id", 1);
        AppDriver driver = new AppDriver().start(intent).run(2500);
        assertTrue(driver.tap("直播记录"));
        driver.run(3000);
        // The avatar keeps its own size (filling the width, its picture would leave the pager no room).
        assertTrue(driver.activity.findViewById(R.id.icv_lec_avatar).getWidth() < driver.activity.findViewById(R.id.vb_about_lecture).getWidth());
        assertTrue(driver.texts().toString(), driver.tap("张老师收盘点评"));
        driver.run(5000);
        assertTrue(driver.activity instanceof LiveTextActivity);
        List<String> shown = driver.texts();
        assertTrue(shown.toString(), shown.contains("今天指数收出长下影线"));
        assertTrue(shown.contains("该直播已结束/进入最新直播"));
    }
}
