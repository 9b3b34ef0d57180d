// Stand-in for the IM SDK's V2TIMMergerElem: a merged chat record (title, summary lines and the messages it holds).
package com.tencent.imsdk.v2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class V2TIMMergerElem implements Serializable {
    final List<V2TIMMessage> messageList;
    final String title;
    final List<String> abstractList;

    V2TIMMergerElem(List<V2TIMMessage> messageList, String title, List<String> abstractList) {
        this.messageList = new ArrayList<>(messageList);
        this.title = title;
        this.abstractList = new ArrayList<>(abstractList);
    }

    public String getTitle() {
        return title;
    }

    public List<String> getAbstractList() {
        return abstractList;
    }

    public void downloadMergerMessage(V2TIMValueCallback<List<V2TIMMessage>> callback) {
        List<V2TIMMessage> copy = new ArrayList<>(messageList);
        IMServer.post(() -> callback.onSuccess(copy));
    }
}
