/*
 * Lists the user's bill records of two kinds, switched by two text-view tabs: type "7" for
 * purchased items and "11" for subscribed ones. Each request sends page, type and a pageSize of
 * 10. The response comes back to a Handler as message what 2, and parseData either replaces the
 * list on page 1, showing the empty-page view when nothing comes back, or appends to it. The page
 * and type fields decide what the next request asks for, so each action sets them before calling
 * getMyStores.
 */
package tech.garrador.fafa.activity.old_activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import tech.garrador.fafa.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.adapter.MyStoreAdapter;
import tech.garrador.fafa.entity.BillRecord;
import tech.garrador.fafa.network.HttpAccessorVersionTwo;
import tech.garrador.fafa.view.pullrefresh.PullToRefreshBase;
import tech.garrador.fafa.view.pullrefresh.PullToRefreshListView;

/**
 * 我的现宝，包括正在购买的现宝和正在订阅的现宝
 */
public class MyStoreActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Records on screen; replaced by each page-1 response and extended by later pages, so it stays
     * null until a page-1 response arrives.
     */
    private ArrayList<BillRecord> stores;
    private MyStoreActivity activity;
    private FafaApplication application;
    /**
     * Request type code sent to the server: "7" while the purchased tab is active, "11" for the
     * subscribed tab.
     */
    private String type;
    MyStoreAdapter adapter;

    PullToRefreshListView pullToRefreshListView;
    LinearLayout friendlyPage;
    private TextView hint;
    private TextView tvPurchased;
    private TextView tvSubscribed;

    /**
     * 1-based page number sent with the next request; pull-up raises it before requesting.
     */
    private int page = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_store);
        setCommonTitle(R.string.myStores);
        activity = this;
        initView();
        // getData already sends a page-1 type "7" request before the extra chooses the tab below.
        getData();
        setListener();
        Intent intent = getIntent();
        // The extra picks the starting tab: 0 means purchased, and any other value means
        // subscribed. performClick only reaches onClick because setListener has already run.
        int selectPosition = intent.getIntExtra("extra_tab", 0);
        if (selectPosition == 0){
            tvPurchased.performClick();
        } else {
            tvSubscribed.performClick();
        }
    }

    private void initView() {
        friendlyPage = findViewById(R.id.page_rl_pass_word);
        hint = findViewById(R.id.hint);
        pullToRefreshListView = findViewById(R.id.bill_record_listView);
        // Mode.BOTH turns on both pull-down and pull-up gestures, which reach the two callbacks in
        // setListener.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshListView.setShowIndicator(false);
        tvPurchased = findViewById(R.id.tvPurchased);
        tvSubscribed = findViewById(R.id.tvSubscribed);
    }

    /**
     * 获取网络数据
     */
    public void getData() {
        // Resets the screen to the purchased state: the hint text, type "7" and the selected tab.
        // It then requests with whatever page is current, so the pull callbacks set page before
        // calling it.
        application = (FafaApplication) getApplication();
        hint.setText("还没有买过宝贝，快去百宝箱看看吧");
        type = "7";
        tvPurchased.setSelected(true);
        getMyStores();
    }

    /**
     * 根据不同的type值请求不同的数据
     */
    private void getMyStores() {
        // 正常的请求
        HttpAccessorVersionTwo accessorVersionTwo = new HttpAccessorVersionTwo(activity);
        HashMap<String , String> map = new HashMap<>();
        map.put("page",String.valueOf(page));
        map.put("type", type);
        map.put("pageSize","10");

        // Only messages with what == 2 and a non-null obj are parsed; any other message is
        // ignored, leaving the list as it was. The Handler is created on the calling UI thread, so
        // parsing and view updates run there.
        accessorVersionTwo.excuteGetArrayRequest("https://api.shop.example/app/v2/BillRecords", map, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 2:
                        if (msg.obj != null) {
                            // 不用判断code，直接解析
                            String response = msg.obj.toString();
                            parseData(response);
                        }
                        break;
                    default:
                        break;
                }
            }
        },2);
    }

    private void parseData(String response) {
        Type type = new TypeToken<ArrayList<BillRecord>>() {
        }.getType();
        Gson gson = new Gson();
        // Page 1 builds a new adapter around the fresh list. Later pages reuse that adapter, so
        // they depend on an earlier page-1 response having set both stores and adapter.
        if (page == 1) {
            stores = gson.fromJson(response, type);
            if (stores.size() != 0) {
                // 现宝不为空的情况
                friendlyPage.setVisibility(View.GONE);
                pullToRefreshListView.setVisibility(View.VISIBLE);
                adapter = new MyStoreAdapter(this, stores);
                pullToRefreshListView.setAdapter(adapter);
            } else {
                // 空页面
                friendlyPage.setVisibility(View.VISIBLE);
                pullToRefreshListView.setVisibility(View.GONE);
            }
        } else {
            ArrayList<BillRecord> moreStore = gson.fromJson(response, type);
            // Appends, for example 10 more records to the first 10 for a total of 20, then hands
            // the list back to the adapter and redraws.
            stores.addAll(moreStore);
            adapter.setStores(stores);
            adapter.notifyDataSetChanged();
        }
    }

    private void setListener() {
        tvPurchased.setOnClickListener(this);
        tvSubscribed.setOnClickListener(this);
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                getData();
                // The refresh indicator is dismissed after a fixed 1000 ms, regardless of whether
                // the response has arrived yet.
                pullToRefreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 刷新完成将刷新时间和执行刷新线程重置
                        pullToRefreshListView.onRefreshComplete();
                    }
                }, 1000);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 上拉加载，请求更多数据
                page = page + 1;
                getData();
                pullToRefreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullToRefreshListView.onRefreshComplete();
                    }
                }, 1000);

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 of the current type each time the screen comes back. This also runs right
        // after onCreate, so first display sends requests from both.
        page = 1;
        getMyStores();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        // Views are compared by reference against the two tab fields. Each branch sets the
        // selected state, hint and type, and resets page to 1 before requesting.
        if (v == tvPurchased) {
            // 正在购买
            tvPurchased.setSelected(true);
            tvSubscribed.setSelected(false);
            hint.setText("还没有买过宝贝，快去百宝箱看看吧");
            type = "7";
            page = 1;
            getMyStores();
        } else if (v == tvSubscribed) {
            // 正在订阅
            tvSubscribed.setSelected(true);
            tvPurchased.setSelected(false);
            hint.setText("还没订阅的宝贝，快去百宝箱看看吧");
            type = "11";
            page = 1;
            getMyStores();
        }
    }
}
