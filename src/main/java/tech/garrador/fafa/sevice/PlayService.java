/*
 * Runs audio playback as a bound Android service wrapped around an AliyunRenderView, keeping a
 * lesson list (audioCacheList) and a selected index (checkPosition). prev, next and the completion
 * callback move that index according to MusicPlayAction.PLAY_STATE. Choosing a lesson sends a
 * play-credential request over HTTP, and the success callback passes it to setAuthInfo, which
 * resets and prepares the player. When the prepared callback fires, it calls start(). playerState
 * mirrors the player's state-change callback and drives the state queries. start and pause keep
 * the notification, media session, noisy-audio receiver and progress timer in step and notify UI
 * listeners, while pause, completion and onDestroy post study progress in seconds.
 */
package tech.garrador.fafa.sevice;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.aliyun.player.IPlayer;
import com.aliyun.player.alivcplayerexpand.view.more.SpeedValue;
import com.aliyun.player.alivcplayerexpand.widget.AliyunRenderView;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.source.VidAuth;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.activity.old_activity.AppManager;
import tech.garrador.fafa.activity.old_activity.BaseActivity;
import tech.garrador.fafa.entity.Lesson;
import tech.garrador.fafa.entity.MusicPlayAction;
import tech.garrador.fafa.entity.VidPlayAuth;
import tech.garrador.fafa.ffcommon.FFCommonTools;
import tech.garrador.fafa.ffcommon.FFTostTools;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;
import tech.garrador.fafa.util.AudioFocusManager;
import tech.garrador.fafa.util.LogUtils;
import tech.garrador.fafa.util.MediaSessionManager;
import tech.garrador.fafa.util.MusicHelper;
import tech.garrador.fafa.util.MusicNotificationUtils;

/**
 * 播放器Service
 */
public class PlayService extends Service {

    private List<Lesson> lessons = new ArrayList<>();//课程列表
    private int checkPosition = 0;//选择的列表position
    private Lesson playLesson = new Lesson();

    /**
     * prev, next and the completion handler step through this list. It stays null until
     * setAudioCacheList is called, and prev and next return at once while it is null.
     */
    private List<Lesson> audioCacheList;           //音频数据源
    /**
     * -1 until changed; nothing in this class changes it.
     */
    private int mPlayingPosition = -1;//    音频播放进度
    /**
     * Starts as an empty Lesson rather than null, so getPlayingLessonAudio returns this object and
     * skips its list fallback unless null is set explicitly.
     */
    private Lesson playingLessonAudio = new Lesson(); //音频播放资源

    /**
     * Set by seekTo and cleared by onSeekComplete or completion. While it is set, the progress
     * tick does not report the position.
     */
    private boolean inSeek = false;//是否拉动进度条中
    /**
     * Set on completion and cleared only by reset. While it is true, seekTo does nothing but clear
     * inSeek.
     */
    private boolean isCompleted = false;//是否播放结束
    private int mVideoPosition = 0;
    private boolean isSeekbarTouching = false; //播控条是否拉动中
    /**
     * Written only through setCurrentPosition, never read back from the player. History posts send
     * it divided by 1000, so 95500 is posted as 95.
     */
    private int currentPosition = 0; //当前播放位置

    /**
     * Cleared by reset and then replaced in setAuthInfo. A non-null value is one of the conditions
     * for posting study history.
     */
    private VidAuth mAliyunPlayAuth; //播放凭证
    /**
     * Created in onCreate, then released and nulled in onDestroy. Most public methods return early
     * while it is null.
     */
    private AliyunRenderView mAliyunVodPlayer; //播放器

    /**
     * Listens for audio becoming noisy. It is registered only while playback is started.
     */
    private final AudioEarPhoneReceiver mNoisyReceiver = new AudioEarPhoneReceiver();
    private final IntentFilter mFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
    /**
     * Tracks registration so start registers only once, and pause and onDestroy unregister only
     * when registered, since unregistering an unregistered receiver throws
     * IllegalArgumentException.
     */
    private boolean mReceiverTag = false;//是否注册广播

    private AudioFocusManager mAudioFocusManager;//焦点管理
    private MediaSessionManager mMediaSessionManager;//通知管理

    /**
     * Written only by the player's state-change callback. It starts as idle.
     */
    private int playerState = IPlayer.idle;//开始状态
    /**
     * Set true by the first prepared callback and never cleared here. Until then, playPause only
     * stops the player.
     */
    private boolean isPrepared = false;//是否开始播放,第一次播放开始控制Pause
    /**
     * Ticks once a second while playing. onDestroy nulls it, so both timer helpers check for null
     * first.
     */
    private ProgressUpdateTimer mProgressUpdateTimer = new ProgressUpdateTimer(this);
    //播放器监听
    private IPlayer.OnPreparedListener onPreparedListener;
    private IPlayer.OnCompletionListener mOutCompletionListener;
    private IPlayer.OnSeekCompleteListener mOuterSeekCompleteListener;
    private IPlayer.OnInfoListener mOnInfoListener;
    private OnTransProgressChangeListener onTransProgressChangeListener;
    private OnStartListener onStartListener = null;//播放开始监听
    private OnStartListenerForFloatingView onStartListenerForFloatingView = null;//播放开始监听
    private OnPauseListener onPauseListener = null;//播放暂停监听
    private OnPauseListenerForFloatingView onPauseListenerForFloatingView = null;//播放暂停监听
    private OnPrevListener onPrevListener = null;//上一个切换监听-专栏切上一个click item
    private OnNextListener onNextListener = null;//下一个切换监听-专栏切下一个click item
    private OnNextListenerForFloatingView onNextListenerForFloatingView = null;////下一个切换监听-专栏切下一个播放结束 控制专栏浮窗item选中状态
    /**
     * The rate last passed to setSpeed; changeSpeed keeps it when the value matches none of its
     * cases.
     */
    private float currentSpeed = 1.0f;

    /**
     * Invoked from the internal prepared callback after start() has been attempted and the
     * notification updated.
     */
    public void setOnPreparedListener(IPlayer.OnPreparedListener onPreparedListener) {
        this.onPreparedListener = onPreparedListener;
    }

    /**
     * Invoked after the internal seek-complete handler has cleared inSeek.
     */
    public void setmOuterSeekCompleteListener(IPlayer.OnSeekCompleteListener mOuterSeekCompleteListener) {
        this.mOuterSeekCompleteListener = mOuterSeekCompleteListener;
    }

    /**
     * Receives every InfoBean the player reports, forwarded unchanged.
     */
    public void setmOnInfoListener(IPlayer.OnInfoListener mOnInfoListener) {
        this.mOnInfoListener = mOnInfoListener;
    }

    /**
     * Each bind gets a new PlayBinder, but every binder returns this same service instance.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new PlayBinder();
    }

    @Override
    public void onCreate() {
        // The player, focus manager and session manager are created here and used without null
        // checks later, so clients must only call start or setAuthInfo after onCreate.
        super.onCreate();
        //远程控制
        MusicNotificationUtils.get().init(this);
        //加载播放器引擎
        initAliVcPlayer();
        //焦点
        initAudioFocusManager();
        //远程通知控制
        initMediaSessionManager();
    }

    /**
     * 通知栏操作专用
     *
     * @param context application
     * @param type    请求动作
     */
    public static void startCommand(Context context, String type) {
        // The action string must match one of the cases in onStartCommand, or the service does
        // nothing with it.
        Intent intent = new Intent(context, PlayService.class);
        intent.setAction(type);
        context.startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With START_NOT_STICKY the system will not restart the service just to redeliver a
        // command. Null intents and intents without an action are ignored.
        if (intent == null || intent.getAction() == null) {
            return START_NOT_STICKY;
        }
        switch (intent.getAction()) {
            case "TYPE_START_PAUSE":
                playPause();
                break;
            case "TYPE_NEXT":
                next();
                break;
            case "TYPE_PRE":
                prev();
                break;
            case "TYPE_START_COLSE":
                // Pausing also posts study history before the notifications are removed.
                pause();
                MusicNotificationUtils.get().cancelAll();
                break;
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // History is posted before the player is released, because getCurrentPosition returns 0
        // once mAliyunVodPlayer is null.
        if (mAliyunPlayAuth != null && mAliyunVodPlayer != null && checkPosition != -1) {
            if (audioCacheList != null && audioCacheList.size() > 0) {
                int position = getCurrentPosition() / 1000;
                requestPostStudyHistory(audioCacheList.get(checkPosition).getProductId(), position);
            }
        }
        MusicNotificationUtils.get().cancelAll();//移除通知
        if (mReceiverTag) {
            mReceiverTag = false;
            unregisterReceiver(mNoisyReceiver);
        }
        // Pending ticks are removed and the timer dropped before the player goes. After this,
        // startProgressUpdateTimer does nothing.
        stopProgressUpdateTimer();
        mProgressUpdateTimer = null;
        mAliyunVodPlayer.release();
        mAliyunVodPlayer = null;
        // Focus is given back and the media session released after the player has been released.
        mAudioFocusManager.abandonAudioFocus();
        mMediaSessionManager.release();
        MusicHelper.get().setPlayService(null);
        super.onDestroy();
    }

    /**
     * 以下内容为通知栏同步项目UI
     * 函数接口
     */
    //播放开始监听
    public interface OnStartListener {
        void onStart();
    }

    /**
     * A second start slot, fired right after OnStartListener in start(), so two observers can
     * follow starts independently.
     */
    public interface OnStartListenerForFloatingView {
        void onStartF();
    }

    //播放暂停监听
    public interface OnPauseListener {
        void onPause();
    }

    /**
     * A second pause slot, fired right after OnPauseListener in pause().
     */
    public interface OnPauseListenerForFloatingView {
        void onPauseF();
    }

    //上一个切换监听-专栏切上一个click item
    public interface OnPrevListener {
        void onPrev();
    }

    //下一个切换监听-专栏切下一个click item
    public interface OnNextListener {
        void onNext();
    }

    //下一个切换监听-专栏切下一个播放结束 控制专栏浮窗item选中状态
    public interface OnNextListenerForFloatingView {
        void onNextF();
    }

    //当前播放时间监听
    @Deprecated
    public interface OnTransProgressChangeListener {
        /**
         * Receives currentPosition on each one-second tick, unless a seek is in progress.
         */
        public void onProgressChange(long currentPosition);
    }


    /**
     * Lets a client bound in the same process call the service's public methods directly.
     */
    public class PlayBinder extends Binder {
        public PlayService getService() {
            return PlayService.this;
        }
    }

    /**
     * Needs a current activity for the request and returns silently when there is none. Both
     * callbacks are empty, so the result of the post is not acted on.
     */
    private void requestPostStudyHistory(int productId, int position) {
        AppCompatActivity activity = FFCommonTools.getCurrentActivity();
        if (activity == null) return;
        FFHttpRequestManager.requestPostStudyHistory(activity, productId, position, 0L, 0L, new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object obj) {
            }

            @Override
            public void errorBackup(String error) {
            }
        });
    }

    /**
     * 远程控制
     */
    private void initMediaSessionManager() {
        mMediaSessionManager = new MediaSessionManager(this);
    }

    /**
     * 焦点
     */
    private void initAudioFocusManager() {
        mAudioFocusManager = new AudioFocusManager(this);
    }

    /**
     * True for paused and prepared as well as started, so it means a source is loaded rather than
     * that sound is playing.
     */
    public boolean isPlaying() {
        return playerState == IPlayer.paused || playerState == IPlayer.started || playerState == IPlayer.prepared;
    }

    /**
     * Returns 0 unless the state is prepared, started or paused. The player's long duration is
     * narrowed to int.
     */
    public int getDuration() {
        int duration = 0;
        if (mAliyunVodPlayer != null && (playerState == IPlayer.prepared || playerState == IPlayer.started || playerState == IPlayer.paused)) {
            duration = (int) mAliyunVodPlayer.getDuration();
        }
        return duration;
    }

    /**
     * Returns the externally set position, or 0 once the player has been released.
     */
    public int getCurrentPosition() {
        int currentPosition = 0;
        if (mAliyunVodPlayer != null) {
            currentPosition = this.currentPosition;
        }
        return currentPosition;
    }

    /**
     * The order matters: reset clears the old credential and stops the player, then the new
     * credential is stored and preparation starts. Playback itself begins later, in the prepared
     * callback. The metadata uses the lesson that callers set before requesting the credential.
     */
    public void setAuthInfo(VidAuth vidAuth) {
        if (mAliyunVodPlayer == null) return;
        reset();
        mAliyunPlayAuth = vidAuth;
        prepareAuth(mAliyunPlayAuth);

        //设置媒体通知栏样式
        mMediaSessionManager.updateMetaData(getPlayingLessonAudio());
        mMediaSessionManager.updatePlaybackState();
    }

    /**
     * Preparation result arrives through the OnPreparedListener set in initAliVcPlayer, which then
     * calls start().
     */
    private void prepareAuth(VidAuth vidAuth) {
        mAliyunVodPlayer.setDataSource(vidAuth);
        mAliyunVodPlayer.prepare();
    }

    /**
     * Everything below runs only when audio focus is granted. If it is refused, nothing changes
     * and no listener fires.
     */
    public void start() {
        if (mAliyunVodPlayer == null) return;
        if (mAudioFocusManager.requestAudioFocus()) {
            startProgressUpdateTimer();
            // In any state other than paused or prepared, the player is left alone, but the
            // notification, receiver, session and listeners are still updated.
            if (playerState == IPlayer.paused || playerState == IPlayer.prepared)
                mAliyunVodPlayer.start();
            //显示通知栏
            MusicNotificationUtils.get().showPlay(getPlayingLessonAudio());
            //注册耳机插拔广播
            if (!mReceiverTag) {
                mReceiverTag = true;
                registerReceiver(mNoisyReceiver, mFilter);
            }
            mMediaSessionManager.updatePlaybackState();
            if (onStartListener != null)
                onStartListener.onStart();
            if (onStartListenerForFloatingView != null)
                onStartListenerForFloatingView.onStartF();
        }
    }

    /**
     * Pauses without checking the state first, then mirrors the change in the notification,
     * receiver, session and listeners.
     */
    public void pause() {
        if (mAliyunVodPlayer == null) return;
        mAliyunVodPlayer.pause();
        stopProgressUpdateTimer();
        //显示通知栏
        MusicNotificationUtils.get().showPause(getPlayingLessonAudio());
        if (mReceiverTag) {
            mReceiverTag = false;
            unregisterReceiver(mNoisyReceiver);
        }
        mMediaSessionManager.updatePlaybackState();
        if (onPauseListener != null)
            onPauseListener.onPause();
        if (onPauseListenerForFloatingView != null)
            onPauseListenerForFloatingView.onPauseF();

        // Posts progress in seconds for the lesson at checkPosition. For example, a position of
        // 61200 is posted as 61.
        if (mAliyunPlayAuth != null && mAliyunVodPlayer != null && checkPosition != -1) {
            if (audioCacheList != null && audioCacheList.size() > 0) {
                int position = getCurrentPosition() / 1000;
                requestPostStudyHistory(audioCacheList.get(checkPosition).getProductId(), position);
            }
        }
    }

    /**
     * Before the first prepared callback the toggle only stops the player. After that, paused
     * starts, started pauses, and any other state, such as prepared or completed, starts.
     */
    public void playPause() {
        if (mAliyunVodPlayer == null) return;
        if (!isPrepared) {
            stop();
        } else if (playerState == IPlayer.paused) {
            start();
        } else if (playerState == IPlayer.started) {
            pause();
        } else {
            start();
        }
    }

    /**
     * Moves checkPosition one step according to PLAY_STATE, then requests the credential for the
     * new lesson. If PLAY_STATE matches no case, the index is unchanged and the same lesson is
     * requested again.
     */
    public void prev() {
        if (audioCacheList == null) return;
        switch (MusicPlayAction.PLAY_STATE) {
            case "SHUFFLE":
                if (audioCacheList.size() > 1) {
                    // nextInt(size) yields 0 to size - 1. With 5 items that is 0 to 4; with
                    // one item the position is left as it is.
                    checkPosition = new Random().nextInt(audioCacheList.size());
                }
                break;
            case "LOOP":
                // With PLAY_ORDER true, ordered LOOP steps back, so with 5 items index 0 wraps to
                // 4. With PLAY_ORDER false it steps forward, so 4 wraps to 0.
                if (MusicPlayAction.PLAY_ORDER) {
                    if (checkPosition > 0) {
                        checkPosition--;
                    } else {
                        checkPosition = audioCacheList.size() - 1;
                    }
                } else {
                    if (checkPosition >= audioCacheList.size() - 1) {
                        checkPosition = 0;
                    } else {
                        checkPosition++;
                    }
                }
                break;
            case "SINGLE"://单曲播放
                // SINGLE also steps backward with wrap. Repeating one lesson happens only in the
                // completion handler, not here.
                if (checkPosition > 0) {
                    checkPosition--;
                } else {
                    checkPosition = audioCacheList.size() - 1;
                }
                break;
            case "INVERTED":
                // INVERTED prev maps the last index to 0 and otherwise adds one.
                if (checkPosition == audioCacheList.size() - 1) {
                    checkPosition = 0;
                } else {
                    checkPosition++;
                }
                break;
        }
        // The lesson is stored before the credential request so setAuthInfo shows it in the media
        // session. The two-argument overload sends the same request without the wait toast;
        // productTypeId itself is not sent.
        Lesson lesson = audioCacheList.get(checkPosition);
        setPlayingLessonAudio(lesson);
        if (lesson.getProductTypeId() != 0) {
            initPlayAuth(lesson.getProductId(), lesson.getProductTypeId());
        } else {
            initPlayAuth(lesson.getProductId());
        }

        // Fires right after the credential request is sent, before the new source is prepared.
        if (onPrevListener != null)
            onPrevListener.onPrev();
    }

    /**
     * Mirror of prev: each mode moves in the opposite direction, and SHUFFLE picks a random index
     * when there is more than one item.
     */
    public void next() {
        if (audioCacheList == null) return;
        switch (MusicPlayAction.PLAY_STATE) {
            case "SHUFFLE":
                if (audioCacheList.size() > 1) {
                    checkPosition = new Random().nextInt(audioCacheList.size());
                }
                break;
            case "LOOP":
                // Ordered LOOP steps forward, so with 3 items index 2 wraps to 0. Reversed LOOP
                // steps back, so 0 wraps to 2.
                if (MusicPlayAction.PLAY_ORDER) {
                    if (checkPosition >= audioCacheList.size() - 1) {
                        checkPosition = 0;
                    } else {
                        checkPosition++;
                    }
                } else {
                    if (checkPosition > 0) {
                        checkPosition--;
                    } else {
                        checkPosition = audioCacheList.size() - 1;
                    }
                }
                break;
            case "SINGLE":
                // SINGLE advances with wrap here. Replaying the same lesson is handled by the
                // completion listener instead.
                if (checkPosition >= audioCacheList.size() - 1) {
                    checkPosition = 0;
                } else {
                    checkPosition++;
                }
                break;
            case "INVERTED":
                // INVERTED next steps backward. With 4 items, index 0 wraps to 3 and index 2
                // becomes 1.
                if (checkPosition == 0) {
                    checkPosition = audioCacheList.size() - 1;
                } else if (checkPosition > 0) {
                    checkPosition--;
                }
                break;
        }
        LogUtils.e("next>>>>>>checkPosition:" + checkPosition);
        // The lesson at the new index is read straight from the list.
        Lesson lesson = audioCacheList.get(checkPosition);

        setPlayingLessonAudio(lesson);
        if (lesson.getProductTypeId() != 0) {
            initPlayAuth(lesson.getProductId(), lesson.getProductTypeId());
        } else {
            initPlayAuth(lesson.getProductId());
        }
        // Both next listeners fire before the credential arrives and playback starts.
        if (onNextListener != null)
            onNextListener.onNext();
        if (onNextListenerForFloatingView != null)
            onNextListenerForFloatingView.onNextF();
    }

    /**
     * Clears the credential and seek/completion flags and stops the player. playerState and
     * isPrepared are left as they are.
     */
    public void reset() {
        mAliyunPlayAuth = null;
        isCompleted = false;
        inSeek = false;
        isSeekbarTouching = false;
        stop();
    }

    public void stop() {
        if (mAliyunVodPlayer != null) {
            mAliyunVodPlayer.stop();
        }
    }

    //初始化阿里播放器
    private void initAliVcPlayer() {
        //创建播放器对象
        mAliyunVodPlayer = new AliyunRenderView(FafaApplication.getInstance());
        mAliyunVodPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // Guards against a callback that arrives after onDestroy has nulled the player.
                if (mAliyunVodPlayer == null) return;
                isPrepared = true;

                // start() is called before media info is shared and the prepared listener runs, so
                // listeners see playback already requested.
                start();

                //发送到其它界面
                MusicHelper.get().setAliyunMediaInfo(mAliyunVodPlayer.getMediaInfo());//媒体信息
                MusicNotificationUtils.get().showPlay(getPlayingLessonAudio());
                //准备成功后的监听
                if (onPreparedListener != null)
                    onPreparedListener.onPrepared();
            }
        });
        // The only writer of playerState, so every state query reflects the player's last reported
        // state.
        mAliyunVodPlayer.setOnStateChangedListener((state -> {
            playerState = state;
        }));
        mAliyunVodPlayer.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                if (mOnInfoListener != null)
                    mOnInfoListener.onInfo(infoBean);
            }
        });
        //内置播放结束监听，点播列表循环播放
        mAliyunVodPlayer.setOnCompletionListener(() -> {
            // isCompleted stays true until the next setAuthInfo calls reset, so seekTo is ignored
            // in the meantime.
            inSeek = false;
            isCompleted = true;
            stopProgressUpdateTimer();
            // Saved so the history post below can name the lesson that just finished.
            int finishedPosition = checkPosition;
            boolean isSingle = MusicPlayAction.PLAY_STATE.equals("SINGLE");
            // SINGLE replays by requesting a fresh credential for the same lesson, not by seeking
            // back to zero.
            if (isSingle) {//单曲循环
                Lesson lesson = audioCacheList.get(checkPosition);
                setPlayingLessonAudio(lesson);
                if (lesson.getProductTypeId() != 0) {
                    initPlayAuth(lesson.getProductId(), lesson.getProductTypeId());
                } else {
                    initPlayAuth(lesson.getProductId());
                }
            } else {
                next();
            }

            if (mOutCompletionListener != null)
                mOutCompletionListener.onCompletion();
            // The product id sent is that of the finished lesson, taken before next() or the
            // single-loop branch set checkPosition. setAuthInfo runs later in
            // the network callback, so mAliyunPlayAuth still holds the finished source here.
            if (mAliyunPlayAuth != null && mAliyunVodPlayer != null && finishedPosition != -1) {
                if (audioCacheList != null && audioCacheList.size() > 0) {
                    int position = getCurrentPosition() / 1000;
                    requestPostStudyHistory(audioCacheList.get(finishedPosition).getProductId(), position);
                }
            }
        });
        // Clearing inSeek here lets the progress tick report positions again.
        mAliyunVodPlayer.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                inSeek = false;
                if (mOuterSeekCompleteListener != null)
                    mOuterSeekCompleteListener.onSeekComplete();
            }
        });
    }

    //请求阿里播放的凭证
    public void initPlayAuth(int productId) {
        BaseActivity activity = (BaseActivity) AppManager.getAppManager().currentActivity();
        if (activity == null) return;
        FFTostTools.showWaitToast(activity);
        FFHttpRequestManager.requestGetPlayAuth(activity,
                101,
                productId,
                new FFHttpRequestManager.BackUpCallBack() {
                    @Override
                    public void successfulBackup(Object obj) {
                        FFTostTools.dismissWaitToast(activity);
                        // The credential's two strings are packed into a VidAuth, and setAuthInfo
                        // then resets and prepares the player with it.
                        VidPlayAuth vidPlayAuth = (VidPlayAuth) obj;
                        String vid = vidPlayAuth.getLind();
                        String plyAuth = vidPlayAuth.getPlayAuth();
                        VidAuth vidAuth = getVidAuth(vid, plyAuth);
                        setAuthInfo(vidAuth);
                    }

                    @Override
                    public void errorBackup(String error) {
                        FFTostTools.dismissWaitToast(activity);
                        FFTostTools.showBlackToast(error);
                    }
                });
    }

    /**
     * Sends the same request as the one-argument overload, but shows no wait toast.
     */
    public void initPlayAuth(int productId, int productTypeId) {
        BaseActivity activity = (BaseActivity) AppManager.getAppManager().currentActivity();
        if (activity == null) return;
        FFHttpRequestManager.requestGetPlayAuth(activity,
                101,
                productId,
                new FFHttpRequestManager.BackUpCallBack() {
                    @Override
                    public void successfulBackup(Object obj) {
                        VidPlayAuth vidPlayAuth = (VidPlayAuth) obj;
                        String vid = vidPlayAuth.getLind();
                        String plyAuth = vidPlayAuth.getPlayAuth();
                        VidAuth vidAuth = getVidAuth(vid, plyAuth);
                        setAuthInfo(vidAuth);
                    }

                    @Override
                    public void errorBackup(String error) {
                        FFTostTools.showBlackToast(error);
                    }
                });
    }

    /**
     * Builds a VidAuth from a vid and a play credential string.
     */
    private VidAuth getVidAuth(String lind, String playAuth) {
        VidAuth vidAuth = new VidAuth();
        vidAuth.setVid(lind);
        vidAuth.setPlayAuth(playAuth);
        return vidAuth;
    }

    /**
     * Removes any pending tick before scheduling, so at most one message is queued. The first tick
     * comes one second after start.
     */
    private void startProgressUpdateTimer() {
        if (mProgressUpdateTimer != null) {
            mProgressUpdateTimer.removeMessages(0);
            mProgressUpdateTimer.sendEmptyMessageDelayed(0, 1000);
        }
    }

    private void stopProgressUpdateTimer() {
        if (mProgressUpdateTimer != null) {
            mProgressUpdateTimer.removeMessages(0);
        }
    }

    public void setOnStartListener(OnStartListener listener) {
        this.onStartListener = listener;
    }

    public void setOnPauseListener(OnPauseListener listener) {
        this.onPauseListener = listener;
    }

    public void setOnStartListenerForFloatingView(OnStartListenerForFloatingView listener) {
        this.onStartListenerForFloatingView = listener;
    }

    public void setOnPauseListenerForFloatingView(OnPauseListenerForFloatingView listener) {
        this.onPauseListenerForFloatingView = listener;
    }

    public void setOnPrevListener(OnPrevListener listener) {
        this.onPrevListener = listener;
    }

    public void setOnNextListener(OnNextListener listener) {
        this.onNextListener = listener;
    }

    /**
     * Holds the service weakly so a queued message does not keep it alive. It runs on the looper
     * of the thread that constructed the service.
     */
    private static class ProgressUpdateTimer extends Handler {

        private WeakReference<PlayService> viewWeakReference;

        ProgressUpdateTimer(PlayService view) {
            viewWeakReference = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            PlayService view = viewWeakReference.get();
            if (view != null) {
                view.handleProgressUpdateMessage(msg);
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Reschedules itself on every tick whether or not it reports, so ticks continue until
     * stopProgressUpdateTimer removes them.
     */
    private void handleProgressUpdateMessage(Message msg) {
        if (mAliyunVodPlayer != null && !inSeek) {
            if (onTransProgressChangeListener != null)
                onTransProgressChangeListener.onProgressChange(currentPosition);
        }
        startProgressUpdateTimer();
    }

    public List<Lesson> getAudioCacheList() {
        return audioCacheList;
    }

    /**
     * The list is stored as given; prev, next and completion index into it with checkPosition.
     */
    public void setAudioCacheList(List<Lesson> audioCacheList) {
        this.audioCacheList = audioCacheList;
    }

    public int getCheckPosition() {
        return checkPosition;
    }

    /**
     * Callers should keep the value inside audioCacheList, because prev, next and completion call
     * get on it directly.
     */
    public void setCheckPosition(int checkPosition) {
        this.checkPosition = checkPosition;
    }

    /**
     * True only in the prepared state, which the player reports once preparation has finished and
     * before playback starts.
     */
    public boolean isPreparing() {
        if (mAliyunVodPlayer == null) return false;
        return playerState == IPlayer.prepared;
    }

    public boolean isPaused() {
        if (mAliyunVodPlayer != null && playerState == IPlayer.paused) {
            return true;
        }
        return false;
    }

    public boolean isStarted() {
        if (mAliyunVodPlayer != null && playerState == IPlayer.started) {
            return true;
        }
        return false;
    }

    /**
     * While a lesson is completed, this only clears inSeek. Otherwise it marks a seek in progress
     * and does an accurate seek to the given position.
     */
    public void seekTo(int progress) {
        if (mAliyunVodPlayer != null) {
            if (isCompleted) {
                inSeek = false;
            } else {
                inSeek = true;
                mAliyunVodPlayer.seekTo(progress, IPlayer.SeekMode.Accurate);
                mMediaSessionManager.updatePlaybackState();
            }
        }
    }

    public void setInSeek(boolean inSeek) {
        this.inSeek = inSeek;
    }

    /**
     * Falls back to the list entry at checkPosition only if the stored lesson is null, and to a
     * new empty Lesson if the list is also null or empty.
     */
    public Lesson getPlayingLessonAudio() {
        if (playingLessonAudio != null)
            return playingLessonAudio;

        if (audioCacheList != null && audioCacheList.size() > 0)
            return audioCacheList.get(checkPosition);
        return new Lesson();
    }

    public void setPlayingLessonAudio(Lesson playingLessonAudio) {
        this.playingLessonAudio = playingLessonAudio;
    }

    public void setOnTransProgressChangeListener(OnTransProgressChangeListener l) {
        this.onTransProgressChangeListener = l;
    }

    /**
     * The only source of currentPosition; progress ticks and history posts read whatever was last
     * set here.
     */
    public void setCurrentPosition(int position) {
        currentPosition = position;
    }


    //播放倍速控制
    public void changeSpeed(SpeedValue value) {
        // OneQuartern maps to 0.75 and OneHalf to 1.5. Any other value keeps the previous speed,
        // which is still passed to setSpeed.
        if (value == SpeedValue.One) {
            currentSpeed = 1.0f;
        } else if (value == SpeedValue.OneQuartern) {
            currentSpeed = 0.75f;
        } else if (value == SpeedValue.OneHalf) {
            currentSpeed = 1.5f;
        } else if (value == SpeedValue.Twice) {
            currentSpeed = 2.0f;
        }
        mAliyunVodPlayer.setSpeed(currentSpeed);
    }

    /**
     * Returns the rate last chosen by changeSpeed, 1.0 at start.
     */
    public float getCurrentSpeed() {
        return currentSpeed;
    }
}
