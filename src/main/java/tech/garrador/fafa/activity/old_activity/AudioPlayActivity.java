/*
 * Shows one audio lesson: it fetches the lesson detail for the id in the launching Intent, hands
 * that lesson to the shared PlayService, fills the header, intro WebView and comment list, and
 * then loads the lesson's group as a playlist. Playback lives in PlayService. This screen forwards
 * button, seek and speed events to it, and re-renders from the service's current lesson whenever
 * the start, previous or next listeners fire. Comments page through the REST API with a retry
 * flag, while bookmark and comment actions adjust local counters. Sharing first fetches a base
 * URL, then builds a link from that URL plus the product id.
 */
package tech.garrador.fafa.activity.old_activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.player.IPlayer;
import com.aliyun.player.alivcplayerexpand.view.more.SpeedValue;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import tech.garrador.fafa.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.wework.api.IWWAPI;
import com.tencent.wework.api.WWAPIFactory;
import com.tencent.wework.api.model.WWMediaLink;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Response;

import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.adapter.AudioPlayListAdapter;
import tech.garrador.fafa.adapter.LessonCommentAdapter;
import tech.garrador.fafa.entity.Bookmark;
import tech.garrador.fafa.entity.Comments;
import tech.garrador.fafa.entity.Lesson;
import tech.garrador.fafa.entity.MusicPlayAction;
import tech.garrador.fafa.entity.PostComment;
import tech.garrador.fafa.entity.ShareUrl;
import tech.garrador.fafa.ffcommon.FFFileTools;
import tech.garrador.fafa.ffcommon.FFTostTools;
import tech.garrador.fafa.ffcommonview.FFShareDialog;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;
import tech.garrador.fafa.network.RetrofitApi;
import tech.garrador.fafa.network.retrofit.NetWorkManager;
import tech.garrador.fafa.network.retrofit.schedulers.SchedulerProvider;
import tech.garrador.fafa.sevice.PlayService;
import tech.garrador.fafa.util.ACache;
import tech.garrador.fafa.util.DensityTool;
import tech.garrador.fafa.util.DipUtils;
import tech.garrador.fafa.util.GlideUtils;
import tech.garrador.fafa.util.HtmlUtils;
import tech.garrador.fafa.util.ImageUtility;
import tech.garrador.fafa.util.MusicHelper;
import tech.garrador.fafa.util.MusicNotificationUtils;
import tech.garrador.fafa.util.StatusBarUtils;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;
import tech.garrador.fafa.view.AliyunAudioPlayerView;
import tech.garrador.fafa.view.CustomPopWindow;
import tech.garrador.fafa.view.InputTextDialog;

/**
 * Acts as the comment adapter's load-more listener and as the RetrofitApi callback that delivers
 * the share URL to onSuccess.
 */
public class AudioPlayActivity extends BaseActivity
        implements BaseQuickAdapter.RequestLoadMoreListener, RetrofitApi.CallbackInterface {
    @BindView(R.id.ivInfoCover)
    AppCompatImageView ivInfoCover;
    @BindView(R.id.tvName)
    AppCompatTextView tvName;
    @BindView(R.id.tvPlayCount)
    AppCompatTextView tvPlayCount;
    @BindView(R.id.tvCommentCount)
    AppCompatTextView tvCommentCount;
    @BindView(R.id.tvLikeCount)
    AppCompatTextView tvLikeCount;
    @BindView(R.id.rlWbLessonCons)
    RelativeLayout rlWbLessonCons;
    @BindView(R.id.btnCatMore)
    AppCompatButton btnCatMore;
    @BindView(R.id.tvCommentTitle)
    AppCompatTextView tvCommentTitle;
    @BindView(R.id.ivComment)
    AppCompatImageView ivComment;
    @BindView(R.id.tvDiscuss)
    AppCompatTextView tvDiscuss;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.rvComment)
    RecyclerView rvComment;
    @BindView(R.id.ibShare)
    AppCompatImageButton ibShare;
    @BindView(R.id.ivLike)
    AppCompatImageButton ivLike;
    @BindView(R.id.aliAudioView)
    AliyunAudioPlayerView aliAudioView;
    @BindView(R.id.rlComment)
    ConstraintLayout rlComment;
    /**
     * Created in code by addWebView rather than bound by Butter Knife. It stays null until a
     * lesson with a non-empty introduction is shown, which is why onDestroy checks it before
     * tearing it down.
     */
    private WebView wbLessonInfo;
    /**
     * Base of every share link, set in onSuccess. The product id is appended to it with no
     * separator in both share builders.
     */
    private String shareUrlStr;
    /**
     * Recreated and re-registered by registerWWApp on every work-chat share.
     */
    IWWAPI iwwapi;
    private LessonCommentAdapter lessonCommentAdapter;
    /**
     * Replaced by each page's response body in initComment, so it holds only the latest page, not
     * everything the adapter shows.
     */
    private List<Comments> comments;
    /**
     * Declared before audioPlayListAdapter so that the adapter is constructed over this same list.
     * initAudioData appends fetched lessons to it.
     */
    private List<Lesson> lessons = new ArrayList<>();
    /**
     * -1 until initAudioData has found the opened lesson in the playlist. It then becomes that
     * index, or 0 when the lesson is not in the list.
     */
    private int checkPosition = -1;
    private CustomPopWindow popWindow;
    /**
     * Starts as an empty Lesson, so the bookmark, comment and share code has an object to read
     * before any lesson arrives. updateView replaces it with the service's playing lesson.
     */
    private Lesson playLesson = new Lesson();
    /**
     * Null until initPlayService runs after the detail request succeeds. Code outside
     * initPlayService checks it for null before use.
     */
    private PlayService playService;
    private int pageIndex = 1;// 默认加载第一页
    private final int pageSize = 100;
    /**
     * Size of the most recently fetched comment page, compared against allCount to decide whether
     * more pages exist.
     */
    private int mCurrentCounter = 0;
    /**
     * True after a successful comment page and false after a failed one. onLoadMoreRequested reads
     * it to choose between the next page and a retry of the same page.
     */
    private Boolean isErr = true;
    /**
     * Total comment count from the X-Total-Count response header, or the page size when that
     * header is absent.
     */
    private int allCount;
    /**
     * Stays at 1 here, so the playlist is a single request of up to pagePlayListSize lessons.
     */
    private int pagePlayListIndex = 1;// 默认加载第一页
    private final int pagePlayListSize = 200;// 播放列表每页的节数
    private int mCurrentCounterPlayList = 0;
    /**
     * Product type sent with comment listing, comment posting and bookmark requests.
     */
    private final int TYPE = 101;
    private AudioPlayListAdapter audioPlayListAdapter = new AudioPlayListAdapter(lessons);
    private String introduce;
    /**
     * Group id of the opened lesson, copied from the detail response and used as the playlist
     * filter in initAudioData.
     */
    private int belongGroupsId = -1;
    private boolean isBookMark = false;
    /**
     * Both counters are -1 until a lesson is rendered. They are then adjusted locally by posts and
     * bookmark toggles.
     */
    private int commentCount = -1;
    private int bookmarkedCount = -1;
    /**
     * Resume offset in seconds, taken from the Intent. The prepared listener consumes it once and
     * then resets it to 0.
     */
    private int studySeconds = 0;
    /**
     * Id of the lesson this screen was opened for. It is compared with the service's playing
     * lesson to decide whether to reload audio.
     */
    private int productId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_play);
        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
        StatusBarUtils.setTranslucentStatus(this);
        // Binding has to come before initData and initView, because both paths end up touching the
        // bound views, such as aliAudioView.
        ButterKnife.bind(this);
        // Writes LOOP under the key play_mode in the app-wide cache every time this screen is
        // created.
        ACache.get(FafaApplication.getInstance()).put("play_mode", "LOOP");
        // initData only starts the asynchronous detail request. initView then registers the
        // player-bar listeners, which check playService for null until that request completes.
        initData();
        initView();
    }

    private void initData() {
        // Falls back to 0 when the extra is missing, and that 0 is then sent as the id of the
        // detail request.
        productId = getIntent().getIntExtra("extra_id", 0);
        // Seconds already listened, used by the prepared listener in initPlayService to seek. 0
        // means start from the beginning.
        studySeconds = getIntent().getIntExtra("extra_restrictions", 0);
        initDataByProductId(productId);
    }

    /**
     * Renders a lesson: header and intro first, then the player bar, then a fresh comment list
     * from page 1 for the lesson's product id. It runs on first load and again from updateView
     * each time the service switches lessons.
     */
    private void initAudioView(Lesson lesson) {
        initAudioInfo(lesson);
        updateAliAudioView(lesson);
        initCommentList(lesson.getProductId());
    }

    /**
     * Copies counts, title, bookmark flag and introduction from the lesson into fields and views.
     * Later bookmark and comment actions change the counts from these starting values.
     */
    private void initAudioInfo(Lesson lesson) {
        //显示评论的数量 收藏的数量
        commentCount = lesson.getCommentCount();
        bookmarkedCount = lesson.getBookmarkedCount();
        tvName.setText(lesson.getTitle());
        // The formatted play count is followed by a fixed suffix string.
        tvPlayCount.setText(Utility.formartCount(lesson.getPlayCount()) + "人已听");
        tvCommentCount.setText(String.valueOf(commentCount));
        tvLikeCount.setText(String.valueOf(bookmarkedCount));
        isBookMark = lesson.isBookmarked();
        introduce = lesson.getIntroduce();

        // Uses the audio image, or the vertical image when the audio image is null or empty.
        // updateAliAudioView applies the same choice to the player bar.
        GlideUtils.loadImageView(FafaApplication.getInstance(),
                !TextUtils.isEmpty(lesson.getAudioImg()) ? lesson.getAudioImg() : lesson.getVerticalImg(), ivInfoCover);
        // Without an introduction, the container and its divider are hidden and no WebView is
        // created, so wbLessonInfo may stay null.
        if (!TextUtils.isEmpty(introduce)) {
            rlWbLessonCons.setVisibility(View.VISIBLE);
            line1.setVisibility(View.VISIBLE);
            initWebView(introduce);
        } else {
            rlWbLessonCons.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
        }
        // The like icon follows the server's bookmark flag here. Later the bookmark callbacks
        // switch it on success.
        if (isBookMark) {
            ivLike.setImageResource(R.drawable.icon_dynamic_liked);
        } else {
            ivLike.setImageResource(R.drawable.icon_dynamic_like);
        }
    }

    //用于在主线程打开图片预览
    private Handler mHandler = new Handler();

    /**
     * Replaces any previous WebView, loads the formatted introduction as an HTML document, and
     * wires three hooks. A page-finished handler injects image-click and iframe-sizing scripts, a
     * JS bridge is exposed to page scripts, and a layout listener sizes the container to the
     * content.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView(String introduce) {
        addWebView();
        if (!TextUtils.isEmpty(introduce)) {
            // formartContent decodes escaped markup and makes image and iframe sources absolute
            // before the text is wrapped into a page.
            String summnary = formartContent(introduce);
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true).cacheOnDisc(true)
                    .build();
            ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(FafaApplication.getInstance())
                    .defaultDisplayImageOptions(options)
                    .build();
            // Configures the global image loader with memory and disk caching. This runs on every
            // call of initWebView.
            ImageLoader.getInstance().init(configuration);
            // JavaScript must be on, or neither the injected scripts nor the bridge calls from the
            // page would run.
            wbLessonInfo.getSettings().setJavaScriptEnabled(true);
            wbLessonInfo.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            wbLessonInfo.setWebViewClient(new WebViewClient() {
                // Runs once the HTML has loaded, so the img and iframe nodes exist. The injected
                // click script joins every img src into one comma-separated string and gives each
                // image an onclick that passes that string and its own index to
                // imagelistner.openImage.
                @Override
                public void onPageFinished(WebView webView, String s) {
                    //webView所有图片添加到了web view 中，调用客户端接口，为所有图片增加点击事件
                    addImageClickListner();
                    resizeIframe();
                }

                @Override
                public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                }
            });
            // HtmlUtils wraps the formatted fragment into a complete document. loadDataWithBaseURL
            // with a null base URL renders that string directly, so every image needs an absolute
            // src, which formartContent provides.
            String html = HtmlUtils.createHtmlData(summnary);
            wbLessonInfo.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            // The name imagelistner must match window.imagelistner in the injected click script.
            // openImage is the only method of the bridge marked for JavaScript access.
            wbLessonInfo.addJavascriptInterface(new JavascriptInterface(FafaApplication.getInstance()), "imagelistner");

            /**
             * 当web view的大小发生改变的时候系统会回调这个函数，这就意味着我们可以在这里做好时机来获取web view当前的高度并设置父布局的高度
             */
            wbLessonInfo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Unspecified width and height let the WebView report its full content height
                    // instead of a height clipped by the container.
                    int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    wbLessonInfo.measure(widthMeasureSpec, heightMeasureSpec);
                    //获取webview测量后的高度
                    int padding = wbLessonInfo.getMeasuredHeight();
                    // Heights above 500 dp are capped and the see-more button appears. For
                    // example, if 500 dp converts to 1500 px and the content measures 1800 px, the
                    // container becomes 1500 px tall. Content of 900 px sets the container to
                    // exactly 900 px and hides the button.
                    if (padding > DipUtils.dip2px(AudioPlayActivity.this, 500)) {
                        //展示查看更多的按钮
                        btnCatMore.setVisibility(View.VISIBLE);
                        ConstraintLayout.LayoutParams linearparams = (ConstraintLayout.LayoutParams) rlWbLessonCons.getLayoutParams();
                        linearparams.height = DipUtils.dip2px(AudioPlayActivity.this, 500);
                        rlWbLessonCons.setLayoutParams(linearparams);
                    } else {
                        //隐藏这个按钮，并修改高度
                        btnCatMore.setVisibility(View.GONE);
                        ConstraintLayout.LayoutParams linearparams = (ConstraintLayout.LayoutParams) rlWbLessonCons.getLayoutParams();
                        linearparams.height = padding;
                        rlWbLessonCons.setLayoutParams(linearparams);
                    }
                    // While the measured height is 24 px or less, the page is treated as not yet
                    // laid out, so the listener stays registered and the next layout pass measures
                    // again.
                    if (padding > 24) {
                        // 当高度大于24的时候就没必要再等后续回调了，可以直接remove掉
                        // 注意这种方法只能在 API 16 或更高版本上使用
                        wbLessonInfo.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }
    }

    /**
     * 注入js函数监听
     */
    private void addImageClickListner() {
        // 这段js函数的功能就是，遍历所有的img节点，并添加onclick函数，在点击的时候调用本地接口传递url过去
        wbLessonInfo.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\");" +
                "var imgurl='';" +
                "for(var i=0;i<objs.length;i++) " +
                " {" +
                "if (i == 0) {imgurl = objs[i].src} else {imgurl = imgurl +',' + objs[i].src;}" +
                " objs[i].onclick=(function(j){return function(){" +
                "window.imagelistner.openImage(imgurl,j);" +
                "}; " +
                "})(i); " +
                " }" +
                "} " +
                ")()");
    }

    /**
     * Scales the element with id video-iframe and every element with class video-iframe to the
     * body width at 16:9. For example, a body width of 360 gives a height of 360 / 16 * 9 = 202.5.
     */
    private void resizeIframe() {
        // evaluateJavascript exists from API 19 on. Older devices run the same script through a
        // javascript: URL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            wbLessonInfo.evaluateJavascript("var bodyw = Math.min(document.body.clientWidth, document.body.offsetWidth);\n" +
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
                    "}", null);
        } else {
            wbLessonInfo.loadUrl("javascript:" + "var bodyw = Math.min(document.body.clientWidth, document.body.offsetWidth);\n" +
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

    /**
     * Bridge object registered on the WebView. It keeps the application context passed in from
     * initWebView and uses it to start the preview screen.
     */
    private class JavascriptInterface {
        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        /**
         * 供js调用，打开图片预览
         *
         * @param simg   以逗号分隔的图片地址
         * @param findex 点击的图片序号
         */
        @android.webkit.JavascriptInterface
        public void openImage(final String simg, final int findex) {
            // The WebView calls bridge methods on a background thread. The Handler was created
            // while the activity was constructed on the main thread, so posting to it moves the
            // Intent work onto the main thread.
            mHandler.post(new Runnable() {

                @Override
                public void run() {

                    // Turns the comma-joined list back into URLs. For example, simg "a.png,b.png"
                    // with findex 1 gives the list [a.png, b.png], and PhotosActivity opens at
                    // index 1, which is b.png.
                    String[] img = simg.split(",");
                    ArrayList<String> urlArrals = new ArrayList<String>();
                    for (String s : img) {
                        urlArrals.add(s);
                    }
                    Intent intent = new Intent();
                    intent.putExtra("index", findex);
                    intent.putStringArrayListExtra("infos", urlArrals);
                    intent.setClass(context, PhotosActivity.class);
                    // The context is the application instance, not an Activity, and starting an
                    // activity from such a context requires FLAG_ACTIVITY_NEW_TASK.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * Prepares intro text for the WebView. Used both by initWebView and when handing the
     * introduction to the detail screen.
     */
    private String formartContent(String content) {
        // Text with no angle brackets is run through Html.fromHtml, which decodes entities.
        // Escaped markup such as "&lt;p&gt;" becomes "<p>" before it is shown as HTML.
        if (!content.contains("<")
                && !content.contains(">")) {
            content = Html.fromHtml(content).toString();
        }
        if (content.contains("img")) {
            // Root-relative image paths (src="/...") are made absolute against the app host. Every
            // "<img" tag gets an inline max-width of 100% so images never exceed the WebView width.
            content = content.replaceAll("src=\"//", "src=\"https://").replaceAll("src=\"/", "src=\"https://api.audio-school.example/app/")
                    .replaceAll("<img", "<img style=\"max-width:100%\" ");
        }
        // Iframes only get the protocol-relative fix. When the text also contains img, the earlier
        // pass has already rewritten every src="//, so this call changes nothing more.
        if (content.contains("iframe")) {
            content = content.replaceAll("src=\"//", "src=\"https://");
        }
        return content;

    }

    /**
     * Builds a new adapter and empty view each time, so switching lessons discards the previous
     * lesson's comments. pageIndex is reset to 1 before the first request, which makes initComment
     * replace rather than append.
     */
    private void initCommentList(int productId) {
        comments = new ArrayList<>();
        lessonCommentAdapter = new LessonCommentAdapter(this, comments);
        rvComment.setLayoutManager(new LinearLayoutManager(this));
        // Inflating against the RecyclerView's parent without attaching it gives the empty view
        // proper layout params while leaving it free for setEmptyView.
        View view = LayoutInflater.from(this)
                .inflate(R.layout.layout_empty_view, ((ViewGroup) rvComment.getParent()), false);
        AppCompatTextView tvTips = view.findViewById(R.id.tv_tips);
        tvTips.setText("暂无评论");
        lessonCommentAdapter.setEmptyView(view);
        rvComment.setAdapter(lessonCommentAdapter);
        pageIndex = 1;
        initComment(productId);
    }

    /**
     * Syncs the player bar with the service's speed, the lesson's title and image, and the current
     * play mode.
     */
    private void updateAliAudioView(Lesson lesson) {
        if (playService != null) {
            // A speed of 0 is treated as not set, so the player bar keeps its own speed icon.
            if (playService.getCurrentSpeed() != 0) {
                aliAudioView.setIbSpeedSrc(playService.getCurrentSpeed());
            }
        }
        aliAudioView.updateInfo(lesson.getTitle(),
                !TextUtils.isEmpty(lesson.getAudioImg()) ? lesson.getAudioImg() : lesson.getVerticalImg());
        // PLAY_STATE is a static field, so the mode icon reflects the mode chosen on any screen.
        aliAudioView.updatePlayState(MusicPlayAction.valueOf(MusicPlayAction.PLAY_STATE));
    }

    /**
     * Runs from the service's start, previous and next listeners. Taking the service's lesson as
     * playLesson makes later bookmarks, comments and shares target what is actually playing.
     */
    private void updateView() {
        if (playService != null) {
            playLesson = playService.getPlayingLessonAudio();
            updateAliAudioView(playLesson);
            initAudioView(playLesson);
        }
    }

    /**
     * Cycles LOOP → SHUFFLE → SINGLE → LOOP, showing a toast for the new mode. Any other stored
     * value is left unchanged, but the icon is still refreshed below.
     */
    private void switchPlayMode() {
        switch (MusicPlayAction.PLAY_STATE) {
            case "LOOP":
                ToastUtil.showToast("随机播放");
                MusicPlayAction.PLAY_STATE = "SHUFFLE";
                break;
            case "SHUFFLE":
                ToastUtil.showToast("单曲循环");
                MusicPlayAction.PLAY_STATE = "SINGLE";
                break;
            case "SINGLE":
                ToastUtil.showToast("顺序播放");
                MusicPlayAction.PLAY_STATE = "LOOP";
                break;
            default:
                break;
        }
        aliAudioView.updatePlayState(MusicPlayAction.valueOf(MusicPlayAction.PLAY_STATE));
    }

    /**
     * Does not touch the views directly. The service's next listener set in initPlayService
     * refreshes the screen.
     */
    private void playNext() {
        if (playService != null) {
            playService.next();
        }
    }

    /**
     * As with playNext, the screen refresh comes through the service's previous listener.
     */
    private void playPrev() {
        if (playService != null) {
            playService.prev();
        }
    }

    /**
     * Registers every player-bar listener. The playlist popup is rebuilt from its layout on each
     * tap, while it reuses the one audioPlayListAdapter.
     */
    private void initView() {
        //播放列表
        aliAudioView.setmOnPlayListClickListener(() -> {
            // The popup is 450 dp tall, full width, dims the screen behind it to half brightness
            // and closes on an outside touch.
            popWindow = new CustomPopWindow.Builder(this)
                    .setOutsideTouchable(true)
                    .setView(R.layout.music_play_all_list)
                    .setAnimationStyle(R.style.custom_popup_animal_style)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, DensityTool.dp2px(this, 450))
                    .setBackGroundLevel(0.5f)
                    .setViewOnclickListener((view, layoutResId) -> {
                        AppCompatTextView tvOrder = view.findViewById(R.id.tv_order);
                        RecyclerView rvList = view.findViewById(R.id.item_rv_list);
                        Button btnCancel = view.findViewById(R.id.item_btn_cancel);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                        // When PLAY_ORDER is false, the list uses a reversed layout that starts
                        // from its end. The flag is static, so the direction chosen here holds for
                        // the next popup and across screens.
                        if (!MusicPlayAction.PLAY_ORDER) {
                            updateOrderOrInvertedView(tvOrder, "正序", R.drawable.shape_not_label);
                            linearLayoutManager.setStackFromEnd(true);//列表再底部开始展示，反转后由上面开始展示
                            linearLayoutManager.setReverseLayout(true);//列表翻转
                        } else {
                            updateOrderOrInvertedView(tvOrder, "倒序", R.drawable.shape_selected_label);
                            linearLayoutManager.setStackFromEnd(false);
                            linearLayoutManager.setReverseLayout(false);
                        }
                        // The check mark goes on the service's current index, and the second
                        // argument tells the adapter whether playback is paused.
                        if (playService != null) {
                            if (playService.isPaused()) {
                                audioPlayListAdapter.setCheckPosition(playService.getCheckPosition(), true);
                            } else {
                                audioPlayListAdapter.setCheckPosition(playService.getCheckPosition(), false);
                            }
                        }
                        rvList.setLayoutManager(linearLayoutManager);
                        rvList.setAdapter(audioPlayListAdapter);
                        // Scrolls to the index found by initAudioData, not to the service's
                        // current index.
                        rvList.smoothScrollToPosition(checkPosition);
                        //item 点击事件，点击后切换课程
                        audioPlayListAdapter.setOnItemClickListener((adapter, view12, position) -> {
                            if (playService != null) {
                                Lesson audio = (Lesson) adapter.getData().get(position);
                                // A non-zero product type id selects the two-argument
                                // initPlayAuth. initPlayService applies the same rule.
                                if (audio.getProductTypeId() != 0) {
                                    playService.initPlayAuth(audio.getProductId(), audio.getProductTypeId());
                                } else {
                                    playService.initPlayAuth(audio.getProductId());
                                }
                                // The service receives the adapter's whole list and the tapped
                                // index, so its next and previous commands step within this list.
                                playService.setAudioCacheList(adapter.getData());
                                playService.setCheckPosition(position);
                                playService.setPlayingLessonAudio(audio);
                            }
                        });
                        btnCancel.setOnClickListener(v -> popWindow.dismiss());
                        //切换正序/倒序的点击事件
                        tvOrder.setOnClickListener(v -> {
                            if (!MusicPlayAction.PLAY_ORDER) {
                                MusicPlayAction.PLAY_ORDER = true;
                                updateOrderOrInvertedView(tvOrder, "倒序", R.drawable.shape_selected_label);

                                LinearLayoutManager linearLearoutManager = new LinearLayoutManager(this);
                                linearLearoutManager.setStackFromEnd(false);
                                linearLearoutManager.setReverseLayout(false);
                                rvList.setLayoutManager(linearLearoutManager);
                                // Setting the adapter again makes the list rebind its rows under
                                // the new layout manager.
                                rvList.setAdapter(audioPlayListAdapter);

                            } else {
                                MusicPlayAction.PLAY_ORDER = false;
                                updateOrderOrInvertedView(tvOrder, "正序", R.drawable.shape_not_label);

                                LinearLayoutManager linearLearoutManager = new LinearLayoutManager(this);
                                linearLearoutManager.setStackFromEnd(true);
                                linearLearoutManager.setReverseLayout(true);
                                rvList.setLayoutManager(linearLearoutManager);
                                rvList.setAdapter(audioPlayListAdapter);
                            }
                            rvList.smoothScrollToPosition(checkPosition);
                        });
                    })
                    .create();
            popWindow.showAtLocation(aliAudioView, Gravity.BOTTOM, 0, 0);
        });

        // 切换播放模式
        aliAudioView.setmOnPlayStateClickListener(() -> switchPlayMode());
        // 播放下一首
        aliAudioView.setmOnPlayNextClickListener(() -> playNext());
        // 播放上一首
        aliAudioView.setmOnPlayLastClickListener(() -> playPrev());

        // 播放暂停
        aliAudioView.setmOnPlayStartPauseClickListener(() -> {
            // The service toggles playback itself. The view's icon changes through the start and
            // pause listeners.
            if (playService != null) {
                playService.playPause();
            }
        });
        //滑动屏幕SeekBar进度条 跳转播放
        //音频播放页面的进度条
        aliAudioView.setmOnSeekListener(new AliyunAudioPlayerView.OnSeekListener() {
            // The position is stored before seeking, so code reading the service's current
            // position sees the target right away.
            @Override
            public void onSeekEnd(int position) {
                if (playService != null) {
                    playService.setCurrentPosition(position);
                    playService.seekTo(position);
                }
            }

            @Override
            public void onSeekStart() {

                if (playService != null) {
                    // Marks the service as being in a seek while the user drags the seek bar.
                    playService.setInSeek(true);
                }
            }
        });

        // Each press advances the service's speed by one step and updates the speed icon to match.
        aliAudioView.setmOnSpeedCheckedChangedListener(new AliyunAudioPlayerView.OnSpeedCheckedChangedListener() {
            @Override
            public void onSpeedChanged() {
                if (playService != null) {
                    // Each press moves to the next speed: 0.5 → 1 → 1.5 → 2 → 0.75 → 1. The
                    // comparisons are exact, and 0.5, 1, 1.5 and 2 are exactly representable as
                    // floats.
                    if (playService.getCurrentSpeed() == 0.5f) {
                        playService.changeSpeed(SpeedValue.One);
                        aliAudioView.setIbSpeedSrc(1);
                    } else if (playService.getCurrentSpeed() == 1) {
                        playService.changeSpeed(SpeedValue.OneHalf);
                        aliAudioView.setIbSpeedSrc(1.5f);
                    } else if (playService.getCurrentSpeed() == 1.5f) {
                        playService.changeSpeed(SpeedValue.Twice);
                        aliAudioView.setIbSpeedSrc(2);
                    } else if (playService.getCurrentSpeed() == 2) {
                        playService.changeSpeed(SpeedValue.OneQuartern);
                        aliAudioView.setIbSpeedSrc(0.75f);
                    } else if (playService.getCurrentSpeed() == 0.75f) {
                        playService.changeSpeed(SpeedValue.One);
                        aliAudioView.setIbSpeedSrc(1);
                    }
                }
            }
        });
    }

    /**
     * Puts a drawable at the start of the label. setCompoundDrawables draws using the drawable's
     * bounds, so without setBounds the icon would not appear.
     */
    private void updateOrderOrInvertedView(AppCompatTextView tv, String text, int drawableId) {
        tv.setText(text);
        Drawable drawable = getResources().getDrawable(drawableId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * One handler for the discuss, like, share and see-more views bound through Butter Knife.
     * Discuss and like require a logged-in user.
     */
    @OnClick({R.id.tvDiscuss, R.id.ivLike, R.id.ibShare, R.id.btnCatMore})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_discuss:
                //评论
                if (Utility.isLogin(this)) {
                    // Unsent text lives in tvDiscuss. onTextClose writes it back, and the next
                    // open passes it to setLastMsg, so a draft survives closing the dialog.
                    String hint = tvDiscuss.getText().toString().trim();
                    InputTextDialog inputTextDialog = new InputTextDialog(this, R.style.custom_dialog);
                    // Comment input is capped at 300 characters.
                    inputTextDialog.setMaxNumber(300);
                    inputTextDialog.setHint("");
                    if (!TextUtils.isEmpty(hint)) {
                        inputTextDialog.setLastMsg(hint);
                    }
                    inputTextDialog.setmOnTextSendListener(new InputTextDialog.onTextSendListener() {
                        @Override
                        public void onTextSend(String msg) {
                            tvDiscuss.setText("");
                            // The field is cleared as soon as the text is sent, and the comment is
                            // posted with this screen's product type.
                            postLessonComment(msg, TYPE);
                        }

                        @Override
                        public void onTextClose(String msg) {
                            tvDiscuss.setText(msg);
                        }
                    });
                    inputTextDialog.show();
                }
                break;
            case R.id.iv_like:
                if (Utility.isLogin(this)) {
                    // The bookmark targets playLesson, the lesson the service last reported, with
                    // this screen's product type.
                    Bookmark bookmark = new Bookmark();
                    bookmark.setProductId(playLesson.getProductId());
                    bookmark.setProductType(TYPE);
                    // The local isBookMark flag chooses between adding and deleting. The flag only
                    // changes after the server reports success.
                    if (!isBookMark) {
                        bookmarkAudioLesson(bookmark);
                    } else {
                        cancelBookmarkAudioLesson(bookmark);
                    }
                }
                break;
            case R.id.ib_share:
                getSharedUrl();
                break;
            case R.id.btn_cat_more:
                //查看更多
                if (!TextUtils.isEmpty(introduce)) {
                    Intent intent = new Intent(this, AudioDetailWebViewActivity.class);
                    intent.putExtra("introduce", formartContent(introduce));
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The result arrives asynchronously in onSuccess, which opens the share dialog.
     */
    private void getSharedUrl() {
        new RetrofitApi(this).getShareUrls(this, 7);
    }

    /**
     * Posts a comment on playLesson and, on success, shows the server's returned comment at the
     * top of the list.
     */
    private void postLessonComment(String comment, int productType) {
        PostComment postComment = new PostComment();
        postComment.setCommentContent(comment);
        postComment.setCommentObjectId(playLesson.getProductId());
        postComment.setProductType(productType);
        NetWorkManager.getRequestApi()
                .sendComment(getHeaders("fafa-app"), postComment)
                .compose(bindToLifecycle())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Observer<Response<Comments>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The count is raised before the request completes. It is lowered again
                        // in onError if the request fails or the server answers with a non-success status.
                        commentCount++;
                        tvCommentCount.setText(String.valueOf(commentCount));
                    }

                    @Override
                    public void onNext(Response<Comments> response) {
                        if (response.isSuccessful()) {
                            Comments comment = response.body();
                            if (comment != null) {
                                // Inserted at position 0, so the new comment appears first without
                                // a reload.
                                lessonCommentAdapter.addData(0, comment);
                            }
                        } else {
                            // Calling onError directly reuses its count reset and toast for a rejected comment.
                            onError(new Throwable("发送评论失败"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        commentCount--;
                        tvCommentCount.setText(String.valueOf(commentCount));
                        ToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // For example, if page 1 returned 40 comments, 40 is below the page size of 100 and
        // loading ends. If it returned 100 and the header total is 250, then 100 < 250, so page 2
        // is requested.
        if (lessonCommentAdapter.getData().size() < pageSize) {
            //第一页如果不够一页就不显示没有更多数据布局
            lessonCommentAdapter.loadMoreEnd(true);
        } else {
            if (mCurrentCounter >= allCount) {
                lessonCommentAdapter.loadMoreEnd(true);//true为隐藏没有更多数据文案
            } else {
                // isErr is true after a successful page request. After a failed one, the next
                // load-more resets the flag and requests the failed page again.
                if (isErr) {
                    pageIndex++;
                    initComment(playLesson.getProductId());
                } else {
                    isErr = true;
                    initComment(playLesson.getProductId());
                }
            }
        }
    }

    /**
     * Fetches page pageIndex of comments for the product. Page 1 replaces the adapter's data, and
     * later pages are appended.
     */
    private void initComment(int productId) {
        NetWorkManager.getRequestApi()
                .getComments(getHeaders("fafa-app"), productId, pageIndex, pageSize, TYPE)
                .compose(bindToLifecycle())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Observer<Response<List<Comments>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<List<Comments>> response) {
                        if (response.isSuccessful()) {
                            // The field now holds only this page's body and may be null.
                            comments = response.body();
                            if (comments != null && comments.size() > 0) {
                                mCurrentCounter = comments.size();
                                if (pageIndex == 1) {
                                    lessonCommentAdapter.setNewData(comments);
                                } else {
                                    lessonCommentAdapter.addData(comments);
                                }
                                isErr = true;
                                lessonCommentAdapter.loadMoreComplete();
                                lessonCommentAdapter.setEnableLoadMore(true);
                                // Without an X-Total-Count header, the total equals this page's
                                // size. For example, a page of 100 without the header sets
                                // allCount to 100, and the next load-more ends because 100 >= 100.
                                if (!TextUtils.isEmpty(response.headers().get("X-Total-Count"))) {
                                    allCount = Integer.valueOf(response.headers().get("X-Total-Count"));
                                } else {
                                    allCount = mCurrentCounter;
                                }
                            } else {
                                // 没有获取到数据
                                if (lessonCommentAdapter != null) {
                                    // An empty first page clears the adapter so that the
                                    // empty-view text appears. Either way, no further pages are
                                    // requested.
                                    if (pageIndex == 1) {
                                        lessonCommentAdapter.setNewData(comments);
                                    }
                                    lessonCommentAdapter.loadMoreEnd();
                                }
                            }
                        } else if (response.code() == 429) {
                            onError(new Throwable("请点的慢一点~"));
                        } else {
                            onError(new Throwable(response.message()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only later pages mark the load-more footer as failed. A failed first
                        // page just shows the toast.
                        if (pageIndex != 1) {
                            lessonCommentAdapter.loadMoreFail();
                        }
                        ToastUtil.showToast(e.getMessage());
                        // The next load-more reads this flag, resets it, and requests the same
                        // pageIndex again instead of advancing.
                        isErr = false;
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (playService != null) {
            if (playService.isPaused()) {
                playService.pause();
                MusicNotificationUtils.get().cancelAll();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wbLessonInfo != null) {
            // Loading about:blank first stops the intro page. The view is detached from its parent
            // before destroy is called.
            wbLessonInfo.loadUrl("about:blank");
            ViewParent viewParent = wbLessonInfo.getParent();
            if (viewParent != null) {
                ((ViewGroup) viewParent).removeView(wbLessonInfo);
            }
            wbLessonInfo.clearCache(true);
            wbLessonInfo.clearHistory();
            wbLessonInfo.removeAllViews();
            wbLessonInfo.destroy();
        }
    }

    /**
     * Requests one page of up to pagePlayListSize lessons in the opened lesson's group, using the
     * sort key newest. On success it fills the playlist, finds the opened lesson and passes the
     * list to the service.
     */
    private void initAudioData() {
        if (Utility.isInternetAvailable(this)) {
            FFHttpRequestManager.requestGetCoursesList(this, "", belongGroupsId, false, 0, false, 3,
                    0, false, "newest", false, pagePlayListIndex, pagePlayListSize, new FFHttpRequestManager.BackUpCallBack() {
                        @Override
                        public void successfulBackup(Object result) {
                            List<Lesson> datas = (List<Lesson>) result;
                            // Results are appended to the list the playlist adapter was built
                            // over.
                            lessons.addAll(datas);
                            mCurrentCounterPlayList = lessons.size();
                            //设置播放列表显示
                            aliAudioView.setPlayListView(true);

                            // Uses the first lesson whose product id matches the opened one.
                            for (int a = 0; a < lessons.size(); a++) {
                                if (lessons.get(a).getProductId() == productId) {
                                    checkPosition = a;
                                    break;
                                }
                            }
                            // The index falls back to 0 when the opened lesson is not in the
                            // group's list.
                            if (checkPosition == -1) {
                                checkPosition = 0;
                            }
                            // The service receives the list, the index and that index's lesson, so
                            // its next and previous commands walk this playlist.
                            if (playService != null && lessons != null && lessons.size() > 0) {
                                playService.setCheckPosition(checkPosition);
                                playService.setAudioCacheList(lessons);
                                playService.setPlayingLessonAudio(lessons.get(checkPosition));
                            }
                            // The adapter receives the same list it already holds, which refreshes
                            // it, and then marks the current row as not paused.
                            audioPlayListAdapter.setNewData(lessons);
                            audioPlayListAdapter.setCheckPosition(checkPosition, false);
                        }

                        @Override
                        public void errorBackup(String errorMsg) {
                            FFTostTools.showBlackToast(errorMsg);
                        }
                    });
        } else {
            ToastUtil.showToast("网络连接不上，请检查网络连接");
        }

    }

    /**
     * Adds a bookmark. The flag, counter and icon change only after a successful response.
     */
    private void bookmarkAudioLesson(Bookmark bookmark) {
        NetWorkManager.getRequestApi()
                .postBookmark(getHeaders("fafa-app"), bookmark)
                .compose(bindToLifecycle())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Observer<Response<Bookmark>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<Bookmark> bookmarkResponse) {
                        // A non-success response is routed into onError, so every failure ends in
                        // the same toast.
                        if (!bookmarkResponse.isSuccessful()) {
                            onError(new Throwable(bookmarkResponse.message()));
                        } else {
                            isBookMark = true;
                            bookmarkedCount++;
                            tvLikeCount.setText(String.valueOf(bookmarkedCount));
                            ivLike.setImageResource(R.drawable.icon_dynamic_liked);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Deletes the bookmark by product type and id. The count is lowered and the icon cleared only
     * on success.
     */
    private void cancelBookmarkAudioLesson(Bookmark bookmark) {
        NetWorkManager.getRequestApi()
                .deleteBookmark(getHeaders("fafa-app"), bookmark.getProductType(), bookmark.getProductId())
                .compose(bindToLifecycle())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Observer<Response<Bookmark>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<Bookmark> response) {
                        if (!response.isSuccessful()) {
                            onError(new Throwable(response.message()));
                        } else {
                            isBookMark = false;
                            bookmarkedCount--;
                            tvLikeCount.setText(String.valueOf(bookmarkedCount));
                            ivLike.setImageResource(R.drawable.icon_dynamic_like);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    // 添加web view
    private void addWebView() {
        // The WebView is created in code and added to rlWbLessonCons. A previous one is detached
        // and destroyed first, and onDestroy detaches and destroys the last one.
        if (wbLessonInfo != null) {
            rlWbLessonCons.removeView(wbLessonInfo);
            wbLessonInfo.destroy();
        }
        wbLessonInfo = new WebView(this);
        wbLessonInfo.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Full width with wrap-content height, so the measured height follows the content, which
        // the layout listener in initWebView reads to size the container.
        RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        wbLessonInfo.setLayoutParams(linearParams);
        rlWbLessonCons.addView(wbLessonInfo);
    }

    /**
     * Only a ShareUrl result is handled. Its value becomes the share-link base before the dialog
     * opens.
     */
    @Override
    public void onSuccess(Object object) {
        if (object instanceof ShareUrl) {
            ShareUrl shareUrl = (ShareUrl) object;
            shareUrlStr = shareUrl.getValue();
            chooseWXShareWay();
        }
    }

    @Override
    public void onFalied(Throwable t) {

    }

    private void chooseWXShareWay() {
        // Ids 1 to 3 are the ones onClick below maps to the chat share actions.
        List<Integer> shareIds = Arrays.asList(1, 2, 3);
        FFShareDialog dialog = new FFShareDialog(this, R.style.oa_common_dialog_style);
        dialog.setShares(shareIds);
        dialog.show();
        dialog.setClickItemListener(new FFShareDialog.OnClickListener() {
            @Override
            public void onClick(Integer shareId) {
                if (shareId == 1) {
                    shareToWX(0); // 分享到微信好友
                } else if (shareId == 2) {
                    shareToWWX(0); // 分享到企业微信
                } else if (shareId == 3) {
                    shareToWX(1); // 分享到微信朋友圈
                }
            }
        });
    }

    /**
     * Builds the chat-share message for the inherited share routine. Returns null when there is no
     * lesson.
     */
    @Override
    protected WXMediaMessage getWxShareObject() {
        if (playLesson == null) {
            return null;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        // The link is the fetched base with the product id appended.
        webpage.webpageUrl = shareUrlStr + playLesson.getProductId();

        WXMediaMessage msg = new WXMediaMessage(webpage);
        // The lesson title is used only when the service exists and the title is non-empty.
        // Otherwise a fixed title is used.
        if (playService != null && !TextUtils.isEmpty(playLesson.getTitle())) {
            String name = playLesson.getTitle();
            // Long titles are cut to 20 characters plus an ellipsis. For example, a 25-character
            // title becomes its first 20 characters followed by "...", 23 characters in all.
            if (name.length() > 20) {
                msg.title = name.substring(0, 20) + "...";
            } else {
                msg.title = name;
            }
        } else {
            msg.title = "FafaAudio";
        }

        msg.description = playLesson.getSummary();

        Bitmap thumb;
        // The thumbnail comes from the lesson image, then the lecture avatar, and finally the
        // bundled logo resource.
        if (!Utility.isEmpty(playLesson.getImage())) {
            thumb = ImageUtility.getThumbnail("https://api.audio-school.example/app/" + playLesson.getImage());
        } else if (playLesson.getLectureAvatarPic6() != null) {
            thumb = ImageUtility.getThumbnail("https://api.audio-school.example/app/" + playLesson.getLectureAvatarPic6());
        } else {
            thumb = BitmapFactory.decodeResource(this.getResources(), R.drawable.logo_bg);
        }
        msg.setThumbImage(thumb);
        return msg;
    }

    /**
     * Decides whether the shared service must load this lesson or is already playing it, then
     * points the service's prepared, info, start, pause, previous and next callbacks at this
     * screen.
     */
    private void initPlayService(Lesson lesson) {
        playService = MusicHelper.get().getPlayService();
        // When nothing is playing, the lesson is always set and its play authorization is
        // requested.
        if (playService.isPlaying()) {
            Lesson playingLesson = playService.getPlayingLessonAudio();
            // A playing lesson with type id 111 or 112 is replaced by this lesson even when the
            // ids match.
            if (playingLesson.getProductTypeId() == 111
                    || playingLesson.getProductTypeId() == 112) {
                playService.setPlayingLessonAudio(lesson);
                if (lesson.getProductTypeId() != 0) {
                    this.playService.initPlayAuth(lesson.getProductId(), lesson.getProductTypeId());
                } else {
                    this.playService.initPlayAuth(lesson.getProductId());
                }
            } else {
                // When the same lesson is already playing, nothing is reloaded. The view takes
                // state 102 when started or 103 when paused, the same values the start and pause
                // listeners set.
                if (productId == playingLesson.getProductId()) { //正在播放的就是当前课程，只同步播放状态和进度
                    if (playService.isStarted()) {
                        aliAudioView.setPlayState(102);
                    } else if (playService.isPaused()) {
                        aliAudioView.setPlayState(103);
                    }
                    // The seek bar is seeded with the service's duration and position, so it
                    // resumes where playback is.
                    aliAudioView.initSeekbar(this.playService.getDuration(), this.playService.getCurrentPosition());
                } else {
                    playService.setPlayingLessonAudio(lesson);
                    if (lesson.getProductTypeId() != 0) {
                        this.playService.initPlayAuth(lesson.getProductId(), lesson.getProductTypeId());
                    } else {
                        this.playService.initPlayAuth(lesson.getProductId());
                    }
                }
            }
        } else {
            playService.setPlayingLessonAudio(lesson);
            if (lesson.getProductTypeId() != 0) {
                this.playService.initPlayAuth(lesson.getProductId(), lesson.getProductTypeId());
            } else {
                this.playService.initPlayAuth(lesson.getProductId());
            }
        }
        if (playService != null) {
            playService.setOnPreparedListener(() -> {
                if (aliAudioView != null) {
                    aliAudioView.setPlayState(102);
                    // Duration is in milliseconds and studySeconds is in seconds. For example, a
                    // duration of 600000 ms gives 600 s. With studySeconds at 300, 600 − 300 = 300
                    // > 10, so playback seeks to 300000 ms. With 595, only 5 s remain, so playback
                    // starts at 0.
                    if (studySeconds > 0 && playService.getDuration() / 1000 - studySeconds > 10) { //跳转到指定的播放进度
                        int seekPosition = studySeconds * 1000;
                        playService.setCurrentPosition(seekPosition);
                        playService.seekTo(seekPosition);
                        // Clearing the offset means later prepare events, such as another lesson
                        // from the playlist, start from the beginning.
                        studySeconds = 0;
                        aliAudioView.initSeekbar(playService.getDuration(), seekPosition);
                    } else {
                        aliAudioView.initSeekbar(playService.getDuration());
                    }
                }
            });
            playService.setmOnInfoListener(new IPlayer.OnInfoListener() {
                @Override
                public void onInfo(InfoBean infoBean) {
                    // Only position events are used. The service's stored position and the seek
                    // bar advance together, with the position cast to int milliseconds.
                    if (infoBean.getCode() == InfoCode.CurrentPosition) {
                        if (aliAudioView != null) {
                            playService.setCurrentPosition((int) infoBean.getExtraValue());
                            aliAudioView.updateSeekbar(infoBean.getExtraValue());
                        }
                    }
                }
            });
            // On start, the view shows state 102, the open playlist clears its paused mark, and
            // the whole screen re-renders from the service's lesson.
            playService.setOnStartListener(() -> {
                aliAudioView.setPlayState(102);
                if (popWindow != null) {
                    if (popWindow.isShowing()) {
                        audioPlayListAdapter.setCheckPosition(playService.getCheckPosition(), false);
                    }
                }
                updateView();
            });

            // On pause, the open playlist keeps its check mark but flags it as paused. The screen
            // is not re-rendered.
            playService.setOnPauseListener(() -> {
                aliAudioView.setPlayState(103);
                if (popWindow != null) {
                    if (popWindow.isShowing()) {
                        audioPlayListAdapter.setCheckPosition(playService.getCheckPosition(), true);
                    }
                }
            });

            // After a previous command, the check mark moves to the service's new index and the
            // screen shows the new lesson.
            playService.setOnPrevListener(() -> {
                if (popWindow != null) {
                    if (popWindow.isShowing()) {
                        audioPlayListAdapter.setCheckPosition(playService.getCheckPosition(), false);
                    }
                }
                updateView();
            });

            // After a next command, the same refresh runs as for previous.
            playService.setOnNextListener(() -> {
                if (popWindow != null) {
                    if (popWindow.isShowing()) {
                        audioPlayListAdapter.setCheckPosition(playService.getCheckPosition(), false);
                    }
                }
                updateView();
            });
        }
    }

    /**
     * Entry point of the data flow. The order inside the success callback matters: initPlayService
     * sets playService before initAudioView reads its speed, and before initAudioData hands the
     * playlist to the service.
     */
    private void initDataByProductId(int productId) {
        if (Utility.isInternetAvailable(this)) {
            ToastUtil.showWaitToast(this);
            FFHttpRequestManager.requestGetCourseDetail(this, productId, new FFHttpRequestManager.BackUpCallBack() {
                @Override
                public void successfulBackup(Object result) {
                    ToastUtil.dismissWaitToast(AudioPlayActivity.this);
                    Lesson lesson = (Lesson) result;
                    // The group id must be set before initAudioData, which uses it as the playlist
                    // filter.
                    belongGroupsId = lesson.getProductGroupId();
                    initPlayService(lesson);
                    initAudioView(lesson);
                    initAudioData();
                }

                @Override
                public void errorBackup(String errorMsg) {
                    ToastUtil.dismissWaitToast(AudioPlayActivity.this);
                    ToastUtil.showToast(errorMsg);
                }
            });
        } else {
            ToastUtil.showToast("网络连接不上，请检查网络连接");
        }
    }

    /**
     * Creates a new API instance and registers the app each time a work-chat share starts.
     */
    private void registerWWApp() {
        // 通过WWAPIFactory工厂获取IWWAPI的实例
        iwwapi = WWAPIFactory.createWWAPI(this);

        // 注册应用，参数须与企业微信后台注册的一致
        iwwapi.registerApp("YOUR_WW_SCHEMA");
    }

    //分享到企业微信
    private void shareToWWX(int shareFlag) {
        // Shares a link to playLesson through the work-chat API. It stops early with a toast if
        // that app is not installed.
        if (playLesson == null) {
            return;
        }
        registerWWApp();
        if (!iwwapi.isWWAppInstalled()) {
            Toast.makeText(this, "请先安装企业微信", Toast.LENGTH_SHORT).show();
            return;
        }
        // The thumbnail is fetched from a URL on a separate thread, and sendMessage is called from
        // that thread too.
        new Thread(new Runnable() {

            @Override
            public void run() {
                Bitmap bmp = null;
                if (!Utility.isEmpty(playLesson.getImage())) {
                    try {
                        bmp = FFFileTools.getBitmap("https://api.audio-school.example/app/" + playLesson.getImage());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The placeholder resource is used when the lesson has no image or the fetch
                // threw.
                if (bmp == null) {
                    bmp = BitmapFactory.decodeResource(getResources(), R.drawable.placehold);
                }

                WWMediaLink mediaLink = new WWMediaLink();
                mediaLink.setThumbImage(bmp);
                // Same link as the chat share: the fetched base followed by the product id.
                mediaLink.webpageUrl = shareUrlStr + playLesson.getProductId();
                String name = playLesson.getTitle();
                // Titles longer than 20 characters are cut to 20 plus "...", matching
                // getWxShareObject.
                if (name.length() > 20) {
                    mediaLink.title = name.substring(0, 20) + "...";
                } else {
                    mediaLink.title = name;
                }
                mediaLink.appPkg = getPackageName();
                mediaLink.description = playLesson.getSummary();
                mediaLink.appName = "发发学堂";
                mediaLink.appId = "YOUR_WW_APP_ID";
                mediaLink.agentId = "YOUR_WW_AGENT_ID";
                iwwapi.sendMessage(mediaLink);
            }
        }).start();

    }
}
