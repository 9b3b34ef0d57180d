// Stand-in for the IM SDK's V2TIMGroupManager: the groups the logged-in user is in, and group profiles.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMGroupManager {
    V2TIMGroupManager() {
    }

    public void getJoinedGroupList(V2TIMValueCallback<List<V2TIMGroupInfo>> callback) {
        try {
            List<V2TIMGroupInfo> list = new ArrayList<>();
            synchronized (IMServer.class) {
                String me = IMServer.need();
                for (IMServer.Group g : IMServer.groups.values()) {
                    if (g.members.containsKey(me)) {
                        list.add(IMServer.groupInfo(g));
                    }
                }
            }
            IMServer.ok(callback, list);
        } catch (IMServer.Fail f) {
            IMServer.fail(callback, f);
        }
    }

    /** Profiles of the groups that exist; unknown ids are left out. */
    public void getGroupsInfo(List<String> groupIDList, V2TIMValueCallback<List<V2TIMGroupInfoResult>> callback) {
        List<V2TIMGroupInfoResult> list = new ArrayList<>();
        synchronized (IMServer.class) {
            for (String id : groupIDList) {
                IMServer.Group g = IMServer.groups.get(id);
                if (g != null) {
                    list.add(new V2TIMGroupInfoResult(IMServer.groupInfo(g)));
                }
            }
        }
        IMServer.ok(callback, list);
    }
}
