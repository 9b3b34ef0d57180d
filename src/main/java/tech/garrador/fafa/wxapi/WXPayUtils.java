/*
 * Builds and sends a WeChat Pay request from an order map. The constructor creates and registers
 * the SDK handle and keeps the map, genPayReq copies the map values into the PayReq, and
 * sendPayReq registers again and sends it. genPayReq must run before sendPayReq, or the request
 * goes out with unset fields.
 */
package tech.garrador.fafa.wxapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class WXPayUtils {
    final IWXAPI msgApi;
    PayReq req;
    Context mContext;
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private Map<String, String> mOrderInfo;

    public WXPayUtils(Context context, Map<String,String> orderInfo) {
        mContext = context;
        msgApi = WXAPIFactory.createWXAPI(context, null);
        msgApi.registerApp(APP_ID);
        req = new PayReq();
        mOrderInfo = orderInfo;
    }

    public void genPayReq() {
        req.appId = APP_ID;
        // Each field is read by its lowercase key; with a standard Map, a missing key leaves that
        // field null.
        req.partnerId = mOrderInfo.get("partnerid");
        req.prepayId = mOrderInfo.get("prepayid");
        req.packageValue = mOrderInfo.get("package");
        req.nonceStr = mOrderInfo.get("noncestr");
        req.timeStamp = mOrderInfo.get("timestamp");
        req.sign = mOrderInfo.get("sign");
    }

    public void sendPayReq() {
        msgApi.registerApp(APP_ID);
        msgApi.sendReq(req);
    }
}
