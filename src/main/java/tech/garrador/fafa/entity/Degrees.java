package tech.garrador.fafa.entity;

public class Degrees {
    private String img;

    public String getImg() { return img; }
    public void setImg(String img) { this.img = img; }
}
