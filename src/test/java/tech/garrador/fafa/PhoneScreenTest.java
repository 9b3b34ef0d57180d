package tech.garrador.fafa;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import tech.garrador.fafa.activity.ff_home.FFHomeIndexActivity;
import tech.garrador.fafa.activity.old_activity.LoginMainActivity;

/** The ways in from the first screen, by touch, on a phone of 360 by 740 dp: the launch, the home's tabs and sign-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class PhoneScreenTest {

    @BeforeClass
    public static void backend() throws Exception {
        StandInBackend.start();
    }

    @Test
    public void theWayInFromTheStartIsTouchedOnAPhone() throws Exception {
        AppDriver driver = new AppDriver().start(AppDriver.launcher()).run(500);
        touch(driver, "同  意");
        driver.run(4000);
        assertTrue(driver.activity instanceof FFHomeIndexActivity);
        touch(driver, "iv_close");
        touch(driver, "课程");
        assertShows(driver, "K线入门专栏");
        touch(driver, "直播");
        assertShows(driver, "陈老师直播间");
        touch(driver, "内参");
        assertShows(driver, "今日大盘缩量震荡，注意控制仓位。");
        touch(driver, "我的");
        touch(driver, "请点击登录");
        assertTrue(driver.activity instanceof LoginMainActivity);

        touch(driver, "et_phone");
        ((TextView) driver.activity.findViewById(R.id.et_phone)).setText("13800000001");
        touch(driver, "获取验证码");
        touch(driver, "et_code");
        ((TextView) driver.activity.findViewById(R.id.et_code)).setText(StandInBackend.lastSmsCode());
        touch(driver, "我已阅读并同意");
        touch(driver, "btn_login");
        assertTrue(driver.activity instanceof FFHomeIndexActivity);
        assertShows(driver, "学员小王");
    }

    /** A finger on the control that shows the text (or has that id name) on top: it has a size, lies inside the window, and the touch at its centre reaches it. */
    private static void touch(AppDriver driver, String text) throws Exception {
        View top = driver.top();
        View view = onScreen(top, text);
        view = view != null ? view : AppDriver.find(top, text);
        view = view != null ? view : driver.byIdName(text);
        assertNotNull(text + " is not shown", view);
        assertTrue(text + " is 0 px: " + view.getWidth() + "x" + view.getHeight(), view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        Rect shown = new Rect();
        assertTrue(text + " is off the screen at " + x + "," + y, view.getGlobalVisibleRect(shown) && shown.contains((int) x, (int) y)
                && x < top.getWidth() && y < top.getHeight());
        // The touch goes to the view only if nothing over it takes it first; the view's own listener still answers.
        Object listeners = ReflectionHelpers.getField(view, "mListenerInfo");
        View.OnTouchListener own = listeners == null ? null : ReflectionHelpers.getField(listeners, "mOnTouchListener");
        boolean[] reached = new boolean[1];
        view.setOnTouchListener((v, event) -> {
            reached[0] = true;
            return own != null && own.onTouch(v, event);
        });
        long t = SystemClock.uptimeMillis();
        top.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        top.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, x, y, 0));
        view.setOnTouchListener(own);
        assertTrue(text + " is covered: the touch at its centre doesn't reach it", reached[0]);
        driver.run(2000);
    }

    private static void assertShows(AppDriver driver, String text) {
        List<String> texts = driver.texts();
        assertTrue(texts.toString(), String.join("|", texts).contains(text));
    }

    /** The first view under root that shows the text and is on the screen (a pager's other pages may show it too). */
    private static View onScreen(View root, String text) {
        if (root.getVisibility() != View.VISIBLE || !root.getGlobalVisibleRect(new Rect())) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            View found = onScreen(((android.view.ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
