// Stand-in for the IM SDK's V2TIMOfflinePushManager: keeps the push token and whether the app is in the background with how many unread.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushManager {
    V2TIMOfflinePushManager() {
    }

    public void setOfflinePushConfig(V2TIMOfflinePushConfig config, V2TIMCallback callback) {
        try {
            IMServer.need();
            IMServer.pushConfig = config;
            IMServer.ok(callback);
        } catch (IMServer.Fail f) {
            IMServer.fail(callback, f);
        }
    }

    public void doBackground(int unreadCount, V2TIMCallback callback) {
        IMServer.inBackground = true;
        IMServer.backgroundUnread = unreadCount;
        IMServer.ok(callback);
    }

    public void doForeground(V2TIMCallback callback) {
        IMServer.inBackground = false;
        IMServer.ok(callback);
    }
}
