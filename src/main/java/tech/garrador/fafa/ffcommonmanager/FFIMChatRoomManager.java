/*
 * Turns Tencent IM group events for one live room into FFLiveRoomMessageModelV2 objects and hands
 * each one to a single callbackObject. It also sends the user's own text and custom messages.
 * registerTIMChatRoom adds the SDK listeners. addToCahtRoomGroup joins a group and, only on
 * success, stores groupID and roomID; every incoming handler compares against that groupID to drop
 * other groups' traffic. The join also loads the current user's role and level into
 * userLevelModel, which the send path and the echoes of own messages read. Every incoming or
 * outgoing path ends in dealFinalData, and leaving the group blanks groupID and wipes the user
 * database.
 */
package tech.garrador.fafa.ffcommonmanager;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.activity.ff_live.FFLiveRoomMessageModelV2;
import tech.garrador.fafa.activity.ff_live.FFLiveRoomUserLevelModelV2;
import tech.garrador.fafa.ffcommon.FFCallBackInterface;
import tech.garrador.fafa.ffcommon.FFCommonTools;
import tech.garrador.fafa.ffcommonmodel.FFDBUerModel;
import tech.garrador.fafa.ffdbmanager.FFUserDBManager;
import tech.garrador.fafa.ffhttp.FFGsonTools;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;

public class FFIMChatRoomManager {
    /**
     * volatile so that the double-checked locking in getInstance never hands another thread a
     * reference before construction has finished.
     */
    private static volatile FFIMChatRoomManager mInstance;
    private Context mContext;
    /**
     * Single sink for every message model; setCallbackObject replaces any earlier one, and while
     * it is null dealFinalData drops every model.
     */
    private FFCallBackInterface.CallbackObject callbackObject;
    /**
     * null before the first successful join and "" after a successful leave; in both states the
     * equals checks in the receive handlers fail, so no room events are forwarded.
     */
    public String groupID;//保存当前房间组号
    /**
     * Set on join success and read by getUserLevelInfoFromUserID and by the role refetch in
     * sendTextMessageToCahtRoomGroup; before any join it holds the default 0.
     */
    private int roomID;
    /**
     * Role and consumption level fetched with user ID 0 and used for echoes of own messages; null
     * until that fetch succeeds, and while null the echoes carry no role.
     */
    private FFLiveRoomUserLevelModelV2 userLevelModel;
    private int fromWhere;

    private FFIMChatRoomManager() {
    }

    /**
     * get single instance
     */
    public static FFIMChatRoomManager getInstance() {
        // The first unsynchronized check avoids taking the lock on every call once the instance
        // exists; the second, inside the lock, stops two threads that both saw null from creating
        // two instances.
        if (mInstance == null) {
            synchronized (FFIMChatRoomManager.class) {
                if (mInstance == null) {
                    mInstance = new FFIMChatRoomManager();
                }
            }
        }
        return mInstance;
    }

    public void setCallbackObject(FFCallBackInterface.CallbackObject callbackObject) {
        this.callbackObject = callbackObject;
    }

    /**
     * register TIM group chatroom receiver
     *
     * @param context context
     */
    public void registerTIMChatRoom(Context context) {
        // Each call adds three new listeners and removes none, so calling it twice makes every
        // event reach the handlers twice.
        this.mContext = context;
        // 监听收到的群消息
        V2TIMManager.getInstance().addSimpleMsgListener(new V2TIMSimpleMsgListener() {
            @Override
            public void onRecvGroupTextMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, String text) {
                super.onRecvGroupTextMessage(msgID, groupID, sender, text);
                // The group ID passed here is the one the SDK reports; the handlers below match it
                // against the stored groupID before building any model.
                receiveGroupTextMessage(msgID, groupID, sender, text);
            }

            @Override
            public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] customData) {
                super.onRecvGroupCustomMessage(msgID, groupID, sender, customData);
                receiveGroupCustomMessage(msgID, groupID, sender, customData);
            }
        });

        V2TIMManager.getInstance().addGroupListener(new V2TIMGroupListener() {
            @Override
            public void onMemberEnter(String groupID, List<V2TIMGroupMemberInfo> memberList) {
                super.onMemberEnter(groupID, memberList);
                receiveOnMemberEnter(groupID, memberList);
            }

            @Override
            public void onMemberLeave(String groupID, V2TIMGroupMemberInfo member) {
                super.onMemberLeave(groupID, member);
                receiveOnMemberLeave(groupID, member);
            }
        });

        // 接收新消息：处理群图片消息和管理员自定义消息
        V2TIMManager.getMessageManager().addAdvancedMsgListener(new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                super.onRecvNewMessage(msg);
                // receiveNewMessage does its own filtering by element type and sender, because
                // this listener is not tied to one group.
                receiveNewMessage(msg);
            }
        });
    }

    /**
     * join tencent TIM chat room group
     * groupID：       加入群聊的组ID
     * roomID：        房间号
     */
    public void addToCahtRoomGroup(final int fromWhere,
                                   final String groupID,
                                   final int roomID,
                                   final FFHttpRequestManager.BackUpCallBack backUpCallBack) {
        // The fields are written only inside onSuccess, so a failed join leaves the previous
        // groupID and roomID in place, and the receive handlers keep filtering on them.
        V2TIMManager.getInstance().joinGroup(groupID, "申请加入群聊 - Android", new V2TIMCallback() {
            @Override
            public void onSuccess() {
                FFCommonTools.customLog("加入直播群成功");
                FFIMChatRoomManager.this.fromWhere = fromWhere;
                FFIMChatRoomManager.this.groupID = groupID;
                FFIMChatRoomManager.this.roomID = roomID;

                //实例化用户数据库
                FFUserDBManager.getInstance().createDataBase(FafaApplication.getInstance());
                //保存进群时的用户角色信息
                getUserLevelInfo(roomID, null);
                //立即拉取一次群人数
                getGroupNember(groupID, null);

                if (backUpCallBack != null) {
                    backUpCallBack.successfulBackup("加入直播群成功");
                }
            }

            @Override
            public void onError(int code, String desc) {
                String msg = "加入聊天室失败：";
                // Codes 9518 through 9525 get the fixed network help text. Any other code is
                // appended with its description, so code 1 with desc "x" yields the prefix
                // followed by "1x".
                if (code == 9518 || code == 9519 || code == 9520 || code == 9521 || code == 9522 || code == 9523 || code == 9524 || code == 9525) {
                    msg += "网络错误\n1.退出直播间重新加入尝试\n2.检查您的网络设置\n3.重启您的路由器";
                } else {
                    msg += (code + desc);
                }
                FFCommonTools.customLog(msg);
                if (backUpCallBack != null) {
                    backUpCallBack.errorBackup(msg);
                }
            }
        });
    }

    /**
     * 获取群人数
     */
    private void getGroupNember(String groupID, FFHttpRequestManager.BackUpCallBack backUpCallBack) {
        //直接拉取当前群信息
        List<String> groupIDList = new ArrayList<>();
        groupIDList.add(groupID);
        V2TIMManager.getGroupManager().getGroupsInfo(groupIDList, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> groupResultList) {
                // Only the first result is read, since exactly one ID was requested; an empty list
                // or an error sends nothing to the callback.
                if (groupResultList.size() > 0) {
                    int memberCount = groupResultList.get(0).getGroupInfo().getMemberCount();
                    Map<String, Object> jsonMap = new HashMap<>();
                    jsonMap.put("action", "updateUserCount");
                    jsonMap.put("userCount", memberCount);
                    // The map is turned into JSON and parsed by Gson, so model fields are filled
                    // by their JSON names; a count of 35 gives a model with action
                    // "updateUserCount" and userCount 35.
                    String result = new JSONObject(jsonMap).toString();
                    FFLiveRoomMessageModelV2 messageModel = FFGsonTools.buildGson().fromJson(result, FFLiveRoomMessageModelV2.class);
                    dealFinalData(messageModel);
                }
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    /**
     * 获取用户角色等级信息
     */
    private void getUserLevelInfo(final int roomID, final FFHttpRequestManager.BackUpCallBack backUpCallBack) {
        // User ID 0 is passed here and the result overwrites userLevelModel. A caller's callback,
        // if given, receives a fixed success string rather than the model.
        FFHttpRequestManager.requestGetLiveRoomUserLevel(roomID, 0, new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object responseObj) {
                FFLiveRoomUserLevelModelV2 dataModel = (FFLiveRoomUserLevelModelV2) responseObj;
                userLevelModel = dataModel;
                if (backUpCallBack != null) {
                    backUpCallBack.successfulBackup("加入直播群成功");
                }
            }

            @Override
            public void errorBackup(String errorInfo) {
                if (backUpCallBack != null) {
                    backUpCallBack.errorBackup(errorInfo);
                }
            }
        });
    }

    private void getUserLevelInfoFromUserID(final int userID, final FFHttpRequestManager.BackUpCallBack backUpCallBack) {
        // Uses the roomID field, not a parameter, so it depends on a prior successful join; the
        // response is cast to FFLiveRoomUserLevelModelV2 and passed on unchanged.
        FFHttpRequestManager.requestGetLiveRoomUserLevel(roomID, userID, new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object responseObj) {
                FFLiveRoomUserLevelModelV2 dataModel = (FFLiveRoomUserLevelModelV2) responseObj;
                if (backUpCallBack != null) {
                    backUpCallBack.successfulBackup(dataModel);
                }
            }

            @Override
            public void errorBackup(String errorInfo) {
                if (backUpCallBack != null) {
                    backUpCallBack.errorBackup(errorInfo);
                }
            }
        });
    }

    /**
     * 处理角色和消费等级信息
     */
    private void dealUserLevelInfo(final String userID, final FFLiveRoomMessageModelV2 finalModel, final FFHttpRequestManager.BackUpCallBack backUpCallBack) {
        try {
            // A userID that is not a number makes Integer.valueOf throw; the catch below still
            // reports success, with the model unchanged.
            FFDBUerModel dbUerModel = FFUserDBManager.getInstance().getOneDataFromDB(Integer.valueOf(userID));
            // A row counts as cached only with a positive user ID, so a missing row or one with ID
            // 0 or less triggers the network lookup.
            if (dbUerModel == null || dbUerModel.getUserId() <= 0) {
                //数据库没有,从网络获取
                getUserLevelInfoFromUserID(Integer.valueOf(userID), new FFHttpRequestManager.BackUpCallBack() {
                    @Override
                    public void successfulBackup(Object responseObj) {
                        FFLiveRoomUserLevelModelV2 dataModel = (FFLiveRoomUserLevelModelV2) responseObj;
                        finalModel.setCustomerRole(dataModel.getRoleId());
                        finalModel.setCustomerConsumptionLevel(dataModel.getConsumptionLevel());
                        // The caller is answered before the row is written, so the database update
                        // runs after the message has already been forwarded.
                        if (backUpCallBack != null) {
                            backUpCallBack.successfulBackup(finalModel);
                        }

                        FFDBUerModel dbUerModel = new FFDBUerModel();
                        dbUerModel.setUserId(Integer.valueOf(userID));
                        dbUerModel.setUserRoleId(dataModel.getRoleId());
                        dbUerModel.setUserConsumeLevel(dataModel.getConsumptionLevel());
                        // Caching role and level lets later messages from the same sender skip the
                        // network until removeFromToCahtRoomGroup clears the table.
                        FFUserDBManager.getInstance().updateOneData(dbUerModel);
                    }

                    @Override
                    public void errorBackup(String errorInfo) {
                        if (backUpCallBack != null) {
                            // A failed lookup is still reported as success with no role set; every
                            // path of this method ends in successfulBackup, never in errorBackup.
                            backUpCallBack.successfulBackup(finalModel);
                        }
                    }
                });
            } else {
                //数据库有,直接获取
                finalModel.setCustomerRole(dbUerModel.getUserRoleId());
                // A cached row answers synchronously, before dealUserLevelInfo returns, while the
                // network path answers later from the request callback.
                finalModel.setCustomerConsumptionLevel(dbUerModel.getUserConsumeLevel());
                if (backUpCallBack != null) {
                    backUpCallBack.successfulBackup(finalModel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (backUpCallBack != null) {
                backUpCallBack.successfulBackup(finalModel);
            }
        }
    }

    /**
     * leave group
     */
    public void removeFromToCahtRoomGroup() {
        // Quits whatever group is stored in groupID at the moment of the call.
        V2TIMManager.getInstance().quitGroup(groupID, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                FFCommonTools.customLog("退出直播群成功");
                // Blanking groupID stops the receive handlers from forwarding any further events
                // of the old room.
                groupID = "";
                //删除userDB表所有数据并关闭数据库连接
                FFUserDBManager.getInstance().deleteAll();
                FFUserDBManager.getInstance().close();
            }

            @Override
            public void onError(int code, String desc) {
                FFCommonTools.customLog("退出直播群失败：" + code + desc);
            }
        });
    }

    /**
     * 以groupID为条件，sendInfo为内容，以tencent的 public void onSuccess(V2TIMMessage msg)为返回条件
     */
    public void sendTextMessageToCahtRoomGroup(final String groupID, final String sendInfo
            , final FFHttpRequestManager.BackUpCallBack backUpCallBack) {
        // The role is fetched again when no model exists or its role ID is 0 or less. The send
        // happens whether that fetch succeeds or fails.
        if (userLevelModel == null || userLevelModel.getRoleId() <= 0) {//未获取到用户信息，再次获取一次
            getUserLevelInfo(roomID, new FFHttpRequestManager.BackUpCallBack() {
                @Override
                public void successfulBackup(Object responseObj) {
                    // Both outcomes of the refetch run the same send with the same wrapping
                    // callback, so a missing role only delays the message. After a failed refetch,
                    // the echo carries the old userLevelModel or no role at all.
                    final_sendTextMessageToCahtRoomGroup(groupID, sendInfo, new FFHttpRequestManager.BackUpCallBack() {
                        @Override
                        public void successfulBackup(Object response) {
                            if (backUpCallBack != null) {
                                backUpCallBack.successfulBackup("发送群文本消息成功");
                            }
                        }

                        @Override
                        public void errorBackup(String errorInfo) {
                            if (backUpCallBack != null) {
                                backUpCallBack.errorBackup(errorInfo);
                            }
                        }
                    });
                }

                @Override
                public void errorBackup(String errorInfo) {
                    final_sendTextMessageToCahtRoomGroup(groupID, sendInfo, new FFHttpRequestManager.BackUpCallBack() {
                        @Override
                        public void successfulBackup(Object response) {
                            if (backUpCallBack != null) {
                                backUpCallBack.successfulBackup("发送群文本消息成功");
                            }
                        }

                        @Override
                        public void errorBackup(String errorInfo) {
                            if (backUpCallBack != null) {
                                backUpCallBack.errorBackup(errorInfo);
                            }
                        }
                    });
                }
            });
        } else {
            // Fast path: the stored role is positive, so the message goes out at once with no
            // extra request.
            final_sendTextMessageToCahtRoomGroup(groupID, sendInfo, new FFHttpRequestManager.BackUpCallBack() {
                @Override
                public void successfulBackup(Object responseObj) {
                    if (backUpCallBack != null) {
                        backUpCallBack.successfulBackup("发送群文本消息成功");
                    }
                }

                @Override
                public void errorBackup(String errorInfo) {
                    if (backUpCallBack != null) {
                        backUpCallBack.errorBackup(errorInfo);
                    }
                }
            });
        }
    }

    private void final_sendTextMessageToCahtRoomGroup(final String groupID, final String sendInfo,
                                                      final FFHttpRequestManager.BackUpCallBack backUpCallBack) {
        // The own message reaches callbackObject through textMessageSendSucess, which builds it
        // from local login data rather than from the SDK's returned message, and only then is the
        // caller told.
        V2TIMManager.getInstance().sendGroupTextMessage(sendInfo, groupID, 2, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage msg) {
                FFCommonTools.customLog("发送群文本消息成功");
                textMessageSendSucess(groupID, sendInfo);
                if (backUpCallBack != null) {
                    backUpCallBack.successfulBackup("发送群文本消息成功");
                }
            }

            @Override
            public void onError(int code, String desc) {
                // Code 10023 maps to a fixed "too frequent" error text. Code 10017 still produces
                // the local echo but calls neither callback method, so the caller is never
                // answered. Any other code becomes an error with code and description appended.
                if (code == 10023) {
                    if (backUpCallBack != null) {
                        backUpCallBack.errorBackup("发送消息太频繁");
                    }
                } else if (code == 10017) {

                    textMessageSendSucess(groupID, sendInfo);
                } else {
                    String msg = "发送消息失败：" + code + desc;
                    if (backUpCallBack != null) {
                        backUpCallBack.errorBackup(msg);
                    }
                }
            }
        });
    }

    /**
     * 发送群消息
     *
     * @param actionType 消息类型：1点赞
     */
    public void sendCusMessageToCahtRoomGroup(final String groupID, int actionType, final String sendContent
            , final FFHttpRequestManager.BackUpCallBack backUpCallBack) {
        String action = "";
        // Only actionType 1 has a mapping, to "clickLike"; any other value sends an empty action
        // string.
        if (actionType == 1) {
            action = "clickLike";
        }
        final Map<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("action", action);
        jsonMap.put("sendContent", sendContent);
        String result = new JSONObject(jsonMap).toString();
        // The same map is later turned into the echo, so the echo's action and sendContent match
        // what was sent; getBytes encodes with the platform default charset.
        V2TIMManager.getInstance().sendGroupCustomMessage(result.getBytes(), groupID, 2,
                new V2TIMValueCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage msg) {
                        FFCommonTools.customLog("发送群自定义消息成功");
                        cusMessageSendSucess(groupID, jsonMap);
                        if (backUpCallBack != null) {
                            backUpCallBack.successfulBackup("发送群自定义消息成功");
                        }
                    }

                    // A failed custom send is logged and reported to backUpCallBack.
                    @Override
                    public void onError(int code, String desc) {
                        String msg = "发送群自定义消息失败：" + code + desc;
                        FFCommonTools.customLog(msg);
                        if (backUpCallBack != null) {
                            backUpCallBack.errorBackup(msg);
                        }
                    }
                });
    }

    /**
     * 当有人入群时的回调
     */
    private void receiveOnMemberEnter(String groupID, List<V2TIMGroupMemberInfo> memberList) {
        if (groupID.equals(this.groupID)) {
            Map<String, Object> jsonMap = new HashMap<>();
            jsonMap.put("action", "userJoinedInRoom");
            String result = new JSONObject(jsonMap).toString();
            for (int i = 0; i < memberList.size(); i++) {
                V2TIMGroupMemberInfo member = memberList.get(i);
                // The JSON string is parsed once per member, not once overall, so each member gets
                // its own model object; one shared object would let later members overwrite names
                // already handed to the callback.
                FFLiveRoomMessageModelV2 finalModel = FFGsonTools.buildGson().fromJson(result, FFLiveRoomMessageModelV2.class);
                finalModel.setUserNickname(member.getNickName());
                finalModel.setUserAvatar(member.getFaceUrl());
                dealFinalData(finalModel);
            }
        }
    }

    private void receiveOnMemberLeave(String groupID, V2TIMGroupMemberInfo member) {
        // A leave event carries a single member, so exactly one "userLeftRoom" model is forwarded
        // per event.
        if (groupID.equals(this.groupID)) {
            Map<String, Object> jsonMap = new HashMap<>();
            jsonMap.put("action", "userLeftRoom");
            String result = new JSONObject(jsonMap).toString();
            FFLiveRoomMessageModelV2 finalModel = FFGsonTools.buildGson().fromJson(result, FFLiveRoomMessageModelV2.class);
            finalModel.setUserNickname(member.getNickName());
            finalModel.setUserAvatar(member.getFaceUrl());
            dealFinalData(finalModel);
        }
    }

    /**
     * 当收到群消息时的回调
     */
    private void receiveGroupTextMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, String text) {
        if (groupID.equals(this.groupID)) {
            final FFLiveRoomMessageModelV2 messageModelV2 = new FFLiveRoomMessageModelV2();
            messageModelV2.setUserNickname(sender.getNickName());
            messageModelV2.setUserAvatar(sender.getFaceUrl());
            messageModelV2.setAction("userSentMessage");
            messageModelV2.setMsgId(msgID);
            messageModelV2.setSendContent(text);

            FFCommonTools.customLog("收到群文本消息：" + text + "    " + msgID);
            // Role and level normally come from the sender's name card, a JSON object with keys
            // "rid" and "cl"; with an empty card they are looked up by user ID instead.
            if (FFCommonTools.strIsEmpty(sender.getNameCard())) {
                //没有名片信息，再次通过用户id获取角色消费等级信息
                String uid = sender.getUserID();
                // IDs containing "crm" pass through stringRemoveSubStr first, because
                // dealUserLevelInfo parses the ID with Integer.valueOf.
                if (uid.contains("crm")) {
                    uid = FFCommonTools.stringRemoveSubStr(uid, "crm");
                }
                dealUserLevelInfo(uid, messageModelV2, new FFHttpRequestManager.BackUpCallBack() {
                    @Override
                    public void successfulBackup(Object responseObj) {
                        FFLiveRoomMessageModelV2 finalModel = (FFLiveRoomMessageModelV2) responseObj;
                        dealFinalData(finalModel);
                    }

                    @Override
                    public void errorBackup(String errorInfo) {
                        dealFinalData(messageModelV2);
                    }
                });
            } else {
                try {
                    // A card such as {"rid":2,"cl":5} gives role 2 and level 5. If the card is not
                    // valid JSON or lacks a key, the exception is caught, fields read before the
                    // failure stay set, and the model is still forwarded.
                    JSONObject jsonObject = new JSONObject(sender.getNameCard());
                    messageModelV2.setCustomerRole(jsonObject.getInt("rid"));
                    messageModelV2.setCustomerConsumptionLevel(jsonObject.getInt("cl"));
                    FFCommonTools.customLog("收到群文本消息NameCard：" + sender.getNameCard());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dealFinalData(messageModelV2);
            }
        }
    }

    private void receiveGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] customData) {
        // The payload is logged before the group check, so custom messages of other groups still
        // appear in the log.
        FFCommonTools.customLog(FFCommonTools.byteToString(customData));
        if (groupID.equals(this.groupID)) {
            String result = FFCommonTools.byteToString(customData);
            // Gson maps the payload's keys onto model fields by name, the same keys ("action",
            // "sendContent") that sendCusMessageToCahtRoomGroup writes.
            final FFLiveRoomMessageModelV2 messageModelV2 = FFGsonTools.buildGson().fromJson(result, FFLiveRoomMessageModelV2.class);
            // A nickname present in the payload wins over the sender's profile name, while the
            // avatar is always taken from the sender.
            if (FFCommonTools.strIsEmpty(messageModelV2.getUserNickname())) {
                messageModelV2.setUserNickname(sender.getNickName());
            }
            messageModelV2.setUserAvatar(sender.getFaceUrl());
            try {
                // Parsed without the empty check used for text messages; an unusable card is
                // caught and leaves role and level as the payload set them.
                JSONObject jsonObject = new JSONObject(sender.getNameCard());
                messageModelV2.setCustomerRole(jsonObject.getInt("rid"));
                messageModelV2.setCustomerConsumptionLevel(jsonObject.getInt("cl"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            dealFinalData(messageModelV2);
        }
    }

    private void receiveNewMessage(V2TIMMessage msg) {
        if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {//图片
            // getGroupID is null-checked because one-to-one messages carry no group ID.
            if (msg.getGroupID() != null && msg.getGroupID().equals(this.groupID)) {
                V2TIMImageElem imageElem = msg.getImageElem();
                // Only the first entry of the image list supplies the URL, which is forwarded as
                // sendContent under the same "userSentMessage" action as text.
                if (imageElem.getImageList().size() > 0) {
                    String url = imageElem.getImageList().get(0).getUrl();
                    FFLiveRoomMessageModelV2 messageModelV2 = new FFLiveRoomMessageModelV2();
                    messageModelV2.setAction("userSentMessage");
                    messageModelV2.setMsgId(msg.getMsgID());
                    messageModelV2.setSendContent(url);
                    messageModelV2.setUserNickname(msg.getNickName());
                    messageModelV2.setUserAvatar(msg.getFaceUrl());
                    try {
                        JSONObject jsonObject = new JSONObject(msg.getNameCard());
                        messageModelV2.setCustomerRole(jsonObject.getInt("rid"));
                        messageModelV2.setCustomerConsumptionLevel(jsonObject.getInt("cl"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    dealFinalData(messageModelV2);
                }
            }
        } else if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {//自定义管理员控制消息处理
            // Custom messages here are not filtered by group; only those whose sender ID is
            // "administrator" are read. Of their actions only "chatCleanupRecord" does anything,
            // deleting history through FFIMManager. A payload without "action" throws
            // JSONException and is ignored.
            if (msg.getUserID() != null && msg.getUserID().equals("administrator")) {
                String cusMessageInfo = FFCommonTools.byteToString(msg.getCustomElem().getData());
                FFCommonTools.customLog("收到administrator自定义消息：" + cusMessageInfo);
                try {
                    JSONObject jsonObject = new JSONObject(cusMessageInfo);
                    String action = jsonObject.getString("action");
                    if (action.equals("chatCleanupRecord")) {//清空聊天记录
                        FFIMManager.getInstance().deleteHistoryMessage();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * 以群ID为条件，发送内容为内容的发送成功后的回调
     */
    private void textMessageSendSucess(String groupID, String sendContent) {
        // Sender name and avatar come from the logged-in user in FFLoginManager, not from the SDK
        // message.
        FFLiveRoomMessageModelV2 messageModelV2 = new FFLiveRoomMessageModelV2();
        messageModelV2.setAction("userSentMessage");
        messageModelV2.setSendContent(sendContent);
        messageModelV2.setUserNickname(FFLoginManager.getInstance().getUser_root().getNickName());
        messageModelV2.setUserAvatar(FFLoginManager.getInstance().getUser_root().getAvatarPicName());
        // Without a fetched userLevelModel, the echo leaves role and level at the model's
        // defaults.
        if (userLevelModel != null) {
            messageModelV2.setCustomerRole(userLevelModel.getRoleId());
            messageModelV2.setCustomerConsumptionLevel(userLevelModel.getConsumptionLevel());
        }

        dealFinalData(messageModelV2);
    }

    private void cusMessageSendSucess(String groupID, Map<String, Object> jsonMap) {
        String result = new JSONObject(jsonMap).toString();
        // Going through JSON and Gson fills the model from the map's "action" and "sendContent"
        // keys, mirroring the parse done for received custom messages.
        FFLiveRoomMessageModelV2 messageModelV2 = FFGsonTools.buildGson().fromJson(result, FFLiveRoomMessageModelV2.class);
        messageModelV2.setUserNickname(FFLoginManager.getInstance().getUser_root().getNickName());
        messageModelV2.setUserAvatar(FFLoginManager.getInstance().getUser_root().getAvatarPicName());
        if (userLevelModel != null) {
            messageModelV2.setCustomerRole(userLevelModel.getRoleId());
            messageModelV2.setCustomerConsumptionLevel(userLevelModel.getConsumptionLevel());
        }

        dealFinalData(messageModelV2);
    }

    private void dealFinalData(FFLiveRoomMessageModelV2 finalModel) {
        // Both branches forward the model the same way, so every action, including
        // "userJoinedInRoom", reaches callbackObject when one is set.
        if (finalModel.getAction().equals("userJoinedInRoom")) {
            if (callbackObject != null) {
                callbackObject.onCallBack(finalModel);
            }
        } else {
            if (callbackObject != null) {
                callbackObject.onCallBack(finalModel);
            }
        }
    }

}
