/*
 * Shows a two-column grid of live-stream products filtered by one tag, read from the "type"
 * argument, and reloads it on pull-down or whenever the page is marked visible to the user.
 * initView wires the grid, the adapter, the click handler and the refresh listener.
 * initTypeLiveData is the single loader, reached from initData, onRefresh and setUserVisibleHint.
 * It always asks for page 1 with up to 200 items, so this list has no load-more. The inflated
 * layout is kept in mLayoutView and returned again on later onCreateView calls, so the bound
 * rvList and srl fields and the adapter's data outlive view recreation.
 */
package tech.garrador.fafa.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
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
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.activity.old_activity.BaseActivity;
import tech.garrador.fafa.adapter.LiveListAdapter;
import tech.garrador.fafa.entity.LiveChatRoomProducts;
import tech.garrador.fafa.ffcommonmanager.FFJumpManager;
import tech.garrador.fafa.network.retrofit.NetWorkManager;
import tech.garrador.fafa.network.retrofit.schedulers.SchedulerProvider;
import tech.garrador.fafa.util.ToastUtil;

/**
 * 按照类型分
 * 直播列表
 */
public class LiveTypeListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Cached root view. It is non-null after the first onCreateView, and the views bound into
     * rvList and srl belong to it.
     */
    private View mLayoutView;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;

    /**
     * Tag sent as the "tags" query value. It stays the empty string when the fragment has no
     * arguments.
     */
    private String liveType = "";
    private List<LiveChatRoomProducts> chatRoomProducts = new ArrayList<>();
    private LiveListAdapter liveListAdapter = new LiveListAdapter(getActivity(), chatRoomProducts);
    private String roomPassword = "";

    public LiveTypeListFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getString returns null when the bundle has no "type" key, so liveType can become
            // null here and is then sent as a null tag.
            liveType = getArguments().getString("type");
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
        rvList.setBackgroundColor(Color.parseColor("#F3F3F3"));
        srl.setColorSchemeResources(R.color.line_red);
        srl.setOnRefreshListener(this);
        // Two columns, laid out vertically by default.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),2);
        rvList.setLayoutManager(gridLayoutManager);
        rvList.setHasFixedSize(true);
        // Tapping a card opens the live-room detail for that card's product id. position indexes
        // the adapter's current data, and the cast requires the host activity to be a
        // BaseActivity.
        liveListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // 跳转直播详情
                LiveChatRoomProducts chatRoomProducts = (LiveChatRoomProducts) adapter.getData().get(position);
                FFJumpManager.courseListJumpToLiveRoomDetail((BaseActivity) getActivity(),
                        chatRoomProducts.getProductId());
            }
        });
        rvList.setAdapter(liveListAdapter);
    }

    @Override
    protected void initData() {
        initTypeLiveData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Reuse path: a View can have only one parent, so the cached layout is detached from the
        // container it was last added to before it is returned again. Without this, Android throws
        // when the fragment manager adds it to the new container.
        if (mLayoutView != null) {
            ViewGroup parent = (ViewGroup) mLayoutView.getParent();
            if (parent != null) {
                parent.removeView(mLayoutView);
            }
        } else {
            // First call only: inflate without attaching, because the fragment manager adds the
            // returned view itself, and bind the ButterKnife fields once so they keep pointing at
            // this cached view.
            mLayoutView = getCreateView(inflater, container);
            ButterKnife.bind(this, mLayoutView);
        }
        return mLayoutView;
    }

    // 加载布局
    private View getCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_live_type_list, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before onCreateView, which is why srl is null-checked. Each time the page
        // becomes visible, liveType is read again from the arguments and the list is reloaded with
        // the spinner shown.
        if (isVisibleToUser) {
            if (getArguments() != null) {
                liveType = getArguments().getString("type");
            }
            if (srl != null) {
                srl.setRefreshing(true);
            }
            initTypeLiveData();
        }
    }

    private void initTypeLiveData() {
        // Query for the single page: pageIndex 1, pageSize 200, tags set to liveType. Matches
        // beyond the first 200 are not requested by this loader.
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", 1);
        map.put("pageSize", 200);
        map.put("tags", this.liveType);

        // The request passes through the base class's lifecycle transformer and the scheduler
        // transformer before subscribing. The spinner shown in onSubscribe is stopped in either
        // onError or onComplete.
        NetWorkManager.getRequestApi().getLiveChatRoomProducts(getHeaders("fafa-app"), map)
                .compose(bindToLifecycle())
                .compose(SchedulerProvider.getInstance().<Response<List<LiveChatRoomProducts>>>applySchedulers())
                .subscribe(new Observer<Response<List<LiveChatRoomProducts>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (srl != null) {
                            srl.setRefreshing(true);
                        }
                    }

                    @Override
                    public void onNext(Response<List<LiveChatRoomProducts>> response) {
                        // Only a 2xx response is used. Any other status leaves the list unchanged,
                        // and onComplete then just stops the spinner. A non-null body replaces the
                        // adapter data; a null body installs the empty-data view instead.
                        if (response.isSuccessful()) {
                            List<LiveChatRoomProducts> chatRoomProducts = new ArrayList<>();
                            List<LiveChatRoomProducts> body = response.body();
                            if (body != null) {
                                liveListAdapter.setNewData(body);
                            } else {
                                View view = LayoutInflater.from(FafaApplication.getInstance()).inflate(R.layout.base_empty_data, rvList, false);
                                liveListAdapter.setEmptyView(view);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (srl != null) {
                            srl.setRefreshing(false);
                        }
                        // The throwable's message is shown as it is and may be null.
                        ToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        if (srl != null) {
                            srl.setRefreshing(false);
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the same single page with the current liveType.
        initTypeLiveData();
    }

}
