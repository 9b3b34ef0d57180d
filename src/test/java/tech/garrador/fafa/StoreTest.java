package tech.garrador.fafa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import tech.garrador.fafa.activity.ff_mydownload.FFMyDownloadActivity;
import tech.garrador.fafa.activity.old_activity.PayPingBuyActivity;
import tech.garrador.fafa.activity.old_activity.StoreDownloadActivity;
import tech.garrador.fafa.entity.Store;
import tech.garrador.fafa.util.Utility;

/** A box's page, its file downloaded and mailed, its purchase, and the indicator downloads. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoreTest {

    @BeforeClass
    public static void backend() throws Exception {
        StandInBackend.start();
    }

    static AppDriver open(Class<?> screen, int id) throws Exception {
        AppDriver.agreedBefore();
        AppDriver.signIn("13800000001");
        // The user allows the storage that the download asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return new AppDriver().start(new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("extra_id", id)).run(2500);
    }

    /** A box the user bought shows its traces; its file downloads to the store folder and is mailed to the user; the user's review is listed, and asked for only once. */
    @Test
    public void boughtBoxDownloadsAndMailsItsFile() throws Exception {
        AppDriver driver = open(StoreDownloadActivity.class, 12);
        List<String> shown = driver.texts();
        assertTrue(shown.toString(), shown.contains("价值投资选股清单"));
        assertTrue(shown.contains("选股清单按三季报更新"));
        assertFalse(shown.contains("购买"));
        File file = new File(Utility.getFilePath("/FaFa/files/store", "commodity-2.pdf", driver.activity));
        file.delete();
        assertTrue(driver.tap("下载文件"));
        driver.run(1500);
        assertTrue(file.exists());
        assertTrue(driver.tap("发送到邮箱"));
        driver.run(1000);
        assertEquals("宝贝已经发送到邮箱，请查收~", ShadowToast.getTextOfLatestToast());
        // The user's review of it is listed with the box's others when the list reloads.
        assertTrue(driver.rate("myaddRatingbars", 4) && driver.type("et_GaitScore_StoreDetails", "银行股那页很实用") && driver.click("提交点评"));
        assertTrue(driver.run(1500).texts().containsAll(List.of("估值模板很实用。", "银行股那页很实用", "评价(2)")));
        // Opened again, the box asks for no second review.
        assertFalse(open(StoreDownloadActivity.class, 12).texts().contains("提交点评"));
    }

    /** A box not bought offers its purchase, which opens the payment; its file cannot be fetched. */
    @Test
    public void boxNotBoughtOffersItsPurchase() throws Exception {
        AppDriver driver = open(StoreDownloadActivity.class, 11);
        List<String> shown = driver.texts();
        assertTrue(shown.contains("K线形态速查手册"));
        assertFalse(shown.contains("下载文件"));
        assertTrue(driver.tap("购买"));
        driver.run(1500);
        assertTrue(driver.activity instanceof PayPingBuyActivity);
    }

    /** A bought box whose file name has no extension: the user is told the file is missing, and nothing is fetched. */
    @Test
    public void boxFileWithoutExtensionIsNotFetched() throws Exception {
        AppDriver driver = boughtBox("https://api.learnapp.example/files/commodity-2");
        File file = new File(Utility.getFilePath("/FaFa/files/store", "commodity-2", driver.activity));
        file.delete();
        assertTrue(driver.tap("下载文件"));
        driver.run(1500);
        assertEquals("文件不存在或已删除,请联系小秘书！", ShadowToast.getTextOfLatestToast());
        assertFalse(file.exists());
    }

    /** A bought box whose file cannot be reached: the download's progress goes and the user is told. */
    @Test
    public void boxFileThatCannotBeReachedIsTold() throws Exception {
        AppDriver driver = boughtBox("https://files.unreachable.example/commodity-2.pdf");
        assertTrue(driver.tap("下载文件"));
        driver.run(1500);
        assertEquals("下载失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertEquals(0, shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }

    /** The page of a bought box whose file lies at the url, as the store list hands it over. */
    private static AppDriver boughtBox(String url) throws Exception {
        Store box = new Gson().fromJson("{\"id\":12,\"title\":\"价值投资选股清单\",\"addTime\":\"2026-12-02 09:00:00\",\"url\":\"" + url + "\",\"bought\":true}", Store.class);
        AppDriver.agreedBefore();
        AppDriver.signIn("13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return new AppDriver().start(new Intent(RuntimeEnvironment.getApplication(), StoreDownloadActivity.class).putExtra("Commodities", box)).run(1500);
    }

    /** My downloads: the indicators list, and a tap saves the indicator's file. */
    @Test
    public void indicatorDownloads() throws Exception {
        AppDriver driver = open(FFMyDownloadActivity.class, 0);
        assertTrue(driver.texts().toString(), driver.texts().contains("均线金叉"));
        assertFalse(driver.texts().contains("量价背离"));
        File file = new File(Utility.getFilePath("/FaFa/indicatorsDown/", "均线金叉11.tn6", driver.activity));
        file.delete();
        assertTrue(driver.tap("均线金叉"));
        driver.run(1500);
        assertTrue(file.exists());
    }
}
