/*
 * Holds one course record as plain serializable data: a top-level id, introduction text and
 * purchase flag, plus several product groups held as nested static bean types. Four of the single
 * group slots share LatestProductGroupBean, while the learning and review slots use their own
 * near-identical types and the preview slot holds a list. Getters for the single group slots, and
 * for each accessRequest, never return null: when the field is unset they build and return a fresh
 * empty bean, which is not stored back. The preview list getter has no such fallback. No method
 * here computes or validates anything, and values enter only through setters.
 */
package tech.garrador.fafa.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives the stream version from the class shape.
 * Adding, removing or retyping a field here or in any nested bean changes that version, and copies
 * serialized earlier will no longer read back. Each nested bean type also implements Serializable,
 * and whatever List is stored in previewProductGroups must itself be serializable for the whole
 * object graph to write out.
 */
public class LessonCampCourse implements Serializable {

    /**
     * Top-level course id. It stays 0 until setId is called, and nothing here checks it against
     * the productGroupId values inside the nested groups.
     */
    private int id;
    private String introduction;
    /**
     * Course-level purchase flag, false by default. Each nested group bean carries its own bought
     * field, and no code in this class keeps them in step, so callers must choose which one they
     * read.
     */
    private boolean bought;
    /**
     * Can stay null, because only the setter writes it; getLatestProductGroup hides that by
     * handing back an empty bean instead.
     */
    private LatestProductGroupBean latestProductGroup;
    /**
     * Uses the same bean type as latestProductGroup, so a value can move between the latest,
     * video, recharge and lookBack slots without conversion.
     */
    private LatestProductGroupBean videoProductGroup;
    private LatestProductGroupBean rechargeProductGroup;
    /**
     * Typed as LearningProductGroupBean, which, unlike LatestProductGroupBean, carries service
     * start and end times and has no accessRequest.
     */
    private LearningProductGroupBean learningProductGroup;
    /**
     * Typed as ReviewProductGroupBean, whose accessRequest uses the separate AccessRequestBeanX
     * type rather than AccessRequestBean.
     */
    private ReviewProductGroupBean reviewProductGroup;
    private LatestProductGroupBean lookBackProductGroup;
    /**
     * The only list-valued field and the only group field whose getter has no empty fallback, so
     * it can be null as well as empty.
     */
    private List<PreviewProductGroupsBean> previewProductGroups;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public boolean isBought() {
        return bought;
    }

    public void setBought(boolean bought) {
        this.bought = bought;
    }

    /**
     * Returns the stored group, or, when none was set, a newly built LatestProductGroupBean with
     * all defaults. For example, with the field null, getLatestProductGroup().getPrice() gives 0
     * and getProductGroupName() gives null. The fallback is not saved, so calling setPrice on it
     * changes nothing held here, and the next call builds another new bean; use the setter to
     * store a group. Because the result is never null, a null check on it cannot tell an absent
     * group from a present one.
     */
    public LatestProductGroupBean getLatestProductGroup() {
        return latestProductGroup == null ? new LatestProductGroupBean() : latestProductGroup;
    }

    /**
     * Accepts null, which puts the field back into the state where the getter fabricates an empty
     * bean.
     */
    public void setLatestProductGroup(LatestProductGroupBean latestProductGroup) {
        this.latestProductGroup = latestProductGroup;
    }

    /**
     * Same fallback as getLatestProductGroup. A null field yields a new default bean on every
     * call, so two calls with no set in between return two distinct objects.
     */
    public LatestProductGroupBean getVideoProductGroup() {
        return videoProductGroup == null ? new LatestProductGroupBean() : videoProductGroup;
    }

    public void setVideoProductGroup(LatestProductGroupBean videoProductGroup) {
        this.videoProductGroup = videoProductGroup;
    }

    /**
     * Falls back to a fresh LatestProductGroupBean when unset. Edits to that fallback are lost, so
     * store a group through setRechargeProductGroup first.
     */
    public LatestProductGroupBean getRechargeProductGroup() {
        return rechargeProductGroup == null ? new LatestProductGroupBean() : rechargeProductGroup;
    }

    public void setRechargeProductGroup(LatestProductGroupBean rechargeProductGroup) {
        this.rechargeProductGroup = rechargeProductGroup;
    }

    /**
     * Falls back to a new LearningProductGroupBean, whose ints read 0, whose booleans read false
     * and whose strings, including the service times, read null.
     */
    public LearningProductGroupBean getLearningProductGroup() {
        return learningProductGroup == null ? new LearningProductGroupBean() : learningProductGroup;
    }

    public void setLearningProductGroup(LearningProductGroupBean learningProductGroup) {
        this.learningProductGroup = learningProductGroup;
    }

    /**
     * Falls back to a new ReviewProductGroupBean. That empty bean's own getAccessRequest then also
     * returns a fresh AccessRequestBeanX, so a chained read such as
     * getReviewProductGroup().getAccessRequest().getStatus() gives 0 rather than throwing.
     */
    public ReviewProductGroupBean getReviewProductGroup() {
        return reviewProductGroup == null ? new ReviewProductGroupBean() : reviewProductGroup;
    }

    public void setReviewProductGroup(ReviewProductGroupBean reviewProductGroup) {
        this.reviewProductGroup = reviewProductGroup;
    }

    /**
     * Same null fallback as the other LatestProductGroupBean slots.
     */
    public LatestProductGroupBean getLookBackProductGroup() {
        return lookBackProductGroup == null ? new LatestProductGroupBean() : lookBackProductGroup;
    }

    public void setLookBackProductGroup(LatestProductGroupBean lookBackProductGroup) {
        this.lookBackProductGroup = lookBackProductGroup;
    }

    /**
     * Returns the stored reference as it is: null when never set, and otherwise the very list the
     * caller passed in. Adding or removing items through the result therefore changes what this
     * object holds. Callers must check for null before iterating.
     */
    public List<PreviewProductGroupsBean> getPreviewProductGroups() {
        return previewProductGroups;
    }

    /**
     * Keeps the given list by reference without copying, so later changes the caller makes to that
     * list show through getPreviewProductGroups.
     */
    public void setPreviewProductGroups(List<PreviewProductGroupsBean> previewProductGroups) {
        this.previewProductGroups = previewProductGroups;
    }

    /**
     * Group bean used for the latest, video, recharge and lookBack slots. Fields are filled only
     * by setters, and getters return them unchanged except getAccessRequest, which substitutes an
     * empty AccessRequestBean for null.
     */
    public static class LatestProductGroupBean implements Serializable {

        /**
         * Time and date values such as addTime, startTime and updateDate are kept as raw strings.
         * Nothing in this class parses or compares them, so their format is whatever the setter
         * received.
         */
        private String addTime;
        private String audioImg;
        /**
         * bottomPrice is a double while price and sumPrice are ints. No method converts between
         * them or checks that one bounds another, so callers comparing them must handle the mixed
         * types themselves.
         */
        private double bottomPrice;
        private String image;
        private String imageForHome;
        private String introduce;
        /**
         * These boolean fields already start with "is", so their getters are named isIsCampGroup
         * and so on. JavaBeans introspection reads such a getter as a property called isCampGroup.
         */
        private boolean isCampGroup;
        private boolean isComplianceConfirm;
        private boolean isHidden;
        private boolean isLimit;
        private boolean isPreviewGroup;
        private String lectureAvatarPic6;
        private int lectureID;
        private String lectureNickName;
        private boolean needSubscribe;
        private boolean packed;
        /**
         * participatedNumber, playCount and virtualPlayCount are independent ints with no relation
         * enforced here, and each reads 0 until set.
         */
        private int participatedNumber;
        private int playCount;
        private int price;
        private int productGroupId;
        private String productGroupName;
        private int productLevelId;
        private String productLevelName;
        private int productTypeId;
        private String productTypeName;
        private int serviceDays;
        private String startTime;
        private int subContentKbn;
        private boolean subscribed;
        /**
         * sumLessons and updateLessons are stored separately, and nothing checks that
         * updateLessons stays within sumLessons.
         */
        private int sumLessons;
        private int sumPrice;
        private String summary;
        private String updateDate;
        private int updateLessons;
        private int userLevelId;
        private String verticalImg;
        private int virtualPlayCount;

        /**
         * Declared apart from the alphabetical block above. Their position does not matter to the
         * accessors.
         */
        private boolean bought;
        /**
         * A bare int with no named values in this class; an unset bean reports 0.
         */
        private int learnStatus;
        /**
         * Can be null; getAccessRequest replaces null with an empty bean on each read.
         */
        private AccessRequestBean accessRequest;

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public String getAudioImg() {
            return audioImg;
        }

        public void setAudioImg(String audioImg) {
            this.audioImg = audioImg;
        }

        public double getBottomPrice() {
            return bottomPrice;
        }

        public void setBottomPrice(double bottomPrice) {
            this.bottomPrice = bottomPrice;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getImageForHome() {
            return imageForHome;
        }

        public void setImageForHome(String imageForHome) {
            this.imageForHome = imageForHome;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public boolean isBought() {
            return bought;
        }

        public void setBought(boolean bought) {
            this.bought = bought;
        }

        /**
         * The getter name doubles the "is" prefix because the field itself is isCampGroup.
         * Renaming either side can change the property name that reflection-based tools expect.
         */
        public boolean isIsCampGroup() {
            return isCampGroup;
        }

        public void setIsCampGroup(boolean isCampGroup) {
            this.isCampGroup = isCampGroup;
        }

        public boolean isIsComplianceConfirm() {
            return isComplianceConfirm;
        }

        public void setIsComplianceConfirm(boolean isComplianceConfirm) {
            this.isComplianceConfirm = isComplianceConfirm;
        }

        public boolean isIsHidden() {
            return isHidden;
        }

        public void setIsHidden(boolean isHidden) {
            this.isHidden = isHidden;
        }

        public boolean isIsLimit() {
            return isLimit;
        }

        public void setIsLimit(boolean isLimit) {
            this.isLimit = isLimit;
        }

        public boolean isIsPreviewGroup() {
            return isPreviewGroup;
        }

        public void setIsPreviewGroup(boolean isPreviewGroup) {
            this.isPreviewGroup = isPreviewGroup;
        }

        public String getLectureAvatarPic6() {
            return lectureAvatarPic6;
        }

        public void setLectureAvatarPic6(String lectureAvatarPic6) {
            this.lectureAvatarPic6 = lectureAvatarPic6;
        }

        public int getLectureID() {
            return lectureID;
        }

        public void setLectureID(int lectureID) {
            this.lectureID = lectureID;
        }

        public String getLectureNickName() {
            return lectureNickName;
        }

        public void setLectureNickName(String lectureNickName) {
            this.lectureNickName = lectureNickName;
        }

        /**
         * needSubscribe and subscribed are separate flags. Setting one never changes the other, so
         * both can be true or both false at once.
         */
        public boolean isNeedSubscribe() {
            return needSubscribe;
        }

        public void setNeedSubscribe(boolean needSubscribe) {
            this.needSubscribe = needSubscribe;
        }

        public boolean isPacked() {
            return packed;
        }

        public void setPacked(boolean packed) {
            this.packed = packed;
        }

        public int getParticipatedNumber() {
            return participatedNumber;
        }

        public void setParticipatedNumber(int participatedNumber) {
            this.participatedNumber = participatedNumber;
        }

        public int getPlayCount() {
            return playCount;
        }

        public void setPlayCount(int playCount) {
            this.playCount = playCount;
        }

        /**
         * Price as an int, in whatever unit the setter supplies; no rounding or currency handling
         * happens here.
         */
        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getProductGroupId() {
            return productGroupId;
        }

        public void setProductGroupId(int productGroupId) {
            this.productGroupId = productGroupId;
        }

        public String getProductGroupName() {
            return productGroupName;
        }

        public void setProductGroupName(String productGroupName) {
            this.productGroupName = productGroupName;
        }

        public int getProductLevelId() {
            return productLevelId;
        }

        public void setProductLevelId(int productLevelId) {
            this.productLevelId = productLevelId;
        }

        public String getProductLevelName() {
            return productLevelName;
        }

        public void setProductLevelName(String productLevelName) {
            this.productLevelName = productLevelName;
        }

        public int getProductTypeId() {
            return productTypeId;
        }

        public void setProductTypeId(int productTypeId) {
            this.productTypeId = productTypeId;
        }

        public String getProductTypeName() {
            return productTypeName;
        }

        public void setProductTypeName(String productTypeName) {
            this.productTypeName = productTypeName;
        }

        /**
         * Returns the stored request, or a new AccessRequestBean whose ints are all 0 and whose
         * createTime is null. As with the course-level getters, the fallback is not kept, so
         * setStatus on it is lost and the next call builds another.
         */
        public AccessRequestBean getAccessRequest() {
            return accessRequest == null ? new AccessRequestBean() : accessRequest;
        }

        /**
         * Passing null restores the empty-bean fallback in getAccessRequest.
         */
        public void setAccessRequest(AccessRequestBean accessRequest) {
            this.accessRequest = accessRequest;
        }

        public boolean isSubscribed() {
            return subscribed;
        }

        public void setSubscribed(boolean subscribed) {
            this.subscribed = subscribed;
        }

        public int getSubContentKbn() {
            return subContentKbn;
        }

        public void setSubContentKbn(int subContentKbn) {
            this.subContentKbn = subContentKbn;
        }

        /**
         * Stored as given. This bean has no service start or end time, and nothing derives the day
         * count from startTime.
         */
        public int getServiceDays() {
            return serviceDays;
        }

        public void setServiceDays(int serviceDays) {
            this.serviceDays = serviceDays;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public int getSumLessons() {
            return sumLessons;
        }

        public void setSumLessons(int sumLessons) {
            this.sumLessons = sumLessons;
        }

        public int getSumPrice() {
            return sumPrice;
        }

        public void setSumPrice(int sumPrice) {
            this.sumPrice = sumPrice;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public int getUpdateLessons() {
            return updateLessons;
        }

        public void setUpdateLessons(int updateLessons) {
            this.updateLessons = updateLessons;
        }

        public int getUserLevelId() {
            return userLevelId;
        }

        public void setUserLevelId(int userLevelId) {
            this.userLevelId = userLevelId;
        }

        public String getVerticalImg() {
            return verticalImg;
        }

        public void setVerticalImg(String verticalImg) {
            this.verticalImg = verticalImg;
        }

        public int getVirtualPlayCount() {
            return virtualPlayCount;
        }

        public void setVirtualPlayCount(int virtualPlayCount) {
            this.virtualPlayCount = virtualPlayCount;
        }

        /**
         * Stored as given. The other group beans each hold their own learnStatus int, and nothing
         * ties their values together.
         */
        public int getLearnStatus() {
            return learnStatus;
        }

        public void setLearnStatus(int learnStatus) {
            this.learnStatus = learnStatus;
        }

        /**
         * Request record nested inside LatestProductGroupBean. Its fields match AccessRequestBeanX
         * field for field, but the two are separate types, so an instance of one cannot be
         * assigned to a slot that expects the other.
         */
        public static class AccessRequestBean implements Serializable {

            /**
             * A raw string that is not parsed here.
             */
            private String createTime;
            /**
             * customerId, productId and productType are plain ints with no lookup or range check.
             * All of them read 0 on a bean built by the fallback getter.
             */
            private int customerId;
            private int id;
            private int productId;
            private int productType;
            /**
             * Stored as given. The fallback bean reports 0, so callers cannot tell an unset
             * request from one whose status really is 0.
             */
            private int status;

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getCustomerId() {
                return customerId;
            }

            public void setCustomerId(int customerId) {
                this.customerId = customerId;
            }

            /**
             * This id belongs to the request and is distinct from LessonCampCourse.getId and from
             * productGroupId.
             */
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getProductId() {
                return productId;
            }

            public void setProductId(int productId) {
                this.productId = productId;
            }

            public int getProductType() {
                return productType;
            }

            public void setProductType(int productType) {
                this.productType = productType;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }

    /**
     * Bean for the learning slot. It repeats most LatestProductGroupBean fields but adds
     * serviceStartTime and serviceEndTime and has no accessRequest, so every getter here returns
     * its field unchanged, null strings included.
     */
    public static class LearningProductGroupBean implements Serializable {

        private String addTime;
        private String audioImg;
        private double bottomPrice;
        private String image;
        private String imageForHome;
        private String introduce;
        private boolean isCampGroup;
        private boolean isComplianceConfirm;
        private boolean isHidden;
        private boolean isLimit;
        private boolean isPreviewGroup;
        private int learnStatus;
        private String lectureAvatarPic6;
        private int lectureID;
        private String lectureNickName;
        private boolean needSubscribe;
        private boolean packed;
        private int participatedNumber;
        private int playCount;
        private int price;
        private int productGroupId;
        private String productGroupName;
        private int productLevelId;
        private String productLevelName;
        private int productTypeId;
        private String productTypeName;
        /**
         * Stored independently of the service times below; nothing recomputes it from them or
         * checks that they agree.
         */
        private int serviceDays;
        /**
         * Service end and start are raw strings, and no code checks that the end falls after the
         * start.
         */
        private String serviceEndTime;
        private String serviceStartTime;
        private String startTime;
        private int subContentKbn;
        private boolean subscribed;
        private int sumLessons;
        private int sumPrice;
        private String summary;
        private String updateDate;
        private int updateLessons;
        private int userLevelId;
        private String verticalImg;
        private int virtualPlayCount;

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public String getAudioImg() {
            return audioImg;
        }

        public void setAudioImg(String audioImg) {
            this.audioImg = audioImg;
        }

        public double getBottomPrice() {
            return bottomPrice;
        }

        public void setBottomPrice(double bottomPrice) {
            this.bottomPrice = bottomPrice;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getImageForHome() {
            return imageForHome;
        }

        public void setImageForHome(String imageForHome) {
            this.imageForHome = imageForHome;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        /**
         * Reads the bought field, which is declared further down after this setter; Java allows a
         * method to use a field declared later in the class.
         */
        public boolean isBought() {
            return bought;
        }

        public void setBought(boolean bought) {
            this.bought = bought;
        }

        /**
         * Declared among the methods rather than with the other fields. Its placement does not
         * change how it is stored or read.
         */
        private boolean bought;

        public boolean isIsCampGroup() {
            return isCampGroup;
        }

        public void setIsCampGroup(boolean isCampGroup) {
            this.isCampGroup = isCampGroup;
        }

        public boolean isIsComplianceConfirm() {
            return isComplianceConfirm;
        }

        public void setIsComplianceConfirm(boolean isComplianceConfirm) {
            this.isComplianceConfirm = isComplianceConfirm;
        }

        public boolean isIsHidden() {
            return isHidden;
        }

        public void setIsHidden(boolean isHidden) {
            this.isHidden = isHidden;
        }

        public boolean isIsLimit() {
            return isLimit;
        }

        public void setIsLimit(boolean isLimit) {
            this.isLimit = isLimit;
        }

        public boolean isIsPreviewGroup() {
            return isPreviewGroup;
        }

        public void setIsPreviewGroup(boolean isPreviewGroup) {
            this.isPreviewGroup = isPreviewGroup;
        }

        public int getLearnStatus() {
            return learnStatus;
        }

        public void setLearnStatus(int learnStatus) {
            this.learnStatus = learnStatus;
        }

        public String getLectureAvatarPic6() {
            return lectureAvatarPic6;
        }

        public void setLectureAvatarPic6(String lectureAvatarPic6) {
            this.lectureAvatarPic6 = lectureAvatarPic6;
        }

        public int getLectureID() {
            return lectureID;
        }

        public void setLectureID(int lectureID) {
            this.lectureID = lectureID;
        }

        public String getLectureNickName() {
            return lectureNickName;
        }

        public void setLectureNickName(String lectureNickName) {
            this.lectureNickName = lectureNickName;
        }

        public boolean isNeedSubscribe() {
            return needSubscribe;
        }

        public void setNeedSubscribe(boolean needSubscribe) {
            this.needSubscribe = needSubscribe;
        }

        public boolean isPacked() {
            return packed;
        }

        public void setPacked(boolean packed) {
            this.packed = packed;
        }

        public int getParticipatedNumber() {
            return participatedNumber;
        }

        public void setParticipatedNumber(int participatedNumber) {
            this.participatedNumber = participatedNumber;
        }

        public int getPlayCount() {
            return playCount;
        }

        public void setPlayCount(int playCount) {
            this.playCount = playCount;
        }

        /**
         * price and sumPrice are separate ints, and sumPrice is not computed from price and
         * sumLessons here. For example, setting price to 10 and sumLessons to 5 leaves sumPrice at
         * whatever was last set, or 0 if it was never set.
         */
        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getProductGroupId() {
            return productGroupId;
        }

        public void setProductGroupId(int productGroupId) {
            this.productGroupId = productGroupId;
        }

        public String getProductGroupName() {
            return productGroupName;
        }

        public void setProductGroupName(String productGroupName) {
            this.productGroupName = productGroupName;
        }

        public int getProductLevelId() {
            return productLevelId;
        }

        public void setProductLevelId(int productLevelId) {
            this.productLevelId = productLevelId;
        }

        public String getProductLevelName() {
            return productLevelName;
        }

        public void setProductLevelName(String productLevelName) {
            this.productLevelName = productLevelName;
        }

        public int getProductTypeId() {
            return productTypeId;
        }

        public void setProductTypeId(int productTypeId) {
            this.productTypeId = productTypeId;
        }

        public String getProductTypeName() {
            return productTypeName;
        }

        public void setProductTypeName(String productTypeName) {
            this.productTypeName = productTypeName;
        }

        public int getServiceDays() {
            return serviceDays;
        }

        public void setServiceDays(int serviceDays) {
            this.serviceDays = serviceDays;
        }

        /**
         * Returns the string exactly as set, or null; callers that need a date must parse it
         * themselves.
         */
        public String getServiceEndTime() {
            return serviceEndTime;
        }

        public void setServiceEndTime(String serviceEndTime) {
            this.serviceEndTime = serviceEndTime;
        }

        public String getServiceStartTime() {
            return serviceStartTime;
        }

        public void setServiceStartTime(String serviceStartTime) {
            this.serviceStartTime = serviceStartTime;
        }

        /**
         * startTime is kept alongside serviceStartTime as a separate string, and neither is
         * derived from the other.
         */
        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public boolean isSubscribed() {
            return subscribed;
        }

        public void setSubscribed(boolean subscribed) {
            this.subscribed = subscribed;
        }

        public int getSubContentKbn() {
            return subContentKbn;
        }

        public void setSubContentKbn(int subContentKbn) {
            this.subContentKbn = subContentKbn;
        }

        public int getSumLessons() {
            return sumLessons;
        }

        public void setSumLessons(int sumLessons) {
            this.sumLessons = sumLessons;
        }

        public int getSumPrice() {
            return sumPrice;
        }

        public void setSumPrice(int sumPrice) {
            this.sumPrice = sumPrice;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public int getUpdateLessons() {
            return updateLessons;
        }

        public void setUpdateLessons(int updateLessons) {
            this.updateLessons = updateLessons;
        }

        public int getUserLevelId() {
            return userLevelId;
        }

        public void setUserLevelId(int userLevelId) {
            this.userLevelId = userLevelId;
        }

        public String getVerticalImg() {
            return verticalImg;
        }

        public void setVerticalImg(String verticalImg) {
            this.verticalImg = verticalImg;
        }

        public int getVirtualPlayCount() {
            return virtualPlayCount;
        }

        public void setVirtualPlayCount(int virtualPlayCount) {
            this.virtualPlayCount = virtualPlayCount;
        }
    }

    /**
     * Bean for the review slot. It matches LatestProductGroupBean field for field, except that its
     * accessRequest uses the nested AccessRequestBeanX type, so a review group cannot be passed
     * where a LatestProductGroupBean is wanted.
     */
    public static class ReviewProductGroupBean implements Serializable {

        /**
         * Can be null; getAccessRequest substitutes a new AccessRequestBeanX on each read when it
         * is.
         */
        private AccessRequestBeanX accessRequest;
        private String addTime;
        private String audioImg;
        private double bottomPrice;
        private String image;
        private String imageForHome;
        private String introduce;
        private boolean isCampGroup;
        private boolean isComplianceConfirm;
        private boolean isHidden;
        private boolean isLimit;
        private boolean isPreviewGroup;
        private String lectureAvatarPic6;
        private int lectureID;
        private String lectureNickName;
        private boolean needSubscribe;
        private boolean packed;
        private int participatedNumber;
        private int playCount;
        private int price;
        private int productGroupId;
        private String productGroupName;
        private int productLevelId;
        private String productLevelName;
        private int productTypeId;
        private String productTypeName;
        private int serviceDays;
        private String startTime;
        private int subContentKbn;
        private boolean subscribed;
        private int sumLessons;
        private int sumPrice;
        private String summary;
        private String updateDate;
        private int updateLessons;
        private int userLevelId;
        private String verticalImg;
        private int virtualPlayCount;

        /**
         * Default to false and 0, and stay independent of the course-level bought flag.
         */
        private boolean bought;
        private int learnStatus;

        /**
         * Null-safe read. With nothing stored, it returns a new AccessRequestBeanX whose ints are
         * 0 and whose createTime is null. For example, a ReviewProductGroupBean built by the
         * course-level fallback gives getAccessRequest().getProductId() equal to 0. Changes to
         * that returned object are not kept.
         */
        public AccessRequestBeanX getAccessRequest() {
            return accessRequest == null ? new AccessRequestBeanX() : accessRequest;
        }

        public void setAccessRequest(AccessRequestBeanX accessRequest) {
            this.accessRequest = accessRequest;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public String getAudioImg() {
            return audioImg;
        }

        public void setAudioImg(String audioImg) {
            this.audioImg = audioImg;
        }

        public double getBottomPrice() {
            return bottomPrice;
        }

        public void setBottomPrice(double bottomPrice) {
            this.bottomPrice = bottomPrice;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getImageForHome() {
            return imageForHome;
        }

        public void setImageForHome(String imageForHome) {
            this.imageForHome = imageForHome;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public boolean isBought() {
            return bought;
        }

        public void setBought(boolean bought) {
            this.bought = bought;
        }

        public boolean isIsCampGroup() {
            return isCampGroup;
        }

        public void setIsCampGroup(boolean isCampGroup) {
            this.isCampGroup = isCampGroup;
        }

        public boolean isIsComplianceConfirm() {
            return isComplianceConfirm;
        }

        public void setIsComplianceConfirm(boolean isComplianceConfirm) {
            this.isComplianceConfirm = isComplianceConfirm;
        }

        public boolean isIsHidden() {
            return isHidden;
        }

        public void setIsHidden(boolean isHidden) {
            this.isHidden = isHidden;
        }

        public boolean isIsLimit() {
            return isLimit;
        }

        public void setIsLimit(boolean isLimit) {
            this.isLimit = isLimit;
        }

        public boolean isIsPreviewGroup() {
            return isPreviewGroup;
        }

        public void setIsPreviewGroup(boolean isPreviewGroup) {
            this.isPreviewGroup = isPreviewGroup;
        }

        public String getLectureAvatarPic6() {
            return lectureAvatarPic6;
        }

        public void setLectureAvatarPic6(String lectureAvatarPic6) {
            this.lectureAvatarPic6 = lectureAvatarPic6;
        }

        public int getLectureID() {
            return lectureID;
        }

        public void setLectureID(int lectureID) {
            this.lectureID = lectureID;
        }

        public String getLectureNickName() {
            return lectureNickName;
        }

        public void setLectureNickName(String lectureNickName) {
            this.lectureNickName = lectureNickName;
        }

        public boolean isNeedSubscribe() {
            return needSubscribe;
        }

        public void setNeedSubscribe(boolean needSubscribe) {
            this.needSubscribe = needSubscribe;
        }

        public boolean isPacked() {
            return packed;
        }

        public void setPacked(boolean packed) {
            this.packed = packed;
        }

        public int getParticipatedNumber() {
            return participatedNumber;
        }

        public void setParticipatedNumber(int participatedNumber) {
            this.participatedNumber = participatedNumber;
        }

        public int getPlayCount() {
            return playCount;
        }

        public void setPlayCount(int playCount) {
            this.playCount = playCount;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getProductGroupId() {
            return productGroupId;
        }

        public void setProductGroupId(int productGroupId) {
            this.productGroupId = productGroupId;
        }

        public String getProductGroupName() {
            return productGroupName;
        }

        public void setProductGroupName(String productGroupName) {
            this.productGroupName = productGroupName;
        }

        public int getProductLevelId() {
            return productLevelId;
        }

        public void setProductLevelId(int productLevelId) {
            this.productLevelId = productLevelId;
        }

        public String getProductLevelName() {
            return productLevelName;
        }

        public void setProductLevelName(String productLevelName) {
            this.productLevelName = productLevelName;
        }

        public int getProductTypeId() {
            return productTypeId;
        }

        public void setProductTypeId(int productTypeId) {
            this.productTypeId = productTypeId;
        }

        public String getProductTypeName() {
            return productTypeName;
        }

        public void setProductTypeName(String productTypeName) {
            this.productTypeName = productTypeName;
        }

        public int getServiceDays() {
            return serviceDays;
        }

        public void setServiceDays(int serviceDays) {
            this.serviceDays = serviceDays;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public boolean isSubscribed() {
            return subscribed;
        }

        public void setSubscribed(boolean subscribed) {
            this.subscribed = subscribed;
        }

        public int getSubContentKbn() {
            return subContentKbn;
        }

        public void setSubContentKbn(int subContentKbn) {
            this.subContentKbn = subContentKbn;
        }

        public int getSumLessons() {
            return sumLessons;
        }

        public void setSumLessons(int sumLessons) {
            this.sumLessons = sumLessons;
        }

        public int getSumPrice() {
            return sumPrice;
        }

        public void setSumPrice(int sumPrice) {
            this.sumPrice = sumPrice;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public int getUpdateLessons() {
            return updateLessons;
        }

        public void setUpdateLessons(int updateLessons) {
            this.updateLessons = updateLessons;
        }

        public int getUserLevelId() {
            return userLevelId;
        }

        public void setUserLevelId(int userLevelId) {
            this.userLevelId = userLevelId;
        }

        public String getVerticalImg() {
            return verticalImg;
        }

        public void setVerticalImg(String verticalImg) {
            this.verticalImg = verticalImg;
        }

        public int getVirtualPlayCount() {
            return virtualPlayCount;
        }

        public void setVirtualPlayCount(int virtualPlayCount) {
            this.virtualPlayCount = virtualPlayCount;
        }

        public int getLearnStatus() {
            return learnStatus;
        }

        public void setLearnStatus(int learnStatus) {
            this.learnStatus = learnStatus;
        }

        /**
         * Same six fields as AccessRequestBean under a different type name. Changing one does not
         * change the other, so an edit meant for both request shapes must be made twice.
         */
        public static class AccessRequestBeanX implements Serializable {

            private String createTime;
            private int customerId;
            private int id;
            private int productId;
            private int productType;
            /**
             * Every int here, status included, reads 0 until its setter runs, because the bean has
             * no constructor that assigns values.
             */
            private int status;

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getCustomerId() {
                return customerId;
            }

            public void setCustomerId(int customerId) {
                this.customerId = customerId;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getProductId() {
                return productId;
            }

            public void setProductId(int productId) {
                this.productId = productId;
            }

            public int getProductType() {
                return productType;
            }

            public void setProductType(int productType) {
                this.productType = productType;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }

    /**
     * Element type of the preview list. Unlike the other group beans, it has no accessRequest and
     * no startTime, and every getter returns its field directly, so unset strings come back null.
     */
    public static class PreviewProductGroupsBean implements Serializable {

        private String addTime;
        private String audioImg;
        private double bottomPrice;
        /**
         * Declared with the other fields in alphabetical order. As in the other beans, it is a
         * separate flag from LessonCampCourse.isBought.
         */
        private boolean bought;
        private String image;
        private String imageForHome;
        private String introduce;
        private boolean isCampGroup;
        private boolean isComplianceConfirm;
        private boolean isHidden;
        private boolean isLimit;
        private boolean isPreviewGroup;
        private int learnStatus;
        private String lectureAvatarPic6;
        private int lectureID;
        private String lectureNickName;
        private boolean needSubscribe;
        private boolean packed;
        private int participatedNumber;
        private int playCount;
        private int price;
        private int productGroupId;
        private String productGroupName;
        private int productLevelId;
        private String productLevelName;
        private int productTypeId;
        private String productTypeName;
        /**
         * Present even though this bean holds no start or service times, so there is nothing here
         * to derive it from or check it against.
         */
        private int serviceDays;
        private int subContentKbn;
        private boolean subscribed;
        private int sumLessons;
        private int sumPrice;
        private String summary;
        private String updateDate;
        private int updateLessons;
        private int userLevelId;
        private String verticalImg;
        private int virtualPlayCount;

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public String getAudioImg() {
            return audioImg;
        }

        public void setAudioImg(String audioImg) {
            this.audioImg = audioImg;
        }

        public double getBottomPrice() {
            return bottomPrice;
        }

        public void setBottomPrice(double bottomPrice) {
            this.bottomPrice = bottomPrice;
        }

        public boolean isBought() {
            return bought;
        }

        public void setBought(boolean bought) {
            this.bought = bought;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getImageForHome() {
            return imageForHome;
        }

        public void setImageForHome(String imageForHome) {
            this.imageForHome = imageForHome;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public boolean isIsCampGroup() {
            return isCampGroup;
        }

        public void setIsCampGroup(boolean isCampGroup) {
            this.isCampGroup = isCampGroup;
        }

        public boolean isIsComplianceConfirm() {
            return isComplianceConfirm;
        }

        public void setIsComplianceConfirm(boolean isComplianceConfirm) {
            this.isComplianceConfirm = isComplianceConfirm;
        }

        public boolean isIsHidden() {
            return isHidden;
        }

        public void setIsHidden(boolean isHidden) {
            this.isHidden = isHidden;
        }

        public boolean isIsLimit() {
            return isLimit;
        }

        public void setIsLimit(boolean isLimit) {
            this.isLimit = isLimit;
        }

        public boolean isIsPreviewGroup() {
            return isPreviewGroup;
        }

        public void setIsPreviewGroup(boolean isPreviewGroup) {
            this.isPreviewGroup = isPreviewGroup;
        }

        public int getLearnStatus() {
            return learnStatus;
        }

        public void setLearnStatus(int learnStatus) {
            this.learnStatus = learnStatus;
        }

        public String getLectureAvatarPic6() {
            return lectureAvatarPic6;
        }

        public void setLectureAvatarPic6(String lectureAvatarPic6) {
            this.lectureAvatarPic6 = lectureAvatarPic6;
        }

        public int getLectureID() {
            return lectureID;
        }

        public void setLectureID(int lectureID) {
            this.lectureID = lectureID;
        }

        public String getLectureNickName() {
            return lectureNickName;
        }

        public void setLectureNickName(String lectureNickName) {
            this.lectureNickName = lectureNickName;
        }

        public boolean isNeedSubscribe() {
            return needSubscribe;
        }

        public void setNeedSubscribe(boolean needSubscribe) {
            this.needSubscribe = needSubscribe;
        }

        public boolean isPacked() {
            return packed;
        }

        public void setPacked(boolean packed) {
            this.packed = packed;
        }

        public int getParticipatedNumber() {
            return participatedNumber;
        }

        public void setParticipatedNumber(int participatedNumber) {
            this.participatedNumber = participatedNumber;
        }

        public int getPlayCount() {
            return playCount;
        }

        public void setPlayCount(int playCount) {
            this.playCount = playCount;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getProductGroupId() {
            return productGroupId;
        }

        public void setProductGroupId(int productGroupId) {
            this.productGroupId = productGroupId;
        }

        public String getProductGroupName() {
            return productGroupName;
        }

        public void setProductGroupName(String productGroupName) {
            this.productGroupName = productGroupName;
        }

        public int getProductLevelId() {
            return productLevelId;
        }

        public void setProductLevelId(int productLevelId) {
            this.productLevelId = productLevelId;
        }

        public String getProductLevelName() {
            return productLevelName;
        }

        public void setProductLevelName(String productLevelName) {
            this.productLevelName = productLevelName;
        }

        public int getProductTypeId() {
            return productTypeId;
        }

        public void setProductTypeId(int productTypeId) {
            this.productTypeId = productTypeId;
        }

        public String getProductTypeName() {
            return productTypeName;
        }

        public void setProductTypeName(String productTypeName) {
            this.productTypeName = productTypeName;
        }

        public int getServiceDays() {
            return serviceDays;
        }

        public void setServiceDays(int serviceDays) {
            this.serviceDays = serviceDays;
        }

        public boolean isSubscribed() {
            return subscribed;
        }

        public void setSubscribed(boolean subscribed) {
            this.subscribed = subscribed;
        }

        public int getSubContentKbn() {
            return subContentKbn;
        }

        public void setSubContentKbn(int subContentKbn) {
            this.subContentKbn = subContentKbn;
        }

        public int getSumLessons() {
            return sumLessons;
        }

        public void setSumLessons(int sumLessons) {
            this.sumLessons = sumLessons;
        }

        public int getSumPrice() {
            return sumPrice;
        }

        public void setSumPrice(int sumPrice) {
            this.sumPrice = sumPrice;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public int getUpdateLessons() {
            return updateLessons;
        }

        public void setUpdateLessons(int updateLessons) {
            this.updateLessons = updateLessons;
        }

        public int getUserLevelId() {
            return userLevelId;
        }

        public void setUserLevelId(int userLevelId) {
            this.userLevelId = userLevelId;
        }

        public String getVerticalImg() {
            return verticalImg;
        }

        public void setVerticalImg(String verticalImg) {
            this.verticalImg = verticalImg;
        }

        /**
         * virtualPlayCount stays independent of playCount. The class adds no equals or hashCode,
         * so two previews with identical fields still compare unequal, and List.contains or remove
         * on the preview list matches only the same instance.
         */
        public int getVirtualPlayCount() {
            return virtualPlayCount;
        }

        public void setVirtualPlayCount(int virtualPlayCount) {
            this.virtualPlayCount = virtualPlayCount;
        }
    }
}
