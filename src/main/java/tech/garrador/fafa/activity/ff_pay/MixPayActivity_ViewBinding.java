/*
 * Attaches the views of a MixPayActivity layout to the activity's fields and routes clicks on six
 * of them to the activity's single onClick method, then reverses both steps in unbind. The
 * constructor looks up each id in the given source view with the required-view helpers, which fail
 * at once if a view is absent or has the wrong type, so the layout and the field types must stay
 * in step. Each clickable view is also kept in a private field, so unbind can remove its listener
 * after it has cleared the activity's fields. unbind may run only once, and a second call throws.
 */
package tech.garrador.fafa.activity.ff_pay;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class MixPayActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private MixPayActivity target;

  /**
   * These hold the same view objects as the matching activity fields, typed as plain View, so
   * unbind can still detach their click listeners after it has nulled the activity's fields.
   */
  private View rbFacionView;
  private View rbTicketView;
  private View tvDedcutionView;
  private View rbAgreeView;
  private View tvAgreementView;
  private View btnPayView;

  @UiThread
  public MixPayActivity_ViewBinding(MixPayActivity target, View source) {
    this.target = target;

    // A scratch variable reused for each view that gets both a field and a click listener.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", AppCompatImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.tvAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_author_name, "field 'tvAuthorName'", AppCompatTextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvDuring = Utils.findRequiredViewAsType(source, R.id.tv_during, "field 'tvDuring'", AppCompatTextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", AppCompatTextView.class);
    target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
    target.tvFacoin = Utils.findRequiredViewAsType(source, R.id.tv_facoin, "field 'tvFacoin'", AppCompatTextView.class);
    // The description names both the field and the method, so the failure message for a missing
    // view points at both uses.
    view = Utils.findRequiredView(source, R.id.rb_facion, "field 'rbFacion' and method 'onClick'");
    // castView checks the view that was already found against the field's type instead of
    // searching for it a second time.
    target.rbFacion = Utils.castView(view, R.id.rb_facion, "field 'rbFacion'", AppCompatRadioButton.class);
    rbFacionView = view;
    // The debouncing listener drops rapid repeat clicks. The anonymous class captures the
    // constructor's target parameter, so clicks keep reaching the activity until unbind removes
    // the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.line5 = Utils.findRequiredView(source, R.id.line5, "field 'line5'");
    target.tvTicket = Utils.findRequiredViewAsType(source, R.id.tv_ticket, "field 'tvTicket'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.rb_ticket, "field 'rbTicket' and method 'onClick'");
    target.rbTicket = Utils.castView(view, R.id.rb_ticket, "field 'rbTicket'", AppCompatRadioButton.class);
    rbTicketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.line6 = Utils.findRequiredView(source, R.id.line6, "field 'line6'");
    // This text view is clickable, and its taps go to the same onClick as the radio buttons, which
    // must tell the views apart by v.
    view = Utils.findRequiredView(source, R.id.tv_dedcution, "field 'tvDedcution' and method 'onClick'");
    target.tvDedcution = Utils.castView(view, R.id.tv_dedcution, "field 'tvDedcution'", AppCompatTextView.class);
    tvDedcutionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvDedcutionInfo = Utils.findRequiredViewAsType(source, R.id.tv_dedcution_info, "field 'tvDedcutionInfo'", AppCompatTextView.class);
    target.tvDedcutionPrice = Utils.findRequiredViewAsType(source, R.id.tv_dedcution_price, "field 'tvDedcutionPrice'", AppCompatTextView.class);
    target.line7 = Utils.findRequiredView(source, R.id.line7, "field 'line7'");
    target.tvActualPrice = Utils.findRequiredViewAsType(source, R.id.tv_actual_price, "field 'tvActualPrice'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.rb_agree, "field 'rbAgree' and method 'onClick'");
    target.rbAgree = Utils.castView(view, R.id.rb_agree, "field 'rbAgree'", AppCompatRadioButton.class);
    rbAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onClick'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", AppCompatTextView.class);
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onClick'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", AppCompatButton.class);
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These are ConstraintLayout groups, which let the activity show or hide several views with
    // one call.
    target.groupDedcution = Utils.findRequiredViewAsType(source, R.id.group_dedcution, "field 'groupDedcution'", Group.class);
    target.tvFacoinTitle = Utils.findRequiredViewAsType(source, R.id.tv_facoin_title, "field 'tvFacoinTitle'", AppCompatTextView.class);
    target.tvFacoinInfo = Utils.findRequiredViewAsType(source, R.id.tv_facoin_info, "field 'tvFacoinInfo'", AppCompatTextView.class);
    target.groupFacion = Utils.findRequiredViewAsType(source, R.id.group_facion, "field 'groupFacion'", Group.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is nulled right after the check, so any later call to unbind finds null and throws
    // IllegalStateException.
    MixPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field keeps the activity from holding on to views of a layout that is
    // being torn down.
    target.tvTitle = null;
    target.line1 = null;
    target.ivCover = null;
    target.tvName = null;
    target.tvAuthorName = null;
    target.line = null;
    target.tvDuring = null;
    target.tvPrice = null;
    target.line4 = null;
    target.tvFacoin = null;
    target.rbFacion = null;
    target.line5 = null;
    target.tvTicket = null;
    target.rbTicket = null;
    target.line6 = null;
    target.tvDedcution = null;
    target.tvDedcutionInfo = null;
    target.tvDedcutionPrice = null;
    target.line7 = null;
    target.tvActualPrice = null;
    target.rbAgree = null;
    target.tvAgreement = null;
    target.btnPay = null;
    target.groupDedcution = null;
    target.tvFacoinTitle = null;
    target.tvFacoinInfo = null;
    target.groupFacion = null;

    // Each listener is removed before its reference is dropped because each listener holds the
    // activity. All six fields are set whenever the constructor has finished.
    rbFacionView.setOnClickListener(null);
    rbFacionView = null;
    rbTicketView.setOnClickListener(null);
    rbTicketView = null;
    tvDedcutionView.setOnClickListener(null);
    tvDedcutionView = null;
    rbAgreeView.setOnClickListener(null);
    rbAgreeView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
  }
}
