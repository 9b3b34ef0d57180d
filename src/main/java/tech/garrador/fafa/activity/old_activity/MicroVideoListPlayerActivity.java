/*
 * Plays a list of short videos in AliyunListPlayerView. onCreate reads the starting page, video id
 * and position from intent extras and pauses any background music. It then wires a NetWatchdog and
 * the view's refresh callbacks through static listener classes that hold the activity weakly.
 * Refresh and load-more both go through initMoreData, which asks FFHttpRequestManager for a page
 * of videos and either replaces or appends them, giving each video a random vid and recording list
 * position to vid in a correlation table. Lifecycle callbacks move the player to and from the
 * background, start and stop the watchdog, stop playback in onStop and destroy the view in
 * onDestroy.
 */
package tech.garrador.fafa.activity.old_activity;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import tech.garrador.fafa.R;
import com.aliyun.player.aliyunplayerbase.util.NetWatchdog;
import com.aliyun.svideo.common.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.UUID;

import tech.garrador.fafa.entity.MicroVideo;
import tech.garrador.fafa.ffcommon.FFTostTools;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;
import tech.garrador.fafa.util.MusicHelper;
import tech.garrador.fafa.util.StatusBarUtils;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;
import tech.garrador.fafa.view.AliyunListPlayerView;

public class MicroVideoListPlayerActivity extends BaseActivity {
    private NetWatchdog mNetWatchDog;
    private AliyunListPlayerView mListPlayerView;
    private ImageView mBackImageView;
    private String microVideoJsonData;
    /**
     * Page requested next. It starts at the "extra_sort" extra (default 1), rises by one on each
     * load-more and drops back when that load fails.
     */
    private int pageIndex;
    /**
     * Chooses between replacing (false) and appending (true) when a page arrives; onRefresh and
     * onLoadMore set it before each request.
     */
    private boolean mIsLoadMore = false;
    private final int pageSize = 10;
    /**
     * Starts from the "extra_id" extra, is reset to -1 by onRefresh, and takes the id of the last
     * video in every non-empty page.
     */
    private int mLastVideoId = -1;
    /**
     * Parsed with Integer.valueOf on every request, so it must stay a decimal integer string.
     */
    private String lectureId = "0";
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_recycleview_list);

        StatusBarUtils.setStatusBarColor(this, 0xFF000000);

        mLastVideoId = getIntent().getIntExtra("extra_id", 0);
        pageIndex = getIntent().getIntExtra("extra_sort", 1);
        position = getIntent().getIntExtra("extra_restrictions", 0);
        microVideoJsonData = getIntent().getStringExtra("MicroVideoJsonData");

        //暂停正在播放的音频
        if (MusicHelper.get().getPlayService() != null) {
            if (MusicHelper.get().getPlayService().isPlaying()) {
                MusicHelper.get().getPlayService().pause();
            }
        }

        initView();
        initSts(true);
        initListener();
    }

    private void initView() {
        mListPlayerView = (AliyunListPlayerView) findViewById(R.id.aliyun_list_player_view);
        mBackImageView = (ImageView) findViewById(R.id.iv_back);
    }

    private void initSts(boolean first) {
    }



    /**
     * 刷新调用服务端接口
     */
    private void refreshListDatas() {
        initSts(false);
        initMoreData();
    }

    private void initMoreData() {
        if (Utility.isInternetAvailable(this)) {
            // The request is sent only when online. Otherwise a toast is shown and hideRefresh is
            // called on that path too.
            FFHttpRequestManager.requestGetShortVideosList(this, Integer.valueOf(lectureId), pageIndex, pageSize, new FFHttpRequestManager.BackUpCallBack() {
                @Override
                public void successfulBackup(Object data) {
                    List<MicroVideo> videoList = (List<MicroVideo>) data;
                    // A null or empty page leaves the player data and correlation table as they
                    // were and only closes the refresh indicator; pageIndex is not rolled back on
                    // this path.
                    if (mListPlayerView != null && videoList != null && videoList.size() > 0) {
                        SparseArray<String> correlationTable;
                        // A refresh starts a new table and replaces the data; a load-more extends
                        // the view's existing table and appends.
                        if (!mIsLoadMore) {
                            correlationTable = new SparseArray<>();
                            mListPlayerView.setData(videoList);
                        } else {
                            correlationTable = mListPlayerView.getCorrelationTable();
                            mListPlayerView.addMoreData(videoList);
                        }
                        // Existing entries give the key offset. With 10 videos loaded and a
                        // load-more page of 10, the new vids go under keys 10 to 19; after a
                        // refresh the fresh table is empty, so keys run 0 to 9.
                        int areadyLoad = correlationTable.size();
                        for (int i = 0; i < videoList.size(); i++) {
                            // Each video gets a random UUID as its vid, which is passed to addVid
                            // with the video link and stored at its list position, so a video gets
                            // a new vid each time it is loaded.
                            String vid = UUID.randomUUID().toString();
                            if (i == videoList.size() - 1) {
                                mLastVideoId = videoList.get(i).getId();
                            }
                            mListPlayerView.addVid(videoList.get(i).getLink(), vid);
                            correlationTable.put(areadyLoad + i, vid);
                        }
                        // The table is set back on the view in both modes, after every vid of the
                        // page has been added.
                        mListPlayerView.setCorrelationTable(correlationTable);
                    }
                    if (mListPlayerView != null) {
                        mListPlayerView.hideRefresh();
                    }
                }

                @Override
                public void errorBackup(String error) {
                    FFTostTools.showBlackToast(error);
                    // Undoes the increment made by onLoadMore, so the next load-more asks for the
                    // same page again; for example, 2 becomes 3 before the request and returns to
                    // 2 here.
                    if (mIsLoadMore) {
                        pageIndex--;
                    }
                    if (mListPlayerView != null) {
                        mListPlayerView.hideRefresh();
                    }
                }
            });
        } else {
            ToastUtil.showToast("网络连接不上，请检查网络连接");
            // Like errorBackup, a failed load-more takes pageIndex back by one page.
            if (mIsLoadMore) {
                pageIndex--;
            }
            if (mListPlayerView != null) {
                mListPlayerView.hideRefresh();
            }
        }
    }

    private void initListener() {
        mNetWatchDog = new NetWatchdog(this);
        mNetWatchDog.setNetChangeListener(new MyNetChangeListener(this));
        mNetWatchDog.setNetConnectedListener(new MyNetConnectedListener(this));
        // All three listeners reach the activity only through a WeakReference, so the listeners
        // themselves hold no strong reference to it.
        mListPlayerView.setOnRefreshDataListener(new MyOnRefreshListener(this));

        mBackImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (mListPlayerView != null) {
            // Takes the player out of background mode and restarts network watching each time the
            // activity becomes visible.
            mListPlayerView.setOnBackground(false);
        }
        if (mNetWatchDog != null) {
            mNetWatchDog.startWatch();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(mListPlayerView !=null) {
            // onPause marks the player as backgrounded; onStop repeats this and also stops
            // playback and network watching.
            mListPlayerView.setOnBackground(true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (mListPlayerView != null) {
            mListPlayerView.setOnBackground(true);
        }
        if (mNetWatchDog != null) {
            mNetWatchDog.stopWatch();
        }
        if(mListPlayerView != null){
            mListPlayerView.stopPlay();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mListPlayerView != null) {
            mListPlayerView.destroy();
        }
    }

    private void onRefresh() {
        // Clearing load-more mode makes the next response replace the list; pageIndex goes back
        // to the starting page.
        mIsLoadMore = false;
        pageIndex = getIntent().getIntExtra("extra_sort", 1);
        // The last-video id stays cleared until the new first page arrives and sets it again.
        mLastVideoId = -1;
        refreshListDatas();
    }


    private void onWifiTo4G() {
        // Shown when the watchdog reports a switch from Wi-Fi to mobile data.
        ToastUtils.show(this, getString(R.string.alivc_operator_play));
    }

    private void on4GToWifi() {
    }

    private void onNetDisconnected() {
    }

    private void onReNetConnected(boolean isReconnect) {
    }

    private void onNetUnConnected() {
        ToastUtils.show(this, getString(R.string.alivc_error_msg_network_error));
    }

    /**
     * The page is incremented before the request, and both failure paths in initMoreData decrement
     * it again.
     */
    private void onLoadMore() {
        mIsLoadMore = true;
        pageIndex++;
        initMoreData();
    }

    /**
     * 网络状态切换
     */
    private static class MyNetChangeListener implements NetWatchdog.NetChangeListener {

        /**
         * Each callback fetches the activity from the weak reference and drops the event if the
         * activity has already been collected.
         */
        private WeakReference<MicroVideoListPlayerActivity> weakReference;

        public MyNetChangeListener(MicroVideoListPlayerActivity playerActivity) {
            weakReference = new WeakReference<>(playerActivity);
        }

        @Override
        public void onWifiTo4G() {
            MicroVideoListPlayerActivity playerActivity = weakReference.get();
            if (playerActivity != null) {
                playerActivity.onWifiTo4G();
            }
        }

        @Override
        public void on4GToWifi() {
            MicroVideoListPlayerActivity playerActivity = weakReference.get();
            if (playerActivity != null) {
                playerActivity.on4GToWifi();
            }
        }

        @Override
        public void onNetDisconnected() {
            MicroVideoListPlayerActivity playerActivity = weakReference.get();
            if (playerActivity != null) {
                playerActivity.onNetDisconnected();
            }
        }
    }

    /**
     * 网络连接监听
     */
    private static class MyNetConnectedListener implements NetWatchdog.NetConnectedListener {
        private final WeakReference<MicroVideoListPlayerActivity> weakReference;

        public MyNetConnectedListener(MicroVideoListPlayerActivity playerActivity) {
            weakReference = new WeakReference<>(playerActivity);
        }

        @Override
        public void onReNetConnected(boolean isReconnect) {
            MicroVideoListPlayerActivity playerActivity = weakReference.get();
            if (playerActivity != null) {
                playerActivity.onReNetConnected(isReconnect);
            }
        }

        @Override
        public void onNetUnConnected() {
            MicroVideoListPlayerActivity playerActivity = weakReference.get();
            if (playerActivity != null) {
                playerActivity.onNetUnConnected();
            }
        }
    }

    /**
     * Forwards pull-to-refresh and load-more from the player view to onRefresh and onLoadMore,
     * with the same null check on the weak reference.
     */
    private static class MyOnRefreshListener implements AliyunListPlayerView.OnRefreshDataListener {
        private WeakReference<MicroVideoListPlayerActivity> weakReference;

        public MyOnRefreshListener(MicroVideoListPlayerActivity playerActivity) {
            this.weakReference = new WeakReference<>(playerActivity);
        }

        @Override
        public void onRefresh() {
            MicroVideoListPlayerActivity playerActivity = weakReference.get();
            if (playerActivity != null) {
                playerActivity.onRefresh();
            }
        }

        @Override
        public void onLoadMore() {
            MicroVideoListPlayerActivity playerActivity = weakReference.get();
            if (playerActivity != null) {
                playerActivity.onLoadMore();
            }
        }
    }

}
