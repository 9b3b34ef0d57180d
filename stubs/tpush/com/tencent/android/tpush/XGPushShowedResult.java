// Stand-in for TPNS's XGPushShowedResult: a notification that was shown.
package com.tencent.android.tpush;

public class XGPushShowedResult extends XGPushTextMessage {
    public XGPushShowedResult(String title, String content) {
        super(title, content);
    }
}
