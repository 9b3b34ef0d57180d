/*
 * Shows a paged list of teachers from the server and lets the user switch between all teachers and
 * only those they follow. onCreate sets up the status bar area and the empty view. initData then
 * picks the starting mode from the "fromWhere" extra, builds the list and requests page 1.
 * Pull-to-refresh resets pageIndex to 1 and load-more increments it, and both go through
 * initLectureListData. Its callback replaces the list for page 1, appends later pages, and steps
 * pageIndex back when a later page fails. pageIndex and allOrMine are shared by every request and
 * callback, so a mode switch or refresh must reset pageIndex before requesting.
 */
package tech.garrador.fafa.activity.old_activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import tech.garrador.fafa.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.adapter.LectureListAdapter;
import tech.garrador.fafa.entity.Lecture;
import tech.garrador.fafa.ffcommon.FFTostTools;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;
import tech.garrador.fafa.util.DipUtils;
import tech.garrador.fafa.util.StatusBarUtils;
import tech.garrador.fafa.util.Utility;

public class LectureListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.srl_lesson)
    SwipeRefreshLayout srlLesson;
    @BindView(R.id.tv_mine_follow)
    AppCompatTextView tvMineFollow;
    @BindView(R.id.ib_back)
    AppCompatImageButton ibBack;
    @BindView(R.id.rv_lesson_list)
    RecyclerView rvLessonList;

    private LectureListAdapter adapter;
    private Map<String, Object> map;

    /**
     * One-based number of the page to request next. The success callback reads it to choose
     * between replacing and appending, so it must not change while a request is pending.
     */
    private int pageIndex = 1;
    /**
     * Requested page size, and also the last-page threshold: a page with fewer than 10 items ends
     * paging.
     */
    private final int pageSize = 10;

    /**
     * Inflated against the RecyclerView's parent without attaching, so it only appears once it is
     * handed to the adapter.
     */
    private View emptyView;

    // 标志变量
    private int mCurrentCounter = 0;
    private Boolean isErr = true;


    private int allCount = 0;

    /**
     * True lists all teachers. False lists only followed teachers and becomes the followed flag on
     * each request.
     */
    private boolean allOrMine = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lecture_list);
        ButterKnife.bind(this);
        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
        StatusBarUtils.setTranslucentStatus(this);
        // When the dark status bar theme cannot be applied, a translucent black status bar color
        // with alpha 0x55 is used instead.
        if (!StatusBarUtils.setStatusBarDarkTheme(this, true)) {
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }
        View statusBarView = findViewById(R.id.v_status);
        // The top spacer's height is the status bar height plus the value DipUtils returns for 44.
        int height = StatusBarUtils.getStatusBarHeight(FafaApplication.getInstance()) + DipUtils.dip2px(FafaApplication.getInstance(), 44);
        statusBarView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        //空页面
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_unfocused_teacher_list, (ViewGroup) rvLessonList.getParent(), false);
        AppCompatTextView emptyTipsTv = emptyView.findViewById(R.id.tv_tips);
        emptyTipsTv.setText("暂无关注的老师，快去关注吧");
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        //获取fromWhere
        String fromWhere = getIntent().getStringExtra("fromWhere");
        // Only the exact extra "follow" starts in followed-only mode; a missing or different value
        // keeps the all-teachers default.
        if (!TextUtils.isEmpty(fromWhere) && fromWhere.equals("follow")) {
            allOrMine = false;
        }
        // The adapter must exist before initLectureListData runs, because its callback writes into
        // it.
        initLectureListView();
        map = new HashMap<>();
        if (allOrMine) {
            map.remove("followed");
            tvMineFollow.setText("关注老师");
        } else {
            map.put("followed", true);
            tvMineFollow.setText("全部老师");
        }
        initLectureListData();
    }

    /**
     * 初始化数据
     */
    private void initLectureListData() {
        // The request's followed flag is the inverse of allOrMine.
        boolean followed = !allOrMine;
        // Only page 1 shows the swipe spinner; later pages rely on the adapter's load-more footer.
        if (pageIndex == 1) {//加载更多，不显示进度条
            srlLesson.setRefreshing(true);
        }
        FFHttpRequestManager.requestGetTeacherList(this, "", followed, false, pageIndex, pageSize,
                new FFHttpRequestManager.BackUpCallBack() {
                    @Override
                    public void successfulBackup(Object obj) {
                        //添加数据
                        List<Lecture> teacherList = (List<Lecture>) obj;
                        if (pageIndex == 1) {
                            adapter.setNewData(teacherList);
                            // A first page shorter than pageSize means there is nothing more. For
                            // example, 7 of 10 items turns load-more off and hides the end footer.
                            if (teacherList.size() < pageSize) {
                                adapter.setEnableLoadMore(false);
                                adapter.loadMoreEnd(true);
                            }
                            Log.e("xxk", "refresh：1111111111111111");
                        } else {
                            // Later pages are appended, and loadMoreComplete lets the adapter ask
                            // for the next page again.
                            adapter.addData(teacherList);
                            adapter.loadMoreComplete();
                            // Same end test as page 1. For example, page 3 returning 4 items ends
                            // paging, while a full 10 re-enables load-more.
                            if (pageIndex > 1 && teacherList.size() < pageSize) {
                                adapter.setEnableLoadMore(false);
                                adapter.loadMoreEnd(true);
                                Log.e("xxk", "refresh：22222222222222222222");
                            } else {
                                adapter.setEnableLoadMore(true);
                                Log.e("xxk", "refresh：3333333333333333333");
                            }
                        }
                        // Stops the spinner and re-enables swipe, which onLoadMoreRequested turned
                        // off.
                        srlLesson.setRefreshing(false);
                        srlLesson.setEnabled(true);
                        // Set only on success, so the empty message appears after a response
                        // arrives, not during the first load or after a failed one.
                        adapter.setEmptyView(emptyView);
                    }

                    @Override
                    public void errorBackup(String msg) {
                        // A failed later page rolls pageIndex back so the next load-more asks for
                        // the same page. For example, page 3 fails, the index returns to 2, and
                        // the retry requests 3 again. A failed page 1 leaves the list as it was.
                        if (pageIndex != 1) {
                            pageIndex -= 1;
                            adapter.loadMoreFail();
                        }
                        srlLesson.setRefreshing(false);
                        srlLesson.setEnabled(true);
                        FFTostTools.showBlackToast(msg);
                    }
                });
    }

    @Override
    public void onRefresh() {
        Log.e("xxk", "refresh：onRefresh");
        // Resetting to page 1 makes the response replace the list. Load-more is turned off so a
        // footer load cannot run during the refresh.
        pageIndex = 1;
        adapter.setEnableLoadMore(false);
        initLectureListData();
    }

    @Override
    public void onLoadMoreRequested() {
        Log.e("xxk", "refresh：onLoadMoreRequested");
        // Swipe is disabled during a load-more so a refresh cannot reset pageIndex while the next
        // page is in flight; the callback re-enables it.
        srlLesson.setEnabled(false);
        pageIndex += 1;
        initLectureListData();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void initLectureListView() {
        // Starts empty; page 1 fills it through setNewData.
        adapter = new LectureListAdapter(this, new ArrayList<Lecture>());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvLessonList.setLayoutManager(mLayoutManager);
        rvLessonList.setAdapter(adapter);
        rvLessonList.setHasFixedSize(true);

        srlLesson.setOnRefreshListener(this);
        srlLesson.setColorSchemeResources(R.color.fafa_text_highlight);

        // Registers this activity for load-more on rvLessonList; the adapter then calls
        // onLoadMoreRequested when more items are wanted.
        adapter.setOnLoadMoreListener(this, rvLessonList);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The clicked item comes from the adapter's current data, so the position indexes the list
        // built by setNewData and addData.
        Lecture lecture = (Lecture) adapter.getData().get(position);
        Intent intent = new Intent();
        intent.setClass(this, LectureFamousActivity.class);
        // The user id is passed as an Integer via Integer.valueOf, with 1 under extra_tab.
        intent.putExtra("extra_id", Integer.valueOf(lecture.getUserID()));
        intent.putExtra("extra_tab", 1);
        startActivity(intent);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A click on any child view only runs the login check, and its result is not used here.
        Utility.isLogin(this);
    }

    @OnClick({R.id.ib_back, R.id.tv_mine_follow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                // When opened with "follow", the caller receives RESULT_OK; otherwise finish
                // leaves the default result.
                String fromWhere = getIntent().getStringExtra("fromWhere");
                if (!TextUtils.isEmpty(fromWhere) && fromWhere.equals("follow")) {
                    setResult(RESULT_OK);
                }
                finish();
                break;
            case R.id.tv_mine_follow:
                if (allOrMine) {
                    // Switching into followed mode requires Utility.isLogin to return true;
                    // otherwise nothing changes.
                    if (Utility.isLogin(this)) {
                        map.put("followed", true);
                        allOrMine = false;
                        tvMineFollow.setText("全部老师");
                        // pageIndex goes back to 1 so the new mode's response replaces the old
                        // list.
                        pageIndex = 1;
                        initLectureListData();
                    }
                } else {
                    // Switching back to all teachers needs no login and also resets to page 1.
                    map.remove("followed");
                    allOrMine = true;
                    pageIndex = 1;
                    tvMineFollow.setText("关注老师");
                    initLectureListData();
                }
                break;
        }
    }
}
