/*
 * Holds one account change entry as a plain bean: change, record and expense type codes, object
 * text, user id, order number, channel, a rmb amount, a faCoins amount and a change time. No
 * method does more than read or write its field, so unset reference fields come back null.
 */
package tech.garrador.fafa.entity;

public class CustomAccount {

    /**
     * changeType : 0
     * type : 3
     * expenseType : 3
     * objectContent :
     * userID : 3275
     * orderNumber :
     * channel : 8
     * rmb : 0.00
     * faCoins : -10
     * changeTime : 07-21
     */

    private String changeType;
    private String objectContent;
    /**
     * type, expenseType, changeType and channel are Strings even though the sample values are
     * digits. Compare them with equals against text such as "3", not as numbers.
     */
    private String type;
    private String expenseType;
    private int userID;
    private String orderNumber;//订单号
    private String channel;
    /**
     * rmb is a double and faCoins is a signed int, so the sample faCoins of -10 is stored as is
     * next to an rmb of 0.00.
     */
    private double rmb;
    private int faCoins;
    /**
     * The sample value has only month and day, so this string alone gives no year.
     */
    private String changeTime;

    public String getObjectContent() {
        return objectContent;
    }

    public void setObjectContent(String mObjectContent) {
        this.objectContent = mObjectContent;
    }

    public String getChangeType() {
        return changeType;
    }

    public void setChangeType(String mChangeType) {
        this.changeType = mChangeType;
    }

    public int getUserID() {
        return userID;
    }

    public void setUserID(int mUserID) {
        this.userID = mUserID;
    }

    public double getRmb() {
        return rmb;
    }

    public void setRmb(double mRmb) {
        this.rmb = mRmb;
    }


    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String mOrderNumber) {
        this.orderNumber = mOrderNumber;
    }

    public String getChangeTime() {
        return changeTime;
    }

    public void setChangeTime(String mChangeTime) {
        this.changeTime = mChangeTime;
    }

    public String getExpenseType() {
        return expenseType;
    }

    public void setExpenseType(String mExpenseType) {
        this.expenseType = mExpenseType;
    }

    public int getFaCoins() {
        return faCoins;
    }

    public void setFaCoins(int mFaCoins) {
        this.faCoins = mFaCoins;
    }

    public String getType() {
        return type;
    }

    public void setType(String mType) {
        this.type = mType;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String mChannel) {
        this.channel = mChannel;
    }
}
