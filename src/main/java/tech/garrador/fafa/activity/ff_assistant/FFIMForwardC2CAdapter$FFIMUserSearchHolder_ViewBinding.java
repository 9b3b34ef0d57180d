/*
 * Connects a user-row holder to its item layout. The constructor finds four required child views
 * of the source view by id, casts each to its declared type and stores it in the holder's fields,
 * and unbind clears them again. ButterKnife finds this class by the holder's binary name plus
 * _ViewBinding, so the holder's own ButterKnife.bind call runs it.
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

public class FFIMForwardC2CAdapter$FFIMUserSearchHolder_ViewBinding implements Unbinder {
  private FFIMForwardC2CAdapter.FFIMUserSearchHolder target;

  @UiThread
  public FFIMForwardC2CAdapter$FFIMUserSearchHolder_ViewBinding(FFIMForwardC2CAdapter.FFIMUserSearchHolder target,
      View source) {
    this.target = target;

    target.stateImgView = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'stateImgView'", AppCompatImageView.class);
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'avatarView'", ImageCircleView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTextView'", AppCompatTextView.class);
    target.subTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'subTitleTextView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    FFIMForwardC2CAdapter.FFIMUserSearchHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateImgView = null;
    target.avatarView = null;
    target.titleTextView = null;
    target.subTitleTextView = null;
  }
}
