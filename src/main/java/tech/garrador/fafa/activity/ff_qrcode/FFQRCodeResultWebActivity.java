/*
 * Shows a web page whose address and title come from the intent extras "url" and "extra_title". It
 * uses a WebView with JavaScript and DOM storage on, a user agent ending in " fafa", and a
 * progress bar driven by the chrome client. onCreate configures everything and loads the URL last.
 * The lifecycle methods pause and resume the WebView and its timers, and reload the page on every
 * resume after the first. onDestroy tears the view down. The inner client cancels pages with
 * certificate errors, logs the reason, and hides the progress bar when a page finishes.
 */
package tech.garrador.fafa.activity.ff_qrcode;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import tech.garrador.fafa.R;

import tech.garrador.fafa.activity.old_activity.BaseActivity;
import tech.garrador.fafa.util.LogUtils;
import tech.garrador.fafa.util.Utility;

public class FFQRCodeResultWebActivity extends BaseActivity {

    private ProgressBar loading;
    private WebView webView;//网页
    private String url;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Stays true until the first onResume, so the resume that follows onCreate does not reload a
     * page that is still loading; every later resume reloads.
     */
    private boolean justStarted = true;
    private BaseWebViewClient webViewClient;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ff_activity_qrcode_result_web);
        loading = findViewById(R.id.loading);
        url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("extra_title");
        setCommonTitle(title);
        webView = (WebView) findViewById(R.id.wv_container);
        webViewClient = new BaseWebViewClient();
        webView.setWebViewClient(webViewClient);
        // 设置是否允许使用 JavaScript
        WebSettings webSettings = webView.getSettings();

        // Keeps the platform default agent string and appends " fafa", giving "<default agent>
        // fafa".
        String defaultUA = WebSettings.getDefaultUserAgent(this) + " fafa";
        webSettings.setUserAgentString(defaultUA);
        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setDomStorageEnabled(true);

        //允许加载网络图片
        webView.getSettings().setBlockNetworkImage(false);


        //支持手势缩放
        webView.getSettings().setSupportZoom(true);

        //自动加载图片
        webView.getSettings().setLoadsImagesAutomatically(true);

        //不允许 JS 自动打开窗口
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        //不缓存
        webView.getSettings().setAppCacheEnabled(false);
        String dir = this.getApplicationContext().getCacheDir().getAbsolutePath();

        //缓存路径
        webView.getSettings().setAppCachePath(dir);


        //fileaccess
        webView.getSettings().setAllowFileAccess(false);


        // The cache mode is chosen once, at creation. Online, pages always come from the network.
        // Offline, cached copies are used when present and the network is tried otherwise. A later
        // change in connectivity does not change the mode.
        if (Utility.isInternetAvailable(this)) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is filled and hidden; any lower value shows it again, so a reload
                // or navigation makes it reappear.
                if (newProgress == 100) {
                    // 网页加载完成
                    loading.setProgress(100);
                    loading.setVisibility(View.GONE);
                } else {
                    // 加载中
                    loading.setVisibility(View.VISIBLE);
                    loading.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });


        //5.0以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            // Clearing translucent status and enabling system bar background drawing are both
            // needed before setStatusBarColor takes effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }


        // Loads whatever the intent carried; https pages with certificate problems are stopped by
        // the client's SSL handler.
        webView.loadUrl(url);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
        // pauseTimers pauses JavaScript timers for every WebView in the process, not just this
        // one, which is why onResume pairs it with resumeTimers.
        webView.pauseTimers();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.resumeTimers();
        webView.onResume();
        if (!justStarted) {
            // Refreshes the page whenever the user returns to this screen, e.g. after switching
            // apps.
            webView.reload();
        }
        justStarted = false;
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Loading about:blank first stops the current page. The view is then detached from its
            // parent before destroy, and the field is nulled so the null check skips a repeated
            // teardown.
            webView.loadUrl("about:blank");
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            // 此处的h5页面还是比较消耗资源的,释放内存。
            webView.clearHistory();
            webView.clearCache(true);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    private class BaseWebViewClient extends WebViewClient {


        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling means the page is not loaded. The switch only picks the text logged with
            // the error, e.g. SSL_EXPIRED logs "The certificate has expired.".
            handler.cancel();
            int code = error.getPrimaryError();
            String msg = "";
            switch (code) {
                case SslError.SSL_NOTYETVALID:
                    msg = "The certificate is not yet valid.";
                    break;
                case SslError.SSL_EXPIRED:
                    msg = "The certificate has expired.";
                    break;
                case SslError.SSL_IDMISMATCH:
                    msg = "The certificate Hostname mismatch.";
                    break;
                case SslError.SSL_UNTRUSTED:
                    msg = "The certificate authority is not trusted.";
                    break;
                default:
                    msg = "SSL Certificate error.";
                    break;
            }
            LogUtils.e("sslError" + error.toString() + msg);

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Stops a pull-to-refresh spinner, but only when a refresh layout has been set on this
            // activity.
            if(swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
            // 地址含 text/html 时不隐藏进度条
            if (url.contains("text/html")) {
                return;
            }
            // Hides the bar on finish as well as at progress 100, since the finish and progress
            // callbacks arrive separately.
            loading.setVisibility(View.GONE);
        }

    }
}
