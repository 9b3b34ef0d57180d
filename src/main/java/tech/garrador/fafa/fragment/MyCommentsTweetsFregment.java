/*
 * Shows the user's comments on tweets in a list that can be pulled down and up to page through
 * them. onResume and a pull-down set page to 1, and a pull-up increments it. Each of these then
 * calls getMyCommentTweetsData, which starts TweetBiz.getMyCommentTweets and installs a new static
 * handler. That handler passes each what-1 message with a String obj to parseData, together with
 * the page carried in arg1. parseData either rebuilds the static tweetComments list and the
 * adapter or appends to them, and switches between the list and the empty-state page.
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
import tech.garrador.fafa.adapter.MyCommentTweetsAdapter;
import tech.garrador.fafa.biz.TweetBiz;
import tech.garrador.fafa.entity.TweetComment;
import tech.garrador.fafa.view.pullrefresh.PullToRefreshBase;
import tech.garrador.fafa.view.pullrefresh.PullToRefreshListView;

/**
 * 描述：我的评论
 */
public class MyCommentsTweetsFregment extends Fragment{

    /**
     * Created only by a page-1 reply, or by the first reply when none exists yet; later pages
     * update it in place.
     */
    private MyCommentTweetsAdapter adapter;
    LinearLayout friendlyPage;
    View view;
    /**
     * Static, so whichever instance last called getMyCommentTweetsData owns it; it is the only
     * route shown from a reply into parseData.
     */
    public static Handler handler;
    /**
     * Static list shared by all instances; a page-1 reply replaces it and later pages append to
     * it.
     */
    private static ArrayList<TweetComment> tweetComments;
    PullToRefreshListView pullToRefreshListView ;
    TextView hint ;
    /**
     * 1-based page to request; reset to 1 by onResume and pull-down, incremented by pull-up.
     */
    int page = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_my_comments_tweets,null);
        initView(view);
        setListener();
        return view;
    }

    private void initView(View view) {
        friendlyPage = view.findViewById(R.id.friendly_page);
        hint = view.findViewById(R.id.hint);
        hint.setText("还没发表过评论，加油跟帖吧");

        pullToRefreshListView = view.findViewById(R.id.lv_tweet);
        // BOTH enables both the pull-down and the pull-up callbacks registered in setListener.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshListView.setShowIndicator(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the fragment reloads from the first page, so pages appended earlier are
        // dropped once that reply is parsed.
        page = 1;
        getMyCommentTweetsData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // A plain Handler does nothing with messages, so replies that arrive after destruction no
        // longer reach parseData and this instance's views.
        handler = new Handler();
    }

    public void getMyCommentTweetsData(){
        TweetBiz.getMyCommentTweets(getActivity(),page);
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                // Only what 1 with a non-null obj is handled; any other message is dropped without
                // effect.
                if (msg.what == 1 ) {
                    if(msg.obj != null){
                        String data = (String) msg.obj;
                        parseData(data, msg.arg1);
                    }
                }
            }
        };
    }


    private void parseData(String data, int replyPage) {
        Type listType = new TypeToken<ArrayList<TweetComment>>() {
        }.getType();
        Gson gson = new Gson();
        // The reply's own page decides, not the page asked for since. Page 1 replaces the list and
        // the adapter. An empty result hides the list and shows friendlyPage with the hint text.
        if(replyPage == 1 || adapter == null){
            tweetComments = gson.fromJson(data,listType);

            if(tweetComments.size() != 0){
                friendlyPage.setVisibility(View.GONE);
                pullToRefreshListView.setVisibility(View.VISIBLE);
                adapter = new MyCommentTweetsAdapter(tweetComments,getContext());
                pullToRefreshListView.setAdapter(adapter);
            }else{
                friendlyPage.setVisibility(View.VISIBLE);
                pullToRefreshListView.setVisibility(View.GONE);
            }
        }else{
            // Appends in reply order: 20 rows plus a page-3 reply of 5 gives 25. An empty page
            // leaves the list unchanged but still notifies the adapter.
            ArrayList<TweetComment> tweetCom = gson.fromJson(data,listType);
            for (TweetComment tweetComment : tweetCom) {
                tweetComments.add(tweetComment);
            }
            adapter.setTweetComment(tweetComments);
            adapter.notifyDataSetChanged();
        }
    }


    private void setListener() {
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                getMyCommentTweetsData();
                // The spinner is closed after a fixed 1000 ms, whether or not the reply has
                // arrived by then.
                pullToRefreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullToRefreshListView.onRefreshComplete();
                    }
                }, 1000);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Asks for the next page, for example page 2 after the first load; its reply is
                // appended because its arg1 is not 1.
                page++;
                getMyCommentTweetsData();
                pullToRefreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullToRefreshListView.onRefreshComplete();
                    }
                }, 1000);
            }
        });
    }
}
