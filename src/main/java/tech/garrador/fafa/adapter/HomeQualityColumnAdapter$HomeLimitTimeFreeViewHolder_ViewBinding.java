/*
 * Binds the seven views of a quality-column row into the fields of
 * HomeQualityColumnAdapter.HomeLimitTimeFreeViewHolder, and later clears them. ButterKnife.bind in
 * the holder's constructor finds this class by the holder's binary name plus _ViewBinding and runs
 * its constructor. unbind can run once; after it the holder's view fields are null again.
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

public class HomeQualityColumnAdapter$HomeLimitTimeFreeViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null so that a second unbind can be detected.
   */
  private HomeQualityColumnAdapter.HomeLimitTimeFreeViewHolder target;

  @UiThread
  public HomeQualityColumnAdapter$HomeLimitTimeFreeViewHolder_ViewBinding(
      HomeQualityColumnAdapter.HomeLimitTimeFreeViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with the id or the view has another type. The
    // quoted text names the field in that error.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", AppCompatImageView.class);
    target.tvColumnName = Utils.findRequiredViewAsType(source, R.id.tv_column_name, "field 'tvColumnName'", AppCompatTextView.class);
    target.tvColumnInfo = Utils.findRequiredViewAsType(source, R.id.tv_column_info, "field 'tvColumnInfo'", AppCompatTextView.class);
    target.tvColumnAuthor = Utils.findRequiredViewAsType(source, R.id.tv_column_author, "field 'tvColumnAuthor'", AppCompatTextView.class);
    target.tvColumnPlayCount = Utils.findRequiredViewAsType(source, R.id.tv_column_play_count, "field 'tvColumnPlayCount'", AppCompatTextView.class);
    target.tvColumnPrice = Utils.findRequiredViewAsType(source, R.id.tv_column_price, "field 'tvColumnPrice'", AppCompatTextView.class);
    target.tvRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'tvRmb'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeQualityColumnAdapter.HomeLimitTimeFreeViewHolder target = this.target;
    // A second call fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvColumnName = null;
    target.tvColumnInfo = null;
    target.tvColumnAuthor = null;
    target.tvColumnPlayCount = null;
    target.tvColumnPrice = null;
    target.tvRmb = null;
  }
}
