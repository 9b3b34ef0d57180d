/*
 * Shows the user's recharge bill records as a paged list. Pull-down reloads from page one and
 * pull-up appends the next page. onCreate wires the views, builds the Gson parser and adapter,
 * sends the first request and then attaches the pull listeners, in that order. Every request goes
 * through getRechargeHistoryArray. Its handler parses the JSON array into BillRecord rows, merges
 * them into the shared faCoinsList and advances the static page counter whenever the merged list
 * is non-empty. A second pull view, the scroll view, offers the same pull-down reload.
 */
package tech.garrador.fafa.activity.old_activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import tech.garrador.fafa.R;
import tech.garrador.fafa.adapter.RechargeHistoryAdapter;
import tech.garrador.fafa.base.BaseActivity;
import tech.garrador.fafa.entity.BillRecord;
import tech.garrador.fafa.network.HttpAccessorVersionTwo;
import tech.garrador.fafa.view.pullrefresh.PullToRefreshBase;
import tech.garrador.fafa.view.pullrefresh.PullToRefreshListView;
import tech.garrador.fafa.view.pullrefresh.PullToRefreshScrollView;

/**
 * 充值记录页面
 */

public class PayPingRechargeHistoryActivity extends BaseActivity {
    private Activity activity;
    private HttpAccessorVersionTwo httpAccessor;

    private ListView listView;
    private PullToRefreshListView pullToRefreshListView; //上下拉刷新控件

    private LinearLayout linFriendly;
    private TextView hint;//没有数据时提示语

    /**
     * Static, so every instance of this screen shares the counter until onDestroy resets it to 1.
     * It names the next page to fetch: after page 1 returns rows it holds 2.
     */
    private static int pageNo = 1;
    /**
     * Sent as the pageSize query parameter, so each request asks for up to 10 records.
     */
    private static String pageSize = "10";

    RechargeHistoryAdapter adapter; //适配器

    ArrayList<BillRecord> faCoinsList; //充值记录实体



    private Gson gson;//gson解析
    /**
     * The TypeToken keeps the ArrayList<BillRecord> element type, which Gson cannot read from a
     * raw class; without it the rows would not be parsed as BillRecord.
     */
    private Type listType; //集合类型

    private PullToRefreshScrollView pullToRefreshScrollView;


    /**
     * initView must run before initInstance, because initInstance sets modes on the pull views
     * that initView finds. initData needs the list and adapter that initInstance creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_ping_recharge_history);
        setCommonTitle(R.string.payping_juanbi);
        initView();
        initInstance();
        initData();
        setViewData();
        setListener();
    }

    protected void initView() {
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.listView_pulltorefreshview);

        // The inner ListView is what receives the adapter; the pull wrapper only adds the refresh
        // gestures around it.
        listView = pullToRefreshListView.getRefreshableView();

        pullToRefreshListView.setShowIndicator(false);

        linFriendly = (LinearLayout) findViewById(R.id.lin_friendly);

        hint = (TextView) findViewById(R.id.hint);

        pullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pullToScroll);
    }

    protected void initInstance() {
        activity = PayPingRechargeHistoryActivity.this;
        httpAccessor = new HttpAccessorVersionTwo(this);

        gson = new Gson();
        listType = new TypeToken<ArrayList<BillRecord>>() {
        }.getType();

        // BOTH allows pull-down reload and pull-up loading of the next page; the scroll view only
        // allows pulling from the start.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH); //上下拉刷新
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        faCoinsList = new ArrayList<>();
        adapter = new RechargeHistoryAdapter(activity, faCoinsList);
    }

    /**
     * The adapter wraps faCoinsList itself, so rows that the handler adds later appear once it
     * calls notifyDataSetChanged.
     */
    protected void initData() {
        faCoinsList.clear();
        getRechargeHistoryArray(pageNo);//充值记录信息
        listView.setAdapter(adapter);
    }

    /**
     * The empty-state block starts hidden; the handler shows it only when a response leaves the
     * list empty.
     */
    protected void setViewData() {
        linFriendly.setVisibility(View.GONE);
        hint.setText("暂无充值记录");
    }

    protected void setListener() {

        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // Reset before the request; the page 1 response replaces the rows instead of
                // appending after them.
                pageNo = 1;
                getRechargeHistoryArray(pageNo);
                // The indicator closes after a fixed 1 s delay, not when the response arrives, so
                // it can close before the rows appear.
                pullToRefreshListView.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        pullToRefreshListView.onRefreshComplete();
                    }
                }, 1000);
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // No reset here, because pageNo already points past the last loaded page. After
                // page 1 loads it is 2, so this fetches page 2 and appends.
                getRechargeHistoryArray(pageNo);

                pullToRefreshListView.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        pullToRefreshListView.onRefreshComplete();
                    }
                }, 2000);
            }
        });

        /*==========================拉动ScrollView滚动listview============================*/
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Unlike the list's pull-down, this clears the rows before the request, so the
                // list stays empty until page 1 arrives.
                faCoinsList.clear();
                pageNo = 1;
                getRechargeHistoryArray(pageNo);
                pullToRefreshScrollView.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        pullToRefreshScrollView.onRefreshComplete();
                    }
                }, 1000);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-up on the scroll view sends no request; it only closes the indicator after
                // 2 s.
                pullToRefreshScrollView.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        pullToRefreshScrollView.onRefreshComplete();
                    }
                }, 2000);
            }
        });

    }

    /**
     * 获取充值记录
     *
     * @param p 页码
     */
    public void getRechargeHistoryArray(final int p) {

        // Query parameters: type 1, the requested page p and the shared page size.
        HashMap<String, String> nvps = new HashMap<>();
        nvps.put("type", "1");
        nvps.put("page", String.valueOf(p));
        nvps.put("pageSize", pageSize);
        HttpAccessorVersionTwo accessor = new HttpAccessorVersionTwo(this);
        accessor.excuteGetArrayRequest("https://api.app-backend.example/app/v2/BillRecords",
                nvps,
                new Handler() {

                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        // Only messages with what 2 and a non-null body are handled; any other
                        // message leaves the rows and views unchanged.
                        if (msg.what == 2 && msg.obj != null) {
                            ArrayList<BillRecord> faCoins = gson.fromJson(msg.obj.toString(), listType);
                            // p is the page captured when the call was made, so a page 1 response
                            // always replaces the rows, even if pageNo has changed since.
                            if (p == 1) {
                                faCoinsList.clear();
                                adapter.notifyDataSetChanged();
                            }
                            faCoinsList.addAll(faCoins);
                            // Example: page 1 returns 0 rows, so the size is 0, the list is
                            // hidden, the empty block is shown and pageNo stays 1. If page 1
                            // returns 10 rows instead, the list is shown and pageNo becomes 2.
                            if (faCoinsList.size() == 0) {
                                pullToRefreshListView.setVisibility(View.GONE);
                                linFriendly.setVisibility(View.VISIBLE);
                            } else {
                                linFriendly.setVisibility(View.GONE);
                                pullToRefreshListView.setVisibility(View.VISIBLE);
                                // The check is on the merged list, so a later page that returns no
                                // rows still advances the counter while earlier rows remain.
                                pageNo++;
                                adapter.setFaCoins(faCoinsList);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                }, 2);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // pageNo is static, so resetting it makes the next opening of this screen start at page 1.
        pageNo = 1;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


}
