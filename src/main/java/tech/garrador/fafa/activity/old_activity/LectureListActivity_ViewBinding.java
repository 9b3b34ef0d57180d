/*
 * Binds LectureListActivity's list, refresh layout, toggle text and back button from a source view
 * by id. Clicks on the toggle and the back button go to the activity's single onClick. The
 * required lookups fail at bind time if an id is missing or the view has another type. unbind
 * clears the fields and click listeners and may run only once.
 */
package tech.garrador.fafa.activity.old_activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class LectureListActivity_ViewBinding implements Unbinder {
  private LectureListActivity target;

  /**
   * Kept so unbind can detach the listeners set in the constructor.
   */
  private View tvMineFollowClickView;
  private View ibBackClickView;

  @UiThread
  public LectureListActivity_ViewBinding(LectureListActivity target, View source) {
    this.target = target;

    target.rvLessonList = Utils.findRequiredViewAsType(source, R.id.rv_lesson_list, "field 'rvLessonList'", RecyclerView.class);
    target.srlLesson = Utils.findRequiredViewAsType(source, R.id.srl_lesson, "field 'srlLesson'", SwipeRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_mine_follow, "field 'tvMineFollow' and method 'onClick'");
    target.tvMineFollow = Utils.castView(view, R.id.tv_mine_follow, "field 'tvMineFollow'", AppCompatTextView.class);
    tvMineFollowClickView = view;
    // Both clickable views get a debounced listener that calls the same onClick, which tells them
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onClick'");
    target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", AppCompatImageButton.class);
    ibBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LectureListActivity target = this.target;
    // A second unbind throws, since target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and listeners leaves no link between the views, this binding and the
    // activity.
    target.rvLessonList = null;
    target.srlLesson = null;
    target.tvMineFollow = null;
    target.ibBack = null;

    tvMineFollowClickView.setOnClickListener(null);
    tvMineFollowClickView = null;
    ibBackClickView.setOnClickListener(null);
    ibBackClickView = null;
  }
}
