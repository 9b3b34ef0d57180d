/*
 * Base activity that registers each instance with AppManager, measures how long the app spends in
 * the background and reports it when an activity is destroyed, and hosts a share dialog that hands
 * off to the IWXAPI SDK. Background time lives in static fields shared by every instance. onStop
 * stamps the moment the app leaves the foreground, onResume adds the elapsed fractional minutes to
 * the total, and sendUserBehaviors, called from onDestroy, reports whole minutes only while the
 * app is still in the background. Subclasses supply share content by overriding getWxShareObject
 * and shareToQiyeWX, whose defaults send nothing.
 */
package tech.garrador.fafa.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.old_activity.AppManager;
import tech.garrador.fafa.ffcommonview.FFShareDialog;
import tech.garrador.fafa.network.HttpAccessor;
import tech.garrador.fafa.util.InitAppIdUtils;
import tech.garrador.fafa.util.LogUtils;
import tech.garrador.fafa.util.Utility;

public abstract class BaseActivity extends RxAppCompatActivity implements IWXAPIEventHandler {
    /**
     * Epoch milliseconds when the app last went to the background, moved on by the minutes that
     * sendUserBehaviors has already counted; 0 means it never has, which disables both background
     * checks below.
     */
    public static long inBackground;
    /**
     * Background time counted so far, in minutes; onResume adds fractional minutes and
     * sendUserBehaviors adds whole ones.
     */
    public static double totalBackground;
    /**
     * Epoch milliseconds that the reported onlineTime is measured from; this class only reads it.
     */
    public static long inAPP;
    /**
     * False until onResume closes a background interval, and cleared again by onStop when the app
     * goes to the background; sendUserBehaviors reports only while it is false.
     */
    public static boolean isActive;
    private BroadcastReceiver bReceiver ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    protected void onDestroy() {
        AppManager.getAppManager().finishActivity(this);
        // Runs on every destroy; sendUserBehaviors itself decides whether anything is sent.
        sendUserBehaviors(this,Utility.getUUID(getApplicationContext()));
        if(bReceiver != null){
            unregisterReceiver(bReceiver);
            bReceiver = null;
        }

        super.onDestroy();
    }

    /**
     * Sends a PUT with background minutes, online minutes and the given device id, but only while
     * the app is in the background and a background start has been stamped; otherwise it only
     * logs.
     */
    public static void sendUserBehaviors(Activity activity, String imei){
        Log.i("tag","exitTime:"+new Date().getTime());
        Log.i("tag","inBackground:"+inBackground);
        Log.i("tag","totalBackground:"+totalBackground);
        Log.i("tag","exitTime - inBackground:"+(new Date().getTime() - inBackground));
        if(!isActive && inBackground != 0){
            long exitTime = new Date().getTime();
            // Integer division keeps whole minutes: 150000 ms since inBackground gives 2, and the
            // remaining 30 s stays uncounted.
            long currentBackground = (exitTime - inBackground)/(60*1000);
            // Rounded up for the report: with 3.5 minutes already counted plus 2 new ones,
            // backgroundValue is "6".
            String backgroundValue = String.valueOf((int) Math.ceil((totalBackground + currentBackground)));
            totalBackground = totalBackground + currentBackground;
            // The minutes counted here leave the open interval, so onResume and the next destroy add
            // only the time not yet counted.
            inBackground = inBackground + currentBackground * 60 * 1000;
            // Floating division and then a ceiling, so 90 s since inAPP reports "2".
            String onlineValue = String.valueOf((int) Math.ceil((exitTime-inAPP)/(60.0*1000)));
            Log.i("tag","totalBackground:"+totalBackground);
            Log.i("tag","backgroundTime:"+backgroundValue);
            Log.i("tag","onlineTime:"+onlineValue);
            HashMap<String, String> map ;
            map = new HashMap<>();
            map.put("backroundTime", backgroundValue);
            map.put("onlineTime", onlineValue);
            map.put("IMEINumber", imei);
            new HttpAccessor(activity).excuteStringPutRequest("https://api.app-host.example/app/Behaviors",map,null,0);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back press closes the activity through AppManager and consumes the event, so the
        // back handling in super.onKeyDown is not reached; repeats from a held key fall through to
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            AppManager.getAppManager().finishActivity(this);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Returns null when the current layout has no view with this id.
     */
    protected TextView getTitleView() {
        return (TextView) findViewById(R.id.tv_common_title_id);
    }

    /**
     * 获取标题
     *
     * @return 标题文字，无标题控件时为空字符串
     */
    protected String getCommonTitle() {
        TextView tv = getTitleView();
        if (null != tv) {
            return tv.getText().toString();
        } else {
            return "";
        }
    }

    /**
     * 设置标题
     *
     * @param strResId 标题resource id
     */
    protected void setCommonTitle(int strResId) {
        // Needs the layout to contain the title view, because getTitleView's result is used
        // directly.
        String str = getApplicationContext().getResources().getString(strResId);
        getTitleView().setText(str);
    }

    /**
     * 设置标题
     *
     * @param title 标题
     */
    protected void setCommonTitle(String title) {
        // A null title is logged and the current text is left as it is.
        if (title != null) {
            getTitleView().setText(title);
        } else {
            Log.e("title_set", "title is null");
            LogUtils.e("title is null");
        }
    }

    /**
     * Hides the soft keyboard and goes back.
     */
    public void LinBackClick(View v) {
        // Uses the clicked view's window token to hide the keyboard before going back.
        InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mInputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        onBackPressed();
    }

    public void showShareDialog(View view) {
        // Option ids the dialog offers; onClick maps each id back to a share target.
        Integer[] shares = new Integer[]{1, 2,3};
        FFShareDialog ffShareDialog = new FFShareDialog(this, R.style.FFShareDialog);
        ffShareDialog.setShares(Arrays.asList(shares));
        ffShareDialog.show();
        ffShareDialog.setClickItemListener(new FFShareDialog.OnClickListener() {
            @Override
            public void onClick(Integer share) {
                // Ids 1 and 2 pass the SDK's session and timeline scenes; id 3 passes the literal
                // 2, which shareToWX routes to shareToQiyeWX instead of sending a request. Any
                // other id does nothing.
                if (share == 1) {
                    /**
                     * 执行微信分享功能
                     */
                    shareToWX(SendMessageToWX.Req.WXSceneSession);
                } else if (share == 2){
                    /**
                     * 执行微信朋友圈分享功能
                     */
                    shareToWX(SendMessageToWX.Req.WXSceneTimeline);
                } else if (share == 3){
                    /**
                     * 执行企业微信分享功能
                     */
                    shareToWX(2);
                } else {

                }
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A background interval starts only when Utility.isBackground reports true for this
        // activity.
        if(Utility.isBackground(BaseActivity.this)){
            inBackground = new Date().getTime();
            isActive = false;
            Log.i("tag","inAPP:"+inAPP);
            Log.i("tag","base inBackground time:"+inBackground);
            Log.i("tag","isActive:"+isActive);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes the interval once: isActive becomes true, so later resumes skip this until onStop
        // clears it again. inBackground is not reset here.
        if(!isActive && inBackground != 0){
            isActive = true;
            long outBackground = new Date().getTime();
            // Adds fractional minutes, so 90 s away adds 1.5.
            totalBackground = totalBackground + (outBackground -inBackground)/(60.0*1000);
            Log.i("tag","outBackground time:"+outBackground);
            Log.i("tag","totalBackground:"+totalBackground);
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        String msg = "发送返回";
        // Error codes other than the three handled keep the generic message.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                msg = "分享成功";
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                msg = "取消分享";
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                msg = "发送被拒绝";
                break;
            default:
                break;
        }
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    protected void shareToWX(int shareType) {
        // Scene 2 never reaches the SDK from here; it is handed to shareToQiyeWX.
        if (shareType == 2) {
            shareToQiyeWX();
            return;
        }
        final InitAppIdUtils initAppIdUtils = new InitAppIdUtils(this);
        final IWXAPI wxApi = WXAPIFactory.createWXAPI(this, initAppIdUtils.getAPP_ID(), false);

        if (!wxApi.isWXAppInstalled()) {
            Toast.makeText(this, "请先安装微信", Toast.LENGTH_SHORT).show();
            return;
        }

        wxApi.registerApp(initAppIdUtils.getAPP_ID());
        final Intent intent = this.getIntent();
        // Hands this activity's intent to the SDK with this activity as handler, so any response
        // it carries arrives in onReq or onResp.
        wxApi.handleIntent(intent, this);
        // The message is built and sent on a new thread, so getWxShareObject runs off the UI
        // thread and must not touch views.
        new Thread(new Runnable() {
            @Override
            public void run() {
                WXMediaMessage wxMediaMessage = getWxShareObject();
                // The default getWxShareObject returns null, so nothing is sent unless a subclass
                // overrides it.
                if (wxMediaMessage == null) {
                    return;
                }

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The current time in milliseconds serves as the request's transaction id.
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = wxMediaMessage;
                req.scene = shareType;
                wxApi.sendReq(req);
            }
        }).start();
    }

    /**
     * Hook for option 3 of the share dialog; empty by default.
     */
    protected void shareToQiyeWX() {

    }

    protected WXMediaMessage getWxShareObject() {
        return null;
    }
}
