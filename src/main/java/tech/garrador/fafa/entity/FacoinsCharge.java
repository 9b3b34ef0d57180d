/*
 * Holds one faCoins purchase record: id, buy time, coin amount, buy type and object ids, order
 * number, coupon id, and an extra object that carries an order id and subscription start and end
 * times. Both the outer class and the inner FacoinRechargeExtra are Serializable beans with no
 * logic. The extra field holds an instance of that inner class.
 */
package tech.garrador.fafa.entity;

import java.io.Serializable;

public class FacoinsCharge implements Serializable {

    /**
     * id : 19300
     * buyTime : 2019-03-06 10:06:27
     * faCoins : 888
     * buyTypeId : 32
     * money : 0.0
     * buyObjectId : 200
     * orderNumber :
     * extra : {"orderId":"47462","subscriptionStartTime":"2019-03-06 10:06:27","subscriptionEndTime":"2019-07-04 10:06:27"}
     * couponId : null
     */

    private int id;
    private String buyTime;
    private int faCoins;
    private int buyTypeId;
    private int buyObjectId;
    private String orderNumber;
    /**
     * Null until set; check the result of getExtra() before calling its getters.
     */
    private FacoinRechargeExtra extra;
    /**
     * A String, so a missing coupon can be held as null, as in the sample.
     */
    private String couponId;

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBuyObjectId() {
        return buyObjectId;
    }

    /**
     * The parameter name differs from the field, but the value is stored in buyObjectId.
     */
    public void setBuyObjectId(int buyTypeObjectId) {
        this.buyObjectId = buyTypeObjectId;
    }

    public int getBuyTypeId() {
        return buyTypeId;
    }

    public void setBuyTypeId(int buyTypeId) {
        this.buyTypeId = buyTypeId;
    }

    public int getFaCoins() {
        return faCoins;
    }

    public void setFaCoins(int faCoins) {
        this.faCoins = faCoins;
    }

    public String getBuyTime() {
        return buyTime;
    }

    public void setBuyTime(String buyTime) {
        this.buyTime = buyTime;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public FacoinRechargeExtra getExtra() {
        return extra;
    }

    public void setExtra(FacoinRechargeExtra extra) {
        this.extra = extra;
    }

    /**
     * Non-static and package-private. Each instance keeps a reference to its enclosing
     * FacoinsCharge, and Java serialization writes that object along with it. Code outside this
     * package cannot name the type, even though getExtra is public.
     */
    class FacoinRechargeExtra implements Serializable {

        /**
         * orderId : 47462
         * subscriptionStartTime : 2019-03-06 10:06:27
         * subscriptionEndTime : 2019-07-04 10:06:27
         */

        private String orderId;
        /**
         * Start and end times are separate strings; nothing here checks that the end comes after
         * the start.
         */
        private String subscriptionStartTime;
        private String subscriptionEndTime;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getSubscriptionStartTime() {
            return subscriptionStartTime;
        }

        public void setSubscriptionStartTime(String subscriptionStartTime) {
            this.subscriptionStartTime = subscriptionStartTime;
        }

        public String getSubscriptionEndTime() {
            return subscriptionEndTime;
        }

        public void setSubscriptionEndTime(String subscriptionEndTime) {
            this.subscriptionEndTime = subscriptionEndTime;
        }
    }
}
