/*
 * Shows a paged list of columns with swipe-to-refresh and load-more, ten per page, and opens
 * AudioInfoListActivity for a tapped column. initColumnView wires up the adapter, the layout
 * manager and the listeners, then initProductGroupsData fetches the page named by pageIndex.
 * Refresh resets pageIndex to 1, and load-more increments it. The callbacks either replace or
 * append the data and decide whether more pages remain. When a later page fails, pageIndex is
 * stepped back, so the next load-more asks for that same page again.
 */
package tech.garrador.fafa.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.activity.old_activity.AudioInfoListActivity;
import tech.garrador.fafa.adapter.AudioListAdapter;
import tech.garrador.fafa.entity.Column;
import tech.garrador.fafa.ffcommon.FFTostTools;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;

public class AudioListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;

    private int pageIndex = 1;
    private final int pageSize = 10;
    private int mCurrentCounter = 0;
    private Boolean isErr = true;

    private int allCount = 0;
    private AudioListAdapter adapter;

    private View mLayoutView;
    private View emptyView;

    public AudioListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        initColumnView();
        initProductGroupsData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout is kept across view re-creation: a kept view is detached from its
        // old parent so it can be returned again, and ButterKnife binds only on the first
        // inflation.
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
        return inflater.inflate(R.layout.fragment_audio_list, container, false);
    }

    @Override
    protected void initInstance() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);


    }


    @Override
    protected void setViewData() {

    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        // Load-more is switched off before the page-1 reload so that it does not fire during the
        // refresh.
        adapter.setEnableLoadMore(false);
        initProductGroupsData();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        // srl is null if the view was never bound; otherwise this stops a spinner left running
        // when the fragment pauses.
        if (srl != null) {
            srl.setRefreshing(false);
        }
    }

    private void initColumnView() {
        final ArrayList<Column> list = new ArrayList<>();
        adapter = new AudioListAdapter(getActivity(), list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(adapter);
        rvList.setHasFixedSize(true);

        srl.setOnRefreshListener(this);
        srl.setColorSchemeResources(R.color.colorAccent);
        // Registers this fragment to be called when scrolling rvList reaches the load-more footer.
        adapter.setOnLoadMoreListener(this, rvList);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's current data, so items from appended pages are found by
                // their position too.
                Column column = (Column) adapter.getData().get(position);

                Intent intent = new Intent(getActivity(), AudioInfoListActivity.class);
                intent.putExtra("Column", column);
                startActivity(intent);

            }
        });

        // Inflated against rvList's parent for its layout params but not attached; it becomes the
        // adapter's empty view after each successful load.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, (ViewGroup) rvList.getParent(), false);
    }

    private void initProductGroupsData() {
        if (Utility.isInternetAvailable(FafaApplication.getInstance())) {
            FFHttpRequestManager.requestGetColumnsList(getBaseActivity(), "", 0, false, 0, false, 3,
                    0, false, "newest", false, pageIndex, pageSize, new FFHttpRequestManager.BackUpCallBack() {
                        @Override
                        public void successfulBackup(Object object) {
                            List<Column> columns = (List<Column>) object;

                            // Page 1 replaces the data; fewer than pageSize items, for example 7
                            // of 10, means no further page exists, so load-more is ended.
                            if (pageIndex == 1) {
                                adapter.setNewData(columns);
                                if (columns.size() < pageSize) {
                                    adapter.setEnableLoadMore(false);
                                    adapter.loadMoreEnd(true);
                                }

                            } else {
                                adapter.addData(columns);
                                adapter.loadMoreComplete();
                                // For example, page 3 returning 4 items ends load-more, while a
                                // full page of 10 keeps it enabled for page 4.
                                if (pageIndex > 1 && columns.size() < pageSize) {
                                    adapter.setEnableLoadMore(false);
                                    adapter.loadMoreEnd(true);

                                } else {
                                    adapter.setEnableLoadMore(true);
                                }
                            }
                            // Re-enables swipe refresh, which onLoadMoreRequested had disabled.
                            srl.setRefreshing(false);
                            srl.setEnabled(true);
                            adapter.setEmptyView(emptyView);
                        }

                        @Override
                        public void errorBackup(String errMsg) {
                            // Only later pages mark the load-more footer as failed. A first-page
                            // error turns load-more back on.
                            if (pageIndex != 1) {
                                // Stepping pageIndex back makes the retry ask for the same page: a
                                // failed page 3 leaves pageIndex at 2, and the next load-more
                                // raises it to 3 again.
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
            // Without a connection no request is sent, and the footer and pageIndex are rolled
            // back just as in errorBackup.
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
        // Swipe refresh is disabled while the next page loads, so a refresh can't reset pageIndex
        // mid-request; both callbacks enable it again.
        srl.setEnabled(false);

        pageIndex++;
        initProductGroupsData();
    }
}
