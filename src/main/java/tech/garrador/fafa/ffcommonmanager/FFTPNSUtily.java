package tech.garrador.fafa.ffcommonmanager;

import android.os.Build;

/**
 * Device brand checks for the push channels.
 */
public class FFTPNSUtily {

    /** 是否锤子手机 */
    public static boolean isBrandSmartisan() {
        return "smartisan".equalsIgnoreCase(Build.BRAND) || "smartisan".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
