/*
 * Counts down on a TextView, showing whole seconds left with a ″ suffix.
 */
package tech.garrador.fafa.util;

import android.os.CountDownTimer;
import android.widget.TextView;

public class TimeCount extends CountDownTimer {

    public TextView textView;
    public long time;

    public TimeCount(long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        this.textView = textView;
        this.time = millisInFuture;
    }

    /**
     * Shows the full starting duration rather than zero, e.g. 60000 ms gives "60″".
     */
    @Override
    public void onFinish() {// 结束时
        // 显示提示文字
        this.textView.setText(time / 1000 + "″");
    }

    /**
     * Integer division floors, so 59999 ms left shows "59″".
     */
    @Override
    public void onTick(long millisUntilFinished) {//每隔 countDownInterval 毫秒
        //更新文字显示时间
        this.textView.setText(millisUntilFinished / 1000 + "″");
    }
}
