/*
 * Holds one note text string behind a getter and a setter.
 */
package tech.garrador.fafa.entity;

/**
 * 训练营笔记内容
 */

public class CampNoteContent {
    private String Content;

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }
}
