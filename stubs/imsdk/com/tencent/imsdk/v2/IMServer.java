// Stand-in for the IM service behind the IM SDK: accounts, friends, groups and every user's conversations, held in the app's process.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The service side of the IM stand-in. The V2TIM managers are the client of the user logged in
 * here; the public static methods are what the service's server API does for the app's backend
 * (import accounts, make friends, create groups and add members, send as another user).
 * Callbacks and listeners run on the main looper.
 */
public final class IMServer {
    public static final int ERR_INVALID_PARAMETERS = 6017;
    public static final int ERR_NOT_LOGGED_IN = 6014;
    public static final int ERR_USER_NOT_FOUND = 20003;
    public static final int ERR_GROUP_NOT_FOUND = 10010;
    public static final int ERR_NOT_GROUP_MEMBER = 10007;
    public static final int ERR_USER_SIG_INVALID = 70003;

    static volatile String loginUser;
    static final Map<String, V2TIMUserFullInfo> users = new LinkedHashMap<>();
    /** user id → (friend id → the remark the user gave that friend) */
    static final Map<String, Map<String, String>> friends = new HashMap<>();
    static final Map<String, Group> groups = new LinkedHashMap<>();
    /** user id → (conversation id → that user's side of the conversation) */
    static final Map<String, Map<String, Conv>> convs = new HashMap<>();
    static final List<V2TIMAdvancedMsgListener> msgListeners = new CopyOnWriteArrayList<>();
    static final List<V2TIMSimpleMsgListener> simpleMsgListeners = new CopyOnWriteArrayList<>();
    static final List<V2TIMGroupListener> groupListeners = new CopyOnWriteArrayList<>();
    static final List<V2TIMConversationListener> conversationListeners = new CopyOnWriteArrayList<>();
    static V2TIMOfflinePushConfig pushConfig;
    static boolean inBackground;
    static int backgroundUnread;
    private static long seq;
    /** How many of the backend's group member additions and message recalls the service has taken in. */
    private static int membersTaken, recallsTaken;
    private static Handler handler;

    static final class Group {
        final V2TIMGroupInfo info = new V2TIMGroupInfo();
        final Map<String, V2TIMGroupMemberInfo> members = new LinkedHashMap<>();
        long lastSeq;
    }

    static final class Conv {
        final String id;
        final List<V2TIMMessage> messages = new ArrayList<>();
        int unread;
        String draft;
        long draftTime;
        long order;

        Conv(String id) {
            this.id = id;
        }
    }

    static final class Fail extends Exception {
        final int code;

        Fail(int code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    private IMServer() {
    }

    // ---------------------------------------------------------------- server API

    static {
        seed();
    }

    /**
     * What the app's backend imported into the service, read from the backend's data
     * (stubs/backend/data.json): an account for each user ("crm" + userId, as the app forms it) and
     * each lecturer's IM account and the service's own accounts (imAccounts: the lecturers' service team that
     * the app's columns name); a student's friends: the teachers of privateLectures and the
     * customer service that orgId names; a group for each live room, and a class group for each
     * camp with its teacher, the camp's students and their customer service.
     */
    private static synchronized void seed() {
        try {
            // Accounts, friends and groups come from a local JSON file when the class loads, not
            // from the backend's imports through the server API; a file that can't be read or
            // parsed makes the class fail to initialise.
            JSONObject db = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs", "backend", "data.json")), StandardCharsets.UTF_8));
            Map<Integer, String> teachers = new HashMap<>();
            JSONArray lectures = db.getJSONArray("lectures");
            for (int i = 0; i < lectures.length(); i++) {
                JSONObject im = lectures.getJSONObject(i).optJSONObject("ffimTeacherPO");
                if (im != null) {
                    importAccount(im.getString("userId"), im.optString("userNickname"), im.optString("userAvatar"));
                    teachers.put(lectures.getJSONObject(i).getInt("userID"), im.getString("userId"));
                }
            }
            JSONArray accounts = db.getJSONArray("imAccounts");
            for (int i = 0; i < accounts.length(); i++) {
                importAccount(accounts.getJSONObject(i).getString("userId"), accounts.getJSONObject(i).optString("nickName"), accounts.getJSONObject(i).optString("avatar"));
            }
            JSONArray people = db.getJSONArray("users");
            for (int i = 0; i < people.length(); i++) {
                JSONObject u = people.getJSONObject(i);
                String id = "crm" + u.getString("userId");
                importAccount(id, u.optString("nickName"), u.optString("avatarPicName"));
                setCustomInfo(id, "phone", u.optString("phone"));
                setCustomInfo(id, "truename", u.optString("trueName"));
            }
            for (int i = 0; i < people.length(); i++) {
                JSONObject u = people.getJSONObject(i);
                JSONArray mine = u.optJSONArray("privateLectures");
                for (int j = 0; mine != null && j < mine.length(); j++) {
                    if (teachers.containsKey(mine.getInt(j))) {
                        addFriend("crm" + u.getString("userId"), teachers.get(mine.getInt(j)), null);
                    }
                }
                if (users.containsKey(u.optString("orgId"))) {
                    addFriend("crm" + u.getString("userId"), u.getString("orgId"), null);
                }
            }
            JSONArray rooms = db.getJSONArray("liveRooms");
            for (int i = 0; i < rooms.length(); i++) {
                createGroup(rooms.getJSONObject(i).getString("groupId"), rooms.getJSONObject(i).optString("roomName"), rooms.getJSONObject(i).optString("imagePath"));
            }
            JSONArray columns = db.getJSONArray("productGroups");
            for (int i = 0; i < columns.length(); i++) {
                JSONObject camp = columns.getJSONObject(i);
                if (!camp.optBoolean("isCampGroup")) {
                    continue;
                }
                String groupID = "camp_" + camp.getInt("productGroupId");
                createGroup(groupID, camp.optString("productGroupName"), camp.optString("image"));
                if (teachers.containsKey(camp.optInt("lectureId"))) {
                    join(groupID, teachers.get(camp.optInt("lectureId")), null);
                }
                for (int j = 0; j < people.length(); j++) {
                    JSONObject u = people.getJSONObject(j);
                    if (u.optBoolean("campUser") || contains(u.optJSONArray("bought"), camp.getInt("productGroupId"))) {
                        join(groupID, "crm" + u.getString("userId"), null);
                        if (users.containsKey(u.optString("orgId"))) {
                            join(groupID, u.getString("orgId"), null);
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("the backend's data can't be read: " + e, e);
        }
    }

    private static boolean contains(JSONArray list, int value) throws Exception {
        for (int i = 0; list != null && i < list.length(); i++) {
            if (list.getInt(i) == value) {
                return true;
            }
        }
        return false;
    }

    /** Creates the account, or updates its nickname and avatar. */
    private static void importAccount(String userID, String nickName, String faceUrl) {
        V2TIMUserFullInfo u = account(userID);
        u.nickName = nickName;
        u.faceUrl = faceUrl;
    }

    /** Sets a custom profile field (the app reads phone, nnpinyin, tnpinyin, truename). */
    private static void setCustomInfo(String userID, String key, String value) {
        account(userID).customInfo.put(key, value.getBytes());
    }

    /** Makes the two users friends of each other; the remark is the one userID gives friendID. */
    private static void addFriend(String userID, String friendID, String remark) {
        account(userID);
        account(friendID);
        friendsOf(userID).put(friendID, remark);
        if (!friendsOf(friendID).containsKey(userID)) {
            friendsOf(friendID).put(userID, null);
        }
    }

    private static void createGroup(String groupID, String groupName, String faceUrl) {
        Group g = groups.get(groupID);
        if (g == null) {
            g = new Group();
            g.info.groupID = groupID;
            groups.put(groupID, g);
        }
        g.info.groupName = groupName;
        g.info.faceUrl = faceUrl;
    }

    /** Sends a message as another user, to a user (receiver) or a group (groupID). */
    public static V2TIMMessage sendAs(String fromUserID, V2TIMMessage message, String receiver, String groupID) {
        // Sending as another user takes effect in this process at once and makes the sender's
        // account if it is missing; a failure becomes an IllegalArgumentException rather than an
        // error reply.
        try {
            takeServerChanges();
            account(fromUserID);
            return send(fromUserID, message, receiver, groupID);
        } catch (Fail f) {
            throw new IllegalArgumentException(f.getMessage());
        }
    }

    /** Forgets every conversation, listener and login, and what was imported since the start. */
    public static synchronized void reset() {
        loginUser = null;
        users.clear();
        friends.clear();
        groups.clear();
        convs.clear();
        msgListeners.clear();
        simpleMsgListeners.clear();
        groupListeners.clear();
        conversationListeners.clear();
        pushConfig = null;
        inBackground = false;
        backgroundUnread = 0;
        membersTaken = 0;
        recallsTaken = 0;
        seed();
    }

    /**
     * What the service's server API did for the app's backend (stubs/backend: POST
     * /backstage/chatInfo/addGroupMember and /user/chatInfo/groupMsgRecall), taken in once each: the
     * added member joins the group and has its conversation; a recalled group message leaves every
     * member's conversation. Without the backend there is nothing to take in.
     */
    static synchronized void takeServerChanges() {
        // The backend's member additions and recalls are polled here whenever need or sendAs runs,
        // rather than applied by the service as they happen; when the backend can't be reached,
        // nothing is applied and no error is given.
        JSONObject changes;
        try (InputStream in = new URL("http://127.0.0.1/im/changes").openStream()) {
            changes = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        } catch (Exception e) {
            return;
        }
        JSONArray added = changes.optJSONArray("imGroupMembers");
        for (; added != null && membersTaken < added.length(); membersTaken++) {
            JSONObject m = added.optJSONObject(membersTaken);
            String convID = "group_" + m.optString("groupId");
            try {
                join(m.optString("groupId"), m.optString("userId"), null);
                boolean isNew = !convsOf(m.optString("userId")).containsKey(convID);
                changed(m.optString("userId"), conv(m.optString("userId"), convID, true), isNew, false);
            } catch (Fail f) {
                // a group the service doesn't hold
            }
        }
        JSONArray recalled = changes.optJSONArray("imRecalls");
        for (; recalled != null && recallsTaken < recalled.length(); recallsTaken++) {
            JSONObject r = recalled.optJSONObject(recallsTaken);
            for (Map.Entry<String, Map<String, Conv>> mine : convs.entrySet()) {
                Conv c = mine.getValue().get("group_" + r.optString("groupId"));
                for (int i = 0; c != null && i < c.messages.size(); i++) {
                    if (c.messages.get(i).seq == r.optLong("msgSeq")) {
                        c.unread -= i >= c.messages.size() - c.unread ? 1 : 0;
                        // A recall here only drops the message and tells conversation listeners;
                        // the real SDK also tells advanced message listeners through
                        // onRecvMessageRevoked.
                        c.messages.remove(i);
                        changed(mine.getKey(), c, false, true);
                    }
                }
            }
        }
    }

    // ---------------------------------------------------------------- service work for the client

    static void post(Runnable r) {
        synchronized (IMServer.class) {
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
        }
        handler.post(r);
    }

    static void ok(V2TIMCallback cb) {
        if (cb != null) {
            post(cb::onSuccess);
        }
    }

    static void fail(V2TIMCallback cb, Fail f) {
        if (cb != null) {
            post(() -> cb.onError(f.code, f.getMessage()));
        }
    }

    static <T> void ok(V2TIMValueCallback<T> cb, T value) {
        if (cb != null) {
            post(() -> cb.onSuccess(value));
        }
    }

    static void fail(V2TIMValueCallback<?> cb, Fail f) {
        if (cb != null) {
            post(() -> cb.onError(f.code, f.getMessage()));
        }
    }

    static String need() throws Fail {
        takeServerChanges();
        String u = loginUser;
        if (u == null) {
            throw new Fail(ERR_NOT_LOGGED_IN, "not logged in");
        }
        return u;
    }

    /**
     * Login takes only a user id and makes the account if it is missing, with no user signature to
     * check, unlike the real SDK's login, which needs a UserSig.
     */
    static synchronized void login(String userID) {
        account(userID);
        loginUser = userID;
        long total = totalUnread(userID);
        post(() -> {
            for (V2TIMConversationListener l : conversationListeners) {
                l.onTotalUnreadMessageCountChanged(total);
            }
        });
    }

    /**
     * Any non-empty id gets an account on first use, so joins and the sender of sendAs never fail
     * for a user who was not imported.
     */
    static V2TIMUserFullInfo account(String userID) {
        if (userID == null || userID.isEmpty()) {
            throw new IllegalArgumentException("empty user id");
        }
        V2TIMUserFullInfo u = users.get(userID);
        if (u == null) {
            u = new V2TIMUserFullInfo();
            u.userID = userID;
            users.put(userID, u);
        }
        return u;
    }

    static Map<String, String> friendsOf(String userID) {
        Map<String, String> m = friends.get(userID);
        if (m == null) {
            m = new LinkedHashMap<>();
            friends.put(userID, m);
        }
        return m;
    }

    static synchronized String remarkOf(String userID) {
        String me = loginUser;
        return me == null ? null : friendsOf(me).get(userID);
    }

    static String showName(String viewer, String userID) {
        String remark = friendsOf(viewer).get(userID);
        if (remark != null && !remark.isEmpty()) {
            return remark;
        }
        V2TIMUserFullInfo u = users.get(userID);
        return u != null && u.nickName != null && !u.nickName.isEmpty() ? u.nickName : userID;
    }

    static V2TIMGroupInfo groupInfo(Group g) {
        V2TIMGroupInfo i = new V2TIMGroupInfo();
        i.groupID = g.info.groupID;
        i.groupName = g.info.groupName;
        i.faceUrl = g.info.faceUrl;
        i.memberCount = g.members.size();
        return i;
    }

    static V2TIMGroupMemberInfo copy(V2TIMGroupMemberInfo m) {
        V2TIMGroupMemberInfo c = new V2TIMGroupMemberInfo();
        c.userID = m.userID;
        c.nickName = m.nickName;
        c.nameCard = m.nameCard;
        c.faceUrl = m.faceUrl;
        return c;
    }

    static void join(String groupID, String userID, String nameCard) throws Fail {
        V2TIMGroupMemberInfo member;
        boolean notify;
        synchronized (IMServer.class) {
            Group g = groups.get(groupID);
            if (g == null) {
                throw new Fail(ERR_GROUP_NOT_FOUND, "group not found: " + groupID);
            }
            V2TIMUserFullInfo u = account(userID);
            member = g.members.get(userID);
            if (member == null) {
                member = new V2TIMGroupMemberInfo();
                member.userID = userID;
                g.members.put(userID, member);
            }
            member.nickName = u.nickName;
            member.faceUrl = u.faceUrl;
            if (nameCard != null) {
                member.nameCard = nameCard;
            }
            member = copy(member);
            notify = loginUser != null && g.members.containsKey(loginUser);
        }
        if (notify) {
            List<V2TIMGroupMemberInfo> list = Collections.singletonList(member);
            post(() -> {
                for (V2TIMGroupListener l : groupListeners) {
                    l.onMemberEnter(groupID, list);
                }
            });
        }
    }

    static void quit(String groupID, String userID) throws Fail {
        V2TIMGroupMemberInfo member;
        synchronized (IMServer.class) {
            Group g = groups.get(groupID);
            if (g == null) {
                throw new Fail(ERR_GROUP_NOT_FOUND, "group not found: " + groupID);
            }
            member = g.members.remove(userID);
            if (member == null) {
                throw new Fail(ERR_NOT_GROUP_MEMBER, "not a member of group " + groupID);
            }
            if (loginUser == null || !g.members.containsKey(loginUser)) {
                return;
            }
        }
        V2TIMGroupMemberInfo left = copy(member);
        post(() -> {
            for (V2TIMGroupListener l : groupListeners) {
                l.onMemberLeave(groupID, left);
            }
        });
    }

    /** Stores a copy of the message in the sender's and every recipient's conversation. */
    static synchronized V2TIMMessage send(String from, V2TIMMessage content, String receiver, String groupID) throws Fail {
        if (content == null || content.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_NONE) {
            throw new Fail(ERR_INVALID_PARAMETERS, "empty message");
        }
        V2TIMUserFullInfo me = users.get(from);
        V2TIMMessage m = content.contentCopy();
        // Message ids are the sender id plus a counter of this process; reset does not rewind the
        // counter, but a new process starts it again.
        m.msgID = from + "-" + (++seq);
        m.sender = from;
        m.nickName = me.nickName;
        m.faceUrl = me.faceUrl;
        List<String> to = new ArrayList<>();
        boolean group = groupID != null && !groupID.isEmpty();
        if (group) {
            Group g = groups.get(groupID);
            if (g == null) {
                throw new Fail(ERR_GROUP_NOT_FOUND, "group not found: " + groupID);
            }
            V2TIMGroupMemberInfo sender = g.members.get(from);
            if (sender == null) {
                throw new Fail(ERR_NOT_GROUP_MEMBER, "not a member of group " + groupID);
            }
            m.groupID = groupID;
            m.nameCard = sender.nameCard;
            m.seq = ++g.lastSeq;
            to.addAll(g.members.keySet());
        } else {
            if (receiver == null || !users.containsKey(receiver)) {
                throw new Fail(ERR_USER_NOT_FOUND, "no such user: " + receiver);
            }
            m.receiver = receiver;
            to.add(from);
            if (!receiver.equals(from)) {
                to.add(receiver);
            }
        }
        for (String u : to) {
            String convID = group ? "group_" + groupID : "c2c_" + (u.equals(from) ? receiver : from);
            Map<String, Conv> mine = convsOf(u);
            Conv c = mine.get(convID);
            boolean isNew = c == null;
            if (isNew) {
                c = new Conv(convID);
                mine.put(convID, c);
            }
            c.messages.add(m);
            c.order = seq;
            boolean received = !u.equals(from);
            if (received) {
                c.unread++;
            }
            if (u.equals(loginUser)) {
                if (received) {
                    received(m, group ? copy(groups.get(groupID).members.get(from)) : null);
                }
                changed(u, c, isNew, received);
            }
        }
        if (group && m.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            tellServer(m);
        }
        return m;
    }

    /**
     * What the service tells the app's backend after a group's text message (stubs/backend: POST
     * /im/messages), which keeps a live room group's messages as the room's history. Without the
     * backend there is no one to tell.
     */
    private static void tellServer(V2TIMMessage m) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1/im/messages").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(new JSONObject().put("groupId", m.groupID).put("sender", m.sender).put("text", m.textElem.text).toString().getBytes(StandardCharsets.UTF_8));
            c.getInputStream().close();
        } catch (Exception e) {
            // no backend
        }
    }

    private static void received(V2TIMMessage m, V2TIMGroupMemberInfo sender) {
        post(() -> {
            for (V2TIMAdvancedMsgListener l : msgListeners) {
                l.onRecvNewMessage(m);
            }
            // Simple listeners hear only group text and custom messages here; the real SDK also
            // gives them one-to-one messages through onRecvC2CTextMessage and
            // onRecvC2CCustomMessage.
            if (sender == null) {
                return;
            }
            for (V2TIMSimpleMsgListener l : simpleMsgListeners) {
                if (m.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                    l.onRecvGroupTextMessage(m.msgID, m.groupID, sender, m.textElem.text);
                } else if (m.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                    l.onRecvGroupCustomMessage(m.msgID, m.groupID, sender, m.customElem.data);
                }
            }
        });
    }

    /** Tells the conversation listeners, when the user is the one logged in. */
    static void changed(String user, Conv c, boolean isNew, boolean unreadChanged) {
        if (!user.equals(loginUser)) {
            return;
        }
        List<V2TIMConversation> list = Collections.singletonList(snapshot(user, c));
        long total = totalUnread(user);
        post(() -> {
            for (V2TIMConversationListener l : conversationListeners) {
                if (isNew) {
                    l.onNewConversation(list);
                } else {
                    l.onConversationChanged(list);
                }
                if (unreadChanged) {
                    l.onTotalUnreadMessageCountChanged(total);
                }
            }
        });
    }

    static Map<String, Conv> convsOf(String userID) {
        Map<String, Conv> m = convs.get(userID);
        if (m == null) {
            m = new LinkedHashMap<>();
            convs.put(userID, m);
        }
        return m;
    }

    static long totalUnread(String userID) {
        long n = 0;
        for (Conv c : convsOf(userID).values()) {
            n += c.unread;
        }
        return n;
    }

    /** The user's conversation, or an empty one not yet kept when the peer or group exists. */
    static Conv conv(String userID, String convID, boolean create) throws Fail {
        Conv c = convsOf(userID).get(convID);
        if (c != null) {
            return c;
        }
        if (convID.startsWith("c2c_") && users.containsKey(convID.substring(4))
                || convID.startsWith("group_") && groups.containsKey(convID.substring(6))) {
            c = new Conv(convID);
            if (create) {
                convsOf(userID).put(convID, c);
            }
            return c;
        }
        throw new Fail(ERR_INVALID_PARAMETERS, "no such conversation: " + convID);
    }

    static V2TIMConversation snapshot(String viewer, Conv c) {
        V2TIMConversation v = new V2TIMConversation();
        if (c.id.startsWith("group_")) {
            v.type = V2TIMConversation.V2TIM_GROUP;
            v.groupID = c.id.substring(6);
            Group g = groups.get(v.groupID);
            v.showName = g != null && g.info.groupName != null ? g.info.groupName : v.groupID;
        } else {
            v.type = V2TIMConversation.V2TIM_C2C;
            v.userID = c.id.substring(4);
            v.showName = showName(viewer, v.userID);
        }
        v.unreadCount = c.unread;
        v.lastMessage = c.messages.isEmpty() ? null : c.messages.get(c.messages.size() - 1);
        v.draftText = c.draft;
        v.draftTimestamp = c.draftTime;
        return v;
    }
}
