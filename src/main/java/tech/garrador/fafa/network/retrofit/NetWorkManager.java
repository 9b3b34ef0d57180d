package tech.garrador.fafa.network.retrofit;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit client of the app's resource API (paths "fafa/..."), created on first use.
 */
public class NetWorkManager {

    /** Base URL of the resource API; RequestApi's paths are relative to it. */
    public static final String BASE_URL = "https://api.learnapp.example/";

    private static OkHttpClient mOkHttpClient;
    private static RequestApi requestApi;

    public static synchronized OkHttpClient getmOkHttpClient() {
        if (mOkHttpClient == null) {
            mOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return mOkHttpClient;
    }

    public static synchronized RequestApi getRequestApi() {
        if (requestApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(getmOkHttpClient())
                    // as Retrofit does on Android: a Call's callback runs on the main thread
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            requestApi = retrofit.create(RequestApi.class);
        }
        return requestApi;
    }
}
