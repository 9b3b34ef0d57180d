/*
 * Shows a two-column grid of columns whose titles match a search keyword, requested with the
 * "newest" sort, with pull-to-refresh and scroll-to-load-more, and on a confirmed tap posts the
 * chosen column as a custom chat message and closes the host activity. Unlike the article list,
 * initView only sets up the grid and its click handler; data loads from onResume, so each return
 * to the fragment reloads page 1. Refresh, resume and load-more all pass through initLectureData
 * to initNewData, which checks connectivity before requesting. The shared pageIndex field is
 * raised by load-more and moved back by a failed or offline request, so the next attempt asks for
 * the right page.
 */
package tech.garrador.fafa.activity.ff_tim;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.tencent.qcloud.tuicore.TUICore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tech.garrador.fafa.R;
import tech.garrador.fafa.adapter.GridViewColumnListAdapter;
import tech.garrador.fafa.entity.Column;
import tech.garrador.fafa.ffcommon.FFTostTools;
import tech.garrador.fafa.ffcommonmanager.FFLoginManager;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;
import tech.garrador.fafa.fragment.BaseFragment;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;

public class FFTIMSearchResultColumnFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv_lesson_list)
    RecyclerView rvList;
    @BindView(R.id.srl_lesson)
    SwipeRefreshLayout srl;

    private GridViewColumnListAdapter adapter;
    private Map<String, Object> map;
    /**
     * Page of the latest request, counted from 1; set to 1 by onRefresh and onResume and raised by
     * onLoadMoreRequested.
     */
    private int pageIndex = 1;
    /**
     * A response shorter than this is treated as the last page.
     */
    private final int pageSize = 10;
    private int mCurrentCounter = 0;
    private Boolean isErr = true;
    private View emptyView;
    private int allCount = 0;
    /**
     * Root view kept so onCreateView returns the same tree on later calls.
     */
    private View mLayoutView;

    private String keyWord = "";

    public static FFTIMSearchResultColumnFragment newInstance(String sort) {
        FFTIMSearchResultColumnFragment news = new FFTIMSearchResultColumnFragment();
        Bundle args = new Bundle();
        args.putString("extra_sort", sort);
        news.setArguments(args);
        return news;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keyword is read from "extra_sort", as written by newInstance.
        if (getArguments() != null) {
            keyWord = getArguments().getString("extra_sort");

            map = new HashMap<>();
            map.put("typeId", "1,2");
            map.put("titleContains", keyWord);
            map.put("sorts", "newest");
        }
    }

    @Override
    protected void initView() {
        // The click handler is attached to the adapter that initColumnView creates, so the two
        // calls must run in this order.
        initColumnView();
        initQualityColumnAdapterClickListener();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The cached root is detached from any old parent, because a view can have only one;
        // ButterKnife binds only on the first inflation.
        if (mLayoutView != null) {
            ViewGroup parent = (ViewGroup) mLayoutView.getParent();
            if (parent != null) {
                parent.removeView(mLayoutView);
            }
        } else {
            mLayoutView = getCreateView(inflater, container);
            ButterKnife.bind(this, mLayoutView);
        }
        return mLayoutView;
    }

    private View getCreateView(LayoutInflater inflater, ViewGroup container) {
        View fragmentView = inflater.inflate(R.layout.recycle_view_layout, container, false);
        return fragmentView;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void initInstance() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void setViewData() {

    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        adapter.setEnableLoadMore(false);
        initLectureData();
    }

    /**
     * Because page 1 is applied with setNewData, items appended by earlier load-more calls are
     * replaced once the reload succeeds.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume and reloads the list from page 1.
        pageIndex = 1;
        initLectureData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // srl stays null until onCreateView binds the views; stopping the spinner keeps it from
        // running while the fragment is paused.
        if (srl != null) {
            srl.setRefreshing(false);
        }
    }

    private void initColumnView() {
        List<Column> listData = new ArrayList<>();
        adapter = new GridViewColumnListAdapter(listData);
        // Two items per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(adapter);
        rvList.setHasFixedSize(true);
        srl.setOnRefreshListener(this);
        srl.setColorSchemeResources(R.color.basic_red_1);

        adapter.setOnLoadMoreListener(this, rvList);
        // Inflated against the grid's parent for its layout params but not attached; it is set on
        // the adapter only after a successful response.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_macath_data, (ViewGroup) rvList.getParent(), false);
    }

    private void initQualityColumnAdapterClickListener() {
        // Uses the adapter passed to the lambda, indexed by the tapped position.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Column item = (Column) adapter1.getData().get(position);

            selectAction(item);
        });
    }

    /**
     * The confirmation shows the bare column name; only the positive button sends.
     */
    private void selectAction(Column item) {
        String name = item.getProductGroupName();

        new AlertDialog.Builder(getBaseActivity())
                .setTitle("是否发送到聊天？")
                .setMessage(name)
                .setPositiveButton("发送", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        sendAction(item);
                    }
                })
                .create()
                .show();
    }

    /**
     * Builds the chat payload from the column and publishes it through TUICore under the same key
     * pair as articles, then closes the host activity.
     */
    private void sendAction(Column item) {
        int productId = item.getProductGroupId();
        // A null start time or nickname becomes the text "null" through String.valueOf.
        String startTime = item.getStartTime();
        String lectureNickName = item.getLectureNickName();

        String productTitle = item.getProductGroupName();
        String productImage = item.getImage();
        String groupType = String.valueOf(102);

        // Custom chat payload with typeID, productTypeId and businessID all 102 for a column. The
        // title is sent at full length, unlike articles. Gson escapes quotes and backslashes in
        // the text fields.
        JsonObject ext = new JsonObject();
        ext.addProperty("typeID", 102);
        ext.addProperty("startTime", String.valueOf(startTime));
        ext.addProperty("lectureNickName", String.valueOf(lectureNickName));
        ext.addProperty("businessID", groupType);
        ext.addProperty("productTypeId", 102);
        ext.addProperty("productId", productId);
        ext.addProperty("title", String.valueOf(productTitle));
        ext.addProperty("summary", "");
        ext.addProperty("imageUrl", String.valueOf(productImage));
        ext.addProperty("link", "");
        ext.addProperty("price", 0);
        String cusMsgData = ext.toString();

        // Description: the logged-in user's nickname, a fixed phrase and the full column name.
        String cusMsgDescription = FFLoginManager.getInstance().getUser_mineHome().getNickName() + "给你发送了课程" + productTitle;

        Map<String, Object> map = new HashMap<>();
        map.put("data", cusMsgData);
        map.put("description", cusMsgDescription);

        TUICore.notifyEvent("TIMEventNotificationKey_cusMessage", "TIMEventNotificationSubKey_cusMessage",
                map);

        getBaseActivity().finish();
    }

    /**
     * Requests page pageIndex of columns matching keyWord. Page 1 replaces the grid and later
     * pages append; for example, page 3 returning 6 items, under the page size of 10, turns
     * load-more off and shows the end footer.
     */
    private void initNewData() {
        // When offline, no request is made; the spinner and footer are reset and a toast is shown.
        if (Utility.isInternetAvailable(getActivity())) {
            FFHttpRequestManager.requestGetColumnsList(getBaseActivity(), keyWord, 0, false, 0,
                    false, 0, 0, false, "newest", false, pageIndex, pageSize, new FFHttpRequestManager.BackUpCallBack() {
                        @Override
                        public void successfulBackup(Object data) {
                            List<Column> tData = (List<Column>) data;

                            if (pageIndex == 1) {
                                adapter.setNewData(tData);
                                if (tData.size() < pageSize) {
                                    adapter.setEnableLoadMore(false);
                                    adapter.loadMoreEnd(true);
                                }
                            } else {
                                adapter.addData(tData);
                                adapter.loadMoreComplete();
                                if (pageIndex > 1 && tData.size() < pageSize) {
                                    adapter.setEnableLoadMore(false);
                                    adapter.loadMoreEnd(true);
                                } else {
                                    adapter.setEnableLoadMore(true);
                                }
                            }

                            srl.setRefreshing(false);
                            srl.setEnabled(true);
                            adapter.setEmptyView(emptyView);
                        }

                        @Override
                        public void errorBackup(String msg) {

                            // A failed load-more rolls the counter back so the same page is
                            // retried. After a failed page 1, 15 items on screen give (15 + 9) /
                            // 10 = 2, so the next load-more asks for page 3.
                            if (pageIndex != 1) {
                                adapter.loadMoreFail();
                                pageIndex--;
                            } else {
                                // The pages still shown stay counted, so the next load-more asks for the page after them.
                                pageIndex = Math.max(1, (adapter.getData().size() + pageSize - 1) / pageSize);
                                adapter.setEnableLoadMore(true);
                            }
                            srl.setRefreshing(false);
                            srl.setEnabled(true);
                            FFTostTools.showBlackToast(msg);
                        }
                    });
        } else {
            ToastUtil.showToast("网络连接不上，请检查网络连接");
            // Same rollback as a failed request, so a load-more to page 3 while offline leaves
            // pageIndex at 2.
            if (pageIndex != 1) {
                adapter.loadMoreFail();
                pageIndex--;
            } else {
                // The pages still shown stay counted, so the next load-more asks for the page after them.
                pageIndex = Math.max(1, (adapter.getData().size() + pageSize - 1) / pageSize);
                adapter.setEnableLoadMore(true);
            }
            // onLoadMoreRequested disabled swipe, so this branch, like both callbacks, turns it
            // back on.
            srl.setRefreshing(false);
            srl.setEnabled(true);
        }
    }

    /**
     * Single entry point for refresh, resume and load-more.
     */
    private void initLectureData(){
        initNewData();
    }

    /**
     * Swipe is disabled while the next page loads so a pull can't reset pageIndex mid-request;
     * every branch of initNewData re-enables it.
     */
    @Override
    public void onLoadMoreRequested() {
        srl.setEnabled(false);
        pageIndex++;
        initLectureData();
    }
}
