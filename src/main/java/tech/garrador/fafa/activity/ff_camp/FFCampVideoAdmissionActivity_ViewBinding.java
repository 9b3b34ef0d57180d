/*
 * Connects FFCampVideoAdmissionActivity's annotated fields to the views found in a source view,
 * and wires the submit button to the activity's onClick. unbind reverses both steps.
 */
package tech.garrador.fafa.activity.ff_camp;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;

import tech.garrador.fafa.R;

public class FFCampVideoAdmissionActivity_ViewBinding implements Unbinder {
  private FFCampVideoAdmissionActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View btnPostOrRepeatView;

  @UiThread
  public FFCampVideoAdmissionActivity_ViewBinding(final FFCampVideoAdmissionActivity target,
      View source) {
    this.target = target;

    View view;
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", AppCompatImageButton.class);
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", AppCompatTextView.class);
    target.rvQuestionList = Utils.findRequiredViewAsType(source, R.id.rv_question_list, "field 'rvQuestionList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_post_or_repeat, "field 'btnPostOrRepeat' and method 'onClick'");
    target.btnPostOrRepeat = Utils.castView(view, R.id.btn_post_or_repeat, "field 'btnPostOrRepeat'", AppCompatButton.class);
    btnPostOrRepeatView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
    // settled, so a fast double tap triggers onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    target.skvLoading = Utils.findRequiredViewAsType(source, R.id.skv_loading, "field 'skvLoading'", SpinKitView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FFCampVideoAdmissionActivity target = this.target;
    // A second unbind call throws, because target is nulled on the first call before the fields
    // are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibBack = null;
    target.tvTitleText = null;
    target.rvQuestionList = null;
    target.btnPostOrRepeat = null;
    target.skvLoading = null;

    btnPostOrRepeatView.setOnClickListener(null);
    btnPostOrRepeatView = null;
  }
}
