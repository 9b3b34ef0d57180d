/*
 * First step of account cancellation. It shows the logged-in user's phone number with characters 3
 * to 6 masked, plus a button. The button opens FFUnRegisterSureActivity and finishes this screen,
 * so pressing back on the next screen does not return here.
 */
package tech.garrador.fafa.activity.ff_setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.base.BaseActivity;
import tech.garrador.fafa.ffcommonmanager.FFLoginManager;
import tech.garrador.fafa.util.DipUtils;
import tech.garrador.fafa.util.StatusBarUtils;

public class FFUnRegisterActivity extends BaseActivity {

    @BindView(R.id.textView_phone)
    AppCompatTextView textView_phone;
    @BindView(R.id.btn_next)
    AppCompatButton btn_next;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ff_activity_un_register);
        creatNavView();
        creatView();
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
        // Same sizing as the other settings screens: status bar height plus 44 dp, so the bar's
        // content starts below the transparent status bar.
        int navHeight = statusHeight + DipUtils.dip2px(FafaApplication.getInstance(), 44);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, navHeight);
        navBar.setLayoutParams(lp);
    }

    private void creatView() {
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(FFUnRegisterActivity.this, FFUnRegisterSureActivity.class);
                startActivity(intent);
                // Finishing removes this screen from the back stack once the confirmation screen
                // starts.
                finish();
            }
        });
    }

    private void creatData() {
        // Requires a logged-in user with a non-null phone, since both are dereferenced directly.
        String phone = FFLoginManager.getInstance().getUser_root().getPhone();
        if (phone.length() > 7) {
            // 隐藏第 4 到第 7 位
            String replace = "****";
            // Keeps indexes 0 to 2 and everything from index 7 on, replacing indexes 3 to 6:
            // "12345678901" becomes "123****8901". Numbers of 7 characters or fewer leave the text
            // as the layout set it.
            String afterReplace = phone.substring(0, 3) + replace + phone.substring(7);
            textView_phone.setText(afterReplace);
        }
    }
}
