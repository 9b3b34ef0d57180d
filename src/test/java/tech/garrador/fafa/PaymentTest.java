package tech.garrador.fafa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import tech.garrador.fafa.activity.ff_live.FFLiveCouponPayActivity;
import tech.garrador.fafa.activity.ff_live.FFLiveRoomActivity;
import tech.garrador.fafa.activity.ff_pay.MixPayActivity;
import tech.garrador.fafa.activity.old_activity.LoginMainActivity;
import tech.garrador.fafa.activity.old_activity.MyOrderMainActivity;
import tech.garrador.fafa.activity.old_activity.PayPingBuyActivity;
import tech.garrador.fafa.activity.old_activity.ProductActivity;
import tech.garrador.fafa.activity.old_activity.StoreDownloadActivity;
import tech.garrador.fafa.entity.ProductMixPayment;
import tech.garrador.fafa.ffcommonmanager.FFJumpManager;
import tech.garrador.fafa.wxapi.WXPayEntryActivity;

/**
 * Orders and payments: the order list, the checkout and WeChat Pay's result, against the stand-in
 * backend, where payments stay unpaid.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaymentTest {

    @BeforeClass
    public static void backend() throws Exception {
        StandInBackend.start();
    }

    /** The app after a password sign-in on its sign-in screen. */
    static AppDriver signedIn(String phone, String password) throws Exception {
        AppDriver.agreedBefore();
        AppDriver driver = new AppDriver().start(new Intent(RuntimeEnvironment.getApplication(), LoginMainActivity.class)).run(300);
        driver.click("密码登录");
        driver.run(100);
        ((TextView) driver.activity.findViewById(R.id.et_phone)).setText(phone);
        ((TextView) driver.activity.findViewById(R.id.et_psw)).setText(password);
        driver.click("我已阅读并同意");
        driver.activity.findViewById(R.id.btn_login).performClick();
        return driver.run(2500);
    }

    static AppDriver student() throws Exception {
        return signedIn("13800000001", "fafa1234");
    }

    /** The orders screen on a tab, as the personal centre opens it; the texts of that tab's list. */
    static List<String> orders(AppDriver driver, int tab) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        driver.start(new Intent(app, MyOrderMainActivity.class).putExtra("extra_tab", tab)).run(2000);
        return AppDriver.texts(page(driver).getView());
    }

    /** The list page of the tab shown: its type is the tab's index. */
    static Fragment page(AppDriver driver) {
        ViewPager pager = driver.activity.findViewById(R.id.viewpager);
        for (Fragment f : ((FragmentActivity) driver.activity).getSupportFragmentManager().getFragments()) {
            if (String.valueOf(pager.getCurrentItem()).equals(f.getArguments().getString("extra_sort"))) {
                return f;
            }
        }
        throw new AssertionError("no page shown");
    }

    /** The orders the list of the tab shown holds, those off the screen too. */
    static int unpaidOrders(AppDriver driver) {
        RecyclerView list = AppDriver.find(page(driver).getView(), RecyclerView.class);
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** Each tab lists the user's own orders of its kind; a paid lesson's order opens the lesson. */
    @Test
    public void myOrdersListTheUsersOrdersByTab() throws Exception {
        AppDriver driver = student();
        List<String> unpaid = orders(driver, 1);
        assertTrue(unpaid.toString(), unpaid.contains("价值投资实战") && unpaid.contains("未支付") && unpaid.contains("立即付款"));
        assertFalse(unpaid.contains("交易实训营"));
        driver.back();
        List<String> toConfirm = orders(driver, 3);
        assertTrue(toConfirm.toString(), toConfirm.contains("交易实训营") && toConfirm.contains("生成协议"));
        assertFalse(toConfirm.contains("价值投资实战"));
        driver.back();
        // A lesson bought on its own opens from its paid order and plays, with no purchase sheet over it.
        assertTrue(orders(driver, 2).contains("估值的三种方法"));
        AppDriver.click(page(driver).getView(), "立即查看");
        assertTrue(driver.run(3000).activity instanceof ProductActivity && driver.texts().contains("暂停"));
    }

    /** An unpaid order goes to the checkout, which prices it with the best coupon and places a new unpaid order with its WeChat charge. */
    @Test
    public void checkoutPlacesAnUnpaidOrder() throws Exception {
        AppDriver driver = student();
        orders(driver, 1);
        int before = unpaidOrders(driver);
        AppDriver.click(page(driver).getView(), "立即付款");
        driver.run(2000);
        assertTrue(driver.activity instanceof MixPayActivity);
        List<String> shown = driver.texts();
        assertTrue(shown.toString(), shown.contains("- ¥50") && shown.contains("¥137.00"));
        driver.click("立即支付");
        driver.run(2000);
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        orders(driver, 1);
        assertEquals(before + 1, unpaidOrders(driver));
    }

    /** With the coupon box unticked, the price stays without the coupon when the points box changes. */
    @Test
    public void untickedCouponStaysOffWhenPointsChange() throws Exception {
        AppDriver driver = student();
        ProductMixPayment column = new ProductMixPayment();
        column.setObjectId(2);
        column.setProductType("102");
        column.setPrice("199");
        column.setProductName("价值投资实战");
        driver.start(new Intent(RuntimeEnvironment.getApplication(), MixPayActivity.class).putExtra("extra_restrictions", column)).run(1500);
        assertTrue(driver.texts().toString(), driver.texts().contains("¥137.00"));
        driver.click("使用抵用券");
        assertTrue(driver.run(1000).texts().toString(), driver.texts().contains("¥187.00"));
        driver.click("使用发贝抵扣");
        assertTrue(driver.run(1000).texts().toString(), driver.texts().contains("¥199.00"));
    }

    /** WeChat reports the payment done; the order, polled at the backend, is still unpaid. */
    @Test
    public void weChatPayResultPollsTheOrderStillUnpaid() throws Exception {
        AppDriver driver = student();
        Application app = RuntimeEnvironment.getApplication();
        ProductMixPayment column = new ProductMixPayment();
        column.setObjectId(2);
        column.setProductType("102");
        column.setPrice("199");
        column.setProductName("价值投资实战");
        driver.start(new Intent(app, MixPayActivity.class).putExtra("extra_restrictions", column)).run(1500);
        driver.click("立即支付");
        driver.run(1500);

        PayResp resp = new PayResp();
        resp.errCode = 0;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(driver.activity, args));
        driver.run(3000);
        assertTrue(driver.activity instanceof WXPayEntryActivity);
        assertTrue(driver.texts().toString(), driver.texts().stream().anyMatch(t -> t.startsWith("订单状态：订单支付失败")));
        // asked again, the order's state is shown anew
        driver.activity.<android.widget.TextView>findViewById(R.id.txt_pay_state).setText("");
        driver.click("重新查询支付状态");
        driver.run(3000);
        assertTrue(driver.texts().toString(), driver.texts().stream().anyMatch(t -> t.startsWith("订单状态：订单支付失败")));
    }

    /** The live room's offer of a column, with its name, id, type and price, as the room opens it. */
    static Intent offer(String name, int column, int price) {
        return new Intent(RuntimeEnvironment.getApplication(), FFLiveCouponPayActivity.class).putExtra("productName", name)
                .putExtra("buyObjectId", column).putExtra("buyTypeId", 102).putExtra("productPrice", price);
    }

    /** A live room's coupon product is bought only with the agreement ticked; the order goes to WeChat Pay, unpaid. */
    @Test
    public void liveRoomOfferIsOrderedForWeChatPay() throws Exception {
        AppDriver driver = student().start(AppDriver.launcher()).run(3000);
        FFJumpManager.liveRoomListJumpToLiveRoomDetail((AppCompatActivity) driver.activity, 2);
        assertTrue(driver.run(2500).activity instanceof FFLiveRoomActivity && driver.tap("去付款"));
        driver.run(1000);
        assertTrue(driver.activity instanceof FFLiveCouponPayActivity && driver.texts().contains("￥9"));
        driver.click("立即购买");
        assertEquals("请仔细阅读并同意《蓝海书院用户购买协议》", ShadowToast.getTextOfLatestToast());
        driver.run(100).click("我已阅读并同意");
        driver.run(100).click("立即购买");
        driver.run(1500);
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        List<String> unpaid = orders(driver, 1);
        assertTrue(unpaid.toString(), unpaid.get(unpaid.indexOf("全场通用券") + 1).equals("未支付"));
    }

    /** A column the user has bought is not ordered again: the backend's message shows. */
    @Test
    public void aBoughtColumnIsNotOrderedAgain() throws Exception {
        AppDriver driver = student().start(offer("交易实训营", 4, 999)).run(1000);
        driver.click("我已阅读并同意");
        driver.run(100).click("立即购买");
        driver.run(1500);
        assertEquals("您已购买过该商品", ShadowToast.getTextOfLatestToast());
    }

    /** A box is bought on the old payment screen: 发贝 short of its price are refused; WeChat Pay gets an unpaid order. */
    @Test
    public void boxIsOrderedForWeChatPayWhenFacoinsFallShort() throws Exception {
        AppDriver driver = student().start(new Intent(RuntimeEnvironment.getApplication(), StoreDownloadActivity.class).putExtra("extra_id", 11)).run(1500);
        driver.tap("购买");
        driver.run(500);
        assertTrue(driver.activity instanceof PayPingBuyActivity);
        assertTrue(driver.texts().toString(), driver.texts().contains("30.0") && driver.texts().contains("300"));
        driver.click("发贝支付");
        driver.click("确认支付");
        assertEquals("发贝余额不足，请充值", ShadowToast.getTextOfLatestToast());
        driver.click("微信支付");
        driver.click("确认支付");
        driver.run(1500);
        assertEquals("正在跳转...", ShadowToast.getTextOfLatestToast());
        List<String> unpaid = orders(driver, 1);
        assertTrue(unpaid.toString(), unpaid.get(unpaid.indexOf("K线形态速查手册") + 1).equals("未支付"));
    }
}
