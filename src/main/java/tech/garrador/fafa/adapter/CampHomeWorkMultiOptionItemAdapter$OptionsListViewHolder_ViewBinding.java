/*
 * Connects a CampHomeWorkMultiOptionItemAdapter OptionsListViewHolder to the check box in its row
 * view, and clears that reference in unbind.
 */
package tech.garrador.fafa.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class CampHomeWorkMultiOptionItemAdapter$OptionsListViewHolder_ViewBinding implements Unbinder {
  private CampHomeWorkMultiOptionItemAdapter.OptionsListViewHolder target;

  @UiThread
  public CampHomeWorkMultiOptionItemAdapter$OptionsListViewHolder_ViewBinding(
      CampHomeWorkMultiOptionItemAdapter.OptionsListViewHolder target, View source) {
    this.target = target;

    // Throws, naming cbOption, if the row has no cb_option view or that view is not an
    // AppCompatCheckBox.
    target.cbOption = Utils.findRequiredViewAsType(source, R.id.cb_option, "field 'cbOption'", AppCompatCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CampHomeWorkMultiOptionItemAdapter.OptionsListViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbOption = null;
  }
}
