/*
 * Serializable bean for one ledger entry: user, change type, unit, channel, amounts in fa coins
 * and rmb, time, bill type, order data, the related object and the person who earned from it.
 * String constants hold the numeric record-type codes as text, so comparisons with them must use
 * equals. toString omits purchaseAgreementUrl, orderId, earnerId, orderStatusId and
 * orderStatusName. Several fields are declared after or between their accessors, so their place in
 * the file does not group them.
 */
package tech.garrador.fafa.entity;

import java.io.Serializable;

/**
 * Every field is a String, int or double, so serializing an instance needs no further types.
 */
public class BillRecord implements Serializable {
    private int id;
    private int userID;
    private String changeType;
    private String unit;
    private String channel;
    /**
     * Fa-coin amount is a whole int, while the rmb amount below is a double.
     */
    private int faCoins;
    /**
     * A double cannot hold every decimal fraction exactly, so an amount such as 0.1 is stored as
     * its nearest binary value.
     */
    private double rmb;
    private String changeTime;
    private String billType;
    private String orderNumber;
    private String objectContent;
    private String objectType;

    public String getPurchaseAgreementUrl() {
        return purchaseAgreementUrl;
    }

    public void setPurchaseAgreementUrl(String purchaseAgreementUrl) {
        this.purchaseAgreementUrl = purchaseAgreementUrl;
    }

    public int getEarnerId() {
        return earnerId;
    }

    public void setEarnerId(int earnerId) {
        this.earnerId = earnerId;
    }

    /**
     * Declared between accessors, and paired with objectType and objectContent to describe the
     * linked item.
     */
    private int objectId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getObjectBelongType() {
        return objectBelongType;
    }

    public void setObjectBelongType(String objectBelongType) {
        this.objectBelongType = objectBelongType;
    }

    /**
     * Set and read only through its own accessor pair above.
     */
    private String objectBelongType;

    private String earnerNickname;
    private String earnerAvatar;

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public int getUserID() {
        return userID;
    }

    public void setChangeType(String changeType) {
        this.changeType = changeType;
    }

    public String getChangeType() {
        return changeType;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUnit() {
        return unit;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }

    public void setFaCoins(int faCoins) {
        this.faCoins = faCoins;
    }

    public int getFaCoins() {
        return faCoins;
    }

    public void setRmb(double rmb) {
        this.rmb = rmb;
    }

    public double getRmb() {
        return rmb;
    }

    public void setChangeTime(String changeTime) {
        this.changeTime = changeTime;
    }

    public String getChangeTime() {
        return changeTime;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public String getBillType() {
        return billType;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setObjectContent(String objectContent) {
        this.objectContent = objectContent;
    }

    public String getObjectContent() {
        return objectContent;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public String getObjectType() {
        return objectType;
    }

    public void setObjectId(int objectId) {
        this.objectId = objectId;
    }

    public int getObjectId() {
        return objectId;
    }

    /**
     * The accessor names end in NickName while the field is earnerNickname, and toString prints it
     * under the NickName spelling.
     */
    public void setEarnerNickName(String nickName) {
        this.earnerNickname = nickName;
    }

    public String getEarnerNickName() {
        return earnerNickname;
    }

    public void setEarnerAvatar(String earnerAvatar) {
        this.earnerAvatar = earnerAvatar;
    }

    public String getEarnerAvatar() {
        return earnerAvatar;
    }

    @Override
    public String toString() {
        // The last five fields declared in the class are left out of this string.
        return "BillRecord{" +
                "id=" + id +
                ", userID=" + userID +
                ", changeType='" + changeType + '\'' +
                ", unit='" + unit + '\'' +
                ", channel='" + channel + '\'' +
                ", faCoins=" + faCoins +
                ", rmb=" + rmb +
                ", changeTime='" + changeTime + '\'' +
                ", billType='" + billType + '\'' +
                ", orderNumber='" + orderNumber + '\'' +
                ", objectContent='" + objectContent + '\'' +
                ", objectType='" + objectType + '\'' +
                ", objectId=" + objectId +
                ", objectBelongType='" + objectBelongType + '\'' +
                ", earnerNickName='" + earnerNickname + '\'' +
                ", earnerAvatar='" + earnerAvatar + '\'' +
                '}';
    }

    /**
     * 流水类型
     * 1  支付记录
     * 2  分享记录
     * 3  系统赠送
     * 4  购买内容
     * 5  退款
     * 6  打赏记录
     * 7  讲座被购买
     * 8  文章被购买
     */

    private String purchaseAgreementUrl;//采购协议
    /**
     * Order id and status appear only through their accessors, not in toString.
     */
    private int orderId;//订单ID

    private int earnerId;//赚取者ID

    //流水类型
    public static final String BILLRECORD_PAY = "1";
    /**
     * The codes are Strings, so comparing with == against a value read from elsewhere can fail
     * even when the text matches, while equals compares the digits.
     */
    public static final String BILLRECORD_SHARE = "2";
    public static final String BILLRECORD_SYSTEMGIFT = "3";
    public static final String BILLRECORD_PURCHERS = "4";
    public static final String BILLRECORD_REFUND = "5";
    public static final String BILLRECORD_TIP = "6";
    public static final String BILLRECORD_MY_STORE = "7";
    public static final String BILLRECORD_MY_ARTICLE = "8";
    /**
     * The list stops at 8 in the block comment, then jumps to 12 and 11 with no 9 or 10, and 12 is
     * declared before 11.
     */
    public static final String BILLRECORD_MY_ARTICLE_SUBSRIBE = "12";//文章被订阅
    public static final String BILLRECORD_MY_STORE_SUBSRIBE = "11";//讲座被订阅

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getOrderStatusId() {
        return orderStatusId;
    }

    public void setOrderStatusId(int orderStatusId) {
        this.orderStatusId = orderStatusId;
    }

    public String getOrderStatusName() {
        return orderStatusName;
    }

    public void setOrderStatusName(String orderStatusName) {
        this.orderStatusName = orderStatusName;
    }

    /**
     * Status id and name are kept as two separate fields that nothing checks against each other.
     */
    private int orderStatusId;
    private String orderStatusName;
}
