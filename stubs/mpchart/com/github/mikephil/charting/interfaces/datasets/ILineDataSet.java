// Stand-in for MPAndroidChart 2.2.x's ILineDataSet.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

/**
 * Declares less than the library's ILineDataSet, which also has circle colour, cubic and
 * dashed-line settings.
 */
public interface ILineDataSet extends IDataSet<Entry> {
    float getLineWidth();

    float getCircleRadius();

    boolean isDrawFilledEnabled();
}
