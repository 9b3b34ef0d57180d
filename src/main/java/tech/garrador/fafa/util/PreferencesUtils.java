package tech.garrador.fafa.util;

import android.content.Context;

/**
 * Whole-number settings of the stock screen, kept in its own preferences file.
 */
public class PreferencesUtils {

    private static final String NAME = "fafa_stock_settings";

    /** The stored number, 0 when none. */
    public static int getInt(Context context, String key) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}
