/*
 * Carries one pushed message with id, type, title, content and post time, all as text, plus a
 * lesson type id. Serializable, so the whole message can be passed as one serialized object.
 */
package tech.garrador.fafa.entity;

import java.io.Serializable;

public class FafaJPushMessage implements Serializable {
    private String id;
    private String type;
    private String title;
    private String content;
    private String postTime;
    /**
     * The only field here without a setter.
     */
    private String lessonTypeId;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getPostTime() { return postTime; }
    public void setPostTime(String postTime) { this.postTime = postTime; }
    public String getLessonTypeId() { return lessonTypeId; }
}
