/*
 * Like animation layout. Each addFavor call adds a new HeartView with one of six random colours at
 * the bottom centre. Over 2.5 seconds it moves the heart along its own random cubic Bezier curve
 * through translation, fades it from full alpha to zero, grows it from 40% to full size, and
 * removes it at the end. Several calls overlap, because each heart has its own animator.
 */
package tech.garrador.fafa.activity.ff_live.click_like;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import java.util.Random;

/**
 * The floating hearts of a like: each addFavor() sends one coloured HeartView up from the bottom
 * centre along a random curve, fading out and leaving the layout at the top.
 */
public class HeartLayout extends FrameLayout {
    private static final int[] COLORS = {
            Color.rgb(0xFF, 0x4D, 0x6D), Color.rgb(0xFF, 0xA5, 0x00), Color.rgb(0x4C, 0xAF, 0x50),
            Color.rgb(0x21, 0x96, 0xF3), Color.rgb(0x9C, 0x27, 0xB0), Color.rgb(0xFF, 0xEB, 0x3B)};
    private final Random mRandom = new Random();

    public HeartLayout(Context context) {
        this(context, null);
    }

    public HeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addFavor() {
        final HeartView heart = new HeartView(getContext());
        heart.setColor(COLORS[mRandom.nextInt(COLORS.length)]);
        addView(heart, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // Clamped to at least 1 so a layout that has not been measured yet still gives a defined
        // path.
        int w = Math.max(getWidth(), 1), h = Math.max(getHeight(), 1);
        // A cubic Bezier from the bottom centre to a random point at the top, bending through two
        // random control points.
        final PointF p0 = new PointF(0, 0);
        // The translation starts at the bottom-centre gravity position, so a negative y means up.
        // Example: with h = 900 the curve passes y = -300 and -600 and ends at -900. The control x
        // values fall within half the width on either side; the end point falls within a quarter.
        final PointF p1 = new PointF((mRandom.nextFloat() - 0.5f) * w, -h / 3f);
        final PointF p2 = new PointF((mRandom.nextFloat() - 0.5f) * w, -h * 2 / 3f);
        final PointF p3 = new PointF((mRandom.nextFloat() - 0.5f) * w / 2, -h);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(2500);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            float t = (Float) a.getAnimatedValue();
            float u = 1 - t;
            // Cubic Bezier B(t): at t = 0 it gives p0, the start, and at t = 1 it gives p3, the
            // end.
            float x = u * u * u * p0.x + 3 * u * u * t * p1.x + 3 * u * t * t * p2.x + t * t * t * p3.x;
            float y = u * u * u * p0.y + 3 * u * u * t * p1.y + 3 * u * t * t * p2.y + t * t * t * p3.y;
            heart.setTranslationX(x);
            heart.setTranslationY(y);
            heart.setAlpha(1 - t);
            // Example: at t = 0 the scale is 0.4; at t = 0.2 (500 ms) it reaches 0.4 + 0.6 = 1 and
            // stays there.
            float scale = Math.min(1f, 0.4f + t * 3);
            heart.setScaleX(scale);
            heart.setScaleY(scale);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Each finished heart is removed, so the child count does not keep growing across
                // many likes.
                removeView(heart);
            }
        });
        animator.start();
    }
}
