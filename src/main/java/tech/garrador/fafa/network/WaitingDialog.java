/*
 * A modal loading dialog on a transparent window whose TextView spins while shown; show starts a
 * 1.5 s rotation and dismiss clears it.
 */
package tech.garrador.fafa.network;

import android.app.Dialog;
import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import tech.garrador.fafa.R;

public class WaitingDialog extends Dialog {
    private Context context;
    private TextView image;
    private Animation anim;

    public WaitingDialog(Context context) {
        super(context, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_waiting);
        // Neither outside taps nor the back key close it, so code that shows it must call dismiss
        // itself.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        this.context = context;
        image = (TextView) findViewById(R.id.waiting_image);
    }

    @Override
    public void show() {
        // The animation is loaded anew on every show, so each display starts a fresh instance.
        anim = AnimationUtils.loadAnimation(getContext(), R.anim.waiting_rotate);
        anim.setDuration(1500);
        image.startAnimation(anim);
        anim.startNow();
        super.show();
    }

    @Override
    public void dismiss() {
        image.clearAnimation();
        super.dismiss();
    }
}
