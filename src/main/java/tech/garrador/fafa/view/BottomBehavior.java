/*
 * CoordinatorLayout behavior that slides its child down by its own height when a vertical nested
 * scroll reports positive dy, and slides it back for negative dy. It never writes to consumed, so
 * the scrolling view still moves as usual.
 */
package tech.garrador.fafa.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Y轴滑动事件传递继承者，实现下滑隐藏动画，上滑显示动画
 */
public class BottomBehavior extends CoordinatorLayout.Behavior<View> {

    private ObjectAnimator outAnimator, inAnimator;

    public BottomBehavior() {
    }

    public BottomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        // This is an exact equality check, so a scroll that reports both axes together is not
        // tracked.
        return axes == View.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        if (dy > 0) { // 下滑
            if (outAnimator == null) {
                // Both animators are built on first use from the child's height at that moment, so
                // a later height change keeps the old distance.
                outAnimator = ObjectAnimator.ofFloat(child, "translationY", 0, child.getHeight());
                outAnimator.setDuration(200);
            }
            // The out animation starts only when the child is fully shown, and the in animation
            // only when it is fully hidden, so reversing mid-slide does nothing. With a height of
            // 120 and a translation of 60, neither condition holds.
            if (!outAnimator.isRunning() && child.getTranslationY() <= 0) {
                outAnimator.start();
            }
        } else if (dy < 0) {
            if (inAnimator == null) {
                inAnimator = ObjectAnimator.ofFloat(child, "translationY", child.getHeight(), 0);
                inAnimator.setDuration(200);
            }
            if (!inAnimator.isRunning() && child.getTranslationY() >= child.getHeight()) {
                inAnimator.start();
            }
        }
    }

}
