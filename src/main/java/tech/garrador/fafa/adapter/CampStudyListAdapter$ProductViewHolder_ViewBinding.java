/*
 * Connects the fourteen views of a camp-study lesson row to ProductViewHolder's fields and later
 * detaches them. The constructor resolves each id under the given root view and checks its type,
 * except for the divider, which is kept as a plain View. unbind clears the stored holder first and
 * then nulls each field, so it is valid only once.
 */
package tech.garrador.fafa.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class CampStudyListAdapter$ProductViewHolder_ViewBinding implements Unbinder {
  private CampStudyListAdapter.ProductViewHolder target;

  /**
   * Each lookup throws if the id is missing from the row layout or the view has another class, so
   * the layout and the holder's declared field types must agree.
   */
  @UiThread
  public CampStudyListAdapter$ProductViewHolder_ViewBinding(
      CampStudyListAdapter.ProductViewHolder target, View source) {
    this.target = target;

    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", AppCompatTextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvIsLiving = Utils.findRequiredViewAsType(source, R.id.tv_is_living, "field 'tvIsLiving'", AppCompatTextView.class);
    target.tvLecture = Utils.findRequiredViewAsType(source, R.id.tv_lecture, "field 'tvLecture'", AppCompatTextView.class);
    target.ivComplete = Utils.findRequiredViewAsType(source, R.id.iv_complete, "field 'ivComplete'", AppCompatImageView.class);
    target.llLiving = Utils.findRequiredViewAsType(source, R.id.ll_living, "field 'llLiving'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", AppCompatTextView.class);
    target.tvStartTips = Utils.findRequiredViewAsType(source, R.id.tv_start_tips, "field 'tvStartTips'", AppCompatTextView.class);
    target.btnStudy = Utils.findRequiredViewAsType(source, R.id.btn_study, "field 'btnStudy'", AppCompatButton.class);
    target.btnOperation = Utils.findRequiredViewAsType(source, R.id.btn_operation, "field 'btnOperation'", AppCompatButton.class);
    target.tvHomeworkTitle = Utils.findRequiredViewAsType(source, R.id.tv_homework_title, "field 'tvHomeworkTitle'", AppCompatTextView.class);
    target.btnHomework = Utils.findRequiredViewAsType(source, R.id.btn_homework, "field 'btnHomework'", AppCompatButton.class);
    target.gpHomework = Utils.findRequiredViewAsType(source, R.id.gp_homework, "field 'gpHomework'", Group.class);
    // No type check here, because the holder declares lineC as a plain View.
    target.lineC = Utils.findRequiredView(source, R.id.line_c, "field 'lineC'");
  }

  /**
   * Nulling the fields lets the row views be released while the holder object lives on; reading a
   * field afterwards yields null.
   */
  @Override
  @CallSuper
  public void unbind() {
    CampStudyListAdapter.ProductViewHolder target = this.target;
    // A second call lands here because the target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNo = null;
    target.tvTitle = null;
    target.tvIsLiving = null;
    target.tvLecture = null;
    target.ivComplete = null;
    target.llLiving = null;
    target.tvTime = null;
    target.tvStartTips = null;
    target.btnStudy = null;
    target.btnOperation = null;
    target.tvHomeworkTitle = null;
    target.btnHomework = null;
    target.gpHomework = null;
    target.lineC = null;
  }
}
