/*
 * Builds a bottom-anchored dialog in code with a text field, a character counter and a send
 * button. The field's input filter and the counter both follow setMaxNumber. A TextWatcher
 * refreshes the counter on every edit. The mSent flag links send() to the dismiss listener: a send
 * reports the trimmed text through onTextSend and suppresses onTextClose, while any other close
 * reports the draft through onTextClose.
 */
package tech.garrador.fafa.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A comment box at the bottom of the screen: a text field limited to setMaxNumber characters, a
 * counter and a send button. Sending passes the text to onTextSend and closes the dialog; closing
 * it otherwise passes the unsent text to onTextClose.
 */
public class InputTextDialog extends Dialog {

    public interface onTextSendListener {
        void onTextSend(String msg);

        void onTextClose(String msg);
    }

    protected final EditText mEditText;
    private final TextView mCounter;
    /**
     * Character limit, also shown after the slash in the counter; with 5 characters typed and the
     * default limit the counter reads 5/200.
     */
    private int mMaxNumber = 200;
    /**
     * True only between a successful send() and the dismiss it triggers; the dismiss listener
     * resets it.
     */
    private boolean mSent;
    private onTextSendListener mOnTextSendListener;

    public InputTextDialog(Context context, int theme) {
        super(context, theme);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        mEditText = new EditText(context);
        mEditText.setMaxLines(4);
        root.addView(mEditText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        mCounter = new TextView(context);
        mCounter.setTextColor(Color.GRAY);
        mCounter.setPadding(pad, 0, pad, 0);
        root.addView(mCounter);
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(v -> send());
        root.addView(send);
        setContentView(root);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCounter();
            }
        });
        // Installs the length filter and writes the first counter text (0/200) right after the
        // watcher is attached.
        setMaxNumber(mMaxNumber);
        // Dialog holds a single dismiss listener, so a caller that sets its own replaces this one
        // and the onTextClose report with it.
        setOnDismissListener(d -> {
            if (!mSent && mOnTextSendListener != null) {
                mOnTextSendListener.onTextClose(mEditText.getText().toString());
            }
            mSent = false;
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Opens the keyboard with the dialog and resizes the window so the input row stays
            // above the keyboard.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        mEditText.requestFocus();
    }

    private void send() {
        String msg = mEditText.getText().toString().trim();
        // Trimmed text that is empty, such as only spaces, does nothing and the dialog stays open.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        mSent = true;
        if (mOnTextSendListener != null) {
            mOnTextSendListener.onTextSend(msg);
        }
        // The field is cleared before dismiss, so the next opening starts empty unless setLastMsg
        // restores a draft.
        mEditText.setText("");
        dismiss();
    }

    private void updateCounter() {
        mCounter.setText(mEditText.length() + "/" + mMaxNumber);
    }

    public void setMaxNumber(int maxNumber) {
        mMaxNumber = maxNumber;
        // LengthFilter rejects characters past the limit as they are typed. Changing the limit
        // replaces any filters that were set on the field before.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxNumber)});
        updateCounter();
    }

    public void setHint(String hint) {
        mEditText.setHint(hint);
    }

    /** Puts back an unsent draft, cursor at its end. */
    public void setLastMsg(String lastMsg) {
        // setText fires the TextWatcher, so the counter shows the restored length.
        mEditText.setText(lastMsg);
        mEditText.setSelection(mEditText.length());
    }

    public void setmOnTextSendListener(onTextSendListener listener) {
        mOnTextSendListener = listener;
    }
}
