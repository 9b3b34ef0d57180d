/*
 * Binds the name, info and cycle text views of a KaihusAdapter.KaihusViewHolder from its item
 * view, and clears them on unbind.
 */
package tech.garrador.fafa.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class KaihusAdapter$KaihusViewHolder_ViewBinding implements Unbinder {
  private KaihusAdapter.KaihusViewHolder target;

  @UiThread
  public KaihusAdapter$KaihusViewHolder_ViewBinding(KaihusAdapter.KaihusViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once, naming the field, if the id is missing from the layout or the
    // view is of another class.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", AppCompatTextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", AppCompatTextView.class);
    target.tvCycle = Utils.findRequiredViewAsType(source, R.id.tvCycle, "field 'tvCycle'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KaihusAdapter.KaihusViewHolder target = this.target;
    // Unbinding twice throws, since the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvInfo = null;
    target.tvCycle = null;
  }
}
