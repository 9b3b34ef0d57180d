/*
 * Shows one article and lets the user react to it and share it. The article arrives either as a
 * serialized extra or as an id that is fetched. setView fills the header, counters and comment
 * list, and it shows the HTML body in a WebView that is built on demand only when the article is
 * unlocked. Likes, bookmarks and comments go to the server, and on success the counts held in the
 * article field are adjusted locally. Many asynchronous callbacks read and replace that one
 * article field. The static handler must exist before the read-count PATCH is sent, which is why
 * onCreate calls getRespons before updataReadCount. Sharing first fetches a URL prefix, and only
 * then opens a dialog with four targets.
 */
package tech.garrador.fafa.activity.old_activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tarena.utils.ImageCircleView;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.wework.api.IWWAPI;
import com.tencent.wework.api.WWAPIFactory;
import com.tencent.wework.api.model.WWMediaLink;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.activity.define.Event;
import tech.garrador.fafa.activity.ff_tim.FFTIMListActivity;
import tech.garrador.fafa.adapter.LessonCommentAdapter;
import tech.garrador.fafa.entity.Article;
import tech.garrador.fafa.entity.Comments;
import tech.garrador.fafa.entity.Lecture;
import tech.garrador.fafa.entity.PostComment;
import tech.garrador.fafa.entity.ShareUrl;
import tech.garrador.fafa.ffcommon.FFCommonTools;
import tech.garrador.fafa.ffcommon.FFTostTools;
import tech.garrador.fafa.ffcommonmanager.FFLoginManager;
import tech.garrador.fafa.ffcommonview.FFShareDialog;
import tech.garrador.fafa.ffdbmanager.FFTeacherDBManager;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;
import tech.garrador.fafa.fragment.MylikeArticlesFragment;
import tech.garrador.fafa.network.HttpAccessorVersionTwo;
import tech.garrador.fafa.network.RetrofitApi;
import tech.garrador.fafa.network.retrofit.NetWorkManager;
import tech.garrador.fafa.network.retrofit.schedulers.SchedulerProvider;
import tech.garrador.fafa.util.AvatarUtility;
import tech.garrador.fafa.util.DipUtils;
import tech.garrador.fafa.util.GlideUtils;
import tech.garrador.fafa.util.HtmlUtils;
import tech.garrador.fafa.util.ImageUtility;
import tech.garrador.fafa.util.InitAppIdUtils;
import tech.garrador.fafa.util.LogUtils;
import tech.garrador.fafa.util.StatusBarUtils;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.ToastUtils;
import tech.garrador.fafa.util.Utility;
import tech.garrador.fafa.view.CustomPopWindow;

import uk.co.senab.photoview.PhotoView;

/**
 * The class implements RetrofitApi.CallbackInterface so that the share-URL request started by
 * getSharedUrl reports back through onSuccess and onFalied.
 */
@SuppressLint("SetJavaScriptEnabled")
public class ArticleActivity extends BaseActivity implements RetrofitApi.CallbackInterface {

    private LinearLayout webviewContainer;
    private LinearLayout canSubscribe;
    private WebView webview;
    private ProgressDialog pbar;
    private TextView name;
    private TextView lecture;
    private TextView time;
    private TextView noComment;
    private Button tip;
    private TextView tipAccount;
    private TextView commentAccount;
    private Button addComment;
    private TextView like;
    private TextView addBookmark;
    /**
     * The adapter is built at field initialisation around this list. Later, initArticleComments
     * swaps in the server's comment list through setNewData.
     */
    private List<Comments> comments = new ArrayList<>();
    private LessonCommentAdapter commentAdapter = new LessonCommentAdapter(this, comments);
    private RecyclerView listView;
    private ImageView share;
    EditText input;
    Button submit;
    private IWXAPI iwxapi;
    private ImageView llBack;
    private Intent intent;
    private Article article;
    /**
     * Holds the source code read from the launching intent, 0 when absent. Only 7 and 8 lead to a
     * notification in sendMessageToFragment.
     */
    private int fromWhere;
    /**
     * -1 means no id is known yet. getAndSetData replaces it with the article's id or with
     * "extra_id", which defaults to 0. updataReadCount and onResume exclude only -1, while
     * getArticleById also refuses 0 and negative ids.
     */
    private int articleId = -1;
    private HttpAccessorVersionTwo httpAccessorVersionTwo;
    /**
     * Set true in getAndSetData and cleared at the end of every onResume, so only the second and
     * later resumes trigger a refetch.
     */
    private boolean isFirstStart;
    /**
     * Public and static, so it can be reached without an instance. Each onCreate replaces it with
     * a handler bound to the newest activity.
     */
    public static Handler handler;
    private TextView tvPrice;

    private TextView tvSummary;
    private TextView tvPay;
    private TextView tvLectureNickname;
    private TextView tvSubscribe;
    private InitAppIdUtils initAppIdUtils;
    private PopupWindow popupWindow;
    private ImageCircleView imgAvatar;
    private FFShareDialog shareDialog;
    /**
     * This prefix has the article id appended to build share links. It stays null until onSuccess
     * receives a ShareUrl, and the share dialog opens only after that.
     */
    private String shareUrlStr;
    private TextView tvSubscribeHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article);
        // 沉浸式状态栏
        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
        StatusBarUtils.setTranslucentStatus(this);
        // The toolbar height is the status bar height plus 44dp. For example, a 72 px status bar
        // with 44dp at density 3 (132 px) gives 204 px, so the toolbar sits under the translucent
        // status bar.
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.rl_toolbar);
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(FafaApplication.getInstance());
        int i = DipUtils.dip2px(FafaApplication.getInstance(),44);
        int height = statusBarHeight + i;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,//宽
                height//高
        );
        relativeLayout.setLayoutParams(params);

        // The views must be bound before data is set. getRespons must create the handler before
        // updataReadCount passes it to the PATCH request. updataReadCount must run after
        // getAndSetData has settled articleId.
        initView();
        getRespons();
        getAndSetData();
        setListener();
        updataReadCount();
        initAppIdUtils = new InitAppIdUtils(this);

    }

    private void initView() {
        setCommonTitle("博文详情");
        llBack = (ImageView) findViewById(R.id.ll_back);
        name = (TextView) findViewById(R.id.name);
        lecture = (TextView) findViewById(R.id.lecture);
        time = (TextView) findViewById(R.id.time);
        noComment = (TextView) findViewById(R.id.not_comment);
        webviewContainer = (LinearLayout) findViewById(R.id.webview);
        tip = (Button) findViewById(R.id.tip_button);
        tipAccount = (TextView) findViewById(R.id.tipAccount);
        commentAccount = (TextView) findViewById(R.id.commentAccount);
        addComment = (Button) findViewById(R.id.add_comment);
        like = (TextView) findViewById(R.id.like);
        addBookmark = (TextView) findViewById(R.id.addBookmark);
        listView = (RecyclerView) findViewById(R.id.listView);
        share = (ImageView) findViewById(R.id.share);
        tvPrice = (TextView) findViewById(R.id.tvPrice);
        tvSummary = (TextView) findViewById(R.id.tvSummary);
        tvPay = (TextView) findViewById(R.id.tvPay);
        tvLectureNickname = (TextView) findViewById(R.id.tv_lecture_nickname);
        tvSubscribeHint = (TextView) findViewById(R.id.tv_subscribe_hint);
        tvSubscribe = (TextView) findViewById(R.id.tv_subscribe);
        imgAvatar = (ImageCircleView) findViewById(R.id.img_avatar);
        canSubscribe = (LinearLayout) findViewById(R.id.can_subscribe);
        // With nested scrolling off, the comment list does not scroll by itself and instead moves
        // with its enclosing layout.
        listView.setLayoutManager(new LinearLayoutManager(FafaApplication.getInstance()));
        listView.setNestedScrollingEnabled(false);
    }

    /**
     * There are two entry paths. A serialized Article under "Articles" renders at once. Otherwise
     * the id under "extra_id" is fetched, and the views stay empty until that request succeeds.
     */
    private void getAndSetData() {
        isFirstStart = true;//第一次start
        intent = getIntent();
        fromWhere = intent.getIntExtra("fromWhere", 0);
        article = (Article) intent.getSerializableExtra("Articles");
        if (article != null) {
            articleId = article.getArticleId();
            setView(article);
        } else {
            articleId = intent.getIntExtra("extra_id", 0);
            getArticleById();
        }
    }

    //通过 id 获取详情
    private void getArticleById() {
        // Ids of 0 or less send no request. An intent without an article or an id therefore shows
        // only the static layout.
        if (articleId > 0) {
            FFHttpRequestManager.requestGetArticleDetail(this, articleId, new FFHttpRequestManager.BackUpCallBack() {

                @Override
                public void successfulBackup(Object result) {
                    ArticleActivity.this.article = (Article) result;
                    setView(ArticleActivity.this.article);
                }

                // A failed fetch leaves the current views and the article field as they were.
                @Override
                public void errorBackup(String string) {
                }
            });
        }
    }

    private void setView(Article article) {
        // Starts another detail request for the same id. On success it replaces the article field,
        // so the object passed to setView may later be swapped out.
        initArticleComments();
        name.setText(article.getTitle());

        // The lecturer's nickname comes from the local teacher table, looked up by lecture id,
        // rather than from the article itself.
        Lecture lecturer = FFTeacherDBManager.getInstance().getOneDataFromDB(article.getLectureId());
        lecture.setText(lecturer.getNickName());

        // Reformats the stored timestamp, which has millisecond precision, into a date with hours
        // and minutes.
        String timeStr = FFCommonTools.DateFormat(article.getAddTime(), "yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd HH:mm");
        time.setText(timeStr);
        tipAccount.setText("已有" + article.getTipNumber() + "次打赏支持");
        tvPrice.setText("¥" + article.getPrice());
        // The bracketed count is the size of the article's comment list. The empty-state text
        // below instead checks the separate comment-number field.
        commentAccount.setText("(" + article.getComment().size() + ")");
        like.setText(String.valueOf(article.getLikeCount()));
        like.setClickable(true);
        addBookmark.setText(String.valueOf(article.getBookCount()));
        // A comment number of zero shows the invitation to post the first comment. Any other value
        // shows the end marker under the list.
        if (article.getCommentNumber() == 0) {
            noComment.setText("还没有评论，赶紧去抢沙发吧!");
        } else {
            noComment.setText("-END-");
        }

        // setCompoundDrawables does not size drawables, so the bounds are set from the intrinsic
        // minimums first. When the article is not liked, the layout's default icon is kept.
        if (article.isLike()) {
            Drawable drawable = getResources().getDrawable(R.mipmap.btn_like_selected);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            like.setCompoundDrawables(drawable, null, null, null);
        }
        if (article.isBook()) {
            Drawable drawable = getResources().getDrawable(R.mipmap.btn_bookmark_selected);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            addBookmark.setCompoundDrawables(drawable, null, null, null);
        }
        tvLectureNickname.setText(article.getLectureNickname());
        new AvatarUtility(this).showImage(article.getLectureAvatar(), imgAvatar);
        // The unlock rule is: bought, free (price 0), or subscribed. The comment button in
        // OnClickListener uses the same rule. A locked article shows the summary indented by two
        // spaces and the pay button.
        if (article.isBought() || article.getPrice() == 0 || article.isObjectSubscribed()) {
            tvSummary.setVisibility(View.GONE);
            tvPay.setVisibility(View.GONE);
            webviewContainer.setVisibility(View.VISIBLE);
            // This is the only call site of initContentView, so a WebView exists only for unlocked
            // articles that have content.
            initContentView(article);
        } else {
            webviewContainer.setVisibility(View.GONE);
            tvSummary.setVisibility(View.VISIBLE);
            tvPay.setVisibility(View.VISIBLE);
            tvSummary.setText("  " + article.getSummary());
        }
        // A parse failure falls into the empty catch and leaves canSubscribe at its previous
        // visibility.
        try {

            // Only the date part of addTime is parsed. The subscribe row is visible only when that
            // date matches the device's current day.
            if (Utility.isSameDate(Utility.parseDate("yyyy-MM-dd", article.getAddTime()), new Date())) {
                //是今天等才显示
                canSubscribe.setVisibility(View.VISIBLE);
                Drawable drawable = getResources().getDrawable(R.mipmap.iv_article_favorite);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                Drawable drawableHint = getResources().getDrawable(R.mipmap.icon_subscribe_hint);
                drawableHint.setBounds(0, 0, drawableHint.getMinimumWidth(), drawableHint.getMinimumHeight());
            } else {
                canSubscribe.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }

    }

    /**
     * Each call creates a fresh WebView and appends it to web_view_content. The webview field
     * always points to the newest one, and its width matches the parent while its height wraps the
     * content.
     */
    private void addWebView() {
        webview = new WebView(this);
        webview.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        FrameLayout layout = (FrameLayout) findViewById(R.id.web_view_content);
        layout.addView(webview);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initContentView(Article article) {
        // Returning here before addWebView keeps webview null, so the lifecycle methods skip their
        // teardown.
        if (article == null || Utility.isEmpty(article.getContent())) {
            return;
        }
        addWebView();
        String htmlData = article.getContent();
        // Widths and image sources are rewritten before the content is wrapped. The page is loaded
        // with a null base URL, so relative sources would not resolve.
        htmlData = formartContent(htmlData);

        // Configures the global ImageLoader singleton with memory and disk caching. It is
        // reconfigured each time an article body is rendered.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(options)
                .build();
        ImageLoader.getInstance().init(config);

        // JavaScript must be on for the scripts run in onPageFinished and for the imagelistner
        // bridge that the image clicks call.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setAppCacheEnabled(false);
        // The dialog is shown when the page starts loading and dismissed in onPageFinished.
        pbar = new ProgressDialog(this);
        pbar.setTitle("请稍后");
        pbar.setMessage("拼命加载中…");
        pbar.setIndeterminate(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap facIcon) {
                // If show throws, the stack trace is printed and loading continues without the
                // dialog.
                try {
                    if (pbar != null) {
                        pbar.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LogUtils.e(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (pbar != null) {
                    pbar.dismiss();
                }

                // html加载完成之后，添加监听图片的点击js函数
                addImageClickListner();

                resizeIframe();

                LogUtils.e(url);

            }
        });
        String str = HtmlUtils.createHtmlData(htmlData);
        // The HTML string is loaded directly with UTF-8 encoding and no history URL. The bridge is
        // registered under the name the injected script calls, window.imagelistner.
        webview.loadDataWithBaseURL(null, str, "text/html", "utf-8", null);
        // 加入JS接口
        webview.addJavascriptInterface(new JavascriptInterface(this),
                "imagelistner");
    }

    /**
     * Created on the main thread with the activity. Bridge calls arrive on a WebView background
     * thread, and this handler posts the popup work back to the UI thread.
     */
    private Handler mHandler = new Handler();

    public class JavascriptInterface {

        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        /**
         * Receives all image sources joined by commas plus the clicked index, and splits them
         * back. For example, "a.png,b.png" with index 1 shows b.png.
         */
        @android.webkit.JavascriptInterface
        public void openImage(final String simg, final int indexImg) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    final String[] img = simg.split(",");
                    final int index = indexImg;
                    // Opens a full-screen popup centred on the WebView. Glide loads the chosen URL
                    // into the zoomable PhotoView.
                    new CustomPopWindow.Builder(ArticleActivity.this)
                            .setView(R.layout.activity_photo_view)
                            .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                            .setViewOnclickListener((view, popupWindow1) -> {//处理子View的一些事件
                                PhotoView photoView = view.findViewById(R.id.photo_view);
                                GlideUtils.loadImageView(ArticleActivity.this, img[index], photoView);
                            })
                            .create()
                            .showAtLocation(webview, Gravity.CENTER, 0, 0);
                }
            });
        }
    }

    /**
     * Builds one comma-joined list of every img src. The inner function captures each index as j
     * because the loop variable i is shared. A click on the third of three images therefore calls
     * openImage("u0,u1,u2", 2).
     */
    private void addImageClickListner() {
        webview.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\");"
                + "var imgurl='';"
                + "for(var i=0;i<objs.length;i++)  " + "{"
                + "if (i == 0) {imgurl = objs[i].src} else {imgurl = imgurl +',' + objs[i].src;} "
                + "objs[i].onclick=(function(j){" + "return function(){"
                + "window.imagelistner.openImage(imgurl,j);" + "}; "
                + "})(i); " + " " + "}" + "} " + ")()");
    }

    /**
     * Sizes video frames to the narrower of the two body widths at 16:9; a 360 px wide body gives
     * a height of 202.5. The id lookup is skipped when no element has that id, so the class-based
     * loop still runs.
     */
    private void resizeIframe() {
        // resize video iframe
        String js = "var bodyw = Math.min(document.body.clientWidth, document.body.offsetWidth);\n" +
                "var bodyh = bodyw / 16 * 9;\n" +
                "var idFrame = document.getElementById(\"video-iframe\");\n" +
                "if (idFrame) {\n" +
                "    idFrame.setAttribute(\"width\", bodyw);\n" +
                "    idFrame.setAttribute(\"height\", bodyh);\n" +
                "}\n" +
                "\n" +
                "var videoElements = document.getElementsByClassName(\"video-iframe\");\n" +
                "for (var i = 0; i < videoElements.length; ++i) {\n" +
                "    videoElements[i].setAttribute(\"width\", bodyw);\n" +
                "    videoElements[i].setAttribute(\"height\", bodyh);\n" +
                "}";

        // evaluateJavascript exists from API 19. Older devices run the same script through a
        // javascript: URL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webview.evaluateJavascript(js, null);
        } else {
            webview.loadUrl("javascript:" + js);
        }
    }

    /**
     * Dispatches on message codes: 2 means a comment was posted, 3 a like, 5 a bookmark, 4 article
     * JSON, 7 re-enables the like button, and 8 a Volley error. The read-count PATCH posts with
     * code 100, which matches no case.
     */
    private void getRespons() {
        // The no-argument Handler binds to the looper of the calling thread, which is the main
        // thread in onCreate.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 2:
                        if (msg.obj != null) {
                            Toast.makeText(ArticleActivity.this, "评论成功！", Toast.LENGTH_LONG).show();
                            refreshComment();
                        }
                        break;
                    case 3:
                        if (msg.obj != null) {
                            // This path uses the like-number and liked fields. setView and
                            // addOrCancelLike work with like count and isLike instead.
                            int likeNumber = article.getLikeNumber();
                            like.setText(String.valueOf(likeNumber + 1));
                            like.setClickable(true);
                            commentAccount.setText("(" + article.getCommentNumber() + ")");
                            Drawable drawable = getResources().getDrawable(R.mipmap.btn_like_selected);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            like.setCompoundDrawables(drawable, null, null, null);
                            article.setLiked(true);
                            article.setLikeNumber(likeNumber + 1);
                        }
                        break;
                    case 5:
                        if (msg.obj != null) {
                            // The bookmark path here increments the collect-number field. The
                            // bookmark toggle below uses the book count.
                            int collectNumber = article.getCollecteNumber();
                            addBookmark.setText(String.valueOf(collectNumber + 1));
                            Drawable drawable = getResources().getDrawable(R.mipmap.btn_bookmark_selected);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            addBookmark.setCompoundDrawables(drawable, null, null, null);
                            article.setCollected(true);
                            article.setCollecteNumber(collectNumber + 1);
                        }
                        break;
                    case 4:
                        if (msg.obj != null) {
                            // Parses the JSON into a new Article and re-renders it. This also
                            // starts another comment fetch through setView.
                            String json = msg.obj.toString();
                            Gson gson = new Gson();
                            article = gson.fromJson(json, Article.class);
                            setView(article);
                        }
                        break;
                    case 7:
                        like.setClickable(true);
                        break;
                    case 8:
                        // Expects obj to be a VolleyError carrying a network response, whose body
                        // bytes are shown as the toast.
                        VolleyError error = (VolleyError) msg.obj;
                        Utility.toast(error.networkResponse.data, ArticleActivity.this);
                        break;
                }
            }
        };
    }

    /**
     * The pre-increment stores and shows the same value, so 4 becomes 5 in both places. The list
     * is then refetched.
     */
    private void refreshComment() {
        int commentCount = article.getCommentNumber();
        article.setCommentNumber(++commentCount);
        commentAccount.setText("(" + commentCount + ")");
        initArticleComments();
        noComment.setText("-END-");
    }

    private void setListener() {
        // OnClickListener here is the nested class below, not View.OnClickListener. One instance
        // serves all six views.
        ArticleActivity.OnClickListener listener = new ArticleActivity.OnClickListener();
        tip.setOnClickListener(listener);
        addComment.setOnClickListener(listener);
        like.setOnClickListener(listener);
        addBookmark.setOnClickListener(listener);
        llBack.setOnClickListener(listener);
        share.setOnClickListener(listener);
        // The subscribe button requires login and opens the lecturer page on tab 0. Tapping the
        // lecturer's name skips the login check and opens tab 1.
        tvSubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utility.isLogin(ArticleActivity.this)) {
                    Intent intent = new Intent();
                    intent.setClass(ArticleActivity.this, LectureFamousActivity.class);
                    intent.putExtra("extra_id", article.getLectureId());
                    intent.putExtra("extra_tab", 0);
                    startActivity(intent);
                }
            }
        });
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        lecture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(ArticleActivity.this, LectureFamousActivity.class);
                intent.putExtra("extra_id", Integer.valueOf(article.getLectureId()));
                intent.putExtra("extra_tab", 1);
                startActivity(intent);
            }
        });
    }

    /**
     * Maps the WeChat result code to a toast. Codes not listed, such as a failed send, all show
     * the generic "returned" text.
     */
    @Override
    public void onResp(BaseResp baseResp) {
        Log.v("demo_dev", "hello world");
        String result = "";
        switch (baseResp.errCode) {
            case (BaseResp.ErrCode.ERR_OK):
                result = "分享成功";
                break;
            case (BaseResp.ErrCode.ERR_USER_CANCEL):
                result = "取消分享";
                break;
            case (BaseResp.ErrCode.ERR_AUTH_DENIED):
                result = "发送被拒绝";
                break;
            default:
                result = "发送返回";
                break;
        }
        Toast.makeText(this, result, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    /**
     * 获取分享的host
     */
    private void getSharedUrl() {
        // The result arrives asynchronously in onSuccess, and the share dialog opens from there.
        RetrofitApi retrofitApi = new RetrofitApi(this);
        retrofitApi.getShareUrls(this, 2);
    }

    @Override
    public void onSuccess(Object result) {
        // Only a ShareUrl result is acted on. Any other result type, or a failure through
        // onFalied, opens no dialog.
        if (result instanceof ShareUrl) {
            shareUrlStr = ((ShareUrl) result).getValue();
            showShareDialog();
        }
    }

    @Override
    public void onFalied(Throwable t) {
    }

    /**
     * Without an article this returns null. The link is built from a fixed host plus the article
     * id.
     */
    @Override
    protected WXMediaMessage getWxShareObject() {
        if (article == null) {
            return null;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "https://www.academy.example/Articles/ArticleDetails?id=" + article.getArticleId();

        WXMediaMessage msg = new WXMediaMessage(webpage);
        String title = article.getTitle();
        // Titles over 20 characters are cut to 20 and given "...". A 25-character title becomes 23
        // characters.
        if (title.length() > 20) {
            title = title.substring(0, 20) + "...";
        }
        msg.title = title;

        msg.description = article.getSummary();

        Bitmap thumb;
        // The thumbnail source is chosen in order: the article image if it is non-empty, the
        // launcher icon if the avatar is null, and otherwise the lecturer's avatar.
        if (!Utility.isEmpty(article.getImageUrl())) {
            thumb = ImageUtility.getThumbnail(article.getImageUrl());
        } else if (article.getLectureAvatar() == null) {
            thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        } else {
            thumb = ImageUtility.getThumbnail(article.getLectureAvatar());
        }
        msg.setThumbImage(thumb);
        return msg;
    }

    /**
     * Nothing happens while offline. A blank or whitespace-only input shows a toast and sends no
     * request.
     */
    private void addComment() {
        if (Utility.isInternetAvailable(ArticleActivity.this)) {
            String commentContent = input.getText().toString().trim();
            if (TextUtils.isEmpty(commentContent)) {
                Toast.makeText(ArticleActivity.this, "输入内容不能为空", Toast.LENGTH_LONG).show();
                return;
            }
            postComment(commentContent, 1);
        }
    }

    /**
     * Sends articleId rather than re-reading the article, plus the product type. bindToLifecycle
     * ties the subscription to the activity's lifecycle.
     */
    private void postComment(String content, int type) {
        PostComment parameter = new PostComment();
        parameter.setCommentContent(content);
        parameter.setCommentObjectId(articleId);
        parameter.setProductType(type);
        Map<String, Object> headers = getHeaders("fafa-app");
        NetWorkManager.getRequestApi().sendComment(headers, parameter)
                .compose(this.<Response<Comments>>bindToLifecycle())
                .compose(SchedulerProvider.getInstance().<Response<Comments>>applySchedulers())
                .subscribe(new Observer<Response<Comments>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<Comments> commentsResponse) {
                        if (commentsResponse.isSuccessful()) {
                            Comments comments = commentsResponse.body();
                            if (comments != null) {
                                // The new comment is inserted at the top. The shown count is the
                                // article's comment list size plus one.
                                commentAdapter.addData(0, comments);
                                commentAdapter.notifyDataSetChanged();
                                int commentCount = article.getComment().size() + 1;
                                article.setCommentNumber(commentCount);
                                commentAccount.setText("(" + commentCount + ")");
                                noComment.setText("-END-");
                            }
                        } else {
                            // A non-2xx response is routed to onError, so both failure kinds end
                            // in the same toast.
                            onError(new Throwable("发送评论失败"));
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

    // 添加和取消收藏
    private void addOrCancleBookmark() {
        // Toggles on the current isBook flag. The wait toast is dismissed in both the success and
        // the error callback.
        if (article.isBook()) {
            // 取消收藏
            ToastUtil.showWaitToast(ArticleActivity.this);
            FFHttpRequestManager.requestDeleteArticleCollection(this, article.getArticleId(), article.getLectureId(), new FFHttpRequestManager.BackUpCallBack() {
                @Override
                public void successfulBackup(Object result) {
                    ToastUtil.dismissWaitToast(ArticleActivity.this);
                    ToastUtil.showBlackToast("取消收藏成功");
                    // Decrements the local count. The stored count is clamped so it does not go
                    // below 0.
                    int bookCount = article.getBookCount();
                    bookCount--;
                    addBookmark.setText(String.valueOf(bookCount));
                    article.setBookCount(bookCount <= 0 ? 0 : bookCount);
                    article.setBook(false);
                    Drawable drawable = getResources().getDrawable(R.mipmap.btn_bookmark);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    addBookmark.setCompoundDrawables(drawable, null, null, null);
                }

                @Override
                public void errorBackup(String error) {
                    ToastUtil.dismissWaitToast(ArticleActivity.this);
                    ToastUtil.showBlackToast(error);
                }
            });
        } else {
            // 添加书签
            ToastUtil.showWaitToast(ArticleActivity.this);
            FFHttpRequestManager.requestPostArticleCollection(this, article.getArticleId(), article.getLectureId(), new FFHttpRequestManager.BackUpCallBack() {
                @Override
                public void successfulBackup(Object result) {
                    ToastUtil.dismissWaitToast(ArticleActivity.this);
                    ToastUtil.showBlackToast("收藏成功");
                    // Increments the local count to match the server-side add, then switches the
                    // icon to the selected state.
                    int bookCount = article.getBookCount();
                    bookCount++;
                    addBookmark.setText(String.valueOf(bookCount));
                    article.setBookCount(bookCount <= 0 ? 0 : bookCount);
                    article.setBook(true);
                    Drawable drawable = getResources().getDrawable(R.mipmap.btn_bookmark_selected);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    addBookmark.setCompoundDrawables(drawable, null, null, null);
                }

                @Override
                public void errorBackup(String error) {
                    ToastUtil.dismissWaitToast(ArticleActivity.this);
                    ToastUtil.showBlackToast(error);
                }
            });
        }
    }

    //添加或取消点赞
    private void addOrCancelLike() {
        // Uses the same toggle pattern as bookmarks, keyed on isLike and working on the like
        // count.
        if (article.isLike()) {
            ToastUtil.showWaitToast(ArticleActivity.this);
            FFHttpRequestManager.requestDeleteArticleLike(this, article.getArticleId(), article.getLectureId(), new FFHttpRequestManager.BackUpCallBack() {
                @Override
                public void successfulBackup(Object result) {
                    ToastUtil.dismissWaitToast(ArticleActivity.this);
                    ToastUtil.showBlackToast("取消点赞成功");
                    int likeCount = article.getLikeCount();
                    likeCount--;
                    like.setText(String.valueOf(likeCount));
                    article.setLikeCount(likeCount <= 0 ? 0 : likeCount);
                    article.setLike(false);
                    Drawable drawable = getResources().getDrawable(R.mipmap.btn_like);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    like.setCompoundDrawables(drawable, null, null, null);
                }

                @Override
                public void errorBackup(String error) {
                    ToastUtil.dismissWaitToast(ArticleActivity.this);
                    ToastUtil.showBlackToast(error);
                }
            });
        } else {
            ToastUtil.showWaitToast(ArticleActivity.this);
            FFHttpRequestManager.requestPostArticleLike(this, article.getArticleId(), article.getLectureId(), new FFHttpRequestManager.BackUpCallBack() {
                @Override
                public void successfulBackup(Object result) {
                    ToastUtil.dismissWaitToast(ArticleActivity.this);
                    ToastUtil.showBlackToast("点赞成功");
                    int likeCount = article.getLikeCount();
                    likeCount++;
                    like.setText(String.valueOf(likeCount));
                    article.setLikeCount(likeCount <= 0 ? 0 : likeCount);
                    article.setLike(true);
                    Drawable drawable = getResources().getDrawable(R.mipmap.btn_like_selected);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    like.setCompoundDrawables(drawable, null, null, null);
                }

                @Override
                public void errorBackup(String error) {
                    ToastUtil.dismissWaitToast(ArticleActivity.this);
                    ToastUtil.showBlackToast(error);
                }
            });
        }
    }

    /**
     * 更新文章阅读量 PatchApi
     */
    private void updataReadCount() {
        // Skipped only when no id was set. The PATCH reports to the static handler with code 100.
        // The EventBus event carries whatever article object is current at this moment.
        if (articleId != -1) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("id", articleId);
            httpAccessorVersionTwo = new HttpAccessorVersionTwo(ArticleActivity.this);
            httpAccessorVersionTwo.excutePatchObjectRequest("https://api.academy.example/fafa/v2/Articles", map, handler, 100);
            //发送 eventbus 消息，通知阅读数加1 ,同时传递 article 对象，
            EventBus.getDefault().post(new Event.MessageArticleEvent(article));
        }
    }

    /**
     * 弹出 评论 框
     */
    private void showPopupCommnet() {
        // Inflated with a null root, so the layout's root params are not applied. input and submit
        // are rebound on every open and are later read by addComment.
        View layout = LayoutInflater.from(ArticleActivity.this).inflate(
                R.layout.comment_xml, null);
        input = layout.findViewById(R.id.comment_input);

        submit = (Button) layout.findViewById(R.id.submit);
        // The true argument makes the popup focusable, so the EditText can take keyboard focus.
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);

        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        // 设置好参数之后再show
        //防止虚拟软键盘被弹出菜单遮住
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // The background is set before showing so that taps outside the popup dismiss it. After
        // showing, it is replaced with a transparent one.
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.pop_shape));
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAtLocation(layout, Gravity.BOTTOM, 0, 0);
        //设置背景半透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity window to 40 percent opacity. onDismiss restores it to fully opaque.
        lp.alpha = 0.4f;
        getWindow().setAttributes(lp);
        popupWindow.setAnimationStyle(R.style.animTranslate);
        popupWindow.update();
        popupInputMethodWindow();
        //添加pop窗口关闭事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                //恢复屏幕
                WindowManager.LayoutParams lp = ArticleActivity.this.getWindow().getAttributes();
                lp.alpha = 1f;
                ArticleActivity.this.getWindow().setAttributes(lp);

            }
        });
        // The anonymous subclass overrides onClick, so the shared switch is bypassed. The popup
        // closes after addComment, even when that call only showed the empty-input toast.
        submit.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {

                    case R.id.submit:
                        addComment();
                        popupWindow.dismiss();
                        break;

                    default:
                        break;
                }

            }
        });

    }

    /**
     * toggleSoftInput flips the keyboard's state, so it opens the keyboard only if it is currently
     * hidden.
     */
    private void popupInputMethodWindow() {
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                //toggleSoftInput用于显示隐藏虚拟键盘
                InputMethodManager imm = (InputMethodManager) ArticleActivity.this.getSystemService(INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        };
        thread.start();
    }

    public String formartContent(String htmlData) {
        // Replaces every occurrence of "width", in text as well as in attributes, so fixed image
        // widths no longer apply. The max-width style is added afterwards and survives.
        htmlData = htmlData.replace("width", " ");//对于大图片的处理

        // 没有尖括号时按 HTML 文本解析
        if (!htmlData.contains("<") && !htmlData.contains(">"))
            htmlData = Html.fromHtml(htmlData).toString();

        //我需要给图片添加url前缀，
        if (htmlData.contains("img")) {
            // replaceAll takes a regex; these patterns hold no special characters. The img
            // replacement hits only "<img" tag openings.
            htmlData = htmlData.replaceAll("src=\"//", "src=\"https://");
            // Must run after the "//" rule. Otherwise a protocol-relative source would also match
            // "src=\"/" and gain the API prefix in front of its double slash.
            htmlData = htmlData.replaceAll("src=\"/", "src=\"https://api.academy.example/fafa/");
            htmlData = htmlData.replaceAll("<img", "<img style=\"max-width:100%\" ");
        }
        if (htmlData.contains("iframe")) {
            // Protocol-relative sources become https. The replacement is global, so
            // protocol-relative image sources in the same content are rewritten too.
            htmlData = htmlData.replaceAll("src=\"//", "src=\"https://");
            // 系统低于 4.4 时提示用户视频可能无法播放
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                // Older systems get a notice appended that video may not play.
                htmlData += "<p></p><p><b>您的手机安卓系统版本低于 4.4, 视频内容可能无法播放，请尝试更新手机系统或者更换手机。</b></p>";
            }
        }
        return htmlData;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // After the notification, super still handles the key, so the back press also goes through
        // the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            sendMessageToFragment();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 当点击返回时，将浏览量通知出去
     */
    private void sendMessageToFragment() {

        // Adds one read locally before handing the article on. fromWhere 7 goes to the fragment's
        // static handler as what 2, 8 is posted on EventBus, any other value only finishes.
        // Without an article it only finishes.
        if (article == null) {
            finish();
            return;
        }
        // Adds one read on the local object only. The server count was already patched in
        // updataReadCount.
        article.setReadNumber(article.getReadNumber() + 1);//浏览量加1
        Message msg = Message.obtain();
        msg.what = 2;
        msg.obj = article;
        //这里用来判断跳入博文详情的来源，发送消息给那个 activit 更新浏览量
        switch (fromWhere) {
            case 7:
                // Relies on the fragment's static handler having been created, and sends what 2
                // with the article.
                MylikeArticlesFragment.handler.sendMessage(msg);
                break;
            case 8:
                EventBus.getDefault().post(article);
                break;
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches when returning from another screen, so like and bookmark changes made
        // elsewhere show up. getArticleById still ignores ids of 0 or less.
        if (!isFirstStart && Utility.isInternetAvailable(this) && articleId != -1) {
            //当条目点赞和收藏变化后，再次进入刷新一次该条目数据
            getArticleById();
        }
        isFirstStart = false;

    }

    @Override
    protected void onPause() {
        // Blanks the page and detaches the WebView. A later refetch in onResume runs setView
        // again, and setView builds a new WebView through addWebView.
        super.onPause();
        if (webview != null) {
            webview.clearHistory();

            webview.clearCache(true);
            webview.loadUrl("about:blank");

            ViewParent parent = webview.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webview);
            }
            webview.removeAllViews();
        }
    }

    /**
     * 初始化文章的 评论
     */
    private void initArticleComments() {
        // Dereferences the article field, so it must be non-null. On success it replaces the
        // article, refreshes the count and reattaches the adapter.
        FFHttpRequestManager.requestGetArticleDetail(this, article.getArticleId(), new FFHttpRequestManager.BackUpCallBack() {

            @Override
            public void successfulBackup(Object result) {
                article = (Article) result;
                commentAccount.setText("(" + article.getComment().size() + ")");
                commentAdapter.setNewData(article.getComment());
                listView.setAdapter(commentAdapter);
            }

            @Override
            public void errorBackup(String string) {
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Repeats the teardown for the case where onPause did not already detach the view. After
        // onPause the parent is null, so removeView is skipped.
        if (webview != null) {
            webview.clearHistory();

            webview.clearCache(true);
            webview.loadUrl("about:blank");

            ViewParent parent = webview.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webview);
            }
            webview.removeAllViews();
        }
    }

    @Override
    protected void onDestroy() {
        // Loads empty content and destroys the WebView. Nulling the field stops later lifecycle
        // methods from touching it.
        if (webview != null) {
            webview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webview.clearHistory();

            webview.destroy();
            webview = null;
        }
        // super.onDestroy runs after the WebView teardown.
        super.onDestroy();
    }

    public class OnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.add_comment:
                    if (Utility.isLogin(ArticleActivity.this)) {
                        if (article != null) {
                            // Commenting is allowed under the same unlock rule as showing the
                            // body. A missing article asks the user to refresh.
                            if (article.isBought() || article.isObjectSubscribed() || article.getPrice() == 0) {
                                showPopupCommnet();
                            } else {
                                ToastUtils.show("请看后再评论", ArticleActivity.this);
                            }
                        } else {
                            ToastUtils.show("请刷新后重试", ArticleActivity.this);
                        }
                    }
                    break;
                case R.id.like:
                    if (Utility.isLogin(ArticleActivity.this)) {
                        addOrCancelLike();
                    }
                    break;
                case R.id.addBookmark:
                    if (Utility.isLogin(ArticleActivity.this)) {
                        addOrCancleBookmark();
                    }
                    break;
                case R.id.share:
                    // The only place that assigns iwxapi. shareToWx dereferences it, so sharing to
                    // WeChat depends on this click having happened first.
                    iwxapi = WXAPIFactory.createWXAPI(ArticleActivity.this, "YOUR_WECHAT_APP_ID", false);
                    getSharedUrl();

                    break;
                case R.id.ll_back:
                    // The toolbar back button takes the same path as the hardware back key.
                    sendMessageToFragment();
                    break;
            }
        }
    }


    /**
     * 原生ui分享到微信
     * @param flag 0=分享到会话，1=分享到朋友圈
     */
    private void shareToWx(final int flag, final String shareUrl, final String title, final String summary){
        // The check runs before anything else. registerApp is repeated on every share.
        if(!iwxapi.isWXAppInstalled()){
            ToastUtil.showToast("请先安装微信");
            return;
        }
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The message is built and sent off the main thread. The timestamp gives each
                // request its own transaction id.
                WXMediaMessage message = getWxShareObject(shareUrl,title,summary);
                if(message == null){
                    return;
                }
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = message;
                req.scene = flag;//发送到微信好友或朋友圈
                iwxapi.sendReq(req);
            }
        }).start();
    }

    /**
     * @param url 跳转的url
     * @param title 标题
     * @param summary 内容
     * @return
     */
    private WXMediaMessage getWxShareObject(String url, String title, String summary){
        // Unlike the no-argument override, this version uses the caller's URL and text unchanged,
        // with a fixed icon as the thumbnail.
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;//跳转的url
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;//标题
        msg.description = summary;//内容
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.wx_share_icon);//图标
        msg.setThumbImage(thumb);
        return msg;
    }

    /********************************************************************************************
     *（分享）企业微信相关设置
     */
    IWWAPI iwwapi ;

    /**
     * Creates and registers a fresh WeCom API object on each share.
     */
    private void registerWWApp(){
        iwwapi = WWAPIFactory.createWWAPI(this);
        iwwapi.registerApp("YOUR_WEWORK_SCHEMA");
    }
    /**
     * 原生ui分享到企业微信
     */
    private void shareToWWX(final int agentId){
        // Without an article nothing is sent. If the app is not installed, the user only gets a
        // toast.
        if(article == null){
            return;
        }
        registerWWApp();
        if (!iwwapi.isWWAppInstalled()) {
            Toast.makeText(ArticleActivity.this, "请先安装企业微信", Toast.LENGTH_SHORT).show();
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap1 = BitmapFactory.decodeResource(getResources(), R.mipmap.wx_share_icon);
                    WWMediaLink mediaObject = new WWMediaLink();//以链接形式表示
                    //Item的缩略图
                    mediaObject.setThumbImage(bitmap1);
                    //跳转链接
                    mediaObject.webpageUrl =  shareUrlStr + article.getArticleId();
                    //Item的标题
                    String title = article.getTitle();
                    // Uses the same 20-character cut as the WeChat message: the first 20
                    // characters plus "...".
                    if (title.length() > 20) {
                        title = title.substring(0, 20) + "...";
                    }
                    mediaObject.title = title;
                    mediaObject.appPkg = getPackageName();
                    //Item的描述
                    mediaObject.description = article.getSummary();
                    //跳转名称
                    mediaObject.appName = "发发学堂";
                    //企业微信的开放平台上的应用ID
                    mediaObject.appId = "YOUR_WEWORK_CORP_ID";
                    //企业微信的开放平台上的应用ID对应的AgentId。
                    mediaObject.agentId = "YOUR_WEWORK_AGENT_ID";
                    //发送请求
                    iwwapi.sendMessage(mediaObject);
                }
            }).start();

        }
    }
    /********************************************************************************************
     */

    /**
     * 获取分享分数
     */
    private void getSharePoints() {
        // Both outcomes are ignored. It runs after every dialog choice, including shares that
        // returned early.
        FFHttpRequestManager.requestGetSharePoint(this, new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object result) {
            }

            @Override
            public void errorBackup(String string) {
            }
        });
    }

    //显示分享到的dialog
    private void showShareDialog() {
        // The codes map to targets: 1 is a WeChat chat, 2 is WeChat Moments, 3 is WeCom, and 4 is
        // an in-app IM contact, as dispatched in the listener below.
        Integer[] arrays = new Integer[]{
                1,
                2,
                3,
                4,
        };
        shareDialog = new FFShareDialog(this, R.style.FullBottomSheetDialog);
        shareDialog.setShares(Arrays.asList(arrays));
        shareDialog.show();
        shareDialog.setClickItemListener(new FFShareDialog.OnClickListener() {
            @Override
            public void onClick(Integer type) {
                if (type == 1) {
                    shareToWX();
                } else if (type == 2) {
                    shareToWXFriend();
                } else if (type == 3) {
                    shareToWWWX();
                } else if (type == 4) {
                    shareToFaFaFriend();
                }
                // Runs after the dispatch, whatever the outcome of the chosen share.
                getSharePoints();
            }
        });
    }

    /**
     * 分享到微信
     */
    private void shareToWX() {
        //0=分享到会话
        shareToWx(0, shareUrlStr + article.getArticleId(), article.getTitle(), article.getSummary());
    }

    /**
     * 分享到朋友圈
     */
    private void shareToWXFriend() {
        //1=分享到朋友圈
        shareToWx(1, shareUrlStr + article.getArticleId(), article.getTitle(), article.getSummary());
    }

    /**
     * 分享到企业微信
     */
    private void shareToWWWX() {
        shareToWWX(0);
    }

    /**
     * 分享到发发好友
     */
    private void shareToFaFaFriend() {
        // Without login nothing opens. The selector's result comes back to onActivityResult under
        // request code 101.
        if (Utility.isLogin(this)) {
            Bundle bundle = new Bundle();
            bundle.putInt("forward_mode", 0);
            // forward_mode 0 is passed as-is to the TUI forward selector, which is started by name
            // through TUICore.
            TUICore.startActivity(this, "TUIForwardSelectActivity", bundle, 101);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 101.
        if (requestCode == 101 && resultCode == 101) {
            if (data != null) {
                // Map<String, Boolean>["id", {是否是群聊}]
                HashMap<String, Boolean> map = (HashMap<String, Boolean>) data.getSerializableExtra("forward_select_conversation_key");
                // Each entry maps a conversation id to a group flag that is unboxed when passed
                // on. Every selected conversation gets its own message, and the chat list opens
                // once afterwards.
                if (map != null && !map.isEmpty()) {
                    for (Map.Entry<String, Boolean> entry : map.entrySet()) {
                        Boolean isGroup = entry.getValue();
                        String id = entry.getKey();
                        sendCusIMMessage(isGroup, id);
                    }
                    //打开聊天列表界面
                    startActivity(new Intent().setClass(this, FFTIMListActivity.class));
                }
            }
        }
    }

    /**
     * 发送自定义消息到IM
     */
    private void sendCusIMMessage(boolean isGroup, String receiver) {
        // The type id doubles as the business id "1" inside the custom message payload.
        int typeID = 1;//产品类型id，1为文章
        int productID = article.getArticleId();//产品ID
        String startTime = article.getAddTime();//开始时间
        String lectureNickName = article.getLectureNickname();//讲师昵称
        String title = article.getTitle(); //标题
        // Titles over 40 characters are cut to 39 plus "...". A 50-character title becomes 42
        // characters.
        if(title.length() > 40){
            title = title.substring(0, 39) + "...";
        }
        String summary = "";//产品摘要
        String imgUrl = article.getImageUrl();//缩略图。会增加消息冗余
        String link = "";//分享出去使用的转发连接
        int price = 0;//课程价格

        String businessID = String.valueOf(typeID);
        // The JSON payload is sent as the custom message's data bytes. Summary and link are empty
        // strings and price is 0.
        JsonObject ext = new JsonObject();
        ext.addProperty("typeID", typeID);
        ext.addProperty("startTime", String.valueOf(startTime));
        ext.addProperty("lectureNickName", String.valueOf(lectureNickName));
        ext.addProperty("businessID", businessID);
        ext.addProperty("productTypeId", 1);
        ext.addProperty("productId", productID);
        ext.addProperty("title", String.valueOf(title));
        ext.addProperty("summary", summary);
        ext.addProperty("imageUrl", String.valueOf(imgUrl));
        ext.addProperty("link", link);
        ext.addProperty("price", price);
        String strExt = ext.toString();

        // The sender's nickname comes from the logged-in user's home data, so a login is required.
        String cusInfo = FFLoginManager.getInstance().getUser_mineHome().getNickName() +
                "给你发送了博文" + title;
        // The readable text goes in the description argument, and the extension is empty.
        V2TIMMessage message =  V2TIMManager.getMessageManager().createCustomMessage(strExt.getBytes(), cusInfo,"".getBytes());
        // A group conversation passes the id as the group id with a null user id. A one-to-one
        // chat passes it as the user id. Both show a toast with the result.
        if(isGroup){
            //发给群聊
            V2TIMManager.getMessageManager().sendMessage(message, null, receiver, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                @Override
                public void onError(int i, String s) {
                    FFTostTools.showBlackToast("转发失败：" + s);
                }
                @Override
                public void onSuccess(V2TIMMessage v2TIMMessage) {
                    FFTostTools.showBlackToast("转发成功！");
                }
                @Override
                public void onProgress(int i) {

                }
            });
        }else{
            //单聊
            V2TIMManager.getMessageManager().sendMessage(message, receiver, null, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                @Override
                public void onError(int i, String s) {
                    FFTostTools.showBlackToast("转发失败：" + s);
                }
                @Override
                public void onSuccess(V2TIMMessage v2TIMMessage) {
                    FFTostTools.showBlackToast("转发成功！");
                }

                @Override
                public void onProgress(int i) {

                }
            });
        }
    }
}
