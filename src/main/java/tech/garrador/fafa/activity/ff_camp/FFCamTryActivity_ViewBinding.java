/*
 * Binds FFCamTryActivity's title field to the labelView inside a given root view and clears it
 * again on unbind, following ButterKnife's Unbinder contract.
 */
package tech.garrador.fafa.activity.ff_camp;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class FFCamTryActivity_ViewBinding implements Unbinder {
  private FFCamTryActivity target;

  @UiThread
  public FFCamTryActivity_ViewBinding(FFCamTryActivity target, View source) {
    this.target = target;

    target.nav_titleView = Utils.findRequiredViewAsType(source, R.id.labelView, "field 'nav_titleView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    FFCamTryActivity target = this.target;
    // A second unbind is rejected, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nav_titleView = null;
  }
}
