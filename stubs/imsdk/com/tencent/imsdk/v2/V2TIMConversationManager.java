// Stand-in for the IM SDK's V2TIMConversationManager: the logged-in user's conversations, unread counts and drafts.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMConversationManager {
    V2TIMConversationManager() {
    }

    public void addConversationListener(V2TIMConversationListener listener) {
        IMServer.conversationListeners.add(listener);
    }

    public void removeConversationListener(V2TIMConversationListener listener) {
        IMServer.conversationListeners.remove(listener);
    }

    /** conversationID is "c2c_" + user id or "group_" + group id. */
    public void getConversation(String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        try {
            V2TIMConversation v;
            synchronized (IMServer.class) {
                String me = IMServer.need();
                v = IMServer.snapshot(me, IMServer.conv(me, conversationID, false));
            }
            IMServer.ok(callback, v);
        } catch (IMServer.Fail f) {
            IMServer.fail(callback, f);
        }
    }

    /** Conversations by latest activity, newest first, from index nextSeq on. */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        try {
            List<V2TIMConversation> page = new ArrayList<>();
            synchronized (IMServer.class) {
                String me = IMServer.need();
                List<IMServer.Conv> all = new ArrayList<>(IMServer.convsOf(me).values());
                all.sort((a, b) -> Long.compare(b.order, a.order));
                // nextSeq is read here as a plain index into the list sorted newest first, whereas
                // in the IM SDK it is an opaque cursor taken from the previous page's result.
                for (int i = (int) nextSeq; i < all.size() && page.size() < count; i++) {
                    page.add(IMServer.snapshot(me, all.get(i)));
                }
            }
            IMServer.ok(callback, new V2TIMConversationResult(page));
        } catch (IMServer.Fail f) {
            IMServer.fail(callback, f);
        }
    }

    public void getTotalUnreadMessageCount(V2TIMValueCallback<Long> callback) {
        try {
            long n;
            synchronized (IMServer.class) {
                n = IMServer.totalUnread(IMServer.need());
            }
            IMServer.ok(callback, n);
        } catch (IMServer.Fail f) {
            IMServer.fail(callback, f);
        }
    }

    /** Marks the conversation read: its unread count goes to 0. */
    public void cleanConversationUnreadMessageCount(String conversationID, long cleanTimestamp, long cleanSequence, V2TIMCallback callback) {
        try {
            synchronized (IMServer.class) {
                String me = IMServer.need();
                IMServer.Conv c = IMServer.conv(me, conversationID, false);
                // cleanTimestamp and cleanSequence are ignored, so the whole conversation is
                // always marked read; the IM SDK uses them to clear only up to that point.
                if (c.unread > 0) {
                    c.unread = 0;
                    IMServer.changed(me, c, false, true);
                }
            }
            IMServer.ok(callback);
        } catch (IMServer.Fail f) {
            IMServer.fail(callback, f);
        }
    }

    /** Keeps the unsent text of a conversation; null or empty text removes the draft. */
    public void setConversationDraft(String conversationID, String draftText, V2TIMCallback callback) {
        try {
            synchronized (IMServer.class) {
                String me = IMServer.need();
                boolean isNew = !IMServer.convsOf(me).containsKey(conversationID);
                IMServer.Conv c = IMServer.conv(me, conversationID, true);
                boolean empty = draftText == null || draftText.isEmpty();
                c.draft = empty ? null : draftText;
                c.draftTime = empty ? 0 : System.currentTimeMillis() / 1000;
                IMServer.changed(me, c, isNew, false);
            }
            IMServer.ok(callback);
        } catch (IMServer.Fail f) {
            IMServer.fail(callback, f);
        }
    }
}
