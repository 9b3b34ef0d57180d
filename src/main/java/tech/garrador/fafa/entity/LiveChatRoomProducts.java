/*
 * Describes one product together with its room, lecturer and product group, as a mutable bean with
 * nested Appointment, LectureBean, RoomBean and ProductGroupBean types. Callers reach the nested
 * objects through getAppointment, getLecture, getRoom and getProductGroup. Only getAppointment and
 * getRoom replace a null with a new empty object; getLecture and getProductGroup return null when
 * unset, so chained calls on those two need a null check. The nested types are separate classes
 * from the same-named ones in LiveChatRoom, so values must be copied field by field to move
 * between them. The product's roomId and productId are not linked to those in RoomBean; each is
 * set on its own.
 */
package tech.garrador.fafa.entity;

public class LiveChatRoomProducts {

    /**
     * Null until set. getAppointment substitutes a fresh Appointment for a null but never stores
     * it.
     */
    private Appointment appointment;
    private int appointmentCount;
    private int belongGroupID;
    private String link;
    private String serverStartTime;
    private String serverEndTime;
    /**
     * May be null, and getLecture returns it unchanged, so getLecture().getLectureName() throws
     * when no lecturer was set.
     */
    private LectureBean lecture;
    private int lectureID;
    private boolean learnable;
    private int maxLiveAudienceSize;
    private int productId;
    private int roomId;
    private double roomPrice;
    /**
     * Accessed through setBought and isBought rather than names carrying the prefix, unlike
     * RoomBean's isIsBought pair.
     */
    private boolean isBought;
    private String serviceTitle;
    /**
     * Null until set. getRoom creates a new RoomBean on each call, so two calls on a product with
     * no room return different objects.
     */
    private RoomBean room;
    private String image;
    /**
     * Returned as is by getProductGroup, so it is null when unset.
     */
    private ProductGroupBean productGroup;
    /**
     * A single string; nothing here splits it into separate tags.
     */
    private String tags;
    /**
     * An int code with no checks or named values here; it reads 0 until set.
     */
    private int classStatus;
    /**
     * getLectureNickname here returns null when unset, unlike the nickname getter in
     * LiveChatRoom.ProductBean.
     */
    private String lectureNickname;

    public int getMaxLiveAudienceSize() {
        return maxLiveAudienceSize;
    }

    public void setMaxLiveAudienceSize(int maxLiveAudienceSize) {
        this.maxLiveAudienceSize = maxLiveAudienceSize;
    }

    public int getClassStatus() {
        return classStatus;
    }

    public void setClassStatus(int classStatus) {
        this.classStatus = classStatus;
    }

    public boolean isLearnable() {
        return learnable;
    }

    public void setLearnable(boolean learnable) {
        this.learnable = learnable;
    }

    public void setBought(boolean isBought) {
        this.isBought = isBought;
    }

    public boolean isBought() {
        return isBought;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Appointment getAppointment() {
        // Example: with appointment null, getAppointment().getId() returns 0 from a new
        // Appointment. Calling setId on that result is lost, because the object is not kept.
        return appointment == null ? new Appointment() : appointment;
    }

    public void setAppointment(Appointment appointment) {
        this.appointment = appointment;
    }

    public int getAppointmentCount() {
        return appointmentCount;
    }

    public void setAppointmentCount(int appointmentCount) {
        this.appointmentCount = appointmentCount;
    }

    public int getBelongGroupID() {
        return belongGroupID;
    }

    public void setBelongGroupID(int belongGroupID) {
        this.belongGroupID = belongGroupID;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    /**
     * Returns null when unset, unlike LiveChatRoom.ProductBean, which maps a null start time to an
     * empty string.
     */
    public String getServerStartTime() {
        return serverStartTime;
    }

    public void setServerStartTime(String serverStartTime) {
        this.serverStartTime = serverStartTime;
    }

    public String getServerEndTime() {
        return serverEndTime;
    }

    public void setServerEndTime(String serverEndTime) {
        this.serverEndTime = serverEndTime;
    }

    public LectureBean getLecture() {
        return lecture;
    }

    public void setLecture(LectureBean lecture) {
        this.lecture = lecture;
    }

    public int getLectureID() {
        return lectureID;
    }

    public void setLectureID(int lectureID) {
        this.lectureID = lectureID;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public RoomBean getRoom() {
        // Example: with room null, getRoom().getRoomId() gives 0 and getRoom().getPullStreamUrl()
        // gives null, because the fresh RoomBean holds only default values.
        return room == null ? new RoomBean() : room;
    }

    public void setRoom(RoomBean room) {
        this.room = room;
    }

    public ProductGroupBean getProductGroup() {
        return productGroup;
    }

    public void setProductGroup(ProductGroupBean productGroup) {
        this.productGroup = productGroup;
    }

    /**
     * Held apart from RoomBean's roomId; setting one leaves the other unchanged.
     */
    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    /**
     * A double, 0 until set; no rounding or currency handling happens here.
     */
    public double getRoomPrice() {
        return roomPrice;
    }

    public void setRoomPrice(double roomPrice) {
        this.roomPrice = roomPrice;
    }

    public String getServiceTitle() {
        return serviceTitle;
    }

    public void setServiceTitle(String serviceTitle) {
        this.serviceTitle = serviceTitle;
    }

    public String getLectureNickname() {
        return lectureNickname;
    }

    public void setLectureNickname(String lectureNickname) {
        this.lectureNickname = lectureNickname;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    /**
     * Same shape as LiveChatRoom.Appointment but a distinct type, so an instance of one cannot be
     * passed where the other is expected.
     */
    public static class Appointment {

        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    /**
     * Lecturer profile: a main avatar plus six numbered picture fields. Each picture is its own
     * field rather than a list entry, so adding another picture needs a new field and new
     * accessors.
     */
    public static class LectureBean {

        private String avatar;
        private String avatarPic1;
        private String avatarPic2;
        private String avatarPic3;
        private String avatarPic4;
        private String avatarPic5;
        private String avatarPic6;
        /**
         * An int here, while LiveRoom keeps its fan count as a String.
         */
        private int fansCount;
        private boolean followed;
        private int lectureId;
        private String lectureName;
        /**
         * The accessors, getLectureSumary and setLectureSumary, follow this field's spelling, so
         * callers must use that exact name.
         */
        private String lectureSumary;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getAvatarPic1() {
            return avatarPic1;
        }

        public void setAvatarPic1(String avatarPic1) {
            this.avatarPic1 = avatarPic1;
        }

        public String getAvatarPic2() {
            return avatarPic2;
        }

        public void setAvatarPic2(String avatarPic2) {
            this.avatarPic2 = avatarPic2;
        }

        public String getAvatarPic3() {
            return avatarPic3;
        }

        public void setAvatarPic3(String avatarPic3) {
            this.avatarPic3 = avatarPic3;
        }

        public String getAvatarPic4() {
            return avatarPic4;
        }

        public void setAvatarPic4(String avatarPic4) {
            this.avatarPic4 = avatarPic4;
        }

        public String getAvatarPic5() {
            return avatarPic5;
        }

        public void setAvatarPic5(String avatarPic5) {
            this.avatarPic5 = avatarPic5;
        }

        public String getAvatarPic6() {
            return avatarPic6;
        }

        public void setAvatarPic6(String avatarPic6) {
            this.avatarPic6 = avatarPic6;
        }

        public int getFansCount() {
            return fansCount;
        }

        public void setFansCount(int fansCount) {
            this.fansCount = fansCount;
        }

        public boolean isFollowed() {
            return followed;
        }

        public void setFollowed(boolean followed) {
            this.followed = followed;
        }

        public int getLectureId() {
            return lectureId;
        }

        public void setLectureId(int lectureId) {
            this.lectureId = lectureId;
        }

        public String getLectureName() {
            return lectureName;
        }

        public void setLectureName(String lectureName) {
            this.lectureName = lectureName;
        }

        public String getLectureSumary() {
            return lectureSumary;
        }

        public void setLectureSumary(String lectureSumary) {
            this.lectureSumary = lectureSumary;
        }
    }

    /**
     * Full record of a room: stream naming and domain, pull addresses in three formats, status
     * flags, counters, and password and key strings. All are plain fields with no validation.
     */
    public static class RoomBean {

        private String appName;
        private String authKey;
        private int businessValue;
        private String createTime;
        private int createUserID;
        private String imagePath;
        /**
         * Each of these four flags is reached through accessors that repeat the prefix, such as
         * isIsBought and setIsBought.
         */
        private boolean isBought;
        private boolean isCheck;
        private boolean isPulling;
        private boolean isUsing;
        /**
         * Zero until set, like every int in this class, so a missing value and an id of 0 look the
         * same.
         */
        private int liveStreamID;
        private String livedomain;
        private int productId;
        private String pullStreamUrl;
        private String pullStreamUrlFLV;
        private String pullStreamUrlM3U8;
        private String roomAnnouncement;
        private int roomId;
        private String roomLogo;
        private String roomName;
        private String streamName;
        private String summary;
        /**
         * An int status stored as given; this class defines no allowed values for it.
         */
        private int useStatus;
        private int virtualUserCnt;
        private boolean encode;
        private int currentLiveAudienceSize;
        private String roomPassword;

        public boolean isEncode() {
            return encode;
        }

        public void setEncode(boolean encode) {
            this.encode = encode;
        }

        public int getCurrentLiveAudienceSize() {
            return currentLiveAudienceSize;
        }

        public void setCurrentLiveAudienceSize(int currentLiveAudienceSize) {
            this.currentLiveAudienceSize = currentLiveAudienceSize;
        }

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public String getAuthKey() {
            return authKey;
        }

        public void setAuthKey(String authKey) {
            this.authKey = authKey;
        }

        public int getBusinessValue() {
            return businessValue;
        }

        public void setBusinessValue(int businessValue) {
            this.businessValue = businessValue;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getCreateUserID() {
            return createUserID;
        }

        public void setCreateUserID(int createUserID) {
            this.createUserID = createUserID;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public boolean isIsBought() {
            return isBought;
        }

        public void setIsBought(boolean isBought) {
            this.isBought = isBought;
        }

        public boolean isIsCheck() {
            return isCheck;
        }

        public void setIsCheck(boolean isCheck) {
            this.isCheck = isCheck;
        }

        public boolean isIsPulling() {
            return isPulling;
        }

        public void setIsPulling(boolean isPulling) {
            this.isPulling = isPulling;
        }

        public boolean isIsUsing() {
            return isUsing;
        }

        public void setIsUsing(boolean isUsing) {
            this.isUsing = isUsing;
        }

        public int getLiveStreamID() {
            return liveStreamID;
        }

        public void setLiveStreamID(int liveStreamID) {
            this.liveStreamID = liveStreamID;
        }

        public String getLivedomain() {
            return livedomain;
        }

        public void setLivedomain(String livedomain) {
            this.livedomain = livedomain;
        }

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public String getPullStreamUrl() {
            return pullStreamUrl;
        }

        public void setPullStreamUrl(String pullStreamUrl) {
            this.pullStreamUrl = pullStreamUrl;
        }

        public String getPullStreamUrlM3U8() {
            return pullStreamUrlM3U8;
        }

        public void setPullStreamUrlM3U8(String pullStreamUrlM3U8) {
            this.pullStreamUrlM3U8 = pullStreamUrlM3U8;
        }

        public String getPullStreamUrlFLV() {
            return pullStreamUrlFLV;
        }

        public void setPullStreamUrlFLV(String pullStreamUrlFLV) {
            this.pullStreamUrlFLV = pullStreamUrlFLV;
        }

        public String getRoomAnnouncement() {
            return roomAnnouncement;
        }

        public void setRoomAnnouncement(String roomAnnouncement) {
            this.roomAnnouncement = roomAnnouncement;
        }

        public int getRoomId() {
            return roomId;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public String getRoomLogo() {
            return roomLogo;
        }

        public void setRoomLogo(String roomLogo) {
            this.roomLogo = roomLogo;
        }

        public String getRoomName() {
            return roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public String getRoomPassword() {
            return roomPassword;
        }

        public void setRoomPassword(String roomPassword) {
            this.roomPassword = roomPassword;
        }

        public String getStreamName() {
            return streamName;
        }

        public void setStreamName(String streamName) {
            this.streamName = streamName;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public int getUseStatus() {
            return useStatus;
        }

        public void setUseStatus(int useStatus) {
            this.useStatus = useStatus;
        }

        public int getVirtualUserCnt() {
            return virtualUserCnt;
        }

        public void setVirtualUserCnt(int virtualUserCnt) {
            this.virtualUserCnt = virtualUserCnt;
        }
    }

    /**
     * Same fields as LiveChatRoom.ProductGroupBean, but getProductGroupName here returns null when
     * unset instead of an empty string.
     */
    public static class ProductGroupBean {

        private String image;
        private int productGroupID;
        private String productGroupName;
        private String timetableImage;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getProductGroupID() {
            return productGroupID;
        }

        public void setProductGroupID(int productGroupID) {
            this.productGroupID = productGroupID;
        }

        public String getProductGroupName() {
            return productGroupName;
        }

        public void setProductGroupName(String productGroupName) {
            this.productGroupName = productGroupName;
        }

        public String getTimetableImage() {
            return timetableImage;
        }

        public void setTimetableImage(String timetableImage) {
            this.timetableImage = timetableImage;
        }
    }
}
