/*
 * Serializable description of one user level type: an int id, a name, a description and update
 * instructions.
 */
package tech.garrador.fafa.entity;

import java.io.Serializable;

public class UserLevelTypes implements Serializable {
    private int id;
    private String name;
    private String description;
    /**
     * updateInstruction has a getter only and stays null unless filled in without a setter.
     */
    private String updateInstruction;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getUpdateInstruction() { return updateInstruction; }
}
