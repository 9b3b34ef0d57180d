/*
 * Serializable topic data: a text id, a name, an introduction, a participant count and a start
 * time.
 */
package tech.garrador.fafa.entity;

import java.io.Serializable;

public class Topic implements Serializable {
    private String id;
    private String name;
    private String introduction;
    /**
     * The count is held as a String with a getter only, so callers must parse it themselves and
     * handle null.
     */
    private String partcipatorCount;
    private String startTime;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getIntroduction() { return introduction; }
    public void setIntroduction(String introduction) { this.introduction = introduction; }
    public String getPartcipatorCount() { return partcipatorCount; }
    public String getStartTime() { return startTime; }
    public void setStartTime(String startTime) { this.startTime = startTime; }
}
