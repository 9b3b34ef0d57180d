/*
 * Represents one course or lesson as a serializable bean and decides whether a user may open it.
 * The static isCourseCanLearnAble reads limitedOfferPrice, price, bought and objectSubscribed from
 * a Lesson and returns true at the first rule that grants access. Many String getters turn null
 * into the empty string, while others return null as stored. The nested AccessRequest holds one
 * access-request record attached through accessRequest; because it is an inner class, each
 * instance belongs to an enclosing Lesson.
 */
package tech.garrador.fafa.entity;

import java.io.Serializable;

/**
 * @description 课
 */
public class Lesson implements Serializable {
    private int productTypeId;
    private String courseware;
    private String imageForHome;
    private int roomId;
    private int classStatus;
    private int duration;

    /**
     * The checks run in order and the first match wins: a limited offer priced exactly 0, then a
     * list price of 0 or less, then a completed purchase, and finally the subscription flag
     * decides. The offer check tests for null before the Double is unboxed, so an unset offer is
     * skipped instead of throwing. The argument itself must not be null. For example, offer 0.0
     * with price 199 returns true at once; offer 9.9, price 199, not bought and subscribed returns
     * true at the end; the same case but unsubscribed returns false.
     */
    public static boolean isCourseCanLearnAble(Lesson courseData) {
        //1.如果限时优惠价格为0则可直接免费学习
        if (null != courseData.getLimitedOfferPrice() && courseData.getLimitedOfferPrice() == 0) {
            return true;
        }
        //2.如果课程价格小于等于0，可直接进入课程学习
        if (courseData.getPrice() <= 0) {
            return true;
        }
        //营、课为购买成功，即可进入学习
        if (courseData.isBought()) {
            return true;
        }
        // Reached only when no price rule or purchase grants access, so the subscription flag
        // alone decides the result.
        return courseData.isObjectSubscribed();
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getClassStatus() {
        return classStatus;
    }

    public void setClassStatus(int classStatus) {
        this.classStatus = classStatus;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    /**
     * May return null; nothing here creates a default AccessRequest.
     */
    public AccessRequest getAccessRequest() {
        return accessRequest;
    }

    public void setAccessRequest(AccessRequest accessRequest) {
        this.accessRequest = accessRequest;
    }

    public int getLearnStatus() {
        return learnStatus;
    }

    public void setLearnStatus(int learnStatus) {
        this.learnStatus = learnStatus;
    }

    private int learnStatus;
    //课程请求访问信息
    private AccessRequest accessRequest;
    private int productId;

    public int getProductTypeId() {
        return productTypeId;
    }

    public void setProductTypeId(int productTypeId) {
        this.productTypeId = productTypeId;
    }

    /**
     * Stored as an int rather than a boolean, and this class attaches no meaning to particular
     * values.
     */
    public int getHasImageTextInfo() {
        return hasImageTextInfo;
    }

    public void setHasImageTextInfo(int hasImageTextInfo) {
        this.hasImageTextInfo = hasImageTextInfo;
    }

    private int hasImageTextInfo;

    public boolean isHasHomework() {
        return hasHomework;
    }

    public void setHasHomework(boolean hasHomework) {
        this.hasHomework = hasHomework;
    }

    private boolean hasHomework;

    public String getCourseware() {
        // A null value reads as the empty string. The same holds for imageForHome, title,
        // lectureNickName, image, link, publicDate, startTime and endTime, while summary,
        // introduce, verticalImg, audioImg and lectureAvatarPic6 return null when unset.
        return null == courseware ? "" : courseware;
    }

    public void setCourseware(String courseware) {
        this.courseware = courseware;
    }

    public String getImageForHome() {
        return null == imageForHome ? "" : imageForHome;
    }

    public void setImageForHome(String imageForHome) {
        this.imageForHome = imageForHome;
    }

    public boolean isHomeworkDone() {
        return homeworkDone;
    }

    public void setHomeworkDone(boolean homeworkDone) {
        this.homeworkDone = homeworkDone;
    }

    private boolean homeworkDone;

    /**
     * This is an inner class, so creating one needs an enclosing Lesson (lesson.new
     * AccessRequest()), and serializing it also writes that Lesson. Its productId is stored
     * separately from the Lesson's productId, and nothing keeps the two equal.
     */
    public class AccessRequest implements Serializable {
        private int id;
        private int productId;
        private int customerId;
        private int productType;
        private int status;
        /**
         * Kept as an unparsed String with no format check.
         */
        private String createTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCustomerId() {
            return customerId;
        }

        public void setCustomerId(int customerId) {
            this.customerId = customerId;
        }

        public int getProductType() {
            return productType;
        }

        public void setProductType(int productType) {
            this.productType = productType;
        }

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }

    public int getDisplayNum() {
        return displayNum;
    }

    public void setDisplayNum(int displayNum) {
        this.displayNum = displayNum;
    }

    private int displayNum;

    public String getLectureAvatarPic6() {
        return lectureAvatarPic6;
    }

    public void setLectureAvatarPic6(String lectureAvatarPic6) {
        this.lectureAvatarPic6 = lectureAvatarPic6;
    }

    private String lectureAvatarPic6;

    /**
     * A boxed Double, so an unset offer (null) is distinct from an offer priced at 0, which
     * isCourseCanLearnAble treats as free access.
     */
    public Double getLimitedOfferPrice() {
        return limitedOfferPrice;
    }

    public void setLimitedOfferPrice(Double limitedOfferPrice) {
        this.limitedOfferPrice = limitedOfferPrice;
    }

    private Double limitedOfferPrice;

    public String getTitle() {
        return null == title ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getLectureId() {
        return lectureId;
    }

    public void setLectureId(int lectureId) {
        this.lectureId = lectureId;
    }

    public String getLectureNickName() {
        return null == lectureNickName ? "" : lectureNickName;
    }

    public void setLectureNickName(String lectureNickName) {
        this.lectureNickName = lectureNickName;
    }

    public String getImage() {
        return null == image ? "" : image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * A primitive double that defaults to 0, so a Lesson whose price was never set passes the
     * second check in isCourseCanLearnAble and can be opened.
     */
    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * Stored alongside price but not consulted by isCourseCanLearnAble.
     */
    public double getBottomPrice() {
        return bottomPrice;
    }

    public void setBottomPrice(double bottomPrice) {
        this.bottomPrice = bottomPrice;
    }

    public String getLink() {
        return null == link ? "" : link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getPublicDate() {
        return null == publicDate ? "" : publicDate;
    }

    public void setPublicDate(String publicDate) {
        this.publicDate = publicDate;
    }

    public int getProductGroupId() {
        return productGroupId;
    }

    public void setProductGroupId(int productGroupId) {
        this.productGroupId = productGroupId;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public boolean isBought() {
        return bought;
    }

    public void setBought(boolean bought) {
        this.bought = bought;
    }

    public boolean isObjectSubscribed() {
        return objectSubscribed;
    }

    public void setObjectSubscribed(boolean objectSubscribed) {
        this.objectSubscribed = objectSubscribed;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getBookmarkedCount() {
        return bookmarkedCount;
    }

    public void setBookmarkedCount(int bookmarkedCount) {
        this.bookmarkedCount = bookmarkedCount;
    }

    public boolean isBookmarked() {
        return bookmarked;
    }

    public void setBookmarked(boolean bookmarked) {
        this.bookmarked = bookmarked;
    }

    public String getStartTime() {
        return null == startTime ? "" : startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return null == endTime ? "" : endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * These fields are declared after the accessors that use them; the primitive ones start at 0
     * or false until set.
     */
    private int commentCount;
    private String title;
    private int lectureId;
    private String lectureNickName;
    private String image;
    private String summary;
    private double price;
    private double bottomPrice;
    private String link;
    private String publicDate;
    private int productGroupId;
    private int playCount;
    private boolean bought;
    private boolean objectSubscribed;
    private String introduce;
    private int bookmarkedCount;
    private boolean bookmarked;
    private String startTime;
    private String endTime;

    public String getVerticalImg() {
        return verticalImg;
    }

    public void setVerticalImg(String verticalImg) {
        this.verticalImg = verticalImg;
    }

    public String getAudioImg() {
        return audioImg;
    }

    public void setAudioImg(String audioImg) {
        this.audioImg = audioImg;
    }

    private String verticalImg;

    /**
     * Backed by the boolean field isPulling, which tools that map by JavaBeans property names see
     * as pulling.
     */
    public boolean isPulling() {
        return isPulling;
    }

    public void setPulling(boolean pulling) {
        isPulling = pulling;
    }

    private boolean isPulling;
    private String audioImg;
}
