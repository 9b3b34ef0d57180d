/*
 * Lays out a back control at the start and a centred title in a FrameLayout, both built in code.
 * Tapping back finishes the hosting activity when the context is one. setTitle only changes the
 * title text.
 */
package tech.garrador.fafa.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A title bar: a back arrow that finishes the activity and a centred title.
 */
public class TopBarView extends FrameLayout {
    private final TextView mTitle;

    public TopBarView(Context context) {
        this(context, null);
    }

    public TopBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12dp converted to pixels; it serves as the side padding of the back arrow, and four of
        // it (48dp) set the minimum bar height.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setMinimumHeight(pad * 4);
        TextView back = new TextView(context);
        back.setText("‹");
        back.setTextColor(Color.DKGRAY);
        back.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        back.setPadding(pad, 0, pad, 0);
        back.setGravity(Gravity.CENTER);
        back.setOnClickListener(v -> {
            // Outside an Activity context the back control does nothing.
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.BLACK);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // The title is centred on the whole bar, not on the space beside the back arrow, so long
        // titles can run under it.
        addView(mTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }
}
