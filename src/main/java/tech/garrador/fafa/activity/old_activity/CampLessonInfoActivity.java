/*
 * Shows one camp lesson. On every resume it fetches the chapter whose id came in the intent. It
 * then rewrites the returned HTML so images and iframes load and fit the screen, and renders it in
 * a WebView that it creates inside the fl_web container. Once the page finishes loading, injected
 * scripts resize video iframes and give each image a click handler. That handler calls into the
 * inner JavascriptInterface, which opens PhotosActivity with all image URLs and the tapped index.
 * The fetched Chapters object stays in a field that the note and homework buttons read. The
 * WebView is torn down in onDestroy and is also replaced each time new content loads.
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
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import tech.garrador.fafa.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import retrofit2.Response;

import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.entity.Chapters;
import tech.garrador.fafa.network.retrofit.NetWorkManager;
import tech.garrador.fafa.network.retrofit.schedulers.SchedulerProvider;
import tech.garrador.fafa.util.FastJsonPaser;
import tech.garrador.fafa.util.HtmlUtils;
import tech.garrador.fafa.util.StatusBarUtils;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;

public class CampLessonInfoActivity extends BaseActivity {
    // 按16:9调整视频iframe的宽高
    private static final String RESIZE_IFRAME_JS = "var bodyw = Math.min(document.body.clientWidth, document.body.offsetWidth);\nvar bodyh = bodyw / 16 * 9;\nvar videoIframe = document.getElementById(\"video-iframe\");\nif (videoIframe) {\n    videoIframe.setAttribute(\"width\", bodyw);\n    videoIframe.setAttribute(\"height\", bodyh);\n}\n\nvar videoElements = document.getElementsByClassName(\"video-iframe\");\nfor (var i = 0; i < videoElements.length; ++i) {\n    videoElements[i].setAttribute(\"width\", bodyw);\n    videoElements[i].setAttribute(\"height\", bodyh);\n}";

    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;

    /**
     * Created in code by addWebView, not bound from the layout. It stays null until the first
     * non-empty chapter content arrives, which is why onDestroy and addWebView check it.
     */
    private WebView wbAudioDetail;
    /**
     * Read once in onCreate from "extra_id" and defaults to 0 when the extra is absent. It is
     * reused for every fetch and passed on to the note and homework screens.
     */
    private int chapterId;
    /**
     * Starts as an empty object so the button handlers have something to read before the fetch
     * returns. A successful response replaces it with the response body, which may be null, hence
     * the null checks in onClick.
     */
    private Chapters chapters = new Chapters();
    /**
     * Created while the activity is constructed on the main thread, so posting to it moves the
     * bridge callback onto the UI thread. WebView invokes JavascriptInterface methods on its own
     * background thread.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camp_lesson_info);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        // When setStatusBarDarkTheme returns false, the white bar is replaced by 0x55000000, which
        // is black with an alpha of 0x55 (85 of 255, about one third opaque).
        if (!StatusBarUtils.setStatusBarDarkTheme(this, true)) {
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }
        tvTitle.setText("课程详情");
        chapterId = getIntent().getIntExtra("extra_id", 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate reloads the chapter every time the screen returns
        // to the foreground, for example after the note or homework screen closes. Each successful
        // reload goes through addWebView, which discards the previous WebView.
        initData();
    }

    private void initData() {
        getChapterInfo(chapterId);
    }

    //编写特定规则格式，防止加载出现异常内容
    private String formartContent(String htmlContent) {
        String newContent = htmlContent;
        // Text with no angle brackets at all is treated as escaped markup and decoded, so
        // "&lt;p&gt;hi&lt;/p&gt;" becomes "<p>hi</p>". Text that already holds tags is left
        // unchanged.
        if (!newContent.contains("<") && !newContent.contains(">")) {
            newContent = Html.fromHtml(newContent).toString();
        }
        // Root-relative image paths (src="/...", not "//") get the API host prefixed. Every "<img" tag
        // also gains a max-width of 100% so images fit the screen width.
        if (newContent.contains("img")) {
            // 网络图片
            newContent = newContent.replaceAll("src=\"//", "src=\"https://").replaceAll("src=\"/", "src=\"https://api.service.example/app/").replaceAll("<img", "<img style=\"max-width:100%\" ");
        }
        // Protocol-relative iframe sources get https. When the content also contains "img", the
        // same replacement has already run, so this one finds nothing left to change. Both checks
        // are plain substring tests, so any text containing "img" or "iframe" triggers them.
        if (newContent.contains("iframe")) {
            newContent = newContent.replaceAll("src=\"//", "src=\"https://");
            // On systems below API 19 a bold notice paragraph is appended after the content.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {  // 低于4.4的系统提示视频可能无法播放
                newContent += "<p></p><p><b>您的手机安卓系统版本低于 4.4, 视频内容可能无法播放，请尝试更新手机系统或者更换手机。</b></p>";
            }
        }
        return newContent;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView(String htmlContent) {
        // Null or empty content creates no WebView, so whatever was shown before stays on screen.
        if (!TextUtils.isEmpty(htmlContent)) {
            // The fresh WebView is attached first, so every setting and client configured below
            // applies to the new instance.
            addWebView();
            String newContent = formartContent(htmlContent);
            // Sets memory and disc caching as the default display options of the global
            // ImageLoader, which is initialised again on every content load.
            DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).build();
            ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(FafaApplication.getInstance())
                    .defaultDisplayImageOptions(options)
                    .build();
            ImageLoader.getInstance().init(configuration);
            // JavaScript must be enabled for the injected image-click and iframe-resize scripts,
            // and for the imagelistner bridge, to run.
            wbAudioDetail.getSettings().setJavaScriptEnabled(true);
            wbAudioDetail.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            wbAudioDetail.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // Both scripts run only after the page has finished, when the img and iframe
                    // elements exist. The click script joins every img src into one
                    // comma-separated string; with three images a, b and c, tapping the second one
                    // calls openImage("a,b,c", 1).
                    addImageClickListner();
                    resizeIframe();
                }
            });
            wbAudioDetail.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // The bar hides at exactly 100 and reappears for any lower value, so a new
                    // load shows it again.
                    if (newProgress == 100) {
                        pbLoading.setProgress(100);
                        pbLoading.setVisibility(View.GONE);
                    } else {
                        pbLoading.setVisibility(View.VISIBLE);
                        pbLoading.setProgress(newProgress);
                    }
                    super.onProgressChanged(view, newProgress);
                }

                @Override
                public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                    return super.onJsAlert(view, url, message, result);
                }
            });
            // HtmlUtils wraps the rewritten fragment into the page that is loaded. With a null
            // base URL, root-relative paths would not resolve to the API host, so formartContent
            // has already made image paths absolute.
            String data = HtmlUtils.createCampHtmlData(newContent);
            wbAudioDetail.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
            // The name "imagelistner" must match the window.imagelistner object that the injected
            // click script calls.
            wbAudioDetail.addJavascriptInterface(new JavascriptInterface(FafaApplication.getInstance()), "imagelistner"); // 通过js代码获取标签的javascript对象
        }
    }

    /**
     * 监听图片点击事件，多个页面的img标签都获取并加载显示，图片放大查看
     */
    private void addImageClickListner() {
        // 这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，在还是执行的时候调用本地接口传递url过去
        wbAudioDetail.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\");" +
                "var imgurl='';" +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "if (i == 0) {" +
                "imgurl = objs[i].src} " +
                "else {" +
                "imgurl = imgurl +',' + objs[i].src;" +
                "} " +
                "objs[i].onclick=(function(j){" +
                "return function(){" +
                "window.imagelistner.openImage(imgurl,j);" +
                "}; " +
                "})(i);  " +
                "}" +
                "} " +
                ")()");
    }

    /**
     * evaluateJavascript exists from API 19; older systems run the same script through a
     * javascript: URL. The script sets the width to the body width and the height to width/16*9,
     * so a 360-pixel body gives 202.5. It applies to the element with id video-iframe and to every
     * element with class video-iframe.
     */
    private void resizeIframe() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            wbAudioDetail.evaluateJavascript(RESIZE_IFRAME_JS, null);
        } else {
            wbAudioDetail.loadUrl("javascript:" + RESIZE_IFRAME_JS);
        }
    }

    private class JavascriptInterface {
        private Context context;

        /**
         * The caller passes the application instance, not the activity, so the intent built in
         * openImage needs FLAG_ACTIVITY_NEW_TASK.
         */
        public JavascriptInterface(Context context) {
            this.context = context;
        }

        /**
         * 点击图片的时候调用页面打开大图。
         */
        @android.webkit.JavascriptInterface
        public void openImage(final String imageUrls, final int index) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Splits the comma-joined string from the page back into separate URLs. index
                    // is the tapped image's position in this list, as numbered by the injected
                    // script.
                    final String[] imageUrlsList = imageUrls.split(",");
                    ArrayList<String> list = new ArrayList<>();
                    for (String url : imageUrlsList) {
                        list.add(url);
                    }
                    Intent intent = new Intent();
                    intent.putExtra("index", index);
                    intent.putStringArrayListExtra("infos", list);
                    intent.setClass(context, PhotosActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Loading about:blank stops the page, and detaching the view from its parent takes it out
        // of the hierarchy before its history and cache are cleared and it is destroyed.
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
        // 重新加载时移除旧的WebView，避免内容重复显示
        if (wbAudioDetail != null) {
            ViewParent oldParent = wbAudioDetail.getParent();
            if (oldParent != null) {
                ((ViewGroup) oldParent).removeView(wbAudioDetail);
            }
            wbAudioDetail.destroy();
        }
        wbAudioDetail = new WebView(this);
        wbAudioDetail.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // fl_web in activity_camp_lesson_info must be a FrameLayout, or this cast throws.
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_web);
        frameLayout.addView(wbAudioDetail);
    }

    /**
     * The note button passes the chapter id and the chapter title, or null when the fetch returned
     * no body. The homework screen opens only when the chapter has homework, with fromWhere set to
     * 1 if the homework is done and 2 if not; otherwise a toast appears. While chapters is null,
     * the homework button does nothing.
     */
    @OnClick({R.id.btn_note, R.id.btn_homework})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_note:
                Intent intent = new Intent(this, CampNoteActivity.class);
                intent.putExtra("extra_id", chapterId);
                intent.putExtra("extra_restrictions", chapters != null ? chapters.getTitle() : null);
                startActivity(intent);
                break;
            case R.id.btn_homework:
                intent = new Intent(this, CampHomeworkActivity.class);
                intent.putExtra("extra_id", chapterId);
                if (chapters != null) {
                    if (chapters.isHasHomework()) {
                        if (chapters.isHomeworkDone()) {
                            intent.putExtra("fromWhere", 1);
                        } else {
                            intent.putExtra("fromWhere", 2);
                        }
                        startActivity(intent);
                    } else {
                        ToastUtil.showToast("本课程暂无课后作业");
                    }
                }
                break;
        }
    }

    /**
     * 获取课程章节信息
     */
    private void getChapterInfo(int chapterId) {
        // Without a connection only a toast appears, and the WebView keeps whatever it showed
        // before.
        if (Utility.isInternetAvailable(this)) {
            NetWorkManager.getRequestApi().getChaptersInfo(getHeaders("fafa-app"), chapterId)
                    .compose(bindToLifecycle())
                    .compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(new Observer<Response<Chapters>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The progress indicator shows on subscription; onError and onComplete
                            // both dismiss it.
                            showProgress();
                        }

                        @Override
                        public void onNext(Response<Chapters> response) {
                            // A success replaces chapters and renders its content, and a 400 shows
                            // the server's errorMsg. Any other status changes nothing here, and
                            // onComplete only hides the progress.
                            if (response.isSuccessful()) {
                                chapters = response.body();
                                if (chapters != null) {
                                    String content = chapters.getContent();
                                    initWebView(content);
                                }
                            } else if (response.code() == 400) {
                                try {
                                    String result = response.errorBody().string();
                                    String errorMsg = FastJsonPaser.parseKeyValue(result, "errorMsg");
                                    // Calling onError directly shows the toast and dismisses the progress. The stream
                                    // still completes afterwards, and onComplete dismisses the
                                    // progress.
                                    onError(new Throwable(errorMsg));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.showToast(e.getMessage());
                            dismissProgress();
                        }

                        @Override
                        public void onComplete() {
                            dismissProgress();
                        }
                    });
        } else {
            ToastUtil.showToast("网络连接不上，请检查网络连接");
        }
    }
}
