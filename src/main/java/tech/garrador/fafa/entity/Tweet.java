/*
 * Serializable post data. It holds the author's id, nickname, avatar and liveness; the text,
 * image, duration and post time; the topic; like and comment counts; like and subscription flags;
 * and two lists, one of tags and one of comments. Each accessor reads or writes its field
 * directly. No method keeps the counts, flags and lists consistent with one another.
 */
package tech.garrador.fafa.entity;

import java.io.Serializable;
import java.util.List;
import tech.garrador.fafa.model.FFTagModel;

public class Tweet implements Serializable {
    /**
     * tweetId is an int, so it reads 0 until set.
     */
    private int tweetId;
    private int lectureId;
    private String lectureNickName;
    private String lectureAvatar;
    private String liveness;
    private String content;
    private String imageUrl;
    /**
     * An int with no unit fixed here.
     */
    private int duration;
    private String postTime;
    /**
     * topicID and topicName have getters only, so they keep their defaults (0 and null) unless
     * filled in without a setter.
     */
    private int topicID;
    private String topicName;
    /**
     * These counts are stored as given and do not follow changes to the flags below or to the
     * comment list.
     */
    private int likeCount;
    private int commentCount;
    /**
     * like and liked are two independent flags with their own accessors, and nothing here keeps
     * them equal.
     */
    private boolean like;
    private boolean liked;
    private boolean lectureSubscribed;
    private boolean objectSubscribed;
    /**
     * The property reads through isPublic() and writes through setPublic(boolean).
     */
    private boolean isPublic;
    /**
     * Both lists are null until set, and the setters store the very list passed in, so later
     * changes to that list show through the getters.
     */
    private List<FFTagModel> tags;
    private List<Comments> comment;

    /**
     * Takes a boxed Integer and unboxes it into the int field, so passing null throws
     * NullPointerException.
     */
    public void setTweetId(Integer tweetId) { this.tweetId = tweetId; }
    public int getTweetId() { return tweetId; }
    public int getLectureId() { return lectureId; }
    public void setLectureId(int lectureId) { this.lectureId = lectureId; }
    public String getLectureNickName() { return lectureNickName; }
    public void setLectureNickName(String lectureNickName) { this.lectureNickName = lectureNickName; }
    public String getLectureAvatar() { return lectureAvatar; }
    public void setLectureAvatar(String lectureAvatar) { this.lectureAvatar = lectureAvatar; }
    public String getLiveness() { return liveness; }
    public void setLiveness(String liveness) { this.liveness = liveness; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }
    public String getPostTime() { return postTime; }
    public void setPostTime(String postTime) { this.postTime = postTime; }
    public int getTopicID() { return topicID; }
    public String getTopicName() { return topicName; }
    public int getLikeCount() { return likeCount; }
    public void setLikeCount(int likeCount) { this.likeCount = likeCount; }
    public int getCommentCount() { return commentCount; }
    public void setCommentCount(int commentCount) { this.commentCount = commentCount; }
    public boolean isLike() { return like; }
    public void setLike(boolean like) { this.like = like; }
    public boolean isLiked() { return liked; }
    public void setLiked(boolean liked) { this.liked = liked; }
    public boolean isLectureSubscribed() { return lectureSubscribed; }
    public void setLectureSubscribed(boolean lectureSubscribed) { this.lectureSubscribed = lectureSubscribed; }
    public boolean isObjectSubscribed() { return objectSubscribed; }
    public void setObjectSubscribed(boolean objectSubscribed) { this.objectSubscribed = objectSubscribed; }
    public boolean isPublic() { return isPublic; }
    public void setPublic(boolean isPublic) { this.isPublic = isPublic; }
    public List<FFTagModel> getTags() { return tags; }
    public void setTags(List<FFTagModel> tags) { this.tags = tags; }
    public List<Comments> getComment() { return comment; }
    public void setComment(List<Comments> comment) { this.comment = comment; }
}
