/*
 * Lists comments for one lesson in a RecyclerView with load-more, and lets a logged-in user post
 * new comments. The lesson id comes from the "lesson_id" argument in onCreate. The view is
 * inflated and bound once and reused on later onCreateView calls. Comments are fetched through the
 * Retrofit API with type 101, ten per page, and each subscription is bound to the fragment
 * lifecycle. Page 1 replaces the adapter data, later pages are added to it, and the total comes
 * from the X-Total-Count header. Becoming visible resets to page 1 and reloads, and a posted
 * comment is inserted at the top from the server's reply.
 */
package tech.garrador.fafa.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import tech.garrador.fafa.R;
import tech.garrador.fafa.adapter.LessonCommentAdapter;
import tech.garrador.fafa.entity.Comments;
import tech.garrador.fafa.entity.PostComment;
import tech.garrador.fafa.network.retrofit.NetWorkManager;
import tech.garrador.fafa.network.retrofit.schedulers.SchedulerProvider;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;
import tech.garrador.fafa.view.InputTextDialog;

/**
 * Registered as its own load-more listener; onLoadMoreRequested decides whether another page is
 * fetched, the same page is retried, or loading ends.
 */
public class LessonDiscussFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv_lesson_discuss)
    RecyclerView rvLessonDiscuss;
    @BindView(R.id.tv_discuss)
    AppCompatTextView tvDiscuss;
    @BindView(R.id.btn_send)
    AppCompatButton btnSend;


    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;

    private View mLayoutView;
    /**
     * Created in initView with an empty list and an empty view; the request handlers write into
     * it.
     */
    private LessonCommentAdapter lessonCommentAdapter;

    /**
     * Holds only the page most recently received. Each response body replaces it, while the
     * adapter keeps the combined rows.
     */
    private List<Comments> comments;

    /**
     * canPlay is static, so it is shared across instances. lessonId stays null until arguments
     * arrive, and while it is null, loading and the dialog path do nothing.
     */
    private Integer lessonId;
    private static boolean canPlay;

    /**
     * One-based page sent with each request. setUserVisibleHint resets it to 1 and
     * onLoadMoreRequested advances it.
     */
    private int pageIndex = 1;
    private final int pageSize = 10;
    /**
     * Total from X-Total-Count, or the size of the last non-empty page when that header is empty
     * or absent.
     */
    private int allCount;
    /**
     * Size of the last non-empty page, not a running total, and it is compared against allCount.
     * Example: with a total of 25, page 3 gives 5, which is below 25, so page 4 is requested and
     * its empty reply ends loading.
     */
    private int mCurrentCounter = 0;
    /**
     * Starts true. onError sets it false and each non-empty page sets it back to true.
     */
    private Boolean isErr = true;

    /**
     * Type code used when fetching comments and when posting from the dialog; the send button
     * posts with 6 instead.
     */
    private final int TYPE = 101;

    public LessonDiscussFragment() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // With arguments present but no "lesson_id" key, getInt gives 0, so lessonId becomes 0
            // rather than staying null.
            lessonId = getArguments().getInt("lesson_id");
        }

    }

    @Override
    protected void initView() {
        comments = new ArrayList<>();
        lessonCommentAdapter = new LessonCommentAdapter(getActivity(), comments);
        rvLessonDiscuss.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Inflated against the list's parent for layout parameters but not attached; the adapter
        // shows it when it has no rows.
        View layoutViewEmpty = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty_view, (ViewGroup) rvLessonDiscuss.getParent(), false);
        AppCompatTextView textView = layoutViewEmpty.findViewById(R.id.tv_tips);
        textView.setText("暂无讨论");
        lessonCommentAdapter.setEmptyView(layoutViewEmpty);
        rvLessonDiscuss.setAdapter(lessonCommentAdapter);


    }

    @Override
    protected void initData() {
        // Without a lesson id nothing is requested, and the empty view remains.
        if (lessonId != null) {
            initLessonComment();
        }

    }

    @Override
    protected void setListener() {
        // Load-more is triggered by scrolling rvLessonDiscuss to its end.
        lessonCommentAdapter.setOnLoadMoreListener(this, rvLessonDiscuss);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the view built on an earlier call and detaches it from its old parent first,
        // since a view can only have one parent. Only the first call inflates the layout and binds
        // the fields.
        if (mLayoutView != null) {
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

    @Override
    protected void initInstance() {

    }

    @Override
    protected void setViewData() {

    }

    /**
     * 加载View
     */
    private View getCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_lesson_discuss, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @OnClick({R.id.tv_discuss, R.id.btn_send})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_discuss:
                //评论框显示
                if (Utility.isLogin(getActivity())) {
                    if (isLessonIdNotNull()) {
                        //是否学习完课程，才能评论
                        if (canPlay) {
                            String text = tvDiscuss.getText().toString().trim();
                            final InputTextDialog inputTextDialog = new InputTextDialog(getActivity(), R.style.input_dialog);
                            inputTextDialog.setMaxNumber(300);
                            inputTextDialog.setHint("");
                            // Text left in the field when the dialog was last closed is offered
                            // back as the starting text.
                            if (!TextUtils.isEmpty(text)) {
                                inputTextDialog.setLastMsg(text);
                            }
                            // Sending clears the field and posts with type 101. Closing keeps the
                            // typed text in the field for the next opening.
                            inputTextDialog.setmOnTextSendListener(new InputTextDialog.onTextSendListener() {
                                @Override
                                public void onTextSend(String msg) {
                                    //提交文字
                                    tvDiscuss.setText("");
                                    postLessonComment(msg,TYPE);
                                }

                                @Override
                                public void onTextClose(String msg) {
                                    tvDiscuss.setText(msg);
                                }
                            });
                            inputTextDialog.show();
                        } else {
                            ToastUtil.showToast("您暂时不能发表评论，请学习该课程之后再来评论吧~");
                        }
                    } else {
                        ToastUtil.showToast("请在课程列表里先选择一节课吧~");
                    }
                }
                break;
            case R.id.btn_send:
                if (Utility.isLogin(getActivity())) {
                    if (canPlay) {
                        // This path posts the untrimmed field text with type 6 and clears the
                        // field as soon as the request starts, not when it succeeds.
                        String content = tvDiscuss.getText().toString();
                        if (!TextUtils.isEmpty(content)) {
                            //提交文字
                            postLessonComment(content,6);
                            tvDiscuss.setText("");

                        } else {
                            ToastUtil.showToast("请输入评论");
                        }
                    } else {
                        ToastUtil.showToast("您暂时不能发表评论，请学习该课程之后再来评论吧~");
                    }
                }
                break;
        }
    }

    private boolean isLessonIdNotNull() {
        return lessonId != null;
    }

    private void initLessonComment() {
        if (isLessonIdNotNull()) {
            NetWorkManager.getRequestApi()
                    .getComments(getHeaders("fafa-app"), lessonId, pageIndex, pageSize, TYPE)
                    .compose(this.<Response<List<Comments>>>bindToLifecycle())
                    .compose(SchedulerProvider.getInstance().<Response<List<Comments>>>applySchedulers())
                    .subscribe(new Observer<Response<List<Comments>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Response<List<Comments>> response) {
                            if (response.isSuccessful()) {
                                // The body replaces the comments field. The adapter decides
                                // whether this page replaces or extends what is shown.
                                comments = response.body();
                                if (comments != null && comments.size() > 0) {
                                    mCurrentCounter = comments.size();
                                    if (pageIndex == 1) {
                                        lessonCommentAdapter.setNewData(comments);
                                    } else {
                                        lessonCommentAdapter.addData(comments);
                                    }

                                    isErr = true;

                                    // Marks the current load-more round done and turns load-more
                                    // back on for the next scroll.
                                    lessonCommentAdapter.loadMoreComplete();
                                    lessonCommentAdapter.setEnableLoadMore(true);
                                    if (!TextUtils.isEmpty(response.headers().get("X-Total-Count"))) {
                                        allCount = Integer.valueOf(response.headers().get("X-Total-Count"));
                                    } else {
                                        allCount = mCurrentCounter;
                                    }
                                } else {
                                    // A null or empty body on page 1 clears the rows, so the empty
                                    // view shows. On any page it ends load-more.
                                    if (lessonCommentAdapter != null) {
                                        if (pageIndex == 1) {
                                            lessonCommentAdapter.setNewData(comments);
                                        }
                                        lessonCommentAdapter.loadMoreEnd();
                                    }
                                }
                            } else {
                                // Sends HTTP failures through this observer's own onError, so they
                                // are handled the same way as transport errors.
                                onError(new Throwable(response.message()));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Only a load-more page is marked failed in the adapter; a failed page
                            // 1 just shows the toast and clears isErr.
                            if (pageIndex != 1) lessonCommentAdapter.loadMoreFail();
                            ToastUtil.showToast(e.getMessage());
                            isErr = false;
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * 发表评论
     */
    private void postLessonComment(final String content,int type) {
        PostComment postComment = new PostComment();
        postComment.setCommentContent(content);
        postComment.setCommentObjectId(lessonId);
        postComment.setProductType(type);
        Observable<Response<Comments>> response = NetWorkManager.getRequestApi()
                .sendComment(getHeaders("fafa-app"), postComment);
        response
                .compose(this.<Response<Comments>>bindToLifecycle())
                .compose(SchedulerProvider.getInstance().<Response<Comments>>applySchedulers())
                .subscribe(new Observer<Response<Comments>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<Comments> value) {
                        if (value.isSuccessful()) {
                            Comments comment = value.body();
                            if (comment != null) {
                                // Inserted at position 0 so the new comment appears at the top
                                // without a reload.
                                lessonCommentAdapter.addData(0, comment);
                            }
                        } else {
                            onError(new Throwable("发送评论失败"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // Fewer rows than one page means no further page is requested; true hides the end-of-list
        // footer.
        if (lessonCommentAdapter.getData().size() < pageSize) {
            lessonCommentAdapter.loadMoreEnd(true);
        } else {
            // Loading stops once the last page's size reaches the total, which only happens when a
            // single page holds them all.
            if (mCurrentCounter >= allCount) {
                //数据全部加载完毕
                lessonCommentAdapter.loadMoreEnd(true);
            } else {
                // After a failure, the flag is reset and the failed page is requested again.
                if (isErr) {
                    pageIndex++;
                    initLessonComment();
                } else {
                    isErr = true;
                    initLessonComment();
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Each time the fragment becomes visible it fetches page 1, which replaces the adapter
            // data.
            pageIndex = 1;
            initLessonComment();
        }
    }


}
