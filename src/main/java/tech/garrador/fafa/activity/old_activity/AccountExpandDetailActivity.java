/*
 * Shows the details of one bill record passed in through the launching Intent, and lets the user
 * fetch its purchase agreement PDF or confirm the order. onCreate sizes the title bar to sit below
 * the status bar. initView then looks up the plain views, and initData reads the record and hands
 * it to setViewData, which picks the icon, type label, title, amount and which agreement controls
 * are visible. Clicks reach onClick through the generated binding. downloadPdf asks for storage
 * permission when needed, download saves the file while updating the progress bar, and openPdf
 * hands the saved file to a PDF viewer. agreePayment sends a status change for the order and
 * closes the screen once the server accepts it.
 */
package tech.garrador.fafa.activity.old_activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.entity.BillRecord;
import tech.garrador.fafa.entity.NoBodyEntity;
import tech.garrador.fafa.network.retrofit.NetWorkManager;
import tech.garrador.fafa.network.retrofit.schedulers.SchedulerProvider;
import tech.garrador.fafa.util.ConstUtil;
import tech.garrador.fafa.util.DipUtils;
import tech.garrador.fafa.util.StatusBarUtils;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.ToastUtils;
import tech.garrador.fafa.util.Utility;
import tech.garrador.fafa.util.download.DownloadListener;
import tech.garrador.fafa.util.download.DownloadUtil;
import tech.garrador.fafa.util.permission.KbPermission;
import tech.garrador.fafa.util.permission.KbPermissionListener;
import tech.garrador.fafa.util.permission.KbPermissionUtils;

/**
 * 消费
 */
public class AccountExpandDetailActivity extends BaseActivity {

    /**
     * Set to this in initData before setViewData runs, and setViewData reads resources through it,
     * so initData must stay ahead of any use.
     */
    private AccountExpandDetailActivity activity;
    private LinearLayout llTitle;
    private ImageView imgTitle;
    private TextView tvTitle;
    private TextView tvType;
    private TextView tvMoney;
    private TextView tvSecretary;
    private TextView tvPayTime;
    private TextView tvPayType;
    private TextView tvOrderNumber;
    private String type;
    private Gson gson;

    /**
     * Record taken from the Intent extra "expend". When the extra is missing it is null,
     * setViewData never runs, and downloadPdf does nothing.
     */
    private BillRecord billRecord;
    private int objectId;
    /**
     * The fields below are filled by the generated AccountExpandDetailActivity_ViewBinding when
     * ButterKnife.bind runs. They are package-visible so that class can assign them.
     */
    @BindView(R.id.iv_pdf)
    AppCompatImageView ivPdf;
    @BindView(R.id.ib_download)
    AppCompatImageButton ibDownload;
    @BindView(R.id.pb_download)
    ProgressBar pbDownload;

    @BindView(R.id.rl_payment)
    RelativeLayout rlPayment;
    @BindView(R.id.tv_done)
    AppCompatTextView tvDone;
    @BindView(R.id.tv_agreement)
    AppCompatTextView tvAgreement;
    @BindView(R.id.btn_agree_payment)
    AppCompatButton btnAgreePayment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_expand_detail);
        // Must follow setContentView, because the binding looks up its views in the layout just
        // set.
        ButterKnife.bind(this);
        /* 沉浸式状态栏 */
        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
        StatusBarUtils.setTranslucentStatus(this);
        // The bar height is the status bar height plus 44dp in pixels, so the title sits below the
        // translucent status bar. For example, a 72px status bar and 132px for 44dp give 204px.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(FafaApplication.getInstance());
        int dp = DipUtils.dip2px(FafaApplication.getInstance(), 44.0F);
        LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight + dp);
        findViewById(R.id.ll_title_bar).setLayoutParams(llParams);

        setCommonTitle("订单详情");

        // initView must run before initData, since setViewData writes into the views it looks up.
        initView();
        initData();
    }

    private void initView() {
        llTitle = (LinearLayout) findViewById(R.id.ll_my_expand_title);
        imgTitle = (ImageView) findViewById(R.id.iv_order_img);
        tvTitle = (TextView) findViewById(R.id.tv_order_title);
        tvType = (TextView) findViewById(R.id.tv_title_type);
        tvMoney = (TextView) findViewById(R.id.tv_pay_money);
        tvPayType = (TextView) findViewById(R.id.tv_pay_type);
        tvPayTime = (TextView) findViewById(R.id.tv_pay_time);
        tvSecretary = (TextView) findViewById(R.id.tv_secretary_pay);
        tvOrderNumber = (TextView) findViewById(R.id.tv_pay_order_number);
    }

    private void initData() {
        activity = this;
        gson = new Gson();
        Intent intent = getIntent();
        // objectId falls back to -1 when the Intent has no "id" extra.
        objectId = intent.getIntExtra("id", -1);
        BillRecord billRecord = (BillRecord) intent.getSerializableExtra("expend");
        this.billRecord = billRecord;
        // Without a record only an error toast is shown, and the views keep their layout defaults.
        if (billRecord != null) {
            setViewData(billRecord);
        } else {
            ToastUtils.show("请求出错，请返回重试！", this);
        }
    }


    private void setViewData(BillRecord eventList) {
         // The type is matched against resource strings for recharge, withdrawal and produce, and
         // against fixed literals for the other cases. An unmatched type is shown as is, and an
         // empty type leaves the icon and label unchanged.
         type = eventList.getChangeType();
        if (!Utility.isEmpty(type)) {
            if (getResources().getString(R.string.transaction_type_recharge).equals(type)) {
                imgTitle.setImageResource(R.mipmap.income_detail_recharge);
                tvType.setText(type);
            } else if (getResources().getString(R.string.transaction_type_withdrawal).equals(type)) {
                imgTitle.setImageResource(R.mipmap.income_detail_withdraw);
                tvType.setText(type);
            } else if ("研报打赏".equals(type)) {
                imgTitle.setImageResource(R.mipmap.ic_bill_reward);
                tvType.setText(getString(R.string.report) + "打赏");
                // Reward entries hide the agreement row here, but the agreement URL check at the
                // end of this method sets rlPayment again.
                rlPayment.setVisibility(View.GONE);
            } else if ("研报购买".equals(type)) {
                imgTitle.setImageResource(R.mipmap.ic_bill_buy);
                tvType.setText("购买" + getString(R.string.report));
            } else if ("订阅".equals(type)) {
                imgTitle.setImageResource(R.mipmap.ic_subscribe);
                tvType.setText(type);
            } else if (getResources().getString(R.string.transaction_type_produce).equals(type)) {
                imgTitle.setImageResource(R.mipmap.ic_produce);
                tvType.setText(R.string.produce_content);
            } else {
                tvType.setText(type);
            }
        }

        // The literal report content is swapped for the localized report string. Subscriptions
        // prefix the earner nickname, giving for example "nick - content". Empty content leaves
        // the title unchanged.
        if (!TextUtils.isEmpty(eventList.getObjectContent())) {
            String objectContent;
            if (eventList.getObjectContent().equals("研报")) {
                objectContent = activity.getResources().getString(R.string.report);
            } else {
                objectContent = eventList.getObjectContent();
            }
            String title = objectContent;
            if ("订阅".equals(type)) {
                String nickname = eventList.getEarnerNickName();
                title = nickname + " - " + objectContent;
            }
            tvTitle.setText(title);
        }
        tvPayType.setText(eventList.getChannel());
        // The RMB unit shows "¥" plus the rmb amount. Any other unit shows the coin amount
        // followed by the coin label.
        if ("人民币".equals(eventList.getUnit())) {
            tvMoney.setText("¥" + eventList.getRmb());
        } else {
            tvMoney.setText(eventList.getFaCoins() + getString(R.string.coin));
        }
        tvPayTime.setText(eventList.getChangeTime());
        tvOrderNumber.setText(eventList.getOrderNumber());

        // Only order status 12 shows the confirm button and the underlined agreement link. Any
        // other status hides both.
        if (billRecord.getOrderStatusId() == 12) {
            btnAgreePayment.setVisibility(View.VISIBLE);
            tvAgreement.setVisibility(View.VISIBLE);
            tvAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tvAgreement.getPaint().setAntiAlias(true);
        } else {
            btnAgreePayment.setVisibility(View.GONE);
            tvAgreement.setVisibility(View.GONE);
        }
        // This check decides the final visibility of the agreement row: it is shown only when the
        // record has an agreement path.
        if (!TextUtils.isEmpty(billRecord.getPurchaseAgreementUrl())) {
            rlPayment.setVisibility(View.VISIBLE);
        } else {
            rlPayment.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.iv_pdf, R.id.ib_download, R.id.tv_agreement, R.id.btn_agree_payment})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_pdf:
            case R.id.ib_download:
                downloadPdf();
                break;
            case R.id.btn_agree_payment:
                // The confirmation request is sent only when Utility.canPay returns true.
                if (Utility.canPay(this)) {
                    agreePayment();
                }
                break;
            case R.id.tv_agreement:
                Intent intent = new Intent(this, AgreementActivity.class);
                intent.putExtra("extra_id", 122);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Calls patchOrders with the order id and status 11. bindToLifecycle ties the request to this
     * Activity's lifecycle, and applySchedulers sets the threads it runs on.
     */
    private void agreePayment() {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", billRecord.getOrderId());
        map.put("orderStatusId", 11);
        NetWorkManager.getRequestApi().patchOrders(getHeaders("fafa-app"), map)
                .compose(this.bindToLifecycle())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Observer<Response<NoBodyEntity>>() {
                    // confirmed is set only for a successful response, so onComplete finishes the
                    // Activity only then. After a failed response, the stream's own completion
                    // leaves the screen open.
                    private boolean confirmed;

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<NoBodyEntity> noBodyEntityResponse) {
                        // Non-2xx responses arrive here rather than in onError, so they are turned
                        // into an error carrying the HTTP message.
                        if (noBodyEntityResponse.isSuccessful()) {
                            ToastUtil.showToast("您已完成确认");
                            confirmed = true;
                            onComplete();
                        } else {
                            onError(new Throwable(noBodyEntityResponse.message()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        if (confirmed) {
                            activity.finish();
                        }
                    }
                });
    }

    private void downloadPdf() {
        // Does nothing when there is no record or no agreement path. Otherwise the path is
        // appended to a fixed base address.
        if (billRecord != null && !TextUtils.isEmpty(billRecord.getPurchaseAgreementUrl())) {
            String downloadUrl = "https://api.sample-host.example/" + billRecord.getPurchaseAgreementUrl();
            // When runtime permission is required, the download starts only after KbPermission
            // reports write access granted, and a refusal opens the app settings instead. The
            // result is delivered through onRequestPermissionsResult.
            if (KbPermissionUtils.needRequestPermission()) {
                KbPermission.with(this)
                        .requestCode(100)
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .callBack(new KbPermissionListener() {
                            @Override
                            public void onPermit(int requestCode, String... permission) {
                                download(downloadUrl);
                            }

                            @Override
                            public void onCancel(int requestCode, String... permission) {
                                KbPermissionUtils.goSetting(FafaApplication.getInstance());
                            }
                        })
                        .send();
            } else {
                download(downloadUrl);
            }
        }
    }

    private void download(String downloadUrl) {
        // Files are saved under ConstUtil.PURCHASE_AGREEMENT_PATH. Each callback posts its view
        // changes with runOnUiThread, so they run on the UI thread whichever thread calls them.
        DownloadUtil downloadUtil = new DownloadUtil(ConstUtil.PURCHASE_AGREEMENT_PATH);
        downloadUtil.downloadFile(downloadUrl, new DownloadListener() {
            @Override
            public void onStart() {
                runOnUiThread(() -> pbDownload.setVisibility(View.VISIBLE));
            }

            @Override
            public void onProgress(int currentLength) {
                // The length is passed straight to the bar, which clamps it to its maximum.
                runOnUiThread(() -> pbDownload.setProgress(currentLength));
            }

            @Override
            public void onFinish(String path) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On success the progress bar and download button are hidden, the saved
                        // path is shown, and the file is opened at once.
                        pbDownload.setVisibility(View.INVISIBLE);
                        ibDownload.setVisibility(View.INVISIBLE);
                        tvDone.setVisibility(View.VISIBLE);
                        tvDone.setText("文件位置：" + path);
                        openPdf(new File(path));
                    }
                });
            }

            @Override
            public void onFailure(String erroInfo) {
                runOnUiThread(() -> {
                    pbDownload.setVisibility(View.INVISIBLE);
                    ToastUtil.showToast(erroInfo);
                });
            }
        });
    }

    private void openPdf(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        Uri uri;
        // From Android N a file Uri handed to another app throws FileUriExposedException. So a
        // content Uri from the app's FileProvider is used, with read and write grant flags on the
        // Intent. Older versions use the file Uri directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, "tech.garrador.fafa.fileprovider", file);
            try {
                grantUriPermission("androidx.multidex",
                        uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Installs a VmPolicy built with no options, replacing whatever VM policy was set
            // before.
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/pdf");
        // Opens the viewer as a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If no installed app handles application/pdf, startActivity throws. A toast then says the
        // agreement is saved locally but no app was found to open it.
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast("购买协议已保存到本地，系统未找到支持打开本文件的应用");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the result so the listener registered in downloadPdf receives onPermit or
        // onCancel.
        KbPermission.onRequestPermissionResult(requestCode, permissions, grantResults);
    }
}
