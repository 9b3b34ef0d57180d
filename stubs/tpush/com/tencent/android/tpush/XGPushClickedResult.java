// Stand-in for TPNS's XGPushClickedResult: a notification the user opened or cleared.
package com.tencent.android.tpush;

public class XGPushClickedResult extends XGPushTextMessage {
    private final int actionType;

    public XGPushClickedResult(String title, String content, int actionType) {
        super(title, content);
        this.actionType = actionType;
    }

    public int getActionType() {
        return actionType;
    }

    @Override
    public String toString() {
        return "XGPushClickedResult [title=" + getTitle() + ", content=" + getContent() + ", actionType=" + actionType + "]";
    }
}
