/*
 * Connects the player adapter ViewHolder's single image field to img_view in the item view, and
 * clears it on unbind. unbind throws if it has already been called.
 */
package tech.garrador.fafa.activity.ff_home;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class FFMicroVideoPlayerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null afterwards means the binding is released.
   */
  private FFMicroVideoPlayerAdapter.ViewHolder target;

  @UiThread
  public FFMicroVideoPlayerAdapter$ViewHolder_ViewBinding(FFMicroVideoPlayerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if img_view is missing or is not an AppCompatImageView.
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    FFMicroVideoPlayerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgView = null;
  }
}
