package tech.garrador.fafa.ffcommonmanager;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.json.JSONObject;

import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.ffcommon.FFCallBackInterface;
import tech.garrador.fafa.ffcommon.FFCommonTools;
import tech.garrador.fafa.ffcommon.FFFileTools;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;
import tech.garrador.fafa.util.Utility;

/**
 * The logged-in user's IM session: logs into the IM service with the signature the backend issues
 * (cached as kUsersig, fetched at kUsersigLoginTime, for kUsersigExpiresIn seconds), reports the unread count, and clears the local
 * history when the backend or an administrator asks for it.
 */
public class FFIMManager {

    private static volatile FFIMManager mInstance;

    /** Receives the total unread count (a Long) on the main thread. */
    private FFCallBackInterface.CallbackObject mCallBackObject;
    private boolean conversationListenerAdded;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private FFIMManager() {
    }

    public static FFIMManager getInstance() {
        if (mInstance == null) {
            synchronized (FFIMManager.class) {
                if (mInstance == null) {
                    mInstance = new FFIMManager();
                }
            }
        }
        return mInstance;
    }

    public void setmCallBackObject(FFCallBackInterface.CallbackObject callBackObject) {
        this.mCallBackObject = callBackObject;
    }

    /*====================================================  登录 / 登出  ===========================================*/

    /** Logs the current user into IM; isFirstFresh also checks whether the history must be cleared. */
    public void loginTIMUser(final boolean isFirstFresh) {
        if (!FFLoginManager.getInstance().mIsLogin()) {
            return;
        }
        // The IM account is the backend's user id with the "crm" prefix, as ChatLayoutSetting holds it.
        final String userID = "crm" + FFLoginManager.getInstance().getUserID();
        String userSig = FFFileTools.getStringFromSharedPreferences("kUsersig");
        long expiresAt = FFCommonTools.timeStrToTimeStamp(FFFileTools.getStringFromSharedPreferences("kUsersigLoginTime"), null)
                + FFCommonTools.safeStrToIntValue(FFFileTools.getStringFromSharedPreferences("kUsersigExpiresIn"));
        if (!FFCommonTools.strIsEmpty(userSig) && expiresAt > FFCommonTools.timeStrToTimeStamp(FFCommonTools.getNowTimeStr(null), null)) {
            loginWithSig(userID, userSig, isFirstFresh, true);
            return;
        }
        FFHttpRequestManager.requestGetUsersig(new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object object) {
                JSONObject data = (JSONObject) object;
                String sig = data.optString("userSig");
                long expiresIn = data.optLong("expiresIn");
                FFFileTools.putStringToSharedPreferences("kUsersig", sig);
                FFFileTools.putStringToSharedPreferences("kUsersigExpiresIn", String.valueOf(expiresIn));
                FFFileTools.putStringToSharedPreferences("kUsersigLoginTime", FFCommonTools.getNowTimeStr(null));
                loginWithSig(userID, sig, isFirstFresh, false);
            }

            @Override
            public void errorBackup(String errorMsg) {
                FFCommonTools.customLog("获取userSig失败：" + errorMsg);
            }
        });
    }

    /** A kept signature that the service refuses is dropped and a new one fetched. */
    private void loginWithSig(String userID, String userSig, final boolean isFirstFresh, final boolean kept) {
        V2TIMManager.getInstance().login(userID, userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                FFCommonTools.customLog("IM登录成功");
                FafaApplication.isOpenIMLoad = true;
                FFTPNSManager.getInstance().loginToTPNS();
                addConversationListener();
                if (isFirstFresh) {
                    checkNeedClearMessages();
                }
                reloadUnreadNum();
            }

            @Override
            public void onError(int code, String desc) {
                FFCommonTools.customLog("IM登录失败：" + code + " " + desc);
                if (kept) {
                    FFFileTools.removeValueFromSharedPreferences("kUsersig");
                    loginTIMUser(isFirstFresh);
                }
            }
        });
    }

    public void loginOutTIMUser() {
        FafaApplication.isOpenIMLoad = false;
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                FFCommonTools.customLog("IM退出登录");
            }

            @Override
            public void onError(int code, String desc) {
                FFCommonTools.customLog("IM退出登录失败：" + code + " " + desc);
            }
        });
        FFTPNSManager.getInstance().loginOutTPNS();
        postUnread(0L);
    }

    /*====================================================  未读消息  ===========================================*/

    /** Asks for the total unread count and hands it to the callback object. */
    public void reloadUnreadNum() {
        if (V2TIMManager.getInstance().getLoginUser() == null) {
            postUnread(0L);
            return;
        }
        V2TIMManager.getConversationManager().getTotalUnreadMessageCount(new V2TIMValueCallback<Long>() {
            @Override
            public void onSuccess(Long unread) {
                postUnread(unread);
            }

            @Override
            public void onError(int code, String desc) {
                FFCommonTools.customLog("获取未读数失败：" + code + " " + desc);
            }
        });
    }

    private void addConversationListener() {
        if (conversationListenerAdded) {
            return;
        }
        conversationListenerAdded = true;
        V2TIMManager.getConversationManager().addConversationListener(new V2TIMConversationListener() {
            @Override
            public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {
                postUnread(totalUnreadCount);
            }
        });
    }

    private void postUnread(final Long unread) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCallBackObject != null) {
                    mCallBackObject.onCallBack(unread);
                }
            }
        });
    }

    /*====================================================  清空聊天记录  ===========================================*/

    /** Asks the backend whether this device's chat history must be cleared, and clears it if so. */
    private void checkNeedClearMessages() {
        final String deviceToken = Utility.getUUID(FafaApplication.getInstance());
        FFHttpRequestManager.requestGetNeedClearImMessages(deviceToken, new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object object) {
                JSONObject data = (JSONObject) object;
                if (data.optBoolean("needClear")) {
                    deleteHistoryMessage();
                    FFHttpRequestManager.requestPostUpdateClearImMessagesInfo(deviceToken, null);
                }
            }

            @Override
            public void errorBackup(String errorMsg) {
                FFCommonTools.customLog("查询是否清除IM消息失败：" + errorMsg);
            }
        });
    }

    /** Clears the local history of every conversation. */
    public void deleteHistoryMessage() {
        V2TIMManager.getConversationManager().getConversationList(0, 100, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                V2TIMCallback callback = new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        reloadUnreadNum();
                    }

                    @Override
                    public void onError(int code, String desc) {
                        FFCommonTools.customLog("清空聊天记录失败：" + code + " " + desc);
                    }
                };
                for (V2TIMConversation conversation : result.getConversationList()) {
                    if (conversation.getType() == V2TIMConversation.V2TIM_GROUP) {
                        V2TIMManager.getMessageManager().clearGroupHistoryMessage(conversation.getGroupID(), callback);
                    } else {
                        V2TIMManager.getMessageManager().clearC2CHistoryMessage(conversation.getUserID(), callback);
                    }
                }
            }

            @Override
            public void onError(int code, String desc) {
                FFCommonTools.customLog("获取会话列表失败：" + code + " " + desc);
            }
        });
    }
}
