/*
 * Connects AccountExpandDetailActivity's annotated fields and its click handler to views under a
 * given root. The constructor looks up each required view, casts it to its field's type and
 * assigns it. For the four clickable views it also keeps the view and attaches a listener that
 * calls target.onClick. unbind undoes all of this once, and a second call throws.
 */
package tech.garrador.fafa.activity.old_activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class AccountExpandDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to mark that the bindings are already
   * cleared.
   */
  private AccountExpandDetailActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View ivPdfView;
  private View ibDownloadView;
  private View tvAgreementView;
  private View btnAgreePaymentView;

  @UiThread
  public AccountExpandDetailActivity_ViewBinding(AccountExpandDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source, naming the field and method
    // from this description in the error.
    view = Utils.findRequiredView(source, R.id.iv_pdf, "field 'ivPdf' and method 'onClick'");
    target.ivPdf = Utils.castView(view, R.id.iv_pdf, "field 'ivPdf'", AppCompatImageView.class);
    ivPdfView = view;
    // DebouncingOnClickListener ignores further clicks until a reset it posts to the main thread
    // has run, then forwards the click to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_download, "field 'ibDownload' and method 'onClick'");
    target.ibDownload = Utils.castView(view, R.id.ib_download, "field 'ibDownload'", AppCompatImageButton.class);
    ibDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are looked up and cast in a single call.
    target.pbDownload = Utils.findRequiredViewAsType(source, R.id.pb_download, "field 'pbDownload'", ProgressBar.class);
    target.rlPayment = Utils.findRequiredViewAsType(source, R.id.rl_payment, "field 'rlPayment'", RelativeLayout.class);
    target.tvDone = Utils.findRequiredViewAsType(source, R.id.tv_done, "field 'tvDone'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onClick'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", AppCompatTextView.class);
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_agree_payment, "field 'btnAgreePayment' and method 'onClick'");
    target.btnAgreePayment = Utils.castView(view, R.id.btn_agree_payment, "field 'btnAgreePayment'", AppCompatButton.class);
    btnAgreePaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountExpandDetailActivity target = this.target;
    // Calling unbind twice fails here instead of touching fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPdf = null;
    target.ibDownload = null;
    target.pbDownload = null;
    target.rlPayment = null;
    target.tvDone = null;
    target.tvAgreement = null;
    target.btnAgreePayment = null;

    // Removing the listeners stops the views from holding references to the Activity through
    // target.
    ivPdfView.setOnClickListener(null);
    ivPdfView = null;
    ibDownloadView.setOnClickListener(null);
    ibDownloadView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    btnAgreePaymentView.setOnClickListener(null);
    btnAgreePaymentView = null;
  }
}
