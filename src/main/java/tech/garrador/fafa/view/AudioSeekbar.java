/*
 * Seekbar that, after its normal drawing, paints a "current/total" time label over its thumb and
 * treats progress and max as milliseconds. The label follows the thumb horizontally and is
 * centered vertically in the bar.
 */
package tech.garrador.fafa.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatSeekBar;

public class AudioSeekbar extends AppCompatSeekBar {

    private Paint mTextPaint;

    private Context mContext;

    public AudioSeekbar(Context context) {
        super(context);
        mContext = context;
        initPaint();
    }

    public AudioSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initPaint();
    }


    public AudioSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initPaint();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect rect = new Rect();

        Drawable thumb = getThumb();
        int width = thumb.getIntrinsicWidth();
        int height = thumb.getIntrinsicHeight();
        int thumbLeft = thumb.getBounds().left;

        String timeCurrentText = generateTime(getProgress());
        String timeMaxText = generateTime(getMax());
        // Thumb bounds are relative to the padded track, so adding the left padding and half the
        // thumb width gives the thumb centre, where the center-aligned text is anchored.
        int x = thumbLeft + getPaddingLeft() + width / 2;
        String timeText = timeCurrentText + "/" + timeMaxText;
        mTextPaint.getTextBounds(timeText, 0, timeText.length(), rect);
        // Placing the baseline half the text height below the middle centers the digits
        // vertically.
        float y = (getHeight() / 2.0f) + (rect.height() / 2.0f);

        canvas.drawText(timeText, x, y, mTextPaint);
    }

    public static int dp2px(Context context, float dpVal) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 3dp at density 1.5 gives 4.5 +
        // 0.5 = 5px.
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private int sp2px(float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    private void initPaint() {
        mTextPaint = new Paint();
        mTextPaint.setColor(Color.parseColor("#457BA9"));
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(sp2px(8));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    private String generateTime(long time) {
        // Converts milliseconds to h:mm:ss and omits the hour part when it is zero. For 3725000,
        // 3725 s gives 1 h, 2 min and 5 s, so the result is "1:02:05". For 65000 the result is
        // "01:05".
        int totalSeconds = (int) (time / 1000);
        int hours = totalSeconds / 3600;
        int minutes = totalSeconds % 3600 / 60;
        int seconds = totalSeconds % 60;

        StringBuffer stringBuffer;

        stringBuffer = new StringBuffer("");
        stringBuffer.append(hours != 0 ? hours + ":" : "");
        stringBuffer.append(minutes < 10 ? "0" + minutes : minutes).append(":");
        stringBuffer.append(seconds < 10 ? "0" + seconds : seconds);
        return stringBuffer.toString();
    }

}
