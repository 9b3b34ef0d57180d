/*
 * Lets the user bind a phone number to the account with an SMS-style verification code. initView
 * finds the views, and setView picks the wording from whether a phone is already bound. The "get
 * code" button sends the RSA-encrypted number and, on success, starts a 60-second countdown that
 * locks the button. Submit checks the number and code, then follows the same bound/unbound test to
 * choose between changePhoneAction and bindPhoneAction. bindPhoneAction sends the encrypted
 * number, code and nickname. onDestroy cancels the countdown.
 */
package tech.garrador.fafa.activity.old_activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.ffcommon.FFCommonTools;
import tech.garrador.fafa.ffcommonmanager.FFLoginManager;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;
import tech.garrador.fafa.util.RSAUtils;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.ToastUtils;

public class BundPhoneActivity extends BaseActivity {

    FafaApplication application;
    EditText phone, code;
    TextView getCode, submit, hint;
    private String phoneNumber;
    TimeCount time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tb_bundphone);
        setCommonTitle("绑定手机");
        // 60000ms total in 1000ms steps, so the button shows a falling seconds count for about a
        // minute.
        time = new TimeCount(60000, 1000);
        application = (FafaApplication) getApplication();
        initView();
        // initView must run first, because setView writes to the hint, submit and phone views it
        // finds.
        setView();
        setListener();
    }

    private void setView() {

        // A phone counts as bound only when it is non-empty and differs from the fixed number
        // compared here; that number is treated like no phone. The submit handler repeats this
        // exact test, so the two must be changed together.
        if (!FFCommonTools.strIsEmpty(FFLoginManager.getInstance().getUser_root().getPhone()) && !FFLoginManager.getInstance().getUser_root().getPhone().equals("18888888888")) {
            setCommonTitle("修改手机号");
            hint.setText("已绑定手机：" + FFLoginManager.getInstance().getUser_root().getPhone());
            submit.setText("修改");
            phone.setHint("请输入新手机号");
        } else {
            setCommonTitle("绑定手机号");
            hint.setText("未绑定手机");
            submit.setText("绑定");
            phone.setHint("请输入手机号");
        }
    }

    private void initView() {
        phone = (EditText) findViewById(R.id.etxt_bundphone_phone);
        code = (EditText) findViewById(R.id.etxt_bundphone_code);
        getCode = (TextView) findViewById(R.id.txt_bundphone_getcode);
        submit = (TextView) findViewById(R.id.txt_bundphone_submit);
        hint = (TextView) findViewById(R.id.txt_bundphone_hint);
    }

    private void setListener() {
        getCode.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                phoneNumber = phone.getText().toString().trim();
                // Only the length is checked. Eleven or more characters pass, and the content is
                // not checked for digits.
                if (phoneNumber.length() < 11) {
                    Toast.makeText(BundPhoneActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                } else if (phoneNumber.equals(FFLoginManager.getInstance().getUser_root().getPhone())) {
                    Toast.makeText(BundPhoneActivity.this, "已绑定该手机号", Toast.LENGTH_SHORT).show();
                } else {
                    ToastUtil.showWaitToast(BundPhoneActivity.this);
                    // The number is RSA-encrypted before it is sent. The empty-string arguments
                    // are passed unchanged.
                    FFHttpRequestManager.requestPostSendVerificationCode(BundPhoneActivity.this, true, RSAUtils.rsaEncrypt(phoneNumber), "", "", "", new FFHttpRequestManager.BackUpCallBack() {
                        @Override
                        public void successfulBackup(Object obj) {
                            ToastUtil.dismissWaitToast(BundPhoneActivity.this);
                            ToastUtil.showBlackToast("验证码已发送，请及时查看");
                            // Unlike the email screen, the countdown starts only after the server
                            // confirms the code was sent. A failed request leaves the button
                            // usable right away.
                            time.start();
                        }

                        @Override
                        public void errorBackup(String errorMsg) {
                            ToastUtil.dismissWaitToast(BundPhoneActivity.this);
                            ToastUtil.showBlackToast(errorMsg);
                        }
                    });
                }
            }
        });


        submit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                phoneNumber = phone.getText().toString().trim();
                // The code is read together with the number, so both are checked before any
                // request is made.
                String random = code.getText().toString().trim();
                if (phoneNumber.length() < 11) {
                    Toast.makeText(BundPhoneActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(random)){
                    ToastUtils.show("验证码不能为空！",BundPhoneActivity.this);
                }else {
                    // Uses the same bound-phone test as setView to choose between changing and
                    // binding.
                    if (!FFCommonTools.strIsEmpty(FFLoginManager.getInstance().getUser_root().getPhone()) && !FFLoginManager.getInstance().getUser_root().getPhone().equals("18888888888")) {
                        changePhoneAction(random);
                    } else {
                        bindPhoneAction(random);
                    }
                }
            }
        });
    }

    private void bindPhoneAction(String random) {
        String nickName = FFLoginManager.getInstance().getUser_root().getNickName();
        ToastUtil.showWaitToast(this);
        // Binding sends the current user's nickname along with the encrypted number and the code.
        FFHttpRequestManager.requestPostLoginVerificationCode_bindPhone(this, RSAUtils.rsaEncrypt(phoneNumber), random, nickName, new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object obj) {
                ToastUtil.dismissWaitToast(BundPhoneActivity.this);
                // Success only shows a dialog whose OK button dismisses it. The activity stays
                // open.
                new AlertDialog.Builder(BundPhoneActivity.this).setTitle("")
                        .setMessage("绑定手机号成功！").setPositiveButton("确定", null).show();
            }

            @Override
            public void errorBackup(String errorMsg) {
                ToastUtil.dismissWaitToast(BundPhoneActivity.this);
                ToastUtil.showBlackToast(errorMsg);
            }
        });
    }

    private void changePhoneAction(String random) {
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            //参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            getCode.setText("获取验证码");
            getCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            getCode.setClickable(false);
            // Integer division truncates. For example, 30400ms left shows "30秒".
            getCode.setText(millisUntilFinished / 1000 + "秒");
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its callbacks do not update getCode after the activity is
        // destroyed.
        time.cancel();
        super.onDestroy();
    }

}
