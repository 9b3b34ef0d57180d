/*
 * Shows a lecture's text-live sessions in a pull-to-refresh list and opens the text-live screen
 * for a tapped entry. The list is loaded a page at a time through a Retrofit call wrapped in
 * RxJava and filtered by the lecture id and a fixed liveStatus. onCreate builds the request's
 * filter map from the arguments, and initView must run after binding to build the adapter. Resume,
 * refresh and load-more all call initAdapterData and share pageIndex, mCurrentCounter, allCount
 * and isErr. The X-Total-Count response header sets the total that decides when load-more stops,
 * and isErr decides whether the next load-more moves on to a new page or repeats a failed one.
 */
package tech.garrador.fafa.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import tech.garrador.fafa.activity.old_activity.LiveTextActivity;
import tech.garrador.fafa.adapter.LectureTextLiveHistoryAdapter;
import tech.garrador.fafa.entity.TextLive;
import tech.garrador.fafa.network.retrofit.NetWorkManager;
import tech.garrador.fafa.network.retrofit.schedulers.SchedulerProvider;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;

public class LectureHistoryTextLiveFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;

    private int pageIndex = 1;
    private final int pageSize = 10;
    private LectureTextLiveHistoryAdapter adapter;
    private View emptyView; // 没有数据时的视图
    private Map<String, Object> map;
    private int lectureId;
    private int mCurrentCounter = 0;
    /**
     * True after a successful load, false after an error. onLoadMoreRequested reads it to request
     * the failed page again after a failure.
     */
    private Boolean isErr = true;   // 上次加载是否成功
    private int allCount = 0;
    private View mLayoutView;

    public static LectureHistoryTextLiveFragment newInstance(int id) {
        LectureHistoryTextLiveFragment fragment = new LectureHistoryTextLiveFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("extra_id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The filter map is built only when arguments exist. Every page request sends it with
            // the lecture id and the fixed liveStatus value 2.
            lectureId = getArguments().getInt("extra_id");

            map = new HashMap<>();
            map.put("lectureId", lectureId);
            map.put("liveStatus", 2);
        }
    }

    @Override
    protected void initInstance() {
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        initAdapterView();
        // initAdapterView has to run first, since it creates the adapter this call registers the
        // click handler on.
        initAdapterClickListener();
    }

    @Override
    protected void setViewData() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When the view is created again, the cached view is detached from its old parent before
        // being returned. Binding happens only on the first inflation.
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
        return inflater.inflate(R.layout.fragment_common_list, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onRefresh() {
        // Page 1 makes onNext replace the list. Load-more is off until onNext, onError or the
        // offline branch turns it back on.
        pageIndex = 1;
        adapter.setEnableLoadMore(false);
        initAdapterData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume restarts at page 1, replacing all rows loaded before.
        pageIndex = 1;
        initAdapterData();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (srl != null) {
            srl.setRefreshing(false);
        }
    }

    /**
     *
     * 初始化适配器
     */
    private void initAdapterView() {
        //适配器初始化用的空数据列表
        List<TextLive> stack = new ArrayList<>();
        // Starts empty; rows arrive only through setNewData and addData in initAdapterData.
        adapter = new LectureTextLiveHistoryAdapter(getActivity(), stack);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(adapter);
        rvList.setHasFixedSize(true);
        srl.setOnRefreshListener(this);
        srl.setColorSchemeResources(R.color.colorPrimary);
        adapter.setOnLoadMoreListener(this, rvList);
        // Inflated against rvList's parent only for layout parameters and not attached; it is
        // handed to the adapter in onComplete.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.common_empty, (ViewGroup) rvList.getParent(), false);
        emptyView = view;
    }

    /**
     *
     * 初始化适配器的点击事件
     */
    private void initAdapterClickListener() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The tapped row's lecture id, room id, title and maximum user count go to
            // LiveTextActivity, with "extra_type" set to false.
            TextLive obj = (TextLive) adapter.getData().get(position);
            Intent pptIntent = new Intent(getActivity(), LiveTextActivity.class);
            pptIntent.putExtra("extra_type", false);
            pptIntent.putExtra("extra_id", obj.getLectureId());
            pptIntent.putExtra("extra_restrictions", obj.getRoomId());
            pptIntent.putExtra("title", obj.getTitle());
            pptIntent.putExtra("maxCount", obj.getMaxUserCount());
            startActivity(pptIntent);
        });
    }

    /**
     *
     * 操作向适配器添加数据
     */
    private void initAdapterData() {
        if (Utility.isInternetAvailable(getActivity())) {
            NetWorkManager.getRequestApi()
                    .getTextLives(getHeaders("fafa-app"), map, pageIndex, pageSize)
                    .compose(bindToLifecycle())
                    .compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(new Observer<Response<List<TextLive>>>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            // Only a page-1 load shows the refresh spinner; later pages rely on
                            // the adapter's load-more state instead.
                            if (pageIndex == 1) {
                                srl.setRefreshing(true);
                            }
                        }

                        @Override
                        public void onNext(Response<List<TextLive>> response) {
                            // A non-successful HTTP status is passed to onError with the response
                            // message. That is a plain method call, so it does not end the stream,
                            // and onComplete can still run afterwards.
                            if (response.isSuccessful()) {
                                if (pageIndex == 1) {
                                    adapter.setNewData(response.body());
                                } else {
                                    adapter.addData(response.body());
                                }
                                // mCurrentCounter is the number of rows now held across all loaded
                                // pages, and onLoadMoreRequested compares it with allCount.
                                mCurrentCounter = adapter.getData().size();
                                adapter.loadMoreComplete();
                                adapter.setEnableLoadMore(true);
                                // With pageSize 10 and a header of 25, the counter goes 10, 20,
                                // 25, and at 25 load-more ends. Without the header, allCount
                                // equals the rows already loaded, so the next load-more ends at
                                // once.
                                if (!TextUtils.isEmpty(response.headers().get("X-Total-Count"))) {
                                    allCount = Integer.valueOf(response.headers().get("X-Total-Count"));
                                } else {
                                    allCount = mCurrentCounter;
                                }
                                isErr = true;
                                if (srl.isRefreshing()) {
                                    srl.setRefreshing(false);
                                }
                            } else {
                                onError(new Throwable(response.message()));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Makes the next onLoadMoreRequested fetch the failed page again.
                            isErr = false;
                            srl.setRefreshing(false);
                            // Unlike the offline branch, pageIndex is kept here. The retry of the
                            // same page comes from isErr in onLoadMoreRequested.
                            if (pageIndex != 1) {
                                adapter.loadMoreFail();
                            } else {
                                adapter.setEnableLoadMore(true);
                            }
                            ToastUtil.showToast(e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                            // onComplete also follows the non-successful path in onNext, so the
                            // spinner stops and the empty view is attached after any delivered
                            // response.
                            srl.setRefreshing(false);
                            adapter.setEmptyView(emptyView);
                        }
                    });
        } else {
            ToastUtil.showToast("网络连接不上，请检查网络连接");
            // Offline, a later page is undone by decrementing pageIndex. isErr is always true on
            // this path, since onLoadMoreRequested either finds it true or sets it true before
            // calling. So the next load-more's increment requests the same page again: page 3
            // falls back to 2, then returns to 3.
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

    /**
     *
     * 加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        srl.setEnabled(false);
        // Fewer rows than one page means the first page was short and nothing more exists; with 7
        // rows, loading ends without a request.
        if (adapter.getData().size() < pageSize) {
            adapter.loadMoreEnd(true);
        } else {
            // allCount is set in onNext; once the loaded rows reach it, loading ends.
            if (mCurrentCounter >= allCount) {
                adapter.loadMoreEnd(true);//数据全部加载完毕
            } else {
                // After an error, the next load-more call resets the flag and fetches the failed
                // page again.
                if (isErr) {
                    pageIndex++;
                    initAdapterData();
                } else {
                    isErr = true;
                    initAdapterData();
                }
            }
        }
        // The swipe is turned back on before this method returns, so it stays disabled only during
        // this call, not while the request is pending.
        srl.setEnabled(true);
    }
}
