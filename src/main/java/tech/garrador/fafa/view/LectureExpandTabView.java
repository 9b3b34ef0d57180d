package tech.garrador.fafa.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The filter tabs ("领域", "排序") over the lecturer list: an ExpandTabView.
 */
public class LectureExpandTabView extends ExpandTabView {

    public LectureExpandTabView(Context context) {
        super(context);
    }

    public LectureExpandTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
