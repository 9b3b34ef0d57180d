package tech.garrador.fafa.ffcommon;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.Date;

import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.util.DateTimeUtils;
import tech.garrador.fafa.util.DipUtils;
import tech.garrador.fafa.util.TimeUtils;
import tech.garrador.fafa.util.Utility;

/**
 * Common helpers of the newer screens: strings, dates, bitmaps, the main thread and the activity
 * in front.
 */
public class FFCommonTools {

    private static final String TAG = "FFCommonTools";
    private static final String DEFAULT_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The activity last resumed (or created), as the lifecycle callbacks report it. */
    private static WeakReference<Activity> currentActivity = new WeakReference<>(null);
    /**
     * Follows the app's activities so getCurrentActivity can answer; the application calls it once,
     * when it is created.
     */
    public static void registerActivityTracker(Application application) {
        currentActivity = new WeakReference<>(null);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                currentActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (currentActivity.get() == activity) {
                    currentActivity = new WeakReference<>(null);
                }
            }
        });
    }

    /**
     * The activity in front, or the home screen when none is known (or the front one is not an
     * AppCompatActivity).
     */
    public static AppCompatActivity getCurrentActivity() {
        Activity activity = currentActivity.get();
        if (activity instanceof AppCompatActivity && !isDestroy(activity)) {
            return (AppCompatActivity) activity;
        }
        return FafaApplication.getInstance() == null ? null : FafaApplication.getInstance().getHomeIndexActivity();
    }

    /**
     * Runs the callback's successfulBackup on the main thread; nothing runs for an activity that is
     * already finishing or destroyed. Without an activity it is posted to the main looper.
     */
    public static void getActivityRunOnUiThread(Activity activity, final FFCallBackInterface.mCallBackObject callBackObject) {
        if (callBackObject == null) {
            return;
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                callBackObject.successfulBackup(null);
            }
        };
        if (activity == null) {
            mainHandler.post(runnable);
        } else if (!isDestroy(activity)) {
            activity.runOnUiThread(runnable);
        }
    }

    public static boolean isDestroy(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean strIsEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static String safeString(String str) {
        return str == null ? "" : str;
    }

    public static int safeStrToIntValue(String str) {
        try {
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static void customLog(String msg) {
        Log.d(TAG, safeString(msg));
    }

    public static String byteToString(byte[] bytes) {
        return bytes == null ? "" : new String(bytes, StandardCharsets.UTF_8);
    }

    public static String stringRemoveSpaces(String str) {
        return safeString(str).replaceAll("\\s", "");
    }

    public static String stringRemoveSubStr(String str, String subStr) {
        if (strIsEmpty(subStr)) {
            return safeString(str);
        }
        return safeString(str).replace(subStr, "");
    }

    public static boolean strContainSubString(String str, String subStr) {
        return str != null && subStr != null && str.contains(subStr);
    }

    public static String urlEnodeUTF8(String str) {
        return Utility.urlEnodeUTF8(str);
    }

    /**
     * Now, in the given pattern; an empty or null pattern means yyyy-MM-dd HH:mm:ss.
     */
    public static String getNowTimeStr(String format) {
        return dateToTimeStr(new Date(), format);
    }

    public static String dateToTimeStr(Date date, String format) {
        return Utility.formatDate(strIsEmpty(format) ? DEFAULT_TIME_FORMAT : format, date);
    }

    /**
     * Seconds since the epoch of a time written in the pattern (yyyy-MM-dd HH:mm:ss when empty);
     * 0 when it does not parse.
     */
    public static long timeStrToTimeStamp(String time, String format) {
        Date date = strIsEmpty(time) ? null : Utility.parseDate(strIsEmpty(format) ? DEFAULT_TIME_FORMAT : format, time);
        return date == null ? 0 : date.getTime() / 1000;
    }

    /** Now, in seconds since the epoch. */
    public static long getTimeStamp() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Re-writes a time from one pattern into another (DateTimeUtils.DateFormat).
     */
    public static String DateFormat(String time, String fromFormat, String toFormat) {
        return DateTimeUtils.DateFormat(time, fromFormat, toFormat);
    }

    /** The weekday (星期一 … 星期日) of a time in the pattern, "" when it does not parse. */
    public static String getWeekOfTimeStr(String time, String format) {
        if (strIsEmpty(time)) {
            return "";
        }
        return TimeUtils.getWeekNumber(time, format);
    }

    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get(key) != null) {
                return String.valueOf(info.metaData.get(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static int dip2px(Context context, float dp) {
        return DipUtils.dip2px(context, dp);
    }

    public static Bitmap imageScale(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static Bitmap bitmapRotation(Bitmap bitmap, int degrees) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** The bitmap as PNG bytes in Base64 without line breaks; "" for none. */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
