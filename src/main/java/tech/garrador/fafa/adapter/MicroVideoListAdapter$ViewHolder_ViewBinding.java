/*
 * Binds the cover, avatar and like-count views of a micro-video row into
 * MicroVideoListAdapter.ViewHolder, and later clears them. The constructor finds each id in the
 * row view and casts it to the field's type, failing when a view is absent. ButterKnife.bind in
 * the holder's constructor locates this class by name.
 */
package tech.garrador.fafa.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tarena.utils.ImageCircleView;

import tech.garrador.fafa.R;

public class MicroVideoListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MicroVideoListAdapter.ViewHolder target;

  @UiThread
  public MicroVideoListAdapter$ViewHolder_ViewBinding(MicroVideoListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivMicroVideo = Utils.findRequiredViewAsType(source, R.id.iv_micro_video, "field 'ivMicroVideo'", AppCompatImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageCircleView.class);
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'tvLikeCount'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    MicroVideoListAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields, so any later call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMicroVideo = null;
    target.ivAvatar = null;
    target.tvLikeCount = null;
  }
}
