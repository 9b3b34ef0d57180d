/*
 * Lists store commodities from a paged remote endpoint, 10 per page, in a list with
 * pull-to-refresh. onResume and pull-down restart at page 1, and pull-up advances page. getData
 * sends the request, and its handler passes the body to parseData together with the page the
 * request was sent for. listSeq discards stale replies: each page-1 request increments it, and any
 * reply carrying an older value is dropped, so a late response from before a reload cannot
 * overwrite or extend the newer list.
 */
package tech.garrador.fafa.activity.old_activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import tech.garrador.fafa.R;
import tech.garrador.fafa.adapter.StoreAdapter;
import tech.garrador.fafa.entity.Store;
import tech.garrador.fafa.network.HttpAccessorVersionTwo;
import tech.garrador.fafa.view.pullrefresh.PullToRefreshBase;
import tech.garrador.fafa.view.pullrefresh.PullToRefreshListView;

public class StoreActivity extends BaseActivity {

    private StoreActivity activity;
    PullToRefreshListView pullToRefreshListView;
    StoreAdapter adapter;
    private ArrayList<Store> stores;
    private int page = 1;
    private int listSeq;//列表请求序号，从第1页重新加载时加一

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_farming_store);
        setCommonTitle(R.string.menu_store);
        // No data is requested here; onResume makes the first fetch when the activity comes to the
        // foreground.
        activity = this;
        initView();

        setListener();
    }

    private void initView() {
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.lv_store_pull);
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshListView.setShowIndicator(false);
    }

    /**
     * 获取数据
     */
    public void getData() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("page", String.valueOf(page));
        params.put("pageSize", "10");
        HttpAccessorVersionTwo httpAccessor = new HttpAccessorVersionTwo(activity);
        // requestPage and seq are captured when the request is sent, so the handler works with
        // this request's page and generation even if the fields change meanwhile. Example: a
        // page-3 request goes out with listSeq 1, then a reload raises listSeq to 2; the page-3
        // reply has seq 1, not 2, and is dropped.
        final int requestPage = page;
        // Only page 1 starts a new generation; later pages share the current one, so their replies
        // are accepted.
        final int seq = page == 1 ? ++listSeq : listSeq;
        httpAccessor.excuteGetArrayRequest("https://api.store-service.example/app/v2/Commodities", params, new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 2) {
                    if (msg.obj != null && seq == listSeq) {
                        String json = msg.obj.toString();
                        parseData(json, requestPage);

                    }
                }
            }
        }, 2);
    }

    /**
     * 解析数据
     */
    private void parseData(String json, int requestPage) {
        Type type = new TypeToken<ArrayList<Store>>(){}.getType();
        Gson gson = new Gson();
        if (requestPage == 1) {
            stores = gson.fromJson(json, type);
            adapter = new StoreAdapter(this, stores);
            pullToRefreshListView.setAdapter(adapter);
        } else if (stores == null) {
            page = 1;
            getData();
        } else {
            ArrayList<Store> storeList = gson.fromJson(json, type);
            // New rows are appended in the order the server returned them.
            for (Store store : storeList) {
                stores.add(store);
            }
            adapter.setStore(stores);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置监听
     */
    private void setListener() {
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                getData();
                pullToRefreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullToRefreshListView.onRefreshComplete();
                    }
                },1000);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                page++;
                getData();
                pullToRefreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullToRefreshListView.onRefreshComplete();
                    }
                },1000);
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
        // Each return to the foreground reloads from page 1, which also increments listSeq and so
        // drops any replies still pending from before.
        page = 1;
        getData();
    }
}
