/*
 * Hosts a WebView that runs a browser-based face verification page and supplies the Android side
 * it needs: camera and microphone permissions, the page's capture requests and a JavaScript
 * bridge. onCreate binds the views, sizes the header, configures the WebView with the face-verify
 * SDK's settings and then loads the URL passed in the intent. When the page asks for the camera
 * (onPermissionRequest) or opens a file chooser for video (onShowFileChooser), the chrome client
 * stores the pending request and the activity checks permissions, either asking the user or
 * offering system settings. Once permission is held, control returns to the chrome client, which
 * grants the stored page request or starts the SDK's video recording. The page can also call the
 * bridge named fafa to show a dialog, fetch a new verification URL, or close the screen.
 */
package tech.garrador.fafa.activity.ff_sign;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wb.testcloud.WBH5FaceVerifySDK;

import org.json.JSONException;
import org.json.JSONObject;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.activity.old_activity.WebViewActivity;
import tech.garrador.fafa.base.BaseActivity;
import tech.garrador.fafa.ffcommon.FFTostTools;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;
import tech.garrador.fafa.util.DipUtils;
import tech.garrador.fafa.util.FastJsonPaser;
import tech.garrador.fafa.util.LogUtils;
import tech.garrador.fafa.util.StatusBarUtils;
import tech.garrador.fafa.util.Utility;

/**
 * The webView and loading fields are filled by the generated binding when ButterKnife.bind runs in
 * creatNavView, so they are null before that call.
 */
public class FFFaceWebViewActivity extends BaseActivity {

    private String faceUrl = "";
    /**
     * idCard and name come from the intent and are used again only when the page asks for a fresh
     * verification URL through reloadFaceAction.
     */
    private String idCard = "";
    private String name = "";

    @BindView(R.id.common_webView)
    WebView webView;
    @BindView(R.id.common_loading)
    ProgressBar loading;
    /**
     * Kept as fields because the permission callbacks in the activity call back into
     * webChromeClient after the user has answered.
     */
    private BaseWebViewClient webViewClient;
    private BaseWebChromeClient webChromeClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_webview_activity);
        // The order matters: creatNavView binds the views that creatView and creatData then
        // dereference.
        creatNavView();
        creatView();
        creatData();
    }


    private void creatNavView(){
        ButterKnife.bind(this);
        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
        StatusBarUtils.setTranslucentStatus(this);
        // setStatusBarDarkTheme reports whether dark status-bar icons could be set; when it fails,
        // a semi-transparent black bar (alpha 0x55, about a third opaque) is painted instead.
        if (!StatusBarUtils.setStatusBarDarkTheme(this, true)) {
            StatusBarUtils.setStatusBarColor(this,0x55000000);
        }
        View navHeader = findViewById(R.id.common_nav_header);
        // The header extends under the translucent status bar, so its height is the status-bar
        // height plus 44dp; for example, a 72px status bar at density 3.0 gives 72 + 132 = 204px.
        int navHeight = StatusBarUtils.getStatusBarHeight(FafaApplication.getInstance())
                + DipUtils.dip2px(FafaApplication.getInstance(), 44);
        ViewGroup.LayoutParams layoutParams =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,navHeight);
        navHeader.setLayoutParams(layoutParams);
    }


    private void creatView() {
        // Both clients are installed before the SDK applies its settings, and the settings below
        // run after the SDK's, so where they overlap these values win.
        webViewClient = new BaseWebViewClient();
        webView.setWebViewClient(webViewClient);

        webChromeClient = new BaseWebChromeClient(this);
        webView.setWebChromeClient(webChromeClient);

        // 对WebView的设置
        WBH5FaceVerifySDK.getInstance().setWebViewSettings(webView, getApplicationContext());
        // The page reaches BaseJavaScriptInterface as window.fafa, and its annotated methods are
        // called on a background thread, not the UI thread.
        webView.addJavascriptInterface(new BaseJavaScriptInterface(FFFaceWebViewActivity.this, webView), "fafa");

        String userAgentString = WebSettings.getDefaultUserAgent(this);
        // The word fafa is appended after a space to the default user agent, so pages loaded here
        // can tell they run inside this app.
        userAgentString += " fafa";
        webView.getSettings().setUserAgentString(userAgentString);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        webView.getSettings().setAppCacheEnabled(false);
        String cacheDirPath = getApplicationContext().getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(cacheDirPath);
        webView.getSettings().setAllowFileAccess(true);
        // With a connection, every load bypasses the cache; offline, cached copies are used even
        // if stale, and the network is tried only when nothing is cached.
        if (Utility.isInternetAvailable(this)) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
    }


    private void creatData() {
        // Each extra becomes null when it is absent, replacing the empty-string defaults of the
        // fields.
        idCard = getIntent().getStringExtra("idCard");
        name = getIntent().getStringExtra("name");
        faceUrl = getIntent().getStringExtra("faceUrl");
        webView.loadUrl(faceUrl);
    }

    /**
     * Reached from the page through postMessage typeId 11: it shows a wait toast, posts idCard and
     * name to request a new verification URL and, on success, loads that URL into the same
     * WebView.
     */
    private void reloadFaceAction() {
        FFTostTools.showWaitToast(this);
        FFHttpRequestManager.requestPostFaceRecognitionURL(this, idCard, name,
                new FFHttpRequestManager.BackUpCallBack() {
                    @Override
                    public void successfulBackup(Object json) {
                        FFTostTools.dismissWaitToast(FFFaceWebViewActivity.this);
                        // The results key holds the URL, and identify says whether it may be used.
                        JSONObject jsonData = (JSONObject) json;
                        try {
                            String resultStr = jsonData.getString("results");
                            boolean identifyResult = jsonData.getBoolean("identify");
                            // When identify is false, the screen closes after a toast asking the
                            // user to start again; a missing key or wrong type jumps to the catch
                            // and shows the JSON error in a dialog instead.
                            if (identifyResult) {
                                webView.loadUrl(resultStr);
                            } else {
                                FFTostTools.showBlackToast("请重新点击认证");
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            new AlertDialog.Builder(FFFaceWebViewActivity.this).setTitle("实名认证失败").setMessage(e.getMessage()).setPositiveButton("确定", null).show();
                        }
                    }

                    @Override
                    public void errorBackup(String message) {
                        // The wait toast is dismissed on both the success and error paths, so it
                        // never stays up after the request ends.
                        FFTostTools.dismissWaitToast(FFFaceWebViewActivity.this);
                        FFTostTools.showBlackToast(message);
                    }
                });
    }

    /**
     * override onActivityResult function.
     *
     * @param requestCode int type
     * @param resultCode  int type
     * @param data        Intent type
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("xxk", "onActivityResult --------" + requestCode);
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 17) { // 刷脸SDK录制视频返回
            Log.d("xxk", "onActivityResult recordVideo");
            WBH5FaceVerifySDK.getInstance().receiveH5FaceVerifyResult(requestCode, resultCode, data);
        } else if (requestCode == PERMISSION_SETTING_CAMERA_VERIFY) {
            Log.d("xxk", "onActivityResult camera");
            requestCameraPermission();
        } else if (requestCode == PERMISSION_SETTING_CAMERA_RECORD_VERIFY) {
            Log.d("xxk", "onActivityResult cameraAndSome");
            requestCameraAndSomePermissions(false);
        }
    }

    /**
     * 权限校验请求码
     */
    private static final int PERMISSION_QUEST_CAMERA_VERIFY = 12;

    /**
     * android6.0以上动态申请权限
     */
    public void requestCameraPermission() {
        // If the camera is already granted, it goes straight to granting the page request stored
        // by onPermissionRequest.
        if (checkSdkPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            Log.d("xxk", "checkSelfPermission false");
            // From API 23, both rationale branches send the same camera request with code 12,
            // which is answered in onRequestPermissionsResult. Below 23, permissions are fixed at
            // install, so a missing one can only be changed in settings, which the warning dialog
            // offers.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // 如果用户之前拒绝过此权限，再提示一次准备授权相关权限、
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.CAMERA)) {
                    Log.d("xxk", "shouldShowRequestPermissionRationale true");
                    ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.CAMERA},
                            PERMISSION_QUEST_CAMERA_VERIFY);
                } else {
                    Log.d("xxk", "shouldShowRequestPermissionRationale false");
                    ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.CAMERA},
                            PERMISSION_QUEST_CAMERA_VERIFY);
                }
            } else {
                openAppDetail(PERMISSION_QUEST_CAMERA_VERIFY);
            }
        } else {
            Log.d("xxk", "checkSelfPermission true");
            webChromeClient.enterTrtcFaceVerify();
        }
    }

    /**
     * 权限校验请求码
     */
    private static final int PERMISSION_QUEST_CAMERA_RECORD_VERIFY = 11;
    /**
     * 相关内部变量,不需要关注
     */
    private boolean belowApi21 = false;

    /**
     * 相机和录音权限校验
     *
     * @param belowApi21 api <21
     */
    public void requestCameraAndSomePermissions(boolean belowApi21) {
        Log.d("xxk", "requestCameraAndSomePermissionsNew");
        // Stored because the answer arrives later in onRequestPermissionsResult, which must pass
        // the same flag to enterOldModeFaceVerify.
        this.belowApi21 = belowApi21;
        // If either permission is missing, both are requested together, so in the result array the
        // camera sits at index 0 and audio at index 1.
        if ((checkSdkPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
                || (checkSdkPermission(Manifest.permission.RECORD_AUDIO)
                        != PackageManager.PERMISSION_GRANTED)) {
            Log.d("xxk", "checkSelfPermissionNew false");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // 如果用户之前拒绝过此权限，再提示一次准备授权相关权限、
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.CAMERA)
                        || ActivityCompat.shouldShowRequestPermissionRationale(this,
                                Manifest.permission.RECORD_AUDIO)) {
                    Log.d("xxk", "shouldShowRequestPermissionRationale true");
                    ActivityCompat.requestPermissions(this,
                            new String[] {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
                            PERMISSION_QUEST_CAMERA_RECORD_VERIFY);
                } else {
                    Log.d("xxk", "shouldShowRequestPermissionRationale false");
                    ActivityCompat.requestPermissions(this,
                            new String[] {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
                            PERMISSION_QUEST_CAMERA_RECORD_VERIFY);
                }
            } else {
                openAppDetail(PERMISSION_QUEST_CAMERA_RECORD_VERIFY);
            }
        } else {
            // Both permissions are held, so the SDK video recording starts right away.
            webChromeClient.enterOldModeFaceVerify(belowApi21);
        }
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Codes 11 and 12 identify which flow asked; any other code is ignored here.
        switch (requestCode) {
            case PERMISSION_QUEST_CAMERA_RECORD_VERIFY: // 录制并检测
                // An empty grantResults means the request was interrupted, and in that case
                // nothing happens.
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                            Log.d("xxk", "PERMISSION_QUEST_CAMERA_RECORD_VERIFY GRANTED ");
                            webChromeClient.enterOldModeFaceVerify(belowApi21);
                        } else {
                            // No rationale after a denial means the user chose never to be asked
                            // again, so only settings can help; with a rationale, the user simply
                            // declined and the flow ends by closing the screen.
                            boolean askRecordAllow = ActivityCompat
                                    .shouldShowRequestPermissionRationale(this,
                                            Manifest.permission.RECORD_AUDIO);
                            if (!askRecordAllow) {
                                Toast.makeText(this,
                                        "请前往设置->应用->权限中打开录制权限，否则功能无法正常运行", Toast.LENGTH_LONG).show();
                                // Settings are opened with code 11, so returning from them lands
                                // in onActivityResult and re-runs requestCameraAndSomePermissions.
                                openAppDetail(PERMISSION_SETTING_CAMERA_RECORD_VERIFY);
                            } else {
                                Log.d("xxk", "onRequestPermissionsResult  record deny");
                                askPermissionError();
                            }
                        }
                    } else {
                        // The same rule applies to the camera, which is checked first because it
                        // sits at index 0.
                        boolean askCameraAllow = ActivityCompat
                                .shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA);
                        if (!askCameraAllow) {
                            Toast.makeText(this,
                                    "请前往设置->应用->权限中打开相机权限，否则功能无法正常运行", Toast.LENGTH_LONG)
                                    .show();
                            openAppDetail(PERMISSION_SETTING_CAMERA_RECORD_VERIFY);
                        } else {
                            Log.d("xxk", "onRequestPermissionsResult  camera deny");
                            askPermissionError();
                        }
                    }
                }
                break;
            case PERMISSION_QUEST_CAMERA_VERIFY: // 只检测
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // 用户同意授权
                        Log.d("xxk", "onRequestPermissionsResult grant");
                        webChromeClient.enterTrtcFaceVerify();
                    } else if ((grantResults[0] == PackageManager.PERMISSION_DENIED) && (!ActivityCompat
                            .shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA))) {
                        Log.d("xxk", "onRequestPermissionsResult deny");
                        openAppDetail(PERMISSION_QUEST_CAMERA_VERIFY);
                    } else { // 拒绝授权
                        Log.d("xxk", "拒绝权限并且之前没有点击不再提醒");
                        askPermissionError();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 相关内部变量，不需要关注
     */
    private static final int PERMISSION_SETTING_CAMERA_VERIFY = 12;
    private static final int PERMISSION_SETTING_CAMERA_RECORD_VERIFY = 11;
    /**
     * Holds the warning dialog currently shown, so that both of its buttons and onDestroy can
     * dismiss it; it is null when none is up.
     */
    AlertDialog dialog = null;

    /**
     * 指引用户进入设置界面打开相机权限
     *
     * @param requestCode 请求码
     */
    private void openAppDetail(int requestCode) {
        // The settings route always goes through the warning dialog first, and only its positive
        // button opens settings.
        showWarningDialog(requestCode);
    }

    /**
     * 引导用户去app系统设置界面，开启app所需权限
     */
    private void enterSettingActivity(int requestCode) {

        // The package URI targets this app's own details page; if no activity can handle it
        // (resolveActivity returns null), nothing starts and no result comes back to
        // onActivityResult.
        final Uri uri = Uri.fromParts("package", this.getApplicationContext().getPackageName(), null);
        final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
        if (this.getPackageManager().resolveActivity(intent, 0) != null) {
            startActivityForResult(intent, requestCode);
        }
    }



    /**
     * 权限被拒绝时提示并退出
     */
    private void askPermissionError() {
        Toast.makeText(this, "用户拒绝了权限,退出刷脸", Toast.LENGTH_SHORT).show();
        // The guard avoids calling finish again when the screen is already closing.
        if (!isFinishing()) {
            finish();
        }
    }

    /**
     * 引导用户访问应用系统设置界面，开启app所需权限
     *
     * @param requestCode 请求码
     */
    private void showWarningDialog(final int requestCode) {
        // The dialog is not cancelable, so the back key and outside taps cannot close it; the user
        // must pick settings or cancel, and cancel closes the screen.
        dialog = new AlertDialog.Builder(this).setTitle("权限申请提示")
                .setMessage("请前往设置->应用->权限中打开相关权限，否则功能无法正常运行！")
                .setPositiveButton("确定", (dialog, which) -> {
                    // The lambda's own dialog parameter shadows the field, so the field is reached
                    // through FFFaceWebViewActivity.this; clearing it here keeps onDestroy from
                    // touching a dialog that is already gone.
                    if (FFFaceWebViewActivity.this.dialog != null && FFFaceWebViewActivity.this.dialog.isShowing()) {
                        FFFaceWebViewActivity.this.dialog.dismiss();
                    }
                    FFFaceWebViewActivity.this.dialog = null;
                    enterSettingActivity(requestCode);
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    if (FFFaceWebViewActivity.this.dialog != null && FFFaceWebViewActivity.this.dialog.isShowing()) {
                        FFFaceWebViewActivity.this.dialog.dismiss();
                    }
                    FFFaceWebViewActivity.this.dialog = null;
                    if (!isFinishing()) {
                        finish();
                    }
                })
                .setCancelable(false)
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a still-open warning dialog when the activity is destroyed, so its window is
        // not left attached to a dead activity.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    /**
     * 权限校验
     *
     * @param permission 权限
     * @return 权限状态
     */
    private int checkSdkPermission(String permission) {
        // From API 23 the runtime grant state is checked; earlier versions ask the package manager
        // whether the permission was granted at install. Both paths return PERMISSION_GRANTED or
        // PERMISSION_DENIED.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int ret = ContextCompat.checkSelfPermission(this, permission);
            Log.d("xxk", "checkSdkPermission >=23 " + ret + " permission=" + permission);
            return ret;
        } else {
            int ret2 = this.getPackageManager().checkPermission(permission, this.getPackageName());
            Log.d("xxk", "checkSdkPermission <23 =" + ret2 + " permission=" + permission);
            return ret2;
        }
    }

    /**
     * Bridges the page's camera and file-chooser requests to the activity's permission flow and
     * keeps the pending objects until permission is settled: request is captured in
     * onPermissionRequest and used in enterTrtcFaceVerify, while webView, filePathCallback and
     * fileChooserParams are captured in onShowFileChooser and used in enterOldModeFaceVerify.
     */
    private class BaseWebChromeClient extends WebChromeClient {
        private ValueCallback<Uri[]> filePathCallback;
        private WebChromeClient.FileChooserParams fileChooserParams;
        private ValueCallback<Uri> uploadMsg;
        private String acceptType;
        private WebView webView;
        private PermissionRequest request;
        private FFFaceWebViewActivity activity;

        public BaseWebChromeClient(FFFaceWebViewActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden, and any lower value shows it again, so a new navigation
            // brings it back.
            if (newProgress == 100) {
                loading.setProgress(100);
                loading.setVisibility(View.GONE);
            } else {
                loading.setVisibility(View.VISIBLE);
                loading.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                                  JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            // Every JavaScript confirm() is answered as OK without showing anything, so page code
            // always sees true.
            result.confirm();
            return true;
        }

        /**
         * 权限请求回调
         * @param request PermissionRequest
         */
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onPermissionRequest(PermissionRequest request) {
            // Requests that do not come from the face-verify page, or that arrive below API 21,
            // are neither granted nor denied here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (request == null) {
                    return;
                }

                if ((request.getOrigin() != null) && (WBH5FaceVerifySDK.getInstance().isTencentH5FaceVerify(request.getOrigin().toString()))) {
                    Log.d("xxk", "onPermissionRequest 发起腾讯h5刷脸的相机授权");
                    // Saved so the grant can happen later, after the Android permission dialog has
                    // returned.
                    this.request = request;

                    if (activity != null) {
                        activity.requestCameraPermission();
                    }
                }
            }
        }
        /**
         * webview拿到权限后自动触发的函数
         */
        public void enterTrtcFaceVerify() {
            Log.d("xxk", "enterTrtcFaceVerify");
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                // Grants every resource the page asked for, but only when the stored request's
                // origin is the verify page.
                if ((request != null) && (request.getOrigin() != null)) {
                    Log.d("xxk", "enterTrtcFaceVerify getOrigin()!=null");
                    if (WBH5FaceVerifySDK.getInstance().isTencentH5FaceVerify(request.getOrigin().toString())) {
                        request.grant(request.getResources()); // 必须是同意，否则刷脸不能继续
                        request.getOrigin();
                    }
                } else {
                    // When no request is stored, the page is taken one step back if it has
                    // history.
                    if (request == null) {
                        Log.d("xxk", "enterTrtcFaceVerify request==null");
                        if (webView != null && webView.canGoBack()) {
                            webView.goBack();
                        }
                    }
                }
            }
        }

        /**
         * 文件选择回调，腾讯h5刷脸时申请相机和录音权限
         * @param webView Web页面
         * @param filePathCallback 文件路径回调
         * @param fileChooserParams 文件选择参数
         * @return boolean 是否启动文件选择
         */
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         WebChromeClient.FileChooserParams fileChooserParams) {
            Log.d("xxk","onShowFileChooser-------");

            // Only file choosers that the SDK recognises as its video capture are intercepted;
            // returning true tells the WebView that the callback will be invoked later, and other
            // choosers fall through to the default handling.
            if (WBH5FaceVerifySDK.getInstance().isTencentH5FaceVerify(webView,
                    fileChooserParams, null)) {
                this.webView = webView;
                this.filePathCallback = filePathCallback;
                this.fileChooserParams = fileChooserParams;

                if (activity != null) {
                    activity.requestCameraAndSomePermissions(false);
                }
                return true;
            }

            return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }
        /**
         * 录制相关处理
         *  @param belowApi21 api < 21录制处理
         * @return boolean 是否录制
         */
         public boolean enterOldModeFaceVerify( boolean belowApi21) {
            Log.d("xxk", "enterOldFaceVerify");
            // Callers in this class always arrive with false, so the API-21 recording path runs,
            // and both callers ignore the returned value.
            if (belowApi21) {
                if (WBH5FaceVerifySDK.getInstance().
                        recordVideoForApiBelow21(uploadMsg, acceptType, activity)) {
                    return true;
                }
            } else {
                if (WBH5FaceVerifySDK.getInstance().
                        recordVideoForApi21(webView, filePathCallback, activity, fileChooserParams)) {
                    return true;
                }
            }
            return false;
        }
    }

    private class BaseWebViewClient extends WebViewClient {
        @Override
        public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
            // Cancels on any certificate error, so the page does not load; the switch only picks a
            // message, which is logged and never shown to the user.
            handler.cancel();
            String sslError = "SSL Certificate error.";
            switch (error.getPrimaryError()) {
                case SslError.SSL_UNTRUSTED:
                    sslError = "The certificate authority is not trusted.";
                    break;
                case SslError.SSL_EXPIRED:
                    sslError = "The certificate has expired.";
                    break;
                case SslError.SSL_IDMISMATCH:
                    sslError = "The certificate Hostname mismatch.";
                    break;
                case SslError.SSL_NOTYETVALID:
                    sslError = "The certificate is not yet valid.";
                    break;
            }
            LogUtils.e( "sslError" + error.toString() + sslError);

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The check uses contains, not startsWith, so any URL with text/html anywhere in it
            // leaves the bar unchanged.
            if(url.contains("text/html"))return;
            // data:text/html 页面不改变加载条的显隐
            loading.setVisibility(View.GONE);
        }
    }

    private class BaseJavaScriptInterface {

        private Activity currentActivity;
        private WebView webView;

        BaseJavaScriptInterface(Activity currentActivity, WebView webView) {
            this.currentActivity = currentActivity;
            this.webView = webView;
        }

        /**
         * 显示JS传入的对话框，确认后执行其中的JS
         * @param data String
         */
        @JavascriptInterface
        public void showMessage(String data) {
            // Expects JSON with title, message and okayJSString; if any key is missing, an
            // exception is thrown, the stack trace is printed and no dialog appears.
            try {
                JSONObject jsonObject = new JSONObject(data);
                final String title = jsonObject.getString("title");
                final String message = jsonObject.getString("message");
                final String okayString = jsonObject.getString("okayJSString");

                // Bridge calls arrive off the UI thread, so the dialog is built on it through
                // runOnUiThread.
                currentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                AlertDialog.Builder dialog = new AlertDialog.Builder(currentActivity);
                dialog.setTitle(title).setMessage(message).setPositiveButton(android.R.string.yes,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // OK runs okayJSString in the page, posted to the WebView's
                                // thread; the negative button only closes the dialog.
                                webView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        webView.evaluateJavascript(okayString, null);
                                    }
                                });
                            }
                        }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void postMessage(String jsCode) {
            // typeId selects the action: 11 requests a new verification URL, 12 returns RESULT_OK
            // with the typeId as the int extra jsCode, 13 closes without setting a result, and any
            // other value does nothing.
            int typeId = FastJsonPaser.parseIntKeyValue(jsCode, "typeId");
            FastJsonPaser.parseKeyValue(jsCode, "messageInfo");
            switch (typeId) {
                case 11: // reload face verify method
                    reloadFaceAction();
                    break;
                case 12:
                    Intent intent = new Intent();
                    // typeId is stored as an int, so readers of the result must use getIntExtra
                    // for jsCode.
                    intent.putExtra("jsCode", typeId);
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                case 13:
                    finish();
                    break;
            }

        }
    }
}
