/*
 * Builds and keeps up to date the app's home screen, made of three image banners, a grid of top
 * tab buttons, a daily-audio card and lists of columns, tweets, articles and short videos. The
 * root view is inflated and bound once, initView sizes the banners and creates empty adapters, and
 * the network callbacks from FFHttpRequestManager later replace each adapter's data. A shared
 * PlayService, fetched after the audio lessons load, drives the daily card through start, pause
 * and next listeners that update the play icon and a pulsing dot. Pull-to-refresh, every onResume
 * and two TUICore events registered in onCreate (and unregistered in onDestroy) reload the lists.
 */
package tech.garrador.fafa.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.interfaces.ITUINotification;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.activity.ff_camp.FFCampHomeActivityTwo;
import tech.garrador.fafa.activity.ff_home.FFHomeIndexActivity;
import tech.garrador.fafa.activity.ff_home.FFMicroVideoListActivity;
import tech.garrador.fafa.activity.old_activity.ArticleActivity;
import tech.garrador.fafa.activity.old_activity.AudioPlayActivity;
import tech.garrador.fafa.activity.old_activity.LessonListPuppetActivity;
import tech.garrador.fafa.activity.old_activity.ParentProductGroupsListActivity;
import tech.garrador.fafa.activity.old_activity.ProductGroupsActivity;
import tech.garrador.fafa.activity.old_activity.QaActivity;
import tech.garrador.fafa.activity.old_activity.StoreActivity;
import tech.garrador.fafa.activity.old_activity.StoreDownloadActivity;
import tech.garrador.fafa.activity.old_activity.TweetsDetailActivity;
import tech.garrador.fafa.adapter.HomeArticleAdapter;
import tech.garrador.fafa.adapter.HomeLuxVedioAdapter;
import tech.garrador.fafa.adapter.HomeTopTabButtonAdapter;
import tech.garrador.fafa.adapter.MicroVideoHomeListAdapter;
import tech.garrador.fafa.adapter.NewsSectionListAdapter;
import tech.garrador.fafa.entity.Article;
import tech.garrador.fafa.entity.Column;
import tech.garrador.fafa.entity.Lecture;
import tech.garrador.fafa.entity.Lesson;
import tech.garrador.fafa.entity.MicroVideo;
import tech.garrador.fafa.entity.NewsSection;
import tech.garrador.fafa.entity.Store;
import tech.garrador.fafa.entity.TextLive;
import tech.garrador.fafa.entity.Theme;
import tech.garrador.fafa.entity.Tweet;
import tech.garrador.fafa.entity.VidPlayAuth;
import tech.garrador.fafa.ffcommon.FFCommonTools;
import tech.garrador.fafa.ffcommon.FFThreadUtily;
import tech.garrador.fafa.ffcommon.FFTostTools;
import tech.garrador.fafa.ffcommonmanager.FFJumpManager;
import tech.garrador.fafa.ffcommonmanager.FFVoicePlayManager;
import tech.garrador.fafa.ffdbmanager.FFTeacherDBManager;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;
import tech.garrador.fafa.sevice.PlayService;
import tech.garrador.fafa.util.ACache;
import tech.garrador.fafa.ffcommon.FFFileTools;
import tech.garrador.fafa.util.CustomDialog;
import tech.garrador.fafa.util.GlideUtils;
import tech.garrador.fafa.util.LogUtils;
import tech.garrador.fafa.util.MusicHelper;
import tech.garrador.fafa.util.ScreenUtils;
import tech.garrador.fafa.util.TimeFormart;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;
import tech.garrador.fafa.view.VSwipeRefreshLayout;

/**
 * 首页
 */

public class FafaHomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ITUINotification {

    @BindView(R.id.nsv)
    NestedScrollView homeScrollviewGradation;
    @BindView(R.id.swiperefreshlayout)
    VSwipeRefreshLayout homeSwiperefreshlayout;
    /**
     * Top banner; initView sets its height from the screen width, and initTopAndBanner(TOP) gives
     * it its pages.
     */
    @BindView(R.id.cb)
    ConvenientBanner homeConvenientBanner;
    /**
     * Bottom banner, a quarter of the screen width high, filled by initTopAndBanner(BOTTOM).
     */
    @BindView(R.id.cbBottom)
    ConvenientBanner homeBottomConvenientBanner;
    /**
     * Rule banner, shown with pages by requestGetRuleBanner when themes come back and set to GONE
     * when none arrive or the request fails.
     */
    @BindView(R.id.cb_rule)
    ConvenientBanner homeRuleBanner;

    @BindView(R.id.rv_lmsyx)
    RecyclerView rvLmsyx;
    @BindView(R.id.rv_tab)
    RecyclerView rvTab;

    @BindView(R.id.tv_title_luxury)
    AppCompatTextView tvTitleLuxury;
    @BindView(R.id.tv_luxury_more)
    AppCompatTextView tvLuxuryMore;
    /**
     * Two-column grid of columns set up in initQualityColumn; requestGetColumns replaces its data,
     * and a tap opens a screen chosen by getColumnDetailData.
     */
    @BindView(R.id.rv_luxury)
    RecyclerView rvLuxury;
    @BindView(R.id.tv_title_article)
    AppCompatTextView tvTitleArticle;
    @BindView(R.id.tv_article_more)
    AppCompatTextView tvArticleMore;
    /**
     * Article list whose rows are fetched again in full by jumpToNoteDetail before the article
     * screen opens.
     */
    @BindView(R.id.rv_article)
    RecyclerView rvArticle;
    /**
     * Horizontal short-video strip, refilled by requestGetShortVideo.
     */
    @BindView(R.id.rv_mvideo)
    RecyclerView rvMvideo;
    @BindView(R.id.tv_mvideo_more)
    AppCompatTextView tvMvideoMore;
    @BindView(R.id.tv_qa_more)
    AppCompatTextView tvQaMore;
    @BindView(R.id.rv_qa)
    RecyclerView rvQa;

    @BindView(R.id.tv_title_box)
    AppCompatTextView tvTitleBox;
    @BindView(R.id.tv_msyx_more)
    AppCompatTextView tvMsyxMore;
    @BindView(R.id.tv_title_qa)
    AppCompatTextView tvTitleQa;
    @BindView(R.id.tv_free_more)
    AppCompatTextView tvFreeMore;
    @BindView(R.id.rv_free)
    RecyclerView rvFree;
    @BindView(R.id.tv_title_free)
    AppCompatTextView tvTitleFree;
    /**
     * Sectioned tweet list; its rows come from requestGetTweetData after names and avatars are
     * filled in from the local lecture database.
     */
    @BindView(R.id.tweet_recyclerView)
    RecyclerView rvTweet;


    /**
     * Shows the pause icon while the shared service plays and the play icon otherwise, set through
     * updateDialyAudio.
     */
    @BindView(R.id.iv_play_pause)
    AppCompatImageButton ivPlayPause;
    @BindView(R.id.iv_next)
    AppCompatImageButton ivNext;
    @BindView(R.id.tv_daily_title)
    AppCompatTextView tvDailyTitle;

    @BindView(R.id.tv_daily_author)
    AppCompatTextView tvDailyAuthor;
    @BindView(R.id.tv_daily_date)
    AppCompatTextView tvDailyDate;
    /**
     * Pulsing dot that is visible only while audio is playing; startAnim and stopAnim toggle it.
     */
    @BindView(R.id.iv_dot)
    AppCompatImageView ivDot;
    /**
     * Tapping this card opens the store download screen with the store field.
     */
    @BindView(R.id.cv_box)
    CardView cvBox;
    /**
     * Tapping this card opens the audio player for the lesson now shown on the daily card.
     */
    @BindView(R.id.cv_daily)
    CardView cvDaily;
    @BindView(R.id.tv_box_more)
    AppCompatButton tvBoxMore;
    @BindView(R.id.tv_box_content)
    AppCompatTextView tvBoxContent;
    @BindView(R.id.tv_box_title)
    AppCompatTextView tvBoxTitle;
    @BindView(R.id.line_box)
    View lineBox;
    @BindView(R.id.tv_box_author)
    AppCompatTextView tvBoxAuthor;
    @BindView(R.id.tv_box_date)
    AppCompatTextView tvBoxDate;
    @BindView(R.id.tv_box_lock)
    AppCompatTextView tvBoxLock;


    /**
     * Cached root view; onCreateView reuses it, so bound fields, adapters and their data outlive a
     * destroyed and re-created view.
     */
    private View mLayoutView;

    private HomeTopTabButtonAdapter homeTopTabButtonAdapter;//首页顶部tab地方的适配器

    private HomeLuxVedioAdapter homeLuxAdapter;//教学故事适配器

    /**
     * Built in initTweetView with separate header and item layouts; requestGetTweetData calls
     * setNewData on it, so it has to exist before that callback fires.
     */
    private NewsSectionListAdapter homeTweetListAdapter;//快报adapter
    private HomeArticleAdapter homeNoteListAdapter;//博文adapter

    /**
     * TOP and BOTTOM are the position values sent to requestGetThemes; initTopAndBanner compares
     * the requested position with them to choose which banner gets the returned themes.
     */
    private final int TOP = 10;//置顶
    private final int BOTTOM = 9;//底部图片

    private int appHomeLiveRoomCount = 5;//首页===【爆出直播间】默认5个

    private int appHomeLimitedOfferCount = 6;//首页===【限时特惠】默认6个

    private int appHomeRecommandedProductGroupCount = 4;//首页===【爆款】默认4个

    /**
     * Null until initPlayService reads it from MusicHelper after the audio lessons load; onResume,
     * the play button and the next button all check it before use.
     */
    private PlayService playService;

    private List<Lesson> msyxLessons;
    /**
     * Serialized under "Commodities" into the StoreDownloadActivity intent when the box card is
     * tapped; the constructor gives it an empty Store, so the null check there passes.
     */
    private Store store;
    private TextLive textLive;

    /**
     * Lesson shown on the daily card, set only by initDialyAudio; the daily card tap sends its
     * product id as "extra_id".
     */
    private Lesson audioPlayLesson;
    /**
     * Home audio lessons from initAudioData; while this list is empty or null, the play and next
     * buttons do nothing.
     */
    private List<Lesson> audioLessons;

    /**
     * Limits the user-info refresh event to one reload for each fragment instance; the login event
     * reloads every time.
     */
    private boolean isAlreadyRefresh = false;//是否已经刷新过数据

    /**
     * Fills the collections and model objects in advance, so taps that happen before any network
     * result find empty objects and not null.
     */
    public FafaHomeFragment() {
        microVideos = new ArrayList<>();

        msyxLessons = new ArrayList<>();

        store = new Store();

        textLive = new TextLive();

        audioPlayLesson = new Lesson();

        audioLessons = new ArrayList<>();
    }

    /**
     * Kept in a field so the lambdas on the permission dialog's buttons can dismiss the same
     * dialog they belong to.
     */
    public CustomDialog dialog;

    /**
     * Brings the daily card in line with the shared service each time the fragment resumes, then
     * reloads the lists. Nothing on the card changes unless the service is playing a non-null
     * lesson.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (playService != null && playService.isPlaying()) {
            Lesson lessonAudio = playService.getPlayingLessonAudio();
            if (lessonAudio != null) {
                // Lessons of product type 111 or 112 only switch the card to the play icon and
                // leave its lesson unchanged. Any other type sets the icon from the started or
                // paused state and puts that lesson on the card.
                if (lessonAudio.getProductTypeId() == 112 || lessonAudio.getProductTypeId() == 111) {
                    updateDialyAudio(false);
                } else {
                    if (playService.isStarted()) {
                        updateDialyAudio(true);
                    }
                    if (playService.isPaused()) {
                        updateDialyAudio(false);
                    }
                    initDialyAudio(playService.getPlayingLessonAudio());
                }
                // The listeners are set again on each resume; each lambda reads playService when
                // it fires, so it always uses the service held at that moment.
                playService.setOnNextListener(() -> initDialyAudio(playService.getPlayingLessonAudio()));
                playService.setOnPauseListener(() -> updateDialyAudio(false));
                playService.setOnStartListener(() -> updateDialyAudio(true));
            }
        }
        // Runs on every resume whether or not audio is playing, so the five list requests repeat
        // each time the fragment comes back, not only on a pull.
        reloadRulesData();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Removes both TUICore event registrations with the same key and subkey pairs used in
     * onCreate, so no event reaches this fragment after it is destroyed.
     */
    @Override
    public void onDestroy() {
        TUICore.unRegisterEvent("fafa_loginSucessKey", "fafa_loginSucessSubKey", this);
        TUICore.unRegisterEvent("fafa_refreshUserInfoSucessKey", "fafa_refreshUserInfoSubKey", this);
        super.onDestroy();
    }

    /**
     * Created lazily by the first startAnim and reused afterwards, so repeated play events don't
     * build new animators.
     */
    private ObjectAnimator dotAnimator;

    /**
     * true starts the dot pulse and shows the pause icon; false stops the pulse and shows the play
     * icon. The service listeners and onResume call it.
     */
    private void updateDialyAudio(boolean isPlay) {
        if (isPlay) {
            startAnim();
            ivPlayPause.setImageResource(R.drawable.ic_audio_pause);
        } else {
            stopAnim();
            ivPlayPause.setImageResource(R.drawable.ic_audio_play);
        }
    }

    /**
     * Dereferences lesson right away, so callers must pass a non-null lesson. An empty publish
     * date leaves the old date text in place.
     */
    private void initDialyAudio(Lesson lesson) {
        audioPlayLesson = lesson;
        ivPlayPause.setVisibility(View.VISIBLE);
        ivNext.setVisibility(View.VISIBLE);
        tvDailyAuthor.setText(lesson.getLectureNickName());
        String publicDate = lesson.getPublicDate();
        // Skipping formatting for an empty date avoids handing an empty string to TimeFormart.
        if (!TextUtils.isEmpty(publicDate)) {
            String formatTimeStyleHome = TimeFormart.formatTimeStyleHome(publicDate);
            tvDailyDate.setText(formatTimeStyleHome);
        }
        tvDailyTitle.setText(lesson.getTitle());
    }

    /**
     * The alpha goes 0, 0.5, 1, 0.5, 0 over 2000 ms and restarts without end, so the dot fades in
     * and out about once every two seconds until stopAnim cancels it.
     */
    private void startAnim() {
        ivDot.setVisibility(View.VISIBLE);
        if (dotAnimator == null) {
            dotAnimator = ObjectAnimator.ofFloat(ivDot, "alpha", 0f, 0.5f, 1f, 0.5f, 0f);
            dotAnimator.setRepeatCount(ValueAnimator.INFINITE);
            dotAnimator.setRepeatMode(ValueAnimator.RESTART);
            dotAnimator.setDuration(2000L);
        }
        dotAnimator.start();
    }

    /**
     * The view is set to INVISIBLE and not GONE, so it keeps its layout space and the card does
     * not shift when the dot hides.
     */
    private void stopAnim() {
        if (dotAnimator != null) {
            dotAnimator.cancel();
        }
        ivDot.clearAnimation();
        ivDot.setVisibility(View.INVISIBLE);
    }

    @OnClick({R.id.tv_luxury_more, R.id.tv_free_more, R.id.tv_box_more, R.id.tv_article_more, R.id.tv_qa_more,
            R.id.iv_play_pause, R.id.iv_next, R.id.cv_box, R.id.cv_daily, R.id.tv_mvideo_more, R.id.tv_msyx_more, R.id.tv_title_zp})
    public void onClick(View view) {
        Intent intent = new Intent();
        // The cast runs before the switch for every click, so a host activity of any other type
        // throws here even for cases that never use it.
        FFHomeIndexActivity activity = (FFHomeIndexActivity) getBaseActivity();
        switch (view.getId()) {
            case R.id.tv_luxury_more://教学故事的【更多】点击
                intent.setClass(getBaseActivity(), LessonListPuppetActivity.class);
                // Both "more" links open the same list activity; the "fromWhere" value
                // ("HomeColumn" or "HomeLesson") is the only thing that sets them apart.
                intent.putExtra("fromWhere", "HomeColumn");
                startActivity(intent);
                break;
            case R.id.tv_free_more://系列课【了解更多】点击
                intent.setClass(getBaseActivity(), LessonListPuppetActivity.class);
                intent.putExtra("fromWhere", "HomeLesson");
                startActivity(intent);
                break;
            case R.id.tv_box_more://盒子【更多】点击
                intent.setClass(getBaseActivity(), StoreActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_article_more://【理论知识论文】点击
                // Switches a tab in the host activity through setTabbarIndex(3) and starts no new
                // activity.
                activity.setTabbarIndex(3);//进入文章tab下
                break;
            case R.id.tv_qa_more://发发问答【更多】点击
                intent.setClass(getBaseActivity(), QaActivity.class);
                startActivity(intent);
                break;
            case R.id.cv_box:
                if (store != null) {
                    intent.setClass(getBaseActivity(), StoreDownloadActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("Commodities", store);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case R.id.cv_daily:
                if (audioPlayLesson != null) {
                    intent.setClass(getBaseActivity(), AudioPlayActivity.class);
                    intent.putExtra("extra_id", audioPlayLesson.getProductId());
                    startActivity(intent);
                }
                break;
            // If the service is playing a lesson whose type is not 111 or 112, the button toggles
            // pause and start. Otherwise it queues the first home lesson and asks for its play
            // auth. For example, with audioLessons [A, B] and the service idle, A becomes the
            // playing lesson and initPlayAuth gets A's product id.
            case R.id.iv_play_pause:
                if (audioLessons != null && audioLessons.size() > 0) {
                    if (playService != null) {
                        // A service playing a 111 or 112 lesson falls into the else branch, so
                        // this button replaces that lesson with the first home lesson and does not
                        // pause it.
                        if (playService.isPlaying() && playService.getPlayingLessonAudio() != null &&
                                playService.getPlayingLessonAudio().getProductTypeId() != 111 &&
                                playService.getPlayingLessonAudio().getProductTypeId() != 112) {
                            if (playService.isStarted()) {
                                playService.pause();
                            } else {
                                playService.start();
                            }
                        } else {
                            playService.setPlayingLessonAudio(audioLessons.get(0));
                            playService.initPlayAuth(audioLessons.get(0).getProductId());
                        }
                    }

                }
                break;
            // If the service's cached list starts with a lesson that is not type 111 or 112, next
            // moves inside that list. Otherwise the home lessons become the cache first, then next
            // runs on them.
            case R.id.iv_next:
                if (audioLessons != null && audioLessons.size() > 0) {
                    if (playService != null) {
                        if (playService.getAudioCacheList() != null && playService.getAudioCacheList().size() > 0
                                && playService.getAudioCacheList().get(0).getProductTypeId() != 111 &&
                                playService.getAudioCacheList().get(0).getProductTypeId() != 112) {
                            playService.next();
                        } else {
                            // Replacing the cache before next means a queue headed by a 111 or 112
                            // lesson is dropped in favour of the home list.
                            playService.setAudioCacheList(audioLessons);
                            playService.next();
                        }

                    }
                }
                break;
            case R.id.tv_mvideo_more://短视频了解更多
                activity.setTabIndex(1);
                break;
            case R.id.tv_msyx_more://名师论道更多
                // A new Intent replaces the shared one; the product group screen gets extra_id 22.
                intent = new Intent(getBaseActivity(), ProductGroupsActivity.class);
                intent.putExtra("extra_id", 22);
                startActivity(intent);
                break;
            case R.id.tv_title_zp://周赠礼包图标点击
                activity.setTabbarIndex(3);//进入文章tab
                break;
        }
    }


    /**
     * Pull-to-refresh resends every request: both banners, the tab buttons, the audio lessons and
     * the five lists in reloadRulesData. Only the columns, tweets and notes callbacks stop the
     * refresh indicator.
     */
    @Override
    public void onRefresh() {
        initMergeData();
        initTopAndBanner(TOP);
        initTopAndBanner(BOTTOM);
        initTopTabBtnData();
        initAudioData();
        reloadRulesData();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    /**
     * On the first call it inflates and binds; on later calls it returns the cached view after
     * detaching it from its old parent, because a view can have only one parent.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mLayoutView != null) {
            //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误
            ViewGroup parent = (ViewGroup) mLayoutView.getParent();
            if (parent != null) {
                parent.removeView(mLayoutView);
            }
        } else {
            mLayoutView = getCreateView(inflater, container);
            // Bind runs only once, for the first inflation, so the bound fields keep pointing at
            // the cached view's children.
            ButterKnife.bind(this, mLayoutView);
        }
        return mLayoutView;
    }

    private View getCreateView(LayoutInflater inflater, @Nullable ViewGroup container) {
        // attachToRoot is false because the fragment's view is added to the container by the
        // fragment manager, not by the inflater.
        return inflater.inflate(R.layout.layout_new_home, container, false);
    }

    /**
     * Registers the TUICore events once for each instance, matching the unregistering in
     * onDestroy.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        regisiterLoginSucessNotification();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initInstance() {

    }

    @Override
    protected void setViewData() {

    }

    /**
     * Sets the banner heights from the screen width, then wires refresh, requests, adapters and
     * delayed work. Each cast to LinearLayout.LayoutParams requires that the banner's parent is a
     * LinearLayout.
     */
    @Override
    protected void initView() {
        //置顶
        double screenW = (ScreenUtils.getScreenW(getBaseActivity()));
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) homeConvenientBanner.getLayoutParams();
        // Top and rule banners are the width divided by 3.28; for example, a 1080 px screen gives
        // (int) 329.27, so 329 px.
        layoutParams.height = (int) (screenW / 3.28);
        homeConvenientBanner.setLayoutParams(layoutParams);

        //底部
        int screenW2 = (ScreenUtils.getScreenW(getBaseActivity()) / 4);
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) homeBottomConvenientBanner.getLayoutParams();
        layoutParams2.height = screenW2;
        homeBottomConvenientBanner.setLayoutParams(layoutParams2);

        //教学规则
        double screenW3 = (ScreenUtils.getScreenW(getBaseActivity()));
        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) homeRuleBanner.getLayoutParams();
        layoutParams3.height = (int) (screenW3 / 3.28);
        homeRuleBanner.setLayoutParams(layoutParams3);

        initSwipeRefreshLayout();
        initTopAndBanner(TOP);
        initTopAndBanner(BOTTOM);
        initTopTabBtnData();
        // Builds the four list adapters with empty data so the later callbacks have adapters to
        // fill.
        initAdapter();
        initMergeData();
        // Both runnables are posted to the looper of the thread running initView and run about 200
        // ms later; the audio lessons and the newcomer dialog load independently of each other.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initAudioData();
            }
        }, 200);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showNewcomer();
            }
        }, 200);


        // Asks about notifications only when the stored flag equals "AGREE_STATEMENT"; a missing
        // or empty value skips the prompt.
        String agree = FFFileTools.getStringFromSharedPreferences("IS_AGREE_STATEMENT");
        if (!TextUtils.isEmpty(agree) && agree.equals("AGREE_STATEMENT")) {
            requestMsgPermission(getBaseActivity());
        }
    }

    private void initSwipeRefreshLayout() {
        homeSwiperefreshlayout.setOnRefreshListener(this);
    }

    /**
     * Requests the themes for one position and passes a non-empty result to the matching banner.
     * An empty result leaves that banner's current pages, and positions other than TOP and BOTTOM
     * are ignored.
     */
    private void initTopAndBanner(final int position) {
        FFHttpRequestManager.requestGetThemes(getBaseActivity(), position, new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object result) {
                List<Theme> themes = (List<Theme>) result;
                // Dereferences the result, so the callback assumes a non-null list.
                if (themes.size() > 0) {
                    if (position == TOP) {
                        initBanner(homeConvenientBanner, themes);
                    } else if (position == BOTTOM) {
                        initBanner(homeBottomConvenientBanner, themes);
                    }
                }

            }

            @Override
            public void errorBackup(String error) {

            }
        });
    }

    /**
     * With more than one theme the banner gets dot indicators, turns every 4000 ms and loops; with
     * one or none it has no indicator, no auto-turning and no looping. For example, three themes
     * give three dots that flip every 4 s, while a single theme stays still.
     */
    private void initBanner(ConvenientBanner convenientBanner, final List<Theme> themes) {
        // Both branches install the same page holder and click handler; they differ only in the
        // indicator and in auto-turning.
        if (themes != null && themes.size() > 1) {
            convenientBanner.setPages(new CBViewHolderCreator() {
                @Override
                public NetImageHolderView createHolder(View itemView) {
                    return new NetImageHolderView(itemView);
                }

                @Override
                public int getLayoutId() {
                    return R.layout.layout_banner_new_home;
                }
            }, themes)
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .setPageIndicator(new int[]{R.drawable.inside_red_point, R.drawable.inside_gray_point})
                    .startTurning(4000)
                    .setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // The position indexes the themes list captured here, the same list
                            // handed to setPages, so a tap maps to the page shown.
                            Theme theme = themes.get(position);
                            clickBannerJumpAction(theme);
                        }
                    });
        } else {
            convenientBanner.setPages(new CBViewHolderCreator() {
                @Override
                public NetImageHolderView createHolder(View itemView) {
                    return new NetImageHolderView(itemView);
                }

                @Override
                public int getLayoutId() {
                    return R.layout.layout_banner_new_home;
                }
            }, themes)
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            Theme theme = themes.get(position);
                            clickBannerJumpAction(theme);
                        }
                    });
        }
        // Looping follows the same rule as indicators: it is on only for more than one theme.
        if (themes != null && themes.size() > 1) {
            convenientBanner.setCanLoop(true);
        } else {
            convenientBanner.setCanLoop(false);
        }
    }

    /**
     * Holder for one banner page; the library calls initView with a view inflated from
     * layout_banner_new_home and calls updateUI for each Theme.
     */
    public class NetImageHolderView extends Holder<Theme> {
        private AppCompatImageView imageView;

        public NetImageHolderView(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            imageView = (AppCompatImageView) itemView.findViewById(R.id.sdv_root);
            // FIT_XY stretches the image to the banner height computed in initView, whatever the
            // image's aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        @Override
        public void updateUI(Theme data) {
            // Loads the theme's image with rounded corners of radius 10 through GlideUtils.
            GlideUtils.loadImageViewWithRoundedCorner(getActivity(), data.getImagePath(), imageView, 10);
        }
    }

    /**
     * 点击banner及按钮跳转
     *
     * @param theme
     */
    private void clickBannerJumpAction(Theme theme) {
        // Banners, tab buttons and the newcomer dialog all route taps through FFJumpManager using
        // the Theme alone.
        FFJumpManager.jumpNextActivityWithMovePageID(getBaseActivity(), theme);
    }

    /**
     * 请求首页顶部tab按钮数据
     */
    private void initTopTabBtnData() {
        // Position 11 gives the top tab buttons; an empty result leaves the grid as it was.
        FFHttpRequestManager.requestGetThemes(getBaseActivity(), 11, new FFHttpRequestManager.BackUpCallBack() {

            @Override
            public void successfulBackup(Object result) {
                List<Theme> themes = (List<Theme>) result;
                if (themes.size() > 0) {
                    initTopTabBtn(themes);
                }
            }

            @Override
            public void errorBackup(String errMsg) {

            }
        });

    }

    /**
     * 初始化设置 首页顶部tabadapter
     *
     * @param themes
     */
    private void initTopTabBtn(List<Theme> themes) {
        // Each successful request builds a new adapter and layout manager, so a refresh replaces
        // the whole grid. Five columns means, for example, seven themes fill one row of five and a
        // second row of two.
        homeTopTabButtonAdapter = new HomeTopTabButtonAdapter(getActivity(), themes);
        GridLayoutManager layoutManager = new GridLayoutManager(FafaApplication.getInstance(), 5);
        rvTab.setHasFixedSize(true);
        rvTab.setLayoutManager(layoutManager);
        rvTab.setAdapter(homeTopTabButtonAdapter);
        initTopTabBtnAdapterClickListener();
        homeTopTabButtonAdapter.setNewData(themes);
    }


    /**
     * 首页顶部tab按钮adapter点击
     */
    private void initTopTabBtnAdapterClickListener() {
        // Reads the Theme from the adapter's current data at the tapped position and hands it to
        // FFJumpManager.
        homeTopTabButtonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Theme theme = (Theme) adapter.getData().get(position);
                FFJumpManager.jumpNextActivityWithMovePageID(getBaseActivity(), theme);
            }
        });
    }

    /**
     * Checks connectivity, shows a wait toast and fetches the column before choosing the screen;
     * the wait toast is dismissed on success and on error. Offline, only a toast is shown.
     */
    private void getColumnDetailData(final Integer columnId) {
        if (Utility.isInternetAvailable(getActivity())) {
            ToastUtil.showWaitToast(getActivity());
            FFHttpRequestManager.requestGetColumnDetail(getBaseActivity(), columnId, new FFHttpRequestManager.BackUpCallBack() {
                @Override
                public void successfulBackup(Object result) {
                    ToastUtil.dismissWaitToast(getActivity());
                    Column column = (Column) result;
                    // columnId is an Integer compared with an int literal, so it is unboxed and
                    // compared by value; a null id would throw here. Id 73 always opens the camp
                    // home, whatever the column's flags.
                    if (columnId == 73) {
                        Intent intent = new Intent(getActivity(), FFCampHomeActivityTwo.class);
                        intent.putExtra("extra_restrictions", column);
                        getActivity().startActivity(intent);

                    } else {
                        // Checked in order: camp group first, then child groups, then a plain
                        // product group. A column with isCampGroup false and hasChild true opens
                        // ParentProductGroupsListActivity with its product group id.
                        if (column.isCampGroup()) {
                            Intent intent = new Intent(getActivity(), FFCampHomeActivityTwo.class);
                            intent.putExtra("extra_restrictions", column);
                            getActivity().startActivity(intent);

                        } else if (column.isHasChild()) {
                            Intent intent = new Intent(getActivity(), ParentProductGroupsListActivity.class);
                            intent.putExtra("extra_id", column.getProductGroupId());
                            getActivity().startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), ProductGroupsActivity.class);
                            intent.putExtra("extra_id", column.getProductGroupId());
                            getActivity().startActivity(intent);
                        }
                    }
                }

                @Override
                public void errorBackup(String error) {
                    ToastUtil.dismissWaitToast(getActivity());
                    ToastUtil.showToast(error);
                }
            });
        } else {
            ToastUtil.showToast("网络连接不上，请检查网络连接");
        }
    }

    /**
     * Kept in a field so the close button's listener can dismiss the dialog built around it.
     */
    private CustomDialog tipDialog;

    /**
     * Position 18 supplies the newcomer theme; only the first returned theme is used, and an empty
     * list shows nothing.
     */
    private void showNewcomer() {
        FFHttpRequestManager.requestGetThemes(getBaseActivity(), 18, new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object result) {
                List<Theme> themes = (List<Theme>) result;
                if (themes.size() > 0) {
                    isNeedShowNewcomer(themes.get(0));
                }
            }

            @Override
            public void errorBackup(String error) {

            }
        });
    }

    /**
     * Loads the image for every theme it receives; whether the dialog appears depends only on the
     * server returning a theme and the image loading.
     */
    private void isNeedShowNewcomer(Theme theme) {
        getNewcomerBackImage(theme);
    }

    /**
     * 加载首页新人对话框背景图
     *
     * @param theme
     */
    private void getNewcomerBackImage(final Theme theme) {
        // A path without "http" anywhere in it gets a fixed host prefix; a path already holding an
        // absolute URL is used as it is.
        String imageUrl = theme.getImagePath();

        if (!imageUrl.contains("http")) {
            imageUrl = "https://api.host.example/" + imageUrl;
        }

        // Glide refuses to start a load for a destroyed activity, so the load is skipped once the
        // activity is gone.
        if (!FFCommonTools.isDestroy(getBaseActivity())) {
            try {
                Glide.with(getBaseActivity())
                        .asBitmap()
                        .load(imageUrl)
                        .into(new SimpleTarget<Bitmap>() {

                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                showNewcomerTipDialog(theme, resource);
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 新人对话框
     */
    private void showNewcomerTipDialog(final Theme theme, Bitmap bitmap) {
        // The bitmap arrives asynchronously, so the activity is checked again before a dialog is
        // attached to it. The dialog is square at 80% of the screen width, for example 864 × 864
        // px on a 1080 px screen, and touching outside does not close it.
        if (FFCommonTools.isDestroy(getBaseActivity())) {
            return;
        }
        final DisplayMetrics dm = getResources().getDisplayMetrics();
        tipDialog = new CustomDialog.Builder(getBaseActivity())
                .cancelTouchout(false)
                .view(R.layout.dialog_home_back)
                .widthpx(dm.widthPixels * 8 / 10)
                .heightpx(dm.widthPixels * 8 / 10)
                .style(R.style.MyDialog) //设置dialog的主题
                .setHomeBackImage(R.id.iv_back, bitmap)
                .setNegativeButton(R.id.ll_newcomer_go, "", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FFJumpManager.jumpNextActivityWithMovePageID(getBaseActivity(), theme);
                    }
                })
                .setNegativeButton(R.id.iv_close, "", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tipDialog.dismiss();
                    }
                })
                .build();
        // The transparent window background leaves only the layout's own image and controls
        // visible around the dialog's edges.
        tipDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        tipDialog.show();
    }

    /**
     * 初始化首页各列表
     */
    private void initAdapter() {
        // Creates the four list adapters over empty lists; reloadRulesData's callbacks fill them
        // later.
        initQualityColumn();
        initTweetView();
        initNoteView();
        initMicroVideo();
    }

    /**
     * Offline it shows a toast and sends no request. On success the result replaces audioLessons,
     * and the play service is attached only when that list is non-empty, since initPlayService
     * reads its first element.
     */
    private void initAudioData() {
        if (Utility.isInternetAvailable(FafaApplication.getInstance())) {
            FFHttpRequestManager.requestGetCoursesList(getBaseActivity(), "", 0, false, 0, false, 3, 0, false,
                    "newest", false, 1, 10, new FFHttpRequestManager.BackUpCallBack() {
                        @Override
                        public void successfulBackup(Object result) {
                            List<Lesson> lessons = (List<Lesson>) result;
                            audioLessons = lessons;
                            if (audioLessons != null && audioLessons.size() > 0) {
                                initPlayService(audioLessons);
                            }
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

    /**
     * Does nothing when notifications are already enabled. On "立即开启" it opens the system settings
     * page for the current API level, then dismisses the dialog; the new-task flag lets
     * startActivity run from the dialog's context.
     */
    private void requestMsgPermission(RxAppCompatActivity activity) {
        if (!NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
            dialog = new CustomDialog.Builder(activity)
                    .cancelTouchout(false)
                    .view(R.layout.layout_dialog_get_permission)
                    .widthdp(308)
                    .setHeightWarpContent()
                    .style(R.style.MyDialog)
                    .addViewOnclick(R.id.iv_close, view -> dialog.dismiss())
                    .setNegativeButton(R.id.btn_cancel, "下次再说", view -> {
                        dialog.dismiss();
                    })
                    .setPositiveButton(R.id.btn_start, "立即开启", view -> {
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // On API 26 and up the settings screen reads the package from the
                        // "android.provider.extra.APP_PACKAGE" extra; API 21 to 25 use the
                        // "app_package" and "app_uid" extras; older versions fall back to the app
                        // details page identified by a package URI.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0以上
                            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                            intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0以上到8.0以下
                            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                            intent.putExtra("app_package", activity.getPackageName());
                            intent.putExtra("app_uid", activity.getApplicationInfo().uid);
                        } else {
                            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                        }
                        activity.startActivity(intent);
                        dialog.dismiss();

                    })
                    .setTitle(R.id.tv_dialog_title, "推送通知")
                    .setText(R.id.tv_dialog_checkout, "开启示例课堂的推送权限，您可第一时间获取快报/博文/课程的通知")
                    .build();
            dialog.show();
        }
    }

    private MicroVideoHomeListAdapter microVideoHomeListAdapter;

    /**
     * Horizontal strip with nested scrolling turned off so it does not compete with the outer
     * NestedScrollView. A tap sends only the index as "nowPosition"; the list activity gets no
     * video data from here.
     */
    private void initMicroVideo() {
        microVideos = new ArrayList<>();
        microVideoHomeListAdapter = new MicroVideoHomeListAdapter(getActivity(), microVideos);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvMvideo.setHasFixedSize(true);
        rvMvideo.setNestedScrollingEnabled(false);
        rvMvideo.setLayoutManager(layoutManager);
        rvMvideo.setAdapter(microVideoHomeListAdapter);
        microVideoHomeListAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            Intent intent = new Intent(getActivity(), FFMicroVideoListActivity.class);
            intent.putExtra("nowPosition", position);
            startActivity(intent);
        });
    }

    /**
     * Shows the lesson the service is playing unless it is type 111 or 112, otherwise the first
     * home lesson. Seeds the service's cache with the home lessons at position 0 only when its
     * cache is empty, so an existing queue survives. Callers pass a non-empty list.
     */
    private void initPlayService(List<Lesson> lessons) {
        playService = MusicHelper.get().getPlayService();
        if (playService != null) {
            if (playService.isPlaying() && playService.getPlayingLessonAudio() != null &&
                    playService.getPlayingLessonAudio().getProductTypeId() != 111 &&
                    playService.getPlayingLessonAudio().getProductTypeId() != 112) {
                initDialyAudio(playService.getPlayingLessonAudio());
            } else {
                initDialyAudio(lessons.get(0));
            }
            if (playService.getAudioCacheList() == null || playService.getAudioCacheList().size() <= 0) {
                playService.setAudioCacheList(lessons);
                playService.setCheckPosition(0);
            }

            playService.setOnNextListener(() -> {
                LogUtils.e("fafaHomeFragment>>>>>setOnNextListener");
                initDialyAudio(playService.getPlayingLessonAudio());
            });

            playService.setOnPauseListener(() -> {
                LogUtils.e("fafaHomeFragment>>>>>setOnPauseListener");
                updateDialyAudio(false);
            });

            playService.setOnStartListener(() -> {
                LogUtils.e("fafaHomeFragment>>>>>setOnStartListener");
                updateDialyAudio(true);
            });

        }
    }


    private void initMergeData() {
    }

    /**
     * 刷新所有数据
     */
    private void reloadRulesData() {
        // Sends five independent requests; their callbacks arrive in any order, and each one
        // updates only its own section.
        requestGetRuleBanner();
        requestGetTweetData();
        requestGetNoteData();
        requestGetColumns();
        requestGetShortVideo();
    }

    /**
     * Subscribes this fragment to the login and user-info events that onNotifyEvent handles.
     */
    public void regisiterLoginSucessNotification() {
        TUICore.registerEvent("fafa_loginSucessKey", "fafa_loginSucessSubKey", this);
        TUICore.registerEvent("fafa_refreshUserInfoSucessKey", "fafa_refreshUserInfoSubKey", this);
    }

    /**
     * Both matching events post the reload to the UI thread, so the views are touched there
     * whichever thread delivers the event. The login pair reloads every time; the user-info pair
     * reloads only until isAlreadyRefresh is set. Other keys are ignored.
     */
    @Override
    public void onNotifyEvent(String s, String s1, Map<String, Object> map) {
        Log.e("xxk", "收到了消息-----------------：" + map);

        if (s.equals("fafa_loginSucessKey") && s1.equals("fafa_loginSucessSubKey")) {
            FFThreadUtily.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    reloadRulesData();
                }
            });
        } else if (s.equals("fafa_refreshUserInfoSucessKey") && s1.equals("fafa_refreshUserInfoSubKey")) {
            if (!isAlreadyRefresh) {
                FFThreadUtily.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        reloadRulesData();
                        isAlreadyRefresh = true;
                    }
                });
            }

        }
    }

    /**
     * 请求获取规则Banner
     */
    private void requestGetRuleBanner() {
        // Position 19 supplies the rule banner; a non-empty result shows it with pages, while an
        // empty result or an error hides it.
        FFHttpRequestManager.requestGetThemes(getBaseActivity(), 19, new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object result) {
                List<Theme> themes = (List<Theme>) result;
                if (themes.size() > 0) {
                    homeRuleBanner.setVisibility(View.VISIBLE);
                    initBanner(homeRuleBanner, themes);
                } else {
                    homeRuleBanner.setVisibility(View.GONE);
                }

            }

            @Override
            public void errorBackup(String error) {
                homeRuleBanner.setVisibility(View.GONE);
            }
        });
    }

    /**
     * A GridLayoutManager with two spans is stored as a LinearLayoutManager, which it extends, so
     * setOrientation applies to it. A tap fetches the column detail by product group id.
     */
    private void initQualityColumn() {
        List<Column> columns = new ArrayList<>();
        homeLuxAdapter = new HomeLuxVedioAdapter(getBaseActivity(), columns);
        LinearLayoutManager layoutManager = new GridLayoutManager(FafaApplication.getInstance(), 2);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvLuxury.setLayoutManager(layoutManager);
        rvLuxury.setHasFixedSize(true);
        rvLuxury.setAdapter(homeLuxAdapter);
        rvLuxury.setNestedScrollingEnabled(false);
        homeLuxAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Column column = (Column) adapter.getData().get(position);
                getColumnDetailData(column.getProductGroupId());
            }
        });

    }

    private void requestGetColumns() {
        FFHttpRequestManager.requestGetColumnListForHome(getBaseActivity(), true, 1, 4, new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object result) {
                // The callbacks of columns, tweets and notes turn off the refresh indicator; the
                // first of them to return stops it.
                if (homeSwiperefreshlayout != null) {
                    homeSwiperefreshlayout.setRefreshing(false);
                }
                // setNewData replaces the previous columns completely, so a refresh never appends.
                List<Column> columns = (List<Column>) result;
                homeLuxAdapter.setNewData(columns);
            }

            @Override
            public void errorBackup(String error) {
                if (homeSwiperefreshlayout != null) {
                    homeSwiperefreshlayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * A row tap opens the tweet detail for non-header sections and ignores headers. A child tap on
     * tv_tweet_voice plays the tweet's audio; any other child behaves like a row tap.
     */
    private void initTweetView() {
        List<NewsSection> tweets = new ArrayList<>();
        homeTweetListAdapter = new NewsSectionListAdapter(R.layout.item_home_tweet_header, R.layout.item_home_tweet, tweets);
        LinearLayoutManager layoutManager = new LinearLayoutManager(FafaApplication.getInstance());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvTweet.setLayoutManager(layoutManager);
        rvTweet.setAdapter(homeTweetListAdapter);
        rvTweet.setNestedScrollingEnabled(false);
        rvTweet.setHasFixedSize(true);

        homeTweetListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewsSection newsSection = (NewsSection) adapter.getData().get(position);
                if (!newsSection.isHeader) {
                    Tweet tweet = newsSection.t;
                    Intent intent = new Intent(getBaseActivity(), TweetsDetailActivity.class);
                    intent.putExtra("tweet", tweet);
                    getBaseActivity().startActivity(intent);
                }
            }
        });
        homeTweetListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                NewsSection newsSection = (NewsSection) adapter.getData().get(position);
                if (view.getId() == R.id.tv_tweet_voice) {
                    Tweet tweet = newsSection.t;
                    clickVoicePlayAction(tweet);
                } else {
                    if (!newsSection.isHeader) {
                        Tweet tweet = newsSection.t;
                        Intent intent = new Intent(getBaseActivity(), TweetsDetailActivity.class);
                        intent.putExtra("tweet", tweet);
                        getBaseActivity().startActivity(intent);
                    }
                }
            }
        });
    }


    /**
     * 请求获取发发快报
     */
    private void requestGetTweetData() {
        // Fills in lecture names and avatars, drops tweets without a post time, then replaces the
        // adapter's data; both success and error stop the refresh indicator.
        FFHttpRequestManager.requestGetTweetsList(getBaseActivity(), "", 0, 0, true, 1, 3, new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object result) {
                if (homeSwiperefreshlayout != null) {
                    homeSwiperefreshlayout.setRefreshing(false);
                }

                List<Tweet> tweets = (List<Tweet>) result;
                List<Tweet> newList = dealDatas(tweets);
                homeTweetListAdapter.setNewData(sortTweets(newList));
            }

            @Override
            public void errorBackup(String error) {
                if (homeSwiperefreshlayout != null) {
                    homeSwiperefreshlayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * 用本地讲师数据补全快报的讲师昵称和头像
     *
     * @param data
     * @return
     */
    private List<Tweet> dealDatas(List<Tweet> data) {
        // Looks up each tweet's lecture in the local database and copies its nickname and avatar
        // onto the same Tweet object, keeping the order. The lookup result is dereferenced, so
        // every lectureId must have a stored lecture.
        List<Tweet> newList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            Tweet tweet = data.get(i);
            Lecture lecture = FFTeacherDBManager.getInstance().getOneDataFromDB(tweet.getLectureId());
            tweet.setLectureNickName(lecture.getNickName());
            tweet.setLectureAvatar(lecture.getAvatar());
            newList.add(tweet);
        }
        return newList;
    }

    /**
     * Keeps the input order and wraps each tweet as a non-header section, skipping any whose post
     * time is null or empty. For example, three tweets where the middle one has no post time give
     * two sections.
     */
    private List<NewsSection> sortTweets(List<Tweet> tweets) {
        List<NewsSection> newsSections = new ArrayList<>();
        for (Tweet tweet : tweets) {
            if (!TextUtils.isEmpty(tweet.getPostTime())) {
                newsSections.add(new NewsSection(tweet));
            }
        }
        return newsSections;
    }

    /**
     * 语音文件点击
     *
     * @param tweetViewData
     */
    private void clickVoicePlayAction(Tweet tweetViewData) {
        // Requests play auth with type 2 for the tweet id behind a wait toast, then passes the
        // video id, the auth and the tweet's avatar, content, nickname and formatted time to
        // FFVoicePlayManager. The toast is dismissed on both outcomes.
        ToastUtil.showWaitToast(getActivity());
        FFHttpRequestManager.requestGetPlayAuth(getBaseActivity(), 2, tweetViewData.getTweetId(), new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object result) {
                ToastUtil.dismissWaitToast(getActivity());
                VidPlayAuth vidPlayAuth = (VidPlayAuth) result;
                String vid = vidPlayAuth.getLind();
                String playAuth = vidPlayAuth.getPlayAuth();
                FFVoicePlayManager.getInstance().startPlayAudio(getBaseActivity(), vid, playAuth,
                        tweetViewData.getLectureAvatar(), tweetViewData.getContent(), tweetViewData.getLectureNickName(),
                        TimeFormart.formatTimeStyleTwo(tweetViewData.getPostTime()));
            }

            @Override
            public void errorBackup(String error) {
                ToastUtil.dismissWaitToast(getActivity());
                FFTostTools.showBlackToast(error);
            }
        });
    }

    /**
     * A tap fetches the article detail through jumpToNoteDetail and does not open the row's own
     * Article object.
     */
    private void initNoteView() {
        List<Article> articles = new ArrayList<>();
        homeNoteListAdapter = new HomeArticleAdapter(getBaseActivity(), articles);
        LinearLayoutManager layoutManager = new LinearLayoutManager(FafaApplication.getInstance());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvArticle.setLayoutManager(layoutManager);
        rvArticle.setAdapter(homeNoteListAdapter);
        rvArticle.setNestedScrollingEnabled(false);
        rvArticle.setHasFixedSize(true);
        homeNoteListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Article article = (Article) adapter.getData().get(position);
                jumpToNoteDetail(article);
            }
        });
    }

    /**
     * 请求获取博文
     */
    private void requestGetNoteData() {
        // Replaces the article list with the result and stops the refresh indicator on success or
        // error.
        FFHttpRequestManager.requestGetArticlesList(getBaseActivity(), "", false, true, 7, 0, 1, 3, new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object result) {
                if (homeSwiperefreshlayout != null) {
                    homeSwiperefreshlayout.setRefreshing(false);
                }

                List<Article> articles = (List<Article>) result;
                homeNoteListAdapter.setNewData(articles);
            }

            @Override
            public void errorBackup(String error) {
                if (homeSwiperefreshlayout != null) {
                    homeSwiperefreshlayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Opens ArticleActivity only after the detail request succeeds, with the full Article under
     * "Articles" and the int 0 as "fromWhere"; on error it shows a toast and stays on this screen.
     */
    private void jumpToNoteDetail(Article article) {
        ToastUtil.showWaitToast(getBaseActivity());
        FFHttpRequestManager.requestGetArticleDetail(getBaseActivity(), article.getArticleId(), new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object result) {
                ToastUtil.dismissWaitToast(getBaseActivity());
                Article articles = (Article) result;
                Intent intent = new Intent();
                intent.setClass(getBaseActivity(), ArticleActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("Articles", articles);
                intent.putExtras(bundle);
                intent.putExtra("fromWhere", 0);
                startActivity(intent);
            }

            @Override
            public void errorBackup(String error) {
                ToastUtil.dismissWaitToast(getBaseActivity());
                ToastUtil.showToast(error);
            }
        });
    }

    /**
     * Replaces the strip's data on success; errors are ignored, so the previous videos stay on
     * screen.
     */
    private void requestGetShortVideo() {
        FFHttpRequestManager.requestGetShortVideosList(getBaseActivity(), 0, 1, 10, new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object result) {
                List<MicroVideo> microVideos = (List<MicroVideo>) result;
                microVideoHomeListAdapter.setNewData(microVideos);
            }

            @Override
            public void errorBackup(String error) {

            }
        });
    }

    /**
     * The constructor and initMicroVideo each assign a new empty list; the adapter is built over
     * the one from initMicroVideo.
     */
    private List<MicroVideo> microVideos;

}
