// Stand-in for MPAndroidChart 2.2.x's BarLineChartBase.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Utils;

/**
 * A chart with an x axis and a left and right y axis; it lays out the plot area, draws grid,
 * borders, labels, limit lines, the data (through drawData) and the highlight with its marker, and selects the value
 * under a touch.
 */
public abstract class BarLineChartBase<T extends BarLineScatterCandleBubbleData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected boolean mDrawBorders;
    protected Paint mBorderPaint;
    protected Paint mGridPaint;
    protected Paint mLabelPaint;
    protected Paint mRenderPaint;
    protected Paint mHighlightPaint;
    protected boolean mScaleXEnabled = true, mScaleYEnabled = true;
    private boolean mCustomViewPortEnabled;
    private int mLastTouchedIndex = -1;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mBorderPaint = new Paint();
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.BLACK);
        mBorderPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGridPaint.setStyle(Paint.Style.STROKE);
        mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHighlightPaint.setStyle(Paint.Style.STROKE);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    /**
     * Both flags are stored, but no touch in this stub pans or zooms. In the library, enabling
     * scaling lets a pinch gesture zoom the chart.
     */
    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    /** Border width in dp. */
    public void setBorderWidth(float width) {
        mBorderPaint.setStrokeWidth(Utils.convertDpToPixel(width));
    }

    public void setBorderColor(int color) {
        mBorderPaint.setColor(color);
    }

    /** Fixed offsets of the plot area, in pixels; automatic offsets stop until resetViewPortOffsets. */
    public void setViewPortOffsets(final float left, final float top, final float right, final float bottom) {
        mCustomViewPortEnabled = true;
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
        invalidate();
    }

    public void resetViewPortOffsets() {
        mCustomViewPortEnabled = false;
        calculateOffsets();
    }

    @Override
    public void notifyDataSetChanged() {
        calcMinMax();
        super.notifyDataSetChanged();
    }

    protected void calcMinMax() {
        if (mData == null) return;
        mAxisLeft.calculate(mData.getYMin(YAxis.AxisDependency.LEFT), mData.getYMax(YAxis.AxisDependency.LEFT));
        mAxisRight.calculate(mData.getYMin(YAxis.AxisDependency.RIGHT), mData.getYMax(YAxis.AxisDependency.RIGHT));
    }

    private float labelWidth(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) return 0f;
        mLabelPaint.setTextSize(axis.getTextSize());
        return Math.max(mLabelPaint.measureText(axis.getFormattedLabel(axis.mAxisMinimum)),
                mLabelPaint.measureText(axis.getFormattedLabel(axis.mAxisMaximum))) + Utils.convertDpToPixel(10f);
    }

    @Override
    protected void calculateOffsets() {
        if (mCustomViewPortEnabled || mAxisLeft == null) return;
        float base = Utils.convertDpToPixel(5f);
        float xLabels = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled() ? mXAxis.getTextSize() * 1.5f : 0f;
        boolean top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP || mXAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED;
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM || mXAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED;
        float legend = mLegend.isEnabled() && mData != null && mData.getDataSetCount() > 0 ? mLegend.getTextSize() * 1.8f : 0f;
        mViewPortHandler.restrainViewPort(
                mExtraLeftOffset + Math.max(base, labelWidth(mAxisLeft)),
                mExtraTopOffset + base + (top ? xLabels : 0f),
                mExtraRightOffset + Math.max(base, labelWidth(mAxisRight)),
                mExtraBottomOffset + base + (bottom ? xLabels : 0f) + legend);
        invalidate();
    }

    /** Pixel x of the centre of an x index's slot. */
    protected float xPixel(float xIndex) {
        // Every chart type here centres each x index in an equal slot, so with 4 x values and a
        // 400 px plot, index 0 sits at 50 px. The library's line chart instead puts the first
        // index on the left edge and the last on the right edge.
        int count = Math.max(1, mData == null ? 1 : mData.getXValCount());
        RectF c = mViewPortHandler.getContentRect();
        return c.left + (xIndex + 0.5f) * c.width() / count;
    }

    /** Pixel y of a value on an axis. */
    protected float yPixel(float value, YAxis.AxisDependency axis) {
        YAxis a = getAxis(axis);
        RectF c = mViewPortHandler.getContentRect();
        float range = a.mAxisMaximum - a.mAxisMinimum;
        return c.bottom - (value - a.mAxisMinimum) / (range == 0f ? 1f : range) * c.height();
    }

    /** x index under a pixel x, or -1 outside the plot. */
    public int getXIndexForPixel(float x) {
        RectF c = mViewPortHandler.getContentRect();
        if (mData == null || mData.getXValCount() == 0 || x < c.left || x > c.right) return -1;
        return Math.min(mData.getXValCount() - 1, (int) ((x - c.left) / c.width() * mData.getXValCount()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) return;
        RectF c = mViewPortHandler.getContentRect();
        drawGrid(canvas, c);
        canvas.save();
        canvas.clipRect(c);
        drawData(canvas);
        canvas.restore();
        drawLimitLines(canvas, mAxisLeft, c);
        drawLimitLines(canvas, mAxisRight, c);
        if (mDrawBorders) canvas.drawRect(c, mBorderPaint);
        drawLabels(canvas, c);
        drawLegend(canvas, c);
        if (valuesToHighlight()) {
            drawHighlighted(canvas, mIndicesToHighlight);
            drawMarkers(canvas);
        }
    }

    protected abstract void drawData(Canvas canvas);

    private int xLabelStep() {
        return Math.max(1, (int) Math.ceil(mData.getXValCount() / 6f));
    }

    protected void drawGrid(Canvas canvas, RectF c) {
        mGridPaint.setStrokeWidth(1f);
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            mGridPaint.setColor(mXAxis.getGridColor());
            // In the library, x grid lines and labels are thinned by a modulus worked out from
            // label width and zoom. Here grid lines step by a fixed ceil(count / 6), so 20 x
            // values give a line at every fourth index, while drawLabels still writes every
            // non-empty label.
            for (int i = 0; i < mData.getXValCount(); i += xLabelStep()) canvas.drawLine(xPixel(i), c.top, xPixel(i), c.bottom, mGridPaint);
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled() || !axis.isDrawGridLinesEnabled()) continue;
            mGridPaint.setColor(axis.getGridColor());
            int n = axis.getLabelCount();
            for (int i = 0; i < n; i++) {
                float y = c.bottom - i * c.height() / (n - 1);
                canvas.drawLine(c.left, y, c.right, y, mGridPaint);
            }
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            mGridPaint.setColor(mXAxis.getAxisLineColor());
            float y = mXAxis.getPosition() == XAxis.XAxisPosition.TOP ? c.top : c.bottom;
            canvas.drawLine(c.left, y, c.right, y, mGridPaint);
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) {
            mGridPaint.setColor(mAxisLeft.getAxisLineColor());
            canvas.drawLine(c.left, c.top, c.left, c.bottom, mGridPaint);
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawAxisLineEnabled()) {
            mGridPaint.setColor(mAxisRight.getAxisLineColor());
            canvas.drawLine(c.right, c.top, c.right, c.bottom, mGridPaint);
        }
    }

    protected void drawLimitLines(Canvas canvas, YAxis axis, RectF c) {
        for (LimitLine l : axis.getLimitLines()) {
            float y = yPixel(l.getLimit(), axis.getAxisDependency());
            if (y < c.top || y > c.bottom) continue;
            mGridPaint.setColor(l.getLineColor());
            mGridPaint.setStrokeWidth(Utils.convertDpToPixel(l.getLineWidth()));
            mGridPaint.setPathEffect(l.getDashPathEffect());
            canvas.drawLine(c.left, y, c.right, y, mGridPaint);
            mGridPaint.setPathEffect(null);
        }
    }

    protected void drawLabels(Canvas canvas, RectF c) {
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) continue;
            boolean left = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
            mLabelPaint.setColor(axis.getTextColor());
            mLabelPaint.setTextSize(axis.getTextSize());
            mLabelPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
            int n = axis.getLabelCount();
            for (int i = 0; i < n; i++) {
                // Labels are spread evenly from the axis minimum to its maximum in n - 1 equal
                // steps. By default the library instead rounds the interval to a significant
                // value, so its labels fall on round numbers.
                float value = axis.mAxisMinimum + i * (axis.mAxisMaximum - axis.mAxisMinimum) / (n - 1);
                float y = Math.max(c.top + axis.getTextSize(), Math.min(c.bottom, yPixel(value, axis.getAxisDependency()) + axis.getTextSize() / 3f));
                canvas.drawText(axis.getFormattedLabel(value), left ? c.left - 5 : c.right + 5, y, mLabelPaint);
            }
        }
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) return;
        mLabelPaint.setColor(mXAxis.getTextColor());
        mLabelPaint.setTextSize(mXAxis.getTextSize());
        mLabelPaint.setTextAlign(Paint.Align.CENTER);
        float y = mXAxis.getPosition() == XAxis.XAxisPosition.TOP ? c.top - 5 : c.bottom + mXAxis.getTextSize() * 1.2f;
        for (int i = 0; i < mData.getXValCount(); i++) {
            String label = mXAxis.getLabel(i);
            if (label != null && label.length() > 0) canvas.drawText(label, xPixel(i), y, mLabelPaint);
        }
    }

    protected void drawLegend(Canvas canvas, RectF c) {
        if (!mLegend.isEnabled()) return;
        float size = mLegend.getTextSize();
        float x = c.left;
        float y = getHeight() - size * 0.5f;
        mLabelPaint.setTextSize(size);
        mLabelPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor(set.getColor());
            canvas.drawRect(x, y - size, x + size, y, mRenderPaint);
            mLabelPaint.setColor(mLegend.getTextColor());
            String label = set.getLabel() == null ? "" : set.getLabel();
            canvas.drawText(label, x + size * 1.4f, y, mLabelPaint);
            x += size * 3f + mLabelPaint.measureText(label);
        }
    }

    /** Draws a cross through each highlighted value. */
    protected void drawHighlighted(Canvas canvas, Highlight[] highlights) {
        RectF c = mViewPortHandler.getContentRect();
        for (Highlight h : highlights) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(h.getDataSetIndex());
            Entry e = mData.getEntryForHighlight(h);
            if (set == null || e == null || !set.isHighlightEnabled()) continue;
            mHighlightPaint.setColor(set.getHighLightColor());
            float x = xPixel(h.getXIndex());
            canvas.drawLine(x, c.top, x, c.bottom, mHighlightPaint);
            if (!Float.isNaN(e.getVal())) {
                float y = yPixel(e.getVal(), set.getAxisDependency());
                canvas.drawLine(c.left, y, c.right, y, mHighlightPaint);
            }
        }
    }

    /** Draws the marker view at the first highlighted value. */
    protected void drawMarkers(Canvas canvas) {
        if (mMarkerView == null || !mDrawMarkerViews) return;
        // Only the first highlight gets a marker. The library draws one for each highlighted value
        // that lies inside the view port.
        Highlight h = mIndicesToHighlight[0];
        IDataSet<? extends Entry> set = mData.getDataSetByIndex(h.getDataSetIndex());
        Entry e = mData.getEntryForHighlight(h);
        if (set == null || e == null) return;
        mMarkerView.refreshContent(e, h);
        mMarkerView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        mMarkerView.layout(0, 0, mMarkerView.getMeasuredWidth(), mMarkerView.getMeasuredHeight());
        float y = Float.isNaN(e.getVal()) ? mViewPortHandler.contentTop() : yPixel(e.getVal(), set.getAxisDependency());
        mMarkerView.draw(canvas, xPixel(h.getXIndex()), y);
    }

    /** A touch highlights the value under it and tells the listener; touching the highlighted value again clears it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only tap and drag highlighting is handled here. The library's touch listener also drags,
        // flings and pinch-zooms the chart.
        if (mData == null || !mHighLightPerTapEnabled) return super.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) return true;
        int index = getXIndexForPixel(event.getX());
        if (index < 0) return true;
        if (action == MotionEvent.ACTION_DOWN && valuesToHighlight() && mIndicesToHighlight[0].getXIndex() == index) {
            mLastTouchedIndex = -1;
            highlightValue(null, true);
            return true;
        }
        if (index == mLastTouchedIndex && valuesToHighlight()) return true;
        mLastTouchedIndex = index;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            if (set.isHighlightEnabled() && set.getEntryForXIndex(index) != null) {
                highlightValue(new Highlight(index, i), true);
                break;
            }
        }
        return true;
    }
}
