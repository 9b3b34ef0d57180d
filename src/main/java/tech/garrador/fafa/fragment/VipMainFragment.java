/*
 * Membership screen listing user level types from getUserLevelTypes in a VipListAdapter under a
 * swipe-refresh, below a title bar sized to the status bar plus 44dp. Data is fetched on every
 * onResume and on each pull-to-refresh, and each successful response replaces the adapter
 * contents. pageIndex is only ever set to 1, so each request asks for the first ten entries. Taps
 * on an item's child views open the details, purchase or product-group screens for that item;
 * purchase opens only for a logged-in user. The root view is cached and bound once across view
 * recreations.
 */
package tech.garrador.fafa.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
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
import tech.garrador.fafa.activity.old_activity.VipBuyActivity;
import tech.garrador.fafa.activity.old_activity.VipDetailsActivity;
import tech.garrador.fafa.activity.old_activity.VipProductGroupsListActivity;
import tech.garrador.fafa.adapter.VipListAdapter;
import tech.garrador.fafa.entity.UserLevelTypes;
import tech.garrador.fafa.network.retrofit.NetWorkManager;
import tech.garrador.fafa.network.retrofit.schedulers.SchedulerProvider;
import tech.garrador.fafa.util.DipUtils;
import tech.garrador.fafa.util.StatusBarUtils;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;

/**
 * 会员界面
 */
public class VipMainFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemChildClickListener {
    private View mLayoutView;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_title_text)
    AppCompatTextView tvTitleText;
    @BindView(R.id.ib_back)
    AppCompatImageButton ibBack;


    /**
     * Never changed from 1 except by being reset to 1 in onRefresh.
     */
    private int pageIndex = 1;
    private final int pageSize = 10;
    private VipListAdapter adapter;
    /**
     * Shown by the adapter when the list is empty, installed after each completed request.
     */
    private View emptyView;

    public VipMainFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    protected void initView() {
        // The title height is the status-bar height plus 44dp. For example, 72 px plus 44dp at
        // density 3 (132 px) gives 204 px. The existing params are copied, so only the height
        // changes.
        View title = mLayoutView.findViewById(R.id.rl_title);
        int topBarHeight = StatusBarUtils.getStatusBarHeight(FafaApplication.getInstance())
                + DipUtils.dip2px(FafaApplication.getInstance(), 44);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                (RelativeLayout.LayoutParams) title.getLayoutParams());
        layoutParams.height = topBarHeight;
        title.setLayoutParams(layoutParams);
        tvTitleText.setText("学历制");
        // Creates the adapter and empty view, which getData and onRefresh dereference.
        initAdapterView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is reused: on reuse it is detached from its old parent, and binding
        // happens only on first inflation.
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
        return inflater.inflate(R.layout.fragment_vip_main, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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
        // Load-more is switched off on refresh, and nothing in this class switches it back on.
        adapter.setEnableLoadMore(false);
        getData();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is fetched again each time the fragment resumes, not in initData.
        getData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any spinner left running when the fragment leaves the foreground.
        if (srl != null) {
            srl.setRefreshing(false);
        }
    }

    private void initAdapterView() {
        List<UserLevelTypes> datas = new ArrayList<>();
        adapter = new VipListAdapter(datas);
        adapter.setOnItemChildClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(adapter);
        rv.setHasFixedSize(true);
        srl.setOnRefreshListener(this);
        srl.setColorSchemeResources(R.color.colorPrimaryDark);
        // Inflated with the list's parent only for layout params and not attached.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty_list_no_tips, (ViewGroup) rv.getParent(), false);
    }


    private void getData() {
        // With no connection only a toast is shown: no request is made and the spinner is not
        // started.
        if (Utility.isInternetAvailable(getActivity())) {
            NetWorkManager.getRequestApi().getUserLevelTypes(getHeaders("fafa-app"), pageIndex, pageSize)
                    .compose(bindToLifecycle())
                    .compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(new Observer<Response<List<UserLevelTypes>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Since pageIndex is always 1, every load shows the spinner.
                            if (pageIndex == 1) {
                                srl.setRefreshing(true);
                            }
                        }

                        @Override
                        public void onNext(Response<List<UserLevelTypes>> response) {
                            if (response.isSuccessful()) {
                                // Each success replaces the whole list rather than appending.
                                adapter.setNewData(response.body());
                            } else {
                                // This calls the local onError method directly, so onComplete
                                // still runs and installs the empty view.
                                onError(new Throwable(response.message()));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            srl.setRefreshing(false);
                            ToastUtil.showToast(e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                            if (srl.isRefreshing()) {
                                srl.setRefreshing(false);
                            }
                            adapter.setEmptyView(emptyView);
                        }
                    });
        } else {
            ToastUtil.showToast("网络连接不上，请检查网络连接");
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        final UserLevelTypes restrictions = new UserLevelTypes();
        // The item at the tapped position, read through the adapter passed to the callback.
        UserLevelTypes item = (UserLevelTypes) adapter.getData().get(position);
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_student_detail:
                // The details screen receives the whole item as an extra, while the other two
                // screens receive only its id.
                intent = new Intent(getBaseActivity(), VipDetailsActivity.class);
                intent.putExtra("extra_restrictions", item);
                startActivity(intent);
                break;
            case R.id.ll_buy:
                // When the user is not logged in, no activity is started from here.
                if (Utility.isLogin(getBaseActivity())) {
                    intent = new Intent(getBaseActivity(), VipBuyActivity.class);
                    intent.putExtra("extra_id", item.getId());
                    startActivity(intent);
                }
                break;
            case R.id.ll_student:
                intent = new Intent(getBaseActivity(), VipProductGroupsListActivity.class);
                intent.putExtra("extra_id", item.getId());
                startActivity(intent);
                break;

        }


    }

    /**
     * No per-instance setup is needed here. Views and data are prepared in initView and onResume.
     */
    @Override
    protected void initInstance() {

    }
}
