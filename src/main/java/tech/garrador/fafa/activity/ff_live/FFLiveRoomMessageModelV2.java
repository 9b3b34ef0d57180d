/*
 * Carries one live-room chat event parsed from JSON: an action string, a message id, the sender's
 * nickname, avatar, role and consumption level, the room's user count, the text content, and
 * optionally a product card and a group message. String getters return an empty string for null
 * and object getters return a new empty instance, so a missing product or message reads as zeros
 * and empty strings rather than null. Only seven fields have setters; pullStreamUrlFLV, userCount,
 * product and message can only be read.
 */
package tech.garrador.fafa.activity.ff_live;

import java.io.Serializable;

/**
 * 直播间聊天消息json结构
 */
public class FFLiveRoomMessageModelV2 implements Serializable {

    private String action;
    private String msgId;
    private String pullStreamUrlFLV;
    private String userNickname;
    private String userAvatar;
    private int customerRole;//用户身份
    private int customerConsumptionLevel;//用户消费等级
    private int userCount;//直播间人数
    private String sendContent;//发送的内容
    private FFLiveRoomMessageProductModelV2 product;
    /**
     * Reuses the history message type, so a live group message has the same shape as one loaded
     * from history.
     */
    private FFLiveRoomHistoryMessageModel.FFLiveRoomHistoryChildOneMessageModel message;//群消息

    public String getAction() {
        return action == null? "":action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getMsgId() {
        return msgId == null? "":msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getPullStreamUrlFLV() {
        return pullStreamUrlFLV == null? "":pullStreamUrlFLV;
    }

    public String getUserNickname() {
        return userNickname == null?"":userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public String getUserAvatar() {
        return userAvatar == null?"":userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public int getCustomerRole() {
        return customerRole;
    }

    public void setCustomerRole(int customerRole) {
        this.customerRole = customerRole;
    }

    public int getCustomerConsumptionLevel() {
        return customerConsumptionLevel;
    }

    public void setCustomerConsumptionLevel(int customerConsumptionLevel) {
        this.customerConsumptionLevel = customerConsumptionLevel;
    }

    public int getUserCount() {
        return userCount;
    }


    public String getSendContent() {
        return sendContent == null? "":sendContent;
    }

    public void setSendContent(String sendContent) {
        this.sendContent = sendContent;
    }

    public FFLiveRoomMessageProductModelV2 getProduct() {
        // When no product was sent, each call returns a new empty product whose id and price are 0
        // and whose title is empty.
        return product == null? new FFLiveRoomMessageProductModelV2():product;
    }

    public FFLiveRoomHistoryMessageModel.FFLiveRoomHistoryChildOneMessageModel getMessage() {
        return message == null? new FFLiveRoomHistoryMessageModel.FFLiveRoomHistoryChildOneMessageModel():message;
    }

    /**
     * Static nested, so it can be created without an enclosing message instance, as getProduct
     * does.
     */
    public static class FFLiveRoomMessageProductModelV2 implements Serializable{
        private int productId;//商品id
        private int productTypeId;//商品类型
        private String title;
        private String desc;
        /**
         * Price and daily sales are whole numbers, and couponDiscountRate is the only fractional
         * field.
         */
        private int price;//价格
        private int salesToday;//今日销量
        private float couponDiscountRate;//折扣率
        private int couponType;//优惠类型

        public int getProductTypeId() {
            return productTypeId;
        }

        public int getProductId() {
            return productId;
        }

        public String getTitle() {
            return title==null?"":title;
        }

        public String getDesc() {
            return desc==null?"":desc;
        }

        public int getPrice() {
            return price;
        }

        public int getSalesToday() {
            return salesToday;
        }

        public float getCouponDiscountRate() {
            return couponDiscountRate;
        }

        public int getCouponType() {
            return couponType;
        }
    }
}
