/*
 * Lists the lessons of one product group, given as "extra_id", in pages of ten with
 * pull-to-refresh and load-more. Every resume, refresh and load-more goes through initData, which
 * requests the page held in pageIndex and then replaces or appends the adapter data. pageIndex is
 * the shared state: it is reset to 1 on refresh and resume and advanced on load-more. When the
 * intent carries a non-empty "lastName", a banner offers to apply for the updated course
 * identified by "lastId", and taps on a lesson's buttons open screens for that lesson's product
 * id.
 */
package tech.garrador.fafa.activity.old_activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import tech.garrador.fafa.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import tech.garrador.fafa.adapter.CampStudyListAdapter;
import tech.garrador.fafa.entity.Lesson;
import tech.garrador.fafa.ffcommon.FFTostTools;
import tech.garrador.fafa.ffcommonmanager.FFJumpManager;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;
import tech.garrador.fafa.util.StatusBarUtils;

/**
 * 课程学习列表-旧页面
 */
public class CampStudyActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;                                  //标题
    @BindView(R.id.rv_product)
    RecyclerView rvProduct;
    private int productGroupId;

    /**
     * Page that initData requests. It starts at 1, and errorBackup steps it back after a failed
     * load-more so the same page is retried.
     */
    private int pageIndex = 1;
    /**
     * A returned page shorter than this is treated as the last one.
     */
    private final int pageSize = 10;                                           //分页，每页加载条数
    private int mCurrentCounter = 0;
    private Boolean isErr = true;
    private View emptyView;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    private int allCount = 0;

    private CampStudyListAdapter adapter;
    private List<Lesson> lessons = new ArrayList<>();
    @BindView(R.id.tv_lesson_title)
    AppCompatTextView tvLessonTitle;
    @BindView(R.id.gp_apply)
    Group gpApply;
    @BindView(R.id.btn_reapply)
    AppCompatButton btnReapply;
    @BindView(R.id.tv_reapply_tips)
    AppCompatTextView tvReapplyTips;


    /**
     * Course id and name of the updated course, read from the intent. lastName may be null, which
     * hides the banner.
     */
    private int lastId = 0;
    private String lastName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camp_study);
        ButterKnife.bind(this);
        //状态栏颜色
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        if (!StatusBarUtils.setStatusBarDarkTheme(this, true)) {
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }
        productGroupId = getIntent().getIntExtra("extra_id", 0);
        lastId = getIntent().getIntExtra("lastId", 0);
        lastName = getIntent().getStringExtra("lastName");
        initView();
    }

    private void initView() {
        //修改emptyView
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, (ViewGroup) rvProduct.getParent(), false);
        AppCompatTextView textView = emptyView.findViewById(R.id.tv_tips);
        textView.setText("暂未查询到课程");

        adapter = new CampStudyListAdapter(lessons);
        adapter.setOnItemChildClickListener(this);

        adapter.setOnLoadMoreListener(this, rvProduct);
        rvProduct.setLayoutManager(new LinearLayoutManager(this));
        rvProduct.setAdapter(adapter);

        String requestTitle = getIntent().getStringExtra("extra_restrictions");
        tvTitle.setText(requestTitle);

        srl.setOnRefreshListener(this);


        // The banner's button sends the lastId read in onCreate, and its text puts lastName in
        // front of the update message.
        if (!TextUtils.isEmpty(lastName)) {
            gpApply.setVisibility(View.VISIBLE);
            tvReapplyTips.setText(lastName + "已更新，是否更新最新课程");
            btnReapply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    applyReview(lastId);
                }
            });
        } else {
            gpApply.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume, including the first after onCreate, restarts from page 1 and replaces
        // whatever was loaded, so returning from an opened screen shows fresh data.
        pageIndex = 1;
        initData();
    }

    //学习的课程列表
    private void initData() {
        // Only productGroupId, pageIndex and pageSize vary between calls; the other arguments are
        // fixed here.
        FFHttpRequestManager.requestGetCoursesList(this, "", productGroupId,
                false, 0,
                false, 0,
                0, false, "",
                false, pageIndex, pageSize, new FFHttpRequestManager.BackUpCallBack() {
                    @Override
                    public void successfulBackup(Object object) {
                        List<Lesson> list = (List<Lesson>) object;
                        // A first page shorter than pageSize ends load-more: for example, 7
                        // lessons fill the list and no further page is requested. A full first
                        // page of 10 leaves the load-more setting unchanged.
                        if (pageIndex == 1) {
                            adapter.setNewData(list);
                            if (list.size() < pageSize) {
                                adapter.setEnableLoadMore(false);
                                adapter.loadMoreEnd(true);
                            }
                        } else {
                            adapter.addData(list);
                            adapter.loadMoreComplete();
                            // For page 2 or later, 4 lessons (fewer than 10) mark the end, while a
                            // full 10 keeps load-more on for the next page.
                            if (pageIndex > 1 && list.size() < pageSize) {
                                adapter.setEnableLoadMore(false);
                                adapter.loadMoreEnd(true);
                            } else {
                                adapter.setEnableLoadMore(true);
                            }
                        }
                        // Re-enables pull-to-refresh, which onLoadMoreRequested disabled while the
                        // page loaded.
                        srl.setRefreshing(false);
                        srl.setEnabled(true);
                        adapter.setEmptyView(emptyView);
                    }

                    @Override
                    public void errorBackup(String msg) {
                        // A failed first page is left as it is. A failed later page restores
                        // pageIndex, for example from 3 back to 2, so the next load-more asks for
                        // page 3 again.
                        if (pageIndex != 1) {
                            pageIndex--;
                            adapter.loadMoreFail();
                        }
                        srl.setRefreshing(false);
                        srl.setEnabled(true);
                        FFTostTools.showBlackToast(msg);
                    }
                });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Lesson lesson = (Lesson) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.btn_homework:
                //作业
                if (lesson.isHasHomework() && !(lesson.getLearnStatus() == 0)) {
                    Intent intent = new Intent(this, HomeWorkActivity.class);
                    intent.putExtra("extra_id", lesson.getProductId());
                    intent.putExtra("extra_type", lesson.isHomeworkDone());
                    startActivity(intent);
                }
                break;
            case R.id.btn_live_room:
                //直播间
                FFJumpManager.courseListJumpToLiveRoomDetail(this, lesson.getProductId());
                break;
            case R.id.btn_operation:
                Intent intent = new Intent(this, ProductActivity.class);
                intent.putExtra("extra_id", lesson.getProductId());
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        // Load-more is switched off during the refresh so a scroll cannot trigger another page
        // while page 1 is being requested.
        adapter.setEnableLoadMore(false);
        initData();
    }

    /**
     * Posts the unlock request for the given course with state 102. On success the button becomes
     * a disabled gray "已申请" so the request cannot be sent again; on failure only the message is
     * shown and the button stays enabled.
     */
    private void applyReview(int lastId) {
        final int courseId = lastId;
        final int state = 102;
        FFTostTools.showWaitToast(this);
        FFHttpRequestManager.requestPostUnLockCourse(this, state, courseId, 0, new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object object) {
                FFTostTools.dismissWaitToast(CampStudyActivity.this);
                btnReapply.setText("已申请");
                btnReapply.setBackgroundResource(R.drawable.shape_notification_ring_gray);
                btnReapply.setTextColor(Color.WHITE);
                btnReapply.setEnabled(false);
            }

            @Override
            public void errorBackup(String msg) {
                FFTostTools.dismissWaitToast(CampStudyActivity.this);
                FFTostTools.showBlackToast(msg);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh stays off until the page returns, because a refresh would reset
        // pageIndex in the middle of the load.
        srl.setEnabled(false);
        pageIndex++;
        initData();
    }
}
