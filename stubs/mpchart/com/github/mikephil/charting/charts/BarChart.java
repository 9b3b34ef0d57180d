// Stand-in for MPAndroidChart 2.2.x's BarChart: draws each bar data set as bars from the axis base to the value, side by side.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends BarLineChartBase<BarData> {
    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawData(Canvas canvas) {
        // Unlike the library, where data sets draw their values by default, no value text is drawn
        // above the bars.
        int sets = Math.max(1, mData.getDataSetCount());
        float slot = mViewPortHandler.contentWidth() / Math.max(1, mData.getXValCount());
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IBarDataSet set = mData.getDataSetByIndex(s);
            if (!set.isVisible()) continue;
            float width = slot * (1f - set.getBarSpace()) / sets;
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                if (Float.isNaN(e.getVal())) continue;
                float left = xPixel(e.getXIndex()) - slot * (1f - set.getBarSpace()) / 2f + s * width;
                float base = yPixel(Math.max(0f, getAxis(set.getAxisDependency()).mAxisMinimum), set.getAxisDependency());
                float top = yPixel(e.getVal(), set.getAxisDependency());
                mRenderPaint.setColor(set.getColor(i));
                canvas.drawRect(left, Math.min(top, base), left + width, Math.max(top, base), mRenderPaint);
            }
        }
    }

    /** A highlighted bar is overlaid in the set's highlight colour and alpha. */
    @Override
    protected void drawHighlighted(Canvas canvas, Highlight[] highlights) {
        float slot = mViewPortHandler.contentWidth() / Math.max(1, mData.getXValCount());
        for (Highlight h : highlights) {
            IBarDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
            BarEntry e = set == null ? null : set.getEntryForXIndex(h.getXIndex());
            if (e == null || !set.isHighlightEnabled() || Float.isNaN(e.getVal())) continue;
            mHighlightPaint.setStyle(Paint.Style.FILL);
            mHighlightPaint.setColor(set.getHighLightColor());
            mHighlightPaint.setAlpha(set.getHighLightAlpha());
            float half = slot * (1f - set.getBarSpace()) / 2f;
            float x = xPixel(h.getXIndex());
            float base = yPixel(Math.max(0f, getAxis(set.getAxisDependency()).mAxisMinimum), set.getAxisDependency());
            float top = yPixel(e.getVal(), set.getAxisDependency());
            canvas.drawRect(x - half, Math.min(top, base), x + half, Math.max(top, base), mHighlightPaint);
            mHighlightPaint.setStyle(Paint.Style.STROKE);
        }
    }
}
