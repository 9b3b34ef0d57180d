/*
 * Connects VipBuyActivity's annotated fields to views in an inflated layout and sends clicks from
 * six of those views to the activity's single onClick method. The constructor looks up every id in
 * the source view and stores each result on the activity. For clickable views it also keeps a
 * private reference and attaches a debounced listener. unbind reverses this exactly once: it nulls
 * the activity's fields, then detaches the listeners through the saved references. A second unbind
 * throws instead of doing nothing.
 */
package tech.garrador.fafa.activity.old_activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;
import com.tarena.utils.ImageCircleView;

public class VipBuyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses null here as its "already
   * cleared" marker.
   */
  private VipBuyActivity target;

  /**
   * These six references exist only so unbind can remove the click listeners after the activity's
   * own fields have already been set to null.
   */
  private View rbAgreeView;
  private View btnPayView;
  private View tvAgreementView;
  private View rlHuiView;
  private View rlXianView;
  private View tvTimeDedcutionView;

  /**
   * Butter Knife's required lookups throw IllegalStateException when an id is absent from source
   * or is of the wrong type, so the layout must contain every id below or the activity fails while
   * binding.
   */
  @UiThread
  public VipBuyActivity_ViewBinding(VipBuyActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once as a plain View, cast for the typed
    // field, saved for unbind, and then given its listener.
    View view;
    target.icvAvatar = Utils.findRequiredViewAsType(source, R.id.icv_avatar, "field 'icvAvatar'", ImageCircleView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", AppCompatTextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", AppCompatTextView.class);
    target.rbFacion = Utils.findRequiredViewAsType(source, R.id.rb_facion, "field 'rbFacion'", AppCompatRadioButton.class);
    target.tvActualPrice = Utils.findRequiredViewAsType(source, R.id.tv_actual_price, "field 'tvActualPrice'", AppCompatTextView.class);
    // The description string only appears in the exception message when the view is missing,
    // naming both the field and the click method that needed it.
    view = Utils.findRequiredView(source, R.id.rb_agree, "field 'rbAgree' and method 'onClick'");
    target.rbAgree = Utils.castView(view, R.id.rb_agree, "field 'rbAgree'", AppCompatRadioButton.class);
    rbAgreeView = view;
    // Butter Knife's debouncing listener shares one enabled flag across every debounced view, so a
    // second click that arrives before the first click's re-enable post runs is dropped, even on
    // another view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same onClick, so the activity must tell them apart by the id
        // of the view passed in.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onClick'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", AppCompatButton.class);
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.tvVipState = Utils.findRequiredViewAsType(source, R.id.tv_vip_state, "field 'tvVipState'", AppCompatTextView.class);
    target.flUpdate = Utils.findRequiredViewAsType(source, R.id.fl_update, "field 'flUpdate'", RelativeLayout.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
    target.tvFacoin = Utils.findRequiredViewAsType(source, R.id.tv_facoin, "field 'tvFacoin'", AppCompatTextView.class);
    target.line5 = Utils.findRequiredView(source, R.id.line5, "field 'line5'");
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onClick'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", AppCompatTextView.class);
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHui = Utils.findRequiredViewAsType(source, R.id.tv_hui, "field 'tvHui'", AppCompatTextView.class);
    target.tvXian = Utils.findRequiredViewAsType(source, R.id.tv_xian, "field 'tvXian'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_hui, "field 'rlHui' and method 'onClick'");
    target.rlHui = Utils.castView(view, R.id.rl_hui, "field 'rlHui'", RelativeLayout.class);
    rlHuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_xian, "field 'rlXian' and method 'onClick'");
    target.rlXian = Utils.castView(view, R.id.rl_xian, "field 'rlXian'", RelativeLayout.class);
    rlXianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_dedcution, "field 'tvTimeDedcution' and method 'onClick'");
    target.tvTimeDedcution = Utils.castView(view, R.id.tv_time_dedcution, "field 'tvTimeDedcution'", AppCompatTextView.class);
    tvTimeDedcutionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTimeDedcutionInfo = Utils.findRequiredViewAsType(source, R.id.tv_time_dedcution_info, "field 'tvTimeDedcutionInfo'", AppCompatTextView.class);
    target.tvTimeDedcutionPrice = Utils.findRequiredViewAsType(source, R.id.tv_time_dedcution_price, "field 'tvTimeDedcutionPrice'", AppCompatTextView.class);
    target.line6 = Utils.findRequiredView(source, R.id.line6, "field 'line6'");
    target.groupDedcution = Utils.findRequiredViewAsType(source, R.id.group_dedcution, "field 'groupDedcution'", Group.class);
    target.groupFacion = Utils.findRequiredViewAsType(source, R.id.group_facion, "field 'groupFacion'", Group.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipBuyActivity target = this.target;
    // Catches a double unbind; the field is cleared right after, so a repeat call reaches this
    // line with null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference stops the activity from holding the old view hierarchy after the
    // layout is torn down.
    target.icvAvatar = null;
    target.rv = null;
    target.tvEndTime = null;
    target.tvPrice = null;
    target.rbFacion = null;
    target.tvActualPrice = null;
    target.rbAgree = null;
    target.btnPay = null;
    target.tvName = null;
    target.tvTitle = null;
    target.line1 = null;
    target.tvVipState = null;
    target.flUpdate = null;
    target.line2 = null;
    target.line3 = null;
    target.line4 = null;
    target.tvFacoin = null;
    target.line5 = null;
    target.tvAgreement = null;
    target.tvHui = null;
    target.tvXian = null;
    target.rlHui = null;
    target.rlXian = null;
    target.tvTimeDedcution = null;
    target.tvTimeDedcutionInfo = null;
    target.tvTimeDedcutionPrice = null;
    target.line6 = null;
    target.groupDedcution = null;
    target.groupFacion = null;

    // The anonymous listeners capture the activity, so detaching them stops the views from keeping
    // it reachable; each saved reference is then cleared as well.
    rbAgreeView.setOnClickListener(null);
    rbAgreeView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    rlHuiView.setOnClickListener(null);
    rlHuiView = null;
    rlXianView.setOnClickListener(null);
    rlXianView = null;
    tvTimeDedcutionView.setOnClickListener(null);
    tvTimeDedcutionView = null;
  }
}
