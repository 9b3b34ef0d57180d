/*
 * Connects the micro-video adapter's ViewHolder fields to the views in one item layout and later
 * clears them, as ButterKnife's Unbinder requires. The constructor finds nine views by id in the
 * source view and casts each one to its field's type. unbind sets the same fields to null and
 * drops the target, so a second call fails instead of doing nothing.
 */
package tech.garrador.fafa.activity.ff_home;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tarena.utils.ImageCircleView;

import tech.garrador.fafa.R;

public class FFMicroVideoAdpter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind runs; null afterwards means the binding has already been
   * released.
   */
  private FFMicroVideoAdpter.ViewHolder target;

  @UiThread
  public FFMicroVideoAdpter$ViewHolder_ViewBinding(FFMicroVideoAdpter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the id is missing from the source view or the view is not of the given class; the
    // quoted field name goes into the error message.
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", AppCompatImageView.class);
    target.stateImgView = Utils.findRequiredViewAsType(source, R.id.state_img_view, "field 'stateImgView'", AppCompatImageView.class);
    target.tvteacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvteacher'", AppCompatTextView.class);
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'tvSummary'", AppCompatTextView.class);
    target.tvComments = Utils.findRequiredViewAsType(source, R.id.tv_comments, "field 'tvComments'", AppCompatTextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", AppCompatTextView.class);
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'tvLikeCount'", AppCompatTextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageCircleView.class);
    target.btnFollow = Utils.findRequiredViewAsType(source, R.id.btn_follow, "field 'btnFollow'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    FFMicroVideoAdpter.ViewHolder target = this.target;
    // Reading the target into a local and clearing the field first makes the second call of unbind
    // throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgView = null;
    target.stateImgView = null;
    target.tvteacher = null;
    target.tvSummary = null;
    target.tvComments = null;
    target.tvShare = null;
    target.tvLikeCount = null;
    target.ivAvatar = null;
    target.btnFollow = null;
  }
}
