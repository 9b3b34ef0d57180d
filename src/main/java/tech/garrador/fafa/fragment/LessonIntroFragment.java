/*
 * Shows a lesson's introduction. On each resume it reads the Column passed through the newInstance
 * arguments, fetches the lecturer's details into the header views, loads a recommendation list
 * into the RecyclerView, and renders the introduction HTML in a WebView that is created at runtime
 * inside the fl_web container. The inflated layout is cached in mLayoutView and reused across
 * onCreateView calls, so ButterKnife binds it only once. After the page loads, injected script
 * routes image taps to JavascriptInterface, which opens PhotosActivity, and resizes video iframes
 * to 16:9. onPause blanks and detaches the WebView and onStop destroys it, so the next onResume
 * builds a fresh one.
 */
package tech.garrador.fafa.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.ybq.android.spinkit.SpinKitView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tarena.utils.ImageCircleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.activity.ff_camp.FFCampHomeActivityTwo;
import tech.garrador.fafa.activity.old_activity.LectureFamousActivity;
import tech.garrador.fafa.activity.old_activity.ParentProductGroupsListActivity;
import tech.garrador.fafa.activity.old_activity.PhotosActivity;
import tech.garrador.fafa.activity.old_activity.ProductGroupsActivity;
import tech.garrador.fafa.adapter.GuessLikeAdapter;
import tech.garrador.fafa.entity.Column;
import tech.garrador.fafa.entity.Lecture;
import tech.garrador.fafa.ffcommon.FFTostTools;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;
import tech.garrador.fafa.util.GlideUtils;
import tech.garrador.fafa.util.HtmlUtils;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;

/**
 * @description: 节课简介
 */

public class LessonIntroFragment extends BaseFragment {

    @BindView(R.id.skv_loading)
    SpinKitView skvLoading;
    @BindView(R.id.tv_fans_num)
    AppCompatTextView tvFansNum;
    @BindView(R.id.icv_lec_avatar)
    ImageCircleView icvLecAvatar;
    @BindView(R.id.tv_lec_name)
    AppCompatTextView tvLecName;
    @BindView(R.id.tv_lec_info)
    AppCompatTextView tvLecInfo;
    @BindView(R.id.tv_video_count)
    AppCompatTextView tvVideoCount;
    @BindView(R.id.tv_play_count)
    AppCompatTextView tvPlayCount;
    @BindView(R.id.btn_follow)
    AppCompatButton btnFollow;
    @BindView(R.id.rv_guess)
    RecyclerView rvGuess;
    /**
     * Replaced in onResume by the Column read back from the arguments.
     */
    private Column column = new Column();
    /**
     * Backing list handed to the adapter in the constructor; the field is swapped for the server's
     * list when recommendations arrive.
     */
    private List<Column> columns = new ArrayList<>();
    private GuessLikeAdapter guessLikeAdapter;
    /**
     * -1 means no lecturer is known yet; the three lecturer click targets in onClick do nothing
     * while it is -1.
     */
    private int lecId = -1;
    /**
     * Stays -1 until getLecInfo succeeds; followLec reads it to show the incremented follower
     * count.
     */
    private int fansNum = -1;
    /**
     * A new instance is created by addWebView on each resume and destroyed and nulled in onStop,
     * so every use must tolerate null.
     */
    private WebView webview;
    /**
     * Cached root view, returned again by later onCreateView calls instead of being re-inflated.
     */
    private View mLayoutView;
    /**
     * 首次加载
     */
    private boolean isFirstLoad = true;
    private String lessonIntro;
    /**
     * Only used by onStop, which clears its callbacks and then drops it.
     */
    private Handler mHandler;

    public LessonIntroFragment() {
        // The adapter is built with the application context, so it exists before any view and can
        // be attached in initGuessULikeList.
        guessLikeAdapter = new GuessLikeAdapter(FafaApplication.getInstance(), columns);
        mHandler = new Handler();
    }

    /**
     * The column is serialized under "INTRO_COLUMN", which is the key onResume reads back, so the
     * two must stay in step.
     */
    public static LessonIntroFragment newInstance(Column column) {
        LessonIntroFragment fragment = new LessonIntroFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("INTRO_COLUMN", column);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // All loading sits in onResume, so returning to the fragment refetches the lecturer and
        // the list and rebuilds the WebView. Missing arguments do nothing at all; arguments
        // without a column only show a toast.
        if (getArguments() != null) {
            column = (Column) getArguments().getSerializable("INTRO_COLUMN");
            if (column != null) {
                lecId = column.getLectureId();
                getLecInfo(lecId);
                initGuessULikeList(column.getProductGroupId());
                lessonIntro = column.getIntroduce();
                // Must run after lessonIntro is assigned, because initWebView reads the field
                // rather than a parameter.
                initWebView();
            } else {
                ToastUtil.showToast("数据加载异常");
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view can have only one parent, so the cached layout is detached from its old container
        // before being handed back; the fields bound the first time stay valid and no rebinding is
        // needed.
        if (mLayoutView != null) {
            ViewGroup parent = (ViewGroup) mLayoutView.getParent();
            if (parent != null) {
                parent.removeView(mLayoutView);
            }
        } else {
            mLayoutView = getCreateView(inflater, container);
            ButterKnife.bind(this, mLayoutView);
        }
        return mLayoutView;
    }

    private View getCreateView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_lesson_intro, container, false);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setViewData() {

    }

    @Override
    protected void initInstance() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    protected void setListener() {

    }

    /**
     * 转化html内容
     *
     * @param content
     * @return
     */
    private String formartContent(String content) {
        // Text with no angle brackets is treated as escaped HTML: Html.fromHtml decodes the
        // entities, so "&lt;p&gt;hi&lt;/p&gt;" becomes "<p>hi</p>" before the rules below run.
        if (!content.contains("<") && !content.contains(">")) {
            content = Html.fromHtml(content).toString();
        }
        if (content.contains("img")) {
            content = content.replaceAll("src=\"//", "src=\"https://").replaceAll("src=\"/", "src=\"https://api.service-host.example/api/").replaceAll("<img", "<img style=\"max-width:100%\" ");
        }
        if (content.contains("iframe")) {
            content = content.replaceAll("src=\"//", "src=\"https://");
            // Below KitKat a notice paragraph is appended after the content.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                content += "<p></p><p><b>您的手机安卓系统版本低于 4.4, 视频内容可能无法播放，请尝试更新手机系统或者更换手机。</b></p>";
            }
        }
        return content;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        if (!TextUtils.isEmpty(lessonIntro)) {
            addWebView();
            String content = formartContent(lessonIntro);
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisc(true)
                    .build();
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(FafaApplication.getInstance())
                    .defaultDisplayImageOptions(options)
                    .build();
            ImageLoader.getInstance().init(config);
            // JavaScript is needed for the scripts injected after the page loads; the interface
            // name "imagelistner" must match window.imagelistner in addImageClickListner.
            webview.getSettings().setJavaScriptEnabled(true);
            webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webview.addJavascriptInterface(new JavascriptInterface(), "imagelistner");
            webview.setWebViewClient(new WebViewClient() {
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                }

                // The scripts run only after loading finishes because they query img and iframe
                // nodes that exist only once the document is parsed.
                public void onPageFinished(WebView view, String url) {
                    // html加载完成之后，添加监听图片的点击js函数
                    addImageClickListner();
                    resizeIframe();
                }

            });

            String htmlData = HtmlUtils.createHtmlData(content);
            // The base URL is null, so relative links cannot resolve; formartContent's rewrite to
            // absolute https sources is what lets images and iframes load.
            webview.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);
        }
    }

    /**
     * 监听WEBVIEW中的图片
     */
    private void addImageClickListner() {
        // Skipped once onStop has destroyed and nulled the WebView.
        if (webview != null) {
            // 这段js函数的功能就是，遍历所有的img节点，并添加onclick函数，函数的功能是在图片点击的时候调用本地java接口并传递url过去
            webview.loadUrl("javascript:(function(){" +
                    "var objs = document.getElementsByTagName(\"img\");" +
                    "var imgurl='';" +
                    "for(var i=0;i<objs.length;i++)  " +
                    "{" +
                    "if (i == 0) {imgurl = objs[i].src} else {imgurl = imgurl +',' + objs[i].src;} objs[i].onclick=(function(j){return function(){" +
                    "window.imagelistner.openImage(imgurl,j);" +
                    "}; })(i);  " +
                    "}" +
                    "} " +
                    ")()");
        }
    }

    private class JavascriptInterface {

        /**
         * 点击图片的时候打开大图。Page script calls this on a WebView background thread, so the
         * viewer is started from the main thread.
         */
        @android.webkit.JavascriptInterface
        public void openImage(final String imageUrls, final int index) {
            // The viewer is started from the application context, which is why
            // FLAG_ACTIVITY_NEW_TASK is set below.
            new Handler(Looper.getMainLooper()).post(() -> {
                Intent intent = new Intent(FafaApplication.getInstance(), PhotosActivity.class);
                intent.putExtra("index", index);
                // The comma-joined string from the page script is split back into a list, and
                // index selects the tapped image in it.
                intent.putStringArrayListExtra("infos", new ArrayList<>(Arrays.asList(imageUrls.split(","))));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                FafaApplication.getInstance().startActivity(intent);
            });
        }
    }

    /**
     * The width used is the smaller of clientWidth and offsetWidth and the height is width / 16 *
     * 9; for a 360 px body the iframes get 360 by 202.5. Both the element with id "video-iframe"
     * and every element with class "video-iframe" are resized.
     */
    private void resizeIframe() {
        // evaluateJavascript exists from KitKat on; older versions run the same script through a
        // javascript: URL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String javaScript = "var bodyw = Math.min(document.body.clientWidth, document.body.offsetWidth);\n" +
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
            webview.evaluateJavascript(javaScript, null);
        } else {
            String javaScript = "var bodyw = Math.min(document.body.clientWidth, document.body.offsetWidth);\n" +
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
            webview.loadUrl("javascript:" + javaScript);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webview != null) {
            webview.clearHistory();
            webview.clearCache(true);
            // Loading about:blank stops the current page before the WebView is removed from
            // fl_web; the field is kept until onStop destroys it, and a resume in between has
            // addWebView destroy it first.
            webview.loadUrl("about:blank");
            ViewParent parent = webview.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webview);
            }
            webview.removeAllViews();

        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mHandler != null) {
            // Passing null removes every pending callback and message on this handler.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (webview != null) {
            // The page is blanked before destroy, and the field is nulled afterwards so later null
            // checks skip the destroyed view.
            webview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webview.clearHistory();
            webview.clearCache(true);
            webview.destroy();
            webview = null;
        }
    }

    /**
     * 猜你喜欢
     */
    private void initGuessULikeList(final int id) {
        rvGuess.setLayoutManager(new LinearLayoutManager(FafaApplication.getInstance()));
        // Nested scrolling is disabled so the list does not handle nested scroll gestures itself.
        rvGuess.setNestedScrollingEnabled(false);
        rvGuess.setAdapter(guessLikeAdapter);
        // The listener is set again on every resume and replaces the previous one. Camp groups
        // open FFCampHomeActivityTwo with the whole Column; other groups open
        // ParentProductGroupsListActivity when they have children, otherwise
        // ProductGroupsActivity, both with the product group id.
        guessLikeAdapter.setOnItemClickListener((adapter, view, position) -> {
            Column column = (Column) adapter.getData().get(position);
            if (column.isCampGroup()) {
                Intent intent = new Intent(getActivity(), FFCampHomeActivityTwo.class);
                intent.putExtra("extra_restrictions", column);
                startActivity(intent);
            } else {
                if (column.isHasChild()) {
                    Intent courseIntent = new Intent(getActivity(), ParentProductGroupsListActivity.class);
                    courseIntent.putExtra("extra_id", column.getProductGroupId());
                    startActivity(courseIntent);
                } else {
                    Intent intent = new Intent(getActivity(), ProductGroupsActivity.class);
                    intent.putExtra("extra_id", column.getProductGroupId());
                    startActivity(intent);
                }
            }
        });
        initGuessData(id);
    }

    /**
     * 猜你喜欢数据
     */
    private void initGuessData(int productGroupId) {
        // When offline only a toast is shown and the list keeps whatever data it already has.
        if (Utility.isInternetAvailable(getActivity())) {
            FFHttpRequestManager.requestGetColumnListForHome(getBaseActivity(), true, 1, 4, new FFHttpRequestManager.BackUpCallBack() {

                @Override
                public void successfulBackup(Object object) {
                    // The response replaces the field itself, so the field and the adapter stay on
                    // the same list.
                    List<Column> columns = (List<Column>) object;
                    LessonIntroFragment.this.columns = columns;
                    guessLikeAdapter.setNewData(LessonIntroFragment.this.columns);
                }

                @Override
                public void errorBackup(String object) {
                    FFTostTools.showBlackToast(object);
                }
            });
        } else {
            ToastUtil.showToast("网络连接不上，请检查网络连接");
        }
    }

    /**
     * 关注讲师
     */
    private void followLec(int id) {
        // Returns quietly when not logged in; onClick checks this too before calling.
        if (!Utility.isLogin(getBaseActivity())) {
            return;
        }
        // The wait toast is dismissed on both success and error.
        ToastUtil.showWaitToast(getBaseActivity());
        FFHttpRequestManager.requestPostFollowTeacher(getBaseActivity(), id, new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object object) {
                ToastUtil.dismissWaitToast(getBaseActivity());
                ToastUtil.showBlackToast("关注成功");
                String message = (String) object;
                // The same disabled grey style that getLecInfo uses for an already-followed
                // lecturer.
                btnFollow.setText("已关注");
                btnFollow.setEnabled(false);
                btnFollow.setTextColor(Color.parseColor("#979797"));
                btnFollow.setBackgroundResource(R.drawable.btn_follow_unenable_shape);
                // Only a positive loaded count is incremented; while fansNum is -1 or 0 the label
                // is left as it is. Example: 12 shown becomes 13.
                if (fansNum > 0) {
                    tvFansNum.setText(String.valueOf(fansNum + 1));
                }
            }

            @Override
            public void errorBackup(String object) {
                ToastUtil.dismissWaitToast(getBaseActivity());
                ToastUtil.showBlackToast(object);
            }
        });

    }

    @OnClick({R.id.icv_lec_avatar, R.id.tv_lec_name, R.id.tv_lec_info, R.id.btn_follow})
    public void onClick(View view) {
        // The avatar, name and info views all open LectureFamousActivity with the lecturer id and
        // tab value 2, and only once a lecturer id is known.
        switch (view.getId()) {
            case R.id.icv_lec_avatar:
                if (lecId != -1) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LectureFamousActivity.class);
                    intent.putExtra("extra_id", lecId);
                    intent.putExtra("extra_tab", 2);
                    startActivity(intent);
                }
                break;
            case R.id.tv_lec_name:
                if (lecId != -1) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LectureFamousActivity.class);
                    intent.putExtra("extra_id", lecId);
                    intent.putExtra("extra_tab", 2);
                    startActivity(intent);
                }
                break;
            case R.id.tv_lec_info:
                if (lecId != -1) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LectureFamousActivity.class);
                    intent.putExtra("extra_id", lecId);
                    intent.putExtra("extra_tab", 2);
                    startActivity(intent);
                }
                break;
            case R.id.btn_follow:
                // Follow takes the current lecId as it stands.
                if (Utility.isLogin(getActivity())) {
                    followLec(lecId);
                }
                break;
            default:
                break;

        }
    }

    /**
     * 获取讲师信息
     */
    private void getLecInfo(final int id) {
        // The follower count is stored in fansNum for followLec, and the follow button is set to
        // its followed or unfollowed style from the server's flag.
        FFHttpRequestManager.requestGetTeacherDetail(getBaseActivity(), id, new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object o) {
                Lecture lecture = (Lecture) o;
                fansNum = lecture.getFansCount();
                String avatarUrl = lecture.getAvatar();
                GlideUtils.loadImageViewAvatar(FafaApplication.getInstance(), avatarUrl, icvLecAvatar);
                tvLecName.setText(lecture.getNickName());
                tvLecInfo.setText(lecture.getSkilled());
                tvFansNum.setText(String.valueOf(lecture.getFansCount()));
                tvVideoCount.setText(String.valueOf(lecture.getVideoCount()));
                tvPlayCount.setText(String.valueOf(lecture.getVideoPlayCount()));
                boolean followFlag = lecture.isFollowed();
                if (followFlag) {
                    btnFollow.setText("已关注");
                    btnFollow.setEnabled(false);
                    btnFollow.setTextColor(Color.parseColor("#979797"));
                    btnFollow.setBackgroundResource(R.drawable.btn_follow_unenable_shape);
                } else {
                    btnFollow.setText("关注");
                    btnFollow.setEnabled(true);
                    btnFollow.setTextColor(Color.parseColor("#ffffff"));
                    btnFollow.setBackgroundResource(R.drawable.btn_follow_shape);
                }
                // The loading spinner is hidden once the request completes.
                skvLoading.setVisibility(View.GONE);
            }

            @Override
            public void errorBackup(String object) {
                // The spinner is hidden on failure as well, so it never stays visible after a
                // response.
                skvLoading.setVisibility(View.GONE);
                ToastUtil.showBlackToast(object);
            }
        });
    }

    /**
     * 添加webview
     */
    private void addWebView() {
        // A WebView left over from a previous resume with no onStop in between is destroyed before
        // it is replaced.
        if (webview != null) {
            webview.destroy();
        }
        webview = new WebView(getActivity());
        // WRAP_CONTENT height lets the WebView grow with its content inside the container.
        webview.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // With no cached layout the WebView is created but never attached.
        if (mLayoutView != null) {
            FrameLayout flWeb = mLayoutView.findViewById(R.id.fl_web);
            flWeb.addView(webview);
        }
    }

}
