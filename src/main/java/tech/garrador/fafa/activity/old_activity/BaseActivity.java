/*
 * Shared base for these screens. It registers each activity with AppManager on creation and
 * removes it on destroy, and refuses a repeat launch of the same target within 500 ms. It also
 * shows a reused progress dialog, builds request headers, and hosts the floating audio player and
 * a share pop-up. FloatingView is attached in onStart and detached in onStop, so the floating
 * player follows the subclass screen in the foreground. addFloatingView fills it from the play
 * service and keeps it in step with play and pause.
 */
package tech.garrador.fafa.activity.old_activity;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.aliyun.player.IPlayer;
import tech.garrador.fafa.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.entity.Lesson;
import tech.garrador.fafa.sevice.PlayService;
import tech.garrador.fafa.util.MusicHelper;
import tech.garrador.fafa.util.CustomDialog;
import tech.garrador.fafa.util.Utility;
import tech.garrador.fafa.view.CustomPopWindow;
import tech.garrador.fafa.view.floating.CampFloatingView;
import tech.garrador.fafa.view.floating.FloatingMagnetView;
import tech.garrador.fafa.view.floating.FloatingView;
import tech.garrador.fafa.view.floating.MagnetViewListener;

public class BaseActivity extends tech.garrador.fafa.base.BaseActivity {

    private CustomDialog dialog;
    public boolean isFloatingViewShowing = false;      //经典伴学播放器浮窗是否显示

    public static String getOrderRechargeId() {
        return ORDER_RECHARGE_ID;
    }

    public static void setOrderRechargeId(String orderRechargeId) {
        ORDER_RECHARGE_ID = orderRechargeId;
    }

    /**
     * Static, so every screen sees the same value through the getter and setter, and it outlives
     * the activity that set it.
     */
    private static String ORDER_RECHARGE_ID;
    private String mActivityJumpTag;
    private long mClickTime;
    private CustomPopWindow sharePopWindow;

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        // This overload and the plain one below both register the screen, so AppManager sees it
        // whichever one the framework calls.
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
    }

    @Nullable
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    protected void onDestroy() {
        // Teardown runs before super.onDestroy: the screen leaves AppManager, then the progress
        // dialog and share pop-up are dismissed so no window stays attached to the finished
        // activity.
        AppManager.getAppManager().finishActivity(this);
        dismissProgress();
        if (sharePopWindow != null) {
            sharePopWindow.dismiss();
            sharePopWindow = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getAppManager().finishActivity(this);
        }
        return false;
    }

    public void onBackClick(View view) {
        // The keyboard is hidden using the clicked view's window token before going back, so it
        // does not stay open over the previous screen.
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        onBackPressed();
    }

    @Override
    protected TextView getTitleView() {
        // Falls back to tv_fun_title when the layout has no tv_common_title; if neither id is
        // present the result is null.
        TextView mTextView = findViewById(R.id.tv_common_title);
        if (mTextView == null) {
            mTextView = findViewById(R.id.tv_fun_title);
        }
        return mTextView;
    }


    /**
     * 判断当前设备是否属于需特殊处理的机型
     */
    protected boolean isStrangePhone() {
        // Because && binds more tightly than ||, the last two device codes count only together
        // with their manufacturer, while the others match on the device code alone.
        return "mx5".equalsIgnoreCase(Build.DEVICE) || "Redmi Note2".equalsIgnoreCase(Build.DEVICE)
                || "Z00A_1".equalsIgnoreCase(Build.DEVICE) || "hwH60-L02".equalsIgnoreCase(Build.DEVICE) ||
                "hermes".equalsIgnoreCase(Build.DEVICE) || "V4".equalsIgnoreCase(Build.DEVICE) && "Meitu".equalsIgnoreCase(Build.MANUFACTURER) ||
                "m1metal".equalsIgnoreCase(Build.DEVICE) && "Meizu".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public Map<String, Object> getHeaders(String user_agent) {
        Map<String, Object> headers = new HashMap<>();
        headers.put("X-User-Agent", user_agent);
        try {
            // If building the Authorization value throws UnsupportedEncodingException, the map is
            // returned with only X-User-Agent.
            headers.put("Authorization", Utility.getAuthorization(FafaApplication.getInstance()));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return headers;
    }

    /**
     * 查看播放服务是否在运行
     *
     * @return boolean
     */
    public boolean checkService() {
        boolean isServiceRunning = false;
        ActivityManager manager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        // Looks at up to 100 running services and compares each class name to a fixed string, so
        // moving or renaming PlayService means this string must change too.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(100)) {
            if ("tech.garrador.fafa.sevice.PlayService".equals(service.service.getClassName())) {
                isServiceRunning = true;
            }
        }
        return isServiceRunning;
    }

    public void showProgress() {
        try {
            // The dialog is built once and reused on later calls. Any exception while building or
            // showing it is printed and ignored, so a failed show just means no spinner appears.
            if (dialog != null) {
                dialog.show();
            } else {
                dialog = new CustomDialog.Builder(this)
                        .cancelTouchout(false)
                        .view(R.layout.dialog_progress_view)
                        .widthdp(150)
                        .heightdp(100)
                        .style(R.style.Dialog)
                        .build();
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissProgress() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * **************************************************
     * 经典伴学浮窗播放器的显示和隐藏
     * ***************************************************
     */

    @Override
    protected void onStart() {
        super.onStart();
        // Attaching on start and detaching on stop moves the view returned by FloatingView.get()
        // to the screen that is currently visible.
        FloatingView.get().attach(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        FloatingView.get().detach(this);
    }

    public boolean isFloatingViewShowing() {
        return isFloatingViewShowing;
    }

    public void setFloatingViewShowing(boolean isFloatingViewShowing) {
        this.isFloatingViewShowing = isFloatingViewShowing;
    }

    public void addFloatingView() {
        // The flag is set before the view is added. Only the close button or removeFloatingView
        // clears it. The view shows the lesson that the audio service plays and follows its state.
        setFloatingViewShowing(true);
        FloatingView.get().add();
        PlayService playService = MusicHelper.get().getPlayService();
        Lesson lesson = playService.getPlayingLessonAudio();
        // Only the lesson's image and title fill the view; the two empty strings are passed as
        // they are.
        FloatingView.get().setInfomation(lesson.getAudioImg(), lesson.getTitle(), "", "");
        // These listeners update the floating view's play button each time the service reports a
        // start or a pause.
        playService.setOnStartListenerForFloatingView(() -> FloatingView.get().reloadPlayerStatus(IPlayer.started));
        playService.setOnPauseListenerForFloatingView(() -> FloatingView.get().reloadPlayerStatus(IPlayer.paused));
        FloatingView.get().listener(new MagnetViewListener() {
            @Override
            public void onRemove(FloatingMagnetView magnetView) {

            }

            @Override
            public void onClick(FloatingMagnetView magnetView) {
                // Tapping the floating view opens CampAudioPlayActivity, and that launch also goes
                // through checkDoubleClick.
                Intent intent = new Intent(BaseActivity.this, CampAudioPlayActivity.class);
                startActivity(intent);
            }

            @Override
            public void onClickClose(CampFloatingView magnetView) {
                FloatingView.get().remove();
                setFloatingViewShowing(false);
            }

            @Override
            public void onClickPlay(CampFloatingView magnetView) {
                playService.playPause();
            }
        });
    }

    public void removeFloatingView() {
        isFloatingViewShowing = false;
        FloatingView.get().remove();
    }

    public void chooseWXShareWay(View view) {
        // Each call builds a new pop-up and replaces the field, so onDestroy dismisses only the
        // latest one.
        sharePopWindow = new CustomPopWindow.Builder(this)
                .setOutsideTouchable(true)
                .setView(R.layout.share_channel_layout_camp)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(0.5f)
                .setAnimationStyle(R.style.AnimUp)
                .setViewOnclickListener((view1, position) -> {
                    // The two icons pass the session and timeline scenes to shareToWX, then close
                    // the pop-up through the field. The field still points at this pop-up unless
                    // another one has been created since.
                    view1.findViewById(R.id.iv_picture_WechatFriends).setOnClickListener(v -> {
                        shareToWX(SendMessageToWX.Req.WXSceneSession);
                        sharePopWindow.dismiss();
                    });
                    view1.findViewById(R.id.iv_picture_WechatMoments).setOnClickListener(v -> {
                        shareToWX(SendMessageToWX.Req.WXSceneTimeline);
                        sharePopWindow.dismiss();
                    });
                })
                .create();
        sharePopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * 下面是解决所有界面快速点击跳转超过一次的bug，这里加500毫秒的控制时间,解决这个bug
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        // Activity.startActivity calls this overload, so every launch from a subclass goes through
        // the 500 ms check, not only startActivityForResult calls.
        if (checkDoubleClick(intent)) {
            super.startActivityForResult(intent, requestCode, options);
        }
    }

    protected boolean checkDoubleClick(Intent intent) {
        String activityJumpTag;
        // The tag is the target class name, or the action for an implicit intent. An intent with
        // neither is always allowed and leaves the stored tag and time unchanged.
        if (intent.getComponent() != null) {
            activityJumpTag = intent.getComponent().getClassName();
        } else if (intent.getAction() != null) {
            activityJumpTag = intent.getAction();
        } else {
            return true;
        }

        boolean enable;
        // The time is updated even when a launch is refused, so taps keep being blocked while each
        // comes within 500 ms of the last. For the same target: a tap at 1000 ms is allowed; 1300
        // is refused since 1000 >= 800; 1700 is refused since 1300 >= 1200; 2300 is allowed since
        // 1700 < 1800. A different target is allowed at once.
        if (activityJumpTag.equals(mActivityJumpTag) && mClickTime >= (SystemClock.uptimeMillis() - 500)) {
            enable = false;
        } else {
            enable = true;
        }
        mActivityJumpTag = activityJumpTag;
        mClickTime = SystemClock.uptimeMillis();
        return enable;
    }
}
