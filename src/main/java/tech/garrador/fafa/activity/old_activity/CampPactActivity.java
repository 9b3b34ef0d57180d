/*
 * Shows the camp convention page from the "url" intent extra in a WebView with JavaScript and DOM
 * storage on, and destroys the WebView together with the screen.
 */
package tech.garrador.fafa.activity.old_activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import tech.garrador.fafa.R;

/**
 * 训练营公约: the camp convention page of the "url" extra.
 */
public class CampPactActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camp_pact);
        setCommonTitle("训练营公约");
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // With a WebViewClient set, links the page opens load inside this WebView rather than
        // being handed to another app.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // A missing or empty url leaves the page blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy, which releases its resources while the
        // activity is still being torn down.
        webView.destroy();
        super.onDestroy();
    }
}
