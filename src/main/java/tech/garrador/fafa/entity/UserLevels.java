/*
 * One level option with an int id and a period and price held as text; period has no setter.
 */
package tech.garrador.fafa.entity;

public class UserLevels {
    private int id;
    private String period;
    private String price;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getPeriod() { return period; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
}
