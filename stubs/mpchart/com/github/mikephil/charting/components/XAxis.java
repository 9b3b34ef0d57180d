// Stand-in for MPAndroidChart 2.2.x's XAxis: the x labels (one slot per x value) and where they are drawn.
package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

public class XAxis extends AxisBase {
    public enum XAxisPosition {
        TOP, BOTTOM, BOTH_SIDED
    }

    /** The chart's x values, set with its data. */
    public List<String> mValues = new ArrayList<>();
    private XAxisPosition mPosition = XAxisPosition.TOP;

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }

    public void setValues(List<String> values) {
        mValues = values;
    }

    /** The label drawn at an x index, or null for none. */
    public String getLabel(int index) {
        return index >= 0 && index < mValues.size() ? mValues.get(index) : null;
    }
}
