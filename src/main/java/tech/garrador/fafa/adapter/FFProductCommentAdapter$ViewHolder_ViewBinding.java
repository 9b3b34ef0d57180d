/*
 * Binds the comment holder's avatar and text fields from the row view at construction, throwing if
 * a required view is missing or has another type, and clears them on unbind. The text field is
 * looked up under title_text_view.
 */
package tech.garrador.fafa.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tarena.utils.ImageCircleView;
import tech.garrador.fafa.R;

public class FFProductCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FFProductCommentAdapter.ViewHolder target;

  @UiThread
  public FFProductCommentAdapter$ViewHolder_ViewBinding(FFProductCommentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.avatarImgView = Utils.findRequiredViewAsType(source, R.id.avatar_img_view, "field 'avatarImgView'", ImageCircleView.class);
    target.contentTextView = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'contentTextView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    FFProductCommentAdapter.ViewHolder target = this.target;
    // A second unbind call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarImgView = null;
    target.contentTextView = null;
  }
}
