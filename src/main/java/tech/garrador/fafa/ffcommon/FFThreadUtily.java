package tech.garrador.fafa.ffcommon;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public class FFThreadUtily {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs the task at once when called on the main thread, else posts it there.
     */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * Runs the task on the main thread after the given milliseconds.
     */
    public static void runOnUiThread(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }
}
