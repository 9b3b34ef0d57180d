/*
 * Shows a titled screen whose button either enrolls a logged-in user in a camp course or, for a
 * user who is not logged in, launches a WeChat mini program page. For a logged-in user,
 * clickSubBtnAction calls initColumnData, which fetches a one-item column list and hands its first
 * entry to payAction. payAction posts a charge request through Retrofit and RxJava, tied to the
 * activity lifecycle, and reports the outcome with toasts or a dialog. Both network steps first
 * check connectivity and show a toast instead of sending when offline.
 */
package tech.garrador.fafa.activity.ff_camp;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.activity.old_activity.BaseActivity;
import tech.garrador.fafa.entity.Column;
import tech.garrador.fafa.entity.FacoinsCharge;
import tech.garrador.fafa.ffcommon.FFCommonTools;
import tech.garrador.fafa.ffcommon.FFTostTools;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;
import tech.garrador.fafa.network.retrofit.NetWorkManager;
import tech.garrador.fafa.network.retrofit.schedulers.SchedulerProvider;
import tech.garrador.fafa.util.DipUtils;
import tech.garrador.fafa.util.FastJsonPaser;
import tech.garrador.fafa.util.StatusBarUtils;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;

public class FFCamTryActivity extends BaseActivity {

    /**
     * Screen title view, filled in by ButterKnife inside creatView before onCreate sets its text.
     */
    @BindView(R.id.labelView)
    AppCompatTextView nav_titleView;      //标题


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ff__cam_try);
        // creatView must run before the title is set, because it binds nav_titleView through
        // ButterKnife; calling setText first would hit a null field.
        creatView();

        // The title comes from the launching Intent's extra_title; if it is absent, getStringExtra
        // returns null and the label shows empty text.
        String title = getIntent().getStringExtra("extra_title");
        nav_titleView.setText(title);
    }


    private void creatView() {
        // Binding needs setContentView to have run already, since it looks the views up in the
        // inflated layout.
        ButterKnife.bind(this);

        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
        //设置状态栏透明
        StatusBarUtils.setTranslucentStatus(this);
        //一般的手机的状态栏文字和图标都是白色的, 可如果你的应用也是纯白色的, 或导致状态栏文字看不清
        //所以如果你是这种情况,请使用以下代码, 设置状态栏文字和图标为深色, 前提是手机支持
        if (!StatusBarUtils.setStatusBarDarkTheme(this, true)) {
            //如果不支持设置深色风格 为了兼容总不能让状态栏白白的看不清, 于是设置一个状态栏颜色为半透明,
            //这样半透明+白=灰, 状态栏的文字能看得清
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }

        // The status bar is made translucent above, so content draws beneath it; the viewbar
        // placeholder is resized to the 44dp bar height plus the status bar height so the header
        // sits below the status icons. For example, at a density of 3 the 44dp becomes 132px, and
        // with a 72px status bar the placeholder is 204px tall.
        View bar = findViewById(R.id.viewbar);
        int barHeight = DipUtils.dip2px(FafaApplication.getInstance(), 44);
        int statusHeight = StatusBarUtils.getStatusBarHeight(FafaApplication.getInstance());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, barHeight + statusHeight);
        bar.setLayoutParams(lp);
    }

    /**
     * Takes a single View argument, the signature Android needs for a layout onClick handler.
     * Logged-in users go straight to fetching the course and charging it; other users are sent to
     * the WeChat mini program instead, and no charge is made.
     */
    public void clickSubBtnAction(View v) {
        if (Utility.isLogin(FFCamTryActivity.this)) {

            initColumnData();

        } else {
            /*实例化*/
            String appId = "YOUR_WECHAT_APP_ID"; // 填应用AppId
            // A new IWXAPI is built on each click from the application context and the app id
            // above.
            IWXAPI api = WXAPIFactory.createWXAPI(FafaApplication.getInstance(), appId);


            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
            req.path = "pages/ad-page/app";  //拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
            api.sendReq(req);
        }

    }


    private void initColumnData() {
        // When offline, no request is made and only a toast is shown.
        if (Utility.isInternetAvailable(this)) {

            // The fixed arguments ask for the newest columns with page 1 and page size 1, so the
            // list is expected to hold a single column; the other flags and zero values are passed
            // as given.
            FFHttpRequestManager.requestGetColumnsList(this,
                    "",
                    73,
                    false,
                    0,
                    false,
                    0,
                    0,
                    false,
                    "newest",
                    false,
                    1,
                    1, new FFHttpRequestManager.BackUpCallBack() {
                        @Override
                        public void successfulBackup(Object data) {
                            // The callback passes an untyped Object, which is cast here to a List
                            // of Column; an empty list means no camp course was found, and nothing
                            // is charged.
                            List<Column> list = (List<Column>) data;
                            if (list.size() > 0) {
                                Column columnItem = list.get(0);

                                payAction(columnItem);
                            } else {
                                FFTostTools.showBlackToast("未获取到集训营课程！");
                            }
                        }

                        @Override
                        public void errorBackup(String err) {
                            FFTostTools.showBlackToast(err);
                        }
                    });
        } else {
            ToastUtil.showToast("网络连接不上，请检查网络连接");
        }
    }

    private void payAction(Column itemColumn) {
        // Charge body: the buy type and coin amount are fixed, the target is the column's product
        // group, and couponId 0 is sent with it. An empty String map goes under extra, so the body
        // carries an empty map there.
        Map<String, Object> map = new HashMap();
        map.put("buyTypeId", 102);
        map.put("buyObjectId", itemColumn.getProductGroupId());
        map.put("faCoins", 1);
        map.put("couponId", 0);

        Map<String, String> params = new HashMap<>();
        map.put("extra", params);
        if (Utility.isInternetAvailable(this)) {

            FFCommonTools.customLog("支付参数：" + map.toString());

            // Headers come from the inherited getHeaders, bindToLifecycle ties the subscription to
            // the activity's lifecycle, and SchedulerProvider supplies the threading for the
            // request and its callbacks.
            NetWorkManager.getRequestApi().postFacionCharges(getHeaders("fafa-app"),
                            map).compose(this.bindToLifecycle())
                    .compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(new Observer<Response<FacoinsCharge>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The wait toast opened here is closed in onComplete or onError.
                            FFTostTools.showWaitToast(FFCamTryActivity.this);
                        }

                        @Override
                        public void onNext(Response<FacoinsCharge> response) {
                            FFCommonTools.customLog("支付返回数据：" + response.toString());
                            // A 2xx response with a body shows the confirmation dialog; a 2xx
                            // response with a null body shows nothing.
                            if (response.isSuccessful()) {
                                FacoinsCharge itemFacoinsCharge = response.body();

                                if (itemFacoinsCharge != null) {

                                    AlertDialog.Builder builder = new AlertDialog.Builder(FFCamTryActivity.this);

                                    builder.setTitle("领取成功")
                                            .setMessage("您已成功领取集训营，请前往”我的-我的课程“查看！")
                                            .setPositiveButton("确定", null).show();

                                }
                            } else {
                                int code = response.code();
                                // Only a 400 is turned into a message: its error body is read as
                                // JSON, and the errorMsg value is routed through onError so the
                                // wait toast closes and the message appears. Any other failing
                                // code shows no message, and a parse failure is only printed.
                                if (code == 400) {
                                    try {
                                        String errorBody = response.errorBody().string();
                                        String errMsgtxt = FastJsonPaser.parseKeyValue(errorBody, "errorMsg");
                                        onError(new Throwable(errMsgtxt));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Closes the wait toast before showing the message, whether the error
                            // came from the stream or from the 400 branch above.
                            FFTostTools.dismissWaitToast(FFCamTryActivity.this);
                            FFTostTools.showBlackToast(e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                            FFTostTools.dismissWaitToast(FFCamTryActivity.this);
                        }
                    });
        } else {
            ToastUtil.showToast("网络连接不上，请检查网络连接");
        }
    }


}
