/*
 * Displays a contract in a WebView by loading a page bundled in the app's assets and passing it
 * the contract's address as the `pdfpath` query parameter. A progress bar tracks the page load.
 * `onCreate` runs three steps in a fixed order: bind the views and size the title bar, configure
 * the WebView, then read the order from the intent and start loading. `onDestroy` detaches and
 * destroys the WebView and clears the field.
 */
package tech.garrador.fafa.activity.ff_sign;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.activity.old_activity.BaseActivity;
import tech.garrador.fafa.entity.Order;
import tech.garrador.fafa.ffcommon.FFCommonTools;
import tech.garrador.fafa.util.DipUtils;
import tech.garrador.fafa.util.StatusBarUtils;

/**
 * @description：合同查看
 */
public class FFContractLookActivity extends BaseActivity {
    /**
     * Filled in by `ButterKnife.bind` inside `creatNavView`. It stays null before that call and is
     * set back to null in `onDestroy`.
     */
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.pro_loading)
    ProgressBar loading;

    /**
     * Comes from the launching intent's "extra_restrictions" extra. The intent must carry it,
     * because `creatData` reads its contract without a null check.
     */
    private Order order;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ff_contract_look);
        // `creatNavView` performs the view binding, so it must run before `creatView` touches
        // `webView` and `loading`.
        creatNavView();
        creatView();
        creatData();
    }

    private void creatNavView() {
        // Everything below that uses `webView` or `loading` depends on this bind having run first.
        ButterKnife.bind(this);
        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
        StatusBarUtils.setTranslucentStatus(this);
        // If dark status-bar icons cannot be set, a translucent dark bar color is applied instead.
        if (!StatusBarUtils.setStatusBarDarkTheme(this, true)) {
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }

        View navView = findViewById(R.id.ff_nav_title);
        // Because the status bar is translucent, the title bar is made as tall as the status bar
        // plus 44 dp. For example, a 72 px status bar plus 44 dp at density 3 (132 px) gives 204
        // px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                StatusBarUtils.getStatusBarHeight(FafaApplication.getInstance()) + DipUtils.dip2px(FafaApplication.getInstance(), 44f));
        navView.setLayoutParams(params);
    }

    private void creatView() {
        webView.getSettings().setSupportZoom(true);//可以缩放
        webView.getSettings().setBuiltInZoomControls(true);//增加缩放控件
        webView.getSettings().setDisplayZoomControls(true);//显示webview缩放按钮
        webView.getSettings().setJavaScriptEnabled(true);//启用JavaScript
        webView.getSettings().setAllowFileAccess(true);//设置可以访问文件
        webView.getSettings().setAllowFileAccessFromFileURLs(true);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false); // 禁止JS自动打开窗口
        webView.getSettings().setAppCacheEnabled(false);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(appCachePath);
        webView.getSettings().setAllowFileAccess(true);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is hidden only when progress reaches 100. Any later load below 100 makes
                // it visible again.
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
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
    }

    private void creatData() {
        // If the extra is absent or of another type, the cast yields null or throws. A null order
        // then fails on the next line.
        order = (Order) getIntent().getSerializableExtra("extra_restrictions");

        String url = FFCommonTools.safeString(order.getContract());
        // Any value containing "http" anywhere is used unchanged. Anything else is treated as a
        // path on a fixed host, so "files/c.pdf" becomes that host's base plus "files/c.pdf".
        if (!url.contains("http")) {
            url = "https://api.sample-host.example/" + url;
        }

        String load = "file:///android_asset/mypdf.html?pdfpath=" + url;
        webView.loadUrl(load);
    }

    @Override
    protected void onDestroy() {
        // The WebView is removed from its parent before `destroy()`, as the platform requires.
        // Nulling it afterwards means any later use must check for null.
        if (webView != null) {
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

}
