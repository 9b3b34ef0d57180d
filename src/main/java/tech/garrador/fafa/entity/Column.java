/*
 * Holds one column product as a Serializable bean: pricing, counts, lecturer display fields, group
 * ids, subscription state and a list of promotion entries of the nested FFColumnPromotionsModel
 * type. Nearly all members are plain getter and setter pairs with no checks. The static
 * isColumnSubscribed reads getPromotionList and isBought together to decide the subscribed state.
 * The getters for summary, productLevelName, defaultSort and promotionList turn a null field into
 * an empty value, so their results can be used without a null check. The other reference getters
 * return their field as is and may return null.
 */
package tech.garrador.fafa.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 专栏体系
 */
public class Column implements Serializable {

    private int lectureId;//主讲人ID
    private int productTypeId;//商品类型ID
    private String image;//商品封面图
    private String imageForHome;//商品首页封面图
    private String summary;//商品摘要
    /**
     * price, bottomPrice and sumPrice are separate doubles, each set on its own; nothing here
     * derives one from another.
     */
    private double price;//商品价格
    private double bottomPrice;//商品底价
    private double sumPrice;//商品价格综合
    private boolean bought;//用户是否已经购买
    private int updateCount;//已更新个数
    private int productAllCnt;//全部更新个数
    private String updateDate;//更新日期
    private int playCount;//播放次数
    private String introduce;//简介
    private String lectureAvatarPic6;
    private String lectureNickName;
    private int parentGroupId;//父专栏ID
    private int productGroupId;//实际专栏ID
    private String productGroupName;//实际专栏名称
    private boolean hasChild;//是否有子级目录
    private boolean isCampGroup;//是否是训练营
    private boolean isPreviewGroup;//是否已经专栏预览订阅
    private int productLevelId;//付费等级
    private String productLevelName;//付费等级名称
    /**
     * Stays null until set; read it through getPromotionList, which puts an empty list in place of
     * null.
     */
    private List<FFColumnPromotionsModel> promotionList;//活动价格信息
    private String serviceEndTime;//服务结束时间
    private boolean packed;// 是否是子目录在包好有文章
    private boolean isLimit;//使用优惠卷的商品类型验证是否是限时免费
    private int serviceDays;//已购买有效期期限
    private String subscribedEndTime;
    private String verticalImg;
    private String audioImg;
    /**
     * A boxed Double, unlike the other prices, so it is null until set; unboxing a null value into
     * a double throws NullPointerException.
     */
    private Double limitedOfferPrice; //限时优惠价
    private String startTime;//开始时间
    private String defaultSort;

    /**
     * Returns true only when there is at least one promotion entry and bought is true. Example:
     * with bought true and a null promotionList, getPromotionList() gives an empty list of size 0,
     * so the result is false. Passing a null Column throws NullPointerException.
     */
    public static boolean isColumnSubscribed(Column mData) {
        return mData.getPromotionList().size() > 0 && mData.isBought();
    }

    public int getProductGroupId() {
        return productGroupId;
    }

    public void setProductGroupId(int mProductGroupId) {
        this.productGroupId = mProductGroupId;
    }

    public int getParentGroupId() {
        return parentGroupId;
    }

    public void setParentGroupId(int mParentGroupId) {
        this.parentGroupId = mParentGroupId;
    }

    public int getLectureId() {
        return lectureId;
    }

    public void setLectureId(int lectureId) {
        this.lectureId = lectureId;
    }

    public String getProductGroupName() {
        return productGroupName;
    }

    public void setProductGroupName(String mProductGroupName) {
        this.productGroupName = mProductGroupName;
    }

    public boolean isHasChild() {
        return hasChild;
    }

    public void setHasChild(boolean mHasChild) {
        this.hasChild = mHasChild;
    }

    public boolean isCampGroup() {
        return isCampGroup;
    }

    public void setCampGroup(boolean mCampGroup) {
        this.isCampGroup = mCampGroup;
    }

    public boolean isPreviewGroup() {
        return isPreviewGroup;
    }

    public void setPreviewGroup(boolean mPreviewGroup) {
        this.isPreviewGroup = mPreviewGroup;
    }

    public List<FFColumnPromotionsModel> getPromotionList() {
        // When the field is null, returns a new empty ArrayList without storing it, so items added
        // to that result are lost; call setPromotionList to keep a list. When the field is set,
        // the list itself is returned, so changes to it change this object.
        return promotionList == null ? new ArrayList<>() : promotionList;
    }

    public void setPromotionList(List<FFColumnPromotionsModel> mPromotionList) {
        this.promotionList = mPromotionList;
    }

    public String getImageForHome() {
        return imageForHome;
    }

    public void setImageForHome(String mImageForHome) {
        this.imageForHome = mImageForHome;
    }

    public String getServiceEndTime() {
        return serviceEndTime;
    }

    public void setServiceEndTime(String mServiceEndTime) {
        this.serviceEndTime = mServiceEndTime;
    }

    public boolean isPacked() {
        return packed;
    }

    public void setPacked(boolean mPacked) {
        this.packed = mPacked;
    }

    public boolean isLimit() {
        return isLimit;
    }

    public void setLimit(boolean mLimit) {
        isLimit = mLimit;
    }

    public int getServiceDays() {
        return serviceDays;
    }

    public void setServiceDays(int mServiceDays) {
        this.serviceDays = mServiceDays;
    }

    public String getSubscribedEndTime() {
        return subscribedEndTime;
    }

    public void setSubscribedEndTime(String mSubscribedEndTime) {
        this.subscribedEndTime = mSubscribedEndTime;
    }

    public String getLectureAvatarPic6() {
        return lectureAvatarPic6;
    }

    public void setLectureAvatarPic6(String mLectureAvatarPic6) {
        this.lectureAvatarPic6 = mLectureAvatarPic6;
    }

    public String getLectureNickName() {
        return lectureNickName;
    }

    public void setLectureNickName(String mLectureNickName) {
        this.lectureNickName = mLectureNickName;
    }

    public int getProductTypeId() {
        return productTypeId;
    }

    public void setProductTypeId(int mProductTypeId) {
        this.productTypeId = mProductTypeId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String mImage) {
        this.image = mImage;
    }

    public String getSummary() {
        // Puts an empty string in place of null, so callers can call String methods on the result
        // directly.
        return summary == null ? "" : summary;
    }

    public void setSummary(String mSummary) {
        this.summary = mSummary;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double mPrice) {
        this.price = mPrice;
    }

    public double getBottomPrice() {
        return bottomPrice;
    }

    public void setBottomPrice(double mBottomPrice) {
        this.bottomPrice = mBottomPrice;
    }

    public double getSumPrice() {
        return sumPrice;
    }

    public void setSumPrice(double mSumPrice) {
        this.sumPrice = mSumPrice;
    }

    public boolean isBought() {
        return bought;
    }

    public void setBought(boolean mBought) {
        this.bought = mBought;
    }

    public int getUpdateCount() {
        return updateCount;
    }

    public void setUpdateCount(int updateCount) {
        this.updateCount = updateCount;
    }

    public int getProductAllCnt() {
        return productAllCnt;
    }

    public void setProductAllCnt(int mProductAllCnt) {
        this.productAllCnt = mProductAllCnt;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String mUpdateDate) {
        this.updateDate = mUpdateDate;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int mPlayCount) {
        this.playCount = mPlayCount;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String mIntroduce) {
        this.introduce = mIntroduce;
    }

    public int getProductLevelId() {
        return productLevelId;
    }

    public void setProductLevelId(int mProductLevelId) {
        this.productLevelId = mProductLevelId;
    }

    public String getProductLevelName() {
        // Same null-to-empty handling as getSummary.
        return productLevelName == null ? "" : productLevelName;
    }

    public void setProductLevelName(String mProductLevelName) {
        this.productLevelName = mProductLevelName;
    }

    public String getVerticalImg() {
        return verticalImg;
    }

    public void setVerticalImg(String mVerticalImg) {
        this.verticalImg = mVerticalImg;
    }

    public String getAudioImg() {
        return audioImg;
    }

    public void setAudioImg(String audioImg) {
        this.audioImg = audioImg;
    }

    public Double getLimitedOfferPrice() {
        return limitedOfferPrice;
    }

    public void setLimitedOfferPrice(Double limitedOfferPrice) {
        this.limitedOfferPrice = limitedOfferPrice;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getDefaultSort() {
        // Same null-to-empty handling as getSummary.
        return defaultSort == null ? "" : defaultSort;
    }

    public void setDefaultSort(String defaultSort) {
        this.defaultSort = defaultSort;
    }

    /**
     * A static nested class, so an entry can be created without a Column instance. It must be
     * Serializable so that Java serialization can write a Column whose promotionList is not empty.
     */
    public static class FFColumnPromotionsModel implements Serializable {
        /**
         * promotionId : 152
         * standardPrice : 99
         * discountPrice : 12
         * subscriptDay : 28
         */
        private int promotionId;//活动ID
        /**
         * The prices here are ints, while Column's own prices are doubles, so these fields cannot
         * hold a fractional value.
         */
        private int standardPrice;//原价
        private int discountPrice;//折扣价或者特价
        private int subscriptDay;//订阅天数
        /**
         * A plain int with no checks; nothing here ties it to subscriptDay or subscribedEndTime.
         */
        private int subscriptionType;
        //1 代表这个活动截止到什么时候
        //2 代表活动到截止时间
        //3 代表订阅几天
        private String subscribedEndTime;
        /**
         * Holds an HTML fragment as text, as in the sample in its comment. getPromotionContent
         * returns it unparsed, or an empty string when it is null.
         */
        private String promotionContent;//<p>订阅</p><p style="color:#fb6400;">199</p><p>专栏</p>

        public String getSubscribedEndTime() {
            // Returns an empty string for null, unlike Column.getSubscribedEndTime, which returns
            // its field as is.
            return subscribedEndTime == null ? "" : subscribedEndTime;
        }

        public void setSubscribedEndTime(String subscribedEndTime) {
            this.subscribedEndTime = subscribedEndTime;
        }

        public int getPromotionId() {
            return promotionId;
        }

        public void setPromotionId(int mPromotionId) {
            this.promotionId = mPromotionId;
        }

        public int getStandardPrice() {
            return standardPrice;
        }

        public void setStandardPrice(int mStandardPrice) {
            this.standardPrice = mStandardPrice;
        }

        public int getDiscountPrice() {
            return discountPrice;
        }

        public void setDiscountPrice(int mDiscountPrice) {
            this.discountPrice = mDiscountPrice;
        }

        public int getSubscriptDay() {
            return subscriptDay;
        }

        public void setSubscriptDay(int mSubscriptDay) {
            this.subscriptDay = mSubscriptDay;
        }

        public int getSubscriptionType() {
            return subscriptionType;
        }

        public void setSubscriptionType(int subscriptionType) {
            this.subscriptionType = subscriptionType;
        }

        public String getPromotionContent() {
            return promotionContent == null ? "" : promotionContent;
        }

        public void setPromotionContent(String mPromotionContent) {
            this.promotionContent = mPromotionContent;
        }
    }


}
