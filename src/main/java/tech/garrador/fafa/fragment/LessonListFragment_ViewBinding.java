/*
 * Connects LessonListFragment to the views in its inflated layout. The constructor looks up each
 * required id in the source view and stores it in the fragment's fields, and gives six filter tabs
 * click listeners that forward to the fragment's onClick. unbind reverses this by nulling those
 * fields and removing the listeners through its own references to the six tab views. One instance
 * binds one fragment; after unbind it cannot be reused, and a second unbind throws.
 */
package tech.garrador.fafa.fragment;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;
import com.google.android.material.appbar.AppBarLayout;

import tech.garrador.fafa.view.FilterBar;
import tech.garrador.fafa.view.FilterTab;

public class LessonListFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind, so a null value marks the bindings as
   * already released.
   */
  private LessonListFragment target;

  /**
   * These separate references to the clickable views exist because unbind nulls the fragment's
   * fields before it detaches the listeners.
   */
  private View ftbPriceView;

  private View ftbLevelView;

  private View ftbOtherView;

  private View ftbTeacherView;

  private View ftbSortView;

  private View ftbColumnView;

  /**
   * Must run on the UI thread with a source view that contains every id below. ButterKnife's
   * lookup helpers throw an IllegalStateException naming the quoted field when an id is missing or
   * the view has another type. A layout change that drops or retypes one of these views therefore
   * fails here rather than later.
   */
  @UiThread
  public LessonListFragment_ViewBinding(final LessonListFragment target, View source) {
    this.target = target;

    View view;
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ibBack, "field 'ibBack'", AppCompatImageButton.class);
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", AppCompatTextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.ivEmpty, "field 'ivEmpty'", AppCompatImageView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", AppCompatTextView.class);
    target.rvMineLesson = Utils.findRequiredViewAsType(source, R.id.rvMineLesson, "field 'rvMineLesson'", RecyclerView.class);
    // The view is fetched untyped and cast afterwards because the same object serves both as the
    // field value and as the listener owner. The description covers both uses, so a failure
    // message names the field and the onClick method.
    view = Utils.findRequiredView(source, R.id.ftb_price, "field 'ftbPrice' and method 'onClick'");
    target.ftbPrice = Utils.castView(view, R.id.ftb_price, "field 'ftbPrice'", FilterTab.class);
    ftbPriceView = view;
    // All six tabs share the fragment's single onClick, which must tell them apart by the clicked
    // view's id. The debouncing wrapper ignores clicks that arrive before the main thread has run
    // the re-enable step posted by the previous click, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ftb_level, "field 'ftbLevel' and method 'onClick'");
    target.ftbLevel = Utils.castView(view, R.id.ftb_level, "field 'ftbLevel'", FilterTab.class);
    ftbLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.hsl = Utils.findRequiredViewAsType(source, R.id.hsl, "field 'hsl'", HorizontalScrollView.class);
    target.ablayout = Utils.findRequiredViewAsType(source, R.id.ablayout, "field 'ablayout'", AppBarLayout.class);
    target.mask = Utils.findRequiredView(source, R.id.mask, "field 'mask'");
    view = Utils.findRequiredView(source, R.id.ftb_other, "field 'ftbOther' and method 'onClick'");
    target.ftbOther = Utils.castView(view, R.id.ftb_other, "field 'ftbOther'", FilterTab.class);
    ftbOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.tvMineLessonTitle = Utils.findRequiredViewAsType(source, R.id.tvMineLessonTitle, "field 'tvMineLessonTitle'", AppCompatTextView.class);
    target.rlMineLesson = Utils.findRequiredViewAsType(source, R.id.rlMineLesson, "field 'rlMineLesson'", RelativeLayout.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.tvAllLessonTitle = Utils.findRequiredViewAsType(source, R.id.tvAllLessonTitle, "field 'tvAllLessonTitle'", AppCompatTextView.class);
    target.rvLessonList = Utils.findRequiredViewAsType(source, R.id.rvLessonList, "field 'rvLessonList'", RecyclerView.class);
    target.srlLesson = Utils.findRequiredViewAsType(source, R.id.srlLesson, "field 'srlLesson'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ftb_teacher, "field 'ftbTeacher' and method 'onClick'");
    target.ftbTeacher = Utils.castView(view, R.id.ftb_teacher, "field 'ftbTeacher'", FilterTab.class);
    ftbTeacherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ftb_sort, "field 'ftbSort' and method 'onClick'");
    target.ftbSort = Utils.castView(view, R.id.ftb_sort, "field 'ftbSort'", FilterTab.class);
    ftbSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fbar = Utils.findRequiredViewAsType(source, R.id.fbar, "field 'fbar'", FilterBar.class);
    view = Utils.findRequiredView(source, R.id.ftb_column, "field 'ftbColumn' and method 'onClick'");
    target.ftbColumn = Utils.castView(view, R.id.ftb_column, "field 'ftbColumn'", FilterTab.class);
    ftbColumnView = view;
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
    LessonListFragment target = this.target;
    // A second call finds target already null and throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the fragment's views are released, and the local copy keeps the
    // fragment reachable for the rest of this method.
    this.target = null;

    target.ibBack = null;
    target.tvTitleText = null;
    target.line = null;
    target.ivEmpty = null;
    target.tvTips = null;
    target.rvMineLesson = null;
    target.ftbPrice = null;
    target.ftbLevel = null;
    target.hsl = null;
    target.ablayout = null;
    target.mask = null;
    target.ftbOther = null;
    target.line1 = null;
    target.tvMineLessonTitle = null;
    target.rlMineLesson = null;
    target.line2 = null;
    target.tvAllLessonTitle = null;
    target.rvLessonList = null;
    target.srlLesson = null;
    target.ftbTeacher = null;
    target.ftbSort = null;
    target.fbar = null;
    target.ftbColumn = null;

    // Listeners are removed through the saved views, since the fragment's own tab fields are
    // already null by this point. This also drops the anonymous listeners' hold on the fragment,
    // which they capture.
    ftbPriceView.setOnClickListener(null);
    ftbPriceView = null;
    ftbLevelView.setOnClickListener(null);
    ftbLevelView = null;
    ftbOtherView.setOnClickListener(null);
    ftbOtherView = null;
    ftbTeacherView.setOnClickListener(null);
    ftbTeacherView = null;
    ftbSortView.setOnClickListener(null);
    ftbSortView = null;
    ftbColumnView.setOnClickListener(null);
    ftbColumnView = null;
  }
}
