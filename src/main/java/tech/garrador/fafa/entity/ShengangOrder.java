package tech.garrador.fafa.entity;

public class ShengangOrder {
    private String orderNo;
    private String orderStatus;
    private String orderTime;
    private String payTime;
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
    public String getOrderTime() { return orderTime; }
    public void setOrderTime(String orderTime) { this.orderTime = orderTime; }
    public String getPayTime() { return payTime; }
    public void setPayTime(String payTime) { this.payTime = payTime; }
    public int getOrderAmount() { return orderAmount; }
    public void setOrderAmount(int orderAmount) { this.orderAmount = orderAmount; }
    public int getPayableAmount() { return payableAmount; }
    public void setPayableAmount(int payableAmount) { this.payableAmount = payableAmount; }
    public int getPreferentialAmount() { return preferentialAmount; }
    public void setPreferentialAmount(int preferentialAmount) { this.preferentialAmount = preferentialAmount; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public String getPrincipalName() { return principalName; }
    public void setPrincipalName(String principalName) { this.principalName = principalName; }
    public String getProductName() { return productName; }
    public void setProductName(String productName) { this.productName = productName; }
    public String getSubscriptionPeriod() { return subscriptionPeriod; }
    public void setSubscriptionPeriod(String subscriptionPeriod) { this.subscriptionPeriod = subscriptionPeriod; }
}
