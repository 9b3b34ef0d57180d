/*
 * Captures a hand-drawn signature and returns it to the calling activity as PNG bytes. onCreate
 * places a SignatureView inside fl_wrapper; the view commits each finished stroke to an off-screen
 * bitmap that grows to the view's size. The confirm button fetches a rotated copy of that bitmap
 * through getCachebBitmap. clickSureAction refuses to go on until at least one stroke has ended
 * (isPath), then asks for confirmation and, on 完成, returns the bytes under the extra
 * "imageByteArray" with RESULT_OK and finishes. The clear button repaints the bitmap and resets
 * isPath, so the signature must be drawn again.
 */
package tech.garrador.fafa.activity.ff_sign;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.io.ByteArrayOutputStream;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.base.BaseActivity;
import tech.garrador.fafa.ffcommon.FFCommonTools;
import tech.garrador.fafa.ffcommon.FFTostTools;
import tech.garrador.fafa.util.DipUtils;
import tech.garrador.fafa.util.StatusBarUtils;

public class FFSignActivity extends BaseActivity {

    private SignatureView mView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ff_activity_sign);

        creatNavView();

        FrameLayout fl  = findViewById(R.id.fl_wrapper);
        mView = new SignatureView(this);
        fl.addView(mView);
        mView.requestFocus();
        TextView clearBtn = findViewById(R.id.clear_btn);
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mView.clear();
            }
        });
        TextView sureBtn = findViewById(R.id.sure_btn);
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The raw cache bitmap goes to FFCommonTools.bitmapRotation with -90, so what is
                // returned depends on that helper; a null result only shows a toast and opens no
                // dialog.
                Bitmap imageBitmap = mView.getCachebBitmap();
                if (imageBitmap != null) {
                    FFSignActivity.this.clickSureAction(imageBitmap);
                } else {
                    FFTostTools.showBlackToast("未获取到签名");
                }
            }
        });

    }

    private void clickSureAction(Bitmap imageBitmap) {
        // isPath turns true only on ACTION_UP, so a freshly opened or freshly cleared pad stops
        // here with an informational dialog and produces no result.
        if (!mView.isPath) {
            new AlertDialog.Builder(this)
                    .setTitle("需要签名")
                    .setMessage("请横向签下您的名字后，再点击确定按钮")
                    .setPositiveButton("知道了", null).show();
            return;
        }

        androidx.appcompat.app.AlertDialog alertDialog = new androidx.appcompat.app.AlertDialog.Builder(FFSignActivity.this)
                .setTitle("是否完成签名？")
                .setPositiveButton("完成", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Encoding happens only when 完成 is chosen; 取消 just dismisses, leaving the
                        // pad and isPath as they were so the user can keep signing.
                        Intent intent = new Intent();
                        intent.putExtra("imageByteArray", BitmapToBytes(imageBitmap));
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }

                })
                .create();
        // setCancelable(false) still takes effect after show, so neither the back key nor an
        // outside tap closes the dialog and the user must pick one of the two buttons.
        alertDialog.show();
        //设置是否由用户关闭
        alertDialog.setCancelable(false);
    }

    /**
     * PNG is lossless, so the quality value 100 does not change the encoded bytes; the whole
     * bitmap, including any empty area, is encoded.
     */
    private byte[] BitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    private void creatNavView() {
        ButterKnife.bind(this);
        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
        //设置透明状态栏
        StatusBarUtils.setTranslucentStatus(this);
        if (!StatusBarUtils.setStatusBarDarkTheme(this, true)) {
            //如果不支持设置深色风格 为了兼容总不能让状态栏白白的看不清, 于是设置一个状态栏颜色为半透明,
            //这样半透明+白=灰, 状态栏的文字能看得清
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }
        View nav_view_line =  findViewById(R.id.nav_view_line);
        // Height is the status bar height plus what DipUtils.dip2px returns for 44; for example a
        // 63 px status bar and a 132 px result give 195 px.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(FafaApplication.getInstance()) + DipUtils.dip2px(FafaApplication.getInstance(), 44);
        // These are LinearLayout params, so nav_view_line's parent in the layout is expected to be
        // a LinearLayout.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        nav_view_line.setLayoutParams(layoutParams);
    }

    /**
     * Drawing pad: path holds the stroke under the finger, cachebBitmap collects finished strokes
     * through cacheCanvas, and isPath records whether any stroke has ended since creation or the
     * last clear.
     */
    class SignatureView extends View {

        public Bitmap getCachebBitmap() {
            return FFCommonTools.bitmapRotation(cachebBitmap, -90);
        }

        private Bitmap cachebBitmap;
        private Canvas cacheCanvas;
        private Path path;
        private Paint paint;
        public boolean isPath;
        private float cur_x, cur_y;

        public SignatureView(Context context) {
            super(context);
            init();
        }

        private void init() {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStrokeWidth(10f);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.BLACK);
            path = new Path();
            // A 10×10 placeholder keeps cacheCanvas usable before layout; onSizeChanged replaces
            // it with a bitmap at least as large as the view and copies this one into the top-left
            // corner.
            cachebBitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
            cacheCanvas = new Canvas(cachebBitmap);
            cacheCanvas.drawColor(Color.parseColor("#00f0f0f0"));
        }

        public void clear() {
            if (cacheCanvas != null) {
                paint.setColor(Color.parseColor("#00f0f0f0"));
                cacheCanvas.drawPaint(paint);
                paint.setColor(Color.BLACK);
                // The opaque fill covers every earlier stroke, so after clearing the bitmap is
                // solid #f0f0f0 rather than transparent like a newly created one.
                cacheCanvas.drawColor(Color.parseColor("#f0f0f0"));
                cacheCanvas.drawColor(Color.parseColor("#00f0f0f0"));
                invalidate();
                isPath = false;
            }
        }

        /**
         * Finished strokes come from the cache and the in-progress path is drawn on top, so a
         * stroke is visible while being drawn even though it reaches the bitmap only on ACTION_UP.
         */
        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawBitmap(cachebBitmap, 0, 0, null);
            canvas.drawPath(path, paint);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            int curW = cachebBitmap != null ? cachebBitmap.getWidth() : 0;
            int curH = cachebBitmap != null ? cachebBitmap.getHeight() : 0;
            // When the size already matches, the existing bitmap and its strokes are kept as they
            // are.
            if (curW == w && curH == h) {
                return;
            }

            // Each dimension only grows: a 10×10 cache and a 1080×1600 view give 1080×1600, and a
            // later change to 1080×900 keeps 1080×1600, so strokes below the new edge survive.
            if (curW < w)
                curW = w;
            if (curH < h)
                curH = h;

            // The new bitmap starts transparent, and drawing the old one at (0,0) keeps every
            // stroke at its original coordinates.
            Bitmap newBitmap = Bitmap.createBitmap(curW, curH, Bitmap.Config.ARGB_8888);
            Canvas newCanvas = new Canvas();
            newCanvas.setBitmap(newBitmap);
            if (cachebBitmap != null) {
                newCanvas.drawBitmap(cachebBitmap, 0, 0, null);
            }
            cachebBitmap = newBitmap;
            cacheCanvas = newCanvas;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    cur_x = x;
                    cur_y = y;
                    // path was reset on the previous ACTION_UP, so it only ever holds the current
                    // stroke, starting here.
                    path.moveTo(cur_x, cur_y);

                    break;
                case MotionEvent.ACTION_MOVE:
                    // The control point is the previous sample and the end point the new one, so
                    // each move extends the stroke from the last recorded point to the finger.
                    path.quadTo(cur_x, cur_y, x, y);

                    cur_x = x;
                    cur_y = y;

                    break;
                case MotionEvent.ACTION_UP:
                    // The stroke is committed to the cache before the reset, so it stays on screen
                    // through onDraw's bitmap pass.
                    cacheCanvas.drawPath(path, paint);
                    path.reset();
                    isPath = true;
                    break;
            }
            invalidate();
            // Consuming ACTION_DOWN is what lets the view receive the MOVE and UP events that
            // follow in the same gesture.
            return true;
        }
    }


}
