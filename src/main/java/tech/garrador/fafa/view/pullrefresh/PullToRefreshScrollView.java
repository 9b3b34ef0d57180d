/*
 * Fills the pull container with a ScrollView and reroutes any views inflated inside the container
 * into that ScrollView. Readiness is judged from the ScrollView's own scroll offset against the
 * height of its content.
 */
package tech.garrador.fafa.view.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * A pull-to-refresh ScrollView. Children declared inside it in a layout go into the ScrollView.
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        ScrollView scrollView = new ScrollView(context, attrs);
        // Clears the id the ScrollView copied from the container's attributes, so only the
        // container carries it.
        scrollView.setId(View.NO_ID);
        return scrollView;
    }

    /** Layout inflation adds the declared child here once the header, scroll view and footer exist. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        ScrollView scrollView = getRefreshableView();
        // While the superclass constructor adds the header, the scroll view and the footer, the
        // refreshable view is still null or is the child, or fewer than three children exist, so
        // those three go to the container itself. After that, every child goes into the ScrollView
        // with the given index and params ignored. A ScrollView accepts only one direct child.
        if (scrollView != null && child != scrollView && getChildCount() == 3) {
            scrollView.addView(child, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            super.addView(child, index, params);
        }
    }

    @Override
    protected boolean isReadyForPullStart() {
        // At the top only when the ScrollView itself has not scrolled.
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ScrollView scrollView = getRefreshableView();
        View child = scrollView.getChildAt(0);
        // A missing child counts as the end; otherwise, with content 1500 high in a 1000 viewport,
        // the ScrollView is ready once scrollY reaches 500, and content shorter than the viewport
        // is always ready.
        return child == null || scrollView.getScrollY() >= child.getHeight() - scrollView.getHeight();
    }
}
