/*
 * Shows one footprint detail record. It reads an id from the launching intent, fetches the record
 * through Retrofit and RxJava bound to the activity lifecycle, and fills the title, author and
 * date views. It then builds a WebView on demand to render the HTML body, which first passes
 * through formartContent and HtmlUtils.createHtmlData. When the page finishes, injected JavaScript
 * makes each image tap call the JavascriptInterface and sizes video iframes to 16:9. Image taps
 * are posted through mHandler to open PhotosActivity with every image URL and the tapped index,
 * and onDestroy tears down the WebView if one was created.
 */
package tech.garrador.fafa.activity.old_activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import tech.garrador.fafa.R;
import com.github.ybq.android.spinkit.SpinKitView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import retrofit2.Response;

import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.entity.ProductGroupTraces;
import tech.garrador.fafa.network.retrofit.NetWorkManager;
import tech.garrador.fafa.network.retrofit.schedulers.SchedulerProvider;
import tech.garrador.fafa.util.HtmlUtils;
import tech.garrador.fafa.util.StatusBarUtils;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;

/**
 * 足迹详情的WebView
 */
public class ProductGroupsTracesDetailWebViewActivity extends BaseActivity {
    /**
     * The view fields below are filled by ButterKnife.bind in onCreate, so they are null before
     * that call.
     */
    @BindView(R.id.title)
    AppCompatTextView title;
    @BindView(R.id.tv_traces_title)
    AppCompatTextView tvTracesTitle;
    @BindView(R.id.tv_traces_author)
    AppCompatTextView tvTracesAuthor;
    @BindView(R.id.tv_traces_date)
    AppCompatTextView tvTracesDate;
    /**
     * The spinner is shown when the request subscribes and hidden on every end path: page
     * finished, empty content, null body or error.
     */
    @BindView(R.id.skv_loading)
    SpinKitView skvLoading;
    /**
     * Created only by addWebView, and only when the fetched content is non-empty; otherwise it
     * stays null, which is why onDestroy checks it.
     */
    private WebView wbAudioDetail; //展示文章详情内容的WebView
    /**
     * Built on the thread that constructs the activity, the main thread. Bridge calls from
     * JavaScript arrive on a WebView background thread, so openImage posts its work here before
     * starting an activity.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activirt_product_groups_traces_detail);
        // Binding must follow setContentView, because the views are looked up in the layout just
        // inflated.
        ButterKnife.bind(this);
        // 沉浸式状态栏
        StatusBarUtils.setRootViewFitsSystemWindows(this, true);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        if (!StatusBarUtils.setStatusBarDarkTheme(this, true)) {
            //如果不支持设置深色风格 为了兼容总不能让状态栏白白的看不清, 于是设置一个状态栏颜色为半透明,
            //这样半透明+白=灰, 状态栏的文字能看得清
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }
        // Runs last so every bound view exists before the response callbacks write to them.
        initData();
    }

    private void initData() {
        // A missing extra yields -1, which is passed to the request unchanged.
        final int id = getIntent().getIntExtra("extra_id", -1);
        initTracesData(id);
    }

    /**
     * 富文本格式化
     * 如果有图片添加style
     * 如果有视频iframe重新设置宽高
     *
     * @param content 文章内容
     * @return 返回添加style的内容
     */
    private String formartContent(String content) {
        // Only content with neither '<' nor '>' is treated as plain text and passed through
        // Html.fromHtml(...).toString(), which decodes entities; for example "a &amp; b" becomes
        // "a & b".
        if (!content.contains("<") && !content.contains(">")) {
            //防止添加了<p>标签后显示<p>文字的bug，将标签去除，直接显示文字
            //使用Html.fromHtml().toString去除所有标签
            content = Html.fromHtml(content).toString();
        }
        // This is a plain substring test, so the two rewrites below run whenever "img" appears
        // anywhere, but they change only text that matches their patterns.
        if (content.contains("img")) {
            // The lookahead matches src="/ only when no second slash follows, so a root-relative
            // src="/a.png" gets the fixed service base prefixed, while a protocol-relative
            // src="//host/x" is left for the iframe step.
            content = content.replaceAll("src=\"/(?!/)", "src=\"https://api.vendor-service.example/service/");
            // Each <img gets an inline max-width:100%, so wide images shrink to the WebView width
            // instead of overflowing it.
            content = content.replaceAll("<img", "<img style=\"max-width:100%\" ");
        }
        if (content.contains("iframe")) {
            //部分视频来自于其他域名下
            content = content.replaceAll("src=\"//", "src=\"https://");
            // Below KitKat, a bold notice is appended saying that video may not play.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                //需要API 19或者更高的版本，也就是安卓4.4版本。
                content += "<p></p><p><b>您的手机安卓系统版本低于 4.4," + " 视频内容可能无法播放，请尝试更新手机系统或者更换手机。</b></p>";
            }
        }
        return content;
    }

    /**
     * 初始化WebView，加载文章属性的WebView
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView(String content) {
        // Null or empty content skips the WebView entirely and only hides the spinner, leaving
        // just the header text on screen.
        if (!TextUtils.isEmpty(content)) {
            // Must run before any wbAudioDetail call below, because the field is null until
            // addWebView assigns it.
            addWebView();
            content = formartContent(content);
            // Configures the ImageLoader singleton with memory and disk caching each time content
            // is rendered.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisc(true)
                    .build();
            ImageLoaderConfiguration imageLoaderConfiguration = new ImageLoaderConfiguration.Builder(FafaApplication.getInstance())
                    .defaultDisplayImageOptions(options)
                    .build();
            ImageLoader.getInstance().init(imageLoaderConfiguration);
            // JavaScript must be on for the scripts injected in onPageFinished and for the
            // imagelistner bridge they call.
            wbAudioDetail.getSettings().setJavaScriptEnabled(true);
            wbAudioDetail.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            wbAudioDetail.setWebViewClient(new WebViewClient() {
                // Runs after the document has loaded, so the img and iframe elements exist when
                // the scripts look them up.
                @Override
                public void onPageFinished(WebView view, String url) {
                    // 为图片注入JS点击事件
                    addImageClickListner();
                    //重设iframe视频大小
                    resizeIframe();
                    //加载完成后影藏loading
                    skvLoading.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                }
            });
            // The formatted fragment is wrapped by HtmlUtils.createHtmlData before loading.
            content = HtmlUtils.createHtmlData(content); //设置足迹详情内容
            // The base URL is null, so the sources must already be absolute, which formartContent
            // arranges. The bridge is added just below under the name "imagelistner", the name the
            // click script calls via window.imagelistner.
            wbAudioDetail.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
            //设置JS接口类 提供js调用本地方法的接口
            wbAudioDetail.addJavascriptInterface(new JavascriptInterface(FafaApplication.getInstance()), "imagelistner");
        } else {
            // The empty-content path has no page to finish, so the spinner is hidden here instead.
            skvLoading.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * js注入的点击图片动作
     */
    private void addImageClickListner() {
        // 这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，函数的功能是在图片点击的时候调用本地java接口并传递url过去
        wbAudioDetail.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\");" +
                "var imgurl='';" +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "if (i == 0) {imgurl = objs[i].src} else {imgurl = imgurl +',' + objs[i].src;} " +
                "objs[i].onclick=(function(j){" +
                "return function(){" +
                "window.imagelistner.openImage(imgurl,j);" +
                "}; " +
                "})(i); " +
                " }" +
                "} " +
                ")()");
    }

    /**
     * 设置iframe视频宽高: iframe:根据屏幕宽度设置固定比例的宽高(16/9)
     */
    private void resizeIframe() {
        // From KitKat on, evaluateJavascript runs the script directly; older versions fall back to
        // the same script as a javascript: URL. For a body width of 360, the height is 360 / 16 *
        // 9 = 202.5. Both the element with id video-iframe and every element with class
        // video-iframe get these sizes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            wbAudioDetail.evaluateJavascript(
                    "var bodyw = Math.min(document.body.clientWidth, document.body.offsetWidth);\n" +
                            "var bodyh = bodyw / 16 * 9;\n" +
                            "var videoIframe = document.getElementById(\"video-iframe\");\n" +
                            "if (videoIframe) { videoIframe.setAttribute(\"width\", bodyw); videoIframe.setAttribute(\"height\", bodyh); }\n" +
                            "\n" +
                            "var videoElements = document.getElementsByClassName(\"video-iframe\");\n" +
                            "for (var i = 0; i < videoElements.length; ++i) {\n" +
                            "    videoElements[i].setAttribute(\"width\", bodyw);\n" +
                            "    videoElements[i].setAttribute(\"height\", bodyh);\n" +
                            "}", null);
        } else {
            // The pre-KitKat path runs the identical sizing script through loadUrl.
            wbAudioDetail.loadUrl("javascript:" +
                    "var bodyw = Math.min(document.body.clientWidth, document.body.offsetWidth);\n" +
                    "var bodyh = bodyw / 16 * 9;\n" +
                    "var videoIframe = document.getElementById(\"video-iframe\");\n" +
                    "if (videoIframe) { videoIframe.setAttribute(\"width\", bodyw); videoIframe.setAttribute(\"height\", bodyh); }\n" +
                    "\n" +
                    "var videoElements = document.getElementsByClassName(\"video-iframe\");\n" +
                    "for (var i = 0; i < videoElements.length; ++i) {\n" +
                    "    videoElements[i].setAttribute(\"width\", bodyw);\n" +
                    "    videoElements[i].setAttribute(\"height\", bodyh);\n" +
                    "}");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is null when content was empty or the request failed, so there is nothing to
        // release.
        if (wbAudioDetail != null) {
            // Loading a blank page stops the current content before teardown.
            wbAudioDetail.loadUrl("about:blank");
            ViewParent viewParent = wbAudioDetail.getParent();
            // The view is detached from its parent before destroy, which WebView expects to be
            // called only after removal from the view hierarchy.
            if (viewParent != null) {
                ((ViewGroup) viewParent).removeView(wbAudioDetail);
            }
            wbAudioDetail.clearHistory();
            wbAudioDetail.clearCache(true);
            wbAudioDetail.removeAllViews();
            wbAudioDetail.destroy();
        }
    }

    /**
     * The view is built in code and added to fl_web_view_box with full width and wrap-content
     * height, so the page height sizes the container.
     */
    private void addWebView() {
        wbAudioDetail = new WebView(this);
        wbAudioDetail.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        ((FrameLayout) findViewById(R.id.fl_web_view_box)).addView(wbAudioDetail);
    }

    private void initTracesData(int id) {
        // When offline, only a toast is shown; the spinner was never made visible on this path.
        if (Utility.isInternetAvailable(this)) {
            // bindToLifecycle ties the subscription to the activity lifecycle, and the shared
            // scheduler transformer is applied after it.
            NetWorkManager.getRequestApi().getProductGroupsTrace(getHeaders("mr-web"), id)
                    .compose(this.<Response<ProductGroupTraces>>bindToLifecycle())
                    .compose(SchedulerProvider.getInstance().<Response<ProductGroupTraces>>applySchedulers())
                    .subscribe(new Observer<Response<ProductGroupTraces>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The spinner is made visible as soon as the subscription starts.
                            skvLoading.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onNext(Response<ProductGroupTraces> response) {
                            // A non-2xx response is routed into onError with its HTTP message, so
                            // all failures share one toast-and-hide path.
                            if (response.isSuccessful()) {
                                ProductGroupTraces traces = response.body();
                                if (traces != null) {
                                    tvTracesTitle.setText(traces.getTitle());
                                    // The lecture may be null, in which case the author view keeps
                                    // its layout default.
                                    if (traces.getLecture() != null) {
                                        tvTracesAuthor.setText(traces.getLecture().getNickName());
                                    }
                                    tvTracesDate.setText(traces.getPublishTime());
                                    String content = traces.getContent();
                                    // initWebView hides the spinner itself, either when the page
                                    // finishes or at once for empty content.
                                    initWebView(content);
                                } else {
                                    // A successful response with no body ends loading with nothing
                                    // shown.
                                    skvLoading.setVisibility(View.INVISIBLE);
                                }
                            } else {
                                onError(new Throwable(response.message()));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The spinner is hidden first, so an error never leaves it spinning.
                            skvLoading.setVisibility(View.INVISIBLE);
                            ToastUtil.showToast(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            ToastUtil.showToast("网络连接不上，请检查网络连接");
        }
    }

    /**
     * js通信接口
     */
    private class JavascriptInterface {

        /**
         * This is the application context passed in from initWebView; because it is not an
         * activity, the launch below needs FLAG_ACTIVITY_NEW_TASK.
         */
        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        /**
         * Only methods carrying this annotation are callable from JavaScript through the bridge.
         */
        @android.webkit.JavascriptInterface
        public void openImage(final String imgUrls, final int index) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The script joins the sources with commas, and split restores them. For
                    // example, "a.png,b.png" with index 1 opens on b.png; an empty string yields a
                    // list holding one empty string.
                    String[] urls = imgUrls.split(",");
                    ArrayList<String> imgUrlList = new ArrayList<>();
                    for (String url : urls) {
                        imgUrlList.add(url);
                    }
                    Intent intent = new Intent(); // 开启图片浏览器
                    intent.putExtra("index", index); // 点击的图片索引
                    intent.putStringArrayListExtra("infos", imgUrlList); // 赋值一组图片路径数据
                    intent.setClass(context, PhotosActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
        }
    }
}
