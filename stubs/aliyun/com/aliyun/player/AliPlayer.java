// Stand-in for the Aliyun player SDK's AliPlayer (a device: no decoding); a clock runs the app's listeners as a player does.
package com.aliyun.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Surface;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.LiveSts;
import com.aliyun.player.source.PlaySource;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;
import com.aliyun.player.source.VidMps;
import com.aliyun.player.source.VidSts;

import java.util.Collections;

/**
 * Nothing is decoded: a prepared source lasts {@link #DEFAULT_DURATION_MS}, or its preview time
 * when that is shorter; a live stream (LiveSts, or an rtmp/artc/flv address) has no end. While
 * started, the position is the playing time elapsed times the speed, reported every
 * {@link #TICK_MS} as CurrentPosition info; reaching the end completes or, looping, starts over.
 * Every callback runs on the main looper.
 */
public class AliPlayer implements IPlayer {
    /** Length of a video: no source tells its length to a player that decodes nothing. */
    public static final long DEFAULT_DURATION_MS = 60_000;
    /** Interval of the CurrentPosition reports while playing. */
    public static final long TICK_MS = 500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::onTick;
    private PlaySource source;
    private MediaInfo mediaInfo;
    private Surface surface;
    private int state = idle;
    private long duration;
    private long basePosition;
    private long startedAt;
    private float speed = 1f;
    private boolean loop, autoPlay, firstFrameShown, released;

    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;
    private OnLoadingStatusListener onLoadingStatusListener;
    private OnStateChangedListener onStateChangedListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnRenderingStartListener onRenderingStartListener;
    private OnTrackChangedListener onTrackChangedListener;

    /**
     * The context is ignored here, unlike the SDK, whose player is built on the context it is
     * given.
     */
    public AliPlayer(Context context) {
    }

    public void setDataSource(VidAuth source) {
        setSource(source);
    }

    public void setDataSource(VidSts source) {
        setSource(source);
    }

    public void setDataSource(VidMps source) {
        setSource(source);
    }

    public void setDataSource(LiveSts source) {
        setSource(source);
    }

    public void setDataSource(UrlSource source) {
        setSource(source);
    }

    private void setSource(PlaySource source) {
        if (released) return;
        handler.removeCallbacksAndMessages(null);
        this.source = source;
        mediaInfo = null;
        basePosition = 0;
        setState(initalized);
    }

    /**
     * The surface is only stored and nothing is ever drawn into it, unlike the SDK's player, which
     * renders the video onto the surface it is given.
     */
    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public void surfaceChanged() {
        // The plain surface has no picture to scale to a new size.
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public boolean isLoop() {
        return loop;
    }

    /** With auto play on, a prepared source starts by itself and reports AutoPlayStart. */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * For a vid source the SDK's player first fetches the play info from the video service over
     * the network; here preparing only checks that the source names something, then succeeds on a
     * later turn of the main looper.
     */
    public void prepare() {
        if (released || state == IPlayer.prepared || state == started || state == paused || state == completion) return;
        handler.removeCallbacksAndMessages(null);
        final PlaySource prepared = source;
        handler.post(() -> {
            if (prepared == null || TextUtils.isEmpty(prepared.getSourceId())) {
                fail(prepared == null ? ErrorCode.ERROR_NO_DATA_SOURCE : ErrorCode.ERROR_INVALID_DATA_SOURCE,
                        prepared == null ? "no data source was set" : "the data source names no video");
                return;
            }
            // The SDK reports buffering progress as it happens, with the measured net speed; this
            // stub reports 100% and a speed of 0 at once.
            if (onLoadingStatusListener != null) {
                onLoadingStatusListener.onLoadingBegin();
                onLoadingStatusListener.onLoadingProgress(100, 0f);
                onLoadingStatusListener.onLoadingEnd();
            }
            duration = durationOf(prepared);
            mediaInfo = new MediaInfo(prepared instanceof UrlSource || prepared instanceof LiveSts ? null : prepared.getSourceId(),
                    Collections.singletonList(new TrackInfo(TrackInfo.Type.TYPE_VOD, null, prepared.getSourceId())));
            basePosition = 0;
            firstFrameShown = false;
            setState(IPlayer.prepared);
            if (onPreparedListener != null) onPreparedListener.onPrepared();
            if (autoPlay && state == IPlayer.prepared) {
                start();
                info(InfoCode.AutoPlayStart, 0);
            }
        });
    }

    private static long durationOf(PlaySource source) {
        if (isLive(source)) return 0;
        long length = DEFAULT_DURATION_MS;
        VidPlayerConfigGen config = source.getPlayConfig();
        if (config != null && config.getPreviewTime() > 0) {
            length = Math.min(length, config.getPreviewTime() * 1000L);
        }
        return length;
    }

    private static boolean isLive(PlaySource source) {
        if (source instanceof LiveSts) return true;
        if (!(source instanceof UrlSource)) return false;
        Uri uri = Uri.parse(source.getSourceId());
        String path = uri.getPath();
        return "rtmp".equalsIgnoreCase(uri.getScheme()) || "artc".equalsIgnoreCase(uri.getScheme())
                || (path != null && path.toLowerCase().endsWith(".flv"));
    }

    public void start() {
        if (released || (state != IPlayer.prepared && state != paused && state != completion)) return;
        if (state == completion) basePosition = 0;
        startedAt = SystemClock.uptimeMillis();
        setState(started);
        if (!firstFrameShown) {
            firstFrameShown = true;
            if (onRenderingStartListener != null) onRenderingStartListener.onRenderingStart();
        }
        scheduleTick();
    }

    public void pause() {
        if (state != started) return;
        basePosition = getCurrentPosition();
        handler.removeCallbacks(tick);
        setState(paused);
    }

    public void stop() {
        if (state == idle || state == stopped) return;
        handler.removeCallbacksAndMessages(null);
        basePosition = getCurrentPosition();
        setState(stopped);
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        released = true;
        state = idle;
        source = null;
        surface = null;
    }

    /**
     * The mode is ignored, so the position is always set exactly to the clamped target, while the
     * SDK's seek modes differ in where a seek lands.
     */
    public void seekTo(long position, SeekMode mode) {
        if (state != IPlayer.prepared && state != started && state != paused && state != completion) return;
        long target = Math.max(0, duration > 0 ? Math.min(position, duration) : position);
        basePosition = target;
        startedAt = SystemClock.uptimeMillis();
        handler.post(() -> {
            if (onSeekCompleteListener != null) onSeekCompleteListener.onSeekComplete();
            info(InfoCode.CurrentPosition, getCurrentPosition());
        });
        if (state == started) scheduleTick();
    }

    public void setSpeed(float speed) {
        if (speed <= 0) return;
        basePosition = getCurrentPosition();
        startedAt = SystemClock.uptimeMillis();
        this.speed = speed;
        if (state == started) scheduleTick();
    }

    /** Length of the prepared source in ms; 0 for a live stream or before preparing. */
    public long getDuration() {
        return duration;
    }

    public long getCurrentPosition() {
        if (state != started) return basePosition;
        long position = basePosition + (long) ((SystemClock.uptimeMillis() - startedAt) * speed);
        return duration > 0 ? Math.min(position, duration) : position;
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public int getState() {
        return state;
    }

    private void scheduleTick() {
        handler.removeCallbacks(tick);
        long delay = TICK_MS;
        if (duration > 0) {
            long left = (long) Math.ceil((duration - getCurrentPosition()) / speed);
            delay = Math.max(1, Math.min(TICK_MS, left));
        }
        handler.postDelayed(tick, delay);
    }

    private void onTick() {
        if (state != started) return;
        long position = getCurrentPosition();
        info(InfoCode.CurrentPosition, position);
        if (duration > 0 && position >= duration) {
            if (loop) {
                basePosition = 0;
                startedAt = SystemClock.uptimeMillis();
            } else {
                basePosition = duration;
                setState(completion);
                if (onCompletionListener != null) onCompletionListener.onCompletion();
                return;
            }
        }
        if (state == started) scheduleTick();
    }

    private void fail(ErrorCode code, String msg) {
        handler.removeCallbacksAndMessages(null);
        setState(error);
        if (onErrorListener != null) onErrorListener.onError(new ErrorInfo(code, msg));
    }

    private void info(InfoCode code, long value) {
        if (onInfoListener != null) onInfoListener.onInfo(new InfoBean(code, value, String.valueOf(value)));
    }

    private void setState(int newState) {
        if (state == newState) return;
        state = newState;
        if (onStateChangedListener != null) onStateChangedListener.onStateChanged(newState);
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        onPreparedListener = l;
    }

    public void setOnCompletionListener(OnCompletionListener l) {
        onCompletionListener = l;
    }

    public void setOnErrorListener(OnErrorListener l) {
        onErrorListener = l;
    }

    public void setOnInfoListener(OnInfoListener l) {
        onInfoListener = l;
    }

    public void setOnLoadingStatusListener(OnLoadingStatusListener l) {
        onLoadingStatusListener = l;
    }

    public void setOnStateChangedListener(OnStateChangedListener l) {
        onStateChangedListener = l;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
        onSeekCompleteListener = l;
    }

    public void setOnRenderingStartListener(OnRenderingStartListener l) {
        onRenderingStartListener = l;
    }

    /** Kept for a track change; the stand-in plays one stream a source and never switches. */
    public void setOnTrackChangedListener(OnTrackChangedListener l) {
        onTrackChangedListener = l;
    }
}
