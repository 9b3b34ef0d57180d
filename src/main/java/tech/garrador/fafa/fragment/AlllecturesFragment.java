/*
 * Shows a pull-to-refresh, paginated list of lectures filtered by two dropdown tabs: a field grid
 * and a sort grid. onCreateView inflates the views, builds both tab grids and starts loading their
 * options, and each option list gets an extra "all" entry with id "0" that is preselected.
 * Choosing a grid entry stores its id, resets page to 1 and calls getTypeLectures, whose reply
 * goes through parseData to replace or extend lectures. Pull down reloads page 1 and pull up asks
 * for the next page. Tapping a row opens the lecture's detail screen, and onResume reloads or
 * patches the list on return.
 */
package tech.garrador.fafa.fragment;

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

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.activity.old_activity.LectureAndQuestionActivity;
import tech.garrador.fafa.activity.old_activity.LectureFamousActivity;
import tech.garrador.fafa.adapter.AllLectureTabGridViewAdapter;
import tech.garrador.fafa.adapter.AllLecturesAdapter;
import tech.garrador.fafa.entity.CommonEntity;
import tech.garrador.fafa.entity.Lecture;
import tech.garrador.fafa.network.HttpAccessor;
import tech.garrador.fafa.util.Utility;
import tech.garrador.fafa.view.LectureExpandTabView;
import tech.garrador.fafa.view.UnSlideGridView;
import tech.garrador.fafa.view.pullrefresh.PullToRefreshBase;
import tech.garrador.fafa.view.pullrefresh.PullToRefreshListView;

public class AlllecturesFragment extends Fragment {
    View view;

    PullToRefreshListView pullToRefreshListView;

    private AllLecturesAdapter adapter;
    /**
     * Static, so the list is shared by every instance of this fragment; initData replaces it with
     * a fresh empty list each time a view is created.
     */
    private static ArrayList<Lecture> lectures;
    /**
     * Page sent with the next lecture request; 1 means replace the list, higher values append, at
     * 10 rows per page.
     */
    int page = 1;
    private LectureAndQuestionActivity mActivity;

    private LinearLayout friendlyPage;
    private TextView hint;

    private LectureExpandTabView expandTabView;
    private View viewMiddle;
    private View viewRight;
    private UnSlideGridView mGridViewMiddle;
    private UnSlideGridView mGridViewRight;

    private String typeAllID = "0";
    /**
     * Filter ids sent as proId and sortId; "0" is the id given to the appended "all" entry, so
     * both filters start unfiltered.
     */
    private String typeProfessionalID = "0";
    private String typeSortID = "0";

    private AllLectureTabGridViewAdapter mGridViewAdapterMiddle;
    private AllLectureTabGridViewAdapter mGridViewAdapterRight;
    private ArrayList<CommonEntity> lectureProfessionArrayList;
    private ArrayList<CommonEntity> lectureSortArrayList;

    /**
     * Set when a row is opened so onResume knows the user is coming back from the detail screen.
     */
    public static boolean gotoDetail;
    private FafaApplication application;

    /**
     * Index into lectures of the last tapped row, used by onResume to replace that row.
     */
    private int clickPosition;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof LectureAndQuestionActivity) {
            mActivity = (LectureAndQuestionActivity) context;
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
        // mActivity is set in onAttach only when the host is LectureAndQuestionActivity, so this
        // line needs that host.
        application = (FafaApplication) mActivity.getApplication();
        view = View.inflate(mActivity, R.layout.fragment_alllectures, null);
        initView(view);
        initData();
        setListener();
        // Only a visible page loads lectures here; getLectureSort may also start a load once the
        // sort options arrive.
        if (getUserVisibleHint()) {
            page = 1;
            getTypeLectures();
        }

        return view;
    }

    private void initView(View view) {
        friendlyPage = (LinearLayout) view.findViewById(R.id.ll_friendly_hint);
        hint = (TextView) view.findViewById(R.id.tv_hint);
        pullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.pl_all_lectures);
        expandTabView = (LectureExpandTabView) view.findViewById(R.id.tv_lecture_types);
        viewMiddle = LayoutInflater.from(mActivity).inflate(R.layout.group_item_grid, null);
        viewRight = LayoutInflater.from(mActivity).inflate(R.layout.group_item_grid, null);
        mGridViewMiddle = (UnSlideGridView) viewMiddle.findViewById(R.id.custom_gridview);
        mGridViewRight = (UnSlideGridView) viewRight.findViewById(R.id.custom_gridview);
    }

    private void initData() {

        // BOTH enables pull down, which reloads page 1, and pull up, which loads the next page.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshListView.setShowIndicator(false);

        ArrayList<View> mViewArray = new ArrayList<View>();
        mViewArray.add(viewMiddle);
        mViewArray.add(viewRight);
        ArrayList<String> mTextArray = new ArrayList<String>();
        mTextArray.add("领域 ∨");
        mTextArray.add("排序 ∨");

        // Tab 0 holds the field grid and tab 1 the sort grid; setTitle later refers to them by
        // these indexes.
        expandTabView.setValue(mTextArray, mViewArray);
        //GridView解析数据
        lectureProfessionArrayList = new ArrayList<>();
        lectureSortArrayList = new ArrayList<>();
        // Both adapters start on empty lists and receive the server lists in the request handlers,
        // so the grids fill in after the replies arrive.
        mGridViewAdapterRight = new AllLectureTabGridViewAdapter(lectureSortArrayList, mActivity);
        mGridViewAdapterMiddle = new AllLectureTabGridViewAdapter(lectureProfessionArrayList, mActivity);

        getLectureProfession();
        getLectureSort();

        mGridViewMiddle.setAdapter(mGridViewAdapterMiddle);
        mGridViewRight.setAdapter(mGridViewAdapterRight);

        lectures = new ArrayList<Lecture>();
        adapter = new AllLecturesAdapter(mActivity, lectures);
        pullToRefreshListView.setAdapter(adapter);
    }

    private void getLectureProfession() {
        HashMap<String, String> params = new HashMap<String, String>();
        HttpAccessor accessor = new HttpAccessor(mActivity);

        // The handler acts only on messages whose what equals 2, the code passed as the last
        // argument.
        accessor.excuteGetArrayRequest("https://api.app-host.example/app/QuestionTypes", params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                int what = msg.what;
                if (what == 2) {
                    String result = msg.obj.toString();
                    Gson gson = new Gson();
                    Type listType = new TypeToken<ArrayList<CommonEntity>>() {
                    }.getType();
                    lectureProfessionArrayList = gson.fromJson(result, listType);
                    //添加一个全部类型
                    CommonEntity commonEntity = new CommonEntity("0", "全部");
                    lectureProfessionArrayList.add(commonEntity);
                    //刷新页面
                    mGridViewAdapterMiddle.setListBean(lectureProfessionArrayList);
                    // The appended "all" entry is last, so selecting size - 1 marks it; with 5
                    // entries from the server it is index 5.
                    mGridViewAdapterMiddle.setSelectedPosition(lectureProfessionArrayList.size() - 1);
                    mGridViewAdapterMiddle.notifyDataSetChanged();
                }
            }
        }, 2);
    }

    private void getLectureSort() {
        HttpAccessor accessor = new HttpAccessor(mActivity);

        accessor.excuteGetArrayRequest("https://api.app-host.example/app/LectureSorts", new HashMap<String, String>(), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                int what = msg.what;
                if (what == 2) {
                    String result = msg.obj.toString();
                    Gson gson = new Gson();
                    Type listType = new TypeToken<ArrayList<CommonEntity>>() {
                    }.getType();
                    lectureSortArrayList = gson.fromJson(result, listType);
                    //添加一个全部类型
                    CommonEntity commonEntity = new CommonEntity("0", "全部");
                    lectureSortArrayList.add(commonEntity);
                    //刷新页面
                    mGridViewAdapterRight.setListBean(lectureSortArrayList);
                    mGridViewAdapterRight.setSelectedPosition(lectureSortArrayList.size() - 1);
                    mGridViewAdapterRight.notifyDataSetChanged();

                    // The activity may have detached before this reply arrived, so stop before
                    // asking it for a preset lecture type.
                    if (mActivity == null) {
                        return;
                    }
                    String lectureType = mActivity.getLectureType();
                    // When the activity names one of three preset sort names, the matching entry
                    // is selected through uploadGridViewAdapterRight, which also loads page 1;
                    // with no preset type the list loads with the default filters. A non-empty
                    // type outside those three names starts no load here.
                    if (!Utility.isEmpty(lectureType)) {
                        if ("响应最快".equals(lectureType) || "人气最热".equals(lectureType) || "最新进驻".equals(lectureType)) {
                            for (int i = 0; i < lectureSortArrayList.size(); i++) {
                                String name = lectureSortArrayList.get(i).getName();
                                if (lectureType.equals(name)) {
                                    uploadGridViewAdapterRight(i);
                                }
                            }
                        }
                    } else {
                        getTypeLectures();
                    }
                }
            }
        }, 2);
    }

    private void parseData(String data) {
        Type listType = new TypeToken<ArrayList<Lecture>>() {
        }.getType();
        Gson gson = new Gson();

        // Page 1 replaces the whole list and switches between the list and the empty-state view;
        // later pages append rows.
        if (page == 1) {
            lectures = gson.fromJson(data, listType);
            if (lectures.size() != 0) {
                friendlyPage.setVisibility(View.GONE);
                pullToRefreshListView.setVisibility(View.VISIBLE);
                hint.setText("暂无相关老师");
            } else {
                friendlyPage.setVisibility(View.VISIBLE);
                pullToRefreshListView.setVisibility(View.GONE);
            }
        } else {
            ArrayList<Lecture> lecturePullList = gson.fromJson(data, listType);
            for(Lecture bean: lecturePullList){
                lectures.add(bean);
            }

        }
        // The adapter is handed the list again because the page-1 branch creates a new ArrayList.
        adapter.setLectures(lectures);
        adapter.notifyDataSetChanged();
    }

    private void setListener() {
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                page = 1;
                getTypeLectures();
                // The refresh indicator is closed after one second whether or not the request has
                // answered.
                pullToRefreshListView.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        pullToRefreshListView.onRefreshComplete();
                    }
                }, 1000);
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                page += 1;
                getTypeLectures();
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
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                gotoDetail = true;
                Intent intent = new Intent();
                // The list position is one ahead of the lectures index, so position 1 maps to
                // lectures[0].
                clickPosition = position - 1;
                intent.setClass(mActivity,
                        LectureFamousActivity.class);

                intent.putExtra("extra_id", lectures.get(clickPosition).getUserID());
                // Started through the activity with request code 101, so any result is delivered
                // to the activity.
                mActivity.startActivityForResult(intent, 101);
            }
        });

        mGridViewAdapterMiddle.setOnItemClickListener(new AllLectureTabGridViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                mGridViewAdapterMiddle.setSelectedPosition(position);
                mGridViewAdapterMiddle.notifyDataSetChanged();
                String name = lectureProfessionArrayList.get(position).getName();
                // Selecting "all" resets the tab title to its plain label; any other entry shows
                // its own name.
                expandTabView.setTitle("全部".equals(name) ? "领域" : name, 0);
                typeProfessionalID = String.valueOf(lectureProfessionArrayList.get(position).getId());
                expandTabView.onPressBack();
                page = 1;
                getTypeLectures();
            }
        });

        mGridViewAdapterRight.setOnItemClickListener(new AllLectureTabGridViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                uploadGridViewAdapterRight(position);
            }
        });
    }

    /**
     * Shared by a tap in the sort grid and by the preset selection in getLectureSort: marks the
     * entry, retitles tab 1, stores its id, closes the dropdown and reloads page 1.
     */
    private void uploadGridViewAdapterRight(int position) {
        mGridViewAdapterRight.setSelectedPosition(position);
        mGridViewAdapterRight.notifyDataSetChanged();
        String name = lectureSortArrayList.get(position).getName();
        expandTabView.setTitle("全部".equals(name) ? "排序" : name, 1);
        typeSortID = String.valueOf(lectureSortArrayList.get(position).getId());
        expandTabView.onPressBack();
        page = 1;
        getTypeLectures();
    }

    private void getTypeLectures() {
        HttpAccessor accessor = null;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("status", "all");
        params.put("proId", typeProfessionalID);
        params.put("sortId", typeSortID);
        params.put("page", String.valueOf(page));
        params.put("pageSize", "10");
        // Captures the page this request is for, since page may change through another pull before
        // the reply comes.
        final int requestPage = page;
        accessor = new HttpAccessor(mActivity);
        accessor.excuteGetArrayRequest("https://api.app-host.example/app/Lectures", params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                int what = msg.what;
                if (what == 2) {
                    if (null != msg.obj) {
                        String result = msg.obj.toString();
                        // parseData reads the field page, so it is set to the requested page for
                        // the call and then restored; e.g. a page 2 reply arriving after a pull
                        // down set page to 1 is still appended, and page stays 1.
                        int currentPage = page;
                        page = requestPage;
                        parseData(result);
                        page = currentPage;
                    }
                }
            }
        }, 2);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Can be called before onCreateView, when the tab view does not exist yet; otherwise any
        // open dropdown is closed when visibility changes.
        if (expandTabView != null) {
            expandTabView.onPressBack();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Back from a detail screen while logged in: clear the flag and reload from page 1.
        if (FafaApplication.isLoggedIn() && gotoDetail) {
            gotoDetail = false;
            page = 1;
            getTypeLectures();
        }
        // If the activity holds a lecture, it replaces the row at clickPosition, which must still
        // be a valid index in lectures here.
        if (mActivity.getLecture() != null) {
            lectures.set(clickPosition, mActivity.getLecture());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
