/*
 * Carries one subscription as a mutable bean: the lecturer and subscriber, the price, start and
 * end times, a question allowance with the part still left, a coin cost, a promotion, a type and
 * the remaining service days. Each accessor reads or writes its field directly with no checks, so
 * values that contradict each other are stored as given. Times stay unparsed Strings. toString
 * prints only part of the state, so logged output does not show every field.
 */
package tech.garrador.fafa.entity;

public class Subscribe {
    private String lectureNickname; //讲师昵称
    private String lectureAvatar; //讲师头像
    /**
     * A double, so a decimal amount is held in binary floating point; 0.1 and similar values are
     * close approximations, not exact.
     */
    private double rmb; //价格
    private String stratTime; //起始时间
    private String endTime; //结束时间
    private String unit;
    private int id; 
    private int amountQuestionsCount; //订阅包含的提问总数
    /**
     * Nothing here ties this to amountQuestionsCount; both setters take any int, so the remaining
     * count can exceed the total or go below zero.
     */
    private int remianQuestionsCount; //剩余可提问数量
    private int faCoins; //耗币数量
    private int lectureId; //讲师ID 
    /**
     * Kept separately from the promotionType string; setting one never updates the other, so a
     * caller that changes one must set both to keep them in agreement.
     */
    private int promotionTypeId;
    /**
     * A plain int that defaults to 0; nothing here says which kind of object it refers to.
     */
    private int objectId;
    private String promotionType;
    private String subscriberNickname; //用户昵称
    private String subscriberAvatar; //普通用户头像
    private String type; //订阅类型
    /**
     * An int set directly; it is not computed from stratTime or endTime.
     */
    private int remainServiceDays;  //剩余服务天数


    public String getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }

    public String getSubscriberNickname() {
        return subscriberNickname;
    }

    public void setSubscriberNickname(String subscriberNickname) {
        this.subscriberNickname = subscriberNickname;
    }

    public String getSubscriberAvatar() {
        return subscriberAvatar;
    }

    public void setSubscriberAvatar(String subscriberAvatar) {
        this.subscriberAvatar = subscriberAvatar;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getRemainServiceDays() {
        return remainServiceDays;
    }

    public void setRemainServiceDays(int remainServiceDays) {
        this.remainServiceDays = remainServiceDays;
    }

    public String getLectureNickname() {
        return lectureNickname;
    }

    public void setLectureNickname(String lectureNickname) {
        this.lectureNickname = lectureNickname;
    }

    public String getLectureAvatar() {
        return lectureAvatar;
    }

    public void setLectureAvatar(String lectureAvatar) {
        this.lectureAvatar = lectureAvatar;
    }

    public double getRmb() {
        return rmb;
    }

    public void setRmb(double rmb) {
        this.rmb = rmb;
    }

    public String getStratTime() {
        return stratTime;
    }

    public void setStratTime(String stratTime) {
        this.stratTime = stratTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAmountQuestionsCount() {
        return amountQuestionsCount;
    }

    public void setAmountQuestionsCount(int amountQuestionsCount) {
        this.amountQuestionsCount = amountQuestionsCount;
    }

    public int getRemianQuestionsCount() {
        return remianQuestionsCount;
    }

    public void setRemianQuestionsCount(int remianQuestionsCount) {
        this.remianQuestionsCount = remianQuestionsCount;
    }

    public int getFaCoins() {
        return faCoins;
    }

    public void setFaCoins(int faCoins) {
        this.faCoins = faCoins;
    }

    public int getLectureId() {
        return lectureId;
    }

    public void setLectureId(int lectureId) {
        this.lectureId = lectureId;
    }

    public int getPromotionTypeId() {
        return promotionTypeId;
    }

    public void setPromotionTypeId(int promotionTypeId) {
        this.promotionTypeId = promotionTypeId;
    }

    public int getObjectId() {
        return objectId;
    }

    public void setObjectId(int objectId) {
        this.objectId = objectId;
    }

    @Override
    public String toString() {
        // Prints only the first eleven fields; promotionTypeId, objectId, promotionType,
        // subscriberNickname, subscriberAvatar, type and remainServiceDays are left out. Null
        // Strings appear as 'null' in quotes, so a fresh instance shows lectureNickname='null' and
        // rmb=0.0.
        return "Subscribe{" +
                "lectureNickname='" + lectureNickname + '\'' +
                ", lectureAvatar='" + lectureAvatar + '\'' +
                ", rmb=" + rmb +
                ", stratTime='" + stratTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", unit='" + unit + '\'' +
                ", id=" + id +
                ", amountQuestionsCount=" + amountQuestionsCount +
                ", remianQuestionsCount=" + remianQuestionsCount +
                ", faCoins=" + faCoins +
                ", lectureId=" + lectureId +
                '}';
    }
}
