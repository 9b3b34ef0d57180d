// Stand-in for the Aliyun player demo's ControlView: the player view's bar (play/pause, time, seek bar, definition, more, full screen), built in code.
package com.aliyun.player.alivcplayerexpand.view.control;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aliyun.player.nativeclass.TrackInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ControlView extends LinearLayout {
    public interface OnShowMoreClickListener {
        void showMore();
    }

    public interface OnTrackInfoClickListener {
        void onDefinitionClick(List<TrackInfo> trackInfos);

        void onAudioClick(List<TrackInfo> trackInfos);

        void onBitrateClick(List<TrackInfo> trackInfos);

        void onSubtitleClick(List<TrackInfo> trackInfos);
    }

    /** The player view's side of the bar. */
    public interface OnControlListener {
        void onPlayStateClick();

        void onSeek(long position);

        void onScreenModeClick();
    }

    private final TextView playButton, timeText, definitionButton, moreButton, screenModeButton;
    private final SeekBar seekBar;
    private OnShowMoreClickListener onShowMoreClickListener;
    private OnTrackInfoClickListener onTrackInfoClickListener;
    private OnControlListener onControlListener;
    private List<TrackInfo> trackInfos = new ArrayList<>();
    private long duration;

    public ControlView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.argb(0x99, 0, 0, 0));
        playButton = button("播放");
        timeText = button("");
        seekBar = new SeekBar(context);
        definitionButton = button("清晰度");
        moreButton = button("更多");
        screenModeButton = button("全屏");
        addView(playButton);
        addView(timeText);
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(definitionButton);
        addView(moreButton);
        addView(screenModeButton);
        playButton.setOnClickListener(v -> {
            if (onControlListener != null) onControlListener.onPlayStateClick();
        });
        screenModeButton.setOnClickListener(v -> {
            if (onControlListener != null) onControlListener.onScreenModeClick();
        });
        moreButton.setOnClickListener(v -> {
            if (onShowMoreClickListener != null) onShowMoreClickListener.showMore();
        });
        definitionButton.setOnClickListener(v -> {
            if (onTrackInfoClickListener != null) onTrackInfoClickListener.onDefinitionClick(trackInfos);
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) timeText.setText(time(progress) + "/" + time(duration));
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                if (onControlListener != null) onControlListener.onSeek(bar.getProgress());
            }
        });
        setProgress(0, 0);
    }

    private TextView button(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private static String time(long ms) {
        long s = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    public void setOnShowMoreClickListener(OnShowMoreClickListener l) {
        onShowMoreClickListener = l;
    }

    public void setOnTrackInfoClickListener(OnTrackInfoClickListener l) {
        onTrackInfoClickListener = l;
    }

    public void setOnControlListener(OnControlListener l) {
        onControlListener = l;
    }

    public void setTrackInfos(List<TrackInfo> trackInfos) {
        this.trackInfos = trackInfos == null ? new ArrayList<>() : trackInfos;
    }

    public void setPlaying(boolean playing) {
        playButton.setText(playing ? "暂停" : "播放");
    }

    public void setProgress(long position, long duration) {
        this.duration = duration;
        seekBar.setMax((int) duration);
        seekBar.setProgress((int) position);
        timeText.setText(duration > 0 ? time(position) + "/" + time(duration) : time(position));
    }

    /** A live stream has no end to seek to: the seek bar is hidden. */
    public void setLive(boolean live) {
        seekBar.setVisibility(live ? INVISIBLE : VISIBLE);
    }

    public void setFullScreen(boolean fullScreen) {
        screenModeButton.setText(fullScreen ? "退出全屏" : "全屏");
    }

    public void setThemeColor(int color) {
        seekBar.setProgressTintList(ColorStateList.valueOf(color));
        seekBar.setThumbTintList(ColorStateList.valueOf(color));
        playButton.setTextColor(color);
    }
}
