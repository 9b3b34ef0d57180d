/*
 * Plain bean for one cached audio item, holding a lesson id, a name, an image string and an
 * integer group value, each behind an unchecked getter and setter.
 */
package tech.garrador.fafa.entity;

/**
 * @des 收听音频缓存
 */

public class AudioCache {
    private int lessonId;
    private String audioName;
    /**
     * A single int, not a collection, and 0 until set.
     */
    private int belongGroups;
    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAudioName() {
        return audioName;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public int getLessonId() {
        return lessonId;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public int getBelongGroups() {
        return belongGroups;
    }

    public void setBelongGroups(int belongGroups) {
        this.belongGroups = belongGroups;
    }
}
