/*
 * Binds CampAudioPlayActivity's two views from the inflated layout and routes btn_cat clicks to
 * its onClick through a debouncing listener. unbind reverses this: it nulls the activity's fields,
 * detaches the click listener and throws if run twice.
 */
package tech.garrador.fafa.activity.old_activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;
import tech.garrador.fafa.view.AliyunAudioPlayerView;

public class CampAudioPlayActivity_ViewBinding implements Unbinder {
    private CampAudioPlayActivity target;

    private View btnCatView;

    @UiThread
    public CampAudioPlayActivity_ViewBinding(final CampAudioPlayActivity target, View source) {
        this.target = target;

        View view;
        target.aliAudioView = Utils.findRequiredViewAsType(source, R.id.ali_audio_view, "field 'aliAudioView'", AliyunAudioPlayerView.class);
        // Throws if btn_cat is missing from the layout; the description names the field and method
        // in the message.
        view = Utils.findRequiredView(source, R.id.btn_cat, "field 'btnCat' and method 'onClick'");
        target.btnCat = Utils.castView(view, R.id.btn_cat, "field 'btnCat'", AppCompatButton.class);
        btnCatView = view;
        // DebouncingOnClickListener drops a click that arrives too soon after a previous one, so a
        // double tap opens one page.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        CampAudioPlayActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.aliAudioView = null;
        target.btnCat = null;

        btnCatView.setOnClickListener(null);
        btnCatView = null;
    }
}
