/*
 * Thin wrappers that make and show a toast on the caller's context, defaulting to the short
 * duration.
 */
package tech.garrador.fafa.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void show(CharSequence msg, int duration, Context mContext) {
        Toast.makeText(mContext, msg, duration).show();
    }

    public static void show(CharSequence msg, Context mContext) {
        show(msg, Toast.LENGTH_SHORT, mContext);
    }
}
