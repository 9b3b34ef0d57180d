/*
 * Reads a product message's custom JSON payload into a raw map and four display strings (title,
 * lectureNickName, startTime, imageUrl) exposed through getters. The map is also kept whole for
 * callers that need the other keys.
 */
package com.tencent.qcloud.tuikit.tuichat.fafa_custom;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.ServiceInitializer;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.R;

import java.util.HashMap;

public class FFProductMessageBean extends TUIMessageBean {
    private String            title;
    private String            lectureNickName;
    private String            startTime;
    private String            imageUrl;
    /**
     * Parsed payload as a map. It is null until a parse succeeds, and a JSON error leaves the
     * previous value.
     */
    private HashMap dataMap;

    @Override
    public String onGetDisplayString() {
        return getTitle();
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        // Fallbacks are set before parsing so that bad or empty data leaves the
        // unsupported-message title and empty strings. A key absent from valid JSON sets its field
        // to null.
        title = ServiceInitializer.getAppContext().getString(R.string.no_support_msg);
        lectureNickName = "";
        startTime = "";
        imageUrl = "";
        String jsonStr = new String(v2TIMMessage.getCustomElem().getData());
        try {
            Gson gson = new Gson();
            dataMap = gson.fromJson(jsonStr, HashMap.class);
            if (dataMap != null) {
                title = (String) dataMap.get("title");
                lectureNickName = (String) dataMap.get("lectureNickName");
                startTime = (String) dataMap.get("startTime");
                imageUrl = (String) dataMap.get("imageUrl");
            }
        } catch (JsonSyntaxException e) {
        }
        // Executed after both the success and the exception path, so the extra text is the parsed
        // title or the fallback.
        setExtra(title);
    }

    public String getTitle() {
        return title;
    }

    public String getLectureNickName() {
        return lectureNickName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public HashMap getDataMap() {
        return dataMap;
    }
}
