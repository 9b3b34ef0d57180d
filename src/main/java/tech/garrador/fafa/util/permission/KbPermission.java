package tech.garrador.fafa.util.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Asks Android for permissions and reports the answer to a listener:
 * {@code KbPermission.with(activity).requestCode(100).permission(...).callBack(listener).send()};
 * the activity hands its onRequestPermissionsResult on to {@link #onRequestPermissionResult}.
 */
public class KbPermission {

    /** Listeners waiting for an answer, by request code. */
    private static final Map<Integer, KbPermissionListener> pending = new HashMap<>();

    private final Activity activity;
    private int requestCode;
    private String[] permissions = new String[0];
    private KbPermissionListener listener;

    private KbPermission(Activity activity) {
        this.activity = activity;
    }

    public static KbPermission with(Activity activity) {
        return new KbPermission(activity);
    }

    public KbPermission requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public KbPermission permission(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public KbPermission callBack(KbPermissionListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Reports onPermit at once when everything is granted already; otherwise asks Android, and the
     * answer arrives through onRequestPermissionResult.
     */
    public void send() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (listener != null) {
                listener.onPermit(requestCode, permissions);
            }
            return;
        }
        if (listener != null) {
            pending.put(requestCode, listener);
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
    }

    /**
     * Hands the system's answer to the listener of that request: onPermit when all were granted,
     * onCancel with the refused ones otherwise.
     */
    public static void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        KbPermissionListener listener = pending.remove(requestCode);
        if (listener == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty() && permissions.length > 0) {
            listener.onPermit(requestCode, permissions);
        } else {
            listener.onCancel(requestCode, denied.toArray(new String[0]));
        }
    }
}
