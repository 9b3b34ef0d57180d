/*
 * Connects the activity's onClick to its two forward buttons inside source, and keeps both button
 * views so unbind can detach them later. Each listener is a debouncing one, which drops a click
 * that arrives before the previous click has been handled.
 */
package tech.garrador.fafa.activity.ff_assistant;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class FFIMForwardActivity_ViewBinding implements Unbinder {
  private FFIMForwardActivity target;

  private View view2131300015;

  private View view2131300017;

  @UiThread
  public FFIMForwardActivity_ViewBinding(final FFIMForwardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id; the string names the bound method in
    // that error.
    view = Utils.findRequiredView(source, R.id.btn_forward_to_c2c, "method 'onClick'");
    view2131300015 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forward_to_group, "method 'onClick'");
    view2131300017 = view;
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
    FFIMForwardActivity target = this.target;
    // target is cleared before anything else, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners and nulling the fields drops the references to the activity and its
    // views.
    view2131300015.setOnClickListener(null);
    view2131300015 = null;
    view2131300017.setOnClickListener(null);
    view2131300017 = null;
  }
}
