/*
 * Centered, wrap-content dialog that collects a password and reports the user's choice through
 * OnPayListener. The constructor inflates the layout and wires both buttons, then sizes the
 * window. The listener is set afterwards with setOnPayListener and must be in place before either
 * button is tapped, since both click handlers call it without a null check.
 */
package tech.garrador.fafa.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.util.ToastUtil;

public class PayDialog extends AppCompatDialog {

    private Context mContext;
    private String type;
    private AppCompatButton btnSure;
    private AppCompatButton btnPay;
    private AppCompatEditText etPassword;
    private OnPayListener onPayListener;


    public interface OnPayListener{
        public void onClickSure(String password);
        public void onClickPay();
    }

    public void setOnPayListener(OnPayListener onPayListener) {
        this.onPayListener = onPayListener;
    }

    public PayDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        init();
        setLayout();
    }



    private void init() {
        setContentView(R.layout.view_pay_dialog);
        btnSure = findViewById(R.id.btn_sure);
        btnPay = findViewById(R.id.btn_pay);
        etPassword = findViewById(R.id.et_password);

        btnSure.setOnClickListener(v -> {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            String password = etPassword.getText().toString().trim();
            // Input is trimmed first, so a password of only spaces counts as empty and shows the
            // password_message toast instead of reaching the listener.
            if (!TextUtils.isEmpty(password)){
                if (imm != null) {
                    // The keyboard is hidden before the password is handed off; a null
                    // InputMethodManager just skips this step.
                    imm.hideSoftInputFromWindow(btnSure.getWindowToken(), 0);
                }
                onPayListener.onClickSure(password);
            }else {
                ToastUtil.showToast(FafaApplication.getInstance(),
                        mContext.getResources().getString(R.string.password_message));
            }
        });

        btnPay.setOnClickListener(v -> {
            onPayListener.onClickPay();
        });

    }

    private void setLayout() {
        getWindow().setGravity(Gravity.CENTER);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        setCancelable(true);
        // Asks for the soft keyboard to be shown when the dialog window gains focus, so the
        // password field can be typed into at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
    }

}
