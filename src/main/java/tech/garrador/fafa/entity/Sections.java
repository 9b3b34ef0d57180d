package tech.garrador.fafa.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

public class Sections implements MultiItemEntity, Serializable {
    private int id;
    private String title;
    private int pageType;
    private boolean learnt;
    private boolean locked;

    @Override public int getItemType() { return 1; }
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public int getPageType() { return pageType; }
    public void setPageType(int pageType) { this.pageType = pageType; }
    public boolean isLearnt() { return learnt; }
    public void setLearnt(boolean learnt) { this.learnt = learnt; }
    public boolean isLocked() { return locked; }
    public void setLocked(boolean locked) { this.locked = locked; }
}
