/*
 * Shows one lecturer's tweets in a pull-to-refresh list, paged ten at a time from a tweets
 * endpoint using the lecture id argument. One adapter is created in initView and reused. Page-1
 * replies replace the list and attach that adapter, and later replies append to the list. Each
 * request records the page it asked for, and the handler copies that into parsedPage before
 * parsing, so the choice does not depend on page, which pulls may have changed meanwhile. The
 * fragment registers on the default EventBus when its view is created and unregisters in
 * onDestroy; tweet events received in between are forwarded to the adapter on the main thread.
 */
package tech.garrador.fafa.fragment;

import android.app.Activity;
import android.content.Context;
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
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.define.MessageTweetEvent;
import tech.garrador.fafa.activity.old_activity.LectureFamousActivity;
import tech.garrador.fafa.adapter.TweetsFragmentListAdapter;
import tech.garrador.fafa.entity.Tweet;
import tech.garrador.fafa.network.HttpAccessor;
import tech.garrador.fafa.view.pullrefresh.PullToRefreshBase;
import tech.garrador.fafa.view.pullrefresh.PullToRefreshListView;

/**
 * 老师的电讯
 */
public class LectureTweetsFragment extends Fragment {
    /**
     * Created once in initView with list type 4 and bound to the inner ListView. parseData later
     * gives it each new list.
     */
    public TweetsFragmentListAdapter adapter;
    /**
     * Next page to request. Pull-down and onResume reset it to 1, and pull-up increments it.
     */
    int page = 1;
    private Activity mActivity;
    private int lectureId;
    /**
     * Each instance of this fragment holds its own list. Page 1 replaces it and later
     * pages append to it.
     */
    private ArrayList<Tweet> tweets;
    /**
     * Page number of the reply being parsed. The handler sets it just before calling parseData,
     * and parseData branches on it.
     */
    private int parsedPage;

    /**
     * The ListView wrapped by the pull-to-refresh view, handed to the adapter.
     */
    private ListView listView;
    View view;
    LinearLayout friendlyPage;
    TextView hint;
    PullToRefreshListView pullToRefreshListView;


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
        view = View.inflate(mActivity, R.layout.fragment_lect_in, null);

        // Guarded because onCreateView can run again for the same instance while the fragment
        // stays registered until onDestroy, and EventBus throws when a subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (getArguments() != null) {
            lectureId = getArguments().getInt("extra_id");
        }

        initView(view);
        setListener();

        return view;
    }

    private void initView(View view) {
        friendlyPage = (LinearLayout) view.findViewById(R.id.friendly_page);
        hint = (TextView) view.findViewById(R.id.tv_hint);
        hint.setText("这位老师还没有发布过任何电讯~");
        pullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.lv_not_in);
        listView = pullToRefreshListView.getRefreshableView();
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshListView.setShowIndicator(false);

        // Built from the tweets field as it stands now, which on first creation is still null.
        // parseData supplies the real list later through setTweet.
        adapter = new TweetsFragmentListAdapter(tweets, mActivity, 4);
        adapter.setListView(listView);

        getLectureTweetsData();
    }

    /**
     * 请求数据
     */
    public void getLectureTweetsData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("lectureId", String.valueOf(lectureId));
        params.put("pageSize", "10");
        final int requestPage = page;
        new HttpAccessor(mActivity).excuteGetArrayRequest("https://api.service.example/app/Tweets", params,
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        switch (msg.what) {
                            case 2:
                                if (msg.obj != null) {
                                    String json = msg.obj.toString();
                                    // Example: page 1 is requested, then a pull-up sets page to 2.
                                    // When the page-1 reply arrives, parsedPage is 1, so the list
                                    // is still replaced rather than appended.
                                    parsedPage = requestPage;
                                    parseData(json);
                                }
                                break;
                        }
                    }
                }, 2);
    }

    @SuppressWarnings("unchecked")
    private void parseData(String json) {
        Type type = new TypeToken<ArrayList<Tweet>>() {
        }.getType();
        Gson gson = new Gson();

        if (parsedPage == 1) {
            tweets = gson.fromJson(json, type);
            if (tweets.size() != 0) {  //page == 1 && list.size() != 0
                friendlyPage.setVisibility(View.GONE);
                pullToRefreshListView.setVisibility(View.VISIBLE);
                // Each non-empty first page sets the same adapter instance again.
                pullToRefreshListView.setAdapter(adapter);
            } else {
                friendlyPage.setVisibility(View.VISIBLE);
                pullToRefreshListView.setVisibility(View.GONE);
            }
        } else {
            // Items of a later page are added to the end of the existing list, in the order Gson
            // returns them.
            ArrayList<Tweet> newTweet = gson.fromJson(json, type);
            for (Tweet tempNewTweet : newTweet) {
                tweets.add(tempNewTweet);
            }
        }

        // Runs on both branches, so the adapter always holds the current list, including the empty
        // list from an empty first page.
        adapter.setTweet(tweets);
        adapter.notifyDataSetChanged();
    }

    private void setListener() {
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                getLectureTweetsData();
                pullToRefreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullToRefreshListView.onRefreshComplete();
                    }
                }, 1000L);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                page++;
                getLectureTweetsData();
                pullToRefreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullToRefreshListView.onRefreshComplete();
                    }
                }, 1000L);
            }
        });
    }

    /**
     * 其他 fragment/activity 更新动作过来之后，通知adapter更新 view
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(MessageTweetEvent event) {
        // Passes the event's tweet to the adapter, which decides how it updates the matching row.
        adapter.updateItemData(event.tweet);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in onCreateView; no tweet events reach this fragment
        // after this point.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume restarts at page 1 and replaces whatever pages were appended before.
        page = 1;
        getLectureTweetsData();
    }
}
