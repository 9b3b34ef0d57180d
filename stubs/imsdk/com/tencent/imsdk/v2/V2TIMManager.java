// Stand-in for the IM SDK's V2TIMManager: the IM client of the logged-in user, in miniature and in the app's process.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMManager {
    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGES = new V2TIMMessageManager();
    private static final V2TIMGroupManager GROUPS = new V2TIMGroupManager();
    private static final V2TIMFriendshipManager FRIENDS = new V2TIMFriendshipManager();
    private static final V2TIMConversationManager CONVERSATIONS = new V2TIMConversationManager();
    private static final V2TIMOfflinePushManager PUSH = new V2TIMOfflinePushManager();

    V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGES;
    }

    public static V2TIMGroupManager getGroupManager() {
        return GROUPS;
    }

    public static V2TIMFriendshipManager getFriendshipManager() {
        return FRIENDS;
    }

    public static V2TIMConversationManager getConversationManager() {
        return CONVERSATIONS;
    }

    public static V2TIMOfflinePushManager getOfflinePushManager() {
        return PUSH;
    }

    /** Logs in as the user (the service knows the account from then on) with a signature the backend issued for that user. */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (userID == null || userID.isEmpty() || userSig == null || userSig.isEmpty()) {
            IMServer.fail(callback, new IMServer.Fail(IMServer.ERR_INVALID_PARAMETERS, "userID and userSig are required"));
            return;
        }
        // Only this prefix is checked here, while the IM SDK has the service verify the signature
        // itself.
        if (!userSig.startsWith("sig-" + userID + "-")) {
            IMServer.fail(callback, new IMServer.Fail(IMServer.ERR_USER_SIG_INVALID, "userSig does not belong to " + userID));
            return;
        }
        IMServer.login(userID);
        IMServer.ok(callback);
    }

    public void logout(V2TIMCallback callback) {
        IMServer.loginUser = null;
        IMServer.ok(callback);
    }

    public String getLoginUser() {
        return IMServer.loginUser;
    }

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        IMServer.simpleMsgListeners.add(listener);
    }

    public void addGroupListener(V2TIMGroupListener listener) {
        IMServer.groupListeners.add(listener);
    }

    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        try {
            // The join message is ignored in this stub, while the IM SDK sends it with the join
            // request.
            IMServer.join(groupID, IMServer.need(), null);
            IMServer.ok(callback);
        } catch (IMServer.Fail f) {
            IMServer.fail(callback, f);
        }
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        try {
            IMServer.quit(groupID, IMServer.need());
            IMServer.ok(callback);
        } catch (IMServer.Fail f) {
            IMServer.fail(callback, f);
        }
    }

    public String sendGroupTextMessage(String text, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        // priority is ignored in this stub, unlike the IM SDK, where it sets the message's
        // priority.
        return MESSAGES.send(MESSAGES.createTextMessage(text), null, groupID, callback);
    }

    public String sendGroupCustomMessage(byte[] customData, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        return MESSAGES.send(MESSAGES.createCustomMessage(customData, null, null), null, groupID, callback);
    }

    /** The profiles of the users the service knows; unknown ids are left out. */
    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        List<V2TIMUserFullInfo> list = new ArrayList<>();
        synchronized (IMServer.class) {
            for (String id : userIDList) {
                V2TIMUserFullInfo u = IMServer.users.get(id);
                if (u != null) {
                    list.add(u.copy());
                }
            }
        }
        IMServer.ok(callback, list);
    }
}
