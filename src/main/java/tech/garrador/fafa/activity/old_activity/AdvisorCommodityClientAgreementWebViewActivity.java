/*
 * Shows a web page in a WebView created at runtime. When the page's script calls postMessage, the
 * screen moves on to ConfirmOrderActivity and passes along the order data it was launched with.
 * onCreate reads the URL, the injectAuth flag and the order extras, adds and configures the
 * WebView, registers BaseJavaScriptInterface under the name "fafa", and loads the URL.
 * BaseWebViewClient opens http and https links other than the current page in a new instance of
 * this activity. After a page finishes it sets the title, hides the spinner and, when injectAuth
 * is set, passes the authorization string to the page. onPause (when finishing) and onDestroy tear
 * the WebView down.
 */
package tech.garrador.fafa.activity.old_activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.ybq.android.spinkit.SpinKitView;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;

import tech.garrador.fafa.R;
import tech.garrador.fafa.entity.Promotion;
import tech.garrador.fafa.util.StatusBarUtils;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;

public class AdvisorCommodityClientAgreementWebViewActivity extends BaseActivity {
    private WebView webView;

    @BindView(R.id.fl_webview_con)
    FrameLayout flWebviewCon;

    private String url;
    @BindView(R.id.skv_loading)
    SpinKitView skvLoading;
    @BindView(R.id.title)
    AppCompatTextView title;
    private BaseWebViewClient webViewClient;
    private int id;
    private String account;
    private String comTitle;
    private Promotion promotion = new Promotion();
    private boolean justStarted;
    /**
     * Defaults to true when the extra is absent; pages opened from links get it only under the
     * same-host rule in shouldOverrideUrlLoading.
     */
    private boolean injectAuth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_client_agreement_web_view);
        ButterKnife.bind(this);

        StatusBarUtils.setRootViewFitsSystemWindows(this, true);
        StatusBarUtils.setStatusBarColor(this, 0xffffffff);
        // When dark status-bar icons cannot be set, the white bar is replaced with a
        // semi-transparent dark color instead.
        if (!StatusBarUtils.setStatusBarDarkTheme(this, true)) {
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }
        justStarted = true;
        url = getIntent().getStringExtra("url");
        injectAuth = getIntent().getBooleanExtra("injectAuth", true);
        id = getIntent().getIntExtra("extra_id", 0);
        account = getIntent().getStringExtra("account");
        comTitle = getIntent().getStringExtra("title");
        promotion = (Promotion) getIntent().getSerializableExtra("promotion");

        // Must run before any webView call below, because the field stays null until addWebView
        // creates the view.
        addWebView();
        webViewClient = new BaseWebViewClient(this, skvLoading);
        webView.setWebViewClient(webViewClient);
        // Appends " fafa" to the platform's default user agent, so pages can see the suffix on
        // requests from this screen.
        String userAgent = WebSettings.getDefaultUserAgent(this) + " " + "fafa";
        webView.getSettings().setUserAgentString(userAgent);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        BaseJavaScriptInterface baseWebJavaScriptInterface = new BaseJavaScriptInterface(this, webView, skvLoading);
        // Exposes the interface to page scripts as the global object fafa, so a page can call
        // fafa.postMessage().
        webView.addJavascriptInterface(baseWebJavaScriptInterface, "fafa");
        // When online the cache is bypassed; when offline a cached copy is used if there is one,
        // and only otherwise the network.
        if (Utility.isInternetAvailable(this)) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        webView.loadUrl(url);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        justStarted = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
        webView.pauseTimers();
        // On a finishing pause the WebView is torn down early, and setting the field to null makes
        // the cleanup in onDestroy skip.
        if (webView != null && isFinishing()) {
            webView.loadUrl("about:blank");
            ViewParent parent = webView.getParent();
            if (parent != null)
                ((ViewGroup) parent).removeView(webView);
            webView.clearHistory();
            webView.clearCache(true);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.resumeTimers();
        webView.onResume();
        if (!justStarted) {
            webView.reload();
            justStarted = false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's home button closes this screen.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public WXMediaMessage getWxShareObject() {
        WXWebpageObject wxWebpageObject = new WXWebpageObject();
        wxWebpageObject.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(wxWebpageObject);
        msg.title = getCommonTitle();
        msg.description = getCommonTitle();
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.flogo);
        msg.setThumbImage(bmp);
        return msg;
    }

    private void setAuthStringToJS(WebView webView) {
        try {
            // Calls the page function appPostLoginInfo with the authorization string placed
            // directly inside single quotes. If getAuthorization throws an encoding error, a toast
            // is shown instead.
            webView.loadUrl("javascript:appPostLoginInfo('" + Utility.getAuthorization(this) + "')");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            ToastUtil.showToast(this, "设置用户信息失败");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.loadUrl("about:blank");
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.clearHistory();
            webView.clearCache(true);
            webView.removeAllViews();
            webView.destroy();
        }

    }

    /**
     * Handles navigation inside the WebView and the actions that follow once a page has finished
     * loading.
     */
    private class BaseWebViewClient extends WebViewClient {
        private Activity currentActivity;
        private SpinKitView spinKitView;

        BaseWebViewClient(Activity activity, SpinKitView spinKitView) {
            currentActivity = activity;
            this.spinKitView = spinKitView;
        }

        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The current page URL, not a bare host name; it is null or empty before anything has
            // loaded.
            String host = view.getUrl();
            // A link to the page already shown is consumed and nothing new loads.
            if (url.equals(host)) {
                return true;
            }
            // With no current page, the URL loads in this WebView rather than in a new screen.
            if (host == null || host.equals("")) {
                view.loadUrl(url);
                return true;
            }
            URI uri = null;
            try {
                uri = new URI(url);
            } catch (URISyntaxException e) {
                e.printStackTrace();
                // A URL that cannot be parsed is consumed silently.
                return true;
            }
            String scheme = uri.getScheme();
            if (scheme.equals("http") || scheme.equals("https")) {
                Intent intent = new Intent(currentActivity, AdvisorCommodityClientAgreementWebViewActivity.class);
                intent.putExtra("url", url);
                // A child page inherits injectAuth only if this screen has it and the hosts match.
                // For example, from a page on a.example a link to a.example/y passes true, while a
                // link to b.example passes false.
                intent.putExtra("injectAuth", injectAuth && uri.getHost() != null && uri.getHost().equals(Uri.parse(host).getHost()));
                currentActivity.startActivity(intent);
                return true;
            }
            // Links with any other scheme are consumed without loading.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            title.setText(view.getTitle());
            if (skvLoading != null)
                skvLoading.setVisibility(View.GONE);

            // URLs that contain "text/html" keep the title update and the spinner hiding above but
            // skip auth injection.
            if (url.contains("text/html")) return;
            if (injectAuth) setAuthStringToJS(view);
        }
    }

    /**
     * Its methods can be called from page scripts through the "fafa" object; the platform runs
     * them on a WebView thread, not the main thread.
     */
    private class BaseJavaScriptInterface {

        private Activity currentActivity;
        private WebView webView;
        private SpinKitView spinKitView;

        BaseJavaScriptInterface(Activity activity, WebView webView, SpinKitView spinKitView) {
            currentActivity = activity;
            this.webView = webView;
            this.spinKitView = spinKitView;
        }

        @JavascriptInterface
        public void postMessage() {
            // Hands the order extras this screen was started with to the confirm screen, then
            // finishes so that Back does not return to the agreement page.
            Intent intent = new Intent(AdvisorCommodityClientAgreementWebViewActivity.this, ConfirmOrderActivity.class);
            intent.putExtra("extra_id", id);
            intent.putExtra("account", account);
            intent.putExtra("title", comTitle);
            intent.putExtra("promotion", promotion);
            AdvisorCommodityClientAgreementWebViewActivity.this.startActivity(intent);
            AdvisorCommodityClientAgreementWebViewActivity.this.finish();
        }
    }

    private void addWebView() {
        webView = new WebView(this);
        // Fills the container's width, while the height follows the page content.
        webView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        flWebviewCon.addView(webView);
    }
}
