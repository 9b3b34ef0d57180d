/*
 * Shows course search results for one keyword in a two-column grid, with pull-to-refresh and paged
 * load-more, and lets the user send a chosen course into a chat. onResume and onRefresh reset
 * pageIndex to 1, and onLoadMoreRequested raises it; all three reach initNewData. The initNewData
 * callback either replaces or appends the adapter data and decides whether more pages may load.
 * Tapping a course opens a confirmation dialog, and confirming it builds a JSON card, posts it
 * with TUICore.notifyEvent and finishes the hosting activity.
 */
package tech.garrador.fafa.activity.ff_tim;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.qcloud.tuicore.TUICore;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tech.garrador.fafa.R;
import tech.garrador.fafa.adapter.GridViewLessonListAdapter;
import tech.garrador.fafa.entity.Lesson;
import tech.garrador.fafa.ffcommon.FFTostTools;
import tech.garrador.fafa.ffcommonmanager.FFLoginManager;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;
import tech.garrador.fafa.fragment.BaseFragment;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;

public class FFTIMSearchResultCourseFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private GridViewLessonListAdapter adapter;
    private View emptyView;
    private Map<String, Object> map;
    /**
     * The 1-based page the next request asks for. Load-more raises it before the request, and a
     * failed load-more lowers it again so the retry asks for the same page.
     */
    private int pageIndex = 1;
    /**
     * A returned page shorter than this is taken as the last one.
     */
    private final int pageSize = 10;
    private int mCurrentCounter = 0;
    private Boolean isErr = true;
    private int allCount = 0;
    /**
     * Search text read from the "extra_sort" argument. Stays "" when the fragment has no
     * arguments.
     */
    private String keyWord = "";

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;

    private View mLayoutView;

    /**
     * Stores the search text under "extra_sort", where onCreate reads it back into keyWord.
     */
    public static FFTIMSearchResultCourseFragment newInstance(String title) {
        FFTIMSearchResultCourseFragment fragment = new FFTIMSearchResultCourseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("extra_sort", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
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
    protected void initView() {
        initColumnView();
        initQualityColumnAdapterClickListener();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // A View can have only one parent, so a view kept from an earlier creation is detached
        // before it is returned again. The layout is inflated and bound only on first creation.
        if (mLayoutView != null) {//内存当中已经存在该视图
            ViewGroup parent = (ViewGroup) mLayoutView.getParent();//找到其父视图
            if (null != parent)//从其父视图中移除该视图
            {
                parent.removeView(mLayoutView);
            }
        } else {
            mLayoutView = getCreateView(inflater, container);
            ButterKnife.bind(this, mLayoutView);
        }
        return mLayoutView;

    }

    private View getCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_recyclerview, container, false);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initInstance() {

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
        // Load-more is switched off during the refresh, so the footer cannot raise pageIndex while
        // page 1 is being fetched.
        pageIndex = 1;
        adapter.setEnableLoadMore(false);
        initLectureData();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each return to the foreground reloads page 1, which replaces any pages loaded before.
        pageIndex = 1;
        initLectureData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // srl is null until the views are bound, so the spinner is stopped only when it exists.
        if (srl != null)
            srl.setRefreshing(false);
    }

    //课程列表
    private void initColumnView() {
        List<Lesson> data = new ArrayList<>();
        adapter = new GridViewLessonListAdapter(data);
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getActivity(), 2);
        rvList.setLayoutManager(linearLayoutManager);
        rvList.setAdapter(adapter);
        rvList.setHasFixedSize(true);

        srl.setOnRefreshListener(this);
        srl.setColorSchemeResources(R.color.colorPrimary);

        adapter.setOnLoadMoreListener(this, rvList);


        // Inflated with the list's parent only for layout params, and not attached. initNewData
        // hands it to the adapter after a successful response.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_empty, (ViewGroup) rvList.getParent(), false);
    }

    private void initQualityColumnAdapterClickListener() {
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // The adapter's data holds Lesson items, so the row at the tapped position is cast
            // back to its course.
            Lesson columnArticle = (Lesson) adapter1.getData().get(position);
            selectAction(columnArticle);
        });
    }

    private void selectAction(Lesson lesson) {
        String title = lesson.getTitle();
        // Only a positive button is set, so dismissing the dialog sends nothing.
        new AlertDialog.Builder(getBaseActivity())
                .setTitle("是否发送到聊天？")
                .setMessage("《" + title + "》")
                .setPositiveButton("发送", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendAction(lesson);
                    }
                })
                .create().show();
    }

    private void sendAction(Lesson lesson) {
        int lessonId = lesson.getProductId();
        String liveDate = lesson.getPublicDate();

        int productTypeId = lesson.getProductTypeId();

        // For product type 1, the card's startTime is the lesson start time instead of its publish
        // date.
        if (productTypeId == 1) {
            liveDate = lesson.getStartTime();
        }
        String nickName = lesson.getLectureNickName();
        String realLessonTitle = lesson.getTitle();
        String coverPath = lesson.getImage();
        // free-text fields are quoted so that quotes or line breaks keep the JSON valid
        String action = "{\"typeID\":101,\"startTime\":\"" + liveDate + "\",\"lectureNickName\":" + JSONObject.quote(nickName) + ",\"businessID\":\"" + String.valueOf(101) + "\",\"productTypeId\":" + 101 + ",\"productId\":" + lessonId + ",\"title\":" + JSONObject.quote(realLessonTitle) + ",\"summary\":\"" + "" + "\",\"imageUrl\":\"" + coverPath + "\",\"link\":\"" + "" + "\",\"price\":" + 0 + "}";
        // The chat description is the current user's nickname, a fixed phrase and the full course
        // title.
        String desc = FFLoginManager.getInstance().getUser_mineHome().getNickName() + "给你发送了课程" + realLessonTitle;
        Map<String, Object> map = new HashMap<>();
        map.put("data", action);
        map.put("description", desc);
        TUICore.notifyEvent("TIMEventNotificationKey_cusMessage", "TIMEventNotificationSubKey_cusMessage", map);

        // The activity is finished right after posting, so one confirmation sends one course and
        // leaves the search.
        getBaseActivity().finish();
    }

    private void initNewData() {

        // With no connection no request is made; the spinner and footer are reset and a toast is
        // shown.
        if (Utility.isInternetAvailable(getActivity())) {
            // Only keyWord, the "newest" sort and the paging values shape the request; the other
            // arguments are fixed zeros and falses.
            FFHttpRequestManager.requestGetCoursesList(getBaseActivity(), keyWord, 0, false, 0, false, 0, 0, false, "newest", false, pageIndex, pageSize, new FFHttpRequestManager.BackUpCallBack() {
                @Override
                public void successfulBackup(Object data) {
                    List<Lesson> mLessonListBeans = (List<Lesson>) data;
                    // Page 1 replaces the list. A page of fewer than 10 items, for example 7, ends
                    // paging at once and hides the end footer.
                    if (pageIndex == 1) {
                        adapter.setNewData(mLessonListBeans);
                        if (mLessonListBeans.size() < pageSize) {
                            adapter.setEnableLoadMore(false);
                            adapter.loadMoreEnd(true);
                        }
                    } else {
                        // Later pages are appended. For example, a full page 2 of 10 items keeps
                        // load-more on, and a page 3 of 4 items switches it off.
                        adapter.addData(mLessonListBeans);
                        adapter.loadMoreComplete();
                        if (pageIndex > 1 && mLessonListBeans.size() < pageSize) {
                            adapter.setEnableLoadMore(false);
                            adapter.loadMoreEnd(true);
                        } else {
                            adapter.setEnableLoadMore(true);
                        }
                    }

                    srl.setRefreshing(false);
                    srl.setEnabled(true);
                    // The empty placeholder is attached only after a response, so the grid shows
                    // no placeholder before the first reply.
                    adapter.setEmptyView(emptyView);
                }

                @Override
                public void errorBackup(String msg) {
                    // A failed page 1 leaves pageIndex at 1. A failed later page is stepped back,
                    // for example from 3 to 2, so the next load-more asks for page 3 again.
                    if (pageIndex != 1) {
                        adapter.loadMoreFail();
                        pageIndex--;
                    }
                    srl.setRefreshing(false);
                    srl.setEnabled(true);

                    FFTostTools.showBlackToast(msg);
                }
            });

        } else {
            if (pageIndex != 1) {
                adapter.loadMoreFail();
                pageIndex--;
            }
            srl.setRefreshing(false);
            srl.setEnabled(true);
            ToastUtil.showToast("网络连接不上，请检查网络连接");
        }
    }

    private void initLectureData() {

        initNewData();

    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is disabled while a page loads and is re-enabled in both callbacks, so a
        // refresh cannot reset pageIndex in the middle of a request.
        srl.setEnabled(false);
        pageIndex++;
        initNewData();
    }

}
