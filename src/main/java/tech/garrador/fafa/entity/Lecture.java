/*
 * Holds one lecturer's profile as a mutable, serializable bean. It pairs plain fields with getters
 * and setters, and a nested IMInfo carries the lecturer's instant-messaging identity. Most
 * accessors return the stored value as is, but a few change what is read: getFfimTeacherPO,
 * getAvatarPic6 and IMInfo.getUserId never return null, and getNickName passes the stored nickname
 * through FFCommonTools.stringRemoveSpaces. No method validates a value or derives one from other
 * fields, so each field holds exactly what its setter was last given. Fields declared lower in the
 * class still back accessors written above them.
 */
package tech.garrador.fafa.entity;

import java.io.Serializable;

import tech.garrador.fafa.ffcommon.FFCommonTools;

/**
 * @description 讲师
 */
public class Lecture implements Serializable {
    //讲师加v
    private boolean verified;
    //即时沟通
    private IMInfo ffimTeacherPO;

    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    /**
     * Returns a fresh, empty IMInfo when none was set, so callers can chain getters without a null
     * check. That default is not stored: setting fields on it leaves this Lecture unchanged, and
     * the next call returns another new instance.
     */
    public IMInfo getFfimTeacherPO() {
        return null == this.ffimTeacherPO ? new IMInfo() : this.ffimTeacherPO;
    }

    public void setFfimTeacherPO(IMInfo ffimTeacherPO) {
        this.ffimTeacherPO = ffimTeacherPO;
    }


    /**
     * This is an inner class rather than a static nested one, so every instance is tied to an
     * enclosing Lecture. Creating one from outside needs an existing Lecture (lecture.new
     * IMInfo()), and serializing it also writes that enclosing Lecture.
     */
    public class IMInfo implements Serializable {
        private String userId;
        private String userNickname;
        private String userAvatar;

        public String getUserId() {
            // A missing user id reads as the empty string, while nickname and avatar below return
            // null when unset.
            return null == this.userId ? "" : this.userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserNickname() {
            return userNickname;
        }

        public void setUserNickname(String userNickname) {
            this.userNickname = userNickname;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }
    }

    /**
     * Fields from here down have no validation: counts are plain ints that start at zero, and
     * strings start as null until a setter runs.
     */
    private String verticalAvatar;
    private int videoCount;
    private int videoPlayCount;
    /**
     * The boolean fields isLive and isTextLive are reached through isLive/setLive and
     * isTextLive/setTextLive, so tools that map by JavaBeans property names see them as live and
     * textLive.
     */
    private boolean isLive;
    private boolean isTextLive;
    private String senior;
    private int remianQuestionsCount;
    private String avatarPic6;
    private String owenOrganization;
    private String introduction;
    private String investmentPhilosophy;
    private int questionPrice;
    private int userID;
    private String nickName;
    private String avatar;
    private int fansCount;
    private int tweetCount;
    private int articleCount;
    private int answerCount;


    public String getAvatarPic6() {
        // A null value reads as the empty string, unlike verticalAvatar and avatar, which return
        // null when unset.
        return null == avatarPic6 ? "" : avatarPic6;
    }

    public void setAvatarPic6(String avatarPic6) {
        this.avatarPic6 = avatarPic6;
    }

    public String getVerticalAvatar() {
        return verticalAvatar;
    }

    public void setVerticalAvatar(String verticalAvatar) {
        this.verticalAvatar = verticalAvatar;
    }

    public boolean isLive() {
        return isLive;
    }

    public void setLive(boolean live) {
        isLive = live;
    }

    public boolean isTextLive() {
        return isTextLive;
    }

    public void setTextLive(boolean textLive) {
        isTextLive = textLive;
    }

    public String getSenior() {
        return senior;
    }

    public void setSenior(String senior) {
        this.senior = senior;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    public int getVideoPlayCount() {
        return videoPlayCount;
    }

    public void setVideoPlayCount(int videoPlayCount) {
        this.videoPlayCount = videoPlayCount;
    }

    public int getRemianQuestionsCount() {
        return remianQuestionsCount;
    }

    public void setRemianQuestionsCount(int remianQuestionsCount) {
        this.remianQuestionsCount = remianQuestionsCount;
    }

    public String getOwenOrganization() {
        return owenOrganization;
    }

    public void setOwenOrganization(String owenOrganization) {
        this.owenOrganization = owenOrganization;
    }

    /**
     * Backed by the isOnline field declared near the end of the class; Java lets methods use
     * fields declared after them.
     */
    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean online) {
        this.isOnline = online;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setQuestionPrice(int questionPrice) {
        this.questionPrice = questionPrice;
    }

    public int getQuestionPrice() {
        return questionPrice;
    }

    public void setInvestmentPhilosophy(String investmentPhilosophy) {
        this.investmentPhilosophy = investmentPhilosophy;
    }

    public String getInvestmentPhilosophy() {
        return investmentPhilosophy;
    }

    public void setMotto(String motto) {
        this.motto = motto;
    }

    public String getMotto() {
        return motto;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setSatisfaction(double satisfaction) {
        this.satisfaction = satisfaction;
    }

    public double getSatisfaction() {
        return satisfaction;
    }

    public void setProfessional(String professional) {
        this.professional = professional;
    }

    public String getProfessional() {
        return professional;
    }

    public void setLectureQuestionCost(float lectureQuestionCost) {
        this.lectureQuestionCost = lectureQuestionCost;
    }

    /**
     * Widens the float field to double on read, so a value set as 0.1f comes back as
     * 0.10000000149011612 rather than 0.1.
     */
    public double getLectureQuestionCost() {
        return lectureQuestionCost;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public int getUserID() {
        return userID;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        // Each read passes the stored nickname through FFCommonTools.stringRemoveSpaces. The field
        // itself keeps the value as set, so what is read back can differ from what was written.
        return FFCommonTools.stringRemoveSpaces(nickName);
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

    private double liveness;

    public void setLiveness(double liveness) {
        this.liveness = liveness;
    }

    public double getLiveness() {
        return liveness;
    }

    /**
     * Holds a whole-number price here, while LectureSummary keeps promotionPrice as a double.
     * Copying a summary's value into this field needs an explicit cast that drops any fraction.
     */
    private int promotionPrice;

    public void setPromotionPrice(int promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public int getPromotionPrice() {
        return promotionPrice;
    }


    /**
     * Kept as an unparsed String; nothing here checks its format or compares it with the current
     * time.
     */
    private String promotionEndTime;

    public String getPromotionEndTime() {
        return promotionEndTime;
    }

    public void setPromotionEndTime(String promotionEndTime) {
        this.promotionEndTime = promotionEndTime;
    }

    private String vocationalQualifications;

    public String getVocationalQualifications() {
        return vocationalQualifications;
    }

    public void setVocationalQualifications(String vocationalQualifications) {
        this.vocationalQualifications = vocationalQualifications;
    }

    private int workingYears;

    public int getWorkingYears() {
        return workingYears;
    }

    public void setWorkingYears(int workingYears) {
        this.workingYears = workingYears;
    }

    private String workingExperience;

    public String getWorkingExperience() {
        return workingExperience;
    }

    public void setWorkingExperience(String workingExperience) {
        this.workingExperience = workingExperience;
    }


    private String skilled;

    public String getSkilled() {
        return skilled;
    }

    public void setSkilled(String skilled) {
        this.skilled = skilled;
    }

    private int questionAnswerCount;

    public int getQuestionAnswerCount() {
        return questionAnswerCount;
    }

    public void setQuestionAnswerCount(int questionAnswerCount) {
        this.questionAnswerCount = questionAnswerCount;
    }

    //专业问题回答响应时间
    private String responseTime;

    public String getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(String responseTime) {
        this.responseTime = responseTime;
    }

    /**
     * The fields below back accessors defined earlier in the class; lectureQuestionCost is a float
     * even though its getter returns double.
     */
    private boolean isOnline;
    private String motto;
    private boolean followed;
    private double satisfaction;
    private String professional;
    private float lectureQuestionCost;

}
