/*
 * Reads the device manufacturer name directly from Build.MANUFACTURER, as set by the system build.
 */
package tech.garrador.fafa.util.permission;

import android.os.Build;

/**
 * 系统信息辅助类
 */
public class DeviceUtils {

    /**
     * 获取当前手机厂商
     *
     * @return 厂商名称
     */
    public static String getManufacturer() {

        return Build.MANUFACTURER;

    }

}
