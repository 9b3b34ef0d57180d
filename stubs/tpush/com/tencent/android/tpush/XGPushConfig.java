// Stand-in for TPNS's XGPushConfig: keeps the push settings the app gives (debug flag, vendor-channel ids and keys).
package com.tencent.android.tpush;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class XGPushConfig {
    /**
     * Settings only land in this in-process map; the real SDK applies them to its push service.
     */
    static final Map<String, Object> settings = new HashMap<>();

    private XGPushConfig() {
    }

    public static void enableDebug(Context context, boolean debug) {
        settings.put("debug", debug);
    }

    public static void setMiPushAppId(Context context, String id) {
        settings.put("miAppId", id);
    }

    public static void setMiPushAppKey(Context context, String key) {
        settings.put("miAppKey", key);
    }

    public static void setOppoPushAppId(Context context, String id) {
        settings.put("oppoAppId", id);
    }

    public static void setOppoPushAppKey(Context context, String key) {
        settings.put("oppoAppKey", key);
    }

    public static void enableOtherPush(Context context, boolean enable) {
        settings.put("otherPush", enable);
    }
}
