package tech.garrador.fafa.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import tech.garrador.fafa.ffcommon.FFFileTools;

/**
 * Shows pictures in the older screens and makes the small thumbnails that shares carry.
 */
public class ImageUtility {

    /** Thumbnails for shares stay small: the longer side at most this many pixels. */
    private static final int THUMB_SIZE = 150;

    private final Context context;

    public ImageUtility(Context context) {
        this.context = context;
    }

    /**
     * Shows the picture uncropped, with the given drawable while loading and on failure.
     */
    public void showImage(String url, ImageView imageView, int defaultResId) {
        if (context == null || imageView == null) {
            return;
        }
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(defaultResId).error(defaultResId).fallback(defaultResId))
                .into(imageView);
    }

    /**
     * Fetches the picture and scales it down to a share thumbnail; null when it cannot be had.
     * Runs the network call, so call it off the main thread.
     */
    public static Bitmap getThumbnail(String url) {
        try {
            Bitmap bitmap = FFFileTools.getBitmap(url);
            if (bitmap == null) {
                return null;
            }
            float scale = Math.min(1f, (float) THUMB_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
            int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
            int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
            Bitmap thumb = Bitmap.createScaledBitmap(bitmap, w, h, true);
            if (thumb != bitmap) {
                bitmap.recycle();
            }
            return thumb;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
