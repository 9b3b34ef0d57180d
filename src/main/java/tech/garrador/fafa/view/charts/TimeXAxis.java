package tech.garrador.fafa.view.charts;

import android.util.SparseArray;

import com.github.mikephil.charting.components.XAxis;

/**
 * The x axis of the minute chart: labels only at the given minute slots ("09:30", "11:30/13:00",
 * ...) instead of one per x value.
 */
public class TimeXAxis extends XAxis {
    private SparseArray<String> mLabels;

    public void setXLabels(SparseArray<String> labels) {
        mLabels = labels;
    }

    public SparseArray<String> getXLabels() {
        return mLabels;
    }

    @Override
    public String getLabel(int index) {
        return mLabels == null ? super.getLabel(index) : mLabels.get(index);
    }
}
