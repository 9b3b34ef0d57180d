/*
 * Shows one product's name and price taken from the launching Intent and turns a buy tap into an
 * order request. onCreate reads the extras into fields, then creatView binds the views, styles the
 * status bar and wires the two click handlers. A buy tap goes ahead only when the agreement
 * checkbox is ticked. clickBuyAction then builds the order parameters and postOrders sends them.
 * The same price threshold of 3000 picks the payment channel in the request and, after the server
 * replies, picks between opening the offline payment screen and starting a WeChat payment with the
 * fields the server returned.
 */
package tech.garrador.fafa.activity.ff_live;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.activity.old_activity.AgreementActivity;
import tech.garrador.fafa.activity.old_activity.OfflinePaymentActivity;
import tech.garrador.fafa.base.FFBaseActivity;
import tech.garrador.fafa.entity.Order;
import tech.garrador.fafa.network.retrofit.NetWorkManager;
import tech.garrador.fafa.network.retrofit.schedulers.SchedulerProvider;
import tech.garrador.fafa.util.DipUtils;
import tech.garrador.fafa.util.FastJsonPaser;
import tech.garrador.fafa.util.LogUtils;
import tech.garrador.fafa.util.StatusBarUtils;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;
import tech.garrador.fafa.wxapi.OpenWXPayUtils;

public class FFLiveCouponPayActivity extends FFBaseActivity {
    //产品名称
    private String productName;
    //产品价格
    private int productPrice;
    /**
     * Created only on the WeChat branch of a successful order, just before the installed check and
     * the pay call.
     */
    private IWXAPI api;
    @BindView(R.id.xieyi_textView)
    AppCompatTextView xieyi_textView;
    @BindView(R.id.agreeBtn)
    AppCompatCheckBox agreeBtn;
    @BindView(R.id.product_titleTextView)
    AppCompatTextView product_titleTextView;
    @BindView(R.id.product_priceTextView)
    AppCompatTextView product_priceTextView;
    @BindView(R.id.product_needPriceTextView)
    AppCompatTextView product_needPriceTextView;
    @BindView(R.id.buyBtn)
    AppCompatButton buyBtn;
    /**
     * Both ids come from the Intent, default to -1 when the extra is missing, and are sent
     * unchanged in the order request.
     */
    private int buyTypeId;
    private int buyObjectId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fafa_activity_ff_live_coupon_pay);
        Intent receiverIntent = getIntent();
        productName = receiverIntent.getStringExtra("productName");
        // Missing ids fall back to -1 and a missing price to 0; clickBuyAction puts these values
        // into the request as they are.
        buyObjectId = receiverIntent.getIntExtra("buyObjectId",-1);
        buyTypeId = receiverIntent.getIntExtra("buyTypeId",-1);
        productPrice = receiverIntent.getIntExtra("productPrice", 0);
        // creatView must run after the extras are read, because it writes productName and
        // productPrice into the text views.
        creatView();
        creatData();
    }


    /**
     * 初始化视图
     */
    private void creatView() {
        // The annotated view fields stay null until this call binds them, so it has to come before
        // any of them is used below.
        ButterKnife.bind(this);
        //处理状态栏
        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
        StatusBarUtils.setTranslucentStatus(this);
        // When the dark status-bar theme cannot be applied, the status bar falls back to a
        // translucent black color with alpha 0x55.
        if (!StatusBarUtils.setStatusBarDarkTheme(this, true)) {
            StatusBarUtils.setStatusBarColor(this, 0X55000000);
        }
        View top_bar = findViewById(R.id.top_bar);
        // The top bar height is the status bar height plus a 44dp bar, because the status bar is
        // translucent and the root does not fit system windows; for example a 72px status bar plus
        // 44dp at density 3 (132px) gives about 204px.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(FafaApplication.getInstance());
        int navBarHeight = DipUtils.dip2px(FafaApplication.getInstance(), 44f);
        top_bar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight + navBarHeight));
        //初始化布局信息
        product_titleTextView.setText(productName);
        // Both price labels show the same whole-number price with a yuan sign; no discount is
        // applied on this screen.
        product_priceTextView.setText("￥" + productPrice);
        product_needPriceTextView.setText("￥" + productPrice);
        xieyi_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(FFLiveCouponPayActivity.this, AgreementActivity.class);
                intent.putExtra("extra_id", 122);
                startActivity(intent);
            }
        });
        buyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The order request is sent only when the agreement box is checked; otherwise a
                // toast asks the user to read and accept the purchase agreement.
                if (agreeBtn.isChecked()) {
                    clickBuyAction();
                } else {
                    ToastUtil.showToast("请仔细阅读并同意《蓝海书院用户购买协议》");
                }
            }
        });
    }

    /**
     * Builds the order body from the buy type, object id, integer price and a payment channel.
     * Prices above 3000 use channel "upacp" and prices up to and including 3000 use "wx", so 3000
     * gives "wx" and 3001 gives "upacp". postOrders repeats the same comparison on the reply, so
     * the two checks must change together.
     */
    private void clickBuyAction(){
        HashMap<String,Object> params = new HashMap<>();
        params.put("buyTypeId",buyTypeId);
        params.put("buyObjectId",buyObjectId);
        params.put("rmb",productPrice);
        if(productPrice > 3000){
            params.put("channel","upacp");
        }else{
            params.put("channel","wx");
        }
        LogUtils.e(params.toString());
        postOrders(params);
    }

    /**
     * Sends the order only when a network connection is available and shows a wait toast until a
     * response or error arrives. The request is tied to the activity lifecycle through
     * bindToLifecycle, and its threading comes from SchedulerProvider.
     */
    private void postOrders(Map<String,Object> params){
        if(Utility.isInternetAvailable(FFLiveCouponPayActivity.this)){
            ToastUtil.showWaitToast(this);
            NetWorkManager.getRequestApi().postOrders(getHeaders("fafa-app"),params).compose(bindToLifecycle()).compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(new Observer<Response<Order>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Response<Order> response) {
                    // The wait toast is dismissed first on every response, whether it succeeded or
                    // failed.
                    ToastUtil.dismissWaitToast(FFLiveCouponPayActivity.this);
                    if(response.isSuccessful()){
                        Order order = response.body();
                        // A successful response with an empty body does nothing more.
                        if(order != null){
                            // Branches on the price read at launch, not on any field of the
                            // returned order, which matches the channel chosen in clickBuyAction.
                            if(productPrice > 3000){
                                Intent intent = new Intent(FFLiveCouponPayActivity.this, OfflinePaymentActivity.class);
                                // The offline payment screen gets the amount and the order id from
                                // the server's order, not from this screen's fields.
                                intent.putExtra("price", order.getRmb());
                                intent.putExtra("orderId",order.getId());
                                startActivity(intent);
                            }else{
                                ToastUtil.showToast("正在跳转微信支付...");
                                final HashMap<String, String> pay_param = new HashMap<>();
                                //填充支付参数
                                pay_param.put("appid", order.getAppid());
                                pay_param.put("partnerid",order.getPartnerid());
                                pay_param.put("prepayid", order.getPrepayid());
                                pay_param.put("package", order.getPackages());
                                pay_param.put("noncestr", order.getNoncestr());
                                pay_param.put("timestamp", order.getTimestamp());
                                pay_param.put("sign", order.getSign());
                                api = WXAPIFactory.createWXAPI(FFLiveCouponPayActivity.this,"YOUR_WECHAT_APP_ID",false);
                                boolean isInstalled = api.isWXAppInstalled(); //判断是否安装微信
                                // Without WeChat installed only a toast is shown and no payment is
                                // attempted.
                                if (!isInstalled) {
                                    ToastUtil.showToast("请先安装微信");
                                }else{
                                    try {
                                        OpenWXPayUtils payUtils = new OpenWXPayUtils(FFLiveCouponPayActivity.this,pay_param);
                                        payUtils.setOnPayCompleteListener(new OpenWXPayUtils.OnPayCompleteListener() {
                                            @Override
                                            public void payComplete(int resultCode) {
                                                //支付回调
                                                LogUtils.e(">>>>>>>>>>>>>支付结果：" + resultCode);
                                                // Only result code 1 shows a success toast; any
                                                // other code is only logged.
                                                if (resultCode == 1){
                                                    ToastUtil.showToast("支付成功");
                                                }
                                            }
                                        }).pay();
                                    } catch (Exception e) {
                                        // Failures while building or starting the payment are only
                                        // printed; the user sees no message.
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }else{
                        // Only HTTP 400 is handled: the errorMsg field of the JSON error body is
                        // passed to onError to be shown. Other failing codes show nothing, though
                        // the wait toast has already been dismissed above.
                        if (response.code() == 400) {
                            try {
                                String errStr = response.errorBody().string();
                                String errorMsg = FastJsonPaser.parseKeyValue(errStr, "errorMsg");
                                onError(new Throwable(errorMsg));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    ToastUtil.dismissWaitToast(FFLiveCouponPayActivity.this);
                    ToastUtil.showToast(e.getMessage());
                }

                @Override
                public void onComplete() {

                }
            });
        }else{
            // Offline: no request is made and no wait toast is shown.
            ToastUtil.showToast("网络连接不上，请检查网络连接");
        }

    }


    /**
     * 初始化数据
     */
    private void creatData() {

    }
}
