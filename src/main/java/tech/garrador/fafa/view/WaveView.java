/*
 * Draws two filled sine waves a quarter period apart and animates them by redrawing itself. Each
 * onDraw advances the shared phase and asks for the next frame, so the loop runs only as long as
 * frames keep being drawn.
 */
package tech.garrador.fafa.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Two moving sine waves filling the lower half of the view, the "on air" sign of a live row. The
 * waves move only while the view is attached and shown.
 */
public class WaveView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private float mPhase;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        drawWave(canvas, w, h, mPhase, Color.argb(0x66, 0xFF, 0x55, 0x55));
        // The second wave is shifted by π/2 and painted over the first with a higher alpha.
        drawWave(canvas, w, h, mPhase + (float) Math.PI / 2, Color.argb(0xCC, 0xFF, 0x33, 0x33));
        if (isShown()) {
            // At 0.15 rad per frame a full cycle takes about 42 frames; a zero size or a hidden
            // view posts no next frame.
            mPhase += 0.15f;
            postInvalidateOnAnimation();
        }
    }

    private void drawWave(Canvas canvas, int w, int h, float phase, int color) {
        // For h = 80 the crests run from y 30 to 50 and the fill reaches the bottom edge; one sine
        // period spans the whole width.
        float amplitude = h / 8f;
        float base = h / 2f;
        mPath.reset();
        mPath.moveTo(0, h);
        for (int x = 0; x <= w; x += 2) {
            mPath.lineTo(x, base + amplitude * (float) Math.sin(2 * Math.PI * x / w + phase));
        }
        mPath.lineTo(w, h);
        mPath.close();
        mPaint.setColor(color);
        canvas.drawPath(mPath, mPaint);
    }
}
