/*
 * Shows a paged list of product-group columns for a membership level, with pull-to-refresh and
 * load-more. The query filter lives in map: it starts holding the level id, and tapping a column
 * that has children replaces it with that column's group id and reloads from page 1.
 * initColumnData sends pageIndex and pageSize, and its callbacks replace or append adapter data
 * and update mCurrentCounter, allCount and isErr. onLoadMoreRequested reads those values to decide
 * whether another page is requested. A tapped leaf column opens ProductGroupsActivity.
 */
package tech.garrador.fafa.activity.old_activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import tech.garrador.fafa.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.adapter.HomeQualityColumnAdapter;
import tech.garrador.fafa.entity.Column;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;
import tech.garrador.fafa.util.StatusBarUtils;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;

public class VipProductGroupsListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener  {

    /**
     * One-based page number; refresh and drill-down reset it to 1, and a failed load-more moves it
     * back down.
     */
    private int pageIndex = 1;
    private final int pageSize = 20;
    /**
     * Number of items held by the adapter after the last successful response.
     */
    private int mCurrentCounter = 0;
    /**
     * When false, the last load-more failed; the next load-more request retries it and sets the
     * flag back to true.
     */
    private Boolean isErr = true;
    /**
     * An estimate, not a server total: it is set one above mCurrentCounter after a full page and
     * equal to it after a short one. For example, 20 items on page 1 give 21, so load-more
     * proceeds; 15 more on page 2 give 35 and 35, so the list ends.
     */
    private int allCount = 0;
    private View emptyView;
    private HomeQualityColumnAdapter qualityColumnAdapter;
    private Map<String, Object> map;

    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;
    @BindView(R.id.ib_back)
    AppCompatImageButton ibBack;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_course_list);
        ButterKnife.bind(this);
        // Inflated against the list's parent for layout params but not attached; the adapter shows
        // it only after the first response.
        emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, (ViewGroup) rv.getParent(), false);
        // 0 when the caller passes no "extra_id".
        int id = getIntent().getIntExtra("extra_id", 0);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);

        if (!StatusBarUtils.setStatusBarDarkTheme(this, true)) {
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }
        tvTitle.setText("学历专区");
        map = new HashMap<>();
        map.put("userLevelTypeId", id);
        initColumnView();
        initColumnAdapterClickListener();
        initColumnData();
    }

    private void initColumnView() {
        List<Column> list = new ArrayList<>();
        qualityColumnAdapter = new HomeQualityColumnAdapter(this, list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(FafaApplication.getInstance());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(qualityColumnAdapter);
        rv.setNestedScrollingEnabled(false);
        rv.setHasFixedSize(true);
        srl.setOnRefreshListener(this);
        srl.setColorSchemeResources(R.color.colorPrimaryDark);
        // Makes the adapter call onLoadMoreRequested when rv is scrolled to its last item.
        qualityColumnAdapter.setOnLoadMoreListener(this, rv);
        emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, (ViewGroup) rv.getParent(), false);
    }

    @Override
    public void onRefresh() {
        // Load-more is disabled while a refresh reloads page 1; both callbacks in initColumnData
        // enable it again.
        pageIndex = 1;
        qualityColumnAdapter.setEnableLoadMore(false);
        initColumnData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Swipe refresh is turned off only while this method decides, and is turned back on at its
        // end before the asynchronous request returns.
        srl.setEnabled(false);
        // Fewer than a full page of items in total means no next page exists, so the end state is
        // shown with its footer hidden.
        if (qualityColumnAdapter.getData().size() < pageSize) {
            qualityColumnAdapter.loadMoreEnd(true);
        } else {
            if (mCurrentCounter >= allCount) {
                qualityColumnAdapter.loadMoreEnd(true);
            } else {
                // Both branches move to the next page and request it; after a failure the flag is
                // first set back to true.
                if (isErr) {
                    pageIndex++;
                    initColumnData();
                } else {
                    isErr = true;
                    pageIndex++;
                    initColumnData();
                }
            }
        }
        srl.setEnabled(true);
    }

    private void initColumnAdapterClickListener() {
        qualityColumnAdapter.setOnItemClickListener((adapter, view, position) -> {
            Column column = (Column) adapter.getData().get(position);
            // Drilling into a child group changes the title and replaces map, so the level id is
            // dropped and only parentGroupId is kept.
            if (column.isHasChild()) {
                tvTitle.setText(column.getProductGroupName());
                map = new HashMap<>();
                map.put("parentGroupId", column.getProductGroupId());
                pageIndex = 1;
                initColumnData();
            } else {
                Intent intent = new Intent(VipProductGroupsListActivity.this, ProductGroupsActivity.class);
                intent.putExtra("extra_id", column.getProductGroupId());
                startActivity(intent);
            }
        });
    }

    private void initColumnData() {
        if (!Utility.isInternetAvailable(this)) {
            ToastUtil.showToast("网络连接不上，请检查网络连接");
            return;
        }
        // The column list takes the group to drill into; the level's first list is the top one.
        int parentGroupId = map.containsKey("parentGroupId") ? (int) map.get("parentGroupId") : 0;
        // Returns early above when offline, leaving pageIndex as it was and showing no loading
        // change.
        FFHttpRequestManager.requestGetColumnsList(this, "", parentGroupId, false, 0, false, 0, 0, false, "", false, pageIndex, pageSize,
                new FFHttpRequestManager.BackUpCallBack() {
                    @Override
                    public void successfulBackup(Object object) {
                        List<Column> datas = (List<Column>) object;
                        // Page 1 replaces the adapter's data, which covers refresh and drill-down;
                        // later pages are appended.
                        if (pageIndex == 1) {
                            qualityColumnAdapter.setNewData(datas);
                        } else {
                            qualityColumnAdapter.addData(datas);
                        }
                        mCurrentCounter = qualityColumnAdapter.getData().size();
                        // A full page may have a next one.
                        allCount = datas.size() < pageSize ? mCurrentCounter : mCurrentCounter + 1;
                        qualityColumnAdapter.loadMoreComplete();
                        qualityColumnAdapter.setEnableLoadMore(true);
                        isErr = true;
                        srl.setRefreshing(false);
                        // Setting the empty view only after a response keeps it from showing while
                        // the first page is still loading.
                        qualityColumnAdapter.setEmptyView(emptyView);
                    }

                    @Override
                    public void errorBackup(String s) {
                        isErr = false;
                        // A failed later page is rolled back so the retry requests the same page,
                        // and the footer switches to its failed state. A failed page 1 keeps
                        // pageIndex at 1.
                        if (pageIndex != 1) {
                            pageIndex--;
                            qualityColumnAdapter.loadMoreFail();
                        }
                        qualityColumnAdapter.setEnableLoadMore(true);
                        srl.setRefreshing(false);
                        ToastUtil.showToast(s);
                    }
                });
    }

}
