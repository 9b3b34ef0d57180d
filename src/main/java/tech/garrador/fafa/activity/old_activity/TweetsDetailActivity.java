/*
 * Shows one tweet in full and lets the user comment on it, like it, play its audio and share it.
 * onCreate binds the views, initInstance builds empty adapters, and initData either takes a Tweet
 * passed in the intent or fetches one by id. Both paths end in setData, which starts a comment
 * fetch, fills the image grid and calls setViewData for the header. Every handler reads the shared
 * field tweet, which getTweetComment replaces with each fresh server copy. Sharing starts in
 * showShareDialog, which picks a link share or a rendered-image share for WeChat and WeCom, or
 * opens a conversation picker whose result in onActivityResult sends a custom IM message.
 */
package tech.garrador.fafa.activity.old_activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import tech.garrador.fafa.R;
import com.android.volley.VolleyError;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.wework.api.IWWAPI;
import com.tencent.wework.api.WWAPIFactory;
import com.tencent.wework.api.model.WWMediaImage;
import com.tencent.wework.api.model.WWMediaLink;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Response;

import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.activity.define.MessageTweetEvent;
import tech.garrador.fafa.activity.ff_tim.FFTIMListActivity;
import tech.garrador.fafa.adapter.TopicLectureListAdapter;
import tech.garrador.fafa.adapter.TweetDetailImageGridViewAdapter;
import tech.garrador.fafa.adapter.TweetsDetailCommentListAdapter;
import tech.garrador.fafa.entity.Comments;
import tech.garrador.fafa.entity.PostComment;
import tech.garrador.fafa.entity.Topic;
import tech.garrador.fafa.entity.Tweet;
import tech.garrador.fafa.entity.VidPlayAuth;
import tech.garrador.fafa.ffcommon.FFCommonTools;
import tech.garrador.fafa.ffcommon.FFTostTools;
import tech.garrador.fafa.ffcommonmanager.FFLoginManager;
import tech.garrador.fafa.ffcommonmanager.FFVoicePlayManager;
import tech.garrador.fafa.ffcommonview.FFShareDialog;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;
import tech.garrador.fafa.model.FFTagModel;
import tech.garrador.fafa.network.HttpAccessor;
import tech.garrador.fafa.network.retrofit.NetWorkManager;
import tech.garrador.fafa.network.retrofit.schedulers.SchedulerProvider;
import tech.garrador.fafa.util.DateTimeUtils;
import tech.garrador.fafa.util.DipUtils;
import tech.garrador.fafa.util.GlideUtils;
import tech.garrador.fafa.util.ImageUtility;
import tech.garrador.fafa.util.StatusBarUtils;
import tech.garrador.fafa.util.TimeFormart;
import tech.garrador.fafa.util.TimeUtils;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Util;
import tech.garrador.fafa.util.Utility;
import tech.garrador.fafa.view.HorizontialListView;
import tech.garrador.fafa.view.UnSlideGridView;
import tech.garrador.fafa.view.UnSlideListView;

import uk.co.senab.photoview.PhotoView;

/**
 * Detail screen for one tweet: tags, audio duration, images, topic link, comments, likes and
 * sharing to WeChat, WeCom and in-app IM. The tweet and its list context are held per instance,
 * so each open detail screen keeps its own.
 */
public class TweetsDetailActivity extends BaseActivity {

    public HttpAccessor httpAccessor;
    private Activity activity;
    private ImageUtility imageUtility;
    private ImageView imgLecture, imgLike;
    private TextView lectureName, tweetTime, lectureLiveness, tweetContent;
    private UnSlideGridView gridView;
    private LinearLayout linLecture, linAll;
    private HorizontialListView topicListView;
    private UnSlideListView listView;
    /**
     * Filled only when the launching intent carries a full "tweet" extra.
     */
    private ArrayList<Tweet> lisBean;
    /**
     * Stays null in the id path until requestGetTweetDetail answers, which is why getWxShareObject
     * and shareToWWX check for null. getTweetComment later swaps in the server copy, so like
     * counts and comment counts are read from the newest object.
     */
    private Tweet tweet;
    /**
     * Set only in the full-tweet entry path of initData; when the screen is opened by "extra_id"
     * alone it keeps its default 0.
     */
    private int position;
    private int viewNumber;
    /**
     * Static, so one value is shared by every instance of this screen. setData overwrites it with
     * the tweet's comment count plus one: a tweet with 7 comments leaves "8".
     */
    private static String commentPageSize = "10";

    private TopicLectureListAdapter topicLectureListAdapter;
    private TweetDetailImageGridViewAdapter tweetImageGridViewAdapter;
    private ArrayList<Topic> topicArrayList;
    private List<String> list;
    private TextView commentNumber;
    private AppCompatTextView linAddComment;
    private PopupWindow popupWindow;
    private Button sendButton;
    private EditText textEdit;
    private TweetsDetailCommentListAdapter tweetsDetailCommentListAdapter;
    private List<Comments> comments;
    /**
     * Static and reassigned each time postTweetComment runs, so only the most recently loaded
     * detail screen's handler can be reached through this field. Message what 0 shows a Volley
     * error body and what 2 reloads comments.
     */
    public static Handler handler;
    private TextView likeCount;
    private TextView tvEnd;
    PhotoView mPhotoView;
    View mParent;

    private TextView text_tag_1, text_tag_2, text_tag_3, text_play_time;
    private LinearLayout view_play;
    private AppCompatImageButton ivShare;

    /**
     * Taken from the tweet in the full-tweet path, or from "extra_id" (default 0) when the tweet
     * has to be fetched.
     */
    private int tweetID;

    /**
     * True while the normal detail layout is showing. It is false while the full-screen photo
     * preview is open, and onKeyDown uses it to decide whether back closes the preview or finishes
     * the screen.
     */
    private boolean isBack = true;

    private IWXAPI api;
    private FFShareDialog shareDialog;
    IWWAPI iwwapi;

    /**
     * The tweet id is appended straight after "id=", so tweet 123 yields a link ending in
     * "id=123"; both the WeChat and the WeCom link shares build their URL this way.
     */
    private String voiceShareUrl = "https://www.example-app.example/m/#/tweet?id=";

    /**
     * Must run before any WeCom share, because shareImageToWWX and shareToWWX call methods on
     * iwwapi, which this assignment creates.
     */
    private void registerWWApp() {
        iwwapi = WWAPIFactory.createWWAPI(this);
        iwwapi.registerApp("YOUR_WW_APP_SCHEMA");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tweets_detail6);
        registerWWApp();
        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
        StatusBarUtils.setTranslucentStatus(this);
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(FafaApplication.getInstance());
        int barHeight = DipUtils.dip2px(FafaApplication.getInstance(), 44);
        // The custom title bar covers the translucent status bar plus a 44dp bar. With a 24px
        // status bar at density 3 this gives 24 + 132 = 156px.
        int titleHeight = statusBarHeight + barHeight;
        LinearLayout.LayoutParams layoutLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, titleHeight);
        findViewById(R.id.title).setLayoutParams(layoutLP);
        setCommonTitle("快讯详情");
        // Created before initData so that a share tapped after loading always finds the WeChat API
        // object.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);

        // The order matters: setData, reached from initData, writes into the views bound by
        // initView and uses the adapters built by initInstance. Calling them in any other order
        // would dereference null fields.
        initView();
        initInstance();
        initData();
        setListener();
    }

    protected void initView() {
        imgLecture = (ImageView) findViewById(R.id.lecture_head_img);
        lectureName = (TextView) findViewById(R.id.lecture_name);
        tweetTime = (TextView) findViewById(R.id.tweet_time);
        lectureLiveness = (TextView) findViewById(R.id.lecture_liveness);
        tweetContent = (TextView) findViewById(R.id.tweet_content);
        gridView = (UnSlideGridView) findViewById(R.id.grid_view);
        linLecture = (LinearLayout) findViewById(R.id.lecture_lin);
        commentNumber = (TextView) findViewById(R.id.comment_number);
        tvEnd = findViewById(R.id.tvEnd);
        topicListView = (HorizontialListView) findViewById(R.id.topic_listview);
        linAddComment = findViewById(R.id.lin_add_commit);
        imgLike = (ImageView) findViewById(R.id.img_like);
        likeCount = (TextView) findViewById(R.id.like_count);
        listView = (UnSlideListView) findViewById(R.id.listview);
        linAll = findViewById(R.id.lin_all);
        mParent = findViewById(R.id.mParent);
        mPhotoView = (PhotoView) findViewById(R.id.photo_view);
        mPhotoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ivShare = findViewById(R.id.ivShare);
        view_play = findViewById(R.id.view_play);
        text_play_time = findViewById(R.id.text_play_time);

        text_tag_1 = findViewById(R.id.text_tag_1);
        text_tag_2 = findViewById(R.id.text_tag_2);
        text_tag_3 = findViewById(R.id.text_tag_3);
    }

    /**
     * All collections start empty, and each adapter is built over its own list. setData later
     * replaces the image list, and getTweetComment and postComment push comment lists in through
     * setTweetComment.
     */
    protected void initInstance() {
        activity = this;
        httpAccessor = new HttpAccessor(this);
        imageUtility = new ImageUtility(activity);
        list = new ArrayList<String>();
        tweetImageGridViewAdapter = new TweetDetailImageGridViewAdapter(list, activity);
        topicArrayList = new ArrayList<Topic>();
        comments = new ArrayList<Comments>();
        topicLectureListAdapter = new TopicLectureListAdapter(topicArrayList, activity);
        tweetsDetailCommentListAdapter = new TweetsDetailCommentListAdapter(comments, activity);
    }

    /**
     * Runs once the tweet is known, from either entry path. It starts an asynchronous refetch of
     * the detail for comments, fills the image grid, installs the comment handler and then renders
     * the header. A tweet with empty content leaves the whole screen unfilled.
     */
    private void setData(Tweet t) {
        if (!TextUtils.isEmpty(t.getContent())) {
            // For example, a count of 7 stores "8" in the shared static field.
            commentPageSize = String.valueOf(t.getCommentCount() + 1);
            getTweetComment();

            listView.setAdapter(tweetsDetailCommentListAdapter);
            String imgUrl = t.getImageUrl();
            if (!TextUtils.isEmpty(imgUrl)) {
                gridView.setVisibility(View.VISIBLE);
                // The field list is replaced here, so the grid click listener in setListener
                // resolves positions against this parsed list, not the empty list made in
                // initInstance.
                list = Utility.getList(imgUrl);
                gridView.setAdapter(tweetImageGridViewAdapter);
                tweetImageGridViewAdapter.setStringlist(list);
                tweetImageGridViewAdapter.notifyDataSetChanged();
                // Each URL is loaded into the same hidden PhotoView, one after another, before any
                // thumbnail has been tapped.
                for (int i = 0; i < list.size(); i++) {

                    String imageUrl = list.get(i);
                    imageUrl = Util.formatImageUrl(imageUrl);
                    imageUtility.showImage(imageUrl, mPhotoView, R.drawable.default_image_fafa);
                }
            } else {
                gridView.setVisibility(View.GONE);
            }
            // Only creates the Handler for comment results; no comment is sent here.
            postTweetComment();
            setViewData();
        }

    }

    /**
     * Two entry paths: a full serialized Tweet plus its list context, or only "extra_id", in which
     * case the tweet is fetched. A failed fetch shows the error and closes the screen.
     */
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        // Extras are read without a null check, so the launching intent must carry a bundle. The
        // "tweet" key decides which entry path is taken.
        tweet = (Tweet) bundle.getSerializable("tweet");
        if (tweet != null) {
            lisBean = (ArrayList) bundle.getSerializable("lisBean");
            position = bundle.getInt("position");
            viewNumber = bundle.getInt("viewNumber");
            tweetID = tweet.getTweetId();
            setData(tweet);
        } else {
            // With no "extra_id" the id is 0 and the request is still made; the error callback
            // closes the screen.
            tweetID = bundle.getInt("extra_id", 0);
            FFHttpRequestManager.requestGetTweetDetail(this, tweetID, new FFHttpRequestManager.BackUpCallBack() {
                @Override
                public void successfulBackup(Object backupObject) {
                    // The fetched object becomes the shared tweet before setData, which reads
                    // several of its fields.
                    tweet = (Tweet) backupObject;
                    setData(tweet);
                }

                @Override
                public void errorBackup(String errorMsg) {
                    ToastUtil.showBlackToast(errorMsg);
                    AppManager.getAppManager().finishActivity(TweetsDetailActivity.this);
                }
            });
        }
    }

    /**
     * Renders up to three tag chips, the audio duration row, the like icon, the lecturer header,
     * the comment count and the content with its topic prefix. It assumes tweet and its tag and
     * comment lists are non-null.
     */
    protected void setViewData() {
        if (tweet.getTags().size() > 0) {
            FFTagModel model = tweet.getTags().get(0);
            if (!FFCommonTools.strIsEmpty(model.getTagText())) {
                text_tag_1.setVisibility(View.VISIBLE);
                text_tag_1.setText(model.getTagText());
                try {
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                    gradientDrawable.setCornerRadius(5);
                    // The server's color is prefixed with "#" and parsed, so "FF5F53" becomes
                    // "#FF5F53". A value Color.parseColor rejects throws, the catch swallows it,
                    // and the chip keeps its layout background.
                    gradientDrawable.setColor(Color.parseColor("#" + model.getTagTextBackgroundColor()));
                    text_tag_1.setBackground(gradientDrawable);
                } catch (Exception e) {
                }
            } else {
                text_tag_1.setVisibility(View.GONE);
            }
        } else {
            text_tag_1.setVisibility(View.GONE);
        }
        if (tweet.getTags().size() > 1) {
            FFTagModel model = tweet.getTags().get(1);
            if (!FFCommonTools.strIsEmpty(model.getTagText())) {
                text_tag_2.setVisibility(View.VISIBLE);
                text_tag_2.setText(model.getTagText());
                try {
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                    gradientDrawable.setCornerRadius(5);
                    gradientDrawable.setColor(Color.parseColor("#" + model.getTagTextBackgroundColor()));
                    text_tag_2.setBackground(gradientDrawable);
                } catch (Exception e) {
                }
            } else {
                text_tag_2.setVisibility(View.GONE);
            }
        } else {
            text_tag_2.setVisibility(View.GONE);
        }
        if (tweet.getTags().size() > 2) {
            FFTagModel model = tweet.getTags().get(2);
            if (!FFCommonTools.strIsEmpty(model.getTagText())) {
                text_tag_3.setVisibility(View.VISIBLE);
                text_tag_3.setText(model.getTagText());
                try {
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                    gradientDrawable.setCornerRadius(5);
                    gradientDrawable.setColor(Color.parseColor("#" + model.getTagTextBackgroundColor()));
                    text_tag_3.setBackground(gradientDrawable);
                } catch (Exception e) {
                }
            } else {
                text_tag_3.setVisibility(View.GONE);
            }
        } else {
            text_tag_3.setVisibility(View.GONE);
        }
        // 播放时间
        if (tweet.getDuration() > 0) {
            view_play.setVisibility(View.VISIBLE);
            int second = tweet.getDuration();
            // Splits whole seconds into hours, minutes and seconds: 3725 gives 5 seconds, 62 / 60
            // remainder 2 minutes, and 1 hour, shown as "01:02:05".
            int seconds = second % 60;
            int minutes = (second / 60) % 60;
            int hours = (second / 60) / 60;
            String timeStr = String.format("%02d:%02d:%02d", hours, minutes, seconds);
            text_play_time.setText("  " + timeStr);
        } else {
            view_play.setVisibility(View.GONE);
            text_play_time.setText("  00:00:00");
        }
        // Sets the icon from isLiked(), while the like click handler in setListener toggles on
        // isLike().
        if (tweet.isLiked()) {
            imgLike.setImageResource(R.drawable.btn_like);
        } else {
            imgLike.setImageResource(R.drawable.btn_like_n);
        }
        GlideUtils.loadImageViewAvatar(FafaApplication.getInstance(), tweet.getLectureAvatar(), imgLecture);
        lectureName.setText(tweet.getLectureNickName());
        tweetTime.setText(tweet.getPostTime());
        lectureLiveness.setText(tweet.getLiveness());
        // Shows the size of the comment list carried by the tweet; getTweetComment updates this
        // label again after its fetch.
        commentNumber.setText("(" + tweet.getComment().size() + ")");
        likeCount.setText(tweet.getLikeCount() + " ");

        Topic topic = new Topic();
        topic.setId(String.valueOf(tweet.getTopicID()));
        topic.setName(tweet.getTopicName());
        // A topic "News" gives the prefix "#News# ". An empty topic name gives an empty prefix and
        // hides the lecture row.
        String cont = tweet.getTopicName().equals("") ? "" : "#" + tweet.getTopicName() + "# ";
        if (tweet.getTopicName().equals("")) {
            linLecture.setVisibility(View.GONE);
        }

        String content = tweet.getContent();
        SpannableString ss = new SpannableString(cont);
        // The clickable span covers only the topic prefix; the tweet body is appended afterwards
        // as plain text. When the prefix is empty the span has zero length.
        ss.setSpan(new ShuoMClickableSpan(cont, activity, topic), 0,
                cont.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tweetContent.setText("");
        tweetContent.append(ss);
        tweetContent.append(content);

    }

    protected void setListener() {
        // Needed for the ShuoMClickableSpan set in setViewData to receive taps; without it the
        // topic prefix renders but does nothing.
        tweetContent.setMovementMethod(LinkMovementMethod.getInstance());
        imgLecture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(activity,
                        LectureFamousActivity.class);
                // getLectureId's value is boxed into an Integer extra, so LectureFamousActivity
                // must read "extra_id" as an int.
                intent.putExtra("extra_id", Integer.valueOf(tweet.getLectureId()));
                intent.putExtra("extra_tab", 0);
                activity.startActivity(intent);
            }
        });
        lectureName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(activity,
                        LectureFamousActivity.class);
                intent.putExtra("extra_id", Integer.valueOf(tweet.getLectureId()));
                intent.putExtra("extra_tab", 0);
                activity.startActivity(intent);
            }
        });
        topicListView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        Topic topic = topicArrayList.get(position);
                        Intent intent = new Intent();
                        intent.setClass(activity, TopicItemActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("topic", topic);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    }
                });
        linAddComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Utility.isLogin gates the comment box; when it returns false no popup is shown.
                if (Utility.isLogin(activity)) {
                    showPopupWindow();
                }
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Opens the full-screen preview: the main layout is hidden, the tapped image loads
                // into the PhotoView, and isBack is cleared so the back key closes the preview
                // first.
                linAll.setVisibility(View.GONE);
                String imageUrl = list.get(position);
                imageUrl = Util.formatImageUrl(imageUrl);
                imageUtility.showImage(imageUrl, mPhotoView, R.drawable.default_image_fafa);
                mParent.setVisibility(View.VISIBLE);
                isBack = false;
            }
        });
        // Tapping the preview restores the main layout, the same as the back key does when isBack
        // is false.
        mParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linAll.setVisibility(View.VISIBLE);
                mParent.setVisibility(View.GONE);
                isBack = true;
            }
        });

        // Toggles the like on the server first. The icon, the count label and the tweet's count
        // and flag change only in the success callback, so a failed request leaves the display as
        // it was.
        imgLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utility.isLogin(activity)) {
                    if (tweet.isLike()) {
                        ToastUtil.showWaitToast(TweetsDetailActivity.this);
                        FFHttpRequestManager.requestDeleteTweetLike(TweetsDetailActivity.this, tweet.getTweetId(), tweet.getLectureId(), new FFHttpRequestManager.BackUpCallBack() {
                            @Override
                            public void successfulBackup(Object backupObject) {
                                ToastUtil.dismissWaitToast(TweetsDetailActivity.this);
                                ToastUtil.showBlackToast("取消点赞成功");
                                imgLike.setImageResource(R.drawable.btn_like_n);
                                // The label is set from the old count minus one before the tweet
                                // is updated, so both end up at the same value: 10 becomes 9 in
                                // each.
                                likeCount.setText(String.valueOf(tweet.getLikeCount() - 1));
                                tweet.setLikeCount(tweet.getLikeCount() - 1);
                                tweet.setLike(false);
                            }

                            @Override
                            public void errorBackup(String errorMsg) {
                                ToastUtil.dismissWaitToast(TweetsDetailActivity.this);
                                ToastUtil.showBlackToast(errorMsg);
                            }
                        });
                    } else {
                        ToastUtil.showWaitToast(TweetsDetailActivity.this);
                        FFHttpRequestManager.requestPostTweetLike(TweetsDetailActivity.this, tweet.getTweetId(), tweet.getLectureId(), new FFHttpRequestManager.BackUpCallBack() {
                            @Override
                            public void successfulBackup(Object backupObject) {
                                ToastUtil.dismissWaitToast(TweetsDetailActivity.this);
                                ToastUtil.showBlackToast("点赞成功");
                                imgLike.setImageResource(R.drawable.btn_like);
                                likeCount.setText(String.valueOf(tweet.getLikeCount() + 1));
                                tweet.setLikeCount(tweet.getLikeCount() + 1);
                                tweet.setLike(true);
                            }

                            @Override
                            public void errorBackup(String errorMsg) {
                                ToastUtil.dismissWaitToast(TweetsDetailActivity.this);
                                ToastUtil.showBlackToast(errorMsg);
                            }
                        });
                    }
                }
            }
        });
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });
        view_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickVoicePlayAction(tweet);
            }
        });
    }

    /**
     * Refetches the full detail rather than a page of comments, replaces the shared tweet with the
     * response, and updates the comment list only when the response has comments. An empty
     * response sets the no-more-data text and keeps any list already shown. Errors are ignored.
     */
    public void getTweetComment() {
        FFHttpRequestManager.requestGetTweetDetail(TweetsDetailActivity.this, tweet.getTweetId(), new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object backupObject) {
                // After this line, any handler that reads tweet sees the refetched object, not the
                // one passed in the intent.
                tweet = (Tweet) backupObject;
                if (tweet.getComment().size() > 0) {
                    comments = tweet.getComment();
                    commentNumber.setText("(" + tweet.getComment().size() + ")");
                    tweetsDetailCommentListAdapter.setTweetComment(comments);
                    tweetsDetailCommentListAdapter.notifyDataSetChanged();
                    tvEnd.setText("-END-");
                } else {
                    tvEnd.setText(R.string.no_more_data);
                }
            }

            @Override
            public void errorBackup(String errorMsg) {

            }
        });
    }

    /**
     * Installs a new static Handler on the calling thread's Looper for outside senders. What 0
     * expects a VolleyError whose networkResponse is set, and what 2 toasts success and refetches
     * comments.
     */
    public void postTweetComment() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        // The cast and error.networkResponse.data assume the sender put a
                        // VolleyError with a response body in msg.obj.
                        VolleyError error = (VolleyError) msg.obj;
                        byte[] htmlBodyBytes = error.networkResponse.data;
                        Utility.toast(htmlBodyBytes, TweetsDetailActivity.this);
                        break;
                    case 2:
                        Toast.makeText(activity, "评论发表成功", Toast.LENGTH_LONG)
                                .show();
                        getTweetComment();
                        break;
                }
            }
        };
    }

    /**
     * Builds a new bottom popup with a text field each time it is opened. It dims the activity
     * window while the popup is showing and restores it on dismiss; a non-empty trimmed entry is
     * posted as a comment of product type 2.
     */
    private void showPopupWindow() {

        View view = LayoutInflater.from(activity).inflate(
                R.layout.tweet_detail_popup_window, null);

        sendButton = (Button) view.findViewById(R.id.button2);
        textEdit = (EditText) view.findViewById(R.id.edit_Text);

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) { // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                return false;
            }
        });
        popupWindow.setFocusable(true);
        // 设置允许在外点击消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.bg_group_out_roundcorner_top));

        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // The popup is shown first and then restyled: the background is swapped for a transparent
        // ColorDrawable, and the animation is set before update() applies the changes.
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);
        // Dims the window to 40% opacity behind the popup; the dismiss listener below sets it back
        // to 1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.4f;
        getWindow().setAttributes(lp);
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        popupWindow.update();

        // Toggles the soft keyboard from a separate thread, so the keyboard opens for the edit
        // field without a tap.
        new Thread() {
            @Override
            public void run() {
                super.run();
                InputMethodManager inputMgr =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMgr.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }.start();

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace alone counts as empty after trim, so "   " shows the empty-input
                // toast and the popup stays open.
                String content = textEdit.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(activity, "输入内容不能为空", Toast.LENGTH_LONG)
                            .show();
                } else {
                    postComment(content, 2);
                    popupWindow.dismiss();
                }
            }
        });
    }


    /**
     * Only the first back-key event is handled here, since held-key repeats have a repeat count
     * above 0. With the preview open it closes the preview and consumes the key; otherwise it
     * finishes through AppManager. Other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if (isBack) {
                AppManager.getAppManager().finishActivity(this);
                return true;
            } else {
                linAll.setVisibility(View.VISIBLE);
                mParent.setVisibility(View.GONE);
                isBack = true;
                return true;
            }

        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Sends the comment through Retrofit on the schedulers from SchedulerProvider, bound to the
     * activity lifecycle. A successful body is shown at the top without a refetch, and the count
     * is raised by one.
     */
    private void postComment(String textComment, int productType) {
        PostComment postComment = new PostComment();
        postComment.setCommentContent(textComment);
        postComment.setCommentObjectId(tweet.getTweetId());
        postComment.setProductType(productType);

        // The headers built with "fafa-app" go with the PostComment body; bindToLifecycle ends the
        // subscription with the activity.
        NetWorkManager.getRequestApi().sendComment(getHeaders("fafa-app"), postComment)
                .compose(bindToLifecycle())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Observer<Response<Comments>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<Comments> response) {
                        if (response.isSuccessful()) {
                            Comments temp = response.body();
                            if (temp != null) {
                                // Inserting at index 0 puts the newest comment first, matching the
                                // list order the adapter shows.
                                comments.add(0, temp);
                                tweetsDetailCommentListAdapter.setTweetComment(comments);
                                tweetsDetailCommentListAdapter.notifyDataSetChanged();
                                // The label is computed from the old count plus one before the
                                // tweet's count is stored, so 4 comments shows "（5）" and the tweet
                                // then holds 5.
                                commentNumber.setText("（" + (tweet.getCommentCount() + 1) + "）");
                                tvEnd.setText("-END-");
                                tweet.setCommentCount(tweet.getCommentCount() + 1);
                                // Posts the updated tweet on the default EventBus so that
                                // subscribers can pick up the new comment count.
                                EventBus.getDefault().post(new MessageTweetEvent(tweet));
                            }
                        } else {
                            // A non-2xx response is routed to onError so the same toast path shows
                            // the failure.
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


    /**
     * Fills an inflated share card with the lecturer avatar, name, formatted time and content,
     * then measures and lays it out at screen width. loadBitmapFromView reads the view's width and
     * height, so this must run first.
     */
    private void layoutView(View view) {
        ImageView avater = (ImageView) view.findViewById(R.id.avater);
        Drawable drawableAva = imgLecture.getDrawable();
        Bitmap bitmap = null;
        if (drawableAva != null) {
            // The cast assumes the avatar loaded into imgLecture is a BitmapDrawable; if nothing
            // has loaded yet, the card keeps its layout's avatar.
            BitmapDrawable bd = (BitmapDrawable) drawableAva;
            bitmap = bd.getBitmap();
        }
        if (bitmap != null) {
            avater.setImageBitmap(bitmap);
        }

        TextView name = (TextView) view.findViewById(R.id.tvName);
        name.setText(tweet.getLectureNickName());
        TextView date = (TextView) view.findViewById(R.id.tvDate);
        String postTime = tweet.getPostTime();
        if (!TextUtils.isEmpty(postTime)) {
            // postTime must match "yyyy-MM-dd HH:mm:ss"; the card shows it as "yyyy-MM-dd HH:mm"
            // followed by two spaces and the week text.
            String weekTime = TimeUtils.getWeekNumber(postTime, "yyyy-MM-dd HH:mm:ss");
            String time = DateTimeUtils.DateFormat(postTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");
            String newTime = time + "  " + weekTime;
            date.setText(newTime);
        }
        TextView tvContent = (TextView) view.findViewById(R.id.tvContent);


        String content = tweet.getContent();
        if (!TextUtils.isEmpty(content)) {
            SpannableString text = new SpannableString(content);
            ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(FafaApplication.getInstance(), R.color.red_ff5f53));
            StyleSpan styleSpan = new StyleSpan(android.graphics.Typeface.BOLD);
            text.setSpan(span, 0, 0, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            text.setSpan(styleSpan, 0, 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Highlights the text from the first "【" through the first "】" after it, inclusive. For
            // "【A】b" the span covers indices 0 to 3, which is "【A】".
            int bracketStart = content.indexOf("【");
            int bracketEnd = bracketStart >= 0 ? content.indexOf("】", bracketStart) : -1;
            if (bracketStart >= 0 && bracketEnd > bracketStart) {
                ForegroundColorSpan span1 = new ForegroundColorSpan(ContextCompat.getColor(FafaApplication.getInstance(), R.color.red_ff5f53));
                StyleSpan styleSpan1 = new StyleSpan(android.graphics.Typeface.BOLD);
                text.setSpan(styleSpan1, bracketStart, bracketEnd + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.setSpan(span1, bracketStart, bracketEnd + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            tvContent.setText(text);
        }
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // A first layout at screen size, followed by a measure at exact screen width and at most
        // 10000px height, so text wraps to the screen. The final layout uses the measured height,
        // giving a card exactly as tall as its content.
        view.layout(0, 0, dm.widthPixels, dm.heightPixels);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST);
        view.measure(widthSpec, heightSpec);
        int measuredWidth = view.getMeasuredWidth();
        int measuredHeight = view.getMeasuredHeight();
        view.layout(0, 0, measuredWidth, measuredHeight);
    }


    // 微信分享相关
    private Bitmap loadBitmapFromView(View view) {
        // Draws an already laid-out view onto a white canvas of the view's own size; a zero width
        // or height would make Bitmap.createBitmap throw.
        int w = view.getWidth();
        int h = view.getHeight();
        // ARGB_4444 uses 2 bytes per pixel, so a 1080 by 3000 card takes about 6.5MB instead of
        // about 13MB with ARGB_8888.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(bitmap);
        c.drawColor(Color.WHITE);
        view.layout(0, 0, w, h);
        view.draw(c);
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }

    /**
     * Shares the tweet as a rendered image through the WeChat SDK. It checks for the installed
     * app, renders the item_one_tweet card, and sends one SendMessageToWX request.
     */
    private void shareImageToWX(int scene) {
        if (!api.isWXAppInstalled()) {
            Toast.makeText(this, "请先安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        //初始化WXImageObject和WXMediaMessage对象
        View view = LayoutInflater.from(this).inflate(R.layout.item_one_tweet, null, false);
        // Layout must come before rendering; loadBitmapFromView draws at the size set here.
        layoutView(view);
        Bitmap bmp = loadBitmapFromView(view);
        WXImageObject imgObj = new WXImageObject(bmp);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");  //transaction字段用于唯一标识一个请求
        req.message = msg;
        // In the WeChat SDK, scene 0 is a chat session and 1 is the timeline; shareToWX passes 0
        // and shareToWXFriend passes 1.
        req.scene = scene;
        api.sendReq(req);
        // The bitmap is recycled right after sendReq returns, so nothing may use it afterwards.
        if (bmp != null && !bmp.isRecycled()) {
            bmp.recycle();
        }
    }

    /**
     * WeCom version of the image share. Inflating, rendering and byte conversion all run on a new
     * thread, and the scene argument is not used.
     */
    private void shareImageToWWX(int scene) {
        if (!iwwapi.isWWAppInstalled()) {
            Toast.makeText(this, "请先安装企业微信", Toast.LENGTH_SHORT).show();
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                View view = LayoutInflater.from(TweetsDetailActivity.this).inflate(R.layout.item_one_tweet, null, false);
                layoutView(view);
                Bitmap bmp = loadBitmapFromView(view);
                WWMediaImage imgObj = new WWMediaImage();
                imgObj.fileName = "appSharePic";
                imgObj.fileData = Util.bmpToByteArray(bmp, true);
                imgObj.appPkg = getPackageName();
                imgObj.appName = "示例应用";
                imgObj.appId = "YOUR_WW_APP_ID";
                imgObj.agentId = "YOUR_WW_AGENT_ID";
                iwwapi.sendMessage(imgObj);
                if (bmp != null && !bmp.isRecycled()) {
                    bmp.recycle();
                }
            }
        }).start();
    }

    /**
     * The transaction is the type followed by the current millisecond count, such as "img" plus
     * the digits; a null type gives the digits alone.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Requests playback credentials for this tweet (type 2) while a wait toast shows. On success
     * the id from getLind and the auth string go to FFVoicePlayManager with the lecturer avatar,
     * content, nickname and formatted post time.
     */
    private void clickVoicePlayAction(Tweet tweet) {
        ToastUtil.showWaitToast(this);
        FFHttpRequestManager.requestGetPlayAuth(this, 2, tweet.getTweetId(), new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object backupObject) {
                ToastUtil.dismissWaitToast(TweetsDetailActivity.this);
                VidPlayAuth vidPlayAuth = (VidPlayAuth) backupObject;
                String vid = vidPlayAuth.getLind();
                String playAuth = vidPlayAuth.getPlayAuth();
                FFVoicePlayManager.getInstance().startPlayAudio(TweetsDetailActivity.this, vid, playAuth, tweet.getLectureAvatar(), tweet.getContent(), tweet.getLectureNickName(), TimeFormart.formatTimeStyleTwo(tweet.getPostTime()));
            }

            @Override
            public void errorBackup(String errorMsg) {
                ToastUtil.dismissWaitToast(TweetsDetailActivity.this);
                FFTostTools.showBlackToast(errorMsg);
            }
        });
    }

    /**
     * Supplies the WeChat webpage share as a link to the tweet, titled with the fixed heading,
     * described by the content and given the bundled thumbnail. It returns null while no tweet has
     * loaded.
     */
    @Override
    protected WXMediaMessage getWxShareObject() {
        if (tweet == null) return null;
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = voiceShareUrl + tweet.getTweetId();
        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = "名师快讯";
        msg.description = tweet.getContent();
        msg.setThumbImage(BitmapFactory.decodeResource(getResources(), R.drawable.icon_share_thumb));
        return msg;
    }

    /**
     * WeCom link share with the same URL, title, description and thumbnail as getWxShareObject. It
     * is built and sent on a new thread; the scene argument is not read.
     */
    private void shareToWWX(int scene) {
        if (tweet == null) return;
        if (!iwwapi.isWWAppInstalled()) {
            Toast.makeText(this, "请先安装企业微信", Toast.LENGTH_SHORT).show();
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_share_thumb);
                WWMediaLink msg = new WWMediaLink();
                msg.setThumbImage(bitmap);
                msg.webpageUrl = voiceShareUrl + tweet.getTweetId();
                msg.title = "名师快讯";
                msg.appPkg = getPackageName();
                msg.description = tweet.getContent();
                msg.appName = "示例应用";
                msg.appId = "YOUR_WW_APP_ID";
                msg.agentId = "YOUR_WW_AGENT_ID";
                iwwapi.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Reports a share to the server; both callbacks are empty, so the result and any error are
     * ignored.
     */
    private void getSharePoints() {
        FFHttpRequestManager.requestGetSharePoint(this, new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object backupObject) {
            }

            @Override
            public void errorBackup(String errorMsg) {

            }
        });
    }

    /**
     * Offers four share targets: 1 WeChat chat, 2 WeChat timeline, 3 WeCom, 4 in-app friend. A new
     * dialog is created on each tap.
     */
    private void showShareDialog() {
        Integer[] shareItem = {1, 2, 3, 4};
        shareDialog = new FFShareDialog(this, R.style.MyDialog);
        shareDialog.setShares(Arrays.asList(shareItem));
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
                    // 分享给应用内好友
                    shareToFaFaFriend();
                }
                // Runs after every choice, including the in-app forward, whether or not that share
                // went ahead.
                getSharePoints();
            }
        });
    }

    /**
     * Picks a link share or an image share for a WeChat chat. Any tag makes it a link, unless the
     * only tag's name contains "全部"; with no tags or that single tag, a tweet with audio still
     * gets a link and others get an image.
     */
    private void shareToWX() {
        boolean isUrl = false;
        if (tweet.getTags().size() > 0) {
            isUrl = true;
            for (int i = 0; i < tweet.getTags().size(); i++) {
                // The size check sits inside the loop, so only a one-tag list can clear isUrl:
                // tags ["全部"] give an image share (without audio), while ["全部", "x"] stay a link.
                if (tweet.getTags().get(i).getTagName().contains("全部") && tweet.getTags().size() == 1) {
                    isUrl = false;
                }
            }
        }
        if (isUrl) {
            shareToWX(0);
        } else {
            if (tweet.getDuration() > 0) {
                shareToWX(0);
            } else {
                shareImageToWX(0);
            }
        }
    }

    /**
     * Same link-or-image choice as shareToWX, but with scene 1, the WeChat timeline.
     */
    private void shareToWXFriend() {
        boolean isUrl = false;
        if (tweet.getTags().size() > 0) {
            isUrl = true;
            for (int i = 0; i < tweet.getTags().size(); i++) {
                if (tweet.getTags().get(i).getTagName().contains("全部") && tweet.getTags().size() == 1) {
                    isUrl = false;
                }
            }
        }
        if (isUrl) {
            shareToWX(1);
        } else {
            if (tweet.getDuration() > 0) {
                shareToWX(1);
            } else {
                shareImageToWX(1);
            }
        }
    }

    /**
     * Same link-or-image choice for WeCom, calling shareToWWX or shareImageToWWX with scene 0.
     */
    private void shareToWWWX() {
        boolean isUrl = false;
        if (tweet.getTags().size() > 0) {
            isUrl = true;
            for (int i = 0; i < tweet.getTags().size(); i++) {
                if (tweet.getTags().get(i).getTagName().contains("全部") && tweet.getTags().size() == 1) {
                    isUrl = false;
                }
            }
        }
        if (isUrl) {
            shareToWWX(0);
        } else {
            if (tweet.getDuration() > 0) {
                shareToWWX(0);
            } else {
                shareImageToWWX(0);
            }
        }
    }

    // -------------发送到IM聊天--------------

    private void shareToFaFaFriend() {
        // Opens the chat forward picker with request code 101; onActivityResult matches both the
        // request code and the result code 101.
        if (Utility.isLogin(this)) {
            Bundle bundle = new Bundle();
            bundle.putInt("forward_mode", 0);
            TUICore.startActivity(this, "TUIForwardSelectActivity", bundle, 101);
        }
    }

    /**
     * Handles the forward picker's result. Each entry of the returned map is one selected
     * conversation, with the id as key and a group flag as value; each gets the tweet message, and
     * the conversation list opens afterwards.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == 101) {
            if (data == null) {
                return;
            }
            // The map may be null or empty if nothing was selected; both cases return without
            // sending.
            HashMap<String, Boolean> map = (HashMap<String, Boolean>) data.getSerializableExtra("forward_select_conversation_key");
            if (map == null || map.isEmpty()) {
                return;
            }
            for (Map.Entry<String, Boolean> entry : map.entrySet()) {
                sendCusIMMessage(entry.getValue(), entry.getKey());
            }
            // Opens the conversation list once every send has been started, without waiting for
            // their callbacks.
            startActivity(new Intent().setClass(this, FFTIMListActivity.class));
        }
    }

    /**
     * Builds a JSON payload describing the tweet as a product of type 2 and sends it as a custom
     * IM message, either to a group or to a single user. Success and failure are shown per send as
     * toasts.
     */
    private void sendCusIMMessage(boolean isGroup, String idStr) {
        // 快讯id
        int oldProductId = tweet.getTweetId();
        // 开课时间
        String startTime = tweet.getPostTime();
        // 老师昵称
        String lectureNickName = tweet.getLectureNickName();
        // 名称
        String title = tweet.getContent();
        // Titles over 40 characters keep the first 39 and gain "...": a 45-character title becomes
        // 39 characters plus "...". Titles of exactly 40 stay whole.
        if (title.length() > 40) {
            title = title.substring(0, 39) + "...";
        }
        // 图片
        String imgUrlStr = "/Upload/Tweet/20220808/88900fbf-c52a-46fb-b308-49551c052197.jpg";
        // Audio tweets (duration above 0) use the second image path; all others use the first.
        if (tweet.getDuration() > 0) {
            // 如果是语音，使用语音的logo
            imgUrlStr = "/Upload/Tweet/20220808/b7b7b3c9-3672-42c3-b906-8a8d9dc353cb.jpg";
        }

        // 文本字段需转义，避免引号或换行破坏 JSON
        String cusMessageStr = "{\"typeID\":2,\"startTime\":" + JSONObject.quote(startTime) + ",\"lectureNickName\":" + JSONObject.quote(lectureNickName) + ",";
        // businessID is written as the string "2" while typeID and productTypeId are the number 2;
        // readers of the payload must accept those types.
        cusMessageStr = cusMessageStr + "\"businessID\":\"" + String.valueOf(2) + "\",\"productTypeId\":2,\"productId\":";
        cusMessageStr = cusMessageStr + oldProductId + ",\"title\":" + JSONObject.quote(title) + ",\"summary\":\"\",\"imageUrl\":\"";
        cusMessageStr = cusMessageStr + imgUrlStr + "\",\"link\":\"\",\"price\":0}";

        // The summary line is the sender's nickname, the fixed phrase and the shortened title; it
        // needs a logged-in user with a loaded home profile.
        String cusDescription = FFLoginManager.getInstance().getUser_mineHome().getNickName();
        cusDescription += "给你发送了快讯" + title;

        // The JSON string becomes the message data with the summary line as its description and an
        // empty extension.
        V2TIMMessage messageStr = V2TIMManager.getMessageManager().createCustomMessage(cusMessageStr.getBytes(), cusDescription, "".getBytes());
        // In V2TIM sendMessage the second argument is a user id and the third a group id, so the
        // conversation id goes in one slot and null in the other according to isGroup.
        if (isGroup) {
            V2TIMManager.getMessageManager().sendMessage(messageStr, null, idStr, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                @Override
                public void onSuccess(V2TIMMessage v2TIMMessage) {
                    FFTostTools.showBlackToast("转发成功！");
                }

                @Override
                public void onError(int code, String desc) {
                    FFTostTools.showBlackToast("转发失败：" + desc);
                }

                @Override
                public void onProgress(int i) {

                }
            });
        } else {
            V2TIMManager.getMessageManager().sendMessage(messageStr, idStr, null, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                @Override
                public void onSuccess(V2TIMMessage v2TIMMessage) {
                    FFTostTools.showBlackToast("转发成功！");
                }

                @Override
                public void onError(int code, String desc) {
                    FFTostTools.showBlackToast("转发失败：" + desc);
                }

                @Override
                public void onProgress(int i) {

                }
            });
        }
    }

}
