/*
 * Shows a list of QuestionAnswer items in a pull-to-refresh list, plus two account figures above
 * it. Requests go out through MyQuestionsBiz and MeFragmentBiz. The public static handler built in
 * getTypeQuestionsData turns messages into UI updates: what 1 carries a JSON question array for
 * parseData, and what 2 carries an account JSON object. The page field is shared by the refresh
 * gestures, the EventBus subscriber and parseData, which replaces the list on page 1 and appends
 * to it otherwise. onDestroy resets the static handler only if it is still the one this instance
 * created.
 */
package tech.garrador.fafa.fragment;

import android.content.Context;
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
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.define.Event;
import tech.garrador.fafa.activity.old_activity.LectureAndQuestionActivity;
import tech.garrador.fafa.adapter.MeQasFragmentListAdapter;
import tech.garrador.fafa.biz.MeFragmentBiz;
import tech.garrador.fafa.biz.MyQuestionsBiz;
import tech.garrador.fafa.entity.QuestionAnswer;
import tech.garrador.fafa.view.pullrefresh.PullToRefreshBase;
import tech.garrador.fafa.view.pullrefresh.PullToRefreshListView;

public class MyQuestionsFragment extends Fragment {

    ListView listView;
    PullToRefreshListView pullToRefreshListView;
    private MeQasFragmentListAdapter adapter;
    /**
     * Set only in onAttach when the host is a LectureAndQuestionActivity, and cleared in onDetach.
     * It is the context handed to the inflater, the adapter and every biz request, so under any
     * other host those calls receive null.
     */
    private LectureAndQuestionActivity mActivity;
    View view;
    /**
     * 1-based page to request; page 1 means replace the list, and any higher value means append to
     * it.
     */
    private int page = 1;
    /**
     * Lets onResume reload page 1 only on the first resume of this instance.
     */
    private Boolean isFirst = true;
    TextView accountBalance;
    TextView accountTotally;
    // 列表为空时显示的提示页
    LinearLayout friendlyPage;
    TextView hint;
    /**
     * Shared across instances; whichever instance last ran getTypeQuestionsData has its handler
     * here.
     */
    public static Handler handler;
    /**
     * Static, so all instances share one list reference; initView and parseData on page 1 both
     * replace it.
     */
    private static ArrayList<QuestionAnswer> questions;
    /**
     * Remembers the handler this instance created, so onDestroy can tell whether another instance
     * has since taken over the static field.
     */
    private Handler ownHandler;

    @Override
    public void onResume() {
        super.onResume();
        // isFirst is cleared afterwards, so later resumes keep the pages already loaded.
        if(isFirst){
            page = 1;
            getTypeQuestionsData();
            isFirst = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(context instanceof LectureAndQuestionActivity){
            mActivity = (LectureAndQuestionActivity)context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = View.inflate(mActivity,R.layout.fragment_questions_like,null);
        // onCreateView can run again on the same instance when its view is recreated. The check
        // keeps the subscriber registered only once, and onDestroy unregisters it.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        initView(view);
        setListener();
        return view;
    }

    private void initView(View view) {
        friendlyPage = (LinearLayout)view.findViewById(R.id.friendly_page);
        hint = (TextView)view.findViewById(R.id.hint);
        hint.setText("未发现问题，快去问答广场免费提问吧");
        pullToRefreshListView = (PullToRefreshListView)view.findViewById(R.id.pull_refresh_list);
        listView = pullToRefreshListView.getRefreshableView();
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshListView.setShowIndicator(false);
        // The adapter starts on this empty list; parseData hands it the replacement list after
        // page 1 loads.
        questions = new ArrayList<>();
        adapter = new MeQasFragmentListAdapter(questions,mActivity,6);
        pullToRefreshListView.setAdapter(adapter);
        adapter.setListView(listView);
        accountBalance = (TextView) view.findViewById(R.id.like_account_balance);
        accountTotally = (TextView) view.findViewById(R.id.like_account_totally);
        // Requests account data and the current page, and builds the static handler, before
        // onResume runs.
        getTypeQuestionsData();
    }

    public void getTypeQuestionsData(){
        MeFragmentBiz.getAccount(mActivity);
        MyQuestionsBiz.getMyQuestions(mActivity,page);
        // A fresh handler replaces the static field on every call. It is built without an explicit
        // looper, so it uses the looper of the calling thread, here the main thread.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what){
                    // 问题列表
                    case 1:
                        if(msg.obj != null){
                            String result = msg.obj.toString();
                            parseData(result);
                        }
                        break;
                    // 账户信息
                    case 2:
                            if(msg.obj != null){
                                String result = msg.obj.toString();
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    // Example: questionSharePrice 12.5 shows a balance of ¥12.5
                                    // and, at 90 percent, ¥11.25 in the second field. A JSON error
                                    // leaves both fields as they were.
                                    double account = jsonObject.getDouble("questionSharePrice");
                                    accountBalance.setText("¥"+account);
                                    // "0.00" always gives two decimals with a leading zero.
                                    // Zero still gets its own branch.
                                    DecimalFormat decimalFormat = new DecimalFormat("0.00");
                                    // Zero shows as ¥0.00 here, while the balance field above
                                    // shows ¥0.0 from plain concatenation.
                                    if(account==0.00){
                                        accountTotally.setText("¥0.00");
                                    }else {
                                        accountTotally.setText("¥"+decimalFormat.format(account*0.9));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                }
            }
        };
        ownHandler = handler;
    }

    private void parseData(String result){
        Type listType = null;
        Gson gson = new Gson();
        listType = new TypeToken<ArrayList<QuestionAnswer>>(){}.getType();
        // Page 1 swaps in a new list object and shows either the list or the empty-state page.
        // Later pages append to the existing list and leave visibility as it is.
        if(page == 1){
            questions = gson.fromJson(result,listType);
            if(questions.size()!=0){
                friendlyPage.setVisibility(View.GONE);
                pullToRefreshListView.setVisibility(View.VISIBLE);
            }
            else{
                friendlyPage.setVisibility(View.VISIBLE);
                pullToRefreshListView.setVisibility(View.GONE);
            }
        }else{
            ArrayList<QuestionAnswer> arr = gson.fromJson(result,listType);
            for(QuestionAnswer article:arr){
                questions.add(article);
            }
        }
        // Needed on every page, because page 1 replaced the list object the adapter was holding.
        adapter.setQuestionAnswer(questions);
        adapter.notifyDataSetChanged();
    }

    private void setListener() {
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down resets to page 1, so parseData replaces the list. Unlike
                // getTypeQuestionsData, this path neither refetches the account nor rebuilds the
                // handler.
                page = 1;
                MyQuestionsBiz.getMyQuestions(mActivity,page);
                // The refresh indicator is closed after a fixed 1000 ms, whether or not the reply
                // has arrived.
                pullToRefreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullToRefreshListView.onRefreshComplete();
                    }
                }, 1000);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up asks for the next page, for example page 2 after the first load, and
                // parseData appends it.
                page +=1;
                MyQuestionsBiz.getMyQuestions(mActivity,page);
                pullToRefreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullToRefreshListView.onRefreshComplete();
                    }
                }, 1000);
            }
        });
    }

    /**
     * Delivered on the main thread, so it can touch page directly; any MessageQasEvent reloads
     * from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(Event.MessageQasEvent user){
        page = 1;
        MyQuestionsBiz.getMyQuestions(mActivity,page);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Only the owner clears the handler, so if a newer instance has replaced the static one,
        // its pending messages stay untouched. Otherwise queued messages are dropped and a bare
        // main-looper handler takes the slot, so later messages no longer reach this fragment's
        // views.
        if(handler != null && handler == ownHandler){
            handler.removeCallbacksAndMessages(null);
            handler = new Handler(Looper.getMainLooper());
        }
        ownHandler = null;
    }
}
