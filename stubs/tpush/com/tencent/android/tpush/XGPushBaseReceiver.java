// Stand-in for TPNS's XGPushBaseReceiver.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Turns the push service's broadcasts (FEEDBACK results, PUSH_MESSAGE messages) into the app's callbacks. Extras:
 * "type" (which result), "errorCode", "value" (token, account or tag), "title", "content", "actionType" (a
 * NotificationAction type), "tags".
 */
public abstract class XGPushBaseReceiver extends BroadcastReceiver {
    public static final String ACTION_PUSH_MESSAGE = "com.tencent.android.xg.vip.action.PUSH_MESSAGE";
    public static final String ACTION_FEEDBACK = "com.tencent.android.xg.vip.action.FEEDBACK";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_ERROR_CODE = "errorCode";
    public static final String EXTRA_VALUE = "value";
    public static final String TYPE_REGISTER = "register";
    public static final String TYPE_UNREGISTER = "unregister";
    public static final String TYPE_SET_ACCOUNT = "setAccount";
    public static final String TYPE_DELETE_ACCOUNT = "deleteAccount";
    public static final String TYPE_SET_TAG = "setTag";
    public static final String TYPE_DELETE_TAG = "deleteTag";
    public static final String TYPE_QUERY_TAGS = "queryTags";
    public static final String TYPE_SET_ATTRIBUTE = "setAttribute";
    public static final String TYPE_DELETE_ATTRIBUTE = "deleteAttribute";
    public static final String TYPE_SHOWED = "showed";
    public static final String TYPE_CLICKED = "clicked";

    @Override
    public final void onReceive(Context context, Intent intent) {
        String title = intent.getStringExtra("title");
        String content = intent.getStringExtra("content");
        if (ACTION_PUSH_MESSAGE.equals(intent.getAction())) {
            onTextMessage(context, new XGPushTextMessage(title, content));
            return;
        }
        if (!ACTION_FEEDBACK.equals(intent.getAction()) || intent.getStringExtra(EXTRA_TYPE) == null) return;
        int code = intent.getIntExtra(EXTRA_ERROR_CODE, 0);
        String value = intent.getStringExtra(EXTRA_VALUE);
        switch (intent.getStringExtra(EXTRA_TYPE)) {
            case TYPE_REGISTER:
                onRegisterResult(context, code, new XGPushRegisterResult(value));
                break;
            case TYPE_UNREGISTER:
                onUnregisterResult(context, code);
                break;
            case TYPE_SET_ACCOUNT:
                onSetAccountResult(context, code, value);
                break;
            case TYPE_DELETE_ACCOUNT:
                onDeleteAccountResult(context, code, value);
                break;
            case TYPE_SET_TAG:
                onSetTagResult(context, code, value);
                break;
            case TYPE_DELETE_TAG:
                onDeleteTagResult(context, code, value);
                break;
            case TYPE_QUERY_TAGS:
                onQueryTagsResult(context, code, intent.getStringExtra("tags"), value);
                break;
            case TYPE_SET_ATTRIBUTE:
                onSetAttributeResult(context, code, value);
                break;
            case TYPE_DELETE_ATTRIBUTE:
                onDeleteAttributeResult(context, code, value);
                break;
            case TYPE_SHOWED:
                onNotificationShowedResult(context, new XGPushShowedResult(title, content));
                break;
            case TYPE_CLICKED:
                onNotificationClickedResult(context, new XGPushClickedResult(title, content,
                        intent.getIntExtra("actionType", NotificationAction.clicked.getType())));
                break;
            default:
        }
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onQueryTagsResult(Context context, int errorCode, String data, String operateName);

    public abstract void onSetAccountResult(Context context, int errorCode, String accountName);

    public abstract void onDeleteAccountResult(Context context, int errorCode, String accountName);

    public abstract void onSetAttributeResult(Context context, int errorCode, String attributeName);

    public abstract void onDeleteAttributeResult(Context context, int errorCode, String attributeName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotificationClickedResult(Context context, XGPushClickedResult message);

    public abstract void onNotificationShowedResult(Context context, XGPushShowedResult message);
}
