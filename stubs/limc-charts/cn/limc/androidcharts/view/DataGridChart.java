// Stand-in for limc Android-Charts' grid chart base.
package cn.limc.androidcharts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import cn.limc.androidcharts.common.IDataCursor;
import cn.limc.androidcharts.entity.DateValueEntity;
import cn.limc.androidcharts.entity.LineEntity;
import cn.limc.androidcharts.event.IDisplayCursorListener;
import cn.limc.androidcharts.event.ITouchable;
import cn.limc.androidcharts.event.ITouchedIndexListener;

/**
 * A View with a bordered data area, latitude (value) and longitude (date) grid lines with titles, and a sliding window
 * of the data (displayFrom/displayNumber). A drag slides the window and tells the cursor listener; a tap selects a data
 * index, draws cross lines there and tells the touched-index listener.
 */
public abstract class DataGridChart extends View implements IDataCursor, ITouchable {
    public static final int AXIS_X_POSITION_BOTTOM = 1;
    public static final int AXIS_Y_POSITION_LEFT = 4;

    protected int axisXColor = Color.RED, axisYColor = Color.RED;
    protected int latitudeColor = Color.GRAY, longitudeColor = Color.GRAY, borderColor = Color.RED;
    protected int latitudeFontColor = Color.RED, longitudeFontColor = Color.WHITE, crossLinesColor = Color.CYAN;
    protected int latitudeNum = 4, longitudeNum = 3;
    protected boolean displayLatitude = true, displayLongitude = true, displayLatitudeTitle = true, displayLongitudeTitle = true;
    protected int axisXPosition = AXIS_X_POSITION_BOTTOM, axisYPosition = AXIS_Y_POSITION_LEFT;
    protected float paddingTop, paddingBottom, paddingLeft, paddingRight;
    protected int displayFrom, displayNumber = 50;
    protected double maxValue, minValue;
    protected float[] noneDisplayValue = new float[0];
    protected String axisXDateSourceFormat, axisXDateTargetFormat;
    protected IDisplayCursorListener onDisplayCursorListener;
    protected ITouchedIndexListener touchedIndexListener;
    protected int selectedIndex = -1;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final RectF quadrant = new RectF();
    private float touchStartX;
    private boolean sliding;

    public DataGridChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // ---- what subclasses draw ----

    /** Number of data items (the x slots). */
    protected abstract int dataSize();

    /** Widens range[0] (min) and range[1] (max) by the item at index. */
    protected abstract void addToRange(int index, double[] range);

    /** Date of the item at index, for the longitude titles. */
    protected abstract int dateAt(int index);

    protected abstract void drawData(Canvas canvas);

    // ---- settings ----

    public void setAxisXColor(int c) { axisXColor = c; }

    public void setAxisYColor(int c) { axisYColor = c; }

    public void setLatitudeColor(int c) { latitudeColor = c; }

    public void setLongitudeColor(int c) { longitudeColor = c; }

    public void setBorderColor(int c) { borderColor = c; }

    public void setLatitudeFontColor(int c) { latitudeFontColor = c; }

    public void setLongitudeFontColor(int c) { longitudeFontColor = c; }

    public void setCrossLinesColor(int c) { crossLinesColor = c; }

    public void setLatitudeNum(int n) { latitudeNum = Math.max(1, n); }

    public void setLongitudeNum(int n) { longitudeNum = Math.max(1, n); }

    public void setDisplayLatitude(boolean b) { displayLatitude = b; }

    public void setDisplayLongitude(boolean b) { displayLongitude = b; }

    public void setDisplayLatitudeTitle(boolean b) { displayLatitudeTitle = b; }

    public void setDisplayLongitudeTitle(boolean b) { displayLongitudeTitle = b; }

    public void setAxisXPosition(int p) { axisXPosition = p; }

    public void setAxisYPosition(int p) { axisYPosition = p; }

    public void setDataQuadrantPaddingTop(float p) { paddingTop = p; }

    public void setDataQuadrantPaddingBottom(float p) { paddingBottom = p; }

    public void setDataQuadrantPaddingLeft(float p) { paddingLeft = p; }

    public void setDataQuadrantPaddingRight(float p) { paddingRight = p; }

    public void setMaxValue(double v) { maxValue = v; }

    public void setMinValue(double v) { minValue = v; }

    /** Values equal to one of these are neither drawn nor counted in the range. */
    public void setNoneDisplayValue(float[] values) { noneDisplayValue = values == null ? new float[0] : values; }

    public void setAxisXDateSourceFormat(String f) { axisXDateSourceFormat = f; }

    public void setAxisXDateTargetFormat(String f) { axisXDateTargetFormat = f; }

    public void setOnDisplayCursorListener(IDisplayCursorListener l) { onDisplayCursorListener = l; }

    public void setTouchedIndexListener(ITouchedIndexListener l) { touchedIndexListener = l; }

    public void setDisplayFrom(int from) { displayFrom = Math.max(0, from); }

    public void setDisplayNumber(int number) { displayNumber = Math.max(1, number); }

    /** The stand-in does not zoom, so no smallest window is kept. */
    public void setMinDisplayNumber(int number) { }

    public int getDisplayTo() { return Math.min(dataSize(), displayFrom + displayNumber); }

    // ---- geometry ----

    protected boolean isNoneDisplay(double v) {
        if (Double.isNaN(v)) return true;
        for (float n : noneDisplayValue) if (v == n) return true;
        return false;
    }

    protected float stickWidth() {
        return quadrant.width() / Math.max(1, displayNumber);
    }

    /** Pixel x of the centre of a data index. */
    protected float xOf(int index) {
        return quadrant.left + (index - displayFrom + 0.5f) * stickWidth();
    }

    /** Pixel y of a value. */
    protected float yOf(double value) {
        double range = maxValue - minValue;
        return (float) (quadrant.bottom - (value - minValue) / (range == 0 ? 1 : range) * quadrant.height());
    }

    private void calcValueRange() {
        double[] range = {Double.MAX_VALUE, -Double.MAX_VALUE};
        for (int i = displayFrom; i < getDisplayTo(); i++) addToRange(i, range);
        if (range[0] > range[1]) return; // no data shown: keep the given range
        if (range[0] == range[1]) {
            range[0] -= 1;
            range[1] += 1;
        }
        minValue = range[0];
        maxValue = range[1];
    }

    protected void addLinesToRange(List<LineEntity<DateValueEntity>> lines, int index, double[] range) {
        if (lines == null) return;
        for (LineEntity<DateValueEntity> line : lines) {
            if (!line.isDisplay() || line.getLineData() == null || index >= line.getLineData().size()) continue;
            float v = line.getLineData().get(index).getValue();
            if (isNoneDisplay(v)) continue;
            range[0] = Math.min(range[0], v);
            range[1] = Math.max(range[1], v);
        }
    }

    protected void drawLines(Canvas canvas, List<LineEntity<DateValueEntity>> lines) {
        if (lines == null) return;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1.5f);
        for (LineEntity<DateValueEntity> line : lines) {
            if (!line.isDisplay() || line.getLineData() == null) continue;
            paint.setColor(line.getLineColor());
            canvas.drawPath(linePath(line), paint);
        }
    }

    protected Path linePath(LineEntity<DateValueEntity> line) {
        Path path = new Path();
        boolean open = false;
        List<DateValueEntity> data = line.getLineData();
        for (int i = displayFrom; i < Math.min(data.size(), displayFrom + displayNumber); i++) {
            float v = data.get(i).getValue();
            if (isNoneDisplay(v)) {
                open = false;
                continue;
            }
            if (open) path.lineTo(xOf(i), yOf(v));
            else path.moveTo(xOf(i), yOf(v));
            open = true;
        }
        return path;
    }

    private String dateTitle(int date) {
        String s = String.valueOf(date);
        if (axisXDateSourceFormat == null || axisXDateTargetFormat == null) return s;
        try {
            return new SimpleDateFormat(axisXDateTargetFormat, Locale.getDefault())
                    .format(new SimpleDateFormat(axisXDateSourceFormat, Locale.getDefault()).parse(s));
        } catch (ParseException e) {
            return s;
        }
    }

    // ---- drawing ----

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float font = 10 * getResources().getDisplayMetrics().density;
        paint.setTextSize(font);
        paint.setPathEffect(null);
        calcValueRange();
        float titleW = displayLatitudeTitle ? paint.measureText(String.format(Locale.US, "%.2f", maxValue)) + 6 : 0;
        float titleH = displayLongitudeTitle ? font + 6 : 0;
        boolean yLeft = axisYPosition == AXIS_Y_POSITION_LEFT;
        boolean xBottom = axisXPosition == AXIS_X_POSITION_BOTTOM;
        quadrant.set((yLeft ? titleW : 0) + paddingLeft, (xBottom ? 0 : titleH) + paddingTop + 1,
                getWidth() - (yLeft ? 0 : titleW) - paddingRight - 1, getHeight() - (xBottom ? titleH : 0) - paddingBottom - 1);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1f);
        for (int k = 0; k <= latitudeNum; k++) {
            float y = quadrant.bottom - k * quadrant.height() / latitudeNum;
            if (displayLatitude) {
                paint.setColor(latitudeColor);
                canvas.drawLine(quadrant.left, y, quadrant.right, y, paint);
            }
            if (displayLatitudeTitle) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(latitudeFontColor);
                paint.setTextAlign(yLeft ? Paint.Align.RIGHT : Paint.Align.LEFT);
                String t = String.format(Locale.US, "%.2f", minValue + k * (maxValue - minValue) / latitudeNum);
                canvas.drawText(t, yLeft ? quadrant.left - 3 : quadrant.right + 3, Math.max(font, Math.min(quadrant.bottom, y + font / 3)), paint);
                paint.setStyle(Paint.Style.STROKE);
            }
        }
        for (int k = 0; k <= longitudeNum; k++) {
            float x = quadrant.left + k * quadrant.width() / longitudeNum;
            if (displayLongitude) {
                paint.setColor(longitudeColor);
                canvas.drawLine(x, quadrant.top, x, quadrant.bottom, paint);
            }
            int index = displayFrom + Math.min(displayNumber - 1, k * displayNumber / longitudeNum);
            if (displayLongitudeTitle && index < dataSize()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(longitudeFontColor);
                paint.setTextAlign(k == 0 ? Paint.Align.LEFT : k == longitudeNum ? Paint.Align.RIGHT : Paint.Align.CENTER);
                canvas.drawText(dateTitle(dateAt(index)), x, xBottom ? getHeight() - 3 : font, paint);
                paint.setStyle(Paint.Style.STROKE);
            }
        }
        paint.setColor(borderColor);
        canvas.drawRect(quadrant, paint);
        paint.setColor(axisXColor);
        float ax = xBottom ? quadrant.bottom : quadrant.top;
        canvas.drawLine(quadrant.left, ax, quadrant.right, ax, paint);
        paint.setColor(axisYColor);
        float ay = yLeft ? quadrant.left : quadrant.right;
        canvas.drawLine(ay, quadrant.top, ay, quadrant.bottom, paint);

        canvas.save();
        canvas.clipRect(quadrant);
        drawData(canvas);
        canvas.restore();

        // Only a vertical line is drawn at the selected index. The library's grid chart also draws
        // the horizontal cross line and its title boxes when the chart is touched.
        if (selectedIndex >= displayFrom && selectedIndex < getDisplayTo()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(crossLinesColor);
            float x = xOf(selectedIndex);
            canvas.drawLine(x, quadrant.top, x, quadrant.bottom, paint);
        }
    }

    // ---- touch ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dataSize() == 0) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = event.getX();
                sliding = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - touchStartX;
                if (!sliding && Math.abs(dx) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) return true;
                sliding = true;
                int steps = (int) (dx / stickWidth());
                if (steps != 0) {
                    int max = Math.max(0, dataSize() - displayNumber);
                    int from = Math.max(0, Math.min(max, displayFrom - steps));
                    touchStartX += steps * stickWidth();
                    if (from != displayFrom) {
                        displayFrom = from;
                        if (onDisplayCursorListener != null) onDisplayCursorListener.onCursorChanged(this, displayFrom, displayNumber);
                        invalidate();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!sliding) {
                    int index = displayFrom + (int) ((event.getX() - quadrant.left) / stickWidth());
                    if (index >= displayFrom && index < getDisplayTo()) {
                        selectedIndex = index;
                        if (touchedIndexListener != null) touchedIndexListener.onSelectedIndexChanged(this, index);
                        invalidate();
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
