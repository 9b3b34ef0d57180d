/*
 * Binds LessonDiscussFragment's annotated fields to views found in the given source view, and
 * routes clicks on the discussion field and the send button to the fragment's onClick. Each lookup
 * fails with an error naming the field when the view is missing or has the wrong type. unbind
 * reverses all of this by nulling the fields and removing the click listeners.
 */
package tech.garrador.fafa.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class LessonDiscussFragment_ViewBinding implements Unbinder {
    private LessonDiscussFragment target;

    /**
     * Kept so unbind can remove the click listeners set here.
     */
    private View tvDiscussView;
    private View btnSendView;

    @UiThread
    public LessonDiscussFragment_ViewBinding(final LessonDiscussFragment target, View source) {
        this.target = target;

        target.rvLessonDiscuss = Utils.findRequiredViewAsType(source, R.id.rv_lesson_discuss, "field 'rvLessonDiscuss'", RecyclerView.class);
        View view;
        // One lookup serves both the tvDiscuss field and its click handler, so the error text
        // names both.
        view = Utils.findRequiredView(source, R.id.tv_discuss, "field 'tvDiscuss' and method 'onClick'");
        target.tvDiscuss = Utils.castView(view, R.id.tv_discuss, "field 'tvDiscuss'", AppCompatTextView.class);
        tvDiscussView = view;
        // DebouncingOnClickListener ignores clicks that follow another too quickly, then passes
        // the clicked view to onClick, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onClick'");
        target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", AppCompatButton.class);
        btnSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        LessonDiscussFragment target = this.target;
        // Clearing target marks the binding as released, so a second unbind throws instead of
        // clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvLessonDiscuss = null;
        target.tvDiscuss = null;
        target.btnSend = null;
        target.rlComment = null;

        tvDiscussView.setOnClickListener(null);
        tvDiscussView = null;
        btnSendView.setOnClickListener(null);
        btnSendView = null;
    }
}
