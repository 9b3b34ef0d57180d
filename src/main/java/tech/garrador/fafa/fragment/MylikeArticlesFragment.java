/*
 * Lists articles from ArticlesBiz.getlikedArticle in a pull-to-refresh list and opens one in
 * ArticleActivity on tap. Each fetch runs through getTypeArticlesData, which requests the current
 * page and rebuilds the public static handler. That handler feeds JSON lists (what 1) to parseData
 * and applies single-article updates (what 2) to the shared list. The page field decides whether
 * parseData replaces the list and adapter (page 1) or appends to them. onDestroyView drops queued
 * messages and swaps in an inert handler.
 */
package tech.garrador.fafa.fragment;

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

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.old_activity.ArticleActivity;
import tech.garrador.fafa.adapter.ArticlesAdapter;
import tech.garrador.fafa.biz.ArticlesBiz;
import tech.garrador.fafa.entity.Article;
import tech.garrador.fafa.util.Utility;
import tech.garrador.fafa.view.pullrefresh.PullToRefreshBase;
import tech.garrador.fafa.view.pullrefresh.PullToRefreshListView;

public class MylikeArticlesFragment extends Fragment {

    PullToRefreshListView pullToRefreshListView;
    private ArticlesAdapter adapter;
    View view;
    /**
     * Page to fetch; pull-down resets it to 1, and pull-up adds one.
     */
    int page = 1;
    private TextView hint;
    LinearLayout friendlyPage;
    /**
     * Public and static, and rebuilt by every getTypeArticlesData call.
     */
    public static Handler handler;

    /**
     * Static list shared by all instances. It is replaced on page 1 and appended to on later
     * pages, and it is read by the what-2 update and by item clicks.
     */
    private static ArrayList<Article> articles;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_like_articles,null);
        initView(view);
        setListener();
        return view;
    }

    private void initView(View view) {
        friendlyPage = (LinearLayout)view.findViewById(R.id.friendly_page);
        hint = (TextView)view.findViewById(R.id.hint);
        pullToRefreshListView = (PullToRefreshListView)view.findViewById(R.id.pull_refresh_list);
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshListView.setShowIndicator(false);
        // No adapter is created here; parseData creates one once page 1 returns a non-empty list.
        getTypeArticlesData();
    }

    public void getTypeArticlesData(){
        // The request goes out first, and then a new handler replaces the static one; this happens
        // on every call, including every pull.
        ArticlesBiz.getlikedArticle(getActivity(),page);
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what){
                    // 点赞文章列表
                    case 1:
                        if(msg.obj != null){
                            String result = (String)msg.obj;
                            parseData(result);
                        }
                        break;
                    // 单篇文章的最新状态
                    case 2:
                                // Every list item whose id equals the update's id gets its
                                // counters, flags and content overwritten, and the adapter is
                                // refreshed once for each match.
                                Article patchArticle = (Article) msg.obj;
                                for(Article a : articles){
                                    if(a.getArticleId()==patchArticle.getArticleId()){
                                        a.setCommentNumber(patchArticle.getCommentNumber());
                                        a.setTipNumber(patchArticle.getTipNumber());
                                        a.setReadNumber(patchArticle.getReadNumber());
                                        a.setLikeNumber(patchArticle.getLikeNumber());
                                        a.setCollecteNumber(patchArticle.getCollecteNumber());
                                        a.setLiked(patchArticle.getLiked());
                                        a.setCollected(patchArticle.isCollected());
                                        a.setBoughtNumber(patchArticle.getBoughtNumber());
                                        a.setBought(patchArticle.isBought());
                                        a.setLectureSubscribed(patchArticle.isLectureSubscribed());
                                        a.setContent(patchArticle.getContent());
                                        adapter.setArticles(articles);
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                        break;
                }
            }
        };
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Queued messages for the current static handler are discarded before it is replaced.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            // A plain handler keeps no reference to this fragment, so late replies are dropped.
            handler = new Handler();
        }
    }

    private void parseData(String result){

        Type listType = null;
        Gson gson = new Gson();
        listType = new TypeToken<ArrayList<Article>>(){}.getType();
        if(page == 1){
            // Page 1 replaces the list and builds a new ArticlesAdapter over it. An empty result
            // shows the friendly page with its hint and leaves the previous adapter in place.
            articles = gson.fromJson(result,listType);
            if(articles.size()!=0){
                friendlyPage.setVisibility(View.GONE);
                pullToRefreshListView.setVisibility(View.VISIBLE);
                adapter = new ArticlesAdapter(getActivity(), articles);
                pullToRefreshListView.setAdapter(adapter);
            }
            else{
                friendlyPage.setVisibility(View.VISIBLE);
                pullToRefreshListView.setVisibility(View.GONE);
                hint.setText("暂无点赞的内容，给喜欢的内容点赞支持下吧");
            }

        }else{
            // Later pages append to the list and refresh the existing adapter; for example, 10
            // loaded items plus a page of 10 give 20.
            ArrayList<Article> arr = gson.fromJson(result,listType);
            for(Article article:arr){
                articles.add(article);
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
                // Going through getTypeArticlesData, rather than calling the biz alone, also
                // rebuilds the static handler on every pull.
                getTypeArticlesData();
                // The indicator closes after a fixed 1000 ms, regardless of whether the reply has
                // arrived.
                pullToRefreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullToRefreshListView.onRefreshComplete();
                    }
                }, 1000);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The next page number is fetched and parseData appends its items.
                page +=1;
                getTypeArticlesData();
                pullToRefreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullToRefreshListView.onRefreshComplete();
                    }
                }, 1000);
            }
        });
        pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                // Taps do nothing while no connection is available.
                if(Utility.isInternetAvailable(getActivity())){
                    Intent intent;
                    intent = new Intent();
                    intent.setClass(getActivity(),ArticleActivity.class);
                    Bundle bundle = new Bundle();
                    // 列表带下拉头，位置要减一
                    bundle.putSerializable("Articles",articles.get(position-1));
                    intent.putExtras(bundle);
                    intent.putExtra("fromWhere", 7);//我点赞的文章对应的数值
                    getActivity().startActivity(intent);
                }
            }
        });
    }
}
