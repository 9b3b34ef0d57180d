/*
 * Shows a paged, pull-to-refresh list of tweets for one lecture. Each request asks for
 * contentTypeId 2 and the lectureId taken from the arguments, in pages of 10. onRefresh starts
 * again at page 1, and onLoadMoreRequested moves to the next page until the item count reaches the
 * total. pageIndex, mCurrentCounter, allCount and isErr are shared between the request callbacks
 * and these two entry points. Tapping a row opens its detail screen, and tapping its child views
 * either toggles a like on the spot or fetches play authorisation and starts audio playback.
 */
package tech.garrador.fafa.activity.ff_mine_teacher;

import android.content.Intent;
import android.graphics.drawable.Drawable;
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

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.activity.old_activity.TweetsDetailActivity;
import tech.garrador.fafa.entity.NoBodyEntity;
import tech.garrador.fafa.entity.Tweet;
import tech.garrador.fafa.entity.VidPlayAuth;
import tech.garrador.fafa.ffcommon.FFTostTools;
import tech.garrador.fafa.ffcommonmanager.FFVoicePlayManager;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;
import tech.garrador.fafa.fragment.BaseFragment;
import tech.garrador.fafa.network.retrofit.NetWorkManager;
import tech.garrador.fafa.network.retrofit.schedulers.SchedulerProvider;
import tech.garrador.fafa.util.TimeFormart;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;

public class FFMyVoiceListFragment
        extends BaseFragment
        implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemClickListener ,
        BaseQuickAdapter.OnItemChildClickListener{
    /**
     * Filled by ButterKnife.bind in onCreateView and null before then, so any code that touches
     * these views must run after the layout is bound.
     */
    @BindView(R.id.rv_lesson_list)
    RecyclerView rvLessonList;
    @BindView(R.id.srl_lesson)
    SwipeRefreshLayout srlLesson;
    /**
     * Kept so that later onCreateView calls return the same view tree and the bound fields stay
     * valid.
     */
    private View mLayoutView;
    private FFMyOpnitionListAdapter adapter;
    /**
     * 1-based page number used by the next request: page 1 replaces the adapter data, while higher
     * pages append to it and are rolled back by one on failure.
     */
    private int pageIndex = 1 ;
    private final int pageSize = 10 ;
    /**
     * Number of items the adapter holds after the last successful response, compared with allCount
     * to decide whether paging is over.
     */
    private int mCurrentCounter = 0;
    /**
     * Set true after a successful response and false after a failed one; when it is false, the
     * next load-more call only sets it back to true and sends no request.
     */
    private Boolean isErr = true;
    /**
     * Total taken from the X-Total-Count response header, or the current item count when the
     * header is absent or empty.
     */
    private int  allCount = 0 ;
    private String keyWord = "";
    private String lastDate = "";
    private  View emptyView;
    /**
     * Read from the "extra_id" argument, default 0, and sent as lectureId with every list request.
     */
    private int lectureId;

    public FFMyVoiceListFragment() {
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them lectureId stays 0.
        if (getArguments() != null) {
            this.keyWord = getArguments().getString("extra_sort");
            //把这个讲座id取出来，
            this.lectureId = getArguments().getInt("extra_id",0);
        }
    }


    @Override
    protected void initView() {

        // Passing the list's parent with attach=false gives the empty view layout params without
        // adding it, which requires rvLessonList to be bound already; the adapter only receives it
        // in onComplete.
        emptyView = LayoutInflater.from(FafaApplication.getInstance()).inflate(R.layout.layout_empty_view, (ViewGroup) rvLessonList.getParent(), false);

        // initNoteView must run first, because initNoteData calls into the adapter it creates,
        // even on the offline path.
        initNoteView();
        initNoteData();
    }

    private void initNoteData() {
        // When offline, no request is sent, the spinner is stopped and load-more is turned back
        // on.
        if (!Utility.isInternetAvailable(FafaApplication.getInstance())) {
            ToastUtil.showToast("网络连接不上，请检查网络连接");
            srlLesson.setRefreshing(false);
            adapter.setEnableLoadMore(true);
            return;
        }
        // Holds the page this request was made for, so that late callbacks can be dropped. For
        // example, if a page-2 load is still in flight when a pull-to-refresh resets pageIndex to
        // 1, the page-2 response is ignored.
        final int requestPage = pageIndex;
        Map<String, Object> tweetBody = new HashMap<>();
        tweetBody.put("contentTypeId", 2);
        //这里把讲座id传过去
        tweetBody.put("lectureId",lectureId );
        NetWorkManager.getRequestApi()
                .getTweets(getHeaders("fafa-app"),tweetBody, pageIndex, pageSize)
                .compose(bindToLifecycle())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Observer<Response<List<Tweet>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Only the first page shows the swipe spinner; later pages rely on the
                        // adapter's load-more footer.
                        if (pageIndex == 1)
                            srlLesson.setRefreshing(true);
                    }

                    @Override
                    public void onNext(Response<List<Tweet>> response) {
                        if (requestPage != pageIndex) {
                            return;
                        }
                        if (response.isSuccessful()) {
                            if (pageIndex == 1) {
                                adapter.setNewData(response.body());
                            } else {
                                adapter.addData(response.body());
                            }
                            // Example: with the header "35" and pages of 10 items, mCurrentCounter
                            // goes 10, 20, 30, 35. Once it reaches 35, the next load-more sees 35
                            // >= 35 and ends paging. Without the header, allCount equals the
                            // current count, so the next load-more ends paging straight away.
                            mCurrentCounter = adapter.getData().size();
                            adapter.loadMoreComplete();
                            adapter.setEnableLoadMore(true);
                            if (!TextUtils.isEmpty(response.headers().get("X-Total-Count"))) {
                                allCount = Integer.valueOf(response.headers().get("X-Total-Count"));
                            } else {
                                allCount = mCurrentCounter;
                            }
                            isErr = true;
                            if (srlLesson.isRefreshing()) {
                                srlLesson.setRefreshing(false);
                            }
                        } else {
                            // A non-2xx response goes through onError, so it gets the same page
                            // rollback and toast.
                            onError(new Throwable(response.message()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (requestPage != pageIndex) {
                            return;
                        }
                        isErr = false;
                        srlLesson.setRefreshing(false);
                        // A failed later page moves pageIndex back, so the same page is asked for
                        // again. For example, if page 3 fails, pageIndex returns to 2; the next
                        // load-more only resets isErr, and the one after it requests page 3 again.
                        if (pageIndex != 1) {
                            pageIndex--;
                            adapter.loadMoreFail();
                        }
                        ToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // The empty view is attached only after a request completes, so it is not
                        // offered before any data has arrived.
                        srlLesson.setRefreshing(false);
                        adapter.setEmptyView(emptyView);
                    }
                });
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initInstance() {

    }

    private void initNoteView() {
        List<Tweet> mTweetList = new ArrayList<>();
        adapter = new FFMyOpnitionListAdapter(mTweetList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(FafaApplication.getInstance());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvLessonList.setLayoutManager(mLayoutManager);
        rvLessonList.setAdapter(adapter);
        rvLessonList.setHasFixedSize(true);
        // Pulling down calls onRefresh, and the adapter calls onLoadMoreRequested when the list
        // nears its end.
        srlLesson.setOnRefreshListener(this);
        srlLesson.setColorSchemeResources(R.color.color_509ff9);

        adapter.setOnLoadMoreListener(this, rvLessonList);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
    }



    @Override
    protected void setViewData() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRefresh() {
        // Load-more is switched off during a refresh; it is switched back on by a successful
        // response or by the offline branch of initNoteData.
        pageIndex = 1;
        adapter.setEnableLoadMore(false);
        initNoteData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Swipe-to-refresh is switched off while the paging decision is made and switched back on
        // at the end. initNoteData only starts an asynchronous request, so this span is short.
        srlLesson.setEnabled(false);
        //如果list数据小于10，就是没有更多数据了
        if (adapter.getData().size() < pageSize) {
            adapter.loadMoreEnd(true);
            //如果当前条数不小于总条数，那么加载完成
        } else if (mCurrentCounter >= allCount) {
            adapter.loadMoreEnd(true);
        } else {
            if (isErr) {
                pageIndex++;
                initNoteData();
            } else {
                isErr = true;
            }
        }
        srlLesson.setEnabled(true);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        Tweet mTweetsGroupFeelBean= new Tweet();
        mTweetsGroupFeelBean=(Tweet)adapter.getData().get(position);
        // The clicked Tweet travels in the "tweet" extra, so Tweet must be Parcelable or
        // Serializable for putExtra to accept it.
        Intent intent = new Intent(getBaseActivity(), TweetsDetailActivity.class);
        intent.putExtra("tweet", mTweetsGroupFeelBean);
        getBaseActivity().startActivity(intent);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Tweet mTweetsGroupFeelBean= new Tweet();
        mTweetsGroupFeelBean=(Tweet)adapter.getData().get(position);
        switch (view.getId()) {
            //点赞和取消点赞
            case R.id.txt_conment_like:
                // The like is toggled on the spot: the count text, the icon and the Tweet's liked
                // flag and count all change before the server replies. For example, an unliked
                // tweet with 4 likes shows 5 with tweet_light and becomes liked.
                AppCompatTextView textView=   ((AppCompatTextView) adapter.getViewByPosition(position,R.id.txt_conment_like));
                if (! mTweetsGroupFeelBean.isLiked()){
                    postLikeTweet(mTweetsGroupFeelBean.getTweetId());
                    textView.setText(String.valueOf(mTweetsGroupFeelBean.getLikeCount()+1));
                    Drawable drawable = (FafaApplication.getInstance().getResources().getDrawable(R.drawable.tweet_light)) ;
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    // setBounds above is needed because setCompoundDrawables, unlike the
                    // WithIntrinsicBounds variant, draws a drawable at its given bounds.
                    textView.setCompoundDrawables(drawable,null,null,null);
                    mTweetsGroupFeelBean.setLiked(true);
                    mTweetsGroupFeelBean.setLikeCount(mTweetsGroupFeelBean.getLikeCount()+1);
                }else {
                    deleteLikeTweet(mTweetsGroupFeelBean.getTweetId());
                    textView.setText(String.valueOf(mTweetsGroupFeelBean.getLikeCount()-1));
                    Drawable drawable = (FafaApplication.getInstance().getResources().getDrawable(R.drawable.tweet_dark)) ;
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    textView.setCompoundDrawables(drawable,null,null,null);
                    mTweetsGroupFeelBean.setLiked(false);
                    mTweetsGroupFeelBean.setLikeCount(mTweetsGroupFeelBean.getLikeCount()-1);
                }

                break;

            case R.id.img_voice_play:
                clickVoicePlayAction(mTweetsGroupFeelBean);
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view can have only one parent, so a cached view is first detached from the container
        // it was in before it is returned again; binding happens only on the first inflation.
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


    private View getCreateView(LayoutInflater inflater, ViewGroup container) {
        View view =  inflater.inflate(R.layout.fragment_mylesson_list, container, false);
        return view;
    }


    /**
     * Shows a wait toast while the play authorisation for this tweet is fetched with type 2. On
     * success, the result is cast to VidPlayAuth, and its id and auth go to FFVoicePlayManager
     * together with the lecturer's avatar, content, nickname and formatted post time. Both the
     * success and the error path dismiss the wait toast.
     */
    private void clickVoicePlayAction(final Tweet item){
        ToastUtil.showWaitToast(getActivity());
        FFHttpRequestManager.requestGetPlayAuth(getBaseActivity(), 2, item.getTweetId(), new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object object) {
                ToastUtil.dismissWaitToast(getActivity());
                VidPlayAuth vidPlayAuth = (VidPlayAuth)object;
                String vid = vidPlayAuth.getLind();
                String playAuth = vidPlayAuth.getPlayAuth();
                FFVoicePlayManager.getInstance().startPlayAudio(getBaseActivity(),vid,playAuth,item.getLectureAvatar(),
                        item.getContent(),item.getLectureNickName(), TimeFormart.formatTimeStyleTwo(item.getPostTime()));
            }
            @Override
            public void errorBackup(String error) {
                ToastUtil.dismissWaitToast(getActivity());
                FFTostTools.showBlackToast(error);
            }
        });
    }

    /**
     * 点赞
     */
    private void postLikeTweet(int tweetId) {
        // The response and any error are ignored; the count and icon were already changed by
        // onItemChildClick and nothing here alters them.
        Map<String, Object> feelComment = new HashMap<>();
        feelComment.put("tweetId", tweetId);
        NetWorkManager.getRequestApi()
                .postLikeTweet(getHeaders("fafa-app"),feelComment)
                .compose(bindToLifecycle())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Observer<Response<NoBodyEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<NoBodyEntity> response) {
                        response.isSuccessful();
                    }
                    @Override
                    public void onError(Throwable e) {

                    }
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 取消点赞
     */
    private void deleteLikeTweet(int tweetId) {
        // Mirror of postLikeTweet for removing a like; the response and any error are likewise
        // ignored.
        Map<String, Object> feelComment = new HashMap<>();
        feelComment.put("tweetId", tweetId);
        NetWorkManager.getRequestApi()
                .deleteLikeTweet(getHeaders("fafa-app"),feelComment)
                .compose(bindToLifecycle())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Observer<Response<NoBodyEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<NoBodyEntity> response) {
                        response.isSuccessful();
                    }
                    @Override
                    public void onError(Throwable e) {

                    }
                    @Override
                    public void onComplete() {

                    }
                });
    }
}
