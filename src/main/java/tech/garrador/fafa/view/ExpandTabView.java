/*
 * Shows a row of equal-width text tabs, each paired by index with a panel view that opens in a
 * dropdown PopupWindow under the row. At most one panel is open, tracked by mSelected and mPopup.
 * A tap on a tab goes to toggle, which first closes any open panel through onPressBack and then
 * opens the tapped one. The popup's dismiss listener and onPressBack both call clearSelection, so
 * the tab colour is reset on every close.
 */
package tech.garrador.fafa.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs, each opening its own panel in a dropdown under the row. Tapping the open tab or
 * outside closes it; onPressBack closes it from code.
 */
public class ExpandTabView extends LinearLayout {
    private static final int COLOR_SELECTED = Color.rgb(0x33, 0x66, 0xFF);
    private static final int COLOR_NORMAL = Color.rgb(0x33, 0x33, 0x33);
    private final List<TextView> mTabs = new ArrayList<>();
    private final List<View> mPanels = new ArrayList<>();
    private PopupWindow mPopup;
    /**
     * Index of the tab whose panel is open, or -1 when none is open.
     */
    private int mSelected = -1;

    public ExpandTabView(Context context) {
        this(context, null);
    }

    public ExpandTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** One tab per text, opening the panel at the same index. */
    public void setValue(List<String> textArray, List<View> viewArray) {
        // Rebuilds everything, so calling this again replaces all old tabs and panels.
        removeAllViews();
        mTabs.clear();
        mPanels.clear();
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < textArray.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(textArray.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, pad, 0, pad);
            tab.setTextColor(COLOR_NORMAL);
            tab.setOnClickListener(v -> toggle(index));
            addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            mTabs.add(tab);
            // A text with no matching view gets a null panel, and tapping its tab only closes
            // whatever panel is open.
            mPanels.add(i < viewArray.size() ? viewArray.get(i) : null);
        }
    }

    public void setTitle(String title, int position) {
        if (position >= 0 && position < mTabs.size()) {
            mTabs.get(position).setText(title);
        }
    }

    private void toggle(int index) {
        // Read before onPressBack resets mSelected to -1. Tapping the open tab therefore only
        // closes it, and tapping another tab closes the open one and opens the new one.
        boolean reopen = mSelected != index;
        onPressBack();
        if (!reopen || mPanels.get(index) == null) {
            return;
        }
        View panel = mPanels.get(index);
        // A view can have only one parent, so the panel is detached from any previous popup or
        // layout before it is placed in a new PopupWindow.
        if (panel.getParent() != null) {
            ((ViewGroup) panel.getParent()).removeView(panel);
        }
        mPopup = new PopupWindow(panel, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        mPopup.setOutsideTouchable(true);
        // An outside tap dismisses the popup without passing through onPressBack, and this
        // listener resets the tab colour and state in that case.
        mPopup.setOnDismissListener(this::clearSelection);
        mSelected = index;
        mTabs.get(index).setTextColor(COLOR_SELECTED);
        mPopup.showAsDropDown(this);
    }

    private void clearSelection() {
        if (mSelected >= 0 && mSelected < mTabs.size()) {
            mTabs.get(mSelected).setTextColor(COLOR_NORMAL);
        }
        mSelected = -1;
        mPopup = null;
    }

    /** Closes the open panel; true if one was open. */
    public boolean onPressBack() {
        // dismiss() already runs clearSelection through the listener; the second call leaves the
        // same state, since mSelected is already -1.
        if (mPopup != null && mPopup.isShowing()) {
            mPopup.dismiss();
            clearSelection();
            return true;
        }
        clearSelection();
        return false;
    }
}
