/*
 * Connects HomeWorkActivity's four view fields to views found by id under a source view, and
 * routes clicks on the submit/redo button to the activity's onClick through a debouncing listener.
 * The constructor does all binding at once; unbind reverses it and may run only once.
 */
package tech.garrador.fafa.activity.old_activity;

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

import tech.garrador.fafa.R;

public class HomeWorkActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private HomeWorkActivity target;

  /**
   * Kept so unbind can detach the click listener from the same button.
   */
  private View view2131296709;

  @UiThread
  public HomeWorkActivity_ViewBinding(final HomeWorkActivity target, View source) {
    this.target = target;

    View view;
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", AppCompatImageButton.class);
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", AppCompatTextView.class);
    target.rvQuestionList = Utils.findRequiredViewAsType(source, R.id.rv_question_list, "field 'rvQuestionList'", RecyclerView.class);
    // The button is looked up once and used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.btn_post_or_repeat, "field 'btnPostOrRepeat' and method 'onClick'");
    target.btnPostOrRepeat = Utils.castView(view, R.id.btn_post_or_repeat, "field 'btnPostOrRepeat'", AppCompatButton.class);
    view2131296709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeWorkActivity target = this.target;
    // A second unbind call throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibBack = null;
    target.tvTitleText = null;
    target.rvQuestionList = null;
    target.btnPostOrRepeat = null;

    view2131296709.setOnClickListener(null);
    view2131296709 = null;
  }
}
