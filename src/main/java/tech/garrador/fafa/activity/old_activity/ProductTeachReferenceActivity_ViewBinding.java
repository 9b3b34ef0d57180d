/*
 * Binds the eight annotated fields of the PDF activity by view id, and puts a debouncing click
 * listener on the download icon that calls the activity's onClick. unbind sets every field to null
 * and detaches that listener, and a second call throws.
 */
package tech.garrador.fafa.activity.old_activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.ybq.android.spinkit.SpinKitView;

public class ProductTeachReferenceActivity_ViewBinding implements Unbinder {
  private ProductTeachReferenceActivity target;

  /**
   * Holds the download icon so unbind can remove its listener after the target is released.
   */
  private View view2131297879;

  @UiThread
  public ProductTeachReferenceActivity_ViewBinding(final ProductTeachReferenceActivity target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatTextView.class);
    target.tvTracesTitle = Utils.findRequiredViewAsType(source, R.id.tv_traces_title, "field 'tvTracesTitle'", AppCompatTextView.class);
    target.tvTracesAuthor = Utils.findRequiredViewAsType(source, R.id.tv_traces_author, "field 'tvTracesAuthor'", AppCompatTextView.class);
    target.tvTracesDate = Utils.findRequiredViewAsType(source, R.id.tv_traces_date, "field 'tvTracesDate'", AppCompatTextView.class);
    // A single lookup serves both the field and the click binding; the error message names both if
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_download_pdf, "field 'ivDownloadPdf' and method 'onClick'");
    target.ivDownloadPdf = Utils.castView(view, R.id.iv_download_pdf, "field 'ivDownloadPdf'", AppCompatImageView.class);
    view2131297879 = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so one burst of taps starts one
    // download.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.pbDownload = Utils.findRequiredViewAsType(source, R.id.pb_download, "field 'pbDownload'", ProgressBar.class);
    target.pdfTeachReference = Utils.findRequiredViewAsType(source, R.id.pdf_teach_reference, "field 'pdfTeachReference'", PDFView.class);
    target.skvLoading = Utils.findRequiredViewAsType(source, R.id.skv_loading, "field 'skvLoading'", SpinKitView.class);
  }

  @Override
  public void unbind() {
    ProductTeachReferenceActivity target = this.target;
    // Once the target is cleared, a later call throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvTracesTitle = null;
    target.tvTracesAuthor = null;
    target.tvTracesDate = null;
    target.ivDownloadPdf = null;
    target.pbDownload = null;
    target.pdfTeachReference = null;
    target.skvLoading = null;

    // The listener is detached so the icon no longer calls into the released activity.
    view2131297879.setOnClickListener(null);
    view2131297879 = null;
  }
}
