/*
 * Serializable row data for a sectioned list: an id, a title, a page type and learnt and locked
 * flags.
 */
package tech.garrador.fafa.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

/** A section of a camp chapter (item type 1). */
public class Sections implements MultiItemEntity, Serializable {
    /**
     * Only id and title have setters; pageType, learnt and locked keep their defaults (0, false,
     * false) unless filled in without a setter.
     */
    private int id;
    private String title;
    private int pageType;
    private boolean learnt;
    private boolean locked;

    /**
     * Always 1, so a multi-item adapter places every instance under the layout registered for type
     * 1.
     */
    @Override public int getItemType() { return 1; }
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public int getPageType() { return pageType; }
    public boolean isLearnt() { return learnt; }
    public boolean isLocked() { return locked; }
}
