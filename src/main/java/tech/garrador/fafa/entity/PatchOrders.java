/*
 * Carries an order id and an extra record whose only field, a payment voucher picture url, can be
 * set but has no getter to read it back.
 */
package tech.garrador.fafa.entity;

public class PatchOrders {
    private int id;
    private ExtraBean extra;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public ExtraBean getExtra() { return extra; }
    public void setExtra(ExtraBean extra) { this.extra = extra; }

    public static class ExtraBean {
        private String paymentVoucherPicUrl;

        public void setPaymentVoucherPicUrl(String paymentVoucherPicUrl) { this.paymentVoucherPicUrl = paymentVoucherPicUrl; }
    }
}
