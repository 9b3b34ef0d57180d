/*
 * Connects the float menu row holder's avatar and title fields to their views inside a row view,
 * and clears them again on unbind.
 */
package tech.garrador.fafa.activity.ff_home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tarena.utils.ImageCircleView;

import tech.garrador.fafa.R;

public class FFHomeFloatMenuAdapter$FFHomeFloatMenuHolder_ViewBinding implements Unbinder {
  private FFHomeFloatMenuAdapter.FFHomeFloatMenuHolder target;

  @UiThread
  public FFHomeFloatMenuAdapter$FFHomeFloatMenuHolder_ViewBinding(FFHomeFloatMenuAdapter.FFHomeFloatMenuHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given type, so a layout
    // change fails here rather than later.
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.icon_img, "field 'avatarView'", ImageCircleView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTextView'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FFHomeFloatMenuAdapter.FFHomeFloatMenuHolder target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarView = null;
    target.titleTextView = null;
  }
}
