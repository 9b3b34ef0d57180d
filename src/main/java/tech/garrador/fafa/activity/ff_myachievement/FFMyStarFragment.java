/*
 * Shows a two-column grid inside a pull-to-refresh list whose single cell carries a red-flower
 * count fetched from the server. The root view is inflated once and cached in mLayoutView, so
 * later onCreateView calls detach and return the same view with its already bound rvList and srl.
 * initView builds the adapter through creatView, and that has to happen before onResume, a pull or
 * a load-more reaches initNewData, because the callbacks use adapter and srl. Each successful
 * response replaces the adapter data with a one-element list and turns load-more off, so the grid
 * never holds more than one item.
 */
package tech.garrador.fafa.activity.ff_myachievement;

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

import org.json.JSONException;
import org.json.JSONObject;

import tech.garrador.fafa.R;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;
import tech.garrador.fafa.fragment.BaseFragment;
import tech.garrador.fafa.model.FFIndicatorDownModel;

public class FFMyStarFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private int pageIndex = 1;
    private final int pageSize = 10;
    private int type = 0;

    /**
     * Stores type under "extra_type" in the arguments bundle; onCreate reads it back, and the
     * arguments are kept across fragment recreation.
     */
    public static FFMyStarFragment newInstance(int type) {
        FFMyStarFragment fragment = new FFMyStarFragment();
        Bundle args = new Bundle();
        args.putInt("extra_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Falls back to 0 when the key is absent.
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
    private FFMyStartAdapter adapter;
    private View emptyView;

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A cached root that is still attached to an old container is removed from it first,
        // because a view that already has a parent cannot be added to the new one.
        if (mLayoutView != null) {
            ViewGroup parent = (ViewGroup) mLayoutView.getParent();
            if (parent != null) {
                parent.removeView(mLayoutView);
            }
        } else {
            mLayoutView = getCreateView(inflater, container);
            // Binding runs only on the first inflation, so the bound fields keep pointing at the
            // views of the cached root.
            ButterKnife.bind(this, mLayoutView);
        }
        return mLayoutView;
    }

    private View getCreateView(LayoutInflater inflater, ViewGroup container) {
        // With attachToRoot false the container only supplies layout params, and the fragment
        // manager attaches the returned view.
        return inflater.inflate(R.layout.ff_news_header_layout, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onRefresh() {
        // Restarts at page 1 and turns off load-more, so a scroll-triggered load cannot run while
        // the refresh is in flight.
        pageIndex = 1;
        adapter.setEnableLoadMore(false);
        initNewData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so the count is reloaded each time the page comes back to the
        // front.
        initNewData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // srl stays null until the view is bound; stopping the spinner here keeps it from still
        // showing when the page returns.
        if (srl != null) {
            srl.setRefreshing(false);
        }
    }

    private void creatView() {
        List<FFIndicatorDownModel> data = new ArrayList<>();
        adapter = new FFMyStartAdapter(data);
        GridLayoutManager mlayoutManager = new GridLayoutManager(getActivity(), 2);
        rvList.setLayoutManager(mlayoutManager);
        rvList.setAdapter(adapter);
        rvList.setHasFixedSize(true);
        srl.setOnRefreshListener(this);
        srl.setColorSchemeResources(R.color.coloAll);
        // Passing rvList lets the adapter watch that list's scrolling and call onLoadMoreRequested
        // when the end is reached.
        adapter.setOnLoadMoreListener(this, rvList);

        // Inflated against the list's parent only for layout params and not attached; it becomes
        // the adapter's empty view after a successful response.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.ff_empty_layout, (ViewGroup) rvList.getParent(), false);
        adapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {
            FFIndicatorDownModel mode = (FFIndicatorDownModel) adapter.getData().get(position);
        });

        rvList.setBackgroundColor(Color.parseColor("#F4F4F4"));
    }

    private void initNewData() {
        FFHttpRequestManager.requestGetRedFlowerCount(getBaseActivity(), new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object result) {
                // A missing or non-integer "redFlowerCount" throws JSONException, which is caught
                // below; in that case the data, the load-more state and the spinner are left as
                // they were.
                JSONObject jsonObject = (JSONObject) result;
                try {
                    int redFlowerCount = jsonObject.getInt("redFlowerCount");
                    FFIndicatorDownModel model = new FFIndicatorDownModel();
                    // The count travels in the model's id, which FFMyStartAdapter shows as "x"
                    // followed by the id, so a count of 7 is shown as "x7".
                    model.setId(redFlowerCount);
                    List<FFIndicatorDownModel> news = new ArrayList<>();
                    news.add(model);

                    adapter.setNewData(news);
                    adapter.setEnableLoadMore(false);
                    // Marks loading as finished with the end footer hidden, so no further
                    // load-more is triggered for this data.
                    adapter.loadMoreEnd(true);
                    srl.setRefreshing(false);
                    // Turns pull-to-refresh back on, since onLoadMoreRequested switches it off
                    // while a load runs.
                    srl.setEnabled(true);
                    adapter.setEmptyView(emptyView);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void errorBackup(String errorMsg) {
                // Shows the load-more failure state and re-enables pulling; the current items stay
                // in place.
                adapter.loadMoreFail();
                srl.setRefreshing(false);
                srl.setEnabled(true);
            }
        });

    }

    @Override
    public void onLoadMoreRequested() {
        // Turns pull-to-refresh off so it cannot overlap this load; both callbacks of initNewData
        // turn it back on.
        srl.setEnabled(false);
        pageIndex++;
        initNewData();
    }

}
