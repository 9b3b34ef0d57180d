/*
 * Connects SearchMainActivity's annotated fields to views found by id in a source view, and routes
 * clicks on the clear icon and the cancel text to onViewClicked. The constructor and unbind share
 * the target reference and the two clickable views. unbind nulls the target's fields, detaches
 * both click listeners, and throws if it is called a second time.
 */
package tech.garrador.fafa.activity.old_activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class SearchMainActivity_ViewBinding implements Unbinder {
  private SearchMainActivity target;

  /**
   * Kept only so unbind can detach the click listener from the same view instance.
   */
  private View ivClearView;
  private View tvCancelView;

  @UiThread
  public SearchMainActivity_ViewBinding(final SearchMainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, if the layout lacks that id. A layout
    // missing any of these views therefore breaks binding during onCreate.
    target.ivQuery = Utils.findRequiredViewAsType(source, R.id.iv_query, "field 'ivQuery'", AppCompatImageView.class);
    target.etInputKeyWords = Utils.findRequiredViewAsType(source, R.id.et_input_key_words, "field 'etInputKeyWords'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", AppCompatImageView.class);
    ivClearView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables after the previous
    // one, so rapid taps on clear or cancel run onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", AppCompatTextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSeach = Utils.findRequiredViewAsType(source, R.id.ll_seach, "field 'llSeach'", LinearLayout.class);
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
    target.rvQuick = Utils.findRequiredViewAsType(source, R.id.rv_quick, "field 'rvQuick'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMainActivity target = this.target;
    // Nulling target first makes a second unbind fail here instead of touching fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQuery = null;
    target.etInputKeyWords = null;
    target.ivClear = null;
    target.tvCancel = null;
    target.llSeach = null;
    target.rvHistory = null;
    target.rvQuick = null;

    ivClearView.setOnClickListener(null);
    ivClearView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
