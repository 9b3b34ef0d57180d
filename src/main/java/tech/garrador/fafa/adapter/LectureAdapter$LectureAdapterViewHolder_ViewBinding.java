/*
 * Binds a LectureAdapter.LectureAdapterViewHolder's tvLecName to the view with id tvName, and
 * clears it on unbind.
 */
package tech.garrador.fafa.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class LectureAdapter$LectureAdapterViewHolder_ViewBinding implements Unbinder {
  private LectureAdapter.LectureAdapterViewHolder target;

  @UiThread
  public LectureAdapter$LectureAdapterViewHolder_ViewBinding(
      LectureAdapter.LectureAdapterViewHolder target, View source) {
    this.target = target;

    // The lookup fails at once if tvName is missing from the layout or is not an
    // AppCompatTextView.
    target.tvLecName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvLecName'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LectureAdapter.LectureAdapterViewHolder target = this.target;
    // A second unbind throws, since the target was already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLecName = null;
  }
}
