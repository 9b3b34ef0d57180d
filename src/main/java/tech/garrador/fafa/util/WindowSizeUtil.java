package tech.garrador.fafa.util;

import android.content.Context;

/**
 * Window width for the older lists; the same as ScreenUtils.getWidth, which it hands on to.
 */
public class WindowSizeUtil {

    public static int getWidth(Context context) {
        return ScreenUtils.getWidth(context);
    }
}
