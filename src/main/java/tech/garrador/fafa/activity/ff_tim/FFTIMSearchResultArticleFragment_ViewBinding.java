/*
 * Binds the article fragment's list and swipe-layout fields to the views with those ids in an
 * inflated layout, and clears them again on unbind.
 */
package tech.garrador.fafa.activity.ff_tim;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class FFTIMSearchResultArticleFragment_ViewBinding implements Unbinder {
    private FFTIMSearchResultArticleFragment target;

    @UiThread
    public FFTIMSearchResultArticleFragment_ViewBinding(FFTIMSearchResultArticleFragment target, View source) {
        this.target = target;

        // Throws if the id is missing or belongs to a view of another type; the quoted field name
        // goes into the error message.
        target.rvLessonList = Utils.findRequiredViewAsType(source, R.id.rv_lesson_list, "field 'rvLessonList'", RecyclerView.class);
        target.srlLesson = Utils.findRequiredViewAsType(source, R.id.srl_lesson, "field 'srlLesson'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FFTIMSearchResultArticleFragment target = this.target;
        // A second unbind throws here, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvLessonList = null;
        target.srlLesson = null;
    }
}
