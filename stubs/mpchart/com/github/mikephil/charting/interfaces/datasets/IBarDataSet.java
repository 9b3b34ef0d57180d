// Stand-in for MPAndroidChart 2.2.x's IBarDataSet.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

/**
 * Declares only bar space and highlight alpha, unlike the library's IBarDataSet, which also
 * declares stacking and bar-shadow accessors.
 */
public interface IBarDataSet extends IDataSet<BarEntry> {
    float getBarSpace();

    int getHighLightAlpha();
}
