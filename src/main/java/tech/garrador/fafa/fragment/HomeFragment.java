/*
 * Builds the home screen: the layout is inflated once, and each section (top tab buttons,
 * recommended lecturers, limited-time lessons, audio list, quality columns and notes) gets a
 * RecyclerView whose adapter starts on an empty list and whose click handler opens a detail
 * activity from the adapter's data. initData reads banner themes from the application or from
 * saved preferences, downloads missing banner images to external storage on background threads,
 * and decodes files already on disk into localImages, which setViewData hands to the banner.
 * onResume, onPause, onHiddenChanged and onStop start and stop banner turning, notice flipping and
 * a one-minute Timer that reaches the main thread through mHandler. A scroll listener fades the
 * title and search box with scroll depth.
 */
package tech.garrador.fafa.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ToxicBakery.viewpager.transforms.AccordionTransformer;
import com.ToxicBakery.viewpager.transforms.BackgroundToForegroundTransformer;
import com.ToxicBakery.viewpager.transforms.CubeInTransformer;
import com.ToxicBakery.viewpager.transforms.CubeOutTransformer;
import com.ToxicBakery.viewpager.transforms.DefaultTransformer;
import com.ToxicBakery.viewpager.transforms.DepthPageTransformer;
import com.ToxicBakery.viewpager.transforms.FlipHorizontalTransformer;
import com.ToxicBakery.viewpager.transforms.FlipVerticalTransformer;
import com.ToxicBakery.viewpager.transforms.ForegroundToBackgroundTransformer;
import com.ToxicBakery.viewpager.transforms.RotateDownTransformer;
import com.ToxicBakery.viewpager.transforms.RotateUpTransformer;
import com.ToxicBakery.viewpager.transforms.StackTransformer;
import com.ToxicBakery.viewpager.transforms.ZoomInTransformer;
import com.ToxicBakery.viewpager.transforms.ZoomOutTranformer;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.activity.old_activity.ArticleActivity;
import tech.garrador.fafa.activity.old_activity.AudioListActivity;
import tech.garrador.fafa.activity.old_activity.AudioPlayActivity;
import tech.garrador.fafa.activity.old_activity.LectureFamousActivity;
import tech.garrador.fafa.activity.old_activity.MessageActivity;
import tech.garrador.fafa.activity.old_activity.ParentProductGroupsListActivity;
import tech.garrador.fafa.activity.old_activity.ProductActivity;
import tech.garrador.fafa.activity.old_activity.ProductGroupsActivity;
import tech.garrador.fafa.activity.old_activity.SearchActivity;
import tech.garrador.fafa.adapter.HomeLimitTimeFreeAdapter;
import tech.garrador.fafa.adapter.HomeNoteListAdapter;
import tech.garrador.fafa.adapter.HomeQualityColumnAdapter;
import tech.garrador.fafa.adapter.HomeRecommendLecAdapter;
import tech.garrador.fafa.adapter.HomeTopTabButtonAdapter;
import tech.garrador.fafa.adapter.ListenListAdapter;
import tech.garrador.fafa.entity.Article;
import tech.garrador.fafa.entity.Column;
import tech.garrador.fafa.entity.Lecture;
import tech.garrador.fafa.entity.Lesson;
import tech.garrador.fafa.entity.Theme;
import tech.garrador.fafa.entity.Tweet;
import tech.garrador.fafa.util.ACache;
import tech.garrador.fafa.util.CustomDialog;
import tech.garrador.fafa.util.DipUtils;
import tech.garrador.fafa.util.FastJsonPaser;
import tech.garrador.fafa.util.HttpOperateUtil;
import tech.garrador.fafa.util.LowToHighComparator;
import tech.garrador.fafa.util.ScreenUtils;
import tech.garrador.fafa.util.StatusBarUtils;
import tech.garrador.fafa.util.Utility;
import tech.garrador.fafa.view.GradationScrollView;
import tech.garrador.fafa.view.LocalImageHolderView;
import tech.garrador.fafa.view.VSwipeRefreshLayout;

/**
 * 首页
 */

public class HomeFragment extends BaseFragment implements GestureDetector.OnGestureListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set from getActivity() in initInstance; initData and every click handler use it for
     * preferences, permission checks and startActivity, so initInstance must run before them.
     */
    private Activity activity;
    /**
     * Root view kept across onCreateView calls, so inflation, ButterKnife binding and EventBus
     * registration happen only the first time the fragment builds its view.
     */
    private View v;
    /**
     * Holds the banner theme list through getHomeTopBannerThemes and setHomeTopBannerThemes;
     * initData fills it, and uploadImage and the banner click read it back.
     */
    FafaApplication application;
    @BindView(R.id.vf_notice)
    ViewFlipper vfNotice;

    @BindView(R.id.tv_free_more)
    AppCompatTextView tvFreeMore;
    @BindView(R.id.tv_quality_more)
    AppCompatTextView tvQualityMore;
    @BindView(R.id.tv_note_more)
    AppCompatTextView tvNoteMore;
    @BindView(R.id.tv_listen_more)
    AppCompatTextView tvListenMore;

    /**
     * Created by startTimer and cancelled and nulled together by cancelTimer. A cancelled
     * java.util.Timer cannot schedule again, and neither can a TimerTask that was already
     * scheduled, so both are rebuilt on the next start.
     */
    private Timer timer;
    private TimerTask timerTask;

    private GradationScrollView gradationScrollView;
    private VSwipeRefreshLayout swipeRefreshLayout;

    private TextView tvTitle;
    private AppCompatTextView linSearch;
    private AppCompatImageButton linMessage;
    private ConvenientBanner topBanner;
    /**
     * Scroll distance over which the title fades in: banner height minus title height, measured
     * once layout has given both views a size.
     */
    private int height;

    @BindView(R.id.home_relative_title)
    RelativeLayout homeRelativeTitle;

    private ArrayList<TextView> tvActionBars = new ArrayList<TextView>(4);
    private ArrayList<ImageView> layoutActionBars = new ArrayList<ImageView>(4);
    private ArrayList<ImageView> imgActionBars = new ArrayList<ImageView>(4);

    public HomeFragment() {
    }

    /**
     * Carries timer ticks back from the Timer thread to the thread this handler was created on.
     * Only what == 1 does anything; it resets the tweet list. onStop clears any pending messages.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    initCurrentTweet();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Holds only the simple class names of the page transformers, not instances; initData fills it
     * in a fixed order.
     */
    private ArrayList<String> transformerList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On a later call v already has a parent from the last time, and adding a view that still
        // has a parent throws IllegalStateException, so it is detached first. Binding and
        // registration are skipped here because they already happened; onDestroy undoes the
        // registration.
        if (v != null) {
            ViewGroup parent = (ViewGroup) v.getParent();
            if (parent != null) {
                parent.removeView(v);
            }
        } else {
            v = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home, container, false);
            ButterKnife.bind(this, v);
            EventBus.getDefault().register(this);
        }
        return v;
    }

    @Override
    protected void initView() {
        gradationScrollView = v.findViewById(R.id.gradationScrollView);
        swipeRefreshLayout = v.findViewById(R.id.swipe_refresh);
        topBanner = v.findViewById(R.id.banner);
        tvTitle = v.findViewById(R.id.tv_title);
        linSearch = v.findViewById(R.id.tv_seach);
        linMessage = v.findViewById(R.id.ac_msg);

        // Title bar height is the status bar height plus 45dp in pixels. For example, a 72px
        // status bar plus 45dp at density 3 (135px) gives 207px. This local height is separate
        // from the field used by the scroll fade.
        int statusheight = StatusBarUtils.getStatusBarHeight(FafaApplication.getInstance());
        int toolbarheight = DipUtils.dip2px(FafaApplication.getInstance(), 45);
        int height = statusheight + toolbarheight;
        FrameLayout.LayoutParams toolBarParam = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height);
        homeRelativeTitle.setLayoutParams(toolBarParam);

    }

    @Override
    protected void initInstance() {
        // The lists created here are used later: initData appends to transformerList, and
        // networkImages is set up alongside.
        activity = getActivity();
        application = (FafaApplication) getActivity().getApplication();
        networkImages = new ArrayList<>();
        transformerList = new ArrayList<>();
    }

    @Override
    protected void initData() {
        // Must come before the action-bar block at the end of this method, which calls setNewData
        // on the adapter this creates.
        initTopTabBtn();

        initCurrentTweet();
        initRecommendLec();
        initLimitFreeLesson();
        initAudioLesson();
        initQualityColumn();


        initNote();

        // uploadImage appends decoded bitmaps to localImages, and setViewData passes this same
        // list to the banner, so it has to exist before both.
        localImages = new ArrayList<>();
        localSecondBinners = new ArrayList<>();

        /***************************************************读取本地缓存的主题，设置hometopbanner图片****************************************/
        ArrayList<Theme> banner = application.getHomeTopBannerThemes();

        // Falls back to the "app_data" preferences when the application holds no themes. "0" is
        // the default that stands for nothing saved. The saved JSON is parsed by Gson, sorted with
        // LowToHighComparator and cached in the application, so uploadImage, which reads it from
        // there, sees the same order.
        if (banner == null) {
            SharedPreferences sharedPreferences = activity.getSharedPreferences("app_data", Context.MODE_PRIVATE);

            String s = sharedPreferences.getString("homeThemes", "0");

            if (!s.equals("0")) {
                Type type = new TypeToken<ArrayList<Theme>>() {}.getType();
                banner = new Gson().fromJson(s, type);

                Collections.sort(banner, new LowToHighComparator());

                application.setHomeTopBannerThemes(banner);
            }
        }

        if (banner != null) {

            // Each theme's file name is the last segment of its image path; for example
            // "x/y/banner3.png" gives "banner3.png". Files live under FaFa/Themes/banner/home1 on
            // external storage, and mkdirs creates any missing folders.
            for (Theme theme : banner) {
                //下载图片
                String imagePath = theme.getImagePath();
                String[] split = imagePath.split("/");
                String imageName = split[split.length - 1];

                String filepath = Environment.getExternalStorageDirectory() + "/FaFa/Themes/banner";

                File file = new File(filepath);
                if (!file.exists())
                    file.mkdirs();

                File homefile1 = new File(file, "home1");
                if (!homefile1.exists())
                    homefile1.mkdirs();

                final File imagefile = new File(homefile1, imageName);
                // Only files not yet on disk are fetched, each on its own thread. From Android M
                // onward, writing needs the runtime WRITE_EXTERNAL_STORAGE grant, so without it
                // the download is skipped. Below M the install-time permission is enough.
                if (!imagefile.exists()) {
                    final String url = "https://api.school.example/app/" + theme.getImagePath();

                    if (Utility.getSDKVersionNumber() >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    HttpOperateUtil.downLoadFile(url, "/FaFa/Themes/banner", imagefile.getAbsolutePath());
                                }
                            }).start();
                        }
                    } else {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                HttpOperateUtil.downLoadFile(url, "/FaFa/Themes/banner", imagefile.getAbsolutePath());
                            }
                        }).start();
                    }
                }
            }
            // Runs right after the download threads start, without waiting for them, so it decodes
            // only files already on disk. Images fetched now reach the banner on a later initData.
            // The same permission gate applies as for the downloads.
            if (Utility.getSDKVersionNumber() >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    uploadImage();
                }
            } else {
                uploadImage();
            }
        }

        // The tab button themes come from a separate "action_bar" preferences file under the same
        // "homeThemes" key. An empty or "0" value falls back to the four built-in defaults.
        // Otherwise FastJsonPaser turns the stored list into Theme objects, and that list replaces
        // the adapter's data.
        SharedPreferences sharedPreferences = activity.getSharedPreferences("action_bar", Context.MODE_PRIVATE);
        String s = sharedPreferences.getString("homeThemes", "0");
        if (TextUtils.isEmpty(s) || s.equals("0")) {
            setDefaultActionBarThemes();
            homeTopTabButtonAdapter.setNewData(topThemes);
        } else {
            topThemes = FastJsonPaser.parseList(s, Theme.class);
            homeTopTabButtonAdapter.setNewData(topThemes);
        }


        // The order of these fourteen names is the order stored in the list, starting with
        // DefaultTransformer at index 0.
        transformerList.add(DefaultTransformer.class.getSimpleName());
        transformerList.add(AccordionTransformer.class.getSimpleName());
        transformerList.add(BackgroundToForegroundTransformer.class.getSimpleName());
        transformerList.add(CubeInTransformer.class.getSimpleName());
        transformerList.add(CubeOutTransformer.class.getSimpleName());
        transformerList.add(DepthPageTransformer.class.getSimpleName());
        transformerList.add(FlipHorizontalTransformer.class.getSimpleName());
        transformerList.add(FlipVerticalTransformer.class.getSimpleName());
        transformerList.add(ForegroundToBackgroundTransformer.class.getSimpleName());
        transformerList.add(RotateDownTransformer.class.getSimpleName());
        transformerList.add(RotateUpTransformer.class.getSimpleName());
        transformerList.add(StackTransformer.class.getSimpleName());
        transformerList.add(ZoomInTransformer.class.getSimpleName());
        transformerList.add(ZoomOutTranformer.class.getSimpleName());

        // The notification prompt appears only once the cached statement flag equals
        // "AGREE_STATEMENT". A missing or empty value skips it.
        String fttyMainStatement = ACache.get(FafaApplication.getInstance()).getAsString("IS_AGREE_STATEMENT");
        if (!TextUtils.isEmpty(fttyMainStatement) && fttyMainStatement.equals("AGREE_STATEMENT")) {
            requestMsgPermission(getBaseActivity());
        }
    }

    @Override
    protected void setViewData() {
        // Banner height is screen width divided by 36, times 15, plus the status bar. The division
        // is integer, so it truncates first. For example, width 1080 gives 30 * 15 = 450 and width
        // 1000 gives 27 * 15 = 405, each plus the status bar height.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) topBanner.getLayoutParams();
        layoutParams.height = ScreenUtils.getScreenW(getActivity()) / 36 * 15
                + StatusBarUtils.getStatusBarHeight(FafaApplication.getInstance());
        topBanner.setLayoutParams(layoutParams);
        // The banner pages are built from localImages, using item_banner_image for each page and
        // the two mipmap drawables as unselected and selected dots.
        topBanner.setPages(new CBViewHolderCreator() {
            @Override
            public LocalImageHolderView createHolder(View itemView) {
                return new LocalImageHolderView(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_banner_image;
            }
        }, localImages)
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused});
    }

    @Override
    protected void setListener() {
        linSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), SearchActivity.class));
            }
        });
        linMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), MessageActivity.class));
            }
        });
        topBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                application.getHomeTopBannerThemes();
            }
        });
        // 根据滚动距离调整标题栏和搜索框的透明度
        topBanner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tvTitle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                height = topBanner.getHeight() - tvTitle.getHeight();
                gradationScrollView.setScrollViewListener(new GradationScrollView.ScrollViewListener() {
                    @Override
                    public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
                        // Maps scroll offset y to alpha. At y <= 0 the title is hidden and the
                        // search box is at 0.5. Inside the fade range, both follow y / height;
                        // with height 400 and y 100 both become 0.25. Beyond it both are opaque.
                        // If height is 0 or less, any y > 0 goes straight to the opaque branch, so
                        // there is no division by zero.
                        if (y <= 0) {
                            tvTitle.setAlpha(0.0f);
                            linSearch.setAlpha(0.5f);
                        } else if (y > 0 && y <= height) {
                            float scale = (float) y / height;
                            tvTitle.setAlpha(scale);
                            linSearch.setAlpha(scale);
                        } else {
                            tvTitle.setAlpha(1.0f);
                            linSearch.setAlpha(1.0f);
                        }
                        // Keeps the notice flipper animating only while isCover reports part of it
                        // on screen, so scrolling it out of view pauses it.
                        if (!isCover(vfNotice)) {
                            vfNotice.stopFlipping();
                        } else {
                            vfNotice.startFlipping();
                        }
                    }
                });
            }
        });
        // Pull-to-refresh calls onRefresh on this fragment.
        swipeRefreshLayout.setOnRefreshListener(this);
        vfNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    /*************************************************************广告栏********************************************************************/
    private List<String> networkImages;
    /**
     * Decoded banner bitmaps, in the order of the cached theme list rather than the order the
     * directory lists them.
     */
    private List<Bitmap> localImages;

    private List<Bitmap> localSecondBinners;

    private Bitmap imgBitmap;

    /**
     * For each cached theme, in order, this finds the file in home1 whose name matches the last
     * segment of the theme's image path and appends its decoded bitmap to localImages. initData
     * calls it only after the application cache holds themes, so the loop has a list. ARGB_4444
     * uses 2 bytes per pixel instead of 4 for ARGB_8888, halving banner memory.
     */
    private void uploadImage() {
        String filepath = Environment.getExternalStorageDirectory() + "/FaFa/Themes/banner/home1";

        File file = new File(filepath);
        if (file.exists() && file.isDirectory()) {
            File[] fileArray = file.listFiles();

            // An empty folder leaves localImages empty, and the banner then has no pages.
            if (fileArray.length == 0) {
                return;
            }

            List<Theme> homeTopBannerThemes = application.getHomeTopBannerThemes();
            for (Theme theme : homeTopBannerThemes) {
                String imagePath = theme.getImagePath();
                String[] split = imagePath.split("/");
                String imageNamefromHttp = split[split.length - 1];

                for (File imageFile : fileArray) {
                    String absolutePath = imageFile.getAbsolutePath();
                    String[] split1 = absolutePath.split("/");
                    String imageName = split1[split1.length - 1];

                    if (imageName.equals(imageNamefromHttp)) {
                        BitmapFactory.Options opts = new BitmapFactory.Options();
                        opts.inPreferredConfig = Bitmap.Config.ARGB_4444;

                        imgBitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), opts);

                        localImages.add(imgBitmap);
                    }
                }
            }
        }
    }


    /**
     * EventBus delivers String events here on the main thread. Registration happens in
     * onCreateView, and only the text "enable" is matched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEnable(String msg) {
        if ("enable".equals(msg)) {

        }
    }

    /**
     * Turning restarts every 5000 ms and flipping restarts only when stopped, so repeated resumes
     * don't stack timers. onPause undoes both.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (FafaApplication.enable) {

        }

        if (!topBanner.isTurning()) {
            topBanner.startTurning(5000);
        }

        if (vfNotice != null) {
            if (!vfNotice.isFlipping())
                vfNotice.startFlipping();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * vfNotice is used without a null check here, so this relies on ButterKnife having bound the
     * view in onCreateView.
     */
    @Override
    public void onPause() {
        super.onPause();
        topBanner.stopTurning();
        if (vfNotice.isFlipping())
            vfNotice.stopFlipping();
    }


    /**
     * Each gesture callback except onFling does nothing and returns false where it must return a
     * value, leaving the event unconsumed.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    /**
     * A horizontal fling of more than 120px in either direction, with any nonzero x velocity,
     * turns off smooth scrolling on the outer scroll view. For example, a start x of 500 and an
     * end x of 350 is 150px to the left. The return is always false, so the fling is not consumed.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

        float oldXY = e1.getX();
        float newXY = e2.getX();


        if ((oldXY - newXY) > 120 && (Math.abs(velocityX) > 0)) {
            gradationScrollView.setSmoothScrollingEnabled(false);
        } else if (((newXY - oldXY) > 120 && (Math.abs(velocityX) > 0))) {
            gradationScrollView.setSmoothScrollingEnabled(false);
        }
        return false;
    }

    /**
     * 设置默认主题
     */
    private void setDefaultActionBarThemes() {
        // Reuses the list the adapter already holds when there is one, clearing it in place;
        // otherwise it creates one. Each default stores its drawable resource id as a string and
        // fills a fixed index from 0 to 3.
        if (topThemes != null)
            topThemes.clear();
        else
            topThemes = new ArrayList<>();

        //配置直播数据
        topThemes.add(0, new Theme(36, 2, "导航图标（上部）", 1, "直播", 1, String.valueOf(R.drawable.home_tag_live), "FF1300", "", "", false));
        //配置视频数据
        topThemes.add(1, new Theme(36, 2, "导航图标（上部）", 1, "视频", 2, String.valueOf(R.drawable.home_tag_video), "FF1301", "", "", false));
        //配置笔记数据
        topThemes.add(2, new Theme(39, 2, "导航图标（上部）", 1, "笔记", 3, String.valueOf(R.drawable.home_tag_note), "FF0100", ",2,,,", "", false));
        //配置问答数据
        topThemes.add(3, new Theme(40, 2, "导航图标（上部）", 1, "问答", 4, String.valueOf(R.drawable.home_tag_ask_answer), "FF0200", "", "", false));

    }

    @BindView(R.id.rv_listen)
    RecyclerView rvListen;
    private ListenListAdapter listenListAdapter;
    private List<Lesson> audioLesson;

    /**
     * Replaced with a fresh empty list by initCurrentTweet on first load, on refresh and on each
     * timer tick.
     */
    private List<Tweet> tweets;

    private void initCurrentTweet() {
        tweets = new ArrayList<>();
    }

    /**
     * The five ids share this handler, but only tv_listen_more has a case; it opens
     * AudioListActivity. The other ids match no case, so the switch does nothing for them.
     */
    @OnClick({R.id.tv_free_more, R.id.tv_quality_more, R.id.tv_finished_text, R.id.tv_listen_more, R.id.tv_note_more})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_listen_more:
                intent.setClass(activity, AudioListActivity.class);
                activity.startActivity(intent);
                break;
        }
    }


    /**
     * 主屏幕隐藏与显示
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Covers show and hide through fragment transactions, where onResume and onPause are not
        // called. Showing restarts flipping and the tweet timer; hiding stops both.
        super.onHiddenChanged(hidden);

        if (!hidden) {
            if (vfNotice != null) {
                if (!vfNotice.isFlipping())
                    vfNotice.startFlipping();
            }
            startTimer();
        } else {
            if (vfNotice != null) {
                if (vfNotice.isFlipping())
                    vfNotice.stopFlipping();
            }
            cancelTimer();
        }
    }

    /*****************************************定时刷新推文************************************************************/
    private void startTimer() {
        // A Timer survives between calls unless cancelTimer nulled it. A new TimerTask is made
        // every time because a scheduled task cannot be scheduled again. schedule with one delay
        // fires once after 60000 ms; it does not repeat.
        if (timer == null)
            timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // The task runs on the Timer's own thread, so it posts what == 1 to mHandler
                // instead of touching fragment state directly.
                Message message = new Message();
                message.what = 1;
                if (mHandler != null)
                    mHandler.sendMessage(message);
            }
        };

        if (timer != null)
            timer.schedule(timerTask, 60000);
    }

    /**
     * 取消定时器
     */
    private void cancelTimer() {
        // Both are nulled after cancel so startTimer builds new ones. A cancelled Timer would
        // throw IllegalStateException on its next schedule.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    @BindView(R.id.rv_limit_time_free)
    RecyclerView rvFree;
    private HomeLimitTimeFreeAdapter homeLimitTimeFreeAdapter;
    private List<Lesson> lessons;

    /**
     * 初始化限时专享
     */
    private void initLimitFreeLesson() {
        // Limited-time lessons scroll horizontally in a single row.
        lessons = new ArrayList<>();
        homeLimitTimeFreeAdapter = new HomeLimitTimeFreeAdapter(getActivity(), lessons);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(FafaApplication.getInstance());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvFree.setLayoutManager(linearLayoutManager);
        rvFree.setAdapter(homeLimitTimeFreeAdapter);

        initLimitFreeLessonAdapterClickListener();
        initLimitFreeLessonData();
    }

    private void initLimitFreeLessonAdapterClickListener() {
        // Reads the lesson from the adapter's current data rather than the lessons field, so it
        // still matches the row tapped after setNewData replaces the list. The product id is sent
        // under "extra_id".
        homeLimitTimeFreeAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<Lesson> data = adapter.getData();
            Lesson lesson = data.get(position);

            Intent intent = new Intent(activity, ProductActivity.class);
            intent.putExtra("extra_id", lesson.getProductId());
            activity.startActivity(intent);
        });
    }

    private void initLimitFreeLessonData() {
    }

    /**
     * 初始化推荐讲师
     */
    @BindView(R.id.rv_recommend_lec)
    RecyclerView rvLec;
    private HomeRecommendLecAdapter homeRecommendLecAdapter;

    private List<Lecture> lectures;

    private void initRecommendLec() {
        lectures = new ArrayList<>();
        homeRecommendLecAdapter = new HomeRecommendLecAdapter(getActivity(), lectures);
        // GridLayoutManager extends LinearLayoutManager, so it fits this variable type. Two spans
        // with horizontal orientation give two rows that scroll sideways.
        LinearLayoutManager linearLayoutManager = new GridLayoutManager(FafaApplication.getInstance(), 2);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        // Nested scrolling is turned off so the outer scroll view takes vertical drags instead of
        // this list.
        rvLec.setHasFixedSize(true);
        rvLec.setNestedScrollingEnabled(false);
        rvLec.setLayoutManager(linearLayoutManager);
        rvLec.setAdapter(homeRecommendLecAdapter);

        initRecommendLecAdapterClickListener();
        initRecommendLecData();
    }

    private void initRecommendLecData() {
    }

    private HomeTopTabButtonAdapter homeTopTabButtonAdapter;
    private List<Theme> topThemes;
    /**
     * 初始化顶部TAB按钮
     */
    @BindView(R.id.rv_tab)
    RecyclerView rvTab;

    private void initTopTabBtn() {
        topThemes = new ArrayList<>();
        homeTopTabButtonAdapter = new HomeTopTabButtonAdapter(getActivity(), topThemes);
        // Five columns per row; the four default themes take four cells of the first row.
        GridLayoutManager layoutManager = new GridLayoutManager(FafaApplication.getInstance(), 5);
        rvTab.setHasFixedSize(true);
        rvTab.setLayoutManager(layoutManager);
        rvTab.setAdapter(homeTopTabButtonAdapter);

        initTopTabBtnAdapterClickListener();
    }

    private void initTopTabBtnAdapterClickListener() {
        homeTopTabButtonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

    }

    private void initRecommendLecAdapterClickListener() {
        homeRecommendLecAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<Lecture> lectureList = adapter.getData();
            Lecture lecture = lectureList.get(position);

            Intent intent = new Intent();
            intent.setClass(activity, LectureFamousActivity.class);
            // The lecturer id is sent as an int under "extra_id", and "extra_tab" is set to 3.
            intent.putExtra("extra_id", lecture.getUserID());
            intent.putExtra("extra_tab", 3);
            activity.startActivity(intent);
        });

        homeRecommendLecAdapter.setOnItemChildClickListener((adapter, view, position) -> {
        });
    }

    /**
     * 初始化优质专栏
     */
    @BindView(R.id.rv_quality)
    RecyclerView rvQuality;

    private HomeQualityColumnAdapter homeQualityColumnAdapter;

    /**
     * The adapter holds this local list, so later changes go through the adapter, for example
     * setNewData, rather than through a field.
     */
    private void initQualityColumn() {
        List<Column> columns = new ArrayList<>();
        homeQualityColumnAdapter = new HomeQualityColumnAdapter(getActivity(), columns);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(FafaApplication.getInstance());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvQuality.setLayoutManager(linearLayoutManager);
        rvQuality.setAdapter(homeQualityColumnAdapter);
        rvQuality.setNestedScrollingEnabled(false);

        initQualityColumnAdapterClickListener();
        initQualityColumnData();
    }

    private void initQualityColumnAdapterClickListener() {
        homeQualityColumnAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<Column> columns = adapter.getData();
                Column column = columns.get(position);
                // A column with children opens the parent list screen; one without opens the
                // product group screen. Both pass productGroupId under "extra_id".
                if (column.isHasChild()) {
                    Intent intent = new Intent(activity, ParentProductGroupsListActivity.class);
                    intent.putExtra("extra_id", column.getProductGroupId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, ProductGroupsActivity.class);
                    intent.putExtra("extra_id", column.getProductGroupId());
                    startActivity(intent);
                }
            }
        });
    }

    private void initQualityColumnData() {
    }

    /**
     * 初始化笔记区
     */
    @BindView(R.id.rv_notes)
    RecyclerView rvNotes;

    private HomeNoteListAdapter homeNoteListAdapter;

    private void initNote() {
        initNoteView();
        initNoteData();
    }

    private void initNoteView() {
        List<Article> articles = new ArrayList<>();
        homeNoteListAdapter = new HomeNoteListAdapter(getActivity(), articles);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(FafaApplication.getInstance());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvNotes.setLayoutManager(linearLayoutManager);
        rvNotes.setAdapter(homeNoteListAdapter);
        rvNotes.setNestedScrollingEnabled(false);
        rvNotes.setHasFixedSize(true);

        homeNoteListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<Article> articles = adapter.getData();
                Article article = articles.get(position);

                Intent intent = new Intent();
                intent.setClass(getActivity(), ArticleActivity.class);
                Bundle bundle = new Bundle();
                // The Article travels as a Serializable in the extras. fromWhere is the int 0
                // here, while the audio list sends fromWhere as the string "home".
                bundle.putSerializable("Articles", article);
                intent.putExtras(bundle);
                intent.putExtra("fromWhere", 0);
                getActivity().startActivity(intent);
            }
        });
    }

    private void initNoteData() {
    }

    @Override
    public void onRefresh() {
        initLimitFreeLessonData();
        initQualityColumnData();
        initCurrentTweet();
        initAudioLesson();
        initRecommendLecData();
        initNoteData();
        swipeRefreshLayout.setRefreshing(false);
    }

    private void initAudioLessonData() {
    }

    private void initAudioLesson() {
        // Every call builds a new list, adapter and click listener and swaps them into rvListen,
        // so any rows shown before are dropped.
        audioLesson = new ArrayList<>();
        listenListAdapter = new ListenListAdapter(audioLesson);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(FafaApplication.getInstance());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvListen.setLayoutManager(linearLayoutManager);
        rvListen.setAdapter(listenListAdapter);

        initAudioAdapterClickListener();
        initAudioLessonData();
    }

    private void initAudioAdapterClickListener() {
        // Opens the player with the tapped Lesson under "product", its index under "position" and
        // fromWhere set to "home".
        listenListAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<Lesson> lessons = new ArrayList<>();
            List<Lesson> lessonList = adapter.getData();
            Lesson lesson = lessonList.get(position);
            Intent intent = new Intent(activity, AudioPlayActivity.class);
            intent.putExtra("fromWhere", "home");
            intent.putExtra("product", lesson);
            intent.putExtra("position", position);
            startActivity(intent);
        });
    }

    private boolean isCover(View view) {
        // Reports whether any part of vfNotice is visible, using getLocalVisibleRect. The scroll
        // listener uses the result to pause or resume flipping.
        Rect mainRect = new Rect();

        return vfNotice.getLocalVisibleRect(mainRect);
    }

    @Override
    public void onStop() {
        // Cancels the tweet timer and removes every pending callback and message from mHandler; a
        // null token matches them all. The flipper's animation and child views are cleared only if
        // it was flipping when the fragment stopped.
        super.onStop();
        cancelTimer();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }

        if (vfNotice.isFlipping()) {
            vfNotice.stopFlipping();
            vfNotice.clearAnimation();
            vfNotice.removeAllViews();
        }
    }

    /**
     * A field rather than a local because the button lambdas below call dialog.dismiss(), and a
     * local would not yet be definitely assigned when those lambdas are created inside the builder
     * chain.
     */
    public CustomDialog dialog;

    private void requestMsgPermission(RxAppCompatActivity activity) {
        // The dialog is shown only when NotificationManagerCompat reports notifications disabled
        // for the app. Otherwise nothing is built.
        NotificationManagerCompat notification = NotificationManagerCompat.from(activity);
        if (!notification.areNotificationsEnabled()) {
            dialog = new CustomDialog
                    .Builder(activity)
                    .cancelTouchout(false)
                    .view(R.layout.dialog_msg_permission)
                    .widthdp(308)
                    .setHeightWarpContent()
                    .style(R.style.Dialog_LeftRight)
                    .addViewOnclick(R.id.ic_close, v -> {
                        dialog.dismiss();
                    })
                    .setNegativeButton(R.id.tv_cancel, "下次再说", v -> {
                        dialog.dismiss();
                    })
                    .setPositiveButton(R.id.tv_confirm, "立即开启", v -> {
                        //跳转到app设置界面
                        Intent intent = new Intent();
                        // The settings screen starts in a new task. From Android O onward, the app
                        // notification settings take the package under
                        // "android.provider.extra.APP_PACKAGE". From Lollipop to before O, the
                        // same action takes "app_package" and "app_uid". Older versions fall back
                        // to the app details page through a "package:" URI.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // android 8.0引导
                            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                            intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            // android 5.0-7.0
                            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                            intent.putExtra("app_package", activity.getPackageName());
                            intent.putExtra("app_uid", activity.getApplicationInfo().uid);
                        } else {
                            // 其他
                            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                        }
                        activity.startActivity(intent);
                        dialog.dismiss();
                    })
                    .setTitle(R.id.dialog_title, "推送通知")
                    .setText(R.id.dialog_msg, "开启示例学堂的推送权限，您可第一时间获取快报/博文/课程的通知")
                    .build();
            // Shown only after build() has assigned the field, which the close, cancel and confirm
            // handlers all dismiss.
            dialog.show();
        }
    }
}
