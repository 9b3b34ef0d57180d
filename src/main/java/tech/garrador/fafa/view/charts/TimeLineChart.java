/*
 * Shows the minute price line and replaces the library's highlight marker with up to three labels
 * for the first highlighted minute: the price at the left edge, the change at the right edge on
 * the same row, and the time under the chart. The labels and the minute list must be handed in
 * through setMarker first. Until then, or for an index outside the list, the default markers are
 * drawn.
 */
package tech.garrador.fafa.view.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;

import java.util.Locale;

import tech.garrador.fafa.bean.DataParse;
import tech.garrador.fafa.bean.MinutesBean;

/**
 * The price line of the minute chart. Its axes are TimeXAxis and TimeYAxis; when a minute is
 * highlighted it shows the price at the left edge, the change at the right edge and the time
 * under the chart.
 */
public class TimeLineChart extends LineChart {
    private TimeLeftMarkerView mLeftMarker;
    private TimeRightMarkerView mRightMarker;
    private TimeBottomMarkerView mBottomMarker;
    private DataParse mMinutes;

    public TimeLineChart(Context context) {
        super(context);
    }

    public TimeLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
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

    public void setMarker(TimeLeftMarkerView left, TimeRightMarkerView right, TimeBottomMarkerView bottom, DataParse minutes) {
        mLeftMarker = left;
        mRightMarker = right;
        mBottomMarker = bottom;
        mMinutes = minutes;
    }

    /** The minute at an x index, or null where there is none. */
    static MinutesBean minuteAt(DataParse minutes, int xIndex) {
        // Checks a null list and both ends of the index range, so a highlight past the last loaded
        // minute yields null rather than an exception.
        if (minutes == null || xIndex < 0 || xIndex >= minutes.getDatas().size()) {
            return null;
        }
        return minutes.getDatas().get(xIndex);
    }

    @Override
    protected void drawMarkers(Canvas canvas) {
        if (mIndicesToHighlight == null || mIndicesToHighlight.length == 0) {
            // Unlike TimeBarChart, having no highlight draws nothing here, not even the default
            // markers.
            return;
        }
        int xIndex = mIndicesToHighlight[0].getXIndex();
        MinutesBean minute = minuteAt(mMinutes, xIndex);
        if (minute == null || mLeftMarker == null) {
            super.drawMarkers(canvas);
            return;
        }
        float y = yPixel(minute.cjprice, YAxis.AxisDependency.LEFT);
        mLeftMarker.setData(String.format(Locale.US, "%.2f", minute.cjprice));
        mLeftMarker.draw(canvas, mViewPortHandler.contentLeft(), y);
        if (mRightMarker != null) {
            // per holds a fraction: 0.0123 becomes "1.23%".
            mRightMarker.setData(String.format(Locale.US, "%.2f%%", minute.per * 100));
            mRightMarker.draw(canvas, mViewPortHandler.contentRight(), y);
        }
        if (mBottomMarker != null && minute.time != null) {
            // setData measures and lays out the label, so the width read next matches the new time
            // text.
            mBottomMarker.setData(minute.time);
            float half = mBottomMarker.getWidth() / 2f;
            // Clamps the label's centre inside the content. With content from 0 to 300 and a 60 px
            // label, an index at pixel 10 is drawn at 30, and the -width/2 offset puts the label's
            // left edge at 0.
            float x = Math.max(mViewPortHandler.contentLeft() + half, Math.min(xPixel(xIndex), mViewPortHandler.contentRight() - half));
            mBottomMarker.draw(canvas, x, mViewPortHandler.contentBottom());
        }
    }
}
