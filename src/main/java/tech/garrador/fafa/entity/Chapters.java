/*
 * Describes one chapter for an expandable multi-type list. getItemType returns 0 for every
 * chapter, so the row layout is fixed by the class and not by any field. The parent
 * AbstractExpandableItem keeps the sub items the list expands. The chapter's own sections list is
 * a separate field, and nothing here copies one into the other.
 */
package tech.garrador.fafa.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

/** A chapter of a camp course (item type 0); its sections become the sub items the list expands. */
public class Chapters extends AbstractExpandableItem<Sections> implements MultiItemEntity, Serializable {
    private int id;
    private String title;
    private String content;
    /**
     * pageType and unlockDate have getters but no setters, so they keep whatever they were built
     * with: 0 and null by default.
     */
    private int pageType;
    private String unlockDate;
    private boolean hasHomework;
    private boolean homeworkDone;
    private boolean learnt;
    private boolean locked;
    /**
     * Kept apart from the inherited sub item list and returned as stored, not copied; it may be
     * null when unset.
     */
    private List<Sections> sections;

    /**
     * The constant ignores pageType and every other field.
     */
    @Override public int getItemType() { return 0; }
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public int getPageType() { return pageType; }
    public String getUnlockDate() { return unlockDate; }
    public boolean isHasHomework() { return hasHomework; }
    public void setHasHomework(boolean hasHomework) { this.hasHomework = hasHomework; }
    public boolean isHomeworkDone() { return homeworkDone; }
    public void setHomeworkDone(boolean homeworkDone) { this.homeworkDone = homeworkDone; }
    public boolean isLearnt() { return learnt; }
    public boolean isLocked() { return locked; }
    public List<Sections> getSections() { return sections; }
}
