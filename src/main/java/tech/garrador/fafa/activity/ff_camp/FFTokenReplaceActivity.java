/*
 * Lets the user type an access token and apply it through the shared login manager as a debug
 * override. The text watcher keeps the login button disabled and greyed while the field is empty.
 * The click handler stores the debug flag and the new token on the manager, asks it to refresh
 * user info, and shows a confirmation dialog 600 ms later. When the IM switch is on, it also sets
 * the IM debug flag and runs a second refresh; it then records a log note, with a code that
 * depends on the switch.
 */
package tech.garrador.fafa.activity.ff_camp;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.base.FFBaseActivity;
import tech.garrador.fafa.ffcommonmanager.FFLoginManager;
import tech.garrador.fafa.ffdbmanager.FFLogDBManager;
import tech.garrador.fafa.util.DipUtils;
import tech.garrador.fafa.util.StatusBarUtils;

public class FFTokenReplaceActivity extends FFBaseActivity {

    @BindView(R.id.et_phone)
    AppCompatEditText etPhone;
    @BindView(R.id.btn_login)
    AppCompatButton btnLogin;
    @BindView(R.id.switch_IM)
    SwitchCompat switchIM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ff_token_replace);

        // Must run before creatView, because creatNavBar is where ButterKnife.bind fills etPhone,
        // btnLogin and switchIM, and creatView uses all three at once.
        creatNavBar();

        creatView();

    }

    //创建NavBar
    private void creatNavBar() {
        // Binding only works after setContentView has inflated the layout, so the annotated fields
        // resolve against the views of activity_ff_token_replace.
        ButterKnife.bind(this);
        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
        StatusBarUtils.setTranslucentStatus(this);
        if (!StatusBarUtils.setStatusBarDarkTheme(this, true)) {
            //如果不支持设置深色风格 为了兼容总不能让状态栏白白的看不清, 于是设置一个状态栏颜色为半透明,
            //这样半透明+白=灰, 状态栏的文字能看得清
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }

        View cl_nav_bar = findViewById(R.id.cl_nav_bar);
        // The bar height is the status-bar height plus 44 dp converted to pixels, so the bar's
        // content sits below the translucent status bar. For example, a 72 px status bar plus 44
        // dp at density 3 (132 px) gives 204 px.
        int paddingTop = StatusBarUtils.getStatusBarHeight(FafaApplication.getInstance()) + DipUtils.dip2px(FafaApplication.getInstance(), 44);
        // LinearLayout params are built here, so the nav bar's parent in the layout is expected to
        // be a LinearLayout.
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, paddingTop);
        cl_nav_bar.setLayoutParams(layoutparams);
    }

    private void creatView() {
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button state follows whether the field has any characters at all, so text
                // made only of spaces still enables the button.
                if (s.length() > 0) {
                    btnLogin.setBackground(getResources().getDrawable(R.drawable.bg_btn_gradient_2r));
                    btnLogin.setClickable(true);
                    btnLogin.setEnabled(true);
                }else {
                    btnLogin.setBackground(getResources().getDrawable(R.drawable.bg_btn_gradient_2));
                    btnLogin.setClickable(false);
                    btnLogin.setEnabled(false);
                }
            }
        });

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickBtnAction();
            }
        });

    }

    private void clickBtnAction() {
        // Repeats the button's guard, so a click that arrives while the text is empty changes
        // nothing.
        if (!TextUtils.isEmpty(etPhone.getText().toString())) {
            // The flag and the token are written to the shared manager singleton before
            // refreshUserInfo is called, so both are already set when that refresh starts.
            FFLoginManager.getInstance().isDebugAccessToken = true;
            FFLoginManager.getInstance().newAccessToken = etPhone.getText().toString();
            refreshUserInfo();

            // The Handler uses the current (main) thread's looper. The message re-reads the field
            // when the dialog appears, so it shows whatever text is there 600 ms after the click.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    new AlertDialog.Builder(FFTokenReplaceActivity.this)
                            .setMessage("AccessToken替换成功！" + etPhone.getText().toString())
                            .setPositiveButton("确定", null)
                            .show();
                }
            }, 600);

            // With IM checked, isDebugIM is set and a second refresh runs with true. Either way
            // exactly one log entry is recorded, and its code differs by branch.
            if (switchIM.isChecked()) {
                FFLoginManager.getInstance().isDebugIM = true;
                FFLoginManager.getInstance().refreshUserInfoEveryLogin(true, null);
                FFLogDBManager.getInstance().recordNewWorkNotes("6062", "", null, null, "");
            } else {
                FFLogDBManager.getInstance().recordNewWorkNotes("6061", "", null, null, "");
            }

        }
    }

    /**
     * Starts a refresh with false and no callback, so this activity gets no result back from it.
     */
    private void refreshUserInfo() {
        FFLoginManager.getInstance().refreshUserInfoEveryLogin(false, null);
    }

}
