/*
 * Binds the iv_degrees image view into MyDegreesListAdapter.DegreesHolder and clears it again. The
 * constructor finds the view by id in the row and casts it to AppCompatImageView. unbind nulls the
 * field and its own target, so calling it a second time throws.
 */
package tech.garrador.fafa.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class MyDegreesListAdapter$DegreesHolder_ViewBinding implements Unbinder {
  private MyDegreesListAdapter.DegreesHolder target;

  @UiThread
  public MyDegreesListAdapter$DegreesHolder_ViewBinding(MyDegreesListAdapter.DegreesHolder target,
      View source) {
    this.target = target;

    target.ivDegrees = Utils.findRequiredViewAsType(source, R.id.iv_degrees, "field 'ivDegrees'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    MyDegreesListAdapter.DegreesHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDegrees = null;
  }
}
