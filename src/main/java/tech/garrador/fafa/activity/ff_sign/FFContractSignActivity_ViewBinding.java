/*
 * Connects the contract-signing activity's two annotated view fields to views in its layout. The
 * constructor looks each one up by id and casts it, failing when a view is missing or has another
 * type. `unbind` nulls both fields and then throws on any later call.
 */
package tech.garrador.fafa.activity.ff_sign;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;

import tech.garrador.fafa.R;

public class FFContractSignActivity_ViewBinding implements Unbinder {
  private FFContractSignActivity target;

  @UiThread
  public FFContractSignActivity_ViewBinding(FFContractSignActivity target, View source) {
    this.target = target;

    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.pro_loading, "field 'loading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FFContractSignActivity target = this.target;
    // Reached on a second `unbind`, since the first call already cleared `target`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdfView = null;
    target.loading = null;
  }
}
