/*
 * Confirmation step of account cancellation. Requesting a code RSA-encrypts the phone number and
 * posts it through FFHttpRequestManager; on success a 60-second TimeCount locks the code button
 * and shows the seconds left. Confirm accepts at least 11 phone and 4 code characters, shows a
 * wait toast, and 1200 ms later runs invalidToken, records a log entry, shows the cancelled
 * message and closes. The timer is created in creatData and cancelled in onDestroy.
 */
package tech.garrador.fafa.activity.ff_setting;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.base.BaseActivity;
import tech.garrador.fafa.ffcommon.FFTostTools;
import tech.garrador.fafa.ffcommonmanager.FFLoginManager;
import tech.garrador.fafa.ffdbmanager.FFLogDBManager;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;
import tech.garrador.fafa.util.DipUtils;
import tech.garrador.fafa.util.RSAUtils;
import tech.garrador.fafa.util.StatusBarUtils;
import tech.garrador.fafa.util.ToastUtil;

public class FFUnRegisterSureActivity extends BaseActivity {
    @BindView(R.id.btn_sure)
    AppCompatButton btn_sure;

    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.getCode)
    AppCompatTextView getCode;

    /**
     * Both click handlers write this field from the phone input, so it holds whichever value was
     * read last.
     */
    private String phoneNumber;
    /**
     * Created once in creatData; onDestroy cancels it without a null check, so creatData must have
     * run first.
     */
    TimeCount time;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ff_activity_un_register_sure);
        creatNavView();
        creatView();
        creatData();
        setListener();
    }

    @Override
    public void onDestroy() {
        // Cancelling stops pending ticks from touching getCode after the screen is gone.
        time.cancel();
        super.onDestroy();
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
        int navHeight = statusHeight + DipUtils.dip2px(FafaApplication.getInstance(), 44);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, navHeight);
        navBar.setLayoutParams(lp);
    }

    private void creatView() {
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                phoneNumber = phone.getText().toString().trim();
                String codeText = code.getText().toString().trim();
                // Only length is checked after trimming: "1234567890" (10 characters) is rejected,
                // and any 11 or more characters pass.
                if (phoneNumber.equals("") || phoneNumber.length() < 11) {
                    //提示
                    Toast.makeText(FFUnRegisterSureActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    if (codeText.equals("") || codeText.length() < 4) {
                        //提示
                        Toast.makeText(FFUnRegisterSureActivity.this, "请输入正确的验证码", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        //延时后提示注销成功
                        FFTostTools.showWaitToast(FFUnRegisterSureActivity.this);
                        // The Handler is created on the UI thread where onClick runs, so the
                        // runnable also runs there and may update views.
                        Handler handler = new Handler();
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                //关闭等待
                                FFTostTools.dismissWaitToast(FFUnRegisterSureActivity.this);
                                Toast.makeText(FFUnRegisterSureActivity.this, "您的账号已注销", Toast.LENGTH_SHORT).show();
                                FFLoginManager.getInstance().invalidToken();
                                FFLogDBManager.getInstance().recordNewWorkNotes("604", "", null, null, "");
                                finish();
                            }
                        };
                        // The wait toast stays visible for the 1200 ms until the runnable
                        // dismisses it.
                        handler.postDelayed(runnable, 1200);

                    }
                }
            }
        });


    }

    private void creatData() {
        // 60000 ms in total with a tick every 1000 ms, so the button counts down about sixty
        // seconds before unlocking.
        time = new TimeCount(60000, 1000);
    }

    private void setListener() {
        getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                phoneNumber = phone.getText().toString().trim();
                if (phoneNumber.equals("") || phoneNumber.length() < 11) {
                    //提示
                    Toast.makeText(FFUnRegisterSureActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    ToastUtil.showWaitToast(FFUnRegisterSureActivity.this);
                    FFHttpRequestManager.requestPostSendVerificationCode(FFUnRegisterSureActivity.this, false, RSAUtils.rsaEncrypt(phoneNumber), "", "", "", new FFHttpRequestManager.BackUpCallBack() {
                        @Override
                        public void successfulBackup(@Nullable Object object) {
                            ToastUtil.dismissWaitToast(FFUnRegisterSureActivity.this);
                            ToastUtil.showBlackToast("验证码已发送，请及时查看");
                            // The countdown starts only after the request succeeds; on error the
                            // button stays clickable so the user can ask again.
                            time.start();

                        }

                        @Override
                        public void errorBackup(String error) {
                            ToastUtil.dismissWaitToast(FFUnRegisterSureActivity.this);
                            ToastUtil.showBlackToast(error);

                        }
                    });

                }

            }
        });
    }


    /**
     * Countdown that locks the code button while running, then restores its label and clickability
     * when done; start can run it again after it finishes.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//millisInFuture总计时长，countDownInterval时间间隔(一般为1000ms
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            getCode.setText("获取验证码");
            getCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Locking on every tick rather than once means the button is disabled from the first
            // tick, which arrives as soon as start is called.
            getCode.setClickable(false);
            // Integer division truncates, e.g. 42800 ms left shows "42秒".
            getCode.setText(millisUntilFinished / 1000 + "秒");
        }
    }
}
