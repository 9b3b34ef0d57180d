/*
 * Implements a Glide BitmapTransformation: the image is first centre-cropped to the requested
 * size, then redrawn through a bitmap shader with rounded corners. Corners switched off by
 * setNeedCorner are painted back as squares with the same shader. equals, hashCode and the disk
 * cache key all come from one key string of radius and corner flags, so transforms with equal
 * settings share cached results.
 */
package tech.garrador.fafa.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * A Glide transformation that centre-crops the image to the target size and rounds the corners
 * chosen with setNeedCorner by the given radius in pixels; the other corners stay square.
 */
public class RoundedCornersTransform extends BitmapTransformation {
    private static final String ID = "tech.garrador.fafa.view.RoundedCornersTransform";
    private final float radius;
    /**
     * All four corners are rounded unless setNeedCorner says otherwise.
     */
    private boolean leftTop = true, rightTop = true, leftBottom = true, rightBottom = true;

    public RoundedCornersTransform(Context context, float radius) {
        this.radius = radius;
    }

    public void setNeedCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.leftBottom = leftBottom;
        this.rightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // After the crop the bitmap is exactly outWidth by outHeight, so w and h below match the
        // target size.
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int w = source.getWidth(), h = source.getHeight();
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        // Pool bitmaps may be reused, and the alpha channel keeps the cut-off corner areas
        // transparent.
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLAMP tiling is never stretched here, because the shader image and the canvas are the
        // same size.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
        // Corners that stay square are painted over with plain squares.
        if (!leftTop) canvas.drawRect(0, 0, radius, radius, paint);
        // Painting with the shader paint redraws the source pixels in that corner. Example: radius
        // 20 on a 200x100 image covers x 180..200 and y 0..20.
        if (!rightTop) canvas.drawRect(w - radius, 0, w, radius, paint);
        if (!leftBottom) canvas.drawRect(0, h - radius, radius, h, paint);
        if (!rightBottom) canvas.drawRect(w - radius, h - radius, w, h, paint);
        return result;
    }

    private String key() {
        // Concatenates the flags and radius into one string, for example the ID followed by
        // 20.0truetruefalsefalse.
        return ID + radius + leftTop + rightTop + leftBottom + rightBottom;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransform && ((RoundedCornersTransform) o).key().equals(key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Feeds the same key to Glide's disk cache, so changing the radius or any corner flag
        // leads to a different cache entry.
        messageDigest.update(key().getBytes(Charset.forName("UTF-8")));
    }
}
