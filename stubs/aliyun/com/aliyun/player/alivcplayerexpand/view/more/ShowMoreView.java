// Stand-in for the Aliyun player demo's ShowMoreView: the "more" panel (speed, scale, loop, brightness, volume, cast), built in code.
package com.aliyun.player.alivcplayerexpand.view.more;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aliyun.player.alivcplayerexpand.R;

/** The radio buttons carry the ids the app's listeners compare (R.id.rb_speed_*, rb_scale_*, rb_loop_open). */
public class ShowMoreView extends LinearLayout {
    public interface OnSeekChangeListener {
        void onStart(SeekBar seekBar);

        void onProgress(SeekBar seekBar, int progress, boolean fromUser);

        void onStop(SeekBar seekBar);
    }

    public interface OnLightSeekChangeListener extends OnSeekChangeListener {
    }

    public interface OnVoiceSeekChangeListener extends OnSeekChangeListener {
    }

    public interface OnScreenCastButtonClickListener {
        void onScreenCastClick();
    }

    private final RadioGroup speedGroup, scaleGroup, loopGroup;
    private final SeekBar lightBar, voiceBar;
    private OnScreenCastButtonClickListener onScreenCastButtonClickListener;

    public ShowMoreView(Context context, AliyunShowMoreValue value) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.argb(0xEE, 0x20, 0x20, 0x20));
        TextView cast = label("投屏");
        cast.setOnClickListener(v -> {
            if (onScreenCastButtonClickListener != null) onScreenCastButtonClickListener.onScreenCastClick();
        });
        addView(cast);
        addView(label("倍速"));
        speedGroup = group(new int[]{R.id.rb_speed_normal, R.id.rb_speed_onequartern, R.id.rb_speed_onehalf, R.id.rb_speed_twice},
                new String[]{"正常", "1.25X", "1.5X", "2X"}, value.getSpeed().ordinal());
        addView(label("画面"));
        scaleGroup = group(new int[]{R.id.rb_scale_aspect_fit, R.id.rb_scale_aspect_fill, R.id.rb_scale_to_fill},
                new String[]{"适应", "填充", "拉伸"}, value.getScaleMode().ordinal());
        addView(label("循环播放"));
        loopGroup = group(new int[]{R.id.rb_loop_open, View.generateViewId()}, new String[]{"开启", "关闭"}, value.isLoop() ? 0 : 1);
        addView(label("亮度"));
        lightBar = bar();
        addView(label("音量"));
        voiceBar = bar();
    }

    private TextView label(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setPadding(16, 12, 16, 4);
        return view;
    }

    private RadioGroup group(int[] ids, String[] texts, int checked) {
        RadioGroup group = new RadioGroup(getContext());
        group.setOrientation(HORIZONTAL);
        for (int i = 0; i < ids.length; i++) {
            RadioButton button = new RadioButton(getContext());
            button.setId(ids[i]);
            button.setText(texts[i]);
            button.setTextColor(Color.WHITE);
            group.addView(button);
        }
        group.check(ids[checked]);
        addView(group);
        return group;
    }

    private SeekBar bar() {
        SeekBar bar = new SeekBar(getContext());
        bar.setMax(100);
        addView(bar);
        return bar;
    }

    private static void listen(SeekBar bar, OnSeekChangeListener l) {
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (l != null) l.onProgress(seekBar, progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (l != null) l.onStart(seekBar);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (l != null) l.onStop(seekBar);
            }
        });
    }

    public void setOnSpeedCheckedChangedListener(RadioGroup.OnCheckedChangeListener l) {
        speedGroup.setOnCheckedChangeListener(l);
    }

    public void setOnScaleModeCheckedChangedListener(RadioGroup.OnCheckedChangeListener l) {
        scaleGroup.setOnCheckedChangeListener(l);
    }

    public void setOnLoopCheckedChangedListener(RadioGroup.OnCheckedChangeListener l) {
        loopGroup.setOnCheckedChangeListener(l);
    }

    public void setOnLightSeekChangeListener(OnLightSeekChangeListener l) {
        listen(lightBar, l);
    }

    public void setOnVoiceSeekChangeListener(OnVoiceSeekChangeListener l) {
        listen(voiceBar, l);
    }

    public void setOnScreenCastButtonClickListener(OnScreenCastButtonClickListener l) {
        onScreenCastButtonClickListener = l;
    }

    /** Brightness from 0 to 100. */
    public void setBrightness(int brightness) {
        lightBar.setProgress(brightness);
    }

    /** Volume from 0 to 1. */
    public void setVoiceVolume(float volume) {
        voiceBar.setProgress((int) (volume * 100));
    }
}
