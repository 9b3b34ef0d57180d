/*
 * Wraps one scrolling view between a header strip and a footer strip in a vertical LinearLayout.
 * Negative padding hides both strips, and a pull scrolls the container itself: negative scrollY
 * uncovers the header, positive scrollY the footer. onInterceptTouchEvent claims a vertical drag
 * only at an end that the Mode allows and that the subclass's readiness check confirms.
 * onTouchEvent turns finger travel into scrollY and, on release, either holds the strip open
 * through startRefreshing, which calls the listener, or animates back. mDragging and mRefreshing
 * share one sign: positive for the header, negative for the footer.
 */
package tech.garrador.fafa.view.pullrefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A vertical container around one scrolling view (the refreshable view). Pulled down while that
 * view is at its top, it uncovers a header; released past the header's height it stays open and
 * calls the refresh listener (onPullDownToRefresh / onRefresh). Pulled up at the end, it does the
 * same with a footer (onPullUpToRefresh / onRefresh). onRefreshComplete closes it again.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * showHeader and showFooter decide which ends may be pulled or refreshed: DISABLED allows
     * neither end and BOTH allows both.
     */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean showHeader() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean showFooter() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /** Called for a refresh from either end. */
    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /** Called with the end that was pulled. */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * Finger travel is divided by this, so a 120 px drag moves the container 60 px.
     */
    private static final float FRICTION = 2.0f;

    private final T mRefreshableView;
    private final TextView mHeaderText, mFooterText;
    private final ProgressBar mHeaderProgress, mFooterProgress;
    /**
     * mLoadingSize is the pixel height of each strip, the padding that hides it, and the scroll
     * distance a pull must reach to start a refresh; mTouchSlop is the travel needed before a drag
     * is claimed.
     */
    private final int mLoadingSize, mTouchSlop;
    private Mode mMode = Mode.PULL_FROM_START;
    private boolean mShowIndicator = true;
    /**
     * At most one of these two listeners is set, because each setter clears the other.
     */
    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;
    /** 0 idle, 1 dragging from the start, -1 dragging from the end. */
    private int mDragging;
    /** 0 not refreshing, 1 refreshing from the start, -1 from the end. */
    private int mRefreshing;
    /**
     * Touch-down position; mInitialY is moved to where a drag is claimed, so the pull starts from
     * zero scroll there.
     */
    private float mInitialX, mInitialY;
    /**
     * The running scroll animation, which is cancelled before any new scroll starts.
     */
    private ValueAnimator mAnimator;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 60dp in pixels; for example, density 3 gives 180 px.
        mLoadingSize = (int) (60 * getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderProgress = new ProgressBar(context);
        mHeaderText = new TextView(context);
        mFooterProgress = new ProgressBar(context);
        mFooterText = new TextView(context);
        // The header goes in at index 0, the refreshable view at 1 and the footer at 2; the
        // ScrollView subclass relies on this count of three.
        addView(loadingLayout(mHeaderProgress, mHeaderText), new LayoutParams(LayoutParams.MATCH_PARENT, mLoadingSize));
        // This runs inside the superclass constructor, before a subclass's own field initialisers
        // run, so implementations must not depend on their fields.
        mRefreshableView = createRefreshableView(context, attrs);
        // The attributes given to this view (visibility among them) are meant for the container.
        mRefreshableView.setVisibility(VISIBLE);
        // Zero height with weight 1 makes the refreshable view fill whatever the two strips leave.
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(loadingLayout(mFooterProgress, mFooterText), new LayoutParams(LayoutParams.MATCH_PARENT, mLoadingSize));
        // The header and footer sit outside the visible area until the view is scrolled over them.
        setPadding(0, -mLoadingSize, 0, -mLoadingSize);
        // Sets the idle labels and hides both progress bars.
        updateLabels();
    }

    /**
     * Builds one strip: a centred row with a square progress bar half the strip height and a label
     * indented by a quarter of the strip height.
     */
    private LinearLayout loadingLayout(ProgressBar progress, TextView text) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setGravity(Gravity.CENTER);
        int size = mLoadingSize / 2;
        layout.addView(progress, new LayoutParams(size, size));
        text.setPadding(size / 2, 0, 0, 0);
        layout.addView(text);
        return layout;
    }

    /**
     * Called once, with the container's own attributes; the result is shown between the header and
     * the footer.
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the refreshable view shows its first content at its top. */
    protected abstract boolean isReadyForPullStart();

    /** True when the refreshable view shows its last content at its bottom. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    /**
     * Only stores the mode and refreshes the labels; a drag or refresh already in progress is left
     * as it is.
     */
    public void setMode(Mode mode) {
        mMode = mode;
        updateLabels();
    }

    public Mode getMode() {
        return mMode;
    }

    public void setShowIndicator(boolean showIndicator) {
        mShowIndicator = showIndicator;
    }

    public boolean isShowIndicator() {
        return mShowIndicator;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
        mOnRefreshListener2 = null;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
        mOnRefreshListener = null;
    }

    /**
     * True from startRefreshing until onRefreshComplete.
     */
    public boolean isRefreshing() {
        return mRefreshing != 0;
    }

    /** Opens the header as a pull would and calls the listener. */
    public void setRefreshing() {
        setRefreshing(true);
    }

    /** Opens the header (animated when doScroll) and calls the listener for a refresh from the start. */
    public void setRefreshing(boolean doScroll) {
        // A second call while a refresh is running is ignored, so the listener is not called
        // twice.
        if (isRefreshing()) {
            return;
        }
        // Chooses the header (1) unless the mode shows only the footer: PULL_FROM_END gives -1,
        // while DISABLED and BOTH give 1.
        startRefreshing(mMode.showHeader() || !mMode.showFooter() ? 1 : -1, doScroll);
    }

    /** Ends a refresh: the header or footer closes. */
    public void onRefreshComplete() {
        // Both states are cleared before updateLabels, so the labels return to their idle texts;
        // this is also harmless when no refresh is running.
        mRefreshing = 0;
        mDragging = 0;
        updateLabels();
        scrollToY(0, true);
    }

    /**
     * The state is set before the listener runs, so isRefreshing is true inside the callback and a
     * synchronous onRefreshComplete there closes the strip again.
     */
    private void startRefreshing(int direction, boolean smooth) {
        mRefreshing = direction;
        updateLabels();
        // Direction 1 scrolls to -mLoadingSize, which shows the whole header; direction -1 scrolls
        // to +mLoadingSize, which shows the whole footer.
        scrollToY(-direction * mLoadingSize, smooth);
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        } else if (mOnRefreshListener2 != null) {
            if (direction > 0) {
                mOnRefreshListener2.onPullDownToRefresh(this);
            } else {
                mOnRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    /**
     * Cancelling first stops an older animation from overriding this target; the scroll jumps
     * straight there when it is not smooth or is already in place, and otherwise animates over 200
     * ms.
     */
    private void scrollToY(int y, boolean smooth) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (!smooth || getScrollY() == y) {
            scrollTo(0, y);
            return;
        }
        mAnimator = ValueAnimator.ofInt(getScrollY(), y);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(a -> scrollTo(0, (Integer) a.getAnimatedValue()));
        mAnimator.start();
    }

    /**
     * The refreshing text wins, then the release text once a drag reaches the strip height, then
     * the idle prompt; with mLoadingSize 180, a header drag at scrollY -150 keeps the prompt and
     * one at -180 switches.
     */
    private void updateLabels() {
        boolean headerPast = mDragging > 0 && -getScrollY() >= mLoadingSize;
        boolean footerPast = mDragging < 0 && getScrollY() >= mLoadingSize;
        mHeaderText.setText(mRefreshing > 0 ? "正在刷新..." : headerPast ? "释放立即刷新" : "下拉刷新");
        mFooterText.setText(mRefreshing < 0 ? "正在加载..." : footerPast ? "释放加载更多" : "上拉加载更多");
        mHeaderProgress.setVisibility(mRefreshing > 0 ? VISIBLE : GONE);
        mFooterProgress.setVisibility(mRefreshing < 0 ? VISIBLE : GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While disabled or refreshing, every touch goes to the child untouched.
        if (mMode == Mode.DISABLED || isRefreshing()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            // ACTION_DOWN is never intercepted, so the child still sees the start of each gesture.
            case MotionEvent.ACTION_DOWN:
                mInitialX = ev.getX();
                mInitialY = ev.getY();
                mDragging = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mInitialY;
                // A drag is decided once, and only when the vertical travel passes the slop and
                // exceeds the horizontal travel; with slop 24, dy 30 and dx 10 qualify, but dy 30
                // and dx 40 do not.
                if (mDragging == 0 && Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(ev.getX() - mInitialX)) {
                    if (dy > 0 && mMode.showHeader() && isReadyForPullStart()) {
                        mDragging = 1;
                    } else if (dy < 0 && mMode.showFooter() && isReadyForPullEnd()) {
                        mDragging = -1;
                    }
                    if (mDragging != 0) {
                        // Rebasing here keeps the container from jumping by the slop distance on
                        // the next move.
                        mInitialY = ev.getY();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = 0;
                break;
        }
        // Returning true once a drag is claimed makes the framework cancel the child's gesture and
        // send the following events to onTouchEvent.
        return mDragging != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mMode == Mode.DISABLED || isRefreshing()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialX = ev.getX();
                mInitialY = ev.getY();
                // A down only arrives here when no child took it; the gesture is kept only if some
                // end could be pulled now.
                return (mMode.showHeader() && isReadyForPullStart()) || (mMode.showFooter() && isReadyForPullEnd());
            case MotionEvent.ACTION_MOVE:
                if (mDragging == 0) {
                    // Reuses the claim logic from interception; this move does not scroll, and
                    // returning true keeps the events coming.
                    onInterceptTouchEvent(ev);
                    return true;
                }
                // Pulling down 100 px from the rebased start gives -50.
                int scroll = Math.round((mInitialY - ev.getY()) / FRICTION);
                // Clamping keeps a header drag at zero or below and a footer drag at zero or
                // above, so dragging back past the start never uncovers the other strip.
                scrollTo(0, mDragging > 0 ? Math.min(scroll, 0) : Math.max(scroll, 0));
                updateLabels();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging == 0) {
                    return false;
                }
                // mDragging is cleared before the labels are recomputed, so they no longer show
                // the release text.
                int direction = mDragging;
                mDragging = 0;
                // With mLoadingSize 180, a release at scrollY -200 refreshes and settles at -180,
                // while a release at -100 animates back to 0.
                if (Math.abs(getScrollY()) >= mLoadingSize) {
                    startRefreshing(direction, true);
                } else {
                    updateLabels();
                    scrollToY(0, true);
                }
                return true;
        }
        return false;
    }
}
