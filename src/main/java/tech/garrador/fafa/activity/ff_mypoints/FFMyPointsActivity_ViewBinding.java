/*
 * Assigns views to FFMyPointsActivity's bound fields and later clears them. The constructor looks
 * up each view in source by id and stores it in the matching field of target. unbind sets all of
 * them back to null and may run only once. ButterKnife.bind(this) in the activity creates an
 * instance, passing the window's decor view as source.
 */
package tech.garrador.fafa.activity.ff_mypoints;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class FFMyPointsActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the activity; it is null after unbind, which is how a second call is
   * detected.
   */
  private FFMyPointsActivity target;

  @UiThread
  public FFMyPointsActivity_ViewBinding(FFMyPointsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another type, and the
    // quoted field description appears in the message. The layout must therefore contain all
    // eleven ids with these view classes.
    target.nav_titleView = Utils.findRequiredViewAsType(source, R.id.nav_titleView, "field 'nav_titleView'", AppCompatTextView.class);
    target.ibBackRight = Utils.findRequiredViewAsType(source, R.id.ibBackRight, "field 'ibBackRight'", AppCompatTextView.class);
    target.textView_state1 = Utils.findRequiredViewAsType(source, R.id.textView_state1, "field 'textView_state1'", AppCompatTextView.class);
    target.textView_state2 = Utils.findRequiredViewAsType(source, R.id.textView_state2, "field 'textView_state2'", AppCompatTextView.class);
    target.textView_state3 = Utils.findRequiredViewAsType(source, R.id.textView_state3, "field 'textView_state3'", AppCompatTextView.class);
    target.textView_state4 = Utils.findRequiredViewAsType(source, R.id.textView_state4, "field 'textView_state4'", AppCompatTextView.class);
    target.textView_state5 = Utils.findRequiredViewAsType(source, R.id.textView_state5, "field 'textView_state5'", AppCompatTextView.class);
    target.textView_state6 = Utils.findRequiredViewAsType(source, R.id.textView_state6, "field 'textView_state6'", AppCompatTextView.class);
    target.textView_allpoint = Utils.findRequiredViewAsType(source, R.id.textView_allpoint, "field 'textView_allpoint'", AppCompatTextView.class);
    target.textView_rule = Utils.findRequiredViewAsType(source, R.id.textView_rule, "field 'textView_rule'", AppCompatTextView.class);
    target.view_duihuan = Utils.findRequiredViewAsType(source, R.id.view_duihuan, "field 'view_duihuan'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FFMyPointsActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding counts as unbound as soon as this line
    // runs.
    this.target = null;

    target.nav_titleView = null;
    target.ibBackRight = null;
    target.textView_state1 = null;
    target.textView_state2 = null;
    target.textView_state3 = null;
    target.textView_state4 = null;
    target.textView_state5 = null;
    target.textView_state6 = null;
    target.textView_allpoint = null;
    target.textView_rule = null;
    target.view_duihuan = null;
  }
}
