/*
 * Looks up numberTextView by id number_textview in a FFMyStartAdapter.ViewHolder's item view, and
 * unbind sets it back to null.
 */
package tech.garrador.fafa.activity.ff_myachievement;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class FFMyStartAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FFMyStartAdapter.ViewHolder target;

  @UiThread
  public FFMyStartAdapter$ViewHolder_ViewBinding(FFMyStartAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws when the view is missing or is not an AppCompatTextView.
    target.numberTextView = Utils.findRequiredViewAsType(source, R.id.number_textview, "field 'numberTextView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    FFMyStartAdapter.ViewHolder target = this.target;
    // The target is cleared on the first unbind, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numberTextView = null;
  }
}
