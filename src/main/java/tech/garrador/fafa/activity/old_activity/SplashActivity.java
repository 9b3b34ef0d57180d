/*
 * Runs the launch screen. Startup waits on a stored privacy consent, and a consent dialog is shown
 * until the user agrees. Once consent exists, initSetting loads the layout, fetches app info into
 * shared preferences, loads a splash image and calls getBanner. getBanner starts the tab-theme
 * downloads on a worker thread, posts a device report and hands off to the home screen. Navigation
 * never waits for a network result; goToNextActivity opens the home screen either at once or after
 * two seconds. Theme images are cached under external storage and fetched only when the local file
 * is absent.
 */
package tech.garrador.fafa.activity.old_activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.activity.ff_camp.FFWebViewActivity;
import tech.garrador.fafa.activity.ff_home.FFHomeIndexActivity;
import tech.garrador.fafa.base.BaseActivity;
import tech.garrador.fafa.base.FFBaseActivity;
import tech.garrador.fafa.entity.AppInfo;
import tech.garrador.fafa.entity.Theme;
import tech.garrador.fafa.ffcommon.FFFileTools;
import tech.garrador.fafa.ffcommonmanager.FFLoginManager;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;
import tech.garrador.fafa.network.retrofit.NetWorkManager;
import tech.garrador.fafa.network.retrofit.schedulers.SchedulerProvider;
import tech.garrador.fafa.util.CustomDialog;
import tech.garrador.fafa.util.FastJsonPaser;
import tech.garrador.fafa.util.LoginInfo;
import tech.garrador.fafa.util.LowToHighComparator;
import tech.garrador.fafa.util.ToastUtils;
import tech.garrador.fafa.util.Utility;

/**
 * 启动页
 */
public class SplashActivity extends FFBaseActivity {

    /**
     * Stays null until initSetting inflates the layout; initSplash checks it before loading an
     * image into it.
     */
    private ImageView splshImgView;
    SplashActivity activity;

    private String filePath;

    private LoginInfo loginInfo = new LoginInfo();

    private final int GETVERSIONINFO_SUCCESS = 6;
    private final int DOWNLOAD_BEGIN = 3;
    private final int DOWNLOAD_UPDATE = 4;
    private final int DOWNLOAD_SUCCESS = 5;
    private final int REQUEST_TIMEOUT = 7;
    private final int GET_LAST_VERSION_SUCCESS = 8;
    private final int GET_LAST_VERSION_ERROR = 9;
    private final int GET_VERSION_ERROR_CHANNAL = 10;

    FafaApplication application;
    public static boolean isFirst;

    /**
     * Copied from the launching intent in initSetting and passed unchanged to the home screen in
     * both branches of goToNextActivity.
     */
    private String fromWhere;

    /**
     * Orders the five tab themes before they are downloaded and before they are stored on the
     * application.
     */
    private LowToHighComparator imageSequenceASC = new LowToHighComparator();

    /**
     * Kept as a field so the button lambdas can dismiss the dialog they belong to.
     */
    private CustomDialog tipDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, hence before super.onCreate
        // and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        String isAgreeStatement = FFFileTools.getStringFromSharedPreferences("IS_AGREE_STATEMENT");
        // A missing preference or a stored refusal both show the dialog again; any other stored
        // value counts as consent and goes straight to privacy setup and initSetting.
        if (TextUtils.isEmpty(isAgreeStatement)) {
            showTipDialog();
        } else {
            if (isAgreeStatement.equals("REFUSE_STATEMENT")) {
                showTipDialog();
            } else {
                FafaApplication.getInstance().initPrivacySetting();
                initSetting();
            }
        }

    }

    private void showTipDialog() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Sized from the screen width only: 80% wide and as tall as the screen is wide, so a 1080
        // px wide screen gives an 864 by 1080 px dialog. Touching outside does not close it, and
        // setCancelable(false) below also blocks the back key, so the user must pick one of the
        // two buttons.
        tipDialog = new CustomDialog.Builder(this)
                .cancelTouchout(false)
                .view(R.layout.dialog_privacy_policy)
                .widthpx(dm.widthPixels * 8 / 10)
                .heightpx(dm.widthPixels * 10 / 10)
                .style(R.style.DialogTheme)
                .setText_privacy(R.id.dialog_text, "为了更好地保护您的权益，在此为您介绍在服务的过程中我们将如何规范安全地收集、存储、保护、使用及对外提供您的信息，"
                        + "请您充分了解：\n"
                        + "● 为保障APP稳定运行或提供服务，发发学堂APP需向您申请必要的手机权限，包括读取电话状态权限（用于识别设备以便完成安全风控）、存储权限（用于头像设置以及其他上传文件的操作）以及隐私权政策中所列举的其他使用具体功能时所需申请的权限类型。当您开启权限后发发学堂APP才会收集必要的信息。\n"
                        + "● 为采取风险防范措施保障您的账户及资金安全，我们需要在必要范围内收集您的身份基本信息、账户信息以及设备信息。\n"
                        + "\n"
                        + "我们依据最新的法律法规要求，更新并制定了《发发学堂隐私政策》，在您使用发发学堂之前，请您务必仔细阅读并透彻理解该政策。您同意并接受全部条款后可开始使用我们的服务。")
                .addViewOnclick(R.id.dialog_text, v -> {
                    // Tapping the statement text opens the full policy in the in-app web view
                    // without closing the dialog.
                    Intent intent = new Intent(this, FFWebViewActivity.class);
                    intent.putExtra("url", "https://www.learnapp.example/m/#/privacy-policy");
                    startActivity(intent);
                })
                .setNegativeButton(R.id.cancle1, "不同意", v -> {
                    tipDialog.dismiss();
                    // The refusal is written before the process is killed, so the next launch
                    // takes the refusal branch in onCreate and shows the dialog again.
                    FFFileTools.putStringToSharedPreferences("IS_AGREE_STATEMENT", "REFUSE_STATEMENT");
                    android.os.Process.killProcess(android.os.Process.myPid());
                })
                .setPositiveButton(R.id.select, "同  意", v -> {
                    tipDialog.dismiss();
                    FFFileTools.putStringToSharedPreferences("IS_AGREE_STATEMENT", "AGREE_STATEMENT");
                    // Same order as the consent branch of onCreate: privacy setup runs before
                    // initSetting starts any network work.
                    FafaApplication.getInstance().initPrivacySetting();
                    initSetting();
                })
                .build();
        tipDialog.setCancelable(false);
        tipDialog.show();
    }

    /**
     * Runs after consent; initAppInfo, initSplash and getBanner each start network work that
     * finishes independently of the navigation getBanner triggers.
     */
    private void initSetting() {
        // 布局不受屏幕边界限制
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setContentView(R.layout.splash);
        splshImgView = (ImageView) findViewById(R.id.splash_img);
        activity = SplashActivity.this;
        application = FafaApplication.getInstance();
        initAppInfo();
        FFLoginManager.getInstance().initLoginInfo();
        fromWhere = getIntent().getStringExtra("fromWhere");
        initSplash();
        getBanner();
    }

    /**
     * 获取启动页图像
     */
    private void initSplash() {
        // Asks for themes of type 15 and uses only the first entry; an empty list leaves the image
        // view unchanged.
        FFHttpRequestManager.requestGetThemes(this, 15, new FFHttpRequestManager.BackUpCallBack() {

            @Override
            public void successfulBackup(Object backupData) {
                List<Theme> splashs = (List<Theme>) backupData;
                String iamgePath = "";

                if (splashs.size() > 0) {
                    iamgePath = splashs.get(0).getImagePath();
                    // A relative path gets the API host prefixed, so 'img/s.png' becomes the host
                    // plus 'img/s.png'; any path containing 'http' is used as is.
                    if (!iamgePath.contains("http")) {
                        iamgePath = "https://api.learnapp.example/" + iamgePath;
                    }
                    if (splshImgView != null) {
                        // Glide is given the application context, so the load is tied to the
                        // application's lifecycle rather than this activity's.
                        Glide.with(FafaApplication.getInstance()).load(iamgePath).into(splshImgView);
                    }
                }

            }

            // Failures are ignored and the splash keeps its current image.
            @Override
            public void errorBackup(String errorMessage) {
            }
        });
    }

    @Override
    public Map<String, Object> getHeaders(String userAgent) {
        // Used by initAppInfo with the agent 'fafa-app'. If building the authorization value
        // throws, the map is returned with only the agent header.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("X-User-Agent", userAgent);
        try {
            map.put("Authorization", Utility.getAuthorization(FafaApplication.getInstance()));
        } catch (UnsupportedEncodingException e) {

            e.printStackTrace();
        }

        return map;
    }

    /**
     * 从接口获取首页的五个tabbar主题图片
     *
     * @param path
     * @param fileName
     */
    private void getHomeBottomTabThemeImage(final String path, final String fileName) {

        // Requests themes of type 3; any count other than exactly five is dropped without
        // downloading or storing anything.
        FFHttpRequestManager.requestGetThemes(this, 3, new FFHttpRequestManager.BackUpCallBack() {

            @Override
            public void successfulBackup(Object backupData) {
                List<Theme> themeList = (List<Theme>) backupData;
                ArrayList<Theme> homeBottomTabThemes = new ArrayList<Theme>();
                homeBottomTabThemes.addAll(themeList);
                if (homeBottomTabThemes.size() != 5) {
                    return;
                }
                // Sorting comes before both the downloads and the storing, so the application
                // receives the sorted order.
                Collections.sort(homeBottomTabThemes, imageSequenceASC);
                parseAndCheckImage(homeBottomTabThemes, path, fileName);
                application.setHomeBottomTabThemes(homeBottomTabThemes);
            }

            @Override
            public void errorBackup(String errorMessage) {


            }
        });



    }

    private void downloadFile(final String path, String fileName) {
        // The remote URL keeps the full relative path while the local file uses only its last
        // segment: 'tabs/a/home.png' is fetched from the app path plus 'tabs/a/home.png' and saved
        // as 'home.png'. Two themes whose paths end in the same name therefore share one local
        // file.
        final String url = "https://api.learnapp.example/app/" + fileName;

        // The folder sits under the external storage root plus path; if it cannot be created,
        // opening the output stream in downloadNow throws an IOException, and only that download
        // is lost.
        File folder = new File(Environment.getExternalStorageDirectory() + path);
        if (!folder.exists()) {
            folder.mkdirs();

        }
        String[] sourceStrArray = fileName.split("/");
        String fileName2 = sourceStrArray[sourceStrArray.length - 1];

        final File file = new File(folder, fileName2);

        // A file of that name that already exists is never fetched again, so a server image
        // changed under the same name keeps the cached copy.
        if (!file.exists()) {

            // Each download runs on its own new thread, which is also the Looper-free thread that
            // downloadNow's Looper.prepare call needs.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        downloadNow(url, file, false);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    private void parseAndCheckImage(ArrayList<Theme> themeList, String path, String path2) {
        // Both images of each theme go into the same folder, path + '/' + path2, which is
        // '/FaFa/Themes/banner/home1' for getBanner's call.
        for (Theme theme : themeList) {
            // The image path is expected to be non-null here, while the after-image path may be
            // null. Each goes as given: downloadNow encodes the URL.
            if (!theme.getImagePath().isEmpty()) {
                downloadFile(path + "/" + path2, theme.getImagePath());
            }
            if (theme.getAfterImagePath() != null && !theme.getAfterImagePath().isEmpty()) {
                downloadFile(path + "/" + path2, theme.getAfterImagePath());
            }

        }

    }

    private void downloadNow(String urlStr, File file, boolean needUnzip) throws IOException {
        urlStr = URLEncoder.encode(urlStr, "utf-8").replaceAll("\\+", "%20").replaceAll("%3A", ":").replaceAll("%2F",
                "/");
        InputStream inputStream = null;

        URL url = new URL(urlStr);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // A connection attempt gives up after five seconds with an IOException, which
        // downloadFile's thread catches.
        conn.setConnectTimeout(5 * 1000);
        conn.setRequestMethod("GET");
        int contentLength;
        conn.setDoInput(true);
        conn.connect();

        inputStream = conn.getInputStream();
        contentLength = conn.getContentLength();
        // An empty file (length 0) is rejected; a missing length (-1, a chunked reply) is read to
        // its end. This IOException is caught by the handler in downloadFile, so only this
        // download is dropped.
        if (contentLength == 0) {
            inputStream.close();
            conn.disconnect();
            throw new IOException("文件不存在或已删除,请联系小秘书！");
        }
        if (inputStream == null) {
            throw new RuntimeException("stream is null");
        } else {
            Log.i("tag", "connection success");
        }

        // Records the target path in the shared field; with several download threads running, it
        // holds whichever path was set last.
        filePath = file.getAbsolutePath();
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Copies in 10 KB chunks; read returns -1 only at the end of the stream.
            byte[] buf = new byte[1024 * 10];
            int ch = -1;

            // Looper.prepare throws if the current thread already has a Looper, so this method
            // must run on a thread that has not prepared one, as the threads from downloadFile
            // are.
            Looper.prepare();

            while ((ch = inputStream.read(buf)) != -1) {
                fos.write(buf, 0, ch);
            }
        } finally {
            // The nested finally closes the output file first, then closes the input stream and
            // the connection even if closing the file throws.
            try {
                if (fos != null) {
                    fos.close();
                }
            } finally {
                inputStream.close();
                conn.disconnect();
            }
        }

    }

    /**
     * Only posts the device and channel report and discards the reply; nothing is started here,
     * and navigation is left to getBanner's call to goToNextActivity.
     */
    private void sendBehaviorsAndStartActivity() {

        // IMEINumber carries whatever Utility.getUUID returns for the application context.
        String imeiStr = Utility.getUUID(getApplicationContext());

        String channelId = String.valueOf(application.getChannelId());
        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("IMEINumber", imeiStr);

        paramMap.put("channelID", channelId);
        String BEHAVIORS_URL = "https://api.learnapp.example/app/Behaviors";
        excutesPostRequest(BEHAVIORS_URL, paramMap);
    }

    /**
     * Parameters travel in the query string built by Utility.getUrl, and the JSON body is empty.
     * Both listeners are empty, so success and failure go unnoticed.
     */
    public void excutesPostRequest(final String baseUrl, final HashMap<String, String> parameters) {
        // 拼接后的URL
        String url = Utility.getUrl(baseUrl, parameters);

        // 参数已拼接在URL中，请求体为空JSON
        JSONObject params = new JSONObject();

        Request<JSONObject> postJson = new JsonObjectRequest(Request.Method.POST, url, params,

                // 正确返回的监听
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {

                    }

                },
                // 错误的监听
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                    }

                }) {
            // 这里可以改换头域内容
            @Override
            public Map<String, String> getHeaders() {
                // Only Authorization is sent; if building it throws, this override adds no headers
                // at all.
                HashMap<String, String> headers = new HashMap<String, String>();

                try {
                    headers.put("Authorization", Utility.getAuthorization(SplashActivity.this));
                } catch (UnsupportedEncodingException e) {

                    e.printStackTrace();
                }
                return headers;
            }

        };

        // A 2000 ms timeout with zero retries and a backoff of 1.0 allows a single attempt only.
        postJson.setRetryPolicy(new DefaultRetryPolicy(2000, 0, 1.0f));
        // 将封装好的请求加入请求队列
        FafaApplication.getVolleyQueue().add(postJson);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        doNext(requestCode, grantResults);
    }

    private void doNext(int requestCode, int[] grantResults) {
        // Only request code 98 is handled. A denial, or an empty result as when the request is
        // interrupted, shows a toast and goes on to the home screen without the theme downloads.
        if (requestCode == 98) {
            if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission Granted
                getBanner();
            } else {
                // Permission Denied
                ToastUtils.show("需要使用存储权限，请在“设置-应用”中打开后重试！", activity);
                goToNextActivity();
            }

        }

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void goToNextActivity() {
        Intent intent;
        // When the application reports isUpdated the home screen opens at once; otherwise it opens
        // after 2000 ms, which keeps the splash visible for at least two seconds.
        if (FafaApplication.getInstance().isUpdated()) {
            intent = new Intent(SplashActivity.this, FFHomeIndexActivity.class);
            intent.putExtra("fromWhere", fromWhere);
            startActivity(intent);
            // finish removes the splash, so pressing back on the home screen does not return here.
            finish();
        } else {
            // new Handler() binds to the calling thread's Looper; both callers run on the main
            // thread, so the delayed start runs there too.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    Intent intent = new Intent(SplashActivity.this, FFHomeIndexActivity.class);
                    intent.putExtra("fromWhere", fromWhere);
                    startActivity(intent);
                    finish();

                }

            }, 2000);
        }
    }

    private void getBanner() {
        // Without a connection, no downloads start and no report is sent, but the entry time is
        // still recorded and navigation still happens.
        if (Utility.isInternetAvailable(this)) {
            new Thread(new Runnable() {

                @Override
                public void run() {
                    // The worker thread prepares a Looper before it makes the theme request.
                    Looper.prepare();
                    getHomeBottomTabThemeImage("/FaFa/Themes/banner", "home1");
                }

            }).start();

            sendBehaviorsAndStartActivity();
        }
        // 记录当前时间为进入APP的时间
        BaseActivity.inAPP = new Date().getTime();

        // Called right after the worker thread starts, so the home screen may open before the tab
        // themes are downloaded and stored on the application.
        goToNextActivity();
    }

    private void initAppInfo() {
        // The app-info request is composed with bindToLifecycle and the scheduler provider's
        // transformers before it is subscribed.
        NetWorkManager.getRequestApi().getAppInfo(getHeaders("fafa-app")).compose(this.bindToLifecycle()).compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(new Observer<retrofit2.Response<AppInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(retrofit2.Response<AppInfo> appResponse) {
                // Only a successful response with a body is stored, serialized to a string under
                // the 'fafa/v2/AppInfo' key; errors and empty bodies leave any earlier stored
                // value in place.
                if (appResponse.isSuccessful() && appResponse.body() != null) {

                    AppInfo appInfo = appResponse.body();
                    FFFileTools.putStringToSharedPreferences("fafa/v2/AppInfo", FastJsonPaser.objectToString(appInfo));
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });


    }

    /**
     * Passes every event to the base class unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }
}
