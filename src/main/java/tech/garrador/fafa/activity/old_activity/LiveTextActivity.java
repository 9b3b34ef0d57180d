/*
 * Runs a text live-stream room for one lecturer. It loads the lecturer's profile and follow state,
 * looks up the current live session over HTTP, then fetches a WebSocket host and joins that
 * session's room. Socket traffic is JSON keyed by an action field: onOpen sends addToRoom, the
 * first userJoinedInRoom reply triggers a single getChatList request, and later actions add
 * messages, delete messages or remove the current user. Incoming messages are split between a
 * live-text sink and a discussion sink, both set through the public setters, and are dropped while
 * a sink is unset. A session opened as ended never connects and instead offers a link that reopens
 * this activity in live mode. Leaving sends removeFromRoom and closes the socket; a socket failure
 * schedules a reconnect after five seconds once a socket has opened before.
 */
package tech.garrador.fafa.activity.old_activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.tabs.TabLayout;
import com.tarena.utils.ImageCircleView;
import tech.garrador.fafa.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Response;
import okhttp3.WebSocket;

import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.adapter.LiveTextViewPagerAdapter;
import tech.garrador.fafa.entity.Lecture;
import tech.garrador.fafa.entity.LiveTextMessage;
import tech.garrador.fafa.entity.ShareUrl;
import tech.garrador.fafa.entity.TextLive;
import tech.garrador.fafa.ffcommonmanager.FFLoginManager;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;
import tech.garrador.fafa.fragment.LiveTextDiscussFragment;
import tech.garrador.fafa.fragment.LiveTextFragment;
import tech.garrador.fafa.network.RetrofitApi;
import tech.garrador.fafa.network.WebSocketClient;
import tech.garrador.fafa.network.retrofit.NetWorkManager;
import tech.garrador.fafa.network.retrofit.schedulers.SchedulerProvider;
import tech.garrador.fafa.util.DensityTool;
import tech.garrador.fafa.util.DipUtils;
import tech.garrador.fafa.util.FastJsonPaser;
import tech.garrador.fafa.util.GlideUtils;
import tech.garrador.fafa.util.LiveTextSendDiscussCallback;
import tech.garrador.fafa.util.LiveTextSendMessageCallback;
import tech.garrador.fafa.util.LogUtils;
import tech.garrador.fafa.util.StatusBarUtils;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;
import tech.garrador.fafa.view.CustomPopWindow;
import tech.garrador.fafa.view.InputTextDialog;

/**
 * Registers itself as the WebSocketClient callback, so onOpen, onMessage, onClose and onFailure
 * below receive the events of every client this activity starts, including reconnect clients.
 */
public class LiveTextActivity extends BaseActivity implements WebSocketClient.WebSocketClientCallBack {

    @BindView(R.id.cl_root)
    ConstraintLayout clRoot;
    @BindView(R.id.iv_close)
    AppCompatImageView ibClose;
    @BindView(R.id.btn_follow)
    AppCompatButton btnFollow;
    @BindView(R.id.tv_fire_num)
    AppCompatTextView tvFireNum;
    @BindView(R.id.iv_share)
    AppCompatImageButton ivShare;
    @BindView(R.id.tv_textlive_title)
    AppCompatTextView tvTextLiveTitle;
    @BindView(R.id.tv_lec_name)
    AppCompatTextView tvLecName;
    @BindView(R.id.icv_lec_avatar)
    ImageCircleView icvLecAvatar;
    @BindView(R.id.tv_comment)
    AppCompatTextView tvComment;
    @BindView(R.id.rv_lec)
    RelativeLayout rvLec;
    @BindView(R.id.rv_input)
    RelativeLayout rvInput;
    @BindView(R.id.tb_live_discuss)
    TabLayout tbLiveDiscuss;
    @BindView(R.id.vp_text_live)
    ViewPager vpTextLive;
    @BindView(R.id.ll_discuss)
    LinearLayout llDiscuss;
    @BindView(R.id.icv_user_avatar)
    ImageCircleView icvUserAvatar;
    @BindView(R.id.pb_loading)
    SpinKitView pbLoading;

    private LiveTextFragment liveTextFragment;
    private LiveTextDiscussFragment liveTextDiscussFragment;
    /**
     * Join-notice popup. It is rebuilt for each join unless one is already on screen, and onPause
     * clears it.
     */
    private CustomPopWindow addRoomPop;
    /**
     * Rebuilt each time a share URL arrives; the popup's item listeners dismiss it through this
     * field.
     */
    private CustomPopWindow sharePopWindow;

    /**
     * Lecturer id from the extra_id extra, 0 when absent. It keys the profile request, the follow
     * calls, the live-session lookup, the pager adapter and the fallback share URL.
     */
    private int lectureId;
    /**
     * Mirrors the server follow state. The profile response sets it, the follow calls flip it, and
     * it decides which request btn_follow sends.
     */
    private boolean isFollow = false;
    /**
     * Filled by getSharedUrl on both success and failure; only the success path goes on to show
     * the share popup.
     */
    private String shareUrlStr;

    /**
     * Sinks for the live-text and discussion pages. The forwarding helpers at the end check them
     * for null and otherwise drop the event.
     */
    private LiveTextSendMessageCallback sendMessageCallback;
    private LiveTextSendDiscussCallback sendDiscussCallback;

    /**
     * Set only in onOpen, so it stays null until a connection first succeeds. That null check
     * gates sending comments, the reconnect task and the room exit in onDestroy.
     */
    private WebSocket mSocket;

    /**
     * Room to join. It comes from the intent for an ended session and from the live-session lookup
     * for a live one; addToRoom builds a payload only when it is above 0.
     */
    private int roomId;
    /**
     * Kept so the reconnect task can reuse the host that getWsUrl fetched.
     */
    private String wsHostUrl = ""; //websocket连接ip

    /**
     * Closes the join popup two seconds after it is shown; cancelled in onPause.
     */
    private CountDownTimer timer;
    /**
     * Pending reconnect scheduled by onFailure. cancelReTimer clears both fields when a socket
     * opens and on destroy.
     */
    private TimerTask reTimeTask;
    private Timer reTimer;

    /**
     * Limits the history request to once per activity. The first userJoinedInRoom sets it and
     * nothing here resets it, so a reconnect does not fetch the history again.
     */
    private boolean isGetChatList = false;
    /**
     * Current user id as a string. It is compared with the numeric userId in ban, block and kick
     * frames through String.valueOf, and addToRoom sends -1 in its place when it is empty.
     */
    private String userId = "";
    /**
     * True when the intent asks for the current live session and false for an ended one; it is
     * false when extra_type is absent.
     */
    private boolean isLiving = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_text);
        StatusBarUtils.setRootViewFitsSystemWindows(this,true);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        if(!StatusBarUtils.setStatusBarDarkTheme(this, true)){
            StatusBarUtils.setStatusBarColor(this, 0x55000000);// 如果不支持设置深色状态栏字体 ，则放一层半透明效果
        }
        // Views must be bound before the intent values below are written into tvTextLiveTitle and
        // tvFireNum.
        ButterKnife.bind(this);
        lectureId = getIntent().getIntExtra("extra_id", 0);
        isLiving = getIntent().getBooleanExtra("extra_type", false);
        // An ended session carries its room id, title and peak user count in the intent, while a
        // live one gets these later from getTextLiveInfo.
        if (!isLiving){
            roomId = getIntent().getIntExtra("extra_restrictions", 0);
            tvTextLiveTitle.setText(getIntent().getStringExtra("title"));
            tvFireNum.setText(String.valueOf(getIntent().getIntExtra("maxCount", 0)));
        }
        // initView runs first so the tabs and pager exist before any network callback from
        // initData touches the screen.
        initView();
        initData();
    }

    private void initView() {
        // The cast relies on TabLayout's first child being the LinearLayout that holds the tab
        // views. Dividers set there draw ic_line between tabs, inset 20 dp at each end.
        LinearLayout linearLayout = (LinearLayout) tbLiveDiscuss.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.ic_line));
        linearLayout.setDividerPadding(DensityTool.dp2px(this, 20));
        // The selected tab is rebuilt as a bold 16 sp span and an unselected one as a normal 14 sp
        // span. Calling toString and trim first drops the spans from the previous state, so styles
        // never stack.
        tbLiveDiscuss.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // 选中样式：加粗、放大
                String title = tab.getText().toString().trim();
                SpannableString spannableString = new SpannableString(title);
                StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                spannableString.setSpan(boldSpan, 0, title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(DipUtils.sp2px(FafaApplication.getInstance(), 16)), 0, title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tab.setText(spannableString);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // 默认样式
                String title = tab.getText().toString().trim();
                SpannableString spannableString = new SpannableString(title);
                StyleSpan boldSpan = new StyleSpan(Typeface.NORMAL);
                spannableString.setSpan(boldSpan, 0, title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(DipUtils.sp2px(FafaApplication.getInstance(), 14)), 0, title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tab.setText(spannableString);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        LiveTextViewPagerAdapter adapter = new LiveTextViewPagerAdapter(getSupportFragmentManager(), 1);
        adapter.setLectureId(lectureId);
        vpTextLive.setAdapter(adapter);
        tbLiveDiscuss.setupWithViewPager(vpTextLive);

        // Index 0 is cast to the live-text page and index 1 to the discussion page, so these casts
        // depend on the adapter keeping that order.
        liveTextFragment = (LiveTextFragment) adapter.getItem(0);
        liveTextDiscussFragment = (LiveTextDiscussFragment) adapter.getItem(1);
    }

    private void initData() {
        // Starts the lecturer profile request, which fills the name, the avatar and the follow
        // button independently of the live-session lookup.
        initLectureInfo();
        if (FafaApplication.isLoggedIn()) {
            GlideUtils.loadImageViewAvatar(this, FFLoginManager.getInstance().getUser_root().getAvatarPicName(), icvUserAvatar);
        }
        // userId is read before the live lookup starts, because addToRoom and the ban, block and
        // kick checks read it once socket frames arrive.
        userId = FFLoginManager.getInstance().getUserID();
        // 连接websocket
        getTextLiveInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.iv_close, R.id.ll_discuss, R.id.iv_share, R.id.btn_follow})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.ll_discuss:
                // For an ended session the bottom bar acts as a link. A new live-mode instance is
                // started for the same lecturer and this instance is not finished here.
                if (!isLiving){
                    // 已结束直播，进入最新一场的直播
                    Intent intent = new Intent(this, LiveTextActivity.class);
                    intent.putExtra("extra_type", true);
                    intent.putExtra("extra_id", lectureId);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }else{
                    // tvComment holds the unsent draft. It seeds the dialog, is cleared on send
                    // and is refilled with the dialog text on close.
                    String text = tvComment.getText().toString().trim();
                    InputTextDialog dialog = new InputTextDialog(this, R.style.input_dialog);
                    // The dialog caps input at 140 characters.
                    dialog.setMaxNumber(140);
                    dialog.setHint("");
                    if (!TextUtils.isEmpty(text)) {
                        dialog.setLastMsg(text);
                    }
                    dialog.setmOnTextSendListener(new InputTextDialog.onTextSendListener() {
                        @Override
                        public void onTextSend(String msg) {
                            tvComment.setText("");
                            // Without an open socket the text is dropped after the draft has
                            // already been cleared.
                            if (mSocket != null) {
                                webSocketSendMessage(mSocket, sendMessage(msg));
                            }
                        }

                        @Override
                        public void onTextClose(String msg) {
                            tvComment.setText(msg);
                        }
                    });
                    dialog.show();
                }
                break;
            case R.id.iv_share:
                getSharedUrl();
                break;
            case R.id.btn_follow:
                // isFollow picks the request: a followed lecturer gets the unfollow call and any
                // other the follow call.
                if (isFollow){
                    followDelLec();
                }else{
                    followLec();
                }
                break;
        }
    }

    private void getSharedUrl() {
        new RetrofitApi(new RetrofitApi.CallbackInterface() {
            @Override
            public void onSuccess(Object object) {
                // Only a ShareUrl result is used; any other object leaves shareUrlStr unchanged
                // and opens no popup.
                if (object instanceof ShareUrl) {
                    ShareUrl shareUrl = (ShareUrl) object;
                    shareUrlStr = shareUrl.getValue();
                    chooseWXShareWay();
                }
            }

            @Override
            public void onFalied(Throwable e) {
                //获取分享地址失败，默认用旧的地址
                shareUrlStr = "https://www.livetext.example/#/audio-product-groups?id=" + lectureId;
            }
        }).getShareUrls(this, 9);
    }

    private void chooseWXShareWay() {
        // Builds a fresh full-width popup at background level 0.5. Each of its two entries calls
        // shareToWX with its own argument and then dismisses the popup through sharePopWindow.
        sharePopWindow = new CustomPopWindow.Builder(this)
                .setOutsideTouchable(true)
                .setView(R.layout.layout_pop_share)
                .setWidthAndHeight(ConstraintLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(0.5f)
                .setViewOnclickListener((view, layoutResId) -> {
                    // 0：微信好友，1：朋友圈
                    view.findViewById(R.id.tv_share_to_wx).setOnClickListener((View view1) -> {
                        shareToWX(0);
                        sharePopWindow.dismiss();
                    });
                    view.findViewById(R.id.tv_share_to_wx_friend).setOnClickListener((View view2) -> {
                        shareToWX(1);
                        sharePopWindow.dismiss();
                    });
                })
                .create();
        sharePopWindow.showAtLocation(ivShare, Gravity.BOTTOM, 0, 0);
    }

    private void followLec() {
        // When Utility.isLogin returns false this method sends no request.
        boolean isLogin = Utility.isLogin(this);
        if (isLogin) {
            // The wait toast is dismissed on both outcomes before the result text is shown.
            ToastUtil.showWaitToast(this);

            FFHttpRequestManager.requestPostFollowTeacher(this, lectureId, new FFHttpRequestManager.BackUpCallBack() {
                @Override
                public void successfulBackup(Object object) {
                    ToastUtil.dismissWaitToast(LiveTextActivity.this);
                    ToastUtil.showBlackToast("关注成功");
                    isFollow = true;
                    // Success hides the button, the same state initLectureInfo sets for a lecturer
                    // already followed.
                    btnFollow.setVisibility(View.GONE);
                }

                @Override
                public void errorBackup(String errorMessage) {
                    ToastUtil.dismissWaitToast(LiveTextActivity.this);
                    ToastUtil.showBlackToast(errorMessage);
                }
            });
        }
    }

    private void followDelLec() {
        ToastUtil.showWaitToast(this);

        FFHttpRequestManager.requestDeleteFollowTeacher(this, lectureId, new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object object) {
                ToastUtil.dismissWaitToast(LiveTextActivity.this);
                ToastUtil.showBlackToast("取消关注成功");
                // Unfollow restores the visible button with its follow label, the same state
                // initLectureInfo sets for a lecturer who is not followed.
                isFollow = false;
                btnFollow.setVisibility(View.VISIBLE);
                btnFollow.setText("关注");
            }

            @Override
            public void errorBackup(String errorMessage) {
                ToastUtil.dismissWaitToast(LiveTextActivity.this);
                ToastUtil.showBlackToast(errorMessage);
            }
        });
    }

    private void getWsUrl() {
        // Reuses the share-URL request with type 8 to get the socket host. Success stores the host
        // for reconnects and starts a client; failure is ignored, so nothing connects.
        new RetrofitApi(new RetrofitApi.CallbackInterface() {
            @Override
            public void onSuccess(Object object) {
                if (object instanceof ShareUrl) {
                    ShareUrl shareUrl = (ShareUrl) object;
                    wsHostUrl = shareUrl.getValue();
                    setWebScoket(wsHostUrl);
                }
            }

            @Override
            public void onFalied(Throwable e) {
            }
        }).getShareUrls(this, 8); // 文字直播ip
    }

    private void setWebScoket(String url) {
        // 连接webSocket
        WebSocketClient client = new WebSocketClient(this);
        client.startRequest(url);
    }

    @Override
    public void onOpen(WebSocket webSocket) {
        // An open connection cancels any reconnect still pending from an earlier failure.
        cancelReTimer();
        LogUtils.e(">>>>>>>>>>onOpen");
        mSocket = webSocket;
        // Joining the room is the first frame on every connection. With roomId 0, addToRoom yields
        // an empty string, which is sent as is.
        webSocketSendMessage(webSocket, addToRoom());
    }

    @Override
    public void onMessage(String text) {
        LogUtils.e(">>>>>>>>>onmessage:" + text);
        if (!TextUtils.isEmpty(text)) {
            // Any frame containing the substring action is parsed as JSON and dispatched on its
            // action value. Every other frame is only checked for errMsg.
            if (text.contains("action")) {
                JSONObject object = JSON.parseObject(text);
                String action = object.getString("action");
                switch (action) {
                    case "getChatList":  // 表示进入房间聊天记录
                        // Each branch posts to the UI thread because it updates views or the page
                        // sinks, whatever thread delivers the frame.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String chatListJson = object.getString("chatList");
                                List<LiveTextMessage> list = FastJsonPaser.parseList(chatListJson, LiveTextMessage.class);
                                List<LiveTextMessage> chatListText = new ArrayList<>();
                                List<LiveTextMessage> chatListDiscuss = new ArrayList<>();
                                if (list != null && list.size() > 0) {
                                    for (LiveTextMessage message:list){
                                        // A message with no refMessage and an empty toUser is a
                                        // top-level post: role 2 goes to live text and any other
                                        // role to discussion. Replies and directed messages always
                                        // go to discussion; for example refMessage set with role 2
                                        // still lands in discussion.
                                        if (message.getRefMessage() == null && TextUtils.isEmpty(message.getToUser())) {
                                            if (message.getCustomerRole() == 2) {
                                                chatListText.add(message);
                                            } else {
                                                chatListDiscuss.add(message);
                                            }
                                        }else{
                                            chatListDiscuss.add(message);
                                        }
                                    }
                                    // 逆序
                                    Collections.reverse(chatListText);
                                    // Both lists are reversed, so the sinks receive entries in the
                                    // opposite order to the server's list.
                                    Collections.reverse(chatListDiscuss);
                                    sendLiveTextMessage(chatListText);
                                    sendDiscussMessage(chatListDiscuss);
                                }
                                // The spinner is hidden even when the history is empty or fails to
                                // parse into entries.
                                pbLoading.setVisibility(View.INVISIBLE);
                            }
                        });
                        break;
                    case "userJoinedInRoom":  // 表示进入房间并提示用户，需要调用getChatList
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LiveTextMessage chatMessage = FastJsonPaser.parse(text, LiveTextMessage.class);
                                // The popup is shown for every join frame, including those for
                                // other users entering the room.
                                showAddRoomPop(chatMessage.getUserAvatar(), chatMessage.getUserNickname());
                                // 拿当前房间下的所有消息
                                if (!isGetChatList) {
                                    // Setting the flag before sending means later joins skip the
                                    // request, since one arrives for every user who enters.
                                    isGetChatList = true;
                                    webSocketSendMessage(mSocket, getChatList());
                                }
                            }
                        });
                        break;
                    case "messageDeleted": // 删除消息
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // getIntValue gives 0 when messageId is missing. Both sinks are
                                // told because the id alone does not say which page holds the
                                // message.
                                int messageId = object.getIntValue("messageId");
                                deleteDiscussMessage(messageId);
                                deleteLiveTextMessage(messageId);
                            }
                        });
                        break;
                    case "userSentMessage": // 发消息
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only refMessage and role are checked here, not toUser as in the
                                // history split, so a role-2 message with a toUser but no
                                // refMessage goes to live text. The raw frame text is forwarded,
                                // not the parsed object.
                                LiveTextMessage message = FastJsonPaser.parse(text, LiveTextMessage.class);
                                if (message.getRefMessage() != null){
                                    // 有引用消息，即评论
                                    sendDiscussMessage(text);
                                }else{
                                    if (message.getCustomerRole() == 2) {
                                        sendLiveTextMessage(text);
                                    } else {
                                        sendDiscussMessage(text);
                                    }
                                }
                            }
                        });
                        break;
                    case "userBanedToPost": // 禁言
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only the current user reacts. For example, userId "42" matches a
                                // payload userId of 42; a missing userId reads as 0.
                                int id = object.getIntValue("userId");
                                if (userId.equals(String.valueOf(id))){
                                    // 禁言
                                    userBanedToPost();
                                    ToastUtil.showToast("您已被禁言");
                                }
                            }
                        });
                        break;
                    case "userBlocked": // 拉黑用户
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                int id = object.getIntValue("userId");
                                if (userId.equals(String.valueOf(id))){
                                    // finish leads to onDestroy, which leaves the room and closes
                                    // the socket.
                                    ToastUtil.showToast("您已被拉黑");
                                    finish();
                                }else{
                                    // For anyone else, that user's messages are removed from the
                                    // discussion page.
                                    deleteUserDiscussMessage(id);
                                }
                            }
                        });
                        break;
                    case "userKickedOut": // 踢出房间
                        // A kick is handled like a block: the current user gets a toast and the
                        // activity finishes, while another user's discussion messages are removed.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                int id = object.getIntValue("userId");
                                if (userId.equals(String.valueOf(id))){
                                    ToastUtil.showToast("您已被踢出房间");
                                    finish();
                                }else{
                                    deleteUserDiscussMessage(id);
                                }
                            }
                        });
                        break;
                }
            }else{
                // 其它消息
                runOnUiThread(() -> {
                    // Shows the server errMsg. If the text contains the same word as the blocked
                    // toast, the room is closed as well.
                    if (text.contains("errMsg")) {
                        JSONObject jsonObject = JSON.parseObject(text);
                        String errMsg = jsonObject.getString("errMsg");
                        ToastUtil.showToast(FafaApplication.getInstance(), errMsg);
                        if (errMsg.contains("拉黑")) {
                            finish();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onClose() {

    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        LogUtils.e(">>>>>>>>>onFailure");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast(FafaApplication.getInstance(), "正在连接...");
            }
        });
        reTimeTask = new TimerTask() {
            @Override
            public void run() {
                if (mSocket != null){
                    setWebScoket(wsHostUrl);
                }
            }
        };
        reTimer = new Timer();
        reTimer.schedule(reTimeTask, 5000);
    }

    private void webSocketSendMessage(WebSocket webSocket, String message) {
        // A null socket skips the frame. The boolean that send returns is ignored.
        if (webSocket != null) {
            webSocket.send(message);
            LogUtils.e("发送消息：" + message);
        }
    }

    private String addToRoom() {
        // Example: roomId 15 with an empty userId serialises to action addToRoom, roomId 15 and
        // userId "-1", with key order set by the HashMap.
        if (roomId > 0) {
            Map<String, Object> map = new HashMap<>();
            map.put("action", "addToRoom");
            map.put("roomId", roomId);
            if (!TextUtils.isEmpty(userId)) {
                map.put("userId", userId);
            } else {
                map.put("userId", "-1");
            }
            return JSON.toJSONString(map);
        } else {
            return "";
        }
    }

    private String getChatList() {
        // Asks for up to 200 history entries; the reply comes back as a getChatList action handled
        // in onMessage.
        Map<String, Object> map = new HashMap<>();
        map.put("action", "getChatList");
        map.put("contentNum", 200);
        return JSON.toJSONString(map);
    }

    private String sendMessage(String message) {
        Map<String, Object> map = new HashMap<>();
        // fastjson escapes the user's text during serialisation, so quotes in the input stay
        // inside the message string.
        map.put("action", "sendMessage");
        map.put("message", message);
        return JSON.toJSONString(map);
    }

    private String removeFormRoom(){
        Map<String, Object> map = new HashMap<>();
        // Sent from onDestroy just before the socket is closed.
        map.put("action", "removeFromRoom");
        return JSON.toJSONString(map);
    }

    private void showAddRoomPop(String avatar, String nickName) {
        // While a popup is visible, new joins are skipped, so a burst of joins shows only the
        // first.
        if (addRoomPop != null && addRoomPop.isShowing()) {
            return;
        }
        addRoomPop = new CustomPopWindow.Builder(this)
                .setOutsideTouchable(false)
                .setBackGroundLevel(1f)
                .setView(R.layout.layout_add_room)
                .setViewOnclickListener((view, layoutResId) -> {
                    ImageCircleView icvAvatar = view.findViewById(R.id.icv_user_avatar);
                    TextView tvName = view.findViewById(R.id.tv_nick_name);
                    GlideUtils.loadImageViewAvatar(FafaApplication.getInstance(), avatar, icvAvatar);
                    if (!TextUtils.isEmpty(nickName)) {
                        tvName.setText(nickName);
                    }
                })
                .create();
        // Right-aligns the popup under the tab strip with a 10 dp margin. For example, a 1080 px
        // strip, 400 px measured content and 10 dp of 30 px give an xoff of 650.
        int xoff = tbLiveDiscuss.getWidth() - addRoomPop.getContentView().getMeasuredWidth() - DensityTool.dp2px(this, 10);
        int yoff = 0;
        // A finishing activity does not show the popup, but the countdown still starts and its
        // dismiss checks isShowing first.
        if (!this.isFinishing()) {
            addRoomPop.showAsDropDown(tbLiveDiscuss, xoff, yoff);
        }
        // Two-second countdown with one-second ticks that do nothing; only onFinish matters.
        timer = new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (addRoomPop != null && addRoomPop.isShowing()) {
                    addRoomPop.dismiss();
                }
            }
        }.start();
    }

    private void initLectureInfo() {
        // A nickname is required before the name and follow button are set. The avatar loads for
        // any lecture object, and an error leaves the defaults in place.
        FFHttpRequestManager.requestGetTeacherDetail(this, lectureId, new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object object) {
                Lecture lecture = (Lecture) object;
                if (lecture != null && !TextUtils.isEmpty(lecture.getNickName())) {
                    tvLecName.setText(lecture.getNickName());
                    isFollow = lecture.isFollowed();
                    if (isFollow) {
                        btnFollow.setVisibility(View.GONE);
                    } else {
                        btnFollow.setVisibility(View.VISIBLE);
                        btnFollow.setText("关注");
                    }
                }
                if (lecture != null) {
                    GlideUtils.loadImageViewAvatar(LiveTextActivity.this, lecture.getAvatar(), icvLecAvatar);
                }
            }

            @Override
            public void errorBackup(String errorMessage) {
            }
        });
    }

    private void getTextLiveInfo() {
        // Asks for this lecturer's sessions with liveStatus 1, passing 1 and 10 as the trailing
        // arguments. bindToLifecycle ties the subscription to the activity, and applySchedulers
        // sets its threads.
        Map<String, Object> params = new HashMap<>();
        params.put("lectureId", lectureId);
        params.put("liveStatus", 1);
        NetWorkManager.getRequestApi().getTextLives(getHeaders("fafa-app"), params,1, 10).compose(this.<retrofit2.Response<List<TextLive>>>bindToLifecycle())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Observer<retrofit2.Response<List<TextLive>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(retrofit2.Response<List<TextLive>> listResponse) {
                        // An unsuccessful HTTP status, onError and onComplete change nothing on
                        // screen.
                        if (listResponse.isSuccessful()) {
                            List<TextLive> textLiveList = listResponse.body();
                            if (textLiveList != null && textLiveList.size() > 0) {
                                // 有直播
                                if (isLiving){
                                    // In live mode the first entry of the list is the session
                                    // joined; its room id must be stored before getWsUrl leads to
                                    // addToRoom.
                                    TextLive textLive = textLiveList.get(0);
                                    // 当前直播已经开始
                                    tvTextLiveTitle.setText(textLive.getTitle());
                                    roomId = textLive.getRoomId();
                                    tvFireNum.setText(String.valueOf(textLive.getMaxUserCount()));
                                    // 连接websocket
                                    getWsUrl();
                                }else{
                                    // 最新一场已经结束
                                    pbLoading.setVisibility(View.INVISIBLE);
                                    SpannableString spannableString = new SpannableString("该直播已结束/进入最新直播");
                                    ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(ContextCompat.getColor(FafaApplication.getInstance(),R.color.cf1log_login_et_hint_c));
                                    // The span starts at index 7, just after the slash: 该直播已结束
                                    // spans indices 0 to 5 and the slash is 6. Only the 进入最新直播
                                    // part gets the hint colour.
                                    spannableString.setSpan(colorSpan2,7,spannableString.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    tvComment.setText(spannableString);
                                }
                            }else{
                                pbLoading.setVisibility(View.INVISIBLE);
                                tvComment.setText("该直播已结束");
                                // With no session, the bar is disabled, so the click handler never
                                // starts the input dialog or a new instance.
                                llDiscuss.setEnabled(false);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Replaces any earlier sink; passing null turns the forwarding off.
     */
    public void setSendMessageCallback(LiveTextSendMessageCallback sendMessageCallback) {
        this.sendMessageCallback = sendMessageCallback;
    }

    public void setSendDiscussCallback(LiveTextSendDiscussCallback sendDiscussCallback) {
        this.sendDiscussCallback = sendDiscussCallback;
    }

    private void cancelReTimer(){
        // Timer.cancel drops the scheduled task and ends the timer thread, but it does not stop a
        // task that is already running.
        if (reTimer != null){
            reTimer.cancel();
            reTimer = null;
        }
        if (reTimeTask != null){
            reTimeTask = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        // removeFromRoom is queued before close is called with status 1000, the WebSocket
        // normal-closure code, so it goes out ahead of the close frame.
        if (mSocket != null) {
            webSocketSendMessage(mSocket, removeFormRoom());
            mSocket.close(1000, "removeFormRoom");
        }
        if (mSocket != null){
            mSocket = null;
        }
        // Cancelling the retry here keeps a pending task from opening a new connection after the
        // activity is gone.
        cancelReTimer();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (addRoomPop != null) {
            if (addRoomPop.isShowing()) {
                addRoomPop.dismiss();
            }
            addRoomPop = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * The String overloads carry one raw socket frame; the List overloads below carry the parsed
     * history from getChatList.
     */
    private void sendLiveTextMessage(String websocketStr){
        if (sendMessageCallback != null){
            sendMessageCallback.sendMessage(websocketStr);
        }
    }

    private void sendDiscussMessage(String websocketStr){
        if (sendDiscussCallback != null){
            sendDiscussCallback.sendDiscussMessage(websocketStr);
        }
    }

    private void sendLiveTextMessage(List<LiveTextMessage> websocketList){
        if (sendMessageCallback != null){
            sendMessageCallback.sendMessage(websocketList);
        }
    }

    private void sendDiscussMessage(List<LiveTextMessage> websocketList){
        if (sendDiscussCallback != null){
            sendDiscussCallback.sendDiscussMessage(websocketList);
        }
    }

    /**
     * Used together with deleteDiscussMessage for every messageDeleted frame.
     */
    private void deleteLiveTextMessage(int messageId){
        if (sendMessageCallback != null){
            sendMessageCallback.deleteMessage(messageId);
        }
    }

    private void deleteDiscussMessage(int messageId){
        if (sendDiscussCallback != null){
            sendDiscussCallback.deleteMessage(messageId);
        }
    }

    /**
     * The parameter shadows the userId field, and the numeric id from the socket frame is what
     * gets passed on.
     */
    private void deleteUserDiscussMessage(int userId){
        if (sendDiscussCallback != null){
            sendDiscussCallback.deleteUserMessage(userId);
        }
    }

    /**
     * Called only for the current user's ban, after the id check in onMessage.
     */
    private void userBanedToPost(){
        if (sendDiscussCallback != null){
            sendDiscussCallback.banedToPost();
        }
    }

    /**
     * Read-only access to the session mode and room for components that hold this activity.
     */
    public boolean isLiving() {
        return isLiving;
    }

    public int getRoomId() {
        return roomId;
    }
}
