package tech.garrador.fafa.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView that is as tall as all its rows, for use inside a scroll view: it never scrolls
 * itself.
 */
public class UnSlideListView extends ListView {

    public UnSlideListView(Context context) {
        super(context);
    }

    public UnSlideListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnSlideListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
