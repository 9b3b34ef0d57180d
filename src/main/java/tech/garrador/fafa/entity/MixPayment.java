/*
 * Carries the figures of a mixed payment: a deduction and a discount, each with a description, a
 * coupon id, faCoins and rmb amounts, and a message. Every amount is kept as a String, so callers
 * must parse before doing any arithmetic, and no totals are derived here. It is a plain mutable
 * bean with no validation.
 */
package tech.garrador.fafa.entity;

public class MixPayment {

    private String deduction;
    private String deductionDescription;
    private String faCoins;
    /**
     * The only int field, so it reads 0 until set, while every string field reads null.
     */
    private int couponId;
    private String discount;
    private String discountDescription;
    private String rmb;
    private String message;

    public String getDeduction() {
        return deduction;
    }

    public void setDeduction(String deduction) {
        this.deduction = deduction;
    }

    public String getDeductionDescription() {
        return deductionDescription;
    }

    public void setDeductionDescription(String deductionDescription) {
        this.deductionDescription = deductionDescription;
    }

    public String getFaCoins() {
        return faCoins;
    }

    public void setFaCoins(String faCoins) {
        this.faCoins = faCoins;
    }

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getDiscountDescription() {
        return discountDescription;
    }

    public void setDiscountDescription(String discountDescription) {
        this.discountDescription = discountDescription;
    }

    public String getRmb() {
        return rmb;
    }

    public void setRmb(String rmb) {
        this.rmb = rmb;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
