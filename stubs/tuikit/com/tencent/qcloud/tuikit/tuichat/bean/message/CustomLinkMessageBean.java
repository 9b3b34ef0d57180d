// Stand-in for the UI kit's CustomLinkMessageBean: a custom message of a kind the chat has no card for, shown by its description.
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

public class CustomLinkMessageBean extends TUIMessageBean {
    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        String description = v2TIMMessage.getCustomElem().getDescription();
        setExtra(description == null ? new String(v2TIMMessage.getCustomElem().getData()) : description);
    }
}
