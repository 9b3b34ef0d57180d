/*
 * Connects a CampCourseLinearListAdapter.ViewHolder to its cover image and its title, summary and
 * price texts. The constructor stores each view found by id in the holder, and unbind nulls them
 * again.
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

public class CampCourseLinearListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CampCourseLinearListAdapter.ViewHolder target;

  @UiThread
  public CampCourseLinearListAdapter$ViewHolder_ViewBinding(
      CampCourseLinearListAdapter.ViewHolder target, View source) {
    this.target = target;

    // These ids must match views in the row layout. A missing or mistyped view
    // throws.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'tvSummary'", AppCompatTextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", AppCompatTextView.class);
  }

  /**
   * Clears the holder's view fields so they no longer reference the row. The target is nulled
   * first, so a second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    CampCourseLinearListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvTitle = null;
    target.tvSummary = null;
    target.tvPrice = null;
  }
}
