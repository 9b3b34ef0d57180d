// Stand-in for MPAndroidChart 2.2.x's ChartData: the x labels and the data sets of one chart, with their value range.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class ChartData<T extends IDataSet<? extends Entry>> {
    protected List<String> mXVals;
    protected List<T> mDataSets;

    public ChartData(List<String> xVals, List<T> dataSets) {
        mXVals = xVals == null ? new ArrayList<String>() : xVals;
        // Nothing here checks that a set has no more entries than there are x values;
        // MPAndroidChart throws IllegalArgumentException when one has more.
        mDataSets = dataSets == null ? new ArrayList<T>() : dataSets;
    }

    public ChartData(String[] xVals, List<T> dataSets) {
        this(xVals == null ? null : new ArrayList<>(Arrays.asList(xVals)), dataSets);
    }

    protected static <D> List<D> listOf(D dataSet) {
        List<D> list = new ArrayList<>();
        if (dataSet != null) list.add(dataSet);
        return list;
    }

    public List<String> getXVals() {
        return mXVals;
    }

    public int getXValCount() {
        return mXVals.size();
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return index >= 0 && index < mDataSets.size() ? mDataSets.get(index) : null;
    }

    /** Smallest value of the visible sets on this axis (NaN if none). */
    public float getYMin(YAxis.AxisDependency axis) {
        float min = Float.NaN;
        for (T set : mDataSets) {
            float v = set.getYMin();
            if (set.isVisible() && set.getAxisDependency() == axis && !Float.isNaN(v) && !(v >= min)) min = v;
        }
        return min;
    }

    /** Largest value of the visible sets on this axis (NaN if none). */
    public float getYMax(YAxis.AxisDependency axis) {
        float max = Float.NaN;
        for (T set : mDataSets) {
            float v = set.getYMax();
            if (set.isVisible() && set.getAxisDependency() == axis && !Float.isNaN(v) && !(v <= max)) max = v;
        }
        return max;
    }

    public Entry getEntryForHighlight(Highlight highlight) {
        T set = getDataSetByIndex(highlight.getDataSetIndex());
        return set == null ? null : set.getEntryForXIndex(highlight.getXIndex());
    }
}
