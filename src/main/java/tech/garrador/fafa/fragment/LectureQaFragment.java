/*
 * Shows a teacher's answered questions in a pull-to-refresh list that pages by 10. A request
 * carries page and lectureId, and its response handler passes the returned JSON array to
 * parseData, which replaces the list for page 1 and appends for later pages. page is shared
 * between the pull listeners, which set or advance it, and the response handler, which briefly
 * restores the page a request was made for. EventBus delivers single-item updates on the main
 * thread while the fragment is registered, from onCreateView until onDestroy.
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
import tech.garrador.fafa.activity.define.Event;
import tech.garrador.fafa.activity.old_activity.LectureFamousActivity;
import tech.garrador.fafa.adapter.QasFragmentListAdapter;
import tech.garrador.fafa.entity.QuestionAnswer;
import tech.garrador.fafa.network.HttpAccessor;
import tech.garrador.fafa.view.pullrefresh.PullToRefreshBase;
import tech.garrador.fafa.view.pullrefresh.PullToRefreshListView;

/**
 * 老师答疑
 */
public class LectureQaFragment extends Fragment {
    View view;
    //无数据时的提示页
    LinearLayout friendlyPage;
    TextView hint;
    //lecture的主页面
    private Activity mActivity;
    private int lectureId;
    private QasFragmentListAdapter adapter;

    private ListView listView;
    PullToRefreshListView pullToRefreshListView;

    int page = 1;
    /**
     * Belongs to this instance of the fragment only.
     */
    private ArrayList<QuestionAnswer> questionAnswers;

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
        view = View.inflate(mActivity, R.layout.fragment_qas_layout, null);
        // The check stops a second register when the view is created again for the same fragment
        // instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // 须在首次加载数据前读取老师id
        if (getArguments() != null) {
            lectureId = getArguments().getInt("extra_id");
        }
        initView(view);
        //监听
        setListener();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads page 1, so returning to the screen replaces anything paged in.
        page = 1;
        getLectureQasData();
    }

    private void initView(View view) {
        friendlyPage = (LinearLayout) view.findViewById(R.id.friendly_page_qas);
        hint = (TextView) view.findViewById(R.id.hint_content);
        hint.setText("这位老师还没有回答过任何问题~");

        pullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.questionAnswers_listView);
        listView = pullToRefreshListView.getRefreshableView();
        //下拉刷新和上拉加载
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        //不显示刷新指示器
        pullToRefreshListView.setShowIndicator(false);

        // Built with the current list, which may still be null. parseData hands the adapter
        // the list it actually shows.
        adapter = new QasFragmentListAdapter(questionAnswers, mActivity, 0);
        adapter.setListView(listView);

        getLectureQasData();
    }

    public void getLectureQasData() {
        // requestPage freezes the page this request is for, because page may change through
        // further pulls before the response arrives.
        final int requestPage = page;
        HashMap<String, String> questionAnswerParams = new HashMap<>();
        questionAnswerParams.put("page", String.valueOf(page));
        questionAnswerParams.put("lectureId", String.valueOf(lectureId));
        questionAnswerParams.put("pageSize", "10");
        HttpAccessor httpAccessor = new HttpAccessor(mActivity);
        String url = "https://api.qa-service.example/api/Questions";

        httpAccessor.excuteGetArrayRequest(url, questionAnswerParams, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Only messages whose what is 2, the same value passed as the last argument below,
                // and that carry a non-null body are parsed.
                if (msg.what == 2) {
                    if (msg.obj != null) {
                        String data = msg.obj.toString();
                        // parseData reads page, so page is set to requestPage for the call and put
                        // back afterwards; e.g. if page 2 was asked for and a pull-down then reset
                        // page to 1, this response is still appended as page 2.
                        int currentPage = page;
                        page = requestPage;
                        parseData(data);
                        page = currentPage;
                    }
                }
            }
        }, 0x02);
    }

    private void parseData(String data) {
        Type listType = new TypeToken<ArrayList<QuestionAnswer>>() {
        }.getType();
        Gson gson = new Gson();
        // On page 1 the adapter is attached only when rows exist; an empty first page shows the
        // hint page instead of the list.
        if (page == 1) {
            questionAnswers = gson.fromJson(data, listType);
            if (questionAnswers.size() != 0) {
                friendlyPage.setVisibility(View.GONE);
                pullToRefreshListView.setVisibility(View.VISIBLE);
                pullToRefreshListView.setAdapter(adapter);
            } else {
                friendlyPage.setVisibility(View.VISIBLE);
                pullToRefreshListView.setVisibility(View.GONE);
            }
        } else {
            // Later pages are appended to the list.
            ArrayList<QuestionAnswer> tempQuestionAnswers = gson.fromJson(data, listType);
            for (QuestionAnswer questionAnswer : tempQuestionAnswers) {
                questionAnswers.add(questionAnswer);
            }
        }
        // The adapter is handed the current list each time, since page 1 replaces the list object.
        adapter.setQuestionAnswer(questionAnswers);
        adapter.notifyDataSetChanged();
    }

    //设置监听
    private void setListener() {
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                getLectureQasData();

                // The refresh indicator is closed after a fixed one second, not when the response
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
                // page advances before the request, so a pull-up after page 1 asks for page 2.
                page++;
                getLectureQasData();

                pullToRefreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullToRefreshListView.onRefreshComplete();
                    }
                }, 1000);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(Event.MessageQasEvent event) {
        // Passes the posted QuestionAnswer to the adapter; runs on the main thread so the adapter
        // can touch the list view.
        adapter.updateItemData(event.questionAnswer);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreateView.
        EventBus.getDefault().unregister(this);
    }
}
