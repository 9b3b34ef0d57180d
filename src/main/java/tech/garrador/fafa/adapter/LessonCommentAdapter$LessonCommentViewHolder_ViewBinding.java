/*
 * Finds the avatar, name, date, content and audit views of a lesson comment row in the given view
 * and stores them in the holder; unbind nulls all five fields. The avatar must be an
 * ImageCircleView and the rest AppCompatTextViews, or the lookup throws. unbind may run once:
 * after that target is null and another call throws IllegalStateException.
 */
package tech.garrador.fafa.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tarena.utils.ImageCircleView;

import tech.garrador.fafa.R;

public class LessonCommentAdapter$LessonCommentViewHolder_ViewBinding implements Unbinder {
  private LessonCommentAdapter.LessonCommentViewHolder target;

  @UiThread
  public LessonCommentAdapter$LessonCommentViewHolder_ViewBinding(
      LessonCommentAdapter.LessonCommentViewHolder target, View source) {
    this.target = target;

    // The type argument also casts the found view, so the layout's view at this id has to be an
    // ImageCircleView.
    target.icvUserAvatar = Utils.findRequiredViewAsType(source, R.id.icv_user_avatar, "field 'icvUserAvatar'", ImageCircleView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", AppCompatTextView.class);
    target.tvSendDate = Utils.findRequiredViewAsType(source, R.id.tv_send_date, "field 'tvSendDate'", AppCompatTextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", AppCompatTextView.class);
    target.tvAudit = Utils.findRequiredViewAsType(source, R.id.tv_audit, "field 'tvAudit'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonCommentAdapter.LessonCommentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks the binding as cleared for the check above.
    this.target = null;

    target.icvUserAvatar = null;
    target.tvUserName = null;
    target.tvSendDate = null;
    target.tvContent = null;
    target.tvAudit = null;
  }
}
