/*
 * Shows the detail page for one commodity group. onResume fetches the group whose id came in the
 * "extra_id" extra, then sets the toolbar title and the first promotion's price. It renders the
 * group's content as HTML in a WebView that is rebuilt on every load. A ProgressDialog made in
 * onCreate is shown when the request subscribes and dismissed on error, on completion or when the
 * page finishes loading. After each page load, injected scripts give every image a click handler
 * that calls the imagelistner bridge, which opens PhotosActivity, and resize video frames to 16:9.
 * The subscribe button opens a dialog that offers a dial action.
 */
package tech.garrador.fafa.activity.old_activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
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

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.entity.CommodityGroups;
import tech.garrador.fafa.entity.Promotion;
import tech.garrador.fafa.entity.ShengangBindInfo;
import tech.garrador.fafa.network.retrofit.NetWorkManager;
import tech.garrador.fafa.network.retrofit.schedulers.SchedulerProvider;
import tech.garrador.fafa.util.CustomDialog;
import tech.garrador.fafa.util.LogUtils;
import tech.garrador.fafa.util.ToastUtil;

/**
 * AdvisorMagicBoxADInfoActivity
 * <p>智囊锦囊广告详情页<p>
 */
public class AdvisorMagicBoxADInfoActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate; the toolbar becomes the support action bar only
     * after a successful fetch.
     */
    @BindView(R.id.tb_title)
    Toolbar tbTitle;
    @BindView(R.id.tv_price)
    AppCompatTextView tvPrice;
    @BindView(R.id.btn_subscribe)
    AppCompatButton btnSubscribe;
    /**
     * Not part of the layout: addWebView creates it and replaces it on every load, and onDestroy
     * destroys the last one.
     */
    private WebView wv;

    /**
     * Shared by the request callbacks and the WebView client, so each dismiss first checks
     * isShowing.
     */
    private ProgressDialog pbar;
    private CustomDialog hotlineDialog;

    /**
     * 0 when the extra is absent; that value is still sent to the request unchanged.
     */
    private int commodityGroupsId;
    /**
     * Replaced by the fetched body whenever a request returns a non-null group.
     */
    private CommodityGroups commodity = new CommodityGroups();
    private Promotion promotion = new Promotion();
    private ShengangBindInfo.DataBean shengangInfo = new ShengangBindInfo.DataBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adv_magic_box_ad_info);
        ButterKnife.bind(this);

        // Read once, so every onResume refetches this same id.
        commodityGroupsId = getIntent().getIntExtra("extra_id", 0);
        pbar = new ProgressDialog(this);
        pbar.setTitle("请稍后");
        pbar.setMessage("拼命加载中...");
        pbar.setIndeterminate(true);
    }

    /**
     * A new dialog is built on each tap. tv_hotline starts ACTION_DIAL, which opens the dialer
     * with the number filled in but does not place the call, so no call permission is needed.
     */
    @OnClick(R.id.btn_subscribe)
    public void onClick() {

        hotlineDialog = new CustomDialog.Builder(AdvisorMagicBoxADInfoActivity.this)
                .cancelTouchout(false)
                .view(R.layout.dialog_hotline)
                .widthdp(308)
                .setHeightWarpContent()
                .style(R.style.Theme_Light_Dialog)
                .addViewOnclick(R.id.tv_hotline, (View view) -> startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"))))
                .addViewOnclick(R.id.iv_kill_dialog, (View view) -> hotlineDialog.dismiss())
                .build();
        hotlineDialog.show();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first show and on every return to the page, so the content and price are
        // refreshed each time the activity resumes.
        getCommodityGroups(commodityGroupsId);
        LogUtils.e("ONRESUME>>>>>>>>>>>");
    }

    /**
     * The WebView is rebuilt before the emptiness check, so an empty description leaves a fresh
     * blank WebView in place of earlier content. Settings, client and bridge are applied only when
     * there is content to load.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView(String description) {
        addWebView();

        if (!TextUtils.isEmpty(description)) {
            DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisc(true)
                    .build();
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(FafaApplication.getInstance())
                    .defaultDisplayImageOptions(defaultOptions)
                    .build();
            // Replaces the image loader's global configuration, with memory and disc caching, on
            // every load that has content.
            ImageLoader.getInstance().init(config);
            wv.getSettings().setJavaScriptEnabled(true);
            wv.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            // Image wiring and iframe resizing live in onPageFinished because both need the page's
            // DOM, which exists only once loading ends.
            wv.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {

                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    addImageClickListner();
                    resizeIframe();
                    LogUtils.e("WEBVIEW >>>>>>>>>>>>>>>> page finished");
                    if (pbar != null && pbar.isShowing()) {
                        pbar.dismiss();
                    }
                }
            });

            // The style stretches every img to the body width, and the zero body margin lets
            // images reach the screen edges.
            String data = "<html><head><style>img{width:100% !important;}</style></head><body style='margin:0;padding:0'>" + description + "</body></html>";
            // With a null base URL, relative src values have nothing to resolve against;
            // formartContent has already turned them into absolute URLs.
            wv.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);

            // Page scripts reach this object as window.imagelistner; the script from
            // addImageClickListner calls its openImage.
            wv.addJavascriptInterface(new JavascriptInterface(FafaApplication.getInstance()), "imagelistner");
        }
    }


    /**
     * Joins every img src into one comma-separated string and gives each image a click handler
     * that sends that string and its own index. The (function(j){...})(i) wrapper fixes each
     * index, because a plain closure over i would see its final value. The handlers read imgurl
     * only when clicked, so each sees the full list. For example, with three images, clicking the
     * second sends "a,b,c" and 1.
     */
    private void addImageClickListner() {
        // 这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，在还是执行的时候调用本地接口传递url过去
        wv.loadUrl("javascript:(function(){"
                + "var objs = document.getElementsByTagName(\"img\");"
                + "var imgurl='';"
                + "for(var i=0;i<objs.length;i++) " + " {"
                + "if (i == 0) {"
                + "imgurl = objs[i].src" + "} else {"
                + "imgurl = imgurl +" + "',' + objs[i].src;"
                + "}"
                + " objs[i].onclick=(function(j){"
                + "return function(){"
                + "window.imagelistner.openImage(imgurl,j);"
                + "};"
                + " })(i);"
                + "  }"
                + "} )()");
    }

    /**
     * Sizes the video frame to the body width at 16:9, e.g. 360 wide gives 360 / 16 * 9 = 202.5
     * high. The id lookup is skipped when no element has id video-iframe, so the class loop still
     * runs.
     */
    private void resizeIframe() {
        // evaluateJavascript exists only from API 19; older devices run the same script through a
        // javascript: URL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            wv.evaluateJavascript(
                    "var bodyw = Math.min(document.body.clientWidth, document.body.offsetWidth);\n" + "var bodyh = bodyw / 16 * 9;\n"
                            + "var videoIframe = document.getElementById(\"video-iframe\");\n"
                            + "if (videoIframe) {\n" + "    videoIframe.setAttribute(\"width\", bodyw);\n"
                            + "    videoIframe.setAttribute(\"height\", bodyh);\n" + "}\n\n" + "var videoElements = document.getElementsByClassName(\"video-iframe\");\n"
                            + "for (var i = 0; i < videoElements.length; ++i) {\n" + "    videoElements[i].setAttribute(\"width\", bodyw);\n"
                            + "    videoElements[i].setAttribute(\"height\", bodyh);\n" + "}",
                    null);
        } else {
            wv.loadUrl("javascript:" + "var bodyw = Math.min(document.body.clientWidth, document.body.offsetWidth);\n"
                    + "var bodyh = bodyw / 16 * 9;\n" + "var videoIframe = document.getElementById(\"video-iframe\");\n"
                    + "if (videoIframe) {\n" + "    videoIframe.setAttribute(\"width\", bodyw);\n"
                    + "    videoIframe.setAttribute(\"height\", bodyh);\n" + "}\n\n" + "var videoElements = document.getElementsByClassName(\"video-iframe\");\n"
                    + "for (var i = 0; i < videoElements.length; ++i) {\n" + "    videoElements[i].setAttribute(\"width\", bodyw);\n"
                    + "    videoElements[i].setAttribute(\"height\", bodyh);\n" + "}");
        }
    }

    /**
     * Loading about:blank stops the page. The view is then detached from its parent before
     * destroy, because WebView.destroy expects a view that is no longer in the hierarchy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wv != null) {
            //清除 WebView 使用资源的问题。
            wv.loadUrl("about:blank");
            ViewParent parent = wv.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(wv);
            }
            wv.clearHistory();
            wv.clearCache(true);
            wv.removeAllViews();
            wv.destroy();
        }
    }

    private void addWebView() {
        // 每次 onResume 都会重新加载，先移除上一个 WebView，避免内容重复叠加
        if (wv != null) {
            ViewParent oldParent = wv.getParent();
            if (oldParent != null) {
                ((ViewGroup) oldParent).removeView(wv);
            }
            wv.destroy();
        }

        // Without the removal above, each resume would stack another WebView in fl_main, showing
        // the content twice.
        wv = new WebView(this);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        wv.setLayoutParams(params);

        // fl_main must be a FrameLayout in activity_adv_magic_box_ad_info, or this cast throws.
        FrameLayout flMain = (FrameLayout) findViewById(R.id.fl_main);
        flMain.addView(wv);
    }

    /**
     * bindToLifecycle ties the subscription to the activity lifecycle. The ProgressDialog is
     * closed by onError, by onComplete or by the page finishing.
     */
    private void getCommodityGroups(int id) {
        NetWorkManager.getRequestApi().getCommodityGroupsById(getHeaders("fafa-app"), id)
                .compose(this.bindToLifecycle())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Observer<Response<CommodityGroups>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Shown on each subscribe, so every resume brings the dialog back until
                        // the request or the page ends.
                        if (pbar != null && !pbar.isShowing()) {
                            pbar.show();
                        }
                    }

                    @Override
                    public void onNext(Response<CommodityGroups> response) {
                        // A non-success HTTP status goes to onError with the response message. A
                        // null body does nothing here, and onComplete then hides the dialog.
                        if (response.isSuccessful()) {
                            CommodityGroups groups = response.body();
                            if (groups != null) {
                                commodity = groups;
                                // The toolbar is set up only inside the success path, so until a
                                // group arrives it is not the action bar and has no back icon.
                                setSupportActionBar(tbTitle);
                                tbTitle.setNavigationIcon(R.drawable.ic_back);
                                tbTitle.setNavigationOnClickListener(v -> finish());

                                if (getSupportActionBar() != null) {
                                    getSupportActionBar().setTitle(groups.getTitle());
                                }
                                // 把价格更加适配的赋值
                                List<Promotion> promotions = groups.getPromotions();
                                // Only the first promotion is shown: its discount price and
                                // subscription type name fill the format string. With no
                                // promotions, tvPrice keeps its layout text.
                                if (promotions != null && promotions.size() > 0) {
                                    tvPrice.setText(String.format(getString(R.string.shenqi_price_two_style),
                                            groups.getPromotions().get(0).getDiscountPrice(),
                                            groups.getPromotions().get(0).getSubscriptionTypeName()));
                                }

                                // formartContent calls contains on the content, so it needs
                                // non-null content.
                                initWebView(formartContent(groups.getContent()));

                            }


                        } else {
                            onError(new Throwable(response.message()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (pbar != null && pbar.isShowing()) {
                            pbar.dismiss();
                        }

                        ToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // When the body is null or the content is empty, no page loads and
                        // onPageFinished never fires; in that case this is what hides the dialog.
                        if (pbar != null && pbar.isShowing()) {
                            pbar.dismiss();
                        }
                    }
                });
    }


    /**
     * <p>格式化广告webView内容<p>
     */
    public String formartContent(String content) {
        // Content without any angle brackets is treated as escaped text: fromHtml(...).toString()
        // turns "a &amp; b" into "a & b". The result is plain text, not markup.
        String detail = content;
        if (!detail.contains("<") && !detail.contains(">")) {// 如果没有标签转成标签
            detail = Html.fromHtml(detail).toString();
        }
        // This is a plain substring test, so any text containing "img" enters the branch; the
        // replacements change nothing when no src matches.
        if (detail.contains("img")) {// 为了图片适配
            String repContent = detail.replaceAll("src=\"//", "src=\"https://").replaceAll("src=\"/", "src=\"https://api.sample.example/app/");
            LogUtils.e(repContent);
            // This matches only the opening of img tags, so words or URLs containing "img" are
            // left as they are.
            detail = repContent.replaceAll("<img", "<img style=\"max-width:100%\" ");
            LogUtils.e(detail);
        }
        LogUtils.e(detail);
        return detail;
    }

    /**
     * Made on the main thread with the activity. WebView calls bridge methods on its own
     * background thread, so openImage posts its work here.
     */
    private Handler mHandler = new Handler();

    private class JavascriptInterface {
        /**
         * This holds the application context from initWebView. Because that is not an activity
         * context, the intent below needs FLAG_ACTIVITY_NEW_TASK.
         */
        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        /**
         * 点击大图事件
         */
        @android.webkit.JavascriptInterface
        public void openImage(final String simg, final int findex) {
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    // Splitting on commas mirrors the join in the page script; a URL that itself
                    // contains a comma becomes extra entries and shifts later indexes.
                    String[] img = simg.split(",");
                    ArrayList<String> infos = new ArrayList<String>();
                    for (int i = 0; i < img.length; i++) {
                        infos.add(img[i]);
                    }
                    Intent mIntent = new Intent();
                    // PhotosActivity receives both the clicked image's index and the full list of
                    // image URLs.
                    mIntent.putExtra("index", findex);
                    mIntent.putStringArrayListExtra("infos", infos);
                    mIntent.setClass(context, PhotosActivity.class);
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(mIntent);
                }
            });

        }
    }

}
