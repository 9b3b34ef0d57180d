/*
 * One period's market row. It holds the date text plus open, high, low, close and volume, which
 * GroupChartData reads, and current, preclose and change, which have setters but no getters here.
 */
package tech.garrador.fafa.bean;

public class OHLCVData {
    /**
     * Free-form text; GroupChartData keeps only its digits.
     */
    private String date;
    private float open;
    private float high;
    private float low;
    private float close;
    private float vol;
    private float current;
    private int preclose;
    private int change;

    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public float getOpen() { return open; }
    public void setOpen(float open) { this.open = open; }
    public float getHigh() { return high; }
    public void setHigh(float high) { this.high = high; }
    public float getLow() { return low; }
    public void setLow(float low) { this.low = low; }
    public float getClose() { return close; }
    public void setClose(float close) { this.close = close; }
    public float getVol() { return vol; }
    public void setVol(float vol) { this.vol = vol; }
    public void setCurrent(float current) { this.current = current; }
    public void setPreclose(int preclose) { this.preclose = preclose; }
    public void setChange(int change) { this.change = change; }
}
