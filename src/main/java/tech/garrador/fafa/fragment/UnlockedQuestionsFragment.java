/*
 * Lists the user's unlocked questions in a pull-to-refresh list that can be pulled both down and
 * up. getTypeQuestionsData asks MyQuestionsBiz for the current page and installs a new static
 * Handler. That Handler accepts only messages with what == 1 and a non-null obj, and passes the
 * JSON string to parseData. parseData turns the string into QuestionAnswer objects. On page 1 it
 * replaces the list, or shows the hint page when the list is empty; later pages are appended and
 * the adapter is notified. The page field is read when a reply is parsed, not when it was
 * requested.
 */
package tech.garrador.fafa.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.adapter.UnlockedQuestionsFragmentListAdapter;
import tech.garrador.fafa.biz.MyQuestionsBiz;
import tech.garrador.fafa.entity.QuestionAnswer;
import tech.garrador.fafa.view.pullrefresh.PullToRefreshBase;
import tech.garrador.fafa.view.pullrefresh.PullToRefreshListView;

public class UnlockedQuestionsFragment extends Fragment {
    View view;
    PullToRefreshListView pullToRefreshListView;
    LinearLayout friendlyPage;
    TextView hint;
    /**
     * Static, so it is shared by every instance of this fragment. It is replaced on page 1 and
     * appended to afterwards.
     */
    private static ArrayList<QuestionAnswer> questions;//所有问题解答的信息
    private UnlockedQuestionsFragmentListAdapter adapter;
    /**
     * Public and static, so it is reachable from outside as UnlockedQuestionsFragment.handler. It
     * is replaced on every fetch and again when the view is destroyed.
     */
    public static Handler handler;
    /**
     * 1-based. Page 1 means the next reply replaces the list.
     */
    int page = 1;//获取的页数

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_search_answer_list,null);
        initView(view);
        setListener();
        return view;
    }

    private void initView(View view) {
        friendlyPage = view.findViewById(R.id.friendly_page);
        hint = view.findViewById(R.id.hint);
        hint.setText("未发现问题，快去看看股友们的问题吧");
        pullToRefreshListView = view.findViewById(R.id.pullToRefreshListView);
        // BOTH enables pull-down to refresh and pull-up to load the next page.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshListView.setShowIndicator(false);
        // The first page is requested as soon as the views are found.
        getTypeQuestionsData();
    }

    public void getTypeQuestionsData() {
        MyQuestionsBiz.getUnlockedQuestions(getActivity(), page);
        //设置接收handler
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    if (msg.obj != null) {
                        String data = (String) msg.obj;
                        parseData(data);
                    }
                }
            }
        };
    }

    private void parseData(String data) {
        Type listType = new TypeToken<ArrayList<QuestionAnswer>>() {}.getType();
        Gson gson = new Gson();
        // On page 1 the parsed list becomes the shared list, and a new adapter is built around it.
        if (page == 1) {
            questions = gson.fromJson(data, listType);
            if (questions.size() != 0) {//收到返回数据
                friendlyPage.setVisibility(View.GONE);
                pullToRefreshListView.setVisibility(View.VISIBLE);
                adapter = new UnlockedQuestionsFragmentListAdapter(questions,getActivity(),4);
                pullToRefreshListView.setAdapter(adapter);
            } else {//无数据
                friendlyPage.setVisibility(View.VISIBLE);
                pullToRefreshListView.setVisibility(View.GONE);
            }
        } else {
            // Later pages reuse the adapter created on page 1 and append to the shared list.
            List<QuestionAnswer> mQuestionAnswer = gson.fromJson(data, listType);
            for (QuestionAnswer questionAnswer : mQuestionAnswer) {//将获取到的问答数据添加
                questions.add(questionAnswer);
            }
            adapter.setQuestionAnswer(questions);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending messages are dropped. The replacement main-looper Handler has no handleMessage
        // override, so messages that arrive afterwards are ignored.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = new Handler(Looper.getMainLooper());
    }

    private void setListener() {
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down starts over from page 1, so the reply replaces the list.
                page = 1;
                getTypeQuestionsData();
                // The pull indicator is closed after a fixed 1000 ms, whether or not a reply has
                // arrived.
                pullToRefreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullToRefreshListView.onRefreshComplete();//结束下拉刷新
                    }
                },1000);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is incremented before the fetch, for example from 1 to 2, so the reply
                // is appended.
                page ++;
                getTypeQuestionsData();
                pullToRefreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullToRefreshListView.onRefreshComplete();//结束上拉刷新
                    }
                },1000);
            }
        });
    }

}
