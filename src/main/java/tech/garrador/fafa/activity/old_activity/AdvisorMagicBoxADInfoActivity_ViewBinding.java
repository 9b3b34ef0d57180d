/*
 * Connects AdvisorMagicBoxADInfoActivity's three view fields to views found in the given source
 * view and sends taps on btn_subscribe to its onClick. unbind clears those fields and the
 * listener, and it can run only once.
 */
package tech.garrador.fafa.activity.old_activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class AdvisorMagicBoxADInfoActivity_ViewBinding implements Unbinder {
    private AdvisorMagicBoxADInfoActivity target;

    /**
     * Kept so that unbind can remove the click listener set below.
     */
    private View view2131296730;

    @UiThread
    public AdvisorMagicBoxADInfoActivity_ViewBinding(final AdvisorMagicBoxADInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // description string names the field in that error.
        target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", Toolbar.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.btn_subscribe, "field 'btnSubscribe' and method 'onClick'");
        target.btnSubscribe = Utils.castView(view, R.id.btn_subscribe, "field 'btnSubscribe'", AppCompatButton.class);
        view2131296730 = view;
        // DebouncingOnClickListener ignores a tap that arrives while an earlier tap is still being
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AdvisorMagicBoxADInfoActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of resetting fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbTitle = null;
        target.tvPrice = null;
        target.btnSubscribe = null;

        view2131296730.setOnClickListener(null);
        view2131296730 = null;
    }
}
