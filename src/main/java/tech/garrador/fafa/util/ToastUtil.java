/*
 * Shows short messages and a blocking wait dialog through static state shared by every caller.
 * Messages go through the application context, so no Context argument is read when a toast is
 * made. The wait dialog is meant to be opened with showWaitToast and closed with dismissWaitToast,
 * and a second open first dismisses the one already showing.
 */
package tech.garrador.fafa.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;

/**
 * Description: toast 工具类
 */

public class ToastUtil {

    /**
     * One reused toast for showToast, so a new message overwrites the text of the current one
     * instead of building another.
     */
    private static Toast mToast;
    private static Toast newToast;
    /**
     * Holds the single open wait dialog, or null once dismissed.
     */
    private static FFWaitLoadingDialog mwaitDialog;

    /**
     * The Context argument is not used; the toast is created on the application instance. Unlike
     * the overload below, empty text is still shown.
     */
    public static void showToast(Context mContext, String msg) {
        if (mToast == null) {
            mToast = Toast.makeText(FafaApplication.getInstance(), msg, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(msg);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();

    }


    public static void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            if (mToast == null) {
                mToast = Toast.makeText(FafaApplication.getInstance(), msg, Toast.LENGTH_SHORT);
            } else {
                mToast.setText(msg);
                mToast.setDuration(Toast.LENGTH_SHORT);
            }
            mToast.show();
        }

    }

    public static void showBlackToast(final String msg) {
        try {
            // The previous toast is cancelled before the empty check, so an empty message still
            // clears one already showing.
            if (newToast != null) {
                newToast.cancel();
            }

            if (TextUtils.isEmpty(msg)) return;
            newToast = Toast.makeText(FafaApplication.getInstance(), msg, Toast.LENGTH_SHORT);
            newToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showWaitToast(Context mContext) {
        try {
            if (mwaitDialog != null) {
                mwaitDialog.dismiss();
            }
            // Built with the given context, so it needs a context that can host a dialog, and any
            // failure is only printed.
            mwaitDialog = new FFWaitLoadingDialog(mContext, R.style.wait_loading_dialog);
            mwaitDialog.setCancelable(false);
            // 屏蔽返回键
            mwaitDialog.setOnKeyListener((dialog, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            });
            mwaitDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void dismissWaitToast(Context mContext) {
        try {
            if (mwaitDialog != null) {
                mwaitDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared even when dismiss threw, so the next showWaitToast does not try to dismiss it
        // again.
        mwaitDialog = null;
    }
}
