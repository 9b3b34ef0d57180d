/*
 * A profile and settings screen for the signed-in user. It shows the user's avatar, nickname,
 * phone, email, WeChat and identity status, read from FFLoginManager's cached user. Taps are sent
 * to sub-screens or to in-screen flows: avatar upload from gallery or camera behind runtime
 * permissions, WeChat authorization and account merge, and logout. Network results come back
 * through Volley, HttpAccessor or FFLoginManager callbacks, either as Message codes on a Handler
 * or as runOnUiThread blocks. Each successful user refresh, including the one started on every
 * onResume, calls creatData again, which redraws the labels, reloads the avatar and replaces the
 * shared handler.
 */
package tech.garrador.fafa.activity.ff_setting;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import tech.garrador.fafa.R;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.tarena.utils.ImageCircleView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.annotations.NonNull;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.activity.define.Event;
import tech.garrador.fafa.activity.ff_camp.FFTokenReplaceActivity;
import tech.garrador.fafa.activity.old_activity.AboutUsActivity;
import tech.garrador.fafa.activity.old_activity.BaseActivity;
import tech.garrador.fafa.activity.old_activity.BundEmailAddressActivity;
import tech.garrador.fafa.activity.old_activity.BundPhoneActivity;
import tech.garrador.fafa.activity.old_activity.CertificationActivity;
import tech.garrador.fafa.activity.old_activity.ModifiedNicknameActivity;
import tech.garrador.fafa.activity.old_activity.NotificationSettingActivity;
import tech.garrador.fafa.activity.old_activity.RiskAssessmentActivity;
import tech.garrador.fafa.entity.WXUser;
import tech.garrador.fafa.ffcommon.FFCallBackInterface;
import tech.garrador.fafa.ffcommon.FFCommonTools;
import tech.garrador.fafa.ffcommon.FFTostTools;
import tech.garrador.fafa.ffcommonmanager.FFLoginManager;
import tech.garrador.fafa.ffdbmanager.FFLogDBManager;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;
import tech.garrador.fafa.network.HttpAccessor;
import tech.garrador.fafa.util.GlideEngine;
import tech.garrador.fafa.util.GlideUtils;
import tech.garrador.fafa.util.InitAppIdUtils;
import tech.garrador.fafa.util.StatusBarUtils;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;
import tech.garrador.fafa.util.VolleyClientUtil;
import tech.garrador.fafa.util.VolleyJsonObjectRequest;
import tech.garrador.fafa.wxapi.WXEntryActivity;

/**
 * Settings activity whose display comes entirely from FFLoginManager's user object, so any change
 * made on the server only shows after refreshUserInfo or saveUserData refetches that user.
 */
public class SetActivity extends BaseActivity {

    /**
     * Points to this instance; PictureSelector.create is given this field, so it must be set in
     * onCreate before any picker opens.
     */
    private SetActivity activity;
    /**
     * mergeWXInfo posts codes 6 and 8.
     */
    public Handler handler;
    //修改头像
    LinearLayout changeAvatar;
    //修改昵称
    LinearLayout changeNickname;
    LinearLayout bindPhoneNumber;
    LinearLayout privacy;//隐私设置
    LinearLayout sendMessage;//消息设置
    private AppCompatButton exitLogin;//退出并删除历史消息
    private LinearLayout bundWX;//绑定微信
    private TextView nickName;//昵称
    private ImageCircleView avatar;//头像
    private TextView bundPhoneResult;//手机绑定状态
    private TextView bundWXResult;//微信的绑定状态
    LinearLayout bundEmail;//绑定邮箱
    private TextView bundEmailResult;//绑定邮箱的结果
    private LinearLayout llRisk;//风险评估
    private LinearLayout llVerified;//实名认证
    private TextView tvVerified;//实名认证显示
    private LinearLayout llAboutUs;//关于我们
    private LinearLayout llDeleteAccount;//注销账户
    private FafaApplication fafaApplication;
    private InitAppIdUtils initAppIdUtils;
    private WXUser wxUser;
    /**
     * URL template with literal placeholders; resetWXRequestAttribute writes this same text back,
     * so the two copies must stay identical.
     */
    public String GetCodeRequest = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=APPID&" +
            "secret=SECRET&code=CODE&grant_type=authorization_code";
    public String GetUserInfo = "https://api.weixin.qq.com/sns/userinfo?access_token=ACCESS_TOKEN&openid=OPENID&lang=zh_CN";

    /**
     * Field initializers run on the instance, so this holds the activity itself and is used as the
     * Context for intents, login checks and the Authorization header.
     */
    private Activity context = this;
    private  boolean isAndroidQ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;

    /**
     * Order matters: initView must fill the view fields before setListener and creatData use them.
     * initAppIdUtils is only needed later, when mergeWXInfo runs after a user action.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);

        StatusBarUtils.setStatusBarColor(this,Color.WHITE);
        // If the dark status-bar icon style cannot be applied, the bar switches from white to a
        // translucent dark color, so light icons stay readable.
        if (!StatusBarUtils.setStatusBarDarkTheme(this,true)) {
            StatusBarUtils.setStatusBarColor(this,0x55000000);
        }
        fafaApplication = FafaApplication.getInstance();

        activity = this;
        initView();
        setListener();
        creatData();
        initAppIdUtils = new InitAppIdUtils(this);
    }

    /**
     * Redraws everything from the cached user and rebuilds the handler. Because refreshUserInfo
     * calls it again on success, it can run many times per activity. The logout button is hidden
     * when no one is logged in.
     */
    private void creatData(){
        changeBindText();
        getAvatar();
        getData();
        if (FFLoginManager.getInstance().mIsLogin()){
            exitLogin.setVisibility(View.VISIBLE);
        }else {
            exitLogin.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化控件
     */
    private void initView(){
        // Only looks up views and wires the token-change link. All other click handling is
        // attached in setListener, so a new row needs an id here and a case in OnClickListener.
        AppCompatTextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("个人信息");
        //修改头像
        changeAvatar = (LinearLayout) findViewById(R.id.change_image);
        //修改昵称
        changeNickname = (LinearLayout) findViewById(R.id.change_nickname);
        //绑定手机号
        bindPhoneNumber = (LinearLayout) findViewById(R.id.bind_phone_number);
        //绑定邮箱
        bundEmail = findViewById(R.id.bund_email);
        //隐私设置
        privacy = (LinearLayout) findViewById(R.id.privacy_setting);
        //消息设置
        sendMessage = (LinearLayout) findViewById(R.id.message_settings);
        //退出并删除历史消息
        exitLogin = (AppCompatButton) findViewById(R.id.set_exit_and_delete_Butt);
        //绑定微信
        bundWX = (LinearLayout) findViewById(R.id.bind_weixin);
        //设置nickName
        nickName = (TextView) findViewById(R.id.nickname);
        //设置手机绑定情况
        bundPhoneResult = (TextView) findViewById(R.id.bind_phone_number_result);
        //获取微信绑定情况
        bundWXResult = (TextView) findViewById(R.id.bind_weixin_result);
        //绑定邮箱的结果
        bundEmailResult = findViewById(R.id.bund_email_result);
        //头像
        avatar = (ImageCircleView) findViewById(R.id.personal_information_set_avatar);
        //获取风险评估控件
        llRisk = (LinearLayout) findViewById(R.id.ll_risk);
        //获取实名认证控件
        llVerified = (LinearLayout) findViewById(R.id.ll_verified);
        //获取关于我们控件
        llAboutUs = (LinearLayout) findViewById(R.id.personal_information_set_about);
        //获取注销用户框
        llDeleteAccount = (LinearLayout) findViewById(R.id.ll_delete_account);

        tvVerified = (TextView) findViewById(R.id.is_verified);

        final AppCompatTextView affTokenChangeTv = findViewById(R.id.ff_token_change_tv);
        affTokenChangeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SetActivity.this, FFTokenReplaceActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * 改变绑定状态的显示
     */
    private void changeBindText(){

        // The email result label is hidden when no email is stored and shown otherwise. Its text
        // is not set here.
        if (Utility.isEmpty(FFLoginManager.getInstance().getUser_root().getEmail())){
           bundEmailResult.setVisibility(View.GONE);
        }else{
            bundEmailResult.setVisibility(View.VISIBLE);
        }

        //微信绑定结果
        if (Utility.isEmpty(FFLoginManager.getInstance().getUser_root().getWechat())){
            bundWXResult.setVisibility(View.VISIBLE);
            bundWXResult.setText("未绑定");
        }else{
            bundWXResult.setVisibility(View.VISIBLE);
            bundWXResult.setText("已绑定");

        }

        //手机绑定结果
        if(FFCommonTools.strIsEmpty(FFLoginManager.getInstance().getUser_root().getPhone())
                || FFLoginManager.getInstance().getUser_root().getPhone().equals("18888888888")){
            bundPhoneResult.setText("未绑定");
        }else{
            bundPhoneResult.setText(FFLoginManager.getInstance().getUser_root().getPhone());
        }

        // Compares the verified flag as the string "true". Any other value, such as "false" or
        // "TRUE", shows the not-verified text.
        if (FFLoginManager.getInstance().getUser_root().getVerified().equals("true")){
            tvVerified.setText("已实名");
        }else{
            tvVerified.setText("未实名");
        }

        nickName.setText(FFLoginManager.getInstance().getUser_root().getNickName());

    }

    /**
     * 获取头像
     */
    private void getAvatar(){
        // Loads with the application context and the avatar name from the cached user. It reruns
        // on each creatData, so a refreshed user after an upload shows the new image.
        GlideUtils.loadImageViewAvatar(this.fafaApplication,FFLoginManager.getInstance()
                .getUser_root().getAvatarPicName(),avatar);
    }

    /**
     * 设置监听
     */
    private void setListener(){
        // One listener instance serves every row and switches on the view id. A view registered
        // here without a matching case in OnClickListener does nothing.
        OnClickListener listener = new OnClickListener();
        changeAvatar.setOnClickListener(listener);
        changeNickname.setOnClickListener(listener);
        bindPhoneNumber.setOnClickListener(listener);
        privacy.setOnClickListener(listener);//隐私设置
        sendMessage.setOnClickListener(listener);//消息设置
        exitLogin.setOnClickListener(listener); //退出登录
        bundEmail.setOnClickListener(listener);//绑定邮箱
        bundWX.setOnClickListener(listener);//绑定微信
        llRisk.setOnClickListener(listener);//风险评估
        llAboutUs.setOnClickListener(listener);//关于我们
        llDeleteAccount.setOnClickListener(listener);//注销对话框
        llVerified.setOnClickListener(listener);//实名认证
    }

    /**
     * 处理修改头像和绑定微信的请求结果
     */
    private void getData(){
        // Creates a new Handler on each call, replacing the old one. Any code that posts to the
        // handler field reaches the newest instance. The codes are 1: avatar change reply, 3:
        // failure text, 4: merge prompt, 5 and 6: binding reply, 8: HTTP status.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        // Case 1 expects a String in obj. Cases 3, 5 and 6 check for null first,
                        // then call toString.
                        String response = (String) msg.obj;
                        parseData(response);
                        break;
                    case 3:
                        if(msg.obj != null){
                            buildAlertDialog(msg.obj.toString());
                        }
                        break;
                    case 4:
                        firstBundWXAlert();
                        break;
                    case 5:
                        if(msg.obj != null){
                            saveUserData(msg.obj.toString());
                        }
                        break;
                    case 6:
                        if(msg.obj != null){
                            saveUserData(msg.obj.toString());
                        }
                        break;
                    case 8:
                        // obj holds the Integer statusCode that mergeWXInfo's error listener
                        // autoboxed; the cast unboxes it.
                        int code = (int) msg.obj;
                        String dialogMessage = "";
                        // Only these four statuses produce a dialog. Any other status leaves
                        // dialogMessage empty and nothing is shown.
                        if(code == 400){
                            dialogMessage = "该微信号没有登录过软件，请直接去绑定！";
                        }else if(code == 403){
                            dialogMessage = "请确认合并！";
                        }else if(code == 409){
                            dialogMessage = "用户角色冲突！";
                        }else if(code == 410){
                            dialogMessage = "该微信号已被其他账号绑定！";
                        }
                        if(!dialogMessage.equals("")){
                            buildAlertDialog(dialogMessage);
                        }
                        break;
                    default:
                        break;

                }
            }
        };
    }

    /**
     * 提示头像修改成功并刷新个人信息
     */
    private void parseData(String response) {

        // The response text is not parsed. Reaching this method is treated as success, and the
        // visible data comes from the refresh that follows.
        ToastUtil.showBlackToast("头像修改成功!");
        refreshUserInfo();

    }

    /**
     * 刷新个人信息
     * */
    private void refreshUserInfo(){
        // Fetches the user again. On success creatData runs on the UI thread, so every label, the
        // avatar and the logout visibility are redrawn. On error the screen keeps its old values.
        FFLoginManager.getInstance().refreshUserInfoEveryLogin(false, new FFCallBackInterface.mCallBackObject() {
            @Override
            public void successfulBackup(Object object) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        creatData();
                    }
                });

            }

            @Override
            public void errorBackup(String errorBackup) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //nothing
                    }
                });

            }
        });
    }

    /**
     * Shared failure dialog for handler cases 3 and 8. The button only dismisses it.
     */
    private void buildAlertDialog(String message){
        new AlertDialog.Builder(SetActivity.this).setTitle("绑定失败:")
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create().show();
    }

    /**
     * Only the positive button continues, by calling mergeWXInfo. Cancel leaves the accounts as
     * they are.
     */
    private void firstBundWXAlert(){
        new AlertDialog.Builder(SetActivity.this).setTitle("注意：")
                .setMessage("系统检测到该微信号曾登录过软件，是否将该微信账户和当前账户绑定？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mergeWXInfo();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).create().show();
    }

    /**
     * Shows a wait toast, then refetches the user. Both callbacks dismiss the toast on the UI
     * thread. On success only the binding labels are redrawn through changeBindText, not the whole
     * screen.
     */
    private void saveUserData(String response){
        ToastUtil.showWaitToast(this);

        FFLoginManager.getInstance().refreshUserInfoEveryLogin(false,
                new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object object) {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                ToastUtil.dismissWaitToast(SetActivity.this);
                                ToastUtil.showBlackToast("恭喜，绑定成功！");
                                changeBindText();
                            }
                        });

                    }

                    @Override
                    public void errorBackup(String errorBackup) {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                ToastUtil.dismissWaitToast(SetActivity.this);
                                ToastUtil.showBlackToast("抱歉，绑定失败！");
                            }
                        });
                    }
                });

        // Runs right after the refresh is started, not when it finishes, so the WeChat state is
        // cleared whatever the refresh result.
        resetWXRequestAttribute();
    }

    /**
     * 合并账号
     */
    private void mergeWXInfo(){
        // Sends a PUT with unionId, appId, openId and confirm=true as URL query parameters and no
        // body. Success posts code 6, so saveUserData refetches the user. Any exception while
        // building the request is caught and logged, and nothing reaches the handler.
        try {
            HashMap<String,String> param = new HashMap<>();
            param.put("unionId", this.wxUser.getUnionid());
            param.put("appId",this.initAppIdUtils.getAPP_ID());
            param.put("openId",this.wxUser.getOpenid());
            param.put("confirm","true");
            String url = Utility.getUrl("https://api.backend-host.example/app/Users", param);
            Log.i("tag","merge"+url);
            VolleyJsonObjectRequest request = new VolleyJsonObjectRequest(Request.Method.PUT,
                    url, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Message message = Message.obtain();
                    message.what = 6;
                    // The JSON reply goes as a string because handler case 6 reads obj.toString().
                    message.obj = response.toString();
                    handler.sendMessage(message);


                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.i("tag","5"+error.getMessage());
                    // 无网络等情况下没有响应，无状态码可用
                    if (error.networkResponse != null) {
                        Message message = Message.obtain();
                        message.what = 8;
                        message.obj = error.networkResponse.statusCode;
                        handler.sendMessage(message);
                    }
                }
            }){
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String,String> params = new HashMap<>();
                    try {
                        // If building the Authorization value throws, the map stays empty and the
                        // PUT is sent without that header.
                        params.put("Authorization", Utility.getAuthorization(context));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    return params;
                }
            };
            // The request is only queued, and the method returns at once. All results arrive later
            // through the two listeners above.
            VolleyClientUtil.requestQueue.add(request);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 恢复微信的请求参数
     */
    private void resetWXRequestAttribute(){
        //恢复baseResp参数
        WXEntryActivity.baseResp = null;
        //恢复获取微信getCodeRequest的参数
        this.GetCodeRequest = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=APPID&" +
                "secret=SECRET&code=CODE&grant_type=authorization_code";
        this.GetUserInfo = "https://api.weixin.qq.com/sns/userinfo?access_token=ACCESS_TOKEN&openid=OPENID&lang=zh_CN";
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Marks the result OK for a caller that started this screen for a result, then finishes.
        // The super call still runs afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Refetches the user each time the screen returns, for example from the nickname, phone or
     * email screens, so their changes appear through creatData.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshUserInfo();
    }

    /**
     * Rows that change account data first check Utility.isLogin. Privacy, message settings and
     * about-us open without that check.
     */
    class OnClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            switch (v.getId()){
                case R.id.bund_email:
                    if (Utility.isLogin(context)){
                        intent.setClass(context,BundEmailAddressActivity.class);
                        // fromWhere=1 tells BundEmailAddressActivity where it was opened from; its
                        // meaning lies in that activity.
                        intent.putExtra("fromWhere",1);
                        startActivity(intent);
                    }
                    break;
                case R.id.bind_phone_number:
                    if (Utility.isLogin(context)){
                        if(FFCommonTools.strIsEmpty(FFLoginManager.getInstance().getUser_root().getPhone())
                                || FFLoginManager.getInstance().getUser_root().getPhone().equals("18888888888")){
                            intent.setClass(SetActivity.this, BundPhoneActivity.class);
                            startActivity(intent);
                        }else{
                            FFTostTools.showBlackToast("您已绑定手机号");
                        }
                    }
                    break;
                case R.id.bind_weixin:
                    if (Utility.isLogin(context)){
                        // When WeChat is already bound, a confirm dialog comes first. Its continue
                        // button checks login again before clickBundWX, because time can pass
                        // while the dialog is open.
                        if (!Utility.isEmpty(FFLoginManager.getInstance().getUser_root().getWechat())) {
                            new AlertDialog.Builder(context).setTitle("已绑定微信!")
                                    .setMessage("您已绑定微信，点击继续将修改当前绑定的微信！")
                                    .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (Utility.isLogin(SetActivity.this)) {
                                                clickBundWX();
                                            }
                                        }
                                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).create().show();
                        } else {
                            clickBundWX();
                        }
                    }
                    break;
                case R.id.change_image:
                    if (Utility.isLogin(context)){
                        changeAvatar();
                    }
                    break;
                case R.id.change_nickname:
                    if (Utility.isLogin(context)){
                        intent.setClass(context, ModifiedNicknameActivity.class);
                        // Request code 0x380 is matched in onActivityResult to read back the new
                        // nickname.
                        startActivityForResult(intent,0x380);
                    }
                    break;
                case R.id.privacy_setting:
                    intent.setClass(context,FFPrivacySetting.class);
                    startActivity(intent);
                    break;
                case R.id.message_settings:
                    intent.setClass(context,NotificationSettingActivity.class);
                    startActivity(intent);
                    break;
                case R.id.set_exit_and_delete_Butt:
                    //存储日志，退出APP
                    MobclickAgent.onProfileSignOff();
                    final String imeiNumber = Utility.getUUID(FafaApplication.getInstance());
                    sendBehaviors(SetActivity.this, imeiNumber);
                    EventBus.getDefault().post(new Event.MessageRefreshQuotationEvent("refreshQuotation"));
                    deleteOldFile();
                    // The preferences editor is obtained but nothing is written to it.
                    SharedPreferences sharedPreferences = getSharedPreferences("user_data", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    FFLoginManager.getInstance().invalidToken();
                    FFLogDBManager.getInstance().recordNewWorkNotes("602","",null,null,"");
                    finish();
                    break;
                case R.id.ll_risk:
                    if (Utility.isLogin(context)){
                        startActivity(intent.setClass(context, RiskAssessmentActivity.class));
                    }
                    break;
                case R.id.ll_verified:
                    if (Utility.isLogin(context)){
                        startActivity(intent.setClass(context, CertificationActivity.class));
                    }
                    break;
                case R.id.personal_information_set_about:
                    startActivity(intent.setClass(context,AboutUsActivity.class));
                    break;
                case R.id.ll_delete_account:
                    if (Utility.isLogin(context)){
                        // This screen closes after opening the unregister screen, so going back
                        // from there does not return here.
                        startActivity(intent.setClass(context, FFUnRegisterActivity.class));
                        finish();
                    }
                    break;
            }
        }
    }

    /**
     * Reports usage time before logout. inBackground holds the millisecond time the app went to
     * the background, and isActive false means it is there now (onResume has counted each earlier
     * stay). The elapsed time is cut to whole minutes by long division before it is added to
     * totalBackground, so 150000 ms adds 2 and 59000 ms adds 0. Online time is rounded up instead,
     * so 61000 ms since inAPP reports 2.
     */
    private void sendBehaviors(final Activity activity, final String imeiNumber) {
        // Elapsed minutes since inBackground are added only when the app is inactive and a
        // background start time exists; inBackground 0 means there is no time to count.
        final long currentTime = (new Date()).getTime();
        if (!tech.garrador.fafa.base.BaseActivity.isActive && tech.garrador.fafa.base.BaseActivity.inBackground != 0) {
            tech.garrador.fafa.base.BaseActivity.totalBackground = tech.garrador.fafa.base.BaseActivity.totalBackground
                    + (currentTime - tech.garrador.fafa.base.BaseActivity.inBackground) / 60000;
        }
        final String background = String.valueOf((int) Math.ceil(tech.garrador.fafa.base.BaseActivity.totalBackground));
        // Floating division before ceil rounds any partial minute up; 120000 ms gives exactly 2,
        // and 120001 ms gives 3.
        final String online = String.valueOf((int) Math.ceil((currentTime - tech.garrador.fafa.base.BaseActivity.inAPP) / 60000.0));
        final HashMap<String, String> params = new HashMap<>();
        params.put("backroundTime", background);
        params.put("onlineTime", online);
        params.put("IMEINumber", imeiNumber);
        HttpAccessor httpAccessor = new HttpAccessor(activity);
        httpAccessor.excuteStringPutRequest("https://api.backend-host.example/app/Behaviors",
                params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                    // Codes 1 and 2 from HttpAccessor are handled alike. Both reset the background
                    // counters so the next report starts from zero, then send the POST. Other
                    // codes leave the counters as they are and send nothing further.
                    case 2: {
                        tech.garrador.fafa.base.BaseActivity.inBackground = 0L;
                        tech.garrador.fafa.base.BaseActivity.totalBackground = 0.0;
                        updateUserBehavior(imeiNumber);
                        break;
                    }
                    default:
                }
            }
        }, 2);
    }

    /**
     * Second step of the behavior report, run only from sendBehaviors' handler. It posts the
     * device id and channel id.
     */
    private void updateUserBehavior(String imeiNumber) {
        String channel_id = String.valueOf(fafaApplication.getChannelId());
        HashMap<String, Object> params = new HashMap<>();
        params.put("IMEINumber", imeiNumber);
        params.put("channelID", channel_id);
        HttpAccessor httpAccessor = new HttpAccessor(SetActivity.this);
        httpAccessor.excutePostObjectRequestNoDialog("https://api.backend-host.example/app/Behaviors",
        params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Code 0 carries a VolleyError. Only an HTTP 400 with a JSON body shows a
                    // message. optString returns an empty string when errorMsg is absent, and a
                    // body that is not JSON is only logged.
                    case 0:
                        //处理异常
                        if(msg.obj != null){
                            VolleyError objError = (VolleyError) msg.obj;
                            NetworkResponse networkResponse = objError.networkResponse;
                            if(networkResponse != null && 400 == networkResponse.statusCode) {
                                byte[] data = networkResponse.data;
                                try {
                                    JSONObject jsonObject = new JSONObject(new String(data));
                                    String errorMsg = jsonObject.optString("errorMsg");
                                    Utility.showMsg(errorMsg,SetActivity.this);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }, 2);
    }

    /**
     * 修改头像
     */
    private void changeAvatar() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.upload_avatar);//为对话框设置标题
        // Index 0 opens the gallery and any other index opens the camera, so the order of
        // avatar_source_items must match this mapping.
        builder.setItems(R.array.avatar_source_items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if(which == 0){
                    SetActivity.this.clickChangeAvatar(0);
                }else{
                    SetActivity.this.clickChangeAvatar(1);
                }
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * 头像的保存和发送
     */
    private void saveAndSendImage(final String outputImagePath){
        // Wraps the single picked image in a list for the upload call. Both callbacks close the
        // wait toast shown before the request.
        File outputImage = new File(outputImagePath);
        List<File> files = new ArrayList<>();
        files.add(outputImage);
        ToastUtil.showWaitToast(this);
        FFHttpRequestManager.requestUploadAvatar(this, files, new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object object) {

                ToastUtil.dismissWaitToast(SetActivity.this);
                ToastUtil.showBlackToast("修改头像成功！");

                // Refreshing the user runs creatData, which reloads the avatar from the new avatar
                // name.
                refreshUserInfo();

            }

            @Override
            public void errorBackup(String msg) {

                ToastUtil.dismissWaitToast(SetActivity.this);
                ToastUtil.showBlackToast(msg);

            }
        });
    }

    /**
     * 删除旧的文件
     */
    void deleteOldFile(){
        // File.delete removes a plain file or an empty directory. A directory that still has files
        // is left in place.
        File file = new File(Environment.getExternalStorageDirectory(), "/garrador000333");
        if(file.exists()){
            file.delete();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Request code 99 asks for this permission, and onRequestPermissionsResult matches that code
     * to reopen the gallery.
     */
    private static  final  String[] permission = new String[] {Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Checks the permission for the chosen source. If it is granted, the picker opens at once. If
     * not, an explanation dialog asks for it with code 99 for storage or 18 for camera. Cancel
     * does nothing, and setCancelable(false) means the dialog can only close through a button.
     */
    private void clickChangeAvatar(int witch){

        //相册
        if (witch == 0){
            if (ContextCompat.checkSelfPermission(SetActivity.this.getApplication(), permission[0]) == PackageManager.PERMISSION_GRANTED) {
                openPhotosAction();
            } else {
                //如果没有授予该权限，就去提示用户请求
                new AlertDialog.Builder(SetActivity.this).setTitle("需要申请读取权限")
                        .setMessage("读取权限：将要获取您的读取权限，用于访问相册").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(SetActivity.this, permission, 99);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setCancelable(false).show();
            }
        }
        //相机
        else if (witch == 1){

            int hasWriteContactsPermission = ContextCompat.checkSelfPermission(getApplication(),
                    Manifest.permission.CAMERA);
            if (hasWriteContactsPermission == PackageManager.PERMISSION_GRANTED) {
                openCameraAction();
            } else {
                new AlertDialog.Builder(SetActivity.this).setTitle("需要申请相机权限")
                        .setMessage("相机权限：将要获取您的相机权限，用于拍摄头像图片").setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityCompat.requestPermissions(SetActivity.this, new String[]{Manifest.permission.CAMERA}, 18);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setCancelable(false).show();
            }

        }

    }

    /**
     * Allows exactly one image, with the in-gallery camera hidden. The first result's real path is
     * uploaded, and a cancel or an empty list uploads nothing.
     */
    private void openPhotosAction() {
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setMaxSelectNum(1)
                .setMinSelectNum(1)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCameraImageFormat(PictureMimeType.ofPNG())
                .setImageSpanCount(3)
                .isDisplayCamera(false)
                .isSelectZoomAnim(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> medias) {

                        if (medias.size() > 0) {
                            LocalMedia media = medias.get(0);
                            String path = media.getRealPath();
                            saveAndSendImage(path);
                        }

                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Takes one picture as PNG and uploads it through the same path as the gallery.
     */
    private void openCameraAction() {
        PictureSelector.create(activity)
                .openCamera(SelectMimeType.ofImage())
                .setCameraImageFormat(PictureMimeType.ofPNG())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> medias) {
                        if (medias.size() > 0) {
                            LocalMedia media = medias.get(0);
                            String path = media.getRealPath();
                            saveAndSendImage(path);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // After a grant, clickChangeAvatar runs again with the matching source. Its permission
        // check now passes, so the picker opens without another dialog. An empty grant array, as
        // on a cancelled request, counts as denied.
        if(requestCode == 18){
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                clickChangeAvatar(1);
            } else {
                //用户不同意，自行处理即可
                Toast.makeText(SetActivity.this, "拍照权限被拒绝", Toast.LENGTH_LONG).show();
            }
        }

        if (requestCode == 99){
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                clickChangeAvatar(0);
            } else {
                //用户不同意，自行处理即可
                Toast.makeText(SetActivity.this, "访问相册权限被拒绝", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the nickname screen returns without an Intent, getStringExtra throws and the catch
        // absorbs it, so the label is left unchanged. Otherwise the new name is shown after a 500
        // ms delay.
        if(requestCode== 0x380){
            try {
                String nickNameStr = data.getStringExtra("nickName");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        nickName.setText(nickNameStr);
                    }
                },500);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void clickBundWX() {
        // Repeated taps inside Utility.isFastClick's window are ignored, so only one authorization
        // request is sent.
        if (!Utility.isFastClick()) {
            IWXAPI wxapi = WXAPIFactory.createWXAPI(SetActivity.this, "YOUR_WX_APP_ID", true);
            if (!wxapi.isWXAppInstalled()) {
                ToastUtil.showToast("您的设备未安装微信客户端");
            } else {
                // Asks WeChat for user-info scope. The state string is returned with the
                // authorization response, which arrives outside this activity through the WeChat
                // SDK.
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_fafa_bind";
                wxapi.sendReq(req);
            }

        }
    }

}
