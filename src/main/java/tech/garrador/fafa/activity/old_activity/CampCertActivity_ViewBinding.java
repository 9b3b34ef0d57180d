/*
 * Binds the views of CampCertActivity's certificate screen into the activity's fields and routes
 * taps on its save and share buttons to the activity's single onClick method. The constructor does
 * all lookups and listener wiring at once, and unbind undoes both. The two clickable views are
 * also kept in this object, so unbind can detach their listeners after the activity's fields are
 * cleared. Create the binding once per activity and unbind it once.
 */
package tech.garrador.fafa.activity.old_activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;
import com.tarena.utils.ImageCircleView;

/**
 * Holds the activity only between construction and unbind; unbind sets the reference to null and
 * so marks the binding as spent.
 */
public class CampCertActivity_ViewBinding implements Unbinder {
  private CampCertActivity target;

  /**
   * The raw views that carry click listeners, held here because unbind clears target.btnSave and
   * target.btnShare before it detaches the listeners.
   */
  private View btnSaveView;
  private View btnShareView;

  @UiThread
  public CampCertActivity_ViewBinding(CampCertActivity target, View source) {
    this.target = target;

    // Reused for both clickable views: first the untyped lookup, then a typed cast of the same
    // object.
    View view;
    // findRequiredView throws when the id is missing from the layout, so each of these views must
    // exist in activity_cert_camp.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.ivSign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'ivSign'", AppCompatImageView.class);
    target.tvTermTitle = Utils.findRequiredViewAsType(source, R.id.tv_term_title, "field 'tvTermTitle'", AppCompatTextView.class);
    target.tvCampName = Utils.findRequiredViewAsType(source, R.id.tv_campName, "field 'tvCampName'", AppCompatTextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", AppCompatTextView.class);
    target.icvAvatar = Utils.findRequiredViewAsType(source, R.id.icv_my_avatar, "field 'icvAvatar'", ImageCircleView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", AppCompatTextView.class);
    target.tvBless = Utils.findRequiredViewAsType(source, R.id.tv_bless, "field 'tvBless'", AppCompatTextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", AppCompatTextView.class);
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onClick'");
    // castView checks the found view against AppCompatButton, so changing the widget type in the
    // layout fails here rather than at the first tap.
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", AppCompatButton.class);
    btnSaveView = view;
    // The debouncing listener drops rapid repeat taps, so one tap saves or shares the
    // certificate once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Save and share both call the same target.onClick, which has to tell the two apart by the
        // id of the view it receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShare, "field 'btnShare' and method 'onClick'");
    target.btnShare = Utils.castView(view, R.id.btnShare, "field 'btnShare'", AppCompatButton.class);
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title, back arrow and root container are looked up after the buttons; lookup order does
    // not matter, because every lookup reads the same source view.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the activity reachable for the field clearing below, after the member
    // itself has been set to null.
    CampCertActivity target = this.target;
    // Calling unbind a second time throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field goes back to null, so any activity code that reads these views after
    // unbind gets null.
    target.line1 = null;
    target.ivSign = null;
    target.tvTermTitle = null;
    target.tvCampName = null;
    target.tvUserName = null;
    target.icvAvatar = null;
    target.tvSign = null;
    target.tvBless = null;
    target.tvDate = null;
    target.ivQrcode = null;
    target.btnSave = null;
    target.btnShare = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.root = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
  }
}
