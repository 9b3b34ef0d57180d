/*
 * Overrides only touch interception. Each gesture's start point is stored on ACTION_DOWN, and
 * every move is checked against it. Once the move goes past the touch slop and is wider than it is
 * tall, the gesture counts as horizontal. From then on this layout stops intercepting, and the
 * child handles the rest of the gesture. All other events go to SwipeRefreshLayout's own logic.
 */
package tech.garrador.fafa.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A SwipeRefreshLayout that leaves mostly horizontal drags to its children (banners, pagers), so
 * only a vertical pull starts a refresh.
 */
public class VSwipeRefreshLayout extends SwipeRefreshLayout {
    private final int mTouchSlop;
    private float mStartX, mStartY;
    /**
     * Set once a gesture is judged horizontal and kept until the next ACTION_DOWN, UP or CANCEL,
     * so the decision holds for the whole gesture.
     */
    private boolean mHorizontalDrag;

    public VSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public VSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = ev.getX();
                mStartY = ev.getY();
                mHorizontalDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mHorizontalDrag) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - mStartX);
                // Example with a 16px slop: dx 20 and dy 10 make the drag horizontal; dx 20 and dy
                // 25, or dx 10, leave it to the refresh logic.
                if (dx > mTouchSlop && dx > Math.abs(ev.getY() - mStartY)) {
                    mHorizontalDrag = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mHorizontalDrag = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
