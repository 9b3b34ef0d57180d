// Stand-in for MPAndroidChart 2.2.x's YAxis: value range (from the data or fixed), label count and formatter of a left or right axis.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.YAxisValueFormatter;

import java.text.DecimalFormat;

public class YAxis extends AxisBase {
    public enum AxisDependency {
        LEFT, RIGHT
    }

    private final AxisDependency mAxisDependency;
    private int mLabelCount = 6;
    private boolean mStartAtZero = true;
    private boolean mCustomAxisMin, mCustomAxisMax;
    private YAxisValueFormatter mYAxisValueFormatter;
    public float mAxisMinimum, mAxisMaximum;

    public YAxis(AxisDependency position) {
        mAxisDependency = position;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    public void setLabelCount(int count, boolean force) {
        // The force flag is ignored here; MPAndroidChart keeps it and then spreads exactly that
        // many labels evenly.
        mLabelCount = Math.max(2, Math.min(25, count));
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public void setStartAtZero(boolean startAtZero) {
        mStartAtZero = startAtZero;
    }

    public void setAxisMinValue(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public void setAxisMaxValue(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
    }

    /** Sets the drawn range from the data's range, keeping fixed ends and starting at zero when asked. */
    public void calculate(float dataMin, float dataMax) {
        if (Float.isNaN(dataMin) || Float.isNaN(dataMax)) {
            dataMin = 0f;
            dataMax = 0f;
        }
        // No spacing is added above or below the data here; MPAndroidChart pads the axis range by
        // 10 percent of it at each end by default.
        float min = mCustomAxisMin ? mAxisMinimum : (mStartAtZero ? Math.min(0f, dataMin) : dataMin);
        float max = mCustomAxisMax ? mAxisMaximum : (mStartAtZero ? Math.max(0f, dataMax) : dataMax);
        if (max <= min) {
            if (!mCustomAxisMax) max = min + 1f;
            else if (!mCustomAxisMin) min = max - 1f;
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
    }

    public void setValueFormatter(YAxisValueFormatter formatter) {
        mYAxisValueFormatter = formatter;
    }

    public String getFormattedLabel(float value) {
        if (mYAxisValueFormatter != null) return mYAxisValueFormatter.getFormattedValue(value, this);
        return new DecimalFormat("###,###,##0.##").format(value);
    }
}
