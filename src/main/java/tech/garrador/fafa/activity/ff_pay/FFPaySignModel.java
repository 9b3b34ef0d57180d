/*
 * Carries the parameters for signing a payment request, read from JSON by Gson, with getters that
 * turn missing values into empty strings.
 */
package tech.garrador.fafa.activity.ff_pay;

import com.google.gson.annotations.SerializedName;

public class FFPaySignModel {

    private String prepayId;
    private String partnerid;
    /**
     * The JSON key is "package", which is a Java keyword and so cannot be a field name.
     */
    @SerializedName("package")
    private String packages;
    private String paySign;
    private String appId;
    private String nonceStr;
    private String timeStamp;

    /**
     * Each getter returns "" instead of null, so callers get a string even when the JSON omitted
     * the field.
     */
    public String getAppId() {
        return (appId != null) ? appId : "";
    }

    public String getPartnerid() {
        return (partnerid != null) ? partnerid : "";
    }

    public String getPrepayId() {
        return prepayId != null ? prepayId : "";
    }

    public String getNonceStr() {
        return (nonceStr != null) ? nonceStr : "";
    }

    public String getTimeStamp() {
        return (timeStamp != null) ? timeStamp : "";
    }

    public String getPaySign() {
        return (paySign != null) ? paySign : "";
    }

    public String getPackages() {
        return (packages != null) ? packages : "";
    }
}
