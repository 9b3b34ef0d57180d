/*
 * Butter Knife binding for FFUnRegisterSureActivity. The constructor fills the phone, code,
 * getCode and btn_sure fields from the source view, each required and type-checked. unbind nulls
 * them again, and a second unbind throws.
 */
package tech.garrador.fafa.activity.ff_setting;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class FFUnRegisterSureActivity_ViewBinding implements Unbinder {
    private FFUnRegisterSureActivity target;

    @UiThread
    public FFUnRegisterSureActivity_ViewBinding(FFUnRegisterSureActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view has a different type, so after
        // binding the activity's four fields are non-null.
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
        target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
        target.getCode = Utils.findRequiredViewAsType(source, R.id.getCode, "field 'getCode'", AppCompatTextView.class);
        target.btn_sure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btn_sure'", AppCompatButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FFUnRegisterSureActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a repeated unbind hit the exception on the line
        // above.
        this.target = null;

        target.phone = null;
        target.code = null;
        target.getCode = null;
        target.btn_sure = null;
    }
}
