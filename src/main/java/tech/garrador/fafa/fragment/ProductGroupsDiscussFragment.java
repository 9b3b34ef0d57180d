/*
 * Shows a paged list of comments for one product group. The group id arrives through the fragment
 * arguments, and each resume reloads page one. Reaching the end of the list asks for more pages of
 * ten through the adapter's load-more callback. initComment fetches a page and either replaces or
 * appends adapter data depending on pageIndex, while pageIndex, isErr, mCurrentCounter and
 * allCount carry the paging state between that request and onLoadMoreRequested. When the host is
 * ProductGroupsActivity, the fragment registers itself as the discuss callback, so a comment sent
 * there is inserted at the top of the list.
 */
package tech.garrador.fafa.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import tech.garrador.fafa.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import tech.garrador.fafa.activity.old_activity.ProductGroupsActivity;
import tech.garrador.fafa.adapter.LessonCommentAdapter;
import tech.garrador.fafa.entity.Comments;
import tech.garrador.fafa.network.retrofit.NetWorkManager;
import tech.garrador.fafa.network.retrofit.schedulers.SchedulerProvider;
import tech.garrador.fafa.util.ProductGroupsSendDiscussCallback;
import tech.garrador.fafa.util.ToastUtil;

public class ProductGroupsDiscussFragment extends BaseFragment implements ProductGroupsSendDiscussCallback,
        BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private View mLayoutView;

    /**
     * Starts as the empty list the adapter is built with; initComment later reassigns it to each
     * fetched page body, so after a load it holds only the latest page.
     */
    private List<Comments> comments;

    private LessonCommentAdapter lessonCommentAdapter;

    private int productGroupsId;

    /**
     * One-based page to request; the constructor starts it at 1 and onResume resets it to 1 before
     * reloading.
     */
    private int pageIndex;
    private final int pageSize;
    /**
     * True after a successful page and false after a failure; onLoadMoreRequested reads it to
     * choose between advancing pageIndex and asking for the same page again.
     */
    private Boolean isErr;
    /**
     * Set to the size of the last non-empty page received, and compared with allCount in
     * onLoadMoreRequested.
     */
    private int mCurrentCounter;

    /**
     * Taken from the X-Total-Count response header, or set to mCurrentCounter when the header is
     * missing or empty.
     */
    private int allCount;

    private boolean isFirstGetData;

    /**
     * The id is stored under "extra_id" so onCreate can read it back, and arguments are kept when
     * the system re-creates the fragment.
     */
    public static ProductGroupsDiscussFragment newInstance(int productGroupsId) {
        ProductGroupsDiscussFragment fragment = new ProductGroupsDiscussFragment();
        Bundle args = new Bundle();
        args.putInt("extra_id", productGroupsId);
        fragment.setArguments(args);
        return fragment;
    }

    public ProductGroupsDiscussFragment() {
        pageIndex = 1;
        pageSize = 10;
        isErr=true;
        mCurrentCounter=0;
        allCount=0;
        isFirstGetData=true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments productGroupsId stays 0, and onResume then never requests comments.
        if (getArguments() != null) {
            productGroupsId = getArguments().getInt("extra_id");
        }
    }

    @Override
    protected void initInstance() {

    }

    @Override
    protected void initView() {

        comments = new ArrayList<>();
        lessonCommentAdapter = new LessonCommentAdapter(getActivity(), comments);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Inflated with the list's parent only for layout params and not attached; the adapter
        // shows it whenever its data is empty.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty_list_product_group, (ViewGroup) rvList.getParent(), false);
        // 获取到默认的提示文本
        AppCompatTextView tvTip = view.findViewById(R.id.tv_tips);
        tvTip.setText("暂无讨论");
        lessonCommentAdapter.setEmptyView(view);
        rvList.setAdapter(lessonCommentAdapter);
    }

    @Override
    protected void initData() {

    }

    /**
     * Requests page pageIndex of size pageSize for the given group, ties the result to the
     * fragment lifecycle and runs it through the shared schedulers before the observer below
     * updates the adapter.
     */
    private void initComment(int productGroupsId) {
        NetWorkManager.getRequestApi()
                .getComments(getHeaders("fafa-app"), productGroupsId, pageIndex, pageSize, 102)
                .compose(this.<Response<List<Comments>>>bindToLifecycle())
                .compose(SchedulerProvider.getInstance().<Response<List<Comments>>>applySchedulers())
                .subscribe(new Observer<Response<List<Comments>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<List<Comments>> listResponse) {
                        if (listResponse.isSuccessful()) {
                            comments = listResponse.body();

                            // A non-empty page: page 1 replaces the adapter data, later pages
                            // append, and the load-more footer is reset and re-enabled.
                            if (comments != null && comments.size() > 0) {
                                mCurrentCounter = comments.size();
                                if (pageIndex == 1) {
                                    lessonCommentAdapter.setNewData(comments);
                                } else {
                                    lessonCommentAdapter.addData(comments);
                                }
                                isErr = true;
                                lessonCommentAdapter.loadMoreComplete();
                                lessonCommentAdapter.setEnableLoadMore(true);
                                // Example: a header of "35" sets allCount to 35; with no header
                                // and a 10-item page, allCount becomes 10, so the next
                                // onLoadMoreRequested sees 10 >= 10 and ends paging.
                                if(!TextUtils.isEmpty(listResponse.headers().get("X-Total-Count"))){
                                    allCount = Integer.valueOf(listResponse.headers().get("X-Total-Count"));
                                }else{
                                    allCount=mCurrentCounter;
                                }
                            } else {
                                // An empty or null body clears the list on page 1 so the empty
                                // view appears, and on any page switches the footer to its end
                                // state.
                                if (lessonCommentAdapter != null) {
                                    if (pageIndex == 1) {
                                        lessonCommentAdapter.setNewData(comments);
                                    }
                                    lessonCommentAdapter.loadMoreEnd();
                                }
                            }
                        }else {
                            // A non-2xx response is routed into onError with the HTTP message, so
                            // both failure paths share the same handling.
                            onError(new Throwable(listResponse.message()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a later page has a load-more footer waiting, so page 1 failures
                        // just show the toast.
                        if(pageIndex!=1){
                            lessonCommentAdapter.loadMoreFail();
                        }
                        ToastUtil.showToast(e.getMessage());
                        // The next load-more requests the failed page again.
                        isErr=false;
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void setListener() {
        // Dereferences lessonCommentAdapter, so initView must already have created it.
        lessonCommentAdapter.setOnLoadMoreListener(this, rvList);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        /*缓存的rootView需要判断是否已经被加过parent，
          * 如果有parent需要从parent删除，
          * 要不然会发生这个rootview已经有parent的错误。
          */
        if (null != mLayoutView) {
            ViewGroup parent = (ViewGroup) mLayoutView.getParent();
            if (null != parent) {
                parent.removeView(mLayoutView);
            }
        } else {
            // ButterKnife binds rvList only on the first inflation; a reused root view keeps that
            // binding.
            mLayoutView = getCreateView(inflater, container);
            ButterKnife.bind(this, mLayoutView);
        }
        return mLayoutView;
    }

    private View getCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_product_groups_discuss, container, false);
    }

    @Override
    protected void setViewData() {

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The discuss callback is registered only when the host is ProductGroupsActivity.
        if(context instanceof ProductGroupsActivity){
            ProductGroupsActivity activity = (ProductGroupsActivity) context;
            activity.setDiscussCallback(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page 1, replacing whatever pages were shown before.
        if (productGroupsId != 0) {
            pageIndex = 1;
            initComment(productGroupsId);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void sendDiscussMessage(Comments comments) {
        // Inserts the new comment at position 0 and scrolls there without changing allCount or
        // mCurrentCounter.
        if (lessonCommentAdapter != null) {
            lessonCommentAdapter.addData(0,comments);
            rvList.smoothScrollToPosition(0);
        }
    }

    /**
     * Fewer than pageSize items in the adapter ends paging. Otherwise paging ends once
     * mCurrentCounter reaches allCount, or else the next page is requested after a success and the
     * same page after a failure. Example: 20 items, a last page of 10, allCount 35 and isErr true
     * move pageIndex from 2 to 3.
     */
    @Override
    public void onLoadMoreRequested() {
        // The size counts every adapter item, including comments inserted by sendDiscussMessage.
        if (lessonCommentAdapter.getData().size() < pageSize) {
            lessonCommentAdapter.loadMoreEnd(true);
        } else {
            if (mCurrentCounter >= allCount) {
                lessonCommentAdapter.loadMoreEnd(true);//true is gone,false is visible
            } else {
                if (isErr) {
                    pageIndex++;
                    initComment(productGroupsId);
                } else {
                    // The retry keeps pageIndex unchanged, so the page that failed is requested
                    // again.
                    isErr = true;
                    initComment(productGroupsId);
                }
            }
        }
    }
}
