/*
 * Connects the activity's two annotated view fields to views in the inflated layout. The
 * constructor looks each one up by id and casts it; `unbind` releases both fields and can succeed
 * only once per binding.
 */
package tech.garrador.fafa.activity.ff_sign;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class FFContractLookActivity_ViewBinding implements Unbinder {
  private FFContractLookActivity target;

  @UiThread
  public FFContractLookActivity_ViewBinding(FFContractLookActivity target, View source) {
    this.target = target;

    // If the id is absent or the view has another type, the lookup throws, and the quoted field
    // name appears in the error.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.pro_loading, "field 'loading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FFContractLookActivity target = this.target;
    // A second call to `unbind` lands here, because the first call already cleared `target`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.loading = null;
  }
}
