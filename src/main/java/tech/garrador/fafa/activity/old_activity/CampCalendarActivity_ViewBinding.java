/*
 * Binds CampCalendarActivity's views from the inflated layout into its annotated fields and routes
 * clicks on tv_course to its onClick; unbind clears those fields and the listener again.
 */
package tech.garrador.fafa.activity.old_activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class CampCalendarActivity_ViewBinding implements Unbinder {
  private CampCalendarActivity target;

  private View view7f090ce4;

  @UiThread
  public CampCalendarActivity_ViewBinding(final CampCalendarActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.rvWeek = Utils.findRequiredViewAsType(source, R.id.rvWeek, "field 'rvWeek'", RecyclerView.class);
    target.rvWeekNum = Utils.findRequiredViewAsType(source, R.id.rvWeekNum, "field 'rvWeekNum'", RecyclerView.class);
    // tv_course is looked up once and used both for the tvCourse field and as the click source
    // kept in view7f090ce4, so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_course, "field 'tvCourse' and method 'onClick'");
    target.tvCourse = Utils.castView(view, R.id.tv_course, "field 'tvCourse'", AppCompatTextView.class);
    view7f090ce4 = view;
    // DebouncingOnClickListener ignores a click that follows another before the first has been
    // handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CampCalendarActivity target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.line1 = null;
    target.rvWeek = null;
    target.rvWeekNum = null;
    target.tvCourse = null;

    view7f090ce4.setOnClickListener(null);
    view7f090ce4 = null;
  }
}
