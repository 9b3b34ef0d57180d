package tech.garrador.fafa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Scanner;

import tech.garrador.fafa.activity.ff_column.FFWeekColumnActivity;
import tech.garrador.fafa.activity.ff_pay.MixPayActivity;
import tech.garrador.fafa.activity.old_activity.AudioPlayActivity;
import tech.garrador.fafa.activity.old_activity.LessonListPuppetActivity;
import tech.garrador.fafa.activity.old_activity.PhotosActivity;
import tech.garrador.fafa.activity.old_activity.ProductActivity;
import tech.garrador.fafa.activity.old_activity.ProductGroupsActivity;
import tech.garrador.fafa.activity.old_activity.StudyRecordsListActivity;
import tech.garrador.fafa.ffcommonmanager.FFLoginManager;

/** The courses tab, a column, the lesson player and the week's schedule. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CoursesTest {

    @BeforeClass
    public static void backend() throws Exception {
        StandInBackend.start();
    }

    /** A call to the backend as the signed-in user. */
    static String call(String method, String url, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        if (token != null) {
            c.setRequestProperty("Authorization", "Bearer " + token);
        }
        try (InputStream in = c.getInputStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** A tap on the view that shows the text: it lands on the nearest view that listens for clicks (a list's row). */
    static boolean tap(View root, String text) {
        View view = AppDriver.find(root, text);
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view != null && view.performClick();
    }

    static AppDriver open(Class<?> screen, String key, int id) throws Exception {
        AppDriver.agreedBefore();
        AppDriver.signIn("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, id);
        return new AppDriver().start(intent).run(2500);
    }

    @Test
    public void coursesTabShowsFreeColumnsWhenAsked() throws Exception {
        AppDriver driver = new AppDriver().start(AppDriver.launcher()).run(500);
        driver.click("同  意");
        driver.run(3000);
        driver.activity.findViewById(R.id.tab_bar_two).performClick();
        driver.run(1000);
        ViewPager2 pager = driver.activity.findViewById(R.id.view_pager);
        Fragment page = ((FragmentActivity) driver.activity).getSupportFragmentManager().findFragmentByTag("f" + pager.getCurrentItem());
        View tab = page.getView();
        assertTrue(AppDriver.texts(tab).contains("K线入门专栏"));

        tab.findViewById(R.id.ftb_price).performClick();
        driver.run(1000);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(tap(popup, "免费"));
        driver.run(1500);
        List<String> shown = AppDriver.texts(tab.findViewById(R.id.rvLessonList));
        assertTrue(shown.contains("K线入门专栏"));
        assertFalse(shown.contains("价值投资实战"));
    }

    /** Opened for a parent column, the list shows only that parent's columns. */
    @Test
    public void parentColumnListsOnlyItsOwnColumns() throws Exception {
        AppDriver.agreedBefore();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LessonListPuppetActivity.class)
                .putExtra("fromWhere", "ProductGroupsParent").putExtra("parentGroupId", 73);
        List<String> shown = new AppDriver().start(intent).run(2500).texts();
        assertTrue(shown.contains("交易体检营"));
        assertFalse(shown.contains("K线入门专栏"));
    }

    @Test
    public void columnShowsItsLessonsAndAPaidOneIsBoughtThroughCheckout() throws Exception {
        AppDriver driver = open(ProductGroupsActivity.class, "extra_id", 2);
        List<String> shown = driver.texts();
        assertTrue(shown.contains("价值投资实战"));
        assertTrue(shown.contains("估值的三种方法"));
        assertTrue(driver.click("立即购买"));
        driver.run(1500);
        assertTrue(driver.activity instanceof MixPayActivity);
        // A free column lists its teaching traces, and takes a comment, which shows on its discussion page.
        driver = open(ProductGroupsActivity.class, "extra_id", 1);
        assertTrue(driver.tap("教学跟踪"));
        assertTrue(driver.run(1000).texts().containsAll(List.of("第三课后：影线复盘要点", "2026-12-11")));
        assertTrue(driver.tap("tv_discuss"));
        AppDriver.find(driver.run(300).top(), android.widget.EditText.class).setText("讲得清楚");
        assertTrue(driver.tap("发送"));
        assertTrue(driver.run(1500).texts().contains("讲得清楚"));
        // Its lecturers' service team is a chat with the column's lecturer.
        assertTrue(driver.tap("tv_sup_lec"));
        assertTrue(driver.run(1500).activity instanceof TUIC2CChatActivity);
        assertTrue(driver.texts().contains("张老师"));
    }

    /** A tap on an image of the column's introduction opens the photo viewer at that image. */
    @Test
    public void columnIntroImageOpensThePhotoViewer() throws Exception {
        AppDriver driver = open(ProductGroupsActivity.class, "extra_id", 1);
        assertTrue(driver.tap("课程简介"));
        WebView intro = AppDriver.find(driver.run(1000).activity.findViewById(R.id.fl_web), WebView.class);
        Object page = shadowOf(intro).getJavascriptInterface("imagelistner");
        assertTrue(page != null);
        Method openImage = page.getClass().getMethod("openImage", String.class, int.class);
        openImage.setAccessible(true);
        openImage.invoke(page, "https://api.learnapp.example/files/group-1.png,https://api.learnapp.example/files/group-2.png", 1);
        assertTrue(driver.run(1000).activity instanceof PhotosActivity);
        assertTrue(driver.texts().contains("2/2"));
    }

    /** From its column, the lesson plays its source from the backend, shows its highlights, and its study time is recorded when the user goes back. */
    @Test
    public void lessonPlaysAndItsStudyTimeIsRecorded() throws Exception {
        AppDriver driver = open(ProductGroupsActivity.class, "extra_id", 1);
        assertTrue(tap(driver.top(), "第三课 影线的含义"));
        driver.run(7000);
        assertTrue(driver.activity instanceof ProductActivity);
        List<String> shown = driver.texts();
        assertTrue(shown.contains("学员小王：影线长说明分歧大"));
        assertTrue(shown.contains("暂停"));
        driver.back();
        // Studied again, the lesson keeps its one record.
        assertTrue(tap(driver.top(), "第三课 影线的含义"));
        driver.run(7000).back();
        String records = call("GET", "https://api.appservice.example/product/products/studyRecordList?objectId=20",
                FFLoginManager.getInstance().getAccessToken());
        assertEquals(records, 2, records.split("第三课 影线的含义").length);
    }

    /** The lesson's courseware is fetched from the backend and shown by the PDF viewer; the lesson's video waits meanwhile and plays on after. */
    @Test
    public void lessonCoursewareOpensItsPdf() throws Exception {
        AppDriver driver = open(ProductGroupsActivity.class, "extra_id", 1);
        assertTrue(tap(driver.top(), "第三课 影线的含义"));
        driver.run(3000);
        View lesson = driver.activity.getWindow().getDecorView();
        assertTrue(AppDriver.texts(lesson).contains("暂停"));
        assertTrue(driver.tap("查看"));
        driver.run(2000);
        assertTrue(driver.activity instanceof tech.garrador.fafa.activity.old_activity.ProductTeachReferenceActivity);
        assertTrue(driver.texts().contains("placeholder file /files/product-20.pdf"));
        assertTrue(AppDriver.texts(lesson).toString(), AppDriver.texts(lesson).contains("播放"));
        driver.back();
        assertTrue(driver.run(1000).activity instanceof ProductActivity && driver.texts().contains("暂停"));
    }

    @Test
    public void weekScheduleGroupsTheColumnsByDay() throws Exception {
        AppDriver driver = open(FFWeekColumnActivity.class, "unused", 0);
        List<String> shown = driver.texts();
        assertTrue(shown.contains("周一"));
        assertTrue(shown.contains("K线入门专栏    张老师"));
        assertFalse(shown.contains("价值投资实战    陈老师"));
    }

    /** The study records list the lessons the user studied; a record opens its lesson's player. */
    @Test
    public void studyRecordsOpenTheirLesson() throws Exception {
        // The home screen, passed on the way here, has bound the audio service that the audio player uses.
        tech.garrador.fafa.util.MusicHelper.get().setPlayService(org.robolectric.Robolectric.buildService(tech.garrador.fafa.sevice.PlayService.class).create().get());
        AppDriver driver = open(StudyRecordsListActivity.class, "unused", 0);
        assertTrue(driver.texts().contains("早间财经 12月15日"));
        assertTrue(tap(driver.top(), "早间财经 12月15日"));
        driver.run(1500);
        assertTrue(driver.activity instanceof AudioPlayActivity);
    }
}
