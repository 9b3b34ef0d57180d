/*
 * Carries one promotion record as a serializable bean: who applied, its promotion and subscription
 * types, timing, approval outcome, prices and the current user's subscription state, plus a
 * selection flag that starts false. Every setter stores its argument unchanged and every getter
 * returns the stored field, so callers own all consistency between related fields. toString
 * renders most fields into one line of text.
 */
package tech.garrador.fafa.entity;

import java.io.Serializable;

/**
 * 推广
 */

public class Promotion implements Serializable {
    private int id;
    private int lectureId;
    /**
     * Stored apart from promotionTypeName; nothing keeps the ID and the name in step.
     */
    private int promotionTypeId;
    private String promotionTypeName;
    private int subscriptionTypeId;
    private String subscriptionTypeName;
    /**
     * Primitive counts and prices default to 0, so a zero may mean either a real zero or a field
     * that was never set.
     */
    private int questionAmount;
    /**
     * All times in this class are plain strings; no format is parsed or checked, and any of them
     * may be null.
     */
    private String applyTime;
    private String startTime;
    private String endTime;
    private String approvalTime;
    private String approvalStatusName;
    /**
     * No rule ties discountPrice to standardPrice; a discount above the standard price is accepted
     * as is.
     */
    private int discountPrice;
    private int standardPrice;
    private int participatedNumber;
    private String promotionContent;
    private String subscribedEndTime;
    /**
     * Primitive boolean defaulting to false, read through getSubscribed rather than an is-prefixed
     * accessor.
     */
    private boolean subscribed;
    private int subscriptionTypeDays;
    /**
     * A boxed Boolean, so setSeleted(null) is accepted and getSeleted then returns null; callers
     * that unbox it must guard against that.
     */
    private Boolean isSeleted = false;//默认不选中
    private int applyCategory;
    /**
     * Like subscriptionTypeDays and applyCategory, left out of toString, so these values never
     * appear in its output.
     */
    private String turnDownContent;

    public String getTurnDownContent() {
        return turnDownContent;
    }

    public void setTurnDownContent(String turnDownContent) {
        this.turnDownContent = turnDownContent;
    }

    public int getSubscriptionTypeDays() {
        return subscriptionTypeDays;
    }

    public void setSubscriptionTypeDays(int subscriptionTypeDays) {
        this.subscriptionTypeDays = subscriptionTypeDays;
    }

    public int getApplyCategory() {
        return applyCategory;
    }

    public void setApplyCategory(int applyCategory) {
        this.applyCategory = applyCategory;
    }

    public Boolean getSeleted() {
        return isSeleted;
    }

    /**
     * Assigns without this because the parameter name seleted differs from the field name
     * isSeleted.
     */
    public void setSeleted(Boolean seleted) {
        isSeleted = seleted;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setLectureId(int lectureId) {
        this.lectureId = lectureId;
    }

    public int getLectureId() {
        return lectureId;
    }

    public void setPromotionTypeId(int promotionTypeId) {
        this.promotionTypeId = promotionTypeId;
    }

    public int getPromotionTypeId() {
        return promotionTypeId;
    }

    public void setPromotionTypeName(String promotionTypeName) {
        this.promotionTypeName = promotionTypeName;
    }

    public String getPromotionTypeName() {
        return promotionTypeName;
    }

    public void setSubscriptionTypeId(int subscriptionTypeId) {
        this.subscriptionTypeId = subscriptionTypeId;
    }

    public int getSubscriptionTypeId() {
        return subscriptionTypeId;
    }

    public void setSubscriptionTypeName(String subscriptionTypeName) {
        this.subscriptionTypeName = subscriptionTypeName;
    }

    public String getSubscriptionTypeName() {
        return subscriptionTypeName;
    }

    public void setQuestionAmount(int questionAmount) {
        this.questionAmount = questionAmount;
    }

    public int getQuestionAmount() {
        return questionAmount;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setApprovalTime(String approvalTime) {
        this.approvalTime = approvalTime;
    }

    public String getApprovalTime() {
        return approvalTime;
    }

    public void setApprovalStatusName(String approvalStatusName) {
        this.approvalStatusName = approvalStatusName;
    }

    public String getApprovalStatusName() {
        return approvalStatusName;
    }

    public void setDiscountPrice(int discountPrice) {
        this.discountPrice = discountPrice;
    }

    public int getDiscountPrice() {
        return discountPrice;
    }

    public void setStandardPrice(int standardPrice) {
        this.standardPrice = standardPrice;
    }

    public int getStandardPrice() {
        return standardPrice;
    }

    public void setParticipatedNumber(int participatedNumber) {
        this.participatedNumber = participatedNumber;
    }

    public int getParticipatedNumber() {
        return participatedNumber;
    }

    public void setPromotionContent(String promotionContent) {
        this.promotionContent = promotionContent;
    }

    public String getPromotionContent() {
        return promotionContent;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    public boolean getSubscribed() {
        return subscribed;
    }

    public void setSubscribedEndTime(String subscribedEndTime) {
        this.subscribedEndTime = subscribedEndTime;
    }

    public String getSubscribedEndTime() {
        return subscribedEndTime;
    }

    /**
     * Concatenates fields one by one, putting most strings in single quotes; null strings print as
     * null. For example id 4 with promotionTypeName A and no times gives Promotion{id=4,
     * lectureId=0, promotionTypeId=0, promotionTypeName='A', ..., applyTime='null', ...}.
     * subscriptionTypeName is the one string written without quotes, and the selection flag is not
     * printed.
     */
    @Override
    public String toString() {
        return "Promotion{" +
                "id=" + id +
                ", lectureId=" + lectureId +
                ", promotionTypeId=" + promotionTypeId +
                ", promotionTypeName='" + promotionTypeName + '\'' +
                ", subscriptionTypeId=" + subscriptionTypeId +
                ", subscriptionTypeName=" + subscriptionTypeName +
                ", questionAmount=" + questionAmount +
                ", applyTime='" + applyTime + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", approvalTime='" + approvalTime + '\'' +
                ", approvalStatusName='" + approvalStatusName + '\'' +
                ", discountPrice=" + discountPrice +
                ", standardPrice=" + standardPrice +
                ", participatedNumber=" + participatedNumber +
                ", promotionContent='" + promotionContent + '\'' +
                ", subscribed=" + subscribed +
                ", subscribedEndTime='" + subscribedEndTime + '\'' +
                '}';
    }
}
