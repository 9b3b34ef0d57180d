/*
 * Butter Knife binding for FFUnRegisterActivity. The constructor finds textView_phone and btn_next
 * in the source view, checks each against its declared type and writes them into the activity.
 * unbind clears both and throws if called a second time.
 */
package tech.garrador.fafa.activity.ff_setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class FFUnRegisterActivity_ViewBinding implements Unbinder {
    private FFUnRegisterActivity target;

    @UiThread
    public FFUnRegisterActivity_ViewBinding(FFUnRegisterActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type, so a
        // layout mismatch fails at bind time instead of on first use.
        target.textView_phone = Utils.findRequiredViewAsType(source, R.id.textView_phone, "field 'textView_phone'", AppCompatTextView.class);
        target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", AppCompatButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FFUnRegisterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textView_phone = null;
        target.btn_next = null;
    }
}
