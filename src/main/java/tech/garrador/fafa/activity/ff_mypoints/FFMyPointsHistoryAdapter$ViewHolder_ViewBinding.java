/*
 * Binds the four views of one history row to the fields of FFMyPointsHistoryAdapter.ViewHolder and
 * clears them on unbind. The class name joins the outer class and holder names with a dollar sign,
 * the binary name under which ButterKnife.bind finds a binding for the nested holder. Each lookup
 * throws if the row layout lacks the id or holds another view type.
 */
package tech.garrador.fafa.activity.ff_mypoints;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class FFMyPointsHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FFMyPointsHistoryAdapter.ViewHolder target;

  @UiThread
  public FFMyPointsHistoryAdapter$ViewHolder_ViewBinding(FFMyPointsHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.typeImgView = Utils.findRequiredViewAsType(source, R.id.typeImgView, "field 'typeImgView'", AppCompatImageView.class);
    target.typeTextView = Utils.findRequiredViewAsType(source, R.id.typeTextView, "field 'typeTextView'", AppCompatTextView.class);
    target.numberTextView = Utils.findRequiredViewAsType(source, R.id.numberTextView, "field 'numberTextView'", AppCompatTextView.class);
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.timeTextView, "field 'timeTextView'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FFMyPointsHistoryAdapter.ViewHolder target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeImgView = null;
    target.typeTextView = null;
    target.numberTextView = null;
    target.timeTextView = null;
  }
}
