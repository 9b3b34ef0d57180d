/*
 * Binds the cover image, title text and status button of an FFCampGasAdapter row holder and
 * releases them again. The constructor resolves each id against the row view and assigns it to the
 * holder's field. Unbind nulls the three fields and the stored target. ButterKnife.bind in the
 * holder finds this class by the holder's binary name plus _ViewBinding.
 */
package tech.garrador.fafa.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class FFCampGasAdapter$FFCampGasViewHolder_ViewBinding implements Unbinder {
  private FFCampGasAdapter.FFCampGasViewHolder target;

  @UiThread
  public FFCampGasAdapter$FFCampGasViewHolder_ViewBinding(
      FFCampGasAdapter.FFCampGasViewHolder target, View source) {
    this.target = target;

    target.picImgView = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'picImgView'", AppCompatImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'titleTextView'", AppCompatTextView.class);
    // Throws if btn_statu is absent or is not an AppCompatButton; the same holds for the two
    // lookups above.
    target.statusBtn = Utils.findRequiredViewAsType(source, R.id.btn_statu, "field 'statusBtn'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FFCampGasAdapter.FFCampGasViewHolder target = this.target;
    // Clearing the target first makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picImgView = null;
    target.titleTextView = null;
    target.statusBtn = null;
  }
}
