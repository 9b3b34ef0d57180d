/*
 * Shows short videos as a vertical list in which each swipe settles on exactly one full-screen
 * item, loaded page by page from the server. A single AliPlayer serves the whole screen: a new
 * SurfaceView is moved into whichever item the list settles on, and a play credential is fetched
 * before the player prepares. Scroll-idle, onResume and the first-page response all lead to
 * creatPlayerView and then playerPreparePlay. The player's callbacks show or hide the cover and
 * pause icon of the current item through shared fields. onCreate builds the views, then the list,
 * then the player, and only then requests the first page, because a page response can start
 * playback. Child clicks on an item handle liking, a comment bottom sheet, sharing to WeChat or
 * enterprise WeChat, following the publisher and opening the publisher's page.
 */
package tech.garrador.fafa.activity.ff_home;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import tech.garrador.fafa.R;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.VidAuth;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tarena.utils.ImageCircleView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.wework.api.IWWAPI;
import com.tencent.wework.api.WWAPIFactory;
import com.tencent.wework.api.model.WWMediaLink;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.activity.old_activity.BaseActivity;
import tech.garrador.fafa.activity.old_activity.LectureFamousActivity;
import tech.garrador.fafa.adapter.MicroVideoCommentAdapter;
import tech.garrador.fafa.entity.Bookmark;
import tech.garrador.fafa.entity.Comments;
import tech.garrador.fafa.entity.MicroVideo;
import tech.garrador.fafa.entity.PostComment;
import tech.garrador.fafa.entity.VidPlayAuth;
import tech.garrador.fafa.ffcommon.FFCommonTools;
import tech.garrador.fafa.ffcommon.FFTostTools;
import tech.garrador.fafa.ffcommonmanager.FFLoginManager;
import tech.garrador.fafa.ffcommonview.FFShareDialog;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;
import tech.garrador.fafa.util.GlideUtils;
import tech.garrador.fafa.util.MusicHelper;
import tech.garrador.fafa.util.StatusBarUtils;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;
import tech.garrador.fafa.view.InputTextDialog;

/**
 * FFMicroVideoListActivity 首页微视频交互列表页面
 */
public class FFMicroVideoListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {

    private RecyclerView rvLessonList;
    private SwipeRefreshLayout srlLesson;
    private FFMicroVideoAdpter adapter;
    /**
     * 1-based page number sent with the next list request. onRefresh resets it to 1,
     * onLoadMoreRequested raises it by one, and a failed later page lowers it again so the retry
     * asks for the same page.
     */
    private int pageIndex = 1;
    /**
     * Also serves as the end-of-list test: a response shorter than 10 items turns load-more off.
     */
    private final int pageSize = 10;
    private LinearLayoutManager linearLayoutManager;
    private ProgressBar progressBar;
    private ImageView backBtn;
    private SurfaceView surfaceView;
    private AliPlayer aliPlayer;
    /**
     * True only between onResume and onPause. It decides whether onPrepared starts playback and
     * whether a first page autoplays.
     */
    private boolean isNowShowView = false;
    /**
     * Index of the item that holds the player surface. It starts as the intent's "nowPosition"
     * extra. The scroll listener compares against it to skip re-preparing the same item, and the
     * play-credential callback compares against it to drop stale responses.
     */
    private int nowPosition = -1;
    /**
     * The lecturer whose videos are listed; 0 lists every lecturer's.
     */
    private int lectureId = 0;
    /**
     * Views inside the current item, refreshed by creatPlayerView. The player callbacks change
     * their visibility, so they always refer to the last item that received the surface.
     */
    private RelativeLayout nowItemContentView;
    private AppCompatImageView nowImgView;
    private AppCompatImageView nowStateImgView;
    /**
     * Last state reported by onStateChanged. Taps, onResume and onPause compare it with
     * IPlayer.started and IPlayer.paused to pick between pause, start and a full replay.
     */
    private int playerStatus;
    /**
     * Current playback position in whole seconds, updated by the info callback and sent together
     * with playingVideoId when playback moves to another video.
     */
    private int studyRecordDuration = 0;
    /**
     * Id of the video last handed to the player; -1 means nothing has been prepared yet, so no
     * progress report is sent on the first switch.
     */
    private int playingVideoId = -1;
    private BottomSheetDialog bottomSheetDialog;
    private MicroVideoCommentAdapter bottomSheetAdapter;
    /**
     * Comments of the sheet opened last; each detail response replaces the whole list.
     */
    private List<Comments> comments = new ArrayList<>();
    private RecyclerView rv_dialog_lists;

    private FFShareDialog shareDialog;
    /**
     * Set by clickShareAction before the share dialog opens, so the share methods read the id and
     * title from it.
     */
    private MicroVideo shareModel;
    private IWXAPI iwxapi;
    IWWAPI iwwapi;
    /**
     * Prefix of the shared link; the video id is appended to it, so id 57 gives the prefix
     * followed by "57".
     */
    private String shareUrl = "https://www.videoshare.example/m/#/video-share?id=";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ffmicro_video_list);

        // Missing extras default to 0, which means the first item and every lecturer.
        nowPosition = getIntent().getIntExtra("nowPosition", 0);
        lectureId = getIntent().getIntExtra("lectureId", 0);

        //判断是否有音频在播放 有则暂停
        if (MusicHelper.get().getPlayService() != null && MusicHelper.get().getPlayService().isPlaying()) {
            MusicHelper.get().getPlayService().pause();
        }

        // The order matters: the views must exist before the list is wired to them, and the player
        // must exist before creatData, whose response may start playback.
        creatNavBar();
        creatView();
        creatRcyleView();
        creatPlayer();
        creatData();
    }

    private void creatNavBar() {
        //设置状态栏颜色及深色或浅色
        StatusBarUtils.setStatusBarDarkTheme(this, false);
        StatusBarUtils.setStatusBarColor(this, Color.BLACK);
    }

    private void creatView() {
        rvLessonList = findViewById(R.id.rvLessonList);
        srlLesson = findViewById(R.id.srlLesson);
        progressBar = findViewById(R.id.pro_loading);
        backBtn = findViewById(R.id.iv_back);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 创建播放器
     */
    private void creatPlayer() {
        // One player for the activity's whole life, built on the application context and released
        // in onDestroy.
        aliPlayer = AliPlayerFactory.createAliPlayer(getApplicationContext());
        //设置循环播放
        aliPlayer.setLoop(true);
        //错误回调
        aliPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                // Stops playback, then posts the toast and spinner change through a Handler bound
                // to the looper of the thread that runs this callback.
                aliPlayer.stop();
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        stopRefresh();
                        FFTostTools.showBlackToast(errorInfo.getMsg());
                    }
                });
            }
        });
        //准备完成时回调
        aliPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // A prepare that finishes while the activity is hidden leaves the player
                // unstarted. playerStatus is then not paused, so onResume takes the
                // rePlayAction(0) path.
                if (isNowShowView) {
                    aliPlayer.start();
                    nowImgView.setVisibility(View.INVISIBLE);
                    FFCommonTools.customLog("aliPlayer--------开始播放");
                }
                stopRefresh();
            }
        });
        //播放完成
        aliPlayer.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {

                //请求学习记录上传
                int id = adapter.getData().get(nowPosition).getId();
                requestPostStudyHistory(id, studyRecordDuration);


                aliPlayer.stop();
                FFCommonTools.customLog("aliPlayer--------停止播放");
            }
        });
        //播放进度回调
        aliPlayer.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                InfoCode code = infoBean.getCode();
                String extraMsg = infoBean.getExtraMsg();
                long extraValue = infoBean.getExtraValue();
                // The extra value is a position in milliseconds. The cast applies before the
                // division, so 83500 becomes 83 seconds.
                if (infoBean.getCode() == InfoCode.CurrentPosition) {
                    long curPosition = infoBean.getExtraValue();
                    //当前播放位置（秒）
                    int duration = (int) curPosition / 1000;
                    studyRecordDuration = duration;
                }
            }
        });
        //缓冲状态回调
        aliPlayer.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            // Shows the spinner while buffering and hides it once buffering ends.
            @Override
            public void onLoadingBegin() {
                startRefresh();
            }

            @Override
            public void onLoadingProgress(int percent, float kbps) {
            }

            @Override
            public void onLoadingEnd() {
                stopRefresh();
            }
        });
        //播放器状态回调
        aliPlayer.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int i) {
                Log.e("xxk", "aliPlayer StateChanged:" + i);
                playerStatus = i;
                // started hides the cover and paused shows the play icon. Every other state hides
                // the icon, so the icon is visible only in the paused state.
                if (playerStatus == IPlayer.started) {
                    //开始播放 隐藏封面图
                    nowImgView.setVisibility(View.INVISIBLE);
                }
                if (playerStatus == IPlayer.paused) {
                    //暂停状态显示播放标识
                    nowStateImgView.setVisibility(View.VISIBLE);
                } else {
                    nowStateImgView.setVisibility(View.INVISIBLE);
                }

            }
        });
    }

    /**
     * 创建RecycleView
     */
    private void creatRcyleView() {
        ArrayList<MicroVideo> videoArrayList = new ArrayList<>();
        adapter = new FFMicroVideoAdpter(videoArrayList);
        // Vertical so that each item fills the screen and swipes move up and down.
        linearLayoutManager = new LinearLayoutManager(FafaApplication.getInstance());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvLessonList.setLayoutManager(linearLayoutManager);
        rvLessonList.setAdapter(adapter);
        rvLessonList.setNestedScrollingEnabled(false);
        rvLessonList.setHasFixedSize(true);

        srlLesson.setOnRefreshListener(this);
        //加载更多
        adapter.setOnLoadMoreListener(this, rvLessonList);
        // 给RecyclerView设置滑动辅助工具：SnapHelper的子类PagerSnapHelper
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rvLessonList);  //不可用同一个RecyclerView多次调用此方法
        adapter.setOnItemChildClickListener(this);
        // A tap on an item toggles between pause and start. Other states, such as preparing,
        // ignore the tap.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (playerStatus == IPlayer.started) {
                    aliPlayer.pause();
                } else if (playerStatus == IPlayer.paused) {
                    aliPlayer.start();
                }
            }
        });
        rvLessonList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                FFCommonTools.customLog("正在滚动 newState：" + newState);
                //滑动停止后才切换到停下的那一项播放
                if (newState == 0) {

                    int position = linearLayoutManager.findFirstVisibleItemPosition();
                    // If the swipe bounced back to the same item, playback continues without a new
                    // prepare.
                    if (position == nowPosition) {
                        return;
                    }
                    nowPosition = position;
                    View view = linearLayoutManager.findViewByPosition(position);
                    FFCommonTools.customLog("当前的position：" + nowPosition);
                    // The view can be null when the item is not laid out; the position is still
                    // recorded and nothing is played.
                    if (view != null) {
                        creatPlayerView(position, view);
                    }

                }
            }
        });
    }

    /**
     * 创建播放器控件并播放
     *
     * @param view
     */
    private void creatPlayerView(int position, View view) {
        // Each item layout supplies its own content container, cover image and pause icon. These
        // replace the fields used by the player callbacks.
        nowItemContentView = view.findViewById(R.id.ff_content_view_layout1);
        nowImgView = view.findViewById(R.id.img_view);
        // The cover stays visible until the started state hides it, so the item does not show a
        // blank surface while loading.
        nowImgView.setVisibility(View.VISIBLE);

        nowStateImgView = view.findViewById(R.id.state_img_view);
        nowStateImgView.setVisibility(View.INVISIBLE);

        // Detaches the surface from the previous item so only one SurfaceView exists, then creates
        // a fresh one for the new item.
        if (surfaceView != null && surfaceView.getParent() instanceof ViewGroup) {
            ((ViewGroup) surfaceView.getParent()).removeView(surfaceView);
        }
        surfaceView = new SurfaceView(getApplicationContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Index 0 places the surface first among the container's children, so the cover and icon
        // added earlier in the layout draw above it.
        nowItemContentView.addView(surfaceView, 0, params);
        //Surface生命周期监听
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(@NonNull SurfaceHolder surfaceHolder) {
                // The player renders only after the surface exists; surfaceChanged tells the
                // player the size has changed.
                aliPlayer.setSurface(surfaceHolder.getSurface());
            }

            @Override
            public void surfaceChanged(@NonNull SurfaceHolder surfaceHolder, int i, int i1, int i2) {
                aliPlayer.surfaceChanged();
            }

            @Override
            public void surfaceDestroyed(@NonNull SurfaceHolder surfaceHolder) {
                // Clears the player's surface only if the surface being destroyed is still the
                // current one. Without this check, an old surface torn down after the switch would
                // detach the new one.
                if (surfaceView != null && surfaceView.getHolder() == surfaceHolder) {
                    aliPlayer.setSurface(null);
                }
            }
        });

        //播放
        playerPreparePlay(position);
    }

    /**
     * 准备播放
     */
    private void playerPreparePlay(int position) {
        // The spinner stays until onPrepared or an error hides it.
        startRefresh();

        MicroVideo video = adapter.getData().get(position);

        if (aliPlayer != null) {
            //上报播放进度
            if (playingVideoId != -1) {
                requestPostStudyHistory(playingVideoId, studyRecordDuration);
            }
            playingVideoId = video.getId();

            // Stops the current video at once, so the old one does not keep playing while the
            // credential request is in flight.
            aliPlayer.stop();
        }

        //获取播放凭证
        FFHttpRequestManager.requestGetPlayAuth(this, 120, video.getId(), new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object data) {
                VidPlayAuth vidPlayAuth = (VidPlayAuth) data;
                // Drops responses for items the user has already swiped past. For example, if the
                // credential for item 3 arrives after the list settled on item 4, it is ignored.
                if (position != nowPosition) {
                    return;
                }
                // The credential's id and token form the VidAuth source that the player prepares
                // from.
                String lind = vidPlayAuth.getLind();
                String playAuth = vidPlayAuth.getPlayAuth();
                VidAuth vidAuth = new VidAuth();
                vidAuth.setVid(lind);
                vidAuth.setPlayAuth(playAuth);

                if (aliPlayer != null) {
                    aliPlayer.setDataSource(vidAuth);
                    aliPlayer.prepare();
                    FFCommonTools.customLog("aliPlayer--------准备播放");
                }
            }

            @Override
            public void errorBackup(String errorMsg) {
                FFTostTools.showBlackToast(errorMsg);
            }
        });
    }

    private void creatData() {
        // The offline branch does the same bookkeeping as a failed request: a load-more failure, a
        // page rollback or re-enabled load-more, and the refresh indicator stopped.
        if (Utility.isInternetAvailable(this)) {

            FFHttpRequestManager.requestGetShortVideosList(this, lectureId, pageIndex, pageSize, new FFHttpRequestManager.BackUpCallBack() {
                @Override
                public void successfulBackup(Object data) {
                    List<MicroVideo> videoList = (List<MicroVideo>) data;
                    // A first page replaces the list, and also replaces it on pull-to-refresh.
                    if (pageIndex == 1) {
                        adapter.setNewData(videoList);
                        if (isNowShowView) {
                            // The intent position is used only from 1 to 9, inside the first page
                            // of 10. Position 4 replays item 4, while 0 or 12 falls back to item
                            // 0.
                            if (nowPosition > 0 && nowPosition < 10) {
                                rePlayAction(nowPosition);
                            } else {
                                rePlayAction(0);
                            }
                        }
                        // A first page shorter than pageSize means no more pages, so the load-more
                        // footer shows its end state.
                        if (videoList.size() < pageSize) {
                            adapter.setEnableLoadMore(false);
                            adapter.loadMoreEnd(true);
                        }
                        Log.e("xxk", "refresh：1111111111111111");
                    } else {
                        // Later pages are appended. A short page ends load-more; a full page keeps
                        // it on.
                        adapter.addData(videoList);
                        adapter.loadMoreComplete();
                        if (pageIndex > 1 && videoList.size() < pageSize) {
                            adapter.setEnableLoadMore(false);
                            adapter.loadMoreEnd(true);
                            Log.e("xxk", "refresh：22222222222222222222");
                        } else {
                            adapter.setEnableLoadMore(true);
                            Log.e("xxk", "refresh：3333333333333333333");
                        }
                    }
                    // Ends the refresh animation and re-enables the pull-to-refresh that
                    // onLoadMoreRequested disabled.
                    srlLesson.setRefreshing(false);
                    srlLesson.setEnabled(true);
                }

                @Override
                public void errorBackup(String errorMsg) {
                    FFTostTools.showBlackToast(errorMsg);
                    // Only a load-more request has a footer to mark as failed. A failed first page
                    // stops the refresh indicator and turns load-more back on.
                    if (pageIndex != 1) {
                        adapter.loadMoreFail();
                        // Rolls back the increment from onLoadMoreRequested. If page 3 fails,
                        // pageIndex returns to 2 and the next load-more asks for 3 again.
                        pageIndex--;
                    } else {
                        adapter.setEnableLoadMore(true);
                    }
                    srlLesson.setRefreshing(false);
                    srlLesson.setEnabled(true);
                }
            });
        } else {
            ToastUtil.showToast("网络连接不上，请检查网络连接");
            // Same handling as a failed load-more or a failed first page, described in the error
            // callback above.
            if (pageIndex != 1) {
                adapter.loadMoreFail();
                pageIndex--;
            } else {
                adapter.setEnableLoadMore(true);
            }
            srlLesson.setRefreshing(false);
            srlLesson.setEnabled(true);
        }
    }

    /**
     * 重新播放
     */
    private void rePlayAction(int position) {
        // Does nothing for a position outside the loaded data, which includes any call while the
        // list is still empty.
        if (adapter.getData().size() > position) {
            rvLessonList.scrollToPosition(position);
            // nowPosition is set before the delay, so a scroll-idle on this item is skipped and
            // credential responses for other items are dropped.
            nowPosition = position;
            // The 500 ms delay lets the scroll lay out the item first; if its view is still null,
            // nothing plays.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    View view = linearLayoutManager.findViewByPosition(position);
                    if (view != null) {
                        creatPlayerView(nowPosition, view);
                    }
                }
            }, 500);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        FFCommonTools.customLog("onResume--------重新进入");

        // Set before the replay, so a first page arriving later autoplays through creatData.
        isNowShowView = true;

        // Keeps the display awake while videos can play; onPause turns this off again.
        rvLessonList.setKeepScreenOn(true);

        // A paused video resumes where it stopped; otherwise the list restarts at item 0. While
        // the list is still empty, rePlayAction(0) does nothing and the first-page response starts
        // playback.
        if (playerStatus == IPlayer.paused) {
            aliPlayer.start();
        } else {
            rePlayAction(0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        FFCommonTools.customLog("onPause--------离开");

        isNowShowView = false;

        rvLessonList.setKeepScreenOn(false);

        // Pauses only a video that is playing, so onResume can resume it through the paused state.
        if (playerStatus == IPlayer.started) {
            aliPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the player, detaches the surface, then releases the player and clears the field.
        aliPlayer.stop();
        aliPlayer.setSurface(null);
        aliPlayer.release();
        aliPlayer = null;
    }

    /**
     * Shows the same progress bar for page loading, preparing and buffering.
     */
    private void startRefresh() {
        progressBar.setVisibility(View.VISIBLE);
    }

    private void stopRefresh() {
        progressBar.setVisibility(View.INVISIBLE);
    }

    private void requestPostStudyHistory(int videoId, int duration) {
        FFCommonTools.getCurrentActivity();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is read from the adapter's data by position. The tapped view is passed on as a
        // TextView so the handlers can update its text and icon in place.
        MicroVideo video = (MicroVideo) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.tv_like_count:
                clickLikeAction(video, (TextView) view);
                break;
            case R.id.tv_comments:
                clickCommentAction(video, (TextView) view);
                break;
            case R.id.tv_share:
                clickShareAction(video);
                break;
            case R.id.btn_follow:
                clickFollowAction(video, (TextView) view);
                break;
            case R.id.iv_avatar:
                clickAvatarAction(video);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Disables load-more during a refresh, so a page-2 request cannot run alongside the page-1
        // reload; the response turns it back on as needed.
        pageIndex = 1;
        adapter.setEnableLoadMore(false);
        creatData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Disables pull-to-refresh until the page response re-enables it, so a refresh cannot
        // reset pageIndex in the middle of a load.
        srlLesson.setEnabled(false);
        pageIndex++;
        creatData();
    }

    private void clickAvatarAction(MicroVideo video) {
        // Opens the publisher's page with tab extra 2 selected.
        Intent intent = new Intent(this, LectureFamousActivity.class);
        intent.putExtra("extra_id", video.getPublisherId());
        intent.putExtra("extra_tab", 2);
        startActivity(intent);
    }

    private void clickLikeAction(MicroVideo microVideo, TextView tv) {
        // Does nothing unless the user is logged in.
        if (!Utility.isLogin(this)) {
            return;
        }
        // The Bookmark only carries the video id into the request.
        Bookmark bookmark = new Bookmark();
        bookmark.setProductType(120);
        bookmark.setProductId(microVideo.getId());
        // The current like flag chooses between unlike and like. On success the icon, flag and
        // count change locally without a reload, so a count of 12 shows 13 after a like.
        if (microVideo.isLike()) {
            FFHttpRequestManager.requestDeleteShortVideoLike(FFMicroVideoListActivity.this, bookmark.getProductId(), new FFHttpRequestManager.BackUpCallBack() {
                @Override
                public void successfulBackup(Object data) {
                    Drawable drawable = ContextCompat.getDrawable(FFMicroVideoListActivity.this, R.mipmap.ic_like_gray);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//必须设置图片大小，否则不显示
                    tv.setCompoundDrawables(null, drawable, null, null);

                    microVideo.setLike(false);
                    int count = microVideo.getLikeCount() - 1;
                    microVideo.setLikeCount(count);
                    tv.setText(Utility.formartCount(count));
                }

                @Override
                public void errorBackup(String errorMsg) {
                    FFTostTools.showBlackToast(errorMsg);
                }
            });
        } else {

            FFHttpRequestManager.requestPostShortVideoLike(FFMicroVideoListActivity.this,
                    bookmark.getProductId(), new FFHttpRequestManager.BackUpCallBack() {
                        @Override
                        public void successfulBackup(Object data) {
                            Drawable drawable = ContextCompat.getDrawable(FFMicroVideoListActivity.this, R.mipmap.ic_like_pink);
                            if (drawable != null) {
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//必须设置图片大小，否则不显示
                            }

                            tv.setCompoundDrawables(null, drawable, null, null);

                            microVideo.setLike(true);
                            int count = microVideo.getLikeCount() + 1;
                            microVideo.setLikeCount(count);
                            tv.setText(Utility.formartCount(count));

                        }

                        @Override
                        public void errorBackup(String errorMsg) {
                            FFTostTools.showBlackToast(errorMsg);
                        }
                    });
        }
    }

    private void clickCommentAction(MicroVideo microVideo, TextView tvComments) {
        // Builds a new bottom sheet and adapter on every tap, and shows the sheet only after the
        // video detail with its comments has loaded.
        View dialogView = View.inflate(this, R.layout.micro_video_comments, null);
        ImageView imageView = dialogView.findViewById(R.id.iv_dialog_close);
        ImageCircleView avatar = dialogView.findViewById(R.id.iv_comments_input_avatar);
        GlideUtils.loadImageViewAvatar(FafaApplication.getInstance(),
                FFLoginManager.getInstance().getUser_root().getAvatarPicName(),
                avatar);

        rv_dialog_lists = dialogView.findViewById(R.id.rv_dialog_lists);
        TextView tvCommentCount = dialogView.findViewById(R.id.tv_comment_count);
        // Starts from the model's comment count; the loaded list size replaces it once the detail
        // arrives.
        tvCommentCount.setText("评论  " + microVideo.getCommitCount());

        RelativeLayout inputLayout = dialogView.findViewById(R.id.rl_micro_video_bottom);

        TextView tvDiscuss = inputLayout.findViewById(R.id.tv_discuss_message);

        imageView.setOnClickListener(v -> bottomSheetDialog.dismiss());
        // Tapping the input row opens a text dialog pre-filled with the unsent draft kept in
        // tvDiscuss; closing the dialog stores the draft back there.
        inputLayout.setOnClickListener(v -> {
            if (!Utility.isLogin(this)) {
                return;
            }
            String text = tvDiscuss.getText().toString().trim();
            //评论
            InputTextDialog inputTextMsgDialog = new InputTextDialog(this, R.style.dialog_center);
            // Comments are limited to 300 characters.
            inputTextMsgDialog.setMaxNumber(300);
            inputTextMsgDialog.setHint("");
            if (!TextUtils.isEmpty(text)) {
                inputTextMsgDialog.setLastMsg(text);
            }
            inputTextMsgDialog.setmOnTextSendListener(new InputTextDialog.onTextSendListener() {
                @Override
                public void onTextSend(String msg) {
                    // Clears the draft as soon as the comment is sent.
                    tvDiscuss.setText("");
                    PostComment postComment = new PostComment();
                    postComment.setCommentContent(msg);
                    postComment.setCommentObjectId(microVideo.getId());
                    postComment.setProductType(120);
                    FFHttpRequestManager.requestPostShortVideosComment(FFMicroVideoListActivity.this, microVideo.getId(), msg, new FFHttpRequestManager.BackUpCallBack() {
                        @Override
                        public void successfulBackup(Object data) {
                            //刷新评论的数量
                            int commitCount = microVideo.getCommitCount();
                            commitCount = commitCount + 1;
                            microVideo.setCommitCount(commitCount);
                            tvCommentCount.setText("评论  " + commitCount);
                            tvComments.setText(commitCount + "");

                            //刷新评论列表
                            FFHttpRequestManager.requestGetShortVideoDetail(FFMicroVideoListActivity.this, microVideo.getId(), new FFHttpRequestManager.BackUpCallBack() {
                                @Override
                                public void successfulBackup(Object data) {
                                    MicroVideo detail = (MicroVideo) data;
                                    comments = detail.getCommentList();
                                    bottomSheetAdapter.setNewData(comments);
                                }

                                @Override
                                public void errorBackup(String errorMsg) {
                                    FFTostTools.showBlackToast(errorMsg);
                                }
                            });
                        }

                        @Override
                        public void errorBackup(String errorMsg) {
                            FFTostTools.showBlackToast(errorMsg);
                        }
                    });

                }

                @Override
                public void onTextClose(String mLastText) {
                    tvDiscuss.setText(mLastText);
                }
            });
            inputTextMsgDialog.show();
        });

        //列表
        int writeId = microVideo.getPublisherId();
        bottomSheetAdapter = new MicroVideoCommentAdapter(FFMicroVideoListActivity.this, comments, writeId);

        rv_dialog_lists.setHasFixedSize(true);
        rv_dialog_lists.setLayoutManager(new LinearLayoutManager(FFMicroVideoListActivity.this));
        rv_dialog_lists.setItemAnimator(new DefaultItemAnimator());
        bottomSheetAdapter.setLoadMoreView(new SimpleLoadMoreView());
        rv_dialog_lists.setAdapter(bottomSheetAdapter);

        bottomSheetDialog = new BottomSheetDialog(FFMicroVideoListActivity.this, R.style.dialog_bottom);
        bottomSheetDialog.setContentView(dialogView);
        bottomSheetDialog.setCanceledOnTouchOutside(true);

        // A wait toast covers the detail request and is dismissed on both success and error.
        FFTostTools.showWaitToast(this);
        FFHttpRequestManager.requestGetShortVideoDetail(this, microVideo.getId(), new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object data) {
                FFTostTools.dismissWaitToast(FFMicroVideoListActivity.this);
                MicroVideo detail = (MicroVideo) data;
                comments = detail.getCommentList();

                bottomSheetAdapter.setNewData(comments);
                // Both labels take the size of the returned list. If the model said 7 and 5
                // comments come back, the sheet and the item both show 5.
                tvCommentCount.setText("评论" + comments.size());
                tvComments.setText(comments.size() + "");
                rv_dialog_lists.setAdapter(bottomSheetAdapter);
                bottomSheetDialog.show();

            }

            @Override
            public void errorBackup(String errorMsg) {
                FFTostTools.dismissWaitToast(FFMicroVideoListActivity.this);
                FFTostTools.showBlackToast(errorMsg);
            }
        });

    }

    private void clickFollowAction(MicroVideo microVideo, TextView tvFollow) {
        // The current follow flag chooses between unfollow and follow. Each branch needs login,
        // and on success it updates the button text, background and flag.
        if (microVideo.isFollowed()) {
            //取消关注
            if (!Utility.isLogin(this)) {
                return;
            }
            ToastUtil.showWaitToast(FFMicroVideoListActivity.this);
            FFHttpRequestManager.requestDeleteFollowTeacher(FFMicroVideoListActivity.this, microVideo.getPublisherId(), new FFHttpRequestManager.BackUpCallBack() {
                @Override
                public void successfulBackup(Object data) {
                    ToastUtil.dismissWaitToast(FFMicroVideoListActivity.this);
                    ToastUtil.showBlackToast("取消关注成功");
                    String result = (String) data;
                    tvFollow.setText("关注");
                    tvFollow.setBackgroundResource(R.drawable.shape_origin_round4);
                    microVideo.setFollowed(false);
                }

                @Override
                public void errorBackup(String errorMsg) {
                    ToastUtil.dismissWaitToast(FFMicroVideoListActivity.this);
                    ToastUtil.showBlackToast(errorMsg);
                }
            });
        } else {
            //关注
            if (!Utility.isLogin(this)) {
                return;
            }
            ToastUtil.showWaitToast(FFMicroVideoListActivity.this);
            FFHttpRequestManager.requestPostFollowTeacher(FFMicroVideoListActivity.this, microVideo.getPublisherId(), new FFHttpRequestManager.BackUpCallBack() {
                @Override
                public void successfulBackup(Object data) {
                    ToastUtil.dismissWaitToast(FFMicroVideoListActivity.this);
                    ToastUtil.showBlackToast("关注成功");
                    String result = (String) data;
                    tvFollow.setText("已关注");
                    tvFollow.setBackgroundResource(R.drawable.shape_ash_round4);
                    microVideo.setFollowed(true);
                }

                @Override
                public void errorBackup(String errorMsg) {
                    ToastUtil.dismissWaitToast(FFMicroVideoListActivity.this);
                    ToastUtil.showBlackToast(errorMsg);
                }
            });
        }
    }

    private void clickShareAction(MicroVideo microVideo) {
        shareModel = microVideo;
        showShareDialog();
    }

    private void showShareDialog() {
        // Options 1, 2 and 3 map in the listener below to a WeChat chat, WeChat Moments and
        // enterprise WeChat.
        Integer[] array = new Integer[]{1, 2, 3};
        shareDialog = new FFShareDialog(this, R.style.dialog_bottom);
        shareDialog.setShares(Arrays.asList(array));
        shareDialog.show();
        shareDialog.setClickItemListener(new FFShareDialog.OnClickListener() {
            @Override
            public void onClick(Integer position) {
                if (position == 1) {
                    shareToWX();
                } else if (position == 2) {
                    shareToWXFriend();
                } else if (position == 3) {
                    shareToWWWX();
                }
            }
        });
    }

    private void shareToWX() {
        // Scene 0 is SendMessageToWX.Req.WXSceneSession, which sends to a chat.
        shareToWx(0, shareUrl + shareModel.getId(), shareModel.getTitle(), "知行课堂微视频");
    }

    private void shareToWXFriend() {
        // Scene 1 is SendMessageToWX.Req.WXSceneTimeline, which posts to Moments.
        shareToWx(1, shareUrl + shareModel.getId(), shareModel.getTitle(), "知行课堂微视频");
    }

    private void shareToWWWX() {
        shareToWWX(0);
    }

    private void shareToWx(final int flag, final String shareUrl, final String shareTitle, final String info) {
        // Creates and registers the WeChat API on every share, and stops with a toast if WeChat is
        // not installed.
        iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        if (!iwxapi.isWXAppInstalled()) {
            ToastUtil.showToast("请先安装微信");
            return;
        }
        iwxapi.registerApp("YOUR_WX_APP_ID");
        // Builds the message, including the decoded logo bitmap, on a background thread. The
        // current time serves as the transaction id that identifies this request.
        new Thread(() -> {
            WXMediaMessage msg = null;
            msg = getWxShareObject(shareUrl, shareTitle, info);
            if (msg == null) {
                return;
            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = flag;
            iwxapi.sendReq(req);
        }).start();
    }

    /**
     * Builds a web-page message for the link, with the app logo as its thumbnail.
     */
    private WXMediaMessage getWxShareObject(String shareUrl, String shareTitle, String info) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareTitle;
        msg.description = info;
        Resources res = getResources();
        Bitmap thumb = BitmapFactory.decodeResource(res, R.mipmap.ic_app_logo);
        msg.setThumbImage(thumb);
        return msg;
    }

    private void registerWWApp() {
        iwwapi = WWAPIFactory.createWWAPI(this);
        // Registers with the enterprise WeChat SDK, which shareToWWX needs before its install
        // check.
        iwwapi.registerApp("YOUR_WW_AUTH_SCHEMA");
    }

    private void shareToWWX(int flag) {
        registerWWApp();
        // Stops with a toast when enterprise WeChat is not installed.
        if (!iwwapi.isWWAppInstalled()) {
            Toast.makeText(this, "请先安装企业微信", Toast.LENGTH_SHORT).show();
            return;
        }
        // Decodes the logo and sends the link card on a background thread, reading the id and
        // title from shareModel.
        new Thread(() -> {
            Resources res = getResources();
            Bitmap thumb = BitmapFactory.decodeResource(res, R.mipmap.ic_app_logo);
            WWMediaLink link = new WWMediaLink();
            link.setThumbImage(thumb);
            link.webpageUrl = shareUrl + shareModel.getId();
            link.title = shareModel.getTitle();
            link.appPkg = this.getPackageName();
            link.description = "知行课堂微视频";
            link.appName = "知行课堂";
            link.appId = "YOUR_WW_CORP_ID";
            link.agentId = "YOUR_WW_AGENT_ID";
            iwwapi.sendMessage(link);
        }).start();
    }

}
