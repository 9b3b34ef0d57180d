/*
 * Draws a heart image by copying a border bitmap onto a new bitmap and then drawing a filler
 * bitmap, tinted with one ARGB color, centred on top of it. The border and filler bitmaps are
 * decoded once and kept in static fields with the resource ids they came from, so every HeartView
 * shares them until a view asks for different ids. setColorAndDrawables records the ids a view
 * wants, and createHeart compares them with the cached ids before reusing or re-decoding. The
 * shared Canvas and Paint are borrowed for each draw and reset afterwards, so callers must use
 * them from one thread at a time.
 */
package tech.garrador.fafa.activity.ff_live.click_like;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import tech.garrador.fafa.R;

// 点赞心形 ImageView
public class HeartView extends AppCompatImageView {

    // 初始化画笔
    private static final Paint sPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    // 初始化画布
    private static final Canvas sCanvas = new Canvas();
    // 声明两张bitmap,用来拼接
    private static Bitmap sHeart; // 心形
    /**
     * Both bitmaps are static, so every HeartView shares them. They are decoded once and reused
     * until a view whose resource ids differ from the cached ones draws.
     */
    private static Bitmap sHeartBorder; // 边框
    /**
     * Resource ids the static bitmaps were decoded from, compared against this view's ids to
     * decide whether the cache can be reused.
     */
    private static int sHeartResId;
    private static int sHeartBorderResId;

    /**
     * Per-view resource choices, which start at the default filler and border until
     * setColorAndDrawables replaces them.
     */
    private int mHeartResId = R.drawable.ffallpraise;
    private int mHeartBorderResId = R.drawable.ffallupban;

    public HeartView(Context context) {
        super(context);
    }

    public HeartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置 HeartBitmap Drawable
     *
     * @param resId Drawable Bitmap 资源id
     */
    public void setDrawable(int resId) {
        // Decodes the resource on every call without touching the static heart cache, so the shown
        // image is just that drawable.
        Resources res = getResources();
        Bitmap bitmap = BitmapFactory.decodeResource(res, resId);
        setImageDrawable(new BitmapDrawable(res, bitmap));
    }

    /**
     * 设置 ARGB 颜色
     */
    public void setColor(int color) {
        Bitmap bitmap = createHeart(color);
        setImageDrawable(new BitmapDrawable(getResources(), bitmap));
    }

    /**
     * 设置 ARGB 颜色及心形、边框资源
     *
     * @param color HeartView 前景色
     */
    public void setColorAndDrawables(int color, int heartResId, int heartBorderResId) {
        // Clears a cached bitmap only when the new id differs from this view's previous one;
        // createHeart also re-decodes whenever its cached id differs.
        if (heartResId != mHeartResId) {
            sHeart = null;
        }
        if (heartBorderResId != mHeartBorderResId) {
            sHeartBorder = null;
        }
        mHeartResId = heartResId;
        mHeartBorderResId = heartBorderResId;

        setColor(color);
    }

    public Bitmap createHeart(int color) {
        // Decodes again when nothing is cached or the cache holds another view's resource, then
        // records the id so the next call with the same id skips decoding.
        if (sHeart == null || sHeartResId != mHeartResId) {
            sHeart = BitmapFactory.decodeResource(getResources(), mHeartResId);
            sHeartResId = mHeartResId;
        }
        if (sHeartBorder == null || sHeartBorderResId != mHeartBorderResId) {
            sHeartBorder = BitmapFactory.decodeResource(getResources(), mHeartBorderResId);
            sHeartBorderResId = mHeartBorderResId;
        }
        Bitmap heart = sHeart;
        Bitmap heartBorder = sHeartBorder;
        // 创建边框 heartBorder
        //创建新的位图
        Bitmap bitmap = createBitmapSafely(heartBorder.getWidth(),
                heartBorder.getHeight());
        // When allocation fails with OutOfMemoryError, nothing is drawn and null goes back to the
        // caller.
        if (bitmap == null) return null;
        // The result is as large as the border, so the border is drawn at 0,0 and the filler is
        // centred inside it.
        sCanvas.setBitmap(bitmap);
        // 绘制边框 heartBorder
        sCanvas.drawBitmap(heartBorder, 0, 0, sPaint);
        // 设置 color
        sPaint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
        // 绘制填充 heart
        float x = (heartBorder.getWidth() - heart.getWidth()) / 2.0f;
        // Centring offsets, e.g. a 100x90 border with a 60x50 heart gives x = (100-60)/2 = 20 and
        // y = (90-50)/2 = 20.
        float y = (heartBorder.getHeight() - heart.getHeight()) / 2.0f;
        sCanvas.drawBitmap(heart, x, y, sPaint); // 居中绘制

        // Removes the tint from the shared paint so the next border is drawn untinted, then
        // detaches the shared canvas from the returned bitmap.
        sPaint.setColorFilter(null);
        sCanvas.setBitmap(null);
        return bitmap;
    }

    /**
     * Allocates an ARGB_8888 bitmap and turns OutOfMemoryError into a null result after printing
     * the stack trace.
     */
    private static Bitmap createBitmapSafely(int width, int height) {
        try {
            return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }

}
