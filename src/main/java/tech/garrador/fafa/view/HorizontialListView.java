/*
 * Creates a view for every adapter item, with no recycling, and lays them side by side shifted
 * left by mOffset. Touches go to a GestureDetector: a drag moves the offset directly, a fling
 * drives the Scroller that computeScroll reads each frame, and a tap becomes an item click. All
 * movement goes through scrollToOffset, which keeps mOffset within 0..mMaxOffset and triggers a
 * relayout. onLayout then places the children and recomputes mMaxOffset.
 */
package tech.garrador.fafa.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * A list laid out from left to right that scrolls sideways (drag or fling); a tap on an item calls
 * the item click listener with its adapter position.
 */
public class HorizontialListView extends AdapterView<ListAdapter> {
    private ListAdapter mAdapter;
    private final Scroller mScroller;
    private final GestureDetector mGesture;
    /**
     * mOffset is how far the content is scrolled left in pixels. mMaxOffset is the largest allowed
     * offset, computed in onLayout.
     */
    private int mOffset, mMaxOffset;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Any data change rebuilds all children and scrolls back to the start.
            rebuild();
        }

        @Override
        public void onInvalidated() {
            rebuild();
        }
    };

    public HorizontialListView(Context context) {
        this(context, null);
    }

    public HorizontialListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Stops a running fling as soon as a new touch begins.
                mScroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Stops a parent such as a vertical scroller from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                // dx is the distance from the previous scroll event and is positive when the
                // finger moves left, which raises the offset and moves the content left.
                scrollToOffset(mOffset + (int) dx);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                // The velocity is negated because a rightward fling (vx > 0) should lower the
                // offset. The fling stays within 0..mMaxOffset.
                mScroller.fling(mOffset, 0, (int) -vx, 0, 0, mMaxOffset, 0, 0);
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Children are added in adapter order with none left out, so the child index i is
                // also the adapter position.
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
                        performItemClick(child, i, mAdapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
        }
        rebuild();
    }

    private void rebuild() {
        removeAllViewsInLayout();
        // A new data set starts at the left end; mMaxOffset keeps its old value until the next
        // layout.
        mOffset = 0;
        if (mAdapter != null) {
            for (int i = 0; i < mAdapter.getCount(); i++) {
                View child = mAdapter.getView(i, null, this);
                LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    // Items without layout params take their natural width and the full height.
                    params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                }
                addViewInLayout(child, -1, params, true);
            }
        }
        requestLayout();
        invalidate();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
        if (position >= 0 && position < getChildCount()) {
            // getLeft() + mOffset is the child's distance from the content start. Scrolling to it
            // puts the child at the left edge, but items near the end stop where mMaxOffset
            // clamps.
            scrollToOffset(getChildAt(position).getLeft() + mOffset);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxHeight = 0;
        // Children may be at most as tall as this view's height limit; with no limit they are
        // measured unconstrained.
        int childHeightSpec = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? heightMeasureSpec
                : MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams params = child.getLayoutParams();
            // A positive width in the params is applied exactly; MATCH_PARENT and WRAP_CONTENT
            // both let the child take its natural width.
            int widthSpec = params.width > 0 ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(widthSpec, params.height > 0 ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY) : childHeightSpec);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        // The width comes only from the parent's spec; the height is the tallest child plus
        // vertical padding.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(maxHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The first child starts mOffset pixels to the left of the left padding.
        int x = getPaddingLeft() - mOffset;
        int total = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            child.layout(x, getPaddingTop(), x + w, getPaddingTop() + child.getMeasuredHeight());
            x += w;
            total += w;
        }
        // The overflow of the content past the view. Example: three 200px children, no padding and
        // a 500px view give 600 - 500 = 100. Content narrower than the view gives 0, so it cannot
        // scroll.
        mMaxOffset = Math.max(0, total + getPaddingLeft() + getPaddingRight() - (r - l));
    }

    private void scrollToOffset(int offset) {
        // Example: with mMaxOffset 100, offsets 150 and -20 become 100 and 0. Before the first
        // layout mMaxOffset is 0, so every offset becomes 0.
        int clamped = Math.max(0, Math.min(offset, mMaxOffset));
        if (clamped != mOffset) {
            mOffset = clamped;
            requestLayout();
        }
    }

    @Override
    public void computeScroll() {
        // Reads the fling's next position each frame and asks for another frame until the Scroller
        // finishes.
        if (mScroller.computeScrollOffset()) {
            scrollToOffset(mScroller.getCurrX());
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector's onDown returns true, so every gesture from ACTION_DOWN onwards is handled
        // here.
        return mGesture.onTouchEvent(event) || super.onTouchEvent(event);
    }

    /** Items take no touches of their own: a tap is an item click, a drag scrolls the row. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
