/*
 * Shows a pull-to-refresh, paged list of lessons for one product group and opens a product screen
 * when a child view of a lesson is tapped. creatData loads the page held in pageIndex, and its
 * callback either replaces the adapter data on page 1 or appends to it on later pages. onRefresh
 * resets pageIndex to 1, and onLoadMoreRequested advances it, before each calls creatData. Refresh
 * and load-more switch each other off while running and the callbacks turn them back on, so the
 * user cannot start both at once.
 */
package tech.garrador.fafa.activity.ff_camp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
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
import tech.garrador.fafa.activity.old_activity.ProductActivity;
import tech.garrador.fafa.adapter.FFCampGasAdapter;
import tech.garrador.fafa.entity.Lesson;
import tech.garrador.fafa.ffcommon.FFTostTools;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;
import tech.garrador.fafa.util.DipUtils;
import tech.garrador.fafa.util.StatusBarUtils;

public class FFCampGasActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.labelView)
    AppCompatTextView nav_titleView;      //标题
    @BindView(R.id.listFresh)
    SwipeRefreshLayout listFreshView;   //下拉刷新
    @BindView(R.id.listView)
    RecyclerView listView;                //列表

    private FFCampGasAdapter adapter;               //列表数据适配器

    private int productGroupId;


    /**
     * A 1-based page number, read by the creatData callback when the response arrives; it is moved
     * forward before a load-more request and moved back when that request fails.
     */
    private int pageIndex = 1;
    private final int pageSize = 10;
    private int mCurrentCounter = 0;
    private Boolean isErr = true;  //网络请求报错标记
    private int allCount = 0;         //当前子项总数量
    /**
     * The adapter is built on this list, so it is the adapter's initial data source.
     */
    private List<Lesson> lessons = new ArrayList<Lesson>();  //当前列表的数据源

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ffcamp_gss);
        creatView();
        creatData();

    }


    private void creatView() {
        ButterKnife.bind(this);

        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
        //设置状态栏透明
        StatusBarUtils.setTranslucentStatus(this);
        //一般的手机的状态栏文字和图标都是白色的, 可如果你的应用也是纯白色的, 或导致状态栏文字看不清
        //所以如果你是这种情况,请使用以下代码, 设置状态栏文字和图标为深色, 前提是手机支持
        if (!StatusBarUtils.setStatusBarDarkTheme(this, true)) {
            //如果不支持设置深色风格 为了兼容总不能让状态栏白白的看不清, 于是设置一个状态栏颜色为半透明,
            //这样半透明+白=灰, 状态栏的文字能看得清
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }

        View bar = findViewById(R.id.viewbar);
        int barHeight = DipUtils.dip2px(FafaApplication.getInstance(), 44);
        int statusHeight = StatusBarUtils.getStatusBarHeight(FafaApplication.getInstance());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, barHeight + statusHeight);
        bar.setLayoutParams(lp);

        adapter = new FFCampGasAdapter(lessons);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnLoadMoreListener(this, listView);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(adapter);
        listFreshView.setOnRefreshListener(this);

    }

    private void creatData() {
        String title = getIntent().getStringExtra("extra_restrictions");
        nav_titleView.setText(title);

        // The product group id comes from extra_id and defaults to 0 when missing; it is reread on
        // each refresh or load, as is the title extra.
        productGroupId = getIntent().getIntExtra("extra_id", 0);
        FFHttpRequestManager.requestGetCoursesList(this,
                "",
                productGroupId,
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
                    public void successfulBackup(Object data) {

                        List<Lesson> list = (List<Lesson>) data;

                        //        列表的刷新、加载数据
                        if (pageIndex == 1) {
                            adapter.setNewData(list);
                            if (list.size() < pageSize) {
                                adapter.setEnableLoadMore(false);
                                adapter.loadMoreEnd(true);
                            }

                        } else {
                            adapter.addData(list);
                            adapter.loadMoreComplete();
                            // Later pages are appended; a short page, such as 4 items on page 3,
                            // ends paging, and a full page re-enables load-more for the next
                            // request.
                            if (pageIndex > 1 && list.size() < pageSize) {
                                adapter.setEnableLoadMore(false);
                                adapter.loadMoreEnd(true);
                            } else {
                                adapter.setEnableLoadMore(true);
                            }
                        }
                        // Both callback paths close the refresh spinner and re-enable
                        // pull-to-refresh, which onLoadMoreRequested had disabled.
                        listFreshView.setRefreshing(false);      //关闭刷新图标
                        listFreshView.setEnabled(true);

                    }

                    @Override
                    public void errorBackup(String err) {
                        if (pageIndex != 1) {
                            //加载失败时回退页码, 重试时重新请求同一页
                            pageIndex -= 1;
                            adapter.loadMoreFail();
                        } else {
                            // A failed first page leaves the list as it was and turns load-more
                            // back on.
                            adapter.setEnableLoadMore(true);
                        }
                        listFreshView.setRefreshing(false);      //关闭刷新图标
                        listFreshView.setEnabled(true);
                        FFTostTools.showBlackToast(err);
                    }
                });
    }


    @Override
    public void onRefresh() {
        // Restarts from page 1; the page-1 branch of the callback replaces the list rather than
        // appending to it.
        pageIndex = 1;
        adapter.setEnableLoadMore(false);   //刷新时不允许加载更多
        creatData();
    }


    @Override
    public void onLoadMoreRequested() {
        listFreshView.setEnabled(false);     //加载更多数据时不允许刷新
        // Advanced before the request so creatData asks for the next page; a failure undoes this
        // step.
        pageIndex += 1;
        creatData();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        // The new Lesson is replaced at once by the clicked item from the adapter's data, and its
        // product id is passed to ProductActivity as extra_id.
        Lesson dataDic = new Lesson();
        dataDic = (Lesson) adapter.getData().get(position);


        Intent intent = new Intent(this, ProductActivity.class);
        intent.putExtra("extra_id", dataDic.getProductId());
        startActivity(intent);
    }
}
