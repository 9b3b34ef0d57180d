/*
 * Describes one short video: title, link, cover image with width and height, publisher id,
 * lecturer name and avatar, like and comment counts, the viewer's like and follow state, and a
 * list of Comments. The counts and flags have setters, so they can be changed in place. Nothing
 * here keeps the counts in step with the flags or the list.
 */
package tech.garrador.fafa.entity;

import java.util.List;

public class MicroVideo {
    private int id;
    private String title;
    private String link;
    private String coverImageUrl;
    /**
     * Width and height are ints with getters only and default to 0, so an integer ratio such as
     * height / width throws ArithmeticException when the width is unset.
     */
    private int coverImageWidth;
    private int coverImageHeight;
    private int publisherId;
    private String lectureNickName;
    private String lectureAvatar;
    private int likeCount;
    /**
     * commitCount holds the comment count, and its accessors use the same spelling.
     */
    private int commitCount;
    private boolean like;
    private boolean followed;
    /**
     * Returned as stored, not copied; there is no setter, so the list can only be changed through
     * the returned reference.
     */
    private List<Comments> commentList;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getLink() { return link; }
    public void setLink(String link) { this.link = link; }
    public String getCoverImageUrl() { return coverImageUrl; }
    public int getCoverImageWidth() { return coverImageWidth; }
    public int getCoverImageHeight() { return coverImageHeight; }
    public int getPublisherId() { return publisherId; }
    public String getLectureNickName() { return lectureNickName; }
    public void setLectureNickName(String lectureNickName) { this.lectureNickName = lectureNickName; }
    public String getLectureAvatar() { return lectureAvatar; }
    public void setLectureAvatar(String lectureAvatar) { this.lectureAvatar = lectureAvatar; }
    public int getLikeCount() { return likeCount; }
    public void setLikeCount(int likeCount) { this.likeCount = likeCount; }
    public int getCommitCount() { return commitCount; }
    public void setCommitCount(int commitCount) { this.commitCount = commitCount; }
    public boolean isLike() { return like; }
    public void setLike(boolean like) { this.like = like; }
    public boolean isFollowed() { return followed; }
    public void setFollowed(boolean followed) { this.followed = followed; }
    public List<Comments> getCommentList() { return commentList; }
}
