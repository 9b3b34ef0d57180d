/*
 * Holds a live room's chat history as parsed data: a list of ordinary messages and a list of
 * pinned ones. Each message carries sender details, a sequence number and a list of bodies whose
 * content holds the text. Every object-typed getter returns an empty string, an empty list or a
 * new empty object in place of null, so callers can chain getters without null checks.
 */
package tech.garrador.fafa.activity.ff_live;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 直播间聊天记录
 */
public class FFLiveRoomHistoryMessageModel implements Serializable {

    private List<FFLiveRoomHistoryChildOneMessageModel> commonMessages;
    private List<FFLiveRoomHistoryChildOneMessageModel> onTopMessages; //置顶消息

    public List<FFLiveRoomHistoryChildOneMessageModel> getCommonMessages() {
        // The fallback list is new on each call and is not stored, so adding to it leaves the
        // model unchanged.
        return commonMessages == null? new ArrayList<>():commonMessages;
    }

    public List<FFLiveRoomHistoryChildOneMessageModel> getOnTopMessages() {
        return onTopMessages == null? new ArrayList<>():onTopMessages;
    }

    //单个消息json结构
    public static class FFLiveRoomHistoryChildOneMessageModel implements Serializable {
        private String nick;
        private String avatar; //头像
        private String nameCard; //用户名.
        private int sequence; //消息的seq
        private List<FFLiveRoomHistoryChildTwoMessageModel> msgBody; //数组内可能会有多个body

        public int getSequence() {
            return sequence;
        }

        public String getNick() {
            return nick==null?"":nick;
        }

        public String getAvatar() {
            return avatar==null?"":avatar;
        }

        public String getNameCard() {
            return nameCard==null?"":nameCard;
        }

        public List<FFLiveRoomHistoryChildTwoMessageModel> getMsgBody() {
            return msgBody==null? new ArrayList<>():msgBody;
        }
    }

    /**
     * Declared as an inner (non-static) class, so creating one with new needs an enclosing
     * FFLiveRoomHistoryMessageModel; getMsgContent gets that implicitly from its own enclosing
     * instance.
     */
    public class FFLiveRoomHistoryChildTwoMessageModel implements Serializable {
        private FFLiveRoomHistoryChildThreeMessageModel msgContent;

        public FFLiveRoomHistoryChildThreeMessageModel getMsgContent() {
            return msgContent== null? new FFLiveRoomHistoryChildThreeMessageModel():msgContent;
        }
    }

    public class FFLiveRoomHistoryChildThreeMessageModel implements Serializable {
        private String text;

        public String getText() {
            return text==null?"":text;
        }
    }
}
