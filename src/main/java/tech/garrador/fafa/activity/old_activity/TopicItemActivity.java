/*
 * Shows one topic: a header with its title and introduction, and below it a pull-to-refresh list
 * of the topic's tweets fetched page by page. initData takes the topic from the intent, loads its
 * details by id when the introduction is missing, and then requests the first page of tweets.
 * EventBus events, which run on the main thread between registration in onCreate and
 * unregistration in onDestroy, update a single tweet in the list or start a refresh from the top.
 */
package tech.garrador.fafa.activity.old_activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.define.Event.MessageTopicItemEvent;
import tech.garrador.fafa.activity.define.MessageTweetEvent;
import tech.garrador.fafa.adapter.TweetsFragmentListAdapter;
import tech.garrador.fafa.base.BaseActivity;
import tech.garrador.fafa.entity.Topic;
import tech.garrador.fafa.entity.Tweet;
import tech.garrador.fafa.network.HttpAccessor;
import tech.garrador.fafa.util.Utility;
import tech.garrador.fafa.view.pullrefresh.PullToRefreshBase;
import tech.garrador.fafa.view.pullrefresh.PullToRefreshListView;

public class TopicItemActivity extends BaseActivity {
    /**
     * This counter belongs to this instance. It is reset to 1 on pull-down and onDestroy, and
     * advances only after a response with what == 2.
     */
    private int pageNo = 1;
    /**
     * Sent as the pageSize query parameter with every tweet request.
     */
    private static String pageSize = "10";
    private TextView tvBlurbs;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The activity registers with EventBus before the list is filled. initInstance must run
        // before initData, because initData uses the list, adapter and HttpAccessor created there.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_item);
        EventBus.getDefault().register(this);
        initView();
        initInstance();
        initData();
        setViewData();
        setListener();
    }

    protected void initView(){
        tvBlurbs=(TextView) findViewById(R.id.topic_item_blurbs);
        mPullRefreshListView= (PullToRefreshListView) findViewById(R.id.topic_item_pull_refresh_list);
        listView=mPullRefreshListView.getRefreshableView();
        mPullRefreshListView.setShowIndicator(false);
    }

    protected void initInstance() {
        activity=this;
        httpAccessor = new HttpAccessor(this);
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        topicitemlist = new ArrayList<>();
        topicItemAdapter = new TweetsFragmentListAdapter(topicitemlist,activity,3);
    }

    protected void initData(){
        // The intent must carry extras, since bundle is used without a null check.
        Bundle bundle = getIntent().getExtras();
        topic = (Topic)bundle.getSerializable("topic");
        // A topic with an introduction is shown as passed in. A topic with an empty or null
        // introduction, or no topic at all, triggers getTopicDetail to load the full topic.
        // Without a topic the id comes from the extra_id int, so a missing extra requests id "0".
        if(topic != null){
            topicID = topic.getId();
            if (TextUtils.isEmpty(topic.getIntroduction())){
                topicitemlist.clear();
                getTopicDetail(topicID);
            }else {
                setCommonTitle(topic.getName());
            }
        }else {
            topicID  = String.valueOf(bundle.getInt("extra_id", 0));
            topicitemlist.clear();
            getTopicDetail(topicID);
        }
        // The tweet request goes out before the adapter is attached; its reply is delivered later
        // through the Handler on the main thread, after this method has returned.
        getTopicTweetArray("https://api.service.example/app/Tweets", topicID);
        listView.setAdapter(topicItemAdapter);
        topicItemAdapter.setListView(listView);
    }

    /**
     * Also called from getTopicDetail once the full topic arrives, which rewrites the header text.
     */
    protected void setViewData(){
        if (topic ==null){
            tvBlurbs.setText("导语：");
        }else if (topic.getIntroduction()==null){
            tvBlurbs.setText("导语：");
        }else {
            tvBlurbs.setText("导语：" + topic.getIntroduction());
        }
    }

    protected void setListener() {
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView){
                // Reload clears the tweets and restarts at page 1; the indicator is closed after a
                // fixed 1000 ms rather than on reply.
                topicitemlist.clear();
                pageNo = 1;
                getTopicTweetArray("https://api.service.example/app/Tweets", topicID);
                mPullRefreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPullRefreshListView.onRefreshComplete();
                    }
                }, 1000);
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView){
                // Pull-up requests the page held in pageNo, with no loading flag checked first.
                getTopicTweetArray("https://api.service.example/app/Tweets", topicID);
                mPullRefreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPullRefreshListView.onRefreshComplete();
                    }
                }, 2000);
            }
        });
    }
    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the adapter can be changed
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(MessageTweetEvent event) {
        topicItemAdapter.updateItemData(event.tweet);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEventRefresh(MessageTopicItemEvent event) {
        // Only the "refresh" payload acts. Any running refresh is closed first. The mode is
        // narrowed to PULL_FROM_START so setRefreshing(true) shows the top-side refresh, and BOTH
        // is then restored so pull-up keeps working.
        if (event.topicItem.equals("refresh")) {
            mPullRefreshListView.onRefreshComplete();
            mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            mPullRefreshListView.setRefreshing(true);
            mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        }
    }
    /**
     * Loads the full topic by id from a URL built with the id parameter. On success it replaces
     * topic, sets the title and rewrites the header through setViewData; other replies leave the
     * screen unchanged.
     */
    public void getTopicDetail(String topicId) {
        HashMap<String,String> map = new HashMap<String,String>();
        map.put("id",topicId);
        final String url = Utility.getUrl("https://api.service.example/app/Topics",map);
        httpAccessor.excuteGetObjectRequest(url, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // only what == 2 carries the result object
                switch (msg.what) {
                    case 0:
                        break;
                    case 1:
                        break;
                    case 2:
                        Gson gson = new Gson();
                        topic = gson.fromJson(msg.obj.toString(), Topic.class);
                        setCommonTitle(topic.getName());
                        setViewData();

                        break;
                }
            }
        },2);
    }
    /**
     * Requests one page of tweets for topicID using pageNo, then on success appends each parsed
     * Tweet to topicitemlist and notifies the adapter. For example, pageNo 3 with a 10-item reply
     * grows the list by 10 and sets pageNo to 4. A JSONException keeps the tweets parsed before it
     * and still advances the page.
     */
    public void getTopicTweetArray(String url , String topicID) {
        HashMap<String,String> map = new HashMap<String,String>();
        map.put("topicId",topicID);
        map.put("page",String.valueOf(pageNo));
        map.put("pageSize",pageSize);
        httpAccessor.excuteGetArrayRequest(url,map, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        break;
                    case 1:
                        break;
                    case 2:
                        JSONArray array = (JSONArray) msg.obj;
                        Gson gson = new Gson();
                        try {
                            for (int i = 0; i <array.length() ; i++) {
                                Tweet tweet = gson.fromJson(String.valueOf(array.getJSONObject(i)), Tweet.class);
                                topicitemlist.add(tweet);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        pageNo++;
                        topicItemAdapter.setTweet(topicitemlist);
                        topicItemAdapter.notifyDataSetChanged();
                        break;
                }
            }
        },2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        pageNo = 1;
        // Unregistering matches the registration in onCreate, so the bus stops delivering events
        // to this activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list and the paging position are kept as they are.
    }
    @Override
    protected void onPause() {
        super.onPause();
    }
    private PullToRefreshListView mPullRefreshListView = null;
    private ListView listView = null;
    private Activity activity;

    /**
     * Built over topicitemlist, which the tweet request handler appends to and hands back through
     * setTweet.
     */
    public TweetsFragmentListAdapter topicItemAdapter;
    private ArrayList<Tweet> topicitemlist;
    private Topic topic;
    private String topicID;
    HttpAccessor httpAccessor ;
}
