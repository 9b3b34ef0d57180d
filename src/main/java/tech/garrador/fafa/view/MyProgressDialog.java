/*
 * Progress dialog with a static show helper that builds, configures and displays a dialog in the
 * device-default light theme in one call.
 */
package tech.garrador.fafa.view;

import android.app.ProgressDialog;
import android.content.Context;

public class MyProgressDialog extends ProgressDialog {

    public MyProgressDialog(Context context) {
        super(context);
    }

    public MyProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    public static MyProgressDialog show(Context context, String message,
                                        boolean indeterminate, boolean cancelable) {
        MyProgressDialog dialog = null;
        try {
            dialog = new MyProgressDialog(context, THEME_DEVICE_DEFAULT_LIGHT);
            dialog.setMessage(message);
            dialog.setIndeterminate(indeterminate);
            dialog.setCancelable(cancelable);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while building or showing returns null instead of a dialog, so callers
            // must check the result before using it.
            return null;
        }
        return dialog;
    }

}
