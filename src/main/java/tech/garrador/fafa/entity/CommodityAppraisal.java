/*
 * Holds one rating record for a commodity: ids for the record, the commodity and the user, the
 * user's nickname and avatar, the time it was added, the text, a double rating, a title and a
 * lecturer nickname. Every setter but one copies its argument into its field.
 */
package tech.garrador.fafa.entity;

public class CommodityAppraisal {

    /**
     * id : 193
     * commodityID : 171
     * userID : 46
     * addTime : 2019-03-27 11:44:00
     * rating : 5.0
     */

    private int id;
    private int commodityID;
    private int userID;
    private String userNickName;
    private String userAvatar;
    private String addTime;
    private String comment;
    /**
     * A double, so the sample rating of 5.0 is stored exactly and a fractional rating such as 4.5
     * is kept.
     */
    private double rating;
    private String title;
    private String lectureNickName;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the field as it stands. On a new object this is null, and calling setLectureNickName
     * first does not change that.
     */
    public String getLectureNickName() {
        return lectureNickName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setCommodityID(int commodityID) {
        this.commodityID = commodityID;
    }

    public int getCommodityID() {
        return commodityID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public int getUserID() {
        return userID;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getComment() {
        return comment;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public double getRating() {
        return rating;
    }

    // Ignores the value; lectureNickName is only filled by deserialization.
    public void setLectureNickName(String lectureNickName) {
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getUserAvatar() {
        return userAvatar;
    }
}
