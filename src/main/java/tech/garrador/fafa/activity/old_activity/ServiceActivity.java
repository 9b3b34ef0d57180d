/*
 * Shows contact details taken from FFLoginManager's user_customer record: an avatar, a name and a
 * QR code image. Buttons open a chat, dial that record's phone number, or dial a fixed hotline.
 * Long-pressing the QR code downloads the image to ConstUtil.IMAGE_PATH and asks the media scanner
 * to index the file. It then tries to launch another installed app by its package name. Each
 * download callback switches to the UI thread with runOnUiThread before touching the progress
 * dialog or showing toasts.
 */
package tech.garrador.fafa.activity.old_activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tarena.utils.ImageCircleView;

import java.io.File;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.ffcommonmanager.FFJumpManager;
import tech.garrador.fafa.ffcommonmanager.FFLoginManager;
import tech.garrador.fafa.util.ConstUtil;
import tech.garrador.fafa.util.GlideUtils;
import tech.garrador.fafa.util.StatusBarUtils;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;
import tech.garrador.fafa.util.download.DownloadListener;
import tech.garrador.fafa.util.download.DownloadUtil;

public class ServiceActivity extends BaseActivity {

    @BindView(R.id.iv_service_avatar)
    ImageCircleView ivServiceAvatar;
    @BindView(R.id.tv_service_name)
    AppCompatTextView tvServiceName;
    @BindView(R.id.btn_service_im)
    AppCompatButton btnServiceIm;
    @BindView(R.id.btn_service_phone)
    AppCompatButton btnServicePhone;
    @BindView(R.id.tv_tips)
    AppCompatTextView tvTips;
    @BindView(R.id.iv_qrcode)
    AppCompatImageView ivQrcode;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.tv_hot_line_title)
    AppCompatTextView tvHotLineTitle;
    @BindView(R.id.tv_hot_line)
    AppCompatTextView tvHotLine;

    /**
     * onCreate overwrites this unconditionally with the record's phone, so the literal only
     * applies before that assignment.
     */
    String seriveMobile = "4000000000";//客服电话，默认客服热线，登录后获取客服电话

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service);
        ButterKnife.bind(this);
        tvTitle.setText("我的客服");
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        //修改为深色，因为某些场景无法修改状态栏为深色，则使用默认状态栏
        if (!StatusBarUtils.setStatusBarDarkTheme(this, true)) {
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }

        // Every call below goes through getUser_customer(), so a user_customer record must exist
        // when this screen opens.
        seriveMobile = FFLoginManager.getInstance().getUser_customer().getPhone();
        GlideUtils.loadImageView(FafaApplication.getInstance(), FFLoginManager.getInstance().getUser_customer().getAvatarPicName(), ivServiceAvatar);
        GlideUtils.loadImageView(FafaApplication.getInstance(), FFLoginManager.getInstance().getUser_customer().getQrcodePath(), ivQrcode);
        GlideUtils.loadImageViewAvatar(FafaApplication.getInstance(), FFLoginManager.getInstance().getUser_customer().getAvatarPicName(), ivServiceAvatar);
        tvServiceName.setText(FFLoginManager.getInstance().getUser_customer().getTrueName());

        ivQrcode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The path is read again at press time. A null or empty path does nothing.
                String qrcodePath = FFLoginManager.getInstance().getUser_customer().getQrcodePath();
                if (!TextUtils.isEmpty(qrcodePath)) {
                    download(qrcodePath);
                }
                // Returning false reports the long press as unhandled, so the view performs no
                // long-press haptic feedback.
                return false;
            }
        });
    }

    @OnClick({R.id.btn_service_im, R.id.btn_service_phone, R.id.tv_hot_line})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_service_im:
                // The chat opens only when Utility.isLogin returns true.
                if (Utility.isLogin(this)) {
                    startChatActivity();
                }
                break;
            case R.id.btn_service_phone:
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is needed.
                startActivity(new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + seriveMobile)));
                break;
            case R.id.tv_hot_line:
                // Dials the fixed hotline, independent of the record's phone number.
                startActivity(new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:4000000000")));
                break;
        }
    }

    private void startChatActivity() {
        // The conversation is chosen by the record's org id.
        FFJumpManager.jumpToIMConversationActivity(FFLoginManager.getInstance().getUser_customer().getOrgId());
    }

    /**
     * 调用 DownloadUtil 实现下载文件
     *
     * @param fileUrl
     */
    private void download(String fileUrl) {
        // Saved files go under ConstUtil.IMAGE_PATH.
        DownloadUtil downloadUtil = new DownloadUtil(ConstUtil.IMAGE_PATH);
        downloadUtil.downloadFile(fileUrl, new DownloadListener() {
            @Override
            public void onStart() {
                runOnUiThread(() -> showProgress());
            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onFinish(String path) {
                runOnUiThread(() -> {
                    dismissProgress();
                    ToastUtil.showToast("文件保存成功，文件位置\n" + path);
                    // The media scanner broadcast makes the saved image visible to gallery apps.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(new File(path));
                    intent.setData(uri);
                    sendBroadcast(intent);

                    // getLaunchIntentForPackage returns null when that package is not installed or
                    // has no launcher activity. In that case only a toast is shown.
                    Intent i = getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                    if (i != null) {
                        i.putExtra("LauncherUI.From.Scaner.Shortcut", true);
                        startActivity(i);
                    } else {
                        ToastUtil.showToast("请前往微信扫描二维码联系客服");
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                // On failure the dialog is dismissed and the error text from DownloadUtil is shown
                // as is.
                runOnUiThread(() -> {
                    dismissProgress();
                    ToastUtil.showToast(error);
                });
            }

        });
    }

}
