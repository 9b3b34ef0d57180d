/*
 * Lists the user's type "6" bill records with pull-to-refresh; tapping a row opens ArticleActivity
 * for that record's object id. Requests go to BillRecords with page and a pageSize of 10, and the
 * reply is delivered to the static handler field, which initHandler points at this instance's own
 * Handler. parseData replaces the list on page 1 and appends to it otherwise. onResume reloads
 * page 1, and onDestroy drops pending messages and clears the static field if it still refers to
 * this instance's handler.
 */
package tech.garrador.fafa.activity.old_activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import tech.garrador.fafa.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import tech.garrador.fafa.adapter.MyTipAdapter;
import tech.garrador.fafa.entity.Article;
import tech.garrador.fafa.entity.BillRecord;
import tech.garrador.fafa.network.HttpAccessorVersionTwo;
import tech.garrador.fafa.util.Utility;
import tech.garrador.fafa.view.pullrefresh.PullToRefreshBase;
import tech.garrador.fafa.view.pullrefresh.PullToRefreshListView;

public class MyTipActivity extends BaseActivity {

    /**
     * Static, so it is shared by every instance of this activity; the item-click listener indexes
     * into it.
     */
    private static ArrayList<BillRecord> billRecords;
    private MyTipAdapter adapter;
    LinearLayout friendlyPage;
    private TextView hint;
    private int page = 1;

    PullToRefreshListView pullToRefreshListView;

    /**
     * Requests are sent with whatever Handler this static field holds at the time. It is public,
     * so code outside this class can reach it.
     */
    public static Handler handler;
    /**
     * This instance's own Handler, kept so onDestroy can tell whether the static field still
     * points at it.
     */
    private Handler ownHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_tip);
        initView();
        // Must run before initViewData, because getTipArticle passes the static handler as the
        // reply target.
        initHandler();
        initViewData();
        setListener();
    }

    private void initView() {
        friendlyPage = findViewById(R.id.page_rl_pass_word);
        hint = findViewById(R.id.hint);
        pullToRefreshListView = findViewById(R.id.bill_record_listView);
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshListView.setShowIndicator(false);
    }

    private void initHandler() {
        // Created on the UI thread during onCreate, so parsing and view updates run there. Only
        // what == 2 messages with a non-null obj are parsed.
        handler = ownHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 2:
                        if (msg.obj != null) {
                            String response = msg.obj.toString();
                            parseData(response);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * 记载页面，获取网络数据
     */
    public void initViewData() {
        // A fresh empty list and adapter are set so the list view has an adapter before any
        // response arrives.
        billRecords = new ArrayList<>();
        adapter = new MyTipAdapter(this, billRecords);
        pullToRefreshListView.setAdapter(adapter);
        setCommonTitle(R.string.tipedArticles);
        hint.setText("还没有打赏过老师呢，给喜欢的老师点支持吧");
        getTipArticle(page);
    }

    /**
     * The parameter shadows the page field and only fills the request. parseData reads the field,
     * so callers keep the field in step with the value they pass.
     */
    private void getTipArticle(int page) {
        HttpAccessorVersionTwo accessorVersionTwo = new HttpAccessorVersionTwo(this);
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "6");
        map.put("page", String.valueOf(page));
        map.put("pageSize", "10");

        accessorVersionTwo.excuteGetArrayRequest("https://api.shop.example/app/v2/BillRecords", map, handler, 2);
    }

    private void parseData(String response) {
        Type type = new TypeToken<ArrayList<BillRecord>>() {
        }.getType();
        Gson gson = new Gson();
        // The page field decides the branch: page 1 replaces the list and toggles the empty-page
        // view, while later pages append.
        if (page == 1) {
            billRecords = gson.fromJson(response, type);
            if (billRecords.size() != 0) {
                // 现宝不为空的情况
                friendlyPage.setVisibility(View.GONE);
                pullToRefreshListView.setVisibility(View.VISIBLE);
            } else {
                // 空页面
                friendlyPage.setVisibility(View.VISIBLE);
                pullToRefreshListView.setVisibility(View.GONE);
            }
        } else {
            ArrayList<BillRecord> moreBillRecords = gson.fromJson(response, type);
            billRecords.addAll(moreBillRecords);
        }
        // The adapter is given the list in both branches, because page 1 creates a new list
        // object.
        adapter.setBillRecords(billRecords);
        adapter.notifyDataSetChanged();
    }

    private void setListener() {
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                getTipArticle(page);
                // The indicator is dismissed after a fixed 1000 ms, not when the response arrives.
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
                getTipArticle(page);
                pullToRefreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullToRefreshListView.onRefreshComplete();
                    }
                }, 1000);

            }
        });

        pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Nothing happens on tap when no network is available.
                if (Utility.isInternetAvailable(MyTipActivity.this)) {
                    Intent intent = new Intent();
                    intent.setClass(MyTipActivity.this,
                            ArticleActivity.class);
                    Bundle bl = new Bundle();
                    Article article = new Article();
                    // The clicked position is reduced by one before indexing, so position 1 opens
                    // billRecords.get(0). Only the article id is filled in and passed as a
                    // Serializable under "Articles".
                    article.setArticleId(billRecords.get(position - 1)
                            .getObjectId());
                    bl.putSerializable("Articles", article);
                    intent.putExtras(bl);
                    startActivity(intent);
                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 on every return to the screen, including right after onCreate.
        page = 1;
        getTipArticle(1);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ownHandler != null) {
            // Drops every pending message and runnable for this handler, so a reply arriving after
            // destruction is not parsed.
            ownHandler.removeCallbacksAndMessages(null);
            // The static field is cleared only if it still holds this instance's handler; another
            // instance may have replaced it, and that one must stay in place.
            if (handler == ownHandler) {
                handler = null;
            }
            ownHandler = null;
        }
    }
}
