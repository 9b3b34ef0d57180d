// Stand-in for TPNS's XGPushManager.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * There is no push server here: registration gives this device a token (a random UUID kept in preferences), accounts
 * are kept in preferences, and each result goes to the callback on the main thread and, as the service does, to the
 * app's XGPushBaseReceiver as a FEEDBACK broadcast.
 */
public final class XGPushManager {
    static final String PREFS = "tpns_stand_in";

    public enum AccountType {
        UNKNOWN(0), CUSTOM(1), IMEI(1000);

        private final int value;

        AccountType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public static class AccountInfo {
        public int accountType;
        public String account;

        public AccountInfo(int accountType, String account) {
            this.accountType = accountType;
            this.account = account;
        }
    }

    private XGPushManager() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void registerPush(Context context, final XGIOperateCallback callback) {
        SharedPreferences p = prefs(context);
        String token = p.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            p.edit().putString("token", token).apply();
        }
        final String result = token;
        feedback(context, XGPushBaseReceiver.TYPE_REGISTER, 0, result);
        onMain(() -> {
            if (callback != null) callback.onSuccess(result, 0);
        });
    }

    public static void upsertAccounts(Context context, List<AccountInfo> accounts, final XGIOperateCallback callback) {
        if (accounts == null || accounts.isEmpty()) {
            onMain(() -> {
                if (callback != null) callback.onFail(null, -1, "no account");
            });
            return;
        }
        SharedPreferences.Editor e = prefs(context).edit();
        StringBuilder names = new StringBuilder();
        for (AccountInfo a : accounts) {
            e.putString("account_" + a.accountType, a.account);
            names.append(names.length() == 0 ? "" : ",").append(a.account);
        }
        e.apply();
        feedback(context, XGPushBaseReceiver.TYPE_SET_ACCOUNT, 0, names.toString());
        onMain(() -> {
            if (callback != null) callback.onSuccess(null, 0);
        });
    }

    public static void delAccounts(Context context, Set<Integer> accountTypes, final XGIOperateCallback callback) {
        SharedPreferences p = prefs(context);
        SharedPreferences.Editor e = p.edit();
        StringBuilder names = new StringBuilder();
        for (Integer type : accountTypes) {
            String account = p.getString("account_" + type, null);
            if (account == null) continue;
            e.remove("account_" + type);
            names.append(names.length() == 0 ? "" : ",").append(account);
        }
        e.apply();
        feedback(context, XGPushBaseReceiver.TYPE_DELETE_ACCOUNT, 0, names.toString());
        onMain(() -> {
            if (callback != null) callback.onSuccess(null, 0);
        });
    }

    private static void onMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static void feedback(Context context, String type, int errorCode, String value) {
        Intent intent = new Intent(XGPushBaseReceiver.ACTION_FEEDBACK);
        intent.setPackage(context.getPackageName());
        intent.putExtra(XGPushBaseReceiver.EXTRA_TYPE, type);
        intent.putExtra(XGPushBaseReceiver.EXTRA_ERROR_CODE, errorCode);
        intent.putExtra(XGPushBaseReceiver.EXTRA_VALUE, value);
        context.sendBroadcast(intent);
    }
}
