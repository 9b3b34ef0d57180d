/*
 * Holds one message with content, a post time and two avatars, one for a secretary and one for the
 * user. original is an int with a getter only.
 */
package tech.garrador.fafa.entity;

public class Message {
    private int original;
    private String content;
    private String postTime;
    private String secretaryAvatar;
    private String userAvatar;

    public int getOriginal() { return original; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getPostTime() { return postTime; }
    public void setPostTime(String postTime) { this.postTime = postTime; }
    public String getSecretaryAvatar() { return secretaryAvatar; }
    public String getUserAvatar() { return userAvatar; }
    public void setUserAvatar(String userAvatar) { this.userAvatar = userAvatar; }
}
