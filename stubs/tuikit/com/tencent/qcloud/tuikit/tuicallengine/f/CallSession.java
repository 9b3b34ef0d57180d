// Stand-in for the call engine's CallSession: a call's signalling state that the app's HeartbeatTask reads (sequence number and message head fields).
package com.tencent.qcloud.tuikit.tuicallengine.f;

import java.util.LinkedHashMap;
import java.util.Map;

public class CallSession {
    public int seq;
    private final Map<String, Object> headFields = new LinkedHashMap<>();
    private final Map<String, Object> extraHeadFields = new LinkedHashMap<>();

    public Map<String, Object> getHeadFields() {
        return headFields;
    }

    public Map<String, Object> getExtraHeadFields() {
        return extraHeadFields;
    }
}
