/*
 * ButterKnife binding for FFMyJieYeAdapter.ViewHolder. It looks up six views of a certificate row
 * by id: title, subtitle, state, the see text and the two images. It assigns them to the holder's
 * fields, and unbind sets them back to null. Each lookup throws if the id is missing from the row
 * layout or the view has another type. The dollar sign follows the nested class's binary name,
 * FFMyJieYeAdapter$ViewHolder, which is the name that ButterKnife.bind in the holder's constructor
 * resolves to this class.
 */
package tech.garrador.fafa.activity.ff_myachievement;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class FFMyJieYeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FFMyJieYeAdapter.ViewHolder target;

  @UiThread
  public FFMyJieYeAdapter$ViewHolder_ViewBinding(FFMyJieYeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.textView_title = Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'textView_title'", AppCompatTextView.class);
    target.textView_subTitle = Utils.findRequiredViewAsType(source, R.id.textView_subTitle, "field 'textView_subTitle'", AppCompatTextView.class);
    target.textView_state = Utils.findRequiredViewAsType(source, R.id.textView_state, "field 'textView_state'", AppCompatTextView.class);
    target.textView_see = Utils.findRequiredViewAsType(source, R.id.textView_see, "field 'textView_see'", AppCompatTextView.class);
    target.imageView_type = Utils.findRequiredViewAsType(source, R.id.imageView_type, "field 'imageView_type'", AppCompatImageView.class);
    target.imageView_see = Utils.findRequiredViewAsType(source, R.id.imageView_see, "field 'imageView_see'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FFMyJieYeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes any later unbind call throw instead of
    // clearing twice.
    this.target = null;

    target.textView_title = null;
    target.textView_subTitle = null;
    target.textView_state = null;
    target.textView_see = null;
    target.imageView_type = null;
    target.imageView_see = null;
  }
}
