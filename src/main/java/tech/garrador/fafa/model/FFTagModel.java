/*
 * A Serializable tag with an id, a name, a text and a text background colour stored as a string.
 * Each string getter returns the empty string in place of null.
 */
package tech.garrador.fafa.model;

import java.io.Serializable;

public class FFTagModel implements Serializable {
    private int tagId;
    private String tagName;
    private String tagText;
    private String tagTextBackgroundColor;

    public int getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName == null ? "" : tagName;
    }

    public String getTagText() {
        return tagText == null ? "" : tagText;
    }

    public String getTagTextBackgroundColor() {
        return tagTextBackgroundColor == null ? "" : tagTextBackgroundColor;
    }
}
