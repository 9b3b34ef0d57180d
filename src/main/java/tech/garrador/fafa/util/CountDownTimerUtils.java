/*
 * Turns a button into a resend countdown for a verification code. Each tick disables the button
 * and shows the whole seconds left with a smaller trailing S; onFinish restores the text, colors,
 * background and clickability.
 */
package tech.garrador.fafa.util;

import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import tech.garrador.fafa.R;

import tech.garrador.fafa.activity.FafaApplication;

public class CountDownTimerUtils extends CountDownTimer {

    private AppCompatButton mBtn;

    /**
     * Counting begins only after the caller invokes start(); millisInFuture and countDownInterval
     * pass straight to CountDownTimer.
     */
    public CountDownTimerUtils(AppCompatButton btn, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mBtn = btn;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mBtn.setClickable(false);
        mBtn.setEnabled(false);
        // Integer division floors the value: 59,400 ms left shows "59S", and the last tick before
        // finishing can show "0S".
        mBtn.setText(millisUntilFinished / 1000 + "S");
        mBtn.setTextColor(ContextCompat.getColor(FafaApplication.getInstance(), R.color.app_mainText));
        mBtn.setBackgroundDrawable(ContextCompat.getDrawable(FafaApplication.getInstance(), R.drawable.shape_login_btn_def));
        SpannableString ss = new SpannableString(mBtn.getText().toString());  //获取按钮上的文字
        RelativeSizeSpan span = new RelativeSizeSpan(0.7f);
        //缩小末尾的"S"
        ss.setSpan(span, ss.length() - 1, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mBtn.setText(ss);
    }

    @Override
    public void onFinish() {
        // Restores the idle look in the reverse order of onTick, so the button is clickable again
        // only once the countdown ends.
        mBtn.setText("获取验证码");
        mBtn.setTextColor(ContextCompat.getColor(FafaApplication.getInstance(), R.color.app_login_btn));
        mBtn.setBackgroundDrawable(ContextCompat.getDrawable(FafaApplication.getInstance(), R.drawable.shape_login_btn));
        mBtn.setEnabled(true);
        mBtn.setClickable(true);
        mBtn.setClickable(true);
        mBtn.setEnabled(true);
    }
}
