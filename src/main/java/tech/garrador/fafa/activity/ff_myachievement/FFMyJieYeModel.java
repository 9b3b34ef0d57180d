/*
 * Holds one certificate record: days paid, days required, product group name and certificate image
 * address.
 */
package tech.garrador.fafa.activity.ff_myachievement;

public class FFMyJieYeModel {
    // 已付费天数
    private int paymentDays;
    // 结业所需天数
    private int totalDays;
    // 类型名称
    private String productGroupName;
    // 结业证书图片地址
    private String certificateImage;

    public String getProductGroupName() {
        // Null becomes an empty string, so callers such as convert can call contains without a
        // null check.
        return productGroupName == null?"":productGroupName;
    }

    public int getPaymentDays() {
        return paymentDays;
    }

    public int getTotalDays() {
        return totalDays;
    }

    public String getCertificateImage() {
        return certificateImage == null?"":certificateImage;
    }
}
