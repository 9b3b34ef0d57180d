/*
 * Binds FFTokenReplaceActivity's phone field, login button and IM switch to their views by id, and
 * clears them again on unbind. Each lookup throws if its id is missing or the view has another
 * type. unbind nulls its target reference first, so a second call throws IllegalStateException.
 */
package tech.garrador.fafa.activity.ff_camp;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class FFTokenReplaceActivity_ViewBinding implements Unbinder {
  private FFTokenReplaceActivity target;

  @UiThread
  public FFTokenReplaceActivity_ViewBinding(FFTokenReplaceActivity target, View source) {
    this.target = target;

    // The quoted field name is what appears in the exception message when this lookup fails.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", AppCompatEditText.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", AppCompatButton.class);
    target.switchIM = Utils.findRequiredViewAsType(source, R.id.switch_IM, "field 'switchIM'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FFTokenReplaceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.btnLogin = null;
    target.switchIM = null;
  }
}
