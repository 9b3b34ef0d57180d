/*
 * Shows one audio column's header and its lessons in a paged list, and keeps a play/pause button
 * in step with the shared PlayService. Startup takes the Column either from the intent or from a
 * detail request by id, fills the header, then calls initPlayService. initPlayService either
 * reuses the service's queue, when the service is already playing this column, or fetches lessons
 * page by page. The header must be filled first, because initColumnView sets belongGroupsId, which
 * the service check and the lesson request both read. Sharing runs from the share button to a
 * share-URL request, then to a dialog, then to a WX or WW send that appends the column's group id
 * to that URL.
 */
package tech.garrador.fafa.activity.old_activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.player.IPlayer;
import tech.garrador.fafa.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.wework.api.IWWAPI;
import com.tencent.wework.api.WWAPIFactory;
import com.tencent.wework.api.model.WWMediaLink;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.adapter.AudioInfoListAdapter;
import tech.garrador.fafa.entity.Column;
import tech.garrador.fafa.entity.Lesson;
import tech.garrador.fafa.entity.MusicPlayAction;
import tech.garrador.fafa.entity.ShareUrl;
import tech.garrador.fafa.ffcommon.FFFileTools;
import tech.garrador.fafa.ffcommon.FFTostTools;
import tech.garrador.fafa.ffcommonview.FFShareDialog;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;
import tech.garrador.fafa.network.RetrofitApi;
import tech.garrador.fafa.sevice.PlayService;
import tech.garrador.fafa.util.ACache;
import tech.garrador.fafa.util.GlideUtils;
import tech.garrador.fafa.util.ImageUtility;
import tech.garrador.fafa.util.MusicHelper;
import tech.garrador.fafa.util.MusicNotificationUtils;
import tech.garrador.fafa.util.StatusBarUtils;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;

/**
 * Acts as the load-more and item-click listener for its own adapter and as the RetrofitApi
 * callback for the share URL; onReq, onResp and getWxShareObject override members declared above
 * this class.
 */
public class AudioInfoListActivity extends BaseActivity implements
        BaseQuickAdapter.RequestLoadMoreListener ,BaseQuickAdapter.OnItemClickListener, RetrofitApi.CallbackInterface {

    @BindView(R.id.rv_audio_list)
    RecyclerView rvAudioList;
    @BindView(R.id.btn_play_all)
    AppCompatButton btnPlayAll;
    @BindView(R.id.btn_play_pause)
    AppCompatButton btnPlayPause;
    @BindView(R.id.cl_audio)
    ConstraintLayout clAudio;
    @BindView(R.id.iv_audio_cover)
    AppCompatImageView ivAudioCover;
    @BindView(R.id.tv_audio_name)
    AppCompatTextView tvAudioName;
    @BindView(R.id.tv_audio_author)
    AppCompatTextView tvAudioAuthor;
    @BindView(R.id.tv_audio_column_count)
    AppCompatTextView tvAudioColumnCount;
    @BindView(R.id.tv_audio_summary)
    AppCompatTextView tvAudioSummary;
    @BindView(R.id.ib_share)
    AppCompatImageButton ibShare;

    /**
     * Created anew by registerWWApp on every WW share.
     */
    IWWAPI iwwapi;

    private AudioInfoListAdapter audioListAdapter;

    private View emptyView;
    /**
     * One-based page counter: onLoadMoreRequested raises it before each request, and errorBackup
     * lowers it again so the failed page is asked for next time.
     */
    private int pageIndex = 1;
    /**
     * A response holding fewer than 100 lessons is taken as the last page, which switches
     * load-more off.
     */
    private final int pageSize = 100;
    private int mCurrentCounter = 0;
    private Boolean isErr = true;
    private int allCount = 0;

    private PlayService playService;
    /**
     * Stays -1 until initColumnView runs; it is the group filter in the lesson request and is
     * compared with the playing lesson's group to tell whether the service's queue belongs to this
     * column.
     */
    private int belongGroupsId = -1;

    private int checkPlayPosition = -1;

    /**
     * Replaced in initData by the intent extra, which is null when none was passed; initColumnData
     * fills it on success, and getWxShareObject and shareToWWX return early while it is null.
     */
    private Column column = new Column();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_info_list);
        ButterKnife.bind(this);

        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
        StatusBarUtils.setTranslucentStatus(this);

        // Inflated against the list's parent for layout params but not attached; initAudioData
        // hands it to the adapter only after a response, so the empty tip does not show before
        // data arrives.
        emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty_list, (ViewGroup) rvAudioList.getParent(), false);
        AppCompatTextView tvEmpty = emptyView.findViewById(R.id.tv_tips);
        tvEmpty.setText("抱歉，没有为您找到音频专栏课程");

        initData();
    }

    /**
     * The adapter is built first because both branches below end up calling setNewData or addData
     * on it; without a Column extra, the id falls back to 0 when "extra_id" is absent.
     */
    private void initData() {
        initAudioView();
        column = (Column) getIntent().getSerializableExtra("Column");

        if (column != null) {
            initColumnView(column);
            initPlayService();
        } else {
            int columnId = getIntent().getIntExtra("extra_id", 0);
            initColumnData(columnId);
        }
    }

    // 初始化专栏数据
    private void initColumnView(Column column) {
        // Must run before initPlayService, which compares the playing lesson's group with this
        // value.
        belongGroupsId = column.getProductGroupId();
        // Prefers the audio-specific cover and falls back to the general column image when it is
        // empty.
        String imgUrl = "";
        if (!TextUtils.isEmpty(column.getAudioImg())) {
            imgUrl = column.getAudioImg();
        } else {
            imgUrl = column.getImage();
        }
        GlideUtils.loadImageViewWithRoundedCorner(FafaApplication.getInstance(), imgUrl , ivAudioCover,3);
        tvAudioName.setText(column.getProductGroupName());
        tvAudioAuthor.setText(column.getLectureNickName());
        tvAudioSummary.setText(column.getSummary());
        tvAudioColumnCount.setText("总共" + column.getUpdateCount() + "集");
    }

    // 获取专栏下的课程信息
    private void initAudioData() {
        // The request filters by belongGroupsId, sorts by "newest" and pages with
        // pageIndex/pageSize; without a connection only a toast is shown and nothing is requested.
        if (Utility.isInternetAvailable(this)) {
            FFTostTools.showWaitToast(this);
            FFHttpRequestManager.requestGetCoursesList(this, "", belongGroupsId, false, 0, false, 3, 0, false, "newest", false, pageIndex, pageSize, new FFHttpRequestManager.BackUpCallBack() {
                @Override
                public void successfulBackup(Object object) {
                    FFTostTools.dismissWaitToast(AudioInfoListActivity.this);
                    List<Lesson> lessonList = (List<Lesson>) object;
                    // Page 1 replaces the list; for example, 37 lessons are fewer than 100, so
                    // load-more is switched off and the end footer shows. A later page is
                    // appended: 100 lessons keep load-more on, while 40 end it.
                    if (pageIndex == 1) {
                        audioListAdapter.setNewData(lessonList);
                        if (lessonList.size() < pageSize) {
                            audioListAdapter.setEnableLoadMore(false);
                            audioListAdapter.loadMoreEnd(true);
                        }
                    } else {
                        audioListAdapter.addData(lessonList);
                        //数据加载完成
                        audioListAdapter.loadMoreComplete();
                        if (pageIndex > 1 && lessonList.size() < pageSize) {
                            audioListAdapter.setEnableLoadMore(false);
                            audioListAdapter.loadMoreEnd(true);
                        } else {
                            audioListAdapter.setEnableLoadMore(true);
                        }
                    }
                    // Re-enables the list that onLoadMoreRequested disabled while the page was
                    // being fetched.
                    rvAudioList.setEnabled(true);
                    audioListAdapter.setEmptyView(emptyView);
                }

                @Override
                public void errorBackup(String code) {
                    // A failed later page is marked as a load-more failure and the counter steps
                    // back. A failed first page leaves the list as it was and only shows the error
                    // code.
                    if (pageIndex != 1) {
                        audioListAdapter.loadMoreFail();
                        pageIndex--;
                    }
                    rvAudioList.setEnabled(true);
                    FFTostTools.dismissWaitToast(AudioInfoListActivity.this);
                    FFTostTools.showBlackToast(code);
                }
            });
        } else {
            ToastUtil.showToast("网络连接不上，请检查网络连接");
        }

    }


    @Override
    public void onLoadMoreRequested() {
        // The list is disabled and the page counter advanced before the request, because
        // initAudioData reads pageIndex when it builds the call.
        rvAudioList.setEnabled(false);
        pageIndex++;
        initAudioData();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Acts only when the service reports itself paused: it then calls pause and clears all
        // music notifications.
        if (playService != null) {
            if (playService.isPaused()) {
                playService.pause();
                MusicNotificationUtils.get().cancelAll();
            }
        }
    }

    //初始化音频课程列表数据
    private void initAudioView() {
        List<Lesson> lessonList = new ArrayList<>();
        // Starts with an empty list that the first response or the service's queue replaces;
        // load-more is bound to this RecyclerView so scrolling to the end triggers
        // onLoadMoreRequested.
        audioListAdapter = new AudioInfoListAdapter(this, lessonList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(FafaApplication.getInstance());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvAudioList.setLayoutManager(linearLayoutManager);
        rvAudioList.setAdapter(audioListAdapter);
        rvAudioList.setHasFixedSize(true);
        audioListAdapter.setOnLoadMoreListener(this, rvAudioList);
        audioListAdapter.setOnItemClickListener(this);
    }

    //Item的点击事件，用于跳转到音频详情界面
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Highlights the tapped row and opens AudioPlayActivity with the lesson's product id under
        // "extra_id", the same key this screen reads; no playback is started here.
        audioListAdapter.setCheckPosition(position);
        Lesson lesson = (Lesson) adapter.getData().get(position);
        Intent intent = new Intent(this, AudioPlayActivity.class);
        intent.putExtra("extra_id", lesson.getProductId());
        startActivity(intent);
    }

    //播放接口监听
    private void initPlayServiceInterface() {
        // Listeners that bring the adapter highlight and the pause button up to date when the
        // service itself prepares, pauses or starts. Does nothing if no service was found.
        if (playService != null) {
            //播放器准备完毕，准备播放音频
            playService.setOnPreparedListener(new IPlayer.OnPreparedListener() {
                @Override
                public void onPrepared() {
                    if (playService != null) {
                        // After the player is prepared, the row that the service reports as
                        // current is highlighted.
                        int position = playService.getCheckPosition();
                        audioListAdapter.setCheckPosition(position);
                    }
                }
            });

            //播放暂停
            playService.setOnPauseListener(new PlayService.OnPauseListener() {
                @Override
                public void onPause() {
                    audioListAdapter.setPause(true);
                    btnPlayPause.setText("继续播放");
                    // setCompoundDrawables draws with the drawable's own bounds, so the bounds
                    // must be set to its size first or the icon would not appear.
                    Drawable drawable= getResources().getDrawable(R.mipmap.icon_play);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界
                    btnPlayPause.setCompoundDrawables(drawable, null, null, null);
                }
            });

            playService.setOnStartListener(new PlayService.OnStartListener() {
                @Override
                public void onStart() {
                    audioListAdapter.setPause(false);
                    btnPlayPause.setVisibility(View.VISIBLE);
                    btnPlayPause.setText("暂停播放");
                    Drawable drawable= getResources().getDrawable(R.mipmap.icon_pause);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界
                    btnPlayPause.setCompoundDrawables(drawable, null, null, null);
                }
            });
        }
    }

    /**
     * Switches the shared play state and the cached "play_mode" to LOOP, then gives the service
     * the whole list, the start index and the lesson at that index before asking for play auth by
     * product id. playPosition must be a valid index into lessonList.
     */
    private void playAll(List<Lesson> lessonList, int playPosition) {
        if (playService != null) {
            MusicPlayAction.PLAY_STATE = "LOOP";
            //缓存播放模式
            ACache.get(FafaApplication.getInstance()).put("play_mode", "LOOP");
            playService.setAudioCacheList(lessonList);
            playService.setCheckPosition(playPosition);
            playService.setPlayingLessonAudio(lessonList.get(playPosition));
            playService.initPlayAuth(lessonList.get(playPosition).getProductId());
        }
    }

    @OnClick({R.id.ib_share,R.id.btn_play_all, R.id.btn_play_pause})
    public void onClick(View view) {
        switch (view.getId()){
            // Plays from the first lesson, and only when the adapter holds at least one lesson.
            case R.id.btn_play_all:
                if (audioListAdapter != null) {
                    List<Lesson> lessonList = audioListAdapter.getData();
                    if (lessonList != null && lessonList.size() > 0) {
                        playAll(lessonList, 0);
                    }
                }
                break;
            case R.id.btn_play_pause:
                if (playService != null) {
                    // Toggles by the service's paused flag and updates the row state, label and
                    // icon right away instead of waiting for the listeners.
                    if (playService.isPaused()) {
                        playService.start();
                        audioListAdapter.setPause(false);
                        btnPlayPause.setVisibility(View.VISIBLE);
                        btnPlayPause.setText("暂停播放");
                        Drawable drawable= getResources().getDrawable(R.mipmap.icon_pause);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界
                        btnPlayPause.setCompoundDrawables(drawable, null, null, null);
                    } else {
                        playService.pause();
                        audioListAdapter.setPause(true);
                        btnPlayPause.setText("继续播放");
                        Drawable drawable= getResources().getDrawable(R.mipmap.icon_play);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界
                        btnPlayPause.setCompoundDrawables(drawable, null, null, null);
                    }
                }
                break;
            case R.id.ib_share:
                getSharedUrl();
                break;
        }
    }

    private void chooseWXShareWay() {
        // Dialog choices map as follows: 1 calls shareToWX(0), 2 calls shareToWWX(0), 3 calls
        // shareToWX(1); the listener is attached right after show, before any tap can arrive.
        Integer[] chooseWay = {1,2,3};
        FFShareDialog ffShareDialog = new FFShareDialog(this,R.style.FFShareDialogStyle);
        ffShareDialog.setShares(Arrays.asList(chooseWay));
        ffShareDialog.show();
        ffShareDialog.setClickItemListener(new FFShareDialog.OnClickListener() {
            @Override
            public void onClick(Integer number) {
                if (number == 1){
                    shareToWX(0);
                }else if (number == 2){
                    shareToWWX(0);
                }else if (number == 3){
                    shareToWX(1);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        String result;
        // Maps the share result code to a toast text; any code other than OK, user-cancel and
        // auth-denied gets the generic text.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                result = "分享成功";
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = "取消分享";
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = "发送被拒绝";
                break;
            default:
                result = "发送返回";
                break;
        }
        Toast.makeText(AudioInfoListActivity.this, result, Toast.LENGTH_LONG).show();
    }

    @Override
    protected WXMediaMessage getWxShareObject() {
        // Builds the WX web-page message: the link is shareUrlStr followed by the group id, and a
        // name longer than 20 characters is cut, so a 25-character name becomes its first 20
        // characters plus "..." (23 in all).
        if (column == null){
            return null;
        }
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = shareUrlStr + column.getProductGroupId();
        WXMediaMessage msg = new WXMediaMessage(webPage);
        String label = column.getProductGroupName();
        if (label.length() > 20){
            label = label.substring(0,20) + "...";
        }
        msg.title = label;
        msg.description = column.getSummary();

        Bitmap thumBmp;
        // The thumbnail comes from the column image, then the lecturer avatar, then a bundled
        // bitmap; the image is tested with Utility.isEmpty, but the avatar only with a null check.
        if (!Utility.isEmpty(column.getImage())){
            String url = "https://api.lesson-host.example/files/" + column.getImage();
            thumBmp = ImageUtility.getThumbnail(url);
        }else if (!(column.getLectureAvatarPic6() == null)){
            String url = "https://api.lesson-host.example/files/" + column.getLectureAvatarPic6();
            thumBmp = ImageUtility.getThumbnail(url);
        }else {
            thumBmp = BitmapFactory.decodeResource(getResources(), R.mipmap.avatar_share);
        }
        msg.setThumbImage(thumBmp);
        return msg;
    }

    /** --------------- 分享 -------------------- **/

    private String shareUrlStr;
    /**
     * Requests share-URL type 6 with this activity as the callback, so the answer arrives in
     * onSuccess or onFalied.
     */
    private void getSharedUrl(){
        RetrofitApi retrofitApi = new RetrofitApi(this);
        retrofitApi.getShareUrls(this,6);
    }

    @Override
    public void onSuccess(Object o) {
        // Only a ShareUrl result is used: its value becomes the prefix for share links, and the
        // dialog opens only after that is stored.
        if (o instanceof  ShareUrl){
            shareUrlStr = ((ShareUrl) o).getValue();
            chooseWXShareWay();
        }
    }

    @Override
    public void onFalied(Throwable throwable) {
        // Stores a fallback page URL that already contains the column id; no share dialog is
        // opened on this path.
        if (column != null) {
            shareUrlStr = "https://www.lesson-host.example/#/audio-product-groups?id=" + column.getProductGroupId();
        }
    }

    //返回时，重新获取播放状态
    @Override
    protected void onRestart() {
        super.onRestart();
        // When returning to this screen while the service plays, the button is refreshed from the
        // paused flag, and then initPlayService runs again to re-read the queue and re-register
        // the listeners.
        if (playService != null &&playService.isPlaying()) {
            //显示正在播放
            btnPlayPause.setVisibility(View.VISIBLE);
            if (playService.isPaused()) {
                //暂停播放
                audioListAdapter.setPause(true);
                btnPlayPause.setText("继续播放");
                Drawable drawable= getResources().getDrawable(R.mipmap.icon_play);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                btnPlayPause.setCompoundDrawables(drawable, null, null, null);
            } else {
                audioListAdapter.setPause(false);
                btnPlayPause.setText("暂停播放");
                Drawable drawable= getResources().getDrawable(R.mipmap.icon_pause);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                btnPlayPause.setCompoundDrawables(drawable, null, null, null);
            }
            initPlayService();
        }
    }

    /** ------------ 当前专栏详情接口 ------------ **/

    private void initColumnData(Integer columnId) {
        // Fetches the column by id when none came with the intent; on success it follows the same
        // order as the intent path: store, fill the header, then look up the service.
        if (Utility.isInternetAvailable(this)) {
            ToastUtil.showWaitToast(this);
            FFHttpRequestManager.requestGetColumnDetail(this, columnId, new FFHttpRequestManager.BackUpCallBack() {
                @Override
                public void successfulBackup(Object object) {
                    ToastUtil.dismissWaitToast(AudioInfoListActivity.this);
                    column = (Column) object;
                    initColumnView(column);
                    initPlayService();
                }

                @Override
                public void errorBackup(String code) {
                    ToastUtil.dismissWaitToast(AudioInfoListActivity.this);
                    ToastUtil.showToast(code);
                }
            });
        } else {
            ToastUtil.showToast("网络连接不上，请检查网络连接");
        }
    }


    private void initPlayService() {
        // When the service plays a lesson of this column, its cached queue is shown, so that its
        // check position indexes the same rows, and the list scrolls there. Playback from another
        // column resets to page 1 and fetches; idle playback fetches with the current page. If no
        // service is returned, neither the list nor the listeners are set up.
        playService = MusicHelper.get().getPlayService();
        if (playService != null) {
            if (playService.isPlaying()) {
                //判断是否在当前专栏播放
                if (playService.getPlayingLessonAudio().getProductGroupId() == belongGroupsId) {
                    List<Lesson> lessonList = playService.getAudioCacheList();
                    audioListAdapter.setNewData(lessonList);
                    checkPlayPosition = playService.getCheckPosition();
                    audioListAdapter.setCheckPosition(playService.getCheckPosition());
                    rvAudioList.scrollToPosition(checkPlayPosition);
                    //显示正在播放
                    btnPlayPause.setVisibility(View.VISIBLE);
                    if (playService.isPaused()) {
                        //暂停播放
                        audioListAdapter.setPause(true);
                        btnPlayPause.setText("继续播放");
                        Drawable drawable= getResources().getDrawable(R.mipmap.icon_play);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        btnPlayPause.setCompoundDrawables(drawable, null, null, null);
                    } else {
                        audioListAdapter.setPause(false);
                        btnPlayPause.setText("暂停播放");
                        Drawable drawable= getResources().getDrawable(R.mipmap.icon_pause);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        btnPlayPause.setCompoundDrawables(drawable, null, null, null);
                    }
                } else {
                    pageIndex = 1;
                    initAudioData();
                }
            } else {
                // 当前的音频专栏下的课程加载
                initAudioData();
            }
            initPlayServiceInterface();
        }
    }

    private void registerWWApp(){
        // Creates the WW API and registers the app scheme; shareToWWX calls this before each
        // install check.
        iwwapi = WWAPIFactory.createWWAPI(this);
        iwwapi.registerApp("YOUR_WW_APP_SCHEMA");
    }

    /**
     * Checks that the WW app is installed on the calling thread, then builds and sends the link on
     * a new thread. The cover download there is kept off the main thread, and a failed or empty
     * image falls back to a bundled bitmap.
     */
    private void shareToWWX(final int flag){
        if (column == null){
            return ;
        }
        registerWWApp();
        if (!iwwapi.isWWAppInstalled()) {
            Toast.makeText(AudioInfoListActivity.this, "请先安装企业微信", Toast.LENGTH_SHORT).show();
            return ;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                if (!Utility.isEmpty(column.getImage())){
                    try {
                        bitmap = FFFileTools.getBitmap("https://api.lesson-host.example/files/" + column.getImage());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (bitmap == null){
                    bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.qa_share);
                }
                WWMediaLink link = new WWMediaLink();
                link.setThumbImage(bitmap);
                link.webpageUrl = shareUrlStr + column.getProductGroupId();
                // Same 20-character title cut as the WX message.
                String label = column.getProductGroupName();
                if (label.length() > 20){
                    label = label.substring(0,20) + "...";
                }
                link.title = label;
                link.appPkg = getPackageName();
                link.description = column.getSummary();
                link.appName = "示例课堂";
                link.appId = "YOUR_WW_APP_ID";
                link.agentId = "YOUR_WW_AGENT_ID";
                iwwapi.sendMessage(link);
            }
        }).start();
    }
}
