/*
 * Attaches a comment row's five views to CommentViewHolder and later detaches them. The
 * constructor finds each id under the row root and checks its class, filling the tip text, comment
 * container, photo, role badge and comment text fields that convert relies on. unbind clears the
 * holder reference and then every field, and calling it twice throws.
 */
package tech.garrador.fafa.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class CommentListAdapter$CommentViewHolder_ViewBinding implements Unbinder {
  private CommentListAdapter.CommentViewHolder target;

  /**
   * Any id absent from the comment item layout, or bound to a view of another class, makes this
   * constructor throw instead of leaving a field null.
   */
  @UiThread
  public CommentListAdapter$CommentViewHolder_ViewBinding(
      CommentListAdapter.CommentViewHolder target, View source) {
    this.target = target;

    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", AppCompatTextView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", AppCompatImageView.class);
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tvRole'", AppCompatTextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentListAdapter.CommentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTips = null;
    target.llComment = null;
    target.ivPhoto = null;
    target.tvRole = null;
    target.tvComment = null;
  }
}
