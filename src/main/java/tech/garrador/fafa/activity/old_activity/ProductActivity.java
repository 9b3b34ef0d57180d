/*
 * Plays one lesson video in the Aliyun VOD player view and shows the lesson's column header,
 * homework and courseware cards, a horizontal list of sibling lessons, suggested columns and
 * comments. Loading is a chain of asynchronous requests started by initView. A column id first
 * resolves to that column's first lesson. The lesson detail gives the column id, the column detail
 * sets the page size for the lesson list, and the list response calls checkLesson, which either
 * fetches a play URL or opens a purchase popup. The fields lesson, lessonId, column, checkPosition
 * and lessonList are shared by every step and by the click handlers. Progress is reported in
 * seconds when the player stops, when the activity is destroyed and before another lesson is
 * picked.
 */
package tech.garrador.fafa.activity.old_activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.player.IPlayer;
import com.aliyun.player.alivcplayerexpand.constants.GlobalPlayerConfig;
import com.aliyun.player.alivcplayerexpand.theme.Theme;
import com.aliyun.player.alivcplayerexpand.view.choice.AlivcShowMoreDialog;
import com.aliyun.player.alivcplayerexpand.view.control.ControlView;
import com.aliyun.player.alivcplayerexpand.view.more.AliyunShowMoreValue;
import com.aliyun.player.alivcplayerexpand.view.more.ShowMoreView;
import com.aliyun.player.alivcplayerexpand.view.more.SpeedValue;
import com.aliyun.player.alivcplayerexpand.view.more.TrackInfoView;
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.aliyun.player.aliyunplayerbase.util.AliyunScreenMode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.svideo.common.utils.FileUtils;
import com.aliyun.svideo.common.utils.ScreenUtils;
import tech.garrador.fafa.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.wework.api.IWWAPI;
import com.tencent.wework.api.WWAPIFactory;
import com.tencent.wework.api.model.WWMediaLink;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.activity.ff_camp.FFCampHomeActivityTwo;
import tech.garrador.fafa.activity.ff_live.FFLiveRoomMessageModelV2;
import tech.garrador.fafa.activity.ff_pay.MixPayActivity;
import tech.garrador.fafa.adapter.FFProductCommentAdapter;
import tech.garrador.fafa.adapter.GuessLikeAdapter;
import tech.garrador.fafa.adapter.ProductListAdapter;
import tech.garrador.fafa.adapter.PromotionSubscribeAdapter;
import tech.garrador.fafa.entity.Column;
import tech.garrador.fafa.entity.Lecture;
import tech.garrador.fafa.entity.Lesson;
import tech.garrador.fafa.entity.ProductMixPayment;
import tech.garrador.fafa.entity.VidPlayAuth;
import tech.garrador.fafa.ffcommon.FFCommonTools;
import tech.garrador.fafa.ffcommon.FFTostTools;
import tech.garrador.fafa.ffcommonmanager.FFJumpManager;
import tech.garrador.fafa.ffcommonview.FFShareDialog;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;
import tech.garrador.fafa.util.CustomDialog;
import tech.garrador.fafa.util.DateTimeUtils;
import tech.garrador.fafa.util.GlideUtils;
import tech.garrador.fafa.util.MusicHelper;
import tech.garrador.fafa.util.StatusBarUtils;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;
import tech.garrador.fafa.view.CustomPopWindow;

/**
 * 单节课程界面
 */
public class ProductActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.vod_player)
    AliyunVodPlayerView vodPlayer;
    @BindView(R.id.im_back)
    AppCompatImageButton ibBack;
    @BindView(R.id.tv_homework_title)
    AppCompatTextView tvHomeworkTitle;
    @BindView(R.id.tv_no_homework)
    AppCompatTextView tvNoHomework;
    @BindView(R.id.tv_homework_lesson_name)
    AppCompatTextView tvHomeworkLessonName;
    @BindView(R.id.btn_gotoComplete)
    AppCompatButton btnGotoComplete;
    @BindView(R.id.rl_homework)
    RelativeLayout rlHomework;
    @BindView(R.id.cd_teach_ref)
    CardView cdTeachRef;
    @BindView(R.id.cd_homework)
    CardView cdHomework;
    @BindView(R.id.tv_products_groups_name)
    AppCompatTextView tvProductGroupsName;
    @BindView(R.id.rl_product_groups)
    RelativeLayout rlProductGroups;
    @BindView(R.id.tv_note_title)
    AppCompatTextView tvNoteTitle;
    @BindView(R.id.iv_lesson_cover)
    AppCompatImageView ivLessonCover;
    @BindView(R.id.tv_lesson_name)
    AppCompatTextView tvLessonName;
    @BindView(R.id.tv_lecture_name)
    AppCompatTextView tvLectureName;
    @BindView(R.id.ll_teach_refrence)
    RelativeLayout llTeachRefrence;
    @BindView(R.id.tv_no_pdf)
    AppCompatTextView tvNoPdf;
    @BindView(R.id.btn_share)
    AppCompatImageButton btnShare;
    @BindView(R.id.iv_productGroup_cover)
    AppCompatImageView ivProductGroupCover;
    @BindView(R.id.tv_guess_title)
    AppCompatTextView tvGuessTitle;
    @BindView(R.id.rv_products)
    RecyclerView rvProducts;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.btn_popServiceDays)
    AppCompatButton btnPopServiceDays;
    @BindView(R.id.rv_guess)
    RecyclerView rvGuess;
    @BindView(R.id.iv_complete)
    AppCompatImageView ivComplete;
    @BindView(R.id.iv_start_pin)
    AppCompatImageView ivStartPin;
    @BindView(R.id.im_teacher_view)
    AppCompatTextView imTeacherView;
    @BindView(R.id.iv_pin)
    AppCompatImageView ivPin;
    @BindView(R.id.tv_lec_name)
    AppCompatTextView tvLecName;
    @BindView(R.id.tv_lec_title)
    AppCompatTextView tvLecTitle;
    @BindView(R.id.tv_play_count)
    AppCompatTextView tvPlayCount;
    @BindView(R.id.tv_play_count_title)
    AppCompatTextView tvPlayCountTitle;
    @BindView(R.id.tv_goto_download)
    AppCompatTextView tvGotoDownload;
    /**
     * Detail of the column the current lesson belongs to. It starts as an empty Column and is
     * replaced when the column detail arrives, so handlers that run earlier read default values.
     */
    private Column column = new Column();
    /**
     * The purchase popup last built by checkLesson; the popup's own button lambdas dismiss it
     * through this field.
     */
    private CustomPopWindow customPopWindow;
    /**
     * Decides the promotion start date in initPromotionList: when non-empty, the new period starts
     * from a date derived from it, otherwise from today.
     */
    private String subscribedEndTime = "";
    private ProductListAdapter listAdapter;
    private String lessonName = "";
    /**
     * Definition choices built from the play-auth response, in the same order as vidPlayAuth's
     * play info list. The definition picker pairs the two lists by index.
     */
    private List<TrackInfo> qualityTrackInfos;
    private VidPlayAuth vidPlayAuth;
    /**
     * Remaining validity computed in initColumnView; the badge shows it only when it is below 365.
     */
    private int serviceDays;
    /**
     * Resume point in seconds, read from the extra_restrictions intent extra. -1 means no resume;
     * it becomes 0 after the one resume seek and goes back to -1 when another lesson is picked.
     */
    private int studyDuration = -1;
    /**
     * Last player position in milliseconds, captured just before a progress report; the report
     * divides it by 1000.
     */
    private int studyRecordDuration = -1;
    private int pageIndex = 1;
    /**
     * Replaced by the column's update count plus 200 before the sibling list request, so a column
     * with 35 updates asks for 235 lessons on page 1.
     */
    private int pageSize = 10;

    private GuessLikeAdapter guessLikeAdapter;
    private Lesson lesson = new Lesson();
    IWWAPI iwwapi;
    private AliyunScreenMode currentScreenMode = AliyunScreenMode.Small;
    private AlivcShowMoreDialog showMoreDialog;
    private CustomDialog dialog;
    private List<Lesson> lessonList = new ArrayList<>();
    private List<Column> columns = new ArrayList<>();
    /**
     * Index in lessonList of the lesson being shown. The list highlight and refreshHomeworkState
     * both use it.
     */
    private int checkPosition = 0;
    /**
     * Column id from the extra_sort extra, later overwritten with the product group id of the
     * loaded lesson.
     */
    private int columnId;
    /**
     * Timestamp taken when a new lesson URL is handed to the player. It is sent with
     * endPlayTimeInterval, which is taken at report time, in each study-history report.
     */
    private long startPlayTimeInterval = 0;
    private long endPlayTimeInterval = 0;
    private FFProductCommentAdapter commentAdapter;
    private FFShareDialog shareDialog;
    //是否从其他activity跳转回来,需要播放
    private boolean isJumpCanPlay;

    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.tv_comment_title)
    AppCompatTextView commentTitleView;
    //亮度
    private int mCurrentBrightValue;
    /**
     * Position in milliseconds to restore after a definition switch. It is zeroed whenever a new
     * lesson URL is loaded, so the prepared listener does not seek into the new video.
     */
    private long currentPosition;
    /**
     * Definition marked as selected in the picker. It is the first play-info entry after each auth
     * response, then whatever the user last chose.
     */
    private TrackInfo currentTrackInfo;
    private  View emptyView;
    /**
     * Id of the lesson whose video is loaded; progress reports and homework requests use it.
     * onItemClick changes it only through checkLesson, once the picked lesson is learnable.
     */
    private int lessonId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product);
        // White bar with dark icons where the device supports dark icons, otherwise a translucent
        // dark bar.
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        if (!StatusBarUtils.setStatusBarDarkTheme(this, true)) {
            //如果手机不支持状态栏深色字体，把状态栏的颜色变成半透明效果
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }
        // Runs after the white setup above and overrides it, so the status bar ends up black with
        // light icons.
        creatNavBar();
        // Binding must come before initView, because initView configures the injected player and
        // lists.
        ButterKnife.bind(this);
        initView();
    }

    //状态栏设为黑色背景、浅色字体
    private void creatNavBar() {
        StatusBarUtils.setStatusBarDarkTheme(this, false);
        StatusBarUtils.setStatusBarColor(this, Color.BLACK);
    }

    @Override
    protected void onDestroy() {
        if (vodPlayer != null) {
            // The position is read and reported before the player is destroyed. vodPlayer is then
            // nulled, so the null-guarded listener code and lifecycle calls skip the player from
            // then on.
            studyRecordDuration = (int) vodPlayer.getmCurrentPosition();
            requestPostStudyHistory(lessonId, studyRecordDuration / 1000);
            vodPlayer.onDestroy();
            vodPlayer = null;
        }
        // A dialog left open at destroy time is dismissed and released here.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (vodPlayer != null) {
            vodPlayer.onStop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isJumpCanPlay=false;
        // Reapplies the orientation layout each time the screen returns to the foreground.
        updatePlayerViewMode();
        if (vodPlayer != null) {
            vodPlayer.onResume();
        }
    }

    /**
     * Sizes the player for the current orientation. onResume, onConfigurationChanged and
     * onWindowFocusChanged call it, and it does nothing while the player is hidden or already
     * destroyed.
     */
    private void updatePlayerViewMode() {
        if (vodPlayer != null && vodPlayer.getVisibility() == View.VISIBLE) {
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                //转为竖屏了。
                //显示状态栏和actionbar
                vodPlayer.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                //设置view的布局，宽高
                RelativeLayout.LayoutParams aliVcVideoViewLayoutParams = (RelativeLayout.LayoutParams) vodPlayer.getLayoutParams();
                // Height comes from a 16:9 ratio of the screen width; for example, 1080 px wide
                // gives 1080 * 9 / 16 = 607 px.
                aliVcVideoViewLayoutParams.height = (int) ((ScreenUtils.getWidth(this) * 9.0f) / 16);
                aliVcVideoViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                vodPlayer.setLayoutParams(aliVcVideoViewLayoutParams);
                // When the player comes back to portrait, the badge returns only if fewer than
                // 365 days remain. Landscape always hides it.
                if (btnPopServiceDays.getVisibility() == View.INVISIBLE && serviceDays > 0 && serviceDays < 365) {
                    btnPopServiceDays.setVisibility(View.VISIBLE);
                }
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // The immersive full-screen flags are skipped when isStrangePhone reports true,
                // but the player still fills the screen below.
                if (!isStrangePhone()) {
                    vodPlayer.setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }
                RelativeLayout.LayoutParams aliVcVideoViewLayoutParams = (RelativeLayout.LayoutParams) vodPlayer.getLayoutParams();
                aliVcVideoViewLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                aliVcVideoViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                vodPlayer.setLayoutParams(aliVcVideoViewLayoutParams);
                // The validity badge would sit over the full-screen video, so landscape hides it.
                if (btnPopServiceDays.getVisibility() == View.VISIBLE) {
                    btnPopServiceDays.setVisibility(View.INVISIBLE);
                }
            }

        }
    }

    private void initView() {
        // System brightness is read first, because initAliyunPlayView hands it to the player.
        mCurrentBrightValue = getCurrentBrightValue();
        // Player, config and list views are prepared before any request is started, so the network
        // callbacks always find adapters to fill.
        initAliyunPlayView();
        initPlayerConfig();
        initProductsView();
        initGuessULikeListView();
        initCommentListView();
        //普通状态加载
        columnId = getIntent().getIntExtra("extra_sort", -1);
        // extra_sort is a column id and wins over extra_id, a lesson id. With neither extra
        // present, nothing is loaded.
        if (columnId != -1) {
            initProductsDataByProductGroupsId(columnId);
        } else {
            lessonId = getIntent().getIntExtra("extra_id", -1);
            if (lessonId != -1) {
                getProductGroupId(lessonId);
            }
        }
        // Read here, but only consulted when the player prepares or starts autoplay. That happens
        // after a play-auth response.
        studyDuration = getIntent().getIntExtra("extra_restrictions", -1);
    }

    private void initColumnView(Column column) {
        // Fills the column header from the column detail; a null column leaves the header
        // untouched.
        if (column == null) {
            return;
        }
        try {
            GlideUtils.loadImageViewWithRoundedCorner(FafaApplication.getInstance(), column.getImage(),
                    ivProductGroupCover, 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvProductGroupsName.setText(column.getProductGroupName());

        tvLecName.setText(column.getLectureNickName());
        // Play count followed by the "次" suffix, e.g. 128 shows "128次".
        tvPlayCount.setText(column.getPlayCount()+"次");
        // The validity badge applies only to a bought, time-limited column with no promotions.
        // Every other case hides it, and a limited column without an end time leaves the badge as
        // it was.
        if (column.isBought() && column.isLimit() && (column.getPromotionList() == null || column.getPromotionList().size() <= 0)) {
            //自定义购买的有效天数
            if (!TextUtils.isEmpty(column.getServiceEndTime())) {
                //显示有效天数
                btnPopServiceDays.setVisibility(View.VISIBLE);
                String endTime = column.getServiceEndTime();
                String currentTime = DateTimeUtils.currrentDateFormat("yyyy-MM-dd HH:mm:ss");
                serviceDays = DateTimeUtils.compareDate(endTime, currentTime);
                // Example: serviceDays of 30 shows "30天". 400 hides the badge, since the count
                // only appears below 365.
                if (serviceDays < 365) {
                    btnPopServiceDays.setText(serviceDays + "天");
                } else {
                    btnPopServiceDays.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            //隐藏有效天数
            btnPopServiceDays.setVisibility(View.INVISIBLE);
        }
        // Preview columns hide the courseware and homework sections and the divider above them;
        // other columns show all three.
        if (column.isPreviewGroup()) {
            llTeachRefrence.setVisibility(View.GONE);
            rlHomework.setVisibility(View.GONE);
            line3.setVisibility(View.GONE);
        } else {
            llTeachRefrence.setVisibility(View.VISIBLE);
            rlHomework.setVisibility(View.VISIBLE);
            line3.setVisibility(View.VISIBLE);
        }
        // The share button shares the lesson field at click time, not the lesson loaded when this
        // listener was set.
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickShareAction();
            }
        });
    }


    private void initProductsView() {
        // Starts with an empty backing list; initProductsData later swaps in the real data with
        // setNewData.
        List<Lesson> lessonList = new ArrayList<>();
        listAdapter = new ProductListAdapter(this, lessonList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvProducts.setLayoutManager(layoutManager);
        rvProducts.setAdapter(listAdapter);
        rvProducts.setHasFixedSize(true);//使recyclerView保持固定的大小
        rvProducts.setNestedScrollingEnabled(false);
        emptyView = LayoutInflater.from(ProductActivity.this).inflate(R.layout.ff_empty_view, (ViewGroup) rvProducts.getParent(), false);
        ((AppCompatTextView)emptyView.findViewById(R.id.tv_tips)).setText("暂时没有更新课程");
        // Taps on a sibling lesson go to onItemClick on this activity.
        listAdapter.setOnItemClickListener(this);
    }

    /**
     * 获取商品组详情
     */
    private void initColumnData(int columnId) {
        // The column detail feeds the header, then the page size, then the sibling list request.
        // The list request therefore waits for this response.
        if (Utility.isInternetAvailable(this)) {
            ToastUtil.showWaitToast(this);
            FFHttpRequestManager.requestGetColumnDetail(this, columnId, new FFHttpRequestManager.BackUpCallBack() {
                @Override
                public void successfulBackup(Object data) {
                    ToastUtil.dismissWaitToast(ProductActivity.this);
                    Column aColumn = (Column) data;
                    //商品组详情
                    column = aColumn;
                    initColumnView(column);
                    //获取当前商品组的课程列表
                    pageSize = column.getUpdateCount() + 200;
                    initProductsData(column.getProductGroupId());
                    // The lecturer chat entry appears only for columns priced at 10000 or more.
                    if (column.getPrice() >= 10000) {
                        imTeacherView.setVisibility(View.VISIBLE);
                    } else {
                        imTeacherView.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void errorBackup(String error) {
                    ToastUtil.dismissWaitToast(ProductActivity.this);
                    ToastUtil.showToast(error);
                }
            });
        } else {
            ToastUtil.showToast("网络连接不上，请检查网络连接");
        }

    }

    /**
     * 从作业界面回来
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1006 is the request code used when HomeWorkActivity is opened; only a RESULT_OK return
        // triggers a refresh.
        if (resultCode == RESULT_OK && requestCode == 1006) {
            refreshHomeworkState();
        }
    }

    /**
     * 交作业后刷新作业界面状态
     */
    private void refreshHomeworkState() {
        // Re-fetches the detail of lessonId and copies only the two homework flags into the list
        // entry at checkPosition and into the lesson field. Later homework clicks then pass the
        // updated done flag to HomeWorkActivity.
        if (Utility.isInternetAvailable(FafaApplication.getInstance())) {
            ToastUtil.showWaitToast(this);
            FFHttpRequestManager.requestGetCourseDetail(this, lessonId, new FFHttpRequestManager.BackUpCallBack() {

                @Override
                public void successfulBackup(Object data) {
                    ToastUtil.dismissWaitToast(ProductActivity.this);
                    Lesson aLesson = (Lesson) data;
                        Lesson  currentLesson = new Lesson();
                    // With an empty list, only the lesson field and the cards are updated.
                    if (lessonList != null && lessonList.size() > 0) {
                        currentLesson = lessonList.get(checkPosition);
                        currentLesson.setHomeworkDone(aLesson.isHomeworkDone());
                        currentLesson.setHasHomework(aLesson.isHasHomework());
                        lessonList.set(checkPosition, currentLesson);
                    }
                    lesson.setHomeworkDone(aLesson.isHomeworkDone());
                    lesson.setHasHomework(aLesson.isHasHomework());
                    initHomeWorkAndTeach(aLesson);
                }

                @Override
                public void errorBackup(String error) {
                    ToastUtil.dismissWaitToast(ProductActivity.this);
                    ToastUtil.showToast(error);
                }
            });
        } else {
            ToastUtil.showToast("网络连接不上，请检查网络连接");
        }
    }

    private void initHomeWorkAndTeach(Lesson lesson) {
        // With homework, the card and start pin show, and the done flag picks either the pin and
        // check mark or the go-complete button. Without homework, only the no-homework text shows.
        if (lesson.isHasHomework()) {
            tvNoHomework.setVisibility(View.GONE);
            cdHomework.setVisibility(View.VISIBLE);
            tvHomeworkLessonName.setText(lesson.getTitle());
            ivStartPin.setVisibility(View.VISIBLE);
            if (lesson.isHomeworkDone()) {
                ivPin.setVisibility(View.VISIBLE);
                btnGotoComplete.setVisibility(View.INVISIBLE);
                ivComplete.setVisibility(View.VISIBLE);
            } else {
                ivPin.setVisibility(View.INVISIBLE);
                btnGotoComplete.setVisibility(View.VISIBLE);
                ivComplete.setVisibility(View.INVISIBLE);
            }
        } else {
            ivPin.setVisibility(View.INVISIBLE);
            cdHomework.setVisibility(View.INVISIBLE);
            ivStartPin.setVisibility(View.INVISIBLE);
            tvNoHomework.setVisibility(View.VISIBLE);
        }
        // A non-empty courseware value shows the reference card with the lesson's title, lecturer
        // and rounded cover; otherwise the no-PDF text shows.
        if (!TextUtils.isEmpty(lesson.getCourseware())) {
            cdTeachRef.setVisibility(View.VISIBLE);
            tvNoPdf.setVisibility(View.GONE);
            tvLectureName.setText(lesson.getLectureNickName());
            tvLessonName.setText(lesson.getTitle());
            try {
                GlideUtils.loadImageViewWithRoundedCorner(FafaApplication.getInstance(), lesson.getImage(), ivLessonCover, 3);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            cdTeachRef.setVisibility(View.INVISIBLE);
            tvNoPdf.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.btn_popServiceDays, R.id.cd_teach_ref, R.id.cd_homework, R.id.btn_gotoComplete, R.id.im_teacher_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_popServiceDays:
                //显示天数
                if (!TextUtils.isEmpty(btnPopServiceDays.getText().toString().trim()) && btnPopServiceDays.getText().toString().contains("有效时间")) {
                    btnPopServiceDays.setText(serviceDays + "天");
                } else {
                    btnPopServiceDays.setText("课程有效时间:剩余" + serviceDays + "天");
                }
                break;
            case R.id.cd_teach_ref:
                // The courseware page opens only for a learnable lesson. Its title, date, author
                // and PDF URL are passed as extras.
                if (Lesson.isCourseCanLearnAble(lesson)) {
                    //教参精华
                    isJumpCanPlay=true;
                    Intent teachIntent = new Intent(this, ProductTeachReferenceActivity.class);
                    teachIntent.putExtra("title", lesson.getTitle());
                    teachIntent.putExtra("date", lesson.getPublicDate());
                    teachIntent.putExtra("author", lesson.getLectureNickName());
                    teachIntent.putExtra("pdfUrl", lesson.getCourseware());
                    startActivity(teachIntent);
                } else {
                    ToastUtil.showToast("要先学习课程才能查看教参精华哦~");
                }
                break;
            case R.id.cd_homework:
                // Same steps as btn_gotoComplete: the user must be logged in and the lesson
                // learnable. The done flag is sent so HomeWorkActivity receives the current state.
                if (Utility.isLogin(this)) {
                    if (Lesson.isCourseCanLearnAble(lesson)) {
                        //课后作业
                        Intent homeIntent = new Intent(this, HomeWorkActivity.class);
                        homeIntent.putExtra("extra_id", lessonId);
                        homeIntent.putExtra("extra_type", lesson.isHomeworkDone());
                        // The result comes back to onActivityResult under request code 1006.
                        startActivityForResult(homeIntent, 1006);
                    } else {
                        ToastUtil.showToast("要先学习课程再来做作业哦~");
                    }
                }
                break;
            case R.id.btn_gotoComplete:
                if (Utility.isLogin(this)) {
                    if (Lesson.isCourseCanLearnAble(lesson)) {
                        //课后作业
                        Intent homeIntent = new Intent(this, HomeWorkActivity.class);
                        homeIntent.putExtra("extra_id", lessonId);
                        homeIntent.putExtra("extra_type", lesson.isHomeworkDone());
                        startActivityForResult(homeIntent, 1006);
                    } else {
                        ToastUtil.showToast("要先学习课程再来做作业哦~");
                    }
                }
                break;
            case R.id.im_teacher_view:
                // Opens the lecturer chat through a detail lookup of the column's lecturer.
                initLectureInfo();
                break;
        }
    }

    private void initLectureInfo() {
        ToastUtil.showWaitToast(this);
        // Uses column.getLectureId(), so the lookup depends on the column detail having arrived.
        FFHttpRequestManager.requestGetTeacherDetail(this, column.getLectureId(), new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object data) {
                ToastUtil.dismissWaitToast(ProductActivity.this);
                String teacherImNumber = "demo_user";
                Lecture lecture = (Lecture) data;
                // The IM user id comes from the lecturer's IM record when there is one; otherwise
                // the default id set above is used.
                if (lecture.getFfimTeacherPO() != null) {
                    teacherImNumber = lecture.getFfimTeacherPO().getUserId();
                }
                startChatActivity(teacherImNumber);
            }

            @Override
            public void errorBackup(String error) {
                ToastUtil.dismissWaitToast(ProductActivity.this);
                ToastUtil.showToast(error);
            }
        });
    }

    /**
     * 启动聊天界面
     */
    private void startChatActivity(String teacherImNumber) {
        FFJumpManager.jumpToIMConversationActivity(teacherImNumber);
    }

    private void requestPostStudyHistory(int lessonId, int studyRecordDuration) {
        // The request goes through the activity returned by FFCommonTools.getCurrentActivity
        // rather than this one, and nothing is sent when that is null.
        AppCompatActivity aCurrentActivity = FFCommonTools.getCurrentActivity();
        if (aCurrentActivity == null) {
            return;
        }
        // Takes seconds; reports of 5 seconds or less are dropped. For example, a position of 5900
        // ms becomes 5 and is not sent, while 6000 ms becomes 6 and is.
        if (studyRecordDuration <= 5) {
            return;
        }
        // The end timestamp is taken at each report, paired with the start stamp from the last URL
        // load.
        endPlayTimeInterval = FFCommonTools.getTimeStamp();
        // Both outcomes are ignored, so a failed report is neither retried nor shown.
        FFHttpRequestManager.requestPostStudyHistory(aCurrentActivity, lessonId, studyRecordDuration, startPlayTimeInterval, endPlayTimeInterval, new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object data) {

            }

            @Override
            public void errorBackup(String error) {

            }
        });
    }

    /**
     * 阿里云播放器sdk初始化
     */

    private void initAliyunPlayView() {
        // The listeners are static nested classes that hold the activity weakly, so the player
        // view does not keep a finished activity alive through them.
        vodPlayer.setKeepScreenOn(true);
        vodPlayer.setTheme(Theme.Red);
        vodPlayer.setAutoPlay(true);
        vodPlayer.selectAutoBitrateTrack();
        vodPlayer.setOrientationChangeListener(new MyOrientationChangeListener(this));
        vodPlayer.setOnShowMoreClickListener(new MyShowMoreClickLisener(this));
        vodPlayer.setOnTrackChangedListener(new MyOnTrackChangedListener(this));
        vodPlayer.setOnTrackInfoClickListener(new MyOnTrackInfoClickListener(this));
        vodPlayer.setOnCompletionListener(new MyCompletionListener(this));
        //亮度
        vodPlayer.setOnScreenBrightness(new MyOnScreenBrightnessListener(this));
        // The value comes from the system setting, 0 to 255, read in initView.
        vodPlayer.setScreenBrightness(mCurrentBrightValue);
        vodPlayer.setOnPreparedListener(() -> {
            // Example: a 600 s video with studyDuration 300 leaves 300 s, so the player seeks to
            // 300000 ms. With 595, only 5 s remain and playback starts from the beginning.
            if (studyDuration > 0) {
                //跳转到上次学习的位置，剩余时长不超过10秒时不跳转
                if (vodPlayer.getDuration() / 1000 - studyDuration > 10) {
                    vodPlayer.seekTo(studyDuration * 1000);
                    // Zeroing makes the resume seek happen at most once across this listener and
                    // the autoplay listener below.
                    studyDuration = 0;
                }
            }
            // After a definition switch, this restores the position saved in onDefinitionClick.
            if (currentPosition > 0) {
                vodPlayer.seekTo((int) currentPosition);
            }
        });
        vodPlayer.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                // Repeats the resume check when autoplay starts. Whichever listener seeks first
                // zeroes studyDuration, so the other one finds nothing left to do.
                if (infoBean.getCode() == InfoCode.AutoPlayStart) {
                    //视频开始播放
                    if (studyDuration > 0) {
                        //跳转到上次学习的位置，剩余时长不超过10秒时不跳转
                        if (vodPlayer.getDuration() / 1000 - studyDuration > 10) {
                            vodPlayer.seekTo(studyDuration * 1000);
                            studyDuration = 0;
                        }
                    }
                }
            }
        });
        vodPlayer.setOnStoppedListener(() -> {
            // Each stop reports the position reached, in seconds, for the current lessonId.
            studyRecordDuration = (int) vodPlayer.getmCurrentPosition();
            requestPostStudyHistory(lessonId, studyRecordDuration / 1000);
        });
        // The back button on the player's tip overlay closes the screen.
        vodPlayer.setOnTipsViewBackClickListener(() -> finish());
        vodPlayer.disableNativeLog();
        vodPlayer.startNetWatch();
    }

    /**
     * 屏幕切换时，设置全屏
     *
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        // Rotation is handled in place, so only the player layout and badge change.
        super.onConfigurationChanged(newConfig);
        updatePlayerViewMode();
    }

    /**
     * 从竖屏切到全屏幕或者从全屏幕切到竖屏时
     *
     * @param hasWindowFocus
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // Re-applies the layout when focus returns, e.g. after the player switches between full
        // screen and portrait.
        super.onWindowFocusChanged(hasWindowFocus);
        updatePlayerViewMode();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //切换课程前先上报当前课程的学习进度
        lesson = (Lesson) adapter.getData().get(position);
        if (vodPlayer != null) {
            studyRecordDuration = (int) vodPlayer.getmCurrentPosition();
            requestPostStudyHistory(lessonId, studyRecordDuration / 1000);
        }
        // This must stay after the report above. lessonId itself changes only once the new
        // lesson is known to be learnable.
        int newLessonId = lesson.getProductId();
        // -1 disables the resume seek, because the intent's resume point belongs to the lesson the
        // screen was opened with.
        studyDuration = -1;
        // The highlight moves at once, before the detail returns and even if the picked lesson
        // turns out not to be learnable.
        checkPosition = position;
        listAdapter.setCheckPosition(position);
        FFTostTools.showWaitToast(this);
        FFHttpRequestManager.requestGetCourseDetail(this, newLessonId, new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object data) {
                FFTostTools.dismissWaitToast(ProductActivity.this);
                // The full detail replaces the list entry in lesson. checkLesson then decides
                // between playing it and offering a purchase.
                lesson = (Lesson) data;
                initHomeWorkAndTeach(lesson);
                checkLesson();
                // Comments load for the picked lesson whether or not it can be played.
                initCommentData(newLessonId);
            }

            @Override
            public void errorBackup(String error) {
                FFTostTools.dismissWaitToast(ProductActivity.this);
                FFTostTools.showBlackToast(error);
            }
        });
    }

    private void checkLesson() {
        // A learnable lesson becomes current and gets a play URL. Otherwise a packed column only
        // shows a toast, a column with promotions opens the subscription popup, and any other
        // column opens a popup offering this lesson or the whole column.
        if (Lesson.isCourseCanLearnAble(lesson)) {
            //课程可以学习
            lessonId = lesson.getProductId();
            getAliyunPlayAuth();
        } else {
            //课程不可以学习的话
            if (column.isPacked()) {
                FFTostTools.showBlackToast("本专栏不单独出售课程，如需购买请前往专栏页面进行购买");
            } else {
                if (column.getPromotionList() != null && column.getPromotionList().size() > 0) {
                    customPopWindow = new CustomPopWindow.Builder(this)
                            //设置PopupWindow的属性
                            .setOutsideTouchable(true)
                            //设置PopupWindow布局
                            .setView(R.layout.new_ui_pop_subscrible_detail)
                            //设置宽高
                            .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            .setViewOnclickListener((view1, layoutResId) -> {
                                LinearLayout btnOk = view1.findViewById(R.id.ll_sigle_pay);
                                TextView tvSubscribe = view1.findViewById(R.id.tv_subscribe);
                                RecyclerView rvPromotion = view1.findViewById(R.id.rv_promotion);
                                ImageButton ibCancel = view1.findViewById(R.id.ib_cancel);
                                initPromotionList(rvPromotion, column.getPromotionList());
                                // The lesson price is truncated to a whole number for the
                                // subscribe label, e.g. 19.9 shows as 19.
                                tvSubscribe.setText(String.format(getString(R.string.format_subscribe), Double.valueOf(lesson.getPrice()).intValue()));
                                btnOk.setOnClickListener((v) -> {
                                    String coursePrice = "";
                                    //可能有特价课程
                                    if (lesson.getLimitedOfferPrice() != null && lesson.getLimitedOfferPrice() > 0) {
                                        coursePrice = String.valueOf(lesson.getLimitedOfferPrice());
                                    } else {
                                        coursePrice = String.valueOf(lesson.getPrice());
                                    }
                                    // Product type 101 is used for a single lesson, 102 for a
                                    // whole column and 5 for a promotion.
                                    startPayActivity(String.valueOf(lesson.getProductId()), 101, coursePrice
                                            , lesson.getTitle(), lesson.getImage(), lesson.getLectureNickName(), "", "", "");
                                    customPopWindow.dismiss();
                                });
                                ibCancel.setOnClickListener((v) -> customPopWindow.dismiss());
                            })
                            .create();
                    // Both popups are anchored to the bottom of the window through the sibling
                    // list view.
                    customPopWindow.showAtLocation(rvProducts, Gravity.BOTTOM, 0, 0);
                } else {
                    customPopWindow = new CustomPopWindow.Builder(this)
                            //设置PopupWindow的属性
                            .setOutsideTouchable(true)
                            //设置PopupWindow布局
                            .setView(R.layout.new_ui_pop_is_end_course)
                            //设置宽高
                            .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            .setViewOnclickListener((view1, layoutResId) -> {
                                LinearLayout btnOk = view1.findViewById(R.id.ll_sigle_pay);
                                LinearLayout btnCourse = view1.findViewById(R.id.btn_no);
                                TextView currentPrice = view1.findViewById(R.id.tv_subscribe);
                                TextView sepecificPrice = view1.findViewById(R.id.scrible_price);
                                TextView cancel = view1.findViewById(R.id.cancel);
                                // The lesson price and the column price are shown side by side,
                                // each with the currency prefix.
                                currentPrice.setText(getString(R.string.element_rmb) + lesson.getPrice());
                                sepecificPrice.setText(getString(R.string.element_rmb) + column.getPrice());
                                btnOk.setOnClickListener((v) -> {
                                    String coursePrice = "";
                                    //可能有特价课程
                                    if (lesson.getLimitedOfferPrice() != null && lesson.getLimitedOfferPrice() > 0) {
                                        coursePrice = String.valueOf(lesson.getLimitedOfferPrice());
                                    } else {
                                        coursePrice = String.valueOf(lesson.getPrice());
                                    }
                                    // For a time-limited column, its service days are passed as
                                    // the validity. Otherwise the validity is left empty.
                                    if (column.isLimit()) {
                                        startPayActivity(String.valueOf(lesson.getProductId()), 101, coursePrice
                                                , lesson.getTitle(), column.getImage(), column.getLectureNickName(), String.valueOf(column.getServiceDays()), "", "");
                                    } else {
                                        startPayActivity(String.valueOf(lesson.getProductId()), 101, coursePrice
                                                , lesson.getTitle(), column.getImage(), column.getLectureNickName(), "", "", "");
                                    }
                                    customPopWindow.dismiss();
                                });
                                btnCourse.setOnClickListener((v) -> {
                                    String columPrice = "";
                                    //可能有特价专栏
                                    if (column.getLimitedOfferPrice() != null && column.getLimitedOfferPrice() > 0) {
                                        columPrice = String.valueOf(column.getLimitedOfferPrice());
                                    } else {
                                        columPrice = String.valueOf(column.getPrice());
                                    }
                                    if (column.isLimit()) {
                                        startPayActivity(String.valueOf(column.getProductGroupId()), 102, columPrice
                                                , column.getProductGroupName(), column.getImage(), column.getLectureNickName(), String.valueOf(column.getServiceDays()), "", "");
                                    } else {
                                        startPayActivity(String.valueOf(column.getProductGroupId()), 102, columPrice
                                                , column.getProductGroupName(), column.getImage(), column.getLectureNickName(), "", "", "");
                                    }
                                    customPopWindow.dismiss();

                                });
                                cancel.setOnClickListener(v -> customPopWindow.dismiss());
                            })
                            .create();
                    customPopWindow.showAtLocation(rvProducts, Gravity.BOTTOM, 0, 0);
                }

            }
        }
    }

    private void getAliyunPlayAuth() {
        // Requests play info for lessonId with product type 101. The first entry is played from
        // position 0, and an empty list leaves the player and the definition list unchanged.
        ToastUtil.showWaitToast(ProductActivity.this);
        FFHttpRequestManager.requestGetPlayURLAdress(this, 101, lessonId,new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object data) {
                ToastUtil.dismissWaitToast(ProductActivity.this);
                vidPlayAuth = (VidPlayAuth) data;
                if (vidPlayAuth.getPlayInfoList().size() > 0) {
                    UrlSource urlSource = new UrlSource();
                    VidPlayAuth.FFURLInfoAuth info = vidPlayAuth.getPlayInfoList().get(0);
                    urlSource.setUri(info.getPlayURL());
                    if (vodPlayer != null) {
                        // A new start stamp and a zero restore position mark the start of this
                        // lesson's session, before the URL is handed over.
                        startPlayTimeInterval=FFCommonTools.getTimeStamp();
                        currentPosition = 0;
                        vodPlayer.setRULAuthInfo(urlSource,0);
                    }
                    // The definition list is rebuilt from scratch in play-info order, each entry
                    // carrying only its definition name. The first entry is marked as the current
                    // one.
                    qualityTrackInfos=new ArrayList<>();
                    for (int i = 0; i < vidPlayAuth.getPlayInfoList().size(); i++) {
                        VidPlayAuth.FFURLInfoAuth ffInfo = vidPlayAuth.getPlayInfoList().get(i);
                        TrackInfo trackInfo = new TrackInfo();
                        trackInfo.vodDefinition = ffInfo.getDefinition();
                        qualityTrackInfos.add(trackInfo);
                        if (i == 0) {
                            currentTrackInfo = trackInfo;
                        }
                    }
                    // Audio from the app's music service is paused so that it does not play over
                    // the video.
                    if (MusicHelper.get().getPlayService() != null && MusicHelper.get().getPlayService().isPlaying()) {
                        //暂停音频
                        MusicHelper.get().getPlayService().pause();
                    }
                }
            }
            @Override
            public void errorBackup(String error) {
                ToastUtil.dismissWaitToast(ProductActivity.this);
                FFTostTools.showBlackToast(error);
            }
        });
    }

    /**
     * 展示优惠信息
     */
    private void initPromotionList(RecyclerView rvPromotion, List<Column.FFColumnPromotionsModel> promotionList) {
        // Fills the subscription popup's vertical promotion list, with dividers, inside the popup
        // view passed in.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvPromotion.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.color.product_divider_color));
        rvPromotion.addItemDecoration(dividerItemDecoration);
        PromotionSubscribeAdapter promotionAdapter = new PromotionSubscribeAdapter(promotionList);
        //设置是否订阅
        if (!TextUtils.isEmpty(subscribedEndTime)) {
            promotionAdapter.setSubscibes(true);
        } else {
            promotionAdapter.setSubscibes(false);
        }
        rvPromotion.setAdapter(promotionAdapter);
        promotionAdapter.setOnItemClickListener((adapter, view, position) -> {
            Column.FFColumnPromotionsModel promotion = new Column.FFColumnPromotionsModel();
            promotion = (Column.FFColumnPromotionsModel) adapter.getData().get(position);
            String startServiceTime = "";
            // With a known end time, the start date is derived from it by GetTargetDateTrue with
            // an offset of 1. Without one, the start is today in yyyy.MM.dd form.
            if (!TextUtils.isEmpty(subscribedEndTime)) {
                startServiceTime = DateTimeUtils.GetTargetDateTrue(subscribedEndTime, 1);
            } else {
                //没有过期时间的开始时间，就是当前time
                startServiceTime = DateTimeUtils.currrentDateFormat("yyyy.MM.dd");
            }


            // The end date is derived from the start date and the promotion's subscriptDay.
            String endServiceTime = DateTimeUtils.GetTargetDate(startServiceTime, promotion.getSubscriptDay());
            String promotionTitle = "";
            // The column name is the title sent to the payment page; a null column or an empty
            // name sends an empty title.
            if (column != null) {
                if (!TextUtils.isEmpty(column.getProductGroupName())) {
                    promotionTitle = column.getProductGroupName();
                }
            }
            // The promotion id and its discount price go to the payment page as product type 5,
            // along with the computed start and end dates.
            startPayActivity(String.valueOf(promotion.getPromotionId()), 5, String.valueOf(promotion.getDiscountPrice())
                    , promotionTitle, column.getImage(), column.getLectureNickName(), "", startServiceTime, endServiceTime);
            if (customPopWindow != null && customPopWindow.isShowing()) {
                customPopWindow.dismiss();
            }
        });
    }


    /**
     * 跳转到支付界面
     */
    private void startPayActivity(String objectId, int productType, String price, String productName, String imagePath, String authorName, String serviceDays, String startTime, String endTime) {
        // Nothing happens when Utility.canPay returns false.
        if (Utility.canPay(this)) {
            ProductMixPayment aProductMixPayment = new ProductMixPayment();
            // objectId goes through Integer.valueOf, so it must be a decimal integer string, or a
            // NumberFormatException is thrown.
            aProductMixPayment.setObjectId(Integer.valueOf(objectId));
            aProductMixPayment.setProductType(String.valueOf(productType));
            aProductMixPayment.setPrice(price);
            // A null or empty product name becomes an empty string; the other text values are
            // passed through as given.
            aProductMixPayment.setProductName(TextUtils.isEmpty(productName) ? "" : productName);
            aProductMixPayment.setAuthor(authorName);
            aProductMixPayment.setImagePath(imagePath);
            //自定义有效时间
            aProductMixPayment.setValidity(serviceDays);
            //订阅时候需要传开始时间和结束时间
            aProductMixPayment.setStartTime(startTime);
            aProductMixPayment.setEndTime(endTime);
            Intent buyIntent = new Intent(this, MixPayActivity.class);
            // The whole payment object travels to MixPayActivity under the extra_restrictions key.
            buyIntent.putExtra("extra_restrictions", aProductMixPayment);
            startActivity(buyIntent);
        }
    }

    private void showMore(ProductActivity activity) {

        // The dialog is seeded with the player's current speed, volume, scale mode and loop state,
        // and each control then writes straight back to the player. It is kept in showMoreDialog,
        // so track changes and orientation changes can dismiss it.
        showMoreDialog = new AlivcShowMoreDialog(activity);
        //实例化更多界面
        AliyunShowMoreValue mAliyunShowMoreValue = new AliyunShowMoreValue();
        //设置当前速度
        mAliyunShowMoreValue.setSpeed(vodPlayer.getCurrentSpeed());
        //设置当前音量
        mAliyunShowMoreValue.setVolume((int) vodPlayer.getCurrentVolume());
        //画面填充模式
        mAliyunShowMoreValue.setScaleMode(vodPlayer.getScaleMode());
        //循环播放
        mAliyunShowMoreValue.setLoop(vodPlayer.isLoop());
        ShowMoreView showMoreView = new ShowMoreView(activity, mAliyunShowMoreValue);
        //设置更多值
        showMoreDialog.setContentView(showMoreView);
        showMoreDialog.show();

        //投屏
        showMoreView.setOnScreenCastButtonClickListener(new ShowMoreView.OnScreenCastButtonClickListener() {
            @Override
            public void onScreenCastClick() {
            }
        });
        //速度
        showMoreView.setOnSpeedCheckedChangedListener((group, checkedId) -> {
            // Each speed radio button maps to one SpeedValue; any other id leaves the speed
            // unchanged.
            if (checkedId == com.aliyun.player.alivcplayerexpand.R.id.rb_speed_normal) {
                vodPlayer.changeSpeed(SpeedValue.One);
            } else if (checkedId == com.aliyun.player.alivcplayerexpand.R.id.rb_speed_onequartern) {
                vodPlayer.changeSpeed(SpeedValue.OneQuartern);
            } else if (checkedId == com.aliyun.player.alivcplayerexpand.R.id.rb_speed_onehalf) {
                vodPlayer.changeSpeed(SpeedValue.OneHalf);
            } else if (checkedId == com.aliyun.player.alivcplayerexpand.R.id.rb_speed_twice) {
                vodPlayer.changeSpeed(SpeedValue.Twice);
            }
        });

        //画面填充模式
        showMoreView.setOnScaleModeCheckedChangedListener((group, checkedId) -> {
            IPlayer.ScaleMode scaleMode;
            if (checkedId == com.aliyun.player.alivcplayerexpand.R.id.rb_scale_aspect_fit) {
                //画面缩放-全屏显示
                scaleMode = IPlayer.ScaleMode.SCALE_ASPECT_FIT;
            } else if (checkedId == com.aliyun.player.alivcplayerexpand.R.id.rb_scale_aspect_fill) {
                //画面缩放-画面满屏
                scaleMode = IPlayer.ScaleMode.SCALE_ASPECT_FILL;
            } else if (checkedId == com.aliyun.player.alivcplayerexpand.R.id.rb_scale_to_fill) {
                //画面拉伸
                scaleMode = IPlayer.ScaleMode.SCALE_TO_FILL;
            } else {
                // An unknown id falls back to aspect-fit.
                scaleMode = IPlayer.ScaleMode.SCALE_ASPECT_FIT;
            }
            vodPlayer.setScaleMode(scaleMode);
        });

        //循环模式
        showMoreView.setOnLoopCheckedChangedListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                boolean enable = false;
                // Loop is on only for the rb_loop_open button; any other checked id turns it off.
                if (checkedId == com.aliyun.player.alivcplayerexpand.R.id.rb_loop_open) {
                    //循环播放开
                    enable = true;
                }
                vodPlayer.setLoop(enable);
            }
        });

        //亮度
        if (vodPlayer != null) {
            // The brightness slider starts from the value last given to the player.
            showMoreView.setBrightness(vodPlayer.getScreenBrightness());
        }
        showMoreView.setOnLightSeekChangeListener(new ShowMoreView.OnLightSeekChangeListener() {
            @Override
            public void onStart(SeekBar seekBar) {

            }

            @Override
            public void onProgress(SeekBar seekBar, int progress, boolean fromUser) {
                //亮度。
                setWindowBrightness(progress);
                if (vodPlayer != null) {
                    vodPlayer.setScreenBrightness(progress);
                }
            }

            @Override
            public void onStop(SeekBar seekBar) {
            }
        });

        //音量
        if (vodPlayer != null) {
            showMoreView.setVoiceVolume(vodPlayer.getCurrentVolume());
        }
        showMoreView.setOnVoiceSeekChangeListener(new ShowMoreView.OnVoiceSeekChangeListener() {
            @Override
            public void onStart(SeekBar seekBar) {

            }

            @Override
            public void onProgress(SeekBar seekBar, int progress, boolean fromUser) {
                //音量值
                vodPlayer.setCurrentVolume((float) progress / 100);
            }

            @Override
            public void onStop(SeekBar seekBar) {
            }
        });

    }

    /**
     * 设置window的亮度
     *
     * @param brightness // 0 <--> 100
     */
    private void setWindowBrightness(int brightness) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 0 <= lp.screenBrightness <= 1
        lp.screenBrightness = brightness / 100f;
        window.setAttributes(lp);
    }

    /**
     * 根据课程id选择正确的商品组id
     */
    private void getProductGroupId(int lessonId) {
        // This is the central step of the load chain. The lesson detail fills the homework cards
        // and gives the column id, and a column id of 0 or less stops the chain, leaving the
        // header, lists and player empty.
        if (Utility.isInternetAvailable(FafaApplication.getInstance())) {
            ToastUtil.showWaitToast(this);
            FFHttpRequestManager.requestGetCourseDetail(this, lessonId, new FFHttpRequestManager.BackUpCallBack() {
                @Override
                public void successfulBackup(Object data) {
                    ToastUtil.dismissWaitToast(ProductActivity.this);
                    lesson = (Lesson) data;
                    if (lesson != null) {
                        initHomeWorkAndTeach(lesson);
                        columnId = lesson.getProductGroupId();
                        if (columnId > 0) {
                            // The column detail leads on to the sibling list and then to
                            // checkLesson. The suggestions and the comments are requested
                            // alongside it.
                            initColumnData(columnId);
                            //初始化猜你喜欢
                            initGuessData(columnId);
                            initCommentData(lessonId);
                        }
                    }
                }

                @Override
                public void errorBackup(String error) {
                    ToastUtil.dismissWaitToast(ProductActivity.this);
                    ToastUtil.showToast(error);
                }
            });
        } else {
            ToastUtil.showToast("网络连接不上，请检查网络连接");
        }
    }

    /**
     * 获取当前课程商品组下的课程
     */
    private void initProductsData(int productGroupId) {
        if (Utility.isInternetAvailable(FafaApplication.getInstance())) {
            ToastUtil.showWaitToast(this);
            // The page number is fixed at 1 and pageSize is sized from the column, so one page
            // holds the whole list.
            FFHttpRequestManager.requestGetCoursesList(this, "", productGroupId, false, 0, false, 0, 0, false, "newest", false, pageIndex, pageSize, new FFHttpRequestManager.BackUpCallBack() {
                @Override
                public void successfulBackup(Object data) {
                    ToastUtil.dismissWaitToast(ProductActivity.this);
                    // The response replaces lessonList, so later index lookups by checkPosition
                    // refer to this list.
                    lessonList = (List<Lesson>) data;
                    listAdapter.setNewData(lessonList);
                    // Highlights the entry whose id equals lessonId. When none matches,
                    // checkPosition keeps its previous value (0 at first).
                    for (int i=0;i<lessonList.size();i++){
                        if (lessonList.get(i).getProductId()==lessonId) {
                            checkPosition=i;
                            break;
                        }
                    }
                    listAdapter.setCheckPosition(checkPosition);
                    // checkLesson works on the lesson field from the detail request, not on the
                    // list entry.
                    checkLesson();
                }

                @Override
                public void errorBackup(String error) {
                    ToastUtil.dismissWaitToast(ProductActivity.this);
                    FFTostTools.showBlackToast(error);
                }
            });
        } else {
            ToastUtil.showToast("网络连接不上，请检查网络连接");
        }
    }

    /**
     * 初始化猜你喜欢
     */
    private void initGuessULikeListView() {
        // The adapter starts with the columns list and is refilled by initGuessData.
        guessLikeAdapter = new GuessLikeAdapter(FafaApplication.getInstance(), columns);
        rvGuess.setLayoutManager(new LinearLayoutManager(FafaApplication.getInstance()));
        rvGuess.setNestedScrollingEnabled(false);
        rvGuess.setAdapter(guessLikeAdapter);
        guessLikeAdapter.setOnItemClickListener((adapter, view, position) -> {
            Column column = (Column) adapter.getData().get(position);
            Intent intent;
            // A camp column opens the camp home with the whole Column object. A column with
            // children opens the parent list, and any other column opens the column page; the last
            // two receive only its id.
            if (column.isCampGroup()) {
                intent = new Intent(this, FFCampHomeActivityTwo.class);
                intent.putExtra("extra_restrictions", column);
                startActivity(intent);
            } else if (column.isHasChild()) {
                intent = new Intent(this, ParentProductGroupsListActivity.class);
                intent.putExtra("extra_id", column.getProductGroupId());
                startActivity(intent);
            } else {
                intent = new Intent(this, ProductGroupsActivity.class);
                intent.putExtra("extra_id", column.getProductGroupId());
                startActivity(intent);
            }
        });

    }

    /**
     * 获取猜你喜欢的商品组数据
     *
     * @param productGroupId
     */
    private void initGuessData(int productGroupId) {
        if (Utility.isInternetAvailable(FafaApplication.getInstance())) {
            // No wait toast here, so this request runs alongside the column detail without
            // blocking the screen.
            FFHttpRequestManager.requestGetColumnListForHome(this, true, 1, 4, new FFHttpRequestManager.BackUpCallBack() {
                @Override
                public void successfulBackup(Object data) {
                    columns = (List<Column>) data;
                    // The response replaces columns and the adapter's data together.
                    guessLikeAdapter.setNewData(columns);
                }

                @Override
                public void errorBackup(String error) {
                    FFTostTools.showBlackToast(error);
                }
            });
        } else {
            ToastUtil.showToast("网络连接不上，请检查网络连接");
        }
    }

    //******评论区域***/
    private void initCommentListView() {
        List<FFLiveRoomMessageModelV2> mRoomMessages = new ArrayList<>();
        // The comment list starts empty and is filled by initCommentData.
        commentAdapter = new FFProductCommentAdapter(mRoomMessages);
        rvComment.setLayoutManager(new LinearLayoutManager(FafaApplication.getInstance()));
        rvComment.setNestedScrollingEnabled(false);
        rvComment.setAdapter(commentAdapter);
    }

    private void initCommentData(int lessonId) {
        FFHttpRequestManager.requestGetProductCommentsList(this, lessonId,new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object data) {
                List list = (List) data;
                // A non-empty response shows the title and list. An empty one still clears the
                // adapter, so comments from the previous lesson disappear, and both views are
                // hidden.
                if (list.size()>0){
                    commentTitleView.setVisibility(View.VISIBLE);
                    rvComment.setVisibility(View.VISIBLE);
                    commentAdapter.setNewData(list);
                }else {
                    commentAdapter.setNewData(list);
                    commentTitleView.setVisibility(View.GONE);
                    rvComment.setVisibility(View.GONE);
                }

            }

            @Override
            public void errorBackup(String error) {
                FFTostTools.showBlackToast(error);
            }
        });
    }

    /**
     * 获取当前课程商品组下的课程
     */
    private void initProductsDataByProductGroupsId(int productGroupId) {
        // Used when the screen is opened with a column id. Only the first lesson of the list
        // matters: its id becomes lessonId and the normal lesson-based chain runs from there. An
        // empty or null list stops loading.
        if (Utility.isInternetAvailable(FafaApplication.getInstance())) {
            ToastUtil.showWaitToast(this);
            FFHttpRequestManager.requestGetCoursesList(this, "", productGroupId, false, 0, false, 0, 0, false, "newest", false, pageIndex, pageSize, new FFHttpRequestManager.BackUpCallBack() {
                @Override
                public void successfulBackup(Object data) {
                    ToastUtil.dismissWaitToast(ProductActivity.this);
                    lessonList = (List<Lesson>) data;
                    if (lessonList != null && lessonList.size() > 0) {
                        lessonId = lessonList.get(0).getProductId();
                        if (lessonId != -1) {
                            getProductGroupId(lessonId);
                        }
                    }
                }

                @Override
                public void errorBackup(String error) {
                    ToastUtil.dismissWaitToast(ProductActivity.this);
                    FFTostTools.showBlackToast(error);
                }
            });
        } else {
            ToastUtil.showToast("网络连接不上，请检查网络连接");
        }
    }

    /**
     * 获取播放器配置实例
     */
    private void initPlayerConfig() {
        // Copies the global player settings into the player's config object and sets it back. The
        // edits take effect only through the setPlayerConfig call at the end.
        if (vodPlayer != null) {
            vodPlayer.setEnableHardwareDecoder(GlobalPlayerConfig.mEnableHardDecodeType);
            vodPlayer.setRenderMirrorMode(GlobalPlayerConfig.mMirrorMode);
            vodPlayer.setRenderRotate(GlobalPlayerConfig.mRotateMode);

            //获取配置对象
            PlayerConfig playerConfig = vodPlayer.getPlayerConfig();
            playerConfig.mMaxBufferDuration = GlobalPlayerConfig.PlayConfig.mMaxBufferDuration;
            playerConfig.mMaxDelayTime=GlobalPlayerConfig.PlayConfig.mMaxDelayTime;
            playerConfig.mNetworkTimeout=GlobalPlayerConfig.PlayConfig.mNetworkTimeout;
            playerConfig.mMaxProbeSize=GlobalPlayerConfig.PlayConfig.mMaxProbeSize;
            playerConfig.mReferrer=GlobalPlayerConfig.PlayConfig.mReferrer;
            playerConfig.mHttpProxy=GlobalPlayerConfig.PlayConfig.mHttpProxy;
            playerConfig.mHighBufferDuration=GlobalPlayerConfig.PlayConfig.mHighBufferDuration;
            playerConfig.mStartBufferDuration=GlobalPlayerConfig.PlayConfig.mStartBufferDuration;
            playerConfig.mNetworkRetryCount=GlobalPlayerConfig.PlayConfig.mNetworkRetryCount;
            playerConfig.mEnableSEI=GlobalPlayerConfig.PlayConfig.mEnableSei;
            playerConfig.mClearFrameWhenStop=GlobalPlayerConfig.PlayConfig.mEnableClearWhenStop;
            //设置配置
            vodPlayer.setPlayerConfig(playerConfig);


            //设置缓存配置
            initCacheConfig();
        }
    }

    /**
     * 设置缓存配置
     */
    private void initCacheConfig() {
        CacheConfig cacheConfig = new CacheConfig();
        //设置缓存目录
        GlobalPlayerConfig.PlayCacheConfig.mDir = FileUtils.getDir(this) + GlobalPlayerConfig.CACHE_DIR_PATH;
        cacheConfig.mEnable = GlobalPlayerConfig.PlayCacheConfig.mEnableCache;
        cacheConfig.mDir = GlobalPlayerConfig.PlayCacheConfig.mDir;
        cacheConfig.mMaxDurationS = GlobalPlayerConfig.PlayCacheConfig.mMaxDurationS;
        cacheConfig.mMaxSizeMB = GlobalPlayerConfig.PlayCacheConfig.mMaxSizeMB;
        vodPlayer.setCacheConfig(cacheConfig);
    }

    /**
     * 切换清晰度失败，
     *
     * @param trackInfo 需要切换的清晰度
     * @param errorInfo 失败信息
     */
    private void changeTrackFail(TrackInfo trackInfo, ErrorInfo errorInfo) {
        // Closes any open options dialog and shows the failure code and message from the player.
        if (showMoreDialog != null && showMoreDialog.isShowing()) {
            showMoreDialog.dismiss();
        }
        Toast.makeText(this, getString(R.string.alivc_change_definition_failed, String.valueOf(errorInfo.getCode()), errorInfo.getMsg()), Toast.LENGTH_SHORT).show();
    }

    /**
     * 切换清晰度成功，
     */
    private void changeTrackSuccess(TrackInfo trackInfo) {
        // A null track is ignored without closing the dialog.
        if (trackInfo == null) {
            return;
        }
        if (showMoreDialog != null && showMoreDialog.isShowing()) {
            showMoreDialog.dismiss();
        }
        // A video track reports its bitrate and a VOD track a fixed success message. Any other
        // type reports its description.
        if (trackInfo.getType() == TrackInfo.Type.TYPE_VIDEO) {
            Toast.makeText(this, getString(R.string.alivc_change_bitrate_success, "" + trackInfo.getVideoBitrate()), Toast.LENGTH_SHORT).show();
        } else if (trackInfo.getType() == TrackInfo.Type.TYPE_VOD) {
            ToastUtil.showToast("清晰度切换成功");
        } else {
            Toast.makeText(this, getString(R.string.alivc_change_definition_success, trackInfo.getDescription()), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 清晰度选项点击
     *
     * @param aTrackInfo
     */

    private void onDefinitionClick(List<TrackInfo> aTrackInfo) {
        // Builds the picker from qualityTrackInfos and currentTrackInfo, not from the list passed
        // in.
        showMoreDialog = new AlivcShowMoreDialog(this);
        TrackInfoView trackInfoView = new TrackInfoView(this);
        trackInfoView.setTrackInfoLists(qualityTrackInfos);
        trackInfoView.setCurrentTrackInfo(currentTrackInfo);
        showMoreDialog.setContentView(trackInfoView);
        showMoreDialog.show();
        trackInfoView.setOnDefinitionChangedListener(new TrackInfoView.OnDefinitionChangedListener() {
            @Override
            public void onDefinitionChanged(TrackInfo trackInfo) {
                if (vodPlayer != null) {
                    //设置新的播放地址-清晰度
                    currentTrackInfo = trackInfo;
                    //从当前播放位置继续播放所选清晰度的地址
                    currentPosition=vodPlayer.getmCurrentPosition();
                    // qualityTrackInfos was built from vidPlayAuth's play info list in the same
                    // order, so index i refers to the same entry in both lists. The entry whose
                    // definition matches is reloaded at the saved position.
                    for (int i=0;i<qualityTrackInfos.size();i++){
                        VidPlayAuth.FFURLInfoAuth info = vidPlayAuth.getPlayInfoList().get(i);
                        if (info.getDefinition().equals(trackInfo.vodDefinition)){
                            UrlSource urlSource = new UrlSource();
                            urlSource.setUri(info.getPlayURL());
                            vodPlayer.setRULAuthInfo(urlSource,currentPosition);
                        }
                    }
                }
            }
        });


    }

    private void hideShowMoreDialog(boolean aBoolean, AliyunScreenMode aAliyunScreenMode) {
        // Only a switch back to Small dismisses the dialog and records the mode; other modes leave
        // both unchanged.
        if (showMoreDialog != null) {
            if (aAliyunScreenMode == AliyunScreenMode.Small) {
                showMoreDialog.dismiss();
                currentScreenMode = aAliyunScreenMode;
            }
        }
    }

    /**
     * @return 获取当前的屏幕亮度（0到255）
     */
    private int getCurrentBrightValue() {
        int value = 0;
        ContentResolver cr = getContentResolver();
        try {
            // The system brightness is 0 to 255, with 255 used when the setting is absent; if the
            // read throws, 0 is returned.
            value = Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS, 255);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }


    private void clickShareAction() {
        // Shares the lesson currently held in the lesson field.
        showShareDialog(lesson);
    }

    private void getSharePoints() {
        // Both outcomes are ignored; the request is only sent after each share choice.
        FFHttpRequestManager.requestGetSharePoint(this, new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object data) {

            }

            @Override
            public void errorBackup(String error) {

            }
        });
    }

    private void showShareDialog(Lesson lesson) {
        // The three entries match the positions handled in onClick below: 1 and 2 go to WeChat, 3
        // goes to WeCom.
        Integer[] shareCount = {1, 2, 3};
        shareDialog = new FFShareDialog(this, R.style.Dialog_Fullscreen);
        shareDialog.setShares(Arrays.asList(shareCount));
        shareDialog.show();
        shareDialog.setClickItemListener(new FFShareDialog.OnClickListener() {
            @Override
            public void onClick(Integer position) {
                if (position == 1) {
                    shareToWX(lesson);
                } else if (position == 2) {
                    shareToWXFriend(lesson);
                } else if (position == 3) {
                    shareToWWWX(lesson);
                }
                // Runs after any tapped item, whether or not the share itself went ahead.
                getSharePoints();
            }
        });
    }

    private void shareToWX(Lesson lesson) {
        String url = "https://share.example/m/#/share-course/" + lesson.getProductId();
        String productName = lesson.getTitle();
        String description = lesson.getSummary();
        // Scene 0 is a WeChat chat in the SDK's scene constants; shareToWXFriend passes 1 for
        // Moments.
        shareToWx(0, url, productName, description);
    }

    private void shareToWXFriend(Lesson lesson) {
        String url = "https://share.example/m/#/share-course/" + lesson.getProductId();
        String productName = lesson.getTitle();
        String description = lesson.getSummary();
        shareToWx(1, url, productName, description);

    }

    private void shareToWWWX(Lesson lesson) {
        shareToWWX(0, lesson);
    }


    private void shareToWx(final int flag, final String url, final String productTitle, final String productDescription) {
        final IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        // Without WeChat installed, only a toast is shown and nothing is registered or sent.
        if (!iwxapi.isWXAppInstalled()) {
            ToastUtil.showToast("请先安装微信");
            return;
        }
        iwxapi.registerApp("YOUR_WX_APP_ID");
        // The message, including the decoded thumbnail bitmap, is built off the main thread before
        // sendReq.
        new Thread(new Runnable() {
            @Override
            public void run() {
                WXMediaMessage msg = getWxShareObject(url, productTitle, productDescription);
                if (msg == null) {
                    return;
                }
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The current time in milliseconds is the transaction tag for this request.
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                req.scene = flag;
                iwxapi.sendReq(req);
            }
        }).start();
    }

    private WXMediaMessage getWxShareObject(String url, String title, String description) {
        //网页地址
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = title;
        msg.description = description;
        //缩略图
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.icon);
        msg.setThumbImage(thumb);
        return msg;
    }

    /**
     * 注册企业微信
     */
    private void registerWWApp() {
        // Called on every WeCom share, so a new API object is created and registered each time.
        iwwapi = WWAPIFactory.createWWAPI(this);
        iwwapi.registerApp("YOUR_WW_SCHEMA");
    }

    private void shareToWWX(int type, Lesson lesson) {
        registerWWApp();
        // Without WeCom installed, only a toast is shown.
        if (!iwwapi.isWWAppInstalled()) {
            Toast.makeText(this, "请先安装企业微信", Toast.LENGTH_SHORT).show();
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The link, thumbnail and app identity are assembled on a worker thread and then
                // sent through the registered API.
                String url = "https://share.example/m/#/share-course/" + lesson.getProductId();
                String productName = lesson.getTitle();
                String description = lesson.getSummary();
                //缩略图
                Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.icon);
                //发消息给IM好友
                WWMediaLink link = new WWMediaLink();
                //缩略图设置
                link.setThumbImage(thumb);
                //链接url
                link.webpageUrl = url;
                //内容
                link.title = productName;
                link.description = description;
                link.appPkg = getPackageName();
                //应用名字
                link.appName = "示例课堂";
                //appid
                link.appId = "YOUR_WW_APP_ID";
                //agentId
                link.agentId = "YOUR_WW_AGENT_ID";
                iwwapi.sendMessage(link);
            }
        }).start();
    }

    /**
     * Mirrors the player's brightness gestures onto the window and back into the player. Once the
     * activity has been collected, it does nothing.
     */
    private static class MyOnScreenBrightnessListener implements AliyunVodPlayerView.OnScreenBrightnessListener {
        private WeakReference<ProductActivity> weakReference;

        public MyOnScreenBrightnessListener(ProductActivity activity) {
            weakReference = new WeakReference<ProductActivity>(activity);
        }

        @Override
        public void onScreenBrightness(int brightness) {
            //处理屏幕亮度变化
            ProductActivity activity = weakReference.get();
            if (activity != null) {
                activity.setWindowBrightness(brightness);
                if (activity.vodPlayer != null) {
                    activity.vodPlayer.setScreenBrightness(brightness);
                }
            }
        }
    }

    /**
     * Only a definition click has an effect, forwarded to the activity's picker; subtitle, audio
     * and bitrate clicks are ignored.
     */
    private static class MyOnTrackInfoClickListener implements ControlView.OnTrackInfoClickListener {
        private WeakReference<ProductActivity> weakReference;

        public MyOnTrackInfoClickListener(ProductActivity activity) {
            weakReference = new WeakReference<ProductActivity>(activity);
        }

        @Override
        public void onSubtitleClick(List<TrackInfo> aTrackInfo) {
            ProductActivity activity = weakReference.get();
        }

        @Override
        public void onAudioClick(List<TrackInfo> aTrackInfo) {
            ProductActivity activity = weakReference.get();
        }

        @Override
        public void onBitrateClick(List<TrackInfo> aTrackInfo) {
            ProductActivity activity = weakReference.get();
        }

        @Override
        public void onDefinitionClick(List<TrackInfo> aTrackInfo) {
            ProductActivity activity = weakReference.get();
            if (activity != null) {
                activity.onDefinitionClick(aTrackInfo);
            }
        }
    }

    /**
     * Forwards the player's track-switch results to the activity's toasts while the activity is
     * still reachable.
     */
    private static class MyOnTrackChangedListener implements IPlayer.OnTrackChangedListener {
        private WeakReference<ProductActivity> weakReference;

        public MyOnTrackChangedListener(ProductActivity activity) {
            weakReference = new WeakReference<ProductActivity>(activity);
        }

        @Override
        public void onChangedSuccess(TrackInfo trackInfo) {
            ProductActivity activity = weakReference.get();
            if (activity != null) {
                activity.changeTrackSuccess(trackInfo);
            }
        }

        @Override
        public void onChangedFail(TrackInfo trackInfo, ErrorInfo errorInfo) {
            ProductActivity activity = weakReference.get();
            if (activity != null) {
                activity.changeTrackFail(trackInfo, errorInfo);
            }
        }
    }

    /**
     * Passes screen-mode changes to hideShowMoreDialog, so the options dialog closes when the
     * player returns to the small mode.
     */
    private static class MyOrientationChangeListener implements AliyunVodPlayerView.OnOrientationChangeListener {


        private final WeakReference<ProductActivity> weakReference;

        private MyOrientationChangeListener(ProductActivity activity) {
            weakReference = new WeakReference<ProductActivity>(activity);
        }

        @Override
        public void orientationChange(boolean from, AliyunScreenMode currentMode) {
            ProductActivity activity = weakReference.get();
            if (activity != null) {
                activity.hideShowMoreDialog(from, currentMode);
            }

        }
    }

    /**
     * On completion, only a reminder toast about homework is shown; no progress is reported here.
     */
    private static class MyCompletionListener implements IPlayer.OnCompletionListener {
        private WeakReference<ProductActivity> activityWeakReference;

        private MyCompletionListener(ProductActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onCompletion() {
            ProductActivity activity = activityWeakReference.get();
            if (activity == null) {
                return;
            }
            ToastUtil.showToast("学习完成啦，别忘记做课后作业哦~ ");
        }
    }

    /**
     * Opens the more-options dialog on the activity held by the weak reference.
     */
    private static class MyShowMoreClickLisener implements ControlView.OnShowMoreClickListener {
        WeakReference<ProductActivity> weakReference;

        MyShowMoreClickLisener(ProductActivity activity) {
            weakReference = new WeakReference<ProductActivity>(activity);
        }

        @Override
        public void showMore() {
            ProductActivity activity = weakReference.get();
            activity.showMore(activity);
        }
    }
}
