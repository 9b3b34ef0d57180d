// Stand-in for limc Android-Charts' OHLCEntity: open, high, low and close at a date (one candle).
package cn.limc.androidcharts.entity;

public class OHLCEntity extends StickEntity {
    private double open;
    private double close;

    public OHLCEntity(double open, double high, double low, double close, int date) {
        super(high, low, date);
        this.open = open;
        this.close = close;
    }

    public double getOpen() {
        return open;
    }

    public double getClose() {
        return close;
    }

}
