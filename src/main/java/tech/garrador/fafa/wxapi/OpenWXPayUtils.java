/*
 * Wraps a WeChat payment request around a context and an order map. pay() builds a WXPayUtils from
 * them, calls genPayReq and then sendPayReq, and returns this so a listener can be chained. A
 * listener set through setOnPayCompleteListener receives a pay code from onPayComplete, which the
 * inner receiver calls when it gets a "paycomplete" broadcast.
 */
package tech.garrador.fafa.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Map;

public class OpenWXPayUtils {
    Context mContext;
    private Map<String, String> mOrderInfo;
    private OpenWXPayUtils.ReceiveBroadCast receiveBroadCast;

    public OpenWXPayUtils(Context mContext, Map<String, String> orderInfo) {
        this.mContext = mContext;
        this.mOrderInfo = orderInfo;
        receiveBroadCast = new OpenWXPayUtils.ReceiveBroadCast();
        IntentFilter intentFilter = new IntentFilter("flag");
        intentFilter.addAction("paycomplete");
    }

    public OpenWXPayUtils pay() {
        wxPay();
        return this;
    }

    private void wxPay() {
        // A fresh WXPayUtils is built on every pay() call, so no request state is carried between
        // payments.
        WXPayUtils wxPayUtils = new WXPayUtils(mContext,mOrderInfo);
        wxPayUtils.genPayReq();
        wxPayUtils.sendPayReq();
    }


    public OpenWXPayUtils setOnPayCompleteListener(OnPayCompleteListener onpaycompletelistener) {
        this.onpaycompletelistener = onpaycompletelistener;
        return this;
    }

    private void onPayComplete(int payCode) {
        // When no listener has been set, a completed payment is dropped without effect.
        if (this.onpaycompletelistener != null) {
            this.onpaycompletelistener.payComplete(payCode);
        }
    }

    OnPayCompleteListener onpaycompletelistener;

    public interface OnPayCompleteListener {
        public void payComplete(int payCode);
    }

    private class ReceiveBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Any other action, "flag" included, is ignored; a match always reports code 1.
            if ("paycomplete".equals(action)) {
                onPayComplete(1);
            }
        }
    }

}
