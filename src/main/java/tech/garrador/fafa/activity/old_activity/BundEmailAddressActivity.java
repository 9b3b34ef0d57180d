/*
 * Lets the user bind an email address, or replace the one already bound, using an emailed
 * verification code. The "get code" button validates the address, sends a request through
 * MeFragmentBiz.bundEmail with confirm set to "false", and starts a 60-second countdown that locks
 * the button. The submit button confirms the address in a dialog, then sends the same request with
 * the typed code and confirm set to "true". Results come back as messages to the public static
 * handler created in getData. An Integer status becomes a toast; a result string refreshes user
 * info and closes the screen. onDestroy stops the timer and detaches the handler.
 */
package tech.garrador.fafa.activity.old_activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.biz.MeFragmentBiz;
import tech.garrador.fafa.ffcommonmanager.FFLoginManager;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;

public class BundEmailAddressActivity extends BaseActivity {
    /**
     * The activity itself, used as the AlertDialog context inside the anonymous listeners.
     */
    private Context context = this;

    private String emailAddress;

    EditText input, inputCode;
    TextView hint;
    TextView submit;
    TextView getCode;
    FafaApplication application;
    TimeCount time;

    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tb_bundemailaddress);
        setCommonTitle("绑定邮箱");
        type = getIntent().getIntExtra("fromWhere", 0);

        input = (EditText) findViewById(R.id.etxt_bundEmailAdd_email);
        hint = (TextView) findViewById(R.id.txt_bundEmailAdd_hint);
        submit = (TextView) findViewById(R.id.txt_tb_title_submit);
        getCode = (TextView) findViewById(R.id.txt_bundEmailAdd_getAuthCode);
        inputCode = (EditText) findViewById(R.id.etxt_bundEmailAdd_authcode);
        application = (FafaApplication) getApplication();
        // 60000ms total with a tick every 1000ms gives about sixty one-second updates of the
        // button text before onFinish restores it.
        time = new TimeCount(60000, 1000);
        setView();
        setListener();
        // getData assigns the static handler. It runs in onCreate, before any button can be
        // pressed, so replies to either request always find a handler.
        getData();
    }

    private void setView() {
        // A non-empty stored email means this is a change rather than a first binding. Both this
        // screen text and the request keys below switch on the same test.
        if (!FFLoginManager.getInstance().getUser_root().getEmail().isEmpty()) {
            setCommonTitle("修改邮箱");
            hint.setText("已绑定邮箱：" + FFLoginManager.getInstance().getUser_root().getEmail());
            input.setHint("请输入新邮箱地址");
        } else {
            setCommonTitle("绑定邮箱");
            input.setHint("请输入邮箱地址");
            hint.setText("请输入邮箱：");
        }
    }

    private void setListener() {
        getCode.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                emailAddress = input.getText().toString().trim();
                if (emailAddress.equals("")) {
                    Toast.makeText(BundEmailAddressActivity.this, "邮箱不能为空", Toast.LENGTH_SHORT).show();
                } else if (emailAddress.equals(FFLoginManager.getInstance().getUser_root().getEmail())) {
                    Toast.makeText(BundEmailAddressActivity.this, "已绑定该邮箱！", Toast.LENGTH_SHORT).show();
                } else {
                    if (Utility.isEmail(emailAddress)) {
                        if (Utility.isInternetAvailable(BundEmailAddressActivity.this)) {
                            HashMap<String, String> params = new HashMap<String, String>();
                            // Changing an existing email uses the memail, mcode and mconfirm keys.
                            // A first binding uses email, code and confirm. An empty code with
                            // confirm "false" asks the server to send a code.
                            if (!FFLoginManager.getInstance().getUser_root().getEmail().isEmpty()) {
                                params.put("memail", emailAddress);
                                params.put("mcode", "");
                                params.put("mconfirm", "false");
                            } else {
                                params.put("email", emailAddress);
                                params.put("code", "");
                                params.put("confirm", "false");
                            }
                            MeFragmentBiz.bundEmail(BundEmailAddressActivity.this, params);
                            // The countdown starts as soon as the request is issued, without
                            // waiting for its reply. A failed send still locks the button for 60
                            // seconds.
                            time.start();
                        } else {
                            Toast.makeText(BundEmailAddressActivity.this, "请联网后重试！", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(BundEmailAddressActivity.this, "请输入正确的邮箱地址！", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                emailAddress = input.getText().toString().trim();
                if (emailAddress.equals("")) {
                    Toast.makeText(BundEmailAddressActivity.this, "邮箱不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    if (Utility.isEmail(emailAddress)) {
                        // The address is re-validated on submit because it may have been edited
                        // since the code was requested.
                        AlertDialog dialog = new AlertDialog.Builder(context).setTitle("请确认")
                                .setMessage("请确认您需要绑定的邮箱是：" + emailAddress)
                                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // If isLogin returns false, the dialog closes and no
                                        // request is sent.
                                        if (Utility.isLogin(BundEmailAddressActivity.this)) {
                                            HashMap<String, String> params = new HashMap<String, String>();
                                            if (!FFLoginManager.getInstance().getUser_root().getEmail().isEmpty()) {
                                                params.put("memail", emailAddress);
                                                // The typed code is sent as entered (trimmed). An
                                                // empty code is not blocked here and is left to the
                                                // server's status reply.
                                                params.put("mcode", inputCode.getText().toString().trim());
                                                params.put("mconfirm", "true");
                                            } else {
                                                params.put("email", emailAddress);
                                                params.put("code", inputCode.getText().toString().trim());
                                                params.put("confirm", "true");
                                            }
                                            MeFragmentBiz.bundEmail(BundEmailAddressActivity.this, params);
                                        }
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).create();
                        dialog.show();
                    } else {
                        Toast.makeText(BundEmailAddressActivity.this, "请输入正确的邮箱地址！", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }

    private void getData() {
        // The two message kinds are told apart by what. A value of 1 carries a result whose string
        // form counts as success. A value of 3 carries an Integer status code. Any other what, or
        // a null obj, is ignored.
        handler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        if (msg.obj != null) {
                            String str = msg.obj.toString();
                            parseData(str);
                        }
                        break;
                    case 3:
                        if (msg.obj != null) {
                            int code = (Integer) msg.obj;
                            String str = "";
                            // Each listed status maps to a message, for example 409 becomes the
                            // wrong-code toast. Any other status leaves str empty, and no toast is
                            // shown.
                            switch (code) {
                                case 400:
                                    str = "邮箱格式不正确";
                                    break;
                                case 403:
                                    str = "发送验证码失败";
                                    break;
                                case 404:
                                    str = "发送验证码成功,请到邮箱中查看！";
                                    break;
                                case 406:
                                    str = "请输入验证码";
                                    break;
                                case 409:
                                    str = "输入的验证码不正确";
                                    break;

                            }
                            if (str != "") {
                                Toast.makeText(BundEmailAddressActivity.this, str, Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                }
            }
        };
        // myHandler remembers this instance's handler so onDestroy can tell whether the shared
        // static field still points at it.
        myHandler = handler;
    }

    /**
     * Public and static, so code outside this class can post to whichever instance last ran
     * getData.
     */
    public static Handler handler;
    private Handler myHandler;

    private void parseData(String result) {
        // Success refreshes the cached user so the new email appears elsewhere, then closes this
        // screen.
        FFLoginManager.getInstance().refreshUserInfoEveryLogin(false,null);
        ToastUtil.showToast(BundEmailAddressActivity.this, "邮箱绑定成功！");
        finish();
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            // 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            getCode.setText("发送验证码到邮箱");
            getCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            getCode.setClickable(false);
            // Integer division truncates. For example, 59999ms left displays as "59秒" and 1500ms
            // as "1秒".
            getCode.setText(millisUntilFinished / 1000 + "秒");
        }
    }

    protected void onResume() {
        super.onResume();
    }

    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Cancelling first stops ticks and onFinish from touching getCode after the activity is
        // gone.
        time.cancel();
        if (myHandler != null) {
            myHandler.removeCallbacksAndMessages(null);
            // The static field is replaced only if it still belongs to this instance. A newer
            // instance's handler is left alone. Later posts land on a plain Handler that ignores
            // them instead of on this destroyed activity.
            if (handler == myHandler) {
                handler = new Handler();
            }
            myHandler = null;
        }
        super.onDestroy();
    }
}
