/*
 * Binds LessonListPuppetActivity's fragment frame from a source view by id and clears it on
 * unbind. A missing id or a view that is not a FrameLayout fails at bind time, and a second unbind
 * throws IllegalStateException.
 */
package tech.garrador.fafa.activity.old_activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class LessonListPuppetActivity_ViewBinding implements Unbinder {
  private LessonListPuppetActivity target;

  @UiThread
  public LessonListPuppetActivity_ViewBinding(LessonListPuppetActivity target, View source) {
    this.target = target;

    target.fragmentFrame = Utils.findRequiredViewAsType(source, R.id.fragment_frame, "field 'fragmentFrame'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonListPuppetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentFrame = null;
  }
}
