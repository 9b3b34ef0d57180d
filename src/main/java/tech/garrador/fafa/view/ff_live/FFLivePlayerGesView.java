package tech.garrador.fafa.view.ff_live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Transparent layer over the live player's video that takes the taps (the player toggles its tools).
 */
public class FFLivePlayerGesView extends View {

    public FFLivePlayerGesView(Context context) {
        super(context);
        setClickable(true);
    }

    public FFLivePlayerGesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public FFLivePlayerGesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }
}
