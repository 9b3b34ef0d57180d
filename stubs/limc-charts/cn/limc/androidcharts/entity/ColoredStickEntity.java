// Stand-in for limc Android-Charts' ColoredStickEntity: a stick drawn in its own colour.
package cn.limc.androidcharts.entity;

public class ColoredStickEntity extends StickEntity {
    private int color;

    public ColoredStickEntity(double high, double low, int date, int color) {
        super(high, low, date);
        this.color = color;
    }

    public int getColor() {
        return color;
    }

}
