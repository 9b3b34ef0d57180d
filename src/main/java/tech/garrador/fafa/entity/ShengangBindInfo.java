/*
 * Wraps a data object whose nested class has no fields, so only whether data is null can be read
 * from it.
 */
package tech.garrador.fafa.entity;

public class ShengangBindInfo {
    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
    }
}
