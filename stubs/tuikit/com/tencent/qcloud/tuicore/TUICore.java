// Stand-in for the UI kit's TUICore: the kit's event bus and its screens opened by name.
package com.tencent.qcloud.tuicore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.tencent.qcloud.tuicore.interfaces.ITUINotification;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIForwardSelectActivity;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIGroupChatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TUICore {
    private static final Map<String, List<ITUINotification>> EVENTS = new HashMap<>();
    private static final Map<String, Class<?>> ACTIVITIES = new HashMap<>();

    static {
        ACTIVITIES.put("TUIC2CChatActivity", TUIC2CChatActivity.class);
        ACTIVITIES.put("TUIGroupChatActivity", TUIGroupChatActivity.class);
        ACTIVITIES.put("TUIForwardSelectActivity", TUIForwardSelectActivity.class);
    }

    public static void registerEvent(String key, String subKey, ITUINotification notification) {
        synchronized (EVENTS) {
            List<ITUINotification> list = EVENTS.get(key + "\n" + subKey);
            if (list == null) {
                list = new ArrayList<>();
                EVENTS.put(key + "\n" + subKey, list);
            }
            if (!list.contains(notification)) {
                list.add(notification);
            }
        }
    }

    public static void unRegisterEvent(String key, String subKey, ITUINotification notification) {
        synchronized (EVENTS) {
            List<ITUINotification> list = EVENTS.get(key + "\n" + subKey);
            if (list != null) {
                list.remove(notification);
            }
        }
    }

    /** Calls every receiver registered for the key pair, on the caller's thread. */
    public static void notifyEvent(String key, String subKey, Map<String, Object> param) {
        List<ITUINotification> list;
        synchronized (EVENTS) {
            List<ITUINotification> l = EVENTS.get(key + "\n" + subKey);
            list = l == null ? new ArrayList<>() : new ArrayList<>(l);
        }
        for (ITUINotification n : list) {
            n.onNotifyEvent(key, subKey, param);
        }
    }

    public static void startActivity(String activityName, Bundle param) {
        startActivity(null, activityName, param, -1);
    }

    /** Opens the kit screen of that name from an Activity or Fragment (for a result when requestCode >= 0), or from the app context. */
    public static void startActivity(Object starter, String activityName, Bundle param, int requestCode) {
        // Only the three names mapped above resolve here, and any other name throws, while the kit
        // resolves the screens registered with it.
        Class<?> cls = ACTIVITIES.get(activityName);
        if (cls == null) {
            throw new IllegalArgumentException("no kit screen named " + activityName);
        }
        Context context = starter instanceof Fragment ? ((Fragment) starter).getContext()
                : starter instanceof Context ? (Context) starter : ServiceInitializer.getAppContext();
        Intent intent = new Intent(context, cls);
        if (param != null) {
            intent.putExtras(param);
        }
        if (starter instanceof Fragment) {
            ((Fragment) starter).startActivityForResult(intent, requestCode);
        } else if (starter instanceof Activity) {
            ((Activity) starter).startActivityForResult(intent, requestCode);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
