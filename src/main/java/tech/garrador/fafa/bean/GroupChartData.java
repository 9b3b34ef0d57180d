/*
 * Turns OHLCV rows into the entity lists a chart draws, all inside the constructor. One pass
 * builds the candles and colored volume sticks and collects the close and volume arrays. The
 * averages and band are then computed from those arrays and wrapped as titled, colored lines.
 * Every series has one point per row keyed by dateOf, so the series line up. Getters return the
 * built lists themselves, and a null input gives empty data.
 */
package tech.garrador.fafa.bean;

import android.content.Context;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

import cn.limc.androidcharts.entity.ColoredStickEntity;
import cn.limc.androidcharts.entity.DateValueEntity;
import cn.limc.androidcharts.entity.IChartData;
import cn.limc.androidcharts.entity.IStickEntity;
import cn.limc.androidcharts.entity.LineEntity;
import cn.limc.androidcharts.entity.ListChartData;
import cn.limc.androidcharts.entity.OHLCEntity;

/**
 * The K-line chart data of one period (day, week or month), computed from its OHLCV list: the
 * candles with their MA5, MA10 and MA20 lines of the close, the Bollinger band (MA20 plus and
 * minus two standard deviations), and the volume sticks (red when the close is above the open,
 * green below, gray when equal) with their MA5 and MA10 lines. Before a window is full, an average
 * takes the points there are.
 */
public class GroupChartData {
    private final List<OHLCVData> ohlcData;
    private final ListChartData<IStickEntity> candleStickData = new ListChartData<>(new ArrayList<IStickEntity>());
    private final ListChartData<IStickEntity> volData = new ListChartData<>(new ArrayList<IStickEntity>());
    private final List<LineEntity<DateValueEntity>> candleStickLinesData = new ArrayList<>();
    private final List<LineEntity<DateValueEntity>> candleBandData = new ArrayList<>();
    private final List<LineEntity<DateValueEntity>> volMAData = new ArrayList<>();

    public GroupChartData(List<OHLCVData> list, Context context) {
        // A null list becomes empty, so every series below ends up empty too.
        ohlcData = list == null ? new ArrayList<OHLCVData>() : list;
        int n = ohlcData.size();
        float[] close = new float[n];
        float[] vol = new float[n];
        for (int i = 0; i < n; i++) {
            close[i] = ohlcData.get(i).getClose();
            vol[i] = ohlcData.get(i).getVol();
            OHLCVData d = ohlcData.get(i);
            candleStickData.add(new OHLCEntity(d.getOpen(), d.getHigh(), d.getLow(), d.getClose(), dateOf(i)));
            // With open 10: close 11 gives red, close 9 gives green, close 10 gives light gray.
            int color = d.getClose() > d.getOpen() ? Color.RED : d.getClose() < d.getOpen() ? Color.GREEN : Color.LTGRAY;
            // Each stick runs from 0 up to the volume.
            volData.add(new ColoredStickEntity(d.getVol(), 0, dateOf(i), color));
        }
        candleStickLinesData.add(line("MA5", Color.WHITE, movingAverage(close, 5)));
        candleStickLinesData.add(line("MA10", Color.YELLOW, movingAverage(close, 10)));
        candleStickLinesData.add(line("MA20", Color.MAGENTA, movingAverage(close, 20)));

        // The same 20-period average as the MA20 line, recomputed as the band's middle.
        float[] middle = movingAverage(close, 20);
        float[] upper = new float[n];
        float[] lower = new float[n];
        for (int i = 0; i < n; i++) {
            // The window has up to 20 closes ending at i. Dividing by the count gives the
            // population deviation. For closes 10 and 12 at i=1: middle 11, sum 2, sd 1, so upper
            // 13 and lower 9.
            int from = Math.max(0, i - 19);
            double sum = 0;
            for (int j = from; j <= i; j++) {
                sum += (close[j] - middle[i]) * (close[j] - middle[i]);
            }
            float sd = (float) Math.sqrt(sum / (i - from + 1));
            upper[i] = middle[i] + 2 * sd;
            lower[i] = middle[i] - 2 * sd;
        }
        candleBandData.add(line("UPPER", Color.RED, upper));
        candleBandData.add(line("LOWER", Color.GREEN, lower));
        candleBandData.add(line("MID", Color.BLUE, middle));

        volMAData.add(line("MA5", Color.WHITE, movingAverage(vol, 5)));
        volMAData.add(line("MA10", Color.YELLOW, movingAverage(vol, 10)));
    }

    /**
     * Keeps a running sum: adds each new value and subtracts the one that left the window, then
     * divides by min(i+1, days). For 2, 4, 6 with days 2 it gives 2, 3, 5.
     */
    private static float[] movingAverage(float[] values, int days) {
        float[] result = new float[values.length];
        float sum = 0;
        for (int i = 0; i < values.length; i++) {
            sum += values[i];
            if (i >= days) {
                sum -= values[i - days];
            }
            result[i] = sum / Math.min(i + 1, days);
        }
        return result;
    }

    /** The digits of the i-th OHLCV date ("2016-01-05" gives 20160105), or i when it has none. */
    private int dateOf(int i) {
        String date = ohlcData.get(i).getDate() == null ? "" : ohlcData.get(i).getDate().replaceAll("\\D", "");
        // Fewer than 10 digits always fits in an int. Longer digit strings, or dates with no
        // digits, fall back to the row index.
        return date.length() > 0 && date.length() < 10 ? Integer.parseInt(date) : i;
    }

    /**
     * values must have one entry per row, since point i takes the date of row i.
     */
    private LineEntity<DateValueEntity> line(String title, int color, float[] values) {
        List<DateValueEntity> points = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            points.add(new DateValueEntity(values[i], dateOf(i)));
        }
        LineEntity<DateValueEntity> line = new LineEntity<>();
        line.setTitle(title);
        line.setLineColor(color);
        line.setLineData(points);
        return line;
    }

    /**
     * The returned lists are the internal ones, so a change made by a caller shows in later reads.
     */
    public List<OHLCVData> getOhlcData() { return ohlcData; }
    public IChartData<IStickEntity> getCandleStickData() { return candleStickData; }
    public List<LineEntity<DateValueEntity>> getCandleStickLinesData() { return candleStickLinesData; }
    public List<LineEntity<DateValueEntity>> getCandleBandData() { return candleBandData; }
    public IChartData<IStickEntity> getVolData() { return volData; }
    public List<LineEntity<DateValueEntity>> getVolMAData() { return volMAData; }
}
