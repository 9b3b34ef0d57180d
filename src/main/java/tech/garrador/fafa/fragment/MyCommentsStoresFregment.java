/*
 * Lists the product appraisals the user has posted, paged with pull-down to reload and pull-up for
 * the next page, and reuses the article-comment layout. getTypeStoreData starts StoreBiz's request
 * for page and installs a new handler into both the public static handler and the instance field
 * ownHandler. Messages with what 1 carry the JSON in obj and the reply's page in arg1 to
 * parseData, which rebuilds or extends the shared static list. onDestroyView uses ownHandler to
 * check whether the static handler still belongs to this instance before replacing it.
 */
package tech.garrador.fafa.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import tech.garrador.fafa.R;
import tech.garrador.fafa.adapter.StoreCommentAdapter;
import tech.garrador.fafa.biz.StoreBiz;
import tech.garrador.fafa.entity.CommodityAppraisal;
import tech.garrador.fafa.view.pullrefresh.PullToRefreshBase;
import tech.garrador.fafa.view.pullrefresh.PullToRefreshListView;

/**
 * 功能：我的评论里面的商品评论
 */

public class MyCommentsStoresFregment extends Fragment {
    View view;
    /**
     * 1-based page; pull-down and onResume reset it to 1, and pull-up raises it by one.
     */
    int page = 1;
    LinearLayout friendlyPage;
    TextView hint;
    PullToRefreshListView pullToRefreshListView;
    private StoreCommentAdapter adapter;
    /**
     * Shared across instances; getTypeStoreData sets it to this instance's newest handler.
     */
    public static Handler handler;

    /**
     * Static list shared by every instance; replaced for a first page and appended to for later
     * pages.
     */
    private static ArrayList<CommodityAppraisal> commodityAppraisals;

    /**
     * The handler this instance created last, kept so that cleanup touches only its own handler.
     */
    private Handler ownHandler;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Same layout and ids as the article list; only the data source and adapter differ.
        view = View.inflate(getActivity(), R.layout.fragment_my_comments_articles, null);
        initView(view);
        setListener();
        return view;
    }

    private void initView(View view) {
        friendlyPage = view.findViewById(R.id.friendly_page);
        hint = view.findViewById(R.id.hint);
        hint.setText("还没发表过评论，加油跟帖吧");
        pullToRefreshListView = view.findViewById(R.id.listView10);
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        /* 隐藏"上拉加载更多"的指示 */
        pullToRefreshListView.setShowIndicator(false);
    }

    public void getTypeStoreData() {
        StoreBiz.getMyCommentStores(getActivity(), page);
        // One new handler is assigned to both fields in a single step, after the request has been
        // started; each call replaces the previous one.
        handler = ownHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Only what 1 with a string in obj is parsed; arg1 is taken as the page the reply
                // belongs to.
                if (msg.what == 1) {
                    if (msg.obj != null) {
                        String result = (String) msg.obj;
                        parseData(result, msg.arg1);
                    }
                }
            }
        };
    }

    private void parseData(String result, int replyPage) {
        Type type = new TypeToken<ArrayList<CommodityAppraisal>>() {
        }.getType();
        Gson gson = new Gson();
        // The reply's own page decides. Page 1 creates a new adapter, or shows the friendly page
        // when nothing came back. Later pages extend the list and reuse the adapter page 1 created.
        if (replyPage == 1 || adapter == null) {
            commodityAppraisals = gson.fromJson(result, type);
            // Empty reply: the friendly page is shown and the list hidden, and any earlier adapter
            // is left as it was.
            if (commodityAppraisals.size() != 0) {
                friendlyPage.setVisibility(View.GONE);
                pullToRefreshListView.setVisibility(View.VISIBLE);
                adapter = new StoreCommentAdapter(getContext(), commodityAppraisals, 1);
                pullToRefreshListView.setAdapter(adapter);
            } else {
                friendlyPage.setVisibility(View.VISIBLE);
                pullToRefreshListView.setVisibility(View.GONE);
            }
        } else {
            ArrayList<CommodityAppraisal> list = gson.fromJson(result, type);
            // E.g. 10 rows shown and page 2 returns 4: the list grows to 14 and is handed to the
            // adapter again before it is notified.
            for (CommodityAppraisal product : list) {
                commodityAppraisals.add(product);
            }

            adapter.setArticleComment(commodityAppraisals);
            adapter.notifyDataSetChanged();
        }
    }

    private void setListener() {
        /* 下拉上拉刷新事件的监听 */
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 下拉
                page = 1;
                getTypeStoreData();
                // The indicator closes after a fixed 1000 ms, whether or not a reply has come.
                pullToRefreshListView.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        pullToRefreshListView.onRefreshComplete();
                    }
                }, 1000);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //上拉
                page++;
                getTypeStoreData();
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
    public void onResume() {
        super.onResume();
        // Each resume restarts at page 1 and reloads.
        page = 1;
        getTypeStoreData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears pending messages of this instance's handler. The static field is swapped for a
        // plain Handler only if it still holds that handler, so a handler installed by another
        // instance keeps working. ownHandler is then cleared, so a second call does nothing.
        if (ownHandler != null) {
            ownHandler.removeCallbacksAndMessages(null);
            if (handler == ownHandler) {
                handler = new Handler();
            }
            ownHandler = null;
        }
    }
}
