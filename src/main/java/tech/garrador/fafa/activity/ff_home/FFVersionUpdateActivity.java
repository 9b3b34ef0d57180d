/*
 * Shows the installed app version, fetches the latest version record for the app's channel, and
 * downloads and installs a newer APK when the user asks. onCreate binds the views, sizes the
 * toolbar, reads the installed version and starts the request; the reply reaches the main-thread
 * handler, which parses it into versionInfo. A button tap then checks versionInfo, the minimum
 * Android level, the network type and storage access, and each check resumes through a dialog,
 * permission result or activity result. A worker thread then streams the file and reports begin,
 * progress and completion through the same handler, and completion opens the system installer.
 */
package tech.garrador.fafa.activity.ff_home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.json.JSONObject;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.base.FFBaseActivity;
import tech.garrador.fafa.entity.VersionInfo;
import tech.garrador.fafa.network.HttpAccessor;
import tech.garrador.fafa.util.DipUtils;
import tech.garrador.fafa.util.StatusBarUtils;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.ToastUtils;
import tech.garrador.fafa.util.Utility;

/**
 * Every step after the version request depends on versionInfo, which is set only by the handler.
 */
public class FFVersionUpdateActivity extends FFBaseActivity {

    @BindView(R.id.nav_title_version)
    AppCompatTextView nav_titleView;
    @BindView(R.id.one_title)
    AppCompatTextView one_titleView;
    @BindView(R.id.two_title)
    AppCompatTextView two_titleView;
    @BindView(R.id.old_title_version)
    AppCompatTextView old_titleView;
    @BindView(R.id.btn_next)
    AppCompatButton btn_next;

    /**
     * Null until the server reply is parsed; clickUpdateAction returns early while it is null, so
     * taps before the reply arrives do nothing.
     */
    private  VersionInfo versionInfo = null;
    private String fafaVersionName;
    /**
     * Stays 0 if the package lookup fails, so any positive server version code then counts as
     * newer.
     */
    private int fafaVersionCode;
    private ProgressDialog progressDialog;
    /**
     * Written by downloadNow on the worker thread and read by loadApp on the main thread after
     * DOWNLOAD_SUCCESS.
     */
    private String filePath;
    /**
     * These codes are the message what values the handler switches on, for both the HTTP reply and
     * the download thread, so they must stay distinct.
     */
    private final int GETVERSIONINFO_SUCCESS = 2;
    private final int DOWNLOAD_BEGIN = 3;
    private final  int DOWNLOAD_UPDATE = 4;
    private final  int DOWNLOAD_SUCCESS = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ff_version_update_layout);
        // creatNavView runs ButterKnife.bind, which must happen before creatView and
        // initVersionInfo use the bound fields.
        creatNavView();
        creatView();
        initVersionInfo();
        getVersionInfo();
    }

    private void creatNavView(){
        ButterKnife.bind(this);
        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
        StatusBarUtils.setTranslucentStatus(this);
        // If dark status bar text cannot be set, a fixed status bar colour is applied instead.
        if (!StatusBarUtils.setStatusBarDarkTheme(this, true)) {
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }

        View view = this.findViewById(R.id.tool_bar_view);
        // The toolbar height is the status bar height plus 44dp, so its content sits below the
        // translucent status bar. For example, a 72px status bar plus 44dp at density 3 (132px)
        // gives 204px.
        int statusHight = StatusBarUtils.getStatusBarHeight(FafaApplication.getInstance());
        int actionHight = DipUtils.dip2px(FafaApplication.getInstance(),44);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,statusHight+actionHight));
    }

    private void creatView(){
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickUpdateAction();
            }
        });
    }

    private void initVersionInfo(){
        try {
            PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
            fafaVersionName = pi.versionName;
            fafaVersionCode = pi.versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The label is shown only when a version name was read, prefixed by the old_version string
        // resource.
        if (!TextUtils.isEmpty(fafaVersionName)){
            fafaVersionName = getResources().getString(R.string.old_version)+fafaVersionName;
            old_titleView.setText(fafaVersionName);
        }

    }

    /**
     * 获取最新版本信息
     */
    public void getVersionInfo(){
        // The channel id and "latest" are passed to Utility.getUrl together with the base address
        // to build the request URL.
        String url = Utility.getUrl("https://api.vendor.example/app/v2/Versions", new String[]{ String.valueOf(FafaApplication.getInstance().getChannelId()), "latest"});
        HttpAccessor httpAccessor = new HttpAccessor(this);
        // The reply comes back to the handler with GETVERSIONINFO_SUCCESS as its what value.
        httpAccessor.excuteGetObjectRequest(url,handler,GETVERSIONINFO_SUCCESS);

    };
    private void parseVersionInfo(String versionInfoJosn){
        Gson gson = new Gson();
        versionInfo = gson.fromJson(versionInfoJosn,VersionInfo.class);
        int newVersionCode = versionInfo.getVersionCode();
        // An equal or higher installed code counts as up to date. For example, installed 12 with
        // server 12 shows the up-to-date text, while server 13 shows the new version name and its
        // description.
        if (fafaVersionCode >= newVersionCode){
            one_titleView.setText("已是最新版本");
        }else{
            String content = "更新内容：\n";
            String updateDes = versionInfo.getUpdateDescription();
            // A missing description falls back to a fixed default text.
            if (updateDes == null){
                updateDes = "修复已知若干Bug";
            }
            content = content + updateDes;
            String version = "有新版本："+"v"+versionInfo.getVersionName();
            one_titleView.setText(version);
            two_titleView.setText(content);
        }

    }
    private void clickUpdateAction(){
        if (versionInfo == null){
            return;
        }
        // The minimum OS version arrives as a string and is compared with the device API level.
        // For example, "24" stops devices below API 24 with a toast naming the required Android
        // release.
        int minOsVersion = Integer.valueOf(versionInfo.getMinimumOsVersion());
        if (Build.VERSION.SDK_INT < minOsVersion){
            ToastUtils.show("当前手机安卓系统版本过低，请升级至安卓"+Utility.getMiniOsVersionName(minOsVersion), this);
            return;
        }
        //判断用户的网络手机开启网络  用wifi网络
        checkNetworkStatus();

    }
    private void checkNetworkStatus(){
        ConnectivityManager connectivityManager =(ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo =connectivityManager.getActiveNetworkInfo();
        // Only an active Wi-Fi connection skips the prompt; mobile data and no connection (null)
        // both show the data-usage dialog.
        if (activeNetworkInfo!=null&&activeNetworkInfo.getType()==ConnectivityManager.TYPE_WIFI){
            //WIFI网络
            sureDownloadAction();
        }
        else{
            //流量网络
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("下载提示");
            builder.setMessage("您现在处于移动网络下，更新会消耗流量，是否继续更新？");
            builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    sureDownloadAction();
                }
            });
            // The negative button does nothing, so the dialog closes and the update chain stops.
            builder.setNegativeButton("下次再说", new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();

        }
    }
    private void sureDownloadAction(){

        // Three paths depend on API level. Level 30 and above need all-files access, 23 to 29 need
        // the runtime WRITE_EXTERNAL_STORAGE permission, and below 23 the download starts
        // directly.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()){
                downloadApp();
            }else {
               new AlertDialog.Builder(this).setTitle("需要申请所有文件访问权限").setMessage("所有文件访问权限：将要获取您的所有文件访问权限，用于下载安装包")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                Uri uri = Uri.parse("package:" + getPackageName());
                                intent.setData(uri);
                                // Request code 77 matches onActivityResult, which runs this method
                                // again to re-check access.
                                startActivityForResult(intent, 77);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                           @Override
                           public void onClick(DialogInterface dialog, int which) {
                           }
                       })
                        .setCancelable(false)
                        .show();
            }
        }else if (Utility.getSDKVersionNumber() >= Build.VERSION_CODES.M){
            //Android6.0以上需要动态获取写入文件的权限
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                // Request code 88 matches onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},88);
            }else {
                downloadApp();
            }
        }else{
            //Android6.0以下不需要动态获取写入文件的权限
            downloadApp();
        }

    }
    //请求权限结果
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            case 88:
                if (grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED){
                    // Going back through sureDownloadAction, instead of calling downloadApp,
                    // checks the permission again before downloading.
                    sureDownloadAction();
                }else{
                    Toast.makeText(this,"写入文件权限被拒绝",Toast.LENGTH_LONG).show();
                }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 77){
            // The resultCode is ignored; the re-check alone decides, and if access is still
            // missing the explanation dialog appears again.
            sureDownloadAction();
        }
    }
    //更新App
    private void downloadApp(){
        // Network and file I/O run off the main thread; any UI change goes through runOnUiThread
        // or the handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //在这里执行长时间操作，调用接口或者其他操作,子线程不可以更新UI
                try {
                   downloadNow();
                } catch (IOException e) {
                    // 获取错误提示
                    e.getMessage();
                    // Closing the dialog and showing the failure toast must happen on the UI
                    // thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            ToastUtil.showToast("下载失败，请稍后重试");
                        }
                    });
                }
            }
        }).start();
    }
    //子线程 下载apk 更新 进度 Handler
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GETVERSIONINFO_SUCCESS: {
                    // A null reply is ignored and leaves versionInfo null, so the update button
                    // keeps doing nothing.
                    if (msg.obj != null) {
                        JSONObject jsonObject = (JSONObject) msg.obj;
                        parseVersionInfo(jsonObject.toString());
                    }
                    break;
                }
                case DOWNLOAD_BEGIN:{
                    showProgressDialog();
                    break;
                }
                case DOWNLOAD_UPDATE: {
                    int precent = msg.what;
                    if (precent >= 100) {
                        progressDialog.cancel();
                        progressDialog.dismiss();
                    }
                    // obj holds the boxed int progress that downloadNow put into the message.
                    int progress = (int)msg.obj;
                    progressDialog.setProgress(progress);
                    break;
                }
                case DOWNLOAD_SUCCESS:{
                    loadApp();
                }
                default:
                    break;
            }
        }
    };

    private void downloadNow() throws IOException{
        // versionInfo is non-null here because clickUpdateAction returns early while it is null.
        HttpURLConnection connection = (HttpURLConnection) new URL(versionInfo.getLink()).openConnection();
        connection.setConnectTimeout(5000);
        connection.setRequestMethod("GET");
        connection.setDoInput(true);
        connection.connect();
        InputStream is = connection.getInputStream();
        int length = connection.getContentLength();
        // A zero-length response is reported as a missing file through IOException, which
        // downloadApp turns into the failure toast.
        if (length == 0) {
            throw new IOException("文件不存在或已删除,请联系小秘书！");
        }
        if (is == null) {
            throw new RuntimeException("stream is null");
        }
        Log.i("tag","connection success");
        // The target file name is built from the new version name.
        filePath = Utility.getFilePath("/FaFa/apk","fafa-v"+versionInfo.getVersionName(),this);
        FileOutputStream fos = new FileOutputStream(filePath);
        byte[] buffer = new byte[10240];
        int i = 0;
        int total = 0;
        Looper.prepare();
        handler.sendEmptyMessage(DOWNLOAD_BEGIN);
        while ((i = is.read(buffer)) != -1) {
            fos.write(buffer, 0, i);
            total += i;
            double precent1 = total;
            double precent2 = length;
            // The fraction is rounded to two decimals before scaling. For example, 512000 of
            // 2048000 bytes gives 0.25, formatted as "0.25", so progress is 25. Locale.ROOT keeps
            // '.' as the decimal separator so parseDouble accepts the text in locales that use a
            // comma.
            double precent = precent1/precent2;

            DecimalFormat   df   =new   DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT));
            String number = df.format(precent);
            precent = Double.parseDouble(number);
            int progress = (int) (precent*100);
            Log.i("tag","progress："+progress);
            //通知更新进度
            Message message = Message.obtain();
            message.what = DOWNLOAD_UPDATE;
            message.obj = progress;
            // One progress message is sent for each buffer read.
            handler.sendMessage(message);

        }
        fos.close();
        is.close();
        // Both streams are closed before success is signalled, so the file is complete when the
        // installer opens it.
        handler.sendEmptyMessage(DOWNLOAD_SUCCESS);
    }

    private void showProgressDialog(){
        // A new dialog is made for each download; its maximum of 100 matches the percentage the
        // worker sends.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("正在下载");
        progressDialog.setProgressStyle(progressDialog.STYLE_HORIZONTAL);
        progressDialog.setCanceledOnTouchOutside(false);
        // The dialog cannot be dismissed by the user; loadApp or the failure path closes it.
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.show();
    }
    private void loadApp(){
        progressDialog.dismiss();
        // If no path was recorded, the APK is looked for in the public Download folder under the
        // same version-based name.
        if (filePath.isEmpty()){
            String fileName = "fafa-v"+versionInfo.getVersionName();
            filePath = new File(Environment.getExternalStorageDirectory()
                    + "/Download/",fileName+".apk").getAbsolutePath();
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From API 24, file URIs cannot be passed to other apps, so a FileProvider content URI
        // with a read grant is used. Its authority must match the provider declared for the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//Uri资源读权限
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);//Uri资源写权限
            Uri contentUri = FileProvider.getUriForFile(FafaApplication.getInstance(), "tech.garrador.fafa.fileprovider", new File(filePath));
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From API 26, the user must allow this app to install packages. Without that
                // permission the settings screen opens and the install is not started here.
                boolean hasInstallPermission = getPackageManager().canRequestPackageInstalls();
                if (!hasInstallPermission) {
                    ToastUtil.showToast("请授予发发学堂安装未知应用权限");
                    startInstallPermissionSettingActivity();
                    return;
                }
            }
        } else {
            intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }
    /**
     * Needs API 26 because this settings action exists only from that level; the only call site
     * sits inside an API 26 check.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
