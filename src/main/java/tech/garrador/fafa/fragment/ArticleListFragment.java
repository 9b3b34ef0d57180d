/*
 * Shows a pull-to-refresh, paginated list of articles from the v2 Articles endpoint. The caller
 * configures it through setArticleListInfo and setQueryInfo before the view is created.
 * getTypeArticlesData adds paging and restrictions to the query map and hands the reply to handler
 * with code 3, which passes it to parseData. Page 1 rebuilds the adapter and later pages append to
 * it. An EventBus subscription, registered in onCreateView and removed in onDestroy, updates a
 * changed article in place, and onResume reloads page 1 until an article has been opened.
 */
package tech.garrador.fafa.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.activity.define.Event;
import tech.garrador.fafa.activity.old_activity.ArticleActivity;
import tech.garrador.fafa.adapter.ArticlesAdapter;
import tech.garrador.fafa.entity.Article;
import tech.garrador.fafa.network.HttpAccessorVersionTwo;
import tech.garrador.fafa.util.DipUtils;
import tech.garrador.fafa.util.StatusBarUtils;
import tech.garrador.fafa.util.Utility;
import tech.garrador.fafa.view.pullrefresh.PullToRefreshBase;
import tech.garrador.fafa.view.pullrefresh.PullToRefreshListView;

public class ArticleListFragment extends Fragment {

    View view;
    PullToRefreshListView pullToRefreshListView;
    private ArticlesAdapter adapter;
    private ArrayList<Article> articles;
    int page = 1;
    /**
     * Built in initHandler; it must exist before getTypeArticlesData runs, which is why
     * onCreateView calls initHandler first.
     */
    public Handler handler;
    private Activity mActivity;

    /**
     * Passed to ArticleActivity as fromWhere when a row is opened.
     */
    private int articleListType = 0;
    private String articleListTypeName = "";
    /**
     * Sent with every request as the restrictions parameter.
     */
    private int restrictions = 0;
    private HashMap<String, String> queryInfo = new HashMap<String, String>();
    /**
     * True until a row is opened; while true, each onResume reloads page 1.
     */
    private boolean isFirst = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = View.inflate(mActivity, R.layout.fragment_articlelist, null);
        initView(view);
        initHandler();
        setListener();
        getTypeArticlesData();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    /**
     * Call before the view is created; the values are read when requests are built and when a row
     * is opened.
     */
    public void setArticleListInfo(int articleListType, String articleListTypeName, int restrictions){
        this.articleListType = articleListType;
        this.articleListTypeName = articleListTypeName;
        this.restrictions = restrictions;
    }

    /**
     * The map is kept as given, and getTypeArticlesData writes into it, so the caller's map gains
     * page, restrictions and pageSize keys.
     */
    public void setQueryInfo(HashMap<String, String> queryInfo){
        this.queryInfo = queryInfo;
    }

    private void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                int what = msg.what;
                // Only replies sent with code 3, the code getTypeArticlesData passes, are parsed.
                if (what == 3) {
                    if (null != msg.obj) {
                        String result = msg.obj.toString();
                        parseData(result);
                    }
                }
            }
        };
    }

    private void initView(View view) {
        pullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id
                .pl_articles);

        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshListView.setShowIndicator(false);
        // Title bar height is the status bar height plus 44dp in pixels; e.g. a 72px status bar at
        // density 3 gives about 72 + 132 = 204px.
        int height = StatusBarUtils.getStatusBarHeight(FafaApplication.getInstance())+ DipUtils.dip2px(FafaApplication.getInstance(),44.0F);
        RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams
                .MATCH_PARENT, height);
        View rl_common_title = view.findViewById(R.id.rl_common_title);
        rl_common_title.setLayoutParams(layoutparams);
    }

    public void getTypeArticlesData() {
        HttpAccessorVersionTwo accessor = null;
        // params is the queryInfo map itself, so these puts change queryInfo and each request
        // carries the current page.
        HashMap<String, String> params = queryInfo;
        params.put("page", String.valueOf(page));
        params.put("restrictions", String.valueOf(restrictions));
        params.put("pageSize", "10");
        accessor = new HttpAccessorVersionTwo(mActivity);
        accessor.excuteGetArrayRequest("https://api.app-host.example/app/v2/Articles", params, handler,
                3);
    }

    private void parseData(String data) {
        Type listType = new TypeToken<ArrayList<Article>>() {
        }.getType();
        Gson gson = new Gson();
        // Page 1 builds a new adapter on the parsed list; later pages append only when the reply
        // has rows, so an empty page leaves the list unchanged.
        if (page == 1) {
            articles = gson.fromJson(data, listType);
            adapter = new ArticlesAdapter(mActivity, articles);
            pullToRefreshListView.setAdapter(adapter);
        } else {
            ArrayList<Article> articleList = gson.fromJson(data, listType);
            if (articleList != null && articleList.size() > 0) {
                for (Article article : articleList) {
                    articles.add(article);
                }
                adapter.setArticles(articles);
                adapter.notifyDataSetChanged();
            }
        }

    }

    private void setListener() {
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase
                .OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                page = 1;
                getTypeArticlesData();
                // The indicator is closed after one second whatever the state of the request.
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
                page += 1;
                getTypeArticlesData();
                pullToRefreshListView.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        pullToRefreshListView.onRefreshComplete();
                    }
                }, 1000);
            }
        });
        pullToRefreshListView.setOnItemClickListener(new AdapterView
                .OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps are ignored while no network is available.
                if (Utility.isInternetAvailable(mActivity)) {
                    Intent intent = new Intent();
                    intent.setClass(mActivity,
                            ArticleActivity.class);
                    Bundle bundle = new Bundle();
                    // The list position is one ahead of the articles index, so position 1 opens
                    // articles[0].
                    Article article = articles.get(position - 1);
                    bundle.putSerializable("Articles", article);
                    intent.putExtras(bundle);
                    intent.putExtra("fromWhere", articleListType);
                    mActivity.startActivity(intent);
                    // Once an article is opened, onResume stops reloading, so returning does not
                    // reset the list to page 1.
                    isFirst = false;
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(Event.MessageArticleEvent event) {
        // Runs on the main thread; the adapter is null until the first reply has been parsed, so
        // events before that are dropped.
        if (adapter != null) {
            adapter.updateItemData(event.article);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(isFirst) {
            page = 1;
            getTypeArticlesData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
