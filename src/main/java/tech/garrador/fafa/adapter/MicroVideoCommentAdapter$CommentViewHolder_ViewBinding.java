/*
 * ButterKnife view binding for a MicroVideoCommentAdapter.CommentViewHolder. The constructor
 * fetches four required child views by id and assigns them to the holder, and unbind nulls them
 * again. The binding is single use: a second unbind throws.
 */
package tech.garrador.fafa.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tarena.utils.ImageCircleView;

import tech.garrador.fafa.R;

public class MicroVideoCommentAdapter$CommentViewHolder_ViewBinding implements Unbinder {
  private MicroVideoCommentAdapter.CommentViewHolder target;

  @UiThread
  public MicroVideoCommentAdapter$CommentViewHolder_ViewBinding(
      MicroVideoCommentAdapter.CommentViewHolder target, View source) {
    this.target = target;

    // The avatar must be an ImageCircleView. A view of another type under this id fails the
    // required-type lookup.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageCircleView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", AppCompatTextView.class);
    target.tvIsAuthor = Utils.findRequiredViewAsType(source, R.id.tv_isAuthor, "field 'tvIsAuthor'", AppCompatTextView.class);
    target.tvComments = Utils.findRequiredViewAsType(source, R.id.tv_comments, "field 'tvComments'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    MicroVideoCommentAdapter.CommentViewHolder target = this.target;
    // target is cleared before the fields, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvAuthor = null;
    target.tvIsAuthor = null;
    target.tvComments = null;
  }
}
