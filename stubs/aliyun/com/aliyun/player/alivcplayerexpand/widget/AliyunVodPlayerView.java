// Stand-in for the Aliyun player demo's AliyunVodPlayerView: a plain surface, its control bar and tips built in code, over the stand-in AliPlayer.
package com.aliyun.player.alivcplayerexpand.widget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.IPlayer;
import com.aliyun.player.alivcplayerexpand.listener.OnStoppedListener;
import com.aliyun.player.alivcplayerexpand.theme.Theme;
import com.aliyun.player.alivcplayerexpand.view.control.ControlView;
import com.aliyun.player.alivcplayerexpand.view.more.SpeedValue;
import com.aliyun.player.aliyunplayerbase.util.AliyunScreenMode;
import com.aliyun.player.aliyunplayerbase.util.NetWatchdog;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.LiveSts;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;
import com.aliyun.player.source.VidMps;
import com.aliyun.player.source.VidSts;

public class AliyunVodPlayerView extends RelativeLayout {
    public interface NetConnectedListener {
        void onReNetConnected(boolean isReconnect);

        void onNetUnConnected();
    }

    public interface OnOrientationChangeListener {
        void orientationChange(boolean from, AliyunScreenMode currentMode);
    }

    public interface OnScreenBrightnessListener {
        void onScreenBrightness(int brightness);
    }

    public interface OnTipsViewBackClickListener {
        void onBackClick();
    }

    private final AliyunRenderView renderView;
    private final AliPlayer player;
    private final ControlView controlView;
    private final LinearLayout tipsView;
    private final TextView tipsText, liveStateView;
    private NetWatchdog netWatchdog;

    private IPlayer.OnPreparedListener onPreparedListener;
    private IPlayer.OnCompletionListener onCompletionListener;
    private IPlayer.OnInfoListener onInfoListener;
    private IPlayer.OnRenderingStartListener onFirstFrameStartListener;
    private OnStoppedListener onStoppedListener;
    private OnOrientationChangeListener orientationChangeListener;
    private OnScreenBrightnessListener onScreenBrightnessListener;
    private NetConnectedListener netConnectedListener;
    private OnTipsViewBackClickListener onTipsViewBackClickListener;

    private long mCurrentPosition;
    private long seekOnPrepared;
    private boolean pausedByStop;
    private SpeedValue currentSpeed = SpeedValue.One;
    private IPlayer.ScaleMode scaleMode = IPlayer.ScaleMode.SCALE_ASPECT_FIT;
    private IPlayer.MirrorMode mirrorMode = IPlayer.MirrorMode.MIRROR_MODE_NONE;
    private IPlayer.RotateMode rotateMode = IPlayer.RotateMode.ROTATE_0;
    private float currentVolume = 1f;
    private int screenBrightness;
    private boolean hardwareDecoder = true;
    private PlayerConfig playerConfig = new PlayerConfig();
    private CacheConfig cacheConfig;
    private AliyunScreenMode screenMode = AliyunScreenMode.Small;

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        renderView = new AliyunRenderView(context);
        player = renderView.player;
        addView(renderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        controlView = new ControlView(context);
        LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        barParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(controlView, barParams);

        liveStateView = new TextView(context);
        liveStateView.setTextColor(Color.WHITE);
        liveStateView.setGravity(Gravity.CENTER);
        liveStateView.setBackgroundColor(Color.argb(0xCC, 0, 0, 0));
        liveStateView.setVisibility(GONE);
        addView(liveStateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        tipsView = new LinearLayout(context);
        tipsView.setOrientation(LinearLayout.VERTICAL);
        tipsView.setGravity(Gravity.CENTER);
        tipsView.setBackgroundColor(Color.argb(0xCC, 0, 0, 0));
        tipsText = new TextView(context);
        tipsText.setTextColor(Color.WHITE);
        TextView backButton = new TextView(context);
        backButton.setText("返回");
        backButton.setTextColor(Color.WHITE);
        backButton.setPadding(24, 24, 24, 24);
        backButton.setOnClickListener(v -> {
            if (onTipsViewBackClickListener != null) onTipsViewBackClickListener.onBackClick();
        });
        tipsView.addView(tipsText);
        tipsView.addView(backButton);
        tipsView.setVisibility(GONE);
        addView(tipsView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        controlView.setOnControlListener(new ControlView.OnControlListener() {
            @Override
            public void onPlayStateClick() {
                if (player.getState() == IPlayer.started) {
                    player.pause();
                } else {
                    player.start();
                }
            }

            @Override
            public void onSeek(long position) {
                seekTo((int) position);
            }

            @Override
            public void onScreenModeClick() {
                changeScreenMode(screenMode == AliyunScreenMode.Small ? AliyunScreenMode.Full : AliyunScreenMode.Small);
            }
        });
        listenToPlayer();
    }

    private void listenToPlayer() {
        player.setOnPreparedListener(() -> {
            controlView.setProgress(0, player.getDuration());
            controlView.setTrackInfos(player.getMediaInfo().getTrackInfos());
            if (seekOnPrepared > 0) player.seekTo(seekOnPrepared, IPlayer.SeekMode.Accurate);
            seekOnPrepared = 0;
            if (onPreparedListener != null) onPreparedListener.onPrepared();
        });
        player.setOnStateChangedListener(state -> {
            controlView.setPlaying(state == IPlayer.started);
            if (state == IPlayer.stopped && onStoppedListener != null) onStoppedListener.onStop();
        });
        player.setOnInfoListener(info -> {
            if (info.getCode() == InfoCode.CurrentPosition) {
                mCurrentPosition = info.getExtraValue();
                controlView.setProgress(mCurrentPosition, player.getDuration());
            }
            if (onInfoListener != null) onInfoListener.onInfo(info);
        });
        player.setOnCompletionListener(() -> {
            if (onCompletionListener != null) onCompletionListener.onCompletion();
        });
        player.setOnRenderingStartListener(() -> {
            if (onFirstFrameStartListener != null) onFirstFrameStartListener.onRenderingStart();
        });
        player.setOnErrorListener(errorInfo -> {
            tipsText.setText(errorInfo.getCode() + ": " + errorInfo.getMsg());
            tipsView.setVisibility(VISIBLE);
        });
    }

    private void changeScreenMode(AliyunScreenMode mode) {
        boolean fromPort = screenMode == AliyunScreenMode.Small;
        screenMode = mode;
        controlView.setFullScreen(mode == AliyunScreenMode.Full);
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(mode == AliyunScreenMode.Full
                    ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (orientationChangeListener != null) orientationChangeListener.orientationChange(fromPort, mode);
    }

    /** Stops what plays, then prepares the new source; with auto play it starts once prepared. */
    private void play(Runnable setSource, long startPosition) {
        player.stop();
        tipsView.setVisibility(GONE);
        mCurrentPosition = startPosition;
        seekOnPrepared = startPosition;
        setSource.run();
        player.prepare();
    }

    public void setAuthInfo(VidAuth vidAuth) {
        play(() -> player.setDataSource(vidAuth), 0);
    }

    public void setVidSts(VidSts vidSts) {
        play(() -> player.setDataSource(vidSts), 0);
    }

    public void setVidMps(VidMps vidMps) {
        play(() -> player.setDataSource(vidMps), 0);
    }

    public void setLiveStsDataSource(LiveSts liveSts) {
        play(() -> player.setDataSource(liveSts), 0);
    }

    /** Plays the address from the given position (ms). */
    public void setRULAuthInfo(UrlSource urlSource, long position) {
        play(() -> player.setDataSource(urlSource), position);
    }

    public void initLive(boolean live) {
        controlView.setLive(live);
    }

    public void setAutoPlay(boolean autoPlay) {
        player.setAutoPlay(autoPlay);
    }

    public void setTheme(Theme theme) {
        controlView.setThemeColor(theme.color);
    }

    /** The stand-in has one stream a source, so there is no bitrate to choose between. */
    public void selectAutoBitrateTrack() {
    }

    /** The stand-in writes no native log. */
    public void disableNativeLog() {
    }

    public void startNetWatch() {
        if (netWatchdog != null) return;
        netWatchdog = new NetWatchdog(getContext());
        netWatchdog.setNetConnectedListener(new NetWatchdog.NetConnectedListener() {
            @Override
            public void onReNetConnected(boolean isReconnect) {
                if (netConnectedListener != null) netConnectedListener.onReNetConnected(isReconnect);
            }

            @Override
            public void onNetUnConnected() {
                if (netConnectedListener != null) netConnectedListener.onNetUnConnected();
            }
        });
        netWatchdog.startWatch();
    }

    public void onResume() {
        if (pausedByStop) player.start();
        pausedByStop = false;
    }

    public void onStop() {
        pausedByStop = player.getState() == IPlayer.started;
        player.pause();
    }

    public void onDestroy() {
        if (netWatchdog != null) netWatchdog.stopWatch();
        netWatchdog = null;
        player.release();
    }

    public void seekTo(int position) {
        mCurrentPosition = position;
        player.seekTo(position, IPlayer.SeekMode.Accurate);
    }

    public long getDuration() {
        return player.getDuration();
    }

    public long getmCurrentPosition() {
        return mCurrentPosition;
    }

    public MediaInfo getMediaInfo() {
        return player.getMediaInfo();
    }

    public void changeSpeed(SpeedValue speed) {
        currentSpeed = speed;
        player.setSpeed(speed.speed);
    }

    public SpeedValue getCurrentSpeed() {
        return currentSpeed;
    }

    public void setLoop(boolean loop) {
        player.setLoop(loop);
    }

    public boolean isLoop() {
        return player.isLoop();
    }

    /** Kept and given back: the plain surface shows no picture to scale, mirror or turn. */
    public void setScaleMode(IPlayer.ScaleMode scaleMode) {
        this.scaleMode = scaleMode;
    }

    public IPlayer.ScaleMode getScaleMode() {
        return scaleMode;
    }

    public void setRenderMirrorMode(IPlayer.MirrorMode mirrorMode) {
        this.mirrorMode = mirrorMode;
    }

    public void setRenderRotate(IPlayer.RotateMode rotateMode) {
        this.rotateMode = rotateMode;
    }

    /** Volume from 0 to 1; the stand-in makes no sound. */
    public void setCurrentVolume(float volume) {
        currentVolume = Math.max(0f, Math.min(1f, volume));
    }

    public float getCurrentVolume() {
        return currentVolume;
    }

    public void setScreenBrightness(int brightness) {
        screenBrightness = brightness;
    }

    public int getScreenBrightness() {
        return screenBrightness;
    }

    public void setEnableHardwareDecoder(boolean enable) {
        hardwareDecoder = enable;
    }

    public PlayerConfig getPlayerConfig() {
        return playerConfig;
    }

    public void setPlayerConfig(PlayerConfig playerConfig) {
        // Only stored in this stub, unlike the real view, which hands the choice to its player's
        // hardware decoding switch.
        this.playerConfig = playerConfig;
    }

    /**
     * Only stored in this stub, so its buffer, timeout and retry values never reach the player;
     * the real view applies the config to its player.
     */
    public void setCacheConfig(CacheConfig cacheConfig) {
        this.cacheConfig = cacheConfig;
    }

    /**
     * Only stored and never read in this stub; the real view passes it to its player to set up
     * caching.
     */
    public void showLiveStateChangeView(String message) {
        liveStateView.setText(message);
        liveStateView.setVisibility(VISIBLE);
    }

    public void hideLiveStateChangeView() {
        liveStateView.setVisibility(GONE);
    }

    public void setOnPreparedListener(IPlayer.OnPreparedListener l) {
        onPreparedListener = l;
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener l) {
        onCompletionListener = l;
    }

    public void setOnInfoListener(IPlayer.OnInfoListener l) {
        onInfoListener = l;
    }

    public void setOnFirstFrameStartListener(IPlayer.OnRenderingStartListener l) {
        onFirstFrameStartListener = l;
    }

    public void setOnStoppedListener(OnStoppedListener l) {
        onStoppedListener = l;
    }

    public void setOnTrackChangedListener(IPlayer.OnTrackChangedListener l) {
        player.setOnTrackChangedListener(l);
    }

    public void setOnShowMoreClickListener(ControlView.OnShowMoreClickListener l) {
        controlView.setOnShowMoreClickListener(l);
    }

    public void setOnTrackInfoClickListener(ControlView.OnTrackInfoClickListener l) {
        controlView.setOnTrackInfoClickListener(l);
    }

    public void setOrientationChangeListener(OnOrientationChangeListener l) {
        orientationChangeListener = l;
    }

    /** Kept for a brightness gesture; the stand-in view has none. */
    public void setOnScreenBrightness(OnScreenBrightnessListener l) {
        onScreenBrightnessListener = l;
    }

    public void setNetConnectedListener(NetConnectedListener l) {
        netConnectedListener = l;
    }

    public void setOnTipsViewBackClickListener(OnTipsViewBackClickListener l) {
        onTipsViewBackClickListener = l;
    }
}
