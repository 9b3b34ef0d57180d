/*
 * Builds a PopupWindow from a layout resource through its nested Builder and fades the host
 * activity window while the popup shows. create() inflates the layout, copies the builder's
 * settings onto a new window, lets the ViewInterface wire the child views, then measures the
 * content. Each show method sets the activity window's alpha to the chosen level before showing.
 * dismiss puts the alpha back to 1, so the fade lasts only as long as the popup.
 */
package tech.garrador.fafa.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A PopupWindow built by its Builder from a layout. The builder's ViewInterface gets the
 * content view to wire its children before the popup is shown; a background level below 1 dims
 * the activity while the popup shows.
 */
public class CustomPopWindow extends PopupWindow {

    /** Gets the popup's inflated content view and the layout id it came from. */
    public interface ViewInterface {
        void getChildView(View view, int layoutResId);
    }

    private final Context mContext;
    /**
     * Window alpha applied while the popup shows; 1f leaves the activity unchanged, and 0.5f makes
     * it half opaque.
     */
    private float mBackgroundLevel = 1f;

    /**
     * Private so that instances come only from Builder.create(), which sets every option before
     * the popup is first shown.
     */
    private CustomPopWindow(Context context, View contentView, int width, int height) {
        super(contentView, width, height);
        mContext = context;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The alpha is set before super shows the popup, so the activity is already faded when the
        // popup appears.
        setWindowAlpha(mBackgroundLevel);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        setWindowAlpha(mBackgroundLevel);
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after super.dismiss(), so the activity returns to full opacity on every dismiss
        // path that reaches this override.
        setWindowAlpha(1f);
    }

    private void setWindowAlpha(float alpha) {
        // Only an Activity context has a window to fade; any other context leaves the alpha
        // untouched.
        if (!(mContext instanceof Activity)) {
            return;
        }
        Window window = ((Activity) mContext).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        // The dim flag is added on every call and never cleared, so the alpha value alone decides
        // how the window looks.
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(params);
    }

    public static class Builder {
        private final Context context;
        private int layoutResId;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean outsideTouchable = true;
        private float backgroundLevel = 1f;
        /**
         * -1 means no animation style was chosen, and the PopupWindow keeps its default animation.
         */
        private int animationStyle = -1;
        private ViewInterface listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setOutsideTouchable(boolean touchable) {
            this.outsideTouchable = touchable;
            return this;
        }

        public Builder setBackGroundLevel(float level) {
            this.backgroundLevel = level;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface listener) {
            this.listener = listener;
            return this;
        }

        public CustomPopWindow create() {
            // Inflating with a null parent means the layout root's own layout_ attributes are
            // ignored; the popup size comes from width and height instead, which default to
            // WRAP_CONTENT.
            View content = LayoutInflater.from(context).inflate(layoutResId, null);
            CustomPopWindow window = new CustomPopWindow(context, content, width, height);
            window.mBackgroundLevel = backgroundLevel;
            if (animationStyle != -1) {
                window.setAnimationStyle(animationStyle);
            }
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setOutsideTouchable(outsideTouchable);
            // Focusability follows the outside-touchable flag, so a popup that closes on outside
            // touches also takes focus and receives the back key.
            window.setFocusable(outsideTouchable);
            // The listener runs before measure(), so text or visibility it sets on the children
            // counts towards the measured size.
            if (listener != null) {
                listener.getChildView(content, layoutResId);
            }
            // Measured now so callers can place the popup by its size before showing it.
            content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            return window;
        }
    }
}
