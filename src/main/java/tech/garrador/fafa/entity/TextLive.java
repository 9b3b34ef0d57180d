/*
 * Describes one text live entry: room and lecture ids, title, summary, publish time and a maximum
 * user count.
 */
package tech.garrador.fafa.entity;

public class TextLive {
    private int roomId;
    private int lectureId;
    private String title;
    private String summary;
    /**
     * publishTime and maxUserCount have getters only; publishTime stays unparsed text, and
     * maxUserCount reads 0 when never filled in.
     */
    private String publishTime;
    private int maxUserCount;

    public int getRoomId() { return roomId; }
    public void setRoomId(int roomId) { this.roomId = roomId; }
    public int getLectureId() { return lectureId; }
    public void setLectureId(int lectureId) { this.lectureId = lectureId; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSummary() { return summary; }
    public void setSummary(String summary) { this.summary = summary; }
    public String getPublishTime() { return publishTime; }
    public int getMaxUserCount() { return maxUserCount; }
}
