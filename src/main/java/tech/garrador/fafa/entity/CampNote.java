/*
 * A note on one camp chapter with its content and last change time. It is Serializable, and only
 * content can be set.
 */
package tech.garrador.fafa.entity;

import java.io.Serializable;

public class CampNote implements Serializable {
    private String chapterTitle;
    private String content;
    private String lastModTime;

    public String getChapterTitle() { return chapterTitle; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getLastModTime() { return lastModTime; }
}
