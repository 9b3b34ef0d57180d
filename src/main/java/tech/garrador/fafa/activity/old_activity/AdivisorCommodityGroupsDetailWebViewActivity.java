/*
 * Shows one store item fetched by id. The id comes from the intent, a network request fetches the
 * store record, its title and summary fill text views, and its HTML content is rewritten and
 * rendered in a WebView created at runtime. When the page finishes loading, injected script makes
 * every image clickable and sizes video frames to a 16:9 box. Image taps come back through a
 * registered Java bridge that opens a photo viewer. The spinner is shown when the request
 * subscribes and hidden when the page finishes, when the content is empty, or when the request
 * fails.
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
import tech.garrador.fafa.entity.Store;
import tech.garrador.fafa.network.retrofit.NetWorkManager;
import tech.garrador.fafa.network.retrofit.schedulers.SchedulerProvider;
import tech.garrador.fafa.util.HtmlUtils;
import tech.garrador.fafa.util.StatusBarUtils;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;

public class AdivisorCommodityGroupsDetailWebViewActivity extends BaseActivity {
    /**
     * Built in addWebView, not bound from the layout; it stays null when the fetched content is
     * empty, so onDestroy must check it before use.
     */
    private WebView wbAudioDetail;
    /**
     * Created while the activity is constructed on the main thread, so posts run on the UI thread;
     * openImage relies on this because WebView bridge calls arrive on a background thread.
     */
    private Handler mHandler = new Handler();
    @BindView(R.id.title)
    AppCompatTextView title;
    @BindView(R.id.fl_webview_con)
    FrameLayout flWebviewCon;
    @BindView(R.id.tv_summary)
    AppCompatTextView tvSummary;
    @BindView(R.id.tv_store_title)
    AppCompatTextView tvStoreTitle;
    @BindView(R.id.skv_loading)
    SpinKitView skvLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fa_activity_audio_abstract_detail);
        // Fills the @BindView fields through the generated _ViewBinding class; it must run after
        // setContentView so the ids can be found.
        ButterKnife.bind(this);

        StatusBarUtils.setRootViewFitsSystemWindows(this, true);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        // setStatusBarDarkTheme reports whether dark status-bar icons could be applied; when they
        // cannot, a translucent black bar keeps light icons readable instead of the plain white
        // one.
        boolean mIsBlack = StatusBarUtils.setStatusBarDarkTheme(this, true);
        if (!mIsBlack) {
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }
        initData();
    }

    private void initData() {
        // A missing extra yields -1, which is passed to the request unchanged.
        int id = getIntent().getIntExtra("extra_id", -1);
        initCommondityData(id);
    }

    /**
     * Rewrites stored HTML so it renders in the WebView: it unescapes entity-only text, makes
     * image and iframe sources absolute, and caps image width at the screen.
     */
    private String formartContent(String content) {
        // Text with neither angle bracket is treated as entity-escaped HTML; for example
        // "&lt;p&gt;hi&lt;/p&gt;" becomes "<p>hi</p>".
        if (!content.contains("<") && !content.contains(">")) {
            content = Html.fromHtml(content).toString();
        }
        if (content.contains("img")) {
            content = content.replaceAll("src=\"//", "src=\"https://").replaceAll("src=\"/", "src=\"https://api.vendor.example/app/").replaceAll("<img", "<img style=\"max-width:100%\" ");
        }
        if (content.contains("iframe")) {
            content = content.replaceAll("src=\"//", "src=\"https://");
            // Devices below KitKat get a notice paragraph appended after the content about
            // possible video playback trouble.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                content = content + "<p></p><p><b>您的手机安卓系统版本低于 4.4, 视频内容可能无法播放，请尝试更新手机系统或者更换手机。</b></p>";
            }
        }
        return content;
    }


    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView(String content) {
        if (!TextUtils.isEmpty(content)) {
            // The WebView is created here, so every later use of wbAudioDetail depends on this
            // branch having run.
            addWebView();
            content = formartContent(content);
            DisplayImageOptions imageLoaderOptions = new DisplayImageOptions
                    .Builder()
                    .cacheInMemory(true) //缓存至内存
                    .cacheOnDisc(true)  //缓存至存储卡
                    .build();
            //获取设置
            ImageLoaderConfiguration configuration = new ImageLoaderConfiguration
                    .Builder(FafaApplication.getInstance())
                    .defaultDisplayImageOptions(imageLoaderOptions)
                    .build();
            //初始化
            ImageLoader.getInstance().init(configuration);
            // JavaScript is required for the image-click and iframe-resize scripts injected in
            // onPageFinished.
            wbAudioDetail.getSettings().setJavaScriptEnabled(true);
            wbAudioDetail.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            wbAudioDetail.setWebViewClient(new WebViewClient() {

                @Override

                public void onPageStarted(WebView webView, String s, Bitmap bitmap) {

                }

                // Runs after the content page loads, so the img and iframe elements exist when the
                // scripts query them.
                @Override
                public void onPageFinished(WebView view, final String url) {
                    ///页面加载完成  就调用js代码
                    addImageClickListner();
                    resizeIframe();
                    skvLoading.setVisibility(View.INVISIBLE);
                    }

                });

            // The rewritten content goes through HtmlUtils.createHtmlData; a null base URL makes
            // the WebView use about:blank as the page origin.
            String htmlData = HtmlUtils.createHtmlData(content);
            //text/html 模式 加载HTML代码
            wbAudioDetail.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);

            //  注册一个对象 ， 在需要的地方添加参数
            wbAudioDetail.addJavascriptInterface(new JavascriptInterface(FafaApplication.getInstance()), "imagelistner");

        } else {
            //没有内容
            skvLoading.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Collects every img src into one comma-joined string and gives each image an onclick that
     * passes that list plus its own index. With three images a, b and c, tapping the second calls
     * openImage("a,b,c", 1). The (function(j){...})(i) wrapper fixes each image's index, while
     * imgurl is read at click time, so it holds the full list.
     */
    private void addImageClickListner() {
        // 这段js函数的功能就是，遍历所有的img标签，并添加onClick函数，函数的功能是在图片点击的时候调用本地java接口并传递url过去
        wbAudioDetail.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\");" +
                "var imgurl='';" +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "if (i == 0) {" +
                "imgurl = objs[i].src"+
                "} else {" +
                "imgurl = imgurl +',' + " +
                "objs[i].src;" +
                "} "+
                "objs[i].onclick=(function(j){" +
                "return function(){" +
                "window.imagelistner.openImage(imgurl,j);" +
                "}; " +
                "})(i);  " +
                "}" +
                "} )()");
    }

    //  用来调整视频高宽
    private void resizeIframe() {
        //   只对  4.4 版本以上的
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //js方法体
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
            // evaluateJavascript needs API 19. The script sets each video frame to the body width
            // and a 16:9 height; a 360px body gives 360 / 16 * 9 = 202.5. Frames are found both by
            // the id and the class "video-iframe".
            wbAudioDetail.evaluateJavascript(javascript, null);
        } else {
            // Older versions run the same script through a javascript: URL.
            wbAudioDetail.loadUrl("javascript:" + "var bodyw = Math.min(document.body.clientWidth, document.body.offsetWidth);\n" +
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
                    "}");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Loading about:blank stops running content, and detaching from the parent before
        // destroy() follows the platform rule that a destroyed WebView must not be in the view
        // hierarchy.
        if (wbAudioDetail != null) {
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

    private void addWebView() {
        wbAudioDetail = new WebView(AdivisorCommodityGroupsDetailWebViewActivity.this);
        // Full width with content height; each call adds a new WebView to the container.
        wbAudioDetail.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        FrameLayout rootView = findViewById(R.id.fl_webview_con);
        rootView.addView(wbAudioDetail);
    }

    //  js 接口
    private class JavascriptInterface {
        private Context context;

        /**
         * Holds the application context passed in initWebView, so starting the viewer needs
         * FLAG_ACTIVITY_NEW_TASK.
         */
        public JavascriptInterface(Context context) {
            this.context = context;
        }

        /**
         * Exposed to page script as window.imagelistner.openImage. It receives the comma-joined
         * image list and the tapped index.
         */
        @android.webkit.JavascriptInterface
        public void openImage(final String imageUrls, final int index) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // "a,b,c" splits into [a, b, c]; the viewer receives the list as "infos" and
                    // the start position as "index".
                    String[] array = imageUrls.split(",");
                    ArrayList<String> urls = new ArrayList<>();
                    for (String url : array) {    //  资源的动态添加
                        urls.add(url);
                    }
                    Intent intent = new Intent();
                    intent.putExtra("index", index);
                    intent.putStringArrayListExtra("infos", urls);
                    intent.setClass(context, PhotosActivity.class);
                    //设置Intent.FLAG_ACTIVITY_NEW_TASK标志表示启动Activity时IntentSender的Context参数
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    //启动Activity
                    context.startActivity(intent);
                }
            });
        }
    }


    /**
     * Skips the request and shows a toast when there is no network. Otherwise it fetches the store
     * record by id with headers from getHeaders("fafa-app").
     */
    private void initCommondityData(int commondityId) {
        if (Utility.isInternetAvailable(AdivisorCommodityGroupsDetailWebViewActivity.this)) {
            // The request is composed with bindToLifecycle() and the shared scheduler transformer,
            // so callbacks update views directly.
            NetWorkManager.getRequestApi()
                    .getAdsivorCommondityById(getHeaders("fafa-app"),commondityId)
                    .compose(bindToLifecycle())
                    .compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(new Observer<Response<Store>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The spinner stays visible until onPageFinished, onError, or empty
                            // content hides it.
                            skvLoading.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onNext(Response<Store> commodityResponse) {
                            // On success the title fills both the toolbar title and the store
                            // heading, then the content goes to initWebView.
                            if (commodityResponse.isSuccessful()) {
                                Store store = commodityResponse.body();
                                if (store != null) {
                                    title.setText(store.getTitle());
                                    tvStoreTitle.setText(store.getTitle());
                                    tvSummary.setText(store.getSummary()
                                    );
                                    String content=store.getContent();
                                    initWebView(content);
                                }
                            } else {
                                // A non-2xx response is routed through onError with the HTTP
                                // message, so failures share one path: hide the spinner and show a
                                // toast.
                                onError(new Throwable(commodityResponse.message()));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            skvLoading.setVisibility(View.INVISIBLE);
                            ToastUtil.showToast(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            // The message is a Chinese network-unavailable notice.
            ToastUtil.showToast("网络连接不上，请检查网络连接");
        }

    }
}
