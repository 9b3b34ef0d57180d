/*
 * The touch handler keeps state across one gesture: the raw down point, the offset from the finger
 * to the view's position, and whether the finger has moved past the system touch slop. Down starts
 * the gesture. Move turns it into a drag and repositions the view within the parent's bounds. Up
 * either animates the view to a side edge or fires a click.
 */
package tech.garrador.fafa.ffcommon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * A floating button the user can drag inside its parent; a touch that does not move is a click.
 * On release it settles against the nearer side edge.
 */
public class DragFloatActionButton extends FloatingActionButton {

    private float downRawX;
    private float downRawY;
    private float offsetX;
    private float offsetY;
    private boolean dragging;
    /**
     * The scaled distance, in pixels, the finger must travel before a gesture counts as a drag.
     */
    private final int touchSlop;

    public DragFloatActionButton(Context context) {
        // Delegates to the two-argument constructor, which also reads the touch slop.
        this(context, null);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public DragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View parent = (View) getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                // Adding this offset to later raw points keeps the grabbed spot under the finger.
                // For example, a view at x 100 touched at raw x 130 gives offset -30, so moving
                // the finger to 200 puts the view at 170.
                offsetX = getX() - downRawX;
                offsetY = getY() - downRawY;
                dragging = false;
                setPressed(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Uses the straight-line distance from the down point. Once past the slop,
                // dragging stays true for the rest of the gesture, and the pressed look is
                // dropped.
                if (!dragging && Math.hypot(event.getRawX() - downRawX, event.getRawY() - downRawY) > touchSlop) {
                    dragging = true;
                    setPressed(false);
                }
                if (dragging && parent != null) {
                    // Clamps into the range 0 to parent size minus view size. If the parent is
                    // smaller than the view, the upper bound goes negative and max pins the
                    // position to 0.
                    float x = Math.max(0, Math.min(parent.getWidth() - getWidth(), event.getRawX() + offsetX));
                    float y = Math.max(0, Math.min(parent.getHeight() - getHeight(), event.getRawY() + offsetY));
                    setX(x);
                    setY(y);
                }
                return true;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                if (dragging) {
                    if (parent != null) {
                        // Compares the view's centre with the parent's centre. For a parent 1080
                        // wide and a view 150 wide at x 600, the centre is 675, which is past 540,
                        // so the view slides to 930 over 200 ms; y is left unchanged.
                        float edge = getX() + getWidth() / 2f < parent.getWidth() / 2f ? 0 : parent.getWidth() - getWidth();
                        animate().x(edge).setDuration(200).start();
                    }
                } else {
                    // A gesture that never moved past the slop counts as a tap.
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture clears the pressed state without clicking or snapping, and
                // the view stays wherever the drag left it.
                setPressed(false);
                return true;
            default:
                // Other actions, such as a second pointer going down, get the default handling.
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        // Only delegates to View.performClick, which runs the click listener and sends the
        // accessibility click event.
        return super.performClick();
    }
}
