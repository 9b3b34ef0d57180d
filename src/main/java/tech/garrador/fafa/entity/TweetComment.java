/*
 * Holds one comment on a post: the post's id, a title, the content, an avatar and a nickname.
 */
package tech.garrador.fafa.entity;

public class TweetComment {
    /**
     * tweetID has a getter but no setter, so it reads 0 unless filled in without a setter.
     */
    private int tweetID;
    private String title;
    private String content;
    private String avatar;
    private String lectureNickName;

    public int getTweetID() { return tweetID; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getLectureNickName() { return lectureNickName; }
    public void setLectureNickName(String lectureNickName) { this.lectureNickName = lectureNickName; }
}
