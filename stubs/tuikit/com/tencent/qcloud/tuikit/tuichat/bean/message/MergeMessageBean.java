// Stand-in for the UI kit's MergeMessageBean: a merged chat record, shown as its title over its summary lines.
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMMergerElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

public class MergeMessageBean extends TUIMessageBean {
    private String text;

    @Override
    public String onGetDisplayString() {
        return text;
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        V2TIMMergerElem elem = v2TIMMessage.getMergerElem();
        text = elem.getTitle() + "\n" + TextUtils.join("\n", elem.getAbstractList());
        setExtra(elem.getTitle());
    }
}
