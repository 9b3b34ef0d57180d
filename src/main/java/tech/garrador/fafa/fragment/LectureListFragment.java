/*
 * Lists teachers in a paged RecyclerView and lets the user switch between all teachers and only
 * the ones they follow. The choice lives in allOrMine and in the request map, where a "followed"
 * entry of true asks for followed teachers only. The toggle, pull-to-refresh and load-more each
 * set pageIndex before any call to initLectureListData. Tapping a row opens that teacher's page.
 * The root view is cached so inflation and view binding happen once per fragment instance.
 */
package tech.garrador.fafa.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.old_activity.LectureFamousActivity;
import tech.garrador.fafa.adapter.LectureListAdapter;
import tech.garrador.fafa.entity.Lecture;
import tech.garrador.fafa.util.Utility;

/**
 * 老师列表Fragment
 */
public class LectureListFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    
    //返回按钮
    @BindView(R.id.iv_back)
    AppCompatImageButton ibBack;
    //标题
    @BindView(R.id.tv_title_text)
    AppCompatTextView tvTitleText;
    //所有老师视图
    @BindView(R.id.rv_lesson_list)
    RecyclerView rvLessonList;
    /**
     * Disabled at the start of onLoadMoreRequested and enabled again before it returns.
     */
    @BindView(R.id.srl_lesson)
    SwipeRefreshLayout srlLesson;
    //标题栏
    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;
    //关注老师-全部老师 切换
    @BindView(R.id.tv_mine_follow)
    AppCompatTextView tvMineFollow;
    //视图Adapter
    private LectureListAdapter adapter;
    //空布局提示
    private View emptyView;
    //页码
    private int pageIndex = 1;
    //每页显示条目
    private final int pageSize = 10;
    //当前条目数
    private int mCurrentCounter = 0;
    /**
     * When false, the next load-more request is skipped once and the flag goes back to true.
     */
    private Boolean isErr = true;
    //老师总数
    private int allCount = 0;
    //请求参数
    private Map<String,Object> map;
    //true:显示所有老师 false:显示关注的老师
    private boolean allOrMine = true;
    private View mLayoutView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (mLayoutView != null) {
            // A cached view may still sit in its old container and must be detached before it is
            // returned again.
            ViewGroup parent = (ViewGroup) mLayoutView.getParent();
            if (parent != null) {
                parent.removeView(mLayoutView);
            }
        } else {
            mLayoutView = getCreateView(inflater, container);
            ButterKnife.bind(this, mLayoutView);
        }
        return mLayoutView;
    }

    private View getCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_lecture_list,container,false);
    }

    @Override
    protected void initView() {
        // INVISIBLE hides the back button but keeps its space in the title bar.
        ibBack.setVisibility(View.INVISIBLE);
        //设置空布局
        emptyView = LayoutInflater.from(getBaseActivity()).inflate(R.layout.view_empty_list,(ViewGroup) rvLessonList.getParent(),false);
        AppCompatTextView tips = emptyView.findViewById(R.id.tv_tips);
        // The empty view's text speaks of followed teachers.
        tips.setText("暂无关注的老师，快去关注吧");
        initData();
    }

    @Override
    protected void initData() {
        //进入该页默认显示所有老师
        allOrMine = true;
        // A new adapter and a new request map are built on each call, and allOrMine was just set
        // to true, so the list starts in all-teachers mode with no "followed" entry.
        initLectureListView();
        map = new HashMap<>();
        if ( allOrMine ){
            map.remove("followed");
            tvMineFollow.setText("关注老师");
        }else{
            map.put("followed",true);
            tvMineFollow.setText("全部老师");
        }
        initLectureListData();
    }

    @Override
    protected void initInstance() {

    }

    @Override
    protected void setViewData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        // Load-more is off while page 1 reloads.
        adapter.setEnableLoadMore(false);
        initLectureListData();
    }

    @Override
    public void onLoadMoreRequested() {
        srlLesson.setEnabled(false);
        // Paging decision: with 10 rows shown, mCurrentCounter 10 and allCount 25, pageIndex goes
        // from 1 to 2 and the next page is asked for; with fewer than 10 rows, or mCurrentCounter
        // at or above allCount, paging ends instead.
        if (adapter.getData().size() < pageSize) {
            adapter.loadMoreEnd(true);
        } else {
            if (mCurrentCounter >= allCount) {
                adapter.loadMoreEnd(true);
            } else {
                if (isErr) {
                    pageIndex ++;
                    initLectureListData();
                } else {
                    isErr = true;
                }
            }
        }
        srlLesson.setEnabled(true);
    }

    /**
     * 初始化老师列表
     */
    private void initLectureListView() {
        ArrayList<Lecture> lectures = new ArrayList<>();
        // Starts empty; the load-more, item tap and child tap listeners all point at this
        // fragment.
        adapter = new LectureListAdapter(getBaseActivity(),lectures);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvLessonList.setLayoutManager(layoutManager);
        rvLessonList.setAdapter(adapter);
        rvLessonList.setHasFixedSize(true);
        srlLesson.setOnRefreshListener(this);
        srlLesson.setColorSchemeResources(R.color.main_color);
        adapter.setOnLoadMoreListener(this, rvLessonList);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
    }

    private void initLectureListData() {
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter,View view,int pos){
        Lecture lecture = (Lecture) adapter.getData().get(pos);
        Intent intent = new Intent();
        intent.setClass(getBaseActivity(),LectureFamousActivity.class);
        // Opens the teacher page for this row's user id, on tab 0.
        intent.putExtra("extra_id",lecture.getUserID());
        intent.putExtra("extra_tab",0);

        startActivity(intent);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter,View view,int pos){
    }

    @OnClick({R.id.iv_back,R.id.tv_mine_follow})
    public void onClick(View view){
        int id = view.getId();
        if ( id == R.id.tv_mine_follow ){
            //关注老师-全部老师切换
            if ( allOrMine ){
                // Switching to followed teachers needs a logged-in user; otherwise the tap changes
                // nothing.
                if ( Utility.isLogin(getBaseActivity())){
                    map.put("followed",true);
                    allOrMine = false;
                    tvMineFollow.setText("全部老师");
                    pageIndex = 1;
                    adapter.setEnableLoadMore(false);
                    initLectureListData();
                }
            }else{
                // Returning to all teachers needs no login; the filter entry is removed and paging
                // restarts at page 1.
                map.remove("followed");
                allOrMine = true;
                pageIndex = 1;
                adapter.setEnableLoadMore(false);
                tvMineFollow.setText("关注老师");
                initLectureListData();
            }
        }
    }
}
