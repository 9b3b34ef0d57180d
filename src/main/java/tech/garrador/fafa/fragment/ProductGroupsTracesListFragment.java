/*
 * Shows a swipe-to-refresh, paged list of trace entries for one product group whose id comes from
 * the fragment arguments. Each resume and each pull-down reload page one, and reaching the list
 * end calls onLoadMoreRequested, which either ends paging or calls initTracesData for the next or
 * failed page. initTracesData checks connectivity first, then fetches a page of ten and replaces
 * or appends adapter data according to pageIndex. It keeps the refresh spinner, the load-more
 * footer and the paging fields in step. Tapping an entry opens its detail screen when the entry is
 * subscribed and otherwise shows a notice dialog.
 */
package tech.garrador.fafa.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

import tech.garrador.fafa.activity.old_activity.ProductGroupsTracesDetailWebViewActivity;
import tech.garrador.fafa.adapter.ProductGroupsTracesListAdapter;
import tech.garrador.fafa.entity.ProductGroupTraces;
import tech.garrador.fafa.network.retrofit.NetWorkManager;
import tech.garrador.fafa.network.retrofit.schedulers.SchedulerProvider;
import tech.garrador.fafa.util.CustomDialog;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;

public class ProductGroupsTracesListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private View mLayoutView;

    /**
     * Built in initTracesView but handed to the adapter only in onComplete, so no empty message
     * appears before the first response arrives.
     */
    private View emptyView;

    private int pageIndex;
    private final int pageSize;
    /**
     * Set to the adapter's total item count after each successful load, so it grows as pages are
     * appended.
     */
    private int mCurrentCounter;
    /**
     * True after a success and false after a failure; onLoadMoreRequested uses it to advance or
     * repeat the page.
     */
    private Boolean isErr;
    /**
     * Kept in a field so the dialog's own click lambdas can dismiss it; each tap on a
     * non-subscribed entry builds a new one.
     */
    private CustomDialog dialog;

    /**
     * From the X-Total-Count header, or equal to mCurrentCounter when that header is missing or
     * empty.
     */
    private int allCount;

    private ProductGroupsTracesListAdapter adapter;

    private int productGroupsId;

    public static ProductGroupsTracesListFragment newInstance(int productGroupsId) {
        ProductGroupsTracesListFragment fragment = new ProductGroupsTracesListFragment();
        Bundle args = new Bundle();
        args.putInt("extra_id", productGroupsId);
        fragment.setArguments(args);
        return fragment;
    }

    public ProductGroupsTracesListFragment() {
        pageIndex = 1;
        pageSize = 10;
        mCurrentCounter = 0;
        isErr = true;
        allCount=0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments productGroupsId stays 0 and is still sent with every request.
        if (getArguments() != null) {
            productGroupsId = getArguments().getInt("extra_id");
        }
    }

    @Override
    protected void initInstance() {

    }

    @Override
    protected void initView() {
        // Order matters: initAdapterClickListener dereferences the adapter that initTracesView
        // creates.
        initTracesView();
        initAdapterClickListener();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null != mLayoutView) {
            ViewGroup parent = (ViewGroup) mLayoutView.getParent();
            if (null != parent) {
                parent.removeView(mLayoutView);
            }
        } else {
            mLayoutView = getCreateView(inflater, container);
            ButterKnife.bind(this, mLayoutView);
        }
        return mLayoutView;
    }

    private View getCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_my_comment_list, container, false);
    }

    @Override
    protected void setViewData() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    /**
     * Load-more is turned off while page 1 reloads; a success or a page-1 failure turns it back
     * on.
     */
    @Override
    public void onRefresh() {
        pageIndex = 1;
        adapter.setEnableLoadMore(false);
        initTracesData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page 1, replacing earlier pages.
        pageIndex = 1;
        initTracesData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null check covers a pause before the views were bound.
        if (srl != null) {
            srl.setRefreshing(false);
        }
    }

    private void initTracesView() {
        List<ProductGroupTraces> mData = new ArrayList<>();
        adapter = new ProductGroupsTracesListAdapter(getActivity(), mData);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(linearLayoutManager);
        rvList.setAdapter(adapter);
        rvList.setHasFixedSize(true);
        srl.setOnRefreshListener(this);
        srl.setColorSchemeResources(R.color.refresh_red);

        adapter.setOnLoadMoreListener(this, rvList);

        // Inflated with the list's parent only for layout params and not attached to it.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty_list_product_group, (ViewGroup) rvList.getParent(), false);
        AppCompatTextView tvTip = emptyView.findViewById(R.id.tv_tips);
        tvTip.setText("暂时没有为您找到相关的教学跟踪");
    }

    private void initAdapterClickListener() {
        // The lambda's adapter parameter shadows the field; the entry is read from the clicked
        // adapter's data by position.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            ProductGroupTraces productGroupTraces = (ProductGroupTraces) adapter.getData().get(position);
            // A subscribed entry opens the detail web view with its id under "extra_id"; otherwise
            // the close, left and right actions of the dialog all just dismiss it.
            if (productGroupTraces.isObjectSubscribed()) {
                Intent intent = new Intent(getActivity(), ProductGroupsTracesDetailWebViewActivity.class);
                intent.putExtra("extra_id", productGroupTraces.getId());
                startActivity(intent);
            } else {
                dialog = new CustomDialog.Builder(getActivity())
                        .cancelTouchout(false)
                        .view(R.layout.dialog_product_groups_traces_list)
                        .widthdp(308)
                        .setHeightWarpContent()
                        .style(R.style.PayDialogStyle)
                        .addViewOnclick(R.id.iv_close, v -> dialog.dismiss())
                        .setNegativeButton(R.id.tv_left,"下次再说", v -> dialog.dismiss())
                        .setPositiveButton(R.id.tv_right,"我知道了", v -> dialog.dismiss())
                        .setTitle(R.id.tv_title,"温馨提示")
                        .setText(R.id.tv_content,"请联系您的专属助教了解详情")
                        .build();
                dialog.show();
            }
        });
    }

    /**
     * Requests page pageIndex for productGroupsId, bound to the fragment lifecycle and run through
     * the shared schedulers.
     */
    private void initTracesData() {
        // When offline no request is made: a toast shows, the spinner stops and a load-more page is marked failed.
        if (Utility.isInternetAvailable(getActivity())) {
            NetWorkManager.getRequestApi()
                    .getProductGroupsTraces(getHeaders("mr-web"), pageIndex, pageSize, productGroupsId)
                    .compose(this.<Response<List<ProductGroupTraces>>>bindToLifecycle())
                    .compose(SchedulerProvider.getInstance().<Response<List<ProductGroupTraces>>>applySchedulers())
                    .subscribe(new Observer<Response<List<ProductGroupTraces>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Only page-1 loads show the pull-down spinner; later pages use the
                            // load-more footer instead.
                            if (pageIndex == 1) {
                                srl.setRefreshing(true);
                            }
                        }

                        @Override
                        public void onNext(Response<List<ProductGroupTraces>> listResponse) {
                            if (listResponse.isSuccessful()) {
                                // Example: two pages of 10 with X-Total-Count 25 give
                                // mCurrentCounter 20 and allCount 25, so the next load-more still
                                // requests another page.
                                if (pageIndex == 1) {
                                    adapter.setNewData(listResponse.body());
                                } else {
                                    adapter.addData(listResponse.body());
                                }
                                mCurrentCounter = adapter.getData().size();
                                adapter.loadMoreComplete();
                                adapter.setEnableLoadMore(true);
                                if (!TextUtils.isEmpty(listResponse.headers().get("X-Total-Count"))) {
                                    allCount = Integer.valueOf(listResponse.headers().get("X-Total-Count"));
                                } else {
                                    // Without the header, allCount equals the shown count, so the
                                    // next load-more ends paging.
                                    allCount = mCurrentCounter;
                                }
                                isErr = true;
                                if (srl.isRefreshing()) {
                                    srl.setRefreshing(false);
                                }
                            }else {
                                // A non-2xx response goes through onError with the HTTP message.
                                onError(new Throwable(listResponse.message()));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The next load-more requests the failed page again.
                            isErr = false;
                            srl.setRefreshing(false);
                            // A failed later page marks the footer failed; a failed page 1
                            // re-enables load-more that onRefresh may have turned off.
                            if(pageIndex!=1){
                                adapter.loadMoreFail();
                            } else {
                                adapter.setEnableLoadMore(true);
                            }
                            ToastUtil.showToast(e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                            // Stops the spinner and installs the empty view once a response has
                            // been handled, so an empty result shows the message.
                            srl.setRefreshing(false);
                            adapter.setEmptyView(emptyView);
                        }
                    });
        } else {
            ToastUtil.showToast("网络连接不上，请检查网络连接");
            // Offline on a later page, pageIndex steps back by one so that the next load-more,
            // which increments it again, asks for the same page.
            if (pageIndex != 1) {
                adapter.loadMoreFail();
                pageIndex--;
            } else {
                adapter.setEnableLoadMore(true);
            }
            srl.setRefreshing(false);
            // Re-enables pull-down, which onLoadMoreRequested switches off while it runs.
            srl.setEnabled(true);
        }
    }

    /**
     * Pull-down is disabled while paging is decided and enabled again at the end, but the request
     * finishes asynchronously, so pull-down is usable while a page loads.
     */
    @Override
    public void onLoadMoreRequested() {
        srl.setEnabled(false);
        // Fewer than pageSize items means the first page was already the last.
        if (adapter.getData().size() < pageSize) {
            adapter.loadMoreEnd(true);
        } else {
            if (mCurrentCounter >= allCount) {
                adapter.loadMoreEnd(true);//true is gone,false is visible
            } else {
                // After a success the next page is requested; after a failure the flag is reset
                // and the same page is requested again.
                if (isErr) {
                    pageIndex++;
                    initTracesData();
                } else {
                    isErr = true;
                    initTracesData();
                }
            }
        }
        srl.setEnabled(true);
    }
}
