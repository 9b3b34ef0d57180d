// Stand-in for the H5 face-verification helper com.wb.testcloud.WBH5FaceVerifySDK.
package com.wb.testcloud;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Sets up the face-check WebView, tells whether a request comes from the face-check
 * page, and hands the page's video request to the device's camera app (request code 17), returning the recorded video
 * to the page.
 */
public class WBH5FaceVerifySDK {
    private static final int VIDEO_REQUEST = 17;
    private static final String[] FACE_HOST_SUFFIXES = {".qcloud.com", ".tencentcloudapi.com", ".cloud.tencent.com"};
    private static WBH5FaceVerifySDK instance;

    private WebView faceWebView;
    private ValueCallback<Uri[]> filePathCallback;
    private ValueCallback<Uri> uploadMsg;

    public static synchronized WBH5FaceVerifySDK getInstance() {
        if (instance == null) instance = new WBH5FaceVerifySDK();
        return instance;
    }

    public void setWebViewSettings(WebView webView, Context context) {
        faceWebView = webView;
        WebSettings s = webView.getSettings();
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        s.setAllowFileAccess(true);
        s.setMediaPlaybackRequiresUserGesture(false);
        s.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    private static String host(String url) {
        if (url == null) return null;
        String h = Uri.parse(url).getHost();
        return h == null ? null : h.toLowerCase();
    }

    /** True when the origin is the page shown in the face-check WebView or a Tencent Cloud face-check host. */
    public boolean isTencentH5FaceVerify(String origin) {
        String h = host(origin);
        if (h == null) return false;
        for (String suffix : FACE_HOST_SUFFIXES) if (h.endsWith(suffix) || ("." + h).equals(suffix)) return true;
        return faceWebView != null && h.equals(host(faceWebView.getUrl()));
    }

    /** True when the face-check page asks to pick a video. */
    public boolean isTencentH5FaceVerify(WebView webView, WebChromeClient.FileChooserParams params, String acceptType) {
        if (webView == null || !isTencentH5FaceVerify(webView.getUrl())) return false;
        if (acceptType != null && acceptType.contains("video")) return true;
        if (params != null && params.getAcceptTypes() != null) {
            for (String type : params.getAcceptTypes()) if (type != null && type.contains("video")) return true;
        }
        return false;
    }

    private static boolean startRecording(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra("android.intent.extras.CAMERA_FACING", Camera.CameraInfo.CAMERA_FACING_FRONT);
        if (activity == null || intent.resolveActivity(activity.getPackageManager()) == null) return false;
        activity.startActivityForResult(intent, VIDEO_REQUEST);
        return true;
    }

    public boolean recordVideoForApi21(WebView webView, ValueCallback<Uri[]> callback, Activity activity, WebChromeClient.FileChooserParams params) {
        if (!startRecording(activity)) return false;
        filePathCallback = callback;
        return true;
    }

    public boolean recordVideoForApiBelow21(ValueCallback<Uri> callback, String acceptType, Activity activity) {
        if (!startRecording(activity)) return false;
        uploadMsg = callback;
        return true;
    }

    /** Hands the recorded video (or nothing, when cancelled) back to the page; true when it was the face-check recording. */
    public boolean receiveH5FaceVerifyResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != VIDEO_REQUEST || (filePathCallback == null && uploadMsg == null)) return false;
        Uri video = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
        if (filePathCallback != null) filePathCallback.onReceiveValue(video == null ? null : new Uri[]{video});
        if (uploadMsg != null) uploadMsg.onReceiveValue(video);
        filePathCallback = null;
        uploadMsg = null;
        return true;
    }
}
