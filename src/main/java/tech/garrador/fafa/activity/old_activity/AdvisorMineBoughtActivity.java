/*
 * Shows the user's bought commodity groups in a paged list with pull-to-refresh and load-more.
 * onCreate binds the views and styles the status bar, then initView sets up the adapter and
 * listeners before initData requests page pageIndex with pageSize items. onRefresh goes back to
 * page 1, and onLoadMoreRequested either ends paging or fetches a page; both go through initData.
 * The response observer replaces the list on page 1 or appends to it on later pages, then updates
 * mCurrentCounter and allCount, which the next load-more check reads. isErr records whether the
 * last request failed, so a failed page is requested again rather than skipped.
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

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.adapter.CommodityGroupsBoughtAdapter;
import tech.garrador.fafa.entity.CommodityGroups;
import tech.garrador.fafa.network.retrofit.NetWorkManager;
import tech.garrador.fafa.network.retrofit.schedulers.SchedulerProvider;
import tech.garrador.fafa.util.StatusBarUtils;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;

/**
 * 我的已购产品系列
 */
public class AdvisorMineBoughtActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.title)
    AppCompatTextView title;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    private CommodityGroupsBoughtAdapter adapter;
    /**
     * 1-based page number sent with the request. It is reset to 1 by onRefresh and advanced only
     * in onLoadMoreRequested when the previous request succeeded.
     */
    private int pageIndex = 1;
    private final int pageSize = 10;
    /**
     * Number of items in the adapter after the last successful response.
     */
    private int mCurrentCounter = 0;
    /**
     * Total item count reported by the server, or mCurrentCounter when the server sends no total.
     */
    private int allCount = 0;
    /**
     * true after a successful response (and initially), false after onError. onLoadMoreRequested
     * uses it to choose between the next page and a retry of the same page.
     */
    private Boolean isErr = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advisor_mybuy);
        ButterKnife.bind(this);
        StatusBarUtils.setRootViewFitsSystemWindows(this, true);
        StatusBarUtils.setStatusBarColor(this, (Color.WHITE));
        // If dark status-bar content cannot be applied, the status bar falls back to a
        // semi-transparent black instead of white.
        if (!StatusBarUtils.setStatusBarDarkTheme(this, true))
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        title.setText("我的已购");
        initView();
        initData();
    }

    private void initView() {
        List<CommodityGroups> commodityGroups = new ArrayList<>();
        adapter = new CommodityGroupsBoughtAdapter(commodityGroups);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setHasFixedSize(true);
        rv.setAdapter(adapter);
        rv.setHasFixedSize(true);
        srl.setOnRefreshListener(this);
        srl.setColorSchemeResources(R.color.colorAccent);

        // Passing rv ties the load-more trigger to scrolling this RecyclerView.
        adapter.setOnLoadMoreListener(this, rv);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data list, which holds every page loaded
                // so far.
                CommodityGroups commodityGroups = (CommodityGroups) adapter.getData().get(position);
                Intent intent = new Intent(AdvisorMineBoughtActivity.this, AdvisorServiceItemActivity.class);
                // The group's id goes under "extra_id" and its title under "extra_restrictions"
                // for the detail screen.
                intent.putExtra("extra_id", commodityGroups.getId());
                intent.putExtra("extra_restrictions", commodityGroups.getTitle());
                startActivity(intent);
            }
        });
    }


    private void initData() {
        //网络是否连接
        if (Utility.isInternetAvailable(FafaApplication.getInstance())) {
            NetWorkManager.getRequestApi().getCommodityGroups(getHeaders("fafa-app"), pageIndex, pageSize, true)
                    .compose(bindToLifecycle())
                    .compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(new Observer<Response<List<CommodityGroups>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            //如果第一页则显示正在刷新
                            if (pageIndex == 1) {
                                srl.setRefreshing(true);
                            }
                        }

                        @Override
                        public void onNext(Response<List<CommodityGroups>> response) {
                            if (response.isSuccessful()) {
                                // Page 1 replaces the list. A null or empty body keeps whatever
                                // was shown before and reveals llEmpty.
                                if (pageIndex == 1) {
                                    if (response.body() != null && !response.body().isEmpty()) {
                                        adapter.setNewData(response.body());
                                        llEmpty.setVisibility(View.INVISIBLE);
                                    } else
                                        llEmpty.setVisibility(View.VISIBLE);
                                } else {
                                    // Later pages are appended to the pages already loaded.
                                    adapter.addData(response.body());
                                }
                                // For example, after a full first page and a full second page, the
                                // count is 20.
                                mCurrentCounter = adapter.getData().size();
                                adapter.loadMoreComplete();
                                adapter.setEnableLoadMore(true);
                                // With header "35", allCount becomes 35. With no header, allCount
                                // equals the loaded count, so the next load-more ends paging.
                                if (!TextUtils.isEmpty(response.headers().get("X-Total-Count")))
                                    allCount = Integer.valueOf(response.headers().get("X-Total-Count"));
                                else allCount = mCurrentCounter;
                                isErr = true;
                                if (srl.isRefreshing())
                                    srl.setRefreshing(false);
                            } else {
                                // A non-2xx status is handled like a network failure, using the
                                // HTTP status message.
                                onError(new Throwable(response.message()));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // false makes the next load-more retry the same pageIndex instead of
                            // advancing.
                            isErr = false;
                            srl.setRefreshing(false);
                            // A failed first page has no load-more footer to mark. A failed later
                            // page shows the adapter's retry footer.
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
        // Load-more stays off during a refresh until a successful response turns it back on in
        // onNext.
        pageIndex = 1;
        adapter.setEnableLoadMore(false);
        initData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the spinner when the screen leaves the foreground, since a request may still be
        // running.
        if (srl != null) srl.setRefreshing(false);
    }


    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is disabled only while this method runs. It is turned back on at the
        // end, before the asynchronous request returns.
        srl.setEnabled(false);

        // A list shorter than one page means the first page was already the last. For example, 7
        // items against a page size of 10 ends paging.
        if (adapter.getData().size() < pageSize) {
            adapter.loadMoreEnd(true);
        } else if (mCurrentCounter >= allCount) {
            adapter.loadMoreEnd(true);//true is gone,false is visible
        } else {
            // After a success the next page is requested. After a failure the flag is reset and
            // the same page is requested again.
            if (isErr) {
                pageIndex++;
                initData();
            } else {
                isErr = true;
                initData();
            }
        }
        srl.setEnabled(true);
    }
}
