/*
 * Lists the article comments the user has posted, page by page, with pull-down to reload and
 * pull-up to load the next page. getTypeArticlesData starts ArticlesBiz's request for page and
 * then installs a new public static handler. That handler expects what 1, the JSON string in obj
 * and the reply's page in arg1, and passes them to parseData. parseData either rebuilds the list
 * and adapter or appends to the shared static list. onResume reloads page 1 on every resume, and
 * onDestroy keeps later messages away from this fragment.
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
import tech.garrador.fafa.adapter.ArticleCommentAdapter;
import tech.garrador.fafa.biz.ArticlesBiz;
import tech.garrador.fafa.entity.ArticleComment;
import tech.garrador.fafa.view.pullrefresh.PullToRefreshBase;
import tech.garrador.fafa.view.pullrefresh.PullToRefreshListView;

/**
 * 功能：我的评论里面的文章评论
 */

public class MyCommentsArticlesFregment extends Fragment {
    /**
     * Static, so every instance shares it and it outlives the fragment; parseData replaces it for
     * a first page and appends to it otherwise.
     */
    private static ArrayList<ArticleComment> articleComments;
    View view;
    LinearLayout friendlyPage;
    TextView hint;
    PullToRefreshListView pullToRefreshListView;
    private ArticleCommentAdapter adapter;
    /**
     * Public and static, so it is reachable without a fragment reference; each load replaces it
     * with a new handler bound to this fragment.
     */
    public static Handler handler;
    /**
     * 1-based page sent with each request; pull-down and onResume reset it to 1, and pull-up adds
     * one.
     */
    int page = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent. setListener must run after initView because it uses the list
        // view found there.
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
        // BOTH enables pull-down and pull-up, each handled in setListener.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        /* 隐藏"上拉加载更多"的指示 */
        pullToRefreshListView.setShowIndicator(false);
    }

    /**
     * 此方法从服务器获取我评论过的文章数据
     */
    public void getTypeArticlesData() {
        ArticlesBiz.getMyCommentArticles(getActivity(), page);
        // Created after the request starts, on every call, so each load leaves a fresh handler in
        // the static field.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Only what 1 with a non-null obj is handled; other messages are dropped. arg1 is
                // read as the reply's page instead of the page field.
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
        Type type = new TypeToken<ArrayList<ArticleComment>>() {
        }.getType();
        Gson gson = new Gson();
        // The reply's own page decides. Page 1 builds a fresh adapter, or shows the friendly page
        // when the list is empty. Later pages add to the list and reuse the adapter made by page 1.
        if (replyPage == 1 || adapter == null) {
            articleComments = gson.fromJson(result, type);
            // An empty array shows the friendly page with the hint set in initView and hides the
            // list; any earlier adapter stays as it was.
            if (articleComments.size() != 0) {
                friendlyPage.setVisibility(View.GONE);
                pullToRefreshListView.setVisibility(View.VISIBLE);
                adapter = new ArticleCommentAdapter(getContext(), articleComments, 1);
                pullToRefreshListView.setAdapter(adapter);
            } else {
                friendlyPage.setVisibility(View.VISIBLE);
                pullToRefreshListView.setVisibility(View.GONE);
            }
        } else {
            ArrayList<ArticleComment> list = gson.fromJson(result, type);
            // E.g. 10 rows shown and page 2 returns 10: the list grows to 20 and is handed to the
            // adapter again before the notify.
            for (ArticleComment product : list) {
                articleComments.add(product);
            }

            adapter.setArticleComment(articleComments);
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
                getTypeArticlesData();
                // The pull indicator closes after a fixed 1000 ms, whenever the reply arrives.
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
                getTypeArticlesData();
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
        // Every resume restarts from page 1, so returning to the screen reloads the first page.
        page = 1;
        getTypeArticlesData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending messages are removed, then the static field gets a plain Handler whose
        // handleMessage does nothing. Messages sent to handler afterwards therefore no longer
        // reach this fragment's parseData.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = new Handler();
    }
}
