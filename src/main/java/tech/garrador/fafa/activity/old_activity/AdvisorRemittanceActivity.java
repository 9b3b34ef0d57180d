/*
 * Submits a purchase of a Promotion by remittance as two chained requests. onCreate reads the
 * promotion and title from the launching intent, shows the title followed by the user's phone
 * number, and prepares a progress dialog. Submitting calls postFafaOrder, which creates an order
 * from the promotion's id and discounted price; if that returns an order, its number goes to
 * postShengangOrder, which posts a second order record marked PAYED. The dialog is shown when
 * either request subscribes and dismissed when either fails or the second completes. The activity
 * finishes after the second request succeeds.
 */
package tech.garrador.fafa.activity.old_activity;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import retrofit2.Response;

import tech.garrador.fafa.R;
import tech.garrador.fafa.entity.Order;
import tech.garrador.fafa.entity.Promotion;
import tech.garrador.fafa.entity.ShengangOrder;
import tech.garrador.fafa.ffcommonmanager.FFLoginManager;
import tech.garrador.fafa.network.retrofit.NetWorkManager;
import tech.garrador.fafa.network.retrofit.schedulers.SchedulerProvider;
import tech.garrador.fafa.util.ToastUtil;

/**
 * 用户汇款难，用户付款订单
 */
public class AdvisorRemittanceActivity extends BaseActivity {

    @BindView(R.id.tv_remark)
    AppCompatTextView tvRemark;
    @BindView(R.id.tv_notice)
    AppCompatTextView tvNotice;
    @BindView(R.id.btn_submit)
    AppCompatButton btnSubmit;

    /**
     * Replaced in onCreate by the "promotion" intent extra. Its id, discounted price and
     * subscription type name feed both orders.
     */
    private Promotion buyPromotion = new Promotion();
    /**
     * Set from the "title" intent extra. It becomes the remark prefix and the second order's
     * product name.
     */
    private String title = "";
    /**
     * One dialog is shared by both requests, so it stays up across the whole chain.
     */
    private ProgressDialog pbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advisor_remittance);
        ButterKnife.bind(this);
        buyPromotion = (Promotion) getIntent().getSerializableExtra("promotion");
        title = getIntent().getStringExtra("title");
        String phone = FFLoginManager.getInstance().getUser_root().getPhone();
        // The remark is the title immediately followed by the phone number, with no separator.
        tvRemark.setText(title + phone);
        tvNotice.setText(FFLoginManager.getInstance().getUser_root().getPhone());
        pbar = new ProgressDialog(this);
        pbar.setTitle("请稍后");
        pbar.setMessage("拼命加载中...");
        pbar.setIndeterminate(true);

    }

    /**
     * Wired to btn_submit by the view binding. Each accepted tap starts a new order chain.
     */
    @OnClick(R.id.btn_submit)
    public void onClick() {
        //提交生钢
        postFafaOrder();
    }

    /**
     * Builds the second order from the logged-in user, the promotion and the order number returned
     * by the first request, then posts it.
     */
    private void postShengangOrder(String orderNumber) {
        ShengangOrder shengangOrder = new ShengangOrder();
        shengangOrder.setMobile(FFLoginManager.getInstance().getUser_root().getPhone());
        // The order amount and the payable amount are both the discounted price, and the
        // preferential amount is 0, so the three always agree.
        shengangOrder.setOrderAmount(buyPromotion.getDiscountPrice());
        shengangOrder.setOrderNo(orderNumber);
        shengangOrder.setOrderStatus("PAYED");
        // Both times are the current epoch milliseconds as decimal strings. They come from two
        // separate calls, so they can differ slightly.
        shengangOrder.setOrderTime(String.valueOf(System.currentTimeMillis()));
        shengangOrder.setPayTime(String.valueOf(System.currentTimeMillis()));
        shengangOrder.setPayableAmount(buyPromotion.getDiscountPrice());
        shengangOrder.setPreferentialAmount(0);
        // The principal name is the logged-in user's id, not a display name.
        shengangOrder.setPrincipalName(FFLoginManager.getInstance().getUserID());
        shengangOrder.setProductName(title);
        shengangOrder.setSubscriptionPeriod(buyPromotion.getSubscriptionTypeName());
        // This request goes to a fixed absolute address, not to a path relative to the API's usual
        // base.
        NetWorkManager.getRequestApi().postShengangOrder("http://dev.mall-partner.example:18101//strategic-mall-bsp/order/info", shengangOrder)
                .compose(bindToLifecycle())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Observer<Response<ShengangOrder>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The dialog is normally already showing from postFafaOrder, so it is
                        // shown only if it is not.
                        if (pbar != null && !pbar.isShowing())
                            pbar.show();
                    }

                    @Override
                    public void onNext(Response<ShengangOrder> response) {
                        if (response.isSuccessful()) {
                            ToastUtil.showToast("提交成功，请耐心等待审核");
                            // Closing the screen is the only success feedback besides the toast.
                            finish();
                        } else {
                            // A non-2xx response is routed to onError, which dismisses the dialog
                            // and shows the status message.
                            onError(new Throwable(response.message()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (pbar != null && pbar.isShowing())
                            pbar.dismiss();
                        ToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        if (pbar != null && pbar.isShowing())
                            pbar.dismiss();
                    }
                });
    }

    /**
     * 先创建发发订单，成功后再提交生钢订单
     */
    private void postFafaOrder() {
        // Request body for the first order: a fixed buy type, the promotion id as the bought
        // object, its discounted price, and a fixed payment channel.
        HashMap<String, Object> params = new HashMap<>();
        params.put("buyTypeId", 5);
        params.put("buyObjectId", buyPromotion.getId());
        params.put("rmb", buyPromotion.getDiscountPrice());
        params.put("channel", "upacp");
        NetWorkManager.getRequestApi().postOrders(getHeaders("fafa-app"), params)
                .compose(bindToLifecycle())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Observer<Response<Order>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (pbar != null && !pbar.isShowing())
                            pbar.show();
                    }

                    @Override
                    public void onNext(Response<Order> response) {
                        if (response.isSuccessful()) {
                            Order order = response.body();
                            // The chain continues only when the response carries an order body,
                            // since its order number is required.
                            if (order != null) {
                                postShengangOrder(order.getOrderNumber());
                            }
                        } else {
                            onError(new Throwable(response.message()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (pbar != null && pbar.isShowing())
                            pbar.dismiss();
                        ToastUtil.showToast(e.getMessage());
                    }

                    // Left empty so the dialog stays up while postShengangOrder runs. That second
                    // request dismisses it.
                    @Override
                    public void onComplete() {

                    }
                });
    }
}
