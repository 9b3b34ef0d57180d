/*
 * Shows the child columns of one product group as a two-column grid, loaded page by page from the
 * server and opened on tap. The group id comes from the "extra_id" extra (0 when absent) and is
 * used for the title request and for every page request. Pull-to-refresh resets to page 1, and
 * scrolling to the end asks for the next page. Each outcome of a page load re-enables the swipe
 * and stops its spinner. Tapping a column opens a camp screen, another instance of this screen for
 * a nested group, or the product group screen.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import tech.garrador.fafa.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import tech.garrador.fafa.activity.ff_camp.FFCampHomeActivityTwo;
import tech.garrador.fafa.adapter.GridViewColumnListAdapter;
import tech.garrador.fafa.entity.Column;
import tech.garrador.fafa.ffcommon.FFTostTools;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;
import tech.garrador.fafa.util.StatusBarUtils;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;

/**
 * 功能：父级专栏
 */
public class ParentProductGroupsListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.ib_back)
    AppCompatImageButton ibBack;
    @BindView(R.id.title_view)
    RelativeLayout layoutTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    private GridViewColumnListAdapter adapter;
    /**
     * One-based number of the last page requested. It is stepped back when a later page fails, so
     * a retry asks for the same page.
     */
    private int pageIndex = 1;
    /**
     * Sent to the server as the page size, and also used as the threshold for spotting the last
     * page.
     */
    private final int pageSize = 10;
    private int productGroupsId=0;
    private int mCurrentCounter = 0;
    private Boolean isErr = true;
    private int allCount = 0;
    private View emptyView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_product_groups_list);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        // Dark status-bar icons are requested on the white bar; when that call reports failure, a
        // translucent dark bar is used instead.
        if (!StatusBarUtils.setStatusBarDarkTheme(this, true)) {
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }
        emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty_list, (ViewGroup) rv.getParent(), false);
        // Tapping a nested column passes its id in this same extra, so each level of groups opens
        // its own screen.
        productGroupsId = getIntent().getIntExtra("extra_id",0);
        initColumnView();
        initColumnAdapterClickListener();
        initProductGroupsInfo(productGroupsId);
        initColumnData();
    }

    private void initColumnView() {
        List<Column> datas = new ArrayList<>();
        adapter = new GridViewColumnListAdapter(datas);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        rv.setLayoutManager(gridLayoutManager);
        rv.setAdapter(adapter);
        rv.setNestedScrollingEnabled(false);
        rv.setHasFixedSize(true);
        srl.setOnRefreshListener(this);
        srl.setColorSchemeResources(R.color.refresh_red);
        // The adapter calls onLoadMoreRequested when rv is scrolled near its end.
        adapter.setOnLoadMoreListener(this, rv);
        emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty_list, (ViewGroup) rv.getParent(), false);
    }


    @Override
    public void onRefresh() {
        pageIndex = 1;
        // Load more is paused during a refresh, so a next-page request does not interleave with
        // the reload of page 1.
        adapter.setEnableLoadMore(false);
        initColumnData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Swipe refresh is switched off while a next page loads; every branch of initColumnData
        // turns it back on.
        srl.setEnabled(false);
        pageIndex++;
        initColumnData();
    }

    private void initColumnAdapterClickListener() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Column column = (Column) adapter.getData().get(position);
            // The camp-group check comes before hasChild, and in that case the whole Column is
            // passed rather than its id.
            if (column.isCampGroup()){
                Intent intent = new Intent(this, FFCampHomeActivityTwo.class);
                intent.putExtra("extra_restrictions",column);
                startActivity(intent);
            }else if (column.isHasChild()) {
                Intent intent = new Intent(this, ParentProductGroupsListActivity.class);
                intent.putExtra("extra_id",column.getProductGroupId());
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, ProductGroupsActivity.class);
                intent.putExtra("extra_id", column.getProductGroupId());
                startActivity(intent);
            }

        });
    }

    private void initColumnData() {
        // Without a connection no request is made, and the page number is rolled back the same way
        // a failed request rolls it back.
        if (Utility.isInternetAvailable(this)) {
            // Apart from the group id, page number and page size, the arguments are fixed values.
            FFHttpRequestManager.requestGetColumnsList(this,
                    "",
                    productGroupsId,
                    false,
                    0,
                    false,
                    0,
                    0,
                    false,
                    "",
                    false,
                    pageIndex,
                    pageSize,
                    new FFHttpRequestManager.BackUpCallBack() {
                        @Override
                        public void successfulBackup(Object object) {
                            // The callback hands back an untyped Object, which is cast to a list
                            // of columns.
                            List<Column> datas = (List<Column>) object;
                            // Page 1 replaces the grid's data. Fewer than pageSize rows (for
                            // example 7 of 10) means there is no next page, so load more is ended.
                            if (pageIndex==1){
                                adapter.setNewData(datas);
                                if (datas.size() < pageSize) {
                                    adapter.setEnableLoadMore(false);
                                    adapter.loadMoreEnd(true);
                                }
                            }else {
                                // Later pages are appended. A short page ends loading (for
                                // example, page 3 returning 4 rows), while a full page of 10 keeps
                                // load more on.
                                adapter.addData(datas);
                                adapter.loadMoreComplete();
                                if (pageIndex>1&&datas.size()<pageSize){
                                    adapter.setEnableLoadMore(false);
                                    adapter.loadMoreEnd(true);
                                }else {
                                    adapter.setEnableLoadMore(true);
                                }
                            }
                            srl.setRefreshing(false);
                            srl.setEnabled(true);
                            // The empty view is attached only after a page arrives, so it can
                            // appear once the server has answered with no columns.
                            adapter.setEmptyView(emptyView);
                        }

                        @Override
                        public void errorBackup(String s) {
                            // A failed page after the first is undone: pageIndex 3 drops to 2, and
                            // the next load more asks for page 3 again. Page 1 stays at 1.
                            if (pageIndex != 1) {
                                pageIndex--;
                                adapter.loadMoreFail();
                            }
                            srl.setRefreshing(false);
                            srl.setEnabled(true);
                            FFTostTools.showBlackToast(s);
                        }
                    });
        } else {
            if (pageIndex != 1) {
                pageIndex--;
                adapter.loadMoreFail();
            }
            srl.setRefreshing(false);
            srl.setEnabled(true);
            ToastUtil.showToast("网络连接不上，请检查网络连接");
        }
    }

    private void initProductGroupsInfo(int productGroupsId){
        // The spinner is shown while the title loads and is hidden on both success and error.
        srl.setRefreshing(true);
        FFHttpRequestManager.requestGetColumnDetail(this, productGroupsId, new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object object) {
                Column productGroups = (Column) object;
                tvTitle.setText(productGroups.getProductGroupName());
                srl.setRefreshing(false);
            }

            @Override
            public void errorBackup(String s) {
                srl.setRefreshing(false);
                ToastUtil.showToast(s);
            }
        });
    }

}
