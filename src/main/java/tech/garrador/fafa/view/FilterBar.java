/*
 * Horizontal LinearLayout that centres its children vertically.
 */
package tech.garrador.fafa.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

/**
 * The horizontal row that holds a list screen's FilterTabs.
 */
public class FilterBar extends LinearLayout {

    public FilterBar(Context context) {
        this(context, null);
    }

    public FilterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }
}
