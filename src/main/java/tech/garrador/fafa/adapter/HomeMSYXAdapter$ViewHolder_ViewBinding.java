/*
 * Fills the avatar, lecturer name, title, cover and date fields of the home list holder from a row
 * view, and nulls them on unbind(). The holder's constructor calls ButterKnife.bind, which finds
 * this class by the holder's class name plus _ViewBinding. Some ids are written with the full
 * tech.garrador.fafa.R name and tv_title through the imported R.
 */
package tech.garrador.fafa.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;
import com.tarena.utils.ImageCircleView;

public class HomeMSYXAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeMSYXAdapter.ViewHolder target;

  @UiThread
  public HomeMSYXAdapter$ViewHolder_ViewBinding(HomeMSYXAdapter.ViewHolder target, View source) {
    this.target = target;

    // The avatar must be an ImageCircleView. Any other view type under iv_avatar makes the lookup
    // throw, with the field description in the message.
    target.ivAvatar = Utils.findRequiredViewAsType(source, tech.garrador.fafa.R.id.iv_avatar, "field 'ivAvatar'", ImageCircleView.class);
    target.tvLecName = Utils.findRequiredViewAsType(source, tech.garrador.fafa.R.id.tv_lec_name, "field 'tvLecName'", AppCompatTextView.class);
    // tv_title is resolved through the imported com.aliyun.vodplayer R and the rest through
    // tech.garrador.fafa.R. It must match the id named by the holder's annotation.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    // A missing id or a wrong view type in any lookup throws, so the row must contain all five
    // views.
    target.ivCover = Utils.findRequiredViewAsType(source, tech.garrador.fafa.R.id.iv_cover, "field 'ivCover'", AppCompatImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, tech.garrador.fafa.R.id.tv_date, "field 'tvDate'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMSYXAdapter.ViewHolder target = this.target;
    // The first unbind() sets target to null, so calling it again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvLecName = null;
    target.tvTitle = null;
    target.ivCover = null;
    target.tvDate = null;
  }
}
