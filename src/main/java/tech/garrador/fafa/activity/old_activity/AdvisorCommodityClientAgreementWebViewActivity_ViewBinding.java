/*
 * Assigns the title, WebView container and loading spinner fields of
 * AdvisorCommodityClientAgreementWebViewActivity from the inflated layout, and clears them on
 * unbind. Each lookup is required, so a missing id or a wrong view type throws during binding
 * instead of leaving a null field. unbind nulls the target before clearing the fields, so calling
 * it a second time throws IllegalStateException.
 */
package tech.garrador.fafa.activity.old_activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;

import tech.garrador.fafa.R;

public class AdvisorCommodityClientAgreementWebViewActivity_ViewBinding implements Unbinder {
  private AdvisorCommodityClientAgreementWebViewActivity target;

  @UiThread
  public AdvisorCommodityClientAgreementWebViewActivity_ViewBinding(
      AdvisorCommodityClientAgreementWebViewActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatTextView.class);
    target.flWebviewCon = Utils.findRequiredViewAsType(source, R.id.fl_webview_con, "field 'flWebviewCon'", FrameLayout.class);
    target.skvLoading = Utils.findRequiredViewAsType(source, R.id.skv_loading, "field 'skvLoading'", SpinKitView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvisorCommodityClientAgreementWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.flWebviewCon = null;
    target.skvLoading = null;
  }
}
