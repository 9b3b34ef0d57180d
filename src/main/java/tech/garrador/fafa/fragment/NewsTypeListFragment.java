/*
 * Shows a paged, date-grouped feed of tweets for one lecture id inside a swipe-to-refresh
 * RecyclerView. initView wires the adapter and listeners and fetches page 1. initTweetData
 * requests a page, dealDatas fills in each tweet's lecture name and avatar from the local teacher
 * database, and sortTweets turns the tweets into NewsSection rows with a date header before each
 * new day. pageIndex and lastDate are shared by refresh, load-more and the request callbacks:
 * onRefresh resets both before reloading, onLoadMoreRequested advances the page, and a failed
 * later page steps it back. Row taps open the tweet detail or photo screens, and the like button
 * toggles the like locally while sending the matching request.
 */
package tech.garrador.fafa.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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

import tech.garrador.fafa.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.activity.old_activity.PhotosActivity;
import tech.garrador.fafa.activity.old_activity.TweetsDetailActivity;
import tech.garrador.fafa.adapter.NewsSectionListAdapter;
import tech.garrador.fafa.entity.Lecture;
import tech.garrador.fafa.entity.NewsSection;
import tech.garrador.fafa.entity.Tweet;
import tech.garrador.fafa.ffcommon.FFTostTools;
import tech.garrador.fafa.ffdbmanager.FFTeacherDBManager;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;
import tech.garrador.fafa.util.DateTimeUtils;
import tech.garrador.fafa.util.LogUtils;
import tech.garrador.fafa.util.TimeUtils;
import tech.garrador.fafa.util.ToastUtil;

/**
 * Description： 点滴资讯列表
 */
public class NewsTypeListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.btnCloseTips)
    AppCompatImageButton btnCloseTips;
    @BindView(R.id.tv_update)
    AppCompatTextView tvUpdate;
    @BindView(R.id.rl_update)
    RelativeLayout rlUpdate;
    /**
     * Lecture id passed to the tweet-list request; stays 0 when the fragment has no arguments.
     */
    private int lectureId = 0;
    private boolean isNeedRefresh = false;
    private NewsSectionListAdapter adapter;
    private View emptyView;
    private List<NewsSection> newsSections = new ArrayList<>();
    /**
     * One-based page number of the current request; reset to 1 by onRefresh, raised by
     * onLoadMoreRequested and lowered again when a later page fails.
     */
    private int pageIndex = 1;
    /**
     * Page size sent to the server; a reply shorter than this is taken as the last page.
     */
    private final int pageSize = 10;
    private View mLayoutView;
    private LinearLayoutManager linearLayoutManager;
    private Boolean isErr = true;
    private int refreshCount = 0;
    /**
     * Day (yyyy-MM-dd) of the most recent header sortTweets emitted. It is kept across pages so an
     * appended page that continues the same day adds no second header, and it is cleared before
     * page 1 is reloaded so headers start afresh.
     */
    private String lastDate = "";

    /*what == 1：列表为空时重新加载，否则查找第一条资讯*/
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (adapter != null && adapter.getData().size() == 0) {
                    // Clearing lastDate makes the first reloaded tweet get a date header again.
                    lastDate = "";
                    initTweetData();
                } else {
                    List<NewsSection> data = adapter.getData();
                    if (data != null && data.size() > 0) {
                        for (NewsSection section : data) {
                            if (!section.isHeader) {
                                section.t.getTweetId();
                                break;
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * @param id            讲座id
     * @param isNeedRefresh 跳转是时候是否需要刷新
     */
    public static NewsTypeListFragment newInstance(int id, boolean isNeedRefresh) {
        // onCreate reads these arguments back under the same keys, so the keys here and there must
        // match.
        NewsTypeListFragment lectureNewsFragment = new NewsTypeListFragment();
        Bundle args = new Bundle();
        args.putInt("extra_id", id);
        args.putBoolean("isNeedRefresh", isNeedRefresh);
        lectureNewsFragment.setArguments(args);
        return lectureNewsFragment;
    }

    /*此处特征值判断*/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            /*此处获得特征值*/
            lectureId = getArguments().getInt("extra_id", 0);
            isNeedRefresh = getArguments().getBoolean("isNeedRefresh");
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        linearLayoutManager = new LinearLayoutManager(FafaApplication.getInstance());
        // Inflated against the RecyclerView's parent for layout params but not attached; the
        // adapter only receives it after a reply arrives.
        emptyView = LayoutInflater.from(FafaApplication.getInstance())
                .inflate(R.layout.s_fragment_not_loaded, (ViewGroup) rvList.getParent(), false);
        AppCompatTextView tvTips = (AppCompatTextView) emptyView.findViewById(R.id.tv_tips);
        tvTips.setText("电讯电波无法到达~");

        // The adapter is backed by newsSections and uses one layout for tweet rows and another for
        // date header rows.
        adapter = new NewsSectionListAdapter(R.layout.item_tweet_content, R.layout.item_header_date_layout, newsSections);
        srl.setColorSchemeResources(R.color.colorPrimaryDark);
        srl.setOnRefreshListener(this);
        rvList.setLayoutManager(linearLayoutManager);
        // Registering with rvList lets the adapter call onLoadMoreRequested when the list is
        // scrolled to its end.
        adapter.setOnLoadMoreListener(this, rvList);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        rvList.setAdapter(adapter);
        btnCloseTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlUpdate.setVisibility(View.GONE);
            }
        });
        rlUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the update banner resets refreshCount, hides the banner and scrolls back
                // to the first row; the close button only hides it.
                refreshCount = 0;
                rlUpdate.setVisibility(View.GONE);
                rvList.smoothScrollToPosition(0);
            }
        });
        // Fetches page 1 after the wiring above, because the request callbacks use adapter and
        // srl.
        initTweetData();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void setViewData() {

    }

    @Override
    protected void initInstance() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated and bound only once and then reused. When the fragment's view
        // is created again, the view is first detached from its old parent, because a View that
        // already has a parent cannot be added to another.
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

    /*创建主要内容View*/
    private View getCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_notif, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * 加载资讯列表
     */
    private void initTweetData() {
        // The spinner is shown only for the first page; later pages rely on the adapter's
        // load-more footer.
        if (pageIndex == 1) {
            srl.setRefreshing(true);
        }
        FFHttpRequestManager.requestGetTweetsList(getBaseActivity(), "", 0, lectureId, false, pageIndex, pageSize, new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object res) {
                List<Tweet> tweets = (List<Tweet>) res;
                List<Tweet> lists = dealDatas(tweets);
                // Page 1 replaces the list and later pages append to it. Example with pageSize 10:
                // page 3 returning 4 tweets appends them and ends load-more, while a full 10
                // re-enables it for page 4.
                if (pageIndex == 1) {
                    adapter.setNewData(sortTweets(lists));
                    if (lists.size() < pageSize) {
                        adapter.setEnableLoadMore(false);
                        adapter.loadMoreEnd(true);
                    }
                } else {
                    adapter.addData(sortTweets(lists));
                    adapter.loadMoreComplete();
                    if (pageIndex > 1 && lists.size() < pageSize) {
                        adapter.setEnableLoadMore(false);
                        adapter.loadMoreEnd(true);
                    } else {
                        adapter.setEnableLoadMore(true);
                    }
                }
                srl.setRefreshing(false);
                srl.setEnabled(true);
                // The empty view is set only after a reply, so it does not appear while the first
                // page is still loading.
                adapter.setEmptyView(emptyView);

            }

            @Override
            public void errorBackup(String msg) {
                // A failed later page steps pageIndex back so the next load-more retries the same
                // page. srl is re-enabled in both callbacks because onLoadMoreRequested disabled
                // it.
                if (pageIndex != 1) {
                    adapter.loadMoreFail();
                    pageIndex--;
                } else {
                    adapter.setEnableLoadMore(true);
                }
                srl.setRefreshing(false);
                srl.setEnabled(true);
                FFTostTools.showBlackToast(msg);
            }
        });
    }

    /**
     * 增加讲座姓名、头像 数据
     */
    private List<Tweet> dealDatas(List<Tweet> tweets) {
        // Returns a new list in the same order, with each tweet looked up in the local teacher
        // database by its lecture id and given that lecture's nickname and avatar; the Tweet
        // objects themselves are changed.
        List<Tweet> datas = new ArrayList<>();

        for (int i = 0; i < tweets.size(); i++) {
            Tweet t = tweets.get(i);
            Lecture lecture = FFTeacherDBManager.getInstance().getOneDataFromDB(t.getLectureId());
            t.setLectureNickName(lecture.getNickName());
            t.setLectureAvatar(lecture.getAvatar());
            datas.add(t);
        }
        return datas;
    }

    @Override
    public void onRefresh() {
        // Resetting pageIndex and lastDate makes the reply replace the whole list, with headers
        // rebuilt from the first tweet.
        pageIndex = 1;
        lastDate = "";
        adapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        initTweetData();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.e("onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.e("onPause");

    }

    /**
     * 按日期分组，每个新日期前插入日期标题
     */
    private List<NewsSection> sortTweets(List<Tweet> tweets) {
        // Tweets are taken in the given order. A header is added whenever a tweet's day differs
        // from lastDate, so tweets alternating between two days get a header each time. Tweets
        // with no post time are left out. Example: with lastDate empty, tweets on days A, A, B
        // give header A, tweet, tweet, header B, tweet, and lastDate ends at B.
        List<NewsSection> lists = new ArrayList<>();
        for (Tweet t : tweets
             ) {
            String postDate = t.getPostTime();
            if (!TextUtils.isEmpty(postDate)) {
                String date = DateTimeUtils.DateFormat(postDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
                if (TextUtils.isEmpty(lastDate)) {
                    lastDate = date; // 第一条是以此日期为准的

                    String weekNumber = TimeUtils.getWeekNumber(postDate, "yyyy-MM-dd HH:mm:ss");
                    // Header text is the month and day, two spaces, then the week text from
                    // TimeUtils.
                    String format = DateTimeUtils.DateFormat(postDate, "yyyy-MM-dd HH:mm:ss", "MM月dd日");
                    format = format + "  " + weekNumber;
                    lists.add(new NewsSection(true, format));
                    lists.add(new NewsSection(t));
                } else {
                    if (lastDate.equals(date)) {
                        lists.add(new NewsSection(t));

                    } else {
                        lastDate = date;
                        String weekNumber = TimeUtils.getWeekNumber(postDate, "yyyy-MM-dd HH:mm:ss");
                        String format = DateTimeUtils.DateFormat(postDate, "yyyy-MM-dd HH:mm:ss", "MM月dd日");

                        format = format + "  " + weekNumber;
                        lists.add(new NewsSection(true, format));
                        lists.add(new NewsSection(t));
                    }
                }
            }
        }
        return lists;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        NewsSection section = (NewsSection) adapter.getData().get(position);
        Tweet t = section.t;
        ArrayList<String> strings = new ArrayList<>();
        // Image URLs are held as one comma-separated string; an empty one leaves the list empty.
        if (!TextUtils.isEmpty(t.getImageUrl())) {
            strings = new ArrayList<>(Arrays.asList(t.getImageUrl().split(",")));
        }
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_p1:
            case R.id.iv_p2:
            case R.id.iv_p3:
                // Any of the three thumbnails opens the photo viewer with the full URL list.
                catPhoto(intent, strings);
                break;
            case R.id.tweet_like_m:
                // The like toggle updates at once, without waiting for the reply: the request is
                // sent and the count text, icon and model change immediately, while the callbacks
                // only show toasts. The shown count is computed from the model before the model is
                // updated, so both agree; for example, a liked tweet with 5 likes shows 4 and
                // stores 4.
                AppCompatTextView tvLike = (AppCompatTextView) adapter.getViewByPosition(position, R.id.tweet_like_m);
                if (t.isLike()) {
                    deleteLikeTweet(t.getTweetId(), t.getLectureId());
                    tvLike.setText(String.valueOf(t.getLikeCount() - 1));
                    Drawable drawableLike = FafaApplication.getInstance().getResources().getDrawable(R.mipmap.ic_tweet_like_normal);
                    // setCompoundDrawables draws nothing for a drawable without bounds, so the
                    // bounds are set to its minimum size.
                    drawableLike.setBounds(0, 0, drawableLike.getMinimumWidth(), drawableLike.getMinimumHeight());
                    tvLike.setCompoundDrawables(drawableLike, null, null, null);
                    section.t.setLike(false);
                    section.t.setLikeCount(t.getLikeCount() - 1);

                } else {
                    postLikeTweet(t.getTweetId(), t.getLectureId());
                    tvLike.setText(String.valueOf(t.getLikeCount() + 1));
                    Drawable drawableLike = FafaApplication.getInstance().getResources().getDrawable(R.mipmap.ic_tweet_like_press);
                    drawableLike.setBounds(0, 0, drawableLike.getMinimumWidth(), drawableLike.getMinimumHeight());
                    tvLike.setCompoundDrawables(drawableLike, null, null, null);
                    section.t.setLike(true);
                    section.t.setLikeCount(t.getLikeCount() + 1);

                }
                break;
            default:
                break;
        }

    }

    private void catPhoto(Intent intent, ArrayList<String> strings) {
        // The viewer opens at index 0 whichever thumbnail was tapped.
        intent.putExtra("index", 0);
        intent.putStringArrayListExtra("infos", strings);
        intent.setClass(getBaseActivity(), PhotosActivity.class);
        getBaseActivity().startActivity(intent);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        NewsSection section = (NewsSection) adapter.getData().get(position);
        // Header rows carry no tweet, so taps on them are ignored.
        if (!section.isHeader) {
            Tweet t = section.t;
            Intent intent = new Intent(getBaseActivity(), TweetsDetailActivity.class);
            intent.putExtra("tweet", t);
            getBaseActivity().startActivity(intent);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is blocked while a page loads, so it cannot reset pageIndex mid-request;
        // both request callbacks re-enable it.
        srl.setEnabled(false);
        pageIndex++;
        initTweetData();
    }

    private void postLikeTweet(final int tweetId, int lectureID) {
        // A wait toast covers the request and is dismissed in either callback before the result
        // message is shown.
        ToastUtil.showWaitToast(getBaseActivity());
        FFHttpRequestManager.requestPostTweetLike(getBaseActivity(), tweetId, lectureID, new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object res) {
                ToastUtil.dismissWaitToast(getBaseActivity());
                ToastUtil.showBlackToast("点赞成功");
            }

            @Override
            public void errorBackup(String msg) {
                ToastUtil.dismissWaitToast(getBaseActivity());
                ToastUtil.showBlackToast(msg);
            }
        });
    }

    /**
     * 取消点赞
     *
     * @param tweetId
     */
    private void deleteLikeTweet(int tweetId, int lectureID) {
        // Same flow as postLikeTweet, but for removing a like.
        ToastUtil.showWaitToast(getBaseActivity());
        FFHttpRequestManager.requestDeleteTweetLike(getBaseActivity(), tweetId, lectureID, new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object res) {
                ToastUtil.dismissWaitToast(getBaseActivity());
                ToastUtil.showBlackToast("取消点赞成功");
            }

            @Override
            public void errorBackup(String msg) {
                ToastUtil.dismissWaitToast(getBaseActivity());
                ToastUtil.showBlackToast(msg);
            }
        });
    }
}
