/*
 * Base activity whose lifecycle overrides only call through to super. It adds a request-header
 * builder, a device-model check and a guard that drops a second start of the same target within
 * 500 ms. Every start passes through startActivityForResult, which asks checkDoubleClick. That
 * method keeps the last target and its uptime in two instance fields, so the guard works per
 * activity instance.
 */
package tech.garrador.fafa.base;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.util.Utility;

public abstract class FFBaseActivity extends RxAppCompatActivity {
    /**
     * Component class name or action of the last start that checkDoubleClick saw; mClickTime is
     * its SystemClock.uptimeMillis stamp.
     */
    private String mActivityJumpTag;
    private long mClickTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Goes back without hiding the soft keyboard.
     */
    public void LinBackClick(View v) {
        onBackPressed();
    }

    /**
     * @param platform X-User-Agent参数值
     * @return 请求头
     */
    public Map<String, Object> getHeaders(String platform) {
        // If the Authorization value cannot be encoded, the exception is printed and the map holds
        // only X-User-Agent.
        Map<String, Object> headersMap = new HashMap<String, Object>();
        headersMap.put("X-User-Agent", platform);
        try {
            headersMap.put("Authorization",
                    Utility.getAuthorization(FafaApplication.getInstance()));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return headersMap;
    }

    /**
     * 判断是否为需要特殊处理的个别机型
     */

    protected boolean isStrangePhone(){
        String deviceId = Build.DEVICE;
        // && binds tighter than ||, so only the last two device names also require a matching
        // manufacturer; every comparison ignores case.
        return
                "mx5".equalsIgnoreCase(deviceId)
                        || "Redmi Note2".equalsIgnoreCase(deviceId)
                        || "Z00A_1".equalsIgnoreCase(deviceId)
                        || "hwH60-L02".equalsIgnoreCase(deviceId)
                        || "hermes".equalsIgnoreCase(deviceId)
                        || "V4".equalsIgnoreCase(deviceId) && "Meitu".equalsIgnoreCase(Build.MANUFACTURER)
                        || "m1metal".equalsIgnoreCase(deviceId) && "Meizu".equalsIgnoreCase(Build.MANUFACTURER);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        // Activity.startActivity also ends up here, with request code -1, so both paths are
        // guarded; a rejected start is dropped without notice.
        if (checkDoubleClick(intent)) {
            super.startActivityForResult(intent, requestCode, options);
        }
    }

    protected boolean checkDoubleClick(Intent intent) {
        boolean isEnable = true;
        String activityJumpTag;
        // An intent with neither a component nor an action is always allowed and leaves the stored
        // tag and time unchanged.
        if (intent.getComponent() != null) {
            activityJumpTag = intent.getComponent().getClassName();
        } else if (intent.getAction() != null) {
            activityJumpTag = intent.getAction();
        } else {
            return true;
        }
        if (activityJumpTag.equals(mActivityJumpTag)) {
            long currentTime = SystemClock.uptimeMillis();
            // Blocks the same target within 500 ms of the previous attempt: attempts at 1000,
            // 1300, 1700 and 2300 ms give allowed, blocked, blocked, allowed.
            if (mClickTime >= (currentTime - 500)) {
                isEnable = false;
            }
        }
        // Updated even when the start is blocked, so each attempt restarts the window and steady
        // repeated taps keep the target blocked.
        mActivityJumpTag = activityJumpTag;
        mClickTime = SystemClock.uptimeMillis();
        return isEnable;
    }
}
