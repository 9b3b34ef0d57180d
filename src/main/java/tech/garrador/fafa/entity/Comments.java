/*
 * Carries one comment through four pairs of parallel fields: nickName/userNickName,
 * avatar/avatarPicName, content/commentContent and addTime/commentTime. Callers must read
 * whichever member of a pair their data filled, since the other stays null unless set.
 * commentObjectId and productType tie the comment to the object it is about. Serializable, so the
 * whole comment can be passed as one serialized object.
 */
package tech.garrador.fafa.entity;

import java.io.Serializable;

public class Comments implements Serializable {
    private int userId;
    private String nickName;
    private String userNickName;
    private String avatar;
    private String avatarPicName;
    private String content;
    private String commentContent;
    private String addTime;
    /**
     * The only time field without a setter, so code that builds a comment can set addTime but not
     * this one.
     */
    private String commentTime;
    private int commentObjectId;
    private int productType;
    /**
     * Has a getter but no setter, so it stays false unless filled from outside the accessors.
     */
    private boolean beingReviewed;

    public int getUserId() { return userId; }
    public void setUserId(int userId) { this.userId = userId; }
    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    public String getUserNickName() { return userNickName; }
    public void setUserNickName(String userNickName) { this.userNickName = userNickName; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getAvatarPicName() { return avatarPicName; }
    public void setAvatarPicName(String avatarPicName) { this.avatarPicName = avatarPicName; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getCommentContent() { return commentContent; }
    public void setCommentContent(String commentContent) { this.commentContent = commentContent; }
    public String getAddTime() { return addTime; }
    public void setAddTime(String addTime) { this.addTime = addTime; }
    public String getCommentTime() { return commentTime; }
    public int getCommentObjectId() { return commentObjectId; }
    public void setCommentObjectId(int commentObjectId) { this.commentObjectId = commentObjectId; }
    public int getProductType() { return productType; }
    public void setProductType(int productType) { this.productType = productType; }
    public boolean isBeingReviewed() { return beingReviewed; }
}
