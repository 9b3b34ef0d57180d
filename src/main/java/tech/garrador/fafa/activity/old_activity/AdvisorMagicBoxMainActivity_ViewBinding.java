/*
 * Connects AdvisorMagicBoxMainActivity's fields to views found under the given root view and sends
 * clicks on six of those views to the activity's onClick(View). The constructor looks up each id,
 * checks it against the field's type, and keeps every clickable view in a private field so that
 * unbind can later detach its listener. unbind is meant to run once after binding: it nulls the
 * activity's fields, removes each listener, and throws if it is called again. Clicks pass through
 * DebouncingOnClickListener, which ignores a repeated click that arrives straight after another.
 */
package tech.garrador.fafa.activity.old_activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;

import tech.garrador.fafa.R;

public class AdvisorMagicBoxMainActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. unbind sets this to null, and a null here is how a second
   * unbind call is detected.
   */
  private AdvisorMagicBoxMainActivity target;

  /**
   * This field and the four below hold the clickable views for one reason only: so unbind can
   * remove their click listeners.
   */
  private View tvTacticsView;

  private View tvStockView;

  private View tvLessonView;

  private View tvMoreView;

  private View tvStatementView;

  /**
   * The tv_magicbox_desc view has no matching field in the activity, only a click handler, so this
   * reference is the only handle unbind has on it.
   */
  private View clickTargetView;

  @UiThread
  public AdvisorMagicBoxMainActivity_ViewBinding(AdvisorMagicBoxMainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The description string only
    // appears in that error message.
    view = Utils.findRequiredView(source, R.id.tv_tactics, "field 'tvTactics' and method 'onClick'");
    // castView throws if the found view is not an AppCompatTextView, so a layout change to another
    // widget type fails at bind time.
    target.tvTactics = Utils.castView(view, R.id.tv_tactics, "field 'tvTactics'", AppCompatTextView.class);
    tvTacticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every handler here passes the clicked view to the same onClick, so the activity has to
        // tell the six sources apart by view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_stock, "field 'tvStock' and method 'onClick'");
    target.tvStock = Utils.castView(view, R.id.tv_stock, "field 'tvStock'", AppCompatTextView.class);
    tvStockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lesson, "field 'tvLesson' and method 'onClick'");
    target.tvLesson = Utils.castView(view, R.id.tv_lesson, "field 'tvLesson'", AppCompatTextView.class);
    tvLessonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The banner, the three lists and the loading frame get fields but no click handlers, so
    // unbind only nulls them.
    target.cbBanner = Utils.findRequiredViewAsType(source, R.id.cb_banner, "field 'cbBanner'", ConvenientBanner.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onClick'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", AppCompatTextView.class);
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvTactics = Utils.findRequiredViewAsType(source, R.id.rv_tactics, "field 'rvTactics'", RecyclerView.class);
    target.rvKaihus = Utils.findRequiredViewAsType(source, R.id.rv_kaihus, "field 'rvKaihus'", RecyclerView.class);
    target.rvStock = Utils.findRequiredViewAsType(source, R.id.rv_stock, "field 'rvStock'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_statement, "field 'tvStatement' and method 'onClick'");
    target.tvStatement = Utils.castView(view, R.id.tv_statement, "field 'tvStatement'", AppCompatTextView.class);
    tvStatementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The description text is wired for clicks only: the view is looked up but not stored in the
    // activity.
    view = Utils.findRequiredView(source, R.id.tv_magicbox_desc, "method 'onClick'");
    clickTargetView = view;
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
    AdvisorMagicBoxMainActivity target = this.target;
    // A second call fails fast instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTactics = null;
    target.tvStock = null;
    target.tvLesson = null;
    target.cbBanner = null;
    target.tvMore = null;
    target.rvTactics = null;
    target.rvKaihus = null;
    target.rvStock = null;
    target.loading = null;
    target.tvStatement = null;

    // Removing each listener drops the anonymous listener's hold on target, so the activity is not
    // reachable through its old views.
    tvTacticsView.setOnClickListener(null);
    tvTacticsView = null;
    tvStockView.setOnClickListener(null);
    tvStockView = null;
    tvLessonView.setOnClickListener(null);
    tvLessonView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    tvStatementView.setOnClickListener(null);
    tvStatementView = null;
    clickTargetView.setOnClickListener(null);
    clickTargetView = null;
  }
}
