package tech.garrador.fafa.entity;

public class LiveLecRoom {
    private int lectureId;
    private String lectureName;
    private String lectureSumary;
    private String avatarPic6;
    private int fansCount;
    private boolean followed;
    private ProductBean product;
    private RoomBean room;

    public int getLectureId() { return lectureId; }
    public void setLectureId(int lectureId) { this.lectureId = lectureId; }
    public String getLectureName() { return lectureName; }
    public void setLectureName(String lectureName) { this.lectureName = lectureName; }
    public String getLectureSumary() { return lectureSumary; }
    public void setLectureSumary(String lectureSumary) { this.lectureSumary = lectureSumary; }
    public String getAvatarPic6() { return avatarPic6; }
    public void setAvatarPic6(String avatarPic6) { this.avatarPic6 = avatarPic6; }
    public int getFansCount() { return fansCount; }
    public void setFansCount(int fansCount) { this.fansCount = fansCount; }
    public boolean isFollowed() { return followed; }
    public void setFollowed(boolean followed) { this.followed = followed; }
    public ProductBean getProduct() { return product; }
    public void setProduct(ProductBean product) { this.product = product; }
    public RoomBean getRoom() { return room; }
    public void setRoom(RoomBean room) { this.room = room; }

    public static class ProductBean {
        private int productId;
        private String summary;

        public int getProductId() { return productId; }
        public void setProductId(int productId) { this.productId = productId; }
        public String getSummary() { return summary; }
        public void setSummary(String summary) { this.summary = summary; }
    }

    public static class RoomBean {
        private int roomId;
        private String pullStreamUrl;
        private boolean encode;
        private boolean bought;
        private boolean playing;

        public int getRoomId() { return roomId; }
        public void setRoomId(int roomId) { this.roomId = roomId; }
        public String getPullStreamUrl() { return pullStreamUrl; }
        public void setPullStreamUrl(String pullStreamUrl) { this.pullStreamUrl = pullStreamUrl; }
        public boolean isEncode() { return encode; }
        public void setEncode(boolean encode) { this.encode = encode; }
        public boolean isBought() { return bought; }
        public void setBought(boolean bought) { this.bought = bought; }
        public boolean isPlaying() { return playing; }
        public void setPlaying(boolean playing) { this.playing = playing; }
    }
}
