package tech.garrador.fafa.util;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import tech.garrador.fafa.R;

/**
 * Loads images into views through Glide: plain, with rounded corners, or as a round avatar.
 */
public class GlideUtils {

    public static void loadImageView(Context context, String url, ImageView imageView) {
        if (!canLoad(context, imageView)) {
            return;
        }
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(R.drawable.default_image_fafa).error(R.drawable.default_image_fafa))
                .into(imageView);
    }

    /**
     * Centre-cropped, with corners of the given radius in dp.
     */
    public static void loadImageViewWithRoundedCorner(Context context, String url, ImageView imageView, int radiusDp) {
        if (!canLoad(context, imageView)) {
            return;
        }
        int radius = Math.max(1, DipUtils.dip2px(context, radiusDp));
        Glide.with(context).load(url)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radius))
                        .placeholder(R.drawable.default_image_fafa).error(R.drawable.default_image_fafa))
                .into(imageView);
    }

    /**
     * A round avatar; the default avatar while loading and when there is none.
     */
    public static void loadImageViewAvatar(Context context, String url, ImageView imageView) {
        if (!canLoad(context, imageView)) {
            return;
        }
        Glide.with(context).load(url)
                .apply(RequestOptions.circleCropTransform()
                        .placeholder(R.drawable.deflaut_avatar).error(R.drawable.deflaut_avatar).fallback(R.drawable.deflaut_avatar))
                .into(imageView);
    }

    /** Glide refuses a destroyed activity, so nothing is loaded for one. */
    private static boolean canLoad(Context context, ImageView imageView) {
        if (context == null || imageView == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
