/*
 * Shows a two-column, paged grid of Column items that match a search keyword; each item opens one
 * of three screens depending on its kind. initView only builds the grid and its click handling,
 * and onResume starts loading from page 1 each time the fragment resumes. onRefresh and load-more
 * drive further requests. initNewData checks connectivity and calls the columns endpoint for
 * pageIndex, and its callbacks replace or append rows, toggle load-more and re-enable swipe
 * refresh. pageIndex is the shared paging state: refresh and resume reset it to 1, load-more
 * advances it, and a failed later page steps it back.
 */
package tech.garrador.fafa.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.ff_camp.FFCampHomeActivityTwo;
import tech.garrador.fafa.activity.old_activity.ParentProductGroupsListActivity;
import tech.garrador.fafa.activity.old_activity.ProductGroupsActivity;
import tech.garrador.fafa.adapter.GridViewColumnListAdapter;
import tech.garrador.fafa.entity.Column;
import tech.garrador.fafa.ffcommon.FFTostTools;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;

public class SearchColumnFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private View mLayoutView;
    @BindView(R.id.rv_live_play_list)
    RecyclerView rvList;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;


    /**
     * One-based page being requested; 1 replaces the grid's data, higher values append.
     */
    private int pageIndex = 1;
    /**
     * Page length and end-of-list test: a page shorter than 10 items is treated as the last one.
     */
    private final int pageSize = 10;
    private int mCurrentCounter = 0;
    private Boolean isErr = true;
    private int allCount = 0;

    private View emptyView;
    private GridViewColumnListAdapter adapter;
    /**
     * Keyword from the "extra_sort" argument; it remains empty if the fragment has no arguments.
     */
    private String keyWord = "";

    public SearchColumnFragment() {
    }

    public static SearchColumnFragment newInstance(String keyWord) {
        SearchColumnFragment fragment = new SearchColumnFragment();
        Bundle bundle = new Bundle();
        bundle.putString("extra_sort", keyWord);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            keyWord = getArguments().getString("extra_sort");
        }
    }

    @Override
    protected void initView() {
        // The adapter created here must exist before the click listener is attached to it.
        initColumnView();
        initQualityColumnAdapterClickListener();
    }

    @Override
    protected void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // The layout view is cached and detached from its previous parent before reuse, because a
        // View can have only one parent; binding happens only on the first inflation.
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

    @Override
    protected void initInstance() {

    }

    @Override
    protected void setViewData() {

    }

    @Override
    protected void setListener() {

    }

    private View getCreateView(LayoutInflater inflater, ViewGroup container) {

        return inflater.inflate(R.layout.fragment_my_comment_list, container, false);
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);

    }

    @Override
    public void onRefresh() {
        // Load-more stays off until page 1 answers, so a footer request cannot append to rows that
        // are about to be replaced.
        pageIndex = 1;
        adapter.setEnableLoadMore(false);
        initLectureData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Data is requested on every resume, not in initView, so returning to this screen reloads
        // from the first page.
        pageIndex = 1;
        initLectureData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any running refresh spinner when the fragment pauses; the null check covers a
        // fragment whose layout was never bound.
        if (srl != null) {
            srl.setRefreshing(false);
        }
    }

    /**
     * 初始化产品组的View
     */
    private void initColumnView() {
        ArrayList<Column> list = new ArrayList<>();
        adapter = new GridViewColumnListAdapter(list);
        // Two items per row.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
        rvList.setLayoutManager(mLayoutManager);
        rvList.setAdapter(adapter);
        rvList.setHasFixedSize(true);
        srl.setOnRefreshListener(this);
        srl.setColorSchemeResources(R.color.refresh_red);
        adapter.setOnLoadMoreListener(this, rvList);

        // Inflated against the RecyclerView's parent for layout params but not attached;
        // setEmptyView puts it in place after the first successful load.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty_list, (ViewGroup) rvList.getParent(), false);
    }

    /**
     * 优质栏目点击事件监听
     */
    private void initQualityColumnAdapterClickListener() {
        // The lambda's adapter parameter is the clicked adapter and shadows the field. Camp groups
        // open FFCampHomeActivityTwo with the whole Column under "extra_restrictions". Other
        // groups pass only their product group id under "extra_id": to the parent list when
        // hasChild is set, and to the single-group screen otherwise.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Column productBean = (Column) adapter.getData().get(position);
            if (productBean.isCampGroup()) {
                Intent it = new Intent(getActivity(), FFCampHomeActivityTwo.class);
                it.putExtra("extra_restrictions", productBean);
                startActivity(it);
            } else {
                if (productBean.isHasChild()) {
                    Intent it = new Intent(getActivity(), ParentProductGroupsListActivity.class);
                    it.putExtra("extra_id", productBean.getProductGroupId());
                    startActivity(it);
                } else {
                    Intent it = new Intent(getActivity(), ProductGroupsActivity.class);
                    it.putExtra("extra_id", productBean.getProductGroupId());
                    startActivity(it);
                }
            }

        });
    }


    private void initNewData() {
        // When offline no request is made: a toast shows, the spinner stops and a load-more page is marked failed.
        if (!Utility.isInternetAvailable(getActivity())) {
            ToastUtil.showToast("网络连接不上，请检查网络连接");
            // Same rollback as errorBackup: a load-more that cannot start returns pageIndex to the
            // last loaded page, e.g. from 3 back to 2. A first page re-enables the load-more that
            // onRefresh turned off.
            if (pageIndex != 1) {
                adapter.loadMoreFail();
                pageIndex--;
            } else {
                adapter.setEnableLoadMore(true);
            }
            srl.setRefreshing(false);
            srl.setEnabled(true);
            return;
        }
        // Every argument except keyWord, pageIndex and pageSize is a constant, so calls differ
        // only in the keyword and the page.
        FFHttpRequestManager.requestGetColumnsList(getBaseActivity(), keyWord, 0, false,
                0, false, 0, 0, false, "newest",
                false, pageIndex, pageSize,
                new FFHttpRequestManager.BackUpCallBack() {
                    @Override
                    public void successfulBackup(Object object) {
                        List<Column> productBeans = (List<Column>) object;
                        // Page 1 replaces the rows; fewer than 10, e.g. 6, switches load-more off
                        // and marks the list ended.
                        if (pageIndex == 1) {
                            adapter.setNewData(productBeans);
                            if (productBeans.size() < pageSize) {
                                adapter.setEnableLoadMore(false);
                                adapter.loadMoreEnd(true);
                            }
                        } else {
                            // Later pages append. A full page of 10 keeps load-more on for the
                            // next page, and a shorter page ends the list.
                            adapter.addData(productBeans);
                            adapter.loadMoreComplete();
                            if (pageIndex > 1 && productBeans.size() < pageSize) {
                                adapter.setEnableLoadMore(false);
                                adapter.loadMoreEnd(true);
                            } else {
                                adapter.setEnableLoadMore(true);
                            }
                        }

                        // Re-enables swipe refresh, which onLoadMoreRequested turned off while the
                        // page loaded.
                        srl.setRefreshing(false);
                        srl.setEnabled(true);

                        adapter.setEmptyView(emptyView);
                    }

                    @Override
                    public void errorBackup(String errMsg) {
                        // A failed later page steps pageIndex back, so the retry asks for the same
                        // page again.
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
    }


    private void initLectureData() {
        // Refresh and resume go through this one entry point; load-more calls initNewData
        // directly.
        initNewData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Swipe refresh is disabled so a refresh cannot reset pageIndex while this page is in
        // flight; every outcome of initNewData, the offline one included, re-enables it.
        srl.setEnabled(false);
        pageIndex++;
        initNewData();
    }
}
