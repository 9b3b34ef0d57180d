/*
 * Shows the logged-in user's graduation certificate for a camp and lets the user save it as an
 * image or share it to WeChat. onCreate fills the name and avatar from the login manager. initData
 * then fetches the certificate, fills the course title, blessing text and date, and enables Save
 * and Share once a certificate body arrives. Both actions render the certificate container view to
 * a bitmap. Save writes it to local storage, after a storage permission request where required,
 * and announces it to the media scanner. Share opens a popup whose two icons send the image to a
 * WeChat chat or to the timeline.
 */
package tech.garrador.fafa.activity.old_activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import tech.garrador.fafa.R;
import com.tarena.utils.ImageCircleView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;

import retrofit2.Response;

import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.entity.Cert;
import tech.garrador.fafa.ffcommonmanager.FFLoginManager;
import tech.garrador.fafa.network.retrofit.NetWorkManager;
import tech.garrador.fafa.network.retrofit.schedulers.SchedulerProvider;
import tech.garrador.fafa.util.BitmapLoader;
import tech.garrador.fafa.util.ConstUtil;
import tech.garrador.fafa.util.DateTimeUtils;
import tech.garrador.fafa.util.FastJsonPaser;
import tech.garrador.fafa.util.GlideUtils;
import tech.garrador.fafa.util.StatusBarUtils;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Util;
import tech.garrador.fafa.util.Utility;
import tech.garrador.fafa.util.permission.KbPermission;
import tech.garrador.fafa.util.permission.KbPermissionListener;
import tech.garrador.fafa.util.permission.KbPermissionUtils;
import tech.garrador.fafa.view.CustomPopWindow;

public class CampCertActivity extends BaseActivity {
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.iv_sign)
    AppCompatImageView ivSign;
    @BindView(R.id.tv_term_title)
    AppCompatTextView tvTermTitle;
    @BindView(R.id.tv_campName)
    AppCompatTextView tvCampName;
    @BindView(R.id.tv_user_name)
    AppCompatTextView tvUserName;
    @BindView(R.id.icv_my_avatar)
    ImageCircleView icvAvatar;
    @BindView(R.id.tv_sign)
    AppCompatTextView tvSign;
    @BindView(R.id.tv_bless)
    AppCompatTextView tvBless;
    @BindView(R.id.tv_date)
    AppCompatTextView tvDate;
    @BindView(R.id.iv_qrcode)
    AppCompatImageView ivQrcode;
    @BindView(R.id.btnSave)
    AppCompatButton btnSave;
    @BindView(R.id.btnShare)
    AppCompatButton btnShare;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.root)
    RelativeLayout root;
    /**
     * Container of the certificate layout; both saving and sharing render this view into a bitmap.
     */
    private View certView;
    private int campId = 0;
    /**
     * Used as the saved image's file name; stays empty until the certificate response supplies the
     * course title.
     */
    private String campName = "";
    private CustomPopWindow sharePopWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cert_camp);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        if (!StatusBarUtils.setStatusBarDarkTheme(this, true)) {
            //如果不支持设置深色风格 为了兼容总不能让状态栏白白的看不清, 于是设置一个状态栏颜色为半透明,
            //这样半透明+白=灰, 状态栏的文字能看得清
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }
        certView = findViewById(R.id.container_cert);
        campId = getIntent().getIntExtra("extra_id", 0);
        tvTitle.setText("毕业证书");
        // Without a logged-in user the certificate content is hidden, but initData still runs.
        if (FFLoginManager.getInstance().getUser_root() != null) {
            tvUserName.setText(FFLoginManager.getInstance().getUser_root().getNickName());
            GlideUtils.loadImageViewAvatar(FafaApplication.getInstance(), FFLoginManager.getInstance().getUser_root().getAvatarPicName(), icvAvatar);
        } else {
            ToastUtil.showToast("请先登录");
            root.setVisibility(View.INVISIBLE);
        }
        initData();
    }

    @OnClick({R.id.btnSave, R.id.btnShare})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSave:
                // Storage permission is requested only when KbPermissionUtils reports that the
                // platform needs it; otherwise the image is saved straight away with the same
                // steps.
                if (KbPermissionUtils.needRequestPermission()) {
                    KbPermission.with(CampCertActivity.this).requestCode(100).permission(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .callBack(new KbPermissionListener() {
                                @Override
                                public void onPermit(int requestCode, String... permission) {
                                    // Renders certView, saves it under ConstUtil.IMAGE_PATH named
                                    // by campName, then broadcasts a media-scan intent for that
                                    // file so gallery apps list it.
                                    String path = BitmapLoader.saveBitmapToLocal(BitmapLoader.loadBitmapFromView(certView), ConstUtil.IMAGE_PATH, campName);
                                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                    Uri uri = Uri.fromFile(new File(path));
                                    intent.setData(uri);
                                    sendBroadcast(intent);
                                    ToastUtil.showToast("保存成功");
                                }

                                @Override
                                public void onCancel(int requestCode, String... permission) {
                                    // Refusing the permission sends the user to the settings
                                    // screen instead of saving.
                                    KbPermissionUtils.goSetting(FafaApplication.getInstance());
                                }
                            }).send();
                } else {
                    String path = BitmapLoader.saveBitmapToLocal(BitmapLoader.loadBitmapFromView(certView), ConstUtil.IMAGE_PATH, campName);
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(new File(path));
                    intent.setData(uri);
                    sendBroadcast(intent);
                    ToastUtil.showToast("保存成功");
                }
                break;
            case R.id.btnShare:
                chooseWXShareWay();
                break;
        }
    }

    /**
     * 微信分享
     */
    private void chooseWXShareWay() {
        // The popup fills the screen width, dims the background by setBackGroundLevel(0.5f) and
        // closes on an outside touch; each icon shares the image and then dismisses the popup.
        sharePopWindow = new CustomPopWindow.Builder(this)
                .setOutsideTouchable(true)
                .setView(R.layout.dialog_camp_cert)
                .setWidthAndHeight(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(0.5f)
                .setViewOnclickListener((view, layoutResId) -> {
                    view.findViewById(R.id.iv_wechat).setOnClickListener(v -> {
                        // Scene 0 is a WeChat chat session and scene 1 is the timeline, matching
                        // the SDK's WXSceneSession and WXSceneTimeline values.
                        shareImageToWX(0);
                        sharePopWindow.dismiss();
                    });
                    view.findViewById(R.id.iv_friends).setOnClickListener(v -> {
                        shareImageToWX(1);
                        sharePopWindow.dismiss();
                    });
                })
                .create();
        sharePopWindow.showAtLocation(btnShare, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 将证书界面分享到微信
     */
    private void shareImageToWX(int mTargetScene) {
        String APP_ID = "YOUR_WECHAT_APP_ID";
        IWXAPI mWxApi = WXAPIFactory.createWXAPI(this, APP_ID, false);

        // Sharing stops with a toast when WeChat is not installed, before any bitmap is built.
        if (!mWxApi.isWXAppInstalled()) {
            Toast.makeText(this, "请先安装微信", Toast.LENGTH_SHORT).show();
            return;
        }

        View view = findViewById(R.id.container_cert);
        // The container is measured and laid out first, so loadBitmapFromView reads its measured
        // width and height.
        layoutView(view);
        Bitmap bmp = loadBitmapFromView(view);

        WXImageObject imgObj = new WXImageObject(bmp);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        // The thumbnail is a 150 x 150 scaled copy of the full image, sent as bytes in
        // msg.thumbData alongside the image object.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
        bmp.recycle();
        msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = mTargetScene;
        mWxApi.sendReq(req);
        if (!bmp.isRecycled()) {
            bmp.recycle();
        }
    }

    /**
     * Measures the view at exactly the screen width and at most the screen height, then lays it
     * out at the measured size. For example, on a 1080 x 1920 screen, content needing 1500 pixels
     * of height is laid out at 1080 x 1500.
     */
    private void layoutView(View v) {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        v.layout(0, 0, width, height);
        v.measure(View.MeasureSpec.makeMeasureSpec(width,
                View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(
                height, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    /**
     * The bitmap takes the view's current laid-out size, so layoutView must run first, and a zero
     * width or height makes createBitmap throw. At ARGB_8888 each pixel costs 4 bytes, so 1080 x
     * 1500 needs 6,480,000 bytes.
     */
    private Bitmap loadBitmapFromView(View view) {
        int w = view.getWidth();
        int h = view.getHeight();

        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.WHITE);
        /** 如果不设置canvas画布为白色，则生成透明 */

        view.layout(0, 0, w, h);
        view.draw(c);
        return bmp;
    }

    /**
     * Returns type followed by the current milliseconds, or only the milliseconds when type is
     * null.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private void initData() {
        // Without a network connection only a toast is shown and no request is made.
        if (Utility.isInternetAvailable(this)) {
            NetWorkManager.getRequestApi().getGraduationCertificate(getHeaders("fafa-app"), campId)
                    .compose(bindToLifecycle())
                    .compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(new Observer<Response<Cert>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            showProgress();
                        }

                        @Override
                        public void onNext(Response<Cert> response) {
                            if (response.isSuccessful()) {
                                Cert cert = response.body();
                                if (cert != null) {
                                    campName = cert.getCourseTitle();
                                    tvCampName.setText(cert.getCourseTitle());
                                    tvBless.setText("恭喜你在" + cert.getCourseTitle() + "顺利毕业，毕业不是转身离开，而是全新开始。发发学堂是你永远的家，常回家看看");
                                    // The add time is cut from date-time to yyyy-MM-dd; an empty
                                    // result clears the date text.
                                    String addTime = DateTimeUtils.DateFormat(cert.getAddTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
                                    tvDate.setText(TextUtils.isEmpty(addTime) ? "" : addTime);
                                    btnSave.setEnabled(true);
                                    btnShare.setEnabled(true);
                                }
                            } else {
                                // Only 400 and 404 bodies are read: the errorMsg key is taken from
                                // the JSON error body and shown through onError. Other failing
                                // codes show no message, and a body that cannot be read is only
                                // printed.
                                if (response.code() == 400) {
                                    try {
                                        String errorMsg = response.errorBody().string();
                                        String errorInfo = FastJsonPaser.parseKeyValue(errorMsg, "errorMsg");
                                        onError(new Throwable(errorInfo));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (response.code() == 404) {
                                    try {
                                        String errorMsg = response.errorBody().string();
                                        String errorInfo = FastJsonPaser.parseKeyValue(errorMsg, "errorMsg");
                                        onError(new Throwable(errorInfo));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }


                        @Override
                        public void onError(Throwable e) {
                            // Dismisses the progress shown in onSubscribe and shows the error
                            // message as a toast; onComplete dismisses the progress when the
                            // request succeeds.
                            dismissProgress();
                            ToastUtil.showToast(e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                            dismissProgress();
                        }
                    });
        } else {
            ToastUtil.showToast("网络连接不上，请检查网络连接");
        }

    }
}
