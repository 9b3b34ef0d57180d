/*
 * Shows live rooms in a vertical list that loads in pages of 50, with pull-to-refresh for page 1
 * and the adapter's load-more footer for later pages. pageIndex holds the paging state: onRefresh
 * resets it to 1 and onLoadMoreRequested adds one. initNewData then requests that page, replaces
 * or appends the data on success, and steps pageIndex back on a failed later page. Swipe-refresh
 * and load-more are each switched off while the other is running, so two requests do not move
 * pageIndex together. Tapping a row opens that room's detail page.
 */
package tech.garrador.fafa.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.ff_live.FFLiveRoomModelV2;
import tech.garrador.fafa.adapter.LiveVipListAdapter;
import tech.garrador.fafa.ffcommon.FFTostTools;
import tech.garrador.fafa.ffcommonmanager.FFJumpManager;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;

/**
 * 直播列表
 */
public class LiveVipFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener
        , BaseQuickAdapter.RequestLoadMoreListener {

    private View mLayoutView;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;

    /**
     * Page to request next, starting at 1. It is rolled back by one when a load-more page fails,
     * so the retry asks for the same page.
     */
    private int pageIndex = 1;
    /**
     * A response with fewer items than this is taken as the last page.
     */
    private final int pageSize = 50;
    private int mCurrentCounter = 0;
    private Boolean isErr = true;
    private LiveVipListAdapter adapter;
    private int allCount = 0;
    /**
     * Empty-data view. It is set on the adapter only after a successful response, so it does not
     * appear before any data has been fetched.
     */
    private View emptyView;

    private String keyWord = "";

    public LiveVipFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            keyWord = getArguments().getString("extra_sort");
        }
    }

    @Override
    protected void initInstance() {

    }

    @Override
    protected void initView() {
        // initColumnView must run first: it creates adapter, which the click-listener setup then
        // uses.
        initColumnView();
        initQualityColumnAdapterClickListener();
    }

    @Override
    protected void setViewData() {

    }

    @Override
    protected void initData() {
        initNewData();
    }

    @Override
    protected void setListener() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Same reuse as a cached layout: detach it from its old parent before returning it, and
        // bind fields only on the first inflate.
        if (mLayoutView != null) {
            ViewGroup parent = (ViewGroup) mLayoutView.getParent();
            if (parent != null) {
                parent.removeView(mLayoutView);
            }
        } else {
            mLayoutView = getCreateView(inflater, container);
            ButterKnife.bind(this, mLayoutView);
        }
        return mLayoutView;
    }

    // 加载布局
    private View getCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_live_vip, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        // Load-more is switched off so the footer cannot ask for another page while page 1 is
        // being reloaded.
        adapter.setEnableLoadMore(false);
        initNewData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops a spinner left running when the page goes to the background mid-request.
        if (srl != null) {
            srl.setRefreshing(false);
        }
    }

    // 直播列表
    private void initColumnView() {
        List<FFLiveRoomModelV2> dataList = new ArrayList<>();
        // Starts empty; the first successful response replaces its data through setNewData.
        adapter = new LiveVipListAdapter(dataList);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(linearLayoutManager);
        rvList.setAdapter(adapter);
        rvList.setHasFixedSize(true);
        srl.setOnRefreshListener(this);
        srl.setColorSchemeResources(R.color.colorPrimary);
        // Registers this fragment as the load-more listener, so scrolling to the footer calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, rvList);

        // Inflated against rvList's parent only to get layout params. attachToRoot is false, so
        // the view is not added there.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.base_empty_data, (ViewGroup) rvList.getParent(), false);
    }

    // 列表项点击事件
    private void initQualityColumnAdapterClickListener() {
        // position indexes the adapter's data, and that item's room id selects the detail page.
        adapter.setOnItemClickListener(
                (adapter1, view, position) -> {
                    FFLiveRoomModelV2 liveRoomModelV2 = (FFLiveRoomModelV2) adapter1.getData().get(position);
                    FFJumpManager.liveRoomListJumpToLiveRoomDetail(getBaseActivity(), liveRoomModelV2.getRoomId());

                });
    }

    private void initNewData() {
        // When offline no request is made: a toast shows, the spinner stops and a load-more page is marked failed.
        boolean netState = Utility.isInternetAvailable(getActivity());
        if (netState) {
            FFHttpRequestManager.requestGetLiveRoomsList(getBaseActivity(),
                    pageIndex, pageSize, new FFHttpRequestManager.BackUpCallBack() {
                        @Override
                        public void successfulBackup(Object object) {
                            List<FFLiveRoomModelV2> list = (List<FFLiveRoomModelV2>) object;
                            // Page 1 replaces the list. A page shorter than 50 means nothing
                            // follows, so load-more is ended and its end footer hidden
                            // (loadMoreEnd(true)).
                            if (pageIndex == 1) {
                                adapter.setNewData(list);
                                if (list.size() < pageSize) {
                                    adapter.setEnableLoadMore(false);
                                    adapter.loadMoreEnd(true);
                                }
                            } else {
                                // Later pages are appended. Example with 120 rooms: pages 1 and 2
                                // bring 50 each and keep load-more on; page 3 brings 20, which is
                                // under 50, so load-more is ended.
                                adapter.addData(list);
                                adapter.loadMoreComplete();
                                if (pageIndex > 1 && list.size() < pageSize) {
                                    adapter.setEnableLoadMore(false);
                                    adapter.loadMoreEnd(true);
                                } else {
                                    adapter.setEnableLoadMore(true);
                                }
                            }
                            // Re-enables swipe-refresh, which onLoadMoreRequested switched off, on
                            // success as well as on error.
                            srl.setRefreshing(false);
                            srl.setEnabled(true);
                            adapter.setEmptyView(emptyView);
                        }

                        @Override
                        public void errorBackup(String errMsg) {
                            // Only a load-more failure marks the footer as failed, which lets the
                            // user retry. A failed refresh turns load-more back on.
                            if (pageIndex != 1) {
                                adapter.loadMoreFail();
                                pageIndex--;
                            } else {
                                adapter.setEnableLoadMore(true);
                            }
                            srl.setRefreshing(false);
                            srl.setEnabled(true);
                            FFTostTools.showBlackToast(errMsg);
                        }
                    });
        } else {
            ToastUtil.showToast("网络连接不上，请检查网络连接");
            if (pageIndex != 1) {
                adapter.loadMoreFail();
                pageIndex--;
            } else {
                adapter.setEnableLoadMore(true);
            }
            srl.setRefreshing(false);
            srl.setEnabled(true);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is blocked while a page is being appended.
        srl.setEnabled(false);
        // The page is advanced before the request. The error and offline paths undo this, so a
        // retry asks for the same page.
        pageIndex++;
        initNewData();
    }

}
