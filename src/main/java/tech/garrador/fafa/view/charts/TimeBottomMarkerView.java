package tech.garrador.fafa.view.charts;

import android.content.Context;

/**
 * The time label under the minute chart, centred under the highlighted minute.
 * The chart sets its text with setData before drawing it.
 */
public class TimeBottomMarkerView extends TimeLeftMarkerView {

    public TimeBottomMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
    }

    @Override
    public int getXOffset(float xpos) {
        return -getWidth() / 2;
    }

    @Override
    public int getYOffset(float ypos) {
        return 0;
    }
}
