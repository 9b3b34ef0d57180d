/*
 * Describes a product group with text, an image, tags, promotions and two nested records: rate of
 * return rows and order details. Lists come back as the same references stored, so edits through
 * them change this object. Promotions, rate rows and order info have getters only, so code can
 * read them but cannot replace them through this class.
 */
package tech.garrador.fafa.entity;

import java.util.List;

public class CommodityGroups {
    private int id;
    private String title;
    private String summary;
    private String image;
    private String content;
    private List<String> tags;
    private List<Promotion> promotions;
    private List<RateOfReturnsBean> rateOfReturns;
    private OrderInfoBean orderInfo;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSummary() { return summary; }
    public void setSummary(String summary) { this.summary = summary; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public List<String> getTags() { return tags; }
    public void setTags(List<String> tags) { this.tags = tags; }
    public List<Promotion> getPromotions() { return promotions; }
    public List<RateOfReturnsBean> getRateOfReturns() { return rateOfReturns; }
    public OrderInfoBean getOrderInfo() { return orderInfo; }

    /**
     * One rate of return row; period, rate and remark are all text, so any number in rate must be
     * parsed by whoever reads it.
     */
    public static class RateOfReturnsBean {
        private String period;
        private String rate;
        private String remark;

        public String getPeriod() { return period; }
        public String getRate() { return rate; }
        public String getRemark() { return remark; }
    }

    /**
     * Order details. payPrice is a double and defaults to 0.0 when unset, while buyTime and
     * boughtDuration stay text.
     */
    public static class OrderInfoBean {
        private double payPrice;
        private String buyTime;
        private String boughtDuration;

        public double getPayPrice() { return payPrice; }
        public String getBuyTime() { return buyTime; }
        /**
         * buyTime is the only field of this record with a setter.
         */
        public void setBuyTime(String buyTime) { this.buyTime = buyTime; }
        public String getBoughtDuration() { return boughtDuration; }
    }
}
