/*
 * Lists the user's degrees in a RecyclerView. After views are bound and the status bar is styled,
 * initView wires the adapter and prepares an empty-state view. initData then makes a Retrofit
 * request through RxJava, tied to the activity lifecycle and the provided schedulers. A progress
 * indicator shows on subscribe and hides on error or completion. A successful response replaces
 * the adapter data, and an unsuccessful one is routed to onError with its HTTP message.
 */
package tech.garrador.fafa.activity.old_activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import tech.garrador.fafa.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.adapter.MyDegreesListAdapter;
import tech.garrador.fafa.entity.Degrees;
import tech.garrador.fafa.network.retrofit.NetWorkManager;
import tech.garrador.fafa.network.retrofit.schedulers.SchedulerProvider;
import tech.garrador.fafa.util.StatusBarUtils;
import tech.garrador.fafa.util.ToastUtil;

/**
 * 我的学位
 */
public class MyDegreesActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Initial backing list given to the adapter; later data replaces it through setNewData.
     */
    private List<Degrees> degrees = new ArrayList<>();
    private MyDegreesListAdapter myDegreesListAdapter;
    private View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_degrees);
        // Binding must precede initView, which uses tvTitle and rv.
        ButterKnife.bind(this);
        StatusBarUtils.setRootViewFitsSystemWindows(this, true);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        if (!StatusBarUtils.setStatusBarDarkTheme(this, true)) {
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }
        initView();
        initData();
    }

    private void initView() {
        tvTitle.setText("我的学位");
        myDegreesListAdapter = new MyDegreesListAdapter(degrees);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(myDegreesListAdapter);
        // Inflated with rv's parent for layout parameters but not attached (false); the adapter
        // shows it once setEmptyView is called.
        emptyView = LayoutInflater.from(FafaApplication.getInstance())
                .inflate(R.layout.view_empty_list, (ViewGroup) rv.getParent(), false);
        AppCompatTextView tips = emptyView.findViewById(R.id.tv_tips);
        tips.setText("您暂时还没有获得学位");
    }

    private void initData() {
        NetWorkManager.getRequestApi().getDegrees(getHeaders("fafa-app"), 1, 10)
                .compose(bindToLifecycle())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Observer<Response<List<Degrees>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showProgress();
                    }

                    @Override
                    public void onNext(Response<List<Degrees>> response) {
                        if (response.isSuccessful()) {
                            myDegreesListAdapter.setNewData(response.body());
                        } else {
                            // This calls the observer's own onError, which does not end the
                            // stream, so onComplete may still run afterwards.
                            onError(new Throwable(response.message()));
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
                        // The empty view is attached only on completion, after any data was set.
                        // If the stream ends with an error, it is never attached.
                        myDegreesListAdapter.setEmptyView(emptyView);
                    }
                });
    }
}
