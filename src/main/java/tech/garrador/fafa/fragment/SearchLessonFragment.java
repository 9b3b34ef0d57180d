/*
 * Shows a two-column grid of lessons that match a search keyword, loaded from the server page by
 * page, with pull-to-refresh and scroll-to-load-more. The keyword comes in through the fragment
 * arguments. onResume and onRefresh reset pageIndex to 1 and request the first page, while
 * onLoadMoreRequested increments it and requests the next one. Every request goes through
 * initNewData, whose callbacks replace or append adapter data, use the page size to decide whether
 * more pages exist, and roll pageIndex back when a later page fails. The layout view is inflated
 * once and reused whenever the view is re-created.
 */
package tech.garrador.fafa.fragment;

import android.content.Context;
import android.content.Intent;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.old_activity.ProductActivity;
import tech.garrador.fafa.adapter.GridViewLessonListAdapter;
import tech.garrador.fafa.entity.Lesson;
import tech.garrador.fafa.ffcommon.FFTostTools;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;

public class SearchLessonFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private View mLayoutView;
    /**
     * 1-based number of the last requested page. It is raised before a load-more request and
     * lowered again if that request fails, so a retry asks for the same page.
     */
    private int pageIndex = 1;
    /**
     * Each returned page is compared with this size, and fewer items means no further pages.
     * initNewData passes the literal 10 as the request size, so the two values must stay equal for
     * the end-of-list check to hold.
     */
    private final int pageSize = 10;
    private String keyWord;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    private GridViewLessonListAdapter adapter;

    private int mCurrentCounter = 0;


    private View emptyView;

    private Boolean isErr = true;

    private int allCount = 0;
    // 筛选参数
    private Map<String, Object> map;

    /**
     * Puts the keyword under "extra_sort", the key that onCreate reads it back from.
     */
    public static SearchLessonFragment newInstance(String keyWord) {
        SearchLessonFragment fragment = new SearchLessonFragment();
        Bundle args = new Bundle();
        args.putString("extra_sort", keyWord);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        initColumnView();
        initQualityColumnAdapterClickListener();
    }

    public SearchLessonFragment() {
        // Required empty public constructor
        keyWord = "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            keyWord = getArguments().getString("extra_sort");
            map = new HashMap<>();
            map.put("typeId", 2);
            map.put("titleContains", keyWord);
            map.put("sorts", "newest");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept in mLayoutView and returned again when the view is re-created.
        // It must first be detached from its old parent, because a View that already has a parent
        // cannot be added to another ViewGroup.
        if (mLayoutView != null) {
            ViewGroup parent = (ViewGroup) mLayoutView.getParent();
            if (parent != null) {
                parent.removeView(mLayoutView);
            }
        } else {
            mLayoutView = getCreateView(inflater, container);
            // Binding runs only on the first inflation; the reused view already has its fields
            // bound.
            ButterKnife.bind(this, mLayoutView);
        }
        return mLayoutView;
    }

    private View getCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_search_lecture_list, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void initData() {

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
    public void onRefresh() {
        pageIndex = 1;
        // Load-more is switched off while page 1 reloads, so a scroll can't ask for a later page
        // during the refresh.
        adapter.setEnableLoadMore(false);
        initLectureData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Data is requested on every resume, not only the first, starting again from page 1.
        pageIndex = 1;
        initLectureData();
    }


    @Override
    public void onPause() {
        super.onPause();
        // srl is only assigned once the view has been bound, hence the null check; stopping the
        // spinner here keeps it from still spinning when the fragment comes back.
        if (srl != null) {
            srl.setRefreshing(false);
        }
    }

    private void initColumnView() {
        ArrayList<Lesson> datas = new ArrayList<>();
        adapter = new GridViewLessonListAdapter(datas);
        // Two columns. rvList, srl and adapter must all exist before any request is sent, because
        // the callbacks use them.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(adapter);
        rvList.setHasFixedSize(true);
        srl.setOnRefreshListener(this);
        srl.setColorSchemeResources(R.color.tw__blue_default);
        // Registers this fragment's onLoadMoreRequested to run when the list is scrolled near its
        // end.
        adapter.setOnLoadMoreListener(this, rvList);

        // The list's parent is used only for layout parameters and the view is not attached. It is
        // handed to the adapter only after a successful response, so it cannot appear during the
        // first load or after a failure.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, (ViewGroup) rvList.getParent(), false);
    }

    //课程点击跳转
    private void initQualityColumnAdapterClickListener() {
        // The lambda's adapter parameter shadows the field. The clicked Lesson's product id is
        // passed to ProductActivity as "extra_id".
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Lesson lesson = (Lesson) adapter.getData().get(position);
            Intent intent = new Intent(getActivity(), ProductActivity.class);
            intent.putExtra("extra_id", lesson.getProductId());
            startActivity(intent);
        });
    }

    private void initNewData() {
        if (Utility.isInternetAvailable(getActivity())) {
            FFHttpRequestManager.requestGetCoursesList(getBaseActivity(), keyWord, 0, false, 0, false, 0, 0, false, "newest", false, pageIndex, 10, new FFHttpRequestManager.BackUpCallBack() {

                @Override
                public void successfulBackup(Object t) {
                    List<Lesson> datas = (List<Lesson>) t;
                    // Example: page 1 returns 7 lessons, so the list is replaced with those 7 and
                    // load-more is ended because 7 < 10. A full page of 10 leaves load-more as it
                    // is.
                    if (pageIndex == 1) {
                        adapter.setNewData(datas);
                        if (datas.size() < pageSize) {
                            adapter.setEnableLoadMore(false);
                            //不显示loadMoreEnd view
                            adapter.loadMoreEnd(true);
                        }
                    } else {
                        adapter.addData(datas);
                        adapter.loadMoreComplete();
                        // Later pages are appended. For example, page 3 returning 4 items ends
                        // paging, while 10 items re-enables load-more for page 4.
                        if (pageIndex > 1 && datas.size() < pageSize) {
                            adapter.setEnableLoadMore(false);
                            //不显示loadMoreEnd view
                            adapter.loadMoreEnd(true);
                        } else {
                            adapter.setEnableLoadMore(true);
                        }
                    }
                    srl.setRefreshing(false);
                    // onLoadMoreRequested disabled pull-to-refresh; it is turned back on here once
                    // the response is in.
                    srl.setEnabled(true);
                    adapter.setEmptyView(emptyView);

                }

                @Override
                public void errorBackup(String msg) {
                    // A failed later page rolls pageIndex back, e.g. from 3 to 2, so the next
                    // load-more asks for page 3 again. A failed first page leaves pageIndex at 1
                    // and re-enables load-more.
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
            // Without a connection no request is sent, and the same rollback as in errorBackup
            // runs so the paging state matches what the list shows.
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

    private void initLectureData() {
        initNewData();
    }


    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is blocked while a later page loads, so a refresh can't reset pageIndex
        // under the pending request; both callbacks enable it again.
        srl.setEnabled(false);
        pageIndex++;
        initNewData();
    }
}
