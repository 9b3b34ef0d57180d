/*
 * Runs a full-screen QR and barcode scanner. onCreate lays out the screen and sets a translucent
 * status bar. It then hands the DecoratedBarcodeView to a CaptureManager, which takes its settings
 * from the launching intent and saved state and starts decoding. Pause, resume, destroy and state
 * saving are each forwarded to the CaptureManager so the camera follows the activity's lifecycle,
 * and key presses reach the scanner view before the default handling. The close button simply
 * finishes the activity.
 */
package tech.garrador.fafa.activity.ff_qrcode;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.ButterKnife;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import tech.garrador.fafa.R;
import tech.garrador.fafa.util.StatusBarUtils;

/*
    二维码/条形码扫描界面
 */
public class FFQRCodeActivity extends AppCompatActivity implements DecoratedBarcodeView.TorchListener {
    private CaptureManager captureManager;
    private DecoratedBarcodeView decoratedBarcodeView;

    private AppCompatImageButton closeBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ff_activity_qrcodes);

        // 创建导航
        creatNav();

        // 创建二维码扫描插件
        decoratedBarcodeView = (DecoratedBarcodeView) findViewById(R.id.decorated_barcode_view);

        // 创建关闭按钮
        closeBtn = (AppCompatImageButton) findViewById(R.id.qrcode_close_btn);

        captureManager = new CaptureManager(this, decoratedBarcodeView);
        // This must run before decode so that the intent's scan options and any saved state apply
        // to the session that decode starts.
        captureManager.initializeFromIntent(getIntent(), savedInstanceState);
        captureManager.decode();

        // 手电筒开关
        decoratedBarcodeView.setTorchListener(this);

        // 设置关闭按钮点击事件
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    // 创建导航
    private void creatNav() {
        ButterKnife.bind(this);
        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
        StatusBarUtils.setTranslucentStatus(this);
        // When dark status bar icons cannot be set, the bar is painted semi-transparent black
        // instead.
        if (!StatusBarUtils.setStatusBarDarkTheme(this, true)) {
            StatusBarUtils.setStatusBarColor(this,0x55000000);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwarded so the scanner stops using the camera while the screen is not in the
        // foreground.
        captureManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        captureManager.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        captureManager.onDestroy();
    }

    /**
     * The torch listener is registered in onCreate, but both of its callbacks do nothing.
     */
    @Override
    public void onTorchOn() {
    }

    @Override
    public void onTorchOff() {
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved here so that initializeFromIntent can read it back when the activity is recreated.
        captureManager.onSaveInstanceState(outState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        captureManager.onSaveInstanceState(outState);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view gets the first chance at each key, and only keys it does not consume go
        // on to the default handling, such as back.
        return decoratedBarcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
