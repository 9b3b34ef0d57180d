/*
 * Shows a layout as a centred dialog. The Builder inflates the layout once and writes texts,
 * images and listeners straight into its views, so it needs view() before any call that looks a
 * view up. build() hands the filled view, theme, outside-touch flag and size to the dialog. The
 * constructor sets the content, and onCreate applies the size to the window when the dialog is
 * first shown.
 */
package tech.garrador.fafa.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * A dialog made from a layout: the Builder inflates the layout, fills the texts and images it is
 * given into the views of those ids, wires the buttons, and sets the size and theme.
 */
public class CustomDialog extends Dialog {

    private final boolean cancelTouchout;
    private final int width;
    private final int height;

    private CustomDialog(Builder builder) {
        // A style of 0 lets Dialog use the theme's default dialog style.
        super(builder.context, builder.style);
        this.cancelTouchout = builder.cancelTouchout;
        this.width = builder.width;
        this.height = builder.height;
        // The content is set here, so the views the Builder filled belong to the dialog before it
        // is shown.
        setContentView(builder.view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window attributes are applied in onCreate, which runs on the first show.
        setCanceledOnTouchOutside(cancelTouchout);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            // Zero means the size was never set. WRAP_CONTENT is a negative constant, not zero, so
            // it is still applied.
            if (width != 0) {
                params.width = width;
            }
            if (height != 0) {
                params.height = height;
            }
            window.setAttributes(params);
        }
    }

    public static final class Builder {

        private final Context context;
        private int style;
        private boolean cancelTouchout = true;
        private View view;
        /** 0 keeps the theme's size. */
        private int width;
        private int height;

        public Builder(Context context) {
            this.context = context;
        }

        /** The layout the dialog shows; set it before the calls that fill its views. */
        public Builder view(int layoutResId) {
            // Inflating with no parent drops the layout root's own layout size. The window size
            // comes from width and height instead.
            view = LayoutInflater.from(context).inflate(layoutResId, null);
            return this;
        }

        public Builder style(int styleResId) {
            this.style = styleResId;
            return this;
        }

        /** Whether a touch outside the dialog closes it. */
        public Builder cancelTouchout(boolean cancelTouchout) {
            this.cancelTouchout = cancelTouchout;
            return this;
        }

        public Builder widthpx(int px) {
            this.width = px;
            return this;
        }

        public Builder heightpx(int px) {
            this.height = px;
            return this;
        }

        public Builder widthdp(int dp) {
            this.width = DipUtils.dip2px(context, dp);
            return this;
        }

        public Builder heightdp(int dp) {
            this.height = DipUtils.dip2px(context, dp);
            return this;
        }

        /**
         * This stores WRAP_CONTENT, so onCreate makes the window as tall as its content.
         */
        public Builder setHeightWarpContent() {
            this.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            return this;
        }

        public Builder setTitle(int viewResId, CharSequence title) {
            return setText(viewResId, title);
        }

        public Builder setText(int viewResId, CharSequence text) {
            View v = find(viewResId);
            if (v instanceof TextView) {
                ((TextView) v).setText(text);
            }
            return this;
        }

        /**
         * The consent text, with the names of the policies (in 《》) coloured as links.
         */
        public Builder setText_privacy(int viewResId, String text) {
            SpannableString spannable = new SpannableString(text == null ? "" : text);
            String s = spannable.toString();
            // Each 《 is paired with the next 》 after it. In 请阅读《A》与《B》, the spans cover indices 3
            // to 5 and 7 to 9, end inclusive. An unclosed 《 stops the loop.
            int start = s.indexOf('《');
            while (start >= 0) {
                int end = s.indexOf('》', start);
                if (end < 0) {
                    break;
                }
                // This only colours the text. Clicks come from links the TextView already has,
                // together with setMovementMethod.
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#1E6FD9")), start, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = s.indexOf('《', end);
            }
            return setText(viewResId, spannable);
        }

        /** Loads the image at the url into the ImageView of that id. */
        public Builder setImageView(int viewResId, String url) {
            View v = find(viewResId);
            if (v instanceof ImageView) {
                // Glide loads asynchronously and fills the view after the builder has returned.
                Glide.with(context).load(url).into((ImageView) v);
            }
            return this;
        }

        /** Lets the links in the text of that id be clicked and the text scroll. */
        public Builder setMovementMethod(int viewResId) {
            View v = find(viewResId);
            if (v instanceof TextView) {
                ((TextView) v).setMovementMethod(LinkMovementMethod.getInstance());
            }
            return this;
        }

        /** Shows the bitmap in the ImageView of that id. */
        public Builder setHomeBackImage(int viewResId, Bitmap bitmap) {
            View v = find(viewResId);
            if (v instanceof ImageView) {
                ((ImageView) v).setImageBitmap(bitmap);
            }
            return this;
        }

        public Builder addViewOnLongClick(int viewResId, View.OnLongClickListener listener) {
            View v = find(viewResId);
            if (v != null) {
                v.setOnLongClickListener(listener);
            }
            return this;
        }

        public Builder addViewOnclick(int viewResId, View.OnClickListener listener) {
            View v = find(viewResId);
            if (v != null) {
                v.setOnClickListener(listener);
            }
            return this;
        }

        /** The button's label (kept as it is for an empty text) and its click. */
        public Builder setPositiveButton(int viewResId, String text, View.OnClickListener listener) {
            return setButton(viewResId, text, listener);
        }

        /**
         * Positive and negative buttons go through the same setButton code. They differ only in
         * the view id given.
         */
        public Builder setNegativeButton(int viewResId, String text, View.OnClickListener listener) {
            return setButton(viewResId, text, listener);
        }

        private Builder setButton(int viewResId, String text, View.OnClickListener listener) {
            // A null or empty text keeps the label from the layout, but the listener is still set.
            if (text != null && text.length() > 0) {
                setText(viewResId, text);
            }
            return addViewOnclick(viewResId, listener);
        }

        private View find(int viewResId) {
            if (view == null) {
                // Every builder call that reads a view needs the layout, so calling one before
                // view() fails here.
                throw new IllegalStateException("CustomDialog.Builder: call view(layout) first");
            }
            return view.findViewById(viewResId);
        }

        public CustomDialog build() {
            // The dialog's content is set only from this view, so build also needs view() first.
            if (view == null) {
                throw new IllegalStateException("CustomDialog.Builder: no layout given");
            }
            return new CustomDialog(this);
        }
    }
}
