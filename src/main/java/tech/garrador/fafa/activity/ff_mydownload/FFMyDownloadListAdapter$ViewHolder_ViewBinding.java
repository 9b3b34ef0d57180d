/*
 * Looks up a FFMyDownloadListAdapter.ViewHolder's two text views and its image view, plus the
 * downloaded label, by id in the row view. unbind sets all four fields back to null.
 */
package tech.garrador.fafa.activity.ff_mydownload;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class FFMyDownloadListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FFMyDownloadListAdapter.ViewHolder target;

  @UiThread
  public FFMyDownloadListAdapter$ViewHolder_ViewBinding(FFMyDownloadListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the requested type, naming the
    // field in the message.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textView, "field 'titleTextView'", AppCompatTextView.class);
    target.subTitleTextView = Utils.findRequiredViewAsType(source, R.id.subtitle_textView, "field 'subTitleTextView'", AppCompatTextView.class);
    // The image view and the label are switched against each other by convert, depending on
    // whether the file exists.
    target.undownImageView = Utils.findRequiredViewAsType(source, R.id.undown_imageView, "field 'undownImageView'", AppCompatImageView.class);
    target.aldownTextView = Utils.findRequiredViewAsType(source, R.id.aldown_textView, "field 'aldownTextView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    FFMyDownloadListAdapter.ViewHolder target = this.target;
    // The target is cleared on the first unbind, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.subTitleTextView = null;
    target.undownImageView = null;
    target.aldownTextView = null;
  }
}
