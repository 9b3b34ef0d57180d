/*
 * Handles callbacks from the WeChat Open SDK. onCreate and onNewIntent pass the intent to
 * IWXAPI.handleIntent, which calls onReq for messages opened from WeChat and onResp for results of
 * requests the app sent. onReq opens the splash screen and, for a shared message, reads its
 * extension JSON and schedules a delayed lookup that opens the matching detail screen from
 * whatever activity is current. onResp turns a successful auth code into an access token and then
 * user info, which either binds WeChat to the account (state "wechat_fafa_bind") or logs in and
 * stores tokens. Most paths end by finishing this activity.
 */
package tech.garrador.fafa.wxapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import tech.garrador.fafa.activity.ff_camp.FFCampHomeActivityTwo;
import tech.garrador.fafa.activity.ff_home.FFHomeIndexActivity;
import tech.garrador.fafa.activity.ff_home.FFMicroVideoListActivity;
import tech.garrador.fafa.activity.old_activity.ArticleActivity;
import tech.garrador.fafa.activity.old_activity.AudioInfoListActivity;
import tech.garrador.fafa.activity.old_activity.AudioPlayActivity;
import tech.garrador.fafa.activity.old_activity.BaseActivity;
import tech.garrador.fafa.activity.old_activity.LoginMainActivity;
import tech.garrador.fafa.activity.old_activity.ParentProductGroupsListActivity;
import tech.garrador.fafa.activity.old_activity.ProductGroupsActivity;
import tech.garrador.fafa.activity.old_activity.SplashActivity;
import tech.garrador.fafa.activity.old_activity.TweetsDetailActivity;
import tech.garrador.fafa.entity.Article;
import tech.garrador.fafa.entity.Column;
import tech.garrador.fafa.entity.Lesson;
import tech.garrador.fafa.entity.Tweet;
import tech.garrador.fafa.entity.WxAccessToken;
import tech.garrador.fafa.entity.WxUserInfo;
import tech.garrador.fafa.ffcommon.FFCallBackInterface;
import tech.garrador.fafa.ffcommon.FFCommonTools;
import tech.garrador.fafa.ffcommonmanager.FFLoginManager;
import tech.garrador.fafa.ffcommonmodel.FFUserModelV3Root;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;
import tech.garrador.fafa.network.retrofit.NetWorkManager;
import tech.garrador.fafa.network.retrofit.schedulers.SchedulerProvider;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;

public class WXEntryActivity extends BaseActivity {


    /**
     * Set only in onCreate; onNewIntent relies on onCreate having run first.
     */
    private IWXAPI api;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The third argument of createWXAPI is the signature-check flag, here turned off.
        api = WXAPIFactory.createWXAPI(this,"YOUR_WX_APP_ID",false);

        try{
            Intent intent = getIntent();
            // With this activity as the handler, the SDK routes the intent to onReq or onResp; any
            // exception is printed and the activity stays open.
            api.handleIntent(intent,this);
        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }


    @Override
    public void onReq(BaseReq baseReq) {

        // The splash screen gets fromWhere "wx". finish() only asks for the activity to close, so
        // the parsing below still runs and its delayed tasks still get posted.
        Intent intent = new Intent(this,SplashActivity.class);
        intent.putExtra("fromWhere","wx");
        startActivity(intent);
        this.finish();

        // Only a ShowMessageFromWX request carries messageExt; any other request type just opens
        // the splash screen.
        if (baseReq.getType() == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX && baseReq instanceof ShowMessageFromWX.Req) {
            final WXMediaMessage wxMsg = ((ShowMessageFromWX.Req) baseReq).message;

            String ext = wxMsg.messageExt;
            FFCommonTools.customLog(ext);
            try {
                // ext must be JSON with typeId and objectId, e.g. {"typeId":"101","objectId":"42"}
                // leads to openCourse(42). Bad JSON, a missing key or a non-numeric objectId
                // throws and is caught, so only the splash shows; a typeId not listed below is
                // ignored.
                JSONObject extObject = new JSONObject(ext);
                String typeId = extObject.getString("typeId");
                String objectId = extObject.getString("objectId");

                if (typeId.equals("1")){
                    //文章详情
                    openNote(Integer.valueOf(objectId));
                }else if (typeId.equals("2")){
                    //动态详情
                    openOption(Integer.valueOf(objectId));
                }else if (typeId.equals("120")){
                    //打开小视频
                    openShortVideo(Integer.valueOf(objectId));
                }else if (typeId.equals("101")){
                    //课程详情
                    openCourse(Integer.valueOf(objectId));
                }else if (typeId.equals("102")){
                    //专栏详情
                    openColumn(Integer.valueOf(objectId));
                }else if (typeId.equals("103")){
                    //音频专栏
                    openAudioColumn(Integer.valueOf(objectId));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Static, so it outlives this activity; it holds the last response that came back with ERR_OK.
     * The onResp parameter shadows it, which is why the assignment below names the class.
     */
    public static BaseResp baseResp;
    @Override
    public void onResp(BaseResp baseResp) {
        // Kept for the COMMAND_SENDAUTH check in the ERR_OK branch.
        int type = baseResp.getType();//这里表示获取到解析到的type类型
        if(baseResp.getType()== ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM){//判断是拉起小程序的返回
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) baseResp;
        }
        // Denied or cancelled auth shows a toast and closes; ERR_OK goes on to the token exchange
        // or just closes; any other code falls to default.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Toast.makeText(this, "微信授权被拒绝", Toast.LENGTH_LONG).show();
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Toast.makeText(this, "取消授权", Toast.LENGTH_LONG).show();
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                WXEntryActivity.baseResp = baseResp;
                // The bind flow is recognised by the state value sent with the auth request; it
                // calls getWxUserInfo with fromWhere 1 and returns, so the login branch below is
                // skipped.
                if (baseResp instanceof SendAuth.Resp) {

                    SendAuth.Resp sendResp = (SendAuth.Resp) baseResp;
                    String state = sendResp.state;
                    if (state.equals("wechat_fafa_bind")) {
                        getWxUserInfo(sendResp.code, 1);
                        return;
                    }

                }
                // Any other successful auth response leads to login (fromWhere 0); a successful
                // non-auth response, such as a share, just closes the activity.
                if (type == ConstantsAPI.COMMAND_SENDAUTH) {

                    String code = ((SendAuth.Resp) baseResp).code;

                    getWxUserInfo(code, 0);

                } else {
                    finish();
                }
                break;
            default:
                Toast.makeText(this, "发送返回", Toast.LENGTH_LONG).show();
                finish();
                break;
        }
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // handleIntent returns false when the new intent is not a WeChat callback, and the
        // activity then closes.
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    private void getWxUserInfo(String code, final int fromWhere) {

        // First of two requests: the one-time auth code from SendAuth is traded for an access
        // token and openid.
        String wxAccessUrl = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WX_APP_ID&secret=YOUR_WX_APP_SECRET&code=" + code + "&grant_type=authorization_code";

        // When offline only a toast is shown; the activity is not finished on this path.
        if (Utility.isInternetAvailable(this)) {
            // flatMap starts the user-info request only after the token response arrives. A null
            // body or an empty token becomes Observable.error, which ends in onError, so the
            // user-info request is never sent.
            NetWorkManager.getRequestApi().getWxAccessToken(wxAccessUrl).flatMap(new Function<Response<WxAccessToken>, ObservableSource<Response<WxUserInfo>>>() {
                @Override
                public ObservableSource<Response<WxUserInfo>> apply(Response<WxAccessToken> wxAccessTokenResponse) throws Exception {
                    WxAccessToken tokenBean = wxAccessTokenResponse.body();

                    if (tokenBean != null && !TextUtils.isEmpty(tokenBean.getAccess_token())) {

                        // Second request: the token and openid from the first response select
                        // whose profile is returned.
                        String wxGetUserInfoUrl = "https://api.weixin.qq.com/sns/userinfo?access_token=" + tokenBean.getAccess_token() + "&openid=" + tokenBean.getOpenid();

                        return NetWorkManager.getRequestApi().getWxUserInfo(wxGetUserInfoUrl);
                    }

                    return Observable.error(new Throwable("获取AccessToken失败"));
                }

            }).compose(this.bindToLifecycle()).compose(SchedulerProvider.getInstance().<Response<WxUserInfo>>applySchedulers())
                    .subscribe(new Observer<Response<WxUserInfo>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Response<WxUserInfo> wxUserInfoResponse) {

                            // A null body leaves the activity open with no message, since neither
                            // bindWX nor login is called.
                            if (wxUserInfoResponse.body()!=null){

                                WxUserInfo wxUserInfo = wxUserInfoResponse.body();
                                // fromWhere comes from onResp: 1 binds WeChat to the logged-in
                                // account, any other value logs in.
                                if (fromWhere == 1) {
                                    bindWX(wxUserInfo);
                                } else {
                                    login(wxUserInfo);
                                }
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Reached both for network or parse failures and for the
                            // Observable.error raised when no token came back.
                            ToastUtil.showToast("获取微信用户信息失败");
                            WXEntryActivity.this.finish();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            ToastUtil.showToast("网络连接不上，请检查网络连接");
        }

    }

    private void bindWX(WxUserInfo wxUserInfo) {


        final Activity activity = this;
        ToastUtil.showWaitToast(activity);
        // Only the unionid is sent to the server for binding. Success and failure both dismiss the
        // wait toast and close the activity; failure shows the server message.
        FFHttpRequestManager.requestPutBindWX(activity, wxUserInfo.getUnionid(), new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object DataObj) {
                        ToastUtil.dismissWaitToast(activity);
                        ToastUtil.showBlackToast("绑定成功！");
                        WXEntryActivity.this.finish();
            }

            @Override
            public void errorBackup(String msg) {
                        ToastUtil.dismissWaitToast(activity);
                        ToastUtil.showBlackToast(msg);
                        WXEntryActivity.this.finish();
            }
        });
    }

    private void login(final WxUserInfo wxUserInfo) {


        // Each text field goes through safeString before it is posted; sex is passed on unchanged
        // as an int.
        String openid = FFCommonTools.safeString(wxUserInfo.getOpenid());
        String nickname = FFCommonTools.safeString(wxUserInfo.getNickname());
        String headimgurl = FFCommonTools.safeString(wxUserInfo.getHeadimgurl());
        String unionid = FFCommonTools.safeString(wxUserInfo.getUnionid());
        int sex = wxUserInfo.getSex();

        // The three parts are joined with no separator, e.g. country "A", province "B", city "C"
        // give "ABC".
        String area = FFCommonTools.safeString(wxUserInfo.getCountry()) + FFCommonTools.safeString(wxUserInfo.getProvince()) + FFCommonTools.safeString(wxUserInfo.getCity());

        final Activity activity = this;

        ToastUtil.showWaitToast(this);
        FFHttpRequestManager.requestPostLoginWX(activity, openid, nickname, headimgurl, unionid, sex, area, new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object DataObj) {

                        ToastUtil.dismissWaitToast(WXEntryActivity.this);
                        // The success payload is expected to be a JSONObject holding the token
                        // fields that loginSucessAction reads. This path does not close the
                        // activity; loginSucessAction does that after the profile refresh.
                        JSONObject loginInfo = (JSONObject) DataObj;
                        loginSucessAction(loginInfo);
            }

            @Override
            public void errorBackup(String msg) {

                ToastUtil.dismissWaitToast(WXEntryActivity.this);
                ToastUtil.showBlackToast(msg);
                WXEntryActivity.this.finish();
            }
        });
    }

    private void loginSucessAction(JSONObject loginInfo) {


        try {

            // All four getString calls run before setAccessToken, so if any key is missing none of
            // the tokens are stored. The JSONException is only printed and the profile refresh
            // below still runs.
            String openId = loginInfo.getString("id");
            String accessToken = loginInfo.getString("access_token");
            String refreshToken = loginInfo.getString("refresh_token");
            String expiresIn = loginInfo.getString("expires_in");

            FFLoginManager.getInstance().setAccessToken(openId, accessToken, refreshToken, expiresIn);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        final Activity activity = this;

        ToastUtil.showWaitToast(WXEntryActivity.this);

        // Both callbacks move their work onto the UI thread with runOnUiThread, so toasts, dialogs
        // and startActivity run on the main thread whatever thread calls back.
        FFLoginManager.getInstance().refreshUserInfoEveryLogin(false, new FFCallBackInterface.mCallBackObject() {
            @Override
            public void successfulBackup(final Object DataObj) {

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        ToastUtil.dismissWaitToast(WXEntryActivity.this);
                        FFUserModelV3Root ffUserModelV3Root = (FFUserModelV3Root) DataObj;
                        // Greets by nickname when the profile has one, otherwise shows a plain
                        // success message.
                        if (!TextUtils.isEmpty(ffUserModelV3Root.getNickName())) {
                            ToastUtil.showToast("欢迎您，" + ffUserModelV3Root.getNickName());
                        } else {
                            ToastUtil.showToast("登录成功");
                        }
                        // Reports the signed-in user ID to the analytics agent after the profile
                        // has been refreshed.
                        MobclickAgent.onProfileSignIn(String.valueOf(FFLoginManager.getInstance().getUserID()));
                        Intent intent = new Intent(WXEntryActivity.this,LoginMainActivity.class);
                        // CLEAR_TOP together with loginState "ok" hands the result back to the
                        // login screen and clears any screens above it if it is already in the
                        // stack.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("loginState","ok");
                        startActivity(intent);
                        WXEntryActivity.this.finish();

                    }
                });
            }

            @Override
            public void errorBackup(final String errorMsg) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.dismissWaitToast(WXEntryActivity.this);
                        // On failure only a dialog is shown, and this activity is left open.
                        new AlertDialog.Builder(WXEntryActivity.this).setTitle("登录失败").setMessage(errorMsg).setPositiveButton("确定", null).show();
                    }
                });
            }
        });
    }

    //延迟一下，等闪屏页消失
    private void openOption(final int objectID){
        // new Handler() binds to the looper of the calling thread, here the one that ran onReq.
        // The runnable keeps a reference to this activity until it runs, even though the activity
        // was already finished.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getOptionDetail(objectID);
            }
        }, 3500);
    }
    private void openNote(final int objectID){
        // Same delayed pattern as openOption, posting getNoteDetail instead.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getNoteDetail(objectID);
            }
        }, 3500);
    }
    private void openShortVideo(final int objectID){
        // Same delayed pattern, posting getShortVideoDetail.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getShortVideoDetail(objectID);
            }
        }, 3500);
    }
    private void openCourse(final int objectID){
        // Same delayed pattern, posting getCourseDetail.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getCourseDetail(objectID);
            }
        }, 3500);
    }
    private void openColumn(final int objectID){
        // Same delayed pattern, posting getColumnDetail.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getColumnDetail(objectID);
            }
        }, 3500);
    }
    private void openAudioColumn(final int objectID){
        // Same delayed pattern, posting getAudioColumnDetail.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getAudioColumnDetail(objectID);
            }
        }, 3500);
    }
    private void getOptionDetail(int objectID){
        // This activity finished in onReq, so the result is shown from the activity that is
        // current when the delay ends; if there is none, nothing opens.
        final AppCompatActivity activity = FFCommonTools.getCurrentActivity();
        if (activity == null){
            return;
        }
        ToastUtil.showWaitToast(activity);
        FFHttpRequestManager.requestGetTweetDetail(this, objectID, new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object DataObj) {
                        ToastUtil.dismissWaitToast(activity);
                        Tweet tweet =  (Tweet)DataObj;
                        Intent intent = new Intent();
                        intent.setClass(activity,TweetsDetailActivity.class);
                        intent.putExtra("tweet",tweet);
                        // NEW_TASK with CLEAR_TOP lets the detail screen start from whatever
                        // activity is current and clears screens above an existing instance.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);
            }

            @Override
            public void errorBackup(final String msg) {

                        ToastUtil.dismissWaitToast(activity);
                        try {

                            // The failure dialog assumes the current activity is the home screen;
                            // it switches to tab_bar_four and explains the missing access. If the
                            // cast fails or the activity is null, the catch falls back to a toast
                            // with the server message.
                            FFHomeIndexActivity homeActivity = (FFHomeIndexActivity) FFCommonTools.getCurrentActivity();
                            homeActivity.tabClick(homeActivity.tab_bar_four);
                            new AlertDialog.Builder(homeActivity).setTitle("").setMessage("被分享内容查看权限不足，请检查登录状态，或检查是否购买相关课程").setPositiveButton("确定", null).show();

                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showToast(msg);
                        }
            }
        });
    }
    private void getNoteDetail(int objectID){
        final AppCompatActivity activity = FFCommonTools.getCurrentActivity();
        if (activity == null){
            return;
        }
        ToastUtil.showWaitToast(activity);
        FFHttpRequestManager.requestGetArticleDetail(activity, objectID, new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object DataObj) {
                        ToastUtil.dismissWaitToast(activity);
                        Article article =  (Article)DataObj;
                        Intent intent = new Intent();
                        intent.setClass(activity,ArticleActivity.class);
                        intent.putExtra("Articles",article);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);
            }

            @Override
            public void errorBackup(final String msg) {
                        ToastUtil.dismissWaitToast(activity);
                        try {

                            // Same failure handling as getOptionDetail: switch the home screen tab
                            // and show the access dialog, or fall back to a toast of msg.
                            FFHomeIndexActivity homeActivity = (FFHomeIndexActivity) FFCommonTools.getCurrentActivity();
                            homeActivity.tabClick(homeActivity.tab_bar_four);
                            new AlertDialog.Builder(homeActivity).setTitle("").setMessage("被分享内容查看权限不足，请检查登录状态，或检查是否购买相关课程").setPositiveButton("确定", null).show();

                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showToast(msg);
                        }
            }
        });
    }
    private void getShortVideoDetail(int objectID){
        final AppCompatActivity activity = FFCommonTools.getCurrentActivity();
        if (activity == null){
            return;
        }
        // No request is made here, so no wait toast is shown; the video list opens at position 0.
        Intent intent = new Intent();
        intent.setClass(activity,FFMicroVideoListActivity.class);
        intent.putExtra("nowPosition",0);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
    private void getCourseDetail(int objectID){
        final AppCompatActivity activity = FFCommonTools.getCurrentActivity();
        if (activity == null){
            return;
        }
        ToastUtil.showWaitToast(activity);
        FFHttpRequestManager.requestGetCourseDetail(activity, objectID, new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object DataObj) {
                        ToastUtil.dismissWaitToast(activity);
                        Lesson myLesson = (Lesson) DataObj;
                        int productTypeId = myLesson.getProductTypeId();
                        Intent intent = new Intent();
                        // productTypeId 1 or 2 opens ProductGroupsActivity with the group id; 3
                        // opens AudioPlayActivity with the product id and fromWhere "records"; any
                        // other value opens nothing, after the wait toast has already been
                        // dismissed.
                        switch (productTypeId) {
                            case 1:
                                intent.setClass(activity, ProductGroupsActivity.class);
                                intent.putExtra("extra_id", myLesson.getProductGroupId());
                                activity.startActivity(intent);

                                break;
                            case 2:
                                intent.setClass(activity, ProductGroupsActivity.class);
                                intent.putExtra("extra_id", myLesson.getProductGroupId());
                                activity.startActivity(intent);

                                break;
                            case 3:
                                intent.setClass(activity, AudioPlayActivity.class);
                                intent.putExtra("fromWhere", "records");
                                intent.putExtra("extra_id", myLesson.getProductId());
                                activity.startActivity(intent);
                                break;
                        }
            }

            @Override
            public void errorBackup(String msg) {
                ToastUtil.dismissWaitToast(activity);
                ToastUtil.showToast(msg);
            }
        });
    }
    private void getColumnDetail(int objectID){
        final AppCompatActivity activity = FFCommonTools.getCurrentActivity();
        if (activity == null){
            return;
        }
        ToastUtil.showWaitToast(activity);
        FFHttpRequestManager.requestGetColumnDetail(activity, objectID, new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object DataObj) {
                        ToastUtil.dismissWaitToast(activity);
                        Column column = (Column)DataObj;
                        // Camp groups are checked first and receive the whole Column object.
                        // Otherwise a column with children opens the parent list and one without
                        // children opens the product groups, both given only the group id.
                        if (column.isCampGroup()) {
                            Intent intent = new Intent(activity, FFCampHomeActivityTwo.class);
                            intent.putExtra("extra_restrictions", column);
                            activity.startActivity(intent);
                        } else {
                            if (column.isHasChild() == true) {
                                Intent intent = new Intent(activity, ParentProductGroupsListActivity.class);
                                intent.putExtra("extra_id", column.getProductGroupId());
                                activity.startActivity(intent);
                            } else {
                                Intent intent = new Intent(activity, ProductGroupsActivity.class);
                                intent.putExtra("extra_id", column.getProductGroupId());
                                activity.startActivity(intent);
                            }
                        }
            }

            @Override
            public void errorBackup(String msg) {
                ToastUtil.dismissWaitToast(activity);
                ToastUtil.showToast(msg);
            }
        });
    }
    private void getAudioColumnDetail(int objectID){
        final AppCompatActivity activity = FFCommonTools.getCurrentActivity();
        if (activity == null){
            return;
        }
        ToastUtil.showWaitToast(activity);
        // Uses the same column-detail request as getColumnDetail but always opens the audio list,
        // passing the whole Column.
        FFHttpRequestManager.requestGetColumnDetail(activity, objectID, new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object DataObj) {
                        ToastUtil.dismissWaitToast(activity);
                        Column column = (Column)DataObj;
                        Intent intent = new Intent(activity, AudioInfoListActivity.class);
                        intent.putExtra("Column", column);
                        activity.startActivity(intent);
            }

            @Override
            public void errorBackup(String msg) {
                ToastUtil.dismissWaitToast(activity);
                ToastUtil.showToast(msg);
            }
        });
    }
}
