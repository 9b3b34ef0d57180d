/*
 * Wraps one shared OkHttp client so callers can send GET, JSON-bodied POST/PUT/DELETE, custom-body
 * POST and multipart image uploads that all report back through a single two-method callback. Each
 * call builds its request from a header map via getHeaders, sends it asynchronously, then reads
 * the body and parses it as JSON with a "code" field: "200" goes to successfulBackup, and any
 * other code, transport error, non-2xx status or unparseable body goes to errorBackup. Every
 * outcome is also logged with FFXLog and stored through FFLogDBManager.recordNewWorkNotes under a
 * status string. The client is created lazily once by getmOkHttpClient, and its interceptor
 * rewrites User-Agent on every request using getUserAgent and the installed app version.
 */
package tech.garrador.fafa.ffhttp;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.ffcommon.FFCommonTools;
import tech.garrador.fafa.ffdbmanager.FFLogDBManager;
import tech.garrador.fafa.fflog.FFXLog;

/**
 * Okhttp 封装
 */
public class FFBaseHttpRequest {

    /**
     * Single client shared by every request method. It is created on first use inside
     * getmOkHttpClient, so its connection pool and interceptor are reused across all calls.
     */
    private static OkHttpClient mOkHttpClient;

    /**
     * get 请求
     *
     * @param url 请求网址
     */
    public static void baseGetRequest(final String url, final Map<String, Object> header, final Map<String, Object> parameters,
                                      final BackUpCallBack backUpCallBack) {

        // Each call fetches the shared client instead of building one, so all requests share the
        // same pool, timeouts and User-Agent interceptor.
        OkHttpClient client = getmOkHttpClient();
        // GET sends no body, so the parameter map is appended to the URL as query parameters. url
        // must parse as an http or https URL, because getRequestUrlParam dereferences the result
        // of HttpUrl.parse.
        HttpUrl urlParam = getRequestUrlParam(url, parameters);//请求的参数转换为url
        Request request = new Request.Builder()
                .url(urlParam)
                .headers(getHeaders(header))
                .get()
                .build();

        // enqueue returns at once and OkHttp runs the callbacks on its own dispatcher thread, so
        // callers must not touch UI views directly inside successfulBackup or errorBackup.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                FFXLog.e("url：" + url + "\nparameters：" + parameters + "\nheader：" + header + "\nerror：" + e.getMessage());
                // "505" is the status stored for transport failures such as timeouts or refused
                // connections, where no HTTP response exists and the exception message is stored
                // as the content.
                FFLogDBManager.getInstance().recordNewWorkNotes("505", url, header, parameters, e.getMessage());
                if (backUpCallBack != null) {
                    final String err = "请求失败 url：" + url + "\nparameters：" + parameters + "\nerror：" + e.getMessage();
                    backUpCallBack.errorBackup(err);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // isSuccessful is true only for HTTP 200–299. A 2xx response whose JSON reports an
                // error still goes to errorBackup through the code checks below.
                if (response.isSuccessful()) {
                    // string() reads the whole body and closes it, so the body can be read only
                    // once. Every later step uses this content variable.
                    String content = response.body().string();
                    String log = "url：" + url + "\nparameters：" + parameters + "\nheader：" + header + "\nsuccess：" + content;
                    try {
                        JSONObject jsonObject = new JSONObject(content);
                        // A body without a "code" key makes getString throw JSONException, which
                        // leads to the "503" branch below. A numeric code such as 200 is coerced
                        // to the string "200", so the string comparisons still match.
                        String code = jsonObject.getString("code");
                        // The server's own code is recorded before branching, so each parsed
                        // response is stored whatever the branch. If the "msg" lookup below then
                        // fails, a second "503" record follows.
                        FFLogDBManager.getInstance().recordNewWorkNotes(code, url, header, parameters, content);
                        if ("200".equals(code)) {
                            FFXLog.i(log);
                            if (backUpCallBack != null){//成功回调
                                backUpCallBack.successfulBackup(jsonObject);
                            }
                        } else if ("401".equals(code)){
                            FFXLog.e(log);
                            if (backUpCallBack != null) {
                                String msg = "登录已失效，请重新登录";
                                backUpCallBack.errorBackup(msg);
                            }
                        }else {
                            FFXLog.e(log);
                            // Other codes pass the server's "msg" text straight to errorBackup. If
                            // "msg" is absent, getString throws and the catch below reports the
                            // raw body instead.
                            String msg = jsonObject.getString("msg");
                            if (backUpCallBack != null) {
                                backUpCallBack.errorBackup(msg);
                            }
                        }
                    } catch (JSONException e) {
                        FFXLog.e(log + "\nerror：" + e.getMessage());
                        // "503" marks a 2xx response whose body could not be used as the expected
                        // JSON object.
                        FFLogDBManager.getInstance().recordNewWorkNotes("503", url, header, parameters, content);
                        final String err = "请求报错 url：" + url + "\nparameters：" + parameters + "\n返回数据：" + content + "\nerror：" + e.getMessage();
                        if (backUpCallBack != null) {
                            backUpCallBack.errorBackup(err);
                        }
                    }
                } else {
                    // The Response object is logged before its body is read. The stored content
                    // comes from the body, recorded under "504" for any non-2xx HTTP status.
                    FFXLog.e("url：" + url + "\nparameters：" + parameters + "\nheader：" + header + "\nerror：" + response.toString());
                    String content = response.body().string();
                    FFLogDBManager.getInstance().recordNewWorkNotes("504", url, header, parameters, content);
                    String msg = "请求报错 url：" + url + "\nparameters：" + parameters + "\n返回数据：" + content;
                    if (backUpCallBack != null)
                        backUpCallBack.errorBackup(msg);
                }
            }
        });
    }


    /**
     * Description                   :post请求
     * param：@param url             :路径
     * param：@param parameters      :参数
     * param：@param backUpCallBack  :监听
     */
    public static void basePostRequest(final String url, final Map<String, Object> header, final Map<String, Object> parameters,
                                       final BackUpCallBack backUpCallBack) {

        // Unlike GET, POST sends the parameter map as a JSON body. For example, a map of {"id": 5}
        // becomes the body {"id":5} with content type application/json; charset=utf-8.
        OkHttpClient client = getmOkHttpClient();
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, new JSONObject(parameters).toString());
        final Request request = new Request.Builder()
                .url(url)
                .headers(getHeaders(header))
                .post(body)
                .build();

        // Response handling matches baseGetRequest: "505" for no response, a "401" re-login
        // message, the server msg for other codes, "503" for bad JSON and "504" for non-2xx
        // status.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                FFXLog.e("url：" + url + "\nparameters：" + parameters + "\nheader：" + header + "\nerror：" + e.getMessage());
                FFLogDBManager.getInstance().recordNewWorkNotes("505", url, header, parameters, e.getMessage());
                if (backUpCallBack != null) {
                    final String err = "请求失败 url：" + url + "\nparameters：" + parameters + "\nerror：" + e.getMessage();
                    backUpCallBack.errorBackup(err);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String content = response.body().string();
                    String log = "url：" + url + "\nparameters：" + parameters + "\nheader：" + header + "\nsuccess：" + content;
                    try {
                        JSONObject jsonObject = new JSONObject(content);
                        String code = jsonObject.getString("code");
                        FFLogDBManager.getInstance().recordNewWorkNotes(code, url, header, parameters, content);
                        if ("200".equals(code)) {
                            FFXLog.i(log);
                            if (backUpCallBack != null) {
                                //成功回调
                                backUpCallBack.successfulBackup(jsonObject);
                            }
                        } else if ("401".equals(code)){
                            FFXLog.e(log);
                            if (backUpCallBack != null) {
                                String msg = "登录已失效，请重新登录";
                                backUpCallBack.errorBackup(msg);
                            }
                        }else {
                            FFXLog.e(log);
                            String msg = jsonObject.getString("msg");
                            if (backUpCallBack != null) {
                                backUpCallBack.errorBackup(msg);
                            }
                        }
                    } catch (JSONException e) {
                        FFXLog.e(log + "\nerror：" + e.getMessage());
                        FFLogDBManager.getInstance().recordNewWorkNotes("503", url, header, parameters, content);
                        final String err = "请求报错 url：" + url + "\nparameters：" + parameters + "\n返回数据：" + content + "\nerror：" + e.getMessage();
                        if (backUpCallBack != null) {
                            backUpCallBack.errorBackup(err);
                        }
                    }
                } else {
                    FFXLog.e("url：" + url + "\nparameters：" + parameters + "\nheader：" + header + "\nerror：" + response.toString());
                    String content = response.body().string();
                    FFLogDBManager.getInstance().recordNewWorkNotes("504", url, header, parameters, content);
                    String msg = "请求报错 url：" + url + "\nparameters：" + parameters + "\n返回数据：" + content;
                    if (backUpCallBack != null)
                        backUpCallBack.errorBackup(msg);
                }
            }
        });
    }

    /**
     * Description                   :以自定义的body的post请求
     * param：@param requestBody     :自定义的body
     * param：@param url             :路径
     * param：@param backUpCallBack  :监听
     */
    public static void basePostCustomBodyRequest(final String url, final Map<String, Object> header, final RequestBody requestBody,
                                                 final BackUpCallBack backUpCallBack) {

        // The caller supplies a ready RequestBody, such as a form or multipart body, and only url
        // and headers are added here.
        OkHttpClient client = getmOkHttpClient();
        final Request request = new Request.Builder()
                .url(url)
                .headers(getHeaders(header))
                .post(requestBody)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                FFXLog.e("url：" + url + "\nheader：" + header + "\nerror：" + e.getMessage());
                // No parameter map exists for a custom body, so null is recorded in its place, and
                // the log and error strings leave out the parameters line.
                FFLogDBManager.getInstance().recordNewWorkNotes("505", url, header, null, e.getMessage());
                if (backUpCallBack != null) {
                    final String err = "请求失败 url：" + url + "\nerror：" + e.getMessage();
                    backUpCallBack.errorBackup(err);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String content = response.body().string();
                    String log = "url：" + url + "\nheader：" + header + "\nsuccess：" + content;
                    try {
                        JSONObject jsonObject = new JSONObject(content);
                        String code = jsonObject.getString("code");
                        FFLogDBManager.getInstance().recordNewWorkNotes(code, url, header, null, content);
                        if ("200".equals(code)) {
                            FFXLog.i(log);
                            if (backUpCallBack != null) {
                                //成功回调
                                backUpCallBack.successfulBackup(jsonObject);
                            }
                        } else if ("401".equals(code)){
                            FFXLog.e(log);
                            if (backUpCallBack != null) {
                                String msg = "登录已失效，请重新登录";
                                backUpCallBack.errorBackup(msg);
                            }
                        }else {
                            FFXLog.e(log);
                            String msg = jsonObject.getString("msg");
                            if (backUpCallBack != null) {
                                backUpCallBack.errorBackup(msg);
                            }
                        }
                    } catch (JSONException e) {
                        FFXLog.e(log + "\nerror：" + e.getMessage());
                        FFLogDBManager.getInstance().recordNewWorkNotes("503", url, header, null, content);
                        final String err = "请求报错 url：" + url + "\n返回数据：" + content + "\nerror：" + e.getMessage();
                        if (backUpCallBack != null) {
                            backUpCallBack.errorBackup(err);
                        }
                    }
                } else {
                    FFXLog.e("url：" + url + "\nheader：" + header + "\nerror：" + response.toString());
                    String content = response.body().string();
                    FFLogDBManager.getInstance().recordNewWorkNotes("504", url, header, null, content);
                    String msg = "请求报错 url：" + url + "\n返回数据：" + content;
                    if (backUpCallBack != null)
                        backUpCallBack.errorBackup(msg);
                }
            }
        });
    }

    /**
     * Description                   :put请求
     * param：@param url             :路径
     * param：@param parameters      :参数
     * param：@param backUpCallBack  :监听
     */
    public static void basePutRequest(final String url, final Map<String, Object> header, final Map<String, Object> parameters,
                                      final BackUpCallBack backUpCallBack) {
        OkHttpClient client = getmOkHttpClient();
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        // PUT serializes the parameter map to JSON exactly as basePostRequest does. Only the HTTP
        // method differs.
        RequestBody body = RequestBody.create(mediaType, new JSONObject(parameters).toString());
        final Request request = new Request.Builder()
                .url(url)
                .headers(getHeaders(header))
                .put(body)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                FFXLog.e("url：" + url + "\nparameters：" + parameters + "\nheader：" + header + "\nerror：" + e.getMessage());
                FFLogDBManager.getInstance().recordNewWorkNotes("505", url, header, parameters, e.getMessage());
                final String err = "请求失败 url：" + url + "\nparameters：" + parameters + "\nerror：" + e.getMessage();
                if (backUpCallBack != null) {
                    backUpCallBack.errorBackup(err);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String content = response.body().string();
                    String log = "url：" + url + "\nparameters：" + parameters + "\nheader：" + header + "\nsuccess：" + content;
                    try {
                        JSONObject jsonObject = new JSONObject(content);
                        String code = jsonObject.getString("code");
                        FFLogDBManager.getInstance().recordNewWorkNotes(code, url, header, parameters, content);
                        if ("200".equals(code)) {
                            FFXLog.i(log);
                            if (backUpCallBack != null) {
                                //成功回调
                                backUpCallBack.successfulBackup(jsonObject);
                            }
                        } else {
                            FFXLog.e(log);
                            String msg = jsonObject.getString("msg");
                            if (backUpCallBack != null) {
                                backUpCallBack.errorBackup(msg);
                            }
                        }
                    } catch (JSONException e) {
                        FFXLog.e(log + "\nerror：" + e.getMessage());
                        FFLogDBManager.getInstance().recordNewWorkNotes("503", url, header, parameters, content);
                        final String err = "请求报错 url：" + url + "\nparameters：" + parameters + "\n返回数据：" + content + "\nerror：" + e.getMessage();
                        if (backUpCallBack != null) {
                            backUpCallBack.errorBackup(err);
                        }
                    }
                } else {
                    FFXLog.e("url：" + url + "\nparameters：" + parameters + "\nheader：" + header + "\nerror：" + response.toString());
                    String content = response.body().string();
                    FFLogDBManager.getInstance().recordNewWorkNotes("504", url, header, parameters, content);
                    String msg = "请求报错 url：" + url + "\nparameters：" + parameters + "\n返回数据：" + content;
                    if (backUpCallBack != null)
                        backUpCallBack.errorBackup(msg);
                }
            }
        });
    }

    /**
     * Description                   :delete请求
     * param：@param url             :路径
     * param：@param parameters      :参数
     * param：@param backUpCallBack  :监听
     */
    public static void baseDeleteRequest(final String url, final Map<String, Object> header, final Map<String, Object> parameters,
                                         final BackUpCallBack backUpCallBack) {

        OkHttpClient client = getmOkHttpClient();
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        // DELETE carries the parameters as a JSON request body rather than as query parameters, so
        // the server must read the body of a DELETE.
        RequestBody body = RequestBody.create(mediaType, new JSONObject(parameters).toString());
        final Request request = new Request.Builder()
                .url(url)
                .headers(getHeaders(header))
                .delete(body)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                FFXLog.e("url：" + url + "\nparameters：" + parameters + "\nheader：" + header + "\nerror：" + e.getMessage());
                FFLogDBManager.getInstance().recordNewWorkNotes("505", url, header, parameters, e.getMessage());
                final String err = "请求失败 url：" + url + "\nparameters：" + parameters + "\nerror：" + e.getMessage();
                if (backUpCallBack != null) {
                    backUpCallBack.errorBackup(err);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String content = response.body().string();
                    String log = "url：" + url + "\nparameters：" + parameters + "\nheader：" + header + "\nsuccess：" + content;
                    try {
                        JSONObject jsonObject = new JSONObject(content);
                        String code = jsonObject.getString("code");
                        FFLogDBManager.getInstance().recordNewWorkNotes(code, url, header, parameters, content);
                        if ("200".equals(code)) {
                            FFXLog.i(log);
                            if (backUpCallBack != null) {
                                //成功回调
                                backUpCallBack.successfulBackup(jsonObject);
                            }
                        } else {
                            FFXLog.e(log);
                            String msg = jsonObject.getString("msg");
                            if (backUpCallBack != null) {
                                backUpCallBack.errorBackup(msg);
                            }
                        }
                    } catch (JSONException e) {
                        FFXLog.e(log + "\nerror：" + e.getMessage());
                        FFLogDBManager.getInstance().recordNewWorkNotes("503", url, header, parameters, content);
                        final String err = "请求报错 url：" + url + "\nparameters：" + parameters + "\n返回数据：" + content + "\nerror：" + e.getMessage();
                        if (backUpCallBack != null) {
                            backUpCallBack.errorBackup(err);
                        }
                    }
                } else {
                    FFXLog.e("url：" + url + "\nparameters：" + parameters + "\nheader：" + header + "\nerror：" + response.toString());
                    String content = response.body().string();
                    FFLogDBManager.getInstance().recordNewWorkNotes("504", url, header, parameters, content);
                    String msg = "请求报错 url：" + url + "\nparameters：" + parameters + "\n返回数据：" + content;
                    if (backUpCallBack != null)
                        backUpCallBack.errorBackup(msg);
                }
            }
        });
    }

    /**
     * Description                   :上传图片
     * param：@param files           :文件列表
     * param：@param url             :路径
     * param：@param backUpCallBack  :监听
     */
    public static void baseUploadImageRequest(final String url, final List<File> files, final Map<String, Object> header, final BackUpCallBack backUpCallBack) {
        // files must not be null because it is iterated directly. An empty list produces a
        // multipart body with no parts.
        OkHttpClient client = getmOkHttpClient();
        // FORM sets the multipart/form-data content type, so each part is sent as a named form
        // field.
        MultipartBody.Builder multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            // Null entries in the list are skipped, so a list of three files with one null sends
            // two parts.
            if (file != null) {
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
                // Every part uses the field name "file" and the MIME type image/jpeg whatever the
                // file holds. The file name is built from the current time converted to a
                // timestamp, with ".jpg" appended.
                multipartBody.addFormDataPart("file", FFCommonTools.timeStrToTimeStamp(FFCommonTools.getNowTimeStr(null), null) + ".jpg", requestBody);
            }
        }
        RequestBody requestBody = multipartBody.build();
        // The multipart upload is sent with the PUT method.
        final Request request = new Request.Builder()
                .url(url)
                .headers(getHeaders(header))
                .put(requestBody)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                FFXLog.e("url：" + url + "\nheader：" + header + "\nerror：" + e.getMessage());
                // Uploads record null parameters, like the custom-body request, since the files
                // are not a key/value map.
                FFLogDBManager.getInstance().recordNewWorkNotes("505", url, header, null, e.getMessage());
                final String err = "请求失败 url：" + url + "\nerror：" + e.getMessage();
                if (backUpCallBack != null) {
                    backUpCallBack.errorBackup(err);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String content = response.body().string();
                    String log = "url：" + url + "\nheader：" + header + "\nsuccess：" + content;
                    try {
                        JSONObject jsonObject = new JSONObject(content);
                        String code = jsonObject.getString("code");
                        FFLogDBManager.getInstance().recordNewWorkNotes(code, url, header, null, content);
                        if ("200".equals(code)) {
                            FFXLog.i(log);
                            if (backUpCallBack != null) {
                                //成功回调
                                backUpCallBack.successfulBackup(jsonObject);
                            }
                        } else {
                            FFXLog.e(log);
                            String msg = jsonObject.getString("msg");
                            if (backUpCallBack != null) {
                                backUpCallBack.errorBackup(msg);
                            }
                        }
                    } catch (JSONException e) {
                        FFXLog.e(log + "\nerror：" + e.getMessage());
                        FFLogDBManager.getInstance().recordNewWorkNotes("503", url, header, null, content);
                        final String err = "请求报错 url：" + url + "\n返回数据：" + content + "\nerror：" + e.getMessage();
                        if (backUpCallBack != null) {
                            backUpCallBack.errorBackup(err);
                        }
                    }
                } else {
                    FFXLog.e("url：" + url + "\nheader：" + header + "\nerror：" + response.toString());
                    String content = response.body().string();
                    FFLogDBManager.getInstance().recordNewWorkNotes("504", url, header, null, content);
                    String msg = "请求报错 url：" + url + "\n返回数据：" + content;
                    if (backUpCallBack != null)
                        backUpCallBack.errorBackup(msg);
                }
            }
        });
    }

    /**
     * 获取mOkHttpClient.
     *
     * @return the mOkHttpClient
     */
    public static OkHttpClient getmOkHttpClient() {

        // The first null check skips locking once the client exists. The second check inside the
        // lock stops two threads that both saw null from each building a client.
        if (mOkHttpClient == null) {

            // The lock is the OkHttpClient class object, so any other code synchronizing on that
            // class contends with this initialization.
            synchronized (OkHttpClient.class) {

                if (mOkHttpClient == null) {

                    // The pool keeps up to 32 idle connections, each for up to 10 minutes.
                    // Connect, write and read each time out after 60 seconds, and a timeout
                    // reaches the callers' onFailure, recorded as "505".
                    mOkHttpClient = new OkHttpClient
                            .Builder()
                            .connectionPool(new ConnectionPool(32, 10, TimeUnit.MINUTES))//连接池
                            .connectTimeout(60, TimeUnit.SECONDS)//连接超时
                            .writeTimeout(60, TimeUnit.SECONDS)//写超时
                            .readTimeout(60, TimeUnit.SECONDS)//读超时
                            .addInterceptor(new Interceptor() {
                                // Runs for every request sent through this client and replaces the
                                // User-Agent header, so a User-Agent passed in a caller's header
                                // map is always overwritten when this succeeds.
                                @NonNull
                                @Override
                                public Response intercept(@NonNull Chain chain) throws IOException {
                                    // Looking up the package can throw
                                    // PackageManager.NameNotFoundException, a checked non-IO
                                    // exception handled by the generic catch below.
                                    try {
                                        String version = "";
                                        PackageManager pm = FafaApplication.getInstance()
                                                .getPackageManager();
                                        PackageInfo info = pm.getPackageInfo(FafaApplication.getInstance()
                                                .getPackageName(), 0);
                                        // With a versionName of "1.2.0", the suffix is "  v1.2.0"
                                        // with two leading spaces, appended to the sanitized
                                        // default User-Agent.
                                        version = "  v" + info.versionName;

                                        // removeHeader runs before addHeader so the request
                                        // carries exactly one User-Agent value instead of adding a
                                        // second one.
                                        return chain.proceed(chain.request()
                                                .newBuilder()
                                                .removeHeader("User-Agent")
                                                .addHeader("User-Agent", getUserAgent()+version)
                                                .build());
                                    } catch (IOException e) {
                                        // IOException from proceeding is rethrown so that network
                                        // failures still reach the caller's onFailure instead of
                                        // triggering a second attempt below.
                                        throw e;
                                    } catch (Exception e) {
                                        // fall back to the request without the custom User-Agent
                                    }
                                    // Reached only when building the custom User-Agent failed. The
                                    // request continues without the custom header, with whatever
                                    // User-Agent the caller or OkHttp supplies.
                                    return chain.proceed(chain.request()
                                            .newBuilder()
                                            .build());
                                }
                            })
                            .build();
                }
            }
        }
        // Every caller gets this same instance after the first successful initialization.
        return mOkHttpClient;
    }

    /**
     * @return userAgent
     */
    private static String getUserAgent() {
        String userAgent;
        // WebSettings.getDefaultUserAgent exists only from API 17 (JELLY_BEAN_MR1). On older
        // devices, or if the WebView call throws, the JVM "http.agent" system property is used
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                userAgent = WebSettings.getDefaultUserAgent(FafaApplication.getInstance());
            } catch (Exception e) {
                userAgent = System.getProperty("http.agent");
            }
        } else {
            userAgent = System.getProperty("http.agent");
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0, length = userAgent.length(); i < length; i++) {
            char c = userAgent.charAt(i);
            // The range check keeps only characters 0x20 through 0x7e. The TAB character (0x09) is
            // escaped too because it is below 0x20.
            if (c <= '\u001f' || c >= '\u007f') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * get headers
     *
     * @param head the head
     * @return the headers
     */
    public static Headers getHeaders(Map<String, Object> head) {
        // An empty Headers object is returned for a null or empty map, so builders can always call
        // headers() without checks.
        Headers.Builder builder = new Headers.Builder();
        if (head != null && !head.keySet().isEmpty()) {
            Set<String> keys = head.keySet();
            for (String key : keys) {
                Object value = head.get(key);
                // Values are converted with toString, and entries whose value is null are skipped.
                // For example, {"token": 123, "x": null} yields the single header token: 123.
                String val = value == null ? null : value.toString();
                if (val != null) {
                    // Headers.Builder.add throws IllegalArgumentException for an empty name or for
                    // characters outside the allowed header range, and that exception surfaces in
                    // the calling request method before anything is sent.
                    builder.add(key, val);
                }
            }
        }
        return builder.build();
    }

    /**
     * 将请求参数设置给url
     *
     * @param url    the url
     * @param params the params
     * @return the okhttp 3.http url
     */
    public static HttpUrl getRequestUrlParam(String url, Map<String, Object> params) {
        // HttpUrl.parse returns null for a string that is not a valid http or https URL, so an
        // invalid url fails here with a NullPointerException.
        HttpUrl.Builder httpBuider = HttpUrl.parse(url).newBuilder(); //解析url
        if (params != null && !params.keySet().isEmpty()) {
            Set<String> keys = params.keySet();
            for (String key : keys) {
                Object value = params.get(key);
                String val = value == null ? null : value.toString();
                if (val != null) {
                    // addQueryParameter percent-encodes the key and value, so callers pass raw
                    // text. As in getHeaders, null values are skipped.
                    httpBuider.addQueryParameter(key, val);
                }
            }
        }
        return httpBuider.build();
    }



    /**
     * 回调
     */
    public interface BackUpCallBack {
        /**
         * Receives the parsed body only when its "code" field equals "200". It runs on OkHttp's
         * callback thread, and a JSONException it throws is caught and turned into an errorBackup
         * call.
         */
        void successfulBackup(JSONObject response) throws JSONException;

        /**
         * Receives either the server's msg text, the fixed re-login message, or a composed text
         * with the url and error details. It runs on OkHttp's callback thread.
         */
        void errorBackup(String error);
    }




}
