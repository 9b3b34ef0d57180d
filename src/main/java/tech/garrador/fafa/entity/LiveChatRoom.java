/*
 * Holds one live chat room as a mutable bean: images, audience count, playback and purchase flags,
 * pull stream addresses in three formats, and the room's product and product group. The nested
 * ProductGroupBean, ProductBean and Appointment types form a tree under the room. The room reaches
 * the first two through getProductGroup and getProduct, and ProductBean reaches an Appointment.
 * Several getters turn a null into a new empty object or an empty string, so callers can chain
 * calls without null checks, but the substitute is never stored back. Nothing here checks values
 * or links them across objects.
 */
package tech.garrador.fafa.entity;

public class LiveChatRoom {

    private String imageForHome;
    private String imageForHomeWide;
    private boolean encode;
    /**
     * A primitive int, so it reads 0 both when the audience is empty and when the count was never
     * set.
     */
    private int currentLiveAudienceSize;
    private boolean bought;
    private String imagePath;
    private String roomLogo;
    /**
     * Either reference may stay null. getProductGroup and getProduct hide that by handing back a
     * new empty object instead.
     */
    private ProductGroupBean productGroup;
    private ProductBean product;
    private boolean playing;
    /**
     * Three pull stream addresses, one per format, each set on its own. Their getters return null
     * when a format is unset, with no fallback from one format to another.
     */
    private String pullStreamUrl;
    private String pullStreamUrlM3U8;
    private String pullStreamUrlFLV;
    private String roomName;
    /**
     * ProductBean has its own roomId. The two are independent fields and nothing here keeps them
     * equal.
     */
    private int roomId;
    private String roomAnnouncement;


    public String getImageForHomeWide() {
        return imageForHomeWide;
    }

    public void setImageForHomeWide(String imageForHomeWide) {
        this.imageForHomeWide = imageForHomeWide;
    }

    public String getImageForHome() {
        return imageForHome;
    }

    public void setImageForHome(String imageForHome) {
        this.imageForHome = imageForHome;
    }

    public boolean isBought() {
        return bought;
    }

    public void setBought(boolean bought) {
        this.bought = bought;
    }

    public int getCurrentLiveAudienceSize() {
        return currentLiveAudienceSize;
    }

    public void setCurrentLiveAudienceSize(int currentLiveAudienceSize) {
        this.currentLiveAudienceSize = currentLiveAudienceSize;
    }

    public boolean isEncode() {
        return encode;
    }

    public void setEncode(boolean encode) {
        this.encode = encode;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    /**
     * Returns a throwaway ProductBean when none is set, so setters called on the result change
     * nothing in this room. Example: with product null, getProduct().getAppointment().getId()
     * yields 0. The new ProductBean has a null appointment, getAppointment turns that into a new
     * Appointment, and its id defaults to 0.
     */
    public ProductBean getProduct() {
        return product == null ? new ProductBean() : product;
    }

    public void setProduct(ProductBean product) {
        this.product = product;
    }

    /**
     * Same rule as getProduct: a null group becomes a new ProductGroupBean, so
     * getProductGroup().getProductGroupName() gives an empty string rather than throwing.
     */
    public ProductGroupBean getProductGroup() {
        return productGroup == null ? new ProductGroupBean() : productGroup;
    }

    public void setProductGroup(ProductGroupBean productGroup) {
        this.productGroup = productGroup;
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

    public void setPullStreamUrlFLV(String pullStreamUrlFLV) {
        this.pullStreamUrlFLV = pullStreamUrlFLV;
    }

    public String getPullStreamUrlFLV() {
        return pullStreamUrlFLV;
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
        // Maps null to an empty string, so a room whose name was never set and one set to null
        // both read as "".
        return roomName == null ? "" : roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }


    /**
     * Group data for the room's product. Its name getter maps null to "", unlike the same-named
     * class in LiveChatRoomProducts.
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
            return productGroupName == null ? "" : productGroupName;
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

    /**
     * Product data nested in a room. It carries its own roomId, roomName and purchase flag, which
     * are not linked to the enclosing room's fields.
     */
    public static class ProductBean {

        private String image;
        private Appointment appointment;
        private int appointmentCount;
        private String audioImg;
        private int belongGroupID;
        private int classStatus;
        /**
         * Read and written through isBought and setBought, whose names drop the field's prefix.
         * isRecommend keeps the prefix instead, in isIsRecommend and setIsRecommend.
         */
        private boolean isBought;
        private boolean isRecommend;
        private int lectureID;
        private boolean learnable;
        private String lectureNickname;
        private String link;
        private int maxLiveAudienceSize;
        private int productId;
        private int roomId;
        private String roomName;
        /**
         * Held as a double and 0 until set; no currency or rounding is applied here.
         */
        private double roomPrice;
        /**
         * Both times are kept as unparsed strings. getServerStartTime maps null to "", but
         * getServerEndTime returns null as is.
         */
        private String serverEndTime;
        private String serverStartTime;
        private String serviceTitle;
        private String summary;
        private String verticalImg;

        public Appointment getAppointment() {
            // A missing appointment becomes a new Appointment with id 0, which is not stored back,
            // so calling setId on it is lost.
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

        public String getAudioImg() {
            return audioImg;
        }

        public void setAudioImg(String audioImg) {
            this.audioImg = audioImg;
        }

        public int getBelongGroupID() {
            return belongGroupID;
        }

        public void setBelongGroupID(int belongGroupID) {
            this.belongGroupID = belongGroupID;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public boolean isIsRecommend() {
            return isRecommend;
        }

        public void setIsRecommend(boolean isRecommend) {
            this.isRecommend = isRecommend;
        }

        public int getLectureID() {
            return lectureID;
        }

        public void setLectureID(int lectureID) {
            this.lectureID = lectureID;
        }

        public String getLectureNickname() {
            // Null becomes an empty string, so callers can display or compare the nickname without
            // a check.
            return lectureNickname == null ? "" : lectureNickname;
        }

        public void setLectureNickname(String lectureNickname) {
            this.lectureNickname = lectureNickname;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public int getMaxLiveAudienceSize() {
            return maxLiveAudienceSize;
        }

        public void setMaxLiveAudienceSize(int maxLiveAudienceSize) {
            this.maxLiveAudienceSize = maxLiveAudienceSize;
        }

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public int getRoomId() {
            return roomId;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public String getRoomName() {
            return roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public double getRoomPrice() {
            return roomPrice;
        }

        public void setRoomPrice(double roomPrice) {
            this.roomPrice = roomPrice;
        }

        public String getServerEndTime() {
            return serverEndTime;
        }

        public void setServerEndTime(String serverEndTime) {
            this.serverEndTime = serverEndTime;
        }

        public String getServerStartTime() {
            return serverStartTime == null ? "" : serverStartTime;
        }

        public void setServerStartTime(String serverStartTime) {
            this.serverStartTime = serverStartTime;
        }

        public String getServiceTitle() {
            return serviceTitle;
        }

        public void setServiceTitle(String serviceTitle) {
            this.serviceTitle = serviceTitle;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getVerticalImg() {
            return verticalImg;
        }

        public void setVerticalImg(String verticalImg) {
            this.verticalImg = verticalImg;
        }

        public void setLearnable(boolean learnable) {
            this.learnable = learnable;
        }

        public boolean isLearnable() {
            return learnable;
        }

        public void setClassStatus(int classStatus) {
            this.classStatus = classStatus;
        }

        public int getClassStatus() {
            return classStatus;
        }

        public void setBought(boolean isBought) {
            this.isBought = isBought;
        }

        public boolean isBought() {
            return isBought;
        }
    }

    /**
     * Carries only an id. An instance created by getAppointment reports 0.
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
}
