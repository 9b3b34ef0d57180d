/*
 * Binds the four layout views of AdvisorBoxWebViewActivity to its fields, and clears them. The
 * constructor finds each required id in the source view and casts it to the field's type. unbind
 * nulls those fields once; the WebView is not included because the activity builds it in code.
 */
package tech.garrador.fafa.activity.old_activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class AdvisorBoxWebViewActivity_ViewBinding implements Unbinder {
  private AdvisorBoxWebViewActivity target;

  @UiThread
  public AdvisorBoxWebViewActivity_ViewBinding(AdvisorBoxWebViewActivity target, View source) {
    this.target = target;

    // A missing id or wrong view type throws here and names the field.
    target.flWebviewCon = Utils.findRequiredViewAsType(source, R.id.fl_webview_con, "field 'flWebviewCon'", FrameLayout.class);
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", AppCompatTextView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    AdvisorBoxWebViewActivity target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flWebviewCon = null;
    target.tvTitleText = null;
    target.srl = null;
    target.pbLoading = null;
  }
}
