/*
 * Looks up the six views the activity binds by id and assigns them to its package-private fields,
 * and unbind clears them again. The constructor needs the view hierarchy that holds these ids,
 * because each lookup is required and fails when a view is absent or of another type.
 */
package tech.garrador.fafa.activity.ff_live;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class FFLiveCouponPayActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private FFLiveCouponPayActivity target;

    @UiThread
    public FFLiveCouponPayActivity_ViewBinding(FFLiveCouponPayActivity target, View view) {
        this.target = target;
        target.product_titleTextView = Utils.findRequiredViewAsType(view, R.id.product_titleTextView, "field 'product_titleTextView'", AppCompatTextView.class);
        target.product_priceTextView = Utils.findRequiredViewAsType(view, R.id.product_priceTextView, "field 'product_priceTextView'", AppCompatTextView.class);
        target.product_needPriceTextView = Utils.findRequiredViewAsType(view, R.id.product_needPriceTextView, "field 'product_needPriceTextView'", AppCompatTextView.class);
        target.agreeBtn = Utils.findRequiredViewAsType(view, R.id.agreeBtn, "field 'agreeBtn'", AppCompatCheckBox.class);
        target.xieyi_textView = Utils.findRequiredViewAsType(view, R.id.xieyi_textView, "field 'xieyi_textView'", AppCompatTextView.class);
        target.buyBtn = Utils.findRequiredViewAsType(view, R.id.buyBtn, "field 'buyBtn'", AppCompatButton.class);
    }

    @Override
    public void unbind() {
        FFLiveCouponPayActivity target = this.target;
        // Calling unbind twice throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to its views after unbinding.
        target.product_titleTextView = null;
        target.product_priceTextView = null;
        target.product_needPriceTextView = null;
        target.agreeBtn = null;
        target.xieyi_textView = null;
        target.buyBtn = null;
    }
}
