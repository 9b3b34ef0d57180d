/*
 * Connects CampExamActivity's annotated fields to views found under a given root view and sends
 * clicks on its six action buttons to the activity's onClick. The constructor looks up each view
 * by id through ButterKnife's Utils, which throws with the quoted field description when a view is
 * missing or of the wrong type. The six clickable views are also kept in fields of this class so
 * unbind can detach their listeners. unbind nulls every bound field on the activity and removes
 * the listeners; it can run only once.
 */
package tech.garrador.fafa.activity.old_activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;
import com.tarena.utils.ImageCircleView;

public class CampExamActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; setting it to null in unbind marks the bindings as cleared.
   */
  private CampExamActivity target;

  /**
   * Clickable views are held here, not only on the activity, so their listeners can be removed
   * after the activity's fields are nulled.
   */
  private View btnTestStartView;
  private View btnCatView;
  private View btnRetestView;
  private View btnPreView;
  private View btnNextOrPostView;
  private View btnOnlyNextView;

  @UiThread
  public CampExamActivity_ViewBinding(CampExamActivity target, View source) {
    this.target = target;

    // The third argument only describes the field in the exception message when the lookup fails.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", AppCompatTextView.class);
    // Found as a plain View first, so the same object can receive the listener and then be cast
    // for the typed field.
    btnTestStartView = Utils.findRequiredView(source, R.id.btn_test_start, "field 'btnTestStart' and method 'onClick'");
    target.btnTestStart = Utils.castView(btnTestStartView, R.id.btn_test_start, "field 'btnTestStart'", AppCompatButton.class);
    // ButterKnife's debouncing listener drops a rapid repeated click and forwards the rest to the
    // activity's single onClick, which switches on the view id.
    btnTestStartView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llTestStart = Utils.findRequiredViewAsType(source, R.id.ll_test_start, "field 'llTestStart'", LinearLayout.class);
    target.tvExamTitle = Utils.findRequiredViewAsType(source, R.id.tv_exam_title, "field 'tvExamTitle'", AppCompatTextView.class);
    // The iv_right id is bound as an ImageCircleView; any other view type under that id makes the
    // lookup throw.
    target.icvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'icvAvatar'", ImageCircleView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", AppCompatTextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", AppCompatTextView.class);
    target.tvRealNum = Utils.findRequiredViewAsType(source, R.id.tv_real_num, "field 'tvRealNum'", AppCompatTextView.class);
    // Same pattern as the start button: find, cast, then attach the forwarding listener.
    btnCatView = Utils.findRequiredView(source, R.id.btn_cat, "field 'btnCat' and method 'onClick'");
    target.btnCat = Utils.castView(btnCatView, R.id.btn_cat, "field 'btnCat'", AppCompatButton.class);
    btnCatView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    btnRetestView = Utils.findRequiredView(source, R.id.btn_retest, "field 'btnRetest' and method 'onClick'");
    target.btnRetest = Utils.castView(btnRetestView, R.id.btn_retest, "field 'btnRetest'", AppCompatButton.class);
    btnRetestView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llExamGrade = Utils.findRequiredViewAsType(source, R.id.ll_exam_grade, "field 'llExamGrade'", LinearLayout.class);
    target.tvQuestionType = Utils.findRequiredViewAsType(source, R.id.tv_question_type, "field 'tvQuestionType'", AppCompatTextView.class);
    target.tvQuestionNum = Utils.findRequiredViewAsType(source, R.id.tv_question_num, "field 'tvQuestionNum'", AppCompatTextView.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.tvQuestionName = Utils.findRequiredViewAsType(source, R.id.tv_question_name, "field 'tvQuestionName'", AppCompatTextView.class);
    target.rvQuestionList = Utils.findRequiredViewAsType(source, R.id.rv_question_list, "field 'rvQuestionList'", RecyclerView.class);
    // Previous, next-or-submit and only-next all go to the same onClick as the other buttons.
    btnPreView = Utils.findRequiredView(source, R.id.btn_pre, "field 'btnPre' and method 'onClick'");
    target.btnPre = Utils.castView(btnPreView, R.id.btn_pre, "field 'btnPre'", AppCompatButton.class);
    btnPreView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    btnNextOrPostView = Utils.findRequiredView(source, R.id.btn_next_or_post, "field 'btnNextOrPost' and method 'onClick'");
    target.btnNextOrPost = Utils.castView(btnNextOrPostView, R.id.btn_next_or_post, "field 'btnNextOrPost'", AppCompatButton.class);
    btnNextOrPostView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    btnOnlyNextView = Utils.findRequiredView(source, R.id.btn_only_next, "field 'btnOnlyNext' and method 'onClick'");
    target.btnOnlyNext = Utils.castView(btnOnlyNextView, R.id.btn_only_next, "field 'btnOnlyNext'", AppCompatButton.class);
    btnOnlyNextView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The panels and button rows are bound last; the activity switches their visibility.
    target.llFirst = Utils.findRequiredViewAsType(source, R.id.ll_first, "field 'llFirst'", LinearLayout.class);
    target.llNextOrPost = Utils.findRequiredViewAsType(source, R.id.ll_next_or_post, "field 'llNextOrPost'", LinearLayout.class);
    target.rlExam = Utils.findRequiredViewAsType(source, R.id.rl_exam, "field 'rlExam'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CampExamActivity target = this.target;
    // Calling unbind a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is set to null so the activity no longer refers to the views after
    // unbinding.
    target.tvTitle = null;
    target.line1 = null;
    target.tvCount = null;
    target.btnTestStart = null;
    target.llTestStart = null;
    target.tvExamTitle = null;
    target.icvAvatar = null;
    target.tvName = null;
    target.tvScore = null;
    target.line = null;
    target.tvTotalNum = null;
    target.tvRealNum = null;
    target.btnCat = null;
    target.btnRetest = null;
    target.llExamGrade = null;
    target.tvQuestionType = null;
    target.tvQuestionNum = null;
    target.line2 = null;
    target.tvQuestionName = null;
    target.rvQuestionList = null;
    target.btnPre = null;
    target.btnNextOrPost = null;
    target.btnOnlyNext = null;
    target.llFirst = null;
    target.llNextOrPost = null;
    target.rlExam = null;

    // Each listener is detached before its view reference is dropped, so the view no longer holds
    // a listener that refers to the activity.
    btnTestStartView.setOnClickListener(null);
    btnTestStartView = null;
    btnCatView.setOnClickListener(null);
    btnCatView = null;
    btnRetestView.setOnClickListener(null);
    btnRetestView = null;
    btnPreView.setOnClickListener(null);
    btnPreView = null;
    btnNextOrPostView.setOnClickListener(null);
    btnNextOrPostView = null;
    btnOnlyNextView.setOnClickListener(null);
    btnOnlyNextView = null;
  }
}
