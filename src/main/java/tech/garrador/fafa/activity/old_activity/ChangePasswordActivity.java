/*
 * Lets the user change their password. On confirm, it reads the old password and the new one twice
 * and checks them locally. It then sends a PATCH with the old password wrapped in an "extra" JSON
 * object and the new password at top level. The reply arrives as a Handler message whose what code
 * picks the outcome: 0 carries a VolleyError whose body's errorMsg is shown, 1 is a plain failure,
 * and 2 is success. On success the stored login info takes the new password, the analytics profile
 * is signed off and the screen closes.
 */
package tech.garrador.fafa.activity.old_activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.network.HttpAccessorVersionTwo;
import tech.garrador.fafa.util.ToastUtil;

public class ChangePasswordActivity extends tech.garrador.fafa.base.BaseActivity {

    /**
     * Same object as this, used inside the listener and handler so they can reach the activity
     * without the outer-class prefix.
     */
    private Activity activity;

    private EditText edOldPassword,//旧密码
            edNewPassword,//新密码
            edNewPasswordAgain;//再次输入新密码

    /**
     * Hold the values of the last confirm tap; each tap overwrites them before validation.
     */
    private String oldPassWord,//旧密码
            newPassword,//新密码
            newPasswordAgain;//再次输入新密码

    private Button btnTrue;//确认
    private HttpAccessorVersionTwo httpAccessorVersionTwo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置布局内容
        setContentView(R.layout.activity_change_password);
        setCommonTitle("修改密码");
        // The init steps run in a fixed order; initView must precede setListener, which
        // dereferences btnTrue.
        initView();
        initInstance();
        initData();
        setViewData();
        setListener();
    }

    protected void initView() {
        edOldPassword = (EditText) findViewById(R.id.ed_old_password);
        edNewPassword = (EditText) findViewById(R.id.ed_new_password);
        edNewPasswordAgain = (EditText) findViewById(R.id.ed_new_password_again);
        btnTrue = (Button) findViewById(R.id.btn_true);

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    protected void initInstance() {
        activity = this;
        httpAccessorVersionTwo = new HttpAccessorVersionTwo(this);

    }

    protected void initData() {

    }

    protected void setViewData() {

    }

    protected void setListener() {
        btnTrue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inputs are trimmed, so surrounding spaces never count toward emptiness, matching
                // or length; for example, "  abc123 " becomes "abc123".
                oldPassWord = edOldPassword.getText().toString().trim();
                newPassword = edNewPassword.getText().toString().trim();
                newPasswordAgain = edNewPasswordAgain.getText().toString().trim();
                //判断是否为空
                if (TextUtils.isEmpty(oldPassWord) || TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(newPasswordAgain)) {
                    ToastUtil.showToast(activity, "输入框不能为空");
                } else {
                    //判断两次新密码是否一致
                    if (!newPassword.equals(newPasswordAgain)) {
                        ToastUtil.showToast(activity, "两次新密码不一致");
                    } else {
                        //判断密码是否为6到16位之间
                        if (!newPasswordAgain.matches("[a-zA-Z\\d+]{6,16}")) {
                            // Reached when the new password is not 6 to 16 characters drawn from
                            // ASCII letters, digits and '+'; for example, "abc12" (5 characters)
                            // and "abc_123" (underscore) both land here.
                            ToastUtil.showToast(ChangePasswordActivity.this, "密码必须在6~16位之间！");
                        } else {
                            //修改密码
                            //封装旧密码信息
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("oldPassword", oldPassWord);
                            // The old password travels as a nested JSON object under "extra",
                            // beside the top-level "password" field.
                            JSONObject jsonObject = new JSONObject(map);

                            //封装请求体
                            Map<String, Object> map2 = new HashMap<String, Object>();
                            map2.put("extra", jsonObject);
                            map2.put("password", newPasswordAgain);
                            // The no-argument Handler attaches to the looper of the thread running
                            // onClick, which is the UI thread, so handleMessage can show toasts
                            // and finish the activity directly. The trailing 2 is passed to
                            // excutePatchObjectRequest as is.
                            FafaApplication.getInstance().excutePatchObjectRequest("https://api.vendor.example/fafa/v2/Users", map2, new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    super.handleMessage(msg);

                                    // Only what codes 0, 1 and 2 are handled; any other code does
                                    // nothing.
                                    switch (msg.what){
                                        case 0:
                                            // If there is no network response, the body is not
                                            // JSON, or "errorMsg" is missing, the exception is
                                            // printed and a generic failure toast is shown.
                                            try {
                                                //获取错误信息
                                                VolleyError error = (VolleyError) msg.obj;
                                                NetworkResponse networkResponse = error.networkResponse;
                                                byte[] htmlBodyBytes = networkResponse.data;
                                                String str = new String(htmlBodyBytes,"utf-8");

                                                JSONObject jsonObject = new JSONObject(str);
                                                if (jsonObject.getString("errorMsg") != null){
                                                    ToastUtil.showToast(activity, jsonObject.getString("errorMsg"));
                                                }else {
                                                    ToastUtil.showToast(activity, "密码修改失败~");
                                                }

                                            }catch (Exception e){
                                                e.printStackTrace();
                                                ToastUtil.showToast(activity, "密码修改失败~");
                                            }

                                            break;
                                        case 1:
                                            ToastUtil.showToast(activity, "密码修改失败~");
                                            break;
                                        case 2:
                                            ToastUtil.showToast(activity, "密码修改成功！");
                                            // Uses newPasswordAgain, which equals newPassword
                                            // after the check above. It is saved through the login
                                            // info into the private "user_data" preferences.
                                            FafaApplication.getInstance().getLoginInfo().updatePassword(newPasswordAgain, getSharedPreferences("user_data", Context.MODE_PRIVATE));
                                            // Ends the signed-in analytics profile before the
                                            // screen closes.
                                            MobclickAgent.onProfileSignOff();
                                            activity.finish();

                                            break;
                                    }

                                }
                            },2);
                        }

                    }
                }
            }

        });

    }

}
