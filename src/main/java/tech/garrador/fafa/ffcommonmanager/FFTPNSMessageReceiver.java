/*
 * Receives TPNS SDK callbacks. It logs registration and unregistration results and ignores
 * account, tag, attribute, text message and display results. When a notification is tapped, it
 * asks FFTPNSManager to open the chat list unless the notification is a call request; cleared
 * notifications are only logged.
 */
package tech.garrador.fafa.ffcommonmanager;

import android.content.Context;
import android.util.Log;

import com.tencent.android.tpush.NotificationAction;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import tech.garrador.fafa.ffcommon.FFCommonTools;

public class FFTPNSMessageReceiver extends XGPushBaseReceiver {
    /**
     * 注册的结果，返回码定义请查看TPNS常见错误码说明
     */
    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {
        // Null arguments end the callback without logging.
        if (context == null || message == null) {
            return;
        }
        String text = "";
        // Error code 0 means success and the log carries the token; any other code logs the
        // message and the code.
        if (errorCode == 0) {
            text = "注册成功1. token：" + message.getToken();
        } else {
            text = message + "注册失败，错误码：" + errorCode;
        }
        Log.e("xxk", text);
    }

    /**
     * 设置账号(别名)的结果，返回码定义请查看TPNS常见错误码说明
     */
    @Override
    public void onSetAccountResult(Context context, int errorCode, String accountInfo) {

    }

    /**
     * Account deletion results, as requested by loginOutTPNS, are ignored here; FFTPNSManager logs
     * them in its own callback.
     */
    @Override
    public void onDeleteAccountResult(Context context, int errorCode, String accountInfo) {

    }

    /**
     * 设置标签的结果，返回码定义请查看TPNS常见错误码说明
     */
    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
    }

    /**
     * 删除标签的结果，返回码定义请查看TPNS常见错误码说明
     */
    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {

    }

    /**
     * 透传消息回调
     */
    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
    }

    /**
     * 通知被点击后触发，通知被打开
     */
    @Override
    public void onNotificationClickedResult(Context context, XGPushClickedResult message) {
        if (context == null || message == null) {
            return;
        }
        String text = "";
        // Only the clicked and delete action types are handled; any other type leaves text empty
        // and logs nothing.
        if (message.getActionType() == NotificationAction.clicked.getType()) {
            // 通知在通知栏被点击
            text = "通知被打开 :" + message;
            Log.e("xxk", text);
            // Notifications whose content contains the call-request text do not open the chat
            // list; every other tap goes through onNotificationClicked, which relies on the
            // Context saved by registerTPNS.
            if (!FFCommonTools.strContainSubString(message.getContent(), "您有一个通话请求")) {
                FFTPNSManager.getInstance().onNotificationClicked();
            }
        } else if (message.getActionType() == NotificationAction.delete.getType()) {
            // 通知被清除
            text = "通知被清除 :" + message;
            Log.e("xxk", text);
        }
    }

    /**
     * 设置属性的结果，返回码定义请查看TPNS常见错误码说明
     */
    @Override
    public void onSetAttributeResult(Context context, int errorCode, String accountInfo) {

    }

    /**
     * 删除属性的结果，返回码定义请查看TPNS常见错误码说明
     */
    @Override
    public void onDeleteAttributeResult(Context context, int errorCode, String accountInfo) {

    }

    /**
     * 上报通知的结果，返回码定义请查看TPNS常见错误码说明
     */
    @Override
    public void onNotificationShowedResult(Context context, XGPushShowedResult notifiShowedRlt) {
    }

    /**
     * 反注册的结果，返回码定义请查看TPNS常见错误码说明
     */
    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        // Unlike the other callbacks, only a null context is checked here; code 0 means success.
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            text = "反注册成功";
        } else {
            text = "反注册失败" + errorCode;
        }
        Log.e("xxk", text);
    }

    /**
     * 查询标签的结果，返回码定义请查看TPNS常见错误码说明
     */
    @Override
    public void onQueryTagsResult(Context context, int errorCode, String message, String tagName) {

    }
}
