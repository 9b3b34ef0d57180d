/*
 * Binds the three views of a preview-lock list row into a
 * PreviewLockListAdapter.ProductViewHolder, and clears them again. The constructor looks up each
 * view by id in the source view and assigns it to the matching holder field. unbind nulls those
 * fields and drops the holder, so a second unbind throws.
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

/**
 * Butterknife自动生成的绑定类。
 */
public class PreviewLockListAdapter$ProductViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private PreviewLockListAdapter.ProductViewHolder target;

  @UiThread
  public PreviewLockListAdapter$ProductViewHolder_ViewBinding(
      PreviewLockListAdapter.ProductViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source lacks the id or the view is not of the given class.
    // The quoted field name goes into that error message.
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", AppCompatTextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.btnOperation = Utils.findRequiredViewAsType(source, R.id.btn_operation, "field 'btnOperation'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewLockListAdapter.ProductViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNo = null;
    target.tvTitle = null;
    target.btnOperation = null;
  }
}
