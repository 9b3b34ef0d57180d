/*
 * Drives one screen that switches between three modes (sign-in, registration, and password reset,
 * which reuses the registration form) and sends each form to the server over HTTP. The mode lives
 * in the tab field: onCreate reads it from the launching intent, initView shows the matching
 * panel, and the tab and link listeners change both the panels and tab. The registration panel's
 * main button reads tab to pick between toChangePassword and toRegister, and its get-code button
 * starts a 60-second TimeCount once the SMS request succeeds. Sign-in sends a Volley GET with a
 * Basic Authorization header and stores the returned tokens in FFLoginManager. The WeChat open SDK
 * is registered at creation, and onResume turns any auth response left in WXEntryActivity.baseResp
 * into an access-token request URL.
 */
package tech.garrador.fafa.activity.old_activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.ffcommonmanager.FFLoginManager;
import tech.garrador.fafa.network.HttpAccessor;
import tech.garrador.fafa.network.HttpAccessorVersionTwo;
import tech.garrador.fafa.util.ACache;
import tech.garrador.fafa.util.Base64;
import tech.garrador.fafa.util.InitAppIdUtils;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;
import tech.garrador.fafa.wxapi.WXEntryActivity;

/**
 * Setup in onCreate must run in this order: the views must be found before the listeners are
 * attached, and initAppIdUtils must be assigned before regToWx reads the app id from it.
 */
public class LoginRegisterActivity extends tech.garrador.fafa.base.BaseActivity {
    /**
     * These two clickable layouts act as tabs, and the triangle TextViews below mark which tab is
     * active by switching between VISIBLE and INVISIBLE.
     */
    private LinearLayout tvRegister;
    private LinearLayout tvLogin;
    private TextView tvRegisterTriangle;
    private TextView tvLoginTriangle;
    /**
     * Only one of these two panels is VISIBLE at a time; the other is GONE, so it takes no space
     * in the layout.
     */
    private LinearLayout linRegister;
    private LinearLayout linLogin;
    //注册布局
    private EditText regPhoneNum;
    private EditText regCode;
    private Button regGetCode;
    private EditText regPassword;
    private EditText regNikename;
    private EditText regRealName;
    private TextView regLook;
    private Button btnRegister;
    //登陆布局   //登陆电话号码  登陆密码 登陆 忘记密码
    private EditText loginPhoneNum;
    private EditText loginPassword;
    private Button logForgetPassword;
    private EditText edtInvatation;
    private LinearLayout edtInvatationLayout;
    private Button btnLogin;

    /**
     * These prompt layouts start hidden and are shown when a required field is left empty; nothing
     * in this class hides them again.
     */
    private LinearLayout linRegPrpmpt;
    private LinearLayout linLogPrpmpt;
    private LinearLayout linNikeName;

    private TextView tvTitle;
    private Activity activity;
    private FafaApplication application;
    private String strPhone;
    private String strPass;
    // 倒计时
    TimeCount time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_register);
        tab = getIntent().getIntExtra("extra_tab", 0);
        application = (FafaApplication) getApplication();
        // The timer runs for 60000 ms and ticks every 1000 ms, so the get-code button counts down
        // for about a minute. The same instance is restarted after each successful SMS request.
        time = new TimeCount(60000, 1000);
        initView();
        initInstance();
        initData();
        setViewData();
        setListener();

        initAppIdUtils = new InitAppIdUtils(this);
        regToWx();

    }

    /**
     * The field starter value 1 is replaced in onCreate by the intent extra, which defaults to 0.
     * The value -1 means password reset, 1 means sign-in, and any other value means registration.
     */
    private int tab = 1;

    protected void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_login_register_title);
        tvRegister = (LinearLayout) findViewById(R.id.tv_register);
        tvLogin = (LinearLayout) findViewById(R.id.tv_login);
        tvRegisterTriangle = (TextView) findViewById(R.id.tv_triangle_register);
        tvLoginTriangle = (TextView) findViewById(R.id.tv_triangle_login);
        linRegister = (LinearLayout) findViewById(R.id.lin_register);
        linLogin = (LinearLayout) findViewById(R.id.lin_login);
        regPhoneNum = (EditText) findViewById(R.id.reg_phonenum);
        regGetCode = (Button) findViewById(R.id.reg_getcode);
        regCode = (EditText) findViewById(R.id.reg_code);
        regPassword = (EditText) findViewById(R.id.reg_password);
        regNikename = (EditText) findViewById(R.id.reg_nikename);
        regRealName = (EditText) findViewById(R.id.reg_realname);
        regLook = (TextView) findViewById(R.id.reg_look);
        btnRegister = (Button) findViewById(R.id.btn_register);
        edtInvatation = findViewById(R.id.edt_invatation);
        edtInvatationLayout = findViewById(R.id.edt_invatation_layout);
        loginPhoneNum = (EditText) findViewById(R.id.login_phonenum);
        loginPassword = (EditText) findViewById(R.id.login_password);
        logForgetPassword = (Button) findViewById(R.id.log_forgetpass);
        btnLogin = (Button) findViewById(R.id.btn_login);
        linRegPrpmpt = (LinearLayout) findViewById(R.id.lin_reg_prompt);
        linLogPrpmpt = (LinearLayout) findViewById(R.id.lin_log_prompt);
        linNikeName = (LinearLayout) findViewById(R.id.lin_reg_nikename);

        // Picks the panel from tab: for example, an extra of 1 shows the sign-in panel, and an
        // absent extra (0) shows registration. Only -1 also hides the nickname row and relabels
        // the register button for the reset flow.
        if (tab != -1) {
            if (tab == 1) {
                tvRegisterTriangle.setVisibility(View.INVISIBLE);
                tvLoginTriangle.setVisibility(View.VISIBLE);
                linRegister.setVisibility(View.GONE);
                linLogin.setVisibility(View.VISIBLE);
            } else {
                tvRegisterTriangle.setVisibility(View.VISIBLE);
                tvLoginTriangle.setVisibility(View.INVISIBLE);
                linRegister.setVisibility(View.VISIBLE);
                linLogin.setVisibility(View.GONE);
            }
        } else {
            //忘记密码
            tvRegisterTriangle.setVisibility(View.VISIBLE);
            tvLoginTriangle.setVisibility(View.INVISIBLE);
            linRegister.setVisibility(View.VISIBLE);
            linLogin.setVisibility(View.GONE);
            tvLogin.setVisibility(View.VISIBLE);
            tvTitle.setText("");
            btnRegister.setText("确认修改");
            linNikeName.setVisibility(View.GONE);
        }
    }

    protected void initData() {

    }

    protected void setViewData() {

    }

    protected void initInstance() {
        activity = this;
        httpAccessor = new HttpAccessor(this);
        httpAccessorVersionTwo = new HttpAccessorVersionTwo(activity);
    }

    protected void setListener() {
        // Switching to registration sets tab to 0, so the shared button then calls toRegister even
        // if reset mode was active before.
        tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvRegisterTriangle.setVisibility(View.VISIBLE);
                tvLoginTriangle.setVisibility(View.INVISIBLE);
                linRegister.setVisibility(View.VISIBLE);
                linLogin.setVisibility(View.GONE);
                tab = 0;
            }
        });
        // This listener does not change tab. It clears the title and the register button label and
        // shows the invitation-code row again, since reset mode hides that row.
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvRegisterTriangle.setVisibility(View.INVISIBLE);
                tvLoginTriangle.setVisibility(View.VISIBLE);
                linRegister.setVisibility(View.GONE);
                linLogin.setVisibility(View.VISIBLE);
                tvTitle.setText("");
                btnRegister.setText("");
                edtInvatationLayout.setVisibility(View.VISIBLE);
            }
        });
        //注册获得验证码
        regGetCode.setOnClickListener(new View.OnClickListener() {
            // Sends the trimmed phone number to the SMS endpoint. The countdown starts only when
            // the handler gets a success message, so a failed request leaves the button clickable.
            @Override
            public void onClick(View v) {
                // An empty number stops here with a toast, before any request is made. The
                // number's format is not checked in this listener.
                String str = regPhoneNum.getText().toString().trim();//电话号码
                if (TextUtils.isEmpty(str)) {
                    ToastUtil.showToast(LoginRegisterActivity.this, "请填写手机号码！");
                    return;
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("mobile", str);//添加请求参数和值
                // The handler is created on the thread that makes this call, so handleMessage runs
                // there. A what of 0 carries the VolleyError in msg.obj, and 1 and 2 both count as
                // success; the final argument 2 matches one of those success cases.
                httpAccessorVersionTwo.excutePostObjectRequest("https://api.app.example/app/v2/SMSServers",
                        map, new Handler() {
                            public void handleMessage(Message msg) {
                                super.handleMessage(msg);
                                switch (msg.what) {
                                    case 0:
                                        try {
                                            VolleyError volleyError = (VolleyError) msg.obj;
                                            NetworkResponse networkResponse = volleyError.networkResponse;

                                            // Only HTTP 400 replies are read. Their body is
                                            // decoded as UTF-8 JSON with errorCode and errorMsg
                                            // fields, and any failure while reading it, such as a
                                            // missing response or a body that is not JSON, is
                                            // caught and only printed.
                                            if (networkResponse.statusCode == 400) {
                                                String result = new String(volleyError.networkResponse.data, StandardCharsets.UTF_8);
                                                JSONObject json = new JSONObject(result);
                                                // Error codes 0030 and 0031 show errorMsg through
                                                // Utility.showMsg; any other code shows errorMsg as
                                                // a toast.
                                                if (json.getString("errorCode").equals("0030")) {
                                                    Utility.showMsg(json.getString("errorMsg"), activity);
                                                } else if (json.getString("errorCode").equals("0031")) {
                                                    Utility.showMsg(json.getString("errorMsg"), activity);
                                                } else {
                                                    ToastUtil.showToast(activity, json.getString("errorMsg"));
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        break;
                                    case 1: //SMS sending successful
                                        time.start();
                                        ToastUtil.showToast(activity, "验证码已发送，请及时查看手机");
                                        break;
                                    case 2:
                                        time.start();
                                        ToastUtil.showToast(activity, "验证码已发送，请及时查看手机");
                                        break;
                                }
                            }
                        }, 2);
            }
        });
        logForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvRegisterTriangle.setVisibility(View.VISIBLE);
                tvLoginTriangle.setVisibility(View.INVISIBLE);
                linRegister.setVisibility(View.VISIBLE);
                linLogin.setVisibility(View.GONE);
                tvTitle.setText("");
                btnRegister.setText("确认修改");
                tab = -1;
                edtInvatationLayout.setVisibility(View.GONE);
                linNikeName.setVisibility(View.GONE);
            }
        });
        regLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, DisclaimerActivity.class));
            }
        });
        //注册
        btnRegister.setOnClickListener(new View.OnClickListener() {
            // One button serves two flows: tab == -1 (set by the forgot-password button) sends a
            // password reset, and any other value sends a registration.
            @Override
            public void onClick(View v) {
                if (tab == -1) {
                    toChangePassword();
                } else {
                    toRegister();
                }
            }

        });

        //登陆
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toLogin();
            }
        });
    }

    /**
     * Resets the password for a phone number using an SMS code. It reuses the registration fields
     * and sends loginName, the URL-encoded password, and the code inside a nested extra JSON
     * object as a PATCH request.
     */
    private void toChangePassword() {
        String phoneNum;
        String code;
        phoneNum = regPhoneNum.getText().toString().trim();//电话号码
        strPass = regPassword.getText().toString().trim();//密码
        // The trimmed password is written to ACache under the key "password" before the fields are
        // checked, so an input that later fails checking is still stored.
        ACache.get(this).put("password", strPass);
        code = regCode.getText().toString().trim();//验证码
        // All three fields are required. If any is empty, the shared registration prompt is shown
        // and nothing is sent.
        if (TextUtils.isEmpty(phoneNum) || TextUtils.isEmpty(strPass) || TextUtils.isEmpty(code)) {
            //弹出提示
            linRegPrpmpt.setVisibility(View.VISIBLE);
        } else {
            if (!Utility.isPhoneNO(phoneNum)) {
                ToastUtil.showToast(LoginRegisterActivity.this, "请输入正确的手机号码");
                return;
            }
            // The pattern requires 6 to 16 characters of any kind; for example, "abcde" fails and
            // "abcdef" passes. Because String.matches must match the whole string, longer input
            // fails too.
            if (!strPass.matches(".{6,16}")) {
                ToastUtil.showToast(LoginRegisterActivity.this, "密码必须在6~16位之间！");
                return;
            }
            // Only the reset flow checks connectivity before sending. The registration flow calls
            // its request without this check.
            if (Utility.isInternetAvailable(activity)) {
                HashMap<String, String> map2 = new HashMap<>();
                map2.put("verificationCode", code);
                JSONObject jsonObject = new JSONObject(map2);
                HashMap<String, Object> map = new HashMap<>();
                map.put("loginName", phoneNum);
                map.put("password", Utility.urlEnodeUTF8(strPass));
                map.put("extra", jsonObject);
                HttpAccessorVersionTwo httpAccessorVersionTwo = new HttpAccessorVersionTwo(this);
                // This uses a new local HttpAccessorVersionTwo rather than the field, and a
                // handler whose success case is 6, matching the last argument.
                httpAccessorVersionTwo.excutePatchObjectRequest("https://api.app.example/app/v2/Users", map, new Handler() {
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        switch (msg.what) {
                            case 0:
                                Toast.makeText(activity, "", Toast.LENGTH_LONG).show();
                                break;
                            // On success the view switches to the sign-in panel, but tab keeps -1,
                            // so the shared register button stays in reset mode.
                            case 6:
                                ToastUtil.showToast(activity, "修改成功，请登录");
                                tvRegisterTriangle.setVisibility(View.INVISIBLE);
                                tvLoginTriangle.setVisibility(View.VISIBLE);
                                linRegister.setVisibility(View.GONE);
                                linLogin.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                }, 6);
            } else {
                ToastUtil.showToast(activity, "网络连接不上，请检查网络连接");
            }
        }
    }

    /**
     * initAppIdUtils supplies the app id and secret used by regToWx and getCodeRequest. It is null
     * until onCreate assigns it.
     */
    private InitAppIdUtils initAppIdUtils;
    /**
     * The SDK handle is static, so it is created once per process and shared by every instance of
     * this activity.
     */
    public static IWXAPI api;

    /**
     * toLogin sets this just before queuing its request, and the anonymous request's getHeaders
     * reads it when Volley builds the headers.
     */
    String authorization = "";

    /**
     * Registers a new account. The verification and invitation codes go inside a nested extra JSON
     * object, next to loginName, the password as typed, the application's channel id and a device
     * UUID.
     */
    private void toRegister() {
        String password;
        String code;
        String realName;
        strPhone = regPhoneNum.getText().toString().trim();//电话号码
        password = regPassword.getText().toString().trim();//密码
        code = regCode.getText().toString().trim();//验证码
        String inviteCode = edtInvatation.getText().toString().trim();//邀请码
        realName = regRealName.getText().toString().trim();//真实姓名

        // The invitation code and real name are optional. The real name is read but not put into
        // the request.
        if (TextUtils.isEmpty(strPhone) || TextUtils.isEmpty(password) || TextUtils.isEmpty(code)) {
            //弹出提示
            linRegPrpmpt.setVisibility(View.VISIBLE);
        } else {
            if (!Utility.isPhoneNO(strPhone)) {
                ToastUtil.showToast(LoginRegisterActivity.this, "请输入正确的手机号码");
                return;
            }
            if (!password.matches(".{6,16}")) {
                ToastUtil.showToast(LoginRegisterActivity.this, "密码必须在6~16位之间！");
                return;
            }

            HashMap<String, String> map2 = new HashMap<>();
            map2.put("verificationCode", code);
            map2.put("invitationCode", inviteCode);
            JSONObject jsonObject = new JSONObject(map2);

            //新接口用到的
            HashMap<String, Object> map = new HashMap<>();
            // JSONObject(map2) copies the string map into a JSON object, so extra is sent as
            // nested JSON rather than a string.
            map.put("extra", jsonObject);
            map.put("loginName", strPhone);
            map.put("password", password);
            map.put("appChannelId", application.getChannelId());
            map.put("deviceToken", Utility.getUUID(activity));
            // This is the no-dialog form of the POST call. The final argument 2 matches the
            // success case in the handler below.
            httpAccessorVersionTwo.excutePostObjectRequestNoDialog("https://api.app.example/app/v2/Users", map, new Handler() {
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        // Error replies are handled by status: a 400 body that is exactly the
                        // plain-text wrong-code message gets its own toast, any other 400 body is
                        // parsed as JSON, 403 means the phone number is already taken, and every
                        // other status shows a generic server-error toast.
                        case 0:
                            try {
                                VolleyError volleyError = (VolleyError) msg.obj;
                                NetworkResponse networkResponse = volleyError.networkResponse;
                                // This local code is the HTTP status and hides the
                                // verification-code variable of the outer method inside this
                                // block.
                                int code = networkResponse.statusCode;
                                if (code == 400) {
                                    String result = new String(volleyError.networkResponse.data, StandardCharsets.UTF_8);
                                    // The plain-text comparison comes before JSON parsing because
                                    // that body is not JSON, and parsing it would throw into the
                                    // catch below.
                                    if (result.equals("验证码不正确")) {
                                        Toast.makeText(LoginRegisterActivity.this, "验证码不正确", Toast.LENGTH_SHORT).show();
                                    } else {
                                        JSONObject json = new JSONObject(result);
                                        if (json.getString("errorCode").equals("0030")) {
                                            Utility.showMsg(json.getString("errorMsg"), activity);
                                        } else if (json.getString("errorCode").equals("0025")) {
                                            ToastUtil.showToast(activity, json.getString("errorMsg"));
                                        } else if (json.getString("errorCode").equals("0026")) {
                                            ToastUtil.showToast(activity, json.getString("errorMsg"));
                                        } else {
                                            ToastUtil.showToast(activity, json.getString("errorMsg"));
                                        }
                                    }
                                } else if (code == 403) {
                                    // A 403 reply is reported as the phone number already being
                                    // registered or bound to another account.
                                    Toast.makeText(LoginRegisterActivity.this, "该手机号已经被其他账号注册或绑定！", Toast.LENGTH_SHORT).show();
                                } else {
                                    ToastUtil.showToast("服务器出现错误");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        // On success the view switches to the sign-in panel and fills in the phone
                        // number just registered, so the user only needs to type the password.
                        case 2:
                            ToastUtil.showToast(activity, "注册成功，请登录");
                            tvRegisterTriangle.setVisibility(View.INVISIBLE);
                            tvLoginTriangle.setVisibility(View.VISIBLE);
                            linRegister.setVisibility(View.GONE);
                            linLogin.setVisibility(View.VISIBLE);
                            loginPhoneNum.setText(strPhone);
                            break;
                        // A what of 4 carries a Gson JsonObject, which is shown raw as a toast.
                        case 4:
                            JsonObject jo = (JsonObject) msg.obj;
                            ToastUtil.showToast(activity, jo.toString());
                            break;
                    }
                }
            }, 2);
        }
    }

    //登陆
    private void toLogin() {
        // Reads the sign-in fields into strPhone and strPass, which are instance fields shared
        // with the registration and reset flows.
        strPhone = loginPhoneNum.getText().toString().trim();//电话号码
        strPass = loginPassword.getText().toString().trim();//密码

        // Empty fields show the sign-in prompt. Format and length are checked with the same rules
        // as registration before anything is sent.
        if (TextUtils.isEmpty(strPhone) || TextUtils.isEmpty(strPass)) {
            //弹出提示
            linLogPrpmpt.setVisibility(View.VISIBLE);
        } else {
            if (!Utility.isPhoneNO(strPhone)) {
                ToastUtil.showToast(LoginRegisterActivity.this, "请输入正确的手机号码");
                return;
            }
            if (!strPass.matches(".{6,16}")) {
                ToastUtil.showToast(LoginRegisterActivity.this, "密码必须在6~16位之间！");
                return;
            }

            // The credentials are UTF-8 encoded and then Base64 encoded into a Basic Authorization
            // value using the app's own Base64 helper.
            authorization = "Basic " + Base64.encode((strPhone + "" + strPass).getBytes(StandardCharsets.UTF_8));

            if (Utility.isInternetAvailable(activity)) {
                // The query carries the device UUID and the app version name, and Utility.getUrl
                // joins them onto the base URL.
                HashMap<String, String> params = new HashMap<>();
                params.put("", "-1");
                params.put("deviceToken", Utility.getUUID(activity));
                params.put("version", Utility.getVersionName(activity));
                String url = Utility.getUrl("https://api.app.example/app/Users", params);
                JSONObject jsonRequest = new JSONObject();
                // The request is a GET, so the empty jsonRequest body does not matter. The reply
                // is parsed as a JSONObject and passed to the listeners on the main thread.
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                        Request.Method.GET, url, jsonRequest,
                        new Response.Listener<JSONObject>() {

                            @Override
                            public void onResponse(JSONObject response) {
                                // optString returns an empty string for any missing key, so a
                                // reply without tokens still reaches setAccessToken rather than
                                // throwing.
                                FFLoginManager.getInstance().setAccessToken(response.optString("userId"), response.optString("access_token"),
                                        response.optString("refresh_token"), response.optString("expires_in"));
                                // After storing the tokens, the user info is refreshed and the
                                // welcome toast shows nickName. finish then closes the screen and
                                // returns to the caller.
                                FFLoginManager.getInstance().refreshUserInfoEveryLogin(false, null);
                                ToastUtil.showToast(activity, "欢迎您，" + response.optString("nickName"));
                                finish();
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // Connection errors are skipped here and give the user no message;
                                // every other Volley error shows the short network-error string.
                                if (!(error instanceof NoConnectionError)) {
                                    Toast.makeText(activity, R.string.network_error_Short, Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                ) {
                    // Overriding getHeaders replaces Volley's default empty header map, so
                    // Authorization is the only custom header sent.
                    @Override
                    public Map<String, String> getHeaders() {
                        HashMap<String, String> headers = new HashMap<>();
                        headers.put("Authorization", authorization);
                        return headers;
                    }
                };
                // The request goes to the application-wide Volley queue, so it may finish after
                // this activity is gone.
                FafaApplication.getVolleyQueue().add(jsonObjectRequest);
            } else {
                ToastUtil.showToast(activity, "网络连接不上，请检查网络连接");
            }
        }
    }

    private void regToWx() {
        //第二个参数是指你应用在微信开放平台上的AppId
        if (api == null) {
            // The handle is created only once per process because api is static. registerApp below
            // still runs each time onCreate runs.
            api = WXAPIFactory.createWXAPI(this, initAppIdUtils.getAPP_ID(), false);
        }
        api.registerApp(initAppIdUtils.getAPP_ID());
    }

    // 现有的微信登录
    public static String GetCodeRequest = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=APPID&secret=SECRET&code=CODE&grant_type=authorization_code";

    /**
     * Replaces the APPID, SECRET and CODE placeholders with URL-encoded values and stores the
     * result back into the static template. The returned string is therefore also what the next
     * call starts from.
     */
    public String getCodeRequest(String code) {
        GetCodeRequest = GetCodeRequest.replace("APPID",
                urlEnodeUTF8(initAppIdUtils.getAPP_ID()));
        GetCodeRequest = GetCodeRequest.replace("SECRET",
                urlEnodeUTF8(initAppIdUtils.getAppSecret()));
        GetCodeRequest = GetCodeRequest.replace("CODE", urlEnodeUTF8(code));
        return GetCodeRequest;
    }

    /**
     * Encodes str with URLEncoder and UTF-8. If encoding throws, for example on a null input, the
     * exception is printed and the input is returned unchanged.
     */
    public String urlEnodeUTF8(String str) {
        String result = str;
        try {
            // URLEncoder turns spaces into '+' and percent-encodes reserved characters such as '&'
            // and '=', so a value cannot break the query string.
            result = URLEncoder.encode(str, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    /**
     * These static values are cleared each time any instance resumes, and onResume writes
     * get_access_token_url again when an auth response is waiting.
     */
    private static String access_token = "";
    public static String get_access_token_url = "";

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing both first means that, when no WeChat response is pending, they stay empty
        // after every resume.
        access_token = "";
        get_access_token_url = "";

        // WXEntryActivity leaves the last SDK response in a static field, and this activity reads
        // it whenever it comes back to the foreground.
        BaseResp baseResp = WXEntryActivity.baseResp;
        if (null == baseResp) {
            return;
        }

        // Responses of type 1 are treated as auth responses and cast to SendAuth.Resp; other types
        // are ignored. The field is not cleared here, so the same response is read again on each
        // resume.
        if (baseResp.getType() == 1) {
            // 微信登录请求的返回处理
            SendAuth.Resp sendAuthResp = (SendAuth.Resp) baseResp;

            // The auth code from the response becomes the CODE value in the token-exchange URL.
            get_access_token_url = getCodeRequest(sendAuthResp.code);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super stops later ticks from touching the button after the activity is
        // destroyed.
        time.cancel();
        super.onDestroy();
    }

    // 定义一个倒计时的内部类
    class TimeCount extends CountDownTimer {
        /**
         * The first argument is the total length and the second is the tick interval, both in
         * milliseconds.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // When the countdown ends, the button text is cleared and the button is made clickable
            // again so a new code can be requested.
            regGetCode.setText("");
            regGetCode.setClickable(true);

        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Each tick keeps the button disabled and shows whole seconds left. For example, 42500
            // ms remaining shows "42" because integer division drops the rest.
            regGetCode.setClickable(false);//防止重复点击
            regGetCode.setText(millisUntilFinished / 1000 + "");
        }
    }

    /**
     * Both accessors are created in initInstance with this activity as context. Only the second
     * one is used by the request methods shown here.
     */
    public HttpAccessor httpAccessor;
    public HttpAccessorVersionTwo httpAccessorVersionTwo;
}
