/*
 * Shows the result of a WeChat Pay request and then checks the order on the server. When WeChat
 * opens the activity, onCreate or onNewIntent passes the intent to the SDK, which calls back
 * onResp. A pay response refreshes the user info, writes the outcome into the status text and, on
 * success, starts getOrderStatus. getOrderStatus polls the order by the recharge id kept in
 * BaseActivity until its charge status is 3 or a counter passes 20; the fields chargeStatusId and
 * i are shared between the repeat condition and the observer. The check button reruns the same
 * poll, and the complete button closes the screen.
 */
package tech.garrador.fafa.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import retrofit2.Response;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.old_activity.BaseActivity;
import tech.garrador.fafa.entity.Order;
import tech.garrador.fafa.ffcommon.FFCallBackInterface;
import tech.garrador.fafa.ffcommonmanager.FFLoginManager;
import tech.garrador.fafa.network.retrofit.NetWorkManager;
import tech.garrador.fafa.network.retrofit.schedulers.SchedulerProvider;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;
import tech.garrador.fafa.view.TopBarView;

public class WXPayEntryActivity extends BaseActivity {
    /**
     * SDK handle created in onCreate; onNewIntent reuses it, so it must exist before a new intent
     * is handled.
     */
    private IWXAPI api;
    Button mBtnCheck = null; // 重新查询支付状态
    /**
     * Charge status from the last polled order; the value 3 ends the poll and is shown as paid in
     * onComplete.
     */
    private int chargeStatusId = 0;
    /**
     * Poll counter shared by the repeat condition and onNext; the repeat condition sets it back to
     * 0 when it ends a poll.
     */
    private int i = 0;
    private TopBarView mTopBar;
    TextView mTxtPayState;
    Button mBtnComplete; // 完成按钮，点击返回，结束微信界面

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxpay_entry);
        mTopBar = findViewById(R.id.topbar);
        mTopBar.setTitle("微信支付");
        mTxtPayState = findViewById(R.id.txt_pay_state);
        mBtnComplete = findViewById(R.id.btn_complete);
        mBtnCheck = findViewById(R.id.btn_check);

        api = WXAPIFactory.createWXAPI(this, WXPayUtils.APP_ID);

        // The SDK dispatches this intent to onReq or onResp with this activity as handler, so the
        // views must be bound first because onResp writes to mTxtPayState.
        api.handleIntent(getIntent(), this);
        mBtnComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBtnCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing when no recharge id is stored in BaseActivity.
                if (!TextUtils.isEmpty(BaseActivity.getOrderRechargeId())) {
                    getOrderStatus(BaseActivity.getOrderRechargeId());
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent returning the newest intent when the activity is reused rather
        // than recreated.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only pay responses are handled; user info is refreshed for every pay result, including
        // cancel and error.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            refreshUserInfo();
            // Codes other than 0, -2 and -1 leave the status text unchanged.
            switch (baseResp.errCode) {
                case 0: // 支付成功
                    ToastUtil.showToast("支付成功");
                    mTxtPayState.setText(String.format(getResources().getString(R.string.payState), "微信支付成功，请稍候，正在查询订单状态..."));
                    if (!TextUtils.isEmpty(BaseActivity.getOrderRechargeId())) {
                        getOrderStatus(BaseActivity.getOrderRechargeId());
                    }
                    break;
                case -2: // 取消支付
                    ToastUtil.showToast("取消支付");
                    mTxtPayState.setText(String.format(getResources().getString(R.string.payState), "您已取消支付，如需继续购买可返回重新购买"));
                    break;
                case -1: // 错误
                    mTxtPayState.setText(String.format(getResources().getString(R.string.payState),
                            "签名错误、未注册APPID、项目设置APPID不正确、注册的APPID与设置的不匹配、其他异常等。"));
                    break;
            }
        }
    }

    private void getOrderStatus(final String orderId) {
        if (Utility.isInternetAvailable(this)) {
            // One request is built; repeatUntil resubscribes to it after each completion, so the
            // order is fetched again until the condition returns true.
            Observable<Response<Order>> call = NetWorkManager.getRequestApi().getOrderById(getHeaders("fafa-app"), orderId);
            // 重试条件
            call.compose(bindToLifecycle()) // 在Activity销毁的时候自动取消订阅事件
                    .compose(SchedulerProvider.getInstance().<Response<Order>>applySchedulers()) // 做了两件事：设置线程并且在主线程中回调
                    .repeatUntil(() -> {
                        // 订单支付状态为3或已查询超过20次时停止
                        i++;
                        // Example: with status 2 and the counter at 5, this returns false and the
                        // order is fetched again; once the status is 3 or the counter exceeds 20,
                        // the counter resets to 0 and onComplete runs.
                        if (chargeStatusId != 3 && i <= 20) {
                            return false;
                        } else {
                            i = 0;
                            return true;
                        }
                    })
                    .subscribe(new Observer<Response<Order>>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            // Dismissed in onComplete or onError.
                            showProgress();
                        }

                        @Override
                        public void onNext(Response<Order> response) {
                            // The counter also advances here, in addition to the increment in the
                            // repeat condition.
                            i++;
                            if (response.isSuccessful()) {
                                Order order = new Order();
                                // Only a non-null body updates chargeStatusId; a null body leaves
                                // the previous status in place.
                                order = response.body();
                                if (order != null) {
                                    chargeStatusId = order.getChargeStatusId();
                                }
                            } else {
                                // An unsuccessful HTTP response goes to this observer's own
                                // onError, which shows the response message as a toast and hides
                                // the progress.
                                onError(new Throwable(response.message()));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.showToast(e.getMessage());
                            dismissProgress();
                        }

                        @Override
                        public void onComplete() {
                            dismissProgress();
                            // Any other status, including when the counter limit ends the poll, is
                            // shown as a failure with the customer service number.
                            if (chargeStatusId == 3) {
                                mTxtPayState.setText("订单状态：订单支付成功，请返回刷新后查看");
                            } else {
                                String phone = getString(R.string.cs_number);
                                mTxtPayState.setText("订单状态：订单支付失败，若微信已经扣费，请联系客服电话：" + phone);
                            }
                        }
                    });
        } else {
            // Without a connection no request is made and the status text is not changed.
            ToastUtil.showToast("网络连接不上，请检查网络连接");
        }
    }

    private void refreshUserInfo() {
        // Both callbacks are empty, so the outcome of the refresh is ignored.
        FFLoginManager.getInstance().refreshUserInfoEveryLogin(false, new FFCallBackInterface.mCallBackObject() {
            @Override
            public void errorBackup(String errorMessage) {

            }

            @Override
            public void successfulBackup(Object successObject) {

            }
        });
    }
}
