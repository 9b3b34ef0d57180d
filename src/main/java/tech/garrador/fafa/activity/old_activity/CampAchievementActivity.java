/*
 * Shows one chapter's achievement card and lets the user save it as an image or share it. onCreate
 * reads the chapter id from the launching intent, and initData fetches that chapter's achievement.
 * On success, initView fills the card views, and the chapter title is kept as the file name for
 * saving. The save button renders the card layout to a bitmap and writes it to local storage,
 * asking for storage permission first when a runtime request is needed. The share button opens a
 * popup whose two entries send the rendered card to a chat or to the timeline through the WeChat
 * open SDK.
 */
package tech.garrador.fafa.activity.old_activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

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
import tech.garrador.fafa.entity.Achievement;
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

public class CampAchievementActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.iv_cover)
    AppCompatImageView ivCover;
    @BindView(R.id.icv_avatar)
    ImageCircleView icvAvatar;
    @BindView(R.id.tv_user_name)
    AppCompatTextView tvUserName;
    @BindView(R.id.tv_achievement_name)
    AppCompatTextView tvAchievementName;
    @BindView(R.id.tv_rank_count)
    AppCompatTextView tvRankCount;
    @BindView(R.id.tv_count_title)
    AppCompatTextView tvCountTitle;
    @BindView(R.id.tv_lesson_count)
    AppCompatTextView tvLessonCount;
    @BindView(R.id.tv_lesson_title)
    AppCompatTextView tvLessonTitle;
    @BindView(R.id.iv_qrcode)
    AppCompatImageView ivQrcode;
    @BindView(R.id.cl_achievement)
    ConstraintLayout clAchievement;
    @BindView(R.id.btn_save)
    AppCompatButton btnSave;
    @BindView(R.id.btn_share)
    AppCompatButton btnShare;

    /**
     * Chapter whose achievement is requested; it is 0 when the launching intent carries no
     * extra_id.
     */
    private int chapterId;
    /**
     * Kept in a field so the popup's own click handlers can dismiss it after a share scene is
     * chosen.
     */
    private CustomPopWindow sharePopWindow;
    // 保存图片的文件名
    private String chapterName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camp_achievement);
        ButterKnife.bind(this);
        // The bar is made white with dark icons; when the helper reports it cannot switch the icon
        // colour, the bar is tinted black at about one-third opacity (alpha 0x55 of 0xFF) instead.
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        if (!StatusBarUtils.setStatusBarDarkTheme(this, true)) {
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }

        tvTitle.setText("成就卡");
        chapterId = getIntent().getIntExtra("extra_id", 0);
        initData();
    }

    private void initData() {
        // Without connectivity only a toast is shown, so the card stays empty and chapterName
        // stays null.
        if (Utility.isInternetAvailable(this)) {
            NetWorkManager.getRequestApi()
                    .getChapterAchievement(getHeaders("fafa-app"), chapterId)
                    .compose(this.<Response<Achievement>>bindToLifecycle())
                    .compose(SchedulerProvider.getInstance().<Response<Achievement>>applySchedulers())
                    .subscribe(new Observer<Response<Achievement>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The progress indicator shown here is hidden again in onError or
                            // onComplete.
                            showProgress();
                        }

                        @Override
                        public void onNext(Response<Achievement> response) {
                            // A successful response with an empty body leaves the card unfilled
                            // and shows no message.
                            if (response.isSuccessful()) {
                                Achievement achievement = response.body();
                                if (achievement != null) {
                                    chapterName = achievement.getChapterTitle();
                                    initView(achievement);
                                }
                            } else {
                                // Only 400 and 404 become a toast, using the errorMsg key of the
                                // JSON error body; other failure codes show nothing, and
                                // onComplete then hides the progress.
                                if (response.code() == 400) {
                                    try {
                                        String errorString = response.errorBody().string();
                                        String errorMsg = FastJsonPaser.parseKeyValue(errorString, "errorMsg");
                                        // Calling onError directly shows the toast and hides the
                                        // progress but does not end the stream.
                                        onError(new Throwable(errorMsg));
                                    } catch (Exception e) {
                                        // A missing error body or unparsable JSON ends up here, so
                                        // no toast appears for that response.
                                        e.printStackTrace();
                                    }
                                }
                                // Handled exactly like 400.
                                if (response.code() == 404) {
                                    try {
                                        String errorString = response.errorBody().string();
                                        String errorMsg = FastJsonPaser.parseKeyValue(errorString, "errorMsg");
                                        onError(new Throwable(errorMsg));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // For transport failures the toast shows the throwable's own message.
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

    /**
     * Fills the card from the response; the avatar and nickname come from the logged-in user held
     * by FFLoginManager, not from the achievement.
     */
    private void initView(Achievement achievement) {
        // 绘制头像
        GlideUtils.loadImageViewAvatar(FafaApplication.getInstance(),
                FFLoginManager.getInstance().getUser_root().getAvatarPicName(),
                icvAvatar);
        // 绘制文本
        String date = achievement.getAddTime();
        // Keeps only the date part by reparsing the add time from the full date-time pattern; a
        // null time skips this and is appended as the text "null".
        if (!TextUtils.isEmpty(date)) {
            date = DateTimeUtils.DateFormat(date, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
        }
        tvUserName.setText(FFLoginManager.getInstance().getUser_root().getNickName() + "丨" + date);
        tvAchievementName.setText(achievement.getChapterTitle());
        // Numbers are turned into text first, since setText with an int would look up a string
        // resource instead.
        tvRankCount.setText(String.valueOf(achievement.getRanking()));
        tvLessonCount.setText(String.valueOf(achievement.getLearntChapterCount()));
        // 绘制背景图
        GlideUtils.loadImageView(FafaApplication.getInstance(),
                achievement.getAchievementBackgroupImg(),
                ivCover);
    }

    /**
     * Both buttons reach here through the view binding, and the view id picks the action.
     */
    @OnClick({R.id.btn_save, R.id.btn_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                // request WRITE_EXTERNAL_STORAGE permission before saving
                if (KbPermissionUtils.needRequestPermission()) {
                    KbPermission.with(this)
                            .requestCode(100)
                            .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .callBack(new KbPermissionListener() {
                                @Override
                                public void onPermit(int requestCode, String... permission) {
                                    // Captures clAchievement as it is laid out on screen, with no
                                    // relayout, unlike sharing. The file goes under
                                    // ConstUtil.IMAGE_PATH, named after chapterName, which is
                                    // still null if the achievement never loaded.
                                    String filePath = BitmapLoader.saveBitmapToLocal(
                                            BitmapLoader.loadBitmapFromView(clAchievement),
                                            ConstUtil.IMAGE_PATH,
                                            chapterName);
                                    // An empty path means nothing was written, so neither the
                                    // media scan nor the success toast happens.
                                    if (!TextUtils.isEmpty(filePath)) {
                                        // Asks the media scanner to index the new file so it shows
                                        // up in gallery apps.
                                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                        Uri uri = Uri.fromFile(new File(filePath));
                                        intent.setData(uri);
                                        sendBroadcast(intent);
                                        ToastUtil.showToast("保存成功");
                                    }
                                }

                                @Override
                                public void onCancel(int requestCode, String... permission) {
                                    // A refused request sends the user to the app's settings
                                    // rather than asking again.
                                    KbPermissionUtils.goSetting(FafaApplication.getInstance());
                                }
                            })
                            .send();
                } else {
                    // Same save steps as onPermit, run directly when no runtime permission request
                    // is needed.
                    String filePath = BitmapLoader.saveBitmapToLocal(
                            BitmapLoader.loadBitmapFromView(clAchievement),
                            ConstUtil.IMAGE_PATH,
                            chapterName);
                    if (!TextUtils.isEmpty(filePath)) {
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri uri = Uri.fromFile(new File(filePath));
                        intent.setData(uri);
                        sendBroadcast(intent);
                        ToastUtil.showToast("保存成功");
                    }
                }
                break;
            case R.id.btn_share:
                chooseWXShareWay();
                break;
        }
    }

    private void chooseWXShareWay() {
        // Builds a full-width popup anchored to the bottom, closed by an outside touch, with
        // background level 0.5; the listener wires the two entries once the popup view is
        // available.
        sharePopWindow = new CustomPopWindow.Builder(CampAchievementActivity.this)
                .setOutsideTouchable(true)
                .setView(R.layout.share_chooseway_view)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(0.5f)
                .setViewOnclickListener((popView, layoutResId) -> {
                    // The session scene sends to a single chat, the timeline scene posts to the
                    // timeline; each entry dismisses the popup after sending.
                    popView.findViewById(R.id.tv_send_friend).setOnClickListener(v -> {
                        shareImageToWX(SendMessageToWX.Req.WXSceneSession);
                        sharePopWindow.dismiss();
                    });
                    popView.findViewById(R.id.tv_send_circle).setOnClickListener(v -> {
                        shareImageToWX(SendMessageToWX.Req.WXSceneTimeline);
                        sharePopWindow.dismiss();
                    });
                })
                .create();
        sharePopWindow.showAtLocation(btnShare, Gravity.BOTTOM, 0, 0);
    }

    private void shareImageToWX(int wxScene) {
        // A new API object is created for each share; when the client app is not installed the
        // method returns before any bitmap is made.
        IWXAPI api = WXAPIFactory.createWXAPI(CampAchievementActivity.this, "YOUR_WX_APP_ID", false);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(CampAchievementActivity.this, "请先安装微信", Toast.LENGTH_SHORT).show();
            return;
        }

        // Lays the card out again at screen width before capturing, so the shared image uses that
        // layout rather than the on-screen one.
        View view = findViewById(R.id.cl_achievement);
        layoutView(view);
        Bitmap img = BitmapLoader.loadBitmapFromView(view);
        WXImageObject wxImageObject = new WXImageObject(img);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = wxImageObject;
        // The thumbnail is forced to 150x150 pixels whatever the card's aspect ratio; the full
        // image is recycled only after the WXImageObject has been built from it.
        Bitmap bitmap = Bitmap.createScaledBitmap(img, 150, 150, true);
        img.recycle();
        msg.thumbData = Util.bmpToByteArray(bitmap, true);

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction tags the request; with a currentTimeMillis of 12345 it becomes img12345.
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = wxScene;
        api.sendReq(req);
        if (!img.isRecycled()) {
            img.recycle();
        }
    }

    /**
     * 按屏幕尺寸重新测量并布局View
     */
    private void layoutView(View view) {
        // For example, on a 1080x1920 screen the view is measured at exactly 1080 wide and at most
        // 1920 tall, then placed at its measured size from the top-left corner.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        view.layout(0, 0, width, height);
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST);
        view.measure(measuredWidth, measuredHeight);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    private String buildTransaction(final String type) {
        // A null type yields the bare millisecond count.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : (type + System.currentTimeMillis());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards each permission result to KbPermission, the same helper that issued the storage
        // request in onClick.
        KbPermission.onRequestPermissionResult(requestCode, permissions, grantResults);
    }
}
