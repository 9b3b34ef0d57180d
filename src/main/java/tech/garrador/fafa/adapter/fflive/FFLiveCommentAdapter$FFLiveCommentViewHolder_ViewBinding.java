/*
 * Connects an FFLiveCommentViewHolder to the four views of its item layout and later releases
 * them. The constructor looks up each view by id in the source view, checks it against the
 * expected AppCompat type and stores it in the matching holder field. unbind reverses this once.
 */
package tech.garrador.fafa.adapter.fflive;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class FFLiveCommentAdapter$FFLiveCommentViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind. Null afterwards marks the binding as cleared.
   */
  private FFLiveCommentAdapter.FFLiveCommentViewHolder target;

  @UiThread
  public FFLiveCommentAdapter$FFLiveCommentViewHolder_ViewBinding(
      FFLiveCommentAdapter.FFLiveCommentViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another class. The field
    // name appears in the error message.
    target.roleImgView = Utils.findRequiredViewAsType(source, R.id.item_ff_live_comment_role_imgview, "field 'roleImgView'", AppCompatImageView.class);
    target.avatarImgView = Utils.findRequiredViewAsType(source, R.id.item_ff_live_comment_avatar_imgview, "field 'avatarImgView'", AppCompatImageView.class);
    target.commentTextView = Utils.findRequiredViewAsType(source, R.id.item_ff_live_comment_textview, "field 'commentTextView'", AppCompatTextView.class);
    target.contentImgView = Utils.findRequiredViewAsType(source, R.id.item_ff_live_comment_content_imgview, "field 'contentImgView'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    FFLiveCommentAdapter.FFLiveCommentViewHolder target = this.target;
    // A second unbind finds null here and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roleImgView = null;
    target.avatarImgView = null;
    target.commentTextView = null;
    target.contentImgView = null;
  }
}
