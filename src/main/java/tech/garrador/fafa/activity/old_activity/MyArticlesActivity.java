/*
 * Shows a paged, pull-to-refresh list of the user's bill records under two tabs, with type "8" for
 * purchased and "12" for subscribed. A tab click, a pull-down or onResume resets page to 1, and a
 * pull-up increments it; each then calls initViewData, which sends a GET for that page and type
 * with page size 10. The handler forwards a reply to parseData only if page and type still equal
 * the values captured when the request was sent. parseData replaces the list and toggles the empty
 * panel on page 1, and appends on later pages.
 */
package tech.garrador.fafa.activity.old_activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import tech.garrador.fafa.R;
import tech.garrador.fafa.adapter.MyArticleAdapter;
import tech.garrador.fafa.entity.BillRecord;
import tech.garrador.fafa.network.HttpAccessorVersionTwo;
import tech.garrador.fafa.view.pullrefresh.PullToRefreshBase;
import tech.garrador.fafa.view.pullrefresh.PullToRefreshListView;

/**
 * 我的博文
 */
public class MyArticlesActivity extends tech.garrador.fafa.base.BaseActivity implements View.OnClickListener {
    private PullToRefreshListView listView;
    private LinearLayout friendlyPage;
    private TextView hint;
    private MyArticleAdapter adapter;
    private ArrayList<BillRecord> billRecords;
    /**
     * 1-based number of the page most recently requested; the handler compares replies against it.
     */
    private int page;
    private TextView tvPurchased;
    private TextView tvSubscribed;
    private String type; // 8:已购买 12:已订阅

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_article);
        setCommonTitle(getString(R.string.my_articles));

        // 初始化组件
        initView();
        initData();
        initViewData();
        initListener();
        Intent intent = getIntent();
        // A missing extra reads as 0, which selects the purchased tab; any other value selects
        // subscribed. performClick runs onClick, which requests page 1, and onResume, which
        // follows onCreate, requests page 1 again.
        int tab = intent.getIntExtra("extra_tab", 0);
        if (tab == 0) {
            tvPurchased.performClick();
        } else {
            tvSubscribed.performClick();
        }
    }

    @SuppressWarnings("unchecked")
    private void initView() {
        listView = (PullToRefreshListView) findViewById(R.id.listView);
        friendlyPage = (LinearLayout) findViewById(R.id.friendlyPage);
        hint = (TextView) findViewById(R.id.hint);
        listView.setMode(PullToRefreshBase.Mode.BOTH);

        tvPurchased = (TextView) findViewById(R.id.tv_purchased);
        tvSubscribed = (TextView) findViewById(R.id.tv_subscribed);

    }

    private void initData() {
        billRecords = new ArrayList<>();
        adapter = new MyArticleAdapter(this, billRecords);
        listView.setAdapter(adapter);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setShowIndicator(false);
        page = 1;
        // These defaults select the purchased tab before any tab click, so the first request in
        // initViewData asks for type "8".
        hint.setText("暂未购买任何博文，快去看看吧");
        type = "8";
        tvPurchased.setSelected(true);
    }

    /**
     * 初始化界面数据
     */
    private void initViewData() {
        HashMap<String, String> keyValuePair = new HashMap<>();
        keyValuePair.put("page", String.valueOf(page));
        keyValuePair.put("type", type);
        keyValuePair.put("pageSize", "10");
        // These are captured per request so a late reply can be detected. If page 2 is requested
        // and the user pulls down (page becomes 1) before it answers, requestPage 2 no longer
        // equals page 1 and that reply is dropped.
        final int requestPage = page;
        final String requestType = type;
        HttpAccessorVersionTwo accessor = new HttpAccessorVersionTwo(this);
        String url = "https://api.service.example/app/v2/BillRecords";
        @SuppressLint("HandlerLeak") Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // A message with what 1 or 2 and a non-null obj is parsed as a BillRecord array
                // while the page and type it was requested for are still current.
                // All other messages are ignored.
                switch (msg.what) {
                    case 1:
                    case 2: {
                        if (msg.obj != null && requestPage == page && requestType.equals(type)) {
                            String string = msg.obj.toString();
                            parseData(string);
                        }
                        break;
                    }

                    default:
                        break;
                }
            }
        };
        accessor.excuteGetArrayRequest(url, keyValuePair, handler, 2);
    }

    private void parseData(String data) {
        Type type = new TypeToken<ArrayList<BillRecord>>() {
        }.getType();
        Gson gson = new Gson();
        // Page 1 replaces the list and later pages append. For example, 10 records on page 1
        // followed by 4 on page 2 give 14 rows.
        if (page == 1) {
            billRecords = gson.fromJson(data, type);
            // An empty first page shows the friendlyPage panel with the tab's hint text instead of
            // the list.
            if (!(billRecords.size() == 0)) {
                friendlyPage.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            } else {
                friendlyPage.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }
        } else {
            // On later pages an empty reply adds nothing, and the list and panel visibility stay
            // as they were.
            ArrayList<BillRecord> billRecordslist = gson.fromJson(data, type);
            billRecords.addAll(billRecordslist);
        }
        // The adapter is handed the list each time because page 1 reassigns billRecords, which
        // would leave the adapter holding the old list.
        adapter.setArticles(billRecords);
        adapter.notifyDataSetChanged();

    }

    private void initListener() {

        tvPurchased.setOnClickListener(this);
        tvSubscribed.setOnClickListener(this);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                initViewData();
                // 模拟刷新时间
                listView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listView.onRefreshComplete();
                    }
                }, 1000);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page advances before the request, so the handler only accepts the reply if
                // no other reset or pull happened meanwhile.
                page++;
                initViewData();
                // 模拟刷新时间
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
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen reloads page 1 of the currently selected tab.
        page = 1;
        initViewData();
    }

    @Override
    public void onClick(View view) {
        // Each tab click, even on the already-selected tab, resets to page 1 and sets the hint
        // shown when that tab's list is empty.
        if (view == tvPurchased) {
            tvPurchased.setSelected(true);
            tvSubscribed.setSelected(false);
            hint.setText("暂未购买任何博文，快去看看吧");
            type = "8";
            page = 1;
            initViewData();
        } else if (view == tvSubscribed) {
            tvSubscribed.setSelected(true);
            tvPurchased.setSelected(false);
            hint.setText("暂未订阅的博文，快去看看吧");
            type = "12";
            page = 1;
            initViewData();
        }
    }
}
