/*
 * Shows the camp entry notice for the course id in the "extra_id" intent extra. On creation the
 * screen looks up its four views and requests the course once. The response fills the camp title,
 * a term line, the class name and the headmaster's QR image. A progress indicator is shown while
 * the request runs, and any failure appears as a toast.
 */
package tech.garrador.fafa.activity.old_activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.Response;
import tech.garrador.fafa.R;
import tech.garrador.fafa.entity.CampCourse;
import tech.garrador.fafa.network.retrofit.NetWorkManager;
import tech.garrador.fafa.network.retrofit.schedulers.SchedulerProvider;
import tech.garrador.fafa.util.GlideUtils;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;

/**
 * 入营须知: the camp of the "extra_id" extra with its term, its class and the headmaster's QR code
 * to join the class.
 */
public class CampEnterNoticeActivity extends BaseActivity {

    private TextView tvCampTitle;
    private TextView tvTerm;
    private TextView tvClass;
    private ImageView ivQrcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camp_enter_notice);
        setCommonTitle("入营须知");
        tvCampTitle = findViewById(R.id.tv_camp_title);
        tvTerm = findViewById(R.id.tv_term);
        tvClass = findViewById(R.id.tv_class);
        ivQrcode = findViewById(R.id.iv_qrcode);
        // An intent without "extra_id" sends course id 0 to the server unchanged.
        loadCampCourse(getIntent().getIntExtra("extra_id", 0));
    }

    private void loadCampCourse(int courseId) {
        // With no connection no request is made, and the text views keep whatever the layout gives
        // them.
        if (!Utility.isInternetAvailable(this)) {
            ToastUtil.showToast("网络连接不上，请检查网络连接");
            return;
        }
        // The request carries the headers from getHeaders("fafa-app"); bindToLifecycle ties it to
        // this screen, and applySchedulers chooses the threads it runs and answers on.
        NetWorkManager.getRequestApi().getCampCourseInfo(getHeaders("fafa-app"), courseId)
                .compose(this.<Response<CampCourse>>bindToLifecycle())
                .compose(SchedulerProvider.getInstance().<Response<CampCourse>>applySchedulers())
                .subscribe(new Observer<Response<CampCourse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Progress starts when the request is subscribed and is dismissed in
                        // onError or onComplete.
                        showProgress();
                    }

                    @Override
                    public void onNext(Response<CampCourse> response) {
                        CampCourse campCourse = response.body();
                        // A non-2xx status or an empty body both show Response.message(), the HTTP
                        // status text, in place of the course.
                        if (response.isSuccessful() && campCourse != null) {
                            showCampCourse(campCourse);
                        } else {
                            ToastUtil.showToast(response.message());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgress();
                        ToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        dismissProgress();
                    }
                });
    }

    private void showCampCourse(CampCourse campCourse) {
        tvCampTitle.setText(campCourse.getTitle());
        // The term line is name, two spaces, start, " ~ ", end; for example "T1", "a" and "b" give
        // "T1  a ~ b". With no term the view is left unchanged.
        if (campCourse.getTerm() != null) {
            tvTerm.setText(campCourse.getTerm().getName() + "  " + campCourse.getTerm().getStartTime()
                    + " ~ " + campCourse.getTerm().getEndTime());
        }
        // Without class data, both the class name and the QR image stay empty.
        if (campCourse.getClassX() != null) {
            tvClass.setText(campCourse.getClassX().getName());
            GlideUtils.loadImageView(this, campCourse.getClassX().getHeadmasterQrCodeUrl(), ivQrcode);
        }
    }
}
