/*
 * Connects a CampHomeWorkSingleOptionItemAdapter OptionsListViewHolder to the radio button in its
 * row view, and clears that reference in unbind.
 */
package tech.garrador.fafa.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class CampHomeWorkSingleOptionItemAdapter$OptionsListViewHolder_ViewBinding implements Unbinder {
  private CampHomeWorkSingleOptionItemAdapter.OptionsListViewHolder target;

  @UiThread
  public CampHomeWorkSingleOptionItemAdapter$OptionsListViewHolder_ViewBinding(
      CampHomeWorkSingleOptionItemAdapter.OptionsListViewHolder target, View source) {
    this.target = target;

    // Throws, naming rbOption, when the row has no AppCompatRadioButton with id rb_option.
    target.rbOption = Utils.findRequiredViewAsType(source, R.id.rb_option, "field 'rbOption'", AppCompatRadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CampHomeWorkSingleOptionItemAdapter.OptionsListViewHolder target = this.target;
    // unbind works once; after that target is null and any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbOption = null;
  }
}
