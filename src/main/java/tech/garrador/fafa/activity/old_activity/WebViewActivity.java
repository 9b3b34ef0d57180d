/*
 * Hosts one WebView with JavaScript and DOM storage enabled, and pauses, resumes and destroys it
 * with the activity. The title comes from the extra when it is non-empty, otherwise from each page
 * title the Chrome client reports. Loading progress drives a bar that hides at 100.
 */
package tech.garrador.fafa.activity.old_activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import tech.garrador.fafa.R;

/**
 * Shows the page of the "url" extra under the title of the "extra_title" extra (or the page's own
 * title), with a progress bar across the top.
 */
public class WebViewActivity extends BaseActivity {

    private WebView webView;
    private ProgressBar loading;
    /**
     * Kept as a field so onReceivedTitle can see whether an extra title already takes priority.
     */
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        webView = findViewById(R.id.web_view);
        loading = findViewById(R.id.loading);

        String url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("extra_title");
        if (!TextUtils.isEmpty(title)) {
            setCommonTitle(title);
        }

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Pages see the device's default user agent followed by " fafa".
        settings.setUserAgentString(settings.getUserAgentString() + " fafa");
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                loading.setProgress(newProgress);
                // Progress 40 shows the bar at 40; 100 hides it until the next load starts.
                loading.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                // A page title is used only when no extra title was given.
                if (TextUtils.isEmpty(title) && pageTitle != null) {
                    setCommonTitle(pageTitle);
                }
            }
        });
        // Without a url the view stays blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /** Runs the script in the page. */
    public void evaluateJavascript(String script) {
        // The null callback discards the script's result.
        webView.evaluateJavascript(script, null);
    }

    @Override
    public void onBackPressed() {
        // Back first walks the page history and leaves the activity only when there is none.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super, while the activity is still alive.
        webView.destroy();
        super.onDestroy();
    }
}
