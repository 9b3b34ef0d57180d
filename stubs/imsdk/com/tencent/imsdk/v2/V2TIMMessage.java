// Stand-in for the IM SDK's V2TIMMessage: one message (text, custom, image or merged record) with its sender and target.
package com.tencent.imsdk.v2;

import java.io.Serializable;

public class V2TIMMessage implements Serializable {
    public static final int V2TIM_PRIORITY_DEFAULT = 0;
    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_ELEM_TYPE_MERGER = 10;

    String msgID;
    String sender;
    String receiver;
    String groupID;
    String nickName;
    String faceUrl;
    String nameCard;
    /** A group message's sequence number in its group, from 1. */
    long seq;
    int elemType = V2TIM_ELEM_TYPE_NONE;
    V2TIMTextElem textElem;
    V2TIMCustomElem customElem;
    V2TIMImageElem imageElem;
    V2TIMMergerElem mergerElem;

    /** A copy carrying the same content and nothing of where it was sent: what forwarding sends. */
    V2TIMMessage contentCopy() {
        V2TIMMessage m = new V2TIMMessage();
        m.elemType = elemType;
        m.textElem = textElem;
        m.customElem = customElem;
        m.imageElem = imageElem;
        m.mergerElem = mergerElem;
        return m;
    }

    public String getMsgID() {
        return msgID;
    }

    public String getSender() {
        return sender;
    }

    /** For a one-to-one message, the other party as the logged-in user sees it; null for a group message. */
    public String getUserID() {
        if (groupID != null) {
            return null;
        }
        return sender != null && sender.equals(IMServer.loginUser) ? receiver : sender;
    }

    public String getGroupID() {
        return groupID;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getNameCard() {
        return nameCard;
    }

    public String getFriendRemark() {
        return IMServer.remarkOf(sender);
    }

    public boolean isSelf() {
        return sender == null || sender.equals(IMServer.loginUser);
    }

    public int getElemType() {
        return elemType;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    public V2TIMImageElem getImageElem() {
        return imageElem;
    }

    public V2TIMMergerElem getMergerElem() {
        return mergerElem;
    }
}
