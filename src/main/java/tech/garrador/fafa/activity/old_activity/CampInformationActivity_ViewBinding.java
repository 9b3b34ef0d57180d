/*
 * Binds the views of CampInformationActivity's camp information form into the activity's fields:
 * the title, the sex row with a radio group and its male and female buttons, the birthday row, the
 * update button and the card. Taps on the birthday text and the update button both reach the
 * activity's single onClick method. The two clickable views are also kept in this object so that
 * unbind can detach their listeners. The constructor wires everything at once, and unbind clears
 * it once.
 */
package tech.garrador.fafa.activity.old_activity;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

/**
 * One instance serves one activity; its target field is null once unbind has run.
 */
public class CampInformationActivity_ViewBinding implements Unbinder {
  private CampInformationActivity target;

  /**
   * The views that carry click listeners, kept apart from the activity's typed fields, which
   * unbind sets to null before the listeners are removed.
   */
  private View tvBirthdayView;
  private View btnUpdateView;

  @UiThread
  public CampInformationActivity_ViewBinding(CampInformationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, so each of these views must
    // exist in activity_camp_information.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    // The divider views line, line1 and line2 are bound as plain View, so no type check is made on
    // them.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.ivStart = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'ivStart'", AppCompatImageView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvSexTitle = Utils.findRequiredViewAsType(source, R.id.tv_sex_title, "field 'tvSexTitle'", AppCompatTextView.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.ivEnd = Utils.findRequiredViewAsType(source, R.id.iv_end, "field 'ivEnd'", AppCompatImageView.class);
    target.tvBirthdayTitle = Utils.findRequiredViewAsType(source, R.id.tv_birthday_title, "field 'tvBirthdayTitle'", AppCompatTextView.class);
    // The birthday field is a text view made clickable; the same object is stored both as the
    // typed field and, below, as the raw listener view.
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday' and method 'onClick'");
    target.tvBirthday = Utils.castView(view, R.id.tv_birthday, "field 'tvBirthday'", AppCompatTextView.class);
    tvBirthdayView = view;
    // The debouncing listener drops rapid repeat taps, so one tap opens one date picker or sends
    // one update.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The birthday tap and the update tap share target.onClick, which has to branch on the id
        // of the view it receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_update, "field 'btnUpdate' and method 'onClick'");
    target.btnUpdate = Utils.castView(view, R.id.btn_update, "field 'btnUpdate'", AppCompatButton.class);
    btnUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The radio buttons are bound as fields of their own as well as through rg, so the activity
    // can check or read each one directly.
    target.rbM = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'rbM'", AppCompatRadioButton.class);
    target.rbF = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'rbF'", AppCompatRadioButton.class);
    target.cv = Utils.findRequiredViewAsType(source, R.id.cv, "field 'cv'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The activity is read into a local before the member is cleared, so its fields can still be
    // reset below.
    CampInformationActivity target = this.target;
    // Calling unbind a second time throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the fourteen bound fields is cleared, so activity code that runs after unbind sees
    // null views.
    target.tvTitle = null;
    target.line1 = null;
    target.ivStart = null;
    target.line = null;
    target.tvSexTitle = null;
    target.rg = null;
    target.line2 = null;
    target.ivEnd = null;
    target.tvBirthdayTitle = null;
    target.tvBirthday = null;
    target.btnUpdate = null;
    target.rbM = null;
    target.rbF = null;
    target.cv = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    tvBirthdayView.setOnClickListener(null);
    // Both listener-holding views are released last, once their listeners have been set to null.
    tvBirthdayView = null;
    btnUpdateView.setOnClickListener(null);
    btnUpdateView = null;
  }
}
