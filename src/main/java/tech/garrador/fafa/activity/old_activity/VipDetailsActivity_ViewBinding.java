/*
 * Connects VipDetailsActivity's twelve annotated fields to views in its layout and hooks the
 * upgrade and study buttons to the activity's onClick through debounced listeners. unbind may run
 * once: it nulls every field and detaches both listeners through the saved button references, and
 * a second call throws.
 */
package tech.garrador.fafa.activity.old_activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class VipDetailsActivity_ViewBinding implements Unbinder {
  private VipDetailsActivity target;

  /**
   * Kept so unbind can still reach the two buttons after the activity's fields have been set to
   * null.
   */
  private View btnUpdateView;
  private View btnStudyView;

  @UiThread
  public VipDetailsActivity_ViewBinding(VipDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.tvVipName = Utils.findRequiredViewAsType(source, R.id.tv_vip_name, "field 'tvVipName'", AppCompatTextView.class);
    target.ivGrade = Utils.findRequiredViewAsType(source, R.id.iv_grade, "field 'ivGrade'", AppCompatImageView.class);
    target.tvVipSummary = Utils.findRequiredViewAsType(source, R.id.tv_vip_summary, "field 'tvVipSummary'", AppCompatTextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", AppCompatTextView.class);
    target.tvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tvUpdate'", AppCompatTextView.class);
    // Throws with this description if btn_update is missing, so the layout must provide it.
    view = Utils.findRequiredView(source, R.id.btn_update, "field 'btnUpdate' and method 'onClick'");
    target.btnUpdate = Utils.castView(view, R.id.btn_update, "field 'btnUpdate'", AppCompatButton.class);
    btnUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons call the same onClick, which tells them apart by view id.
        target.onClick(p0);
      }
    });
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    target.tvDescTitle = Utils.findRequiredViewAsType(source, R.id.tv_desc_title, "field 'tvDescTitle'", AppCompatTextView.class);
    target.tvUpdateTitle = Utils.findRequiredViewAsType(source, R.id.tv_update_title, "field 'tvUpdateTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_study, "field 'btnStudy' and method 'onClick'");
    target.btnStudy = Utils.castView(view, R.id.btn_study, "field 'btnStudy'", AppCompatButton.class);
    btnStudyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipDetailsActivity target = this.target;
    // A repeat call finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.line1 = null;
    target.tvVipName = null;
    target.ivGrade = null;
    target.tvVipSummary = null;
    target.tvDesc = null;
    target.tvUpdate = null;
    target.btnUpdate = null;
    target.rlHeader = null;
    target.tvDescTitle = null;
    target.tvUpdateTitle = null;
    target.btnStudy = null;

    // Detaching the listeners releases the anonymous classes that capture the activity.
    btnUpdateView.setOnClickListener(null);
    btnUpdateView = null;
    btnStudyView.setOnClickListener(null);
    btnStudyView = null;
  }
}
