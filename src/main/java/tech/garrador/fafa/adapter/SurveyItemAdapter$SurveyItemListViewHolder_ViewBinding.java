/*
 * Butter Knife binding for SurveyItemListViewHolder. The constructor finds the required radio
 * button in the row view and stores it on the holder, and unbind clears that field again. unbind
 * works once only; a second call finds target already null and throws.
 */
package tech.garrador.fafa.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import tech.garrador.fafa.R;

public class SurveyItemAdapter$SurveyItemListViewHolder_ViewBinding implements Unbinder {
  private SurveyItemAdapter.SurveyItemListViewHolder target;

  @UiThread
  public SurveyItemAdapter$SurveyItemListViewHolder_ViewBinding(
      SurveyItemAdapter.SurveyItemListViewHolder target, View source) {
    this.target = target;
    // Throws, naming the field, if the id is missing from the view or the view is not an
    // AppCompatRadioButton.
    target.rbRiskQuestion = Utils.findRequiredViewAsType(source, R.id.rb_risk_question, "field 'rbRiskQuestion'", AppCompatRadioButton.class);
  }

  @Override
  public void unbind() {
    SurveyItemAdapter.SurveyItemListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind detectable by the null check above.
    this.target = null;

    target.rbRiskQuestion = null;
  }
}
