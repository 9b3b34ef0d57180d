/*
 * Binds LectureListFragment's six view fields by id and routes clicks on the follow toggle and the
 * back button to the fragment's onClick, which tells them apart by view id. The two clickable
 * views are kept so unbind can remove their listeners as well as clear the fields.
 */
package tech.garrador.fafa.fragment;

import android.view.View;
import android.widget.RelativeLayout;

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

public class LectureListFragment_ViewBinding implements Unbinder {
  private LectureListFragment target;

  private View tvMineFollowClickView;

  private View ibBackClickView;

  @UiThread
  public LectureListFragment_ViewBinding(final LectureListFragment target, View source) {
    this.target = target;

    View view;
    target.rvLessonList = Utils.findRequiredViewAsType(source, R.id.rv_lesson_list, "field 'rvLessonList'", RecyclerView.class);
    target.srlLesson = Utils.findRequiredViewAsType(source, R.id.srl_lesson, "field 'srlLesson'", SwipeRefreshLayout.class);
    // The description names both the field and the click method and appears in the exception
    // thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_mine_follow, "field 'tvMineFollow' and method 'onClick'");
    target.tvMineFollow = Utils.castView(view, R.id.tv_mine_follow, "field 'tvMineFollow'", AppCompatTextView.class);
    tvMineFollowClickView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession after a handled
    // one, so a double tap does not switch the list twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ibBack' and method 'onClick'");
    target.ibBack = Utils.castView(view, R.id.iv_back, "field 'ibBack'", AppCompatImageButton.class);
    ibBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", AppCompatTextView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LectureListFragment target = this.target;
    // Calling unbind twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLessonList = null;
    target.srlLesson = null;
    target.tvMineFollow = null;
    target.ibBack = null;
    target.tvTitleText = null;
    target.layoutTitle = null;

    // Removing the listeners drops the views' references to the fragment held by the anonymous
    // listeners.
    tvMineFollowClickView.setOnClickListener(null);
    tvMineFollowClickView = null;
    ibBackClickView.setOnClickListener(null);
    ibBackClickView = null;
  }
}
