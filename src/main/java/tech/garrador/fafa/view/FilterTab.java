/*
 * Draws a filter label plus an arrow glyph, both built in code and coloured together. The label
 * comes from android:text in XML or from setText. setFilterTabSelected is the single place that
 * changes the selected look: it sets the View selected state, the colour of both texts and the
 * arrow direction. The constructor ends by applying the unselected look.
 */
package tech.garrador.fafa.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One filter of a FilterBar: its current choice and an arrow that points up while its dropdown is
 * open (selected) and down otherwise.
 */
public class FilterTab extends LinearLayout {
    private static final int COLOR_SELECTED = Color.rgb(0x33, 0x66, 0xFF);
    private static final int COLOR_NORMAL = Color.rgb(0x33, 0x33, 0x33);
    private final TextView mText, mArrow;

    public FilterTab(Context context) {
        this(context, null);
    }

    public FilterTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 8dp of padding on every side, converted to pixels; the arrow gets half of it as a gap on
        // its left.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        mText = new TextView(context);
        mText.setSingleLine(true);
        mArrow = new TextView(context);
        mArrow.setPadding(pad / 2, 0, 0, 0);
        addView(mText);
        addView(mArrow);
        if (attrs != null) {
            // Only android:text is read from XML; any other attribute is handled by LinearLayout
            // alone.
            android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            mText.setText(a.getText(0));
            a.recycle();
        }
        setFilterTabSelected(false);
    }

    public void setText(CharSequence text) {
        mText.setText(text);
    }

    public CharSequence getText() {
        return mText.getText();
    }

    public void setFilterTabSelected(boolean selected) {
        // Also sets the View's selected state, so a state-list background follows the tab.
        setSelected(selected);
        int color = selected ? COLOR_SELECTED : COLOR_NORMAL;
        mText.setTextColor(color);
        mArrow.setTextColor(color);
        mArrow.setText(selected ? "▲" : "▼");
    }
}
