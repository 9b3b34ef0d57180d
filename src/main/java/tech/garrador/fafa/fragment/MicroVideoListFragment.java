/*
 * Shows one lecturer's short videos in a two-column staggered grid, fetched 10 at a time with
 * pull-to-refresh and load-more. The lecturer id arrives through newInstance as an int argument.
 * It is stored as a string and parsed back to an int for each request and for the player screen.
 * Paging works as in the live-room list: onRefresh resets pageIndex, onLoadMoreRequested advances
 * it, and a failed later page rolls it back, with swipe-refresh and load-more kept from running
 * together. Loading starts from initView rather than initData. Tapping a video opens the player
 * activity with that position.
 */
package tech.garrador.fafa.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.activity.ff_home.FFMicroVideoListActivity;
import tech.garrador.fafa.adapter.MicroVideoListAdapter;
import tech.garrador.fafa.entity.MicroVideo;
import tech.garrador.fafa.ffcommon.FFTostTools;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;

/**
 * 小视频列表
 * 列表区：只有分页 没有类别tab栏
 */
public class MicroVideoListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener
        , BaseQuickAdapter.RequestLoadMoreListener {

    private View mLayoutView;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;

    private int pageIndex = 1;
    private final int pageSize = 10;
    private int mCurrentCounter = 0;
    private Boolean isErr = true;
    private MicroVideoListAdapter adapter;
    private int allCount = 0;
    private View emptyView;

    /**
     * Lecturer id as a string. It stays "0" unless a non-zero id was passed in the arguments.
     */
    private String lectureId = "0";

    public MicroVideoListFragment() {
    }

    // 显示哪个专栏的小视频列表
    public static MicroVideoListFragment newInstance(int lectureId) {
        // The id travels in the arguments bundle, so it is restored along with the fragment, and
        // onCreate reads it back.
        MicroVideoListFragment fragment = new MicroVideoListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("lectureId", lectureId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getInt returns 0 when the key is absent, so a 0 leaves lectureId at its default.
            int keyWord = getArguments().getInt("lectureId");
            if (keyWord != 0) {
                lectureId = String.valueOf(keyWord);
            }
        }
    }

    @Override
    protected void initInstance() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void setViewData() {

    }

    @Override
    protected void initView() {
        initMicroView();
        // The first page is requested right after the adapter exists, because initMicroVideoData
        // uses both adapter and srl.
        initMicroVideoData();
    }

    @Override
    protected void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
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
        // Reuses the live-room list layout, which supplies the rv_list and srl ids bound here.
        return inflater.inflate(R.layout.fragment_live_vip, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        // Load-more is switched off so the footer cannot request another page while page 1 is
        // reloaded.
        adapter.setEnableLoadMore(false);
        initMicroVideoData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (srl != null) {
            srl.setRefreshing(false);
        }
    }


    // 小视频列表
    private void initMicroView() {
        List<MicroVideo> dataList = new ArrayList<>();
        adapter = new MicroVideoListAdapter(getActivity(), dataList);

        // Two vertical columns whose items can differ in height.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(adapter);
        rvList.setHasFixedSize(true);
        srl.setOnRefreshListener(this);
        srl.setColorSchemeResources(R.color.colorPrimary);
        adapter.setOnLoadMoreListener(this, rvList);
        adapter.setOnItemClickListener(
                (adapter1, view, position) -> {
                    // 进入短视频播放页
                    new ArrayList<>();
                    // results holds the tapped item and every item after it. The loop walks down
                    // from the last index to position, and the reverse restores list order.
                    // Example: with 5 videos and a tap at 2, the loop adds 4, 3 and 2, and the
                    // reverse gives 2, 3, 4.
                    List<MicroVideo> list = this.adapter.getData();
                    List<MicroVideo> results = new ArrayList<>();
                    for (int i = list.size() - 1; i >= position; i--) {
                        results.add(list.get(i));
                    }
                    Collections.reverse(results);

                    // Only the tapped position and the numeric lecturer id go to the player.
                    // Integer.valueOf parses lectureId back, giving 0 when no id was set.
                    Intent intent = new Intent(getActivity(), FFMicroVideoListActivity.class);
                    // The player lists the same lecturer's videos and starts at the tapped one.
                    intent.putExtra("nowPosition", position);
                    intent.putExtra("lectureId", Integer.valueOf(lectureId));
                    startActivity(intent);
                });
        // This list uses its own empty-view layout, sized against rvList's parent but not attached
        // to it.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.base_empty_column_course, (ViewGroup) rvList.getParent(), false);
    }

    // 获取小视频数据
    private void initMicroVideoData() {
        // When offline no request is made: a toast shows, the spinner stops and a load-more page is marked failed.
        boolean netState = Utility.isInternetAvailable(FafaApplication.getInstance());
        if (netState) {
            // The spinner is shown here only for page 1; a later page shows progress in the
            // load-more footer instead.
            if (pageIndex == 1) {
                srl.setRefreshing(true);
            }
            // Parsing succeeds because lectureId is either "0" or String.valueOf of an int.
            int aId = Integer.valueOf(lectureId);
            FFHttpRequestManager
                    .requestGetShortVideosList(getBaseActivity(),
                            aId, pageIndex, pageSize, new FFHttpRequestManager.BackUpCallBack() {
                                @Override
                                public void successfulBackup(Object object) {
                                    List<MicroVideo> list = (List<MicroVideo>) object;
                                    // Page 1 replaces the grid, and fewer than 10 items ends
                                    // load-more. Example: 23 videos arrive as pages of 10, 10 and
                                    // 3, and the short third page ends it.
                                    if (pageIndex == 1) {
                                        adapter.setNewData(list);
                                        if (list.size() < pageSize) {
                                            adapter.setEnableLoadMore(false);
                                            adapter.loadMoreEnd(true);
                                        }
                                        Log.e("xxk", "refresh：1111111111111111");
                                    } else {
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
                                    // Re-enables swipe-refresh, which onLoadMoreRequested turned
                                    // off, and installs the empty view only once a response has
                                    // arrived.
                                    srl.setRefreshing(false);
                                    srl.setEnabled(true);
                                    adapter.setEmptyView(emptyView);
                                }

                                @Override
                                public void errorBackup(String errMsg) {
                                    // Only a load-more failure marks the footer as failed, which
                                    // lets the user retry. A failed refresh turns
                                    // load-more back on.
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
        // Blocks pull-to-refresh while a page is appended, then advances the page. errorBackup and
        // the offline branch step it back if loading fails.
        srl.setEnabled(false);
        pageIndex++;
        initMicroVideoData();
    }
}
