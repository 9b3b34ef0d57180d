/*
 * Hosts a web page whose URL comes from the intent, inside a WebView created at runtime. It
 * optionally pushes the user's authorization into the page after each load. Page navigation to a
 * new http or https address opens a new instance of this activity rather than loading in place.
 * Auth injection passes on only to same-host pages, and it starts from the "injectAuth" extra. The
 * page title fills the header, a share message is built from the starting URL, and the WebView
 * follows the activity's pause, resume and destroy.
 */
package tech.garrador.fafa.activity.old_activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;

import tech.garrador.fafa.R;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;

public class AdvisorBoxWebViewActivity extends BaseActivity {
    @BindView(R.id.fl_webview_con)
    FrameLayout flWebviewCon;
    @BindView(R.id.tv_title_text)
    AppCompatTextView tvTitleText;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    private WebView webView;
    private String url;
    private BaseWebViewClient webViewClient;
    /**
     * onStart sets this to true; onResume reads it to decide whether to reload the page.
     */
    private boolean justStarted = true;
    /**
     * Defaults to true when the extra is absent; it decides whether onPageFinished calls
     * setAuthStringToJS.
     */
    private boolean injectAuth;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        url = getIntent().getStringExtra("url");
        injectAuth = getIntent().getBooleanExtra("injectAuth", true);
        // Must run after ButterKnife.bind so flWebviewCon is already set.
        addWebView();
        webViewClient = new BaseWebViewClient(this);
        webView.setWebViewClient(webViewClient);
        String userAgent = WebSettings.getDefaultUserAgent(this);
        // Adds the token " fafa" to the platform default user agent, so every request from this
        // WebView carries it.
        userAgent += " fafa";
        webView.getSettings().setUserAgentString(userAgent);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Exposes BaseJavaScriptInterface to page script as window.fafa.
        webView.addJavascriptInterface(new BaseJavaScriptInterface(this, webView), "fafa");
        // With a connection, pages always come from the network. Offline, cached copies are used
        // when available.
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
        // pauseTimers pauses JavaScript timers for all WebViews in the process, not only this one.
        // onResume undoes it with resumeTimers.
        webView.onPause();
        webView.pauseTimers();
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
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 根据当前页生成微信分享的内容
     */
    @Override
    public WXMediaMessage getWxShareObject() {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        //用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = getCommonTitle();
        msg.description = msg.title;
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_logo);
        msg.setThumbImage(bmp);
        return msg;
    }


    /*
    在H5页面load完毕后立刻注入用户状态
     */
    private void setAuthStringToJS(WebView view) {
        try {
            String auth = Utility.getAuthorization(AdvisorBoxWebViewActivity.this);
            String loadUrl = "javascript:appPostLoginInfo('" + auth + "')";
            view.loadUrl(loadUrl);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            ToastUtil.showToast(AdvisorBoxWebViewActivity.this, "设置用户信息失败");
        }
    }

    /**
     * Its only bridge method, postMessage, has an empty body, so page calls to fafa.postMessage()
     * return without effect.
     */
    private class BaseJavaScriptInterface {
        private WebView webView;
        private Activity currentActivity;

        BaseJavaScriptInterface(Activity activity, WebView webView) {
            this.currentActivity = activity;
            this.webView = webView;
        }


        @JavascriptInterface
        public void postMessage() {
        }

    }


    private class BaseWebViewClient extends WebViewClient {
        private Activity currentActivity;

        BaseWebViewClient(Activity activity) {
            this.currentActivity = activity;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String requestUrl) {
            String currentUrl = view.getUrl();
            if (requestUrl.equals(currentUrl)) {
                return true;
            }
            if (currentUrl == null || currentUrl.equals("")) {
                view.loadUrl(requestUrl);
                return true;
            }
            URI uri = null;
            try {
                uri = new URI(requestUrl);
            } catch (URISyntaxException e) {
                e.printStackTrace();
                return true;
            }
            String scheme = uri.getScheme();
            if (scheme.equals("http") || scheme.equals("https")) {
                Intent intent = new Intent(currentActivity, AdvisorBoxWebViewActivity.class);
                intent.putExtra("url", requestUrl);
                String host = uri.getHost();
                // Auth carries over only when this page has it and the target host equals the
                // current host. A link from host A to host A keeps injectAuth, while a link to
                // host B opens with it off.
                intent.putExtra("injectAuth", injectAuth && host != null && host.equals(Uri.parse(currentUrl).getHost()));
                currentActivity.startActivity(intent);
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            tvTitleText.setText(view.getTitle());
            if (url.contains("text/html")) {
                return;
            }
            if (injectAuth) {
                setAuthStringToJS(view);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops content with about:blank and detaches from the parent before destroy(), as the
        // platform requires for a destroyed WebView.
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

    private void addWebView() {
        webView = new WebView(this);
        webView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        // When the container is not bound, the WebView is created but never shown.
        if (flWebviewCon != null) {
            flWebviewCon.addView(webView);
        }
    }
}
