/*
 * Shows topics in three swipeable tabs. Each tab is a pull-to-refresh list with its own list,
 * adapter, page counter, loading flag and type value: the fields with no suffix serve page 0
 * (recommend), suffix 1 serves page 1 (newest) and suffix 2 serves page 2 (hottest). onCreate
 * builds the views, adapters and listeners, and onResume then clears all three lists and requests
 * page 1 of each. Each request handler appends parsed Topic objects, advances that tab's page
 * counter and notifies the adapter. Two listeners keep a ViewPager and a RadioGroup in step;
 * pulling down reloads a tab from page 1, and pulling up fetches its next page.
 */
package tech.garrador.fafa.activity.old_activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

import tech.garrador.fafa.R;
import tech.garrador.fafa.adapter.TopicListAdapter;
import tech.garrador.fafa.adapter.WnViewPagerAdapter;
import tech.garrador.fafa.base.BaseActivity;
import tech.garrador.fafa.entity.Topic;
import tech.garrador.fafa.network.HttpAccessor;
import tech.garrador.fafa.view.pullrefresh.PullToRefreshBase;
import tech.garrador.fafa.view.pullrefresh.PullToRefreshListView;

public class TopicActivity extends BaseActivity {
    /**
     * The page counters are static, so every instance of this activity shares them and they
     * outlive it; onResume and onDestroy both reset them to 1. Each holds the page that the next
     * request for its tab will ask for.
     */
    private static int pageNo = 1;
    private static int pageNo1 = 1;
    private static int pageNo2 = 1;
    private ArrayList<View> views;
    private ViewPager viewPager;
    private RadioGroup radioGroup;
    /**
     * Context passed to the three adapters; set in initInstance.
     */
    private Activity activity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture);
        setCommonTitle(R.string.topic_title);
        tab = getIntent().getIntExtra("extra_tab",0);
        initView();
        initInstance();
        initData();
        setViewData();
        setListener();
    }

    /**
     * Inflates the same list layout three times, so each page has its own PullToRefreshListView,
     * found by the same id inside its own page view.
     */
    protected void initView(){
        LayoutInflater inflater = LayoutInflater.from(this);
        viewRecommend = inflater.inflate(R.layout.pull_to_refresh_listview,null);
        viewHottest = inflater.inflate(R.layout.pull_to_refresh_listview,null);
        viewNewest = inflater.inflate(R.layout.pull_to_refresh_listview,null);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        views = new ArrayList<>();
        // Page order is recommend, newest, hottest, which fixes the indexes 0, 1 and 2 used by the
        // tab extra, the radio array and both sync listeners.
        views.add(viewRecommend);views.add(viewNewest);views.add(viewHottest);
        viewPager.setAdapter(new WnViewPagerAdapter(views));
        viewPager.setCurrentItem(tab);
        // A limit of 3 covers all three pages, so none is torn down while swiping and each list
        // keeps its contents and scroll position.
        viewPager.setOffscreenPageLimit(3);
        radioGroup = (RadioGroup)findViewById(R.id.rg_switch);
        // tab must be 0, 1 or 2; the extra defaults to 0, and any other value is out of range for
        // this three-element array. For example, tab 1 checks rb_newest and shows the newest page.
        radioGroup.check(new int[]{R.id.rb_recommend,R.id.rb_newest,R.id.rb_hottest }[tab]);
        mPullRefreshListView= (PullToRefreshListView) viewRecommend.findViewById(R.id.pull_refresh_list);
        listView=mPullRefreshListView.getRefreshableView();
        mPullRefreshListView.setShowIndicator(false);
        mPullRefreshListView1= (PullToRefreshListView) viewNewest.findViewById(R.id.pull_refresh_list);
        listView1=mPullRefreshListView1.getRefreshableView();
        mPullRefreshListView1.setShowIndicator(false);
        mPullRefreshListView2= (PullToRefreshListView) viewHottest.findViewById(R.id.pull_refresh_list);
        listView2=mPullRefreshListView2.getRefreshableView();
        mPullRefreshListView2.setShowIndicator(false);
    }

    /**
     * Mode BOTH enables both the pull-down (reload) and pull-up (next page) callbacks set in
     * setListener. Each adapter is built over its list, and the request handlers later append to
     * that same list.
     */
    protected void initInstance() {
        activity=this;
        httpAccessor = new HttpAccessor(this);
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshListView1.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshListView2.setMode(PullToRefreshBase.Mode.BOTH);
        topiclist = new ArrayList<>();
        topicAdapter = new TopicListAdapter(topiclist, activity) ;
        topiclist1 = new ArrayList<>();
        topicAdapter1 = new TopicListAdapter(topiclist1, activity);
        topiclist2 = new ArrayList<>();
        topicAdapter2 = new TopicListAdapter(topiclist2, activity);
    }

    protected void initData(){
        listView.setAdapter(topicAdapter);
        listView1.setAdapter(topicAdapter1);
        listView2.setAdapter(topicAdapter2);
    }

    protected void setViewData() {

    }

    protected void setListener() {
        // Swiping selects the matching radio button through performClick; any check change that
        // follows only asks the pager for the page already shown, so the two listeners stop there.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                switch (position){
                    case 0: {
                        ((RadioButton)findViewById(R.id.rb_recommend)).performClick();
                        break;
                    }
                    case 1:
                    {
                        ((RadioButton)findViewById(R.id.rb_newest)).performClick();
                        break;
                    }
                    case 2:
                    {
                        ((RadioButton)findViewById(R.id.rb_hottest)).performClick();
                        break;
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Tapping a radio button moves the pager to its page; an id outside the three cases leaves
        // the pager unchanged.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.rb_recommend: viewPager.setCurrentItem(0);
                        break;
                    case R.id.rb_newest: viewPager.setCurrentItem(1);
                        break;
                    case R.id.rb_hottest: viewPager.setCurrentItem(2);
                        break;
                }
            }
        });
        // Pull-down clears the list and restarts at page 1 before requesting. The indicator is
        // closed after a fixed 1000 ms, not when the response arrives.
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView){
                topiclist.clear();
                pageNo = 1;
                getTopicArray("https://api.service.example/app/Topics", type);
                mPullRefreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPullRefreshListView.onRefreshComplete();
                    }
                }, 1000);
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView){
                // loadingMore blocks a second next-page request while one is outstanding, and the
                // handler clears it on any reply, success or not. Pull-down neither checks nor
                // sets it.
                if (!loadingMore) {
                    loadingMore = true;
                    getTopicArray("https://api.service.example/app/Topics", type);
                }
                // The indicator is closed after 2000 ms, even when the guard skipped the request.
                mPullRefreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPullRefreshListView.onRefreshComplete();
                    }
                }, 2000);
            }
        });
        // Same reload and next-page logic as the first tab, using the suffix-1 list, adapter,
        // counter, flag and type1.
        mPullRefreshListView1.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView){
                topiclist1.clear();
                pageNo1 = 1;
                getTopicArray1("https://api.service.example/app/Topics", type1);
                mPullRefreshListView1.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPullRefreshListView1.onRefreshComplete();
                    }
                }, 1000);
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView){
                if (!loadingMore1) {
                    loadingMore1 = true;
                    getTopicArray1("https://api.service.example/app/Topics", type1);
                }
                mPullRefreshListView1.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPullRefreshListView1.onRefreshComplete();
                    }
                }, 2000);
            }
        });
        // Same reload and next-page logic as the first tab, using the suffix-2 list, adapter,
        // counter, flag and type2.
        mPullRefreshListView2.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView){
                topiclist2.clear();
                pageNo2 = 1;
                getTopicArray2("https://api.service.example/app/Topics", type2);
                mPullRefreshListView2.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPullRefreshListView2.onRefreshComplete();
                    }
                }, 1000);
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView){
                if (!loadingMore2) {
                    loadingMore2 = true;
                    getTopicArray2("https://api.service.example/app/Topics", type2);
                }
                mPullRefreshListView2.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPullRefreshListView2.onRefreshComplete();
                    }
                }, 2000);
            }
        });
    }

    /**
     * Requests one page of topics of the given type, with pageNo and pageSize as query values, and
     * appends the parsed results to topiclist on reply. The Handler binds to the calling thread;
     * every caller here runs on the main thread, so handleMessage can update the adapter directly.
     */
    public void getTopicArray(String url , String type) {
        HashMap<String,String> map = new HashMap<String,String>();
        map.put("type", type);
        map.put("page",String.valueOf(pageNo));
        map.put("pageSize",pageSize);
        httpAccessor.excuteGetArrayRequest(url,map, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Cleared before the switch, so a failed reply (what 0 or 1) also re-enables
                // pull-up loading.
                loadingMore = false;
                // only what == 2 carries the result array
                switch (msg.what) {
                    case 0:
                    case 1:
                        break;
                    case 2:
                        JSONArray array = (JSONArray) msg.obj;
                        Gson gson = new Gson();
                        // A JSONException ends the loop early: topics parsed before it stay in the
                        // list, and the page still advances.
                        try {
                            for (int i = 0; i <array.length() ; i++) {
                                Topic topic = gson.fromJson(String.valueOf(array.getJSONObject(i)), Topic.class);
                                topiclist.add(topic);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();            }
                        // Example: after pull-down, pageNo is 1; a reply of 10 topics leaves 10
                        // items and pageNo 2, so the next pull-up asks for page 2 and appends
                        // items 11 to 20. An empty array also advances the page.
                        pageNo++;
                        topicAdapter.setTopic(topiclist);
                        topicAdapter.notifyDataSetChanged();
                        break;
                }
            }
        },2);
    }

    /**
     * Twin of getTopicArray for the newest page: the query uses pageNo1, results go to topiclist1
     * and topicAdapter1, and loadingMore1 is cleared on any reply.
     */
    public void getTopicArray1(String url , String type) {
        HashMap<String,String> map = new HashMap<String,String>();
        map.put("type", type);
        map.put("page",String.valueOf(pageNo1));
        map.put("pageSize",pageSize);
        httpAccessor.excuteGetArrayRequest(url,map, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                loadingMore1 = false;
                switch (msg.what) {
                    case 0:
                    case 1:
                        break;
                    case 2:
                        JSONArray array = (JSONArray) msg.obj;
                        Gson gson = new Gson();
                        try {
                            for (int i = 0; i <array.length() ; i++) {
                                Topic topic = gson.fromJson(String.valueOf(array.getJSONObject(i)), Topic.class);
                                topiclist1.add(topic);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        pageNo1++;
                        topicAdapter1.setTopic(topiclist1);
                        topicAdapter1.notifyDataSetChanged();
                        break;
                }
            }
        },2);
    }
    /**
     * Twin of getTopicArray for the hottest page: the query uses pageNo2, results go to topiclist2
     * and topicAdapter2, and loadingMore2 is cleared on any reply.
     */
    public void getTopicArray2(String url , String type) {
        HashMap<String,String> map = new HashMap<String,String>();
        map.put("type", type);
        map.put("page",String.valueOf(pageNo2));
        map.put("pageSize",pageSize);
        httpAccessor.excuteGetArrayRequest(url,map, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                loadingMore2 = false;
                switch (msg.what) {
                    case 0:
                    case 1:
                        break;
                    case 2:
                        JSONArray array = (JSONArray) msg.obj;
                        Gson gson = new Gson();
                        try {
                            for (int i = 0; i <array.length() ; i++) {
                                Topic topic = gson.fromJson(String.valueOf(array.getJSONObject(i)), Topic.class);
                                topiclist2.add(topic);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        pageNo2++;
                        topicAdapter2.setTopic(topiclist2);
                        topicAdapter2.notifyDataSetChanged();
                        break;
                }
            }
        },2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared static counters, so a later instance starts from page 1.
        pageNo = 1;
        pageNo1 = 1;
        pageNo2 = 1;
    }

    @Override
    public void onResume() {
        super.onResume();
        pageNo = 1;
        pageNo1 = 1;
        pageNo2 = 1;
        topiclist.clear();
        topiclist1.clear();
        topiclist2.clear();
        getTopicArray("https://api.service.example/app/Topics", type);
        getTopicArray1("https://api.service.example/app/Topics", type1);
        getTopicArray2("https://api.service.example/app/Topics", type2);
    }
    @Override
    protected void onPause() {
        super.onPause();
    }
    private PullToRefreshListView mPullRefreshListView = null;
    private PullToRefreshListView mPullRefreshListView1 = null;
    private PullToRefreshListView mPullRefreshListView2 = null;
    private ListView listView = null;
    private ListView listView1 = null;
    private ListView listView2 = null;
    private ArrayList<Topic> topiclist;
    private TopicListAdapter topicAdapter;
    /**
     * One flag per tab, guarding pull-up requests; set in onPullUpToRefresh and cleared by the
     * matching request handler.
     */
    private boolean loadingMore = false;
    private boolean loadingMore1 = false;
    private boolean loadingMore2 = false;
    private ArrayList<Topic> topiclist1;
    private TopicListAdapter topicAdapter1;
    private ArrayList<Topic> topiclist2;
    private TopicListAdapter topicAdapter2;
    HttpAccessor httpAccessor ;
    /**
     * Per-tab values sent as the type query parameter: type for the recommend page, type1 for
     * newest, type2 for hottest.
     */
    private static String type = "3";
    private static String type1 = "2";
    private static String type2 = "1";
    /**
     * Sent as the pageSize query parameter with every topic request.
     */
    private static String pageSize = "10";
    /**
     * Initial page index from the extra_tab extra; onCreate assigns it before initView reads it.
     */
    private int tab = 0;
    private View viewRecommend,viewHottest,viewNewest;
}
