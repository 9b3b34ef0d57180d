/*
 * Wraps a single string value, read and written unchanged.
 */
package tech.garrador.fafa.entity;

public class ShareUrl {
    private String value;

    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
}
