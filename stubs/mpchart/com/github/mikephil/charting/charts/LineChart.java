// Stand-in for MPAndroidChart 2.2.x's LineChart: draws each line data set as a polyline (broken at NaN values), optionally filled.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawData(Canvas canvas) {
        // The fill closes down to the bottom of the content area here, whereas MPAndroidChart
        // fills to a line picked by the set's fill formatter.
        float bottom = mViewPortHandler.contentBottom();
        for (ILineDataSet set : mData.getDataSets()) {
            if (!set.isVisible()) continue;
            Path line = new Path();
            Path fill = new Path();
            float firstX = 0f, lastX = 0f;
            boolean open = false;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (Float.isNaN(e.getVal())) {
                    if (open) closeFill(fill, firstX, lastX, bottom);
                    open = false;
                    continue;
                }
                float x = xPixel(e.getXIndex());
                float y = yPixel(e.getVal(), set.getAxisDependency());
                if (!open) {
                    line.moveTo(x, y);
                    fill.moveTo(x, y);
                    firstX = x;
                    open = true;
                } else {
                    line.lineTo(x, y);
                    fill.lineTo(x, y);
                }
                lastX = x;
                // Dots are drawn whenever the radius is positive and take the line's colours.
                // MPAndroidChart uses its own circle colours and a separate switch for drawing
                // circles.
                if (set.getCircleRadius() > 0f) {
                    mRenderPaint.setStyle(Paint.Style.FILL);
                    mRenderPaint.setColor(set.getColor(i));
                    canvas.drawCircle(x, y, Utils.convertDpToPixel(set.getCircleRadius()), mRenderPaint);
                }
            }
            if (open) closeFill(fill, firstX, lastX, bottom);
            if (set.isDrawFilledEnabled()) {
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setColor(set.getColor());
                // The fill alpha is fixed at 85 here; MPAndroidChart uses the set's own fill
                // alpha, which only defaults to 85.
                mRenderPaint.setAlpha(85);
                canvas.drawPath(fill, mRenderPaint);
                mRenderPaint.setAlpha(255);
            }
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setColor(set.getColor());
            mRenderPaint.setStrokeWidth(Utils.convertDpToPixel(set.getLineWidth()));
            canvas.drawPath(line, mRenderPaint);
        }
    }

    private static void closeFill(Path fill, float firstX, float lastX, float bottom) {
        fill.lineTo(lastX, bottom);
        fill.lineTo(firstX, bottom);
        fill.close();
    }
}
