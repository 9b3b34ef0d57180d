/*
 * Lets a user attach a picture of an offline payment and submit it against an order. onCreate
 * reads the price and order id from the starting intent; tapping the prompt opens the gallery, and
 * onActivityResult keeps the chosen Uri and previews it. Tapping upload turns that Uri into a file
 * path, posts the file, and on success hands the returned string to patchOrder, which writes it
 * into the order and closes the screen once the server accepts it. The uri and orderId fields
 * carry state between these steps.
 */
package tech.garrador.fafa.activity.old_activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import tech.garrador.fafa.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;

import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.entity.NoBodyEntity;
import tech.garrador.fafa.entity.PatchOrders;
import tech.garrador.fafa.entity.PostFile;
import tech.garrador.fafa.network.retrofit.NetWorkManager;
import tech.garrador.fafa.network.retrofit.schedulers.SchedulerProvider;
import tech.garrador.fafa.util.DipUtils;
import tech.garrador.fafa.util.LogUtils;
import tech.garrador.fafa.util.StatusBarUtils;
import tech.garrador.fafa.util.ToastUtil;

/**
 * Description: 线下支付页面
 */
public class OfflinePaymentActivity extends BaseActivity {
    @BindView(R.id.tv_price)
    AppCompatTextView tvPrice;
    @BindView(R.id.tv_update_payment)
    AppCompatTextView tvUpdatePayment;
    @BindView(R.id.iv_payment)
    AppCompatImageView ivPayment;
    @BindView(R.id.btn_upload)
    AppCompatButton btnUpload;
    /**
     * Read once from the "orderId" extra; stays -1 when that extra is absent and is sent unchanged
     * by patchOrder.
     */
    private int orderId;
    /**
     * Set by onActivityResult; while it is null, getRealFilePath returns null and upload shows the
     * choose-voucher toast.
     */
    private Uri uri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_payment);
        ButterKnife.bind(this);
        // These two calls let content draw under a translucent status bar, so the title bar is
        // then given extra height to cover it.
        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
        StatusBarUtils.setTranslucentStatus(this);
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(FafaApplication.getInstance());
        int headerHeight = DipUtils.dip2px(FafaApplication.getInstance(), 44);
        // Title bar height is the status bar height plus the pixel value DipUtils gives for 44; if
        // those are 72 and 132, the bar is 204 px tall.
        int height = statusBarHeight + headerHeight;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        findViewById(R.id.title_view).setLayoutParams(layoutParams);
        setCommonTitle(R.string.payping_buy_tv_title);
        // The price extra defaults to 0, and concatenating a double keeps its decimal form, so
        // 3000 shows as "3000.0元".
        tvPrice.setText(getIntent().getDoubleExtra("price", 0) + "元");
        orderId = getIntent().getIntExtra("orderId", -1);
        // The tips are only shown for amounts above 3000
        if (getIntent().getDoubleExtra("price", 0) <= 3000) {
            findViewById(R.id.tips).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the picker launched from onClick; a cancelled pick or missing
        // data leaves the previous uri and preview unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            uri = data.getData();
            tvUpdatePayment.setVisibility(View.GONE);
            ivPayment.setVisibility(View.VISIBLE);
            Glide.with(this).load(data.getData()).into(ivPayment);
        }
    }

    @OnClick({R.id.btn_upload, R.id.tv_update_payment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_update_payment:
                // ACTION_PICK on the external images table asks a gallery app to return one image
                // Uri, delivered to onActivityResult with request code 1.
                Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
                pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(pickIntent, 1);
                break;
            case R.id.btn_upload:
                // A null uri, or a content Uri with no readable path, gives null here, so the else
                // branch also covers not having picked an image.
                String filePath = getRealFilePath(this, uri);
                if (!TextUtils.isEmpty(filePath)) {
                    File file = new File(filePath);
                    RequestBody requestFile =
                            RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    // The file is sent as a multipart part named "uploadedfile" under its own file
                    // name.
                    MultipartBody.Part body =
                            MultipartBody.Part.createFormData("uploadedfile", file.getName(), requestFile);
                    NetWorkManager.getRequestApi().postFile(10, body)
                            .compose(bindToLifecycle())
                            .compose(SchedulerProvider.getInstance().applySchedulers())
                            .subscribe(new Observer<Response<PostFile>>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(Response<PostFile> response) {
                                    // Only a successful upload goes on to patchOrder. Other
                                    // responses and onError show a message instead.
                                    if (response.isSuccessful()) {
                                        PostFile postFile = response.body();
                                        LogUtils.e(postFile.getMessage());
                                        // The upload response's message field is used as the
                                        // voucher URL stored on the order.
                                        String url = postFile.getMessage();
                                        patchOrder(url);
                                    } else {
                                        ToastUtil.showToast(response.message());
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    ToastUtil.showToast(e.getMessage());
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                } else {
                    ToastUtil.showToast("请选择支付凭证");
                }

                break;
        }
    }

    /**
     * Puts the uploaded URL into the extra bean's paymentVoucherPicUrl on an order carrying
     * orderId, and sends it with the headers from getHeaders("fafa-app").
     */
    private void patchOrder(String url) {
        PatchOrders patchOrders = new PatchOrders();
        patchOrders.setId(orderId);
        PatchOrders.ExtraBean extraBean = new PatchOrders.ExtraBean();
        extraBean.setPaymentVoucherPicUrl(url);
        patchOrders.setExtra(extraBean);

        NetWorkManager.getRequestApi().patchOrders(getHeaders("fafa-app"), patchOrders)
                .compose(bindToLifecycle())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Observer<Response<NoBodyEntity>>() {
                    // Set only by a successful response, so onComplete closes the activity only
                    // after the server accepted the patch.
                    private boolean succeeded;

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<NoBodyEntity> entityResponse) {
                        if (entityResponse.isSuccessful()) {
                            succeeded = true;
                            ToastUtil.showToast("支付凭证上传成功，请耐心等待审核");
                            // Calls onComplete directly so that finishing happens on this path,
                            // while a failed response goes through onError so both kinds of
                            // failure show the same toast.
                            onComplete();
                        } else {
                            onError(new Throwable(entityResponse.message()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        if (succeeded) finish();
                    }
                });
    }

    /**
     * Converts a picked Uri to a file path: no scheme or the file scheme uses the Uri path
     * directly, the content scheme reads the image DATA column from the first row of a query, and
     * any other scheme, or a query with no row or column, returns null.
     */
    private String getRealFilePath(final Context context, final Uri uri) {
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // Closed whether or not a row was found.
                cursor.close();
            }
        }
        return data;
    }
}
