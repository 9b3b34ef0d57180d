package tech.garrador.fafa.view.ff_live;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import tech.garrador.fafa.view.InputTextDialog;

/**
 * The comment box of the live player in full screen (landscape): the same box as InputTextDialog,
 * spanning the screen's width above the keyboard.
 */
public class FFLiveFullScreenInputDialog extends InputTextDialog {

    public FFLiveFullScreenInputDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
