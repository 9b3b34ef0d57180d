/*
 * Player panel built from an inflated layout that shows a track name, a cover image, a time
 * seekbar, and buttons for the list, previous, play/pause, next, a state button, a course button
 * and playback speed. Callers push data in through initSeekbar, updateSeekbar, updateInfo,
 * setPlayState, updatePlayState and setIbSpeedSrc. User actions come back through single-slot
 * listener setters, and each tap or drag end is forwarded only when its matching listener is set.
 * The layout must be inflated before findViews and setViewListener run, since both use the child
 * views it provides.
 */
package tech.garrador.fafa.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.util.GlideUtils;

public class AliyunAudioPlayerView extends ConstraintLayout {

    private AppCompatTextView tvAudioName;
    private AppCompatImageView ivCover;
    private RelativeLayout rlTitle;
    private AudioSeekbar seekbar;
    private AppCompatImageButton ibPlayList;
    private AppCompatImageButton ibPlayLast;
    private AppCompatImageButton ibPlay;
    private AppCompatImageButton ibPlayNext;
    private AppCompatImageButton ibPlayState;
    private AppCompatButton btnCat;
    private AppCompatImageButton ibSpeed;

    /**
     * The start value matches neither case in updatePlayStateBtn, so the play button keeps the
     * icon from the layout until setPlayState is called.
     */
    private int mPlayState = 100;

    public AliyunAudioPlayerView(Context context) {
        super(context);
        init();
    }

    public AliyunAudioPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AliyunAudioPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * With attachToRoot true the inflated children become children of this view, so findViewById
     * on this finds them. The order inflate, findViews, setViewListener matters because listeners
     * are attached to the fields that findViews fills.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layoutview_aliyun_audio_player, this, true);
        findViews();
        setViewListener();
    }

    //init view method

    public void initSeekbar(long max) {
        // The int cast keeps only the low 32 bits, so a max above Integer.MAX_VALUE wraps.
        // AudioSeekbar shows values as milliseconds, so that limit is roughly 24.8 days. Progress
        // restarts at 0 for a new track.
        seekbar.setMax((int) max);
        seekbar.setProgress(0);
    }

    public void updateSeekbar(long progress){
        // This uses the same int cast as initSeekbar, and the SeekBar clamps values outside its
        // range.
        seekbar.setProgress((int)progress);
    }

    public void initSeekbar(int max, int progress) {
        seekbar.setMax(max);
        seekbar.setProgress(progress);
    }

    private void findViews() {
        tvAudioName = findViewById(R.id.tv_audio_name);
        ivCover = findViewById(R.id.iv_cover);
        rlTitle = findViewById(R.id.rl_title);
        seekbar = findViewById(R.id.seekbar);
        ibPlayList = findViewById(R.id.ib_play_list);
        ibPlayLast = findViewById(R.id.ib_play_last);
        ibPlay = findViewById(R.id.ib_play);
        ibPlayNext = findViewById(R.id.ib_play_next);
        ibPlayState = findViewById(R.id.ib_play_state);
        btnCat = findViewById(R.id.btn_cat_info);
        ibSpeed = findViewById(R.id.ib_speed);
    }

    private void setViewListener() {
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drag events reach this branch, because updates from updateSeekbar arrive
                // with fromUser false.
                if (fromUser) {
                    seekbar.setProgress(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // This is paired with onSeekEnd below: start fires when the thumb is touched, and
                // end fires when it is released.
                if (null != mOnSeekListener) {
                    mOnSeekListener.onSeekStart();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Only the final position is reported, in the units of the max given to
                // initSeekbar, so intermediate drag positions are not forwarded.
                if (null != mOnSeekListener)
                    mOnSeekListener.onSeekEnd(seekBar.getProgress());
            }
        });
        // Each button below forwards to its own listener slot, and a null slot makes the tap do
        // nothing.
        ibPlayList.setOnClickListener((v) -> {
            if (null != mOnPlayListClickListener)
                mOnPlayListClickListener.onPlayListClick();
        });
        ibPlayLast.setOnClickListener((v) -> {
            if (null != mOnPlayLastClickListener)
                mOnPlayLastClickListener.onPlayLastClick();
        });
        ibPlay.setOnClickListener((v) -> {
            if (null != mOnPlayStartPauseClickListener) {
                mOnPlayStartPauseClickListener.onPlayClick();
            }
        });
        ibPlayNext.setOnClickListener((v) -> {
            if (null != mOnPlayNextClickListener) {
                mOnPlayNextClickListener.onPlayNextClick();
            }
        });
        ibPlayState.setOnClickListener((v) -> {
            if (null != mOnPlayStateClickListener) {
                mOnPlayStateClickListener.onPlayStateClick();
            }
        });
        btnCat.setOnClickListener((v) -> {
            if (null != mOnCatCampInfoClickListener) {
                mOnCatCampInfoClickListener.onCatbtnClick();
            }
        });
        ibSpeed.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnSpeedCheckedChangedListener!=null){
                    mOnSpeedCheckedChangedListener.onSpeedChanged();
                }
            }
        });
    }

    private void updateViews() {
        updatePlayStateBtn();
    }

    public void updateInfo(String name, String coverUri) {
        setTvAudioName(name);
        setCoverUri(coverUri);
    }

    private void setTvAudioName(String audioName) {
        tvAudioName.setText(audioName);
    }

    // state 102 shows the pause icon, state 103 the play icon
    private void updatePlayStateBtn() {
        // Any other value, including the initial 100, leaves the current icon untouched.
        if (mPlayState == 102) {
            ibPlay.setImageResource(R.mipmap.ic_audio_player_pause);
        } else if (mPlayState == 103) {
            ibPlay.setImageResource(R.mipmap.ic_audio_player_play);
        }
    }

    public void setPlayListView(boolean show) {
        if (show) {
            // INVISIBLE keeps the button's layout space, unlike setBtnCatVisible, which uses GONE.
            ibPlayList.setVisibility(View.VISIBLE);
        } else {
            ibPlayList.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * This fires on each speed button tap. The view does not change the speed icon itself, so
     * setIbSpeedSrc has to be called to show a new speed.
     */
    public interface OnSpeedCheckedChangedListener{
        void onSpeedChanged();
    }

    public OnSpeedCheckedChangedListener getmOnSpeedCheckedChangedListener() {
        return mOnSpeedCheckedChangedListener;
    }

    public void setmOnSpeedCheckedChangedListener(OnSpeedCheckedChangedListener mOnSpeedCheckedChangedListener) {
        this.mOnSpeedCheckedChangedListener = mOnSpeedCheckedChangedListener;
    }

    private OnSpeedCheckedChangedListener mOnSpeedCheckedChangedListener;
    public interface OnPlayListClickListener {
        /**
         * 播放列表按钮点击了
         */
        void onPlayListClick();
    }

    /**
     * Each setter replaces the one stored listener, and passing null detaches it so the button has
     * no effect.
     */
    public void setmOnPlayListClickListener(OnPlayListClickListener mOnPlayListClickListener) {
        this.mOnPlayListClickListener = mOnPlayListClickListener;
    }

    public interface OnPlayLastClickListener {
        /**
         * 上一首按钮点击
         */
        void onPlayLastClick();
    }

    public void setmOnPlayLastClickListener(OnPlayLastClickListener mOnPlayLastClickListener) {
        this.mOnPlayLastClickListener = mOnPlayLastClickListener;
    }
    public interface OnPlayStartPauseClickListener {
        void onPlayClick();
    }
    public void setmOnPlayStartPauseClickListener(OnPlayStartPauseClickListener mOnPlayStartPauseClickListener) {
        this.mOnPlayStartPauseClickListener = mOnPlayStartPauseClickListener;
    }

    public interface OnPlayStateClickListener {
        void onPlayStateClick();
    }

    public void setmOnPlayStateClickListener(OnPlayStateClickListener mOnPlayStateClickListener) {
        this.mOnPlayStateClickListener = mOnPlayStateClickListener;
    }

    public interface OnPlayNextClickListener {
        void onPlayNextClick();
    }

    public void setmOnPlayNextClickListener(OnPlayNextClickListener mOnPlayNextClickListener) {
        this.mOnPlayNextClickListener = mOnPlayNextClickListener;
    }

    private OnPlayListClickListener mOnPlayListClickListener;
    private OnPlayLastClickListener mOnPlayLastClickListener;
    private OnPlayStartPauseClickListener mOnPlayStartPauseClickListener;
    private OnPlayNextClickListener mOnPlayNextClickListener;
    private OnPlayStateClickListener mOnPlayStateClickListener;


    public interface OnSeekListener {
        void onSeekStart();

        void onSeekEnd(int seekProgress);
    }

    private OnSeekListener mOnSeekListener;

    public void setmOnSeekListener(OnSeekListener mOnSeekListener) {
        this.mOnSeekListener = mOnSeekListener;
    }

    //课程按钮
    public interface  onCatCampInfoClickListener{
        void onCatbtnClick();
    }
    private onCatCampInfoClickListener mOnCatCampInfoClickListener;

    public void setmOnCatCampInfoClickListener(onCatCampInfoClickListener mOnCatCampInfoClickListener) {
        this.mOnCatCampInfoClickListener = mOnCatCampInfoClickListener;
    }

    private void setCoverUri(String coverUri) {
        // A null or empty uri skips loading and leaves the previous cover in place. The load goes
        // through the application instance rather than this view's context.
        if (null != ivCover && !TextUtils.isEmpty(coverUri) && (null != getContext())) {
            GlideUtils.loadImageViewWithRoundedCorner(FafaApplication.getInstance(), coverUri, ivCover, 3);
        }
    }

    public void setPlayState(int playerState) {
        // The state is stored first because updatePlayStateBtn reads only mPlayState.
        mPlayState = playerState;
        updatePlayStateBtn();
    }
    public void updatePlayState(int playerState){
        // The state is handed to the button's drawable as its level, so the image depends on how
        // that drawable maps levels. mPlayState is not changed here.
        ibPlayState.setImageLevel(playerState);
    }
    public void setIbPlayStateGone() {
        // The button is set INVISIBLE, so it still occupies its space in the layout.
        ibPlayState.setVisibility(View.INVISIBLE);
    }

    public void setBtnCatVisible(boolean visible){
        if(visible){
            btnCat.setVisibility(VISIBLE);
        }else{
            // GONE removes the button from layout, so neighbouring views can take its space.
            btnCat.setVisibility(GONE);
        }
    }

    public void setIbSpeedSrc(float levelChanged) {
        // The floats are compared exactly, so only 0.5, 1.0, 1.5 and 2.0 get their own icons. Any
        // other value, such as 1.25f, falls back to the same icon as 1.0.
        if (levelChanged == 0.5f) {
            ibSpeed.setImageResource(R.mipmap.tab_choose_half);
        } else if (levelChanged == 1.0f) {
            ibSpeed.setImageResource(R.mipmap.tab_choose);
        } else if (levelChanged == 1.5f) {
            ibSpeed.setImageResource(R.mipmap.tab_choose_one);
        } else if (levelChanged == 2.0f) {
            ibSpeed.setImageResource(R.mipmap.tab_choose_two);
        }else{
            ibSpeed.setImageResource(R.mipmap.tab_choose);
        }
    }

}
