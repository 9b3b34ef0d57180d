/*
 * Carries a reduced lecturer profile as a plain bean: each private field has a setter and a getter
 * that store and return the value unchanged, with no defaults, validation or derived values.
 * Unlike Lecture, it does not implement Serializable and keeps promotionPrice as a double. It also
 * returns nickName exactly as stored rather than passing it through
 * FFCommonTools.stringRemoveSpaces.
 */
package tech.garrador.fafa.entity;

/**
 * @description 讲师概述
 */
public class LectureSummary {
    /**
     * String fields start as null and numeric fields as zero, and the getters return them that
     * way, so callers must handle null text themselves.
     */
    private String skilled;
    private String workingExperience;
    private String professional;
    private int workingYears;
    /**
     * Stored as a double, so a fractional promotion price such as 9.9 survives here, whereas
     * copying it into Lecture's int field needs a cast that turns it into 9.
     */
    private double promotionPrice;
    private double liveness;
    private String nickName;
    private int questionAnswerCount;
    private String avatar;
    private String owenOrganization;
    private double satisfaction;
    private String vocationalQualifications;
    private String responseTime;

    /**
     * A plain int, so a summary whose id was never set reports 0.
     */
    private int userID;

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public int getUserID() {
        return userID;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Returns the raw stored value, including null, since no cleanup happens on read.
     */
    public String getNickName() {
        return nickName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setTweetCount(int tweetCount) {
        this.tweetCount = tweetCount;
    }

    public int getTweetCount() {
        return tweetCount;
    }

    public void setArticleCount(int articleCount) {
        this.articleCount = articleCount;
    }

    public int getArticleCount() {
        return articleCount;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public void setLiveness(double liveness) {
        this.liveness = liveness;
    }

    public double getLiveness() {
        return liveness;
    }

    public void setPromotionPrice(double promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public double getPromotionPrice() {
        return promotionPrice;
    }

    public void setVocationalQualifications(String vocationalQualifications) {
        this.vocationalQualifications = vocationalQualifications;
    }

    public String getVocationalQualifications() {
        return vocationalQualifications;
    }

    public void setOwenOrganization(String owenOrganization) {
        this.owenOrganization = owenOrganization;
    }

    public String getOwenOrganization() {
        return owenOrganization;
    }

    public void setWorkingYears(int workingYears) {
        this.workingYears = workingYears;
    }

    public int getWorkingYears() {
        return workingYears;
    }

    public void setWorkingExperience(String workingExperience) {
        this.workingExperience = workingExperience;
    }

    public String getWorkingExperience() {
        return workingExperience;
    }

    public void setProfessional(String professional) {
        this.professional = professional;
    }

    public String getProfessional() {
        return professional;
    }

    public void setSkilled(String skilled) {
        this.skilled = skilled;
    }

    public String getSkilled() {
        return skilled;
    }

    public void setQuestionAnswerCount(int questionAnswerCount) {
        this.questionAnswerCount = questionAnswerCount;
    }

    public int getQuestionAnswerCount() {
        return questionAnswerCount;
    }

    public void setResponseTime(String responseTime) {
        this.responseTime = responseTime;
    }

    public String getResponseTime() {
        return responseTime;
    }

    /**
     * These count fields are declared after the accessors that use them and read as zero until
     * set.
     */
    private int fansCount;
    private int tweetCount;
    private int articleCount;
    private int answerCount;

    public void setSatisfaction(double satisfaction) {
        this.satisfaction = satisfaction;
    }

    public double getSatisfaction() {
        return satisfaction;
    }
}
