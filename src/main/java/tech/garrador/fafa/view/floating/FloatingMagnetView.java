package tech.garrador.fafa.view.floating;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A view that floats over the screen: it can be dragged anywhere inside its parent and, when let
 * go, slides to the nearer side edge. A tap without a drag is a click for the listener.
 */
public class FloatingMagnetView extends FrameLayout {
    protected MagnetViewListener mMagnetViewListener;
    private final int mTouchSlop;
    private float mDownRawX, mDownRawY, mStartX, mStartY;
    private boolean mDragged;

    public FloatingMagnetView(Context context) {
        this(context, null);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    public void setMagnetViewListener(MagnetViewListener listener) {
        mMagnetViewListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A drag that starts on a child button moves the view instead of pressing the button.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startTouch(ev);
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && moved(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (moved(ev)) {
                    setX(mStartX + ev.getRawX() - mDownRawX);
                    setY(mStartY + ev.getRawY() - mDownRawY);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragged) {
                    moveToEdge();
                } else if (mMagnetViewListener != null) {
                    mMagnetViewListener.onClick(this);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mDragged) {
                    moveToEdge();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void startTouch(MotionEvent ev) {
        mDownRawX = ev.getRawX();
        mDownRawY = ev.getRawY();
        mStartX = getX();
        mStartY = getY();
        mDragged = false;
    }

    private boolean moved(MotionEvent ev) {
        if (!mDragged && Math.hypot(ev.getRawX() - mDownRawX, ev.getRawY() - mDownRawY) > mTouchSlop) {
            mDragged = true;
        }
        return mDragged;
    }

    /** Slides to the nearer of the parent's left and right edges, keeping the view inside vertically. */
    public void moveToEdge() {
        View parent = (View) getParent();
        if (parent == null) {
            return;
        }
        float maxX = parent.getWidth() - getWidth();
        float x = getX() + getWidth() / 2f < parent.getWidth() / 2f ? 0 : Math.max(0, maxX);
        float y = Math.max(0, Math.min(getY(), parent.getHeight() - getHeight()));
        animate().x(x).y(y).setDuration(200).start();
    }
}
