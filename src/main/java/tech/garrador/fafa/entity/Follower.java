/*
 * Holds one follow link between a fan and a lecturer: record id, fan id with nickname and avatar,
 * lecturer id and follow time. Each field is read and written through plain accessors with no
 * checks.
 */
package tech.garrador.fafa.entity;

public class Follower {

    /**
     * id : 318
     * fansID : 610
     * lectureID : 42658
     * followTime : 2019-07-10 07:46:39
     */

    private int id;
    private int fansID;
    private String fansNickName;
    private String fansAvatar;
    private int lectureID;
    /**
     * Stored as text, so sorting or comparing by follow time needs it parsed first.
     */
    private String followTime;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setFansID(int fansID) {
        this.fansID = fansID;
    }

    public int getFansID() {
        return fansID;
    }

    public void setFansNickName(String fansNickName) {
        this.fansNickName = fansNickName;
    }

    public String getFansNickName() {
        return fansNickName;
    }

    public void setFansAvatar(String fansAvatar) {
        this.fansAvatar = fansAvatar;
    }

    public String getFansAvatar() {
        return fansAvatar;
    }

    public void setLectureID(int lectureID) {
        this.lectureID = lectureID;
    }

    public int getLectureID() {
        return lectureID;
    }

    public void setFollowTime(String followTime) {
        this.followTime = followTime;
    }

    public String getFollowTime() {
        return followTime;
    }
}
