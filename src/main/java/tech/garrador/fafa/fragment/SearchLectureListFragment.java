/*
 * Shows a paged, pull-to-refresh list of lecturers found by a search keyword, and opens a
 * lecturer's page when a row is tapped. onCreateView inflates and binds the layout once. initView
 * prepares an empty view with its own tip text, then initData builds the list and requests page 1.
 * pageIndex carries the paging state between onRefresh, onLoadMoreRequested and the callbacks in
 * initLectureListData, which replace or append rows, end the list on a short page and step the
 * index back on failure.
 */
package tech.garrador.fafa.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tech.garrador.fafa.activity.old_activity.LectureFamousActivity;
import tech.garrador.fafa.adapter.LectureListAdapter;
import tech.garrador.fafa.entity.Lecture;
import tech.garrador.fafa.ffcommon.FFTostTools;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;

public class SearchLectureListFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener {


    private View mLayoutView;
    @BindView(R.id.rv_live_play_list)
    RecyclerView rvList;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;

    /**
     * One-based page number; 1 replaces the list contents, higher pages append.
     */
    private int pageIndex = 1;
    /**
     * Page length and end-of-list test: fewer than 10 results means there is no further page.
     */
    private final int pageSize = 10;
    private int mCurrentCounter = 0;
    private Boolean isErr = true;
    private int allCount = 0;
    private View emptyView;
    private LectureListAdapter adapter;
    private Map<String, Object> map;
    /**
     * Keyword from "extra_sort"; it stays empty without arguments, and Bundle.getString yields
     * null if the key is absent.
     */
    private String keyword = "";


    public SearchLectureListFragment() {
    }

    public static SearchLectureListFragment newInstance(String keyword) {
        SearchLectureListFragment fragment = new SearchLectureListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("extra_sort", keyword);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            keyword = getArguments().getString("extra_sort");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // The layout view is cached and detached from its old parent before reuse, because a View
        // can have only one parent; ButterKnife binds only on the first inflation.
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

    private View getCreateView(LayoutInflater inflater, ViewGroup container) {

        return inflater.inflate(R.layout.fragment_my_comment_list, container, false);
    }


    @Override
    protected void initView() {
        // rvList must already be bound, since its parent supplies the empty view's layout params;
        // the tip text replaces the layout's default message.
        emptyView = LayoutInflater.from(getBaseActivity()).inflate(R.layout.view_empty_list, (ViewGroup) rvList.getParent(), false);
        ((AppCompatTextView) emptyView.findViewById(R.id.tv_tips)).setText("暂无您要查询的数据");
        // initView calls initData itself, so list setup and the first request start here.
        initData();
    }

    @Override
    protected void initData() {
        initLectureListView();
        // map holds the keyword under "contains" only when it is non-empty; the request below
        // passes the keyword directly.
        map = new HashMap<>();
        if (!TextUtils.isEmpty(keyword)) {
            map.put("contains", keyword);
        }
        initLectureListData();
    }

    @Override
    protected void initInstance() {

    }


    private void initLectureListData() {
        // Turns a null or empty keyword into "" before it is sent.
        String searchKey = "";
        if (!TextUtils.isEmpty(keyword)) {
            searchKey = keyword;
        }

        // Only the first page shows the swipe spinner; later pages use the adapter's footer.
        if (pageIndex == 1) {
            srl.setRefreshing(true);
        }
        FFHttpRequestManager.requestGetTeacherList(getBaseActivity(), searchKey, false, false, pageIndex, pageSize, new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object object) {
                List<Lecture> list = (List<Lecture>) object;
                // Page 1 replaces the rows; fewer than 10, e.g. 3, turns load-more off and ends
                // the list.
                if (pageIndex == 1) {
                    adapter.setNewData(list);
                    if (list.size() < pageSize) {
                        adapter.setEnableLoadMore(false);
                        adapter.loadMoreEnd(true);
                    }
                    Log.e("xxk", "refresh：1111111111111111");
                } else {
                    // Later pages append; a full page keeps load-more on, and a short one ends the
                    // list.
                    adapter.addData(list);
                    adapter.loadMoreComplete();
                    if (pageIndex > 1 && list.size() < pageSize) {
                        adapter.setEnableLoadMore(false);
                        adapter.loadMoreEnd(true);
                        Log.e("xxk", "refresh：22222222222222222222");
                    } else {
                        adapter.setEnableLoadMore(true);
                        Log.e("xxk", "refresh：3333333333333333333");
                    }
                }

                // Both callbacks re-enable swipe refresh, which load-more turned off.
                srl.setRefreshing(false);
                srl.setEnabled(true);
                adapter.setEmptyView(emptyView);
            }

            @Override
            public void errorBackup(String errMsg) {
                // A failed later page rolls pageIndex back, e.g. from 3 to 2, so the retry
                // requests page 3 again. A failed first page re-enables the load-more that
                // onRefresh switched off.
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

    @Override
    public void onRefresh() {
        Log.e("xxk", "refresh：onRefresh");
        pageIndex = 1;
        // Load-more stays off until page 1 answers, so no footer request overlaps the refresh.
        adapter.setEnableLoadMore(false);
        initLectureListData();
    }

    @Override
    public void onLoadMoreRequested() {
        Log.e("xxk", "refresh：onLoadMoreRequested");
        // Refresh is disabled while this page loads, so it cannot reset pageIndex mid-request.
        srl.setEnabled(false);
        pageIndex++;
        initLectureListData();
    }


    private void initLectureListView() {
        ArrayList<Lecture> list = new ArrayList<>();
        adapter = new LectureListAdapter(getBaseActivity(), list);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getBaseActivity());
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvList.setLayoutManager(mLayoutManager);
        rvList.setAdapter(adapter);
        rvList.setHasFixedSize(true);
        srl.setOnRefreshListener(this);
        srl.setColorSchemeResources(R.color.refresh_red);
        adapter.setOnLoadMoreListener(this, rvList);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens LectureFamousActivity on its first tab (extra_tab 0) for the tapped lecturer's
        // user id.
        Lecture lecture = (Lecture) adapter.getData().get(position);
        Intent intent = new Intent();
        intent.setClass(getBaseActivity(), LectureFamousActivity.class);
        // extra_id is put as an int, so the receiving activity must read it as an int extra.
        intent.putExtra("extra_id", lecture.getUserID());
        intent.putExtra("extra_tab", 0);
        startActivity(intent);
    }

    @Override
    protected void setViewData() {

    }

    @Override
    protected void setListener() {

    }
}
