/*
 * Shows the user's comments of one type in a paged, pull-to-refresh list and opens the commented
 * item when a row is tapped. Pull-down and load-more both set pageIndex and then call
 * initTypeCommentData. Its observer replaces the adapter data for page 1 and appends it for later
 * pages. It also records the total from the X-Total-Count header and sets isErr.
 * onLoadMoreRequested reads the loaded count, that total and isErr to end paging, advance a page,
 * or retry the failed one. Tapping a group item first fetches course detail to pick the target
 * screen.
 */
package tech.garrador.fafa.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import tech.garrador.fafa.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.activity.old_activity.ArticleActivity;
import tech.garrador.fafa.activity.old_activity.AudioPlayActivity;
import tech.garrador.fafa.activity.old_activity.ProductGroupsActivity;
import tech.garrador.fafa.activity.old_activity.StoreDownloadActivity;
import tech.garrador.fafa.activity.old_activity.TweetsDetailActivity;
import tech.garrador.fafa.adapter.LessonCommentAdapter;
import tech.garrador.fafa.entity.Comments;
import tech.garrador.fafa.entity.Lesson;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;
import tech.garrador.fafa.network.retrofit.NetWorkManager;
import tech.garrador.fafa.network.retrofit.schedulers.SchedulerProvider;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;

/**
 * The fragment is its own refresh and item-click listener; initView registers both.
 */
public class MyCommentListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.rv_live_play_list)
    RecyclerView rvList;
    private View mLayoutView;
    /**
     * 1-based. onRefresh resets it to 1, and onLoadMoreRequested raises it by one only when the
     * previous request succeeded.
     */
    private int pageIndex = 1;//访问的页
    /**
     * Also the threshold in onLoadMoreRequested: an adapter holding fewer rows than this means
     * everything fit on one page, so paging ends.
     */
    private final int pageSize = 10;//默认加载的数据条数
    /**
     * Kept so onNext can put it back as the empty view when a successful reply has no body.
     */
    private View emptyView;//默认空界面
    private int commentType;//评论类型
    private List<Comments> comments = new ArrayList<>();
    private LessonCommentAdapter lessonCommentAdapter = new LessonCommentAdapter(getActivity(), comments);
    /**
     * Set from the adapter's size after each successful page and compared with allCount to tell
     * whether more pages exist.
     */
    private int mCurrentCounter = 0;//当前已加载的数据条数
    /**
     * True after a page loads and false after onError. onLoadMoreRequested reads it to decide
     * whether to fetch the next page or the failed one again.
     */
    private Boolean isErr = true;//判断是否加载失败或者加载数据有错误，默认未发生错误
    /**
     * Taken from X-Total-Count when that header is present. Otherwise it is the loaded count,
     * which makes the next load-more end paging. E.g. header 35 with 30 rows loaded lets one more
     * page load.
     */
    private int allCount = 0;//评论总数


    /**
     * Passes the type through arguments under "type", which onCreate reads back.
     */
    public static MyCommentListFragment newInstance(int commentType) {
        MyCommentListFragment fragment = new MyCommentListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", commentType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A bundle without "type" gives -1; with no arguments at all, commentType keeps its
            // default 0.
            commentType = getArguments().getInt("type", -1);
        }
    }

    @Override
    protected void initInstance() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView() {
        // Replaces both the field-initialised list and adapter, so the adapter set on the
        // RecyclerView and used by every later call is the one built here.
        comments = new ArrayList<>();
        lessonCommentAdapter = new LessonCommentAdapter(getActivity(), comments);
        srl.setColorSchemeResources(R.color.line_red);
        srl.setOnRefreshListener(this);

        rvList.setLayoutManager(new LinearLayoutManager(FafaApplication.getInstance()));
        //默认空布局
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty_list, (ViewGroup) rvList.getParent(), false);
        AppCompatTextView tvTips = (AppCompatTextView) view.findViewById(R.id.tv_tips);
        tvTips.setText("暂无评论");

        // The adapter shows this view in place of rows while its data is empty. It was inflated
        // against the RecyclerView's parent for layout params but not attached to it.
        lessonCommentAdapter.setEmptyView(view);
        emptyView = view;
        lessonCommentAdapter.setOnItemClickListener(this);
        rvList.setAdapter(lessonCommentAdapter);
    }

    @Override
    protected void setViewData() {

    }

    @Override
    protected void initData() {
        initTypeCommentData();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Reuses the one inflated view across view re-creations. It is detached from its old
        // parent first, since a view can have only one parent, and ButterKnife binding runs only
        // on the first inflation.
        if (mLayoutView != null) {
            ViewGroup parent = (ViewGroup) mLayoutView.getParent();
            if (parent != null) {
                parent.removeView(mLayoutView);
            }
        } else {
            mLayoutView = getCreateView(layoutInflater, viewGroup);
            ButterKnife.bind(this, mLayoutView);
        }
        return mLayoutView;

    }

    private View getCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.fragment_my_comment_list, viewGroup, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    /**
     * 获取我的评论列表
     */
    private void initTypeCommentData() {
        // When offline, the else branch steps pageIndex back, so the next load-more asks for the
        // same page again.
        if (Utility.isInternetAvailable(FafaApplication.getInstance())) {
            // Requests pageIndex with pageSize rows of commentType. The observer reads pageIndex
            // when the reply arrives to choose between replacing and appending.
            NetWorkManager.getRequestApi()
                    .getComments(getHeaders("fafa-app"), -1, pageIndex, pageSize, commentType)
                    .compose(bindToLifecycle())
                    .compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(new Observer<Response<List<Comments>>>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            //请求第一页时显示刷新状态
                            if (pageIndex == 1 && srl != null) {
                                srl.setRefreshing(true);
                            }
                        }

                        @Override
                        public void onNext(Response<List<Comments>> response) {
                            if (response.isSuccessful()) {
                                if (response.body() != null) {
                                    // Page 1 replaces all rows; any other page appends. E.g. a
                                    // second page of 10 brings the list from 10 to 20 rows.
                                    if (pageIndex == 1) {
                                        lessonCommentAdapter.setNewData(response.body());
                                    } else {
                                        lessonCommentAdapter.addData(response.body());
                                    }
                                    // Counts rows after the merge, closes the load-more footer and
                                    // re-enables load-more, which onRefresh turned off.
                                    mCurrentCounter = lessonCommentAdapter.getData().size();
                                    lessonCommentAdapter.loadMoreComplete();
                                    lessonCommentAdapter.setEnableLoadMore(true);

                                    if (!TextUtils.isEmpty(response.headers().get("X-Total-Count"))) {
                                        allCount = Integer.valueOf(response.headers().get("X-Total-Count"));
                                    } else {
                                        allCount = mCurrentCounter;
                                    }
                                    isErr = true;
                                } else {
                                    // A successful reply with no body only restores the empty
                                    // view; mCurrentCounter, allCount and isErr keep their old
                                    // values.
                                    lessonCommentAdapter.setEmptyView(emptyView);
                                }
                                if (srl.isRefreshing()) {
                                    srl.setRefreshing(false);

                                }
                            } else {
                                // A non-2xx reply takes the same path as a transport failure, with
                                // the HTTP message shown in the toast.
                                onError(new Throwable("获取我的评论失败：" + response.message()));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            isErr = false;

                            //首页刷新请求错误时隐藏刷新状态
                            if (srl != null) {
                                srl.setRefreshing(false);
                            }


                            // Only load-more pages have a footer to switch to its failed state.
                            // Page 1 turns load-more back on.
                            if (pageIndex != 1) {
                                lessonCommentAdapter.loadMoreFail();
                            } else {
                                lessonCommentAdapter.setEnableLoadMore(true);
                            }

                            ToastUtil.showToast(e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                            //请求完成隐藏刷新状态
                            if (srl != null) {
                                srl.setRefreshing(false);
                            }

                        }
                    });

        } else {
            ToastUtil.showToast("网络连接不上，请检查网络连接");
            // Offline during load-more: the footer shows failure and pageIndex is stepped back.
            // E.g. load-more had raised it from 2 to 3; it returns to 2, and since isErr stays
            // true, the next load-more raises it to 3 again.
            if (pageIndex != 1) {
                lessonCommentAdapter.loadMoreFail();
                pageIndex--;
            } else {
                lessonCommentAdapter.setEnableLoadMore(true);
            }
            srl.setRefreshing(false);
            srl.setEnabled(true);
        }
    }

    @Override
    public void onRefresh() {
        // Refresh always restarts from page 1 and turns load-more off until onNext or onError
        // turns it back on.
        pageIndex = 1;
        lessonCommentAdapter.setEnableLoadMore(false);
        initTypeCommentData();
    }

    @Override
    public void onLoadMoreRequested() {
        srl.setEnabled(false); //防止刷新触发

        // E.g. 7 rows with pageSize 10: loadMoreEnd(true) ends paging and no request is made.
        if (lessonCommentAdapter.getData().size() < pageSize) {
            lessonCommentAdapter.loadMoreEnd(true);
        } else {
            // All rows are loaded according to the total. E.g. 30 loaded with a total of 30 ends
            // paging; a total of 35 continues.
            if (mCurrentCounter >= allCount) {
                lessonCommentAdapter.loadMoreEnd(true);
            } else {
                // After a success, step to the next page. After a failure, pageIndex is unchanged
                // because onError does not touch it, so the same page is requested again and isErr
                // is reset first.
                if (isErr) {
                    pageIndex++;
                    initTypeCommentData();
                } else {
                    isErr = true;
                    initTypeCommentData();
                }
            }
        }

        srl.setEnabled(true); //防止刷新触发
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Comments comments = (Comments) adapter.getData().get(position);
        int productId = comments.getCommentObjectId();
        int productTypeId = comments.getProductType();
        Intent intent = new Intent();
        // The comment's product type picks the target. Types 4, 1 and 2 open a screen with the
        // commented object's id as extra_id, 101 needs a detail lookup first, and any other value
        // does nothing.
        switch (productTypeId) {
            case 4://商家
                intent.setClass(getActivity(), StoreDownloadActivity.class);
                intent.putExtra("extra_id", productId);
                startActivity(intent);
                break;
            case 1://文章
                intent.setClass(getActivity(), ArticleActivity.class);
                intent.putExtra("extra_id", productId);
                startActivity(intent);
                break;
            case 101://分组
                getProductGroupId(productId);
                break;
            case 2:

                intent.setClass(getActivity(), TweetsDetailActivity.class);
                intent.putExtra("extra_id", productId);
                startActivity(intent);
                break;
        }

    }

    /**
     * 根据产品id获取产品信息
     * 需要判断产品类型
     *
     * @param productId 产品id
     */
    private void getProductGroupId(int productId) {
        // Shows a wait toast that both callbacks dismiss; when offline, only a message appears.
        if (Utility.isInternetAvailable(getActivity())) {
            ToastUtil.showWaitToast(getActivity());
            FFHttpRequestManager.requestGetCourseDetail(getBaseActivity(), productId, new FFHttpRequestManager.BackUpCallBack() {
                @Override
                public void successfulBackup(Object object) {
                    ToastUtil.dismissWaitToast(getActivity());
                    // The callback result is cast to Lesson, whose own product type chooses the
                    // screen.
                    Lesson lesson = (Lesson) object;

                    int productTypeId = lesson.getProductTypeId();
                    Intent intent = new Intent();
                    // Types 1 and 2 open the group screen with the group id. Type 3 opens audio
                    // playback with the product id and fromWhere "records". Any other type just
                    // dismisses the toast.
                    switch (productTypeId) {
                        case 1://课程
                            intent.setClass(getActivity(), ProductGroupsActivity.class);
                            intent.putExtra("extra_id", lesson.getProductGroupId());
                            startActivity(intent);
                            break;
                        case 2://系列
                            intent.setClass(getActivity(), ProductGroupsActivity.class);
                            intent.putExtra("extra_id", lesson.getProductGroupId());
                            startActivity(intent);
                            break;

                        case 3://音频

                            intent.setClass(getActivity(), AudioPlayActivity.class);

                            intent.putExtra("fromWhere", "records");
                            intent.putExtra("extra_id", lesson.getProductId());
                            startActivity(intent);
                            break;
                    }
                }

                @Override
                public void errorBackup(String msg) {
                    ToastUtil.dismissWaitToast(getActivity());
                    ToastUtil.showToast(msg);
                }
            });
        } else {
            ToastUtil.showToast("网络连接不上，请检查网络连接");
        }
    }

}
