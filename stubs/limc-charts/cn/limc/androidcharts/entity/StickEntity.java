// Stand-in for limc Android-Charts' StickEntity: a stick from low to high at a date.
package cn.limc.androidcharts.entity;

public class StickEntity implements IStickEntity {
    private double high;
    private double low;
    private int date;

    public StickEntity() {
    }

    public StickEntity(double high, double low, int date) {
        this.high = high;
        this.low = low;
        this.date = date;
    }

    @Override
    public double getHigh() {
        return high;
    }

    public void setHigh(double high) {
        this.high = high;
    }

    @Override
    public double getLow() {
        return low;
    }

    public void setLow(double low) {
        this.low = low;
    }

    @Override
    public int getDate() {
        return date;
    }

    public void setDate(int date) {
        this.date = date;
    }
}
