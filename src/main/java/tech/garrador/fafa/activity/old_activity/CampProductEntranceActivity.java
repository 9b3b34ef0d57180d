/*
 * Shows an older camp course product page. It fetches the course by the id passed as "extra_id",
 * fills the title, price and buy button from the response, and only then builds the WebView that
 * loads the course's activity page URL. The WebView is created in code inside flWebviewCon and is
 * rebuilt across the lifecycle: onStop blanks and detaches it, onRestart destroys it and adds and
 * configures a new one, and onDestroy destroys it for good. When a page with the same scheme and
 * host as the activity page finishes loading, the user's authorization string is handed to the
 * page's script. The buy button opens either the bought course list or payment, and sharing builds
 * a WeChat web page message from the same URL and course title.
 */
package tech.garrador.fafa.activity.old_activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import tech.garrador.fafa.R;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.UnsupportedEncodingException;

import retrofit2.Response;

import tech.garrador.fafa.activity.ff_pay.MixPayActivity;
import tech.garrador.fafa.entity.CampCourse;
import tech.garrador.fafa.entity.ProductMixPayment;
import tech.garrador.fafa.network.retrofit.NetWorkManager;
import tech.garrador.fafa.network.retrofit.schedulers.SchedulerProvider;
import tech.garrador.fafa.util.FastJsonPaser;
import tech.garrador.fafa.util.LogUtils;
import tech.garrador.fafa.util.StatusBarUtils;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;

/**
 * 营地课程产品详情 - 旧页面
 */
public class CampProductEntranceActivity extends BaseActivity {

    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.btn_buy)
    AppCompatButton btnBuy;
    @BindView(R.id.btn_share)
    AppCompatImageButton btnShare;
    @BindView(R.id.ll_buy)
    RelativeLayout llBuy;
    @BindView(R.id.fl_webview_con)
    FrameLayout flWebviewCon;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;

    /**
     * Created in code by addWebView rather than taken from the layout, so onRestart can swap in a
     * fresh instance after onStop has detached the old one.
     */
    private WebView webView;

    /**
     * Activity page URL taken from the course response. It stays null until the request succeeds,
     * and initWebView, isActivityPageUrl and the share message all read it.
     */
    private String url;

    /**
     * True from onStart until the following onResume, so the first resume after a start does not
     * reload the page. A resume that was not preceded by onStart finds it false and reloads.
     */
    private boolean justStarted = true;

    /**
     * Starts as an empty course so the click handler and the share message have an object before
     * the response arrives. onNext replaces it with the response body.
     */
    private CampCourse campCourse = new CampCourse();
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.tv_price)
    AppCompatTextView tvPrice;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camp_product);
        ButterKnife.bind(this);
        //状态栏颜色
        StatusBarUtils.setRootViewFitsSystemWindows(this, true);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        // When dark status bar text cannot be set, the white status bar color is replaced with a
        // different fallback color.
        if (!StatusBarUtils.setStatusBarDarkTheme(this, true)) {
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }
        // The WebView must exist before the course request, because initWebView, reached from
        // onNext, configures this instance.
        addWebView();
        // Falls back to id 2 when the intent carries no "extra_id".
        getCampCourseInfo(getIntent().getIntExtra("extra_id", 2));
    }

    /**
     * Configures the current webView and loads url. It is called from onNext once url is known,
     * and again from onRestart for the rebuilt WebView, so every setting here is applied to each
     * new instance.
     */
    private void initWebView() {
        webView.setWebViewClient(new WebViewClient() {
            /**
             * 拦截URL
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(webView, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            /**
             * 网页结束加载 -- 向前端发送登录用户信息
             */
            @Override
            public void onPageFinished(WebView view, String url) {
                // 页面加载完成
                super.onPageFinished(view, url);
                // Only pages whose scheme and host match the activity page receive the
                // authorization, and any URL containing "text/html" is skipped. For example, a
                // link to another path on the same host qualifies, while a redirect to a different
                // host does not.
                if (!url.contains("text/html") && isActivityPageUrl(url)) {
                    setAuthStringToJS(view);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // 页面加载失败
                LogUtils.e("onReceivedError");
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // 页面加载失败
                LogUtils.e("onReceivedHttpError");
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时停止加载
                handler.cancel();
                // 页面加载失败
                LogUtils.e("onReceivedSslError");
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int progress) {
                LogUtils.e("onProgressChanged");
                //进度条
                if (progress == 100) {
                    pbLoading.setProgress(100);
                    pbLoading.setVisibility(View.GONE);
                } else {
                    pbLoading.setVisibility(View.VISIBLE);
                    pbLoading.setProgress(progress);
                }
                super.onProgressChanged(webView, progress);
            }

            @Override
            public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
                return super.onJsAlert(webView, s, s1, jsResult);
            }
        });

        //加载webView
        //设置WebView的操作
        String ua = WebSettings.getDefaultUserAgent(this) + " fafa";

        // The user agent seen by pages is the device default with " fafa" appended.
        webView.getSettings().setUserAgentString(ua);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);                                  //允许加载网络图片
        webView.getSettings().setLoadsImagesAutomatically(true);                             //自动加载图片


        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);


        // Page script reaches the methods of BaseJavaScriptInterface through a global object named
        // fafa.
        webView.addJavascriptInterface(new BaseJavaScriptInterface(this, webView), "fafa");

        //有网或无网，缓存处理
        String appCacheDir = this.getApplicationContext().getCacheDir().getAbsolutePath();

        webView.getSettings().setAppCachePath(appCacheDir);
        webView.getSettings().setAllowFileAccess(true);  //可以读取文件缓存
        webView.getSettings().setAppCacheEnabled(true);  //开启Application Caches功能


        // While online, every load bypasses the cache. While offline, loads are served only from
        // the cache, so a page that was never cached fails to load.
        if (Utility.isInternetAvailable(this)) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
        }
        webView.loadUrl(url);
    }

    /**
     * Bridge object exposed to page script, holding the activity and WebView it was created with.
     */
    private class BaseJavaScriptInterface {
        private BaseActivity currentActivity;
        private WebView webView;

        BaseJavaScriptInterface(BaseActivity activity, WebView webView) {
            this.currentActivity = activity;
            this.webView = webView;
        }

        @JavascriptInterface
        public void postMessage() {
        }
    }


    /**
     * Compares scheme and host case-insensitively against url, ignoring path, port and query. A
     * null page URL, a null url, or a page URL without a host or scheme yields false.
     */
    private boolean isActivityPageUrl(String pageUrl) {
        if (pageUrl == null || url == null) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        Uri activityPage = Uri.parse(url);
        String pageHost = page.getHost();
        String pageScheme = page.getScheme();
        return pageHost != null && pageScheme != null
                && pageHost.equalsIgnoreCase(activityPage.getHost())
                && pageScheme.equalsIgnoreCase(activityPage.getScheme());
    }

    /**
     * Calls the page's global appPostLoginInfo function with the authorization string as a
     * single-quoted argument. If building that string throws UnsupportedEncodingException, nothing
     * is sent and a toast reports the failure.
     */
    private void setAuthStringToJS(WebView webView) {
        try {
            webView.loadUrl("javascript:appPostLoginInfo('" + Utility.getAuthorization(this) + "')");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            ToastUtil.showToast(this, "设置用户信息失败");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        justStarted = true;
        LogUtils.e("onStart");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // pauseTimers affects every WebView in the process, which is why onResume resumes timers
        // before resuming the view.
        webView.onPause();
        webView.pauseTimers();                                                              //暂停WebView所有定时器
        LogUtils.e("onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (webView != null) {
            // Navigating to about:blank stops the running page. Together with detaching the view,
            // this ensures that on return from the background the visible WebView is the new one
            // built by onRestart.
            webView.loadUrl("about:blank");
            webView.clearHistory();                                                         //【必要】清除历史记录
            webView.clearCache(true);                                                             //【必要】清除缓存
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.removeAllViews();
        }
        LogUtils.e("onStop");
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.resumeTimers();                                                             //恢复WebView定时器
        webView.onResume();
        // A resume that follows only a pause, with no stop, reloads the page, for example after
        // the activity was partly covered.
        if (!justStarted) {
            webView.reload();
        }
        justStarted = false;
        LogUtils.e("onResume");
    }

    @Override
    public WXMediaMessage getWxShareObject() {
        WXWebpageObject object = new WXWebpageObject();
        object.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(object);
        message.title = campCourse.getTitle();
        message.description = campCourse.getTitle();
        message.setThumbImage(BitmapFactory.decodeResource(getResources(), R.mipmap.logo_fafa));
        return message;
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Replaces the page with empty content before the WebView is destroyed.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();                                                         //【必要】清除历史记录
            webView.destroy();
            // Cleared so that later null checks treat the WebView as gone.
            webView = null;
        }
        super.onDestroy();
        LogUtils.e("onDestroy");
    }

    /**
     * Creates a new WebView that fills the container's width and sizes its height to the content,
     * then adds it to flWebviewCon if that is bound. Nothing is configured or loaded here, so
     * initWebView must follow.
     */
    private void addWebView() {
        webView = new WebView(this);
        webView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (flWebviewCon != null) {
            flWebviewCon.addView(webView);
        }
    }

    @OnClick({R.id.btn_share, R.id.btn_buy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_buy:
                //已购买则跳转到课程列表，否则进入支付
                if (Utility.isLogin(this)) {
                    // Both branches finish this page, so leaving the course list or payment screen
                    // does not return here.
                    if (campCourse.isBought()) {
                        Intent intent = new Intent(this, CampListActivity.class);
                        intent.putExtra("extra_id", campCourse.getId());
                        startActivity(intent);
                        finish();
                    } else {
                        ProductMixPayment mixPayment = new ProductMixPayment();
                        mixPayment.setObjectId(campCourse.getId());
                        // The product type is sent as the string "110", the price as the course
                        // price in text form, and the author as an empty string.
                        mixPayment.setProductType(String.valueOf(110));
                        mixPayment.setPrice(String.valueOf(campCourse.getPrice()));
                        mixPayment.setProductName(campCourse.getTitle());
                        mixPayment.setAuthor("");
                        mixPayment.setImagePath(campCourse.getImage());
                        Intent intent = new Intent(this, MixPayActivity.class);
                        intent.putExtra("extra_restrictions", mixPayment);
                        startActivity(intent);
                        finish();
                    }
                }
                break;
            case R.id.btn_share:
                // Opens the share chooser inherited from BaseActivity, passing btnBuy as its view
                // argument.
                chooseWXShareWay(btnBuy);
                break;
        }
    }

    /**
     * Fetches the course. With no network it only shows a toast, so the WebView is never
     * configured and stays empty.
     */
    private void getCampCourseInfo(int id) {
        //网络检测
        if (!Utility.isInternetAvailable(this)) {
            ToastUtil.showToast("网络连接不上，请检查网络连接");
            return;
        }
        NetWorkManager.getRequestApi()
                .getCampCourseInfo(getHeaders("fafa-app"), id)
                .compose(bindToLifecycle())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Observer<Response<CampCourse>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        showProgress();
                    }

                    @Override
                    public void onNext(Response<CampCourse> responsePvData) {
                        if (responsePvData.isSuccessful()) {
                            // A successful response with an empty body leaves url unset and the
                            // WebView unconfigured.
                            campCourse = responsePvData.body();
                            if (campCourse != null) {
                                tvTitle.setText(campCourse.getTitle());
                                if (campCourse.isBought()) {
                                    btnBuy.setText("立即查看");
                                } else {
                                    btnBuy.setText("立即购买");
                                }
                                tvPrice.setText(getResources().getString(R.string.yuan) + campCourse.getPrice());
                                // initWebView needs url, so the page load starts only here.
                                url = campCourse.getActivityPageUrl();
                                initWebView();
                            }
                        } else {
                            // Only 400 responses are reported: the "errorMsg" field of the error
                            // body becomes the toast text through onError. Other failure codes
                            // show nothing, and dismissing the progress is left to onComplete.
                            if (responsePvData.code() == 400) {
                                try {
                                    String errorMessage = FastJsonPaser.parseKeyValue(responsePvData.errorBody().string(), "errorMsg");
                                    Throwable throwable = new Throwable(errorMessage);
                                    onError(throwable);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtil.showToast(throwable.getMessage());
                        dismissProgress();
                    }

                    @Override
                    public void onComplete() {
                        dismissProgress();
                    }
                });
    }


    /**
     * Runs after onStop, which blanked and detached the old WebView. A new one is added,
     * configured and loads url again, and because onStart then sets justStarted, the next onResume
     * does not reload it a second time.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtils.e("onRestart");
        if (webView != null) {
            webView.destroy();
        }
        addWebView();
        initWebView();
    }
}
