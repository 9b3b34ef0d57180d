/*
 * One earned achievement with its chapter, ranking, learnt chapter count, background image and add
 * time. Most fields have only getters, so they are filled outside the shown methods; addTime alone
 * can be reset.
 */
package tech.garrador.fafa.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/** An achievement row of the personal achievement list (item type 1, under its AchievementList). */
public class Achievement implements MultiItemEntity {
    private String achievementBackgroupImg;
    private String addTime;
    private int chapterId;
    private String chapterTitle;
    private int learntChapterCount;
    private int ranking;

    /**
     * Always 1, which must differ from AchievementList's 0 so the list adapter can tell rows from
     * headers.
     */
    @Override public int getItemType() { return 1; }
    public String getAchievementBackgroupImg() { return achievementBackgroupImg; }
    public String getAddTime() { return addTime; }
    public void setAddTime(String addTime) { this.addTime = addTime; }
    public int getChapterId() { return chapterId; }
    public String getChapterTitle() { return chapterTitle; }
    public int getLearntChapterCount() { return learntChapterCount; }
    public int getRanking() { return ranking; }
}
