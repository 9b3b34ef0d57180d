/*
 * Shows the user's completion certificates in a pull-to-refresh list and opens a certificate image
 * when a row is tapped. onCreateView inflates the layout once and reuses it, detaching it from any
 * old parent. initView builds the adapter and wires the refresh, load-more and click listeners.
 * Every load goes through initNewData, triggered from onResume, pull-to-refresh and load-more. Its
 * success callback replaces the whole list and ends load-more, so the list behaves as a single
 * page.
 */
package tech.garrador.fafa.activity.ff_myachievement;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.ffcommon.FFCommonTools;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;
import tech.garrador.fafa.fragment.BaseFragment;

/**
 *  结业证Fragment
 */

public class FFMyJieYeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {


    // 导航栏下面的列表
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    // 刷新
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    // 列表内容
    private FFMyJieYeAdapter adapter;
    // 生成无内容view
    private View emptyView;
    // 当前加载的数据页数
    private int pageIndex = 1;
    // 每页数据
    private final int pageSize = 10;
    // 初始化type
    private int type = 0;
    // 视图内容
    private View mLayoutView;

    // 视图初始化方法
    public static FFMyJieYeFragment newInstance(int param) {
        // The int is stored under extra_type and read back in onCreate, so it survives fragment
        // recreation through the arguments Bundle.
        FFMyJieYeFragment fragment = new FFMyJieYeFragment();
        Bundle args = new Bundle();
        args.putInt("extra_type", param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Defaults to 0 when the key is absent.
            type = getArguments().getInt("extra_type", 0);
        }
    }

    // 创建
    @Override
    protected void initView() {
        // 布局
        creatView();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The cached view keeps its bound views and adapter across view recreation. It must leave
        // its old parent first, because Android throws IllegalStateException when a view that
        // already has a parent is added to another.
        if (mLayoutView != null){
            ViewGroup parent = (ViewGroup) mLayoutView.getParent();
            if (parent != null){
                parent.removeView(mLayoutView);
            }
        }else {
            mLayoutView = getCreateView(inflater,container);
            // Binding only on first inflation is enough, since later calls return the same view
            // instance with the same rvList and srl.
            ButterKnife.bind(this, mLayoutView);
        }
        return mLayoutView;
    }

    @NonNull
    private View getCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup){
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.ff_fragment_mine_jieye,viewGroup,false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    // 下拉刷新
    @Override
    public void onRefresh() {
        // This resets to the first page and turns load-more off while the refresh runs. The
        // success callback leaves it off.
        pageIndex = 1;
        adapter.setEnableLoadMore(false);
        initNewData();
    }

    // 页面展示时刷新接口
    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume. With the pager's resume-only-current behavior, that happens
        // each time this page becomes the current one.
        initNewData();
    }

    // 页面消失
    @Override
    public void onPause() {
        super.onPause();
        // srl is null until the layout has been bound. Stopping the spinner here keeps it from
        // still showing when the page returns.
        if (srl != null){
            srl.setRefreshing(false);
        }
    }

    // 创建视图
    private void creatView(){

        // 创建数据源
        List<FFMyJieYeModel> data = new ArrayList<>();

        // 初始化适配器
        adapter = new FFMyJieYeAdapter(data);
        //设置管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(linearLayoutManager);
        // 设置适配器
        rvList.setAdapter(adapter);
        // 设置刷新
        srl.setOnRefreshListener(this);

        // Passing rvList lets the adapter watch scrolling and call onLoadMoreRequested near the
        // end of the list.
        adapter.setOnLoadMoreListener(this, rvList);

        // The view is inflated against rvList's parent for layout params but not attached. It
        // becomes the adapter's empty view only after a successful load, so no placeholder appears
        // before data arrives.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_no_date, (ViewGroup) rvList.getParent(), false);

        // 点击事件
        adapter.setOnItemClickListener(this);

        // 设置背景颜色
        rvList.setBackgroundColor(Color.parseColor("#F4F4F4"));

    }

    // 点击事件
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current data, which is the list last passed to
        // setNewData.
        FFMyJieYeModel model = (FFMyJieYeModel)adapter.getData().get(position);
        // 判断是否有图片，有则显示，无则提示
        if (FFCommonTools.strIsEmpty(model.getCertificateImage())){
            // 无证书时提示
            AlertDialog.Builder builder = new AlertDialog.Builder(getBaseActivity()).setTitle("暂无结业证书").setPositiveButton("确定",null);
            // The 确定 button has a null listener, so pressing it only closes the dialog.
            builder.show();
        }else {
            Intent intent = new Intent(getBaseActivity(), FFJieYeDetailActivity.class);
            // FFJieYeDetailActivity calls contains on this extra. The model getter never returns
            // null.
            intent.putExtra("imageUrl",model.getCertificateImage());
            getBaseActivity().startActivity(intent);
        }
    }

    // 数据请求
    private void initNewData(){
        FFHttpRequestManager.requestGetJieyeList(getBaseActivity(), new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object backUpInfo) {
                // This is an unchecked cast; a wrong element type would only show up later, when
                // convert reads an item.
                List<FFMyJieYeModel> model = (List<FFMyJieYeModel>)backUpInfo;
                adapter.setNewData(model);
                // Each successful load disables load-more and marks it ended. true hides the
                // load-more footer.
                adapter.setEnableLoadMore(false);
                adapter.loadMoreEnd(true);
                srl.setRefreshing(false);
                // Re-enables pull-to-refresh, which onLoadMoreRequested turns off.
                srl.setEnabled(true);
                adapter.setEmptyView(emptyView);
            }

            @Override
            public void errorBackup(String error) {
                // On failure the current list is kept, the load-more footer shows its failed
                // state, and refresh is unlocked again.
                adapter.loadMoreFail();
                srl.setRefreshing(false);
                srl.setEnabled(true);
                // getActivity returns null once the fragment is detached, so the toast is skipped
                // if the response arrives after that.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    // 加载更多
    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is disabled while a load-more runs. Both request callbacks turn it back
        // on.
        srl.setEnabled(false);
        pageIndex++;
        initNewData();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initInstance() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setViewData() {

    }
}
