/*
 * Process-wide state for the app. onCreate sets the shared instance and does the start-up work
 * that runs on every launch: the activity tracker, the Volley queue, the installed version code, a
 * check for the first launch after an install or upgrade, the channel id and the saved Etag. The
 * remaining services start only when initPrivacySetting is called. The other members hold lists,
 * the home activity and version info that other screens set and read through getInstance(). The
 * static fields are shared by every caller without any locking.
 */
package tech.garrador.fafa.activity;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import org.xutils.x;

import java.util.ArrayList;
import java.util.Map;

import tech.garrador.fafa.activity.ff_home.FFHomeIndexActivity;
import tech.garrador.fafa.entity.Theme;
import tech.garrador.fafa.ffcommon.FFCommonTools;
import tech.garrador.fafa.ffcommonmanager.FFIMChatRoomManager;
import tech.garrador.fafa.ffcommonmanager.FFIMMessageManager;
import tech.garrador.fafa.ffcommonmanager.FFLoginManager;
import tech.garrador.fafa.ffcommonmanager.FFTPNSManager;
import tech.garrador.fafa.ffdbmanager.FFDBManager;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;
import tech.garrador.fafa.fflog.FFLogManager;
import tech.garrador.fafa.entity.Version;
import tech.garrador.fafa.network.HttpAccessorVersionTwo;
import tech.garrador.fafa.util.CheckUpdateUtils;
import tech.garrador.fafa.util.LoginInfo;
import tech.garrador.fafa.util.VolleyClientUtil;
import tech.garrador.fafa.util.VolleySingletonPatch;

/**
 * 应用对象：全局的 Volley 队列、登录状态、版本信息和同意隐私政策后的初始化
 */
public class FafaApplication extends Application {

    /**
     * Assigned in onCreate, so getInstance() returns null until the framework has created the
     * application.
     */
    private static FafaApplication instance;

    /** 版本检查通过（或无需检查）后为 true */
    public static boolean enable = false;
    /** IM 登录完成后为 true */
    public static boolean isOpenIMLoad = false;
    /** 当前安装的版本号 */
    public static int currentVersion;
    /**
     * Filled in onCreate from FFHttpRequestManager and also read through the instance getter
     * getChannelId.
     */
    public static int channelId;
    /**
     * Created when the class loads, so it is never null, but its etag stays null until onCreate
     * calls load.
     */
    public static RequestHeader requestHeader = new RequestHeader();

    private LoginInfo loginInfo = new LoginInfo();
    private ArrayList<Theme> homeBottomTabThemes = new ArrayList<>();
    /**
     * Unlike its siblings it has no initial list, so getHomeTopBannerThemes returns null until a
     * setter call.
     */
    private ArrayList<Theme> homeTopBannerThemes;
    private ArrayList<Theme> lectureTopBannerThemes = new ArrayList<>();
    private ArrayList<Version> versionInfo;
    private FFHomeIndexActivity homeIndexActivity;
    /**
     * True only during the first process after an install or a version change, because onCreate
     * overwrites the stored code straight after comparing.
     */
    private boolean updated;

    public static FafaApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        FFCommonTools.registerActivityTracker(this);
        VolleyClientUtil.creatRequestQueue(this);
        try {
            // versionCode is the integer build number. Looking up our own package name is not
            // expected to fail, but if it does the version becomes 0.
            currentVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            currentVersion = 0;
        }
        // 升级或首次安装后的第一次启动
        SharedPreferences preferences = getSharedPreferences("PREFERENCES", MODE_PRIVATE);
        // Example: a fresh install reads the default -1, which differs from 120, so updated is
        // true. The next launch reads 120, which equals 120, so updated is false.
        updated = preferences.getInt("lastVersionCode", -1) != currentVersion;
        preferences.edit().putInt("lastVersionCode", currentVersion).apply();
        channelId = FFHttpRequestManager.getChannelId();
        requestHeader.load(getSharedPreferences("RequestHeader", MODE_PRIVATE));
    }

    /**
     * 用户同意隐私政策之后才初始化的部分：数据库、日志、IM 消息与聊天室、推送、版本检查
     */
    public void initPrivacySetting() {
        // xUtils gets its global context first, ahead of the log, database, IM and push managers
        // registered below.
        x.Ext.init(this);
        FFLogManager.getInstance().registerLogManager(this);
        FFDBManager.getInstance().registerDB(this);
        FFIMMessageManager.getInstance().registerTIMMessage(this);
        FFIMChatRoomManager.getInstance().registerTIMChatRoom(this);
        FFTPNSManager.getInstance().registerTPNS(this);
        // 版本信息，首页据此提示更新
        CheckUpdateUtils.checkUpdateFirst(this);
    }

    /**
     * addRequestQueue adds its requests to this queue, which comes from VolleySingletonPatch.
     */
    public static RequestQueue getVolleyQueue() {
        return VolleySingletonPatch.getInstance().getRequestQueue();
    }

    public <T> void addRequestQueue(Request<T> request) {
        getVolleyQueue().add(request);
    }

    /**
     * Static shortcut; the login state itself lives in FFLoginManager.
     */
    public static boolean isLoggedIn() {
        return FFLoginManager.getInstance().mIsLogin();
    }

    public int getChannelId() {
        return channelId;
    }

    public boolean isUpdated() {
        return updated;
    }

    public void setVersionInfo(ArrayList<Version> versionInfo) {
        this.versionInfo = versionInfo;
    }

    public ArrayList<Version> getVersionInfo() {
        return versionInfo;
    }

    public LoginInfo getLoginInfo() {
        return loginInfo;
    }

    public ArrayList<Theme> getHomeBottomTabThemes() {
        return homeBottomTabThemes;
    }

    public void setHomeBottomTabThemes(ArrayList<Theme> homeBottomTabThemes) {
        this.homeBottomTabThemes = homeBottomTabThemes;
    }

    public ArrayList<Theme> getHomeTopBannerThemes() {
        return homeTopBannerThemes;
    }

    public void setHomeTopBannerThemes(ArrayList<Theme> homeTopBannerThemes) {
        this.homeTopBannerThemes = homeTopBannerThemes;
    }

    public ArrayList<Theme> getLectureTopBannerThemes() {
        return lectureTopBannerThemes;
    }

    public FFHomeIndexActivity getHomeIndexActivity() {
        return homeIndexActivity;
    }

    public void setHomeIndexActivity(FFHomeIndexActivity homeIndexActivity) {
        this.homeIndexActivity = homeIndexActivity;
    }

    /**
     * Builds a new HttpAccessorVersionTwo for each call and passes the handler and the what code
     * through unchanged.
     */
    public void excutePatchObjectRequest(String url, Map<String, Object> map, Handler handler, int what) {
        new HttpAccessorVersionTwo(this).excutePatchObjectRequest(url, map, handler, what);
    }

    /**
     * 服务器返回的 Etag：与保存的不同时才更新
     */
    public static class RequestHeader {
        /**
         * Null until load finds a saved value or updateIfNoneMatch receives one.
         */
        private String etag;

        void load(SharedPreferences preferences) {
            etag = preferences.getString("Etag", null);
        }

        public void updateIfNoneMatch(String newKey, SharedPreferences preferences) {
            // A null key is ignored and a repeated key skips the write. Example: with "abc"
            // stored, "abc" changes nothing, while "abd" replaces the value in memory and in the
            // given preferences. load reads only the "RequestHeader" file that onCreate passes.
            if (newKey != null && !newKey.equals(etag)) {
                etag = newKey;
                preferences.edit().putString("Etag", newKey).apply();
            }
        }
    }
}
