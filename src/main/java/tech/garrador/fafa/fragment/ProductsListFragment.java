/*
 * Shows a paged, pull-to-refresh list of lessons for the Column passed in through newInstance, and
 * opens a live room or a product screen when a row is tapped. The shared counter pageIndex ties
 * the flow together: onRefresh sets it to 1, onLoadMoreRequested raises it, and initProductsData
 * requests that page of pageSize items. The callbacks then replace the list on page 1 or append on
 * later pages, and they roll the counter back when a later page fails. onCreateView inflates and
 * binds the layout once and hands back the same View when the fragment's view is recreated.
 */
package tech.garrador.fafa.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import tech.garrador.fafa.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import tech.garrador.fafa.activity.old_activity.BaseActivity;
import tech.garrador.fafa.activity.old_activity.ProductActivity;
import tech.garrador.fafa.adapter.LessonScheduleAdapter;
import tech.garrador.fafa.entity.Column;
import tech.garrador.fafa.entity.Lesson;
import tech.garrador.fafa.ffcommon.FFTostTools;
import tech.garrador.fafa.ffcommonmanager.FFJumpManager;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;

public class ProductsListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Created in initProductsView; onRefresh, onLoadMoreRequested and the callbacks all
     * dereference it, so they rely on initView having run first.
     */
    private LessonScheduleAdapter adapter;
    /**
     * One-based number of the page being requested or last loaded; it is raised before a load-more
     * request and lowered again if that request fails, so a retry asks for the same page.
     */
    private int pageIndex = 1;
    /**
     * A reply shorter than this is taken as the last page, e.g. 7 rows against 10 turns load-more
     * off.
     */
    private final int pageSize = 10;   //每一页显示的个数
    /**
     * Handed to the adapter only after the first successful reply, so the empty hint does not
     * appear while the first page is still loading.
     */
    private View emptyView;             //列表无数据显示的
    /**
     * Kept for the fragment's lifetime so onCreateView can return the already-bound view instead
     * of inflating a new one.
     */
    private View mLayoutView;
    /**
     * A default instance is used when no arguments bundle was set, so the getters in
     * initProductsData have an object to call.
     */
    private Column column = new Column();

    public static ProductsListFragment newInstance(Column column) {
        ProductsListFragment fragment = new ProductsListFragment();
        Bundle args = new Bundle();
        // Stored under the same "column" key that onCreate reads back.
        args.putSerializable("column", column);
        fragment.setArguments(args);
        return fragment;
    }

    public ProductsListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            column = (Column) getArguments().getSerializable("column");
        }
    }

    @Override
    protected void initInstance() {

    }

    @Override
    protected void initView() {
        initProductsView();
        initAdapterClickListener();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        initProductsData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A View can have only one parent, so the cached view is detached from its old container
        // before being returned; adding it again while still attached would throw
        // IllegalStateException.
        if (mLayoutView != null) {
            ViewGroup parent = (ViewGroup) mLayoutView.getParent();
            if (parent != null) {
                parent.removeView(mLayoutView);
            }
        } else {
            // 如果Fragment还没有View，先渲染其View
            mLayoutView = getCreateView(inflater, container);
            // Binding happens only on first inflation; later calls reuse the fields already bound
            // to mLayoutView.
            ButterKnife.bind(this,mLayoutView);
        }

        return mLayoutView;
    }

    private View getCreateView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fg_list, container, false);
    }

    @Override
    protected void setViewData() {

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onRefresh() {
        // Turning load-more off during a refresh stops a load-more request from raising pageIndex
        // while page 1 is in flight; the callbacks turn it on again.
        pageIndex = 1;
        adapter.setEnableLoadMore(false);
        initProductsData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // srl is null until onCreateView has bound the layout, hence the check.
        if(srl != null){
            srl.setRefreshing(false);
        }
    }

    private void initProductsView() {
        adapter = new LessonScheduleAdapter(new ArrayList<Lesson>());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(linearLayoutManager);
        rvList.setAdapter(adapter);
        rvList.setHasFixedSize(true);
        srl.setOnRefreshListener(this);
        srl.setColorSchemeResources(R.color.colorPrimary);
        // Passing rvList lets the adapter watch that RecyclerView's scrolling to decide when to
        // call onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, rvList);
        //给适配器设置一个空的布局
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.item_list_empty, (ViewGroup) rvList.getParent(), false);
        AppCompatTextView textView = emptyView.findViewById(R.id.tv_tips);
        textView.setText("暂时没有更新课程");
    }

    private void initAdapterClickListener() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Lesson lesson = (Lesson) adapter.getData().get(position);
            if (lesson != null) {
                if (lesson.getProductTypeId() == 1) {
                    //直播课程
                    FFJumpManager.courseListJumpToLiveRoomDetail((BaseActivity)getActivity(),lesson.getProductId());
                } else if (lesson.getProductTypeId() == 2){
                    //普通课程
                    Intent intent = new Intent(getActivity(), ProductActivity.class);
                    intent.putExtra("extra_id", lesson.getProductId());
                    startActivity(intent);
                } else {
                    // Product types other than the two handled above only show an error toast and
                    // open nothing.
                    ToastUtil.showToast("数据发生未知错误");
                }
            }
        });
    }

    /**
     * 课程列表
     */
    private void initProductsData() {
        // When offline no request is made: a toast shows, the spinner stops and a load-more page is marked failed.
        if (Utility.isInternetAvailable(getBaseActivity())) {
            // The sort column and product group both come from the Column given to newInstance.
            String orderColumn = column.getDefaultSort();
            int  productGroupId = column.getProductGroupId();
            // Only page 1 shows the swipe spinner; later pages rely on the adapter's load-more
            // footer.
            if (pageIndex == 1) {
                srl.setRefreshing(true);
            }
            FFHttpRequestManager.requestGetCoursesList(getBaseActivity(),
                    "",
                    productGroupId,
                    false,
                    0,
                    false,
                    0,
                    0,
                    false,
                    orderColumn,
                    false,
                    pageIndex,
                    pageSize,
                    new FFHttpRequestManager.BackUpCallBack() {
                        @Override
                        @SuppressWarnings("unchecked")
                        public void successfulBackup(Object o) {
                            // The unchecked cast assumes the request manager hands back a List of
                            // Lesson for this call.
                            List<Lesson> list = (List<Lesson>) o;
                            // Page 1 replaces any old rows; a short first page, e.g. 4 rows, ends
                            // load-more at once.
                            if (pageIndex == 1) {
                                adapter.setNewData(list);
                                if (list.size() < pageSize) {
                                    adapter.setEnableLoadMore(false);
                                    adapter.loadMoreEnd(true);
                                }
                            } else {
                                // Later pages are appended; e.g. page 3 returning 10 rows keeps
                                // load-more on, while 3 rows ends it.
                                adapter.addData(list);
                                adapter.loadMoreComplete();
                                //当前请求的page不是第一页，且返回数据小于page_size
                                if (pageIndex > 1 && list.size() < pageSize) {
                                    adapter.setEnableLoadMore(false);
                                    adapter.loadMoreEnd(true);
                                } else {
                                    adapter.setEnableLoadMore(true);
                                }
                            }
                            // Re-enables swipe refresh, which onLoadMoreRequested turned off for
                            // the duration of the request.
                            srl.setRefreshing(false);
                            srl.setEnabled(true);
                            adapter.setEmptyView(emptyView);
                        }

                        @Override
                        public void errorBackup(String error) {
                            // Only a later page has a load-more footer to mark as failed. Page 1
                            // failures turn load-more back on.
                            if (pageIndex != 1) {
                                adapter.loadMoreFail();
                                // Undoes the increment from onLoadMoreRequested; e.g. a failed
                                // page 3 leaves pageIndex at 2, so the next load-more asks for
                                // page 3 again.
                                pageIndex--;
                            } else {
                                adapter.setEnableLoadMore(true);
                            }
                            srl.setRefreshing(false);
                            srl.setEnabled(true);
                            FFTostTools.showBlackToast(error);
                        }
                    });
        } else {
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

    //上拉加载
    @Override
    public void onLoadMoreRequested() {
        // Swipe refresh is blocked while a later page loads so it cannot reset pageIndex to 1
        // before the reply arrives.
        srl.setEnabled(false);
        // Raised before the request; e.g. after page 2 has loaded this asks for page 3.
        pageIndex++;
        initProductsData();
    }
}
