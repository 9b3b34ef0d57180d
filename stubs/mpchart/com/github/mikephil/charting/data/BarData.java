// Stand-in for MPAndroidChart 2.2.x's BarData.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;


public class BarData extends BarLineScatterCandleBubbleData<IBarDataSet> {

    public BarData(String[] xVals, IBarDataSet dataSet) {
        super(xVals, listOf(dataSet));
    }
}
