/*
 * Shows a paged, pull-to-refresh list of audio columns and opens the detail screen for the one
 * tapped. initColumnView attaches an empty adapter to the list and the refresh layout.
 * initQualityColumnData then fetches the page held in pageIndex. onRefresh and onLoadMoreRequested
 * change pageIndex and call the same fetch, and its callbacks replace or add data, turn load-more
 * on or off and restore the swipe state. Each gesture turns the other off before it fetches, so
 * only one runs at a time.
 */
package tech.garrador.fafa.activity.old_activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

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
import tech.garrador.fafa.adapter.AudioListAdapter;
import tech.garrador.fafa.entity.Column;
import tech.garrador.fafa.ffcommon.FFTostTools;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;
import tech.garrador.fafa.util.DipUtils;
import tech.garrador.fafa.util.StatusBarUtils;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;

public class AudioListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.rv_lesson_list)
    RecyclerView rvLessonList;
    @BindView(R.id.srl_lesson)
    SwipeRefreshLayout srlLesson;
    /**
     * One-based page number shared by refresh, load-more and the response callbacks. It is moved
     * forward before a request and moved back if that request fails.
     */
    private int pageIndex = 1;
    /**
     * Also the end test: a page with fewer than 10 items means there are no more pages.
     */
    private final int pageSize = 10;
    private AudioListAdapter audioListAdapter;
    private int mCurrentCounter = 0;
    private Boolean isErr = true;
    private int allCount = 0;
    private View emptyView;
    private boolean isColumnOrLesson = false;//判断是否是课程，默认不是

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson);
        ButterKnife.bind(this);
        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
        //设置透明状态栏
        StatusBarUtils.setTranslucentStatus(this);
        View mTablayout = findViewById(R.id.rv_tab);
        // The header height is the status bar height plus 44 dp as converted by DipUtils. With a
        // 72 px status bar and 44 dp at 132 px, the bar becomes 204 px, which leaves room under
        // the translucent status bar.
        int mTablayoutHeight = StatusBarUtils.getStatusBarHeight(FafaApplication.getInstance()) +DipUtils.dip2px(FafaApplication.getInstance(),44.0F);
        mTablayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mTablayoutHeight));
        setCommonTitle(R.string.audio_list);
        // Passing the list's parent with attachToRoot false gives the empty view layout params
        // without adding it. The adapter shows it only once the first successful response has set
        // it.
        emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty_layout, (ViewGroup) rvLessonList.getParent(), false);
        AppCompatTextView mTvTips = emptyView.findViewById(R.id.tv_tips);
        mTvTips.setText("抱歉，没有为您找到音频课程");
        initData();
    }

    private void initData() {
        // The adapter must exist before the first fetch, because the callbacks call it directly.
        initColumnView();
        initQualityColumnData();
    }
    private void initQualityColumnData() {
        if (Utility.isInternetAvailable(this)) {
            // Apart from the page and size, the filter arguments are fixed values that stay the
            // same on every call.
            FFHttpRequestManager.requestGetColumnsList(this, "", 0, false, 0, false, 3, 0, false, "newest", false ,pageIndex, pageSize, new FFHttpRequestManager.BackUpCallBack() {
                @Override
                public void successfulBackup(Object result) {
                    List<Column> mColumnList = (List<Column>) result;
                    // Page one replaces the list. For example, a refresh that returns 6 items
                    // shows those 6 and turns load-more off, because 6 is less than 10.
                    if (pageIndex == 1) {
                        audioListAdapter.setNewData(mColumnList);
                        if (mColumnList.size() < pageSize) {
                            audioListAdapter.setEnableLoadMore(false);
                            audioListAdapter.loadMoreEnd(true);
                        }
                    } else {
                        // Later pages are added to the end. If page 3 returns 4 items they are
                        // added and loading ends, while a full page of 10 turns load-more back on
                        // for the next page.
                        audioListAdapter.addData(mColumnList);
                        audioListAdapter.loadMoreComplete();
                        if (pageIndex > 1 && mColumnList.size() < pageSize) {
                            audioListAdapter.setEnableLoadMore(false);
                            audioListAdapter.loadMoreEnd(true);
                        }else {
                            audioListAdapter.setEnableLoadMore(true);
                        }
                    }
                    // Turning the swipe back on undoes the disable done in onLoadMoreRequested.
                    srlLesson.setRefreshing(false);
                    srlLesson.setEnabled(true);
                    audioListAdapter.setEmptyView(emptyView);
                }

                @Override
                public void errorBackup(String error) {
                    // A failure on page 1 stops the refresh indicator and re-enables load-more.
                    // Later pages mark load-more as failed so its footer shows a retry.
                    if (pageIndex != 1) {
                        audioListAdapter.loadMoreFail();
                        // Moving the page back makes the next load-more ask for the same page
                        // again. A failure on page 3 puts pageIndex back to 2, so the retry raises
                        // it to 3 again.
                        pageIndex--;
                    } else {
                        audioListAdapter.setEnableLoadMore(true);
                    }
                    srlLesson.setRefreshing(false);
                    srlLesson.setEnabled(true);
                    FFTostTools.showBlackToast(error);
                }
            });
        } else {
            // When offline, no request is made and the refresh or load-more state is restored.
            ToastUtil.showToast("网络连接不上，请检查网络连接");
            if (pageIndex != 1) {
                audioListAdapter.loadMoreFail();
                pageIndex--;
            } else {
                audioListAdapter.setEnableLoadMore(true);
            }
            srlLesson.setRefreshing(false);
            srlLesson.setEnabled(true);
        }
    }
    @Override
    public void onRefresh() {
        pageIndex = 1;
        // Load-more is turned off so that scrolling to the bottom cannot request page 2 while page
        // 1 is reloading.
        audioListAdapter.setEnableLoadMore(false);
        initQualityColumnData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Disabling the swipe stops a refresh from resetting pageIndex while this page is being
        // fetched.
        srlLesson.setEnabled(false);
        pageIndex++;
        initQualityColumnData();
    }
    @Override
    protected void onStop() {
        // Calling super keeps BaseActivity's step that detaches the floating player view.
        super.onStop();
    }

    private void initColumnView() {
        ArrayList<Column> list = new ArrayList<>();
        audioListAdapter = new AudioListAdapter(this, list);
        LinearLayoutManager manager = new LinearLayoutManager(FafaApplication.getInstance());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvLessonList.setLayoutManager(manager);
        rvLessonList.setAdapter(audioListAdapter);
        rvLessonList.setNestedScrollingEnabled(false);
        rvLessonList.setHasFixedSize(true);
        srlLesson.setOnRefreshListener(this);
        srlLesson.setColorSchemeResources(R.color.main_orange);
        audioListAdapter.setOnLoadMoreListener(this, rvLessonList);
        audioListAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped Column is read from the adapter's current data and passed to
        // AudioInfoListActivity as the "Column" extra.
        Column mColumn = (Column) adapter.getData().get(position);
        Intent mIntent = new Intent(this, AudioInfoListActivity.class);
        mIntent.putExtra("Column", mColumn);
        startActivity(mIntent);
    }
}
