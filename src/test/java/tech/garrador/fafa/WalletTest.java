package tech.garrador.fafa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import tech.garrador.fafa.activity.ff_mypoints.FFMyPointsActivity;
import tech.garrador.fafa.activity.ff_mypoints.FFMyPointsHistoryActivity;
import tech.garrador.fafa.activity.old_activity.AboutUsActivity;
import tech.garrador.fafa.activity.old_activity.AdvisorMagicBoxMainActivity;
import tech.garrador.fafa.activity.old_activity.AdvisorRemittanceActivity;
import tech.garrador.fafa.activity.old_activity.ConfirmOrderActivity;
import tech.garrador.fafa.activity.old_activity.CustomerAccountActivity;
import tech.garrador.fafa.activity.old_activity.MyTicketMainActivity;
import tech.garrador.fafa.activity.old_activity.PayPingRechargeActivity;
import tech.garrador.fafa.activity.old_activity.PayPingRechargeHistoryActivity;
import tech.garrador.fafa.activity.old_activity.StoreDownloadActivity;
import tech.garrador.fafa.activity.old_activity.OfflinePaymentActivity;
import tech.garrador.fafa.activity.old_activity.VipBuyActivity;
import tech.garrador.fafa.activity.old_activity.VipDetailsActivity;
import tech.garrador.fafa.activity.old_activity.VipProductGroupsListActivity;
import tech.garrador.fafa.entity.Promotion;

/**
 * What the user holds: points, coupons, VIP levels and the bank-transfer payment that a dear VIP
 * period goes to, against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalletTest {

    @BeforeClass
    public static void backend() throws Exception {
        StandInBackend.start();
    }

    static AppDriver open(Class<? extends Activity> screen, Intent extras) throws Exception {
        AppDriver driver = PaymentTest.student();
        Application app = RuntimeEnvironment.getApplication();
        return driver.start(extras.setClass(app, screen)).run(1500);
    }

    /** Clicks the row of a list that shows the text, as a tap on the row does. */
    static void clickRow(AppDriver driver, String text) throws Exception {
        View view = AppDriver.find(driver.top(), text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
        driver.run(1500);
    }

    /** The points screen shows the user's points and tasks; its history lists the changes. */
    @Test
    public void pointsShowTheTasksAndTheHistory() throws Exception {
        AppDriver driver = open(FFMyPointsActivity.class, new Intent());
        List<String> shown = driver.texts();
        assertTrue(shown.toString(), shown.contains("120") && shown.contains("App签到") && shown.contains("去完成"));
        driver.click("积分记录");
        driver.run(1500);
        assertTrue(driver.activity instanceof FFMyPointsHistoryActivity);
        shown = driver.texts();
        assertTrue(shown.toString(), shown.contains("直播上课签到") && shown.contains("获得积分：+20") && shown.contains("使用积分：-50"));
    }

    /** Unused coupons, and a coupon's range and number on a tap. */
    @Test
    public void couponsShowTheUnusedOnesAndTheirRange() throws Exception {
        AppDriver driver = open(MyTicketMainActivity.class, new Intent());
        List<String> shown = driver.texts();
        assertTrue(shown.toString(), shown.contains("￥50") && shown.contains("价值投资实战专享券") && shown.contains("有效期至:2027-06-30"));
        clickRow(driver, "价值投资实战专享券");
        assertTrue(driver.texts().toString(), driver.texts().contains("1.使用范围：价值投资实战\n2.券编号：CP20261201001"));
    }

    /** A level's privileges; its dearer period is priced, ordered unpaid and sent to a bank transfer, whose receipt is uploaded. */
    @Test
    public void vipPeriodOverThreeThousandGoesToBankTransfer() throws Exception {
        AppDriver driver = open(VipDetailsActivity.class, new Intent().putExtra("extra_id", 3));
        assertTrue(driver.texts().toString(), driver.texts().contains("全部专栏85折，专属顾问一对一服务"));
        driver.click("立即开通");
        driver.run(1500);
        assertTrue(driver.activity instanceof VipBuyActivity);
        clickRow(driver, "4800");
        assertTrue(driver.texts().toString(), driver.texts().contains("¥4788.00"));
        driver.click("立即开通");
        driver.run(1500);
        assertTrue(driver.activity instanceof OfflinePaymentActivity);
        assertTrue(driver.texts().contains("4788.0元"));

        driver.click("提交");
        assertEquals("请选择支付凭证", ShadowToast.getTextOfLatestToast());
        driver.run(100).click("点击上传支付凭证");
        File receipt = new File(RuntimeEnvironment.getApplication().getCacheDir(), "receipt.png");
        try (FileOutputStream out = new FileOutputStream(receipt)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The gallery answers the screen's pick with the chosen picture.
        Intent pick = shadowOf(driver.activity).getNextStartedActivityForResult().intent;
        shadowOf(driver.activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(receipt)));
        driver.run(100).click("提交");
        driver.run(1500);
        assertEquals("支付凭证上传成功，请耐心等待审核", ShadowToast.getTextOfLatestToast());
        List<String> paid = PaymentTest.orders(driver, 2);
        assertTrue(paid.toString(), paid.contains("贤士会员（年）") && paid.contains("财务确认中"));
    }

    /** The VIP page shows its title and levels in the views that its fragment declares (tv_title_text, rv). */
    @Test
    public void vipPageFillsTheViewsItDeclares() throws Exception {
        AppDriver driver = open(Start.FragmentHost.class, Start.screen(".fragment.VipMainFragment"));
        assertEquals("学历制", ((android.widget.TextView) driver.activity.findViewById(R.id.tv_title_text)).getText().toString());
        assertTrue(AppDriver.texts(driver.activity.findViewById(R.id.rv)).toString(), AppDriver.texts(driver.activity.findViewById(R.id.rv)).contains("智士"));
    }

    /** A member enters the columns of her level; she pays a box in 发贝, and the store then offers its file. */
    @Test
    public void memberStudiesHerColumnsAndPaysABoxInFacoins() throws Exception {
        AppDriver.agreedBefore();
        AppDriver.signIn("13800000007");
        Application app = RuntimeEnvironment.getApplication();
        AppDriver driver = new AppDriver().start(new Intent(app, VipDetailsActivity.class).putExtra("extra_id", 2)).run(1500);
        driver.click("进入学历专区");
        driver.run(1500);
        assertTrue(driver.activity instanceof VipProductGroupsListActivity);
        assertTrue(driver.texts().toString(), driver.texts().contains("价值投资实战"));
        driver.start(new Intent(app, StoreDownloadActivity.class).putExtra("extra_id", 11)).run(1500);
        driver.tap("购买");
        driver.run(500).click("发贝支付");
        driver.click("确认支付");
        driver.run(1500);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        driver.start(new Intent(app, StoreDownloadActivity.class).putExtra("extra_id", 11)).run(1500);
        assertTrue(driver.texts().toString(), driver.texts().contains("下载文件"));
    }

    /** The wallet shows the balance, the income and the expenses; an expense's purchase agreement downloads. */
    @Test
    public void walletShowsBalanceIncomeAndExpenses() throws Exception {
        AppDriver driver = open(CustomerAccountActivity.class, new Intent().putExtra("fromWhere", "MeFragment"));
        List<String> shown = driver.texts();
        assertTrue(shown.toString(), shown.contains("120发发币") && shown.contains("签到奖励") && shown.contains("估值的三种方法") && shown.contains("99.0元"));
        // An expense's purchase agreement downloads (and goes to a PDF viewer).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        driver.tap("估值的三种方法");
        driver.run(1000).tap("ib_download");
        driver.run(1500);
        assertTrue(driver.texts().toString(), driver.texts().stream().anyMatch(t -> t.startsWith("文件位置：")));
    }

    /** The income opens on the system gifts it lists: that tab is the selected one, with its total. */
    @Test
    public void incomeSelectsTheTabOfTheRecordsItLists() throws Exception {
        AppDriver driver = open(CustomerAccountActivity.class, new Intent().putExtra("fromWhere", "MeFragment"));
        assertTrue(driver.texts().toString(), driver.texts().containsAll(List.of("系统赠送(30发贝)", "签到奖励")));
        assertTrue(driver.activity.findViewById(R.id.tab_allline).isSelected());
    }

    /** The income closed before its totals came back: the late totals leave the closed screen alone. */
    @Test
    public void incomeClosedBeforeItsTotalsCameBack() throws Exception {
        AppDriver driver = PaymentTest.student();
        driver.start(new Intent(RuntimeEnvironment.getApplication(), CustomerAccountActivity.class).putExtra("fromWhere", "MeFragment")).run(50);
        driver.back().run(1500);
        assertFalse(driver.activity instanceof CustomerAccountActivity);
    }

    /** A rate's recharge is ordered (unpaid) for WeChat Pay; the history lists the recharges. An empty amount is refused. */
    @Test
    public void rechargeOrdersTheRateAndListsTheHistory() throws Exception {
        AppDriver driver = open(PayPingRechargeActivity.class, new Intent());
        assertTrue(driver.texts().toString(), driver.texts().contains("售价:6.00元"));
        ((android.widget.TextView) driver.activity.findViewById(R.id.money)).setText("");
        driver.click("立即充值");
        assertEquals(driver.activity.getString(R.string.alert_pay_amount_null), ShadowToast.getTextOfLatestToast());
        ((android.widget.TextView) driver.activity.findViewById(R.id.money)).setText("6.0");
        driver.run(100).click("立即充值");
        driver.run(1500).click("充值记录");
        driver.run(1500);
        assertTrue(driver.activity instanceof PayPingRechargeHistoryActivity);
        assertTrue(driver.texts().toString(), driver.texts().contains("300发贝") && driver.texts().contains("充值记录") && !driver.texts().contains("暂无充值记录"));
        assertTrue(PaymentTest.orders(driver, 1).contains("充值60发币"));
    }

    /** The advisor box lists its groups of the 组合 type with their returns; an offer is ordered for a bank remittance. */
    @Test
    public void advisorBoxListsItsGroups() throws Exception {
        AppDriver driver = open(AdvisorMagicBoxMainActivity.class, new Intent());
        assertTrue(driver.texts().toString(), driver.texts().contains("我知道了"));
        List<String> shown = AppDriver.texts(driver.activity.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("稳健成长组合") && shown.contains("18.45%"));
        // The group's agreement page hands its offer on to the remittance; the order stays unpaid, the partner's mall records it.
        Promotion offer = new Promotion();
        offer.setId(1);
        offer.setDiscountPrice(1980);
        offer.setSubscriptionTypeName("季");
        driver.start(new Intent(RuntimeEnvironment.getApplication(), AdvisorRemittanceActivity.class).putExtra("title", "稳健成长组合").putExtra("promotion", offer)).run(500);
        driver.click("我已汇款，提交订单");
        driver.run(1500);
        assertEquals("提交成功，请耐心等待审核", ShadowToast.getTextOfLatestToast());
        assertTrue(PaymentTest.orders(driver, 1).contains("稳健成长组合（季）"));
    }

    /** The group's agreement page still shows its page when the user comes back to it from another screen. */
    @Test
    public void advisorAgreementPageKeepsItsPageOnReturn() throws Exception {
        Promotion offer = new Promotion();
        offer.setSubscriptionTypeName("季");
        AppDriver driver = open(ConfirmOrderActivity.class, new Intent().putExtra("extra_id", 1).putExtra("title", "稳健成长组合").putExtra("promotion", offer));
        assertTrue(driver.tap("tv_product_service"));
        driver.run(1000).start(new Intent(RuntimeEnvironment.getApplication(), AboutUsActivity.class)).run(500).back();
        WebView page = AppDriver.find(driver.activity.getWindow().getDecorView(), WebView.class);
        assertTrue(page != null && shadowOf(page).getLastLoadedUrl().contains("customer-agreement?id=1"));
    }
}
