/*
 * Connects an OptionsListViewHolder to the radio button and check box in its row view, and clears
 * those references again in unbind.
 */
package tech.garrador.fafa.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class CampExamItemAdapter$OptionsListViewHolder_ViewBinding implements Unbinder {
  private CampExamItemAdapter.OptionsListViewHolder target;

  @UiThread
  public CampExamItemAdapter$OptionsListViewHolder_ViewBinding(
      CampExamItemAdapter.OptionsListViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the row has no view with that id or the
    // view has another type.
    target.rbOption = Utils.findRequiredViewAsType(source, R.id.rb_option, "field 'rbOption'", AppCompatRadioButton.class);
    target.cbOption = Utils.findRequiredViewAsType(source, R.id.cb_option, "field 'cbOption'", AppCompatCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CampExamItemAdapter.OptionsListViewHolder target = this.target;
    // unbind works once; after that target is null and any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbOption = null;
    target.cbOption = null;
  }
}
