package tech.garrador.fafa.view.ff_live;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.aliyun.player.bean.ErrorCode;

/**
 * Overlay of the live player shown when the stream fails: the error message and a retry button.
 */
public class FFLivePlayerErrorView extends RelativeLayout {

    private AppCompatTextView messageTextView;
    private AppCompatButton retryBtn;
    private FFLivePlayerErrorView.OnClickListener clickRetryListener;

    public void setClickRetryListener(FFLivePlayerErrorView.OnClickListener clickRetryListener) {
        this.clickRetryListener = clickRetryListener;
    }

    public FFLivePlayerErrorView(Context context) {
        super(context);
        initView(context);
    }

    public FFLivePlayerErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FFLivePlayerErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Hidden until the player shows it.
        setVisibility(INVISIBLE);
        setBackgroundColor(Color.BLACK);
        // Takes the taps so they don't reach the gesture layer below.
        setClickable(true);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);

        messageTextView = new AppCompatTextView(context);
        messageTextView.setTextColor(Color.WHITE);
        messageTextView.setGravity(Gravity.CENTER);
        content.addView(messageTextView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        retryBtn = new AppCompatButton(context);
        retryBtn.setText("重试");
        retryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickRetryListener != null) {
                    clickRetryListener.onClick(view);
                }
            }
        });
        content.addView(retryBtn, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(content, params);
        setFullScreen(false);
    }

    public void setErrorInfo(ErrorCode errorCode, String errorMessage) {
        messageTextView.setText(errorMessage + "(" + errorCode + ")");
    }

    /// 全屏时放大提示文字
    public void setFullScreen(boolean fullScreen) {
        messageTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fullScreen ? 18 : 14);
    }

    public interface OnClickListener {
        void onClick(View view);
    }
}
