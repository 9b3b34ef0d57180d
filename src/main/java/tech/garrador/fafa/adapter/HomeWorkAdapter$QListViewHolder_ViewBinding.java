/*
 * Binds the eleven views of a homework question row into HomeWorkAdapter.QListViewHolder, and
 * clears them in unbind. ButterKnife.bind in the holder's constructor locates this class by the
 * holder's binary name and runs the constructor. The set of fields assigned here must match the
 * @BindView fields the holder declares.
 */
package tech.garrador.fafa.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class HomeWorkAdapter$QListViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null to mark the bindings as cleared.
   */
  private HomeWorkAdapter.QListViewHolder target;

  @UiThread
  public HomeWorkAdapter$QListViewHolder_ViewBinding(HomeWorkAdapter.QListViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view is of another type. The
    // quoted text names the field in that error.
    target.tvQuestionNum = Utils.findRequiredViewAsType(source, R.id.tv_question_num, "field 'tvQuestionNum'", AppCompatTextView.class);
    target.tvIsMulti = Utils.findRequiredViewAsType(source, R.id.tv_is_multi, "field 'tvIsMulti'", AppCompatTextView.class);
    target.tvQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_question_title, "field 'tvQuestionTitle'", AppCompatTextView.class);
    target.rvQuestion = Utils.findRequiredViewAsType(source, R.id.rv_question, "field 'rvQuestion'", RecyclerView.class);
    target.tvAnswerTitle = Utils.findRequiredViewAsType(source, R.id.tv_answer_title, "field 'tvAnswerTitle'", AppCompatTextView.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", AppCompatTextView.class);
    target.ivAnalysis = Utils.findRequiredViewAsType(source, R.id.iv_analysis, "field 'ivAnalysis'", AppCompatImageView.class);
    target.tvAnalysis = Utils.findRequiredViewAsType(source, R.id.tv_analysis, "field 'tvAnalysis'", AppCompatTextView.class);
    target.tvAnalysisInfo = Utils.findRequiredViewAsType(source, R.id.tv_analysis_info, "field 'tvAnalysisInfo'", AppCompatTextView.class);
    // A ConstraintLayout Group, so setting its visibility shows or hides all the views it
    // references together.
    target.groupAnswer = Utils.findRequiredViewAsType(source, R.id.group_answer, "field 'groupAnswer'", Group.class);
    target.tvCustomerAnswer = Utils.findRequiredViewAsType(source, R.id.tv_customer_answer, "field 'tvCustomerAnswer'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeWorkAdapter.QListViewHolder target = this.target;
    // unbind can succeed only once; a repeat throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestionNum = null;
    target.tvIsMulti = null;
    target.tvQuestionTitle = null;
    target.rvQuestion = null;
    target.tvAnswerTitle = null;
    target.tvAnswer = null;
    target.ivAnalysis = null;
    target.tvAnalysis = null;
    target.tvAnalysisInfo = null;
    target.groupAnswer = null;
    target.tvCustomerAnswer = null;
  }
}
