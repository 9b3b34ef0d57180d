// Stand-in for the UI kit's FileMessageBean: a file message.
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

public class FileMessageBean extends TUIMessageBean {
    @Override
    public String onGetDisplayString() {
        return "[文件]";
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        setExtra(onGetDisplayString());
    }
}
