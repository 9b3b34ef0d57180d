/*
 * Holds one faCoins change record with plain accessors and no logic. Its fields are the type
 * codes, user id, channel, rmb amount, faCoins amount, change time and order number. Unlike
 * CustomAccount, it has no objectContent field and it is not Serializable.
 */
package tech.garrador.fafa.entity;

public class FacoinRecord {

    /**
     * changeType : 2
     * type : 8
     * expenseType : 8
     * objectContent : 我们都是好人
     * userID : 512
     * channel : 0
     * rmb : 0.0
     * faCoins : -11
     * changeTime : 06-17
     */

    private String changeType;
    private String type;
    /**
     * type, expenseType, changeType and channel are kept as text, so compare them with equals
     * rather than as numbers.
     */
    private String expenseType;
    private int userID;
    private String channel;
    private double rmb;
    /**
     * A signed int; the sample value of -11 shows a negative amount stored directly.
     */
    private int faCoins;
    /**
     * The sample value has only month and day, so the string alone gives no year.
     */
    private String changeTime;
    private String orderNumber;

    public void setRmb(double rmb) {
        this.rmb = rmb;
    }

    public String getExpenseType() {
        return expenseType;
    }

    public void setExpenseType(String expenseType) {
        this.expenseType = expenseType;
    }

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

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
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

    public double getRmb() {
        return rmb;
    }

    public void setChangeTime(String changeTime) {
        this.changeTime = changeTime;
    }

    public String getChangeTime() {
        return changeTime;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }
}
