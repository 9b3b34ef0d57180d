package tech.garrador.fafa.view.charts;

import android.content.Context;

/**
 * The change (percent) label at the right edge of the minute chart, level with the highlighted minute.
 * The chart sets its text with setData before drawing it.
 */
public class TimeRightMarkerView extends TimeLeftMarkerView {

    public TimeRightMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
    }

    @Override
    public int getXOffset(float xpos) {
        return -getWidth();
    }
}
