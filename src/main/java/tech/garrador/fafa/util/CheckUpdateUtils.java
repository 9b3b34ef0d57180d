/*
 * Checks the server for this app's version record and, when an update is needed, downloads and
 * installs the new package. checkUpdateFirst sends the channel and current version name through
 * excuteGetArrayRequest, whose Volley callbacks feed a Handler, and the reply decides
 * FafaApplication.enable. checkDownloadUrl starts the update path: an OS-version check, then a
 * network prompt, then the storage permission, then downloadApp. downloadApp reuses a matching
 * package already on disk or streams one in on a worker thread through downloadNow. Every install
 * first passes isSignedLikeThisApp and, from Android 8.0, the unknown-sources permission; several
 * refusals end in Process.killProcess.
 */
package tech.garrador.fafa.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import tech.garrador.fafa.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;

import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.activity.ff_home.FFHomeIndexActivity;
import tech.garrador.fafa.entity.Version;
import tech.garrador.fafa.ffcommon.FFFileTools;

public class CheckUpdateUtils {
    /**
     * Held statically so the button listeners built in the same chain can dismiss it; each
     * missing-permission prompt replaces the previous reference.
     */
    private static CustomDialog notifyDialog;

    /**
     * 首次检查更新
     */
    public static void checkUpdateFirst(Context mContext) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("channelId", String.valueOf(FafaApplication.channelId));
        params.put("versionName", getVersionName(mContext));
        params.put("type", "0");// type: 0：首次检查更新
        String url = "https://api.app-updates.example/fafa/v2/Versions";
        url = Utility.getUrl(url, params);
        // The request posts success with what = 2 (the last argument) and failure with what = 0,
        // so the handler switches on those two values. A failure changes nothing and leaves
        // FafaApplication.enable as it was.
        excuteGetArrayRequest(mContext, url, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0://失败，返回error
                        break;
                    case 2://成功，返回success
                        Object obj = msg.obj;
                        if (obj != null) {
                            // msg.obj is the JSONArray from Volley; its toString gives the JSON
                            // text that Gson parses into Version objects.
                            String jsonArray = obj.toString();
                            Gson gson = new Gson();
                            ArrayList<Version> versionList = gson.fromJson(jsonArray, new TypeToken<ArrayList<Version>>() {
                            }.getType());
                            // Stored before the size check, so a null or odd-sized list is still
                            // saved as the version info.
                            FafaApplication.getInstance().setVersionInfo(versionList);
                            // Exactly two records are expected: entry 0 carries the enable flag
                            // and entry 1 the minimum version code. Example: entry 0 disabled,
                            // entry 1 versionCode 120 and currentVersion 118 leaves enable
                            // untouched, while 120 or higher sets it true. enable is only ever set
                            // to true here.
                            if (versionList == null || versionList.size() != 2) return;
                            if (!versionList.get(0).getIsEnable()) {
                                if (FafaApplication.currentVersion >= versionList.get(1).getVersionCode()) {
                                    FafaApplication.enable = true;
                                }
                            } else {
                                FafaApplication.enable = true;
                            }
                        }
                        break;
                }
            }
        }, 2);

    }

    /**
     * Entry point of the update path for one server version record. An empty link shows a blocking
     * error and quits; otherwise minimumOsVersion is compared with the device API level before any
     * network or download step.
     */
    public static void checkDownloadUrl(Context context, Version versionObj) {
        if (Utility.isEmpty(versionObj.getLink())) {
            showErrorTipKillProcess(context, "哎呀出错了，请稍后再来吧");
            return;
        }
        // minimumOsVersion is an API level held as text, e.g. "21"; a null or non-numeric value
        // throws NumberFormatException here.
        int limitVersion = Integer.valueOf(versionObj.getMinimumOsVersion());
        if (Build.VERSION.SDK_INT < limitVersion) {
            //小于系统最小安卓版本
            String minOsVersion = Utility.getMiniOsVersionName(limitVersion);
            showErrorTipKillProcess(context, "当前手机安卓系统版本过低，请升级至安卓" + minOsVersion);
        } else {
            checkNetworkStatus(context, versionObj);
        }
    }

    /**
     * 检查网络状态
     */
    private static void checkNetworkStatus(Context context, Version versionObj) {
        //判断网络是否wifi，标准移动网络下提示消耗流量
        ConnectivityManager connManager = (ConnectivityManager) context.
                getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network this is null, so being offline is treated like mobile data and
        // gets the data-usage prompt.
        NetworkInfo activeNetInfo = connManager.getActiveNetworkInfo();
        boolean isWifi = false;
        if (null != activeNetInfo) {
            isWifi = (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI);
        }

        if (isWifi) {
            requestPermession(context, versionObj);
        } else {
            // Only Wi-Fi skips this prompt. The dialog cannot be dismissed by back or an outside
            // touch, so the user must either go on to the permission step or decline, which ends
            // the process.
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("下载提示");
            builder.setMessage("您现在处于移动网络下，更新会消耗流量，是否继续更新？")
                    .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestPermession(context, versionObj);
                        }
                    })
                    .setNegativeButton("下次再说", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Process.killProcess(Process.myPid());
                        }
                    }).create();
            builder.setCancelable(false).show();
        }
    }

    /**
     * Storage write permission is needed only from Android 6.0 on. When it is missing, the method
     * asks for it with request code 88 only if the context is an Activity, and it returns without
     * downloading; this method does not resume the download after the grant.
     */
    private static void requestPermession(Context context, Version versionObj) {
        if (Utility.getSDKVersionNumber() >= Build.VERSION_CODES.M) {//判断是否为6.0以上系统
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {//判断是否获取权限
                if (context instanceof Activity) {
                    ActivityCompat.requestPermissions(((Activity) context), new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, 88);//请求权限
                }
            } else {//已获取到权限
                downloadApp(context, versionObj);
            }
        } else {
            downloadApp(context, versionObj);
            //不需要动态获取权限
        }
    }

    /**
     * 获取当前版本名称
     */
    @SuppressLint("WrongConstant")
    private static String getVersionName(Context mContext) {
        // 获取packageManager的实例
        PackageManager packageManager = mContext.getPackageManager();
        PackageInfo packInfo;
        // Falls back to "0" when the package lookup fails. Flags 0 asks only for basic fields such
        // as versionName.
        String version = "0";
        try {
            packInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
            version = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return version;
    }

    /**
     * Blocking notice whose only button ends the process; setCancelable(false) keeps back and
     * outside touches from skipping it.
     */
    private static void showErrorTipKillProcess(Context mContext, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("提示");
        builder.setMessage(msg);
        builder.setPositiveButton(mContext.getString(R.string.sure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Process.killProcess(Process.myPid());
            }
        })
                .create();
        builder.setCancelable(false);
        builder.setInverseBackgroundForced(false);
        builder.show();
    }

    /**
     * Installs the package for thatVersion, downloading it first when needed. The path is
     * getAPPFilePahth plus "/fafa-v<versionName>.apk"; version 3.2.0, for example, gives
     * .../FaFa/apk/fafa-v3.2.0.apk, the same file the Android 8.0+ download thread writes.
     */
    private static void downloadApp(Context context, Version thatVersion) {
        String fileName = "/fafa-v" + thatVersion.getVersionName() + ".apk";
        String path = getAPPFilePahth(context);
        path = path + fileName;
        File file = new File(path);
        // A leftover file is reused only when it parses as this package with matching signatures.
        // Otherwise control falls to the download branch, where FileOutputStream overwrites it.
        if (file.exists() && isSignedLikeThisApp(context, file)) {//已存在安装包
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // NEW_TASK lets the install screen start from a non-Activity context such as the
            // application.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //通过FileProvider授予安装包的读写权限
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                Uri contentUri = FileProvider.getUriForFile(FafaApplication.getInstance(), "tech.garrador.fafa.fileprovider", file);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                // From Android 8.0, installing needs this app's unknown-sources permission.
                // Without it the prompt is shown and the method returns without starting the
                // installer, so the update has to be started again after the permission is
                // granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    boolean canInstall = context.getPackageManager().canRequestPackageInstalls();
                    if (!canInstall) {
                        notifyDialog = new CustomDialog.Builder(context)
                                .cancelTouchout(false)
                                .view(R.layout.layout_notify_dialog)
                                .widthdp(308)
                                .setHeightWarpContent()
                                .style(R.style.CustomDialog)
                                .setTitle(R.id.dialog_title, "更新提示")
                                .setText(R.id.tv_dialog_content, "您暂未开启发发学堂安装应用的权限，暂时无法进行在线更新\n" +
                                        "请您根据下方提示开启权限，开启成功之后，再进行更新操作\n\n" +
                                        "Tips:点击【开启权限】按钮-->系统自动跳转到手机权限管理页面-->打开发发学堂安装未知应用权限")
                                .setNegativeButton(R.id.dialog_negative, "我知道了", v -> notifyDialog.dismiss())
                                .setPositiveButton(R.id.dialog_top, "开启权限", v -> {
                                    //跳至发发学堂安装未知应用开关设置页面
                                    notifyDialog.dismiss();
                                    startInstallPermissionSettingActivity(context);
                                })
                                .addViewOnclick(R.id.dialog_cancel, v -> notifyDialog.dismiss())
                                .build();
                        notifyDialog.show();
                        return;
                    }
                }
            } else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            // Errors from starting the installer, such as no app handling the intent, are only
            // printed.
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {//安装包不存在，需先下载后安装
            //SDK 26及以上需要判断是否有安装应用程序的权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                boolean canInstall = context.getPackageManager().canRequestPackageInstalls();
                if (!canInstall) {
                    notifyDialog = new CustomDialog.Builder(context)
                            .cancelTouchout(false)
                            .view(R.layout.layout_notify_dialog)
                            .widthdp(308)
                            .setHeightWarpContent()
                            .style(R.style.CustomDialog)
                            .setTitle(R.id.dialog_title, "更新提示")
                            .setText(R.id.tv_dialog_content, "您暂未开启发发学堂安装应用的权限，暂时无法进行在线更新\n" +
                                    "请您根据下方提示开启权限，开启成功之后，再进行更新操作\n\n" +
                                    "Tips:点击【开启权限】按钮-->系统自动跳转到手机权限管理页面-->打开发发学堂安装未知应用权限")
                            .setNegativeButton(R.id.dialog_negative, "我知道了", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    notifyDialog.dismiss();
                                }
                            })
                            .setPositiveButton(R.id.dialog_top, "开启权限", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //跳转到发发学堂安装未知应用开关设置页面
                                    notifyDialog.dismiss();
                                    startInstallPermissionSettingActivity(context);
                                }
                            })
                            .addViewOnclick(R.id.dialog_cancel, v -> notifyDialog.dismiss())
                            .build();
                    notifyDialog.show();
                    return;
                }
                // The progress dialog cannot be cancelled, so it stays up until downloadNow
                // dismisses it or the thread catches an IOException.
                final ProgressDialog progressDialog = new ProgressDialog(context);
                progressDialog.setTitle("正在下载");
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setCancelable(false);
                progressDialog.setMax(100);
                progressDialog.show();
                // Network I/O runs off the main thread. Only IOException is caught, which covers
                // connection errors and the empty-file case from downloadNow; the handler
                // dismisses the dialog and posts the toast to the main looper. A RuntimeException
                // from downloadNow is not caught here.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String fileName = "fafa-v" + thatVersion.getVersionName() + ".apk";
                            String path = getAPPFilePahth(context);
                            File fExternalDir = new File(path);
                            if (!fExternalDir.exists()) {
                                // mkdirs creates the whole chain. Its result is not checked, so a
                                // failed creation surfaces later as an IOException when the file
                                // is opened.
                                fExternalDir.mkdirs();
                            }
                            File file = new File(path, fileName);
                            downloadNow(context, thatVersion, file, progressDialog);
                        } catch (IOException e) {
                            e.getMessage();
                            progressDialog.dismiss();
                            new Handler(Looper.getMainLooper()).post(() -> ToastUtil.showToast("下载失败，请稍后重试"));
                        }
                    }
                }).start();

            } else {
                // Below Android 8.0 no install permission is needed. Here the file goes under the
                // external storage root's FaFa/apk folder rather than under getAPPFilePahth.
                final ProgressDialog progressDialog = new ProgressDialog(context);
                progressDialog.setTitle("正在下载");
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setCancelable(false);
                progressDialog.setMax(100);
                progressDialog.show();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String fileName = "fafa-v" + thatVersion.getVersionName() + ".apk";
                            String path = Environment.getExternalStorageDirectory() + "/FaFa/apk";
                            File fExternalDir = new File(path);
                            if (!fExternalDir.exists()) {
                                fExternalDir.mkdirs();
                            }
                            File file = new File(path, fileName);
                            downloadNow(context, thatVersion, file, progressDialog);
                        } catch (IOException e) {
                            e.getMessage();
                            progressDialog.dismiss();
                            new Handler(Looper.getMainLooper()).post(() -> ToastUtil.showToast("下载失败，请稍后重试"));
                        }
                    }
                }).start();
            }
        }
    }

    /**
     * Streams the link into file while updating progressDialog, then verifies and installs the
     * result. It runs on the download thread and returns without installing if the signature check
     * fails. On Android 8.0+ it also returns when the install permission is missing, after opening
     * the settings screen.
     */
    private static void downloadNow(Context context, Version versionStatus,
                                    File file, ProgressDialog progressDialog) throws IOException {
        //开始下载
        String url = versionStatus.getLink();
        HttpURLConnection connection = null;
        URL fUrl = new URL(url);
        connection = (HttpURLConnection) fUrl.openConnection();
        // Only the connect timeout is set, to 5 seconds; the read timeout keeps the connection's
        // default.
        connection.setConnectTimeout(5 * 1000);
        connection.setRequestMethod("GET");
        connection.setDoInput(true);
        connection.connect();
        InputStream is = connection.getInputStream();
        long total = connection.getContentLength();
        // getContentLength returns -1 when the length is unknown or too large for an int; such a
        // file is still downloaded, its progress staying at 0. An empty file is refused as a
        // failed download.
        if (total == 0) {
            throw new IOException("文件不存在或已删除,请联系小秘书！");
        }
        if (is != null) {
            Log.i("tag", "connection success");
            String filePath = file.getAbsolutePath();
            int len;
            int sum = 0;
            FileOutputStream out = new FileOutputStream(filePath);
            // A 10 KB buffer. sum counts the bytes written so far and is an int, so it holds sizes
            // up to about 2 GB.
            byte[] bytes = new byte[1024 * 10];
            // Gives the worker thread its own Looper. Calling prepare twice on one thread would
            // throw, which cannot happen here because each download runs on a new thread.
            Looper.prepare();
            while ((len = is.read(bytes)) != -1) {
                out.write(bytes, 0, len);
                sum += len;
                // The fraction is rounded to two decimals before scaling. Example: 5,120 of 10,240
                // bytes gives "0.5", so 50; 10,200 of 10,240 is 0.996, formatted as "1", which
                // gives 100 and dismisses the dialog before the last chunk. Locale.ROOT keeps the
                // decimal separator a dot, so parseDouble does not fail on locales that use
                // commas.
                double progress = Double.parseDouble(
                        new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(sum / (double) total)) * 100;
                int percent = (int) progress;
                if (percent >= 100) {
                    progressDialog.cancel();
                    progressDialog.dismiss();
                }
                progressDialog.setProgress(percent);
            }
            out.close();
            is.close();
            progressDialog.dismiss();
            if (filePath.isEmpty()) {
                //路径为空时使用默认下载目录
                String fileName = "fafa-v" + versionStatus.getVersionName();
                File fExternalDir = new File(getAPPFilePahth(context) + "/Download/", fileName + ".apk");
                filePath = fExternalDir.getAbsolutePath();
            }
            // The downloaded file gets the same check as a cached one. A mismatch deletes it, so
            // the next attempt downloads afresh.
            File apkFile = new File(filePath);
            if (!isSignedLikeThisApp(context, apkFile)) {
                apkFile.delete();
                ToastUtil.showToast("安装包校验失败，请稍后重试");
                return;
            }
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //通过FileProvider授予安装包的读写权限
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                Uri contentUri = FileProvider.getUriForFile(FafaApplication.getInstance(),
                        "tech.garrador.fafa.fileprovider", new File(filePath));
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                // Here a missing permission goes straight to the settings screen with a toast,
                // instead of the dialog used in downloadApp. The verified file stays on disk, so a
                // later call can reuse it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    boolean canInstall = context.getPackageManager().canRequestPackageInstalls();
                    if (!canInstall) {
                        ToastUtil.showToast("请授予发发学堂安装未知应用权限");
                        startInstallPermissionSettingActivity(context);
                        return;
                    }
                }
            } else {
                intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
            }
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            throw new RuntimeException("stream is null");
        }
    }

    /**
     * 8.0以上系统设置安装未知来源权限
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void startInstallPermissionSettingActivity(Context context) {
        // Opens the system page for this app's unknown-sources switch; the package: URI selects
        // the app directly.
        Uri packageURI = Uri.parse("package:" + context.getPackageName());
        //注意这个是8.0新API
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FFHomeIndexActivity receives the result under request code 1005. Any other context,
        // including the application, starts the page without a result, which NEW_TASK allows.
        if (context instanceof FFHomeIndexActivity) {
            ((FFHomeIndexActivity) context).startActivityForResult(intent, 1005);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * 校验安装包的包名与签名是否与当前应用一致
     */
    @SuppressWarnings("deprecation")
    @SuppressLint("PackageManagerGetSignatures")
    private static boolean isSignedLikeThisApp(Context context, File apk) {
        // Returns true only when the archive parses, declares this app's package name and carries
        // the same signer set as the installed app. Arrays.equals compares length and order, and
        // Signature equality compares the encoded certificate bytes, so a package signed with
        // another key fails.
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        // A package name mismatch fails before the installed app is looked up.
        if (archive == null || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // An empty signature array in the archive fails, even though two empty arrays would
            // compare equal.
            return archive.signatures != null && installed.signatures != null
                    && archive.signatures.length > 0
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Folder for cached packages, used by both the cached-file check and the Android 8.0+
     * download.
     */
    private static String getAPPFilePahth(Context context) {
        return FFFileTools.getRootPath() + "/FaFa/apk";
    }

    /**
     * Sends a GET for a JSON array and reports back through handler. Success posts the parsed
     * array with the caller's what; failure posts the VolleyError with what 0, so callers should
     * not use 0 for success. Volley delivers these callbacks on the main thread by default.
     */
    public static void excuteGetArrayRequest(final Context context, String url, HashMap<String, String> queryParams,
                                             final Handler handler, final int what) {
        Request<JSONArray> request = new JsonArrayRequest(url, new Response.Listener<org.json.JSONArray>() {

            @Override
            public void onResponse(org.json.JSONArray response) {
                Message msg = Message.obtain();
                msg.what = what;
                msg.obj = response;
                handler.sendMessage(msg);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Message msg = Message.obtain();
                msg.what = 0;
                msg.obj = error;
                handler.sendMessage(msg);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                try {
                    headers.put("X-User-Agent", "fafa-app");
                    headers.put("Authorization", Utility.getAuthorization(context));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return headers;
            }
        };

        // A 2-second timeout with no retries and no backoff, so one slow reply reports failure
        // instead of repeating the request.
        request.setRetryPolicy(new DefaultRetryPolicy(2000, 0, 0.0f));
        FafaApplication.getVolleyQueue().add(
                request);
    }
}
