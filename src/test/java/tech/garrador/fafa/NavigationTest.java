package tech.garrador.fafa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;

import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.activity.ff_camp.FFWebViewActivity;
import tech.garrador.fafa.ffcommon.FFFileTools;
import tech.garrador.fafa.activity.ff_home.FFHomeIndexActivity;
import tech.garrador.fafa.activity.ff_home.FFVersionUpdateActivity;
import tech.garrador.fafa.activity.old_activity.LoginMainActivity;
import tech.garrador.fafa.activity.old_activity.MainActivity;
import tech.garrador.fafa.activity.old_activity.PhotosActivity;
import tech.garrador.fafa.activity.old_activity.ProductGroupsActivity;
import tech.garrador.fafa.activity.old_activity.SearchActivity;
import tech.garrador.fafa.activity.old_activity.SearchMainActivity;
import tech.garrador.fafa.activity.old_activity.SearchResultActivity;
import tech.garrador.fafa.activity.old_activity.SearchResultMainActivity;
import tech.garrador.fafa.entity.Version;
import tech.garrador.fafa.util.CheckUpdateUtils;

/** The home page's search and banners, the version check, the web and image viewers, the old home. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NavigationTest {

    @BeforeClass
    public static void backend() throws Exception {
        StandInBackend.start();
    }

    private static Intent screen(Class<?> type) {
        AppDriver.agreedBefore();
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /** The screen's own window, under the home page's newcomer picture. */
    private static View page(AppDriver driver) {
        return driver.activity.getWindow().getDecorView();
    }

    private static String shown(AppDriver driver) {
        return String.join("|", AppDriver.texts(page(driver)));
    }

    /** The home page's search box opens the search; typing shows suggestions, a suggestion its results. */
    @Test
    public void searchFromTheHomePage() throws Exception {
        AppDriver driver = new AppDriver().start(screen(FFHomeIndexActivity.class)).run(2500);
        assertTrue(shown(driver).contains("早间财经 12月15日"));
        assertTrue(AppDriver.click(page(driver), driver.activity.getString(R.string.home_search_hint)));
        driver.run(300);
        assertTrue(driver.activity instanceof SearchMainActivity);
        assertTrue(driver.texts().contains("取消"));
        assertEquals(driver.activity.getString(R.string.home_search_hint), ((EditText) driver.activity.findViewById(R.id.et_input_key_words)).getHint().toString());

        ((EditText) driver.activity.findViewById(R.id.et_input_key_words)).setText("K线");
        driver.run(1000);
        assertTrue(shown(driver), shown(driver).contains("K线入门专栏"));
        assertTrue(AppDriver.tap(page(driver), "看懂K线的三个要点"));
        driver.run(2000);
        assertTrue(driver.activity instanceof SearchResultMainActivity);
        assertTrue(shown(driver), shown(driver).contains("看懂K线的三个要点"));
        // the tabs stand above the results
        assertTrue(driver.activity.findViewById(R.id.tabLayout).getBottom() <= driver.activity.findViewById(R.id.viewpager).getTop());
        assertTrue(shown(driver).contains("均线系统的用法") == false);
    }

    /** A keyword deleted from the search history is gone when the search opens again, under its one header. */
    @Test
    public void searchHistoryEntryIsDeleted() throws Exception {
        AppDriver driver = new AppDriver().start(screen(SearchMainActivity.class)).run(300);
        for (String keyword : new String[]{"均线", "K线"}) {
            driver.type("et_input_key_words", keyword);
            driver.search("et_input_key_words");
            driver.run(500).back();
        }
        driver = new AppDriver().start(screen(SearchMainActivity.class)).run(300);
        shown(row(page(driver), "均线"), R.id.iv_delete).performClick();
        driver = new AppDriver().start(screen(SearchMainActivity.class)).run(300);
        List<String> texts = driver.texts();
        assertEquals(texts.toString(), 1, Collections.frequency(texts, "历史记录"));
        assertTrue(texts.toString(), texts.contains("K线") && !texts.contains("均线"));
    }

    /** Taking back a like on a tweet among the results is sent, and holds when the results open again. */
    @Test
    public void likeAmongTheResultsIsKept() throws Exception {
        Intent results = screen(SearchResultMainActivity.class).putExtra("extra_sort", "大盘").putExtra("extra_tab", 1);
        AppDriver.signIn("13800000001");
        AppDriver driver = new AppDriver().start(results).run(1500);
        TextView likes = (TextView) shown(row(page(driver), "今日大盘缩量震荡"), R.id.tweet_like_m);
        assertEquals("18", likes.getText().toString());
        likes.performClick();
        driver.run(1000);
        assertEquals("17", likes.getText().toString());

        driver.start(results).run(1500);
        assertEquals("17", ((TextView) shown(row(page(driver), "今日大盘缩量震荡"), R.id.tweet_like_m)).getText().toString());
    }

    /** The legacy search lists the backend's articles and store items that hold the keyword; no keyword, no search; none found, a hint. */
    @Test
    public void legacySearchFindsArticlesAndStoreItems() throws Exception {
        AppDriver driver = new AppDriver().start(screen(SearchActivity.class)).run(300);
        assertTrue(AppDriver.tap(page(driver), driver.activity.getString(R.string.search_store)));
        assertEquals("请输入关键词", ShadowToast.getTextOfLatestToast());

        ((EditText) driver.activity.findViewById(R.id.input)).setText("K线");
        driver.run(100);
        assertTrue(AppDriver.tap(page(driver), "搜索包含“K线”的" + driver.activity.getString(R.string.article)));
        driver.run(1500);
        assertTrue(driver.activity instanceof SearchResultActivity);
        assertTrue(shown(driver), shown(driver).contains("看懂K线的三个要点"));
        assertTrue(!shown(driver).contains("价值投资的护城河"));
        driver.back();
        ((EditText) driver.activity.findViewById(R.id.input)).setText("张");
        assertTrue(AppDriver.tap(page(driver), "搜索包含“张”的老师"));
        String lecturers = shown(driver.run(1500));
        assertTrue(lecturers, lecturers.contains("张老师") && !lecturers.contains("陈老师"));
        driver.back();
        ((EditText) driver.activity.findViewById(R.id.input)).setText("K线");
        assertTrue(AppDriver.tap(page(driver), driver.activity.getString(R.string.search_store)));
        driver.run(1500);
        assertTrue(shown(driver), shown(driver).contains("K线形态速查手册"));
        assertTrue(!shown(driver).contains("价值投资选股清单"));
        driver.back();
        ((EditText) driver.activity.findViewById(R.id.input)).setText("期货");
        assertTrue(AppDriver.tap(page(driver), driver.activity.getString(R.string.search_store)));
        driver.run(1000);
        assertTrue(shown(driver).contains("未找到符合条件的内容，换一下关键词试试吧"));
    }

    /** A home banner opens the column it names, with its lessons; one that needs a login asks a guest to sign in. */
    @Test
    public void homeBannerOpensItsColumn() throws Exception {
        AppDriver driver = new AppDriver().start(screen(FFHomeIndexActivity.class)).run(2500);
        RecyclerView pages = AppDriver.find(driver.activity.findViewById(R.id.home_convenientBanner), RecyclerView.class);
        int first = pages.getChildAdapterPosition(pages.getChildAt(0));
        pages.getChildAt(0).performClick();
        driver.run(1500);
        assertTrue(driver.activity instanceof ProductGroupsActivity);
        assertTrue(shown(driver), shown(driver).contains("K线入门专栏"));
        // A guest sees its lessons too.
        assertTrue(driver.tap("课程列表"));
        assertTrue(shown(driver.run(1000)).contains("第一课 K线是什么"));

        driver.back();
        pages.scrollToPosition(first + 1);
        driver.run(200);
        pages.findViewHolderForAdapterPosition(first + 1).itemView.performClick();
        driver.run(500);
        assertTrue(driver.activity instanceof LoginMainActivity);
        // A top button opens the page that it names
        assertTrue(AppDriver.tap(page(driver.back()), "专栏"));
        assertTrue(driver.run(1500).activity instanceof ProductGroupsActivity);
    }

    /** At a later start the home screen offers the backend's newer version; its download is handed to the installer. */
    @Test
    public void versionUpdateDownloadsTheNewestApk() throws Exception {
        AppDriver.agreedBefore();
        AppDriver driver = new AppDriver();
        // The splash screen of a later start stays while the version check answers.
        for (int i = 0; i < 40 && FafaApplication.getInstance().getVersionInfo() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        driver.start(new Intent(RuntimeEnvironment.getApplication(), FFHomeIndexActivity.class)).run(1000);
        // The update dialog, under the newcomer's picture.
        View update = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && AppDriver.texts(dialog.getWindow().getDecorView()).contains("修复已知问题")) {
                update = dialog.getWindow().getDecorView();
            }
        }
        // each of its words once, on one control
        for (int word : new int[] {R.string.update_now, R.string.update_close, R.string.update_later}) {
            assertEquals(AppDriver.texts(update).toString(), 1, Collections.frequency(AppDriver.texts(update), driver.activity.getString(word)));
        }
        assertTrue(AppDriver.tap(update, driver.activity.getString(R.string.update_now)));
        driver.run(1000);
        assertTrue(shown(driver), shown(driver).contains("有新版本：v1.1.0"));
        // The device's settings: all-files access and installs from this app allowed.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);

        driver.activity.findViewById(R.id.btn_next).performClick();
        driver.run(300);
        assertTrue(driver.click(driver.activity.getString(R.string.update_now)));
        Intent install = null;
        for (int i = 0; i < 60 && install == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            install = shadowOf(driver.activity).getNextStartedActivity();
        }
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("tech.garrador.fafa.fileprovider", install.getData().getAuthority());
        File apk = new File(FFFileTools.getRootPath() + "/FaFa/apkfafa-v1.1.0");
        assertEquals("placeholder file /files/fafa-1.1.0.apk\n", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
    }

    /** Update tapped before the newest version has come back: the screen stays and then shows it. */
    @Test
    public void updateTappedBeforeTheVersionArrivesWaitsForIt() throws Exception {
        AppDriver driver = new AppDriver().start(screen(FFVersionUpdateActivity.class));
        assertFalse(shown(driver).contains("有新版本"));
        driver.activity.findViewById(R.id.btn_next).performClick();
        driver.run(1000);
        assertTrue(shown(driver), shown(driver).contains("有新版本：v1.1.0"));
    }

    /** In a locale that writes a decimal comma, the update's download still reaches the installer. */
    @Test
    public void updateDownloadInACommaLocaleReachesTheInstaller() throws Exception {
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            assertNotNull(updateServedBy(apk(100000)));
        } finally {
            Locale.setDefault(locale);
        }
    }

    /** A file sent without its length (in chunks) is downloaded and handed to the installer. */
    @Test
    public void updateDownloadWithoutALengthReachesTheInstaller() throws Exception {
        assertNotNull(updateServedBy(apk(0)));
    }

    /** A download that breaks off closes its progress and tells the user. */
    @Test
    public void updateDownloadBrokenOffIsTold() throws Exception {
        assertNull(updateServedBy(exchange -> {
            exchange.sendResponseHeaders(200, 0);
            throw new IOException("the connection breaks off");
        }));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("下载失败，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    /** The old home's update download fails, its file gone from the server: the progress closes and the user is told. */
    @Test
    public void oldHomeUpdateDownloadFailureIsTold() throws Exception {
        oldHomeUpdateFrom("https://api.app-updates.example/gone");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("下载失败，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    /** The old home's update file comes back empty: the download is refused, its progress closes and the user is told. */
    @Test
    public void oldHomeUpdateOfAnEmptyFileIsRefused() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/fafa.apk", exchange -> {
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            oldHomeUpdateFrom("http://127.0.0.1:" + server.getAddress().getPort() + "/fafa.apk");
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertEquals("下载失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        } finally {
            server.stop(0);
        }
    }

    /** The old home offers a newer version whose file is at that link, and the user takes the update. */
    private static void oldHomeUpdateFrom(String link) throws Exception {
        AppDriver driver = new AppDriver().start(screen(MainActivity.class)).run(1000);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        Version version = new Version();
        version.setVersionName("9.9.9");
        version.setMinimumOsVersion("21");
        version.setLink(link);
        CheckUpdateUtils.checkDownloadUrl(driver.activity, version);
        driver.run(300);
        assertTrue(driver.click(driver.activity.getString(R.string.update_now)));
        driver.run(1500);
    }

    /** A server's reply of a 100 kB file, sent with that length (or in chunks: 0). */
    private static HttpHandler apk(long length) {
        return exchange -> {
            exchange.sendResponseHeaders(200, length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(new byte[100000]);
            }
        };
    }

    /** The update screen's download of its file from a server of the test's own; the installer's intent, or null. */
    private static Intent updateServedBy(HttpHandler file) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/fafa.apk", file);
        server.start();
        try {
            AppDriver driver = new AppDriver().start(screen(FFVersionUpdateActivity.class)).run(1000);
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
            Field info = FFVersionUpdateActivity.class.getDeclaredField("versionInfo");
            info.setAccessible(true);
            ((Version) info.get(driver.activity)).setLink("http://127.0.0.1:" + server.getAddress().getPort() + "/fafa.apk");
            driver.activity.findViewById(R.id.btn_next).performClick();
            driver.run(300);
            driver.click(driver.activity.getString(R.string.update_now));
            Intent install = null;
            for (int i = 0; i < 60 && install == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                install = shadowOf(driver.activity).getNextStartedActivity();
            }
            return install;
        } finally {
            server.stop(0);
        }
    }

    /** The privacy link of the consent dialog opens the web viewer on its page; a tweet's picture opens the image viewer. */
    @Test
    public void webAndImageViewers() throws Exception {
        AppDriver driver = new AppDriver().start(AppDriver.launcher()).run(500);
        driver.top().findViewById(R.id.dialog_text).performClick();
        driver.run(500);
        assertTrue(driver.activity instanceof FFWebViewActivity);
        WebView web = driver.activity.findViewById(R.id.web_view);
        assertEquals("https://www.learnapp.example/m/#/privacy-policy", shadowOf(web).getLastLoadedUrl());

        // Back to the consent, agreed; a tweet's picture on the 内参 tab opens the image viewer.
        driver.back();
        driver.click("同  意");
        driver.run(3000);
        driver.activity.findViewById(R.id.tab_bar_four).performClick();
        driver.run(1500);
        View tab = ((FragmentActivity) driver.activity).getSupportFragmentManager().findFragmentByTag("f3").getView();
        shown(row(tab, "消费板块估值回到历史中位数"), R.id.iv_p1).performClick();
        driver.run(500);
        assertTrue(driver.activity instanceof PhotosActivity);
        assertEquals("1/1", ((TextView) driver.activity.findViewById(R.id.page_number)).getText().toString());
    }

    /** The row of a list under root whose text holds the words. */
    private static View row(View root, String words) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(words)) {
            View row = root;
            while (!(row.getParent() instanceof RecyclerView)) {
                row = (View) row.getParent();
            }
            return row;
        }
        for (int i = 0; root.getVisibility() == View.VISIBLE && root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = row(((ViewGroup) root).getChildAt(i), words);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first shown view under root with the id. */
    private static View shown(View root, int id) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root.getId() == id) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = shown(((ViewGroup) root).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The old home shows its tabs; each tab shows its page. */
    @Test
    public void oldHomeShowsItsTabs() throws Exception {
        AppDriver driver = new AppDriver().start(screen(MainActivity.class)).run(2000);
        assertTrue(shown(driver), shown(driver).contains("早间财经 12月15日"));
        driver.activity.findViewById(R.id.ll_tab_2).performClick();
        driver.run(1500);
        assertTrue(shown(driver), shown(driver).contains("K线入门专栏"));
    }
}
