package tech.garrador.fafa.view.ff_live;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The live room's "more" sheet at the bottom of the screen: one row per action ("举报", "分享")
 * and a cancel row. A tap on an action passes its label to the click listener and closes the sheet.
 */
public class FFLiveMoreDialog extends Dialog {

    public interface OnClickListener {
        void onClick(String item);
    }

    private static final String[] ITEMS = {"举报", "分享"};
    private OnClickListener mListener;

    public FFLiveMoreDialog(Context context, int theme) {
        super(context, theme);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        for (String item : ITEMS) {
            root.addView(row(context, item, Color.BLACK, () -> {
                dismiss();
                if (mListener != null) {
                    mListener.onClick(item);
                }
            }));
        }
        root.addView(row(context, "取消", Color.GRAY, this::dismiss));
        setContentView(root);
    }

    private static TextView row(Context context, String text, int color, Runnable action) {
        TextView view = new TextView(context);
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setTextColor(color);
        view.setText(text);
        view.setOnClickListener(v -> action.run());
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setClickItemListener(OnClickListener listener) {
        mListener = listener;
    }
}
