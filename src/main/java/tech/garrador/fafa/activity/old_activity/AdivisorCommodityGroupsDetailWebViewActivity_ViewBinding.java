/*
 * Binds the layout views of AdivisorCommodityGroupsDetailWebViewActivity to its fields, and clears
 * them again. The constructor looks up each id in the source view and assigns it cast to the
 * field's type. unbind nulls the same fields and may run only once. The WebView is absent because
 * the activity creates it in code.
 */
package tech.garrador.fafa.activity.old_activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;
import com.github.ybq.android.spinkit.SpinKitView;

public class AdivisorCommodityGroupsDetailWebViewActivity_ViewBinding implements Unbinder {
  private AdivisorCommodityGroupsDetailWebViewActivity target;

  @UiThread
  public AdivisorCommodityGroupsDetailWebViewActivity_ViewBinding(
      AdivisorCommodityGroupsDetailWebViewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has the wrong type, naming the field
    // in the message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatTextView.class);
    target.skvLoading = Utils.findRequiredViewAsType(source, R.id.skv_loading, "field 'skvLoading'", SpinKitView.class);
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'tvSummary'", AppCompatTextView.class);
    target.flWebviewCon = Utils.findRequiredViewAsType(source, R.id.fl_webview_con, "field 'flWebviewCon'", FrameLayout.class);
    target.tvStoreTitle = Utils.findRequiredViewAsType(source, R.id.tv_store_title, "field 'tvStoreTitle'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    AdivisorCommodityGroupsDetailWebViewActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.skvLoading = null;
    target.tvSummary = null;
    target.flWebviewCon = null;
    target.tvStoreTitle = null;
  }
}
