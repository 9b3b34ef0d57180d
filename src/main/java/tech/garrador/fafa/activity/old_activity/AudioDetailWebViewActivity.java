/*
 * Displays an HTML description passed in the "introduce" extra, in a WebView created at runtime
 * inside the frame layout. When a page finishes loading, injected JavaScript makes each image
 * clickable and resizes video iframes to the page width at 16:9. A click on an image calls back
 * into Java through the "imagelistner" bridge, which opens PhotosActivity with all image URLs and
 * the index of the tapped one. onDestroy empties, detaches and destroys the WebView.
 */
package tech.garrador.fafa.activity.old_activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.util.HtmlUtils;

public class AudioDetailWebViewActivity extends BaseActivity {

    private WebView wbAudioDetail;
    /**
     * Handler created with the activity on its main thread. The bridge posts to it because WebView
     * calls JavaScript interface methods on a background thread.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_detail_web_view);
        ButterKnife.bind(this);

        initData();
    }

    private void initData() {


        // This may be null or empty, in which case the WebView stays blank.
        String audioDetail = getIntent().getStringExtra("introduce");

        initWebView(audioDetail);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView(String audioDetail) {
        // The WebView is created and added even when there is nothing to show, so the view exists
        // for onDestroy.
        addWebView();
        if (!TextUtils.isEmpty(audioDetail)) {
            // Configures the app-wide ImageLoader singleton, with memory and disk caching as its
            // default display options.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true).cacheOnDisc(true).build();
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(FafaApplication.getInstance())
                    .defaultDisplayImageOptions(options).build();
            ImageLoader.getInstance().init(config);

            // JavaScript is required by both injected scripts and by the image bridge.
            wbAudioDetail.getSettings().setJavaScriptEnabled(true);
            wbAudioDetail.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            wbAudioDetail.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // These run after loading so the scripts find every img element and iframe on
                    // the page.
                    addImageClickListner();
                    resizeIframe();
                }

            });
            // HtmlUtils wraps the description into a page, which is loaded with no base URL, so
            // relative links have nothing to resolve against.
            String data = HtmlUtils.createHtmlData(audioDetail);
            wbAudioDetail.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
            // Exposes openImage to page scripts as window.imagelistner, the name the click script
            // calls.
            wbAudioDetail.addJavascriptInterface(new JavascriptInterface(FafaApplication.getInstance()), "imagelistner");
        }
    }

    private void addImageClickListner() {
        // Builds one comma-joined string of every image's src, then gives each image an onclick
        // that passes that string and its own position. The inner function that takes i fixes j
        // for each image, so the third image passes 2 rather than the loop's final value.
        wbAudioDetail.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\");" +
                "var imgurl='';" +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "if (i == 0) {" +
                "imgurl = objs[i].src" +
                "} else {" +
                "imgurl = imgurl +',' + objs[i].src;" +
                "}" +
                " objs[i].onclick=(function(j){" +
                "return function(){" +
                "window.imagelistner.openImage(imgurl,j);" +
                "}; " +
                "})(i);  " +
                "}" + "} " +
                ")()");
    }

    private void resizeIframe() {
        // Width is the smaller of the body's client and offset widths, and height keeps 16:9, so a
        // width of 360 gives a height of 202.5. The element with id video-iframe and every element
        // with that class name are resized.
        String javascript = "var bodyw = Math.min(document.body.clientWidth, document.body.offsetWidth);\n" +
                "var bodyh = bodyw / 16 * 9;\n" +
                "var videoIframe = document.getElementById(\"video-iframe\");\n" +
                "if (videoIframe) {\n" +
                "    videoIframe.setAttribute(\"width\", bodyw);\n" +
                "    videoIframe.setAttribute(\"height\", bodyh);\n" +
                "}\n" +
                "\n" +
                "var videoElements = document.getElementsByClassName(\"video-iframe\");\n" +
                "for (var i = 0; i < videoElements.length; ++i) {\n" +
                "    videoElements[i].setAttribute(\"width\", bodyw);\n" +
                "    videoElements[i].setAttribute(\"height\", bodyh);\n" +
                "}";
        // evaluateJavascript is available from API 19. Older versions run the same script as a
        // javascript: URL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            wbAudioDetail.evaluateJavascript(javascript, null);
        } else {
            wbAudioDetail.loadUrl("javascript:" + javascript);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wbAudioDetail != null) {
            // Blanks the content first, then detaches the view, so destroy() is called on a
            // WebView that is outside the view hierarchy.
            wbAudioDetail.loadUrl("about:blank");
            ViewParent parent = wbAudioDetail.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(wbAudioDetail);
            }
            wbAudioDetail.clearHistory();
            wbAudioDetail.clearCache(true);
            wbAudioDetail.removeAllViews();
            wbAudioDetail.destroy();
        }
    }

    /**
     * 创建WebView并添加到布局中
     */
    private void addWebView() {
        wbAudioDetail = new WebView(this);
        wbAudioDetail.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        FrameLayout frameLayout = findViewById(R.id.frame_layout);
        frameLayout.addView(wbAudioDetail);
    }

    private class JavascriptInterface {

        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        @android.webkit.JavascriptInterface
        public void openImage(final String simg, final int findex) {
            mHandler.post(new Runnable() {
                public void run() {
                    // Splits the comma-joined list back into URLs in the order the script built
                    // it, so findex points at the tapped image.
                    String[] imgs = simg.split(",");
                    ArrayList<String> info = new ArrayList<>();
                    for (String s : imgs) {
                        info.add(s);
                    }
                    Intent intent = new Intent();
                    intent.putExtra("index", findex);
                    intent.putStringArrayListExtra("infos", info);
                    intent.setClass(context, PhotosActivity.class);
                    // NEW_TASK is needed because the context passed in is the application, not an
                    // activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
        }
    }
}
