/*
 * Describes one published entry with a title, content, an image and a publish time, the
 * subscription state of its object, and the Lecture who posted it. Most fields have setters;
 * publishTime has a getter only.
 */
package tech.garrador.fafa.entity;

public class ProductGroupTraces {
    private int id;
    private String title;
    private String content;
    private String imageUrl;
    private String publishTime;
    /**
     * objectSubscribed has a setter, so the flag can be changed in place.
     */
    private boolean objectSubscribed;
    private Lecture lecture;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public String getPublishTime() { return publishTime; }
    public boolean isObjectSubscribed() { return objectSubscribed; }
    public void setObjectSubscribed(boolean objectSubscribed) { this.objectSubscribed = objectSubscribed; }
    public Lecture getLecture() { return lecture; }
    public void setLecture(Lecture lecture) { this.lecture = lecture; }
}
