/*
 * Binds nine views of CampListActivity's camp list screen into the activity's fields: a tab layout
 * and view pager, a toolbar inside a collapsing toolbar layout, a divider, and the summary, cover,
 * duration and class views. Nothing here takes a click, so unbind only clears the fields.
 */
package tech.garrador.fafa.activity.old_activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds the activity until unbind sets the reference to null.
 */
public class CampListActivity_ViewBinding implements Unbinder {
  private CampListActivity target;

  @UiThread
  public CampListActivity_ViewBinding(CampListActivity target, View source) {
    this.target = target;

    // findRequiredView throws when the id is missing from the layout, so each of these views must
    // exist in activity_camp_list.
    target.tbCampProduct = Utils.findRequiredViewAsType(source, R.id.tb_camp_product, "field 'tbCampProduct'", TabLayout.class);
    // The tab layout and view pager are only bound here; pairing the tabs with the pager's pages
    // is left to the activity.
    target.vbCampProduct = Utils.findRequiredViewAsType(source, R.id.vb_camp_product, "field 'vbCampProduct'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.ctl = Utils.findRequiredViewAsType(source, R.id.ctl, "field 'ctl'", CollapsingToolbarLayout.class);
    // The divider is bound as a plain View from R.id.view_line, so its widget type is not checked.
    target.line = Utils.findRequiredView(source, R.id.view_line, "field 'line'");
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'tvSummary'", AppCompatTextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", AppCompatImageView.class);
    target.tvDuring = Utils.findRequiredViewAsType(source, R.id.tv_during, "field 'tvDuring'", AppCompatTextView.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local, so the fields can still be reached after the member is cleared.
    CampListActivity target = this.target;
    // Calling unbind a second time throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With no listeners attached, clearing these nine fields undoes the whole binding.
    target.tbCampProduct = null;
    target.vbCampProduct = null;
    target.toolbar = null;
    target.ctl = null;
    target.line = null;
    target.tvSummary = null;
    target.ivCover = null;
    target.tvDuring = null;
    target.tvClass = null;
  }
}
