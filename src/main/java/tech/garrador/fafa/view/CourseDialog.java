/*
 * Full-screen dialog that shows the pay layout and forwards taps on its pay and close buttons to
 * an OnPayListener. The constructor inflates the layout and wires the buttons first, then
 * stretches the window to match its parent.
 */
package tech.garrador.fafa.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;

import tech.garrador.fafa.R;

public class CourseDialog extends AppCompatDialog {


    private Context mContext;

    /**
     * setOnPayListener has to be called before either button can be tapped, because the click
     * handlers call the listener without a null check.
     */
    public CourseDialog(Context context, int themeId) {
        super(context, themeId);
        mContext=context;
        init();
        setLayout();
    }
    public interface  OnPayListener{
        void onClickPay();
        void onClose();
    }

    private OnPayListener onPayListener;

    public void setOnPayListener(OnPayListener onPayListener) {
        this.onPayListener = onPayListener;
    }

    private void init() {
        setContentView(R.layout.dialog_need_pay);
        AppCompatImageView closeBtn = findViewById(R.id.btn_close);

        AppCompatButton btnPay = findViewById(R.id.btn_pay);
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPayListener.onClickPay();
            }
        });
        AppCompatImageButton ibClose = findViewById(R.id.ib_close);
        ibClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog does not dismiss itself here, so the listener decides. Dismissing
                // with the back key, which setCancelable(true) allows, does not reach onClose.
                onPayListener.onClose();
            }
        });
    }

    private void setLayout() {
        getWindow().setGravity(Gravity.NO_GRAVITY);
        getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Both dimensions are set to MATCH_PARENT so the dialog covers the whole window.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        setCancelable(true);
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
