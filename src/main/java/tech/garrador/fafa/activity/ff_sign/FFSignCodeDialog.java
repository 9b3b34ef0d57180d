/*
 * Modal dialog that asks for a verification code sent to the logged-in user's phone and hands the
 * entered text to a caller-supplied listener. The constructor inflates the layout, sizes and dims
 * the window, fills the tip with the phone from FFLoginManager's user_root, focuses the input and
 * asks for the soft keyboard. clickSureBtnAction rejects codes shorter than four characters;
 * otherwise it calls the listener, hides the keyboard and dismisses.
 */
package tech.garrador.fafa.activity.ff_sign;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import java.util.ArrayList;
import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.entity.Lecture;
import tech.garrador.fafa.ffcommon.FFCommonTools;
import tech.garrador.fafa.ffcommon.FFTostTools;
import tech.garrador.fafa.ffcommonmanager.FFLoginManager;

public class FFSignCodeDialog extends AppCompatDialog {

    public interface OnClickListener {
        void onClick(String codeString);
    }

    private List<Lecture> lectures = new ArrayList<>();

    private TextView thipTextView;
    private EditText editText;
    private Button sureBtn;

    private Context mContext;

    private OnClickListener clickSureListener;


    public FFSignCodeDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;

        // init has to run before creatData, because creatData writes into the views that init
        // looks up.
        init();
        creatData();
    }



    private void init() {
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.ff_activity_sign_dialog);

        thipTextView = (TextView) findViewById(R.id.thip);
        editText = (EditText) findViewById(R.id.sign_code_editText);
        sureBtn = (Button) findViewById(R.id.sure_btn);
        setLayout();
    }

    private void setLayout() {
        Display display = getWindow().getWindowManager().getDefaultDisplay();

        DisplayMetrics dm = new DisplayMetrics();
        display = getWindow().getWindowManager().getDefaultDisplay();
        display.getMetrics(dm);

        final WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = FFCommonTools.dip2px(getContext(), 270);
        attributes.gravity = Gravity.CENTER;
        // Width comes from FFCommonTools.dip2px for 270 and the window is centred; with back press
        // disabled, the dialog closes only through dismiss.
        getWindow().setAttributes(attributes);

        //返回键禁用
        setCancelable(false);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        attributes.dimAmount = 0.4f;
    }

    private void creatData() {
        // The tip is built once here, so a phone change after construction is not shown.
        String thipString = "验证码已发送至:" + FFCommonTools.safeString(FFLoginManager.getInstance().getUser_root().getPhone());
        thipTextView.setText(thipString);
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickSureBtnAction();
            }
        });
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();

        // The always-visible input mode plus the direct showSoftInput call try to open the
        // keyboard together with the dialog, without the user tapping the field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, 0);
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }



    @Override
    public void show() {
        super.show();

    }

    public void clickSureBtnAction() {
        String codeString = editText.getText().toString().trim();
        // The text is trimmed first, so " 12a " counts as 3 characters and is rejected with a
        // toast while the dialog stays open; "123456" passes.
        if (codeString.length() < 4) {
            FFTostTools.showBlackToast("请输入正确的验证码");
            return;
        }
        // clickSureListener is used without a null check, so setClickSureListener must be called
        // before the button is tapped.
        clickSureListener.onClick(codeString);

        editText.clearFocus();
        InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden before dismiss, while editText is still attached and has a window
        // token.
        inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);

        dismiss();
    }

    /**
     * Replaces any earlier listener; only the last one set is called.
     */
    public void setClickSureListener(OnClickListener clickSureListener) {
        this.clickSureListener = clickSureListener;
    }

}
