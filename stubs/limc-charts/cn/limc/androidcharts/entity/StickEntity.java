// Stand-in for limc Android-Charts' StickEntity: a stick from low to high at a date.
package cn.limc.androidcharts.entity;

public class StickEntity implements IStickEntity {
    private double high;
    private double low;
    private int date;

    public StickEntity(double high, double low, int date) {
        this.high = high;
        this.low = low;
        this.date = date;
    }

    @Override
    public double getHigh() {
        return high;
    }

    @Override
    public double getLow() {
        return low;
    }

    @Override
    public int getDate() {
        return date;
    }

}
