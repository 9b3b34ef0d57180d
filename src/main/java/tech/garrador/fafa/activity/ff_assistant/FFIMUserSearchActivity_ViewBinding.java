/*
 * Connects FFIMUserSearchActivity's annotated fields and its click handler to the views of the
 * given layout. The constructor looks up each required view in source, casts it to the field's
 * type, and routes clicks on the clear and cancel views through a debouncing listener to
 * onViewClicked. It keeps those two views so that unbind can detach their listeners; unbind clears
 * the target's fields and may run only once.
 */
package tech.garrador.fafa.activity.ff_assistant;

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

public class FFIMUserSearchActivity_ViewBinding implements Unbinder {
  private FFIMUserSearchActivity target;

  private View ivClearView;

  private View tvCancelView;

  @UiThread
  public FFIMUserSearchActivity_ViewBinding(final FFIMUserSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted text names the field in that error.
    target.ivQuery = Utils.findRequiredViewAsType(source, R.id.iv_query, "field 'ivQuery'", AppCompatImageView.class);
    target.etInputKeyWords = Utils.findRequiredViewAsType(source, R.id.et_input_key_words, "field 'etInputKeyWords'", AppCompatEditText.class);
    // One lookup serves both the field and the click handler, so the view is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", AppCompatImageView.class);
    ivClearView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", AppCompatTextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llSeach = Utils.findRequiredViewAsType(source, R.id.ll_seach, "field 'llSeach'", LinearLayout.class);
    target.rvQuick = Utils.findRequiredViewAsType(source, R.id.rv_quick, "field 'rvQuick'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FFIMUserSearchActivity target = this.target;
    // A second unbind call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQuery = null;
    target.etInputKeyWords = null;
    target.ivClear = null;
    target.tvCancel = null;
    target.llSeach = null;
    target.rvQuick = null;

    // Removing the listeners drops the views' references to the activity held by the click
    // callbacks.
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
