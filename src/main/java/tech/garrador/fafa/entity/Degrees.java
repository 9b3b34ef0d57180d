/*
 * Holds a single image string that can be read but has no setter.
 */
package tech.garrador.fafa.entity;

public class Degrees {
    private String img;

    public String getImg() { return img; }
}
