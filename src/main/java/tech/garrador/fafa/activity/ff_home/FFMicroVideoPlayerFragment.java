/*
 * Shows a vertically paged feed of short videos and plays whichever item the list settles on, with
 * one AliPlayer shared by every item. initView builds the list and the player, initData loads page
 * 1, pull-to-refresh goes back to page 1, and load-more moves pageIndex forward. When scrolling
 * stops on a new position, creatPlayerView moves a fresh SurfaceView into that item and
 * playerPreparePlay fetches a play auth, then prepares the player. The player listeners write
 * playerStatus and show or hide the item overlays that creatPlayerView picked. That state decides
 * what taps, onResume and onPause do. Child-view taps handle follow, like, a comment bottom sheet,
 * and sharing through the WXAPI and WWAPI SDKs.
 */
package tech.garrador.fafa.activity.ff_home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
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

import tech.garrador.fafa.R;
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
import tech.garrador.fafa.fragment.BaseFragment;
import tech.garrador.fafa.util.GlideUtils;
import tech.garrador.fafa.util.MusicHelper;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;
import tech.garrador.fafa.view.InputTextDialog;

/**
 * The fragment is its own load-more, refresh and child-click listener, so the adapter and the
 * SwipeRefreshLayout call back into onLoadMoreRequested, onRefresh and onItemChildClick.
 */
public class FFMicroVideoPlayerFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Bound by ButterKnife.bind in onCreateView when the layout is first inflated. These fields
     * are null until then and stay tied to the cached layout afterwards.
     */
    @BindView(R.id.rv_lesson_list)
    RecyclerView rvLessonList;
    @BindView(R.id.srl_lesson)
    SwipeRefreshLayout srlLesson;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Holds the loaded MicroVideo list. Every position used in this class, including nowPosition,
     * indexes into adapter.getData().
     */
    private FFMicroVideoAdpter adapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Comment-sheet objects. clickCommentAction builds them again each time the comment button is
     * tapped.
     */
    private MicroVideoCommentAdapter bottomSheetAdapter;
    private BottomSheetDialog bottomSheetDialog;
    private RecyclerView rv_dialog_lists;
    /**
     * shareModel is set by clickShareAction and read later by the share methods, including from
     * their worker threads.
     */
    private FFShareDialog shareDialog;
    private MicroVideo shareModel;

    /**
     * Root view kept across onCreateView calls so the list, adapter and bindings survive the view
     * being recreated.
     */
    private View mLayoutView;

    /**
     * One-based page number of the most recent list request. onRefresh resets it to 1,
     * onLoadMoreRequested raises it, and a failed load-more lowers it again.
     */
    private int pageIndex = 1;
    private final int pageSize = 10;
    /**
     * Last state reported by onStateChanged. Item taps pause when it is 3 and resume when it is 4.
     * onResume and onPause read it the same way.
     */
    private int playerStatus;
    /**
     * True between onResume and onPause. It decides whether onPrepared starts playback and whether
     * a fresh page 1 triggers rePlayAction.
     */
    private boolean isNowShowView = false;
    /**
     * Single player reused for every item. onDestroy releases it and sets it to null, which is why
     * playerPreparePlay checks it for null.
     */
    private AliPlayer aliPlayer;
    /**
     * Only one SurfaceView exists at a time. creatPlayerView removes it from the previous item and
     * adds a new one to the current item.
     */
    private SurfaceView surfaceView;

    //当前滑动到的item
    private int nowPosition = -1;
    /**
     * Overlays of the current item. nowImgView is shown while the item loads and hidden once
     * playback begins. nowStateImgView is visible only while playerStatus is 4.
     */
    private AppCompatImageView nowImgView, nowStateImgView;
    /**
     * Container of the current item. The SurfaceView is inserted here at index 0.
     */
    private RelativeLayout nowItemContentView;

    /**
     * Whole seconds of the last position the player reported. playerPreparePlay and the completion
     * listener pass it to requestPostStudyHistory.
     */
    private int studyRecordDuration = 0;
    /**
     * Item whose play auth was last requested. Its watched seconds are reported before the player
     * switches to another item.
     */
    private MicroVideo playingModel;

    private IWXAPI iwxapi;

    /**
     * Last comment list loaded from a video's detail. The same list is handed to
     * bottomSheetAdapter when the sheet is built.
     */
    private List<Comments> comments = new ArrayList<>();
    /**
     * Base of the shared page address. Each share appends the video id, so id 42 produces this
     * prefix followed by 42.
     */
    private String shareUrl = "https://www.video-share.example/m/#/video-share?id=";

    /**
     * Assigned by registerWWApp, which runs at the start of every WWAPI share.
     */
    IWWAPI iwwapi;

    /**
     * Creates the player once, from initView, and attaches every listener. Each listener writes
     * shared fields, and several read nowImgView and nowStateImgView, which creatPlayerView sets
     * for the current item. The application context is used so the player does not hold on to the
     * activity.
     */
    private void creatPlayer() {
        //创建播放器对象
        Context context = getContext().getApplicationContext();

        // Looping is turned on right after creation, so the current video replays until another
        // item is prepared.
        aliPlayer = AliPlayerFactory.createAliPlayer(context);

        //循环播放
        aliPlayer.setLoop(true);
        //设置错误监听器
        aliPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                // Stops the player on error. The progress bar and the toast are posted through a
                // Handler, so they run after this callback returns.
                aliPlayer.stop();
                new Handler().post(new Runnable() {
                    @Override
                    public void run()
                    {
                        stopRefresh();
                        FFTostTools.showBlackToast(errorInfo.getMsg());
                    }
                });

            }
        });

        //设置准备监听器，装载成功后，可以开始播放
        aliPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // A video that finishes preparing while the fragment is hidden is left unstarted.
                // The next onResume then sees a state other than 4 and prepares the top item again
                // through rePlayAction.
                if(isNowShowView)
                {
                    aliPlayer.start();
                    nowImgView.setVisibility(View.INVISIBLE);
                    FFCommonTools.customLog("aliPlayer--------开始播放");
                }
                // The progress bar is hidden whether or not playback started.
                stopRefresh();
            }
        });
        //设置播放完成回调
        aliPlayer.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // Reports watched seconds for the item at nowPosition, which is the position the
                // list last settled on.
                MicroVideo tempModel = adapter.getData().get(nowPosition);
                requestPostStudyHistory(tempModel.getId(),studyRecordDuration);
                aliPlayer.stop();
                FFCommonTools.customLog("aliPlayer--------停止播放");
            }
        });

        //设置信息监听器，请注意不要在函数回调中做耗时操作。
        aliPlayer.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                // The position value is cast to int and then divided by 1000, so 12345 becomes 12
                // whole seconds.
                if (infoBean.getCode() == InfoCode.CurrentPosition) {
                    long seconds = infoBean.getExtraValue();

                    studyRecordDuration = (int) (seconds) / 1000;
                }
            }
        });

        //设置缓冲状态监听器，
        aliPlayer.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {
                // Buffering start and end show and hide the same progress bar that
                // playerPreparePlay and onPrepared use.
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

        aliPlayer.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int state) {
                Log.e("xxk","aliPlayer StateChanged:" +state);
                // Stored before the overlays change, so a tap handled right after this callback
                // sees the new state.
                playerStatus = state;

                // On state 3 the item's cover overlay is hidden. This repeats what onPrepared does
                // when playback starts.
                if(playerStatus == 3)
                {
                    nowImgView.setVisibility(View.INVISIBLE);
                }

                // The state icon is visible only in state 4, and every other state hides it.
                if(playerStatus == 4)
                {
                    nowStateImgView.setVisibility(View.VISIBLE);
                }else {
                    nowStateImgView.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Builds the paged list. It uses a vertical LinearLayoutManager with a PagerSnapHelper,
     * connects refresh, load-more and click listeners, and adds the scroll listener that chooses
     * which item plays.
     */
    private void creatRcyleView() {

        // The list starts empty. creatData fills it with setNewData for page 1 and addData for
        // later pages.
        List<MicroVideo> dataList = new ArrayList<>();

        adapter = new FFMicroVideoAdpter(dataList);

        linearLayoutManager = new LinearLayoutManager(FafaApplication.getInstance());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);



        rvLessonList.setLayoutManager(linearLayoutManager);
        rvLessonList.setAdapter(adapter);

        rvLessonList.setNestedScrollingEnabled(false);
        rvLessonList.setHasFixedSize(true);
        srlLesson.setOnRefreshListener(this);
        // The adapter calls onLoadMoreRequested when the end of rvLessonList is reached while
        // load-more is enabled.
        adapter.setOnLoadMoreListener(this,rvLessonList);

        //设置滚动样式
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        // Snapping makes each scroll come to rest with one item aligned at the top. This is why
        // findFirstVisibleItemPosition in the scroll listener returns the item to play.
        snapHelper.attachToRecyclerView(rvLessonList);
        adapter.setOnItemChildClickListener(this);

        // Tapping an item toggles pause and resume from states 3 and 4. In any other state, such
        // as during preparation, the tap does nothing.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(playerStatus == 3)
                {
                    aliPlayer.pause();
                }
                else if(playerStatus == 4)
                {
                    aliPlayer.start();
                }
            }
        });

        //滚动监听
        rvLessonList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Only the idle state is handled below. Drag and fling states are just logged.
                FFCommonTools.customLog("正在滚动 newState：" + newState);

                //newState（0:停止滚动，1:用手指拖动，2:惯性滑动）当停止滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //拿到当前在显示item的position
                    int position = linearLayoutManager.findFirstVisibleItemPosition();

                    //如果是同一个item
                    if (position == nowPosition) {
                        // Coming back to rest on the item already playing, for example after a
                        // drag that snaps back, leaves playback untouched.
                        return;
                    }

                    // nowPosition is updated before the play-auth request. playerPreparePlay
                    // compares against it to drop responses for items the user has already left.
                    nowPosition = position;

                    //根据position拿到View
                    View itemView = linearLayoutManager.findViewByPosition(position);

                    FFCommonTools.customLog("当前的position：" + position);

                    // The settled item gets the shared SurfaceView, and preparation of its video
                    // begins.
                    creatPlayerView(position,itemView);

                }
            }
        });
    }

    /**
     * Points the now* fields at the given item's views and resets its overlays. It then moves
     * playback to a new SurfaceView inside that item and starts preparing the item's video. The
     * position passed in must match the item view, since playerPreparePlay looks up the model by
     * position.
     */
    private void creatPlayerView(int position,View itemView) {
        nowItemContentView = (RelativeLayout) itemView.findViewById(R.id.ff_content_view_layout1);
        nowImgView = (AppCompatImageView) itemView.findViewById(R.id.ff_click_play_status_bg_img_view);
        // The cover overlay stays visible until onPrepared or state 3 hides it. Any state icon
        // left from the previous item is hidden.
        nowImgView.setVisibility(View.VISIBLE);
        nowStateImgView = (AppCompatImageView) itemView.findViewById(R.id.ff_click_play_status_img_view);
        nowStateImgView.setVisibility(View.INVISIBLE);
        //创建播放的视图
        if (surfaceView != null && surfaceView.getParent() != null) {
            ((ViewGroup) surfaceView.getParent()).removeView(surfaceView);
        }
        // A view can have only one parent, so the old surface is detached before a new one is
        // created and added.
        surfaceView = new SurfaceView(getContext().getApplicationContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Index 0 makes the surface the first child, so it draws beneath the item's overlays and
        // buttons.
        nowItemContentView.addView(surfaceView, 0, params);
        // The surface is handed to the player only once it exists, and the player is told when the
        // surface changes size.
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            /**
             * Invoked immediately after the surface is created initially.
             * @param holder The SurfaceHolder whose surface is being created.
             */
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                //将surface设置给播放器
                aliPlayer.setSurface(holder.getSurface());
            }

            /**
             * Invoked when a structural change (format or size) occurs in the surface.
             */
            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                //将surfaceView的变化，通知给播放器
                aliPlayer.surfaceChanged();
            }

            /**
             * Invoked when the Surface is destroyed. Surface will not receive any more calls
             * once this method is invoked.
             * @param holder The SurfaceHolder whose surface is being destroyed.
             */
            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Clears the player's surface when the SurfaceView is removed, so the player is
                // not left rendering into a destroyed surface.
                aliPlayer.setSurface(null);
            }
        });



        // Preparation starts right away. The surface arrives separately through surfaceCreated.
        playerPreparePlay(position);
    }

    /**
     * Switches the shared player to the item at position. It reports the previous item's watched
     * seconds, stops the player, records the new playingModel, and asynchronously requests a play
     * auth. The data source is set only if that response still belongs to the current position.
     */
    private void playerPreparePlay(int position) {
        startRefresh();

        MicroVideo tempModel = adapter.getData().get(position);

        if(aliPlayer != null)
        {
            if(playingModel != null)
            {
                // Must run before playingModel is replaced, otherwise the seconds would be
                // credited to the new item.
                requestPostStudyHistory(playingModel.getId(),studyRecordDuration);
            }

            // The player is stopped before a new data source is set, so the old video stops while
            // the auth request is in flight.
            aliPlayer.stop();
        }
        playingModel = tempModel;
        //根据微视频的ID请求播放凭证
        FFHttpRequestManager.requestGetPlayAuth(getBaseActivity(),
                120, tempModel.getId(), new FFHttpRequestManager.BackUpCallBack() {
                    @Override
                    public void successfulBackup(Object obj) {
                        VidPlayAuth tempPlayAuthModel = (VidPlayAuth) obj;
                        // Ignores late answers. If the user moves from item 2 to item 3 before
                        // item 2's auth returns, nowPosition is 3 and the response is dropped.
                        if(position != nowPosition)
                            return;

                        // The value from getLind becomes the vid of the VidAuth, paired with the
                        // play auth string.
                        String VID = tempPlayAuthModel.getLind();
                        String playAuth = tempPlayAuthModel.getPlayAuth();
                        VidAuth vidAuth = new VidAuth();

                        vidAuth.setVid(VID);

                        vidAuth.setPlayAuth(playAuth);

                        //设置数据源并准备播放
                        if(aliPlayer != null)
                        {
                            // After setDataSource and prepare, onPrepared decides whether playback
                            // actually starts.
                            aliPlayer.setDataSource(vidAuth);
                            aliPlayer.prepare();
                            FFCommonTools.customLog("aliPlayer--------准备播放");
                        }
                    }

                    @Override
                    public void errorBackup(String errorMessage) {
                        FFTostTools.showBlackToast(errorMessage);
                    }
                });
    }

    /**
     * Loads page pageIndex of the feed, ten items per request. Page 1 replaces the data and, if
     * the fragment is visible, restarts playback from the top. Later pages are appended. Success,
     * failure and being offline all end the refresh and enable swipe-to-refresh again, which
     * onLoadMoreRequested disabled.
     */
    private void creatData() {

        if (Utility.isInternetAvailable(getContext())) {

            FFHttpRequestManager.requestGetShortVideosList(getBaseActivity(), 0,
                    pageIndex, 10, new FFHttpRequestManager.BackUpCallBack() {
                        @Override
                        public void successfulBackup(Object obj) {
                            List<MicroVideo> tempData = (List<MicroVideo>) obj;
                            if (pageIndex == 1) {
                                // The whole list is replaced, so nowPosition may refer to a
                                // different item until rePlayAction resets it to 0.
                                adapter.setNewData(tempData);

                                if(isNowShowView)
                                {
                                    // This is how the first video starts when data arrives after
                                    // onResume has already run on an empty list.
                                    rePlayAction();
                                }

                                // A short first page ends paging. For example, 7 items turn
                                // load-more off and mark the end.
                                if(tempData.size() < 10)
                                {
                                    adapter.setEnableLoadMore(false);
                                    adapter.loadMoreEnd(true);
                                }
                                Log.e("xxk","refresh：1111111111111111");
                            }else {
                                // Later pages are appended, and loadMoreComplete ends the
                                // adapter's loading state.
                                adapter.addData(tempData);
                                adapter.loadMoreComplete();

                                // A full page of 10 keeps load-more enabled, while a page of 4
                                // ends it.
                                if(pageIndex >1 && tempData.size() < 10)
                                {
                                    adapter.setEnableLoadMore(false);
                                    adapter.loadMoreEnd(true);
                                    Log.e("xxk","refresh：22222222222222222222");
                                }else{
                                    adapter.setEnableLoadMore(true);
                                    Log.e("xxk","refresh：3333333333333333333");
                                }
                            }

                            // Both refresh controls are restored on success, matching the failure
                            // branches.
                            srlLesson.setRefreshing(false);
                            srlLesson.setEnabled(true);
                        }

                    @Override
                    public void errorBackup(String errorMessage) {
                        FFTostTools.showBlackToast(errorMessage);

                        // Only a failed load-more page needs the adapter's fail state, so its
                        // footer offers a retry. A failed page 1 ends the refresh and turns load-more
                        // back on.
                        if(pageIndex != 1)
                        {
                            // Undoes the increment from onLoadMoreRequested so a retry asks for
                            // the same page. A failed page 3 drops back to 2, and the next request
                            // raises it to 3 again.
                            pageIndex--;
                            adapter.loadMoreFail();
                        }
                        else
                        {
                            adapter.setEnableLoadMore(true);
                        }

                        srlLesson.setRefreshing(false);
                        srlLesson.setEnabled(true);
                    }
                });
        }else {
            // Offline handling mirrors errorBackup. A load-more attempt rolls back the page and
            // shows the fail footer, while a page 1 attempt enables load-more again.
            ToastUtil.showToast("网络连接不上，请检查网络连接");
            if(pageIndex != 1)
            {
                pageIndex--;
                adapter.loadMoreFail();
            }
            else
            {
                adapter.setEnableLoadMore(true);
            }
            srlLesson.setRefreshing(false);
            srlLesson.setEnabled(true);
        }
    }

    /**
     * Jumps to the top and prepares item 0 again, even if item 0 was already playing. It calls
     * creatPlayerView directly, so the same-item check in the scroll listener is skipped. With an
     * empty list it does nothing.
     */
    private void rePlayAction()
    {
        if(adapter.getData().size()>0)
        {
            rvLessonList.scrollToPosition(0);
            // nowPosition is set before any prepare, so the stale-response check in
            // playerPreparePlay accepts only item 0.
            nowPosition = 0;

            // scrollToPosition only requests a layout, so the item view can still be missing here,
            // for example right after new data arrives. In that case the item is prepared once
            // the pending layout has run.
            View itemView = linearLayoutManager.findViewByPosition(nowPosition);

            if(itemView != null)
            {
                creatPlayerView(nowPosition,itemView);
            }
            else
            {
                rvLessonList.post(new Runnable() {
                    @Override
                    public void run() {
                        View laidOutView = linearLayoutManager.findViewByPosition(0);
                        // The deferred prepare is skipped if the user has already scrolled away
                        // from item 0 by the time the layout runs.
                        if(nowPosition == 0 && laidOutView != null)
                        {
                            creatPlayerView(0,laidOutView);
                        }
                    }
                });
            }

        }
    }

    /**
     * Keeps the screen on while the feed is visible. A video paused in state 4 resumes in place.
     * Any other state prepares the top item again. If the data has not loaded yet, creatData
     * starts playback once it arrives.
     */
    @Override
    public void onResume() {
        super.onResume();
        FFCommonTools.customLog("onResume--------重新进入");
        isNowShowView = true;
        rvLessonList.setKeepScreenOn(true);
        if(playerStatus == 4)
        {
            aliPlayer.start();
        }else {
            rePlayAction();
        }
    }

    /**
     * Clears isNowShowView so a prepare that finishes in the background does not start playback.
     * Only a playing video in state 3 needs an explicit pause.
     */
    @Override
    public void onPause() {
        super.onPause();
        FFCommonTools.customLog("onPause--------离开");
        isNowShowView = false;
        rvLessonList.setKeepScreenOn(false);
        if(playerStatus == 3)
        {
            aliPlayer.pause();
        }
    }

    /**
     * Releases the player and sets it to null. The null checks in playerPreparePlay and its auth
     * callback depend on this.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (aliPlayer != null) {
            aliPlayer.release();
            aliPlayer = null;
        }
    }

    /**
     * Shared loading indicator. playerPreparePlay and buffering start show it, while prepared,
     * buffering end and errors hide it.
     */
    private void startRefresh()
    {
        progressBar.setVisibility(View.VISIBLE);
    }

    private void stopRefresh()
    {
        progressBar.setVisibility(View.INVISIBLE);
    }

    private void requestPostStudyHistory(int  productId, int second) {
        FFCommonTools.getCurrentActivity();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Each row's model is taken from the adapter data at the clicked position.
        MicroVideo microVideo = (MicroVideo) adapter.getData().get(position);
        // The cases are the item's child views that FFMicroVideoAdpter registers for clicks.
        switch (view.getId()) {
            case R.id.btn_follow:
                clickFollowAction(microVideo, (TextView) view);
                break;
            case R.id.iv_avatar:
                clickAvatarAction(microVideo);
                break;
            case R.id.tv_comments:
                clickCommentAction(microVideo, (TextView) view);
                break;
            case R.id.tv_like_count:
                clickLikeAction(microVideo, (TextView) view);
                break;
            case R.id.tv_share:
                clickShareAction(microVideo);
                break;
            default:
                break;
        }
    }

    /**
     * Load-more is switched off while page 1 reloads, so a load-more request cannot run alongside
     * it.
     */
    @Override
    public void onRefresh() {
        pageIndex = 1;
        adapter.setEnableLoadMore(false);
        creatData();
    }

    /**
     * Swipe-to-refresh is disabled while the next page loads. creatData enables it again whatever
     * the outcome.
     */
    @Override
    public void onLoadMoreRequested() {
        srlLesson.setEnabled(false);
        pageIndex++;
        creatData();
    }

    @Override
    protected void initInstance() {

    }

    /**
     * Pauses any audio from MusicHelper's play service before the video feed is set up. The list
     * is created before the player.
     */
    @Override
    protected void initView() {
        //如果有音频在播放，暂停音频
        if (MusicHelper.get().getPlayService() != null &&
                MusicHelper.get().getPlayService().isPlaying()) {
            MusicHelper.get().getPlayService().pause();
        }

        creatRcyleView();

        creatPlayer();
    }

    /**
     * First load. pageIndex is still 1, so the result replaces the empty list.
     */
    @Override
    protected void initData() {

        creatData();
    }

    /**
     * Inflates and binds the layout only once. Later calls detach the cached root from its old
     * parent and return it, so ButterKnife bindings and list state carry over.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mLayoutView != null) {
            ViewGroup parent = (ViewGroup) mLayoutView.getParent();
            if (parent != null) {
                parent.removeView(mLayoutView);
            }
        } else {
            mLayoutView = getCreateView(inflater, container);
            ButterKnife.bind(this, mLayoutView);
        }
        return mLayoutView;
    }

    private View getCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_ffmicro_video_player, container, false);
        return view;
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void setViewData() {

    }

    /**
     * Opens LectureFamousActivity for the video's publisher, passing tab value 2 with the
     * publisher id.
     */
    private void clickAvatarAction(MicroVideo microVideo) {
        Intent intent = new Intent(getContext(), LectureFamousActivity.class);
        intent.putExtra("extra_id", microVideo.getPublisherId());
        intent.putExtra("extra_tab", 2);
        getContext().startActivity(intent);
    }

    /**
     * Runs only when Utility.isLogin passes. It removes or adds the like depending on isLike, and
     * only after the server succeeds does it change the icon, flag and count on the shared model.
     * For example, a liked video with 99 likes shows 98 after removal. The Bookmark object only
     * carries the id used by the request.
     */
    private void clickLikeAction(MicroVideo microVideo, TextView tvLike) {
        if (Utility.isLogin((BaseActivity) getContext())) {
            Bookmark bookmark = new Bookmark();
            bookmark.setProductType(120);
            bookmark.setProductId(microVideo.getId());
            if (microVideo.isLike()) {
                FFHttpRequestManager.requestDeleteShortVideoLike(getBaseActivity(), bookmark.getProductId(),
                        new FFHttpRequestManager.BackUpCallBack() {
                            @Override
                            public void successfulBackup(Object obj) {
                                Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.before_like_icon);
                                // setCompoundDrawables draws with the drawable's current bounds,
                                // so the bounds are set to its minimum size first.
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tvLike.setCompoundDrawables(null, drawable, null, null);
                                microVideo.setLike(false);
                                int likeCount = microVideo.getLikeCount() - 1;
                                microVideo.setLikeCount(likeCount);
                                tvLike.setText(Utility.formartCount(likeCount));
                            }

                            @Override
                            public void errorBackup(String errorMessage) {
                                FFTostTools.showBlackToast(errorMessage);
                            }
                        });
            } else {
                FFHttpRequestManager.requestPostShortVideoLike(getBaseActivity(), bookmark.getProductId(),
                        new FFHttpRequestManager.BackUpCallBack() {
                            @Override
                            public void successfulBackup(Object obj) {
                                Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.after_like_icon);
                                if (drawable != null) {
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                }
                                tvLike.setCompoundDrawables(null, drawable, null, null);
                                microVideo.setLike(true);
                                // The count rises by one locally instead of being reloaded, so 5
                                // becomes 6.
                                int likeCount = microVideo.getLikeCount() + 1;
                                microVideo.setLikeCount(likeCount);
                                tvLike.setText(Utility.formartCount(likeCount));
                            }

                            @Override
                            public void errorBackup(String errorMessage) {
                                FFTostTools.showBlackToast(errorMessage);
                            }
                        });
            }
        }
    }

    /**
     * Builds the comment bottom sheet for one video. The header shows the signed-in user's avatar,
     * and a leave-message row opens an InputTextDialog. The sheet is shown only after the video's
     * detail, with its comment list, loads. If that fails, only a toast appears.
     */
    private void clickCommentAction(MicroVideo microVideo, TextView tvComments) {
        View view = View.inflate(getContext(), R.layout.dialog_ff_micro_video_comments, null);
        ImageView closeImageView = view.findViewById(R.id.iv_dismiss_dialog);
        ImageCircleView ivAvatar = view.findViewById(R.id.iv_comment_icon);
        GlideUtils.loadImageViewAvatar(FafaApplication.getInstance(),
                FFLoginManager.getInstance().getUser_root().getAvatarPicName(), ivAvatar);
        rv_dialog_lists = view.findViewById(R.id.rv_dialog_list);
        TextView tvCommentCount = view.findViewById(R.id.tv_comment_num);
        tvCommentCount.setText("评论  " + microVideo.getCommitCount());

        RelativeLayout rlLeavingMessage = view.findViewById(R.id.rl_leaving_message);
        TextView tvDiscuss = rlLeavingMessage.findViewById(R.id.cont_tv);
        // The close icon dismisses the sheet built at the end of this method.
        closeImageView.setOnClickListener(view1 -> bottomSheetDialog.dismiss());

        rlLeavingMessage.setOnClickListener(view1 -> {
            if (Utility.isLogin(getBaseActivity())) {
                // Unsent text is kept as a draft. onTextClose writes it back to tvDiscuss, and the
                // next open prefills the dialog with it.
                String lastMsg = tvDiscuss.getText().toString().trim();
                InputTextDialog inputTextMsgDialog = new InputTextDialog(getBaseActivity(), R.style.Custom_Dialog_FF);
                // Comment input is limited to 300 characters.
                inputTextMsgDialog.setMaxNumber(300);
                inputTextMsgDialog.setHint("");
                if (!TextUtils.isEmpty(lastMsg)) {
                    inputTextMsgDialog.setLastMsg(lastMsg);
                }
                inputTextMsgDialog.setmOnTextSendListener(new InputTextDialog.onTextSendListener() {
                    @Override
                    public void onTextSend(String msg) {
                        // The draft is cleared once text is sent.
                        tvDiscuss.setText("");
                        PostComment postComment = new PostComment();
                        postComment.setCommentContent(msg);
                        postComment.setCommentObjectId(microVideo.getId());
                        postComment.setProductType(120);

                        FFHttpRequestManager.requestPostShortVideosComment(getBaseActivity(),
                                microVideo.getId(), msg, new FFHttpRequestManager.BackUpCallBack() {
                                    @Override
                                    public void successfulBackup(Object obj) {
                                        // The count goes up by one in the model, the sheet header
                                        // and the item's own counter, so a video with 8 comments
                                        // shows 9 everywhere.
                                        int commitCount = (microVideo.getCommitCount() + 1);
                                        microVideo.setCommitCount(commitCount);
                                        tvCommentCount.setText("评论  " + commitCount);
                                        tvComments.setText("" + commitCount);

                                        // After posting, the detail is fetched again so the sheet
                                        // lists the new comment.
                                        FFHttpRequestManager.requestGetShortVideoDetail(getBaseActivity(),
                                                microVideo.getId(), new FFHttpRequestManager.BackUpCallBack() {
                                                    @Override
                                                    public void successfulBackup(Object obj) {
                                                        // This local shadows the clicked microVideo. Only
                                                        // the comment list is taken from it.
                                                        MicroVideo microVideo = (MicroVideo) obj;
                                                        comments = microVideo.getCommentList();
                                                        bottomSheetAdapter.setNewData(comments);
                                                    }

                                                    @Override
                                                    public void errorBackup(String errorMessage) {
                                                        FFTostTools.showBlackToast(errorMessage);
                                                    }
                                                });
                                    }

                                    @Override
                                    public void errorBackup(String errorMessage) {
                                        FFTostTools.showBlackToast(errorMessage);
                                    }
                                });
                    }

                    @Override
                    public void onTextClose(String lastMessage) {
                        tvDiscuss.setText(lastMessage);
                    }
                });
                inputTextMsgDialog.show();
            }
        });

        int publisherId = microVideo.getPublisherId();
        // The publisher id is handed to the comment adapter along with the shared comments list.
        bottomSheetAdapter = new MicroVideoCommentAdapter(getBaseActivity(), comments, publisherId);
        rv_dialog_lists.setHasFixedSize(true);
        rv_dialog_lists.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        rv_dialog_lists.setItemAnimator(new DefaultItemAnimator());
        bottomSheetAdapter.setLoadMoreView(new SimpleLoadMoreView());
        rv_dialog_lists.setAdapter(bottomSheetAdapter);
        bottomSheetDialog = new BottomSheetDialog(getBaseActivity(), R.style.Custom_Bottom_Sheet_Dialog);
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        // The wait toast covers the detail request and is dismissed in both callbacks.
        FFTostTools.showWaitToast(getBaseActivity());
        FFHttpRequestManager.requestGetShortVideoDetail(getBaseActivity(), microVideo.getId(),
                new FFHttpRequestManager.BackUpCallBack() {
                    @Override
                    public void successfulBackup(Object obj) {
                        FFTostTools.dismissWaitToast(getBaseActivity());
                        MicroVideo microVideo = (MicroVideo) obj;
                        comments = microVideo.getCommentList();
                        bottomSheetAdapter.setNewData(comments);
                        // After loading, both counters are set from the size of the fetched list,
                        // not from getCommitCount.
                        tvCommentCount.setText("评论" + comments.size());
                        tvComments.setText("" + comments.size());
                        rv_dialog_lists.setAdapter(bottomSheetAdapter);
                        // The sheet appears only once comments have loaded, so a failed request
                        // shows nothing but the error toast.
                        bottomSheetDialog.show();
                    }

                    @Override
                    public void errorBackup(String errorMessage) {
                        FFTostTools.dismissWaitToast(getBaseActivity());
                        FFTostTools.showBlackToast(errorMessage);
                    }
                });
    }

    /**
     * Toggles following the video's publisher based on isFollowed. Each branch first passes the
     * login check. It changes the button text, background and the model's flag only after the
     * server succeeds.
     */
    private void clickFollowAction(MicroVideo microVideo, TextView tvFollow) {
        if (microVideo.isFollowed()) {
            if (Utility.isLogin(getBaseActivity())) {
                ToastUtil.showWaitToast(getBaseActivity());
                FFHttpRequestManager.requestDeleteFollowTeacher(getBaseActivity(),
                        microVideo.getPublisherId(), new FFHttpRequestManager.BackUpCallBack() {
                            @Override
                            public void successfulBackup(Object obj) {
                                ToastUtil.dismissWaitToast(getBaseActivity());
                                ToastUtil.showBlackToast("取消关注成功");
                                String msg = (String) obj;
                                tvFollow.setText("关注");
                                tvFollow.setBackgroundResource(R.drawable.follow_bg);
                                microVideo.setFollowed(false);
                            }

                            @Override
                            public void errorBackup(String errorMessage) {
                                ToastUtil.dismissWaitToast(getBaseActivity());
                                ToastUtil.showBlackToast(errorMessage);
                            }
                        });
            }
        } else {
            if (Utility.isLogin(getBaseActivity())) {
                ToastUtil.showWaitToast(getBaseActivity());
                FFHttpRequestManager.requestPostFollowTeacher(getBaseActivity(),
                        microVideo.getPublisherId(), new FFHttpRequestManager.BackUpCallBack() {
                            @Override
                            public void successfulBackup(Object obj) {
                                ToastUtil.dismissWaitToast(getBaseActivity());
                                ToastUtil.showBlackToast("关注成功");
                                String msg = (String) obj;
                                tvFollow.setText("已关注");
                                tvFollow.setBackgroundResource(R.drawable.followed_bg);
                                microVideo.setFollowed(true);
                            }

                            @Override
                            public void errorBackup(String errorMessage) {
                                ToastUtil.dismissWaitToast(getBaseActivity());
                                ToastUtil.showBlackToast(errorMessage);
                            }
                        });
            }
        }
    }

    /**
     * Stores the tapped video in the shareModel field. The share dialog and the share threads read
     * it from there.
     */
    private void clickShareAction(MicroVideo shareModel) {
        this.shareModel = shareModel;
        showShareDialog();
    }

    /**
     * Offers share types 1, 2 and 3. The listener sends 1 to shareToWX, 2 to shareToWXFriend and 3
     * to shareToWWWX.
     */
    private void showShareDialog() {
        //1:微信好友，2:朋友圈，3:企业微信
        Integer[] shares = {1, 2, 3};
        shareDialog = new FFShareDialog(getBaseActivity(), R.style.FFShareStyle);
        shareDialog.setShares(Arrays.asList(shares));
        shareDialog.show();
        shareDialog.setClickItemListener(new FFShareDialog.OnClickListener() {
            @Override
            public void onClick(Integer shareType) {
                if (shareType == 1) {
                    shareToWX();
                } else if (shareType == 2) {
                    shareToWXFriend();
                } else if (shareType == 3) {
                    shareToWWWX();

                }
            }
        });
    }

    /**
     * Sends to a chat session (WXSceneSession) using the video's share address and title.
     */
    private void shareToWX() {
        shareToWx(SendMessageToWX.Req.WXSceneSession, shareUrl + shareModel.getId(),
                shareModel.getTitle(), "示例课堂微视频");
    }

    /**
     * Same message as shareToWX, sent to the timeline scene instead.
     */
    private void shareToWXFriend() {
        shareToWx(SendMessageToWX.Req.WXSceneTimeline, shareUrl + shareModel.getId(),
                shareModel.getTitle(), "示例课堂微视频");
    }

    private void shareToWWWX() {
        shareToWWX(SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * 分享至微信
     *
     * @param flag 标志位，发到会话或者朋友圈
     * @param url  分享的网页地址
     */
    private void shareToWx(final int flag, final String url, final String title, final String desc) {
        // A new WXAPI is created on each share. The install check comes before registerApp, so
        // nothing is registered when the app is missing.
        iwxapi = WXAPIFactory.createWXAPI(getBaseActivity(), "YOUR_WX_APP_ID", false);
        //判断手机里是否安装了微信
        if (!iwxapi.isWXAppInstalled()) {
            ToastUtil.showToast("请先安装微信");
            return;
        }
        iwxapi.registerApp("YOUR_WX_APP_ID");
        // The message, including its decoded thumbnail bitmap, is built and sent on a new thread,
        // not on the calling thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                WXMediaMessage msg = getWxShareObject(url, title, desc);
                if (msg == null) return;
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The transaction string identifies this request. Using the current time in
                // milliseconds makes it differ between shares.
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                req.scene = flag;
                iwxapi.sendReq(req);
            }
        }).start();
    }

    /**
     * Wraps the URL in a WXWebpageObject and adds the title, description and a thumbnail decoded
     * from the whiteround drawable.
     */
    private WXMediaMessage getWxShareObject(String url, String title, String desc) {
        WXWebpageObject webpage = new WXWebpageObject();
        //设置要分享的网页地址
        webpage.webpageUrl = url;
        //创建消息实例：WXWebpageObject
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;//分享的标题
        msg.description = desc;//分享的内容
        msg.setThumbImage(BitmapFactory.decodeResource(this.getResources(), R.drawable.whiteround));
        return msg;
    }
    /**
     * 注册到企业微信
     */
    private void registerWWApp() {
        // Creates and registers a fresh WWAPI on each share. shareToWWX calls this before checking
        // that the app is installed.
        iwwapi = WWAPIFactory.createWWAPI(getBaseActivity());
        iwwapi.registerApp("YOUR_WW_APP_SCHEMA");
    }

    /**
     * 分享至企业微信
     */
    private void shareToWWX(final int flag) {
        //注册到企业微信
        registerWWApp();
        //判断手机里是否安装了企业微信
        if (!iwwapi.isWWAppInstalled()) {
            Toast.makeText(getBaseActivity(), "请先安装企业微信", Toast.LENGTH_SHORT).show();
            return;
        }
        //线程创建消息实例
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.whiteround);
                WWMediaLink mediaLink = new WWMediaLink();
                // The thumbnail bitmap is attached before the link fields are filled in and the
                // message is sent.
                mediaLink.setThumbImage(bmp);

                mediaLink.webpageUrl = shareUrl + shareModel.getId();//消息点击url
                mediaLink.title = shareModel.getTitle();//消息标题
                mediaLink.appPkg = getBaseActivity().getPackageName();//应用的包名
                mediaLink.description = "示例课堂微视频";
                mediaLink.appName = "示例课堂";
                mediaLink.appId = "YOUR_WW_CORP_ID";
                mediaLink.agentId = "YOUR_WW_AGENT_ID";
                iwwapi.sendMessage(mediaLink);
            }
        }).start();
    }
}
