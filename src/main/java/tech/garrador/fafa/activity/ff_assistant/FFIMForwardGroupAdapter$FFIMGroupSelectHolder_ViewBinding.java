/*
 * Connects a group-row holder to its item layout by finding the state icon, avatar and title views
 * by id in the source view and storing them in the holder, and unbind nulls them again. It runs
 * when the holder's constructor calls ButterKnife.bind, and a missing id makes the lookup throw.
 */
package tech.garrador.fafa.activity.ff_assistant;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tarena.utils.ImageCircleView;

import tech.garrador.fafa.R;

public class FFIMForwardGroupAdapter$FFIMGroupSelectHolder_ViewBinding implements Unbinder {
  private FFIMForwardGroupAdapter.FFIMGroupSelectHolder target;

  @UiThread
  public FFIMForwardGroupAdapter$FFIMGroupSelectHolder_ViewBinding(FFIMForwardGroupAdapter.FFIMGroupSelectHolder target,
      View source) {
    this.target = target;

    target.stateImgView = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'stateImgView'", AppCompatImageView.class);
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'avatarView'", ImageCircleView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTextView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    FFIMForwardGroupAdapter.FFIMGroupSelectHolder target = this.target;
    // Clearing target first makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateImgView = null;
    target.avatarView = null;
    target.titleTextView = null;
  }
}
