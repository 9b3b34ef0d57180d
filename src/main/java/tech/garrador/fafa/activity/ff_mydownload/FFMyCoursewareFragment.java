/*
 * Builds the same two-column, pull-to-refresh list shell as the star page, backed by
 * FFMyDownloadListAdapter. The root view is inflated once, cached in mLayoutView and reused on
 * later onCreateView calls. initView creates the adapter through creatView before onResume or a
 * pull reaches initNewData, which uses adapter and srl. The adapter starts with an empty list and
 * initNewData adds nothing to it: it stops the spinner, re-enables pulling and installs the empty
 * layout, so that layout is what the list shows.
 */
package tech.garrador.fafa.activity.ff_mydownload;

import android.content.Context;
import android.graphics.Color;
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
import tech.garrador.fafa.fragment.BaseFragment;
import tech.garrador.fafa.model.FFIndicatorDownModel;

public class FFMyCoursewareFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private int pageIndex = 1;
    private final int pageSize = 10;
    private int type = 0;

    /**
     * Stores type under "extra_type" in the arguments bundle, which onCreate reads back.
     */
    public static FFMyCoursewareFragment newInstance(int type) {
        FFMyCoursewareFragment fragment = new FFMyCoursewareFragment();
        Bundle args = new Bundle();
        args.putInt("extra_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Uses 0 when the key is absent.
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
        // A cached root still attached to an earlier container is removed from it before being
        // returned, because a view with a parent cannot be added again.
        if (mLayoutView != null) {
            ViewGroup parent = (ViewGroup) mLayoutView.getParent();
            if (parent != null) {
                parent.removeView(mLayoutView);
            }
        } else {
            mLayoutView = getCreateView(inflater, container);
            // Binding runs only when the root is first inflated, so the fields stay tied to the
            // cached views.
            ButterKnife.bind(this, mLayoutView);
        }
        return mLayoutView;
    }

    private View getCreateView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the fragment manager attaches the returned view.
        return inflater.inflate(R.layout.ff_news_header_layout, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onRefresh() {
        // Back to page 1, with load-more turned off while the refresh runs.
        pageIndex = 1;
        adapter.setEnableLoadMore(false);
        initNewData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, resetting the refresh control and the empty view each time.
        initNewData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // srl is null until binding has run.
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
        // Registers this fragment as the load-more listener driven by rvList's scrolling.
        adapter.setOnLoadMoreListener(this, rvList);

        // Inflated against the list's parent for its layout params only; initNewData installs it
        // as the empty view.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.ff_empty_layout, (ViewGroup) rvList.getParent(), false);
        adapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {
            FFIndicatorDownModel mode = (FFIndicatorDownModel) adapter.getData().get(position);
        });

        rvList.setBackgroundColor(Color.parseColor("#F4F4F4"));
    }

    private void initNewData() {
        // Stops any spinner started by a pull, so it does not keep showing.
        srl.setRefreshing(false);
        srl.setEnabled(true);
        // With no items in the adapter, the empty layout fills the list.
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void onLoadMoreRequested() {
    }

}
