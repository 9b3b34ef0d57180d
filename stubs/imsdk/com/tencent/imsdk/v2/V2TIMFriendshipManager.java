// Stand-in for the IM SDK's V2TIMFriendshipManager: the logged-in user's friends.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class V2TIMFriendshipManager {
    V2TIMFriendshipManager() {
    }

    /**
     * Reads friends from IMServer's tables, where the real SDK asks Tencent's IM service.
     */
    public void getFriendList(V2TIMValueCallback<List<V2TIMFriendInfo>> callback) {
        try {
            List<V2TIMFriendInfo> list = new ArrayList<>();
            synchronized (IMServer.class) {
                for (Map.Entry<String, String> e : IMServer.friendsOf(IMServer.need()).entrySet()) {
                    V2TIMFriendInfo f = new V2TIMFriendInfo();
                    f.userID = e.getKey();
                    f.friendRemark = e.getValue();
                    f.userProfile = IMServer.users.get(e.getKey()).copy();
                    list.add(f);
                }
            }
            IMServer.ok(callback, list);
        } catch (IMServer.Fail f) {
            IMServer.fail(callback, f);
        }
    }
}
