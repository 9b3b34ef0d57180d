/*
 * Indicator download list. The base class's initView builds a two-column grid with
 * FFMyDownloadListAdapter, pull-to-refresh and an empty view. onResume and a pull both call
 * initNewData, which loads the whole list in one request and turns paging off. A tap passes the
 * item to downloadIndicator, which saves the file under the name the adapter checks and then
 * redraws that row. The inflated view is cached in mLayoutView and reused when the view is created
 * again.
 */
package tech.garrador.fafa.activity.ff_mydownload;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.ffcommon.FFFileTools;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;
import tech.garrador.fafa.fragment.BaseFragment;
import tech.garrador.fafa.model.FFIndicatorDownModel;
import tech.garrador.fafa.util.Utility;

/**
 * 我的指标: the indicator files the user can download. A tap downloads the item's file to
 * /FaFa/indicatorsDown/, where the list adapter looks for it.
 */
public class FFMyDownloadFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Read back from "extra_type" in onCreate; it stays 0 without arguments.
     */
    private int type = 0;

    public static FFMyDownloadFragment newInstance(int type) {
        FFMyDownloadFragment fragment = new FFMyDownloadFragment();
        Bundle args = new Bundle();
        args.putInt("extra_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("extra_type", 0);
        }
    }

    @Override
    protected void initView() {
        creatView();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initInstance() {

    }

    @Override
    protected void setViewData() {

    }

    private View mLayoutView;
    private FFMyDownloadListAdapter adapter;
    private View emptyView;

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A cached view is detached from its old parent before it is returned again. ButterKnife
        // binds only on the first inflation.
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
        return inflater.inflate(R.layout.ff_news_header_layout, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onRefresh() {
        // Paging is switched off during a pull, and initNewData keeps it off.
        adapter.setEnableLoadMore(false);
        initNewData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list reloads on every resume, so the rows show the current download state when the
        // user returns.
        initNewData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Guarded because srl is bound only after the view has been created.
        if (srl != null) {
            srl.setRefreshing(false);
        }
    }

    private void creatView() {
        List<FFIndicatorDownModel> data = new ArrayList<>();
        adapter = new FFMyDownloadListAdapter(data);
        GridLayoutManager mlayoutManager = new GridLayoutManager(getActivity(), 2);
        rvList.setLayoutManager(mlayoutManager);
        rvList.setAdapter(adapter);
        rvList.setHasFixedSize(true);
        srl.setOnRefreshListener(this);
        srl.setColorSchemeResources(R.color.coloAll);
        adapter.setOnLoadMoreListener(this, rvList);

        // Inflated with rvList's parent for layout params but not attached; both result callbacks
        // hand it to the adapter.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.ff_empty_layout, (ViewGroup) rvList.getParent(), false);
        adapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {
            // position indexes the adapter's current data.
            FFIndicatorDownModel mode = (FFIndicatorDownModel) adapter.getData().get(position);
            downloadIndicator(mode, position);
        });

        rvList.setBackgroundColor(Color.parseColor("#F4F4F4"));
    }

    /**
     * Downloads the entry the list shows (the first child of version 0 or 2) under the name the
     * adapter checks, then redraws the row. An entry without such a child or already on disk is
     * left alone.
     */
    private void downloadIndicator(FFIndicatorDownModel mode, final int position) {
        // Only the first child with version 0 or 2 is used, and the method returns after it
        // whether or not a download starts. Without such a child nothing happens.
        for (FFIndicatorDownModel.FFIndicatorDownChildModel child : mode.getZhiBiaoVos()) {
            if (child.getVersion() == 0 || child.getVersion() == 2) {
                // Example: name "MACD" with id 7 gives the file "MACD7.tn6" in the
                // /FaFa/indicatorsDown/ folder.
                String path = Utility.getFilePath("/FaFa/indicatorsDown/", child.getName() + String.valueOf(child.getId()) + ".tn6", FafaApplication.getInstance());
                if (!FFFileTools.isFileExit(path)) {
                    // The Handler takes the looper of the thread where the item click runs, so
                    // handleMessage can update the adapter.
                    Utility.downloadStore(child.getUrl(), path, new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            // what=4: the file is saved.
                            if (msg.what == 4) {
                                // position is the one captured at the tap; the row redraws to show
                                // the saved file.
                                adapter.notifyItemChanged(position);
                            }
                        }
                    });
                }
                return;
            }
        }
    }

    /**
     * The request returns the whole list at once, so paging ends after the first load.
     */
    private void initNewData() {
        FFHttpRequestManager.requestGetIndicatorsDown(getBaseActivity(), new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object result) {
                // Unchecked cast: the request passes a List of FFIndicatorDownModel as its result.
                List<FFIndicatorDownModel> news = (List<FFIndicatorDownModel>) result;
                adapter.setNewData(news);
                adapter.setEnableLoadMore(false);
                // The whole list has arrived, so loading more is ended, and true hides the end
                // footer.
                adapter.loadMoreEnd(true);
                srl.setRefreshing(false);
                srl.setEnabled(true);
                // The empty view is set after the data, so it shows only when the list is empty.
                adapter.setEmptyView(emptyView);
            }

            @Override
            public void errorBackup(String errorMsg) {
                // A failed load keeps the current rows and only stops the refresh indicator.
                srl.setRefreshing(false);
                srl.setEnabled(true);
                adapter.setEmptyView(emptyView);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Any load-more request ends at once, since the server sends no further pages.
        adapter.loadMoreEnd(true);
    }

}
