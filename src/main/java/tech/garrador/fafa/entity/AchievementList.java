/*
 * Category header for achievements, holding a title and earned and total counts. It extends
 * AbstractExpandableItem so an adapter can expand it, and its item type is always 0.
 */
package tech.garrador.fafa.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/** An achievement category (item type 0); its achievements become the sub items the list expands. */
public class AchievementList extends AbstractExpandableItem<Achievement> implements MultiItemEntity {
    private String title;
    /**
     * The field name starts with "get", so its getter reads getGetAchievementCount.
     */
    private int getAchievementCount;
    private int totalAchievementCount;
    /**
     * This list is separate from the sub items held by AbstractExpandableItem; nothing shown here
     * adds these achievements there.
     */
    private List<Achievement> achievements;

    @Override public int getItemType() { return 0; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public int getGetAchievementCount() { return getAchievementCount; }
    public void setGetAchievementCount(int getAchievementCount) { this.getAchievementCount = getAchievementCount; }
    public int getTotalAchievementCount() { return totalAchievementCount; }
    public List<Achievement> getAchievements() { return achievements; }
}
