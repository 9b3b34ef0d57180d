// Stand-in for bm-library's PhotoView: an ImageView that zooms its image with a double tap (and back).
package com.bm.library;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    private GestureDetector detector;
    private ScaleType normalType;
    private boolean zoomed;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                toggleZoom(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    private void toggleZoom(float x, float y) {
        if (zoomed) {
            super.setScaleType(normalType);
        } else {
            normalType = getScaleType();
            Matrix m = new Matrix(getImageMatrix());
            // Zoom here is a fixed twofold scale about the tap point, with no pinch zoom, dragging
            // or animation, unlike the library's PhotoView, which supports pinch zoom and
            // dragging.
            m.postScale(2f, 2f, x, y);
            super.setScaleType(ScaleType.MATRIX);
            setImageMatrix(m);
        }
        zoomed = !zoomed;
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        zoomed = false;
        super.setScaleType(scaleType);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector == null ? super.onTouchEvent(event) : detector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
