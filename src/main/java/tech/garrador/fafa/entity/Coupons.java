/*
 * Describes one coupon: its id, its amount and number as text, its end time, and a nested template
 * with name, type and discount rate.
 */
package tech.garrador.fafa.entity;

public class Coupons {
    private int id;
    private String amount;
    private String couponNumber;
    private String endTime;
    /**
     * getTemplate returns this without a null check, so callers must handle a missing template.
     */
    private TemplateBean template;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getAmount() { return amount; }
    public void setAmount(String amount) { this.amount = amount; }
    public String getCouponNumber() { return couponNumber; }
    public String getEndTime() { return endTime; }
    public void setEndTime(String endTime) { this.endTime = endTime; }
    public TemplateBean getTemplate() { return template; }

    /**
     * couponTemplateType and discountRate have getters only and default to 0 and 0.0 when unset.
     */
    public static class TemplateBean {
        private int id;
        private String name;
        private int couponTemplateType;
        private float discountRate;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public int getCouponTemplateType() { return couponTemplateType; }
        public float getDiscountRate() { return discountRate; }
    }
}
