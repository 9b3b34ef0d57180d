/*
 * Shows a teaching-reference PDF. The header text and the PDF URL come from intent extras, the
 * file is fetched with Retrofit and streamed into the PDFView, and the spinner hides on either
 * outcome. Tapping the download icon saves the same URL through DownloadUtil once storage
 * permission for the running Android version is settled. From R on, that is all-files access via a
 * settings page (request 77, whose return re-enters downloadPdf); from M up to R it is runtime
 * WRITE_EXTERNAL_STORAGE (request 88, whose grant calls download); older versions download
 * directly. The saved file is then offered to an external PDF viewer.
 */
package tech.garrador.fafa.activity.old_activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import tech.garrador.fafa.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.ybq.android.spinkit.SpinKitView;

import java.io.File;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tech.garrador.fafa.network.retrofit.NetWorkManager;
import tech.garrador.fafa.util.ConstUtil;
import tech.garrador.fafa.util.StatusBarUtils;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;
import tech.garrador.fafa.util.download.DownloadListener;
import tech.garrador.fafa.util.download.DownloadUtil;

/**
 * 产品组教参PDF阅读类
 */
public class ProductTeachReferenceActivity extends BaseActivity {
    @BindView(R.id.title)
    AppCompatTextView title;
    @BindView(R.id.tv_traces_title)
    AppCompatTextView tvTracesTitle;
    @BindView(R.id.tv_traces_author)
    AppCompatTextView tvTracesAuthor;
    @BindView(R.id.tv_traces_date)
    AppCompatTextView tvTracesDate;
    @BindView(R.id.iv_download_pdf)
    AppCompatImageView ivDownloadPdf;
    @BindView(R.id.pb_download)
    ProgressBar pbDownload;
    @BindView(R.id.pdf_teach_reference)
    PDFView pdfTeachReference;
    @BindView(R.id.skv_loading)
    SpinKitView skvLoading;
    /**
     * Set once in initData and read by the click handler and both permission-result callbacks.
     */
    private String pdfUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_teach_reference);
        ButterKnife.bind(this);
        // 沉浸式状态栏
        StatusBarUtils.setRootViewFitsSystemWindows(this, true);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        if (!StatusBarUtils.setStatusBarDarkTheme(this, true)) {
            //如果不支持设置深色风格 为了兼容总不能让状态栏白白的看不清, 于是设置一个状态栏颜色为半透明,
            //这样半透明+白=灰, 状态栏的文字能看得清
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }
        initData();
    }

    private void initData() {
        tvTracesTitle.setText(getIntent().getStringExtra("title"));
        tvTracesDate.setText(getIntent().getStringExtra("date"));
        tvTracesAuthor.setText(getIntent().getStringExtra("author"));
        pdfUrl = getIntent().getStringExtra("pdfUrl");
        // The same URL serves both the in-app view and the later download.
        Call<ResponseBody> call = NetWorkManager.getRequestApi().downloadFile(pdfUrl);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                // Retrofit gives a null body for non-2xx responses, so this branch covers both an
                // HTTP failure and an empty reply.
                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    if (pdfTeachReference != null) {
                        // Streams the response bytes straight into the viewer with antialiasing,
                        // without writing a file.
                        pdfTeachReference.fromStream(responseBody.byteStream())
                                .enableAntialiasing(true)
                                .load();
                    }
                } else {
                    ToastUtil.showToast("文件加载失败");
                }
                // The spinner is hidden on both the success and the null-body branches.
                skvLoading.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                skvLoading.setVisibility(View.GONE);
                ToastUtil.showToast("文件加载失败");
            }
        });
    }

    @OnClick(R.id.iv_download_pdf)
    public void onClick() {
        downloadPdf(pdfUrl);
    }

    private void downloadPdf(String pdfUrl) {
        // A null or empty URL stops here with a toast, before any permission prompt.
        if (TextUtils.isEmpty(pdfUrl)) {
            Toast.makeText(this, "未能获取文件下载地址", Toast.LENGTH_LONG).show();
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            //Android 11及以上适配
            if (!Environment.isExternalStorageManager()) {
                // The dialog cannot be dismissed by tapping outside it; "取消" does nothing, so no
                // download starts.
                new AlertDialog.Builder(this)
                        .setTitle("需要申请所有文件访问权限")
                        .setMessage("所有文件访问权限：将要获取您的所有文件访问权限，用于下载文件")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                intent.setData(Uri.parse("package:" + getPackageName()));
                                // Code 77 is matched in onActivityResult.
                                startActivityForResult(intent, 77);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                            }
                        })
                        .setCancelable(false)
                        .show();
            } else {
                //已获得所有文件访问权限
                download(pdfUrl);
            }
        } else {
            //检测是否已获得执行写入文件操作权限(6.0 到 Android 11.0以下)
            if (Utility.getSDKVersionNumber() >= Build.VERSION_CODES.M) {
                // Code 88 is matched in onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    //申请执行写入文件操作权限
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 88);
                } else {
                    download(pdfUrl);
                }
            } else {
                download(pdfUrl);
            }
        }
    }

    private void download(String url) {
        // Each callback below goes through runOnUiThread, so the progress bar and toasts are
        // touched only on the main thread, whatever thread DownloadUtil reports from.
        DownloadUtil downloadUtil = new DownloadUtil(ConstUtil.PURCHASE_AGREEMENT_PATH);
        downloadUtil.downloadFile(url, new DownloadListener() {
            @Override
            public void onStart() {
                runOnUiThread(() -> pbDownload.setVisibility(View.VISIBLE));
            }

            @Override
            public void onProgress(int p) {
                runOnUiThread(() -> pbDownload.setProgress(p));
            }

            @Override
            public void onFinish(final String localFileUrl) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pbDownload.setVisibility(View.INVISIBLE);
                        ToastUtil.showToast("下载成功文件位置为：" + localFileUrl + "\n正在尝试为您打开...");
                        File pdfFile = new File(localFileUrl);
                        // After saving, the file is offered to other apps straight away through
                        // openPdf.
                        openPdf(pdfFile);
                    }
                });
            }

            @Override
            public void onFailure(String failureMsg) {
                runOnUiThread(() -> {
                    pbDownload.setVisibility(View.INVISIBLE);
                    ToastUtil.showToast(failureMsg);
                });
            }
        });
    }

    private void openPdf(File pdfFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From N on, the file is shared as a content URI from the FileProvider; the authority
            // string must match the provider declared for the app.
            uri = FileProvider.getUriForFile(this, "tech.garrador.fafa.fileprovider", pdfFile);
            // A failure while granting is caught, so the open attempt still proceeds.
            try {
                grantUriPermission("androidx.multidex", uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } catch (Exception e) {
                e.printStackTrace();
            }
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        } else {
            // Before N, a plain file URI is used.
            uri = Uri.fromFile(pdfFile);
        }
        intent.setDataAndType(uri, "application/pdf");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // When no installed app handles PDFs, the launch throws; the toast reports that the file
        // is still saved locally.
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast("本课程教参已保存到本地，系统未找到支持打开本文件的应用");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array, as when the request is interrupted, counts as a denial.
        if (requestCode == 88) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                download(pdfUrl);
            } else {
                Toast.makeText(this, "写入文件权限被拒绝", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is ignored; downloadPdf checks isExternalStorageManager again, and shows the
        // dialog again if access is still missing.
        if (requestCode == 77) {
            //从 Android R 的所有文件访问权限设置页面返回的
            downloadPdf(pdfUrl);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the pages the PDF viewer has rendered.
        if (pdfTeachReference != null) {
            pdfTeachReference.recycle();
        }
    }
}
