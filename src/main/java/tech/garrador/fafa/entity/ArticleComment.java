/*
 * One comment on an article: the article id and title, the time, the commenter's avatar and
 * nickname, the content, and the lecturer's nickname.
 */
package tech.garrador.fafa.entity;

public class ArticleComment {
    /**
     * articleID and commentatorNickName have getters only; the other fields can also be set.
     */
    private int articleID;
    private String addTime;
    private String avatar;
    private String commentatorNickName;
    private String content;
    private String lectureNickName;
    private String title;

    public int getArticleID() { return articleID; }
    public String getAddTime() { return addTime; }
    public void setAddTime(String addTime) { this.addTime = addTime; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getCommentatorNickName() { return commentatorNickName; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getLectureNickName() { return lectureNickName; }
    public void setLectureNickName(String lectureNickName) { this.lectureNickName = lectureNickName; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
}
