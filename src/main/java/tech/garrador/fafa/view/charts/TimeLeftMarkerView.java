package tech.garrador.fafa.view.charts;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import tech.garrador.fafa.R;

/**
 * The price label at the left edge of the minute chart, level with the highlighted minute.
 * The chart sets its text with setData before drawing it.
 */
public class TimeLeftMarkerView extends MarkerView {
    private final TextView markerTv;

    public TimeLeftMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        markerTv = (TextView) findViewById(R.id.marker_tv);
    }

    public void setData(String text) {
        markerTv.setText(text);
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        setData(String.format(java.util.Locale.US, "%.2f", e.getVal()));
    }

    @Override
    public int getXOffset(float xpos) {
        return 0;
    }

    @Override
    public int getYOffset(float ypos) {
        return -getHeight() / 2;
    }
}
