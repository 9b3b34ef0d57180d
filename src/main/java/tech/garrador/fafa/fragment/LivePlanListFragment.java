/*
 * Shows recommended live rooms in a two-column grid with pull-to-refresh, and opens a room's
 * detail screen when one is tapped. onCreateView inflates the layout once and binds the views with
 * ButterKnife. initView then sets up the grid, the empty view and the refresh listener on those
 * bound views. The data comes from one request for up to 50 recommended rooms, sent from initData,
 * from each refresh gesture and each time the fragment is reported visible. The spinner starts
 * when the request is subscribed and stops when it completes or fails.
 */
package tech.garrador.fafa.fragment;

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

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.old_activity.BaseActivity;
import tech.garrador.fafa.adapter.LiveListAdapter;
import tech.garrador.fafa.entity.LiveChatRoomProducts;
import tech.garrador.fafa.ffcommonmanager.FFJumpManager;
import tech.garrador.fafa.network.retrofit.NetWorkManager;
import tech.garrador.fafa.network.retrofit.schedulers.SchedulerProvider;
import tech.garrador.fafa.util.ToastUtil;

public class LivePlanListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private View mLayoutView;
    @BindView(R.id.rv_live_play_list)
    RecyclerView rvLivePlayList;
    @BindView(R.id.srl)
    SwipeRefreshLayout srlLive;
    private View emptyView;
    //推荐直播
    private List<LiveChatRoomProducts> liveRecomments = new ArrayList<>();
    /**
     * Built when the fields are initialised, wrapping the empty liveRecomments list; each
     * successful load replaces its data through setNewData rather than changing this list.
     */
    private LiveListAdapter liveListAdapter = new LiveListAdapter(getBaseActivity(), liveRecomments);
    private String roomPassword = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initInstance() {

    }

    @Override
    protected void initView() {
        // Inflated against the RecyclerView's parent only to get layout parameters (attachToRoot
        // is false). It needs rvLivePlayList to be bound already, so this must run after
        // onCreateView has bound the views.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty_list, (ViewGroup) rvLivePlayList.getParent(), false);
        initRecommendLiveView();
        srlLive.setColorSchemeResources(R.color.gray_light);
        srlLive.setOnRefreshListener(this);
    }

    //设置推荐直播的显示视图
    private void initRecommendLiveView() {
        rvLivePlayList.setBackgroundColor(Color.parseColor("#F3F3F3"));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        rvLivePlayList.setLayoutManager(gridLayoutManager);
        rvLivePlayList.setAdapter(liveListAdapter);
        // The adapter shows this view whenever it has no items, including before the first
        // response and after a response with an empty list.
        liveListAdapter.setEmptyView(emptyView);
        liveListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the tapped item from the adapter's current data, so it matches the last
                // loaded list; only the product id is passed on.
                LiveChatRoomProducts liveChatRoomProducts = (LiveChatRoomProducts) adapter.getData().get(position);
                FFJumpManager.courseListJumpToLiveRoomDetail((BaseActivity) getActivity(), liveChatRoomProducts.getProductId());
            }
        });
    }

    @Override
    protected void setViewData() {
    }

    @Override
    protected void initData() {
        initRecommendLiveData();
    }

    @Override
    protected void setListener() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept when the fragment's view is recreated. On later calls the cached view
        // is detached from its old parent, because Android will not add a view that already has
        // one. It is not inflated or bound again, so the bound fields and the adapter state carry
        // over.
        if (mLayoutView != null) {
            ViewGroup viewGroup = (ViewGroup) mLayoutView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(mLayoutView);
            }
        } else {
            mLayoutView = getCreateView(inflater, container);
            ButterKnife.bind(this, mLayoutView);
        }
        return mLayoutView;
    }

    private View getCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_live_plan_list, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // srlLive is still null when the hint arrives before onCreateView has bound the views; the
        // request is sent anyway, and its callbacks check srlLive again.
        if (isVisibleToUser) {
            if (srlLive != null) {
                srlLive.setRefreshing(true);
            }
            initRecommendLiveData();
        }
    }

    private void initRecommendLiveData() {
        // 创建一个HashMap
        Map<String, Object> requestParams = new HashMap<>();
        // 添加请求参数
        requestParams.put("pageIndex", 1);
        // Only the first page of at most 50 rooms is requested; there is no paging, so any further
        // rooms are never loaded.
        requestParams.put("pageSize", 50);
        requestParams.put("recommend", true);
        // bindToLifecycle ties the subscription to this fragment's lifecycle, so the callbacks are
        // dropped once that lifecycle ends.
        NetWorkManager.getRequestApi()
                .getLiveChatRoomProducts(getHeaders("fafa-app"), requestParams)
                .compose(this.<Response<List<LiveChatRoomProducts>>>bindToLifecycle())
                .compose(SchedulerProvider.getInstance().<Response<List<LiveChatRoomProducts>>>applySchedulers())
                .subscribe(new Observer<Response<List<LiveChatRoomProducts>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (srlLive != null) {
                            srlLive.setRefreshing(true);
                        }
                    }

                    @Override
                    public void onNext(Response<List<LiveChatRoomProducts>> listResponse) {
                        if (listResponse.isSuccessful()) {
                            List<LiveChatRoomProducts> recommentvSLiveRoomList = listResponse.body();
                            // A successful response with a null body keeps the current data, and
                            // onComplete then stops the spinner.
                            if (recommentvSLiveRoomList != null) {
                                liveListAdapter.setNewData(recommentvSLiveRoomList);
                            }
                        } else {
                            // A non-2xx response is sent to this observer's own onError, so its
                            // HTTP message is toasted and the spinner stops just as it does for a
                            // network failure.
                            onError(new Throwable(listResponse.message()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(e.getMessage());
                        if (srlLive != null && srlLive.isRefreshing()) {
                            srlLive.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (srlLive != null && srlLive.isRefreshing()) {
                            srlLive.setRefreshing(false);
                        }
                    }
                });

    }

    @Override
    public void onRefresh() {
        initRecommendLiveData();
    }
}
