/*
 * Shows a lecture's lessons in a pull-to-refresh list that grows a page at a time, and opens the
 * audio player for a tapped lesson. The lecture id comes in through the arguments bundle. The
 * layout is inflated and bound once and reused whenever the view is created again, and initView
 * must run after binding to build the adapter. Resume, pull-to-refresh and load-more all call
 * initLectureData and share pageIndex with it: page 1 replaces the list, later pages append, and a
 * failure moves pageIndex back so the same page is requested again.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.old_activity.AudioPlayActivity;
import tech.garrador.fafa.adapter.LectureAudioListAdapter;
import tech.garrador.fafa.entity.Lesson;
import tech.garrador.fafa.ffcommon.FFTostTools;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;

public class LectureAudioFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;


    private int pageIndex = 1;
    private final int pageSize = 10;
    private LectureAudioListAdapter adapter;
    private View emptyView; // 没有数据时的视图
    private int lectureId = 0;
    private int mCurrentCounter = 0;
    private Boolean isErr = true;   // 上次加载是否成功
    private int allCount = 0;
    private View mLayoutView;
    /**
     * The id is stored under "extra_id", the key onCreate reads back; a fragment created without
     * arguments keeps lectureId at 0.
     */
    public static LectureAudioFragment newInstance(int id){
        LectureAudioFragment fragment = new LectureAudioFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("extra_id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            lectureId = getArguments().getInt("extra_id");
        }
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When the view is created again, the cached view is first detached from its old parent,
        // because Android will not add a view that already has a parent. Binding happens only on
        // the first inflation, so rvList and srl keep pointing into this one view.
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
        //获得适配器
        initColumnView();
        // initColumnView must run first, since it creates the adapter that this call registers the
        // click listener on; otherwise adapter is still null here.
        initadapterClickListener();

    }

    @Override
    protected void setViewData() {
    }

    /**
     * 下拉刷新监听
     */
    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the success handler replace the list instead of appending to
        // it. Load-more is switched off so scrolling to the bottom cannot start a second page
        // request while page 1 reloads.
        pageIndex = 1;
        adapter.setEnableLoadMore(false);
        initLectureData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 every time the fragment resumes, not just the first time.
        pageIndex = 1;
        initLectureData();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops a spinner left running when the fragment leaves the foreground; the null check
        // skips this when the views were never bound.
        if (srl != null) {
            srl.setRefreshing(false);
        }
    }


    /**
     * 初始化列表的View
     */
    private void initColumnView() {
        //适配器初始化用的空数据列表
        List<Lesson> stack = new ArrayList<>();
        // The adapter starts with an empty list and gets its rows only through setNewData and
        // addData in initLectureData.
        adapter = new LectureAudioListAdapter(getActivity(), stack);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(adapter);
        rvList.setHasFixedSize(true);
        srl.setOnRefreshListener(this);
        srl.setColorSchemeResources(R.color.colorPrimary);
        // Passing rvList lets the adapter call onLoadMoreRequested when the list is scrolled to
        // its last row.
        adapter.setOnLoadMoreListener(this, rvList);
        // The empty view is inflated against rvList's parent only for its layout parameters and is
        // not attached; it is handed to the adapter after a successful load.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.common_empty, (ViewGroup) rvList.getParent(), false);
        emptyView = view;
    }

    /**
     * 初始化适配器的点击事件
     */
    private void initadapterClickListener() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes the adapter's current data, so the player receives the product id
            // of the exact lesson tapped, under "extra_id".
            Lesson lesson = (Lesson) adapter.getData().get(position);
            Intent intent = new Intent(getActivity(), AudioPlayActivity.class);
            intent.putExtra("extra_id", lesson.getProductId());
            startActivity(intent);
        });
    }


    /**
     * 操作向适配器添加数据
     * 采用FFHttpRequestManager
     */
    private void initLectureData() {
        if (Utility.isInternetAvailable(getActivity())) {
            // Only lectureId, pageIndex and pageSize change between calls; every other argument is
            // fixed for this list.
            FFHttpRequestManager.requestGetCoursesList(getBaseActivity(), "", 0, false,
                    lectureId, false, 3, 0, false,
                    "newest", false, pageIndex, pageSize,
                    new FFHttpRequestManager.BackUpCallBack() {
                        @Override
                        public void successfulBackup(Object object) {
                            // The callback hands over an untyped object; this cast to List<Lesson>
                            // is unchecked, so the element types are not verified here.
                            List<Lesson> result = (List<Lesson>) object;
                            if (pageIndex == 1) {
                                adapter.setNewData(result);
                                // A first page shorter than pageSize means nothing more exists.
                                // With 10 per page, 6 results end loading at once.
                                if (result.size() < pageSize) {
                                    adapter.setEnableLoadMore(false);
                                    adapter.loadMoreEnd(true);
                                }
                            } else {
                                adapter.addData(result);
                                adapter.loadMoreComplete();
                                // With pageSize 10, a second page of 4 rows is appended, then
                                // load-more is disabled and the end is marked. A full page of 10
                                // keeps load-more on for page 3.
                                if (pageIndex > 1 && result.size() < pageSize) {
                                    adapter.setEnableLoadMore(false);
                                    adapter.loadMoreEnd(true);
                                } else {
                                    adapter.setEnableLoadMore(true);
                                }
                            }
                            srl.setRefreshing(false);
                            srl.setEnabled(true);
                            // The empty view is attached only after a successful response, so the
                            // placeholder does not show while the first request is still pending.
                            adapter.setEmptyView(emptyView);
                        }

                        @Override
                        public void errorBackup(String msg) {
                            // A failed later page sets the adapter's load-more failure state and
                            // undoes the increment made in onLoadMoreRequested. If page 3 fails,
                            // pageIndex drops back to 2, and the next load-more asks for page 3
                            // again.
                            if (pageIndex != 1) {
                                adapter.loadMoreFail();
                                pageIndex--;
                            } else {
                                adapter.setEnableLoadMore(true);
                            }
                            srl.setRefreshing(false);
                            srl.setEnabled(true);
                            FFTostTools.showBlackToast(msg);
                        }
                    });
        } else {
            ToastUtil.showToast("网络连接不上，请检查网络连接");
            // Offline, the same rollback as in errorBackup applies, and the swipe is turned back
            // on because onLoadMoreRequested turned it off.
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


    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is disabled while a page loads, so it cannot reset pageIndex in the
        // middle of a request. Each path in initLectureData that ends a load turns it back on.
        srl.setEnabled(false);
        pageIndex++;
        initLectureData();
    }
}
