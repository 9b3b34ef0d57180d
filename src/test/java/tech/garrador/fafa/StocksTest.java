package tech.garrador.fafa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import tech.garrador.fafa.activity.old_activity.LoginMainActivity;
import tech.garrador.fafa.activity.old_activity.OptinalStockEditActivity;
import tech.garrador.fafa.activity.old_activity.PlateLeadUpActivity;
import tech.garrador.fafa.activity.old_activity.StockDetailActivity;
import tech.garrador.fafa.activity.old_activity.StockSearchActivity;
import tech.garrador.fafa.activity.old_activity.StockUpAndDownActivity;
import tech.garrador.fafa.bean.DataParse;
import tech.garrador.fafa.ffcommonmanager.FFLoginManager;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Rankings and sector leaders, a stock's quote and charts and the watch list, on the quote servers'
 * answers computed from the backend's stocks.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StocksTest {

    /**
     * Runs once for this class. In a JVM where StandInBackend has already started, start() only
     * resets the backend's data, so changes made by one test here remain for the tests of this
     * class that run after it.
     */
    @BeforeClass
    public static void backend() throws Exception {
        StandInBackend.start();
    }

    private static AppDriver open(Class<? extends Activity> screen, String fromWhere) throws Exception {
        // This must come before the activity starts, so that the screen opens as it would for a
        // returning user.
        AppDriver.agreedBefore();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("fromWhere", fromWhere);
        // run takes milliseconds, as the wait:MS step in Start shows; 1500 gives the screen time
        // for the quote answers before the checks.
        return new AppDriver().start(intent).run(1500);
    }

    /** Whether the screen shows the first stock above the second. */
    private static boolean above(AppDriver driver, String first, String second) {
        List<String> shown = driver.texts();
        // The contains check is needed because indexOf gives -1 for a missing text: with shown =
        // [B], first = A, -1 < 0 would count as above. A missing second gives -1, so first at 0
        // fails 0 < -1.
        return shown.contains(first) && shown.indexOf(first) < shown.indexOf(second);
    }

    @Test
    public void moversAreRankedAndAStockShowsItsQuoteAndMinutes() throws Exception {
        assertTrue(above(open(StockUpAndDownActivity.class, "Down"), "贵州茅台", "五粮液"));
        AppDriver driver = open(StockUpAndDownActivity.class, "Up");
        assertTrue(above(driver, "五粮液", "贵州茅台"));

        driver.tap("浦发银行");
        driver.run(2000);
        assertTrue(driver.activity instanceof StockDetailActivity);
        List<String> shown = driver.texts();
        // Passing shown.toString() as the message prints every visible text when the check fails.
        assertTrue(shown.toString(), shown.containsAll(List.of("浦发银行", "（600000）", "10.31", "+0.31", "+3.10%", "已收盘", "长下影线出现在低位意味着什么？")));
        // The minute chart is drawn from every trading minute of the day.
        Field minutes = StockDetailActivity.class.getDeclaredField("mData");
        minutes.setAccessible(true);
        assertEquals(242, ((DataParse) minutes.get(driver.activity)).getDatas().size());
    }

    @Test
    public void sectorLeadersOpenTheirSectorsStocks() throws Exception {
        AppDriver driver = open(PlateLeadUpActivity.class, null);
        assertTrue(above(driver, "酒类行业", "金融行业"));
        driver.tap("酒类行业");
        driver.run(1500);
        List<String> shown = driver.texts();
        // The absence of 浦发银行 shows that the sector page lists only that sector's stocks, not
        // every stock.
        assertTrue(shown.toString(), shown.contains("板块详情") && shown.contains("贵州茅台") && !shown.contains("浦发银行"));
    }

    /** A stock found by part of its name, added to the watch list from the result, and opened; an empty search is refused; the watch list edited. */
    @Test
    public void aStockSearchedForIsAddedAndOpened() throws Exception {
        AppDriver.agreedBefore();
        AppDriver.signIn("13800000001");
        AppDriver driver = open(StockSearchActivity.class, null);
        driver.tap("et_stock_search_input");
        // The field is still empty here, so searching must be refused with the toast checked next.
        driver.tap("搜索");
        assertEquals("请输入股票代码或名称！", ShadowToast.getTextOfLatestToast());
        driver.type("et_stock_search_input", "工商");
        driver.tap("搜索");
        driver.run(300);
        // The absence of 浦发银行 shows that the results match the typed part of the name, not the
        // whole list.
        assertTrue(driver.texts().toString(), driver.texts().containsAll(List.of("搜索结果", "工商银行", "601398")) && !driver.texts().contains("浦发银行"));
        driver.tap("stock_add");
        driver.run(300);
        assertTrue(driver.texts().contains("已添加"));
        driver.tap("工商银行");
        driver.run(1500);
        assertTrue(driver.activity instanceof StockDetailActivity);
        assertTrue(driver.texts().contains("（601398）"));
        AppDriver edit = open(OptinalStockEditActivity.class, null);
        assertTrue(edit.texts().containsAll(List.of("工商银行", "601398")));
        // Edited: all selected and deleted, kept as the screen closes.
        edit.tap("全选");
        edit.tap("删除");
        edit.pressBack();
        edit.run(300);
        assertFalse(open(OptinalStockEditActivity.class, null).texts().contains("工商银行"));
    }

    /** The watch list editor leaves keys other than back, such as the volume keys, to the system. */
    @Test
    public void theWatchListEditorLeavesTheVolumeKeysToTheSystem() throws Exception {
        AppDriver driver = open(OptinalStockEditActivity.class, null);
        // dispatchKeyEvent returns false when no view or the activity consumed the key.
        assertFalse(driver.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
    }

    /** A found stock not in the watch list shows the add icon, and once added the added icon. */
    @Test
    public void aFoundStocksIconShowsWhetherItIsInTheWatchList() throws Exception {
        AppDriver.agreedBefore();
        AppDriver.signIn("13800000001");
        AppDriver driver = open(StockSearchActivity.class, null);
        driver.type("et_stock_search_input", "浦发");
        driver.tap("搜索");
        driver.run(300);
        assertTrue(shows(driver, R.drawable.search_stock_add));
        driver.tap("stock_add");
        driver.run(300);
        assertTrue(shows(driver, R.drawable.search_stock_already_add));
    }

    /** Whether the first result's button shows the icon. */
    private static boolean shows(AppDriver driver, int icon) {
        // The search is on the result list's view, so this finds the first row's stock_add button.
        TextView view = driver.activity.findViewById(R.id.listview_stock_search_detail).findViewById(R.id.stock_add);
        // Index 2 of getCompoundDrawables is the right-hand drawable. The cast fails with
        // ClassCastException if that drawable is not a BitmapDrawable.
        Bitmap shown = ((BitmapDrawable) view.getCompoundDrawables()[2]).getBitmap();
        // sameAs compares the two bitmaps' size, configuration and pixels, so an equal icon loaded
        // separately still matches.
        return shown.sameAs(((BitmapDrawable) view.getResources().getDrawable(icon)).getBitmap());
    }

    @Test
    public void aStockAddedOnItsPageIsInTheWatchList() throws Exception {
        // This test skips an explicit agreedBefore because open calls it anyway.
        AppDriver.signIn("13800000001");
        AppDriver driver = open(StockUpAndDownActivity.class, "Up");
        driver.tap("五粮液");
        driver.run(1500);
        driver.tap("自选");
        driver.run(300);
        assertTrue(open(OptinalStockEditActivity.class, null).texts().containsAll(List.of("五粮液", "000858")));
    }

    @Test
    public void aSignedOutUserIsAskedToSignInBeforeAddingAStock() throws Exception {
        // This signs the user out, so tapping 自选 should lead to LoginMainActivity instead of
        // adding the stock.
        FFLoginManager.getInstance().invalidToken();
        AppDriver driver = open(StockUpAndDownActivity.class, "Up");
        driver.tap("贵州茅台");
        driver.run(1500);
        driver.tap("自选");
        driver.run(500);
        assertTrue(driver.activity instanceof LoginMainActivity);
        // The new editor confirms that the refused add left nothing in the watch list.
        assertFalse(open(OptinalStockEditActivity.class, null).texts().contains("贵州茅台"));
    }
}
