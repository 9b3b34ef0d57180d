/*
 * Butter Knife binding for FFPrivacySetting. The constructor looks up sw_lesson, stores it in the
 * activity's swLesson field and routes its clicks through a debouncing listener to the activity's
 * onClick. unbind reverses both and may be called only once.
 */
package tech.garrador.fafa.activity.ff_setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class FFPrivacySetting_ViewBinding implements Unbinder {
    private FFPrivacySetting target;

    private View view7f090ba7;

    @UiThread
    public FFPrivacySetting_ViewBinding(final FFPrivacySetting target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout; the message names the
        // field and method that need it.
        view = Utils.findRequiredView(source, R.id.sw_lesson, "field 'swLesson' and method 'onClick'");
        target.swLesson = Utils.castView(view, R.id.sw_lesson, "field 'swLesson'", SwitchCompat.class);
        // The view is kept so that unbind can remove its click listener.
        view7f090ba7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FFPrivacySetting target = this.target;
        // A second unbind fails here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swLesson = null;

        view7f090ba7.setOnClickListener(null);
        view7f090ba7 = null;
    }
}
