// Stand-in for the IM SDK's V2TIMMergerElem: a merged chat record as shown in a chat (title and summary lines).
package com.tencent.imsdk.v2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class V2TIMMergerElem implements Serializable {
    final String title;
    final List<String> abstractList;

    V2TIMMergerElem(String title, List<String> abstractList) {
        this.title = title;
        this.abstractList = new ArrayList<>(abstractList);
    }

    public String getTitle() {
        return title;
    }

    public List<String> getAbstractList() {
        return abstractList;
    }
}
