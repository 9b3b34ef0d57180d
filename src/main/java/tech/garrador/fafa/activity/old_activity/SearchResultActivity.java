/*
 * Shows paged search results of one content kind, chosen by the "type" intent extra, for the
 * keyword in the "input" extra. requestData installs a fresh static Handler, then asks
 * HttpAccessorVersionTwo for the current page, tagged with a message code from 6 to 10 for each
 * kind. handleMessage routes each code to the matching Gson parse method, and code 1 marks an
 * empty reply. The shared page counter drives the list: page 1 replaces the list and adapter,
 * later pages append, and each parsed reply advances it. onResume and pull-down reset it to 1,
 * while pull-up requests the next page.
 */
package tech.garrador.fafa.activity.old_activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import tech.garrador.fafa.R;
import tech.garrador.fafa.adapter.AllLecturesAdapter;
import tech.garrador.fafa.adapter.ArticlesAdapter;
import tech.garrador.fafa.adapter.SearchQuestionAdapter;
import tech.garrador.fafa.adapter.StoreAdapter;
import tech.garrador.fafa.adapter.TweetsFragmentListAdapter;
import tech.garrador.fafa.entity.Article;
import tech.garrador.fafa.entity.Lecture;
import tech.garrador.fafa.entity.QuestionAnswer;
import tech.garrador.fafa.entity.Store;
import tech.garrador.fafa.entity.Tweet;
import tech.garrador.fafa.fragment.AlllecturesFragment;
import tech.garrador.fafa.network.HttpAccessorVersionTwo;
import tech.garrador.fafa.util.Utility;
import tech.garrador.fafa.view.pullrefresh.PullToRefreshBase;
import tech.garrador.fafa.view.pullrefresh.PullToRefreshListView;

public class SearchResultActivity extends BaseActivity {
    private PullToRefreshListView listView;
    /**
     * Next page to request. Only the parse methods increment it, after a reply is parsed, so an
     * empty or missing reply leaves it unchanged.
     */
    private int page = 1;
    /**
     * Public and static so the request helper's replies reach the handler made by the latest
     * requestData call; getData replaces it on every request.
     */
    public static Handler handler = null;
    private ArrayList<Store> stores;
    private ArrayList<Article> articles;
    private ArrayList<Lecture> lectures;
    private ArrayList<QuestionAnswer> questionAnswers;
    private ArrayList<Tweet> tweets;

    private StoreAdapter storeAdapter;
    private ArticlesAdapter articlesAdapter;
    private AllLecturesAdapter lecturesAdapter;
    private SearchQuestionAdapter qasAdapter;
    private TweetsFragmentListAdapter tweetsAdapter;

    private Context context = this;
    /**
     * Set in requestData and passed to the request helper as its activity.
     */
    private SearchResultActivity activity;

    private String type;
    LinearLayout friendlyPage;
    TextView hint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        setCommonTitle("搜索结果");
        friendlyPage = (LinearLayout) findViewById(R.id.friendlyPage);
        hint = (TextView) findViewById(R.id.hint);
        hint.setText("未找到符合条件的内容，换一下关键词试试吧");
        listView = (PullToRefreshListView) findViewById(R.id.list);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setShowIndicator(false);
        setListener();
    }

    public void requestData() {
        // Must run before the request is sent, because each accessor call receives the static
        // handler as it is at that moment.
        getData();//创建handler对象
        activity = this;
        Intent intent = getIntent();
        // The extras are re-read on every request. The string match below is exact and
        // case-sensitive, so the store kind must arrive as lowercase "stores".
        type = intent.getStringExtra("type");
        String keyword = intent.getStringExtra("input");
        // The keyword is URL-encoded before it goes into the query parameters.
        keyword = Utility.urlEnodeUTF8(keyword);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("page", String.valueOf(page));
        // Ten results per page; page is the only parameter that changes between successive
        // requests for one kind.
        params.put("pageSize", "10");
        HttpAccessorVersionTwo accessor = new HttpAccessorVersionTwo(activity);
        String url;
        // Lectures, Tweets and Questions search by "keyword", while Articles and stores search by
        // "titleContains" with "restrictions" set to "0". The last accessor argument is the
        // message code the reply comes back under, matching the cases in getData.
        if (type.equals("Lectures") == true) {// Lectures是讲座
            url = "https://api.service-host.example/api/" + "Lectures";
            params.put("keyword", keyword);
            accessor.excuteGetArrayRequest(url, params, handler, 10);

        } else if (type.equals("Tweets") == true) {//Tweets是讲堂
            url = "https://api.service-host.example/api/" + "Tweets";
            params.put("keyword", keyword);
            accessor.excuteGetArrayRequest(url, params, handler, 9);

        } else if (type.equals("Questions") == true) {//Questions是答疑
            url = "https://api.service-host.example/api/" + "Questions";
            params.put("keyword", keyword);
            accessor.excuteGetArrayRequest(url, params, handler, 8);

        } else if (type.equals("Articles") == true) {//Articles是文章
            params.put("titleContains", keyword);
            params.put("restrictions", "0");
            url = "https://api.service-host.example/api/v2/Articles";
            accessor.excuteGetArrayRequest(url, params, handler, 7);

        } else if (type.equals("stores") == true) {//商城
            params.put("titleContains", keyword);
            params.put("restrictions", "0");
            url = "https://api.service-host.example/api/v2/Commodities";
            accessor.excuteGetArrayRequest(url, params, handler, 6);
        }
    }

    public void getData() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // A reply reaching a handler that a newer request has replaced is dropped.
                if (this != handler) {
                    return;
                }
                // A reply whose obj is null is skipped without touching the list or page.
                switch (msg.what) {
                    case 6://这是请求商城的code
                        if (msg.obj != null) {
                            String result = msg.obj.toString();
                            parseStore(result);
                        }
                        break;
                    case 7://这是请求文章的code
                        if (msg.obj != null) {
                            String result = msg.obj.toString();
                            parseArticle(result);
                        }
                        break;
                    case 8://这是请求答疑的code
                        if (msg.obj != null) {
                            String result = msg.obj.toString();
                            parseQuestion(result);
                        }
                        break;
                    case 9://这是请求Tweets的code,即讲堂+排行榜
                        if (msg.obj != null) {
                            String result = msg.obj.toString();
                            parseTweet(result);
                        }
                        break;
                    case 10://这是请求讲座的code
                        if (msg.obj != null) {
                            String result = msg.obj.toString();
                            parseLeature(result);
                        }
                        break;
                    case 1://这是没找到的页面code
                        // On page 1 an empty reply swaps the list for the friendly empty-result
                        // page. On later pages it only shows a toast and leaves the loaded rows in
                        // place.
                        if (page == 1) {
                            friendlyPage.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        } else {
                            Toast.makeText(SearchResultActivity.this, "已经是最后一条数据", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    default:
                        break;
                }

            }

        };
    }

    // 解析讲座
    private void parseLeature(String result) {
        // Gson needs a TypeToken to keep the ArrayList element type at run time.
        Type type = new TypeToken<ArrayList<Lecture>>() {
        }.getType();
        Gson gson = new Gson();
        // Page 1 builds a new list and adapter, and later pages append into the same list and hand
        // it back to the adapter. Example: page 1 yields 10 lectures and page becomes 2; a pull-up
        // then loads page 2, the list grows to 20 and page becomes 3.
        if (page == 1) {
            lectures = gson.fromJson(result, type);
            lecturesAdapter = new AllLecturesAdapter(this, lectures);
            listView.setAdapter(lecturesAdapter);
            page++;
        } else {
            ArrayList<Lecture> lecturess = gson.fromJson(result, type);
            for (Lecture lect : lecturess) {
                lectures.add(lect);
            }
            lecturesAdapter.setLectures(lectures);
            lecturesAdapter.notifyDataSetChanged();
            page++;
        }
    }

    // 解析讲堂,和排行版
    private void parseTweet(String result) {
        // Same replace-on-page-1, append-later scheme as parseLeature, for Tweet rows; the adapter
        // is built with a third argument of 0.
        Type type = new TypeToken<ArrayList<Tweet>>() {
        }.getType();
        Gson gson = new Gson();
        if (page == 1) {
            tweets = gson.fromJson(result, type);
            tweetsAdapter = new TweetsFragmentListAdapter(tweets, this, 0);
            listView.setAdapter(tweetsAdapter);
            page++;
        } else {
            ArrayList<Tweet> sses = gson.fromJson(result, type);
            for (Tweet ss : sses) {
                tweets.add(ss);
            }
            tweetsAdapter.setTweet(tweets);
            tweetsAdapter.notifyDataSetChanged();
            page++;
        }
    }

    // 解析答疑
    private void parseQuestion(String result) {
        // Same paging scheme as parseLeature, for QuestionAnswer rows.
        Type type = new TypeToken<ArrayList<QuestionAnswer>>() {
        }.getType();
        Gson gson = new Gson();
        if (page == 1) {
            questionAnswers = gson.fromJson(result, type);
            qasAdapter = new SearchQuestionAdapter(questionAnswers, this);
            listView.setAdapter(qasAdapter);
            page++;
        } else {
            ArrayList<QuestionAnswer> sses = gson.fromJson(result, type);
            for (QuestionAnswer ss : sses) {
                questionAnswers.add(ss);
            }
            qasAdapter.setQuestionAnswer(questionAnswers);
            qasAdapter.notifyDataSetChanged();
            page++;
        }
    }

    // 解析文章
    private void parseArticle(String result) {
        // Same paging scheme as parseLeature; the articles list is also what the item click reads,
        // so it must hold every shown row in order.
        Type type = new TypeToken<ArrayList<Article>>() {
        }.getType();
        Gson gson = new Gson();
        if (page == 1) {
            articles = gson.fromJson(result, type);
            articlesAdapter = new ArticlesAdapter(this, articles);
            listView.setAdapter(articlesAdapter);
            page++;
        } else {
            ArrayList<Article> sses = gson.fromJson(result, type);
            for (Article ss : sses) {
                articles.add(ss);
            }
            articlesAdapter.setArticles(articles);
            articlesAdapter.notifyDataSetChanged();
            page++;
        }
    }

    // 解析商城
    private void parseStore(String result) {
        // Same paging scheme as parseLeature, for Store rows.
        Type type = new TypeToken<ArrayList<Store>>() {
        }.getType();
        Gson gson = new Gson();
        if (page == 1) {
            stores = gson.fromJson(result, type);
            storeAdapter = new StoreAdapter(this, stores);
            listView.setAdapter(storeAdapter);
            page++;
        } else {
            ArrayList<Store> storess = gson.fromJson(result, type);
            for (Store s : storess) {
                stores.add(s);
            }
            storeAdapter.setStore(stores);
            storeAdapter.notifyDataSetChanged();
            page++;
        }
    }

    private void setListener() {
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                // Pull-down restarts from page 1 so the next parsed reply replaces the adapter
                // instead of appending.
                page = 1;
                requestData();
                // The refresh indicator closes after a fixed second whether or not the reply has
                // arrived.
                listView.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        listView.onRefreshComplete();

                    }
                }, 1000);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up sends the current page unchanged, which the last parse already advanced
                // to the next one.
                requestData();
                listView.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        listView.onRefreshComplete();

                    }
                }, 1000);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only Articles and Lectures rows open a detail screen; clicks in the other kinds
                // do nothing. position - 1 turns the list row into the data index, treating row 0
                // as not a data row.
                if (type.equals("Articles")) {// 文章
                    // Without a connection an article click is ignored.
                    if (Utility.isInternetAvailable(context)) {
                        Intent intent = new Intent();
                        intent.setClass(SearchResultActivity.this, ArticleActivity.class);
                        Bundle data = new Bundle();
                        // The selected Article travels as a Serializable extra under "Articles".
                        data.putSerializable("Articles", (Serializable) articles.get(position - 1));
                        intent.putExtras(data);
                        startActivity(intent);
                        SplashActivity.isFirst = false;
                    }

                } else if (type.equals("Lectures")) {// 讲座
                    AlllecturesFragment.gotoDetail = false;
                    Intent intent = new Intent();
                    intent.setClass(SearchResultActivity.this, LectureFamousActivity.class);
                    // The lecture detail screen receives the lecture's user id under "extra_id".
                    intent.putExtra("extra_id", lectures.get(position - 1).getUserID());
                    startActivity(intent);
                }


            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // onCreate does not load data, so this reset and request run after it on first show. They
        // run again on every return, for example from a detail screen, and each time the list
        // restarts at page 1.
        page = 1;
        requestData();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
