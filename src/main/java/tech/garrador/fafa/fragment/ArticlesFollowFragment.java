/*
 * Shows a paged, pull-to-refresh list of articles from the articles endpoint, ten per page, and
 * opens the detail screen for a tapped article. getTypeArticlesData requests the current page, and
 * the response comes back to the handler as message 4, which passes it to parseData. Page 1
 * replaces the list and the adapter, while later pages append to them. The page field is shared by
 * the pull listeners, onCreateView, onResume and the handler, so each fetch uses whatever page was
 * set just before it. The handler (message 2) and an EventBus subscriber also update single
 * articles in place.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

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
import tech.garrador.fafa.util.Utility;
import tech.garrador.fafa.view.pullrefresh.PullToRefreshBase;
import tech.garrador.fafa.view.pullrefresh.PullToRefreshListView;

/*
* 关注博文
*
* */

public class ArticlesFollowFragment  extends Fragment {
    LinearLayout friendlyPage;
    TextView hint;
    PullToRefreshListView pullToRefreshListView;
    View view;
    private ArticlesAdapter adapter;
    /**
     * Static, so the loaded list is shared by every instance of this fragment; a page-1 result
     * replaces it and later pages add to it.
     */
    private static ArrayList<Article> articles;
    private Activity mActivity;

    /**
     * Dispatches on msg.what: 4 carries the response body of getTypeArticlesData, 2 carries an
     * updated Article, and 3 reloads from the first page.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if(msg.what == 4){
                Object object = msg.obj;
                if (object != null) {
                    String myAppMsg = object.toString();
                    parseData(myAppMsg);
                }
            }else if(msg.what == 2){
                Article a = (Article)msg.obj;
                for (Article article: articles) {
                    // Matches by id and copies the counters, the like, collect, bought and
                    // subscription flags and the content onto the listed article, then hands the
                    // list back to the adapter so the row redraws.
                    if(article.getArticleId() == a.getArticleId()){
                        article.setCommentNumber(a.getCommentNumber());
                        article.setTipNumber(a.getTipNumber());
                        article.setReadNumber(a.getReadNumber());
                        article.setLikeNumber(a.getLikeNumber());
                        article.setCollecteNumber(a.getCollecteNumber());
                        article.setLiked(a.getLiked());
                        article.setCollected(a.isCollected());
                        article.setBoughtNumber(a.getBoughtNumber());
                        article.setBought(a.isBought());
                        article.setLectureSubscribed(a.isLectureSubscribed());
                        article.setContent(a.getContent());

                        adapter.setArticles(articles);
                        adapter.notifyDataSetChanged();
                    }
                }

            }else if(msg.what == 3){
                page = 1;
                getTypeArticlesData();
            }
        }
    };
    /**
     * Page to request next; 1 means a fresh load whose result replaces the list instead of
     * extending it.
     */
    int page = 1;
    /**
     * Cleared once an article has been opened, so onResume stops reloading page one after that.
     */
    private boolean isFirst = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.mActivity = (Activity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = View.inflate(mActivity, R.layout.fragment_article, null);
        initView(view);
        setListener();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Loads here only when the fragment is marked visible to the user; onResume also loads
        // while isFirst is still set.
        if (this.getUserVisibleHint()) {
             page = 1;
             getTypeArticlesData();
        }

        return view;
    }


    private void initView(View view) {
        friendlyPage = view.findViewById(R.id.friendly_page);
        hint = view.findViewById(R.id.hint);
        pullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
        // BOTH turns on pull-down, which reloads page 1, and pull-up, which fetches the next page.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshListView.setShowIndicator(false);
    }

    public void getTypeArticlesData() {
        //获取版块下的博文
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("page", String.valueOf(page));

        params.put("restrictions", "-1");
        params.put("pageSize", "10");

        HttpAccessorVersionTwo httpAccessor = new HttpAccessorVersionTwo(mActivity);
        // Passes the handler and code 4, so the response arrives in handleMessage as message 4.
        httpAccessor.excuteGetArrayRequest("https://api.service.example/app/v2/Articles", params, handler, 4);

    }

    private void parseData(String myAppMsg) {
        Type listType = new TypeToken<ArrayList<Article>>() {}.getType();
        Gson gson = new Gson();

        // For page 1 the parsed list replaces articles and a new adapter is attached; an empty
        // result hides the list and shows the placeholder, with a hint that depends on login
        // state.
        if (page == 1) {
            articles = gson.fromJson(myAppMsg, listType);
            if (articles.size() != 0) {
                friendlyPage.setVisibility(View.GONE);
                pullToRefreshListView.setVisibility(View.VISIBLE);
                adapter = new ArticlesAdapter(mActivity, articles);
                pullToRefreshListView.setAdapter(adapter);
            } else {
                friendlyPage.setVisibility(View.VISIBLE);
                pullToRefreshListView.setVisibility(View.GONE);
                if(FafaApplication.isLoggedIn()){
                    hint.setText("关注喜欢的老师，即可便捷查看TA们的博文");
                }else{
                    hint.setText("你还没登录哦");
                }

            }
        } else {
            // Later pages are appended to the existing list; this depends on articles and adapter
            // having been set by an earlier page-1 load.
            ArrayList<Article> allData = gson.fromJson(myAppMsg, listType);
            for (Article a : allData) {
                articles.add(a);
            }
            adapter.setArticles(articles);
            adapter.notifyDataSetChanged();
        }
    }

    private void setListener() {
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;

                getTypeArticlesData();
                // Ends the refresh animation after a fixed 1000 ms, whether or not the response
                // has arrived by then.
                pullToRefreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullToRefreshListView.onRefreshComplete();
                    }
                }, 1000);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // For example, after two loaded pages page becomes 3, and that page's items are
                // appended by parseData.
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
        pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (Utility.isInternetAvailable(mActivity)) {

                    Intent intent = new Intent();
                    intent.setClass(mActivity, ArticleActivity.class);
                    Bundle bundle = new Bundle();
                    // The click position is one ahead of the article index, so position 1 opens
                    // articles.get(0).
                    bundle.putSerializable("Articles", articles.get(position - 1));
                    intent.putExtras(bundle);
                    intent.putExtra("fromWhere",5);
                    mActivity.startActivity(intent);
                    isFirst = false;
                }

            }

        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    /**
     * Runs on the main thread and forwards the changed article to the adapter; until the first
     * non-empty page-1 result there is no adapter, and the event is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(Event.MessageArticleEvent event) {
        if (adapter != null) {
            adapter.updateItemData(event.article);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
      if(isFirst){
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
        // Pairs with the registration in onCreateView, so the destroyed fragment stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }
}
