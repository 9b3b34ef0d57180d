package tech.garrador.fafa.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class Achievement implements MultiItemEntity {
    private String achievementBackgroupImg;
    private String addTime;
    private int chapterId;
    private String chapterTitle;
    private int learntChapterCount;
    private int ranking;

    @Override public int getItemType() { return 1; }
    public String getAchievementBackgroupImg() { return achievementBackgroupImg; }
    public void setAchievementBackgroupImg(String achievementBackgroupImg) { this.achievementBackgroupImg = achievementBackgroupImg; }
    public String getAddTime() { return addTime; }
    public void setAddTime(String addTime) { this.addTime = addTime; }
    public int getChapterId() { return chapterId; }
    public void setChapterId(int chapterId) { this.chapterId = chapterId; }
    public String getChapterTitle() { return chapterTitle; }
    public void setChapterTitle(String chapterTitle) { this.chapterTitle = chapterTitle; }
    public int getLearntChapterCount() { return learntChapterCount; }
    public void setLearntChapterCount(int learntChapterCount) { this.learntChapterCount = learntChapterCount; }
    public int getRanking() { return ranking; }
    public void setRanking(int ranking) { this.ranking = ranking; }
}
