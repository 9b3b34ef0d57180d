// Stand-in for the IM SDK's V2TIMMessageManager: creating, sending, forwarding and reading back messages.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMMessageManager {
    V2TIMMessageManager() {
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        IMServer.msgListeners.add(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        IMServer.msgListeners.remove(listener);
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMMessage m = new V2TIMMessage();
        m.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_TEXT;
        m.textElem = new V2TIMTextElem(text);
        return m;
    }

    public V2TIMMessage createCustomMessage(byte[] data, String description, byte[] extension) {
        V2TIMMessage m = new V2TIMMessage();
        m.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM;
        // extension is dropped in this stub; the IM SDK keeps it on the custom element.
        m.customElem = new V2TIMCustomElem(data, description);
        return m;
    }

    public V2TIMMessage createForwardMessage(V2TIMMessage message) {
        return message.contentCopy();
    }

    public V2TIMMessage createMergerMessage(List<V2TIMMessage> messageList, String title, List<String> abstractList, String compatibleText) {
        V2TIMMessage m = new V2TIMMessage();
        m.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_MERGER;
        // messageList and compatibleText are dropped, so the merged messages cannot be read back,
        // unlike the IM SDK, which carries them with the message.
        m.mergerElem = new V2TIMMergerElem(title, abstractList);
        return m;
    }

    /** Sends to a user (receiver) or a group (groupID); the callback gets the message as stored. */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority, boolean onlineUserOnly,
                              V2TIMOfflinePushInfo offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        // priority, onlineUserOnly and offlinePushInfo are ignored, so every message is stored,
        // while the IM SDK does not store a message sent with onlineUserOnly.
        return send(message, receiver, groupID, callback);
    }

    String send(V2TIMMessage message, String receiver, String groupID, V2TIMValueCallback<V2TIMMessage> callback) {
        try {
            V2TIMMessage sent = IMServer.send(IMServer.need(), message, receiver, groupID);
            if (callback instanceof V2TIMSendCallback) {
                IMServer.post(() -> ((V2TIMSendCallback<V2TIMMessage>) callback).onProgress(100));
            }
            IMServer.ok(callback, sent);
            return sent.msgID;
        } catch (IMServer.Fail f) {
            IMServer.fail(callback, f);
            return null;
        }
    }

    /** Newest first, up to count messages older than lastMsg (from the newest when lastMsg is null). */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history("c2c_" + userID, count, lastMsg, callback);
    }

    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history("group_" + groupID, count, lastMsg, callback);
    }

    private void history(String convID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        List<V2TIMMessage> list = new ArrayList<>();
        try {
            synchronized (IMServer.class) {
                List<V2TIMMessage> all = IMServer.conv(IMServer.need(), convID, false).messages;
                int i = all.size() - 1;
                if (lastMsg != null) {
                    while (i >= 0 && !all.get(i).msgID.equals(lastMsg.msgID)) {
                        i--;
                    }
                    i--;
                }
                for (; i >= 0 && list.size() < count; i--) {
                    list.add(all.get(i));
                }
            }
            IMServer.ok(callback, list);
        } catch (IMServer.Fail f) {
            IMServer.fail(callback, f);
        }
    }

    public void clearC2CHistoryMessage(String userID, V2TIMCallback callback) {
        clear("c2c_" + userID, callback);
    }

    public void clearGroupHistoryMessage(String groupID, V2TIMCallback callback) {
        clear("group_" + groupID, callback);
    }

    private void clear(String convID, V2TIMCallback callback) {
        try {
            synchronized (IMServer.class) {
                String me = IMServer.need();
                IMServer.Conv c = IMServer.conv(me, convID, false);
                boolean unread = c.unread > 0;
                c.messages.clear();
                c.unread = 0;
                if (IMServer.convsOf(me).containsKey(convID)) {
                    IMServer.changed(me, c, false, unread);
                }
            }
            IMServer.ok(callback);
        } catch (IMServer.Fail f) {
            IMServer.fail(callback, f);
        }
    }
}
