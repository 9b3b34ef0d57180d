/*
 * Lists the user's courses as Column rows in a RecyclerView, with swipe-down refresh and load-more
 * paging driven by the adapter. onRefresh resets pageIndex to 1 and onLoadMoreRequested increments
 * it. Both then call initColumnData, which reads pageIndex to choose between replacing and
 * appending rows and to decide whether more pages can load. On failure pageIndex is rolled back,
 * so the next load-more retries the same page. Tapping a row or one of its child views opens one
 * of three screens, chosen by the column's camp and child flags.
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
import java.util.List;

import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.activity.ff_camp.FFCampHomeActivityTwo;
import tech.garrador.fafa.adapter.PersonLessonListAdapter;
import tech.garrador.fafa.entity.Column;
import tech.garrador.fafa.ffcommon.FFTostTools;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;
import tech.garrador.fafa.util.StatusBarUtils;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;

/**
 * 我的课程列表
 */
public class PersonLessonListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.ib_back)
    AppCompatImageButton ibBack;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;

    private PersonLessonListAdapter adapter;
    private View emptyView;

    /**
     * Sent with each request and compared with the number of returned rows to detect the last
     * page.
     */
    private final int pageSize = 10;
    /**
     * The 1-based page currently requested, shared by refresh, load-more and the response
     * callbacks.
     */
    private int pageIndex = 1;
    private int mCurrentCounter = 0;
    private Boolean isErr = true;

    private int allCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_lesson_list);
        // Asks for a white status bar with dark icons. If the dark-icon call reports failure, a
        // semi-transparent dark colour replaces the white.
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        if (!StatusBarUtils.setStatusBarDarkTheme(this, true)) {
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }
        ButterKnife.bind(this);
        tvTitle.setText("我的课程");

        // Inflated against rv's parent without being attached, so its layout params fit the
        // recycler. It becomes the adapter's empty view only when a request succeeds.
        emptyView = LayoutInflater.from(PersonLessonListActivity.this).inflate(R.layout.recyclerview_nodata, (ViewGroup) rv.getParent(), false);

        initColumnView();

        initColumnAdapterClickListener();

        initColumnData();
    }

    /**
     * The adapter starts with an empty list; initColumnData fills it later.
     */
    private void initColumnView() {
        List<Column> list = new ArrayList<>();
        adapter = new PersonLessonListAdapter(list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(FafaApplication.getInstance());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(adapter);
        rv.setNestedScrollingEnabled(false);
        rv.setHasFixedSize(true);
        srl.setOnRefreshListener(this);
        srl.setColorSchemeResources(R.color.colorPrimary);
        // Registers this activity as the load-more listener, so the adapter calls
        // onLoadMoreRequested when the user scrolls to the end of rv.
        adapter.setOnLoadMoreListener(this, rv);
    }

    private void initColumnAdapterClickListener() {
        // A camp-group column opens the camp home with the whole Column as an extra. Any other
        // column opens the parent group list if it has children, else the product group screen,
        // both keyed by the product group id.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Column column = (Column) adapter.getData().get(position);
            if (column.isCampGroup()) {
                Intent intent = new Intent(PersonLessonListActivity.this, FFCampHomeActivityTwo.class);
                intent.putExtra("extra_restrictions", column);
                startActivity(intent);
            } else {
                if (column.isHasChild()) {
                    Intent intent = new Intent(this, ParentProductGroupsListActivity.class);
                    intent.putExtra("extra_id", column.getProductGroupId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, ProductGroupsActivity.class);
                    intent.putExtra("extra_id", column.getProductGroupId());
                    startActivity(intent);
                }
            }
        });
        // Clicks on child views inside a row are routed exactly like clicks on the row itself.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            Column column = (Column) adapter.getData().get(position);
            if (column.isCampGroup()) {
                Intent intent = new Intent(PersonLessonListActivity.this, FFCampHomeActivityTwo.class);
                intent.putExtra("extra_restrictions", column);
                startActivity(intent);
            } else {
                if (column.isHasChild()) {
                    Intent intent = new Intent(this, ParentProductGroupsListActivity.class);
                    intent.putExtra("extra_id", column.getProductGroupId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, ProductGroupsActivity.class);
                    intent.putExtra("extra_id", column.getProductGroupId());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * pageIndex is set by the caller before this runs. The swipe spinner is shown only for page 1,
     * because later pages use the adapter's load-more footer.
     */
    private void initColumnData() {
        boolean isNetworkConnected = Utility.isInternetAvailable(this);
        if (isNetworkConnected) {
            if (pageIndex == 1) {
                srl.setRefreshing(true);
            }
            // The filter arguments are fixed; only pageIndex and pageSize change between calls.
            FFHttpRequestManager.requestGetColumnsList(this, "", 0, false, 0, false, 0, 0, false, "", true, pageIndex, pageSize, new FFHttpRequestManager.BackUpCallBack() {
                @Override
                public void successfulBackup(Object data) {
                    // The callback hands back an untyped Object, which is cast to the column list
                    // here.
                    List<Column> list = (List<Column>) data;
                    if (pageIndex == 1) {
                        adapter.setNewData(list);
                        // Example: page 1 returns 7 rows with pageSize 10, so load-more is
                        // switched off and loadMoreEnd(true) hides the "no more data" footer.
                        if (list.size() < pageSize) {
                            //第一页如果不够一页就不显示没有更多数据布局
                            adapter.setEnableLoadMore(false);
                            adapter.loadMoreEnd(true);
                        }
                    } else {
                        // Later pages are appended, and loadMoreComplete ends the loading footer
                        // before the last-page check below.
                        adapter.addData(list);
                        adapter.loadMoreComplete();
                        // Example: page 3 returns 4 rows, so loading stops for good; a full page
                        // of 10 re-enables load-more for page 4.
                        if (pageIndex > 1 && list.size() < pageSize) {
                            //最后一页不够一页的不显示正在加载数据的布局
                            adapter.setEnableLoadMore(false);
                            adapter.loadMoreEnd(true);
                        } else {
                            adapter.setEnableLoadMore(true);
                        }
                    }
                    // Swipe refresh is re-enabled here because onLoadMoreRequested disabled it,
                    // which stops a refresh from starting while a page loads.
                    srl.setRefreshing(false);
                    srl.setEnabled(true);
                    adapter.setEmptyView(emptyView);
                }

                @Override
                public void errorBackup(String error) {
                    // A failed later page is undone: pageIndex drops by one, so the next load-more
                    // asks for the same page. A failed page 1 keeps the rows already shown.
                    if (pageIndex != 1) {
                        adapter.loadMoreFail();
                        pageIndex--;
                    }
                    srl.setRefreshing(false);
                    srl.setEnabled(true);
                    FFTostTools.showBlackToast(error);
                }
            });
        } else {
            // The same rollback applies when offline, since no request was sent for the
            // incremented page.
            if (pageIndex != 1) {
                adapter.loadMoreFail();
                pageIndex--;
            }
            srl.setRefreshing(false);
            srl.setEnabled(true);
            ToastUtil.showToast("网络连接不上，请检查网络连接");
        }
    }

    @Override
    public void onRefresh() {
        // Load-more is switched off during refresh, so the footer cannot start a second request
        // while page 1 loads.
        pageIndex = 1;
        adapter.setEnableLoadMore(false);
        initColumnData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Swipe refresh is disabled while a page loads. pageIndex is incremented before fetching,
        // and both failure paths roll it back.
        srl.setEnabled(false);
        pageIndex++;
        initColumnData();
    }


}
