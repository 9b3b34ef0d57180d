/*
 * Describes one published item with a title, text content, an image, a duration, the lecturer who
 * posted it and its like state. objectId and objectTypeId together point at the item. likeCount
 * and liked both have setters, so a like can be applied to the object in place. Nothing here keeps
 * the count and the flag in step.
 */
package tech.garrador.fafa.entity;

public class InternalsReference {
    private int objectId;
    private int objectTypeId;
    /**
     * articleTitle is the only text field with a getter and no setter.
     */
    private String articleTitle;
    private String content;
    private String imageUrl;
    /**
     * An int with no unit fixed here; it is 0 when unset.
     */
    private int duration;
    /**
     * Capitalised ID, and the accessors getLectureID and setLectureID follow the same spelling.
     */
    private int lectureID;
    private String lectureNickName;
    private String lectureAvatar;
    private String postTime;
    private int likeCount;
    private boolean liked;

    public int getObjectId() { return objectId; }
    public void setObjectId(int objectId) { this.objectId = objectId; }
    public int getObjectTypeId() { return objectTypeId; }
    public void setObjectTypeId(int objectTypeId) { this.objectTypeId = objectTypeId; }
    public String getArticleTitle() { return articleTitle; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }
    public int getLectureID() { return lectureID; }
    public void setLectureID(int lectureID) { this.lectureID = lectureID; }
    public String getLectureNickName() { return lectureNickName; }
    public void setLectureNickName(String lectureNickName) { this.lectureNickName = lectureNickName; }
    public String getLectureAvatar() { return lectureAvatar; }
    public void setLectureAvatar(String lectureAvatar) { this.lectureAvatar = lectureAvatar; }
    public String getPostTime() { return postTime; }
    public void setPostTime(String postTime) { this.postTime = postTime; }
    public int getLikeCount() { return likeCount; }
    public void setLikeCount(int likeCount) { this.likeCount = likeCount; }
    public boolean isLiked() { return liked; }
    public void setLiked(boolean liked) { this.liked = liked; }
}
