/*
 * Describes an order both as a record (number, type, status, what was bought and the amount in
 * rmb) and as the parameters a payment call needs: appid, partnerid, prepayid, package, noncestr,
 * timestamp and sign. Serializable, so a whole order can be passed as one serialized object. The
 * payment parameters have getters only.
 */
package tech.garrador.fafa.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** An order with its payment parameters. The JSON key of packages is "package". */
public class Order implements Serializable {
    private int id;
    /**
     * id and orderId are two separate ints, and nothing here keeps them equal.
     */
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
    /**
     * A double that defaults to 0.0 when unset.
     */
    private double rmb;
    private String addTime;
    private String contract;
    private String rechargeId;
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * package is a Java keyword, so the field needs another name, and Gson uses the annotation to
     * map it to the JSON key when reading and writing.
     */
    @SerializedName("package")
    private String packages;
    private String noncestr;
    /**
     * The timestamp stays text, exactly as received.
     */
    private String timestamp;
    private String sign;

    /**
     * Uses Integer.parseInt, so "42" sets id to 42. Null, empty or non-numeric text such as "4a"
     * throws NumberFormatException and leaves id unchanged. It overloads setId(int).
     */
    public void setId(String id) { this.id = Integer.parseInt(id); }
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getOrderId() { return orderId; }
    public void setOrderId(int orderId) { this.orderId = orderId; }
    public String getOrderNumber() { return orderNumber; }
    public void setOrderNumber(String orderNumber) { this.orderNumber = orderNumber; }
    public int getOrderTypeId() { return orderTypeId; }
    public String getOrderTypeName() { return orderTypeName; }
    public int getOrderStatusId() { return orderStatusId; }
    public void setOrderStatusId(int orderStatusId) { this.orderStatusId = orderStatusId; }
    public int getChargeStatusId() { return chargeStatusId; }
    public void setChargeStatusId(int chargeStatusId) { this.chargeStatusId = chargeStatusId; }
    public int getBuyTypeId() { return buyTypeId; }
    public void setBuyTypeId(int buyTypeId) { this.buyTypeId = buyTypeId; }
    public int getBuyObjectId() { return buyObjectId; }
    public void setBuyObjectId(int buyObjectId) { this.buyObjectId = buyObjectId; }
    public String getBuyObjectImage() { return buyObjectImage; }
    public String getBuyContent() { return buyContent; }
    public double getRmb() { return rmb; }
    public void setRmb(double rmb) { this.rmb = rmb; }
    public String getAddTime() { return addTime; }
    public void setAddTime(String addTime) { this.addTime = addTime; }
    public String getContract() { return contract; }
    public String getRechargeId() { return rechargeId; }
    public String getAppid() { return appid; }
    public String getPartnerid() { return partnerid; }
    public String getPrepayid() { return prepayid; }
    public String getPackages() { return packages; }
    public String getNoncestr() { return noncestr; }
    public String getTimestamp() { return timestamp; }
    public String getSign() { return sign; }
}
