/*
 * Shows a paged list of one teacher's articles, ten per request, with pull-down to reload and
 * pull-up to append. getLectureArticlesData sends a request for the shared page counter, and its
 * handler passes the JSON to parseData. parseData replaces the list and adapter on page 1 and
 * appends later pages. Article events from EventBus update the matching rows in place, and tapping
 * a row opens the article screen. mActivity must be set by onAttach before the view is built,
 * since inflation and requests use it.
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
import tech.garrador.fafa.activity.old_activity.ArticleActivity;
import tech.garrador.fafa.activity.old_activity.LectureFamousActivity;
import tech.garrador.fafa.adapter.ArticlesAdapter;
import tech.garrador.fafa.entity.Article;
import tech.garrador.fafa.network.HttpAccessorVersionTwo;
import tech.garrador.fafa.util.Utility;
import tech.garrador.fafa.view.pullrefresh.PullToRefreshBase;
import tech.garrador.fafa.view.pullrefresh.PullToRefreshListView;

public class LectureArticleFragment extends Fragment {

  /**
   * Set only when the host context is an Activity, and stays null otherwise.
   */
  private Activity mActivity;
  private ArticlesAdapter adapter;
  LinearLayout friendlyPage;
  PullToRefreshListView pullToRefreshListView;
  private ArrayList<Article> articles;
  TextView hint;
  View view;
  /**
   * The page to request next; 1 means reload from scratch, and the pull listeners change it.
   */
  int page = 1;

  private int lectureId;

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
    // Inflated without a parent, so the container supplies no layout params.
    view = View.inflate(mActivity, R.layout.fragment_new_lecture_article, null);
    initView(view);
    setListener();

    // onCreateView can run again on the same instance, and registering twice would throw, so
    // registration is guarded.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    if (getUserVisibleHint()) {
      page = 1;
      getLectureArticlesData();
    }
    return view;
  }


  private void initView(View parent_view) {
    friendlyPage = (LinearLayout) parent_view.findViewById(R.id.friendly_page);
    hint = (TextView) parent_view.findViewById(R.id.hint);
    hint.setText("这位老师还没有发布过任何笔记~");

    pullToRefreshListView = (PullToRefreshListView) parent_view.findViewById(R.id.listView_pull2refresh);
    pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
    pullToRefreshListView.setShowIndicator(false);
    // Sends the first request as soon as the list exists, using whatever page is current.
    getLectureArticlesData();
  }

  public void getLectureArticlesData() {
    String url = "https://api.notes.example/api/v2/Articles";

    // Without arguments, lectureId keeps its previous value, which is 0 on the first call.
    if (getArguments() != null) {
      lectureId = getArguments().getInt("extra_id");
    }

    HashMap<String, String> hashMap = new HashMap<>();
    hashMap.put("lectureId", String.valueOf(lectureId));
    hashMap.put("page", String.valueOf(page));
    hashMap.put("pageSize", "10");

    // Captures the page at send time, because a pull may change page before the response arrives.
    final int requestPage = page;
    HttpAccessorVersionTwo httpAccessor = new HttpAccessorVersionTwo(mActivity);
    httpAccessor.excuteGetArrayRequest(url, hashMap, new Handler() {
      @Override
      public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Only messages with what equal to 2 and a non-null obj are parsed; any other message
        // leaves the list unchanged.
        if (msg.what == 2) {
          Object objResult = msg.obj;
          if (objResult != null) {
            String json = objResult.toString();
            // parseData reads the page field, so the field is set to the requested page for the
            // parse and restored afterwards; a page-3 response that arrives after a pull-down
            // reset page to 1 is still appended, and page stays 1.
            int currentPage = page;
            page = requestPage;
            parseData(json);
            page = currentPage;
          }
        }
      }
    }, 2);
  }

  private void parseData(String json) {
    Type type = new TypeToken<ArrayList<Article>>() {
    }.getType();
    Gson gson = new Gson();
    // On page 1 the adapter is rebuilt around the new list; an empty result hides the list and
    // shows the friendly page with the hint.
    if (page == 1) {
      // 对下拉刷新进行数据重置
      articles = gson.fromJson(json, type);
      if (articles.size() != 0) {
        friendlyPage.setVisibility(View.GONE);
        pullToRefreshListView.setVisibility(View.VISIBLE);
        adapter = new ArticlesAdapter(mActivity, articles);
        pullToRefreshListView.setAdapter(adapter);
      } else {
        friendlyPage.setVisibility(View.VISIBLE);
        pullToRefreshListView.setVisibility(View.GONE);

      }
    } else {
      //若不是下拉刷新则把数据加到集合中
      ArrayList<Article> otherData = gson.fromJson(json, type);
      for (Article article : otherData) {
        articles.add(article);
      }
      adapter.setArticles(articles);
      adapter.notifyDataSetChanged();
    }
  }


  /**
   * eventbus接受事件
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onUserEvent(Article article) {
    // Events that arrive before the first page has loaded are ignored.
    if (articles == null || adapter == null) {
      return;
    }
    // Each shown article with a matching id gets the event's counters, flags and content copied
    // in, and the adapter is refreshed for each match.
    for (Article shownArticle : articles) {
      if (shownArticle.getArticleId() == article.getArticleId()) {
        shownArticle.setCommentNumber(article.getCommentNumber());
        shownArticle.setTipNumber(article.getTipNumber());
        shownArticle.setReadNumber(article.getReadNumber());
        shownArticle.setLikeNumber(article.getLikeNumber());
        shownArticle.setCollecteNumber(article.getCollecteNumber());
        shownArticle.setLiked(article.getLiked());
        shownArticle.setCollected(article.isCollected());
        shownArticle.setBoughtNumber(article.getBoughtNumber());
        shownArticle.setBought(article.isBought());
        shownArticle.setLectureSubscribed(article.isLectureSubscribed());
        shownArticle.setContent(article.getContent());
        adapter.setArticles(articles);
        adapter.notifyDataSetChanged();
      }
    }
  }


  private void setListener() {
    //下拉刷新上拉加载的监听
    pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
      @Override
      public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down resets to page 1 so that parseData replaces the list instead of appending.
        page = 1;
        getLectureArticlesData();
        // The refresh indicator closes after a fixed 1000 ms, whenever or whether the response
        // arrives.
        pullToRefreshListView.postDelayed(new Runnable() {
          @Override
          public void run() {
            pullToRefreshListView.onRefreshComplete();
          }
        }, 1000);
      }

      @Override
      public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-up asks for the next page, and its response is then appended.
        page += 1;
        getLectureArticlesData();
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
      public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Taps do nothing when no network is available.
        if (Utility.isInternetAvailable(mActivity)) {
          Intent intent = new Intent();
          intent.setClass(mActivity, ArticleActivity.class);
          Bundle bundle = new Bundle();
          // Row positions run one ahead of the articles list, so position 1 maps to
          // articles.get(0).
          bundle.putSerializable("Articles", articles.get(i - 1));
          intent.putExtras(bundle);
          intent.putExtra("fromWhere", 8);
          mActivity.startActivity(intent);
        }
      }
    });
  }


  @Override
  public void onDestroy() {
    super.onDestroy();

    // Unregisters when the fragment itself is destroyed, not when only its view is, so events
    // still update articles while the view is rebuilt.
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    // Only delegates to the superclass; visibility changes start no loading here.
    super.setUserVisibleHint(isVisibleToUser);
  }
}
