/*
 * Shows the user's subscriptions in a pull-to-refresh list. onCreate finds the views, attaches an
 * adapter to an empty list, and then requests page 1 of Subscriptions with a pageSize of 10. The
 * Handler parses what 2 replies and shows a failure toast on what 0. page is shared state:
 * pull-down sets it to 1, pull-up raises it before requesting, and a failure steps it back so the
 * next pull-up asks for the same page again.
 */
package tech.garrador.fafa.activity.old_activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import tech.garrador.fafa.R;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import tech.garrador.fafa.adapter.MySubscribeAdapter;
import tech.garrador.fafa.entity.Subscribe;
import tech.garrador.fafa.network.HttpAccessorVersionTwo;
import tech.garrador.fafa.view.pullrefresh.PullToRefreshBase;
import tech.garrador.fafa.view.pullrefresh.PullToRefreshListView;

/**
 * Named in full because an unqualified BaseActivity in this package refers to a different class,
 * the one its sibling activities extend.
 */
public class MySubscribeActivity extends tech.garrador.fafa.base.BaseActivity {

    private MySubscribeActivity activity;
    private PullToRefreshListView listView;
    /**
     * 1-based page number of the next request, set to 1 in initData before the first request.
     */
    private int page;
    private MySubscribeAdapter adapter;
    private ArrayList<Subscribe> subscribes;
    private LinearLayout friendlyPage;
    private TextView hint;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_subscribe);
        setCommonTitle("我的订阅");
        initView();
        initData();
        initViewData();
        initListener();
    }

    private void initView() {
        listView = findViewById(R.id.bill_record_listView);
        friendlyPage = findViewById(R.id.page_rl_pass_word);
        hint = findViewById(R.id.hint);
    }

    private void initData() {
        activity = this;
        // The list starts empty, so the adapter has data to show before the first response
        // arrives.
        subscribes = new ArrayList<>();

        adapter = new MySubscribeAdapter(subscribes, activity);
        listView.setAdapter(adapter);
        listView.setMode(PullToRefreshBase.Mode.BOTH);

        hint.setText("还未订阅任何产品");
        page = 1;

    }

    private void initViewData() {
        HttpAccessorVersionTwo accessorVersionTwo = new HttpAccessorVersionTwo(this);
        HashMap<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("pageSize", "10");
        accessorVersionTwo.excuteGetArrayRequest("https://api.shop.example/app/v2/Subscriptions", map, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Failure: a pull-up that moved page from 2 to 3 is undone back to 2. Page 1
                    // never drops below 1.
                    case 0:
                        if (page > 1) {
                            page = page - 1;
                        }
                        Toast.makeText(activity, "加载失败", Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        if (msg.obj != null) {
                            String response = msg.obj.toString();
                            parseSubscribe(response);
                        }

                        break;
                    default:
                        break;
                }
            }
        },2);
    }

    private void parseSubscribe(String response) {
        Type type = new TypeToken<ArrayList<Subscribe>>() {
        }.getType();
        Gson gson = new Gson();
        // Page 1 replaces the list with a new object and toggles between the list and the
        // empty-page view; later pages append without touching visibility.
        if (page == 1) {
            subscribes = gson.fromJson(response, type);
            if (subscribes.size() != 0) {
                // 现宝不为空的情况
                friendlyPage.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            } else {
                // 空页面
                friendlyPage.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }
        } else {
            ArrayList<Subscribe> moreSubscribe = gson.fromJson(response, type);
            subscribes.addAll(moreSubscribe);
        }
        // The adapter is given the list in both branches, because a page-1 response creates a list
        // object the adapter does not yet hold.
        adapter.setItems(subscribes);
        adapter.notifyDataSetChanged();
    }

    private void initListener() {
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                initViewData();
                // The indicator is dismissed after a fixed 1000 ms, not when the response arrives.
                listView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 刷新完成将刷新时间和执行刷新线程重置
                        listView.onRefreshComplete();
                    }
                }, 1000);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 上拉加载，请求更多数据
                page = page + 1;
                initViewData();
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

    /**
     * Nothing is reloaded here; data changes only at creation and on pulls.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

}
