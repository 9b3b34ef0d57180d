/*
 * Holds one comment or message record as a plain bean: content and status ids, user and sender
 * identity, the send time, customer level, role and type, a room id and avatar fields. Each
 * accessor reads or writes its field with no checks or defaults. Every String getter returns null
 * until its setter is called, and the int getters return 0.
 */
package tech.garrador.fafa.entity;

public class Comment {

    private String contentId;
    private String userId;
    private String userNickname;
    private String sendUser;
    private String sendTime;
    private String sendContent;
    /**
     * Kept apart from sendTime. Nothing here derives one from the other, so both must be set for
     * them to agree.
     */
    private String sendHourMinute;

    private String contentStatusID;
    /**
     * customerConsumptionLevel and customerRole are ints, while customerTypeID and contentStatusID
     * are Strings. Compare the first two with == and the last two with equals.
     */
    private int customerConsumptionLevel;
    private int customerRole;
    private String customerTypeID;
    private String roomId;
    /**
     * userAvatar and avatarPicName are separate fields with their own setters; setting one does
     * not fill the other.
     */
    private String userAvatar;
    private String avatarPicName;


    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getAvatarPicName() {
        return avatarPicName;
    }

    public void setAvatarPicName(String avatarPicName) {
        this.avatarPicName = avatarPicName;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getContentStatusID() {
        return contentStatusID;
    }

    public void setContentStatusID(String contentStatusID) {
        this.contentStatusID = contentStatusID;
    }

    public void setCustomerRole(int customerRole) {
        this.customerRole = customerRole;
    }

    public int getCustomerRole() {
        return customerRole;
    }

    public void setCustomerConsumptionLevel(int customerConsumptionLevel) {
        this.customerConsumptionLevel = customerConsumptionLevel;
    }

    public int getCustomerConsumptionLevel() {
        return customerConsumptionLevel;
    }

    public String getCustomerTypeID() {
        return customerTypeID;
    }

    public void setCustomerTypeID(String customerTypeID) {
        this.customerTypeID = customerTypeID;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getSendContent() {
        return sendContent;
    }

    public void setSendContent(String sendContent) {
        this.sendContent = sendContent;
    }

    public String getSendHourMinute() {
        return sendHourMinute;
    }

    public void setSendHourMinute(String sendHourMinute) {
        this.sendHourMinute = sendHourMinute;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getSendUser() {
        return sendUser;
    }

    public void setSendUser(String sendUser) {
        this.sendUser = sendUser;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }
}
