/*
 * Shows a paged list of coupons of one kind, taken from the "type" argument, fetched ten at a time
 * and shown in a VipTicketListAdapter with swipe-refresh and load-more. initCouponsData is the
 * single loader. On page 1 it replaces the adapter's data, and on later pages it appends. The
 * X-Total-Count header sets allCount, which onLoadMoreRequested compares with the loaded count to
 * decide whether to stop. isErr lets a failed page be requested again instead of skipped. When
 * type is 1, tapping an item fetches its template's details and shows them in an alert.
 */
package tech.garrador.fafa.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.adapter.VipTicketListAdapter;
import tech.garrador.fafa.entity.Coupons;
import tech.garrador.fafa.model.FFCouponModel;
import tech.garrador.fafa.network.retrofit.NetWorkManager;
import tech.garrador.fafa.network.retrofit.schedulers.SchedulerProvider;
import tech.garrador.fafa.util.FastJsonPaser;
import tech.garrador.fafa.util.ToastUtil;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link TicketListFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class TicketListFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    /**
     * Only the starting list handed to the adapter. Later loads go through setNewData/addData, so
     * loaded items are read from adapter.getData().
     */
    private List<Coupons> coupons = new ArrayList<>();
    private View emptyView;
    private View mLayoutView;

    /**
     * Sent with every coupon request and to the adapter. Item taps are handled only when it is 1.
     * It stays 0 when the fragment has no arguments.
     */
    private int type;

    /**
     * 1-based. A value of 1 means the response replaces the list and the refresh spinner is shown.
     */
    private int pageIndex = 1;
    private final int pageSize = 10;
    private VipTicketListAdapter adapter;
    /**
     * Item count in the adapter after the last successful load, compared against allCount.
     */
    private int mCurrentCounter = 0;
    /**
     * True after a successful load and false after a failure. onLoadMoreRequested advances
     * pageIndex only while it is true.
     */
    private Boolean isErr = true;
    /**
     * Total reported by the server. When the header is missing it equals the loaded count, which
     * ends paging on the next load-more.
     */
    private int allCount = 0;

    public TicketListFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment TicketListFragment.
     */
    public static TicketListFragment newInstance(int type) {
        TicketListFragment fragment = new TicketListFragment();
        Bundle args = new Bundle();
        // Stored in the arguments so onCreate can read it back after the fragment is recreated.
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
    }

    @Override
    protected void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(FafaApplication.getInstance());
        // Inflated with the list's parent only for layout params and not attached. It becomes the
        // adapter's empty view only once a request completes.
        emptyView = LayoutInflater.from(FafaApplication.getInstance()).inflate(R.layout.custom_empty_view, (ViewGroup) rvList.getParent(), false);
        ((AppCompatTextView) emptyView.findViewById(R.id.tv_tips)).setText("暂无抵用券");
        adapter = new VipTicketListAdapter(coupons,type);
        adapter.setOnItemClickListener(this);
        srl.setColorSchemeResources(R.color.white);
        srl.setOnRefreshListener(this);
        rvList.setLayoutManager(layoutManager);
        rvList.setNestedScrollingEnabled(false);
        rvList.setBackgroundColor(Color.parseColor("#FFFFFF"));
        // Load-more is tied to rvList, so scrolling near the end calls onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, rvList);
        rvList.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        initCouponsData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept across view recreations. On reuse it is detached from its old
        // parent, and binding happens only on first inflation, so the bound fields keep pointing
        // at the same views.
        if (mLayoutView != null) {
            ViewGroup vp = (ViewGroup) mLayoutView.getParent();
            if (vp != null) {
                vp.removeView(mLayoutView);
            }
        } else {
            mLayoutView = getCreateView(inflater, container);
            ButterKnife.bind(this, mLayoutView);
        }
        return mLayoutView;
    }

    private View getCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_ticket_list, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    private void initCouponsData() {
        NetWorkManager.getRequestApi().getCoupons(getHeaders("fafa-app"), pageIndex, pageSize, type)
                .compose(bindToLifecycle())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Observer<Response<List<Coupons>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Only a first-page load shows the swipe spinner. Later pages rely on the
                        // adapter's load-more footer.
                        if (pageIndex == 1 && srl != null) {
                            srl.setRefreshing(true);
                        }
                    }

                    @Override
                    public void onNext(Response<List<Coupons>> response) {
                        if (response.isSuccessful()) {
                            if (pageIndex == 1) {
                                adapter.setNewData(response.body());
                            } else {
                                adapter.addData(response.body());
                            }
                            // For example, 10 items after page 1 plus 10 appended from page 2
                            // gives 20.
                            mCurrentCounter = adapter.getData().size();
                            adapter.loadMoreComplete();
                            adapter.setEnableLoadMore(true);
                            // For example, a header of "23" with 20 loaded leaves more to fetch.
                            // Without the header, allCount becomes 20 and the next load-more ends
                            // paging.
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
                            // This calls the local onError method rather than failing the stream,
                            // so onComplete still runs afterwards and installs the empty view.
                            onError(new Throwable(response.message()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        isErr = false;
                        srl.setRefreshing(false);
                        // A failed later page shows the adapter's failed footer. A failed first
                        // page re-enables load-more, which onRefresh had switched off.
                        if (pageIndex != 1) {
                            adapter.loadMoreFail();
                        } else {
                            adapter.setEnableLoadMore(true);
                        }
                        ToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        if (srl != null) {
                            srl.setRefreshing(false);
                        }
                        // Set only after a request completes, so the empty hint is not shown
                        // before the first response.
                        adapter.setEmptyView(emptyView);
                    }
                });
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void setViewData() {

    }


    @Override
    public void onRefresh() {
        pageIndex = 1;
        // Load-more is switched off during a refresh so no next-page request starts alongside it.
        // onNext or onError turns it back on.
        adapter.setEnableLoadMore(false);
        initCouponsData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if(type != 1){
            return;
        }
        // This uses the adapter passed to the callback, which shadows the field.
        final Coupons item = (Coupons) adapter.getData().get(position);
        ToastUtil.showWaitToast(getActivity());
        NetWorkManager.getRequestApi().getCouponDetail(getHeaders("fafa-app"),item.getTemplate().getId())
                .compose(bindToLifecycle())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Observer<Response<FFCouponModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<FFCouponModel> response) {
                        ToastUtil.dismissWaitToast(getActivity());
                        if (response.isSuccessful()){
                            dealCouponClilckAction(item,response.body());
                        }else{
                            try {
                                // The server's error JSON is searched for an "errorMsg" value,
                                // which is shown through the local onError. A failure to read or
                                // parse the body is shown as a toast instead.
                                String errorMsg = FastJsonPaser.parseKeyValue(response.errorBody().string(),"errorMsg");
                                onError(new Throwable(errorMsg));
                            }catch (Exception e){
                                e.printStackTrace();
                                ToastUtil.showBlackToast(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.dismissWaitToast(getActivity());
                        ToastUtil.showBlackToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void dealCouponClilckAction(Coupons coupons, FFCouponModel ffCouponModel) {
        String alert = "1.使用范围：";
        String objectNames = "";
        // Object names are joined with "、". For example, A, B and C give "A、B、C", and an empty
        // forObjects leaves the scope blank.
        for (int i = 0; i < ffCouponModel.getForObjects().size(); i++) {
            FFCouponModel.FFCouponChildModel childModel = ffCouponModel.getForObjects().get(i);
            String name = childModel.getObjectName();
            if (i == 0){
                objectNames = objectNames+name;
            }else{
                objectNames = objectNames+"、"+name;
            }
        }

        // The message is two numbered lines: the usage scope, then the coupon number.
        alert = alert+objectNames+"\n"+"2.券编号："+coupons.getCouponNumber();

        new AlertDialog.Builder(getBaseActivity())
                .setMessage(alert)
                .setPositiveButton("好的", null)
                .show();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }


    @Override
    public void onLoadMoreRequested() {
        // Swipe-refresh is disabled only while this method runs. initCouponsData returns before
        // its response arrives.
        srl.setEnabled(false);
        // A loaded list shorter than one page means the first page was already the last one.
        if (adapter.getData().size() < pageSize) {
            adapter.loadMoreEnd(true);
        } else {
            // For example, with allCount 23: after 20 items pageIndex goes from 2 to 3, and once
            // 23 or more are loaded paging ends.
            if (mCurrentCounter >= allCount) {
                adapter.loadMoreEnd(true);
            } else {
                // After a failure, the next load-more trigger resets the flag and requests the
                // failed page again.
                if (isErr) {
                    pageIndex++;
                    initCouponsData();
                } else {
                    isErr = true;
                    initCouponsData();
                }
            }
        }
        srl.setEnabled(true);
    }


    @Override
    protected void initInstance() {
    }
}
