/*
 * Lets the user search a local stock table by code or name fragment and shows the matches in a
 * list that loads more on pull-up. On creation it shows up to ten of the newest search-history
 * entries through the same adapter that later shows results. If the local Stock table is empty, it
 * also downloads an A-share code and name list from a remote quote service and saves it, so that
 * later searches have rows to match. A search wraps the input in % wildcards, stores it in
 * strInput and resets page to 1. Each pull-up increments page and appends the next 40 matches for
 * that same strInput.
 */
package tech.garrador.fafa.activity.old_activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

import tech.garrador.fafa.R;
import tech.garrador.fafa.adapter.StockSearchAdapter;
import tech.garrador.fafa.dao.StockDao;
import tech.garrador.fafa.entity.Stock;
import tech.garrador.fafa.entity.StockSearchHistory;
import tech.garrador.fafa.network.HttpAccessor;
import tech.garrador.fafa.util.ToastUtils;
import tech.garrador.fafa.view.UnSlideListView;
import tech.garrador.fafa.view.pullrefresh.PullToRefreshBase;
import tech.garrador.fafa.view.pullrefresh.PullToRefreshListView;

/**
 * 股票查询界面
 */

public class StockSearchActivity extends tech.garrador.fafa.base.BaseActivity {
    /**
     * Kept so the anonymous listeners and handlers can pass the activity as a Context.
     */
    private StockSearchActivity activity;
    private PullToRefreshListView listView;
    private UnSlideListView searchHistoryListView;
    private LinearLayout searchLayout;
    private TextView clear;
    private TextView search;
    private EditText input;
    private TextView searchResult;
    /**
     * Rows the adapter shows: history entries at start, search matches after a search. A
     * first-page search replaces this reference with the query result, so it must be handed back
     * to the adapter each time.
     */
    private List<Stock> items;
    private StockSearchAdapter adapter;
    private ListView listViewShow;
    /**
     * 1-based page of 40-row search results; each search resets it to 1 and each pull-up
     * increments it.
     */
    private int page = 1;
    private List<StockSearchHistory> stockHistoryList;
    private DbManager db;
    /**
     * The last search term, wrapped as %term% for SQL LIKE; every later page load reuses it.
     */
    private String strInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_search);
        activity = this;

        // initView must run first, because initData and setListener dereference the views it looks
        // up.
        initView();
        initData();
        setViewData();
        setListener();
    }

    /**
     * 设置数据
     */
    private void setViewData() {

    }

    /**
     * 初始化控件
     */
    private void initView() {
        listView = (PullToRefreshListView) findViewById(R.id.listview_stock_search_detail);
        clear = (TextView) findViewById(R.id.tv_stock_search_clear_history);
        search = (TextView) findViewById(R.id.tv_stock_search_go);
        input = (EditText) findViewById(R.id.et_stock_search_input);
        searchResult = (TextView) findViewById(R.id.tv_stock_search_result);
        searchHistoryListView = (UnSlideListView) findViewById(R.id.lv_stock_search_history);
        searchLayout = (LinearLayout) findViewById(R.id.ll_stock_search_layout);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        setCommonTitle("查询股票");
        // Only pulling from the end is enabled, so the list supports load-more but not pull-down
        // refresh.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setShowIndicator(false);
        listViewShow = listView.getRefreshableView();
        items = new ArrayList<>();
        adapter = new StockSearchAdapter(activity, items);
        listViewShow.setAdapter(adapter);
        // The history list and the result list share one adapter, so whatever dbFindAndSetViewData
        // loads also appears in the history view.
        searchHistoryListView.setAdapter(adapter);
        db = x.getDb(StockDao.getDaoConfig());
        // History is read before the code-table check; getStockCodes returns early once Stock has
        // any rows.
        getStockData();
        getStockCodes();
    }

    /**
     * 股票代码表为空时，从行情中心取沪深A股的代码和名称存入，供搜索
     */
    private void getStockCodes() {
        try {
            // Any existing row counts as a filled table, so the download happens only while the
            // table is empty. If the count query throws, execution falls through and downloads
            // anyway.
            if (db.selector(Stock.class).count() > 0) {
                return;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        HashMap<String, String> params = new HashMap<>();
        // A single request for page 1 with at most 5000 entries from the hs_a node; no further
        // pages are requested.
        params.put("page", "1");
        params.put("num", "5000");
        params.put("node", "hs_a");
        // The last argument 1 is the same value the handler tests msg.what against before it
        // parses the body.
        new HttpAccessor(activity).excuteGetArrayRequest("http://vip.stock.finance.sina.com.cn/quotes_service/api/json_v2.php/Market_Center.getHQNodeData", params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1 && msg.obj != null) {
                    // Gson maps the JSON array onto Stock objects, and the whole list is saved in
                    // one db.save call.
                    List<Stock> stocks = new Gson().fromJson(msg.obj.toString(), new TypeToken<ArrayList<Stock>>() {
                    }.getType());
                    try {
                        db.save(stocks);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, 1);
    }

    /**
     * 获取股票数据，判断搜索历史是否为空，非空则设置至ListView中
     */
    private void getStockData() {
        try {
            // Newest first by addTime, at most 10 rows. On a DbException stockHistoryList keeps
            // its previous value, which is null on the first call.
            stockHistoryList = db.selector(StockSearchHistory.class).
                    orderBy("addTime", true).limit(10).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        // With no history the layout keeps its initial visibility; with history the history panel
        // is shown and the result list is hidden.
        if (stockHistoryList != null && stockHistoryList.size() != 0) {
            Log.i("tag", stockHistoryList.toString());
            searchLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            items.clear();
            for (StockSearchHistory historyStock : stockHistoryList) {
                // Only the code and name are carried over from each history entry.
                Stock stock = new Stock(historyStock.getCode(), historyStock.getName());
                items.add(stock);
            }
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置事件监听
     */
    private void setListener() {
        // ListView上拉加载更多
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // page is incremented before the query runs and is not rolled back if the query
                // throws.
                page++;
                try {
                    dbFindAndSetViewData(page);
                } catch (DbException e) {
                    e.printStackTrace();
                }
                // The refresh indicator closes after a fixed 1000 ms. The query above is
                // synchronous, so it has already returned by then.
                listView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listView.onRefreshComplete();
                    }
                }, 1000);
            }
        });

        // 监听搜索框点击事件
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A search hides the clear-history button, and nothing in this class shows it
                // again.
                clear.setVisibility(View.GONE);
                // 收起软键盘
                InputMethodManager inputManager =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                // 数据库like关键字匹配
                strInput = input.getText().toString();
                // Empty input is rejected with a toast before page or the list change.
                if (TextUtils.isEmpty(strInput)) {
                    ToastUtils.show("请输入股票代码或名称！", activity);
                    return;
                }
                // Wildcards on both sides mean input 600 matches any code or name that contains
                // 600, such as 600519.
                strInput = "%" + strInput + "%";
                page = 1;
                try {
                    dbFindAndSetViewData(page);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });

        // 监听清空数据库点击事件
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Deletes every history row, then empties the shared items list and hides the
                    // history panel.
                    db.delete(StockSearchHistory.class);
                } catch (DbException e) {
                    e.printStackTrace();
                }
                items.clear();
                searchLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 数据库按照关键字like查询并设置界面
     */
    private void dbFindAndSetViewData(int page) throws DbException {
        // Page 1 replaces the list and later pages append to it. Example: page 3 reads 40 rows
        // from offset (3 - 1) * 40 = 80, after scrolling to position 80.
        if (page == 1) {
            items.clear();
            // `items` now refers to the list returned by the query, or an empty list if there is
            // none. The adapter receives it through `setItems` below.
            items = db.selector(Stock.class).where("code", "like", strInput).
                    or("name", "like", strInput).
                    orderBy("id", true).limit(40).findAll();
            if (items == null) {
                items = new ArrayList<>();
            }

            // items cannot be null after the fallback, so only the size decides. With no matches
            // the panels keep their current visibility and a toast is shown.
            if (items != null && items.size() != 0) {
                searchResult.setText("搜索结果");
                searchLayout.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            } else {
                ToastUtils.show("暂无相关数据，请更改关键词重试！", activity);
            }
        } else {
            // Scrolls to the position where the new page will start before appending it.
            listViewShow.setSelection((page - 1) * 40);
            List<Stock> stockList = db.selector(Stock.class).where("code", "like", strInput).
                    or("name", "like", strInput).
                    orderBy("id", true).limit(40).offset((page - 1) * 40).findAll();
            // A null result adds nothing, but the result title is still set.
            if (stockList != null) {
                items.addAll(stockList);
            }
            searchResult.setText("搜索结果");
        }
        // Both branches end here, which matters after page 1 has replaced the items reference.
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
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
