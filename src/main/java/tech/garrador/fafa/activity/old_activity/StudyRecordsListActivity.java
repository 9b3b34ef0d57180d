/*
 * Shows the user's study history as a paged, pull-to-refresh list grouped under three date headers
 * (today, within a week, earlier), and opens the matching course screen when a record is tapped.
 * onResume calls onRefresh, which resets paging and the header flags before initStudyRecordData
 * requests a page. Each response is grouped by sortStudyRecord and either replaces or extends the
 * adapter data. Scrolling to the end calls onLoadMoreRequested, which requests the next page until
 * the counters show nothing more. The adapter, built in onCreate, must exist before onResume's
 * first refresh.
 */
package tech.garrador.fafa.activity.old_activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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

import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.adapter.StudyRecordsSectionListAdapter;
import tech.garrador.fafa.entity.Lesson;
import tech.garrador.fafa.entity.StudyRecordSection;
import tech.garrador.fafa.entity.StudyRecordsResponse;
import tech.garrador.fafa.ffcommon.FFTostTools;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;
import tech.garrador.fafa.util.DateTimeUtils;
import tech.garrador.fafa.util.DipUtils;
import tech.garrador.fafa.util.StatusBarUtils;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;

/***
 *
 * 学习记录
 *
 *
 */
public class StudyRecordsListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Filled in by ButterKnife.bind in onCreate; null before that call, so nothing may touch it
     * earlier.
     */
    @BindView(R.id.rv_study_record)
    RecyclerView rvStudyRecord;
    @BindView(R.id.srl_study_record)
    SwipeRefreshLayout srlStudyRecord;
    private StudyRecordsSectionListAdapter adapter;
    /**
     * Inflated once in onCreate but handed to the adapter only after the first successful
     * response, so the no-records message never shows while the first page is loading.
     */
    private View emptyView; //空布局
    /**
     * 1-based page to request next; reset to 1 by onRefresh and raised by onLoadMoreRequested
     * before each further request.
     */
    private int pageIndex = 1;
    private final int pageSize = 10;// 每页显示数据条数
    /**
     * Rows now in the adapter, header rows included, since sortStudyRecord puts headers into the
     * same list as records.
     */
    private int mCurrentCounter = 0;
    private Boolean isErr = true;
    /**
     * Estimated total row count that decides whether another page may exist; the success callback
     * derives it from the last page's size.
     */
    private int allCount = 0;
    private List<StudyRecordSection> studyRecordSections = new ArrayList<>();
    /**
     * Set once a section's header has been emitted, so later pages appended to the same list don't
     * repeat it; onRefresh clears all three.
     */
    private boolean hasToday = false;
    private boolean hasInweek = false;
    private boolean hasEarly = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.include_srl);

        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
        StatusBarUtils.setTranslucentStatus(this);
        if (!StatusBarUtils.setStatusBarDarkTheme(this, true)) {
            //如果不支持设置深色风格 为了兼容总不能让状态栏白白的看不清, 于是设置一个状态栏颜色为半透明,
            //这样半透明+白=灰, 状态栏的文字能看得更清楚
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }
        // Must run before rvStudyRecord is used below, since the bound fields stay null until
        // then.
        ButterKnife.bind(this);

        // The title bar is sized to sit under the translucent status bar: e.g. a 72px status bar
        // plus 44dp at density 3 (132px) gives a 204px bar.
        int pH = StatusBarUtils.getStatusBarHeight(FafaApplication.getInstance());
        int barH = DipUtils.dip2px(FafaApplication.getInstance(), 44);
        int h = pH + barH;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, h);
        findViewById(R.id.title_bar).setLayoutParams(layoutParams);

        setCommonTitle(R.string.study_records);

        // Inflated against the RecyclerView's parent for correct layout params but not attached;
        // the adapter adds it later.
        emptyView = LayoutInflater.from(this).inflate(R.layout.fragment_no_data, (ViewGroup) rvStudyRecord.getParent(), false);
        AppCompatTextView tv_tips = emptyView.findViewById(R.id.tv_tips);
        tv_tips.setText("抱歉，暂时没有找到您的学习记录");

        // Only sets up the list; the first data request comes from onResume via onRefresh.
        initStudyRecordView();
    }

    /**
     * Requests page pageIndex and merges it into the adapter: the first page replaces the data,
     * later pages are appended. Without network it only stops the spinner and shows a toast.
     */
    private void initStudyRecordData() {
        if (Utility.isInternetAvailable(this)) {
            if (pageIndex == 1) {
                // 首次侧滑刷新
                srlStudyRecord.setRefreshing(true);
            }
            FFHttpRequestManager.requestGetStudyHistoryList(this, 0, pageIndex, pageSize, new FFHttpRequestManager.BackUpCallBack() {
                @Override
                public void successfulBackup(Object result) {
                    // The result arrives untyped and is cast to a list of records, one page long
                    // at most.
                    List<StudyRecordsResponse> studyRecordsResponse = (List<StudyRecordsResponse>) result;
                    if (pageIndex == 1) {
                        // 首次访问
                        adapter.setNewData(sortStudyRecord(studyRecordsResponse));
                        // A short first page means there is nothing more to load, so load-more is
                        // shut off and its end view hidden.
                        if (studyRecordsResponse.size() < pageSize) {
                            // 是否禁用加载更多
                            adapter.setEnableLoadMore(false);
                            // 本数据已经全部加载完，不在加载
                            adapter.loadMoreEnd(true);
                        }
                    } else {
                        // 列表滑动到底部
                        adapter.addData(sortStudyRecord(studyRecordsResponse));
                        adapter.loadMoreComplete();
                        if (pageIndex > 1 && studyRecordsResponse.size() < pageSize) {
                            // 是否禁用加载更多
                            adapter.setEnableLoadMore(false);
                            // 本数据已经全部加载完，不在加载
                            adapter.loadMoreEnd(true);
                        } else {
                            // 是否启用加载更多
                            adapter.setEnableLoadMore(true);
                        }
                    }
                    mCurrentCounter = adapter.getData().size();
                    // A full page suggests at least one more page, so the target is set one page
                    // beyond the current rows; a short page pins it to the current count. Example:
                    // 10 records arriving as 12 rows (two headers) give 22, while 6 records in 7
                    // rows give 7, so the next load-more request ends at once.
                    allCount = studyRecordsResponse.size() < pageSize ? mCurrentCounter : mCurrentCounter + pageSize;
                    // 刷新停止刷新
                    srlStudyRecord.setRefreshing(false);
                    // Re-enables pull-to-refresh, which onLoadMoreRequested turns off while it
                    // runs.
                    srlStudyRecord.setEnabled(true);
                    adapter.setEmptyView(emptyView);
                }

                @Override
                public void errorBackup(String errorMessage) {
                    // Only a load-more request shows the adapter's failure footer; a failed first
                    // page just stops the spinner and toasts.
                    if (pageIndex != 1)
                        // 禁用并且显示来源于网络的错误提示
                        adapter.loadMoreFail();
                    // 停止下拉刷新
                    srlStudyRecord.setRefreshing(false);
                    srlStudyRecord.setEnabled(true);
                    FFTostTools.showBlackToast(errorMessage);
                }
            });
        } else {
            srlStudyRecord.setRefreshing(false);
            ToastUtil.showToast("网络连接不上，请检查网络连接");
        }
    }

    /**
     * 侧滑刷新调用
     */
    @Override
    public void onRefresh() {
        // Clearing the header flags before reloading page 1 lets the new first page emit its
        // headers again.
        hasToday = false;
        hasInweek = false;
        hasEarly = false;
        pageIndex = 1;
        // Disabled first so a scroll to the bottom can't request a further page while page 1 is
        // loading.
        adapter.setEnableLoadMore(false);//先禁用
        // 调用刷新列表接口
        initStudyRecordData();
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is disabled while deciding and re-enabled at the end; the request
        // callbacks re-enable it too when they finish.
        srlStudyRecord.setEnabled(false);
        // Fewer rows than a page, headers included, means the first page was already short, so
        // loading ends without a request.
        if (adapter.getData().size() < pageSize) {
            adapter.loadMoreEnd(true);
        } else {
            // mCurrentCounter reaching allCount means the last response was a short page.
            if (mCurrentCounter >= allCount) {
                adapter.loadMoreEnd(true); //结束加载,显示没有更多数据
            } else {
                if (isErr) {
                    // The page number is raised before the request, so the callback sees pageIndex
                    // above 1 and appends instead of replacing.
                    pageIndex++;
                    initStudyRecordData();
                } else {
                    isErr = true;
                }
            }
        }
        srlStudyRecord.setEnabled(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * Builds the sectioned adapter over studyRecordSections with separate content and header
     * layouts and registers this activity as refresh, load-more and click listener; the request
     * callbacks rely on adapter being set here.
     */
    private void initStudyRecordView() {
        adapter = new StudyRecordsSectionListAdapter(R.layout.item_course_record_section_content, R.layout.item_course_record_section_head, studyRecordSections);
        rvStudyRecord.setLayoutManager(new LinearLayoutManager(FafaApplication.getInstance()));
        rvStudyRecord.setAdapter(adapter);
        //禁止嵌套滑动
        rvStudyRecord.setNestedScrollingEnabled(false);
        rvStudyRecord.setHasFixedSize(true);
        srlStudyRecord.setOnRefreshListener(this);
        // 设置刷新图标的颜色
        srlStudyRecord.setColorSchemeResources(R.color.color_e73f38);
        // 上拉加载
        adapter.setOnLoadMoreListener(this, rvStudyRecord);
        // 点击事件
        adapter.setOnItemClickListener(this);
    }

    /**
     * Splits one page into today, within-a-week and earlier groups by start time and returns them
     * in that group order, each group keeping its input order and preceded by its header only if
     * that header hasn't appeared on an earlier page. Example: page 1 with 3 today and 7 in-week
     * records yields 12 rows; page 2 with 10 in-week records yields 10 rows and no header.
     */
    private List<StudyRecordSection> sortStudyRecord(List<StudyRecordsResponse> studyRecordsResponses) {
        List<StudyRecordSection> sections = new ArrayList<>();

        List<StudyRecordsResponse> todayRecords = new ArrayList<>();
        List<StudyRecordsResponse> inWeekRecords = new ArrayList<>();
        List<StudyRecordsResponse> earlyRecords = new ArrayList<>();

        for (StudyRecordsResponse record : studyRecordsResponses) {
            int s = DateTimeUtils.checkDateIsTodayOrEarly(record.getStartTime(), "yyyy-MM-dd'T'HH:mm:ss");

            // Records for which the check returns anything other than 0, 1 or 2 fall through the
            // switch and are left out of the list.
            switch (s) {
                case 0:
                    todayRecords.add(record);
                    break;
                case 1:
                    inWeekRecords.add(record);
                    break;
                case 2:
                    earlyRecords.add(record);
                    break;
            }
        }

        if (todayRecords.size() > 0) {
            if (!hasToday) {
                sections.add(new StudyRecordSection(true, "今天"));
                hasToday = true;
            }
            for (StudyRecordsResponse todayRecord : todayRecords) {
                StudyRecordSection section = new StudyRecordSection(todayRecord);
                sections.add(section);
            }
        }

        if (inWeekRecords.size() > 0) {
            if (!hasInweek) {
                sections.add(new StudyRecordSection(true, "一周内"));
                hasInweek = true;
            }
            for (StudyRecordsResponse inWeekRecord : inWeekRecords) {
                StudyRecordSection section = new StudyRecordSection(inWeekRecord);
                sections.add(section);
            }
        }

        if (earlyRecords.size() > 0) {
            if (!hasEarly) {
                sections.add(new StudyRecordSection(true, "更早"));
                hasEarly = true;
            }
            for (StudyRecordsResponse earlyRecord : earlyRecords) {
                StudyRecordSection section = new StudyRecordSection(earlyRecord);
                sections.add(section);
            }
        }

        return sections;
    }

    //item点击事件
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Header rows are part of the data, so position indexes the combined list; only rows whose
        // t holds a record lead to a lookup.
        StudyRecordSection studyRecordSection = (StudyRecordSection) adapter.getData().get(position);
        if (studyRecordSection != null) {
            StudyRecordsResponse studyRecordsResponse = studyRecordSection.t;
            if (studyRecordsResponse != null) {
                getProductGroupId(studyRecordsResponse.getObjectId(), studyRecordsResponse.getStudyDuration());
            }
        }
    }

    /**
     * getProductGroupId
     *
     * @param productId
     * @param extra_restrictions  学习时间限制
     */
    private void getProductGroupId(int productId, int extra_restrictions) {
        // Fetches the course detail for the record's object id behind a wait toast that both
        // callbacks dismiss, then opens a screen by product type: types 1 and 2 go to
        // ProductActivity, type 3 to AudioPlayActivity with the whole Lesson and a "records"
        // origin, and any other type opens nothing. The record's study duration travels as
        // extra_restrictions in every case.
        if (Utility.isInternetAvailable(this)) {
            //点击进入等待框
            ToastUtil.showWaitToast(this);
            FFHttpRequestManager.requestGetCourseDetail(this, productId, new FFHttpRequestManager.BackUpCallBack() {
                @Override
                public void successfulBackup(Object result) {
                    ToastUtil.dismissWaitToast(StudyRecordsListActivity.this);
                    Lesson product = (Lesson) result;
                    int productType = product.getProductTypeId();
                    Intent intent = new Intent();
                    switch (productType) {
                        case 1:
                            intent.setClass(StudyRecordsListActivity.this, ProductActivity.class);
                            intent.putExtra("extra_id", product.getProductId());
                            intent.putExtra("extra_restrictions", extra_restrictions);
                            startActivity(intent);
                            break;
                        case 2:
                            intent.setClass(StudyRecordsListActivity.this, ProductActivity.class);
                            intent.putExtra("extra_id", product.getProductId());
                            intent.putExtra("extra_restrictions", extra_restrictions);
                            startActivity(intent);
                            break;
                        case 3:
                            intent.setClass(StudyRecordsListActivity.this, AudioPlayActivity.class);
                            intent.putExtra("fromWhere", "records");
                            intent.putExtra("extra_id", product.getProductId());
                            intent.putExtra("product", product);
                            intent.putExtra("extra_restrictions", extra_restrictions);
                            startActivity(intent);
                            break;
                    }

                }

                @Override
                public void errorBackup(String errorMessage) {
                    ToastUtil.dismissWaitToast(StudyRecordsListActivity.this);
                    ToastUtil.showToast(errorMessage);
                }
            });
        } else {
            ToastUtil.showToast("网络连接不上，请检查网络连接");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list after returning from a course screen and
        // also performs the first load, since onCreate requests no data.
        onRefresh();
    }
}
