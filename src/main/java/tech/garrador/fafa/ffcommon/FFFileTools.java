package tech.garrador.fafa.ffcommon;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import tech.garrador.fafa.activity.FafaApplication;

/**
 * The app's key-value settings (one SharedPreferences file) and its root folder for files.
 */
public class FFFileTools {

    private static final String PREFERENCES_NAME = "fafa_preferences";

    private static SharedPreferences preferences() {
        return FafaApplication.getInstance().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static void putStringToSharedPreferences(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    /** The stored text, "" when none. */
    public static String getStringFromSharedPreferences(String key) {
        return preferences().getString(key, "");
    }

    public static void putBooleanToSharedPreferences(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    /** The stored flag, false when none. */
    public static boolean getBooleanFromSharedPreferences(String key) {
        return preferences().getBoolean(key, false);
    }

    public static void removeValueFromSharedPreferences(String key) {
        preferences().edit().remove(key).apply();
    }

    /**
     * The folder the app's files go under: its external files folder, else its internal one.
     */
    public static String getRootPath() {
        Context context = FafaApplication.getInstance();
        File dir = null;
        if (context != null) {
            dir = context.getExternalFilesDir(null);
            if (dir == null) {
                dir = context.getFilesDir();
            }
        }
        if (dir == null) {
            dir = Environment.getExternalStorageDirectory();
        }
        return dir.getAbsolutePath();
    }

    public static boolean isFileExit(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * Fetches and decodes an image; call it off the main thread. Null when the answer is no image.
     */
    public static Bitmap getBitmap(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try (InputStream in = connection.getInputStream()) {
            return BitmapFactory.decodeStream(in);
        } finally {
            connection.disconnect();
        }
    }
}
