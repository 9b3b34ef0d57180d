/*
 * Attaches LessonTeachReferenceFragment's four annotated fields to views in the source layout.
 * Clicks on the download icon and the date text go through debouncing listeners to the fragment's
 * onClick, which tells them apart by view id. unbind nulls the fields, then detaches both
 * listeners through the views saved here, and throws if called a second time.
 */
package tech.garrador.fafa.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;
import com.github.barteksc.pdfviewer.PDFView;

public class LessonTeachReferenceFragment_ViewBinding implements Unbinder {
  private LessonTeachReferenceFragment target;

  /**
   * Held separately because unbind clears the fragment's fields before removing the listeners.
   */
  private View ivDownloadView;

  private View tvDateView;

  /**
   * Every id must exist in source with the expected type; otherwise the lookup helpers throw and
   * name the field.
   */
  @UiThread
  public LessonTeachReferenceFragment_ViewBinding(final LessonTeachReferenceFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_download, "field 'ivDownload' and method 'onClick'");
    target.ivDownload = Utils.castView(view, R.id.iv_download, "field 'ivDownload'", AppCompatImageView.class);
    ivDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onClick'");
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", AppCompatTextView.class);
    tvDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pdf = Utils.findRequiredViewAsType(source, R.id.pdf, "field 'pdf'", PDFView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonTeachReferenceFragment target = this.target;
    // A null target means unbind already ran for this instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivDownload = null;
    target.tvDate = null;
    target.pdf = null;

    ivDownloadView.setOnClickListener(null);
    ivDownloadView = null;
    tvDateView.setOnClickListener(null);
    tvDateView = null;
  }
}
