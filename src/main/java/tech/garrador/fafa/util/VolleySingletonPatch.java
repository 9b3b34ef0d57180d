/*
 * Lazily builds one process-wide Volley request queue backed by an AndroidHttpClient stack, plus
 * an image loader with a small in-memory bitmap cache. Callers reach the queue through
 * getInstance().getRequestQueue(). The constructor reads from FafaApplication.getInstance(), so
 * the application object must exist before the first call.
 */
package tech.garrador.fafa.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.http.AndroidHttpClient;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HttpClientStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import org.apache.http.client.HttpClient;

import tech.garrador.fafa.activity.FafaApplication;

/**
 * Volley单例模式调用类，使用单例模式实现，全局共用一个请求队列
 */
public class VolleySingletonPatch {

    private static VolleySingletonPatch mInstance = null;

    private RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;
    private SharedPreferences mPreferences;

    private VolleySingletonPatch() {

        mPreferences = FafaApplication.getInstance().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE);

        try {
            String packageName = FafaApplication.getInstance().getPackageName();
            FafaApplication.getInstance().getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        // The argument is the user agent sent with requests; wrapping the client in an
        // HttpClientStack makes Volley issue every request through it.
        HttpClient httpClient = AndroidHttpClient.newInstance("fafa-app");

        HttpClientStack stack = new HttpClientStack(httpClient);

        // The application context lets this long-lived queue avoid holding a reference to any
        // activity.
        mRequestQueue = Volley.newRequestQueue(FafaApplication.getInstance().getApplicationContext(), stack);

        mImageLoader = new ImageLoader(mRequestQueue, new ImageLoader.ImageCache() {

            // LruCache counts entries by default, so at most 10 bitmaps are kept, and adding an
            // 11th URL evicts the least recently used one.
            private final LruCache<String, Bitmap> mCache = new LruCache<String, Bitmap>(10);

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                mCache.put(url, bitmap);
            }

            @Override
            public Bitmap getBitmap(String url) {
                return mCache.get(url);
            }
        });
    }


    /**
     * The first call builds the instance and every later call returns that same object.
     */
    public static VolleySingletonPatch getInstance() {
        if (mInstance == null) {
            mInstance = new VolleySingletonPatch();
        }
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        return mRequestQueue;
    }
}
