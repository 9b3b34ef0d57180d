/*
 * Settings screen with one switch backed by the shared-preferences boolean "Setting_privacy".
 * onCreate binds the views, makes the status bar transparent, sizes the navigation bar, then sets
 * the switch from the stored value. Each click writes the switch's current state back under the
 * same key.
 */
package tech.garrador.fafa.activity.ff_setting;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.base.BaseActivity;
import tech.garrador.fafa.entity.Notice;
import tech.garrador.fafa.ffcommon.FFFileTools;
import tech.garrador.fafa.util.DipUtils;
import tech.garrador.fafa.util.StatusBarUtils;

public class FFPrivacySetting extends BaseActivity {
    @BindView(R.id.sw_lesson)
    SwitchCompat swLesson;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ff_activity_privacy_setting);
        // Binding happens inside creatNavView, so it must run before creatData touches swLesson.
        creatNavView();
        creatData();
    }

    private void creatNavView() {
        ButterKnife.bind(this);
        //设置根布局的参数
        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
        //设置状态栏透明
        StatusBarUtils.setTranslucentStatus(this);
        //一般的手机的状态栏文字和图标都是白色的, 可如果你的应用也是纯白色的, 或导致状态栏文字看不清
        //所以如果你是这种情况,请使用以下代码, 设置状态使用深色文字图标风格, 否则你可以选择性注释掉这个if内容
        if (!StatusBarUtils.setStatusBarDarkTheme(this, true)) {
            //如果不支持设置深色风格，使用半透明深灰色状态栏
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }

        View navBar = findViewById(R.id.ui_navigation_view);
        int statusHeight = StatusBarUtils.getStatusBarHeight(FafaApplication.getInstance());
        // The navigation bar is made tall enough to sit beneath the transparent status bar: status
        // bar height plus 44 dp converted by DipUtils, e.g. 72 px + 132 px = 204 px on a screen
        // with density 3.
        int navHeight = statusHeight + DipUtils.dip2px(FafaApplication.getInstance(), 44);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, navHeight);
        navBar.setLayoutParams(lp);
    }

    private void creatData() {
        // Restores the switch to the value saved by the last click.
        boolean b_notification = FFFileTools.getBooleanFromSharedPreferences("Setting_privacy");
        swLesson.setChecked(b_notification);
    }


    @OnClick(R.id.sw_lesson)
    public void onClick(View view) {
        Notice notice = new Notice();
        notice.setProductNotification(swLesson.isChecked());
        FFFileTools.putBooleanToSharedPreferences("Setting_privacy", swLesson.isChecked());
    }
}
