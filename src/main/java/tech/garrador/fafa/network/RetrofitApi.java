/*
 * Runs Retrofit calls from NetWorkManager.getRequestApi through RxJava with the shared schedulers
 * from SchedulerProvider. The static call subscribes with an observer that takes no action on any
 * event. getShareUrls also binds the stream to the activity's lifecycle and turns non-2xx
 * responses into errors, so both transport and HTTP failures reach the CallbackInterface given to
 * the constructor.
 */
package tech.garrador.fafa.network;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import retrofit2.Response;

import tech.garrador.fafa.activity.old_activity.BaseActivity;
import tech.garrador.fafa.entity.NoBodyEntity;
import tech.garrador.fafa.entity.ShareUrl;
import tech.garrador.fafa.network.retrofit.NetWorkManager;
import tech.garrador.fafa.network.retrofit.schedulers.SchedulerProvider;

/**
 * 统一管理网络请求的类
 */

public class RetrofitApi {

    public interface CallbackInterface<T> {
        void onSuccess(T parent);

        void onFalied(Throwable throwable);
    }

    /**
     * Raw type, so onSuccess receives the body as an untyped value; when this is null, results are
     * dropped silently.
     */
    private CallbackInterface callbackInterface;

    public RetrofitApi(CallbackInterface activity) {
        callbackInterface = activity;
    }

    public static void postMicroVideoRecode(Map<String, Object> body, Map<String, Object> header) {
        NetWorkManager.getRequestApi()
                .postMicroVideoRecodes(body, header)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Observer<Response<NoBodyEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<NoBodyEntity> noBodyEntityResponse) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }


                });
    }

    public void getShareUrls(BaseActivity activity, int microVideoId) {
        // Headers come from the activity's getHeaders with "fafa-app", and bindToLifecycle ties
        // the subscription to that activity so results stop arriving once it is torn down.
        NetWorkManager.getRequestApi()
                .getShareUrls(activity.getHeaders("fafa-app"), microVideoId)
                .compose(activity.bindToLifecycle())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Observer<Response<ShareUrl>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<ShareUrl> shareUrlResponse) {
                        // isSuccessful means a 2xx status; any other code has its HTTP status
                        // message wrapped in a Throwable and sent through onError, giving callers
                        // a single failure path.
                        if (shareUrlResponse.isSuccessful()) {
                            if (callbackInterface != null) {
                                callbackInterface.onSuccess(shareUrlResponse.body());
                            }
                        } else {
                            onError(new Throwable(shareUrlResponse.message()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callbackInterface != null) {
                            callbackInterface.onFalied(e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
