package tech.garrador.fafa.view.charts;

import com.github.mikephil.charting.components.YAxis;

/**
 * A y axis of the minute chart. It can show only its minimum and maximum labels, append a unit to
 * the maximum label ("万手"), and keep its range symmetric about a base value (the previous
 * close, or 0 % on the change axis) so that the base sits in the middle.
 */
public class TimeYAxis extends YAxis {
    private boolean mShowOnlyMinMax;
    private String mUnit;
    private float mBaseValue = Float.NaN;

    public TimeYAxis(AxisDependency position) {
        super(position);
    }

    public void setShowOnlyMinMax(boolean showOnlyMinMax) {
        mShowOnlyMinMax = showOnlyMinMax;
    }

    public void setShowMaxAndUnit(String unit) {
        mUnit = unit;
    }

    public void setBaseValue(float baseValue) {
        mBaseValue = baseValue;
    }

    @Override
    public int getLabelCount() {
        return mShowOnlyMinMax ? 2 : super.getLabelCount();
    }

    @Override
    public String getFormattedLabel(float value) {
        String label = super.getFormattedLabel(value);
        return mUnit != null && value == mAxisMaximum ? label + mUnit : label;
    }

    @Override
    public void calculate(float dataMin, float dataMax) {
        super.calculate(dataMin, dataMax);
        if (!Float.isNaN(mBaseValue)) {
            float half = Math.max(Math.abs(mAxisMaximum - mBaseValue), Math.abs(mBaseValue - mAxisMinimum));
            mAxisMinimum = mBaseValue - half;
            mAxisMaximum = mBaseValue + half;
        }
    }
}
