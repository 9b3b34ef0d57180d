/*
 * Plays a live room's stream in the Aliyun player view and runs the room's chat over a WebSocket.
 * initData starts three independent requests. The socket address request connects the socket when
 * it returns. The room info request sets the pull URL, room id and password, fills the lecturer
 * panel, and then calls initLive, which reaches setPlaySource. The day's schedule request is kept
 * for the host-left notice. Once the socket opens, onMessage dispatches each server message by its
 * action field on the socket thread and posts view work to the UI thread. onStop leaves the room
 * and closes the socket, onRestart reconnects, and onDestroy releases the player, the timers and
 * pending handler messages.
 */
package tech.garrador.fafa.activity.old_activity;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.player.IPlayer;
import com.aliyun.player.VidPlayerConfigGen;
import com.aliyun.player.alivcplayerexpand.constants.GlobalPlayerConfig;
import com.aliyun.player.alivcplayerexpand.listener.OnStoppedListener;
import com.aliyun.player.alivcplayerexpand.theme.Theme;
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.aliyun.player.aliyunplayerbase.util.ScreenUtils;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.Definition;
import com.aliyun.player.source.LiveSts;
import com.aliyun.player.source.VidAuth;
import com.aliyun.player.source.VidMps;
import com.aliyun.player.source.VidSts;
import com.aliyun.svideo.common.utils.FileUtils;
import com.bumptech.glide.Glide;
import com.github.ybq.android.spinkit.SpinKitView;
import com.tarena.utils.ImageCircleView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.WebSocket;

import retrofit2.Response;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.adapter.CommentListAdapter;
import tech.garrador.fafa.entity.Comment;
import tech.garrador.fafa.entity.LiveChatRoomProducts;
import tech.garrador.fafa.entity.ShareUrl;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;
import tech.garrador.fafa.network.RetrofitApi;
import tech.garrador.fafa.network.WebSocketClient;
import tech.garrador.fafa.network.retrofit.NetWorkManager;
import tech.garrador.fafa.network.retrofit.schedulers.SchedulerProvider;
import tech.garrador.fafa.util.DateTimeUtils;
import tech.garrador.fafa.util.GlideUtils;
import tech.garrador.fafa.util.LogUtils;
import tech.garrador.fafa.util.MusicHelper;
import tech.garrador.fafa.util.StatusBarUtils;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;
import tech.garrador.fafa.view.CustomPopWindow;
import tech.garrador.fafa.view.InputTextDialog;

import uk.co.senab.photoview.PhotoView;

/**
 * Serves as its own socket callback, receiving onOpen, onMessage, onFailure and onClose from
 * WebSocketClient. It is also the RetrofitApi callback that receives the socket address in
 * onSuccess or onFalied.
 */
public class VodPlayActivity extends BaseActivity implements WebSocketClient.WebSocketClientCallBack,
        RetrofitApi.CallbackInterface {

    @BindView(R.id.aliyun_vod_player_view)
    AliyunVodPlayerView mAliyunVodPlayerView;
    @BindView(R.id.rl_lec_follow)
    RelativeLayout rlLecFollow;
    @BindView(R.id.ib_close)
    AppCompatImageButton ibClose;
    @BindView(R.id.icv_user_avatar)
    ImageCircleView icvUserAvatar;
    @BindView(R.id.et_comment)
    AppCompatTextView etComment;
    @BindView(R.id.btn_send_comment)
    AppCompatButton btnSendComment;
    @BindView(R.id.iv_like)
    AppCompatImageButton ivLike;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.icv_lec_avatar)
    ImageCircleView icvLecAvatar;
    @BindView(R.id.tv_lec_name)
    AppCompatTextView tvLecName;
    @BindView(R.id.tv_follow_num)
    AppCompatTextView tvFollowNum;
    @BindView(R.id.btn_follow)
    AppCompatButton btnFollow;
    @BindView(R.id.tv_online_count)
    AppCompatTextView tvOnlineCount;
    @BindView(R.id.cl_comment)
    ConstraintLayout clComment;
    @BindView(R.id.skv_loading)
    SpinKitView skvLoading;
    @BindView(R.id.rl_no_live)
    RelativeLayout rlNoLive;

    /**
     * Assigned in onOpen and cleared in onStop and onDestroy. While it is null,
     * webSocketSendMessage drops outgoing messages without any error.
     */
    private WebSocket mSocket;
    /**
     * This list is handed to the adapter at construction. Later code reads and edits comments
     * through commentListAdapter.getData(), while the getChatList case reassigns this field to the
     * parsed history before appending it.
     */
    private List<Comment> comments = new ArrayList<>();
    private CommentListAdapter commentListAdapter = new CommentListAdapter(FafaApplication.getInstance(), comments);

    /**
     * Written on the socket thread in onMessage and read on the UI thread by updateOnlineCount.
     * Join and leave events adjust it locally between absolute updateUserCount values.
     */
    private int onlineCount; // 在线人数
    /**
     * timer and mTimerTask re-enable the like button 30 seconds after a tap. reTimer and
     * reTimeTask reconnect 5 seconds after a socket failure. cancelTimer and cancelReTimer each
     * release one pair.
     */
    private Timer timer;
    private TimerTask reTimeTask;
    private Timer reTimer;

    private LinearLayoutManager linearLayoutManager;
    /**
     * Starts as the extra_id extra and is overwritten by the room id from the room info reply.
     * addToRoom sends whatever value it holds when the join message is built.
     */
    private int roomId;
    private int lectureId;
    /**
     * Only read in this class: addToRoom sends it, and the ban, block and kick cases compare the
     * affected user's id against it as a string.
     */
    private String userId;
    private String userAvatar;
    /**
     * Filled from the room info reply or from a useGotMic message. initLive copies it into the
     * player's global config only when it is non-empty.
     */
    private String pullStreamUrl;// 拉流的地址
    private boolean followed;
    private String mCurrentVideoId;
    /**
     * mShouldScroll and mToPosition hold the pending second step of smoothMoveToPosition; the
     * scroll listener in initView consumes them.
     */
    private boolean mShouldScroll;
    private int mToPosition;
    private TimerTask mTimerTask;//点赞定时器
    /**
     * Set on the first getChatList reply, even when that reply carries no history, so later
     * history replies are ignored.
     */
    private boolean hasGetChatList;
    /**
     * The system brightness read in initView before the player is set up, on the settings scale of
     * 0 to 255.
     */
    private int mCurrentBrightValue;

    /**
     * Today's schedule from initPlanLiveData. It stays an empty list until that reply arrives. The
     * useFreedMic case reads it and shows nothing while it is null or empty.
     */
    private List<LiveChatRoomProducts> liveChatRoomProducts = new ArrayList<>();
    /**
     * The same key tags each outgoing message and is used to detect and read the action of each
     * incoming one.
     */
    private final String ACTION = "action";

    /**
     * Empty until the address callback runs; onRestart reconnects only once this holds an address.
     */
    private String wsHostUrl = "";
    /**
     * First taken from the password extra and then replaced by the room info reply. addToRoom
     * includes it only when it is non-empty.
     */
    private String roomPassword = "";

    /**
     * The no-argument Handler constructor binds to the looper of the thread that builds the
     * activity, which is the main thread. The like TimerTask posts here because Timer runs its
     * task on its own thread, where views must not be touched.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The like timer is the only sender, with what set to 1. After 30 seconds this
            // restores the like button and releases the timer.
            if (msg.what == 1) {
                ivLike.setEnabled(true);
                ivLike.setBackgroundResource(R.drawable.like_icon);
                cancelTimer();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vod_play);
        ButterKnife.bind(this);
        // Sets a white status bar and then asks for dark status bar icons. If the device cannot
        // switch the icon color, a translucent black bar is used instead of white.
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        boolean isChangeColor = StatusBarUtils.setStatusBarDarkTheme(this, true);
        if (!isChangeColor) {
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }
        // initView must run first, because callbacks started by initData write into the player
        // view and the comment adapter that initView configures.
        initView();
        initData();
    }

    private void initView() {
        // Read before initAliyunPlayerView, which passes this value to the player view's
        // setScreenBrightness.
        mCurrentBrightValue = getCurrentBrightValue();
        skvLoading.setVisibility(View.VISIBLE);
        // Pauses background music from the music service so it does not play over the live stream.
        if (MusicHelper.get().getPlayService() != null && MusicHelper.get().getPlayService().isPlaying()) {
            MusicHelper.get().getPlayService().pause();
        }
        // The view is initialised before initPlayerConfig, which reads the view's current
        // PlayerConfig, changes it and sets it back.
        initAliyunPlayerView();//初始化播放器
        initPlayerConfig();

        linearLayoutManager = new LinearLayoutManager(this);
        rvComment.setLayoutManager(linearLayoutManager);
        // Second step of smoothMoveToPosition. When the target lay below the visible rows, the
        // first scroll only brings it on screen. The next scroll state change calls the method
        // again, and the target now falls in the visible branch and is aligned to the top.
        rvComment.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (mShouldScroll) {
                    mShouldScroll = false;
                    smoothMoveToPosition(recyclerView, mToPosition);
                }
            }
        });
        commentListAdapter.isFirstOnly(false);
        // Tapping a child view of a comment opens a full-screen popup. A PhotoView in it loads the
        // image whose path is that comment's sendContent appended to a fixed base address.
        commentListAdapter.setOnItemChildClickListener(
            (adapter, view, position) -> {
                List<?> data = adapter.getData();
                CustomPopWindow customPopWindow = new CustomPopWindow.Builder(VodPlayActivity.this)
                    .setView(R.layout.pop_photo)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
                    .setViewOnclickListener((view1, layoutResId) -> {
                        final PhotoView photoView = view1.findViewById(R.id.pv_picture);
                        Glide.with(VodPlayActivity.this)
                            .load("https://api.liveclass.example/" + ((Comment) data.get(position)).getSendContent())
                            .into(photoView);
                    })
                    .create();
                customPopWindow.showAtLocation(view, Gravity.CENTER, 0,0);
            }
        );
        rvComment.setAdapter(commentListAdapter);
        rvComment.setFocusableInTouchMode(false);
    }

    private void initData() {
        // The password extra is read before the requests start; a later room info reply may
        // overwrite it.
        roomPassword = getIntent().getStringExtra("password");
        // The three requests run in parallel and their replies may arrive in any order. If the
        // room info reply arrives after the socket has opened, initRoomInfo sends the join message
        // again with the new room id and password.
        getWsUrl();
        getLiveLecRoom();
        initPlanLiveData();
    }

    /**
     * A positive extra_id is tried first, then a positive extra_type, and both reach the same
     * request. When neither is positive, no request is made and the loading spinner set in
     * initView stays visible.
     */
    private void getLiveLecRoom() {
        Intent intent = getIntent();
        roomId = intent.getIntExtra("extra_id", -1);
        if (roomId > 0) {
            initRoomInfoByRoomId(roomId);
        } else {
            int roomType = intent.getIntExtra("extra_type", -1);
            if (roomType > 0) {
                initRoomInfo(roomType);
            }
        }
    }

    /**
     * Sets the shared static play type to LIVE_STS so that setPlaySource takes its live branch. An
     * empty pullStreamUrl leaves the previously stored global URL in place.
     */
    private void initLive() {
        GlobalPlayerConfig.mCurrentPlayType = GlobalPlayerConfig.PLAYTYPE.LIVE_STS;
        if (!TextUtils.isEmpty(pullStreamUrl)) {
            GlobalPlayerConfig.mLiveStsUrl = pullStreamUrl;
        }
        setPlaySource();
    }

    /**
     * On success, followed is set as well as hiding the panel, so setHeaderFooterVisible keeps the
     * panel hidden after a rotation back to portrait.
     */
    private void followLec() {
        FFHttpRequestManager.requestPostFollowTeacher(this, lectureId, new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object object) {
                ToastUtil.showBlackToast("关注成功");
                followed = true;
                rlLecFollow.setVisibility(View.GONE);
            }

            @Override
            public void errorBackup(String errorMessage) {
                ToastUtil.showBlackToast(errorMessage);
            }
        });
    }

    /**
     * A room id and a room type go through the same API parameter, so this simply delegates.
     */
    private void initRoomInfoByRoomId(int roomId) {
        initRoomInfo(roomId);
    }

    /**
     * bindToLifecycle ties the subscription to the activity's lifecycle. The spinner is hidden in
     * onError or onComplete.
     */
    private void initRoomInfo(int roomType) {
        Observable<Response<LiveChatRoomProducts>> roomInfo =
                NetWorkManager.getRequestApi().getLiveChatRoomInfo(getHeaders("fafa-app"),
                roomType);
        roomInfo.compose(bindToLifecycle())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Observer<Response<LiveChatRoomProducts>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<LiveChatRoomProducts> response) {
                        if (response.isSuccessful()) {
                            LiveChatRoomProducts liveRoom = response.body();
                            // Stops early when the body or room is missing or the room is not
                            // pulling a stream. In that case no playback starts and the lecturer
                            // panel keeps its layout defaults.
                            if (liveRoom == null || null == liveRoom.getRoom() ||
                                    !liveRoom.getRoom().isIsPulling()) return;
                            pullStreamUrl = liveRoom.getRoom().getPullStreamUrl(); // 播放地址
                            // addToRoom reads roomId and roomPassword when the socket opens; a
                            // socket that is already open joins again below.
                            roomId = liveRoom.getRoomId();// 房间id
                            roomPassword = liveRoom.getRoom().getRoomPassword();
                            if (mSocket != null) {
                                webSocketSendMessage(mSocket, addToRoom());
                            }
                            // The lecturer panel is filled only when the reply carries a lecture.
                            // Playback still starts without one.
                            if (liveRoom.getLecture() != null) {
                                lectureId = liveRoom.getLecture().getLectureId();
                                if (!TextUtils.isEmpty(liveRoom.getLecture().getAvatar())) {
                                    GlideUtils.loadImageView(VodPlayActivity.this, liveRoom.getLecture().getAvatar(),
                                            icvLecAvatar);
                                }
                                // The label is the follow_num string, a space and the fan count.
                                // With 12 fans, for example, it is that string followed by " 12".
                                String s = getResources().getString(R.string.follow_num) + " " + liveRoom.getLecture().getFansCount();
                                tvFollowNum.setText(s);
                                tvLecName.setText(liveRoom.getLecture().getLectureName());
                                // Stored so that setHeaderFooterVisible can restore the right
                                // panel state on return to portrait.
                                followed = liveRoom.getLecture().isFollowed();
                                if (liveRoom.getLecture().isFollowed()) {
                                    rlLecFollow.setVisibility(View.GONE);
                                } else {
                                    rlLecFollow.setVisibility(View.VISIBLE);
                                }
                            }
                            // Runs last, after pullStreamUrl is set, so initLive passes the new
                            // URL to the player.
                            initLive();
                        } else {
                            // A non-success HTTP reply goes through this observer's own onError,
                            // which hides the spinner and shows the HTTP message.
                            onError(new Throwable(response.message()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        skvLoading.setVisibility(View.GONE);
                        ToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        skvLoading.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the player when the activity is no longer visible.
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onStop();
        }
        // The leave message is sent before the socket is closed with the normal closure code 1000.
        // Clearing mSocket lets onRestart know that it must reconnect.
        if (mSocket != null) {
            webSocketSendMessage(mSocket, removeFormRoom());
            mSocket.close(1000, "removeFormRoom");
            mSocket = null;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reconnects only when an address is already known. The new socket reaches onOpen, which
        // stores it and sends the join message again.
        if (mSocket == null && !TextUtils.isEmpty(wsHostUrl)) {
            setWebScoket(wsHostUrl);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Re-applies the portrait or landscape layout on each resume.
        updatePlayerViewMode();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onResume();
        }
        if (!TextUtils.isEmpty(userAvatar)) {

        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updatePlayerViewMode();
    }

    @Override
    protected void onDestroy() {
        // The player view is released and cleared before super.onDestroy.
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onDestroy();
            mAliyunVodPlayerView = null;
        }
        if (mSocket != null) {
            mSocket = null;
        }
        // Both timers are cancelled and pending handler messages are removed, so a like timer that
        // fires late cannot reach views after destroy.
        cancelReTimer();
        cancelTimer();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
    /**
     * Chooses a data source from the shared static play type. In this class it is called only from
     * initLive, which first sets LIVE_STS. Any play type that matches no branch leaves the player
     * unchanged.
     */
    private void setPlaySource() {
        if (GlobalPlayerConfig.mCurrentPlayType == GlobalPlayerConfig.PLAYTYPE.AUTH) {
            VidAuth vidAuth = getVidAuth(GlobalPlayerConfig.mVid);
            mCurrentVideoId = GlobalPlayerConfig.mVid;
            mAliyunVodPlayerView.setAuthInfo(vidAuth);
        } else if (GlobalPlayerConfig.mCurrentPlayType == GlobalPlayerConfig.PLAYTYPE.STS) {
            VidSts vidSts = getVidSts(GlobalPlayerConfig.mVid);
            mCurrentVideoId = GlobalPlayerConfig.mVid;
            mAliyunVodPlayerView.setVidSts(vidSts);
        }else if(GlobalPlayerConfig.mCurrentPlayType == GlobalPlayerConfig.PLAYTYPE.MPS){
            VidMps vidMps = getVidMps(GlobalPlayerConfig.mVid);
            mCurrentVideoId = GlobalPlayerConfig.mVid;
            mAliyunVodPlayerView.setVidMps(vidMps);
        }else if (GlobalPlayerConfig.mCurrentPlayType == GlobalPlayerConfig.PLAYTYPE.LIVE_STS) {
            LiveSts liveSts = getLiveSts(GlobalPlayerConfig.mLiveStsUrl);
            mAliyunVodPlayerView.setLiveStsDataSource(liveSts);
            mAliyunVodPlayerView.initLive(true);
        }
    }
    /**
     * Builds an STS video source from the global region and temporary credentials.
     */
    private VidSts getVidSts(String vid) {
        VidSts vidSts = new VidSts();
        vidSts.setVid(vid);
        vidSts.setRegion(GlobalPlayerConfig.mRegion);
        vidSts.setAccessKeyId(GlobalPlayerConfig.mStsAccessKeyId);
        vidSts.setSecurityToken(GlobalPlayerConfig.mStsSecurityToken);
        vidSts.setAccessKeySecret(GlobalPlayerConfig.mStsAccessKeySecret);
        // A preview limit is attached only when the global preview time is positive; zero or a
        // negative value means full playback.
        if (GlobalPlayerConfig.mPreviewTime > 0) {
            VidPlayerConfigGen configGen = new VidPlayerConfigGen();
            configGen.setPreviewTime(GlobalPlayerConfig.mPreviewTime);
            vidSts.setPlayConfig(configGen);
        }
        // When auto switching is on, the source asks for the single DEFINITION_AUTO entry instead
        // of a fixed definition.
        if (GlobalPlayerConfig.PlayConfig.mAutoSwitchOpen) {
            List<Definition> definitionList = new ArrayList<>();
            definitionList.add(Definition.DEFINITION_AUTO);
            vidSts.setDefinition(definitionList);
        }

        return vidSts;
    }

    /**
     * Same shape as getVidSts, but authorises with the global play auth string instead of STS
     * keys.
     */
    private VidAuth getVidAuth(String vid) {
        VidAuth vidAuth = new VidAuth();
        vidAuth.setVid(vid);
        vidAuth.setRegion(GlobalPlayerConfig.mRegion);
        vidAuth.setPlayAuth(GlobalPlayerConfig.mPlayAuth);

        if (GlobalPlayerConfig.mPreviewTime > 0) {
            VidPlayerConfigGen configGen = new VidPlayerConfigGen();
            configGen.setPreviewTime(GlobalPlayerConfig.mPreviewTime);
            vidAuth.setPlayConfig(configGen);
        }
        if (GlobalPlayerConfig.PlayConfig.mAutoSwitchOpen) {
            List<Definition> definitionList = new ArrayList<>();
            definitionList.add(Definition.DEFINITION_AUTO);
            vidAuth.setDefinition(definitionList);
        }

        return vidAuth;
    }

    /**
     * Builds a media processing source whose media id is the given vid, using the MPS-specific
     * region, keys, auth info and HLS token.
     */
    private VidMps getVidMps(String vid) {
        VidMps vidMps = new VidMps();
        vidMps.setMediaId(vid);
        vidMps.setRegion(GlobalPlayerConfig.mMpsRegion);
        vidMps.setAccessKeyId(GlobalPlayerConfig.mMpsAccessKeyId);
        vidMps.setAccessKeySecret(GlobalPlayerConfig.mMpsAccessKeySecret);
        vidMps.setSecurityToken(GlobalPlayerConfig.mMpsSecurityToken);
        vidMps.setAuthInfo(GlobalPlayerConfig.mMpsAuthInfo);
        vidMps.setHlsUriToken(GlobalPlayerConfig.mMpsHlsUriToken);
        if (GlobalPlayerConfig.mPreviewTime > 0) {
            VidPlayerConfigGen configGen = new VidPlayerConfigGen();
            configGen.setPreviewTime(GlobalPlayerConfig.mPreviewTime);
            vidMps.setPlayConfig(configGen);
        }
        if (GlobalPlayerConfig.PlayConfig.mAutoSwitchOpen) {
            List<Definition> definitionList = new ArrayList<>();
            definitionList.add(Definition.DEFINITION_AUTO);
            vidMps.setDefinition(definitionList);
        }

        return vidMps;
    }

    /**
     * Builds the live source from the pull URL and the global live STS credentials, domain, app
     * and stream. No preview or definition options are set.
     */
    private LiveSts getLiveSts(String url) {
        LiveSts liveSts = new LiveSts();
        liveSts.setUrl(url);
        liveSts.setRegion(GlobalPlayerConfig.mRegion);
        liveSts.setAccessKeyId(GlobalPlayerConfig.mLiveStsAccessKeyId);
        liveSts.setAccessKeySecret(GlobalPlayerConfig.mLiveStsAccessKeySecret);
        liveSts.setSecurityToken(GlobalPlayerConfig.mLiveStsSecurityToken);
        liveSts.setDomain(GlobalPlayerConfig.mLiveStsDomain);
        liveSts.setApp(GlobalPlayerConfig.mLiveStsApp);
        liveSts.setStream(GlobalPlayerConfig.mLiveStsStream);
        return liveSts;
    }
    /**
     * Static with a weak reference, so the player view holding this listener does not keep a
     * finished activity alive. Events that arrive after the activity is collected are ignored.
     */
    private static class MyOnScreenBrightnessListener implements AliyunVodPlayerView.OnScreenBrightnessListener {

        private WeakReference<VodPlayActivity> weakReference;

        public MyOnScreenBrightnessListener(VodPlayActivity activity){
            weakReference = new WeakReference<VodPlayActivity>(activity);
        }

        /**
         * Applies the new value to the activity window and echoes it back to the player view while
         * it still exists.
         */
        @Override
        public void onScreenBrightness(int brihghtness) {
            VodPlayActivity activity = weakReference.get();
            if (activity != null) {
                activity.setWindowBrightness(brihghtness);
                if (activity.mAliyunVodPlayerView != null) {
                    activity.mAliyunVodPlayerView.setScreenBrightness(brihghtness);
                }
            }
        }
    }

    /**
     * Divides by 100 to get the window's brightness fraction; for example, 60 becomes 0.6f.
     */
    private void setWindowBrightness(int brightness) {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.screenBrightness = (float) brightness / 100f;
        window.setAttributes(layoutParams);
    }

    /**
     * Every listener is registered here, before setPlaySource gives the view a source, so the
     * prepare and first-frame events of the first playback are not missed.
     */
    private void initAliyunPlayerView() {
        mAliyunVodPlayerView.initLive(true);
        mAliyunVodPlayerView.setKeepScreenOn(true);
        mAliyunVodPlayerView.setTheme(Theme.Red);
        mAliyunVodPlayerView.setAutoPlay(true);
        mAliyunVodPlayerView.disableNativeLog();
        mAliyunVodPlayerView.startNetWatch();
        //亮度
        mAliyunVodPlayerView.setOnScreenBrightness(new MyOnScreenBrightnessListener(this));
        // Starts the view at the system brightness read in initView.
        mAliyunVodPlayerView.setScreenBrightness(mCurrentBrightValue);

        //准备完成监听器
        mAliyunVodPlayerView.setOnPreparedListener(new MyPrepareListener(this));
        //网络监听器
        mAliyunVodPlayerView.setNetConnectedListener(new MyNetConnectedListener(this));
        //播放完成监听器
        mAliyunVodPlayerView.setOnCompletionListener(new MyCompletionListener(this));
        // 首帧渲染监听器
        mAliyunVodPlayerView.setOnFirstFrameStartListener(new MyFrameInfoListener(this));

        mAliyunVodPlayerView.setOnStoppedListener(new MyStoppedListener(this));
    }

    /**
     * 停止
     */
    private static class MyStoppedListener implements OnStoppedListener {

        private WeakReference<VodPlayActivity> activityWeakReference;

        private MyStoppedListener(VodPlayActivity activity){
            activityWeakReference = new WeakReference<>(activity);
        }
        @Override
        public void onStop() {
            VodPlayActivity activity = activityWeakReference.get();
        }
    }

    /**
     * After preparation, takes the video id from the player's media info when that info is
     * available; otherwise mCurrentVideoId keeps its earlier value.
     */
    private void onPrepared() {
        if (mAliyunVodPlayerView != null) {
            MediaInfo mediaInfo = mAliyunVodPlayerView.getMediaInfo();
            if (mediaInfo != null) {
                mCurrentVideoId = mediaInfo.getVideoId();
            }
        }
    }

    /**
     * 准备完成事件
     */
    private static class MyPrepareListener implements IPlayer.OnPreparedListener {
        private WeakReference<VodPlayActivity> activityWeakReference;

        private MyPrepareListener(VodPlayActivity activity){
            activityWeakReference = new WeakReference<>(activity);
        }
        @Override
        public void onPrepared() {
            VodPlayActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onPrepared();
            }
        }
    }

    private class MyNetConnectedListener implements AliyunVodPlayerView.NetConnectedListener {
        WeakReference<VodPlayActivity> weakReference;

        private MyNetConnectedListener(VodPlayActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onReNetConnected(boolean isReconnect) {
            VodPlayActivity activity = weakReference.get();
        }

        @Override
        public void onNetUnConnected() {
            VodPlayActivity activity = weakReference.get();
        }
    }

    /**
     * 完成事件
     */
    private static class MyCompletionListener implements IPlayer.OnCompletionListener {

        private WeakReference<VodPlayActivity> activityWeakReference;

        private MyCompletionListener(VodPlayActivity activity){
            activityWeakReference = new WeakReference<>(activity);
        }
        @Override
        public void onCompletion() {
            VodPlayActivity activity = activityWeakReference.get();
        }
    }

    /**
     * Forwards the first rendered frame to onFirstFrameStart only while the activity is still
     * alive.
     */
    private static class MyFrameInfoListener implements IPlayer.OnRenderingStartListener {

        private WeakReference<VodPlayActivity> activityWeakReference;

        private MyFrameInfoListener(VodPlayActivity activity){
            activityWeakReference = new WeakReference<>(activity);
        }
        @Override
        public void onRenderingStart() {
            VodPlayActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onFirstFrameStart();
            }
        }

    }

    private void onFirstFrameStart() {

    }

    /**
     * 打开WebSocket
     * @param webSocket
     */
    @Override
    public void onOpen(WebSocket webSocket) {
        // The connection is up, so any reconnect scheduled by onFailure is cancelled first.
        cancelReTimer();
        // The socket is stored before sending, because webSocketSendMessage drops messages for a
        // null socket. The join message uses whatever room id and password are set at this moment.
        mSocket = webSocket;
        webSocketSendMessage(mSocket, addToRoom());
        webSocketSendMessage(mSocket, getUserCount());
    }

    @Override
    public void onMessage(String msg) {
        // Runs on the socket thread: JSON parsing happens here, and every view change below is
        // posted with runOnUiThread.
        LogUtils.e("接收到的服务端消息:" + msg);
        if (TextUtils.isEmpty(msg)) return;
        // A plain substring test decides the branch. Any text containing the key is parsed as an
        // action message, and everything else is checked for errMsg in the else branch.
        if (msg.contains(ACTION)) {
            JSONObject mJO = JSON.parseObject(msg);
            String action = mJO.getString(ACTION);
            switch (action) {
                case "updateUserCount":
                    // The server sends an absolute count, which replaces the local value.
                    onlineCount = mJO.getIntValue("userCount");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateOnlineCount();
                        }
                    });
                    LogUtils.e("获取在线人数：" + onlineCount);
                    break;
                case "userJoinedInRoom"://用户加入房间
                    // Each join event adds one. Until a history reply has arrived, each join also
                    // requests the chat history, so several joins before that reply request it
                    // more than once.
                    onlineCount++;
                    if (!hasGetChatList) {
                        webSocketSendMessage(mSocket, getChatList());
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateOnlineCount();
                            String userNickname = mJO.getString("userNickname");
                            int customerRole = mJO.getIntValue("customerRole");
                            Comment comment = new Comment();
                            // The join notice is a Comment with only sendContent set: the nickname
                            // in quotes followed by a fixed text.
                            comment.setSendContent("\"" + userNickname + "\"进入房间了");
                            commentListAdapter.addData(comment);
                            // Scrolls to the last index. For a list that now holds 8 items, that
                            // is position 7.
                            smoothMoveToPosition(rvComment, commentListAdapter.getData().size() - 1);
                        }
                    });
                    break;
                case "userLeftRoom": //用户离开房间
                    // Floored at zero, so a leave event seen before the first count cannot make
                    // the number negative.
                    if (onlineCount > 0) {
                        onlineCount --;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateOnlineCount();
                        }
                    });
                    break;
                case "useGotMic":// 上麦
                    // A new broadcaster stream: the state notice is hidden and playback restarts
                    // from the pullStreamUrl in the message. initLive keeps the old URL if the
                    // message carries none.
                    runOnUiThread(() -> {
                        if (mAliyunVodPlayerView != null) {
                            mAliyunVodPlayerView.hideLiveStateChangeView();
                        }
                        pullStreamUrl = mJO.getString("pullStreamUrl");
                        initLive();
                    });
                    break;
                case "useFreedMic":// 下麦
                    // Picks the notice shown when the broadcaster leaves, based on today's
                    // schedule. Nothing is shown if the schedule has not loaded or is empty.
                    if (liveChatRoomProducts != null && !liveChatRoomProducts.isEmpty()) {
                        liveChatRoomProducts.get(0).getServerStartTime();
                        // Compares the start time of the schedule's last entry with the current
                        // time. If that start is already before now, the day's final class has
                        // begun, so the end-of-day text is chosen.
                        boolean isBeforeDate = DateTimeUtils.IsBeforeNowDate(
                                liveChatRoomProducts.get(liveChatRoomProducts.size() - 1).getServerStartTime());
                        String toast ;
                        if (isBeforeDate) {
                            toast = "同学们\n今天的直播课程已结束\n欢迎明天继续观看";
                        } else {
                            toast = "老师暂时离开，请您耐心等待";
                            // Otherwise the default text says the teacher is away for a while. The
                            // loop finds the first entry ending within ten minutes and then looks
                            // at the entry after it. If that next entry starts within ten minutes,
                            // the text names its lecturer as about to begin; otherwise the text
                            // gives its lecturer and start time.
                            for (int i = 0; i < liveChatRoomProducts.size(); i++) {
                                boolean inTenMinute = DateTimeUtils.isInTenMinute(
                                        liveChatRoomProducts.get(i).getServerEndTime(),
                                        "yyyy-MM-dd'T'HH:mm:ss'Z'");
                                if (inTenMinute) {
                                    if (DateTimeUtils.isInTenMinute(liveChatRoomProducts.get(i + 1).getServerStartTime(),
                                            "yyyy-MM-dd'T'HH:mm:ss'Z'")) {
                                        toast = String.format("同学们不要走开\n精彩直播仍在继续\n[%1s]老师马上开讲",
                                                liveChatRoomProducts.get(i + 1).getLecture().getLectureName());
                                    } else {
                                        // DateTimeUtils.amOrPm fills both of the first two
                                        // placeholders; the next lecturer's name and start time
                                        // fill the last two.
                                        toast = String.format("%1s好，[%2s]的直播课程已结束\n[%3s]老师将于[%4s]开讲下一节课\n欢迎届时收听",
                                                DateTimeUtils.amOrPm(), DateTimeUtils.amOrPm(),
                                                liveChatRoomProducts.get(i + 1).getLecture().getLectureName(),
                                                liveChatRoomProducts.get(i + 1).getServerStartTime());
                                    }
                                    break;
                                }
                            }
                        }
                        LogUtils.e(toast);
                        // Copied into a local variable because toast is reassigned above and the
                        // lambda needs an effectively final value.
                        String str = toast;
                        runOnUiThread(() -> {
                            if (mAliyunVodPlayerView != null) {
                                mAliyunVodPlayerView.showLiveStateChangeView(str);
                            }
                        });
                    }
                    break;
                case "userSentMessage"://收到的消息
                    // Built on the socket thread from the message fields. The id is read from the
                    // key ContentId, the same value deleteMessage later matches against.
                    Comment comment = new Comment();
                    comment.setUserNickname(mJO.getString("userNickname"));
                    comment.setSendTime(mJO.getString("sendTime"));
                    comment.setUserAvatar(mJO.getString("userAvatar"));
                    comment.setSendContent(mJO.getString("sendContent"));
                    comment.setCustomerRole(mJO.getIntValue("customerRole"));
                    comment.setContentId(mJO.getString("ContentId"));
                    comment.setUserId(mJO.getString("userId"));
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            commentListAdapter.addData(comment);
                            smoothMoveToPosition(rvComment, commentListAdapter.getData().size() - 1);
                        }
                    });
                    break;
                case "userBanedToPost":// 禁言
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            int bandUserId = mJO.getIntValue("userId");
                            // The banned id arrives as an int and is compared with userId as a
                            // string. Only a match changes this screen, by adding the muted footer
                            // and showing a toast.
                            if (String.valueOf(bandUserId).equals(userId)) {
                                banedToPost();
                                ToastUtil.showToast("您已被禁言");
                            }
                        }
                    });
                    break;
                case "getChatList"://历史记录
                    if (!hasGetChatList) {
                        // The flag is set on the socket thread right after parsing. Later history
                        // replies are therefore skipped even while this reply's UI work is still
                        // queued.
                        String chatList = mJO.getString("chatList");
                        if (!TextUtils.isEmpty(chatList)) {
                            // 反转
                            comments = JSON.parseArray(chatList, Comment.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Reversed on the UI thread and then appended after any join
                                    // notices already in the adapter, followed by a scroll to the
                                    // new last row.
                                    Collections.reverse(comments);
                                    commentListAdapter.addData(comments);
                                    smoothMoveToPosition(rvComment, commentListAdapter.getData().size() - 1);
                                }
                            });
                        }
                        hasGetChatList = true;
                    }
                    break;
                case "messageDeleted"://删除消息
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            int messageId = mJO.getIntValue("messageId");
                            // Removes at most one comment, the first whose ContentId equals the
                            // message id.
                            deleteMessage(messageId);
                        }
                    });

                    break;
                case "userBlocked":// 拉黑
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            int bandUserId = mJO.getIntValue("userId");
                            // If the current user is blocked, the screen closes; if someone else
                            // is, all of that user's comments are removed.
                            if (String.valueOf(bandUserId).equals(userId)) {
                                ToastUtil.showToast("您已被拉黑");
                                finish();
                            } else {
                                deleteUserMessage(bandUserId);
                            }
                        }
                    });
                    break;
                case "userKickedOut"://踢出
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            int bandUserId = mJO.getIntValue("userId");
                            // Kicking follows the same rule as blocking: the current user's screen
                            // closes, while another user's comments are removed.
                            if (String.valueOf(bandUserId).equals(userId)) {
                                ToastUtil.showToast("您已被踢出房间");
                                finish();
                            } else {
                                deleteUserMessage(bandUserId);
                            }
                        }
                    });
                    break;
                default:
                    break;
            }
        }  else {
            runOnUiThread(()-> {
                        // Non-action messages are shown only when they carry errMsg. If the error
                        // text contains the Chinese word for blocked, the screen closes as well.
                        if (msg.contains("errMsg")) {
                            String errMsg = JSON.parseObject(msg).getString("errMsg");
                            ToastUtil.showToast(FafaApplication.getInstance(), "发生错误：" + errMsg);
                            if (errMsg.contains("拉黑")) {
                                finish();
                            }
                        }
                    });
        }
    }

    /**
     * 删除某个用户发的消息
     * @param userId
     */
    public void deleteUserMessage(int userId) {
        //遍历删除
        if (commentListAdapter != null) {
            // Walks backwards so that a removal never shifts an index that has not been visited
            // yet. With matches at 2 and 3, removing 3 first leaves item 2 in place for the next
            // step.
            List<Comment> comments = commentListAdapter.getData();
            List<Comment> mComments = new ArrayList<>();
            if (comments != null && comments.size() > 0) {
                for (int i = comments.size() - 1; i >= 0; i--) {
                    Comment comment = comments.get(i);
                    if (!TextUtils.isEmpty(comment.getUserId())){
                        // Comment ids are strings, so the int id is turned into a string before
                        // comparing. Comments without an id are skipped.
                        if (comment.getUserId().equals(String.valueOf(userId))) {
                            commentListAdapter.remove(i);
                        }
                    }
                }
            }
        }

    }

    /**
     * 删除某一段消息
     * @param messageId
     */
    public void deleteMessage(int messageId) {
        //遍历删除
        if (commentListAdapter != null) {
            List<Comment> comments = commentListAdapter.getData();
            if (comments != null && comments.size() > 0) {
                // A forward walk is enough here, because the loop stops after its first removal.
                for (int i = 0; i <comments.size() ; i++) {
                    Comment comment = comments.get(i);
                    if (!TextUtils.isEmpty(comment.getContentId())){
                        if (comment.getContentId().equals(String.valueOf(messageId))) {
                            commentListAdapter.remove(i);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * 禁言
     */
    public void banedToPost() {
        // Adds the muted footer only when no footer exists yet, so repeated ban messages do not
        // stack footers.
        if (commentListAdapter.getFooterLayoutCount() == 0) {
            View footer = LayoutInflater.from(this).inflate(R.layout.include_not_talking,
                    (ViewGroup) rvComment.getParent(), false);
            commentListAdapter.addFooterView(footer);
        }
    }

    @Override
    public void onClose() {

    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, okhttp3.Response response) {
        // Failures arrive on the socket thread, so the toast is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast(FafaApplication.getInstance(), t.getMessage());
            }
        });
        // Any earlier pending retry is dropped before a new one is scheduled, which keeps at most
        // one reconnect queued.
        cancelReTimer();
        reTimeTask = new TimerTask() {
            @Override
            public void run() {
                // The retry runs only while mSocket is still set. A failure before any onOpen, or
                // after onStop cleared the socket, leads to no reconnect.
                if (mSocket != null) {
                    setWebScoket(wsHostUrl);
                }
            }
        };
        reTimer = new Timer();
        // The delay is in milliseconds, so the retry runs 5 seconds later on the timer's own
        // thread.
        reTimer.schedule(reTimeTask, 5 * 1000);
    }

    @OnClick({R.id.ib_close, R.id.btn_send_comment, R.id.iv_like, R.id.icv_lec_avatar,
        R.id.btn_follow, R.id.et_comment})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_follow:
                // Following needs a logged-in user; Utility.isLogin decides that, and no request
                // is sent otherwise.
                if (Utility.isLogin(this)) {
                    followLec();
                }
                break;
            case R.id.ib_close:
                // Only hides the lecturer panel; followed is unchanged, so a rotation back to
                // portrait shows the panel again.
                rlLecFollow.setVisibility(View.GONE);
                break;
            case R.id.et_comment:
                // The comment field is display only. Tapping it opens an input dialog limited to
                // 140 characters and prefilled with the current draft.
                String s = etComment.getText().toString().trim();
                InputTextDialog inputTextDialog = new InputTextDialog(this, R.style.BottomDialogTheme);
                inputTextDialog.setMaxNumber(140);
                inputTextDialog.setHint("");
                if (!TextUtils.isEmpty(s)) {
                    inputTextDialog.setLastMsg(s);
                }
                inputTextDialog.setmOnTextSendListener(new InputTextDialog.onTextSendListener() {
                    @Override
                    public void onTextSend(String msg) {
                        // Sending clears the draft and sends only when the socket is connected.
                        // Closing the dialog writes the typed text back as the draft.
                        etComment.setText("");
                        if (mSocket != null) {
                            webSocketSendMessage(mSocket, sendMessage(msg));
                        }
                    }

                    @Override
                    public void onTextClose(String msg) {
                        etComment.setText(msg);
                    }
                });
                inputTextDialog.show();
                break;
            case R.id.btn_send_comment:
                // Sends the untrimmed text. The field is cleared even when no socket exists and
                // the message is dropped.
                String msg = etComment.getText().toString();
                if (!TextUtils.isEmpty(msg)) {
                    webSocketSendMessage(mSocket, sendMessage(msg));
                    etComment.setText("");
                } else {
                    ToastUtil.showToast(FafaApplication.getInstance(), "请输入评论");
                }
                break;
            case R.id.iv_like:
                // A like is sent as a fixed chat message. The button is then disabled until the
                // handler re-enables it.
                webSocketSendMessage(mSocket, sendMessage("给老师点赞了~"));
                ivLike.setBackgroundResource(R.drawable.like_avaliable_icon);
                ivLike.setEnabled(false);

                // A new timer is made on each tap. While the button is disabled it cannot be
                // tapped again, so only one like timer is pending at a time.
                timer = new Timer();
                mTimerTask = new TimerTask() {
                    @Override
                    public void run() {
                        Message m = new Message();
                        m.what = 1;
                        mHandler.sendMessage(m);
                    }
                };
                // After 30 seconds the timer thread posts message 1 to mHandler, which restores
                // the button on the main thread.
                timer.schedule(mTimerTask, 30 * 1000);
                break;
        }
    }


    /**
     * Portrait shows the header and footer and gives the player a 16:9 box. For example, a width
     * of 1080 gives a height of 607, since 607.5 is truncated.
     */
    private void updatePlayerViewMode() {
        if (mAliyunVodPlayerView != null) {
            int mOrientation = getResources().getConfiguration().orientation;
            if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
                setHeaderFooterVisible();
                mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

                final RelativeLayout.LayoutParams aliVcVideoViewLayoutParams =
                        (RelativeLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                aliVcVideoViewLayoutParams.height = (int) (ScreenUtils.getWidth(this) * 9.0f / 16);
                aliVcVideoViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                setHeaderFooterGone();
                if (!isStrangePhone()) {
                    mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | // hide nav bar
                            View.SYSTEM_UI_FLAG_FULLSCREEN | //hide status bar
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }

                final RelativeLayout.LayoutParams aliVcVideoViewLayoutParams =
                        (RelativeLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                aliVcVideoViewLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                aliVcVideoViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }
    }

    /**
     * The online count becomes INVISIBLE rather than GONE. updateOnlineCount skips writing while
     * it is hidden, so the label shows the count from the next update after returning to portrait.
     */
    private void setHeaderFooterGone() {
        rlLecFollow.setVisibility(View.GONE);
        clComment.setVisibility(View.GONE);
        tvOnlineCount.setVisibility(View.INVISIBLE);
    }

    private void setHeaderFooterVisible() {
        // Uses the stored follow state so that returning to portrait does not show the follow
        // panel for a lecturer already followed.
        if (followed) {
            rlLecFollow.setVisibility(View.GONE);
        } else {
            rlLecFollow.setVisibility(View.VISIBLE);
        }
        clComment.setVisibility(View.VISIBLE);
        tvOnlineCount.setVisibility(View.VISIBLE);
    }

    // 连接WebSocket
    private void setWebScoket(String socketUrl) {
        // Each call creates a new client with this activity as its callback. The connected socket
        // arrives later through onOpen, not from this method.
        WebSocketClient wsClient = new WebSocketClient(this);
        wsClient.startRequest(socketUrl);
    }

    /**
     * 分两划动到指定位置
     * @param mRecyclerView
     * @param n
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int n) {
        // Takes the layout positions of the first and last attached children to pick one of three
        // cases.
        int firstPosition = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        int lastPosition = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount
                () - 1));


        // Target above the visible rows: a single smooth scroll is enough.
        if (n < firstPosition) {
            mRecyclerView.smoothScrollToPosition(n);
        } else if (n <= lastPosition) {
            // Target on screen: scrolls by its child's top offset so it lands at the top. With
            // rows 3 to 9 visible and a target of 5, child index 2 is used.
            int mi = n - firstPosition;
            if (0 <= mi && mi < mRecyclerView.getChildCount()) {
                mRecyclerView.smoothScrollBy(0, mRecyclerView.getChildAt(mi).getTop());
            }
        } else {
            // Target below the visible rows: first scrolls it into view and records it. The scroll
            // listener then repeats the call, which takes the on-screen branch. With rows 3 to 9
            // visible and a target of 12, this two-step path is used.
            mRecyclerView.smoothScrollToPosition(n);
            mToPosition = n;
            mShouldScroll = true;
        }
    }

    /**
     * The single send point for all socket messages; a null socket silently drops the message.
     */
    private void webSocketSendMessage(WebSocket webSocket, String obj) {
        if (webSocket != null) {
            webSocket.send(obj);
        }
    }

    /**
     * Cancelling the Timer stops any reconnect that has not run yet; both references are then
     * cleared so onFailure can schedule a fresh pair.
     */
    private void cancelReTimer() {
        if (reTimer != null) {
            reTimer.cancel();
            reTimer = null;
        }
        if (reTimeTask != null) {
            reTimeTask = null;
        }
    }

    /**
     * Same pattern for the like timer, called from the handler after the re-enable and from
     * onDestroy.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (mTimerTask != null) {
            mTimerTask = null;
        }
    }

    /**
     * 加入房间
     */
    private String addToRoom() {
        // The join message carries the action, roomId and userId as they stand when it is built,
        // which is on open or after the room info reply.
        Map<String, Object> obj = new HashMap<>();
        obj.put(ACTION, "addToRoom");
        obj.put("roomId", roomId);
        obj.put("userId", userId);
        // 房间密码不写入日志
        LogUtils.e("发送消息：" + JSON.toJSONString(obj));
        // Added after the log call above, so moving this put earlier would write the password to
        // the log. A null or empty password leaves the key out entirely.
        if (!TextUtils.isEmpty(roomPassword)) {
            obj.put("roomPassword", roomPassword);
        }
        return JSON.toJSONString(obj);
    }

    /**
     * 获取历史
     */
    private String getChatList() {
        Map<String, Object> obj = new HashMap<>();
        obj.put(ACTION, "getChatList");
        // Asks the server for the latest 10 chat entries.
        obj.put("contentNum", 10);
        LogUtils.e("发送消息：" + JSON.toJSONString(obj));
        return JSON.toJSONString(obj);
    }

    /**
     * 获取在线人数
     */
    private String getUserCount() {
        Map<String, Object> obj = new HashMap<>();
        obj.put(ACTION, "getUserCount");
        LogUtils.e("发送消息：" + JSON.toJSONString(obj));
        return JSON.toJSONString(obj);
    }

    /**
     * 发送评论
     * @param content
     */
    private String sendMessage(String content) {
        Map<String, Object> obj = new HashMap<>();
        obj.put(ACTION, "sendMessage");
        obj.put("message", content);
        LogUtils.e("发送消息：" + JSON.toJSONString(obj));
        return JSON.toJSONString(obj);
    }

    /**
     * 退出房间
     */
    private String removeFormRoom() {
        // The leave message carries only the action; onStop sends it just before closing the
        // socket.
        Map<String, Object> obj = new HashMap<>();
        obj.put(ACTION, "removeFromRoom");
        LogUtils.e("发送消息：" + JSON.toJSONString(obj));
        return JSON.toJSONString(obj);
    }

    /**
     * 获取Socket地址
     *
     */
    private void getWsUrl() {
        // Requests the share URL setting with argument 8; the reply arrives in onSuccess or
        // onFalied, and both of them connect the socket.
        RetrofitApi retrofitApi = new RetrofitApi(this);
        retrofitApi.getShareUrls(this, 8);
    }

    @Override
    public void onSuccess(Object object) {
        // Only a ShareUrl result is used; its value becomes the socket address and a connection
        // starts at once.
        if (object instanceof ShareUrl) {
            wsHostUrl = ((ShareUrl) object).getValue();
            setWebScoket(wsHostUrl);
        }
    }

    @Override
    public void onFalied(Throwable e) {
        // Stores the fallback address and connects to it. The live.socket.url setting
        // points it elsewhere (the tests and the start point it at this machine).
        wsHostUrl = System.getProperty("live.socket.url", "ws://203.0.113.10:8066");
        setWebScoket(wsHostUrl);
    }

    /**
     * Writes the count followed by the online suffix, such as 12 followed by that suffix, but only
     * while the label is visible.
     */
    private void updateOnlineCount() {
        if (tvOnlineCount != null && tvOnlineCount.getVisibility() == View.VISIBLE) {
            String s = onlineCount + "人在线";
            tvOnlineCount.setText(s);
        }
    }

    private void initPlanLiveData() {
        // Requests page 1 with up to 200 entries between the start and end of today, covering the
        // whole day's schedule in one page.
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", 1);
        map.put("pageSize", 200);
        map.put("startTime", DateTimeUtils.getDayBegin());
        map.put("endTime", DateTimeUtils.getDayEnd());
        Observable<Response<List<LiveChatRoomProducts>>> plainLiveRoomList =
                NetWorkManager.getRequestApi().getLiveChatRoomProducts(
                        getHeaders("fafa-app"), map);
        plainLiveRoomList.compose(bindToLifecycle())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Observer<Response<List<LiveChatRoomProducts>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<List<LiveChatRoomProducts>> response) {
                        if (response.isSuccessful()) {
                            // The body replaces the current list and may be null; the useFreedMic
                            // case checks for null before reading it.
                            liveChatRoomProducts = response.body();
                        } else {
                            onError(new Throwable(response.message()));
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
     * Copies the shared global playback and buffering settings into the view's current
     * PlayerConfig, sets it back, and then configures the cache.
     */
    private void initPlayerConfig() {
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.setEnableHardwareDecoder(GlobalPlayerConfig.mEnableHardDecodeType);
            mAliyunVodPlayerView.setRenderMirrorMode(GlobalPlayerConfig.mMirrorMode);
            mAliyunVodPlayerView.setRenderRotate(GlobalPlayerConfig.mRotateMode);
            PlayerConfig playerConfig = mAliyunVodPlayerView.getPlayerConfig();
            playerConfig.mStartBufferDuration = GlobalPlayerConfig.PlayConfig.mStartBufferDuration;
            playerConfig.mHighBufferDuration = GlobalPlayerConfig.PlayConfig.mHighBufferDuration;
            playerConfig.mMaxBufferDuration = GlobalPlayerConfig.PlayConfig.mMaxBufferDuration;
            playerConfig.mMaxDelayTime = GlobalPlayerConfig.PlayConfig.mMaxDelayTime;
            playerConfig.mNetworkTimeout = GlobalPlayerConfig.PlayConfig.mNetworkTimeout;
            playerConfig.mMaxProbeSize = GlobalPlayerConfig.PlayConfig.mMaxProbeSize;
            playerConfig.mReferrer = GlobalPlayerConfig.PlayConfig.mReferrer;
            playerConfig.mHttpProxy = GlobalPlayerConfig.PlayConfig.mHttpProxy;
            playerConfig.mNetworkRetryCount = GlobalPlayerConfig.PlayConfig.mNetworkRetryCount;
            playerConfig.mEnableSEI = GlobalPlayerConfig.PlayConfig.mEnableSei;
            playerConfig.mClearFrameWhenStop = GlobalPlayerConfig.PlayConfig.mEnableClearWhenStop;
            mAliyunVodPlayerView.setPlayerConfig(playerConfig);
            initCacheConfig();
        }
    }

    private void initCacheConfig() {
        CacheConfig cacheConfig = new CacheConfig();
        // The cache directory is built from the app's file directory and stored back into the
        // global config before being copied into this CacheConfig.
        GlobalPlayerConfig.PlayCacheConfig.mDir = FileUtils.getDir(this) + GlobalPlayerConfig.CACHE_DIR_PATH;
        cacheConfig.mEnable = GlobalPlayerConfig.PlayCacheConfig.mEnableCache;
        cacheConfig.mDir = GlobalPlayerConfig.PlayCacheConfig.mDir;
        cacheConfig.mMaxDurationS = GlobalPlayerConfig.PlayCacheConfig.mMaxDurationS;
        cacheConfig.mMaxSizeMB = GlobalPlayerConfig.PlayCacheConfig.mMaxSizeMB;
        mAliyunVodPlayerView.setCacheConfig(cacheConfig);
    }

    /**
     * Reads the system brightness, 0 to 255, with 255 used when the setting is missing. If the
     * read throws, the exception is printed and 0 is returned.
     */
    private int getCurrentBrightValue() {
        int defBrightness = 0;
        ContentResolver cr = this.getContentResolver();

        try {
            defBrightness = Settings.System.getInt(cr,
                    Settings.System.SCREEN_BRIGHTNESS, 255);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return defBrightness;
    }
}
