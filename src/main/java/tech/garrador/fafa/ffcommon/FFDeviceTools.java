/*
 * Reads device facts from android.os.Build and Settings.Secure, and app version facts from the
 * package manager, through static getters. The getters that touch a Context go through
 * FafaApplication's instance. The getters that can fail hand back "" or 0 instead of null or an
 * exception, so every result can be written into a log as it is.
 */
package tech.garrador.fafa.ffcommon;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;

import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.util.Utility;
import tech.garrador.fafa.util.permission.DeviceUtils;

/**
 * Device and app facts for the diagnostics log.
 */
public class FFDeviceTools {

    public static String getDeviceManufacturer() {
        return DeviceUtils.getManufacturer();
    }

    public static String getDeviceAndroidID() {
        String id = Settings.Secure.getString(FafaApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
        // ANDROID_ID can come back null, so callers always get a String.
        return id == null ? "" : id;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /** The Android release, e.g. "10". */
    public static String getDeviceName() {
        return Build.VERSION.RELEASE;
    }

    /** The API level, e.g. 29. */
    public static int getDeviceCode() {
        return Build.VERSION.SDK_INT;
    }

    public static String getAPPVersionName() {
        return Utility.getVersionName(FafaApplication.getInstance());
    }

    public static int getAPPVersionCode() {
        try {
            PackageInfo info = FafaApplication.getInstance().getPackageManager()
                    .getPackageInfo(FafaApplication.getInstance().getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }
}
