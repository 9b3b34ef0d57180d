package tech.garrador.fafa.view.ff_live;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Overlay of the live player shown when the room is not live or has ended: the room's status text.
 */
public class FFLivePlayerRoomStateView extends RelativeLayout {

    private AppCompatTextView statusTextView;

    public FFLivePlayerRoomStateView(Context context) {
        super(context);
        initView(context);
    }

    public FFLivePlayerRoomStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FFLivePlayerRoomStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Hidden until the player shows it.
        setVisibility(INVISIBLE);
        setBackgroundColor(Color.BLACK);
        setClickable(true);
        statusTextView = new AppCompatTextView(context);
        statusTextView.setTextColor(Color.WHITE);
        statusTextView.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(statusTextView, params);
    }

    public void setStatusMessage(String message) {
        statusTextView.setText(message);
    }
}
