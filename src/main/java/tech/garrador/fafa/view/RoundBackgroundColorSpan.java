/*
 * Span that paints its text range on a rounded rectangle of one color, then redraws the text in
 * another color and size; getSize reports the range's width in the incoming paint.
 */
package tech.garrador.fafa.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class RoundBackgroundColorSpan extends ReplacementSpan {

    private int mColor;
    private int mTvColor;
    private int mTvSize;


    public RoundBackgroundColorSpan(int mColor, int mTvColor, int mTvSize) {
        super();
        this.mColor = mColor;
        this.mTvColor = mTvColor;
        this.mTvSize = mTvSize;
    }


    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return (int) paint.measureText(text, start, end);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x, int top, int y, int bottom, Paint paint) {
        paint.setColor(mColor);
        int height = Math.round(paint.getFontMetrics().descent - paint.getFontMetrics().ascent);
        int width = getSize(paint, text, start, end, paint.getFontMetricsInt());
        canvas.drawRoundRect(new RectF(x, y + paint.ascent(), width + x,y+ paint.descent()/ 2), (paint.descent()+ y) / 2, (y + paint.descent()) / 2, paint);

        // height is measured with the incoming text size and height2 with mTvSize; their
        // difference feeds the vertical offset of the redrawn text.
        paint.setColor(mTvColor);
        paint.setTextSize(mTvSize);
        int height2 = Math.round(paint.getFontMetrics().descent - paint.getFontMetrics().ascent);
        // Horizontal centering measures only the first two characters of the whole text, not of
        // start..end, so the text must be at least two characters long.
        canvas.drawText(text, start, end, x + (width-getSize(paint, text.subSequence(0,2), 0, 2, paint.getFontMetricsInt()))/2, y - (height - height2)/2+ (height - y)/2 , paint);

    }
}
