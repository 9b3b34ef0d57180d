/*
 * Shows a paged, pull-to-refresh list of Store items for the group id passed in the launching
 * intent, fetched ten at a time with Retrofit and RxJava. Pull-to-refresh resets to page 1 and
 * replaces the list, while the adapter's load-more callback moves to the next page and appends it.
 * The response observer and the load-more handler share the page index, the loaded count, the
 * reported total and the success flag, and the handler uses these to decide whether to stop,
 * advance or retry. Tapping a row opens the detail web view for that item's id.
 */
package tech.garrador.fafa.activity.old_activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import tech.garrador.fafa.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.adapter.CommodityGroupsProductAdapter;
import tech.garrador.fafa.entity.Store;
import tech.garrador.fafa.network.retrofit.NetWorkManager;
import tech.garrador.fafa.network.retrofit.schedulers.SchedulerProvider;
import tech.garrador.fafa.util.StatusBarUtils;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;

public class AdvisorServiceItemActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.title)
    AppCompatTextView title;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;

    private CommodityGroupsProductAdapter adapter;

    /**
     * Group id from the "extra_id" extra, 0 when the extra is absent, and sent unchanged as the
     * request's group filter.
     */
    private int belongGroupId;
    /**
     * 1-based page number. Page 1 means replace the list and show the swipe spinner, and any
     * higher page means append.
     */
    private int pageIndex = 1;
    private final int pageSize = 10;
    /**
     * Number of rows held by the adapter after the last successful response, compared with
     * allCount to detect the end.
     */
    private int mCurrentCounter = 0;

    /**
     * True after a successful response and false after a failure. Load-more advances the page only
     * when it is true and otherwise requests the same page again.
     */
    private Boolean isErr = true;
    /**
     * Total rows reported by the X-Total-Count header, or the loaded row count when that header is
     * missing or empty.
     */
    private int allCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advisor_service_item);
        ButterKnife.bind(this);
        // White status bar with dark icons. If dark icons can't be set, the bar is coloured
        // semi-transparent black (0x55000000) instead.
        StatusBarUtils.setRootViewFitsSystemWindows(this, true);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        boolean statusTheme = StatusBarUtils.setStatusBarDarkTheme(this, true);
        if (!statusTheme) {
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }

        belongGroupId = getIntent().getIntExtra("extra_id", 0);
        String restrictions = getIntent().getStringExtra("extra_restrictions");
        // A missing or empty restrictions extra keeps the title text from the layout.
        if (!TextUtils.isEmpty(restrictions)) {
            title.setText(restrictions);
        }
        // initView must run first because the response observer in initData writes into the
        // adapter it creates.
        initView();
        initData();
    }


    private void initView() {
        List<Store> data = new ArrayList<>();
        adapter = new CommodityGroupsProductAdapter(data);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setHasFixedSize(true);
        rv.setAdapter(adapter);
        rv.setHasFixedSize(true);

        srl.setOnRefreshListener(this);
        srl.setColorSchemeResources(R.color.refresh_red);

        // Makes this activity the adapter's load-more listener, so reaching the end of the list
        // calls onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, rv);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's Store id is passed on as "extra_id" to the detail page.
                Store store = (Store) adapter.getData().get(position);
                Intent intent = new Intent(AdvisorServiceItemActivity.this, AdivisorCommodityGroupsDetailWebViewActivity.class);
                intent.putExtra("extra_id", store.getId());
                startActivity(intent);
            }
        });
    }

    private void initData() {
        // When offline, no request is made and only a toast is shown, so the spinner and the
        // paging state stay as they were.
        if (Utility.isInternetAvailable(FafaApplication.getInstance())) {
            // Sends the current page index, the page size of 10 and the group id. The call is
            // bound to the activity lifecycle and runs through the shared schedulers.
            NetWorkManager.getRequestApi().getAdsivorCommondities(getHeaders("fafa-app"), pageIndex, pageSize, belongGroupId)
                    .compose(bindToLifecycle())
                    .compose(SchedulerProvider.getInstance().<Response<List<Store>>>applySchedulers())
                    .subscribe(new Observer<Response<List<Store>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Only the first page shows the swipe spinner. Later pages rely on the
                            // adapter's load-more footer instead.
                            if (pageIndex == 1) {
                                srl.setRefreshing(true);
                            }
                        }

                        @Override
                        public void onNext(Response<List<Store>> response) {

                            if (response.isSuccessful()) {
                                if (pageIndex == 1) {
                                    adapter.setNewData(response.body());
                                } else {
                                    adapter.addData(response.body());
                                }
                                // Counts the adapter's rows rather than the response, so after two
                                // pages of 10 it reads 20.
                                mCurrentCounter = adapter.getData().size();
                                adapter.loadMoreComplete();
                                // Turns load-more back on after onRefresh switched it off for the
                                // reload.
                                adapter.setEnableLoadMore(true);
                                // With X-Total-Count 25, allCount is 25 and paging continues until
                                // 25 rows are loaded. Without the header, allCount equals the rows
                                // loaded so far, so the next load-more ends paging.
                                if (!TextUtils.isEmpty(response.headers().get("X-Total-Count"))) {
                                    allCount = Integer.valueOf(response.headers().get("X-Total-Count"));
                                } else {
                                    allCount = mCurrentCounter;
                                }
                                isErr = true;

                                if (srl.isRefreshing()) {
                                    srl.setRefreshing(false);
                                }
                            } else {
                                // A non-2xx response takes the same failure path, and the HTTP
                                // status message becomes the toast text.
                                onError(new Throwable(response.message()));
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            isErr = false;
                            srl.setRefreshing(false);
                            // Only later pages mark the footer as failed. A failed first page
                            // leaves the current list in place.
                            if (pageIndex != 1) {
                                adapter.loadMoreFail();
                            }
                            ToastUtil.showToast(e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                            srl.setRefreshing(false);
                        }
                    });
        } else {
            ToastUtil.showToast("网络连接不上，请检查网络连接");
        }

    }


    @Override
    public void onRefresh() {
        // Goes back to page 1 and turns load-more off so a scroll can't request a page during the
        // reload. onNext turns it on again.
        pageIndex = 1;
        adapter.setEnableLoadMore(false);
        initData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the spinner when the screen is left. The null check covers the case where the
        // views were never bound.
        if (srl != null) {
            srl.setRefreshing(false);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        srl.setEnabled(false);
        // Fewer rows than one page means the first page was also the last, so 7 rows end paging at
        // once.
        if (adapter.getData().size() < pageSize) {
            adapter.loadMoreEnd(true);
        } else {
            // With allCount 25, counts of 10 and 20 request pages 2 and 3, and a count of 25 ends
            // paging.
            if (mCurrentCounter >= allCount) {
                adapter.loadMoreEnd(true);
            } else {
                if (isErr) {
                    pageIndex++;
                    initData();
                } else {
                    isErr = true;
                    initData();
                }
            }
        }
        srl.setEnabled(true);
    }
}
