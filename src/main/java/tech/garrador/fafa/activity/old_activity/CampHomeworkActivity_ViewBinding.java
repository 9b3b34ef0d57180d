/*
 * Binds CampHomeworkActivity's annotated fields to views found in a source view and routes clicks
 * on the four buttons to its onClick. The constructor assigns every field and listener; unbind
 * clears them once and detaches the listeners, so it must not be called twice.
 */
package tech.garrador.fafa.activity.old_activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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

/**
 * Keeps the target and the four clickable views so that unbind can remove their listeners.
 */
public class CampHomeworkActivity_ViewBinding implements Unbinder {
  private CampHomeworkActivity target;

  private View view2131296708;

  private View view2131296657;

  private View view2131296682;

  private View view2131296761;

  @UiThread
  public CampHomeworkActivity_ViewBinding(final CampHomeworkActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not the expected type, and the
    // message names the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", AppCompatImageButton.class);
    target.tvHomeworkTitle = Utils.findRequiredViewAsType(source, R.id.tv_homework_title, "field 'tvHomeworkTitle'", AppCompatTextView.class);
    target.tvHomeworkGrade = Utils.findRequiredViewAsType(source, R.id.tv_homework_grade, "field 'tvHomeworkGrade'", AppCompatTextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // For the clickable buttons the view is found once, cast for the field, stored for unbind and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.btn_post, "field 'btnPost' and method 'onClick'");
    target.btnPost = Utils.castView(view, R.id.btn_post, "field 'btnPost'", AppCompatButton.class);
    view2131296708 = view;
    // DebouncingOnClickListener skips rapid repeated clicks and forwards the rest to the
    // activity's single onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", AppCompatButton.class);
    view2131296657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_get, "field 'btnGet' and method 'onClick'");
    target.btnGet = Utils.castView(view, R.id.btn_get, "field 'btnGet'", AppCompatButton.class);
    view2131296682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cart_cert, "field 'cartCert' and method 'onClick'");
    target.cartCert = Utils.castView(view, R.id.cart_cert, "field 'cartCert'", AppCompatButton.class);
    view2131296761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These layout containers are bound without click handling.
    target.llHomeworkUnfinish = Utils.findRequiredViewAsType(source, R.id.ll_homework_unfinish, "field 'llHomeworkUnfinish'", RelativeLayout.class);
    target.llHomeworkComplete = Utils.findRequiredViewAsType(source, R.id.ll_homework_complete, "field 'llHomeworkComplete'", LinearLayout.class);
    target.rlTerm = Utils.findRequiredViewAsType(source, R.id.rl_term, "field 'rlTerm'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CampHomeworkActivity target = this.target;
    // Clearing target first turns a second unbind into this exception rather than a silent repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.line1 = null;
    target.ibBack = null;
    target.tvHomeworkTitle = null;
    target.tvHomeworkGrade = null;
    target.rlTitle = null;
    target.rv = null;
    target.btnPost = null;
    target.btnBack = null;
    target.btnGet = null;
    target.cartCert = null;
    target.llHomeworkUnfinish = null;
    target.llHomeworkComplete = null;
    target.rlTerm = null;

    // Removing the listeners drops their references to the activity along with the views.
    view2131296708.setOnClickListener(null);
    view2131296708 = null;
    view2131296657.setOnClickListener(null);
    view2131296657 = null;
    view2131296682.setOnClickListener(null);
    view2131296682 = null;
    view2131296761.setOnClickListener(null);
    view2131296761 = null;
  }
}
