/*
 * Connects an FFLivePlayerCommentViewHolder to the three views of its item layout and releases
 * them on unbind. It uses the same view ids as the other comment row.
 */
package tech.garrador.fafa.adapter.fflive;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class FFLivePlayerCommentAdapter$FFLivePlayerCommentViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only until unbind runs. A second unbind finds null and throws IllegalStateException.
   */
  private FFLivePlayerCommentAdapter.FFLivePlayerCommentViewHolder target;

  @UiThread
  public FFLivePlayerCommentAdapter$FFLivePlayerCommentViewHolder_ViewBinding(
      FFLivePlayerCommentAdapter.FFLivePlayerCommentViewHolder target, View source) {
    this.target = target;

    // Each call throws if the id is missing from source or the view is not of the requested class,
    // naming the field.
    target.roleImgView = Utils.findRequiredViewAsType(source, R.id.item_ff_live_comment_role_imgview, "field 'roleImgView'", AppCompatImageView.class);
    target.avatarImgView = Utils.findRequiredViewAsType(source, R.id.item_ff_live_comment_avatar_imgview, "field 'avatarImgView'", AppCompatImageView.class);
    target.commentTextView = Utils.findRequiredViewAsType(source, R.id.item_ff_live_comment_textview, "field 'commentTextView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    FFLivePlayerCommentAdapter.FFLivePlayerCommentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roleImgView = null;
    target.avatarImgView = null;
    target.commentTextView = null;
  }
}
