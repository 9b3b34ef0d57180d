/*
 * Helpers for a progress popup built from item_progress that ignores outside touches;
 * dismissProgress does nothing for a null or hidden window, so it can be called more than once.
 */
package tech.garrador.fafa.view;

import android.content.Context;

import tech.garrador.fafa.R;

public class ProgressPopWindow {

    public static CustomPopWindow showProgress(Context context) {
        return new CustomPopWindow.Builder(context)
                .setOutsideTouchable(false)
                .setView(R.layout.item_progress)
                .create();
    }

    public static void dismissProgress(CustomPopWindow popWindow) {
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
        }
    }
}
