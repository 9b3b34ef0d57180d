/*
 * A TimerTask that builds a heartbeat JSON message for a call session on each run. The message has
 * a "head" with command, seq and session fields and a "body" with status "calling".
 */
package com.tencent.qcloud.tuikit.tuicallengine.f;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class HeartbeatTask extends TimerTask {
    public final CallSession session;

    public HeartbeatTask(CallSession session) {
        this.session = session;
    }

    @Override
    public void run() {
        Map<String, Object> head = new LinkedHashMap<>();
        head.put("command", "heartbeat");
        head.put("seq", session.seq);
        // putAll runs after the command and seq entries, so a session field with the same key
        // overrides them while keeping the first insertion position.
        head.putAll(session.getHeadFields());
        head.putAll(session.getExtraHeadFields());
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", "calling");
        JSONObject message = new JSONObject();
        try {
            JSONObject headJson = new JSONObject(head);
            JSONObject bodyJson = new JSONObject(body);
            message.put("head", headJson);
            message.put("body", bodyJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The serialized heartbeat message is not used further
        message.toString();
    }
}
