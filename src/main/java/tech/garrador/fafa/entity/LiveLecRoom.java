/*
 * Describes a lecturer with a name, a summary, an avatar, a fan count and a follow state, plus the
 * lecturer's product and live room. ProductBean is a small nested record. RoomBean adds nothing to
 * LiveRoom, so it behaves like a LiveRoom and can be passed wherever one is expected.
 */
package tech.garrador.fafa.entity;

public class LiveLecRoom {
    private int lectureId;
    private String lectureName;
    private String lectureSumary;
    private String avatarPic6;
    /**
     * fansCount and followed each have a setter, so a follow can update both. Nothing here keeps
     * them consistent, so callers must change them together.
     */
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

    /**
     * Product record with only an id and a summary.
     */
    public static class ProductBean {
        private int productId;
        private String summary;

        public int getProductId() { return productId; }
        public void setProductId(int productId) { this.productId = productId; }
        public String getSummary() { return summary; }
        public void setSummary(String summary) { this.summary = summary; }
    }

    /** The live room of a lecturer, as the room list gives it. */
    public static class RoomBean extends LiveRoom {
    }
}
