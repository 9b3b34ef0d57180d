package tech.garrador.fafa.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Order implements Serializable {
    private int id;
    private int orderId;
    private String orderNumber;
    private int orderTypeId;
    private String orderTypeName;
    private int orderStatusId;
    private int chargeStatusId;
    private int buyTypeId;
    private int buyObjectId;
    private String buyObjectImage;
    private String buyContent;
    private double rmb;
    private String addTime;
    private String contract;
    private String rechargeId;
    private String appid;
    private String partnerid;
    private String prepayid;
    @SerializedName("package")
    private String packages;
    private String noncestr;
    private String timestamp;
    private String sign;

    public void setId(String id) { this.id = Integer.parseInt(id); }
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getOrderId() { return orderId; }
    public void setOrderId(int orderId) { this.orderId = orderId; }
    public String getOrderNumber() { return orderNumber; }
    public void setOrderNumber(String orderNumber) { this.orderNumber = orderNumber; }
    public int getOrderTypeId() { return orderTypeId; }
    public void setOrderTypeId(int orderTypeId) { this.orderTypeId = orderTypeId; }
    public String getOrderTypeName() { return orderTypeName; }
    public void setOrderTypeName(String orderTypeName) { this.orderTypeName = orderTypeName; }
    public int getOrderStatusId() { return orderStatusId; }
    public void setOrderStatusId(int orderStatusId) { this.orderStatusId = orderStatusId; }
    public int getChargeStatusId() { return chargeStatusId; }
    public void setChargeStatusId(int chargeStatusId) { this.chargeStatusId = chargeStatusId; }
    public int getBuyTypeId() { return buyTypeId; }
    public void setBuyTypeId(int buyTypeId) { this.buyTypeId = buyTypeId; }
    public int getBuyObjectId() { return buyObjectId; }
    public void setBuyObjectId(int buyObjectId) { this.buyObjectId = buyObjectId; }
    public String getBuyObjectImage() { return buyObjectImage; }
    public void setBuyObjectImage(String buyObjectImage) { this.buyObjectImage = buyObjectImage; }
    public String getBuyContent() { return buyContent; }
    public void setBuyContent(String buyContent) { this.buyContent = buyContent; }
    public double getRmb() { return rmb; }
    public void setRmb(double rmb) { this.rmb = rmb; }
    public String getAddTime() { return addTime; }
    public void setAddTime(String addTime) { this.addTime = addTime; }
    public String getContract() { return contract; }
    public void setContract(String contract) { this.contract = contract; }
    public String getRechargeId() { return rechargeId; }
    public void setRechargeId(String rechargeId) { this.rechargeId = rechargeId; }
    public String getAppid() { return appid; }
    public void setAppid(String appid) { this.appid = appid; }
    public String getPartnerid() { return partnerid; }
    public void setPartnerid(String partnerid) { this.partnerid = partnerid; }
    public String getPrepayid() { return prepayid; }
    public void setPrepayid(String prepayid) { this.prepayid = prepayid; }
    public String getPackages() { return packages; }
    public void setPackages(String packages) { this.packages = packages; }
    public String getNoncestr() { return noncestr; }
    public void setNoncestr(String noncestr) { this.noncestr = noncestr; }
    public String getTimestamp() { return timestamp; }
    public void setTimestamp(String timestamp) { this.timestamp = timestamp; }
    public String getSign() { return sign; }
    public void setSign(String sign) { this.sign = sign; }
}
