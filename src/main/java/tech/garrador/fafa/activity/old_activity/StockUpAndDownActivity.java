/*
 * Shows a ranked list of stocks fetched from a remote quote service, with the ranking chosen by
 * the fromWhere intent extra. Up and Down sort by change percent, descending and ascending; Change
 * sorts by turnover ratio, Deal by amount, and Module lists one sector node taken from the
 * plateCode extra. getStockData builds request parameters from fromWhere and the page field. Its
 * handler passes the JSON to parseStock, which builds a new adapter on page 1 and appends to items
 * on later pages. Pull-down resets page to 1 and pull-up increments it, and each pull refetches 30
 * rows.
 */
package tech.garrador.fafa.activity.old_activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import tech.garrador.fafa.R;
import tech.garrador.fafa.adapter.UpAndDownAdapter;
import tech.garrador.fafa.entity.Stock;
import tech.garrador.fafa.network.HttpAccessor;
import tech.garrador.fafa.view.pullrefresh.PullToRefreshBase;
import tech.garrador.fafa.view.pullrefresh.PullToRefreshListView;

/**
 * 个股涨跌幅、换手率、成交额排行界面
 */

public class StockUpAndDownActivity extends tech.garrador.fafa.base.BaseActivity {
    private StockUpAndDownActivity activity;
    private PullToRefreshListView listView;
    private UpAndDownAdapter adapter;
    private Intent intent;
    /**
     * 1-based page of 30-row results sent as the page parameter; pull-down resets it and pull-up
     * advances it.
     */
    private int page = 1;
    /**
     * All rows loaded since the last page-1 response. It stays null until that response, and later
     * pages that arrive before it are dropped.
     */
    private ArrayList<Stock> items;
    private TextView tvNumber;
    /**
     * Picks the ranking. A missing or unknown value sends the request with no parameters and
     * leaves the title and header unset.
     */
    private String fromWhere;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_up_and_down);
        activity = this;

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
        listView = (PullToRefreshListView) findViewById(R.id.listview_stock_up_and_down);
        tvNumber = (TextView) findViewById(R.id.tv_stock_up_and_down_up);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        intent = getIntent();
        fromWhere = intent.getStringExtra("fromWhere");
        // BOTH enables both pull-down refresh and pull-up load-more.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setShowIndicator(false);

        getStockData();
    }

    /**
     * 获取股票数据
     */
    private void getStockData() {
        HashMap<String, String> params = new HashMap<>();
        // The branches differ only in title, header text, sort key, asc (0 descending, 1
        // ascending) and _s_r_a; each asks for 30 rows of the current page.
        if ("Up".equals(fromWhere)) {
            setCommonTitle("涨幅榜");
            tvNumber.setText("涨幅");
            params.put("page", String.valueOf(page));
            params.put("num", "30");
            params.put("sort", "changepercent");
            params.put("asc", "0");
            params.put("node", "hs_a");
            params.put("symbol", "");
            params.put("_s_r_a", "init");
        } else if ("Down".equals(fromWhere)) {
            setCommonTitle("跌幅榜");
            tvNumber.setText("跌幅");
            params.put("page", String.valueOf(page));
            params.put("num", "30");
            params.put("sort", "changepercent");
            params.put("asc", "1");
            params.put("node", "hs_a");
            params.put("symbol", "");
            params.put("_s_r_a", "init");
        } else if ("Change".equals(fromWhere)) {
            setCommonTitle("换手率榜");
            tvNumber.setText("换手率");
            params.put("page", String.valueOf(page));
            params.put("num", "30");
            params.put("sort", "turnoverratio");
            params.put("asc", "0");
            params.put("node", "hs_a");
            params.put("symbol", "");
            params.put("_s_r_a", "page");
        } else if ("Deal".equals(fromWhere)) {
            setCommonTitle("成交额榜");
            tvNumber.setText("成交额");
            params.put("page", String.valueOf(page));
            params.put("num", "30");
            params.put("sort", "amount");
            params.put("asc", "0");
            params.put("node", "hs_a");
            params.put("symbol", "");
            params.put("_s_r_a", "page");
        } else if ("Module".equals(fromWhere)) {
            setCommonTitle("板块详情");
            tvNumber.setText("涨幅");
            // For Module the node is the sector code from the intent instead of hs_a, so the
            // response lists that sector's stocks.
            String plateCode = intent.getStringExtra("plateCode");
            params.put("page", String.valueOf(page));
            params.put("num", "30");
            params.put("sort", "changepercent");
            params.put("asc", "0");
            params.put("node", plateCode);
            params.put("symbol", "");
            params.put("_s_r_a", "sort");
        }
        HttpAccessor httpAccessor = new HttpAccessor(activity);
        // The last argument 2 is the msg.what value the handler tests, and only a non-null body
        // with that code reaches parseStock.
        httpAccessor.excuteGetArrayRequest("http://vip.stock.finance.sina.com.cn/quotes_service/api/json_v2.php/Market_Center.getHQNodeData", params, new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 2) {
                    if (msg.obj != null) {
                        String json = msg.obj.toString();
                        parseStock(json);
                    }
                }
            }
        }, 2);
    }

    /**
     * JSON解析股票数据
     */
    private void parseStock(String json) {
        Type type = new TypeToken<ArrayList<Stock>>(){}.getType();
        Gson gson = new Gson();
        // page is read when the response arrives, not when the request was sent, so a pull made
        // before the response changes which branch handles it.
        if (page == 1) {
            items = gson.fromJson(json, type);
            if ("Module".equals(fromWhere)) {
                // Module results are also sorted locally by change percent, on top of the sort the
                // server applies.
                adapter = new UpAndDownAdapter(activity, sortStock(items), fromWhere);
            } else {
                adapter = new UpAndDownAdapter(activity, items, fromWhere);
            }
            listView.setAdapter(adapter);
        } else {
            ArrayList<Stock> stocks = gson.fromJson(json, type);
            // A later page with a null body, or any page arriving before page 1 has set items, is
            // ignored.
            if (stocks == null || items == null) {
                return;
            }
            items.addAll(stocks);
            if ("Module".equals(fromWhere)) {
                // sortStock sorts items in place and returns that same list, so items itself is
                // reordered.
                adapter.setItems(sortStock(items));
            } else {
                adapter.setItems(items);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 将个股按涨跌幅排序
     */
    protected ArrayList<Stock> sortStock(ArrayList<Stock> stocks) {
        // Compares B to A, so the order is descending: a stock at 5.2 comes before one at 1.3.
        Collections.sort(stocks, new Comparator<Stock>() {
            @Override
            public int compare(Stock stockA, Stock stockB) {
                return Double.valueOf(stockB.getChangepercent()).compareTo(Double.valueOf(stockA
                        .getChangepercent()));
            }
        });
        return stocks;
    }

    /**
     * 列表监听
     */
    private void setListener() {
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Restarting at page 1 makes the response rebuild the adapter instead of
                // appending.
                page = 1;
                getStockData();
                // The indicator closes after a fixed second, not when the response arrives.
                listView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listView.onRefreshComplete();
                    }
                }, 1000);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Asks for the next 30 rows, which parseStock appends to items.
                page++;
                getStockData();
                listView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listView.onRefreshComplete();
                    }
                }, 1000);
            }
        });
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
