/*
 * Shows a paged list of questions and answers fetched over HTTP, with sort buttons, a filter
 * drawer on the right and a floating menu that fans out two buttons opening QuestionsActivity.
 * Every reload path clears qaslist, sets pageNo to 1 and calls getQaArray, whose request number
 * lets only the newest page-1 request and its later pages write into the list. Filter and paging
 * state lives in static fields that getQaArray reads as query parameters, so it outlives a single
 * instance until onDestroy resets it. getQuestionType and getQuestionGenre fill the drawer grids,
 * and the confirm button turns their selections into comma-separated id strings. While the
 * activity is registered, EventBus delivers single-item updates to the list adapter.
 */
package tech.garrador.fafa.activity.old_activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.define.Event;
import tech.garrador.fafa.adapter.QasFragmentListAdapter;
import tech.garrador.fafa.adapter.QasListTitleLeftGridViewAdapter;
import tech.garrador.fafa.adapter.QasListTitleMiddleGridViewAdapter;
import tech.garrador.fafa.adapter.QasListTitleRightGridViewAdapter;
import tech.garrador.fafa.base.BaseActivity;
import tech.garrador.fafa.entity.Payments;
import tech.garrador.fafa.entity.QuestionAnswer;
import tech.garrador.fafa.entity.QuestionGenre;
import tech.garrador.fafa.entity.QuestionType;
import tech.garrador.fafa.network.HttpAccessor;
import tech.garrador.fafa.util.Utility;
import tech.garrador.fafa.util.WindowSizeUtil;
import tech.garrador.fafa.view.ExpandTabView;
import tech.garrador.fafa.view.UnSlideGridView;
import tech.garrador.fafa.view.pullrefresh.PullToRefreshBase;
import tech.garrador.fafa.view.pullrefresh.PullToRefreshListView;
import tech.garrador.fafa.view.pullrefresh.PullToRefreshScrollView;

/**
 * 问答页面
 */

public class QasListActivity extends BaseActivity {

    private LinearLayout linSearch;//搜索
    private LinearLayout linFriendly;//无数据时的提示
    private ExpandTabView expandTabView;
    private TextView tvTitle;//标题
    private FloatingActionButton mMenuButton;
    private Button mItemButton1, mItemButton2;
    private RadioGroup radioGroup;//排序
    private Button btnDrawer;
    private UnSlideGridView mGridViewLeft;
    private UnSlideGridView mGridViewMiddle;
    private UnSlideGridView mGridViewRight;
    private TextView tvReset, tvConfirm;//重置,确定
    private TextView tvHint;
    private PullToRefreshListView mPullRefreshListView = null;
    private PullToRefreshListView mPullRefreshListView1 = null;
    private PullToRefreshListView mPullRefreshListView2 = null;
    private PullToRefreshScrollView pullToRefreshScrollView;
    private ListView listView = null;
    private ListView listView1 = null;
    private ListView listView2 = null;
    /**
     * Built around the same qaslist instance, so clearing or appending to qaslist changes what the
     * adapter holds; getQaArray also passes the list again through setQuestionAnswer after each
     * accepted page.
     */
    public QasFragmentListAdapter qasAdapter;//数据适配器
    /**
     * Accumulates every loaded page in order; reload paths clear it before requesting page 1,
     * while load-more appends without clearing.
     */
    private ArrayList<QuestionAnswer> qaslist;//数据源
    private Activity activity;
    private Gson gson;
    /**
     * Generic list type for Gson, needed because a plain class literal cannot carry the
     * QuestionAnswer element type.
     */
    private Type listType;
    private HttpAccessor httpAccessor;
    private JsonArray jsonArray;
    /**
     * Incremented only when page 1 is requested; getQaArray drops any response tagged with an
     * older number.
     */
    private int qaRequestSeq;//当前问答列表请求序号

    /**
     * Tracks whether the two child buttons are fanned out; the menu button flips it and onPause
     * clears it.
     */
    private boolean mIsMenuOpen = false;
    private ArrayList<View> mViewArray = new ArrayList<View>();
    /**
     * Drawer data sources. Index 0 of each is a synthetic entry with id 0 meaning no filter, and
     * the click handlers keep it selected whenever no other entry is.
     */
    private ArrayList<QuestionType> questionTypeArrayList;
    private ArrayList<QuestionGenre> questionGenresArrayList;
    private ArrayList<QuestionGenre> questionSortArrayList;
    private QasListTitleLeftGridViewAdapter mGridViewAdapterLeft;
    private QasListTitleMiddleGridViewAdapter mGridViewAdapterMiddle;
    private QasListTitleRightGridViewAdapter mGridViewAdapterRight;

    /**
     * Static, so the next page to request survives across instances until onDestroy sets it back
     * to 1; getQaArray advances it after a non-empty result.
     */
    private static int pageNo = 1;
    private static String pageSize = "10";
    /**
     * Query filters sent by getQaArray; tvConfirm replaces them with comma-separated id lists and
     * onDestroy restores the string 0.
     */
    private static String professionalID = "0"; //专业ID
    private static String genreId = "0"; // 问题类型ID
    private static String questionSort = "answerTime"; //answerTime：回答时间，buyNumber：购买人数，satisfaction：满意度

    /**
     * Radius in pixels for the floating-menu fan-out, computed once in initData.
     */
    private static int radiu;

    //筛选抽屉
    private DrawerLayout mDrawerLayout;
    /**
     * Static flag read by both back handlers to choose between closing the drawer and leaving the
     * screen.
     */
    private static Boolean isDrawerClose = true;

    /**
     * The order matters: views must be found before initInstance configures them, and initInstance
     * must create qaslist and the adapters before initData sends requests and attaches adapters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_qas);

        initView();
        initInstance();
        initData();
        setViewData();
        setListener();
        // Registered last and unregistered in onDestroy, so onUserEvent can only arrive between
        // those two points.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        linSearch = (LinearLayout) findViewById(R.id.lin_search);
        expandTabView = (ExpandTabView) findViewById(R.id.expandtab_View);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(R.string.qas);
        mMenuButton = (FloatingActionButton) findViewById(R.id.menu);
        mItemButton1 = (Button) findViewById(R.id.child_1);
        mItemButton2 = (Button) findViewById(R.id.child_2);
        radioGroup = (RadioGroup) findViewById(R.id.rg);
        btnDrawer = (Button) findViewById(R.id.btn_drawer);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.mDrawerLayout);
        linFriendly = (LinearLayout) findViewById(R.id.lin_friendly);
        pullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.mListView1);
        tvHint = (TextView) findViewById(R.id.tv_hint);
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.mListView);
        // The adapter is attached to this inner ListView, not to the pull-to-refresh wrapper.
        listView = mPullRefreshListView.getRefreshableView();
        mPullRefreshListView.setShowIndicator(false);
        mGridViewLeft = (UnSlideGridView) findViewById(R.id.mGridView_left);
        mGridViewMiddle = (UnSlideGridView) findViewById(R.id.mGridView_middle);
        mGridViewRight = (UnSlideGridView) findViewById(R.id.mGridView_right);
        tvReset = (TextView) findViewById(R.id.tv_reset);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
    }

    private void initInstance() {
        activity = this;
        httpAccessor = new HttpAccessor(this);
        gson = new Gson();
        jsonArray = new JsonArray();
        listType = new TypeToken<ArrayList<QuestionAnswer>>() {
        }.getType();
        // The list supports both pull-down reload and pull-up load-more; the scroll view supports
        // pull-down only.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        qaslist = new ArrayList<>();

        qasAdapter = new QasFragmentListAdapter(qaslist, activity, 0);

        questionTypeArrayList = new ArrayList<>();
        questionGenresArrayList = new ArrayList<>();
        questionSortArrayList = new ArrayList<>();
        // Each grid adapter gets the list that the fetch methods and click handlers later change
        // in place.
        mGridViewAdapterLeft = new QasListTitleLeftGridViewAdapter(questionTypeArrayList, activity);
        mGridViewAdapterMiddle = new QasListTitleMiddleGridViewAdapter(questionGenresArrayList, activity);
        mGridViewAdapterRight = new QasListTitleRightGridViewAdapter(questionSortArrayList, activity);
    }

    private void initData() {
        qaslist.clear();
        // Uses the static pageNo, normally 1 here because onDestroy resets it.
        getQaArray(pageNo);
        // One third of the window width, with a floor of 200: a 1080-wide window gives 360, and a
        // 480-wide window gives 160, so 200 is used.
        int pw = WindowSizeUtil.getWidth(activity) / 3;

        if (pw >= 200) {
            radiu = pw;
        } else {
            radiu = 200;
        }
        listView.setAdapter(qasAdapter);
        qasAdapter.setListView(listView);

        // Both drawer lists load asynchronously; the grids stay empty until the responses fill the
        // shared lists.
        getQuestionType();
        getQuestionGenre();
        mGridViewLeft.setAdapter(mGridViewAdapterLeft);
        mGridViewMiddle.setAdapter(mGridViewAdapterMiddle);
        mGridViewRight.setAdapter(mGridViewAdapterRight);

    }

    private void setViewData() {
        tvHint.setText(R.string.qas_hint1);
    }

    //设置监听
    private void setListener() {
        // Listeners
        mMenuButton.setOnClickListener(new OnClickListener() {
            // Toggles the fan-out. The button is disabled and then re-enabled within the same
            // call, and the icon switches between the clear and open drawables.
            @Override
            public void onClick(View v) {
                //防止多次重复点击
                mMenuButton.setEnabled(false);
                if (!mIsMenuOpen) {
                    mIsMenuOpen = true;
                    // With total 2, index 0 moves straight up by radiu and index 1 moves left by
                    // radiu; see doAnimateOpen.
                    doAnimateOpen(mItemButton1, 0, 2, radiu);
                    doAnimateOpen(mItemButton2, 1, 2, radiu);
                    mMenuButton.setImageResource(R.drawable.clear_24dp);
                    //防止多次重复点击
                    mMenuButton.setEnabled(true);
                } else {
                    mIsMenuOpen = false;
                    doAnimateClose(mItemButton1, 0, 2, radiu);
                    doAnimateClose(mItemButton2, 1, 2, radiu);
                    mMenuButton.setImageResource(R.drawable.open_24dp);
                    //防止多次重复点击
                    mMenuButton.setEnabled(true);
                }
            }
        });

        // Opens QuestionsActivity with a Payments of type 2 stored under payQuestion; nothing
        // happens when Utility.isLogin returns false.
        mItemButton1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utility.isLogin(activity)) {
                    Payments payQuestion = new Payments();
                    payQuestion.setType(2);
                    Intent intent = new Intent();
                    intent.setClass(activity, QuestionsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("payQuestion", payQuestion);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }
            }
        });

        // Same as the first child button, but with Payments type 1.
        mItemButton2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utility.isLogin(activity)) {
                    Payments payQuestion = new Payments();
                    payQuestion.setType(1);
                    Intent intent = new Intent();
                    intent.setClass(activity, QuestionsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("payQuestion", payQuestion);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }
            }
        });

        // Each option sets questionSort and reloads from page 1; the clear must come before
        // getQaArray so the new order is not appended after results in the old order.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.run_tw:
                        questionSort = "answerTime";
                        qaslist.clear();
                        pageNo = 1;
                        getQaArray(pageNo);
                        break;
                    case R.id.run_yy:
                        questionSort = "buyNumber";
                        qaslist.clear();
                        pageNo = 1;
                        getQaArray(pageNo);
                        break;
                    case R.id.run_sp:
                        questionSort = "satisfaction";
                        qaslist.clear();
                        pageNo = 1;
                        getQaArray(pageNo);
                        break;
                }
            }
        });

        //筛选
        btnDrawer.setOnClickListener(new OnClickListener() {
            // Opens the drawer from the end edge and marks it open at once, before onDrawerOpened
            // fires.
            @Override
            public void onClick(View v) {
                mDrawerLayout.openDrawer(Gravity.END);
                isDrawerClose = false;
            }
        });

        //筛选框打开和关闭
        mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // These callbacks keep isDrawerClose correct when the drawer is opened or closed
                // by a swipe rather than by the buttons.
                isDrawerClose = false;
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                isDrawerClose = true;
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        //滚动视图下拉刷新
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

            // Reloads page 1 of the question list; the refresh indicator stops after a fixed
            // second, whenever the response actually arrives.
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ScrollView> refreshView) {
                qaslist.clear();
                pageNo = 1;
                getQaArray(pageNo);
                pullToRefreshScrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullToRefreshScrollView.onRefreshComplete();
                    }
                }, 1000L);

            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ScrollView> refreshView) {
                // Loads nothing; it only ends the pull-up indicator after two seconds.
                pullToRefreshScrollView.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        pullToRefreshScrollView.onRefreshComplete();
                    }
                }, 2000L);

            }
        });

        //列表下拉刷新、上拉加载
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            // Full reload: the list from page 1 plus both drawer lists, although the drawer
            // fetches only fill lists that are still empty.
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                qaslist.clear();
                pageNo = 1;
                getQaArray(pageNo);
                getQuestionType();
                getQuestionGenre();
                mPullRefreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPullRefreshListView.onRefreshComplete();
                    }
                }, 1000L);

            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // Load-more: requests the current pageNo without clearing, so the response is
                // appended. It keeps the current request number, so if a reload starts in the
                // meantime this response is dropped.
                getQaArray(pageNo);
                mPullRefreshListView.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        mPullRefreshListView.onRefreshComplete();
                    }
                }, 2000L);

            }
        });

        //搜索界面
        linSearch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, SearchActivity.class);
                startActivity(intent);
            }
        });


        //左侧栏问答类型
        mGridViewAdapterLeft.setOnItemClickListener(new QasListTitleLeftGridViewAdapter.OnItemClickListener() {
            // Index 0 is the all entry. Tapping it clears every other choice; tapping any other
            // entry toggles that entry and unselects all.
            @Override
            public void onItemClick(View view, int position) {
                boolean allSelected = true;
                if (position == 0) {
                    questionTypeArrayList.get(position).setSelect(true);
                    for (int i = 1; i < questionTypeArrayList.size(); i++) {
                        questionTypeArrayList.get(i).setSelect(false);
                    }
                } else {
                    questionTypeArrayList.get(0).setSelect(false);
                    if (questionTypeArrayList.get(position).isSelect()) {
                        questionTypeArrayList.get(position).setSelect(false);
                    } else {
                        questionTypeArrayList.get(position).setSelect(true);
                    }
                }
                // Afterwards, all is selected again if no other entry remains selected; for
                // example, toggling off the only chosen type turns all back on.
                for (int i = 1; i < questionTypeArrayList.size(); i++) {
                    if (questionTypeArrayList.get(i).isSelect()) {
                        allSelected = false;
                    }
                }
                questionTypeArrayList.get(0).setSelect(allSelected);
                mGridViewAdapterLeft.setListBean(questionTypeArrayList);
                mGridViewAdapterLeft.notifyDataSetChanged();
            }
        });

        //中间问答种类
        mGridViewAdapterMiddle.setOnItemClickListener(new QasListTitleLeftGridViewAdapter.OnItemClickListener() {
            // Same rule as the left grid, except that positions 1 and 2 exclude each other, and so
            // do 3 and 4: choosing 2 unselects 1.
            @Override
            public void onItemClick(View view, int position) {
                boolean allSelected = true;
                if (position == 0) {
                    questionGenresArrayList.get(position).setSelect(true);
                    for (int i = 1; i < questionGenresArrayList.size(); i++) {
                        questionGenresArrayList.get(i).setSelect(false);
                    }
                } else {
                    questionGenresArrayList.get(0).setSelect(false);
                    if (questionGenresArrayList.get(position).isSelect()) {
                        questionGenresArrayList.get(position).setSelect(false);
                    } else {
                        questionGenresArrayList.get(position).setSelect(true);
                    }
                    if (position == 1) {
                        questionGenresArrayList.get(2).setSelect(false);
                    } else if (position == 2) {
                        questionGenresArrayList.get(1).setSelect(false);
                    } else if (position == 3) {
                        questionGenresArrayList.get(4).setSelect(false);
                    } else if (position == 4) {
                        questionGenresArrayList.get(3).setSelect(false);
                    }
                }
                for (int i = 1; i < questionGenresArrayList.size(); i++) {
                    if (questionGenresArrayList.get(i).isSelect()) {
                        allSelected = false;
                    }
                }
                // Index 0 is the same object as index 0 of questionSortArrayList, so this
                // assignment also sets the all entry of the right list.
                questionGenresArrayList.get(0).setSelect(allSelected);
                mGridViewAdapterMiddle.setListBean(questionGenresArrayList);
                mGridViewAdapterMiddle.notifyDataSetChanged();
            }
        });

        //右侧按钮点击响应事件
        mGridViewAdapterRight.setOnItemClickListener(new QasListTitleLeftGridViewAdapter.OnItemClickListener() {
            // Same rule as the left grid, with positions 1 and 2 excluding each other.
            @Override
            public void onItemClick(View view, int position) {
                boolean allSelected = true;
                if (position == 0) {
                    questionSortArrayList.get(position).setSelect(true);
                    for (int i = 1; i < questionSortArrayList.size(); i++) {
                        questionSortArrayList.get(i).setSelect(false);
                    }
                } else {
                    questionSortArrayList.get(0).setSelect(false);
                    if (questionSortArrayList.get(position).isSelect()) {
                        questionSortArrayList.get(position).setSelect(false);
                    } else {
                        questionSortArrayList.get(position).setSelect(true);
                    }
                    if (position == 1) {
                        questionSortArrayList.get(2).setSelect(false);
                    } else if (position == 2) {
                        questionSortArrayList.get(1).setSelect(false);
                    }
                }
                for (int i = 1; i < questionSortArrayList.size(); i++) {
                    if (questionSortArrayList.get(i).isSelect()) {
                        allSelected = false;
                    }
                }
                questionSortArrayList.get(0).setSelect(allSelected);
                mGridViewAdapterRight.setListBean(questionSortArrayList);
                mGridViewAdapterRight.notifyDataSetChanged();
            }
        });

        // Resets each drawer list so only its all entry is selected; the isEmpty checks cover
        // lists whose fetch has not returned yet. The static filters stay unchanged until confirm
        // is tapped.
        tvReset.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!questionTypeArrayList.isEmpty()) questionTypeArrayList.get(0).setSelect(true);
                for (int i = 1; i < questionTypeArrayList.size(); i++) {
                    questionTypeArrayList.get(i).setSelect(false);
                }
                mGridViewAdapterLeft.setListBean(questionTypeArrayList);
                mGridViewAdapterLeft.notifyDataSetChanged();

                if (!questionGenresArrayList.isEmpty()) questionGenresArrayList.get(0).setSelect(true);
                for (int i = 1; i < questionGenresArrayList.size(); i++) {
                    questionGenresArrayList.get(i).setSelect(false);
                }
                mGridViewAdapterMiddle.setListBean(questionGenresArrayList);
                mGridViewAdapterMiddle.notifyDataSetChanged();

                if (!questionSortArrayList.isEmpty()) questionSortArrayList.get(0).setSelect(true);
                for (int i = 1; i < questionSortArrayList.size(); i++) {
                    questionSortArrayList.get(i).setSelect(false);
                }
                mGridViewAdapterRight.setListBean(questionSortArrayList);
                mGridViewAdapterRight.notifyDataSetChanged();
            }
        });

        // Converts the drawer selections into the static filters, reloads from page 1 and closes
        // the drawer.
        tvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expandTabView.onPressBack();
                professionalID = "";
                genreId = "";
                // This loop starts at 0, so a selected all entry contributes its id 0. For
                // example, types with ids 3 and 7 selected leave professionalID as 3,7, with a
                // trailing comma.
                for (int i = 0; i < questionTypeArrayList.size(); i++) {
                    if (questionTypeArrayList.get(i).isSelect()) {
                        professionalID += questionTypeArrayList.get(i).getId() + ",";
                    }
                }

                // The genre and sort loops start at 1, skipping the shared all entry, and both
                // append into genreId, so genre 5 plus sort entry 9 gives 5,9, with a trailing
                // comma.
                for (int i = 1; i < questionGenresArrayList.size(); i++) {
                    if (questionGenresArrayList.get(i).isSelect()) {
                        genreId += questionGenresArrayList.get(i).getId() + ",";
                    }
                }

                for (int i = 1; i < questionSortArrayList.size(); i++) {
                    if (questionSortArrayList.get(i).isSelect()) {
                        genreId += questionSortArrayList.get(i).getId() + ",";
                    }
                }
                // When nothing was collected, each string becomes 0 followed by a comma, so the
                // trim below works the same way in every case.
                if (professionalID.equals("")) {
                    professionalID = "0" + ",";
                }
                if (genreId.equals("")) {
                    genreId = "0" + ",";
                }

                // Drops the single trailing comma: 3,7, becomes 3,7 and 0, becomes 0. Both strings
                // are non-empty at this point, so the substring stays in range.
                professionalID = professionalID.substring(0, professionalID.length() - 1);
                genreId = genreId.substring(0, genreId.length() - 1);
                qaslist.clear();
                pageNo = 1;
                getQaArray(pageNo);
                mDrawerLayout.closeDrawer(Gravity.END);
                isDrawerClose = true;
            }
        });

    }

    /**
     * Delivered on the main thread, so the adapter is updated on the thread that owns its views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(Event.MessageQasEvent event) {
        qasAdapter.updateItemData(event.questionAnswer);
    }

    //获取问题类型
    public void getQuestionType() {
        // Fetches question types into questionTypeArrayList with an all entry in front. Only
        // msg.what 2 is acted on, with msg.obj cast to a JSONArray; other codes leave the list
        // unchanged.
        HashMap<String, String> param = new HashMap<String, String>();
        String url = "https://api.qa-service.example/api/QuestionTypes";
        httpAccessor.excuteGetArrayRequest(url, param, new Handler() {

                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        switch (msg.what) {
                            case 0:
                                break;
                            case 1:
                                break;
                            case 2:
                                // Fills the list only while it is empty, so later refreshes
                                // neither duplicate nor update the entries.
                                if (questionTypeArrayList.size() <= 0) {
                                    questionTypeArrayList.clear();
                                    QuestionType questionTypeAll = new QuestionType();
                                    questionTypeAll.setId("0");
                                    questionTypeAll.setName("全部");
                                    questionTypeAll.setSelect(true);
                                    questionTypeArrayList.add(questionTypeAll);
                                    JSONArray jsonArray = (JSONArray) msg.obj;
                                    Gson gson = new Gson();
                                    try {
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            // Each element is turned back into a JSON string for
                                            // Gson; a JSONException stops the loop but keeps the
                                            // entries already added.
                                            QuestionType questionTypes = gson.fromJson(String.valueOf(jsonArray.getJSONObject(i)), QuestionType.class);
                                            questionTypeArrayList.add(questionTypes);

                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    mGridViewAdapterLeft.setListBean(questionTypeArrayList);
                                    mGridViewAdapterLeft.notifyDataSetChanged();

                                }
                                break;
                            default:
                                break;
                        }
                    }
                }, 2
        );
    }

    /**
     * 获取问题种类
     */
    public void getQuestionGenre() {
        // Fetches genres and splits them between two grids: the middle grid gets the all entry
        // plus the remaining genres, and the right grid gets the all entry plus the items at
        // indexes 3 and 4 of the combined list.
        HashMap<String, String> param = new HashMap<String, String>();
        String url = "https://api.qa-service.example/api/QuestionGenres";
        httpAccessor.excuteGetArrayRequest(url, param, new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        switch (msg.what) {
                            case 0:
                                break;
                            case 1:
                                break;
                            case 2:
                                if (questionGenresArrayList.size() <= 0) {
                                    questionGenresArrayList.clear();
                                    questionSortArrayList.clear();
                                    QuestionGenre questionGenreAll = new QuestionGenre();
                                    questionGenreAll.setId(0);
                                    questionGenreAll.setName("全部");
                                    questionGenreAll.setSelect(true);
                                    questionGenresArrayList.add(questionGenreAll);
                                    // One all-entry object is added to both lists, so its selected
                                    // flag is shared by the middle and right grids.
                                    questionSortArrayList.add(questionGenreAll);
                                    JSONArray jsonArray = (JSONArray) msg.obj;
                                    Gson gson = new Gson();
                                    try {
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            QuestionGenre questionGenre = gson.fromJson(String.valueOf(jsonArray.getJSONObject(i)), QuestionGenre.class);
                                            questionGenresArrayList.add(questionGenre);

                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // With the all entry in front, indexes 3 and 4 hold the third
                                    // and fourth server items, so this step needs at least four of
                                    // them.
                                    questionSortArrayList.add(questionGenresArrayList.get(3));
                                    questionSortArrayList.add(questionGenresArrayList.get(4));
                                    // Removes index 4 before index 3 so the first removal does not
                                    // shift the other element down; the reverse order would remove
                                    // what was at index 5.
                                    questionGenresArrayList.remove(4);
                                    questionGenresArrayList.remove(3);
                                    mGridViewAdapterMiddle.setListBean(questionGenresArrayList);
                                    mGridViewAdapterMiddle.notifyDataSetChanged();
                                    mGridViewAdapterRight.setListBean(questionSortArrayList);
                                    mGridViewAdapterRight.setSelectedPosition(0);
                                    mGridViewAdapterRight.notifyDataSetChanged();
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }, 2
        );
    }


    /**
     * 分页获取问答列表
     *
     * @param page 页码
     */
    public void getQaArray(int page) {
        // Refreshes the adapter first, so a clear done by the caller shows before the response
        // arrives.
        qasAdapter.notifyDataSetChanged();
        // Page 1 starts a new request number and later pages reuse it. For example, two quick sort
        // changes issue numbers 4 and 5, and a late reply for 4 is ignored because qaRequestSeq is
        // already 5.
        final int seq = page == 1 ? ++qaRequestSeq : qaRequestSeq;
        HashMap<String, String> param = new HashMap<String, String>();
        // The filters come from the static fields, so they match the last confirm or sort choice.
        param.put("proId", professionalID);
        param.put("genreId", genreId);
        param.put("questionSort", questionSort);
        param.put("page", String.valueOf(page));
        param.put("pageSize", pageSize);
        String url = "https://api.qa-service.example/api/Questions";
        httpAccessor.excuteGetArrayRequest(url, param, new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 2:
                        // Drops replies from replaced requests, so an older order or filter cannot
                        // append into the fresh list.
                        if (seq != qaRequestSeq) {
                            break;
                        }
                        // The text of msg.obj is parsed as a JSON array of QuestionAnswer.
                        ArrayList<QuestionAnswer> list = gson.fromJson(msg.obj.toString(), listType);
                        qaslist.addAll(list);
                        // The empty hint shows only when nothing has been loaded at all; an empty
                        // later page leaves the list visible.
                        if (qaslist.size() == 0) {
                            mPullRefreshListView.setVisibility(View.GONE);
                            linFriendly.setVisibility(View.VISIBLE);

                        } else {
                            linFriendly.setVisibility(View.GONE);
                            mPullRefreshListView.setVisibility(View.VISIBLE);
                            // pageNo advances whenever the accumulated list is non-empty, even if
                            // this page added nothing; after page 1 returns ten items, the next
                            // load-more asks for page 2.
                            pageNo++;
                            qasAdapter.setQuestionAnswer(qaslist);
                            qasAdapter.notifyDataSetChanged();
                        }
                        break;
                    default:
                        break;
                }
            }
        }, 2);
    }

    /**
     * Moves a child button from the menu origin to a point on a quarter circle of the given
     * radius, scaling and fading it in over 500 ms. Indexes 0 to total-1 spread the angles evenly
     * from 0 to 90 degrees.
     */
    private void doAnimateOpen(View view, int index, int total, int radius) {
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
        // With total 2, index 0 gives 0 rad and index 1 gives pi/2; total must be at least 2 for
        // this spacing to be defined.
        double degree = Math.toRadians(90) / (total - 1) * index;
        // Negative offsets move up and left. At 0 rad the button rises by radius; at pi/2 it moves
        // left by radius, and the int cast turns the tiny leftover cosine into 0.
        int translationX = -(int) (radius * Math.sin(degree));
        int translationY = -(int) (radius * Math.cos(degree));
        AnimatorSet animSet = new AnimatorSet();
        ObjectAnimator translationXAnim = ObjectAnimator.ofFloat(view, "translationX", 0, translationX);
        ObjectAnimator translationYAnim = ObjectAnimator.ofFloat(view, "translationY", 0, translationY);
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(view, "scaleX", 0, 1f);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(view, "scaleY", 0, 1f);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(view, "alpha", 0, 1f);
        animSet.playTogether(translationXAnim,translationYAnim,scaleXAnim,scaleYAnim,alphaAnim);
        animSet.setDuration(500).start();
    }

    /**
     * Reverses doAnimateOpen from the same fan-out point, then hides the view.
     */
    private void doAnimateClose(final View view, int index, int total, int radius) {
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
        // Same angle as in doAnimateOpen written another way: index*pi/((total-1)*2) equals 90
        // degrees/(total-1)*index.
        double degree = index * Math.PI / ((total - 1) * 2);
        int translationX = -(int) (radius * Math.sin(degree));
        int translationY = -(int) (radius * Math.cos(degree));
        AnimatorSet animSet = new AnimatorSet();
        ObjectAnimator translationXAnim = ObjectAnimator.ofFloat(view, "translationX", translationX, 0);
        ObjectAnimator translationYAnim = ObjectAnimator.ofFloat(view, "translationY", translationY, 0);
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(view, "alpha", 1f, 0);
        animSet.playTogether(translationXAnim,translationYAnim,scaleXAnim,scaleYAnim,alphaAnim);
        animSet.setDuration(500).start();
        // Sets GONE after 500 ms, matching the animation length, so the collapsed button no longer
        // takes space or receives touches.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (view.getVisibility() != View.GONE) {
                    view.setVisibility(View.GONE);
                }
            }
        }, 500);
    }

    /**
     * Restores the static paging and filter fields, so the next instance starts at page 1 with no
     * filters and answerTime order.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        pageNo = 1;
        EventBus.getDefault().unregister(this);
        professionalID = "0";
        genreId = "0";
        questionSort = "answerTime";
    }

    //返回
    public void onLinBackClick(View view) {
        // Back button in the layout: when the drawer is closed it hides the keyboard and leaves;
        // otherwise it only closes the drawer.
        if (isDrawerClose) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
            onBackPressed();
        } else {
            mDrawerLayout.closeDrawer(Gravity.END);
            isDrawerClose = true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the first event of a back press (repeat count 0); while the drawer is open
        // it closes the drawer instead of leaving. Returning true skips the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (isDrawerClose) {
                // Leaves through AppManager instead of the default back behaviour.
                AppManager.getAppManager().finishActivity(this);
            } else {
                mDrawerLayout.closeDrawer(Gravity.END);
                isDrawerClose = true;
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Stops playback through the static QasFragmentListAdapter.stopPlay and collapses an open
     * fan-out menu, so the flag, buttons and icon are back in the closed state when the screen
     * returns.
     */
    @Override
    protected void onPause() {
        QasFragmentListAdapter.stopPlay();
        if (mIsMenuOpen) {
            mIsMenuOpen = false;
            doAnimateClose(mItemButton1, 0, 2, radiu);
            doAnimateClose(mItemButton2, 1, 2, radiu);
            mMenuButton.setImageResource(R.drawable.open_24dp);
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
