/*
 * Connects the version update screen's four text views and its button to their ids in the activity
 * layout, and sets them to null on unbind. Each lookup is required, so a missing id or a wrong
 * view type fails when the activity binds. The binding keeps the activity only until unbind, and a
 * second unbind throws.
 */
package tech.garrador.fafa.activity.ff_home;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class FFVersionUpdateActivity_ViewBinding implements Unbinder {
  private FFVersionUpdateActivity target;

  @UiThread
  public FFVersionUpdateActivity_ViewBinding(FFVersionUpdateActivity target, View source) {
    this.target = target;

    // The lookups run against the source view and must find every id, or binding fails before the
    // activity uses any of these fields.
    target.nav_titleView = Utils.findRequiredViewAsType(source, R.id.nav_title_version, "field 'nav_titleView'", AppCompatTextView.class);
    target.one_titleView = Utils.findRequiredViewAsType(source, R.id.one_title, "field 'one_titleView'", AppCompatTextView.class);
    target.two_titleView = Utils.findRequiredViewAsType(source, R.id.two_title, "field 'two_titleView'", AppCompatTextView.class);
    target.old_titleView = Utils.findRequiredViewAsType(source, R.id.old_title_version, "field 'old_titleView'", AppCompatTextView.class);
    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    FFVersionUpdateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first makes a later unbind call throw instead of nulling the
    // fields again.
    this.target = null;

    target.nav_titleView = null;
    target.one_titleView = null;
    target.two_titleView = null;
    target.old_titleView = null;
    target.btn_next = null;
  }
}
