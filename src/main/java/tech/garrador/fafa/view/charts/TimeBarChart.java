/*
 * Shows minute volumes as bars, and for a highlighted minute draws a volume label at the left edge
 * instead of the library's marker. The minute list comes in through setMarker and is looked up
 * with TimeLineChart.minuteAt. A null list or an index outside it falls back to the default marker
 * drawing.
 */
package tech.garrador.fafa.view.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.YAxis;

import java.util.Locale;

import tech.garrador.fafa.bean.DataParse;
import tech.garrador.fafa.bean.MinutesBean;

/**
 * The volume bars under the minute chart. Its axes are TimeXAxis and TimeYAxis; when a minute is
 * highlighted it shows that minute's volume at the left edge.
 */
public class TimeBarChart extends BarChart {
    private TimeLeftMarkerView mLeftMarker;
    private DataParse mMinutes;

    public TimeBarChart(Context context) {
        super(context);
    }

    public TimeBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeBarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        // The axes are replaced after super.init so that the getters below can cast them to the
        // minute-chart types.
        mXAxis = new TimeXAxis();
        mAxisLeft = new TimeYAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new TimeYAxis(YAxis.AxisDependency.RIGHT);
    }

    @Override
    public TimeXAxis getXAxis() {
        return (TimeXAxis) mXAxis;
    }

    @Override
    public TimeYAxis getAxisLeft() {
        return (TimeYAxis) mAxisLeft;
    }

    @Override
    public TimeYAxis getAxisRight() {
        return (TimeYAxis) mAxisRight;
    }

    /** Only the left marker is drawn here; the others belong to the price chart above. */
    public void setMarker(TimeLeftMarkerView left, TimeRightMarkerView right, TimeBottomMarkerView bottom, DataParse minutes) {
        mLeftMarker = left;
        mMinutes = minutes;
    }

    @Override
    protected void drawMarkers(Canvas canvas) {
        if (mIndicesToHighlight == null || mIndicesToHighlight.length == 0) {
            super.drawMarkers(canvas);
            return;
        }
        // Only the first highlight is used.
        MinutesBean minute = TimeLineChart.minuteAt(mMinutes, mIndicesToHighlight[0].getXIndex());
        if (minute == null || mLeftMarker == null) {
            super.drawMarkers(canvas);
            return;
        }
        // The volume is printed with no decimals, so 1234.6 becomes "1235". It is drawn at the
        // content's left edge, level with that volume on the left axis, and the marker's own y
        // offset centres it on that level.
        mLeftMarker.setData(String.format(Locale.US, "%.0f", minute.cjnum));
        mLeftMarker.draw(canvas, mViewPortHandler.contentLeft(), yPixel(minute.cjnum, YAxis.AxisDependency.LEFT));
    }
}
