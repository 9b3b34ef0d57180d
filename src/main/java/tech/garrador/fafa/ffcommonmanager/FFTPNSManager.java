/*
 * Wires Tencent's TPNS push service to the IM SDK's offline push. registerTPNS must run first: it
 * stores the Context that every other method uses, turns on vendor push channels and, once TPNS
 * returns a device token, hands that token to IM. loginToTPNS binds the current user ID as a TPNS
 * account and reports the token again, while loginOutTPNS removes the account types. The
 * background and foreground methods tell IM whether the app is visible, and onNotificationClicked
 * opens the chat list.
 */
package tech.garrador.fafa.ffcommonmanager;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.util.ErrorMessageConverter;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import tech.garrador.fafa.activity.ff_tim.FFTIMListActivity;

public class FFTPNSManager {
    private static volatile FFTPNSManager mInstance;
    /**
     * Device token from TPNS registration; it stays unset until registration succeeds, and
     * repotTokenToTPNS does nothing while it is empty.
     */
    private String token;
    /**
     * Context from registerTPNS; every later method uses it, so calling them before registration
     * works with a null context.
     */
    private Context mcontext;

    private FFTPNSManager() {

    }

    public static FFTPNSManager getInstance() {
        if (mInstance == null) {
            synchronized (FFTPNSManager.class) {
                if (mInstance == null) {
                    mInstance = new FFTPNSManager();
                }
            }
        }
        return mInstance;
    }

    public void registerTPNS(Context context) {
        mcontext = context;
        // Debug logging and the Xiaomi and OPPO credentials are set before registerPush so
        // registration uses them; enableOtherPush lets TPNS use those vendor channels.
        XGPushConfig.enableDebug(mcontext, true);
        XGPushConfig.setMiPushAppId(mcontext, "YOUR_MIPUSH_APP_ID");
        XGPushConfig.setMiPushAppKey(mcontext, "YOUR_MIPUSH_APP_KEY");
        XGPushConfig.setOppoPushAppId(mcontext, "YOUR_OPPO_PUSH_APP_ID");
        XGPushConfig.setOppoPushAppKey(mcontext, "YOUR_OPPO_PUSH_APP_KEY");
        XGPushConfig.enableOtherPush(mcontext, true);
        XGPushManager.registerPush(mcontext, new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                Log.e("xxk", "tpush register success token: " + data);
                // The token is stored on the singleton and reported to IM at once, and again after
                // each successful loginToTPNS.
                token = (String) data;
                FFTPNSManager.getInstance().token = token;
                repotTokenToTPNS();
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                Log.e("xxk", "tpush register failed errCode: " + errCode + ", errMsg: " + msg);
            }
        });
    }

    /**
     * 上报信鸽Token到IM平台
     */
    private void repotTokenToTPNS() {
        String token = FFTPNSManager.getInstance().token;
        if (TextUtils.isEmpty(token)) {
            Log.e("xxk", "TPNS setPushTokenToTIM third token is empty ");
            return;
        }
        // Hands the token to the IM SDK's offline push settings, with the true flag marking it as
        // a TPNS token.
        V2TIMOfflinePushConfig config = new V2TIMOfflinePushConfig(0, token, true);
        V2TIMManager.getOfflinePushManager().setOfflinePushConfig(config, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                Log.e("xxk", "TPNS setOfflinePushToken err code = " + code);
            }

            @Override
            public void onSuccess() {
                Log.e("xxk", "TPNS setOfflinePushToken success");
            }
        });
    }

    /**
     * 初始化TPNS账号登录能力
     */
    public void loginToTPNS() {
        // Binds the persisted user ID as an account of type UNKNOWN; with isDebugIM set, the ID
        // comes from the in-memory root model instead.
        String userId = FFLoginManager.getInstance().getUserID();
        XGPushManager.AccountInfo accountInfo =
                new XGPushManager.AccountInfo(XGPushManager.AccountType.UNKNOWN.getValue(), userId);
        XGPushManager.upsertAccounts(mcontext, Arrays.asList(accountInfo), new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                Log.e("xxk", "TPNS login success");
                // The token is reported again after binding; this is skipped if registration has
                // not yet produced a token.
                repotTokenToTPNS();
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                Log.e("xxk", "TPNS login failed");
            }
        });
    }

    /**
     * TPNS 》 信鸽账号退出登录
     */
    public void loginOutTPNS() {
        XGIOperateCallback callback = new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                Log.e("xxk", "TPNS loginOut onSuccess, data:" + data + ", flag:" + flag);
            }

            @Override

            public void onFail(Object data, int errCode, String msg) {
                Log.e("xxk", "TPNS loginOut onFail, data:" + data + ", code:" + errCode + ", msg:" + msg);
            }
        };
        // Removes accounts of the UNKNOWN, CUSTOM and IMEI types.
        Set<Integer> typeList = new HashSet<>();
        // UNKNOWN is the type loginToTPNS binds.
        typeList.add(XGPushManager.AccountType.UNKNOWN.getValue());
        typeList.add(XGPushManager.AccountType.CUSTOM.getValue());
        typeList.add(XGPushManager.AccountType.IMEI.getValue());
        XGPushManager.delAccounts(mcontext, typeList, callback);
    }

    /**
     * 上报IM未读数
     */
    public void TPNSEnterBackground() {
        V2TIMManager.getConversationManager().getTotalUnreadMessageCount(new V2TIMValueCallback<Long>() {
            @Override
            public void onSuccess(Long aLong) {
                // The unread total is read first and then passed to doBackground, so IM's
                // background state carries the current count; if the count query fails,
                // doBackground is never called.
                int unReadCount = aLong.intValue();
                V2TIMManager.getOfflinePushManager().doBackground(unReadCount, new V2TIMCallback() {
                    @Override
                    public void onError(int code, String desc) {
                        Log.e("xxk", "TPNS doBackground err = " + code + ", desc = " + ErrorMessageConverter.convertIMError(code, desc));
                    }

                    @Override
                    public void onSuccess() {
                        Log.e("xxk", "TPNS doBackground success");
                    }
                });
            }

            @Override
            public void onError(int code, String desc) {

            }
        });
    }

    /**
     * 关闭IM推送功能
     */
    public void TPNSEnterForeground() {
        // Tells IM the app is visible again, undoing TPNSEnterBackground.
        V2TIMManager.getOfflinePushManager().doForeground(new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                Log.e("xxk", "TPNS doForeground err = " + code + ", desc = " + desc);
            }

            @Override
            public void onSuccess() {
                Log.e("xxk", "TPNS doForeground success");
            }
        });
    }

    public void onNotificationClicked() {
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, such as the main thread; the chat list opens after 3500 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(mcontext, FFTIMListActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is needed because mcontext may not be an Activity
                // context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mcontext.startActivity(intent);
            }
        }, 3500);
    }
}
