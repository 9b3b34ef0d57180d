/*
 * Holds one order record: number, status, order and pay times, three int amounts, a mobile number,
 * a principal name, a product name and a subscription period. Only the order number, status and
 * product name can be read back; every other field is write-only here.
 */
package tech.garrador.fafa.entity;

public class ShengangOrder {
    private String orderNo;
    private String orderStatus;
    private String orderTime;
    private String payTime;
    /**
     * The amounts are ints that read 0 when never set; no unit or currency is fixed here.
     */
    private int orderAmount;
    private int payableAmount;
    private int preferentialAmount;
    private String mobile;
    private String principalName;
    private String productName;
    private String subscriptionPeriod;

    public String getOrderNo() { return orderNo; }
    public void setOrderNo(String orderNo) { this.orderNo = orderNo; }
    public String getOrderStatus() { return orderStatus; }
    public void setOrderStatus(String orderStatus) { this.orderStatus = orderStatus; }
    /**
     * There is no getter for this field or for the other write-only fields below.
     */
    public void setOrderTime(String orderTime) { this.orderTime = orderTime; }
    public void setPayTime(String payTime) { this.payTime = payTime; }
    public void setOrderAmount(int orderAmount) { this.orderAmount = orderAmount; }
    public void setPayableAmount(int payableAmount) { this.payableAmount = payableAmount; }
    public void setPreferentialAmount(int preferentialAmount) { this.preferentialAmount = preferentialAmount; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public void setPrincipalName(String principalName) { this.principalName = principalName; }
    public String getProductName() { return productName; }
    public void setProductName(String productName) { this.productName = productName; }
    public void setSubscriptionPeriod(String subscriptionPeriod) { this.subscriptionPeriod = subscriptionPeriod; }
}
