/*
 * The app's main screen: five bottom tabs each swap a content fragment inside one container, with
 * tab icons taken from downloaded theme images or from bundled drawables. onCreate builds the five
 * fragments and binds the audio PlayService, then runs initInstance, initView,
 * loadTabTextAndImages, initData and initListener in that order, because tab views and bitmaps
 * must exist before setLineState selects page 0. Once the cached statement flag shows agreement,
 * the server version list is compared with the running version and may block the app or offer an
 * update. The back key returns to the first tab, or on a quick second press reports usage times
 * and exits.
 */
package tech.garrador.fafa.activity.old_activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.dao.StockDao;
import tech.garrador.fafa.entity.Stock;
import tech.garrador.fafa.entity.Theme;
import tech.garrador.fafa.entity.Version;
import tech.garrador.fafa.fragment.FafaMainFragment;
import tech.garrador.fafa.fragment.InternalReferencesMainFragment;
import tech.garrador.fafa.fragment.LessonListFragment;
import tech.garrador.fafa.fragment.LiveListFragment;
import tech.garrador.fafa.fragment.PersonalCenterFragment;
import tech.garrador.fafa.network.HttpAccessor;
import tech.garrador.fafa.sevice.PlayService;
import tech.garrador.fafa.util.ACache;
import tech.garrador.fafa.util.CheckUpdateUtils;
import tech.garrador.fafa.util.CustomDialog;
import tech.garrador.fafa.util.HttpOperateUtil;
import tech.garrador.fafa.util.MusicHelper;
import tech.garrador.fafa.util.MusicNotificationUtils;
import tech.garrador.fafa.util.StatusBarUtils;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;
import tech.garrador.fafa.view.CustomPopWindow;

public class MainActivity extends BaseActivity {

    /**
     * Request code that doNext matches against permission results.
     */
    private static int PERMISSION_REQUEST_CODE = 1;
    /**
     * Time in ms of the last back press on the first tab; a second press within 1000 ms of it
     * exits the app.
     */
    private long lastTime;
    /**
     * Set to this in initInstance; getTabBitmap and the toasts use it as context, so it is null
     * until initInstance has run.
     */
    private Activity activity;
    private CustomDialog updateDialog;
    private CustomDialog notifyDialog;

    private CustomPopWindow tipPopWindow;

    // 底部标签图
    private ArrayList<Bitmap> bottomTabImages = new ArrayList<>(5);
    /**
     * Index i belongs to tab i in both lists. loadTabTextAndImages fills them, and setLineSelected
     * reads all five entries.
     */
    private ArrayList<Bitmap> bottomTabSelectedImages = new ArrayList<>(5);

    // 主页面的五个导航按钮
    private ArrayList<LinearLayout> tabLayouts;
    private ArrayList<ImageButton> tabImageButtons;
    private ArrayList<TextView> tabTexts;
    /**
     * Selected tab text gets ctvNormal and every other tab gets cWhite, both read in initInstance.
     */
    private int ctvNormal;
    private int cWhite;
    /**
     * Index 0..4 of the shown tab, updated by setLineState.
     */
    private int currentPage = 0;
    private int articleIndex = 0;
    /**
     * Local target of the stock file download, set when message 2 arrives.
     */
    private String filePath;
    /**
     * Created on first use in parseStocks.
     */
    private DbManager db;
    // 股市分页
    private int page = 1;

    /**
     * Reassigned in onCreate, loadTabTextAndImages and the exit path; it supplies version info and
     * theme lists.
     */
    FafaApplication application;
    // 各个主页Fragment
    private FafaMainFragment mainF;
    private LessonListFragment lessonListFragment;
    private LiveListFragment vodList;
    private InternalReferencesMainFragment tweetsf;
    private PersonalCenterFragment mef;
    /**
     * Set when the service connects and cleared on disconnect; onDestroy only detaches listeners
     * while it is non-null.
     */
    private PlayService playService;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        // what 2 carries a JSONArray whose first object's filePath is appended to the server base
        // and downloaded into the stock file, with this handler passed along; what 5 carries
        // response text for parseStocks.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 2:
                    JSONArray jsonArray = (JSONArray) msg.obj;
                    JSONObject jsonObject = jsonArray.optJSONObject(0);
                    String fPath = jsonObject.optString("filePath");
                    // An empty filePath means nothing to fetch, so no download starts.
                    if (!Utility.isEmpty(fPath)) {
                        String url = "https://api.learning.example/app/" + fPath;
                        filePath = Utility.getFilePath("/FaFa/files/stock", "fafa_stock", activity);

                        Utility.downloadStore(url, filePath, handler);
                    }
                    break;
                // A null payload is ignored; otherwise its string form is parsed.
                case 5:
                    Object obj = msg.obj;
                    if (obj != null) {
                        String stocks = obj.toString();
                        parseStocks(stocks);
                    }
                default:
                    break;
            }
        }
    };

    /**
     * Expects exactly two entries: entry 0's isEnable flag decides whether an outdated app is
     * blocked, and entry 1 holds the latest version code, description and download data. Example:
     * isEnable false, currentVersion 12, latest 15 gives the blocking dialog; with currentVersion
     * 15 the app is enabled at once.
     */
    private void checkVersionInfo() {
        // 检测版本信息
        ArrayList<Version> versionInfo = application.getVersionInfo();
        // Any other list size returns without setting enable or posting the event.
        if (null == versionInfo || versionInfo.size() != 2) return;
        if (!versionInfo.get(0).getIsEnable()) {
            // 未启用时检测版本，版本足够新则直接启用
            if (FafaApplication.currentVersion >= versionInfo.get(1).getVersionCode()) {
                // The "enable" string on EventBus tells subscribers the app may proceed.
                FafaApplication.enable = Boolean.TRUE;
                EventBus.getDefault().post("enable");
                return;
            }
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("版本更新").setMessage("当前版本过低，请更新后使用")
                    .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            CheckUpdateUtils.checkDownloadUrl(MainActivity.this, versionInfo.get(1));
                        }
                    }).setNegativeButton("退出App", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }).create();
            // Not cancelable, so back or an outside touch cannot close it; the user must update or
            // kill the process.
            builder.setCancelable(false);
            builder.setInverseBackgroundForced(false);
            builder.show();
        } else {
            if (versionInfo.size() == 2) {
                // When the running version is not older, no dialog appears and enable is not
                // touched here.
                if (FafaApplication.currentVersion < versionInfo.get(1).getVersionCode()) {
                    updateDialog = new CustomDialog.Builder(this).
                            cancelTouchout(false).view(R.layout.dialog_update).
                            widthdp(308)
                            .setHeightWarpContent()
                            .style(R.style.Dialog)
                            .setText(R.id.version_description, versionInfo.get(1).getUpdateDescription())
                            .setMovementMethod(R.id.version_description)
                            .addViewOnclick(R.id.update_now, view -> {
                                // Update now only starts the download and closes the dialog;
                                // enable stays unset.
                                CheckUpdateUtils.checkDownloadUrl(MainActivity.this, versionInfo.get(1));
                                updateDialog.dismiss();
                            })
                            .addViewOnclick(R.id.update_close, view -> {
                                updateDialog.dismiss();
                                FafaApplication.enable = Boolean.TRUE;
                                EventBus.getDefault().post("enable");
                            })
                            .addViewOnclick(R.id.update_cancle, view -> {
                                updateDialog.dismiss();
                                FafaApplication.enable = Boolean.TRUE;
                                EventBus.getDefault().post("enable");
                            })
                            .build();
                    updateDialog.show();
                }
            } else {
                FafaApplication.enable = Boolean.TRUE;
            }
        }
    }

    /**
     * The local file name is the last path segment, e.g. "theme/tab/home.png" gives "home.png". A
     * missing file starts a background download and returns null so the caller falls back to
     * bundled icons. A present file is decoded, but on M and later only when write-storage
     * permission is granted, otherwise null.
     */
    private Bitmap getTabBitmap(String path) {
        String[] split = path.split("/");
        String name = split[split.length - 1];
        File file = new File("/FaFa/Themes/banner/home1");
        if (!file.exists()) {
            file.mkdirs();
        }
        // Utility.getFilePath builds the full file location from the directory and the name.
        final File storePath = new File(Utility.getFilePath(file.getAbsolutePath(), name, activity));
        if (!storePath.exists()) {
            final String url = "https://api.learning.example/app/" + path;
            if (Utility.getSDKVersionNumber() >= Build.VERSION_CODES.M) {
                // hasPermission
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    // The thread is not awaited; the file is only used by a later call once it
                    // exists.
                    new Thread(new Runnable() {
                        public void run() {
                            HttpOperateUtil.downLoadFile(url, file.getAbsolutePath(), storePath.getAbsolutePath());
                        }
                    }).start();
                }
            } else {
                new Thread(new Runnable() {
                    public void run() {
                        HttpOperateUtil.downLoadFile(url, file.getAbsolutePath(), storePath.getAbsolutePath());
                    }
                }).start();
            }
            // Null is returned even when a download was started, since the file is not there yet.
            return null;
        } else {
            if (Utility.getSDKVersionNumber() >= Build.VERSION_CODES.M) {
                // hasPermission
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // ARGB_4444 stores 2 bytes per pixel instead of 4, halving the memory of each
                    // tab icon.
                    options.inPreferredConfig = Bitmap.Config.ARGB_4444;
                    return BitmapFactory.decodeFile(storePath.getAbsolutePath(), options);
                } else {
                    return null;
                }
            } else {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_4444;
                return BitmapFactory.decodeFile(storePath.getAbsolutePath(), options);
            }

        }
    }

    /**
     * Needs tabTexts from initView. With at least five themes, each tab's label is set and its
     * normal and selected images are loaded and scaled; one missing image aborts the loop and
     * every icon falls back to bundled drawables. The labels keep the theme names even then. After
     * one call each list holds five bitmaps.
     */
    private void loadTabTextAndImages() {
        final int[] normalResourcesId = new int[]{R.drawable.home_normal, R.drawable.home_normal_moment, R.drawable.home_normal_live, R.drawable.home_normal_ask_questions, R.drawable.home_normal_center};
        final int[] selectedResourcesId = new int[]{R.drawable.home_selected, R.drawable.home_selected_moment, R.drawable.home_selected_live, R.drawable.home_selected_ask_questions, R.drawable.home_selected_center};
        application = (FafaApplication) getApplication();
        ArrayList<Theme> bottomTabThemes = application.getHomeBottomTabThemes();
        if (bottomTabThemes.size() >= 5) {
            boolean downloadOk = true;
            // The bundled home icon sets the target size for every themed icon.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), normalResourcesId[0]);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            for (int i = 0; i < 5; i++) {
                tabTexts.get(i).setText(bottomTabThemes.get(i).getExpressTextName());
                Bitmap tabBitmap = getTabBitmap(bottomTabThemes.get(i).getImagePath());
                if (tabBitmap != null) {
                    // Scaling keeps themed icons the same size as the bundled ones.
                    Bitmap newBM = Bitmap.createScaledBitmap(tabBitmap, width, height, true);
                    bottomTabImages.add(i, newBM);
                } else {
                    downloadOk = false;
                    break;
                }
                Bitmap tabSelectedBitmap = getTabBitmap(bottomTabThemes.get(i).getAfterImagePath());
                if (tabSelectedBitmap != null) {
                    Bitmap newSelectedBM = Bitmap.createScaledBitmap(tabSelectedBitmap, width, height, true);
                    bottomTabSelectedImages.add(i, newSelectedBM);
                } else {
                    downloadOk = false;
                    break;
                }
            }
            // Partial lists are cleared so bundled and themed icons are never mixed.
            if (!downloadOk) {
                bottomTabImages.clear();
                bottomTabSelectedImages.clear();
                for (int i = 0; i < 5; i++) {
                    Bitmap bitmap1 = BitmapFactory.decodeResource(getResources(), normalResourcesId[i]);
                    bottomTabImages.add(i, bitmap1);
                    Bitmap bitmap2 = BitmapFactory.decodeResource(getResources(), selectedResourcesId[i]);
                    bottomTabSelectedImages.add(i, bitmap2);
                }
            }
        } else {

            for (int i = 0; i < 5; i++) {
                Bitmap bitmap1 = BitmapFactory.decodeResource(getResources(), normalResourcesId[i]);
                bottomTabImages.add(i, bitmap1);
                Bitmap bitmap2 = BitmapFactory.decodeResource(getResources(), selectedResourcesId[i]);
                bottomTabSelectedImages.add(i, bitmap2);
            }
        }
    }

    /**
     * The response wraps JSON between "([" and "])", e.g. cb([{"items":[["a","600000","Name"]]}])
     * yields {"items":[...]} and a Stock built from positions 1 and 2. Input must contain both
     * markers.
     */
    private void parseStocks(String stocks) {
        stocks = stocks.substring(stocks.indexOf("([") + 2, stocks.indexOf("])"));
        try {
            JSONObject jsonStocks = new JSONObject(stocks);
            JSONArray items = jsonStocks.optJSONArray("items");

            List<Stock> list = new ArrayList<>();
            for (int i = 0; i < items.length(); i++) {
                JSONArray itemJsonArray = (JSONArray) items.opt(i);
                Stock stock = new Stock(itemJsonArray.optString(1), itemJsonArray.optString(2));
                list.add(stock);
            }

            try {
                if (db == null) {
                    db = x.getDb(StockDao.getDaoConfig());
                }
                List<Stock> storedStocks = db.findAll(Stock.class);
                // Page 1 drops the stored table so a fresh list replaces the old one; later pages
                // append.
                if (page == 1 && storedStocks != null && storedStocks.size() != 0) {
                    db.dropTable(Stock.class);
                }
                db.save(list);
                // The page counter only advances after a successful save, so a failed page is kept
                // as the next one to load.
                page++;
            } catch (DbException e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands the bound service to the MusicHelper singleton so other screens can reach playback.
     */
    private ServiceConnection con = new ServiceConnection() {
        public void onServiceConnected(ComponentName name, IBinder service) {
            playService = ((PlayService.PlayBinder) service).getService();
            MusicHelper.get().setPlayService(playService);
        }

        public void onServiceDisconnected(ComponentName name) {
            playService = null;
        }
    };

    /**
     * Gathers the five tab views into parallel lists; the id order fixes the tab order that
     * setLineState maps to fragments.
     */
    protected void initView() {
        //主界面五个导航图标初始化
        final int[] llIds = new int[]{R.id.ll_tab_1, R.id.ll_tab_2, R.id.ll_tab_20, R.id.ll_tab_4, R.id.ll_tab_5};
        final int[] tabImgs = new int[]{R.id.tab_image_1, R.id.tab_image_2, R.id.tab_image_20, R.id.tab_image_4, R.id.tab_image_5};
        final int[] tvIds = new int[]{R.id.tv_excellent_lesson, R.id.tv_moment, R.id.tv_live_video, R.id.tv_content, R.id.tv_member};
        tabLayouts = new ArrayList<>(5);
        tabImageButtons = new ArrayList<>(5);
        tabTexts = new ArrayList<>(5);
        for (int i = 0; i < 5; i++) {
            tabLayouts.add(i, (LinearLayout) findViewById(llIds[i]));
            tabImageButtons.add(i, (ImageButton) findViewById(tabImgs[i]));
            tabTexts.add(i, (TextView) findViewById(tvIds[i]));
        }
    }

    /**
     * Must run before any getTabBitmap call, which uses activity as context.
     */
    protected void initInstance() {
        activity = this;
        ctvNormal = getResources().getColor(R.color.ctvNormal);
        cWhite = getResources().getColor(R.color.cWhite);
    }

    /**
     * Shows tab currentPage, 0 on first launch.
     */
    protected void initData() {
        setLineState(currentPage);
    }

    /**
     * Each listener captures its own loop index, so a click selects that tab.
     */
    protected void initListener() {
        for (int i = 0; i < tabLayouts.size(); i++) {
            int index = i;
            tabLayouts.get(i).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    setLineState(index);
                }
            });
        }
    }

    /**
     * Starts as a placeholder Fragment so the first switch has something to hide.
     */
    private Fragment currentFragment = new Fragment();

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    /**
     * A fragment not yet added goes into fl_content, tagged with its class name, while the current
     * one is hidden; an added one is just shown. Fragments stay alive between switches. The caller
     * must commit the returned transaction.
     */
    public FragmentTransaction switchFragment(Fragment targetFragment) {
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        if (!targetFragment.isAdded()) {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.add(R.id.fl_content, targetFragment, targetFragment
                    .getClass().getName());
        } else {
            transaction.hide(currentFragment).show(targetFragment);
        }
        currentFragment = targetFragment;
        return transaction;
    }


    @SuppressLint("CommitTransaction")
    public void setLineState(int index) {
        // Indexes outside 0..4 are ignored, leaving the current tab unchanged.
        if (index < 0 || index >= 5) {
            return;
        }
        currentPage = index;
        // Icons and colours are updated before the fragment switch.
        setLineSelected(currentPage);
        switch (index) {
            case 0:
                switchFragment(mainF).commit();
                break;
            case 1:
                switchFragment(lessonListFragment).commit();
                break;
            case 2:
                switchFragment(vodList).commit();
                break;
            case 3:
                switchFragment(tweetsf).commit();
                break;
            case 4:
                switchFragment(mef).commit();
                break;
            default:
                break;
        }
    }

    /**
     * Needs five entries in both image lists and the tab lists.
     */
    public void setLineSelected(int index) {
        for (int i = 0; i < 5; i++) {
            if (i == index) {
                tabImageButtons.get(i).setImageBitmap(bottomTabSelectedImages.get(i));
                tabTexts.get(i).setTextColor(ctvNormal);
            } else {
                tabImageButtons.get(i).setImageBitmap(bottomTabImages.get(i));
                tabTexts.get(i).setTextColor(cWhite);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must be called before super.onCreate and setContentView, or the window feature cannot be
        // applied.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        StatusBarUtils.setRootViewFitsSystemWindows(this,false);
        StatusBarUtils.setTranslucentStatus(this);
        // When dark status bar icons are not supported, a translucent black background keeps the
        // bar readable.
        if (!StatusBarUtils.setStatusBarDarkTheme(this, true)) {
            StatusBarUtils.setStatusBarColor(this,0x55000000);
        }

        application =  (FafaApplication) getApplication();
        // Fragments are created before initData, whose setLineState switches to them.
        tweetsf = new InternalReferencesMainFragment();
        mainF = new FafaMainFragment();
        lessonListFragment = new LessonListFragment();
        vodList = new LiveListFragment();
        mef = new PersonalCenterFragment();

        bindService();
        initInstance();
        initView();
        loadTabTextAndImages();
        initData();
        initListener();

        // The version check only runs from here when the statement was accepted.
        checkIsAgree();

        //获取到从微信回调过来的参数
        String fromWhere = getIntent().getStringExtra("fromWhere");
        // An intent with fromWhere "wx" opens inner page 1 of the main fragment.
        if (!TextUtils.isEmpty(fromWhere)) {
            if (fromWhere.equals("wx")) {
                //切换主页标签
                setTabIndex(1);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        doNext(requestCode, grantResults);
    }

    /**
     * Expects two results for request code 1; any denial shows a toast pointing to settings.
     */
    private void doNext(int requestCode, int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                // Granted.
            } else {
                // Failure.
                ToastUtil.showToast(activity, "如需使用语音，请到设置中打开权限");
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getCurrentFragment() instanceof FafaMainFragment) {
                // The first press only warns and records the time; a press within 1000 ms exits.
                if (System.currentTimeMillis() - lastTime > 1000) {
                    Toast.makeText(MainActivity.this, "再按一次退出发发学堂", Toast.LENGTH_SHORT).show();
                    lastTime = System.currentTimeMillis();
                } else {
                    application = (FafaApplication) getApplication();
                    long outAPP = new Date().getTime();
                    // Background time is rounded up; online minutes = ceil((outAPP - inAPP) /
                    // 60000), e.g. 150000 ms gives 2.5, reported as 3.
                    String background = String.valueOf((int) Math.ceil(tech.garrador.fafa.base.BaseActivity.totalBackground));
                    String online = String.valueOf((int) (Math.ceil((double) (outAPP - tech.garrador.fafa.base.BaseActivity.inAPP) / (1000 * 60))));
                    Map<String, String> params = new HashMap<>();
                    params.put("backroundTime", background);
                    params.put("onlineTime", online);
                    String uuid = Utility.getUUID(getApplicationContext());
                    params.put("IMEINumber", uuid);
                    HttpAccessor httpAccessor = new HttpAccessor(this);
                    // Sends background time, online time and the device UUID in a PUT before
                    // leaving.
                    httpAccessor.excuteStringPutRequest("https://api.learning.example/app/Behaviors", params, null, 0);
                    Log.i("tag", "inAPP:" + tech.garrador.fafa.base.BaseActivity.inAPP + "outAPP:" + outAPP);
                    MobclickAgent.onProfileSignOff();
                    // Playback is paused and its floating view and notifications removed before
                    // the app exits.
                    if (MusicHelper.get().getPlayService() != null) {
                        MusicHelper.get().getPlayService().pause();
                        removeFloatingView();
                        MusicNotificationUtils.get().cancelAll();
                    }
                    AppManager.getAppManager().AppExit(this);
                }
            } else {
                // On any other tab, back returns to tab 0 instead of leaving.
                setLineState(0);
            }

            // The back key is consumed in every case above.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Open windows are dismissed so none outlives the activity.
        if (tipPopWindow != null) {
            if (tipPopWindow.isShowing()) {
                tipPopWindow.dismiss();
            }
        }
        if (updateDialog != null) {
            if (updateDialog.isShowing()) {
                updateDialog.dismiss();
            }
        }
        if (notifyDialog != null) {
            if (notifyDialog.isShowing()) {
                notifyDialog.dismiss();
            }
        }
        // con is set at construction, so this unbind always pairs with the bind from onCreate.
        if(con != null){
            unbindService(con);
        }
        // Listeners are cleared so the service drops this screen's callbacks; paused playback is
        // stopped, while playing audio continues.
        if (playService != null) {
            playService.setOnStartListener(null);
            playService.setOnPauseListener(null);
            playService.setOnNextListener(null);
            playService.setOnPrevListener(null);
            playService.setOnTransProgressChangeListener(null);
            playService.setmOuterSeekCompleteListener(null);
            playService.setOnPreparedListener(null);
            if (playService.isPaused()) {
                playService.stop();
                MusicNotificationUtils.get().cancelAll();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    // 检查用户是否同意了免责声明
    private void checkIsAgree() {
        // The flag must be non-empty and not "REFUSE_STATEMENT" for the version check to run.
        ACache aCache = ACache.get(FafaApplication.getInstance());
        String agreeFlag = aCache.getAsString("IS_AGREE_STATEMENT");
        if (!TextUtils.isEmpty(agreeFlag) && !agreeFlag.equals("REFUSE_STATEMENT")) {
            // 检测版本信息
            checkVersionInfo();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning with request code 1005 runs the version check again.
        if (requestCode == 1005) {
            // 检测版本信息
            checkVersionInfo();
        }
    }

    /**
     * The service is started first when not running, so it keeps running after unbinding; the bind
     * then delivers it to con.
     */
    private void bindService() {
        Intent intent = new Intent(this, PlayService.class);
        if (!checkService()) {
            startService(intent);
        }
        bindService(intent, con, BIND_AUTO_CREATE);
    }

    @Override
    public boolean checkService() {
        // Running services are scanned by class name, at most the first 100 reported.
        final String playServiceName = "tech.garrador.fafa.sevice.PlayService";
        boolean isServiceRunning = false;
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo serviceInfo : manager.getRunningServices(100)) {

            if (playServiceName.equals(serviceInfo.service.getClassName())) {
                isServiceRunning = true;
                break;
            }
        }
        return isServiceRunning;
    }

    /**
     * 设置tab
     *
     * @param position 要显示的界面
     */
    public void setTabIndex(int position) {
        // Delegates to the main fragment's inner page index; nothing happens when it is null.
        if (mainF!=null){
            mainF.setCurrentIndex(position);
        }
    }

}
