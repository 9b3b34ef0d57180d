/*
 * Shows a lecturer profile: a header filled from a teacher-detail request, tabbed pages from
 * LectureFamousViewPagerAdapter, a follow button and a live banner. onCreate reads a cached
 * AppInfo to decide isTextliveEnabled, which gates both the text-live banner and the adapter's
 * removeTitle call, then reads the lecturer id and starting tab from the intent. A successful
 * follow or unfollow flips isFollow locally and then reloads the detail. Tapping the banner either
 * fetches the live room and opens VodPlayActivity, or opens LiveTextActivity for text live.
 */
package tech.garrador.fafa.activity.old_activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.tarena.utils.ImageCircleView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import retrofit2.Response;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.adapter.LectureFamousViewPagerAdapter;
import tech.garrador.fafa.entity.AppInfo;
import tech.garrador.fafa.entity.Lecture;
import tech.garrador.fafa.entity.LiveLecRoom;
import tech.garrador.fafa.ffcommon.FFFileTools;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;
import tech.garrador.fafa.network.retrofit.NetWorkManager;
import tech.garrador.fafa.network.retrofit.schedulers.SchedulerProvider;
import tech.garrador.fafa.util.DipUtils;
import tech.garrador.fafa.util.FastJsonPaser;
import tech.garrador.fafa.util.GlideUtils;
import tech.garrador.fafa.util.StatusBarUtils;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;

public class LectureFamousActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.icv_lec_avatar)
    ImageCircleView icvLecAvatar;
    @BindView(R.id.tv_lec_name)
    AppCompatTextView tvLecName;
    @BindView(R.id.tv_lec_info)
    AppCompatTextView tvLecInfo;
    @BindView(R.id.btn_follow)
    AppCompatButton btnFollow;
    @BindView(R.id.tv_lecture_info)
    AppCompatTextView tvLectureInfo;
    @BindView(R.id.tv_fansCount)
    AppCompatTextView tvFansCount;
    @BindView(R.id.tv_contentCount)
    AppCompatTextView tvContentCount;
    @BindView(R.id.tv_liveness)
    AppCompatTextView tvLiveness;
    @BindView(R.id.tb_about_lecture)
    TabLayout tbAboutLecture;
    @BindView(R.id.vb_about_lecture)
    ViewPager vbAboutLecture;
    /**
     * -1 means no id was passed; the detail request runs only for positive ids, but the adapter
     * and the follow requests use the value as it is.
     */
    private int lectureId = -1;
    /**
     * Starting ViewPager page from "extra_tab", 3 when absent.
     */
    private int item;
    /**
     * Starts as an empty Lecture and is replaced by the detail response, so until that arrives the
     * click handlers read the empty object.
     */
    private Lecture lecture = new Lecture();
    @BindView(R.id.ctl)
    CollapsingToolbarLayout ctl;
    @BindView(R.id.ll_living)
    LinearLayout llLiving;
    /**
     * Tracks follow state: it is set from the detail response and flipped after each successful
     * follow or unfollow, and it decides which request the follow button sends.
     */
    private boolean isFollow = false;
    /**
     * False unless a cached AppInfo parses to a non-null object that reports text live enabled.
     */
    private boolean isTextliveEnabled = false;
    @BindView(R.id.tv_vod_text_live)
    AppCompatTextView tvVodTextLive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lecture_famous);
        ButterKnife.bind(this);
        StatusBarUtils.setRootViewFitsSystemWindows(this, true);
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#E83030"));

        //文字直播是否可用
        AppInfo appInfo = new AppInfo();
        // AppInfo comes from shared preferences under "fafa/v2/AppInfo", not from the network; an
        // empty string or a null parse result both fall back to false.
        String appInfoJSON = FFFileTools.getStringFromSharedPreferences("fafa/v2/AppInfo");
        if (!TextUtils.isEmpty(appInfoJSON)) {
            appInfo = FastJsonPaser.parse(appInfoJSON, AppInfo.class);
            if (appInfo != null) {
                isTextliveEnabled = appInfo.isTextLiveEnabled();
            } else {
                isTextliveEnabled = false;
            }
        } else {
            isTextliveEnabled = false;
        }

        Intent intent = getIntent();
        lectureId = intent.getIntExtra("extra_id", -1);
        item = intent.getIntExtra("extra_tab", 3);

        // Without a positive id, initLectureInfo is never called, so the header stays empty while
        // initView still builds the tabs.
        if (lectureId > 0) {
            initLectureInfo();
        }
        initView();
    }

    private void initView() {
        tbAboutLecture.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //修改Tab选中的字体
                String tabStr = tab.getText().toString().trim();
                SpannableString tabTextSped = new SpannableString(tabStr);
                tabTextSped.setSpan(new StyleSpan(Typeface.BOLD), 0, tabStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tabTextSped.setSpan(new AbsoluteSizeSpan(DipUtils.sp2px(FafaApplication.getInstance(), 16)), 0, tabStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tab.setText(tabTextSped);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                //还原Tab字体为默认的状态
                String tabStr = tab.getText().toString().trim();
                SpannableString tabTextSped = new SpannableString(tabStr);
                tabTextSped.setSpan(new StyleSpan(Typeface.NORMAL), 0, tabStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tabTextSped.setSpan(new AbsoluteSizeSpan(DipUtils.sp2px(FafaApplication.getInstance(), 14)), 0, tabStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tab.setText(tabTextSped);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        LectureFamousViewPagerAdapter lectureFamousViewPagerAdapter = new LectureFamousViewPagerAdapter(getSupportFragmentManager(), 1);
        lectureFamousViewPagerAdapter.setLectureId(lectureId);
        vbAboutLecture.setAdapter(lectureFamousViewPagerAdapter);
        // The current item is set before setupWithViewPager, so the TabLayout starts on that page;
        // removeTitle is called on the adapter afterwards, and only when text live is disabled.
        vbAboutLecture.setCurrentItem(item);
        tbAboutLecture.setupWithViewPager(vbAboutLecture);
        if (!isTextliveEnabled) {
            lectureFamousViewPagerAdapter.removeTitle();
        }
    }

    private void initLectureInfo() {
        // The toolbar, action bar title and header views are filled only in the success callback,
        // so they appear only after a successful response; errors are ignored.
        FFHttpRequestManager.requestGetTeacherDetail(this, lectureId, new FFHttpRequestManager.BackUpCallBack<Lecture>() {
            @Override
            public void successfulBackup(Lecture b) {
                lecture = b;
                setSupportActionBar(toolbar);
                toolbar.setNavigationIcon(R.drawable.ic_back_white);
                toolbar.setNavigationOnClickListener(v-> LectureFamousActivity.this.finish());
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setTitle(lecture.getNickName());
                GlideUtils.loadImageViewAvatar(FafaApplication.getInstance(), lecture.getAvatar(), icvLecAvatar);
                tvLecInfo.setText(lecture.getSenior());
                tvLectureInfo.setText(lecture.getIntroduction());
                tvFansCount.setText(String.valueOf(lecture.getFansCount()));
                tvLiveness.setText(String.valueOf(lecture.getVideoPlayCount()));
                // The content count is the sum of tweets, articles and videos: for example, 4 + 10
                // + 6 shows 20.
                int count = lecture.getTweetCount() + lecture.getArticleCount() + lecture.getVideoCount();
                tvContentCount.setText(String.valueOf(count));
                isFollow = lecture.isFollowed();
                if (isFollow) {
                    btnFollow.setText("已关注");
                } else {
                    btnFollow.setText("+ 关注");
                }
                // Video live takes priority over text live; the text-live banner appears only when
                // isTextliveEnabled is true, and otherwise the banner is hidden.
                if (lecture.isLive() || lecture.isTextLive()) {
                    if (lecture.isLive()) {
                        llLiving.setVisibility(View.VISIBLE);
                        tvVodTextLive.setText("正在直播");
                    } else if (lecture.isTextLive()) {
                        if (isTextliveEnabled) {
                            llLiving.setVisibility(View.VISIBLE);
                            tvVodTextLive.setText("正在文字直播");
                        } else {
                            llLiving.setVisibility(View.GONE);
                        }
                    }
                } else {
                    llLiving.setVisibility(View.GONE);
                }
            }

            @Override
            public void errorBackup(String errorInfo) {
            }
        });
    }

    private void followLec() {
        // Following checks login first and unfollowing does not; in both, the wait toast stays
        // until one of the callbacks dismisses it.
        if (!Utility.isLogin(this)){
            return;
        }
        ToastUtil.showWaitToast(this);
        FFHttpRequestManager.requestPostFollowTeacher(this, lectureId, new FFHttpRequestManager.BackUpCallBack<String>() {
            @Override
            public void successfulBackup(String b) {
                ToastUtil.dismissWaitToast(LectureFamousActivity.this);
                ToastUtil.showBlackToast("关注成功");
                isFollow = true;
                btnFollow.setText("已关注");
                // After the local toggle, the detail is reloaded so the header shows the server's
                // values again.
                initLectureInfo();
            }

            @Override
            public void errorBackup(String errorInfo) {
                ToastUtil.dismissWaitToast(LectureFamousActivity.this);
                ToastUtil.showBlackToast(errorInfo);
            }
        });
    }

    private void followDelLec() {
        ToastUtil.showWaitToast(this);
        FFHttpRequestManager.requestDeleteFollowTeacher(this, lectureId, new FFHttpRequestManager.BackUpCallBack<String>() {
            @Override
            public void successfulBackup(String b) {
                ToastUtil.dismissWaitToast(LectureFamousActivity.this);
                ToastUtil.showBlackToast("取消关注成功");
                isFollow = false;
                btnFollow.setText("+ 关注");
                initLectureInfo();
            }

            @Override
            public void errorBackup(String errorInfo) {
                ToastUtil.dismissWaitToast(LectureFamousActivity.this);
                ToastUtil.showBlackToast(errorInfo);
            }
        });
    }

    @OnClick({R.id.icv_lec_avatar, R.id.btn_follow, R.id.ll_living})
    public void onClick(View view) {
        Intent i;
        switch (view.getId()) {
            case R.id.icv_lec_avatar:
                i = new Intent(this, LectureSummaryActivity.class);
                i.putExtra("tid", lectureId);
                startActivity(i);
                break;
            case R.id.btn_follow:
                // With a non-null lecture, isFollow picks the request: true sends unfollow, false
                // sends follow.
                if (lecture == null) {
                    followLec();
                } else {
                    if (isFollow) {
                        followDelLec();
                    } else {
                        followLec();
                    }
                }
                break;
            case R.id.ll_living:
                // The banner becomes visible only after a detail response showed live or text
                // live; video live fetches the room, while text live opens LiveTextActivity with
                // extra_id and extra_type true.
                if (lecture.isLive()) {
                    ToastUtil.showToast("正在前往直播间...");
                    initLiveData();
                } else if (lecture.isTextLive()) {
                    i = new Intent(this, LiveTextActivity.class);
                    i.putExtra("extra_id", lectureId);
                    i.putExtra("extra_type", true);
                    startActivity(i);
                }
                break;
        }
    }

    /**
     * 直播
     */
    private void initLiveData() {
        // Requests the live room for this lecture with the "fafa-app" headers, composed with
        // bindToLifecycle and the shared schedulers. A non-successful HTTP response goes to
        // onError, which toasts its message, while a successful response with an empty body does
        // nothing.
        NetWorkManager.getRequestApi()
                .getLiveRoomByLectureId(getHeaders("fafa-app"), lectureId)
                .compose(bindToLifecycle())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Observer<Response<LiveLecRoom>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<LiveLecRoom> response) {
                        if (response.isSuccessful()) {
                            LiveLecRoom bean = response.body();
                            if (bean != null) {
                                startLiveRoomActivity(bean);
                            }
                        } else {
                            onError(new Throwable(response.message()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * A room is required to open VodPlayActivity; the product is optional and adds extra_type only
     * when present. Without a room, a toast asks the user to retry later.
     */
    private void startLiveRoomActivity(LiveLecRoom bean) {
        Intent intent = new Intent(this, VodPlayActivity.class);
        if (bean.getRoom() != null) {
            if (bean.getProduct() != null) {
                intent.putExtra("extra_type", bean.getProduct().getProductId());
            }
            intent.putExtra("pullStreamUrl", bean.getRoom().getPullStreamUrl());
            intent.putExtra("lectureName", bean.getLectureName());
            intent.putExtra("avatar", bean.getAvatarPic6());
            intent.putExtra("fansCount", bean.getFansCount());
            intent.putExtra("followed", bean.isFollowed());
            intent.putExtra("lectureId", lectureId);
            intent.putExtra("roomId", bean.getRoom().getRoomId());
            startActivity(intent);
        } else {
            ToastUtil.showToast("直播间尚未开播，请稍后重试");
        }
    }
}
