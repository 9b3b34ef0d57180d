/*
 * Binds the number, title and operation button of PreviewFreeListAdapter.ProductViewHolder by id,
 * and nulls them in unbind, which throws if run twice.
 */
package tech.garrador.fafa.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class PreviewFreeListAdapter$ProductViewHolder_ViewBinding implements Unbinder {
  private PreviewFreeListAdapter.ProductViewHolder target;

  @UiThread
  public PreviewFreeListAdapter$ProductViewHolder_ViewBinding(
      PreviewFreeListAdapter.ProductViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws with the quoted field name when the id is missing or the view is
    // of another class.
    target.tvNo = Utils.findRequiredViewAsType(source, tech.garrador.fafa.R.id.tv_no, "field 'tvNo'", AppCompatTextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.btnOperation = Utils.findRequiredViewAsType(source, tech.garrador.fafa.R.id.btn_operation, "field 'btnOperation'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewFreeListAdapter.ProductViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as released before the fields are nulled.
    this.target = null;

    target.tvNo = null;
    target.tvTitle = null;
    target.btnOperation = null;
  }
}
