/*
 * Binds FFTIMSearchActivity's annotated fields to views in a layout and wires the clear and cancel
 * views to its onViewClicked. The constructor looks up each view by id in source and assigns it
 * directly into the activity's fields, and it also keeps the two clickable views in fields of its
 * own. unbind reverses this once: it nulls every bound field, detaches both click listeners and
 * refuses a second call.
 */
package tech.garrador.fafa.activity.ff_tim;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class FFTIMSearchActivity_ViewBinding implements Unbinder {
  private FFTIMSearchActivity target;

  private View view2131297862;

  private View view2131299520;

  @UiThread
  public FFTIMSearchActivity_ViewBinding(final FFTIMSearchActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw an exception naming the field when a view is missing or has
    // the wrong type, so a layout without these ids breaks binding at once.
    target.ivQuery = Utils.findRequiredViewAsType(source, R.id.iv_query, "field 'ivQuery'", AppCompatImageView.class);
    target.etInputKeyWords = Utils.findRequiredViewAsType(source, R.id.et_input_key_words, "field 'etInputKeyWords'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", AppCompatImageView.class);
    view2131297862 = view;
    // DebouncingOnClickListener drops a click that follows another too closely, then passes the
    // clicked view on so that onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", AppCompatTextView.class);
    view2131299520 = view;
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
  public void unbind() {
    FFTIMSearchActivity target = this.target;
    // target also serves as the bound flag: it is nulled first, so a repeated unbind throws
    // instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQuery = null;
    target.etInputKeyWords = null;
    target.ivClear = null;
    target.tvCancel = null;
    target.llSeach = null;
    target.rvHistory = null;
    target.rvQuick = null;

    // The listeners are removed from the stored views so that they no longer call back into the
    // activity after unbinding.
    view2131297862.setOnClickListener(null);
    view2131297862 = null;
    view2131299520.setOnClickListener(null);
    view2131299520 = null;
  }
}
