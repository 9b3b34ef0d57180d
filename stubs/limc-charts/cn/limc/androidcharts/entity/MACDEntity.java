// Stand-in for limc Android-Charts' MACDEntity: DEA, DIFF and MACD values at a date.
package cn.limc.androidcharts.entity;

public class MACDEntity implements IStickEntity {
    private double dea;
    private double diff;
    private double macd;
    private int date;

    public MACDEntity() {
    }

    public MACDEntity(double dea, double diff, double macd, int date) {
        this.dea = dea;
        this.diff = diff;
        this.macd = macd;
        this.date = date;
    }

    public double getDea() {
        return dea;
    }

    public double getDiff() {
        return diff;
    }

    public double getMacd() {
        return macd;
    }

    @Override
    public double getHigh() {
        return Math.max(Math.max(dea, diff), macd);
    }

    @Override
    public double getLow() {
        return Math.min(Math.min(dea, diff), macd);
    }

    @Override
    public int getDate() {
        return date;
    }
}
