/*
 * Pairs an int id and a name with a select flag that starts false and is only changed by
 * setSelect.
 */
package tech.garrador.fafa.entity;

public class QuestionGenre {
    private int id;
    private String name;
    private boolean select;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
}
