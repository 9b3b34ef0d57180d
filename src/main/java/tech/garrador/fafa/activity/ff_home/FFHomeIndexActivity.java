/*
 * Hosts the app's main screen: a five-page ViewPager2 driven by a custom five-tab bottom bar, a
 * draggable floating button that opens a contact menu, a bound music PlayService, a version check,
 * and a press-back-twice exit. onCreate wires the UI in a fixed order: status bar, tab views and
 * icons, pager and fragments, then service binding, statement and version checks and any launch
 * extra. Tab state lives in mLastTab, the two bitmap lists and bottomTabThemes, and every tab
 * change goes through tabClick, then clickTabBarAction, then resetTabBarState. The floating button
 * is refreshed from the server on every create and resume.
 */
package tech.garrador.fafa.activity.ff_home;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import tech.garrador.fafa.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.activity.ff_tim.FFTIMListActivity;
import tech.garrador.fafa.activity.old_activity.AppManager;
import tech.garrador.fafa.activity.old_activity.BaseActivity;
import tech.garrador.fafa.entity.Lecture;
import tech.garrador.fafa.entity.Theme;
import tech.garrador.fafa.entity.Version;
import tech.garrador.fafa.ffcommon.DragFloatActionButton;
import tech.garrador.fafa.ffcommon.FFFileTools;
import tech.garrador.fafa.ffcommonmanager.FFJumpManager;
import tech.garrador.fafa.ffcommonmanager.FFLoginManager;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;
import tech.garrador.fafa.fragment.FafaMainFragment;
import tech.garrador.fafa.fragment.InternalReferencesMainFragment;
import tech.garrador.fafa.fragment.LessonListFragment;
import tech.garrador.fafa.fragment.LiveListFragment;
import tech.garrador.fafa.fragment.PersonalCenterFragment;
import tech.garrador.fafa.network.HttpAccessor;
import tech.garrador.fafa.sevice.PlayService;
import tech.garrador.fafa.util.CustomDialog;
import tech.garrador.fafa.util.MusicHelper;
import tech.garrador.fafa.util.MusicNotificationUtils;
import tech.garrador.fafa.util.StatusBarUtils;
import tech.garrador.fafa.util.Utility;

public class FFHomeIndexActivity extends BaseActivity {

    /**
     * Base URL that is prefixed to the tab theme image paths and to the Behaviors endpoint
     * reported on exit.
     */
    private static final String HTTP_SERVER = "https://api.learning-app.example/api/";

    /**
     * Unselected tab icons decoded from local drawables; index i belongs to tab i, and an empty
     * list makes clickTabBarAction do nothing.
     */
    private ArrayList<Bitmap> bottomTabImages = new ArrayList<Bitmap>(5);
    /**
     * Selected tab icons, indexed like bottomTabImages; used only when fewer than five remote
     * themes are available.
     */
    private ArrayList<Bitmap> bottomTabSelectedImages = new ArrayList<Bitmap>(5);

    /**
     * Tab themes supplied by the application; when it holds five or more entries, every tab icon
     * is loaded remotely from HTTP_SERVER plus the theme's image path instead of from the local
     * bitmaps.
     */
    private ArrayList<Theme> bottomTabThemes;

    private ImageView tab_bar_one_image;
    private ImageView tab_bar_two_image;
    private ImageView tab_bar_three_image;
    private ImageView tab_bar_four_image;
    private ImageView tab_bar_five_image;

    private TextView tab_bar_one_text;
    private TextView tab_bar_two_text;
    private TextView tab_bar_three_text;
    private TextView tab_bar_four_text;
    private TextView tab_bar_five_text;

    /**
     * Tab view from the last handled click; tabClick compares ids against it so that tapping the
     * current tab again does not reload the page.
     */
    private View mLastTab;
    private FafaMainFragment mainFragment;

    public View tab_bar_one;
    public View tab_bar_two;
    public View tab_bar_three;
    public View tab_bar_four;

    private ViewPager2 mainViewPager;
    private List<Fragment> fragments;

    private PlayService playService;
    /**
     * Time in milliseconds of the previous back press; it starts at 0, so the first press always
     * falls into the toast branch.
     */
    private long lastTime;
    private CustomDialog updateDialog;
    private CustomDialog notifyDialog;

    //浮动按钮
    private DragFloatActionButton floatActionButton;
    //底部弹窗
    private FFHomeFloatMenuDialog shopShelfDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before any content is set, so this call comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ffhome_index_activity);
        //1.状态栏适配
        creatStatusBar();
        //2.底部tab栏
        creatTabbar();
        //3.首页
        creatPagerView();
        //4.代码配置
        startOldCode();

        //数据请求
        requestFloatMenuViewData();

        // Registers this instance with the application object only after all views, fragments and
        // the service binding are set up.
        FafaApplication.getInstance().setHomeIndexActivity(this);
    }

    /**
     * 创建状态栏
     */
    private void creatStatusBar() {
        // 当FitsSystemWindows设置 true 时，会在屏幕最上方预留出状态栏高度的 padding
        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
        // 设置状态栏透明
        StatusBarUtils.setTranslucentStatus(this);
        // 一般的手机的状态栏文字和图标都是白色的， 可如果你的应用也是纯白色的页面，可能会导致状态栏文字看不清
        // 所以如果你是这种情况,请使用以下代码, 设置状态使用深色文字图标风格, 否则你可以选择性注释掉这个if内容
        if (!StatusBarUtils.setStatusBarDarkTheme(this, true)) {
            //如果不支持设置深色风格 为了兼容总不能让状态栏白白的看不清, 于是设置一个状态栏颜色为半透明,
            //这样半透明+白=灰, 状态栏的文字能看得清
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }
    }

    /**
     * 创建底部导航栏
     */
    private void creatTabbar() {
        // Every view lookup must finish before loadTabTextAndImages and clickTabBarAction run,
        // because both write into these views.
        tab_bar_one_image = findViewById(R.id.tab_bar_one_image);
        tab_bar_two_image = findViewById(R.id.tab_bar_two_image);
        tab_bar_three_image = findViewById(R.id.tab_bar_three_image);
        tab_bar_four_image = findViewById(R.id.tab_bar_four_image);
        tab_bar_five_image = findViewById(R.id.tab_bar_five_image);

        tab_bar_one_text = findViewById(R.id.tab_bar_one_text);
        tab_bar_two_text = findViewById(R.id.tab_bar_two_text);
        tab_bar_three_text = findViewById(R.id.tab_bar_three_text);
        tab_bar_four_text = findViewById(R.id.tab_bar_four_text);
        tab_bar_five_text = findViewById(R.id.tab_bar_five_text);

        tab_bar_one = findViewById(R.id.tab_bar_one);
        tab_bar_two = findViewById(R.id.tab_bar_two);
        tab_bar_three = findViewById(R.id.tab_bar_three);
        tab_bar_four = findViewById(R.id.tab_bar_four);

        mainViewPager = findViewById(R.id.view_pager);

        floatActionButton = findViewById(R.id.float_btn);

        // Loaded before the first clickTabBarAction call, which reads its size to choose between
        // remote and local icons.
        bottomTabThemes = FafaApplication.getInstance().getHomeBottomTabThemes();
        loadTabTextAndImages();
        // Paints tab 0 as selected; the icon lists are already filled, so the non-empty guard
        // passes, while the pager has no adapter yet and only the tab colours and icons take
        // effect.
        clickTabBarAction(0);
    }

    /**
     * 创建导航栏首页视图
     */
    private void creatPagerView() {
        //Fragment
        fragments = new ArrayList<>();
        // Kept in a field so that setTabIndex can forward an inner index to the home fragment.
        mainFragment = new FafaMainFragment();
        // List order fixes the page index each tab maps to: 0 home, 1 lessons, 2 live, 3 internal
        // references, 4 personal center.
        fragments.add(mainFragment);//首页
        fragments.add(new LessonListFragment());
        fragments.add(new LiveListFragment());
        fragments.add(new InternalReferencesMainFragment());
        fragments.add(new PersonalCenterFragment());

        FFHomeFragmentAdapter adapter = new FFHomeFragmentAdapter(this);
        adapter.setFragmentList(fragments);

        // Swiping is off, so pages change only through the tab bar and its state cannot drift away
        // from the visible page.
        mainViewPager.setUserInputEnabled(false);
        // A limit of five covers all pages, so every fragment stays alive and keeps its state
        // while the user switches tabs.
        mainViewPager.setOffscreenPageLimit(5);
        mainViewPager.setAdapter(adapter);
        mainViewPager.setCurrentItem(0,false);
        // On the normal first pass mLastTab is null and is simply set to tab one, matching the
        // selection painted in creatTabbar.
        if (mLastTab == null) {
            mLastTab = tab_bar_one;
        } else {
            // Clearing mLastTab first stops tabClick from treating the replayed tab as already
            // selected and returning early.
            View temp = mLastTab;
            mLastTab = null;
            tabClick(temp);
            mLastTab = temp;
        }
    }

    /**
     * 点击底部导航栏
     * @param view
     */
    public void tabClick(View view) {
        // A tap on the first tab always resets the home fragment's inner index to 0, even when the
        // tab is already selected, because this runs before the duplicate check.
        if (view == tab_bar_one) {
            setTabIndex(0);
        }
        // Repeated taps on the current tab stop here, so the page is not reset and the icons are
        // not reloaded.
        if (mLastTab != null && mLastTab.getId() == view.getId()) {
            return;
        }
        mLastTab = view;

        // Maps the tapped view's id to a page index; tab_bar_five has no view field in this class,
        // so it is reached only by id, and unknown ids change nothing except mLastTab.
        switch (view.getId()) {
            case R.id.tab_bar_one:
                clickTabBarAction(0);
                break;
            case R.id.tab_bar_two:
                clickTabBarAction(1);
                break;
            case R.id.tab_bar_four:
                clickTabBarAction(3);
                break;
            case R.id.tab_bar_three:
                clickTabBarAction(2);
                break;
            case R.id.tab_bar_five:
                clickTabBarAction(4);
                break;
            default:

                break;
        }
    }

    /**
     * 根据点击的导航栏，显示对应的页面
     * @param tag
     */
    private void clickTabBarAction(int tag) {
        // Both icon lists must be non-empty, since the local fallback reads index 0 to 4 from
        // them.
        if (bottomTabImages.size() > 0 && bottomTabSelectedImages.size() > 0) {
            // Every tab is reset to its unselected icon and grey text first, so afterwards only
            // the chosen tab shows the highlight.
            resetTabBarState();
            // Each branch has the same shape: switch the page, colour the label red and load the
            // selected icon; for example tag 2 shows the live page, turns the third label red and
            // loads theme 2's after-image or selected bitmap 2.
            if (tag == 0) {
                mainViewPager.setCurrentItem(0, false);//设置第一个页面
                this.tab_bar_one_text.setTextColor(Color.parseColor("#F5343B"));
                // Five or more themes means remote icons: the "after" image path is the selected
                // state, and getImagePath in resetTabBarState is the normal state.
                if (bottomTabThemes.size() >= 5) {
                    Glide.with(this)
                            .load(HTTP_SERVER + bottomTabThemes.get(0).getAfterImagePath())
                            .into(this.tab_bar_one_image);
                } else {
                    this.tab_bar_one_image.setImageBitmap(bottomTabSelectedImages.get(0));
                }
            } else if (tag == 1) {
                mainViewPager.setCurrentItem(1, false);//设置第二个页面
                this.tab_bar_two_text.setTextColor(Color.parseColor("#F5343B"));
                if (bottomTabThemes.size() >= 5) {
                    Glide.with(this)
                            .load(HTTP_SERVER + bottomTabThemes.get(1).getAfterImagePath())
                            .into(this.tab_bar_two_image);
                } else {
                    this.tab_bar_two_image.setImageBitmap(bottomTabSelectedImages.get(1));
                }
            } else if (tag == 2) {
                mainViewPager.setCurrentItem(2, false);//设置第三个页面
                this.tab_bar_three_text.setTextColor(Color.parseColor("#F5343B"));
                if (bottomTabThemes.size() >= 5) {
                    Glide.with(this)
                            .load(HTTP_SERVER + bottomTabThemes.get(2).getAfterImagePath())
                            .into(this.tab_bar_three_image);
                } else {
                    this.tab_bar_three_image.setImageBitmap(bottomTabSelectedImages.get(2));
                }
            } else if (tag == 3) {
                mainViewPager.setCurrentItem(3, false);//设置第四个页面
                this.tab_bar_four_text.setTextColor(Color.parseColor("#F5343B"));
                if (bottomTabThemes.size() >= 5) {
                    Glide.with(this)
                            .load(HTTP_SERVER + bottomTabThemes.get(3).getAfterImagePath())
                            .into(this.tab_bar_four_image);
                } else {
                    this.tab_bar_four_image.setImageBitmap(bottomTabSelectedImages.get(3));
                }
            } else if (tag == 4) {
                mainViewPager.setCurrentItem(4, false);//设置第五个页面
                this.tab_bar_five_text.setTextColor(Color.parseColor("#F5343B"));
                if (bottomTabThemes.size() >= 5) {
                    Glide.with(this)
                            .load(HTTP_SERVER + bottomTabThemes.get(4).getAfterImagePath())
                            .into(this.tab_bar_five_image);
                } else {
                    this.tab_bar_five_image.setImageBitmap(bottomTabSelectedImages.get(4));
                }
            }
        }
    }

    /**
     * 重置导航栏的状态位默认状态
     */
    private void resetTabBarState() {
        // Uses the same five-theme threshold as clickTabBarAction, so the normal and selected
        // icons always come from the same source.
        if (bottomTabThemes.size() >= 5) {
            Glide.with(this)
                    .load(HTTP_SERVER + bottomTabThemes.get(0).getImagePath())
                    .into(this.tab_bar_one_image);
            Glide.with(this)
                    .load(HTTP_SERVER + bottomTabThemes.get(1).getImagePath())
                    .into(this.tab_bar_two_image);
            Glide.with(this)
                    .load(HTTP_SERVER + bottomTabThemes.get(2).getImagePath())
                    .into(this.tab_bar_three_image);
            Glide.with(this)
                    .load(HTTP_SERVER + bottomTabThemes.get(3).getImagePath())
                    .into(this.tab_bar_four_image);
            Glide.with(this)
                    .load(HTTP_SERVER + bottomTabThemes.get(4).getImagePath())
                    .into(this.tab_bar_five_image);
        } else {
            // Local fallback reads the first five entries; each call to loadTabTextAndImages
            // inserts new bitmaps at indices 0 to 4, so these are always the most recent decode.
            this.tab_bar_one_image.setImageBitmap(bottomTabImages.get(0));
            this.tab_bar_two_image.setImageBitmap(bottomTabImages.get(1));
            this.tab_bar_three_image.setImageBitmap(bottomTabImages.get(2));
            this.tab_bar_four_image.setImageBitmap(bottomTabImages.get(3));
            this.tab_bar_five_image.setImageBitmap(bottomTabImages.get(4));
        }

        this.tab_bar_one_text.setTextColor(Color.parseColor("#666666"));
        this.tab_bar_two_text.setTextColor(Color.parseColor("#666666"));
        this.tab_bar_three_text.setTextColor(Color.parseColor("#666666"));
        this.tab_bar_four_text.setTextColor(Color.parseColor("#666666"));
        this.tab_bar_five_text.setTextColor(Color.parseColor("#666666"));
    }

    /**
     * 设置底部导航栏的index
     * @param index
     */
    public void setTabbarIndex(int index) {
        // Only indices 0 to 3 are handled; 4 and any other value are ignored, so the personal
        // center tab cannot be selected this way.
        if (index == 0) {
            tabClick(tab_bar_one);
        } else if (index == 1) {
            tabClick(tab_bar_two);
        } else if (index == 2) {
            tabClick(tab_bar_three);
        } else if (index == 3) {
            tabClick(tab_bar_four);
        }
    }





    @Override
    protected void onResume() {
        super.onResume();
        // The floating button depends on login state and the server list, so it is refreshed on
        // every resume; on a fresh launch the request runs twice, once from onCreate and once
        // here.
        requestFloatMenuViewData();
    }

    /**
     * 请求数据
     */
    private void requestFloatMenuViewData() {
        // The callback decides visibility: the button is shown only on success with a logged-in
        // user, and is hidden both when logged out and on any error.
        FFHttpRequestManager.requestGetHomeIMTeacherList(this, new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object backupModel) {
                // Unchecked cast; the request manager is expected to deliver a List of Lecture for
                // this call.
                List<Lecture> lectures = (List<Lecture>) backupModel;
                if (FFLoginManager.getInstance().mIsLogin()) {
                    addFloatMenuView(lectures);
                } else {
                    removeFloatView();
                }
            }

            @Override
            public void errorBackup(String message) {
                removeFloatView();
            }
        });
    }

    /**
     * 移除浮钮
     */
    private void removeFloatView() {
        // INVISIBLE hides the button but keeps its layout space, unlike GONE.
        floatActionButton.setVisibility(View.INVISIBLE);
    }

    /**
     * 添加浮钮
     * @param lectures
     */
    private void addFloatMenuView(List<Lecture> lectures) {
        floatActionButton.setVisibility(View.VISIBLE);
        // Each refresh replaces the listener, so a click always opens the dialog with the latest
        // lecture list.
        floatActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShopShelfDialog(lectures);
            }
        });
    }

    /**
     * 展示内容
     */
    private void showShopShelfDialog(List<Lecture> lectures) {
        // A new dialog is built on every click and is anchored at the button's current X and Y,
        // which change when the button is dragged.
        shopShelfDialog = new FFHomeFloatMenuDialog(this, R.style.ff_home_brandShoppingList_dialog);
        shopShelfDialog.setFloatViewXY(floatActionButton.getX(), floatActionButton.getY());
        shopShelfDialog.setLectures(lectures);
        shopShelfDialog.show();

        //点击子项跳转
        shopShelfDialog.setClickBuyListener(new FFHomeFloatMenuDialog.OnClickListener() {
            @Override
            public void onClick(Lecture lecture) {
                if (lecture.getUserID() == 8888) {
                    clickCustomerView();//客服
                } else if (lecture.getUserID() == 9999) {
                    clickClassView();//班级
                } else {
                    clickSubFloatMenuView(lecture);//老师
                }
            }
        });
    }

    /**
     * 跳转会话界面
     */
    private void clickCustomerView() {//customer
        // The conversation target is the stored customer user's org id, not the id of the tapped
        // lecture.
        FFJumpManager.jumpToIMConversationActivity(FFLoginManager.getInstance().getUser_customer().getOrgId());
    }

    /**
     * 跳转班级界面
     */
    private void clickClassView() {//classGroup
        startActivity(new Intent().setClass(FFHomeIndexActivity.this, FFTIMListActivity.class));
    }

    private void clickSubFloatMenuView(Lecture lecture) {//teacher
        // Opens a chat keyed by the teacher object's user id carried inside the lecture.
        FFJumpManager.jumpToIMConversationActivity(lecture.getFfimTeacherPO().getUserId());
    }







    /**
     * 以前代码移过来
     */
    private void startOldCode() {
        //绑定刷新音乐播放进度的服务
        bindService();
        // Second call after the one in creatTabbar; each call inserts five more bitmaps at indices
        // 0 to 4, so after onCreate both lists hold ten entries.
        loadTabTextAndImages();
        //判断是否同意声明
        checkIsAgree();
        // A launch extra of "wx" selects inner index 1 of the home fragment; the bottom tab stays
        // on the first tab.
        String fromwehere = getIntent().getStringExtra("fromWhere");
        // The isEmpty check comes first so that a missing extra, which yields null, never reaches
        // equals.
        if (!TextUtils.isEmpty(fromwehere) && fromwehere.equals("wx")) {
            setTabIndex(1);
        }
    }

    private ServiceConnection playServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The binder is cast to PlayService.PlayBinder to get the service instance, which is
            // then shared through MusicHelper so other screens can control playback.
            playService = ((PlayService.PlayBinder) iBinder).getService();
            MusicHelper.get().setPlayService(playService);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Clearing the field lets onDestroy skip listener cleanup once the service process
            // connection is lost.
            playService = null;
        }
    };

    private void bindService() {
        Intent aIntent = new Intent(this, PlayService.class);
        // Starting the service, as well as binding to it, keeps it running after this activity
        // unbinds; it is started only when checkService() reports false.
        if (!checkService()) {
            startService(aIntent);
        }
        // BIND_AUTO_CREATE creates the service if needed; the instance arrives later through
        // playServiceConnection, so playService is null until then.
        bindService(aIntent, playServiceConnection, BIND_AUTO_CREATE);
    }

    /**
     * 加载底部导航栏的文字和图片
     */
    private void loadTabTextAndImages() {
        // Two parallel resource arrays: the "1" drawables become unselected icons and the "2"
        // drawables become selected icons, both indexed by tab position.
        int[] tabZImages = new int[]{R.drawable.tabbar_one1, R.drawable.tabbar_two1, R.drawable.tabbar_there1, R.drawable.tabbar_four1, R.drawable.tabbar_five1};
        int[] tabSImages = new int[]{R.drawable.tabbar_one2, R.drawable.tabbar_two2, R.drawable.tabbar_there2, R.drawable.tabbar_four2, R.drawable.tabbar_five2};
        ArrayList<TextView> bTextViews = new ArrayList<TextView>(5);
        bTextViews.add(tab_bar_one_text);
        bTextViews.add(tab_bar_two_text);
        bTextViews.add(tab_bar_three_text);
        bTextViews.add(tab_bar_four_text);
        bTextViews.add(tab_bar_five_text);

        Resources resources = getResources();
        // Exactly five tabs are assumed; each list gets one decoded bitmap per tab at positions 0
        // to 4.
        for (int i = 0; i < 5; i++) {
            bottomTabImages.add(i, BitmapFactory.decodeResource(resources, tabZImages[i]));
            bottomTabSelectedImages.add(i, BitmapFactory.decodeResource(resources, tabSImages[i]));
        }
    }

    /**
     * 跳转对应的tab栏
     *
     * @param index
     */
    public void setTabIndex(int index) {
        // Changes the home fragment's own inner index rather than the pager page; it does nothing
        // until creatPagerView has created mainFragment.
        if (mainFragment != null) {
            mainFragment.setCurrentIndex(index);
        }
    }

    /**
     * 判断是否同意过声明
     */
    private void checkIsAgree() {
        // The version check runs only when a statement answer is stored and it is not the refusal
        // value; an empty or missing value skips it.
        String isAgree = FFFileTools.getStringFromSharedPreferences("IS_AGREE_STATEMENT");
        if (!TextUtils.isEmpty(isAgree) && !isAgree.equals("REFUSE_STATEMENT")) {
            checkVersionInfo();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1005 triggers a new version check when the launched screen returns,
        // whatever the result code.
        if (requestCode == 1005) {
            //申请更新
            checkVersionInfo();
        }
    }

    /**
     * 校验版本信息
     */
    private void checkVersionInfo() {
        FafaApplication fafaApplication = (FafaApplication) getApplication();
        ArrayList<Version> versionInfo = fafaApplication.getVersionInfo();
        // Exactly two entries are required: index 0 is read as the user version, which carries the
        // enable flag, and index 1 as the backend version, which carries the version code and
        // description.
        if (versionInfo == null || versionInfo.size() != 2) {
            return;
        }
        Version user_version = versionInfo.get(0);
        Version back_version = versionInfo.get(1);

        // A disabled user version means a forced update; for example with currentVersion 10 and a
        // backend code of 12 the blocking dialog is shown, and with 12 or higher the app is marked
        // enabled at once.
        if (!user_version.getIsEnable()) {
            // 是否需强制升级
            if (FafaApplication.currentVersion < back_version.getVersionCode()) {
                // 弹出对话框如果点击确定,转入应用更新页面
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("版本更新")
                        .setMessage("当前版本过低，请更新后使用")
                        .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dealDownloadPERMISSION(FFHomeIndexActivity.this, versionInfo);
                            }
                        })
                        .setNegativeButton("退出App", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Leaving by killing the process is the only way out of the forced
                                // dialog other than updating.
                                Process.killProcess(Process.myPid());//杀死进程
                            }
                        }).create();
                //创建弹出框
                builder.setCancelable(false);//强制性升级不允许用户取消
                // Cancelable was set to false on the builder before show, so back presses and
                // outside taps cannot dismiss the forced dialog.
                builder.setInverseBackgroundForced(false);
                builder.show();
            } else {
                FafaApplication.enable = true;
                // The "enable" string event tells EventBus subscribers that the app may proceed.
                EventBus.getDefault().post("enable");
            }
        } else {
            if (versionInfo.size() != 2) {
                FafaApplication.enable = true;
                return;
            }

            // Optional update: the dialog appears only when the backend code is higher; with an
            // up-to-date version this branch sets nothing and posts no event.
            if (FafaApplication.currentVersion < back_version.getVersionCode()) {
                updateDialog = new CustomDialog.Builder(this)
                        .cancelTouchout(false)
                        .view(R.layout.dialog_update)
                        .widthdp(308)
                        .setHeightWarpContent()
                        .style(R.style.dialog)
                        .setText(R.id.dialog_update_app_message, back_version.getUpdateDescription())
                        .setMovementMethod(R.id.dialog_update_app_message)
                        .addViewOnclick(R.id.fl_update, view -> {
                            // Choosing update opens the update screen without setting enable or
                            // posting the event; only the two cancel buttons do that.
                            dealDownloadPERMISSION(FFHomeIndexActivity.this, versionInfo);
                            updateDialog.dismiss();
                        })
                        .addViewOnclick(R.id.dialog_update_cancle, view -> {
                            updateDialog.dismiss();
                            FafaApplication.enable = true;
                            EventBus.getDefault().post("enable");
                        })
                        .addViewOnclick(R.id.fl_update_cancle, view -> {
                            updateDialog.dismiss();
                            FafaApplication.enable = true;
                            EventBus.getDefault().post("enable");
                        }).build();
                updateDialog.show();
            }
        }
    }

    /**
     * 处理应用下载
     * @param mContext
     * @param versionInfo 版本信息
     */
    private void dealDownloadPERMISSION(Context mContext, ArrayList<Version> versionInfo) {
        // Both parameters are ignored; this always opens FFVersionUpdateActivity.
        startActivity(new Intent(FFHomeIndexActivity.this, FFVersionUpdateActivity.class));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed on every press (true is returned), so the default finish never runs;
        // the app exits only through the second-press branch.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTime = System.currentTimeMillis();
            // Two presses within one second exit; for example a press at 5000 ms stores lastTime
            // 5000, and a second at 5600 ms gives a gap of 600, which is within the limit, so the
            // app exits.
            if (currentTime - lastTime > 1 * 1000) {
                Toast.makeText(this, "再按一次退出发发学堂", Toast.LENGTH_SHORT).show();
                lastTime = System.currentTimeMillis();
            } else {
                FafaApplication fafa = (FafaApplication) getApplication();

                long outTime = new Date().getTime();
                long distance = outTime - tech.garrador.fafa.base.BaseActivity.inAPP;
                String backTimeStr = String.valueOf((int) Math.ceil(tech.garrador.fafa.base.BaseActivity.totalBackground));
                // Online minutes are rounded up; 125000 ms gives 125000 / 60000 = 2.08, which
                // becomes 3.
                String onlineTimeStr = String.valueOf((int) Math.ceil((double) distance / (double) (1000 * 60)));
                final HttpAccessor http = new HttpAccessor(this);

                HashMap<String, String> params = new HashMap<String, String>();
                params.put("backroundTime", backTimeStr);
                params.put("onlineTime", onlineTimeStr);
                params.put("IMEINumber", Utility.getUUID(getApplicationContext()));
                String url = HTTP_SERVER + "Behaviors";
                // Reports background time, online minutes and the device id with a PUT before
                // exiting; the response is not awaited.
                http.excuteStringPutRequest(url, params, null, 0);
                Log.i("tag", "inAPP:" + tech.garrador.fafa.base.BaseActivity.inAPP + "outAPP:" + outTime);
                MobclickAgent.onProfileSignOff();
                // Music is paused and its notifications cleared only when a play service has been
                // registered with MusicHelper.
                if (MusicHelper.get().getPlayService() != null) {
                    MusicHelper.get().getPlayService().pause();
                    removeFloatingView();
                    MusicNotificationUtils.get().cancelAll();
                }
                // Exits through AppManager, which handles the app's activities.
                AppManager.getAppManager().AppExit(this);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The pager's fragments are managed by this activity's support fragment manager, so
        // permission results are forwarded to each of them, skipping null entries.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments == null) {
            return;
        }
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Open dialogs are dismissed so their windows do not outlive the destroyed activity.
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }
        if (notifyDialog != null && notifyDialog.isShowing()) {
            notifyDialog.dismiss();
        }
        if (this.playServiceConnection != null) {
            unbindService(playServiceConnection);
        }
        // The service can outlive this activity, so every listener is cleared to drop callbacks
        // into a destroyed screen.
        if (playService != null) {
            playService.setOnStartListener(null);
            playService.setOnPauseListener(null);
            playService.setOnNextListener(null);
            playService.setOnPrevListener(null);
            playService.setOnTransProgressChangeListener(null);
            playService.setmOuterSeekCompleteListener(null);
            playService.setOnPreparedListener(null);
            // Only a paused service is stopped and its notification cleared; a service that is
            // still playing keeps running after the screen closes.
            if (playService.isPaused()) {
                playService.stop();
                MusicNotificationUtils.get().cancelAll();
            }
        }
    }

}
