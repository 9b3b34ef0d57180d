/*
 * Holds a name with an int object type id, which reads 0 until it is set.
 */
package tech.garrador.fafa.entity;

public class SearchQuick {
    private String name;
    private int objectTypeId;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getObjectTypeId() { return objectTypeId; }
    public void setObjectTypeId(int objectTypeId) { this.objectTypeId = objectTypeId; }
}
