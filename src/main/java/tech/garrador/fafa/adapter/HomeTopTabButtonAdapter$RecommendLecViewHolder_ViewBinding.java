/*
 * Binds the image and text views of a home top-tab button row into
 * HomeTopTabButtonAdapter.RecommendLecViewHolder, and clears them in unbind. ButterKnife.bind in
 * the holder's constructor finds and runs this class.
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

public class HomeTopTabButtonAdapter$RecommendLecViewHolder_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which marks the bindings as cleared.
   */
  private HomeTopTabButtonAdapter.RecommendLecViewHolder target;

  @UiThread
  public HomeTopTabButtonAdapter$RecommendLecViewHolder_ViewBinding(
      HomeTopTabButtonAdapter.RecommendLecViewHolder target, View source) {
    this.target = target;

    // Throws if the id is absent or has another view type, naming the field in the error.
    target.homeActionBarImg = Utils.findRequiredViewAsType(source, R.id.home_action_bar_img, "field 'homeActionBarImg'", AppCompatImageView.class);
    target.homeActionBarTv = Utils.findRequiredViewAsType(source, R.id.home_action_bar_tv, "field 'homeActionBarTv'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTopTabButtonAdapter.RecommendLecViewHolder target = this.target;
    // A second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeActionBarImg = null;
    target.homeActionBarTv = null;
  }
}
