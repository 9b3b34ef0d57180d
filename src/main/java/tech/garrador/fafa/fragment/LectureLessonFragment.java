/*
 * Shows one teacher's course columns in a paged list with pull-to-refresh and scroll-to-load-more.
 * The teacher id travels in the fragment arguments from newInstance to onCreate and is sent with
 * every page request. onResume, onRefresh and onLoadMoreRequested each set or step pageIndex and
 * then call initQualityColumnData. That method's callbacks fill the adapter, end or re-enable
 * paging, and stop the refresh spinner. pageIndex is the shared state: it is raised before a
 * load-more request and lowered again when that request fails, so after a failed page it points
 * back at the last page that loaded.
 */
package tech.garrador.fafa.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.ff_camp.FFCampHomeActivityTwo;
import tech.garrador.fafa.activity.old_activity.ParentProductGroupsListActivity;
import tech.garrador.fafa.activity.old_activity.ProductGroupsActivity;
import tech.garrador.fafa.adapter.HomeQualityColumnAdapter;
import tech.garrador.fafa.entity.Column;
import tech.garrador.fafa.ffcommon.FFTostTools;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;

/**
 * 老师的课程fragment
 * Use the {@link LectureLessonFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class LectureLessonFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Root view kept across view re-creation so the layout is inflated and bound only once per
     * fragment instance.
     */
    private View mLayoutView;

    //必需参数
    private int lectureId;

    //课程列表
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Refresh container; disabled while a load-more page is in flight so a pull-down cannot
     * overlap it.
     */
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    //视图Adapter
    private HomeQualityColumnAdapter qualityColumnAdapter;
    //空布局提示
    private View emptyView;
    //页码
    private int pageIndex = 1;
    //每页显示条目
    private final int pageSize = 10;
    //当前条目数
    private int mCurrentCounter = 0;
    private Boolean isErr = true;
    //课程总数
    private int allCount = 0;

    /**
     * Fragments need a public no-argument constructor so the system can recreate them; the teacher
     * id must come through newInstance's arguments.
     */
    public LectureLessonFragment() {
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     * @return A new instance of fragment LectureLessonFragment.
     */
    public static LectureLessonFragment newInstance(int lectureId) {
        LectureLessonFragment fragment = new LectureLessonFragment();
        Bundle args = new Bundle();
        // Stored under "extra_id", the same key onCreate reads back.
        args.putInt("extra_id", lectureId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments lectureId keeps its default 0, and requests are then sent with 0.
        if (getArguments() != null) {
            lectureId = getArguments().getInt("extra_id");
        }
    }

    @Override
    protected void initView() {
        // initColumnView must run first: it creates qualityColumnAdapter, which the click listener
        // setup then uses, and it needs rvList and srl already bound in onCreateView.
        initColumnView();
        initQualityColumnAdapterClickListener();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initInstance() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (mLayoutView != null) {
            // On re-creation the cached view may still be attached to its old container; it is
            // detached first so it can be returned and added again.
            ViewGroup parent = (ViewGroup) mLayoutView.getParent();
            if (parent != null) {
                parent.removeView(mLayoutView);
            }
        } else {
            mLayoutView = getCreateView(inflater, container);
            // Binding happens only on first inflation and fills rvList and srl.
            ButterKnife.bind(this, mLayoutView);
        }
        return mLayoutView;
    }

    private View getCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_lecture_lesson,container,false);
    }

    @Override
    protected void setViewData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        // Load-more is switched off while page 1 reloads so a scroll cannot ask for page 2 against
        // the list being replaced.
        qualityColumnAdapter.setEnableLoadMore(false);
        initLectureData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 every time the fragment resumes.
        pageIndex = 1;
        initLectureData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // srl can be null if no view has been bound yet.
        if (null != srl) {
            srl.setRefreshing(false);
        }
    }

    /**
     * 初始化课程列表视图
     */
    private void initColumnView() {
        ArrayList<Column> columns = new ArrayList<>();
        // Starts empty; rows arrive through setNewData and addData in the request callbacks.
        qualityColumnAdapter = new HomeQualityColumnAdapter(getActivity(),columns);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setAdapter(qualityColumnAdapter);
        rvList.setHasFixedSize(true);
        srl.setOnRefreshListener(this);
        srl.setColorSchemeResources(R.color.main_color);
        // When rvList scrolls to the end, the adapter calls onLoadMoreRequested.
        qualityColumnAdapter.setOnLoadMoreListener(this, rvList);
        // Inflated against rvList's parent for layout params but not attached; it is handed to the
        // adapter only after the first successful response, so it does not show before data has
        // loaded.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty_list_no_tips,(ViewGroup)rvList.getParent(),false);
    }

    /**
     * 课程列表点击事件
     */
    private void initQualityColumnAdapterClickListener() {
        // Routes a tap by the column's type: camp groups open FFCampHomeActivityTwo with the whole
        // Column as an extra, other columns open a product group screen by id, choosing the parent
        // list screen when the group has children.
        qualityColumnAdapter.setOnItemClickListener((adapter, view, position) -> {
            Column column = (Column) adapter.getData().get(position);
            if (column.isCampGroup()) {
                Intent intent = new Intent(getActivity(), FFCampHomeActivityTwo.class);
                intent.putExtra("extra_restrictions",column);
                startActivity(intent);
            } else {
                if (column.isHasChild()) {
                    Intent intent = new Intent(getActivity(), ParentProductGroupsListActivity.class);
                    intent.putExtra("extra_id", column.getProductGroupId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), ProductGroupsActivity.class);
                    intent.putExtra("extra_id", column.getProductGroupId());
                    startActivity(intent);
                }
            }
        });
    }


    /**
     * 加载课程列表数据
     */
    private void initQualityColumnData(){
        // When offline no request is made: a toast shows, the spinner stops and a load-more page is marked failed.
        if (Utility.isInternetAvailable(getActivity())) {
            // Asks for page pageIndex of this teacher's columns, pageSize (10) at a time, with the
            // "newest" argument.
            FFHttpRequestManager.requestGetColumnsList(getBaseActivity(), "", 0, false, lectureId, false,
                    0, 0, false,
                    "newest", false,pageIndex,pageSize, new FFHttpRequestManager.BackUpCallBack() {
                        @Override
                        public void successfulBackup(Object res) {
                            List<Column> columns = (List<Column>) res;
                            // Page 1 replaces the list. A short page, say 7 rows of 10, means
                            // there is nothing more, so paging is switched off and ended.
                            if (pageIndex == 1) {
                                qualityColumnAdapter.setNewData(columns);
                                if (columns.size() < pageSize) {
                                    qualityColumnAdapter.setEnableLoadMore(false);
                                    qualityColumnAdapter.loadMoreEnd(true);
                                }
                            } else {
                                // Later pages are appended and the pending load-more is closed; a
                                // full page of 10 re-enables loading, while e.g. page 3 returning
                                // 4 rows ends paging.
                                qualityColumnAdapter.addData(columns);
                                qualityColumnAdapter.loadMoreComplete();
                                if (pageIndex > 1 && columns.size() < pageSize) {
                                    qualityColumnAdapter.setEnableLoadMore(false);
                                    qualityColumnAdapter.loadMoreEnd(true);
                                } else {
                                    qualityColumnAdapter.setEnableLoadMore(true);
                                }
                            }
                            // srl is re-enabled here because onLoadMoreRequested disabled it
                            // before this request.
                            srl.setRefreshing(false);
                            srl.setEnabled(true);
                            qualityColumnAdapter.setEmptyView(emptyView);
                        }

                        @Override
                        public void errorBackup(String res) {
                            // A failed first page keeps the current list. A failed later page
                            // shows the retry footer, and pageIndex steps back so a retry asks for it again.
                            if (pageIndex == 1) {
                                qualityColumnAdapter.setEnableLoadMore(true);
                            } else {
                                qualityColumnAdapter.loadMoreFail();
                                pageIndex--;
                            }
                            srl.setRefreshing(false);
                            srl.setEnabled(true);
                            FFTostTools.showBlackToast(res);
                        }
                    });
        } else {
            ToastUtil.showToast("网络连接不上，请检查网络连接");
            if (pageIndex != 1) {
                qualityColumnAdapter.loadMoreFail();
                pageIndex--;
            } else {
                qualityColumnAdapter.setEnableLoadMore(true);
            }
            srl.setRefreshing(false);
            srl.setEnabled(true);
        }
    }

    /**
     * 初始化数据
     */
    private void initLectureData() {
        initQualityColumnData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh stays blocked until a callback re-enables it; pageIndex advances first
        // so the request asks for the next page, e.g. 1 to 2.
        srl.setEnabled(false);
        pageIndex++;
        initQualityColumnData();
    }
}
