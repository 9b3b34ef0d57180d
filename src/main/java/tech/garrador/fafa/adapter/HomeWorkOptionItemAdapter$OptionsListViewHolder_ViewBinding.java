/*
 * Wires the three option views of a HomeWorkOptionItemAdapter.OptionsListViewHolder from its item
 * view when constructed, and clears them again on unbind.
 */
package tech.garrador.fafa.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class HomeWorkOptionItemAdapter$OptionsListViewHolder_ViewBinding implements Unbinder {
  private HomeWorkOptionItemAdapter.OptionsListViewHolder target;

  @UiThread
  public HomeWorkOptionItemAdapter$OptionsListViewHolder_ViewBinding(
      HomeWorkOptionItemAdapter.OptionsListViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the layout lacks the id or the view is not of the given class,
    // and the quoted field name appears in that error.
    target.rbOption = Utils.findRequiredViewAsType(source, R.id.rbOption, "field 'rbOption'", AppCompatRadioButton.class);
    target.cbOption = Utils.findRequiredViewAsType(source, R.id.cbOption, "field 'cbOption'", AppCompatCheckBox.class);
    target.tvOptionInfo = Utils.findRequiredViewAsType(source, R.id.tvOptionInfo, "field 'tvOptionInfo'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeWorkOptionItemAdapter.OptionsListViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbOption = null;
    target.cbOption = null;
    target.tvOptionInfo = null;
  }
}
