/*
 * Shows the user's point history as a paged list with pull-to-refresh and load-more. pageIndex is
 * the shared state: onRefresh resets it to 1, onLoadMoreRequested increments it, and creatData
 * fetches that page of pageSize items. A page-1 reply replaces the list and a later page is
 * appended. A page shorter than pageSize ends loading more. Pull-to-refresh is disabled while a
 * later page loads and turned back on by either reply.
 */
package tech.garrador.fafa.activity.ff_mypoints;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.activity.old_activity.BaseActivity;
import tech.garrador.fafa.ffcommon.FFTostTools;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;
import tech.garrador.fafa.util.DipUtils;
import tech.garrador.fafa.util.StatusBarUtils;

public class FFMyPointsHistoryActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rvLessonList)
    RecyclerView rvLessonList;
    @BindView(R.id.srlLesson)
    SwipeRefreshLayout srlLesson;


    private FFMyPointsHistoryAdapter adapter;
    private View emptyView;

    /**
     * One-based number of the page being requested; when a later page fails, it is stepped back by
     * one.
     */
    private int pageIndex = 1;
    /**
     * Also serves as the last-page test: a reply with fewer items than this means there are no
     * more pages.
     */
    private final int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myhome_history);
        creatNav();
        creatView();
        creatData();

    }

    /**
     * Same status bar setup as the points screen, but the placeholder gets LinearLayout params,
     * which must match its parent in this layout.
     */
    private void creatNav() {
        ButterKnife.bind(this);
        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
        StatusBarUtils.setTranslucentStatus(this);
        if (!StatusBarUtils.setStatusBarDarkTheme(this, true)) {
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }
        View fake_status_bar = findViewById(R.id.fake_status_bar);
        int statusHeight = StatusBarUtils.getStatusBarHeight(FafaApplication.getInstance());
        int actionbar = DipUtils.dip2px(FafaApplication.getInstance(), 44);
        int statusbarHeight = statusHeight + actionbar;
        fake_status_bar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusbarHeight));
    }


    /**
     * Starts the adapter on an empty list; the first creatData reply fills it.
     */
    private void creatView() {
        List<FFMyPointsHistoryModel> datas = new ArrayList<>();
        adapter = new FFMyPointsHistoryAdapter(datas);

        LinearLayoutManager lessonLayoutManager = new LinearLayoutManager(FafaApplication.getInstance());
        lessonLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvLessonList.setLayoutManager(lessonLayoutManager);
        rvLessonList.setAdapter(adapter);
        rvLessonList.setNestedScrollingEnabled(false);
        rvLessonList.setHasFixedSize(true);

        srlLesson.setOnRefreshListener(this);
        // Attaching load-more to the RecyclerView lets the adapter call onLoadMoreRequested when
        // the list is scrolled to its end.
        adapter.setOnLoadMoreListener(this, rvLessonList);

        // Inflated against the list's parent for layout params but not attached. It is handed to
        // the adapter only in the success callback, so no empty view shows before a reply.
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, (ViewGroup) rvLessonList.getParent(), false);

    }

    /**
     * Requests page pageIndex with pageSize items. Only page 1 shows the refresh spinner; later
     * pages rely on the adapter's load-more footer.
     */
    private void creatData() {
        if (pageIndex == 1) {
            srlLesson.setRefreshing(true);
        }
        FFHttpRequestManager.requestGetPointHistory(this, pageIndex, pageSize, new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object object) {
                // The cast requires the request manager to deliver a list of
                // FFMyPointsHistoryModel for this request.
                List<FFMyPointsHistoryModel> models = (List<FFMyPointsHistoryModel>) object;
                if (pageIndex == 1) {
                    adapter.setNewData(models);
                    // For example, a first page of 7 items (fewer than 10) turns load-more off and
                    // ends it; a full first page of 10 leaves load-more as it was.
                    if (models.size() < pageSize) {
                        adapter.setEnableLoadMore(false);
                        adapter.loadMoreEnd(true);
                    }
                    Log.e("xxk","refresh：1111111111111111");

                } else {
                    // Appends the page and resets the load-more footer. For example, page 3 with 4
                    // items ends loading, while page 3 with 10 items re-enables load-more for page
                    // 4.
                    adapter.addData(models);
                    adapter.loadMoreComplete();
                    if (pageIndex > 1 && models.size() < pageSize) {
                        adapter.setEnableLoadMore(false);
                        adapter.loadMoreEnd(true);
                        Log.e("xxk","refresh：22222222222222222222");
                    } else {
                        adapter.setEnableLoadMore(true);
                        Log.e("xxk","refresh：3333333333333333333");
                    }

                }
                // Both branches turn pull-to-refresh back on, since onLoadMoreRequested turned it
                // off.
                srlLesson.setRefreshing(false);
                srlLesson.setEnabled(true);

                // Set on every success; the adapter shows it whenever the list is empty.
                adapter.setEmptyView(emptyView);
            }

            @Override
            public void errorBackup(String errorStr) {

                // A failed later page puts the footer in its failed state and steps pageIndex
                // back, so the next load-more asks for the same page. For example, if page 3
                // fails, the index returns to 2 and the next request increments it to 3 again. A
                // failed page 1 leaves pageIndex at 1.
                if (pageIndex != 1) {
                    adapter.loadMoreFail();
                    pageIndex--;
                }
                srlLesson.setRefreshing(false);
                srlLesson.setEnabled(true);

                FFTostTools.showBlackToast(errorStr);
            }
        });


    }


    /**
     * Returns to page 1 and switches load-more off before refetching.
     */
    @Override
    public void onRefresh() {
        pageIndex = 1;
        adapter.setEnableLoadMore(false);
        creatData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Disabled so a pull-to-refresh cannot reset pageIndex while this page loads; both
        // callbacks re-enable it.
        srlLesson.setEnabled(false);
        pageIndex++;
        creatData();
    }
}
