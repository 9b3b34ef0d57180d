/*
 * Audio player page that mirrors and controls a playback service shared through MusicHelper rather
 * than playing audio itself. onCreate binds views, sets loop mode in ACache, wires the player
 * view's callbacks to service calls in initView, then attaches to the service in initPlayService.
 * Service callbacks (prepared, start, pause, next, prev, position info) push state back into the
 * player view and, while it is shown, the playlist popup. The activity's views and the static
 * MusicPlayAction.PLAY_ORDER flag are the state both directions share. Service listeners are
 * cleared in onStop and reattached in onRestart.
 */
package tech.garrador.fafa.activity.old_activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.player.IPlayer;
import com.aliyun.player.alivcplayerexpand.view.more.SpeedValue;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;

import java.util.ArrayList;
import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.adapter.AudioPlayListAdapter;
import tech.garrador.fafa.entity.CampCourseGroup;
import tech.garrador.fafa.entity.Lesson;
import tech.garrador.fafa.entity.MusicPlayAction;
import tech.garrador.fafa.sevice.PlayService;
import tech.garrador.fafa.util.ACache;
import tech.garrador.fafa.util.DensityTool;
import tech.garrador.fafa.util.MusicHelper;
import tech.garrador.fafa.util.MusicNotificationUtils;
import tech.garrador.fafa.util.StatusBarUtils;
import tech.garrador.fafa.view.AliyunAudioPlayerView;
import tech.garrador.fafa.view.CustomPopWindow;

/**
 * 音频播放页面
 */
public class CampAudioPlayActivity extends BaseActivity {
    @BindView(R.id.ali_audio_view)
    AliyunAudioPlayerView aliAudioView;
    @BindView(R.id.btn_cat)
    AppCompatButton btnCat;
    /**
     * Rebuilt from scratch on every playlist-button click; the item and close handlers refer to
     * whichever instance was built last.
     */
    private CustomPopWindow popWindow;
    /**
     * Fetched from MusicHelper in initPlayService and may be null, so every use below checks it
     * first.
     */
    private PlayService playService;

    private List<Lesson> lessons = new ArrayList<>();

    private Lesson playLesson = new Lesson();
    /**
     * Starts backed by the empty lessons list; initPlayService later swaps in the service's cached
     * list with setNewData.
     */
    private AudioPlayListAdapter audioPlayListAdapter = new AudioPlayListAdapter(lessons);

    /**
     * Resume point in seconds; the prepared listener multiplies it by 1000 before seeking.
     */
    private int studySeconds = 0; //学习时间

    private CampCourseGroup campCourseGroup = new CampCourseGroup();
    private Lesson lesson = new Lesson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_play);
        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
        StatusBarUtils.setTranslucentStatus(this);
        // Must run before initView and initPlayService, which both dereference aliAudioView.
        ButterKnife.bind(this);
        ACache.get(FafaApplication.getInstance()).put("play_mode", "LOOP");//设置以循环的方式播放
        initView();
        initPlayService();
    }

    /**
     * 初始化界面
     */
    private void initAudioView(Lesson lesson) {

        updateAliAudioView(lesson);
        // The catalogue button is shown only when the lesson flags image-text info with exactly 1;
        // any other value hides it.
        if (lesson.getHasImageTextInfo() == 1) {
            aliAudioView.setBtnCatVisible(true);
        } else {
            aliAudioView.setBtnCatVisible(false);
        }

    }

    private void updateAliAudioView(Lesson lesson) {
        // A zero speed is treated as not yet set, so the speed icon keeps its current image.
        if (playService != null && playService.getCurrentSpeed() != 0) {
            aliAudioView.setIbSpeedSrc(playService.getCurrentSpeed());
        }
        aliAudioView.updateInfo(lesson.getTitle(), lesson.getAudioImg());

        // The play state is taken from MusicPlayAction.PLAY_STATE, not from the lesson passed in.
        aliAudioView.updatePlayState(
                MusicPlayAction.valueOf(MusicPlayAction.PLAY_STATE)
        );
    }

    private void updateView() {

        if (playService != null) {
            // Reads the lesson the service is now on, so the page follows next, prev and list
            // picks made anywhere.
            playLesson = playService.getPlayingLessonAudio();
            updateAliAudioView(playLesson);
            initAudioView(playLesson);
        }
    }

    private void playNext() {
        if (playService != null) {
            playService.next();
        }
    }

    private void playPrev() {

        if (playService != null) {
            playService.prev();
        }
    }

    private void initView() {
        aliAudioView.setIbPlayStateGone();

        aliAudioView.setmOnPlayListClickListener(() -> {
            // Each open inflates popup_play_list and binds its controls in the callback below,
            // sized full width by 450dp and shown from the bottom.
            popWindow = new CustomPopWindow.Builder(CampAudioPlayActivity.this)
                    .setOutsideTouchable(true)//外部是否可以触摸
                    .setView(R.layout.popup_play_list)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, DensityTool.dp2px(CampAudioPlayActivity.this, 450f))
                    .setBackGroundLevel(0.5f)//背景暗
                    .setAnimationStyle(R.style.PopupBottomAnimStyle)
                    .setViewOnclickListener((view, layoutResId) -> {
                        AppCompatTextView tvOrderOrInverted = view.findViewById(R.id.tv_order_or_inverted);
                        RecyclerView rvPlayList = view.findViewById(R.id.rv_play_list);
                        AppCompatButton btnClose = view.findViewById(R.id.btn_close);
                        //设置RecyclerView管理器
                        LinearLayoutManager manager = new LinearLayoutManager(CampAudioPlayActivity.this);
                        // When PLAY_ORDER is false the list is laid out reversed and stacked from
                        // the end, so the last lesson sits at the top; the label then names the
                        // other mode, which a tap switches to.
                        if (!MusicPlayAction.PLAY_ORDER) {//为true显示正序,false显示倒序
                            updateOrderOrInvertedView(tvOrderOrInverted, "正序", R.mipmap.order_play_icon);
                            manager.setStackFromEnd(true);
                            manager.setReverseLayout(true);
                        } else {
                            updateOrderOrInvertedView(tvOrderOrInverted, "倒序", R.mipmap.invert_play_icon);
                            manager.setStackFromEnd(false);
                            manager.setReverseLayout(false);
                        }
                        //更新状态
                        if (playService != null) {
                            // The second argument carries whether the service is paused, so the
                            // adapter can mark the checked row accordingly.
                            if (playService.isPaused()) {
                                audioPlayListAdapter.setCheckPosition(playService.getCheckPosition(), true);
                            } else {
                                audioPlayListAdapter.setCheckPosition(playService.getCheckPosition(), false);
                            }
                        }
                        rvPlayList.setLayoutManager(manager);
                        rvPlayList.setAdapter(audioPlayListAdapter);
                        if (playService != null) {
                            // Scrolls to the service's current index so the playing lesson is in
                            // view when the popup opens.
                            rvPlayList.smoothScrollToPosition(playService.getCheckPosition());
                        }
                        audioPlayListAdapter.setOnItemClickListener((adapter, view1, position) -> {
                            if (playService != null) {
                                Lesson mesLesson = (Lesson) adapter.getData().get(position);
                                // A nonzero product type id selects the two-argument initPlayAuth;
                                // a zero type id uses the id-only overload.
                                if (mesLesson.getProductTypeId() != 0) {
                                    playService.initPlayAuth(mesLesson.getProductId(), mesLesson.getProductTypeId());
                                } else {
                                    playService.initPlayAuth(mesLesson.getProductId());
                                }
                                // The service gets the adapter's full list and the tapped index
                                // after auth, so later next and prev calls move within this list.
                                playService.setAudioCacheList(adapter.getData());
                                playService.setCheckPosition(position);
                                playService.setPlayingLessonAudio(mesLesson);
                            }
                        });

                        btnClose.setOnClickListener(v -> {
                            popWindow.dismiss();
                        });
                        // Flips the static PLAY_ORDER flag, so the chosen order persists into
                        // later popups; a fresh layout manager is built for the new direction and
                        // the adapter is set again so rows rebind under it.
                        tvOrderOrInverted.setOnClickListener(v -> {
                            if (!MusicPlayAction.PLAY_ORDER) {//为true显示正序,false显示倒序
                                MusicPlayAction.PLAY_ORDER = true;
                                updateOrderOrInvertedView(tvOrderOrInverted, "倒序", R.mipmap.invert_play_icon);
                                LinearLayoutManager manager2 = new LinearLayoutManager(CampAudioPlayActivity.this);
                                manager2.setStackFromEnd(false);
                                manager2.setReverseLayout(false);
                                rvPlayList.setLayoutManager(manager2);
                                rvPlayList.setAdapter(audioPlayListAdapter);

                            } else {
                                MusicPlayAction.PLAY_ORDER = false;
                                updateOrderOrInvertedView(tvOrderOrInverted, "正序", R.mipmap.order_play_icon);
                                LinearLayoutManager manager2 = new LinearLayoutManager(CampAudioPlayActivity.this);
                                manager2.setStackFromEnd(true);
                                manager2.setReverseLayout(true);
                                rvPlayList.setLayoutManager(manager2);
                                rvPlayList.setAdapter(audioPlayListAdapter);

                            }
                            if (playService != null) {
                                // Scrolls back to the current lesson, whose position on screen
                                // changes when the direction flips.
                                rvPlayList.smoothScrollToPosition(playService.getCheckPosition());
                            }
                        });
                    })
                    .create();
            popWindow.showAtLocation(aliAudioView, Gravity.BOTTOM, 0, 0);

        });
        aliAudioView.setmOnPlayNextClickListener(() -> {
            playNext();
        });
        aliAudioView.setmOnPlayLastClickListener(() -> {
            playPrev();

        });
        aliAudioView.setmOnPlayStartPauseClickListener(() -> {
            if (playService != null) {
                playService.playPause();
            }
        });


        // setInSeek(true) on drag start marks the service as seeking; on release the stored
        // position is set before seekTo so the value the service reports matches the target at
        // once.
        aliAudioView.setmOnSeekListener(new AliyunAudioPlayerView.OnSeekListener() {
            @Override
            public void onSeekStart() {
                if (playService != null) {
                    playService.setInSeek(true);
                }
            }

            @Override
            public void onSeekEnd(int time) {
                if (playService != null) {
                    playService.setCurrentPosition(time);
                    playService.seekTo(time);

                }
            }
        });
        aliAudioView.setmOnSpeedCheckedChangedListener(new AliyunAudioPlayerView.OnSpeedCheckedChangedListener() {
            @Override
            public void onSpeedChanged() {
                if (playService != null) {
                    // The speed cycles 0.5 → 1 → 1.5 → 2 → 0.75 → 1. Exact float comparison works
                    // because these values are exact in binary.
                    if (playService.getCurrentSpeed() == 0.5f) {
                        playService.changeSpeed(SpeedValue.One);
                        aliAudioView.setIbSpeedSrc(1);
                    } else if (playService.getCurrentSpeed() == 1f) {
                        playService.changeSpeed(SpeedValue.OneHalf);
                        aliAudioView.setIbSpeedSrc(1.5f);
                    } else if (playService.getCurrentSpeed() == 1.5f) {
                        playService.changeSpeed(SpeedValue.Twice);
                        aliAudioView.setIbSpeedSrc(2);
                    } else if (playService.getCurrentSpeed() == 2f) {
                        playService.changeSpeed(SpeedValue.OneQuartern);
                        aliAudioView.setIbSpeedSrc(0.75f);
                    } else if (playService.getCurrentSpeed() == 0.75f) {
                        playService.changeSpeed(SpeedValue.One);
                        aliAudioView.setIbSpeedSrc(1);
                    }
                }
            }

        });
    }

    /**
     * Puts the given text and icon on the order toggle, with the icon on the left.
     */
    private void updateOrderOrInvertedView(AppCompatTextView textView, String text, int photoId) {
        textView.setText(text);
        Drawable playOrderModePhoto = getResources().getDrawable(photoId);
        // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum size
        // first; without bounds the icon would not be drawn.
        playOrderModePhoto.setBounds(0, 0, playOrderModePhoto.getMinimumWidth(), playOrderModePhoto.getMinimumHeight());
        textView.setCompoundDrawables(playOrderModePhoto, null, null, null);
    }

    @OnClick({R.id.btn_cat})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cat:
                // Does nothing unless the service exists and has a current lesson.
                if (playService != null && playService.getPlayingLessonAudio() != null) {
                    Intent intent = new Intent(CampAudioPlayActivity.this, CampLessonInfoActivity.class);
                    // Passes the current lesson's product id as extra_id, then finishes this page
                    // so returning does not land back here.
                    intent.putExtra("extra_id", playService.getPlayingLessonAudio().getProductId());
                    startActivity(intent);
                    finish();
                }

                break;
        }
    }


    @Override
    protected void onStop() {


        super.onStop();
        // These listeners are cleared so the service stops calling into this page's views once it
        // is hidden; onRestart sets them again.
        if (playService != null) {
            playService.setOnStartListener(null);
            playService.setOnPauseListener(null);
            playService.setOnNextListener(null);
            playService.setOnPrevListener(null);
            playService.setOnTransProgressChangeListener(null);
            playService.setmOuterSeekCompleteListener(null);
            playService.setOnPreparedListener(null);
            // Only when the service reports paused is pause called again and every music
            // notification cancelled; a lesson still playing keeps playing with its notification.
            if (playService.isPaused()) {
                playService.pause();
                MusicNotificationUtils.get().cancelAll();
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reattaches the service listeners that onStop cleared and refreshes the view from the
        // service's state.
        initPlayService();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    //播放器事件监听
    private void initPlayService() {
        // Nothing is bound when MusicHelper has no service; the view keeps its defaults.
        playService = MusicHelper.get().getPlayService();
        if (playService != null) {
            // Restores the view from an existing session only while isPlaying holds: lesson info,
            // playlist button, list contents, check mark, play state and seekbar.
            if (playService.isPlaying()) {
                Lesson mLesson = playService.getPlayingLessonAudio();
                if (mLesson != null) {
                    initAudioView(mLesson);
                }
                aliAudioView.setPlayListView(true);
                audioPlayListAdapter.setNewData(playService.getAudioCacheList());
                audioPlayListAdapter.setCheckPosition(playService.getCheckPosition(), false);
                if (playService.isStarted()) {
                    // 102 is the state code used for started playback and 103 for paused, the same
                    // codes the start and pause listeners set below.
                    aliAudioView.setPlayState(102);
                } else if (playService.isPaused()) {
                    aliAudioView.setPlayState(103);
                }
                // Starts the seekbar at the service's stored duration and position rather than at
                // zero.
                aliAudioView.initSeekbar(playService.getDuration(), playService.getCurrentPosition());
            }
            playService.setmOnInfoListener(new IPlayer.OnInfoListener() {
                @Override
                public void onInfo(InfoBean infoBean) {
                    if (infoBean.getCode() == InfoCode.CurrentPosition) {

                        if (aliAudioView != null) {
                            // The service's stored position is kept in step with progress, which
                            // onSeekEnd and the restore path above read back.
                            playService.setCurrentPosition((int) infoBean.getExtraValue());
                            aliAudioView.updateSeekbar(infoBean.getExtraValue());
                        }

                    }
                }
            });

            playService.setOnPreparedListener(() -> {//加载完成后更新播放状态和进度条
                if (aliAudioView != null) {
                    aliAudioView.setPlayState(102);


                    // Seeks only when a resume point exists and more than 10 seconds remain after
                    // it; with a 300000 ms duration and studySeconds 120, 300 - 120 = 180 > 10, so
                    // it seeks to 120000 ms.
                    if (studySeconds > 0 && playService.getDuration() / 1000 - studySeconds > 10) {
                        playService.setCurrentPosition(studySeconds * 1000);
                        playService.seekTo(studySeconds * 1000);

                        // Resetting to 0 makes the resume seek happen once, not on every later
                        // prepare.
                        studySeconds = 0;
                        aliAudioView.initSeekbar(playService.getDuration(), studySeconds * 1000);


                    } else {
                        aliAudioView.initSeekbar(playService.getDuration());
                    }
                }
            });
            playService.setOnStartListener(() -> {
                aliAudioView.setPlayState(102);
                // The list's check mark is refreshed only while the popup is on screen; otherwise
                // it is set when the popup next opens.
                if (popWindow != null && popWindow.isShowing()) {
                    audioPlayListAdapter.setCheckPosition(playService.getCheckPosition(), false);
                }
                // Reloads title, cover, speed and catalogue button, since a start can follow a
                // switch to a new lesson.
                updateView();

            });
            playService.setOnPauseListener(() -> {
                aliAudioView.setPlayState(103);
                if (popWindow != null && popWindow.isShowing()) {
                    // Passes true so the checked row shows the paused state.
                    audioPlayListAdapter.setCheckPosition(playService.getCheckPosition(), true);
                }
            });

            playService.setOnPrevListener(() -> {
                if (popWindow != null && popWindow.isShowing()) {
                    audioPlayListAdapter.setCheckPosition(playService.getCheckPosition(), false);
                }
                // Next and prev change the current lesson, so the view is reloaded from the
                // service.
                updateView();
            });
            playService.setOnNextListener(() -> {
                if (popWindow != null && popWindow.isShowing()) {
                    audioPlayListAdapter.setCheckPosition(playService.getCheckPosition(), false);
                }
                updateView();
            });

        }
    }

}
