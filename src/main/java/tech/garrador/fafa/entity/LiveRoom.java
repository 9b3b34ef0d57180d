/*
 * Holds a smaller summary of a live room than LiveChatRoom: purchase, encode and playback flags,
 * one pull stream address, an id and a name. It also keeps star, skill, info and fan count values,
 * all as strings. It is a plain mutable bean with no defaults or null handling: unset strings read
 * back as null, booleans as false and roomId as 0.
 */
package tech.garrador.fafa.entity;

public class LiveRoom {

    private boolean bought;
    private boolean encode;
    private String imagePath;
    private boolean playing;   // 是否开启 播放状态
    private String pullStreamUrl;
    private int roomId;
    // 当前房间 name
    private String roomName;
    /**
     * Kept as a String rather than a boolean, so callers must compare text. The accessors are
     * getIsStar and setIsStar.
     */
    private String isStar;
    private String skilled;
    // room 信息
    private String roomInfo;
    // 收藏数 .
    private String fansCount;

    public String getSkilled() {
        return skilled;
    }

    public void setSkilled(String skilled) {
        this.skilled = skilled;
    }

    public String getRoomInfo() {
        return roomInfo;
    }

    public void setRoomInfo(String roomInfo) {
        this.roomInfo = roomInfo;
    }

    public String getIsStar() {
        return isStar;
    }

    public void setIsStar(String isStar) {
        this.isStar = isStar;
    }

    /**
     * Returns the stored String with no numeric parsing, unlike LectureBean, which keeps fansCount
     * as an int.
     */
    public String getFansCount() {
        return fansCount;
    }

    public void setFansCount(String fansCount) {
        this.fansCount = fansCount;
    }

    public boolean isBought() {
        return bought;
    }

    public void setBought(boolean bought) {
        this.bought = bought;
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

    public String getPullStreamUrl() {
        return pullStreamUrl;
    }

    public void setPullStreamUrl(String pullStreamUrl) {
        this.pullStreamUrl = pullStreamUrl;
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
}
