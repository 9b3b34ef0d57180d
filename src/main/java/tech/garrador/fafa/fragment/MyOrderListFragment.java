/*
 * Lists the user's orders of one type, passed in through newInstance, in a RecyclerView that
 * getOrders fills ten rows at a time. pageIndex, isErr, mCurrentCounter and allCount are shared by
 * the swipe-refresh handler, the adapter's load-more handler and the request callbacks. Together
 * they decide whether a reply replaces or extends the list and whether another page is asked for.
 * A tap on an item's button pays, opens the product page or starts contract signing, depending on
 * the order's status. Signing first checks real-name verification, and the activities it starts
 * report back through onActivityResult to refresh the list or resume signing.
 */
package tech.garrador.fafa.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.activity.ff_pay.MixPayActivity;
import tech.garrador.fafa.activity.ff_sign.FFContractLookActivity;
import tech.garrador.fafa.activity.ff_sign.FFContractSignActivity;
import tech.garrador.fafa.activity.old_activity.CampProductEntranceActivity;
import tech.garrador.fafa.activity.old_activity.CertificationActivity;
import tech.garrador.fafa.activity.old_activity.ProductActivity;
import tech.garrador.fafa.activity.old_activity.ProductGroupsActivity;
import tech.garrador.fafa.activity.old_activity.VipDetailsActivity;
import tech.garrador.fafa.adapter.OrderListAdapter;
import tech.garrador.fafa.entity.Order;
import tech.garrador.fafa.entity.ProductMixPayment;
import tech.garrador.fafa.ffcommon.FFCommonTools;
import tech.garrador.fafa.ffcommon.FFTostTools;
import tech.garrador.fafa.ffcommonmanager.FFLoginManager;
import tech.garrador.fafa.network.retrofit.NetWorkManager;
import tech.garrador.fafa.network.retrofit.schedulers.SchedulerProvider;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;

/**
 * Registers itself in initOrderView as the refresh, load-more and child-click listener.
 */
public class MyOrderListFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.rv_lesson_list)
    RecyclerView rvLessonList;

    @BindView(R.id.srl_lesson)
    SwipeRefreshLayout srlLesson;

    private View mLayoutView;

    private OrderListAdapter adapter;

    private View emptyView;

    /**
     * Rows per request, and also the threshold below which onLoadMoreRequested treats the list as
     * complete.
     */
    private final int pageSize = 10;

    /**
     * 1-based page of the next request; page 1 replaces the adapter data and higher pages append
     * to it.
     */
    private int pageIndex = 1;

    /**
     * Rows held by the adapter after the last successful reply; compared with allCount.
     */
    private int mCurrentCounter = 0;

    /**
     * True after a success and set to false by onError. After a failure, the next load-more
     * trigger resets this to true and requests the failed page again.
     */
    private Boolean isErr = true;

    /**
     * Server total from the X-Total-Count header, or the current row count when the header is
     * missing, which makes the next load-more end the list. Example: with no header and 10 rows,
     * allCount is 10, so the next trigger sees 10 >= 10 and stops.
     */
    private int allCount = 0;

    /**
     * Sent to getOrders as the order filter; read from the "extra_sort" argument and left empty
     * when there are no arguments.
     */
    private String type = "";

    /**
     * Order last passed to clickSureBtnAction; goOnSure reuses it after certification returns.
     */
    private Order order;

    /**
     * Subscription of the latest getOrders request. A refresh disposes it.
     */
    private Disposable mDisposable;

    /**
     * Stores the type under "extra_sort" so that onCreate can read it back from the arguments,
     * including when the fragment is recreated.
     */
    public static MyOrderListFragment newInstance(String type) {
        MyOrderListFragment fragment = new MyOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("extra_sort", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString("extra_sort");
        }
    }

    @Override
    protected void initView() {
        // Inflated against the list's parent only for its layout params and not attached;
        // onComplete hands it to the adapter.
        emptyView = LayoutInflater.from(FafaApplication.getInstance()).inflate(R.layout.base_empty_view, (ViewGroup) rvLessonList.getParent(), false);
        // The adapter and listeners must exist before the first request, because its callbacks use
        // adapter and srlLesson.
        initOrderView();
        initOrderData();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initInstance() {

    }

    @Override
    protected void setViewData() {

    }

    /** 初始化列表view */
    private void initOrderView() {
        List<Order> orders = new ArrayList<>();
        // Starts empty; the first successful page replaces this list through setNewData.
        adapter = new OrderListAdapter(orders);
        LinearLayoutManager layoutManager = new LinearLayoutManager(FafaApplication.getInstance());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvLessonList.setLayoutManager(layoutManager);
        rvLessonList.setAdapter(adapter);
        rvLessonList.setHasFixedSize(true);
        srlLesson.setOnRefreshListener(this);
        srlLesson.setColorSchemeResources(R.color.md_red_500);
        // Ties onLoadMoreRequested to scrolling of rvLessonList.
        adapter.setOnLoadMoreListener(this, rvLessonList);
        adapter.setOnItemChildClickListener(this);
    }

    /** 初始化订单列表数据 */
    private void initOrderData() {
        // When offline no request is made: a toast shows, the spinner stops and a load-more page is marked failed.
        if (Utility.isInternetAvailable(FafaApplication.getInstance())) {
            // Requesting Response<List<Order>> delivers non-2xx replies to onNext with their
            // headers, so the success check and the X-Total-Count read both happen there.
            NetWorkManager.getRequestApi()
                    .getOrders(getHeaders("fafa-app"), type, pageIndex, pageSize)
                    .compose(bindToLifecycle())
                    .compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(new Observer<Response<List<Order>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            mDisposable = d;
                            // Only page 1 shows the swipe spinner; later pages rely on the
                            // adapter's load-more footer.
                            if (pageIndex == 1) {
                                srlLesson.setRefreshing(true);
                            }
                        }

                        @Override
                        public void onNext(Response<List<Order>> response) {
                            if (response.isSuccessful()) {
                                if (pageIndex == 1) {
                                    adapter.setNewData(response.body());
                                } else {
                                    adapter.addData(response.body());
                                }
                                // Counted after merging, so it covers every page loaded so far.
                                mCurrentCounter = adapter.getData().size();
                                adapter.loadMoreComplete();

                                // Turns load-more back on after onRefresh switched it off.
                                adapter.setEnableLoadMore(true);
                                if (!TextUtils.isEmpty(response.headers().get("X-Total-Count"))) {
                                    allCount = Integer.valueOf(response.headers().get("X-Total-Count"));
                                } else {
                                    allCount = mCurrentCounter;
                                }
                                // Marks this page as loaded, so the next load-more trigger
                                // advances pageIndex.
                                isErr = true;
                                if (srlLesson.isRefreshing()) {
                                    srlLesson.setRefreshing(false);
                                }
                            } else {
                                // This is a direct call to this observer's onError; it does not
                                // cancel the subscription, so an onComplete that follows from the
                                // stream still runs.
                                onError(new Throwable(response.message()));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Being false makes onLoadMoreRequested request the same pageIndex
                            // again instead of the next one.
                            isErr = false;
                            srlLesson.setRefreshing(false);
                            // A failed page 1 turns load-more back on. A failed later page marks
                            // the footer as failed.
                            if (pageIndex != 1) {
                                adapter.loadMoreFail();
                            } else {
                                adapter.setEnableLoadMore(true);
                            }
                            ToastUtil.showToast(e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                            srlLesson.setRefreshing(false);
                            // BaseQuickAdapter shows this view only while its data is empty, for
                            // example after a page-1 reply with no orders.
                            adapter.setEmptyView(emptyView);
                        }
                    });
        } else {
            ToastUtil.showToast("网络连接不上，请检查网络连接");
            if (pageIndex != 1) {
                adapter.loadMoreFail();
                // Undoes the increment made by onLoadMoreRequested, e.g. 2 became 3 on the trigger
                // and goes back to 2, so the next trigger asks for the same page.
                pageIndex--;
            } else {
                adapter.setEnableLoadMore(true);
            }
            srlLesson.setRefreshing(false);
            // Turns swipe-to-refresh back on in case onLoadMoreRequested had turned it off.
            srlLesson.setEnabled(true);
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        if (mDisposable != null) {
            // Cancels any request still running so that its reply cannot be applied after
            // pageIndex goes back to 1.
            mDisposable.dispose();
        }
        pageIndex = 1;
        // Load-more stays off until page 1 succeeds or fails, so scrolling during a refresh cannot
        // advance pageIndex.
        adapter.setEnableLoadMore(false);
        initOrderData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Swipe refresh is blocked only while this method runs; the request it starts finishes
        // later.
        srlLesson.setEnabled(false);
        // A list shorter than one page means there are no more rows. Example: 7 rows, and 7 < 10,
        // so loading ends.
        if (adapter.getData().size() < pageSize) {
            adapter.loadMoreEnd(true);
        } else {
            // Example: with allCount 25 and 20 rows loaded, page 3 is requested; once 25 rows are
            // held, the next trigger ends loading.
            if (mCurrentCounter >= allCount) {
                adapter.loadMoreEnd(true);
            } else {
                if (isErr) {
                    pageIndex++;
                    initOrderData();
                } else {
                    // Retry after a failure: pageIndex is left unchanged, so the failed page is
                    // fetched again.
                    isErr = true;
                    initOrderData();
                }
            }
        }
        srlLesson.setEnabled(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and bound only once and then reused. It is detached from its old
        // parent first, because Android will not add a view that already has a parent.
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
        return inflater.inflate(R.layout.fragment_my_order_list_layout, container, false);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {//item点击

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {//item上按钮的监听
        // Rows come from the adapter passed in, which is the one built in initOrderView.
        Order order = (Order)adapter.getData().get(position);
        switch (view.getId()){
            case R.id.btn_click:
                //跳转到产品详情
                if (order != null) {
                    int status = order.getOrderStatusId();
                    // Status 1 opens payment, 12 starts contract signing, and any other status
                    // opens the product page.
                    switch (status){
                        case 1:
                            //未付款
                            go2Pay(order);
                            break;
                        case 12:
                            clickSureBtnAction(order);
                            break;
                        default:
                            //跳转到产品详情
                            go2Product(order);
                            break;
                    }
                }
                break;
            case R.id.tv_order_pdf:
                //点击进入合同的处理
                if (FFCommonTools.strIsEmpty(order.getAddTime())) {
                    FFTostTools.showBlackToast("未获取到合同地址！");
                } else {
                    Intent i = new Intent(getActivity(), FFContractLookActivity.class);
                    i.putExtra("extra_restrictions", order);
                    startActivity(i);
                }
                break;
        }
    }

    private void go2Pay(Order o) {
        // Copies the order into a ProductMixPayment; the type and the price become strings and the
        // author is left empty.
        ProductMixPayment mixPayment = new ProductMixPayment();
        mixPayment.setObjectId(o.getBuyObjectId());
        mixPayment.setProductType(String.valueOf(o.getOrderTypeId()));
        mixPayment.setPrice(String.valueOf(o.getRmb()));
        mixPayment.setProductName(o.getBuyContent());
        mixPayment.setAuthor("");
        mixPayment.setImagePath(o.getBuyObjectImage());
        Intent intent = new Intent(getActivity(), MixPayActivity.class);
        intent.putExtra("extra_restrictions", mixPayment);
        getActivity().startActivity(intent);
    }

    /**
     * 按购买对象类型Id跳转到对应的详情页
     */
    private void go2Product(Order res) {
        // The buy type id picks the detail screen. Each listed case passes getBuyObjectId as
        // "extra_id", and any other id only shows a toast.
        int type = res.getBuyTypeId();
        Intent intent = new Intent();
        switch (type) {
            case 110:
                intent.setClass(getActivity(), CampProductEntranceActivity.class);
                intent.putExtra("extra_id", res.getBuyObjectId());
                startActivity(intent);
                break;
            case 101:
                intent.setClass(getActivity(), ProductActivity.class);
                intent.putExtra("extra_id", res.getBuyObjectId());
                startActivity(intent);
                break;
            case 102:
                intent.setClass(getActivity(), ProductGroupsActivity.class);
                intent.putExtra("extra_id", res.getBuyObjectId());
                startActivity(intent);
                break;
            case 104:
                intent.setClass(getActivity(), VipDetailsActivity.class);
                intent.putExtra("extra_id", res.getBuyObjectId());
                // This second putExtra uses the same key and replaces the object id, so
                // VipDetailsActivity receives the user's level id, or 1 when that level is 0.
                if(FFLoginManager.getInstance().getUser_mineHome().getLevelId() == 0){
                    intent.putExtra("extra_id", 1);
                }else{
                    intent.putExtra("extra_id", FFLoginManager.getInstance().getUser_mineHome().getLevelId());
                }
                startActivity(intent);
                break;
            default:
                ToastUtil.showToast("当前订单不支持查看");
                break;
        }
    }

    private void clickSureBtnAction(Order order) {
        // Kept in the field so that goOnSure can reopen signing for this order after
        // certification.
        this.order = order;
        //检查实名
        if (FFLoginManager.getInstance().getUser_root().getVerified().equals("true")) {
            //已实名
            //直接去签署合同
            Intent i = new Intent(getActivity(), FFContractSignActivity.class);
            i.putExtra("extra_restrictions", order);
            // onActivityResult answers request code 10888 by reloading the list.
            startActivityForResult(i, 10888);
        } else {
            //去实名
            AlertDialog dialog = new AlertDialog.Builder(getActivity())
                    .setTitle("")
                    .setMessage("尊敬的用户，应合规要求，为保障账户安全请进行实名认证，认证后即可购买产品。\n您的信息将严格保密。")
                    .setPositiveButton("去认证", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent i = new Intent(getActivity(), CertificationActivity.class);
                            // On RESULT_OK, request code 20888 leads to goOnRiskAction and the
                            // continue dialog.
                            startActivityForResult(i, 20888);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create();
            dialog.show();
            // Non-cancelable is set after show. The buttons can only be recoloured after show too,
            // because getButton returns them only once the dialog is built.
            dialog.setCancelable(false);//点弹框外部不消失
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#F5343B"));
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.GRAY);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so a cancelled signing or certification
        // changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10888:
                    // A signed contract reloads from page 1 so that the new order status is shown.
                    onRefresh();
                    break;
                case 20888:
                    //处理完成实名认证回调
                    goOnRiskAction();
                    break;
                case 20999:
                    goOnSure();//回到确认购买
                    break;
                default:
                    break;
            }
        }
    }

    private void goOnRiskAction() {
        goOnSure();//直接跳转到确认购买
    }

    private void goOnSure() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
        builder.setTitle("确认订单").setMessage("认证完成，请点击继续")
                .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent i = new Intent(getActivity(), FFContractSignActivity.class);
                        // Uses the order saved by clickSureBtnAction, so that method must have run
                        // before this dialog opens.
                        i.putExtra("extra_restrictions", order);
                        startActivityForResult(i, 10888);
                    }
                }).create().show();
    }
}
