/*
 * Fills the five view fields of the premium-video row holder from a row view, and clears them on
 * unbind(). The holder's constructor calls ButterKnife.bind, which finds this class by the
 * holder's class name plus _ViewBinding and runs the constructor below. unbind() succeeds only
 * once per instance.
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

public class HomeLuxVedioAdapter$HomeLimitTimeFreeViewHolder_ViewBinding implements Unbinder {
  private HomeLuxVedioAdapter.HomeLimitTimeFreeViewHolder target;

  @UiThread
  public HomeLuxVedioAdapter$HomeLimitTimeFreeViewHolder_ViewBinding(
      HomeLuxVedioAdapter.HomeLimitTimeFreeViewHolder target, View source) {
    this.target = target;

    // If an id is absent from the row or has the wrong view type, the lookup throws with the
    // field's description. The item_home_lux_vedio layout must therefore hold all five ids.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", AppCompatImageView.class);
    target.tvColumnName = Utils.findRequiredViewAsType(source, R.id.tv_column_name, "field 'tvColumnName'", AppCompatTextView.class);
    target.tvColumnAuthor = Utils.findRequiredViewAsType(source, R.id.tv_column_author, "field 'tvColumnAuthor'", AppCompatTextView.class);
    target.tvColumnPrice = Utils.findRequiredViewAsType(source, R.id.tv_column_price, "field 'tvColumnPrice'", AppCompatTextView.class);
    target.tvFlag = Utils.findRequiredViewAsType(source, R.id.tv_flag, "field 'tvFlag'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeLuxVedioAdapter.HomeLimitTimeFreeViewHolder target = this.target;
    // After the first unbind() target is null, so a repeated call stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the holder from holding on to the row's views after it is unbound.
    target.ivCover = null;
    target.tvColumnName = null;
    target.tvColumnAuthor = null;
    target.tvColumnPrice = null;
    target.tvFlag = null;
  }
}
