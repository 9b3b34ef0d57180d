/*
 * Shows a web page in a WebView, taking the address from the "url" intent extra. onCreate sets the
 * user agent, JavaScript, DOM storage, image loading, file access and caching, and picks the cache
 * mode from network availability. It also ties a progress bar to load progress, tints the status
 * bar on Lollipop and newer, and then loads the page. The WebView pauses and resumes with the
 * activity, and onDestroy detaches and destroys it.
 */
package tech.garrador.fafa.activity.ff_camp;

import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import tech.garrador.fafa.R;
import tech.garrador.fafa.base.FFBaseActivity;
import tech.garrador.fafa.util.Utility;

public class FFWebViewActivity extends FFBaseActivity {

    private WebView webView;
    private String url;
    private ProgressBar loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ff_camp_activity_web_view);

        loading = findViewById(R.id.loading);

        url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("extra_title");

        webView = (WebView) findViewById(R.id.web_view);

        //在现有UA后面添加新UA
        String defaultUserAgent = WebSettings.getDefaultUserAgent(this);
        // Appends " fafa" to the default user agent, giving "<default agent> fafa", so pages can
        // recognize requests that come from this app's WebView.
        String value = defaultUserAgent + " fafa";
        webView.getSettings().setUserAgentString(value);

        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setDomStorageEnabled(true); // 开启 DOM storage API 功能

        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);// 设置允许JS弹窗

        String cacheDirPath = getApplicationContext().getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(cacheDirPath); //设置  Application Caches 缓存目录

        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);//是否使用缓存
        // Online, pages are always fetched fresh and the cache is ignored. Offline, a cached copy
        // is used if one exists, and the network is tried otherwise.
        if (Utility.isInternetAvailable(this)) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); //不使用缓存:
        } else {
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); //优先使用缓存
        }

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar hides only at exactly 100. Any lower value, for example during a
                // redirect or a new page load, makes it visible again with that progress.
                if (newProgress == 100) {
                    loading.setProgress(100);
                    loading.setVisibility(View.GONE);
                } else {
                    loading.setVisibility(View.VISIBLE);
                    loading.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // Only delegates to the default, so JavaScript alerts behave as if this method
                // were not overridden.
                return super.onJsAlert(view, url, message, result);
            }
        });

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            //WebView 顶部状态栏 问题
            Window window = this.getWindow();
            // 很明显，这两货是新API才有的。
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // setStatusBarColor only takes effect once translucent status is cleared and the
            // window draws the system bar background, which is why both flag changes come first.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(FFWebViewActivity.this, R.color.colorPrimaryDark));
        }

        webView.loadUrl(url);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // pauseTimers applies to every WebView in the process, not just this one, so onResume has
        // to call resumeTimers to restart them.
        webView.onPause();
        webView.pauseTimers();

    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.resumeTimers();
        webView.onResume();
    }

    @Override
    protected void onDestroy() {
        // The null check keeps destroy from running on a WebView that was never assigned. Removing
        // it from its parent before destroy lets the view hierarchy let go of it.
        if (webView != null) {
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void LinBackClick(View view) {
        onBackPressed();

    }

    /**
     * 点击分享按钮
     */
    public void showShareDialog(View view) {
        // Nothing is actually shared; the button only shows a fixed message dialog with an OK
        // button.
        new AlertDialog.Builder(this)
                .setTitle("")
                .setMessage("隐私政策暂不支持分享")
                .setPositiveButton("确定", null)
                .show();

    }

}
